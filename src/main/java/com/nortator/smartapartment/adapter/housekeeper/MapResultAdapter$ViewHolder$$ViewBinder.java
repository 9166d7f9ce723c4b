/*
 * Hooks a map search row's address TextView into MapResultAdapter.ViewHolder through ButterKnife's
 * Finder. The lookup fails if the id is absent, and unbind releases the reference.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class MapResultAdapter$ViewHolder$$ViewBinder<T extends MapResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
  }

  @Override public void unbind(T target) {
    target.mAddress = null;
  }
}
