/*
 * Connects a PaymentActivity instance to the views of its inflated layout and routes clicks back
 * to it. bind looks up each required view by id, casts it to the type of the matching activity
 * field and assigns it. It then attaches debounced click listeners that all forward to the
 * activity's single LayoutClick handler, which tells the controls apart by view id. unbind later
 * clears the stored view fields, but the listeners stay attached to the views themselves.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * Generic over the activity type, so the binder assigns the package-visible fields of
 * PaymentActivity, or of a subclass, by plain field access.
 */
public class PaymentActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.rental.shop.PaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches: the activity itself when bound through
   * ButterKnife.bind(this). Lookups run in the order written, and the first missing id ends the
   * whole bind with an error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // description names the field in that error message.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    // castView casts the found view to the field's declared type, here ImageView, so a layout that
    // uses a different widget class for this id fails at this step.
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.stage_line, "field 'mStageLine'");
    target.mStageLine = finder.castView(view, R.id.stage_line, "field 'mStageLine'");
    view = finder.findRequiredView(source, R.id.integral_stage_line, "field 'mIntegralStageLine'");
    target.mIntegralStageLine = finder.castView(view, R.id.integral_stage_line, "field 'mIntegralStageLine'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.order, "field 'mOrder'");
    target.mOrder = finder.castView(view, R.id.order, "field 'mOrder'");
    view = finder.findRequiredView(source, R.id.account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.chargeback, "field 'mChargeback'");
    target.mChargeback = finder.castView(view, R.id.chargeback, "field 'mChargeback'");
    view = finder.findRequiredView(source, R.id.surplus, "field 'mSurplus'");
    target.mSurplus = finder.castView(view, R.id.surplus, "field 'mSurplus'");
    view = finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.balance, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.tv_needPay, "field 'mTv_NeedPay'");
    target.mTv_NeedPay = finder.castView(view, R.id.tv_needPay, "field 'mTv_NeedPay'");
    view = finder.findRequiredView(source, R.id.paybutton, "field 'mPayButton'");
    target.mPayButton = finder.castView(view, R.id.paybutton, "field 'mPayButton'");
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'mPayLayout'");
    target.mPayLayout = finder.castView(view, R.id.pay_layout, "field 'mPayLayout'");
    view = finder.findRequiredView(source, R.id.button_layout, "field 'mButtonLayout'");
    target.mButtonLayout = finder.castView(view, R.id.button_layout, "field 'mButtonLayout'");
    view = finder.findRequiredView(source, R.id.layout_NeedPay, "field 'mLayout_NeedPay'");
    target.mLayout_NeedPay = finder.castView(view, R.id.layout_NeedPay, "field 'mLayout_NeedPay'");
    view = finder.findRequiredView(source, R.id.other_layout, "field 'mOtherLayout'");
    target.mOtherLayout = finder.castView(view, R.id.other_layout, "field 'mOtherLayout'");
    // This view is both stored and clickable, so its description names the field and the method;
    // the same view object from this lookup also receives the listener below.
    view = finder.findRequiredView(source, R.id.pay_at_once, "field 'mPayAtOnce' and method 'LayoutClick'");
    target.mPayAtOnce = finder.castView(view, R.id.pay_at_once, "field 'mPayAtOnce'");
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled. It then passes the view to LayoutClick so the activity can tell which control
    // fired.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    // The field is declared as plain View, so no cast is needed.
    target.mView = view;
    view = finder.findRequiredView(source, R.id.integralbutton, "field 'mIntegralButton'");
    target.mIntegralButton = finder.castView(view, R.id.integralbutton, "field 'mIntegralButton'");
    view = finder.findRequiredView(source, R.id.integral_pay, "field 'mIntegralPay'");
    target.mIntegralPay = finder.castView(view, R.id.integral_pay, "field 'mIntegralPay'");
    view = finder.findRequiredView(source, R.id.tvintegral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tvintegral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.integral_layout, "field 'mIntegralLayout'");
    target.mIntegralLayout = finder.castView(view, R.id.integral_layout, "field 'mIntegralLayout'");
    // These four views have no field: they are looked up only to attach the shared click handler,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.weixin_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.alipay_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.integral_howMuch, "method 'LayoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.LayoutClick(p0);
        }
      });
  }

  /**
   * Nulling the fields drops the activity's references to the layout's views. It does not remove
   * the click listeners, which keep a reference to the target for as long as the views exist.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mStageLine = null;
    target.mIntegralStageLine = null;
    target.Title = null;
    target.mMoney = null;
    target.mOrder = null;
    target.mAccount = null;
    target.mChargeback = null;
    target.mSurplus = null;
    target.mBalance = null;
    target.mTv_NeedPay = null;
    target.mPayButton = null;
    target.mPayLayout = null;
    target.mButtonLayout = null;
    target.mLayout_NeedPay = null;
    target.mOtherLayout = null;
    target.mPayAtOnce = null;
    target.mView = null;
    target.mIntegralButton = null;
    target.mIntegralPay = null;
    target.tvIntegral = null;
    target.mIntegralLayout = null;
  }
}
