/*
 * Binds the five text views of an integral detail child row into a ChildViewHolder: bind finds
 * each id in the source view and casts it into its field, and unbind clears the same five fields.
 * The holder's constructor reaches it through ButterKnife.bind.
 */
package com.nortator.smartapartment.adapter.me.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class IntegralDetailedAdapter$ChildViewHolder$$ViewBinder<T extends IntegralDetailedAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integralDay, "field 'integralDay'");
    target.integralDay = finder.castView(view, R.id.integralDay, "field 'integralDay'");
    view = finder.findRequiredView(source, R.id.integralHours, "field 'integralHours'");
    target.integralHours = finder.castView(view, R.id.integralHours, "field 'integralHours'");
    // The id expenses fills mExpenses and money fills mMoney; a missing id or a view of the wrong
    // type fails at this lookup, with the field named in the error.
    view = finder.findRequiredView(source, R.id.expenses, "field 'mExpenses'");
    target.mExpenses = finder.castView(view, R.id.expenses, "field 'mExpenses'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
    target.mDetail = finder.castView(view, R.id.detail, "field 'mDetail'");
  }

  @Override public void unbind(T target) {
    target.integralDay = null;
    target.integralHours = null;
    target.mExpenses = null;
    target.mMoney = null;
    target.mDetail = null;
  }
}
