/*
 * Fills the logo, title and content fields of a RentalMessageAdapter.ViewHolder by looking up each
 * id in the source view and casting the view to the field's type. unbind sets all three fields
 * back to null to drop the references.
 */
package com.nortator.smartapartment.adapter.rental;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class RentalMessageAdapter$ViewHolder$$ViewBinder<T extends com.nortator.smartapartment.adapter.rental.RentalMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mLogo = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
