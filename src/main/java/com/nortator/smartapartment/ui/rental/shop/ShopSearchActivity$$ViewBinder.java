/*
 * Connects a ShopSearchActivity to its inflated layout. bind looks up each required view by id
 * through the Finder and stores five of them in the activity's fields. It also attaches a click
 * listener to seven views, and every one of these forwards to the single LayoutClick method, which
 * branches on the clicked view's id. unbind clears the five stored fields again.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class ShopSearchActivity$$ViewBinder<T extends ShopSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names what the view was needed for and appears in the error raised
    // when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    // One lookup serves both the field and the click handler, so the same view instance is stored
    // and listened to.
    view = finder.findRequiredView(source, R.id.list_or_grid, "field 'mImgList' and method 'LayoutClick'");
    target.mImgList = finder.castView(view, R.id.list_or_grid, "field 'mImgList'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap triggers LayoutClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'PriceButton' and method 'LayoutClick'");
    target.PriceButton = finder.castView(view, R.id.price, "field 'PriceButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvtip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvtip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.index_search, "field 'IndexSearch'");
    target.IndexSearch = finder.castView(view, R.id.index_search, "field 'IndexSearch'");
    // These views are only needed for clicks and are not kept in any field.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comprehensive, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_product, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sales, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluation, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are nulled, so the activity holds no view references after
    // unbinding.
    target.mRecyclerView = null;
    target.mImgList = null;
    target.PriceButton = null;
    target.tvTip = null;
    target.IndexSearch = null;
  }
}
