/*
 * Binds the picture browser's pager, position label and tip image from the source into
 * PictureBrowseActivity fields by id, and unbind nulls all three; none of these views gets a click
 * handler.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class PictureBrowseActivity$$ViewBinder<T extends PictureBrowseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_picture, "field 'BrowseView'");
    // castView checks the found view against the requested type, so a layout that uses another
    // widget for this id fails here rather than later.
    target.BrowseView = finder.<ViewPager>castView(view, R.id.goods_picture, "field 'BrowseView'");
    view = finder.findRequiredView(source, R.id.current, "field 'Current'");
    target.Current = finder.<TextView>castView(view, R.id.current, "field 'Current'");
    view = finder.findRequiredView(source, R.id.imgtip, "field 'imgTip'");
    target.imgTip = finder.<ImageView>castView(view, R.id.imgtip, "field 'imgTip'");
  }

  @Override
  public void unbind(T target) {
    target.BrowseView = null;
    target.Current = null;
    target.imgTip = null;
  }
}
