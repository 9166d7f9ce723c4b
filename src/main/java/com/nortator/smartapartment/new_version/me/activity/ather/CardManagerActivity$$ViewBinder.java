/*
 * Connects the card screen's three name labels and its delete row to their views. bind looks each
 * one up by id in the given source, casts it to its field type and stores it on the activity, and
 * unbind sets the same four fields back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class CardManagerActivity$$ViewBinder<T extends CardManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout, so each of these bindings is mandatory.
    view = finder.findRequiredView(source, R.id.txt_name1, "field 'txt_name1'");
    target.txt_name1 = (TextView) finder.castView(view, R.id.txt_name1, "field 'txt_name1'");
    view = finder.findRequiredView(source, R.id.txt_name2, "field 'txt_name2'");
    target.txt_name2 = (TextView) finder.castView(view, R.id.txt_name2, "field 'txt_name2'");
    view = finder.findRequiredView(source, R.id.txt_name3, "field 'txt_name3'");
    target.txt_name3 = (TextView) finder.castView(view, R.id.txt_name3, "field 'txt_name3'");
    view = finder.findRequiredView(source, R.id.rl_delete_card, "field 'rl_delete_card'");
    target.rl_delete_card = (RelativeLayout) finder.castView(view, R.id.rl_delete_card, "field 'rl_delete_card'");
  }

  @Override public void unbind(T target) {
    target.txt_name1 = null;
    target.txt_name2 = null;
    target.txt_name3 = null;
    target.rl_delete_card = null;
  }
}
