/*
 * Binds LockSettingActivity's annotated fields to the views in its inflated layout and wires the
 * click targets. bind looks up each required view by its resource id, casts it into the matching
 * field and routes the submit, update_pwd, imgback and forget clicks to the one LayoutClick
 * handler; unbind clears the same fields afterwards.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class LockSettingActivity$$ViewBinder<T extends LockSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails at bind time
   * with an error that carries the given field or method description, rather than leaving a null
   * field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.imgMessage = finder.castView((View) finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'"), R.id.imgmessage, "field 'imgMessage'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mPassword = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'mPassword'"), R.id.password, "field 'mPassword'");
    target.mAgain = finder.castView((View) finder.findRequiredView(source, R.id.again, "field 'mAgain'"), R.id.again, "field 'mAgain'");
    target.txt_init_pwd = finder.castView((View) finder.findRequiredView(source, R.id.txt_init_pwd, "field 'txt_init_pwd'"), R.id.txt_init_pwd, "field 'txt_init_pwd'");
    target.ed_init_pwd = finder.castView((View) finder.findRequiredView(source, R.id.ed_init_pwd, "field 'ed_init_pwd'"), R.id.ed_init_pwd, "field 'ed_init_pwd'");
    target.textView2 = finder.castView((View) finder.findRequiredView(source, R.id.textView2, "field 'textView2'"), R.id.textView2, "field 'textView2'");
    target.textView3 = finder.castView((View) finder.findRequiredView(source, R.id.textView3, "field 'textView3'"), R.id.textView3, "field 'textView3'");
    // One local is reused for each view that needs a click listener as well as, or instead of, a
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.update_pwd, "field 'update_pwd' and method 'LayoutClick'");
    target.update_pwd = finder.castView(view, R.id.update_pwd, "field 'update_pwd'");
    // DebouncingOnClickListener lets rapid repeat taps through only once; the view id passed on is
    // how LayoutClick tells the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'LayoutClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    // btn_get_code is bound as a field only and gets no click listener from this binder.
    target.btn_get_code = finder.castView((View) finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code'"), R.id.btn_get_code, "field 'btn_get_code'");
    target.rl_two = finder.castView((View) finder.findRequiredView(source, R.id.rl_two, "field 'rl_two'"), R.id.rl_two, "field 'rl_two'");
    // imgback and forget have no fields, so they are looked up only to attach the shared click
    // handler.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on their views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mPassword = null;
    target.mAgain = null;
    target.txt_init_pwd = null;
    target.ed_init_pwd = null;
    target.textView2 = null;
    target.textView3 = null;
    target.update_pwd = null;
    target.submit = null;
    target.btn_get_code = null;
    target.rl_two = null;
  }
}
