/*
 * Binds a landlord-function tile's title and content TextViews and its logo and status ImageViews
 * to the ViewHolder, then nulls them on unbind. findRequiredView requires all four ids in the grid
 * item layout.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LandlordFunctionAdapter$ViewHolder$$ViewBinder<T extends LandlordFunctionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView uses the target field's type. Here status binds to an ImageView, where the
    // house-manager row binds it to a TextView.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
  }

  /**
   * The fields are cleared so the holder no longer references the tile views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mLogo = null;
    target.mStatus = null;
  }
}
