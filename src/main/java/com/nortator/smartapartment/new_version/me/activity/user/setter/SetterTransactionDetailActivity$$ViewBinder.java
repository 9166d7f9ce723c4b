/*
 * Binds the transaction-detail screen's pull-to-refresh list from its layout id to the activity
 * field, and clears that field on unbind. The id and the field carry different names, so a rename
 * of either must be matched here.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class SetterTransactionDetailActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.setter.SetterTransactionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_transaction_detail, "field 'lv_translate_detail'");
    target.lv_translate_detail = finder.castView(view, R.id.lv_transaction_detail, "field 'lv_translate_detail'");
  }

  @Override public void unbind(T target) {
    target.lv_translate_detail = null;
  }
}
