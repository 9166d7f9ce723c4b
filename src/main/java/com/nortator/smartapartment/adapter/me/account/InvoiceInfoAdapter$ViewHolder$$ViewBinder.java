/*
 * Binds an InvoiceInfoAdapter.ViewHolder. bind looks up the title label and the content field in
 * the row and stores them on the holder, and unbind nulls both fields so the holder no longer
 * references the row's views.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class InvoiceInfoAdapter$ViewHolder$$ViewBinder<T extends InvoiceInfoAdapter.ViewHolder>
		implements
			ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
		view = finder
				.findRequiredView(source, R.id.content, "field 'mContent'");
		target.mContent = finder.castView(view, R.id.content,
				"field 'mContent'");
	}

	@Override
	public void unbind(T target) {
		target.mTitle = null;
		target.mContent = null;
	}

}
