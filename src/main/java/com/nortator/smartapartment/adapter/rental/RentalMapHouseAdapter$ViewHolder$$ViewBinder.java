/*
 * Fills and clears the four view fields of a RentalMapHouseAdapter.ViewHolder. bind looks up each
 * id in the given source view and casts the view to the field's type. unbind sets the same fields
 * back to null, so the holder no longer references the views.
 */
package com.nortator.smartapartment.adapter.rental;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class RentalMapHouseAdapter$ViewHolder$$ViewBinder<T extends com.nortator.smartapartment.adapter.rental.RentalMapHouseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted field name is used in
    // that error message, as it is in castView.
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mLogo = null;
    target.mMoney = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
