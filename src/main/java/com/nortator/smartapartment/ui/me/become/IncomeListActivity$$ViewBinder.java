/*
 * Wires IncomeListActivity's views and back button. bind looks up each view by resource id in the
 * given source, casts it to the type of the target field and assigns it, then sends clicks on the
 * back view to LayoutClick. unbind clears the same seven fields. bind must run before the activity
 * touches any of them.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class IncomeListActivity$$ViewBinder<T extends IncomeListActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is absent, so every one
		// of these views must exist in the inflated layout.
		view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
		target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
		view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
		target.mTotal = finder.castView(view, R.id.total, "field 'mTotal'");
		view = finder.findRequiredView(source, R.id.no_pay, "field 'mNoPay'");
		target.mNoPay = finder.castView(view, R.id.no_pay, "field 'mNoPay'");
		view = finder.findRequiredView(source, R.id.times, "field 'mTimes'");
		target.mTimes = finder.castView(view, R.id.times, "field 'mTimes'");
		view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
		target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
		view = finder.findRequiredView(source, R.id.income_list, "field 'mIncomeList'");
		target.mIncomeList = finder.castView(view, R.id.income_list, "field 'mIncomeList'");
		// The back view is looked up only to attach a listener and is never stored, which is why
		// unbind has nothing to clear for it; the debouncing listener drops repeat taps that come
		// before the previous one is handled.
		view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View v
				) {
					target.LayoutClick(v);
				}
			});
	}

	@Override
	public void unbind(T target) {
		// Only the field references are nulled; the click listener on the back view stays
		// attached.
		target.imgMessage = null;
		target.mTitle = null;
		target.mTotal = null;
		target.mNoPay = null;
		target.mTimes = null;
		target.mTip = null;
		target.mIncomeList = null;
	}
}
