/*
 * Binds the picture and delete views of a picture cell to ModelPicAdapter.ViewHolder. The picture
 * is cast to RoundAngleImageView and the delete view to ImageView. Both are required, so a layout
 * without either id fails, and unbind clears both references.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.RoundAngleImageView;

public class ModelPicAdapter$ViewHolder$$ViewBinder<T extends ModelPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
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
