/*
 * Binds SettingsActivity's views and click handlers once its layout exists. bind looks up each
 * required id in source through the finder, casts it into one of six fields on the target, and
 * attaches a DebouncingOnClickListener to eight ids that forwards the click to target.LayoutClick.
 * Repeated clicks in quick succession are dropped by that listener rather than reaching
 * LayoutClick. unbind clears only the six view fields, so the activity can call it when it is done
 * with its views.
 */
package com.nortator.smartapartment.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is missing, so a layout
    // lacking any of these ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.cach, "field 'Cach'");
    target.Cach = finder.castView(view, R.id.cach, "field 'Cach'");
    view = finder.findRequiredView(source, R.id.version, "field 'Version'");
    target.Version = finder.castView(view, R.id.version, "field 'Version'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    // The exit button is both stored in BtnExit and given a click listener, so its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.exit, "field 'BtnExit' and method 'LayoutClick'");
    target.BtnExit = finder.castView(view, R.id.exit, "field 'BtnExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    // The red-dot image is only stored here; SettingsActivity.onCreate decides whether it is
    // visible.
    view = finder.findRequiredView(source, R.id.img_red_dian, "field 'img_red_dian'");
    target.img_red_dian = finder.castView(view, R.id.img_red_dian, "field 'img_red_dian'");
    // From here on, each id gets a listener only and no field, because the activity never reads
    // these views directly.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_policy_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.security_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_help_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lock_info, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Only fields are reset; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.Title = null;
    target.Cach = null;
    target.Version = null;
    target.imgMessage = null;
    target.BtnExit = null;
    target.img_red_dian = null;
  }
}
