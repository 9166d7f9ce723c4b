/*
 * Wires the holder's mLogo field to the ImageView with id logo in the given row view and sets it
 * to null again on unbind.
 */
package com.nortator.smartapartment.adapter.me.share;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShareAdapter$ViewHolder$$ViewBinder<T extends ShareAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Lookup is required, so a row layout lacking this id fails here, naming the field.
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
  }

  @Override public void unbind(T target) {
    target.mLogo = null;
  }
}
