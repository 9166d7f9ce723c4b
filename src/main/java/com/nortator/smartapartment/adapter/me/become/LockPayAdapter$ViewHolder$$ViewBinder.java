/*
 * Assigns the four TextView fields of a LockPayAdapter row holder from a row view and resets them.
 * bind finds each required id in source through the Finder and casts it to the field's type.
 * unbind nulls the same four fields, so the holder stops referencing the row's views.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LockPayAdapter$ViewHolder$$ViewBinder<T extends LockPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.effective_time, "field 'mEffectiveTime'");
    target.mEffectiveTime = finder.castView(view, R.id.effective_time, "field 'mEffectiveTime'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.datetime, "field 'mDateTime'");
    target.mDateTime = finder.castView(view, R.id.datetime, "field 'mDateTime'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mEffectiveTime = null;
    target.mMoney = null;
    target.mDateTime = null;
  }
}
