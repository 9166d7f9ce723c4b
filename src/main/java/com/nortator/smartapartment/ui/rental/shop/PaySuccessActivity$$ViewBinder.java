/*
 * Wires the payment result screen's views to PaySuccessActivity: bind looks up each view by id in
 * the source, casts it into the matching field and routes clicks on three ids to LayoutClick,
 * while unbind clears the same six fields.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field or method
    // in that failure message.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.imgback, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgback, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.success, "field 'mSuccess'");
    target.mSuccess = finder.castView(view, R.id.success, "field 'mSuccess'");
    // This id feeds both a field and a click handler, so one lookup serves both and the listener
    // goes on the same view that was stored in Complete.
    view = finder.findRequiredView(source, R.id.title_goods_count, "field 'Complete' and method 'LayoutClick'");
    target.Complete = finder.castView(view, R.id.title_goods_count, "field 'Complete'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_money, "field 'OrderMoney'");
    target.OrderMoney = finder.castView(view, R.id.order_money, "field 'OrderMoney'");
    view = finder.findRequiredView(source, R.id.check_order, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.back_index, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the click listeners set in bind stay on their views.
    target.imgMessage = null;
    target.imgBack = null;
    target.Title = null;
    target.mSuccess = null;
    target.Complete = null;
    target.OrderMoney = null;
  }
}
