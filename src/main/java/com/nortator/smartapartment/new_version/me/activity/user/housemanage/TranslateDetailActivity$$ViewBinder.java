/*
 * Connects TranslateDetailActivity to its layout for ButterKnife: bind finds the required
 * R.id.lv_transaction_detail view, casts it and stores it in the lv_translate_detail field, and
 * unbind sets that field back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class TranslateDetailActivity$$ViewBinder<T extends TranslateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_transaction_detail, "field 'lv_translate_detail'");
    target.lv_translate_detail = finder.castView(view, R.id.lv_transaction_detail, "field 'lv_translate_detail'");
  }

  @Override public void unbind(T target) {
    target.lv_translate_detail = null;
  }
}
