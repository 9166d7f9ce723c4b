/*
 * Binds LockResultActivity's three fields and sends clicks on both the back view and the binding
 * button to the one LayoutClick method, which tells them apart by view id. unbind clears the
 * fields but leaves both listeners attached.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class LockResultActivity$$ViewBinder<T extends LockResultActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
		target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
		view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.lock_code, "field 'mLockCode'");
		target.mLockCode = finder.castView(view, R.id.lock_code, "field 'mLockCode'");
		// Neither clickable view is stored on the target; each gets its own debouncing listener,
		// which passes the clicked view through.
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
		view = finder.findRequiredView(source, R.id.binding, "method 'LayoutClick'");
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
		target.imgMessage = null;
		target.mTitle = null;
		target.mLockCode = null;
	}
}
