/*
 * Stores the row view's title TextView in a fault-cause row holder's mTitle, throwing if the row
 * layout lacks that id, and clears it on unbind.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SubmitFaultActivity$FaultCauseAdapter$ViewHolder$$ViewBinder<T extends com.nortator.smartapartment.ui.me.become.SubmitFaultActivity.FaultCauseAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView converts the view to TextView, the type of the holder's field.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
  }
}
