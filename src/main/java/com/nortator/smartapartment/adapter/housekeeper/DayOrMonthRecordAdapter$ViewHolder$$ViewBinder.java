/*
 * Binds the record ViewHolder's title and content text fields to the views with ids title and
 * content, and nulls them on unbind.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

// Generated code from Butter Knife. Do not modify!
public class DayOrMonthRecordAdapter$ViewHolder$$ViewBinder<T extends DayOrMonthRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws with the field's name if either view is missing or cannot be cast to its field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
  }
}
