/*
 * ButterKnife binder for the smart lock application screen: bind looks up the four door material
 * check boxes, two camera icons, three size fields, the hook radio group, two picked-image views
 * and the lock code label, storing each in the matching field of the target; unbind sets every one
 * of those fields back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ApplySmartLockActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.housemanage.ApplySmartLockActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * Each view is fetched with findRequiredView, which fails with the given description if the
     * layout lacks that id, then cast with castView, which fails the same way if the view is not
     * of the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused for every lookup; each result is stored in the target
        // before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.cb_one, "field 'cb_one'");
        target.cb_one = (CheckBox) finder.castView(view, R.id.cb_one, "field 'cb_one'");
        view = finder.findRequiredView(source, R.id.cb_two, "field 'cb_two'");
        target.cb_two = (CheckBox) finder.castView(view, R.id.cb_two, "field 'cb_two'");
        view = finder.findRequiredView(source, R.id.cb_three, "field 'cb_three'");
        target.cb_three = (CheckBox) finder.castView(view, R.id.cb_three, "field 'cb_three'");
        view = finder.findRequiredView(source, R.id.cb_fore, "field 'cb_fore'");
        target.cb_fore = (CheckBox) finder.castView(view, R.id.cb_fore, "field 'cb_fore'");
        view = finder.findRequiredView(source, R.id.first_camera, "field 'first_camera'");
        target.first_camera = (ImageView) finder.castView(view, R.id.first_camera, "field 'first_camera'");
        view = finder.findRequiredView(source, R.id.camera, "field 'camera'");
        target.camera = (ImageView) finder.castView(view, R.id.camera, "field 'camera'");
        view = finder.findRequiredView(source, R.id.ed_first, "field 'ed_first'");
        target.ed_first = (EditText) finder.castView(view, R.id.ed_first, "field 'ed_first'");
        view = finder.findRequiredView(source, R.id.ed_second, "field 'ed_second'");
        target.ed_second = (EditText) finder.castView(view, R.id.ed_second, "field 'ed_second'");
        view = finder.findRequiredView(source, R.id.ed_three, "field 'ed_three'");
        target.ed_three = (EditText) finder.castView(view, R.id.ed_three, "field 'ed_three'");
        view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
        target.rg_layout = (RadioGroup) finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
        view = finder.findRequiredView(source, R.id.first_image_house, "field 'first_image_house'");
        target.first_image_house = (ImageView) finder.castView(view, R.id.first_image_house, "field 'first_image_house'");
        view = finder.findRequiredView(source, R.id.image_house, "field 'image_house'");
        target.image_house = (ImageView) finder.castView(view, R.id.image_house, "field 'image_house'");

        // The lock code label is bound like the others; the activity later writes the code
        // returned by the lock type picker into it.
        view = finder.findRequiredView(source,R.id.txt_lock_code,"field 'txt_lock_code'");
        target.txt_lock_code = (TextView) finder.castView(view,R.id.txt_lock_code,"field 'txt_lock_code'");
    }

    @Override
    public void unbind(T target) {
        target.cb_one = null;
        target.cb_two = null;
        target.cb_three = null;
        target.cb_fore = null;
        target.first_camera = null;
        target.camera = null;
        target.ed_first = null;
        target.ed_second = null;
        target.ed_three = null;
        target.rg_layout = null;
        target.first_image_house = null;
        target.image_house = null;
        target.txt_lock_code = null;
    }
}
