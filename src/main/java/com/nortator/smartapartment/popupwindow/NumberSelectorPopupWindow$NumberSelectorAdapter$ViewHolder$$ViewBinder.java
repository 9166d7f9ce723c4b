/*
 * Binds the row holder of NumberSelectorPopupWindow. bind looks up the view with id address, casts
 * it to TextView and stores it in mAddress, and unbind sets that field back to null.
 */
package com.nortator.smartapartment.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class NumberSelectorPopupWindow$NumberSelectorAdapter$ViewHolder$$ViewBinder<T extends NumberSelectorPopupWindow.NumberSelectorAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.mAddress = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address,
				"field 'mAddress'");
	}

	@Override
	public void unbind(T target) {
		target.mAddress = null;
	}
	
}
