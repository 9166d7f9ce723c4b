/*
 * Binds the image view with id banner into the holder's ImgBanner field and nulls it on unbind.
 * Binding fails when the layout lacks that id, and the message names the field.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BannerAdapter$ViewHolder$$ViewBinder<T extends BannerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'ImgBanner'");
    target.ImgBanner = finder.castView(view, R.id.banner, "field 'ImgBanner'");
  }

  @Override public void unbind(T target) {
    target.ImgBanner = null;
  }
}
