package com.nortator.smartapartment.adapter.me.become;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * Fills the holder's eight views by id and clears them on unbind.
 */
public class CleanOrderAdapter$ViewHolder$$ViewBinder<T extends CleanOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required. findRequiredView throws when the layout lacks an id, and castView
    // throws when a view's type differs from its field's, so logo must be an ImageView and the
    // other seven TextViews; status here is a TextView, unlike in the grid holder.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.room, "field 'mRoom'");
    target.mRoom = finder.castView(view, R.id.room, "field 'mRoom'");
    view = finder.findRequiredView(source, R.id.starttime, "field 'mStartTime'");
    target.mStartTime = finder.castView(view, R.id.starttime, "field 'mStartTime'");
    view = finder.findRequiredView(source, R.id.endtime, "field 'mEndTime'");
    target.mEndTime = finder.castView(view, R.id.endtime, "field 'mEndTime'");
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.rob, "field 'mRob'");
    target.mRob = finder.castView(view, R.id.rob, "field 'mRob'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views so they can be released.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mRoom = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mType = null;
    target.mRob = null;
    target.mStatus = null;
    target.mLogo = null;
  }
}
