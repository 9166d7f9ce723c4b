/*
 * Fills the withdrawal result screen's six view fields from its layout, including the rtContent
 * text view, which is stored in mtitle_goods_count. This binder attaches no click listener; the
 * activity sets its own on rtContent. Each findRequiredView throws if its id is missing, naming
 * the field in the message. unbind clears all six fields.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class TurnOutResultActivity$$ViewBinder<T extends TurnOutResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    // imgback is kept in a field here so the activity can hide it.
    view = finder.findRequiredView(source, R.id.imgback, "field 'imgback'");
    target.imgback = finder.castView(view, R.id.imgback, "field 'imgback'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.turn_out_time, "field 'turn_out_time'");
    target.turn_out_time = finder.castView(view, R.id.turn_out_time, "field 'turn_out_time'");
    view = finder.findRequiredView(source, R.id.to_account_time, "field 'to_account_time'");
    target.to_account_time = finder.castView(view, R.id.to_account_time, "field 'to_account_time'");
    // The view id and the field name differ; the activity uses this view as its complete button.
    view = finder.findRequiredView(source, R.id.rtContent, "field 'mtitle_goods_count'");
    target.mtitle_goods_count = finder.castView(view, R.id.rtContent, "field 'mtitle_goods_count'");
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.imgback = null;
    target.mTitle = null;
    target.turn_out_time = null;
    target.to_account_time = null;
    target.mtitle_goods_count = null;
  }
}
