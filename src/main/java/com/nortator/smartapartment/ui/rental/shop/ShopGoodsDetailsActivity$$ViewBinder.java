/*
 * Wires the product-details screen's views to ShopGoodsDetailsActivity. bind looks up each view by
 * id in the source and stores seven of them in the activity's fields. It routes clicks from nine
 * of them to the single LayoutClick handler, which switches on the view id. unbind clears only the
 * stored fields; the click listeners stay on the views. bind must run after the layout is set,
 * since every lookup is required.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class ShopGoodsDetailsActivity$$ViewBinder<T extends ShopGoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception carrying the description string when an id is missing
   * from the layout, so a renamed id fails here at bind time rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluation, "field 'mEvaluation' and method 'LayoutClick'");
    target.mEvaluation = finder.castView(view, R.id.evaluation, "field 'mEvaluation'");
    // DebouncingOnClickListener drops extra clicks that arrive before the main thread has handled
    // the first one, so a quick double tap calls LayoutClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods, "field 'mGoods' and method 'LayoutClick'");
    target.mGoods = finder.castView(view, R.id.goods, "field 'mGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.details, "field 'mDetails' and method 'LayoutClick'");
    target.mDetails = finder.castView(view, R.id.details, "field 'mDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    // tvgoods and choose_group get fields but no listener; the activity only toggles their
    // visibility.
    view = finder.findRequiredView(source, R.id.tvgoods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tvgoods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.choose_group, "field 'ChooseGroup'");
    target.ChooseGroup = finder.castView(view, R.id.choose_group, "field 'ChooseGroup'");
    view = finder.findRequiredView(source, R.id.shopping_cart, "field 'ShoppingCart' and method 'LayoutClick'");
    target.ShoppingCart = finder.castView(view, R.id.shopping_cart, "field 'ShoppingCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attention, "field 'Attention' and method 'LayoutClick'");
    target.Attention = finder.castView(view, R.id.attention, "field 'Attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    // These four ids are only clickable: no field holds them, so the activity reaches them only
    // through the view passed to LayoutClick.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join_cart, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields bind assigned; the four listener-only views need nothing here.
   */
  @Override public void unbind(T target) {
    target.mEvaluation = null;
    target.mGoods = null;
    target.mDetails = null;
    target.tvGoods = null;
    target.ChooseGroup = null;
    target.ShoppingCart = null;
    target.Attention = null;
  }
}
