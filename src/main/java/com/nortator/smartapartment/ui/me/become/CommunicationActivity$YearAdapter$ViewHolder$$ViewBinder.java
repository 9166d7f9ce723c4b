/*
 * Binds the title TextView of one year-list row into its ViewHolder by resource id, and unbind
 * clears that field again.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class CommunicationActivity$YearAdapter$ViewHolder$$ViewBinder<T extends CommunicationActivity.YearAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
  }
}
