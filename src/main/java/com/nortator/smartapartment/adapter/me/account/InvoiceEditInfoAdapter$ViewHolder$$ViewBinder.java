/*
 * Wires an InvoiceEditInfoAdapter.ViewHolder to its row. bind looks up the title and content views
 * in the source and stores them in the holder fields, and unbind clears both fields again.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class InvoiceEditInfoAdapter$ViewHolder$$ViewBinder<T extends InvoiceEditInfoAdapter.ViewHolder>
		implements
			ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		// findRequiredView fails, naming the quoted field, if the row has no view with this id, so
		// the layout must contain both R.id.title and R.id.content.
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
