/*
 * Fills a log row's ViewHolder with the time and title text views found inside one inflated row
 * view, and clears them on unbind. Here source is the row view passed to the ViewHolder
 * constructor.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class HouseUnlockLogActivity$HouseLockLogAdapter$ViewHolder$$ViewBinder<T extends HouseUnlockLogActivity.HouseLockLogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mTime = null;
    target.mTitle = null;
  }
}
