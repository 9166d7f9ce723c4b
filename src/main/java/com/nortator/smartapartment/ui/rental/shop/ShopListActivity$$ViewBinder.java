/*
 * Connects ShopListActivity's layout to the activity through ButterKnife. bind looks up each view
 * by resource id in source, stores eight of them in the activity's fields, and gives ten of them a
 * debounced click listener that forwards to LayoutClick. unbind clears the same eight fields. The
 * description strings name the field or method each view is wanted for and appear in the error
 * when a required view is absent. Three views, list_or_grid, price and cart_count, are both stored
 * and clickable, so LayoutClick has to tell them apart by view id.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.freedom.yefeng.yfrecyclerview.YfListRecyclerView;
import com.nortator.smartapartment.R;

public class ShopListActivity$$ViewBinder<T extends ShopListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when source has no view with the id, so
   * every id listed here must exist in the activity's layout. castView then converts the View to
   * the field's declared type, e.g. YfListRecyclerView for mRecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'GoodsName'");
    target.GoodsName = finder.castView(view, R.id.goods_name, "field 'GoodsName'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.list_or_grid, "field 'mImgList' and method 'LayoutClick'");
    target.mImgList = finder.castView(view, R.id.list_or_grid, "field 'mImgList'");
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // still pending on the main thread, so a fast double tap reaches LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'PriceButton' and method 'LayoutClick'");
    target.PriceButton = finder.castView(view, R.id.price, "field 'PriceButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_count, "field 'CartCount' and method 'LayoutClick'");
    target.CartCount = finder.castView(view, R.id.cart_count, "field 'CartCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvtip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvtip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.wifi_layout, "field 'WifiLayout'");
    target.WifiLayout = finder.castView(view, R.id.wifi_layout, "field 'WifiLayout'");
    // From here on, views are looked up only to receive clicks; no field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.index_message, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comprehensive, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_product, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sales, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluation, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.again, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
  }

  /**
   * Only the eight field references are set to null; the click listeners stay on their views and
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.GoodsName = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mImgList = null;
    target.PriceButton = null;
    target.CartCount = null;
    target.tvTip = null;
    target.WifiLayout = null;
  }
}
