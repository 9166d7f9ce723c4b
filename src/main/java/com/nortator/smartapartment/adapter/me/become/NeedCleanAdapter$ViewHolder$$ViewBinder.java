/*
 * Fills the six view fields of a NeedCleanAdapter row holder, four TextViews and two ImageViews,
 * from a row view. bind finds each required id in source through the Finder and casts it to the
 * field's declared type. unbind sets all six back to null.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class NeedCleanAdapter$ViewHolder$$ViewBinder<T extends NeedCleanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.clean_status, "field 'mCleanStatus'");
    target.mCleanStatus = finder.castView(view, R.id.clean_status, "field 'mCleanStatus'");
    // castView yields ImageView here because mLogo and mApply are declared as ImageView in the
    // holder, while the ids above map to TextView fields.
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.apply, "field 'mApply'");
    target.mApply = finder.castView(view, R.id.apply, "field 'mApply'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mStatus = null;
    target.mAddress = null;
    target.mCleanStatus = null;
    target.mLogo = null;
    target.mApply = null;
  }
}
