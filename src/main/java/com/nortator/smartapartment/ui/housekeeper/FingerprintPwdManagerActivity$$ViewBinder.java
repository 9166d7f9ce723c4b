/*
 * Binds FingerprintPwdManagerActivity's views and resource values. Required views are found by id,
 * back and add get debouncing listeners that call LayoutClick, and two colors and one pixel size
 * are read from the source's resources. unbind clears only the three view fields; the color and
 * size ints and the listeners stay.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;

public class FingerprintPwdManagerActivity$$ViewBinder<T extends FingerprintPwdManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.delivery_list, "field 'DeliveryMenuList'");
    target.DeliveryMenuList = finder.castView(view, R.id.delivery_list, "field 'DeliveryMenuList'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    // Resources come from the bound source's context, and the values are set here, before the
    // swipe menus that use them are created.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.DeleteColor = res.getColor(R.color.period_money);
    target.DefaultColor = res.getColor(R.color.swipemenulistview_default);
    // getDimensionPixelSize turns the dimension into whole pixels, which become the width of the
    // menu item.
    target.width = res.getDimensionPixelSize(R.dimen.value_15_80);
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.DeliveryMenuList = null;
  }
}
