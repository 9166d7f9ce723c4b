/*
 * Binds the ad screen's views into PropagandaActivity: bind requires the views with ids
 * propaganda_layout, imageView1 and txt_time in the source, casts each into its field and fails if
 * one is absent; unbind nulls all three fields.
 */
package com.nortator.smartapartment.boot.propaganda;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class PropagandaActivity$$ViewBinder<T extends PropagandaActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.PropagandaLayout = finder.castView((View) finder.findRequiredView(source, R.id.propaganda_layout, "field 'PropagandaLayout'"),
				R.id.propaganda_layout, "field 'PropagandaLayout'");
		target.imageView1 = finder.castView((View) finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'"),
				R.id.imageView1, "field 'imageView1'");
		target.txt_time = finder.castView((View) finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'"),
				R.id.txt_time, "field 'txt_time'");
	}

	@Override
	public void unbind(T target) {
		target.PropagandaLayout = null;
		target.imageView1 = null;
		target.txt_time = null;
	}
}
