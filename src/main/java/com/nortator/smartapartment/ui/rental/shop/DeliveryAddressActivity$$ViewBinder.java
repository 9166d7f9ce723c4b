/*
 * Connects a DeliveryAddressActivity to its layout. bind looks up three views by id and also reads
 * resources from the source's context: two colours for the swipe menu backgrounds and the menu
 * item width in pixels. unbind clears only the view fields; the colour and width ints keep their
 * values.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class DeliveryAddressActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.rental.shop.DeliveryAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.delivery_list, "field 'DeliveryMenuList'");
    target.DeliveryMenuList = finder.castView(view, R.id.delivery_list, "field 'DeliveryMenuList'");
    // These values are read once, during bind, and the activity's swipe menu creator uses them
    // later.
    Resources res = finder.getContext(source).getResources();
    target.DeleteColor = res.getColor(R.color.shop_list_goods_detail_hover);
    target.DefaultColor = res.getColor(R.color.swipemenulistview_default);
    target.width = res.getDimensionPixelSize(
      R.dimen.value_15_80);
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.Title = null;
    target.DeliveryMenuList = null;
  }
}
