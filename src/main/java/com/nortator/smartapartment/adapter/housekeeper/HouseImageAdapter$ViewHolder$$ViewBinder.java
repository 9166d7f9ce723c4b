/*
 * Binds the house-image ViewHolder's picture and delete-icon fields to the views with ids pic and
 * delete, and nulls them on unbind.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

// Generated code from Butter Knife. Do not modify!
public class HouseImageAdapter$ViewHolder$$ViewBinder<T extends HouseImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws with the field's name if either view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'mPic'");
    target.mPic = finder.castView(view, R.id.pic, "field 'mPic'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
  }

  @Override public void unbind(T target) {
    target.mPic = null;
    target.mDelete = null;
  }
}
