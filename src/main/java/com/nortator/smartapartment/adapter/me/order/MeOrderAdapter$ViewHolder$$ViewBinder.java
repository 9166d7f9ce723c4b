/*
 * Binds the image, name text, detail layout, count and price views of a MeOrderAdapter row holder,
 * and clears them on unbind.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class MeOrderAdapter$ViewHolder$$ViewBinder<T extends MeOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names differ from ids: order_image comes from goodspic, linearLayout from lineline,
    // count from shop_counts and Money from money. The quoted text names the field when a required
    // view is missing.
    view = finder.findRequiredView(source, R.id.goodspic, "field 'order_image'");
    target.order_image = finder.castView(view, R.id.goodspic, "field 'order_image'");
    view = finder.findRequiredView(source, R.id.tvcontent, "field 'tvcontent'");
    target.tvcontent = finder.castView(view, R.id.tvcontent, "field 'tvcontent'");
    view = finder.findRequiredView(source, R.id.lineline, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.lineline, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.shop_counts, "field 'count'");
    target.count = finder.castView(view, R.id.shop_counts, "field 'count'");
    view = finder.findRequiredView(source, R.id.money, "field 'Money'");
    target.Money = finder.castView(view, R.id.money, "field 'Money'");
  }

  /**
   * Nulling the fields releases the row's views from the holder.
   */
  @Override public void unbind(T target) {
    target.order_image = null;
    target.tvcontent = null;
    target.linearLayout = null;
    target.count = null;
    target.Money = null;
  }
}
