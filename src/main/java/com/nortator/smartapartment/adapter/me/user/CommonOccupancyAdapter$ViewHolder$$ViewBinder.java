/*
 * Binds a list row's views to the six fields of CommonOccupancyAdapter's ViewHolder through
 * ButterKnife's ViewBinder contract, and releases them again. bind looks up each id in the row and
 * casts the view to the field's type; unbind drops every reference so the holder no longer keeps
 * the row's views alive.
 */
package com.nortator.smartapartment.adapter.me.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class CommonOccupancyAdapter$ViewHolder$$ViewBinder<T extends CommonOccupancyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: if an id is missing from the source, findRequiredView fails with the
   * quoted field name in its message instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickname, "field 'NickName'");
    target.NickName = finder.castView(view, R.id.nickname, "field 'NickName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'Phone'");
    target.Phone = finder.castView(view, R.id.phone, "field 'Phone'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'tvDefault'");
    target.tvDefault = finder.castView(view, R.id.tv_default, "field 'tvDefault'");
    view = finder.findRequiredView(source, R.id.address, "field 'Address'");
    target.Address = finder.castView(view, R.id.address, "field 'Address'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'EditAddress'");
    target.EditAddress = finder.castView(view, R.id.edit_address, "field 'EditAddress'");
    view = finder.findRequiredView(source, R.id.imgcheck, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.imgcheck, "field 'imgCheck'");
  }

  /**
   * Clears only the field references; the views themselves and any listeners set on them are left
   * as they are.
   */
  @Override public void unbind(T target) {
    target.NickName = null;
    target.Phone = null;
    target.tvDefault = null;
    target.Address = null;
    target.EditAddress = null;
    target.imgCheck = null;
  }
}
