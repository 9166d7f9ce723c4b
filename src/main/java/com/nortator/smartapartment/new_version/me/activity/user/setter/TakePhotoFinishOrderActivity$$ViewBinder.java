/*
 * Connects the photo activity's eight ImageView fields to views in its layout and clears them
 * again. Each view is looked up as required, cast to the field's type and stored; unbind drops
 * every reference.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class TakePhotoFinishOrderActivity$$ViewBinder<T extends TakePhotoFinishOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is first found by id and then cast and assigned. The string names the field for
   * lookup and cast failures. If any id is absent from source, the lookup fails before the
   * remaining fields are set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.three_cameras, "field 'three_cameras'");
    target.three_cameras = finder.castView(view, R.id.three_cameras, "field 'three_cameras'");
    view = finder.findRequiredView(source, R.id.three_image_house, "field 'three_image_house'");
    target.three_image_house = finder.castView(view, R.id.three_image_house, "field 'three_image_house'");
    view = finder.findRequiredView(source, R.id.fore_cameras, "field 'fore_cameras'");
    target.fore_cameras = finder.castView(view, R.id.fore_cameras, "field 'fore_cameras'");
    view = finder.findRequiredView(source, R.id.fore_image_house, "field 'fore_image_house'");
    target.fore_image_house = finder.castView(view, R.id.fore_image_house, "field 'fore_image_house'");
    view = finder.findRequiredView(source, R.id.first_cameras, "field 'first_camera'");
    // The first_camera field is filled from the first_cameras id, so the field name and the id
    // differ here.
    target.first_camera = finder.castView(view, R.id.first_cameras, "field 'first_camera'");
    view = finder.findRequiredView(source, R.id.first_image_house, "field 'first_image_house'");
    target.first_image_house = finder.castView(view, R.id.first_image_house, "field 'first_image_house'");
    view = finder.findRequiredView(source, R.id.cameras, "field 'camera'");
    target.camera = finder.castView(view, R.id.cameras, "field 'camera'");
    view = finder.findRequiredView(source, R.id.image_house, "field 'image_house'");
    target.image_house = finder.castView(view, R.id.image_house, "field 'image_house'");
  }

  /**
   * Sets all eight fields back to null so the target no longer holds the views. Fields set to null
   * by this method must not be used afterwards.
   */
  @Override public void unbind(T target) {
    target.three_cameras = null;
    target.three_image_house = null;
    target.fore_cameras = null;
    target.fore_image_house = null;
    target.first_camera = null;
    target.first_image_house = null;
    target.camera = null;
    target.image_house = null;
  }
}
