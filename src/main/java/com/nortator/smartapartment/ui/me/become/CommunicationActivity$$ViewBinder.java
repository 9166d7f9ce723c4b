/*
 * Connects CommunicationActivity's views and clicks to its inflated layout. bind looks up each
 * required view by resource id and casts it into the matching field of the target. It sends every
 * click it attaches to the activity's single LayoutClick method. bind must run after the layout is
 * set, because findRequiredView throws when an id is missing. unbind clears the same nine view
 * fields.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class CommunicationActivity$$ViewBinder<T extends CommunicationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.datetime, "field 'mDateTime'");
    target.mDateTime = finder.castView(view, R.id.datetime, "field 'mDateTime'");
    view = finder.findRequiredView(source, R.id.effective, "field 'mEffective'");
    target.mEffective = finder.castView(view, R.id.effective, "field 'mEffective'");
    // The year view serves as both a field and a click target, so its description names both uses
    // for any missing-view error message.
    view = finder.findRequiredView(source, R.id.year, "field 'mYear' and method 'LayoutClick'");
    target.mYear = finder.castView(view, R.id.year, "field 'mYear'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its reset runs on the
    // next main-thread loop, so a fast double tap reaches LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.year_layout, "field 'mYearLayout'");
    target.mYearLayout = finder.castView(view, R.id.year_layout, "field 'mYearLayout'");
    view = finder.findRequiredView(source, R.id.year_list, "field 'mYearList'");
    target.mYearList = finder.castView(view, R.id.year_list, "field 'mYearList'");
    view = finder.findRequiredView(source, R.id.txt_lock_id, "field 'txt_lock_id'");
    target.txt_lock_id = finder.castView(view, R.id.txt_lock_id, "field 'txt_lock_id'");
    view = finder.findRequiredView(source, R.id.txt_card_id, "field 'txt_card_id'");
    target.txt_card_id = finder.castView(view, R.id.txt_card_id, "field 'txt_card_id'");
    view = finder.findRequiredView(source, R.id.txt_card_datetime, "field 'txt_card_datetime'");
    target.txt_card_datetime = finder.castView(view, R.id.txt_card_datetime, "field 'txt_card_datetime'");
    // imgback, year_shadow_layout and sure get no field, only a listener; LayoutClick tells them
    // apart from the year view by view id.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.year_shadow_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners attached in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mDateTime = null;
    target.mEffective = null;
    target.mYear = null;
    target.mYearLayout = null;
    target.mYearList = null;
    target.txt_lock_id = null;
    target.txt_card_id = null;
    target.txt_card_datetime = null;
  }
}
