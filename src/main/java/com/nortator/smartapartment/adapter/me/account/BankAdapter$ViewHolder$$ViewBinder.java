/*
 * Binds a bank-card row's name and type text views, its logo image and its selection marker into
 * the holder, and clears all four on unbind.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BankAdapter$ViewHolder$$ViewBinder<T extends BankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing, and castView assigns the
    // view to the field's declared type, TextView or ImageView.
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.bank_type, "field 'mBankType'");
    target.mBankType = finder.castView(view, R.id.bank_type, "field 'mBankType'");
    view = finder.findRequiredView(source, R.id.imgbank, "field 'mImgBank'");
    target.mImgBank = finder.castView(view, R.id.imgbank, "field 'mImgBank'");
    view = finder.findRequiredView(source, R.id.choose, "field 'mChoose'");
    target.mChoose = finder.castView(view, R.id.choose, "field 'mChoose'");
  }

  /**
   * Setting the fields to null releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mBankName = null;
    target.mBankType = null;
    target.mImgBank = null;
    target.mChoose = null;
  }
}
