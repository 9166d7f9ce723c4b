/*
 * Looks up the CheckBox with id name inside a row view and stores it in the holder's mName,
 * failing if that view is absent; unbind sets the field back to null.
 */
package com.nortator.smartapartment.adapter.rental;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class HouseEquipmentsAdapter$ViewHolder$$ViewBinder<T extends HouseEquipmentsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
  }
}
