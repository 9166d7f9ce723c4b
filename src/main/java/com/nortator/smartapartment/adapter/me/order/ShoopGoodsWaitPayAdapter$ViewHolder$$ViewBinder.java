/*
 * Connects the five fields of ShoopGoodsWaitPayAdapter.ViewHolder through ButterKnife: status
 * text, total text, horizontal thumbnail list, pay control and divider layout. bind finds each id
 * as a required view and casts it to the field's declared type. btn_gopay is declared as a
 * TextView, so the view at R.id.btn_gopay only has to be a TextView. unbind nulls all five.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.HorizontalListView;

public class ShoopGoodsWaitPayAdapter$ViewHolder$$ViewBinder<T extends ShoopGoodsWaitPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.paymentstatus, "field 'paymentStatus'");
    target.paymentStatus = finder.castView(view, R.id.paymentstatus, "field 'paymentStatus'");
    view = finder.findRequiredView(source, R.id.all_moneys, "field 'all_moneys'");
    target.all_moneys = finder.castView(view, R.id.all_moneys, "field 'all_moneys'");
    // The field is named goods_imag while the id is goods_img. The quoted text uses the field
    // name, so an error names the field.
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goods_imag'");
    target.goods_imag = finder.castView(view, R.id.goods_img, "field 'goods_imag'");
    view = finder.findRequiredView(source, R.id.btn_gopay, "field 'btn_gopay'");
    target.btn_gopay = finder.castView(view, R.id.btn_gopay, "field 'btn_gopay'");
    view = finder.findRequiredView(source, R.id.line0, "field 'line0'");
    target.line0 = finder.castView(view, R.id.line0, "field 'line0'");
  }

  /**
   * After unbind the holder's fields are null and must be bound again before the row is used.
   */
  @Override public void unbind(T target) {
    target.paymentStatus = null;
    target.all_moneys = null;
    target.goods_imag = null;
    target.btn_gopay = null;
    target.line0 = null;
  }
}
