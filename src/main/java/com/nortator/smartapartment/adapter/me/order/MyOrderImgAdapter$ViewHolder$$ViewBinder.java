/*
 * Binds the five row views of a MyOrderImgAdapter holder, using the same ids as MeOrderAdapter's
 * holder, and nulls them on unbind.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class MyOrderImgAdapter$ViewHolder$$ViewBinder<T extends MyOrderImgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is found and cast to the field's type, and the quoted field name appears in the
    // error when the layout lacks the id. The goodspic id fills order_image and lineline fills
    // linearLayout.
    view = finder.findRequiredView(source, R.id.goodspic, "field 'order_image'");
    target.order_image = finder.castView(view, R.id.goodspic, "field 'order_image'");
    view = finder.findRequiredView(source, R.id.tvcontent, "field 'tvcontent'");
    target.tvcontent = finder.castView(view, R.id.tvcontent, "field 'tvcontent'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.shop_counts, "field 'shop_counts'");
    target.shop_counts = finder.castView(view, R.id.shop_counts, "field 'shop_counts'");
    view = finder.findRequiredView(source, R.id.lineline, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.lineline, "field 'linearLayout'");
  }

  /**
   * Releases the holder's view references; afterwards all five fields are null.
   */
  @Override public void unbind(T target) {
    target.order_image = null;
    target.tvcontent = null;
    target.money = null;
    target.shop_counts = null;
    target.linearLayout = null;
  }
}
