/*
 * Binds the six views of one house-manager row to the matching ViewHolder fields, and clears them
 * again. bind looks up each id in the source view, casts the view to the field's declared type and
 * stores it. unbind nulls the same six fields.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class HouseManagerAdapter$ViewHolder$$ViewBinder<T extends HouseManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with the quoted field description if the id is not in the source. So
    // the inflated row layout must contain logo, title, money, number, status and type.
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
  }

  @Override public void unbind(T target) {
    // Nulling each field lets the holder drop its references to the row views once unbind runs.
    target.mLogo = null;
    target.mTitle = null;
    target.mMoney = null;
    target.mNumber = null;
    target.mStatus = null;
    target.mType = null;
  }
}
