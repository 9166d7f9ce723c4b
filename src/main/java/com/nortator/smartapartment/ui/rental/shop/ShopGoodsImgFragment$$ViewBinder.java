/*
 * Binds the fragment's web view and radio group to views found by ID in the inflated layout, and
 * on unbind sets both fields back to null so the fragment keeps no references to views from a
 * layout it no longer shows.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.ProgressWebView;

public class ShopGoodsImgFragment$$ViewBinder<T extends ShopGoodsImgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout has no such ID, so a missing
    // view is reported at bind time.
    view = finder.findRequiredView(source, R.id.web_img, "field 'web_Site'");
    target.web_Site = (ProgressWebView) finder.castView(view, R.id.web_img, "field 'web_Site'");
    view = finder.findRequiredView(source, R.id.img_layout, "field 'mImgLayout'");
    target.mImgLayout = (RadioGroup) finder.castView(view, R.id.img_layout, "field 'mImgLayout'");
  }

  @Override public void unbind(T target) {
    target.web_Site = null;
    target.mImgLayout = null;
  }
}
