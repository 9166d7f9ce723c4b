/*
 * Links an InvoiceListAdapter.ViewHolder to its row. bind finds the order number, date, amount and
 * selection checkbox by id, casts each to its field's type and stores it. unbind clears all four
 * fields.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class InvoiceListAdapter$ViewHolder$$ViewBinder<T extends InvoiceListAdapter.ViewHolder>
		implements
			ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
		target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
		view = finder.findRequiredView(source, R.id.datetime, "field 'mDateTime'");
		target.mDateTime = finder.castView(view, R.id.datetime, "field 'mDateTime'");
		view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
		target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
		// mChoose is cast to CheckBox, so R.id.choose must be a CheckBox in the layout. castView
		// reports a mismatch using the quoted field name.
		view = finder.findRequiredView(source, R.id.choose, "field 'mChoose'");
		target.mChoose = finder.castView(view, R.id.choose, "field 'mChoose'");
	}

	@Override
	public void unbind(T target) {
		target.mNumber = null;
		target.mDateTime = null;
		target.mMoney = null;
		target.mChoose = null;
	}

}
