/*
 * Binds the guide page row views to their holder: bind looks up the views with ids guide and
 * experience in the source view, fails if either is absent, and casts each into its field; unbind
 * clears both fields.
 */
package com.nortator.smartapartment.boot;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class GuideMapAdapter$ViewHolder$$ViewBinder<T extends GuideMapAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.imgGuide = finder.castView((View) finder.findRequiredView(source, R.id.guide, "field 'imgGuide'"),
				R.id.guide, "field 'imgGuide'");
		target.mExperience = finder.castView((View) finder.findRequiredView(source, R.id.experience, "field 'mExperience'"),
				R.id.experience, "field 'mExperience'");
	}

	@Override
	public void unbind(T target) {
		target.imgGuide = null;
		target.mExperience = null;
	}
}
