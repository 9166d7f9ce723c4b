/*
 * Binds the address-editing screen's layout views into the activity's fields and attaches its
 * click handlers. bind looks up each required view by id in source, casts it into the matching
 * field of target, and gives five views a debouncing click listener. All five listeners forward to
 * the same LayoutClick method, which then tells them apart by view id. unbind clears the seven
 * field references that bind set.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class EditAddressActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.rental
		.shop.EditAddressActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the field, so the finder can say which binding failed if
		// the id is not in source.
		target.imgMessage = finder.castView((View) finder.findRequiredView(source, R.id
				.imgmessage, "field 'imgMessage'"), R.id.imgmessage,
				"field 'imgMessage'");
		target.Title = finder.castView((View) finder.findRequiredView(source, R.id.title,
				"field 'Title'"), R.id.title, "field 'Title'");
		target.EditConsignee = finder.castView((View) finder.findRequiredView(source,
				R.id.consignee, "field 'EditConsignee'"), R.id.consignee, "field 'EditConsignee'");
		target.EditContact = finder.castView((View) finder.findRequiredView(source, R.id
				.contact_ways, "field 'EditContact'"), R.id.contact_ways,
				"field 'EditContact'");
		target.tvArea = finder.castView((View) finder.findRequiredView(source, R.id
				.tvarea, "field 'tvArea'"), R.id.tvarea, "field 'tvArea'");
		target.EditAddress = finder.castView((View) finder.findRequiredView(source,
				R.id.edit_address, "field 'EditAddress'"), R.id.edit_address, "field 'EditAddress'");
		// A single lookup serves two purposes: the view is stored in imgDefault and also receives
		// a click listener.
		view = finder.findRequiredView(source, R.id.imgdefault, "field 'imgDefault' and method 'LayoutClick'");
		target.imgDefault = finder.castView(view, R.id.imgdefault, "field 'imgDefault'");
		// The debouncing listener drops repeated clicks that arrive in quick succession, so one
		// tap sends at most one LayoutClick.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.LayoutClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.LayoutClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.contact, "method 'LayoutClick'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.LayoutClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.area_layout, "method 'LayoutClick'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.LayoutClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.use_address, "method 'LayoutClick'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.LayoutClick(p0);
			}
		});
	}

	/**
	 * Only the field references are cleared here; the click listeners set in bind stay on their
	 * views.
	 */
	@Override public void unbind(T target) {
		target.imgMessage = null;
		target.Title = null;
		target.EditConsignee = null;
		target.EditContact = null;
		target.tvArea = null;
		target.EditAddress = null;
		target.imgDefault = null;
	}
}
