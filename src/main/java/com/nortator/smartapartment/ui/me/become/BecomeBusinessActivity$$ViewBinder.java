/*
 * Wires the views of the merchant application screen into the activity's fields and sends their
 * clicks to one handler. bind looks up each required view by resource id in the given source. It
 * casts the view to the field's declared type and stores it on the target. Five views get a
 * debouncing listener that forwards to LayoutClick, which then switches on the view id: the apply
 * button and four views that have no field. unbind clears every field that bind set, so the
 * activity no longer holds its views.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class BecomeBusinessActivity$$ViewBinder<T extends BecomeBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that failure. castView then converts the view to the field's type, so a
    // layout view of another type fails here rather than later.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.custom_view, "field 'customView'");
    target.customView = finder.castView(view, R.id.custom_view, "field 'customView'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.back_camera, "field 'backCamera'");
    target.backCamera = finder.castView(view, R.id.back_camera, "field 'backCamera'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.email_tip, "field 'mEmailTip'");
    target.mEmailTip = finder.castView(view, R.id.email_tip, "field 'mEmailTip'");
    // The apply view is both stored and given a listener, so its description names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.apply, "field 'mApply' and method 'LayoutClick'");
    target.mApply = finder.castView(view, R.id.apply, "field 'mApply'");
    // Each listener passes the tapped view itself, so LayoutClick tells the sources apart by id
    // alone; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.business_name, "field 'edBusinessName'");
    target.edBusinessName = finder.castView(view, R.id.business_name, "field 'edBusinessName'");
    view = finder.findRequiredView(source, R.id.contact, "field 'edContact'");
    target.edContact = finder.castView(view, R.id.contact, "field 'edContact'");
    view = finder.findRequiredView(source, R.id.business_mobile, "field 'edBusinessMobile'");
    target.edBusinessMobile = finder.castView(view, R.id.business_mobile, "field 'edBusinessMobile'");
    view = finder.findRequiredView(source, R.id.business_address, "field 'edBusinessAddress'");
    target.edBusinessAddress = finder.castView(view, R.id.business_address, "field 'edBusinessAddress'");
    view = finder.findRequiredView(source, R.id.legal_name, "field 'edLegalName'");
    target.edLegalName = finder.castView(view, R.id.legal_name, "field 'edLegalName'");
    view = finder.findRequiredView(source, R.id.legal_mobile, "field 'edLegalMobile'");
    target.edLegalMobile = finder.castView(view, R.id.legal_mobile, "field 'edLegalMobile'");
    view = finder.findRequiredView(source, R.id.legal_address, "field 'edLegalAddress'");
    target.edLegalAddress = finder.castView(view, R.id.legal_address, "field 'edLegalAddress'");
    view = finder.findRequiredView(source, R.id.email, "field 'edEmail'");
    target.edEmail = finder.castView(view, R.id.email, "field 'edEmail'");
    // The next four views are looked up only to attach the click listener, and no field keeps
    // them; imgback is a different id from img_back above.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.back_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_top_map, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bottom_map, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.customView = null;
    target.imgBack = null;
    target.backCamera = null;
    target.mTitle = null;
    target.mEmailTip = null;
    target.mApply = null;
    target.edBusinessName = null;
    target.edContact = null;
    target.edBusinessMobile = null;
    target.edBusinessAddress = null;
    target.edLegalName = null;
    target.edLegalMobile = null;
    target.edLegalAddress = null;
    target.edEmail = null;
  }
}
