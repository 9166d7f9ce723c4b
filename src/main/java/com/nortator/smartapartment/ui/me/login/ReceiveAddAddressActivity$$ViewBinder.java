/*
 * Binds the address list screen's views, click handlers and resource values onto an activity
 * instance, and clears the view fields again on unbind. bind looks up each required view by id in
 * the source and casts it into the target's field. It then attaches debounced click listeners that
 * send both the back and the add-address buttons to the single LayoutClick method, and reads two
 * colors and one pixel dimension from the source's resources. unbind resets only the three view
 * fields; the listeners and resource values stay as they were set.
 */
package com.nortator.smartapartment.ui.me.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class ReceiveAddAddressActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.login.ReceiveAddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.delivery_list, "field 'deliveryList'");
    target.deliveryList = finder.castView(view, R.id.delivery_list, "field 'deliveryList'");
    // Both click targets share one handler, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.LayoutClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_address, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.LayoutClick(clicked);
      }
    });
    // The colors and width are read during binding, before the list builds any swipe menu, because
    // the menu creator reads these fields.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.DeleteColor = res.getColor(R.color.shop_list_goods_detail_hover);
    target.DefaultColor = res.getColor(R.color.topic_color);
    target.width = res.getDimensionPixelSize(R.dimen.value_16_80);
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgMessage = null;
    target.deliveryList = null;
  }
}
