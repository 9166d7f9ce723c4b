/*
 * Connects IntegralExchangeActivity to its layout. bind looks up six views by id, casts each to
 * its field's type and stores it in the activity's field. It then attaches click listeners to the
 * back view and the Expenses view, and both forward to LayoutClick. The activity's content view
 * must already be set, because every lookup goes through the source passed in. unbind clears the
 * six view fields but leaves the click listeners on their views.
 */
package com.nortator.smartapartment.ui.me.integral;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class IntegralExchangeActivity$$ViewBinder<T extends IntegralExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string if the id is absent, and
    // castView does the same if the view is not of the field's type, so the layout and the field
    // types must agree.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgmessage'");
    target.imgmessage = finder.castView(view, R.id.imgmessage, "field 'imgmessage'");
    view = finder.findRequiredView(source, R.id.et_input_money, "field 'mInputMoney'");
    target.mInputMoney = finder.castView(view, R.id.et_input_money, "field 'mInputMoney'");
    view = finder.findRequiredView(source, R.id.integral, "field 'mIntegral'");
    target.mIntegral = finder.castView(view, R.id.integral, "field 'mIntegral'");
    view = finder.findRequiredView(source, R.id.kindlyRemind, "field 'mKindlyRemind'");
    target.mKindlyRemind = finder.castView(view, R.id.kindlyRemind, "field 'mKindlyRemind'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // DebouncingOnClickListener collapses taps that come in quick succession, so a fast double tap
    // normally reaches LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.Expenses, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.title = null;
    target.imgmessage = null;
    target.mInputMoney = null;
    target.mIntegral = null;
    target.mKindlyRemind = null;
  }
}
