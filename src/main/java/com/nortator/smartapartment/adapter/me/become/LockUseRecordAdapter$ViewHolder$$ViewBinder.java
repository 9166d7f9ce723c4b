/*
 * Sets the title and time TextView fields of a LockUseRecordAdapter row holder from a row view by
 * finding and casting each required id through the Finder; unbind nulls both fields again.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LockUseRecordAdapter$ViewHolder$$ViewBinder<T extends LockUseRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTime = null;
  }
}
