/*
 * Binds the order number text and the nested product list of a GoodsReteurn_RepairAdapter row
 * holder when the holder is built, and clears both on unbind.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollListView;

public class GoodsReteurn_RepairAdapter$ViewHolder$$ViewBinder<T extends GoodsReteurn_RepairAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to the field's type; if the id is missing,
   * findRequiredView fails and the quoted field name appears in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_number, "field 'order_number'");
    target.order_number = finder.castView(view, R.id.order_number, "field 'order_number'");
    view = finder.findRequiredView(source, R.id.lv_waitRec, "field 'lv_waitRec'");
    target.lv_waitRec = finder.castView(view, R.id.lv_waitRec, "field 'lv_waitRec'");
  }

  @Override public void unbind(T target) {
    target.order_number = null;
    target.lv_waitRec = null;
  }
}
