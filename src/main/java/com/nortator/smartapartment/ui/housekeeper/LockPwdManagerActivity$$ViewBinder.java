/*
 * Attaches LockPwdManagerActivity to its layout. The title, message icon and swipe list are looked
 * up and cast into fields, and the back and add views send clicks to LayoutClick. Two colors and
 * one pixel size are read from resources through the source's context.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class LockPwdManagerActivity$$ViewBinder<T extends LockPwdManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.delivery_list, "field 'DeliveryMenuList'");
    target.DeliveryMenuList = finder.castView(view, R.id.delivery_list, "field 'DeliveryMenuList'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    // Resource values are plain ints, so unbind leaves DeleteColor, DefaultColor and width in
    // place and clears only the three view fields.
    Resources res = finder.getContext(source).getResources();
    target.DeleteColor = res.getColor(R.color.period_money);
    target.DefaultColor = res.getColor(R.color.swipemenulistview_default);
    // getDimensionPixelSize converts the dimension to whole pixels, rounding so that a nonzero
    // size is at least one pixel.
    target.width = res.getDimensionPixelSize(R.dimen.value_15_80);
  }

  @Override
  public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.DeliveryMenuList = null;
  }
}
