/*
 * Binds the message icon, title, tip and pull-to-refresh list of a RobCleanOrderListActivity to
 * its fields by id, and forwards back-image clicks to LayoutClick; unbind clears those four
 * fields.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class RobCleanOrderListActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.become.RobCleanOrderListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted description if its id is absent from the source, so the
    // layout must contain all four views plus imgback; castView converts each to its field type.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.rob_list, "field 'mRobList'");
    target.mRobList = finder.castView(view, R.id.rob_list, "field 'mRobList'");
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
  }

  /**
   * Clearing the four fields lets the activity drop its view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mTip = null;
    target.mRobList = null;
  }
}
