/*
 * Looks up the title, tip and pull-to-refresh list of a NeedCleanActivity by id and stores them in
 * its fields, and sends back-image clicks to its LayoutClick handler; unbind clears the three
 * fields again.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class NeedCleanActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.become.NeedCleanActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is missing from the source, so
    // the layout must contain every id used here; castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.clean_list, "field 'mCleanList'");
    target.mCleanList = finder.castView(view, R.id.clean_list, "field 'mCleanList'");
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

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mTip = null;
    target.mCleanList = null;
  }
}
