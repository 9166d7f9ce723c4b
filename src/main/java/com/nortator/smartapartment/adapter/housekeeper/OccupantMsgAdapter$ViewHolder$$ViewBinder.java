/*
 * Connects an occupant row's name, card number and entry count TextViews to
 * OccupantMsgAdapter.ViewHolder through ButterKnife's Finder. All three are required, so a row
 * layout missing tv_name, tv_card_id or tv_entry_times fails at bind time. Unbind nulls each
 * field.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class OccupantMsgAdapter$ViewHolder$$ViewBinder<T extends OccupantMsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_card_id, "field 'tvCardId'");
    target.tvCardId = finder.castView(view, R.id.tv_card_id, "field 'tvCardId'");
    view = finder.findRequiredView(source, R.id.tv_entry_times, "field 'tvEntryTimes'");
    target.tvEntryTimes = finder.castView(view, R.id.tv_entry_times, "field 'tvEntryTimes'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCardId = null;
    target.tvEntryTimes = null;
  }
}
