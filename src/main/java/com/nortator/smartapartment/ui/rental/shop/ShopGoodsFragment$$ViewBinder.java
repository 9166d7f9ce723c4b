/*
 * Connects ShopGoodsFragment's view fields and its click handler to an inflated layout. bind looks
 * up each view by id in the source, casts it to the field's type and stores it on the target, then
 * attaches a debounced click listener to four views that all forward to LayoutClick. unbind clears
 * the same seventeen view fields so the fragment stops holding views from a destroyed layout; the
 * click listeners stay on the views themselves. bind must run before any code reads these fields.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CustomTextView;
import com.nortator.smartapartment.custom.MyScrollView;
import com.nortator.smartapartment.custom.NoScrollListView;

public class ShopGoodsFragment$$ViewBinder<T extends com.nortator.smartapartment.ui.rental.shop.ShopGoodsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The string after each id only names the field or method in the error ButterKnife raises when
   * findRequiredView finds no view with that id, so every id listed here must exist in the layout
   * being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup. Each findRequiredView and castView pair
    // fails at once on a missing view or on a view whose class doesn't match the field type.
    view = finder.findRequiredView(source, R.id.comment_list, "field 'mCommentList'");
    target.mCommentList = (NoScrollListView) finder.castView(view, R.id.comment_list, "field 'mCommentList'");
    view = finder.findRequiredView(source, R.id.content, "field 'Content'");
    target.Content = (TextView) finder.castView(view, R.id.content, "field 'Content'");
    view = finder.findRequiredView(source, R.id.minmoney, "field 'mMinMoney'");
    target.mMinMoney = (TextView) finder.castView(view, R.id.minmoney, "field 'mMinMoney'");
    view = finder.findRequiredView(source, R.id.maxmoney, "field 'mMaxMoney'");
    target.mMaxMoney = (TextView) finder.castView(view, R.id.maxmoney, "field 'mMaxMoney'");
    view = finder.findRequiredView(source, R.id.current, "field 'Current'");
    target.Current = (TextView) finder.castView(view, R.id.current, "field 'Current'");
    view = finder.findRequiredView(source, R.id.marketmoney, "field 'MarketMoney'");
    target.MarketMoney = (TextView) finder.castView(view, R.id.marketmoney, "field 'MarketMoney'");
    view = finder.findRequiredView(source, R.id.productnum, "field 'ProductNum'");
    target.ProductNum = (TextView) finder.castView(view, R.id.productnum, "field 'ProductNum'");
    view = finder.findRequiredView(source, R.id.section, "field 'mSection'");
    target.mSection = (TextView) finder.castView(view, R.id.section, "field 'mSection'");
    view = finder.findRequiredView(source, R.id.smallmin, "field 'mSmallMin'");
    target.mSmallMin = (TextView) finder.castView(view, R.id.smallmin, "field 'mSmallMin'");
    view = finder.findRequiredView(source, R.id.smallmax, "field 'mSmallMax'");
    target.mSmallMax = (TextView) finder.castView(view, R.id.smallmax, "field 'mSmallMax'");
    view = finder.findRequiredView(source, R.id.good_evaluation, "field 'GoodEvaluation'");
    target.GoodEvaluation = (TextView) finder.castView(view, R.id.good_evaluation, "field 'GoodEvaluation'");
    view = finder.findRequiredView(source, R.id.send, "field 'mSend'");
    target.mSend = (CustomTextView) finder.castView(view, R.id.send, "field 'mSend'");
    view = finder.findRequiredView(source, R.id.browse_view, "field 'BrowseView'");
    target.BrowseView = (ViewPager) finder.castView(view, R.id.browse_view, "field 'BrowseView'");
    // check_comment is both a field and a click source, so its lookup message names both, and the
    // same view gets the field assignment and the listener.
    view = finder.findRequiredView(source, R.id.check_comment, "field 'CheckComment' and method 'LayoutClick'");
    target.CheckComment = (Button) finder.castView(view, R.id.check_comment, "field 'CheckComment'");
    // DebouncingOnClickListener drops a click that arrives before its posted reset has run on the
    // main thread, so a fast double tap calls LayoutClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.LayoutClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.imgtip, "field 'imgTip'");
    target.imgTip = (ImageView) finder.castView(view, R.id.imgtip, "field 'imgTip'");
    view = finder.findRequiredView(source, R.id.pull_down, "field 'mPullDown'");
    target.mPullDown = (MyScrollView) finder.castView(view, R.id.pull_down, "field 'mPullDown'");
    view = finder.findRequiredView(source, R.id.market_layout, "field 'mMarketLayout'");
    target.mMarketLayout = (LinearLayout) finder.castView(view, R.id.market_layout, "field 'mMarketLayout'");
    // goods_layout, send_layout and tvup are looked up only to attach the listener; they have no
    // field on the fragment, and LayoutClick tells all four sources apart by the clicked view's
    // id.
    view = finder.findRequiredView(source, R.id.goods_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.LayoutClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.send_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.LayoutClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvup, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.LayoutClick(clickedView);
        }
      });
  }

  /**
   * Nulls exactly the fields that bind set, without removing listeners, so any of these fields
   * read after unbind is null.
   */
  @Override public void unbind(T target) {
    target.mCommentList = null;
    target.Content = null;
    target.mMinMoney = null;
    target.mMaxMoney = null;
    target.Current = null;
    target.MarketMoney = null;
    target.ProductNum = null;
    target.mSection = null;
    target.mSmallMin = null;
    target.mSmallMax = null;
    target.GoodEvaluation = null;
    target.mSend = null;
    target.BrowseView = null;
    target.CheckComment = null;
    target.imgTip = null;
    target.mPullDown = null;
    target.mMarketLayout = null;
  }
}
