/*
 * Binds the four views of a house row into the matching holder fields: the logo image and the
 * money, title and content texts. Each view is looked up by id and must exist. Unbind sets all
 * four fields back to null, so the holder no longer refers to the row's views.
 */
package com.nortator.smartapartment.adapter.rental;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class MapHouseAdapter$ViewHolder$$ViewBinder<T extends MapHouseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
