/*
 * Binds a withdrawal-bank row's name and number text views, its bank image and its choice marker
 * into the holder, and clears them on unbind.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BankReachAdapter$ViewHolder$$ViewBinder<T extends BankReachAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id, so the row
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.bank_number, "field 'mBankNumber'");
    target.mBankNumber = finder.castView(view, R.id.bank_number, "field 'mBankNumber'");
    view = finder.findRequiredView(source, R.id.image_bank, "field 'mImage_Bank'");
    target.mImage_Bank = finder.castView(view, R.id.image_bank, "field 'mImage_Bank'");
    view = finder.findRequiredView(source, R.id.choose, "field 'choose'");
    target.choose = finder.castView(view, R.id.choose, "field 'choose'");
  }

  /**
   * Setting each field to null releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mBankName = null;
    target.mBankNumber = null;
    target.mImage_Bank = null;
    target.choose = null;
  }
}
