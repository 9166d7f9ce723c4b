/*
 * Connects PaymentListActivity to its layout. bind looks up four views by id, including the
 * pull-to-refresh list, casts each into the matching field, and routes back-view clicks to
 * LayoutClick through a debouncing listener. unbind nulls the four fields, and the listener stays
 * on its view.
 */
package com.nortator.smartapartment.ui.me.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class PaymentListActivity$$ViewBinder<T extends PaymentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding stops with an error quoting the description if an id is missing or a view's type
    // does not match its field.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgmessage'");
    target.imgmessage = finder.castView(view, R.id.imgmessage, "field 'imgmessage'");
    view = finder.findRequiredView(source, R.id.incomeAndpay, "field 'mIncomeAndpay'");
    target.mIncomeAndpay = finder.castView(view, R.id.incomeAndpay, "field 'mIncomeAndpay'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.title = null;
    target.imgmessage = null;
    target.mIncomeAndpay = null;
  }
}
