/*
 * Fills the authorized-user row holder with its phone text, delete control and end-time text by
 * id, and sets all three back to null on unbind. A missing id fails binding, and the message names
 * the field.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class AuthorizeUserAdapter$ViewHolder$$ViewBinder<T extends AuthorizeUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    // mDelete is declared as CustomTextView, so the view found under delete must be of that type
    // for the cast to succeed.
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view = finder.findRequiredView(source, R.id.txt_end_time, "field 'txt_end_time'");
    target.txt_end_time = finder.castView(view, R.id.txt_end_time, "field 'txt_end_time'");
  }

  @Override public void unbind(T target) {
    target.mPhone = null;
    target.mDelete = null;
    target.txt_end_time = null;
  }
}
