/*
 * Fills and clears the single item_grida_image field of a GridAdapter.ViewHolder. bind looks up
 * the required id in the row and casts it to ImageView, throwing through the Finder if it is
 * missing. unbind sets the field to null.
 */
package com.nortator.smartapartment.adapter.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class GridAdapter$ViewHolder$$ViewBinder<T extends GridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_grida_image, "field 'item_grida_image'");
    target.item_grida_image = finder.castView(view, R.id.item_grida_image, "field 'item_grida_image'");
  }

  @Override public void unbind(T target) {
    target.item_grida_image = null;
  }
}
