/*
 * Wires a PayFinishedActivity to the views of its inflated layout. bind looks up each required
 * view by resource id, casts it to the type of the matching target field and stores it, and gives
 * the nine clickable ids a debouncing listener that forwards to the target's LayoutClick. unbind
 * later nulls the same field references, so bind must run first and the target must not read its
 * view fields after unbind. The description strings passed to each lookup name the field or method
 * and appear in the error raised when a view is missing.
 */
package com.nortator.smartapartment.ui.me.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

/**
 * Generic over T so the same binder serves PayFinishedActivity and any subclass of it; fields are
 * assigned directly, so they cannot be private in the target.
 */
public class PayFinishedActivity$$ViewBinder<T extends PayFinishedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for the ids. findRequiredView throws when an id is
   * absent from the layout, so binding stops at the first missing view and every field after it
   * stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each listener captures target rather than
    // view, so reassigning view does not affect listeners already set.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    // btn_display is both stored and clickable, so the listener goes on the same view object that
    // was just cast into the field.
    view = finder.findRequiredView(source, R.id.btn_display, "field 'btn_display' and method 'LayoutClick'");
    target.btn_display = finder.castView(view, R.id.btn_display, "field 'btn_display'");
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a quick double tap reaches LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relative_layout' and method 'LayoutClick'");
    target.relative_layout = finder.castView(view, R.id.relative_layout, "field 'relative_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // These two fields are declared as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.goods_classify_line2, "field 'goods_classify_line2'");
    target.goods_classify_line2 = view;
    view = finder.findRequiredView(source, R.id.goods_classify_lin, "field 'goods_classify_lin'");
    target.goods_classify_lin = view;
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goods_price'");
    target.goods_price = finder.castView(view, R.id.goods_price, "field 'goods_price'");
    view = finder.findRequiredView(source, R.id.express_price, "field 'express_price'");
    target.express_price = finder.castView(view, R.id.express_price, "field 'express_price'");
    view = finder.findRequiredView(source, R.id.all_price, "field 'all_price'");
    target.all_price = finder.castView(view, R.id.all_price, "field 'all_price'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'LayoutClick'");
    target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.single_time, "field 'single_time'");
    target.single_time = finder.castView(view, R.id.single_time, "field 'single_time'");
    view = finder.findRequiredView(source, R.id.line_finish, "field 'line_finish'");
    target.line_finish = finder.castView(view, R.id.line_finish, "field 'line_finish'");
    view = finder.findRequiredView(source, R.id.line_send, "field 'line_send'");
    target.line_send = finder.castView(view, R.id.line_send, "field 'line_send'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.finish_order, "field 'finish_order'");
    target.finish_order = finder.castView(view, R.id.finish_order, "field 'finish_order'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'order_number'");
    target.order_number = finder.castView(view, R.id.order_number, "field 'order_number'");
    // The id is btn_comment but the field is btn_common; the message names the field so a lookup
    // error points at the member that failed.
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btn_common' and method 'LayoutClick'");
    target.btn_common = finder.castView(view, R.id.btn_comment, "field 'btn_common'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    // The last five ids have a click handler but no field, so the view is used only to attach the
    // listener and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_custom_service, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_return, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_aginbuy, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_custom, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  /**
   * Clears exactly the nineteen fields bind stored; the click listeners stay attached to the views
   * and still call the target's LayoutClick if a click arrives.
   */
  @Override
  public void unbind(T target) {
    target.Title = null;
    target.username = null;
    target.btn_display = null;
    target.relative_layout = null;
    target.phone = null;
    target.address = null;
    target.goods_classify_line2 = null;
    target.goods_classify_lin = null;
    target.goods_price = null;
    target.express_price = null;
    target.all_price = null;
    target.btn_sure = null;
    target.single_time = null;
    target.line_finish = null;
    target.line_send = null;
    target.imgMessage = null;
    target.finish_order = null;
    target.order_number = null;
    target.btn_common = null;
  }
}
