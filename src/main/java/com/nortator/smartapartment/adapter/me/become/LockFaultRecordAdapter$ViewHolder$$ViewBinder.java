/*
 * Fills the three TextView fields of a LockFaultRecordAdapter row holder from a row view and
 * clears them again: bind looks up each id in source through the Finder and casts it to the
 * field's type, and unbind nulls the same fields.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LockFaultRecordAdapter$ViewHolder$$ViewBinder<T extends LockFaultRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views once they are no longer
   * bound.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTime = null;
    target.mContent = null;
  }
}
