/*
 * Binds the deposit screen's five view fields and sends back-button clicks to LayoutClick; unbind
 * nulls the five fields.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class MyDepositActivity$$ViewBinder<T extends MyDepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    // deposit_list is cast to the pull-to-refresh list type that the activity drives for paging.
    view = finder.findRequiredView(source, R.id.deposit_list, "field 'mDepositList'");
    target.mDepositList = finder.castView(view, R.id.deposit_list, "field 'mDepositList'");
    // imgback is only looked up to attach the listener; it has no field.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // Debouncing drops rapid repeat taps so finish is triggered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * The imgback listener is not cleared here.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mMoney = null;
    target.mTip = null;
    target.mDepositList = null;
  }
}
