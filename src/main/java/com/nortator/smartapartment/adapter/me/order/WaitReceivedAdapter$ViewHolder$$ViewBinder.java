/*
 * Wires the six views of one row of the waiting-for-receipt order list into a
 * WaitReceivedAdapter.ViewHolder by resource id, and clears them again on unbind. bind looks each
 * view up with findRequiredView, which fails if the id is absent from the row layout, then casts
 * it to the field's declared type. unbind sets the same six fields to null so the holder keeps no
 * views.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CustomTextView;
import com.nortator.smartapartment.custom.HorizontalListView;

public class WaitReceivedAdapter$ViewHolder$$ViewBinder<T extends com.nortator.smartapartment.adapter.me.order.WaitReceivedAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id only names the field in the message raised when the lookup or
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agency, "field 'agency'");
    target.agency = finder.castView(view, R.id.agency, "field 'agency'");
    view = finder.findRequiredView(source, R.id.statustxt, "field 'statusTxt'");
    target.statusTxt = finder.castView(view, R.id.statustxt, "field 'statusTxt'");
    view = finder.findRequiredView(source, R.id.lv_waitRec, "field 'lv_waitRec'");
    target.lv_waitRec = finder.castView(view, R.id.lv_waitRec, "field 'lv_waitRec'");
    view = finder.findRequiredView(source, R.id.check_logistics, "field 'check_logistics'");
    target.check_logistics = finder.castView(view, R.id.check_logistics, "field 'check_logistics'");
    view = finder.findRequiredView(source, R.id.sure_received, "field 'sure_received'");
    target.sure_received = finder.castView(view, R.id.sure_received, "field 'sure_received'");
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
  }

  @Override public void unbind(T target) {
    target.agency = null;
    target.statusTxt = null;
    target.lv_waitRec = null;
    target.check_logistics = null;
    target.sure_received = null;
    target.all = null;
  }
}
