/*
 * Wires a RobCleanOrderAdapter.ViewHolder to the widgets of one inflated row: bind looks up eight
 * views by id inside the source view and stores each in the matching holder field, and unbind sets
 * all eight back to null. ButterKnife.bind in the holder's constructor reaches this class by its
 * name, so bind runs once for each newly inflated row.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class RobCleanOrderAdapter$ViewHolder$$ViewBinder<T extends RobCleanOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the row layout and names the field in its
    // message; castView then casts to the field's declared type, so a layout widget of the wrong
    // kind fails here.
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
