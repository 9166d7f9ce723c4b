/*
 * Wires the holder's mSecurity field to the TextView with id security in the given row view, and
 * sets the field back to null on unbind so no reference to the row remains.
 */
package com.nortator.smartapartment.adapter.me.security;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SecurityCenterAdapter$ViewHolder$$ViewBinder<T extends SecurityCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A row layout without this id fails here with the quoted field name.
    view = finder.findRequiredView(source, R.id.security, "field 'mSecurity'");
    target.mSecurity = finder.castView(view, R.id.security, "field 'mSecurity'");
  }

  @Override public void unbind(T target) {
    target.mSecurity = null;
  }
}
