/*
 * Binds the pull-to-refresh list of RentalCashDetailActivity to lv_cash_detail and clears it on
 * unbind. bind fails with the field name if the id is missing from the layout.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class RentalCashDetailActivity$$ViewBinder<T extends RentalCashDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cash_detail, "field 'lv_cash_detail'");
    target.lv_cash_detail = finder.castView(view, R.id.lv_cash_detail, "field 'lv_cash_detail'");
  }

  @Override public void unbind(T target) {
    target.lv_cash_detail = null;
  }
}
