/*
 * Connects an InvoiceHistoryAdapter.ViewHolder to its inflated row. bind resolves the type, date,
 * status and amount views by id and assigns them to the holder fields, and unbind sets the same
 * four fields back to null.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class InvoiceHistoryAdapter$ViewHolder$$ViewBinder<T extends InvoiceHistoryAdapter.ViewHolder>
		implements
			ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		// Each lookup is required, so a missing id stops binding with the quoted field name. The
		// holder's constructor reads mStatus only after this has run.
		view = finder.findRequiredView(source, R.id.type, "field 'mType'");
		target.mType = finder.castView(view, R.id.type, "field 'mType'");
		view = finder.findRequiredView(source, R.id.datetime, "field 'mDateTime'");
		target.mDateTime = finder.castView(view, R.id.datetime, "field 'mDateTime'");
		view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
		target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
		view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
		target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
	}

	@Override
	public void unbind(T target) {
		target.mType = null;
		target.mDateTime = null;
		target.mStatus = null;
		target.mMoney = null;
	}

}
