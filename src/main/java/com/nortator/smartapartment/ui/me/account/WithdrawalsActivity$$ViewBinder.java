/*
 * Connects WithdrawalsActivity's annotated fields and its click handler to the views of the
 * inflated layout. bind runs once per target. For each id it finds the required view in source,
 * casts it to the field's declared type and assigns it. For four ids it also installs a debouncing
 * click listener that passes the clicked view to LayoutClick. unbind later clears the same
 * fourteen fields that bind assigned.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;

import com.nortator.smartapartment.R;

public class WithdrawalsActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.account.WithdrawalsActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * When ButterKnife.bind(this) is called from an activity, source is that activity, and views are
   * looked up in its content. findRequiredView throws when an id is absent from the layout, and
   * the quoted text only names the field or method in that error message.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.image_bank, "field 'mImage_Bank'");
    target.mImage_Bank = finder.castView(view, R.id.image_bank, "field 'mImage_Bank'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.money, "field 'ed_mMoney'");
    target.ed_mMoney = finder.castView(view, R.id.money, "field 'ed_mMoney'");
    view = finder.findRequiredView(source, R.id.open_account, "field 'mOpen_Account'");
    target.mOpen_Account = finder.castView(view, R.id.open_account, "field 'mOpen_Account'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The withdrawals view is both a field and a click target, so the same view reference is
    // reused to attach the listener right after the cast.
    view = finder.findRequiredView(source, R.id.withdrawals, "field 'withdrawals' and method 'LayoutClick'");
    target.withdrawals = finder.castView(view, R.id.withdrawals, "field 'withdrawals'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after a
    // handled one, so a quick double tap reaches LayoutClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.LayoutClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTv_Bank'");
    target.mTv_Bank = finder.castView(view, R.id.tv_bank, "field 'mTv_Bank'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.explain, "field 'mExplain'");
    target.mExplain = finder.castView(view, R.id.explain, "field 'mExplain'");
    view = finder.findRequiredView(source, R.id.to_account_time, "field 'to_account_time'");
    target.to_account_time = finder.castView(view, R.id.to_account_time, "field 'to_account_time'");
    view = finder.findRequiredView(source, R.id.tv_end_numbera, "field 'mTv_End_Number'");
    target.mTv_End_Number = finder.castView(view, R.id.tv_end_numbera, "field 'mTv_End_Number'");
    view = finder.findRequiredView(source, R.id.rtContent, "field 'mExpplain' and method 'LayoutClick'");
    target.mExpplain = finder.castView(view, R.id.rtContent, "field 'mExpplain'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.LayoutClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
    // imgback and bank_car_layout have no field, only a listener, so the view found here is not
    // stored on the target and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.LayoutClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.bank_car_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.LayoutClick(clicked);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mImage_Bank = null;
    target.imageView = null;
    target.ed_mMoney = null;
    target.mOpen_Account = null;
    target.mTitle = null;
    target.withdrawals = null;
    target.mTv_Bank = null;
    target.tv_count = null;
    target.mExplain = null;
    target.to_account_time = null;
    target.mTv_End_Number = null;
    target.mExpplain = null;
    target.tvExplain = null;
  }
}
