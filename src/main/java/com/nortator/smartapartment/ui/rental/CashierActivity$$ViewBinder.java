/*
 * Binds CashierActivity's views for ButterKnife. bind looks up each required view by resource id
 * in the given source, casts it to the type of the target field and stores it there, and gives
 * five of the views debounced click listeners that all forward to target.LayoutClick. unbind later
 * clears the same fields so the activity stops holding view references, but it leaves the click
 * listeners on the views.
 */
package com.nortator.smartapartment.ui.rental;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class CashierActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.rental.CashierActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Each description string is only used in
   * the error that ButterKnife raises when a required view is missing from the source or cannot be
   * cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rent, "field 'tvRent'");
    target.tvRent = finder.castView(view, R.id.rent, "field 'tvRent'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    // The WeChat radio is both stored and clickable, so its description names the field and the
    // method. DebouncingOnClickListener ignores further clicks until a reset posted to the main
    // thread has run, so a quick double tap calls LayoutClick only once.
    view = finder.findRequiredView(source, R.id.weixin_radio, "field 'weixinRadio' and method 'LayoutClick'");
    target.weixinRadio = finder.castView(view, R.id.weixin_radio, "field 'weixinRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.LayoutClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_radio, "field 'alipayRadio' and method 'LayoutClick'");
    target.alipayRadio = finder.castView(view, R.id.alipay_radio, "field 'alipayRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.LayoutClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.deposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.lock_line, "field 'mLockLine'");
    // mLockLine is declared as a plain View, so it is assigned without a cast.
    target.mLockLine = view;
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = finder.castView(view, R.id.textView7, "field 'textView7'");
    view = finder.findRequiredView(source, R.id.lock_deposit, "field 'mLockDeposit'");
    target.mLockDeposit = finder.castView(view, R.id.lock_deposit, "field 'mLockDeposit'");
    // The balance radio is wired like the other two payment radios. LayoutClick takes no action
    // for it, so a tap only changes which radio is checked.
    view = finder.findRequiredView(source, R.id.lose_radio, "field 'lose_radio' and method 'LayoutClick'");
    target.lose_radio = finder.castView(view, R.id.lose_radio, "field 'lose_radio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.LayoutClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ctv_lose_money, "field 'ctv_lose_money'");
    target.ctv_lose_money = finder.castView(view, R.id.ctv_lose_money, "field 'ctv_lose_money'");
    // imgback and sure only get a click listener and no field holds them, which is why unbind does
    // not mention them.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.LayoutClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.LayoutClick(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields that bind assigned. Once this has run, any later callback in
   * the activity that touches these fields would find null.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.tvRent = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.weixinRadio = null;
    target.alipayRadio = null;
    target.tvDeposit = null;
    target.tvPayMoney = null;
    target.mLockLine = null;
    target.textView7 = null;
    target.mLockDeposit = null;
    target.lose_radio = null;
    target.ctv_lose_money = null;
  }
}
