/*
 * Fills BecomeSetterActivity's grid, reason and submit-button fields from its layout and clears
 * them on unbind. The activity binds right after setContentView, before iniView sets up the grid.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * 类<code>BecomeSetterActivity</code>的view绑定器
 * 
 * @see BecomeSetterActivity
 * 
 */
public class BecomeSetterActivity$$ViewBinder<T extends BecomeSetterActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * A missing id fails the bind, and the quoted text names the field in that error.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.mLandlordGrid = finder.castView(finder.findRequiredView(source, R.id.landlord_grid, "field 'mLandlordGrid'"), R.id.landlord_grid,
				"field 'mLandlordGrid'");
		target.txt_liyou = finder.castView(finder.findRequiredView(source, R.id.txt_liyou, "field 'txt_liyou'"), R.id.txt_liyou, "field 'txt_liyou'");
		target.submit = finder.castView(finder.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'");
	}

	@Override
	public void unbind(T target) {
		target.mLandlordGrid = null;
		target.txt_liyou = null;
		target.submit = null;
	}

}
