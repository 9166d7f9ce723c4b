/*
 * Attaches the fault-report screen's views to a SubmitFaultActivity. Seven fields are looked up by
 * id and cast to their declared types. Five ids (cause, back, submit, phone and the cause
 * overlay's shadow) send their clicks to the single LayoutClick method, which switches on the view
 * id. unbind clears the seven fields.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class SubmitFaultActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.become.SubmitFaultActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every findRequiredView throws, naming the quoted field or method, if its id is missing from
    // the source, so the layout must define every id used here.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    // The cause view is both a field and a click target. The same view is cast to EditText for
    // mCause and also given a debounced listener, so tapping it reaches LayoutClick, which opens
    // the cause picker; repeat taps that arrive before the previous click is handled are dropped.
    view = finder.findRequiredView(source, R.id.cause, "field 'mCause' and method 'LayoutClick'");
    target.mCause = finder.castView(view, R.id.cause, "field 'mCause'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.cause_list, "field 'mCauseList'");
    target.mCauseList = finder.castView(view, R.id.cause_list, "field 'mCauseList'");
    view = finder.findRequiredView(source, R.id.cause_layout, "field 'mCauseLayout'");
    target.mCauseLayout = finder.castView(view, R.id.cause_layout, "field 'mCauseLayout'");
    // The last four ids are click-only and are not stored on the target.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "method 'LayoutClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone, "method 'LayoutClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
    // Clicks on cause_shadow_layout reach LayoutClick, which hides the cause picker.
    view = finder.findRequiredView(source, R.id.cause_shadow_layout, "method 'LayoutClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
  }

  /**
   * Nulls each of the seven fields bound above.
   */
  @Override
  public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mNumber = null;
    target.mCause = null;
    target.mContent = null;
    target.mCauseList = null;
    target.mCauseLayout = null;
  }
}
