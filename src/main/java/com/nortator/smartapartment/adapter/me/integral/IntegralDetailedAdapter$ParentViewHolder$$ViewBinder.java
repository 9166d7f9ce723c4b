/*
 * Binds the month label and the arrow image of a group row into a ParentViewHolder on bind and
 * clears both on unbind; a missing id throws with the field's name.
 */
package com.nortator.smartapartment.adapter.me.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class IntegralDetailedAdapter$ParentViewHolder$$ViewBinder<T extends IntegralDetailedAdapter.ParentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.months, "field 'mMonths'");
    target.mMonths = finder.castView(view, R.id.months, "field 'mMonths'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'mArrow'");
    target.mArrow = finder.castView(view, R.id.arrow, "field 'mArrow'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row views.
   */
  @Override public void unbind(T target) {
    target.mMonths = null;
    target.mArrow = null;
  }
}
