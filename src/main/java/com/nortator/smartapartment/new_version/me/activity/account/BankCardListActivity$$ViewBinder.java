/*
 * Connects BankCardListActivity's annotated members. bind looks up the required bank_list view and
 * reads the red color and the value_13_80 pixel size from resources. unbind clears only the list
 * reference.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BankCardListActivity$$ViewBinder<T extends BankCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_list, "field 'bank_list'");
    target.bank_list = finder.castView(view, R.id.bank_list, "field 'bank_list'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // DeleteColor and width are read by the swipe menu creator, so they have to be set before any
    // row's menu is built.
    target.DeleteColor = res.getColor(R.color.red);
    target.width = res.getDimensionPixelSize(R.dimen.value_13_80);
  }

  @Override public void unbind(T target) {
    target.bank_list = null;
  }
}
