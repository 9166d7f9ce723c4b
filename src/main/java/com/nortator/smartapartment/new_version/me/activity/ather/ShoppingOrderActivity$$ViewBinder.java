/*
 * Connects the order screen's eight view fields to their views. bind looks each id up in the given
 * source, casts the result to the field's declared type and stores it on the target; unbind clears
 * the same fields to null. bind has to run after the layout is set, because the lookups search
 * views that already exist.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShoppingOrderActivity$$ViewBinder<T extends ShoppingOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so a layout missing any of these ids stops the bind, and the
   * quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txt_phone'");
    target.txt_phone = finder.castView(view, R.id.txt_phone, "field 'txt_phone'");
    view = finder.findRequiredView(source, R.id.txt_location, "field 'txt_location'");
    target.txt_location = finder.castView(view, R.id.txt_location, "field 'txt_location'");
    view = finder.findRequiredView(source, R.id.txt_lock_name, "field 'txt_lock_name'");
    target.txt_lock_name = finder.castView(view, R.id.txt_lock_name, "field 'txt_lock_name'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.ed_mes, "field 'ed_mes'");
    target.ed_mes = finder.castView(view, R.id.ed_mes, "field 'ed_mes'");
    view = finder.findRequiredView(source, R.id.txt_monney, "field 'txt_monney'");
    target.txt_monney = finder.castView(view, R.id.txt_monney, "field 'txt_monney'");
    view = finder.findRequiredView(source, R.id.txt_group_count, "field 'txt_group_count'");
    target.txt_group_count = finder.castView(view, R.id.txt_group_count, "field 'txt_group_count'");
  }

  /**
   * Releases every view reference set in bind, in the same field order, so the target no longer
   * holds the views once it is torn down.
   */
  @Override public void unbind(T target) {
    target.txt_name = null;
    target.txt_phone = null;
    target.txt_location = null;
    target.txt_lock_name = null;
    target.txt_price = null;
    target.ed_mes = null;
    target.txt_monney = null;
    target.txt_group_count = null;
  }
}
