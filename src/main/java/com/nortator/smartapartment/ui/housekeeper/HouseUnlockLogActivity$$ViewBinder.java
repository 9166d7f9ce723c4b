/*
 * Connects HouseUnlockLogActivity to its layout. bind stores the title, message icon,
 * pull-to-refresh list and empty-state tip in the activity's fields, and routes taps on the back
 * view to LayoutClick. unbind clears those four fields.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class HouseUnlockLogActivity$$ViewBinder<T extends HouseUnlockLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // mTip is cast to this activity's field type, an ImageView, not the TextView used by the
    // unlock screen.
    view = finder.findRequiredView(source, R.id.log_list, "field 'mLogList'");
    target.mLogList = finder.castView(view, R.id.log_list, "field 'mLogList'");
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    // The back view gets a debouncing listener, so quick repeated taps reach LayoutClick once.
    // unbind leaves this listener in place.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.LayoutClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mLogList = null;
    target.mTip = null;
  }
}
