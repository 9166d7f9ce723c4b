/*
 * Binds DealDataFragment's lv_deal_data field to the view of the same id when bind is called, and
 * clears the field on unbind.
 */
package com.nortator.smartapartment.new_version.me.fragment.lock_data;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class DealDataFragment$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.fragment.lock_data.DealDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // lv_deal_data
    view = finder.findRequiredView(source, R.id.lv_deal_data, "field 'lv_deal_data'");
    target.lv_deal_data = finder.castView(view, R.id.lv_deal_data, "field 'lv_deal_data'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment's lv_deal_data is null again.
    target.lv_deal_data = null;
  }
}
