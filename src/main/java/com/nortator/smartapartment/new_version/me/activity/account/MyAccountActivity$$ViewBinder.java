/*
 * Binds and clears the single balance TextView of MyAccountActivity. bind fails with the field
 * name if txt_lose_money is not in the layout.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_lose_money, "field 'txt_lose_money'");
    target.txt_lose_money = finder.castView(view, R.id.txt_lose_money, "field 'txt_lose_money'");
  }

  @Override public void unbind(T target) {
    target.txt_lose_money = null;
  }
}
