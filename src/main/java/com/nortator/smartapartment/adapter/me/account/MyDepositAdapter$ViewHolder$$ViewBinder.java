/*
 * Attaches a MyDepositAdapter.ViewHolder to its row. bind finds the title, date and amount views
 * by id and stores them on the holder. unbind sets all three back to null so the holder drops its
 * view references.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class MyDepositAdapter$ViewHolder$$ViewBinder<T extends MyDepositAdapter.ViewHolder>
		implements
			ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.datetime, "field 'mDateTime'");
		target.mDateTime = finder.castView(view, R.id.datetime, "field 'mDateTime'");
		view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
		target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
	}

	@Override
	public void unbind(T target) {
		target.mTitle = null;
		target.mDateTime = null;
		target.mMoney = null;
	}

}
