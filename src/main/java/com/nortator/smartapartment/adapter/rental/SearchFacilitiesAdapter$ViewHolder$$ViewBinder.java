/*
 * Binds the single CheckBox field of a SearchFacilitiesAdapter.ViewHolder by finding the choose id
 * in the source view and casting it. unbind sets the field back to null.
 */
package com.nortator.smartapartment.adapter.rental;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SearchFacilitiesAdapter$ViewHolder$$ViewBinder<T extends com.nortator.smartapartment.adapter.rental.SearchFacilitiesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose, "field 'mChoose'");
    target.mChoose = finder.<CheckBox>castView(view, R.id.choose, "field 'mChoose'");
  }

  @Override public void unbind(T target) {
    target.mChoose = null;
  }
}
