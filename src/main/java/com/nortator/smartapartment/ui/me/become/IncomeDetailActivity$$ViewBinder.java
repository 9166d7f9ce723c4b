/*
 * Connects IncomeDetailActivity to its layout. bind looks up six required views by id, casts each
 * one to its field type and assigns it to the target, then routes taps on the back button to
 * LayoutClick. unbind nulls the same six fields.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollListView;

public class IncomeDetailActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.become.IncomeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when an id is missing from the layout, and castView fails
    // when the view's type does not match the field, so a layout change that drops or retypes one
    // of these views shows up here.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = (ImageView) finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = (TextView) finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.datetime, "field 'mDateTime'");
    target.mDateTime = (TextView) finder.castView(view, R.id.datetime, "field 'mDateTime'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.detail_list, "field 'mDetailList'");
    target.mDetailList = (NoScrollListView) finder.castView(view, R.id.detail_list, "field 'mDetailList'");
    // The back button is looked up only to hold a listener; it has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mNumber = null;
    target.mDateTime = null;
    target.mMoney = null;
    target.mDetailList = null;
  }
}
