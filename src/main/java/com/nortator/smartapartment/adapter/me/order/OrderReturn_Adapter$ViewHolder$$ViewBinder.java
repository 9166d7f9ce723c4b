/*
 * Connects the five view fields of OrderReturn_Adapter.ViewHolder to their layout ids through
 * ButterKnife. bind finds each view as a required view in source and casts it to the field's
 * declared type, and unbind clears the same five fields. Because every lookup is required, a row
 * layout that lacks any of these ids makes binding fail instead of leaving a field null.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class OrderReturn_Adapter$ViewHolder$$ViewBinder<T extends OrderReturn_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find and cast pair uses the same id, and the quoted field name is what appears in the
   * error when that view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodspic, "field 'goodspic'");
    target.goodspic = finder.castView(view, R.id.goodspic, "field 'goodspic'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btn_apply'");
    target.btn_apply = finder.castView(view, R.id.btn_apply, "field 'btn_apply'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'");
    target.txt_status = finder.castView(view, R.id.txt_status, "field 'txt_status'");
    view = finder.findRequiredView(source, R.id.tvcontent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvcontent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.counts, "field 'counts'");
    target.counts = finder.castView(view, R.id.counts, "field 'counts'");
  }

  /**
   * Nulls every bound field so the holder stops referring to the row's views; the holder must be
   * bound again before its fields are used.
   */
  @Override public void unbind(T target) {
    target.goodspic = null;
    target.btn_apply = null;
    target.txt_status = null;
    target.tvContent = null;
    target.counts = null;
  }
}
