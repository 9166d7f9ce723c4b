/*
 * Connects a RelieveAdapter.ViewHolder to its row. bind finds bank_name, bank_type and imgbank in
 * the source and casts them to the holder's TextView and ImageView fields, throwing through the
 * Finder and naming the field when one is missing. unbind releases all three by setting them to
 * null.
 */
package com.nortator.smartapartment.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class RelieveAdapter$ViewHolder$$ViewBinder<T extends RelieveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.bank_type, "field 'mBankType'");
    target.mBankType = finder.castView(view, R.id.bank_type, "field 'mBankType'");
    view = finder.findRequiredView(source, R.id.imgbank, "field 'mImgbank'");
    target.mImgbank = finder.castView(view, R.id.imgbank, "field 'mImgbank'");
  }

  @Override public void unbind(T target) {
    target.mBankName = null;
    target.mBankType = null;
    target.mImgbank = null;
  }
}
