/*
 * Connects WaitPayActivity to its inflated layout. bind looks up each required view by resource id
 * in source, casts it, and stores it in the matching field of the target. It also sends clicks on
 * the pay, customer service and cancel buttons to the target's LayoutClick. unbind clears the same
 * thirteen fields. bind must run before the activity touches any bound field.
 */
package com.nortator.smartapartment.ui.me.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

/**
 * Generic over T so the binder also serves subclasses. The fields and LayoutClick it reaches are
 * package-private, so it has to sit in the same package.
 */
public class WaitPayActivity$$ViewBinder<T extends WaitPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view, then casts it to the
    // field's declared type.
    View view;
    // findRequiredView fails if source has no view with this id, and the quoted text names the
    // field in that error. A layout missing any of these ids therefore cannot bind.
    view = finder.findRequiredView(source, R.id.title, "field 'Title1'");
    target.Title1 = finder.castView(view, R.id.title, "field 'Title1'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'order_number'");
    target.order_number = finder.castView(view, R.id.order_number, "field 'order_number'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.single_time, "field 'mSingleTime'");
    target.mSingleTime = finder.castView(view, R.id.single_time, "field 'mSingleTime'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goods_price'");
    target.goods_price = finder.castView(view, R.id.goods_price, "field 'goods_price'");
    view = finder.findRequiredView(source, R.id.all_price, "field 'all_price'");
    target.all_price = finder.castView(view, R.id.all_price, "field 'all_price'");
    view = finder.findRequiredView(source, R.id.imgback, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgback, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.finish_order, "field 'finish_order'");
    target.finish_order = finder.castView(view, R.id.finish_order, "field 'finish_order'");
    view = finder.findRequiredView(source, R.id.timedown_hour, "field 'mTime_Hour'");
    target.mTime_Hour = finder.castView(view, R.id.timedown_hour, "field 'mTime_Hour'");
    view = finder.findRequiredView(source, R.id.timedown_min, "field 'mTime_Min'");
    target.mTime_Min = finder.castView(view, R.id.timedown_min, "field 'mTime_Min'");
    // The three buttons get no fields. Each gets a DebouncingOnClickListener, which ignores a
    // click that comes right after one it has just handled. The clicked view is passed on so
    // LayoutClick can switch on its id.
    view = finder.findRequiredView(source, R.id.btn_topay, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_custom_service, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_display, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the button views.
   */
  @Override
  public void unbind(T target) {
    target.Title1 = null;
    target.order_number = null;
    target.imgMessage = null;
    target.username = null;
    target.phone = null;
    target.address = null;
    target.mSingleTime = null;
    target.goods_price = null;
    target.all_price = null;
    target.imgBack = null;
    target.finish_order = null;
    target.mTime_Hour = null;
    target.mTime_Min = null;
  }
}
