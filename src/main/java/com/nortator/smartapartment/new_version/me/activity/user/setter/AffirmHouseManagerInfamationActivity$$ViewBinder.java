/*
 * Copies the four views that AffirmHouseManagerInfamationActivity uses out of its layout into the
 * activity's fields, and clears them again. The activity's ButterKnife.bind(this) call, made after
 * setContentView, runs bind.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * 类<code>AffirmHouseManagerInfamationActivity</code>的view绑定器
 * 
 * @see AffirmHouseManagerInfamationActivity
 * 
 */
public class AffirmHouseManagerInfamationActivity$$ViewBinder<T extends AffirmHouseManagerInfamationActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup is required, so a layout that lacks one of these ids fails here. The quoted
	 * field text only names the field in that failure message.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.txt_house_manager_name = finder.castView(finder.findRequiredView(source, R.id.txt_house_manager_name, "field 'txt_house_manager_name'"),
				R.id.txt_house_manager_name, "field 'txt_house_manager_name'");
		target.txt_card_num = finder.castView(finder.findRequiredView(source, R.id.txt_card_num, "field 'txt_card_num'"), R.id.txt_card_num,
				"field 'txt_card_num'");
		target.camera = finder.castView(finder.findRequiredView(source, R.id.camera, "field 'camera'"), R.id.camera, "field 'camera'");
		target.image_house = finder.castView(finder.findRequiredView(source, R.id.image_house, "field 'image_house'"), R.id.image_house,
				"field 'image_house'");
	}

	@Override
	public void unbind(T target) {
		target.txt_house_manager_name = null;
		target.txt_card_num = null;
		target.camera = null;
		target.image_house = null;
	}

}
