/*
 * Binds the view with id text from the source into the holder's mText field, and clears that field
 * on unbind so the holder stops referencing the view.
 */
package com.nortator.smartapartment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ListBlackTextAdapter$ViewHolder$$ViewBinder<T extends ListBlackTextAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
  }
}
