/*
 * Binds the views of NewApplySmartLockActivity's layout to that activity's fields, and clears them
 * again. bind runs one lookup-and-cast step per field, always in the same order, against whatever
 * root object the Finder is given. unbind sets the same 31 fields back to null. The activity's
 * other code reads these fields, so they are only usable after bind has run and before unbind. The
 * quoted text passed with each lookup, such as "field 'ed_name'", is the description ButterKnife
 * puts in the error it raises when a view is missing or has the wrong type.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * The type bound T extends NewApplySmartLockActivity, so both methods can write the activity's
 * fields directly. Those fields have no access modifier and this class is in the same package,
 * which is what allows the direct writes.
 */
public class NewApplySmartLockActivity$$ViewBinder<T extends NewApplySmartLockActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled in two steps. findRequiredView looks up the id inside source and fails
     * with the description if no view has that id, so a layout change that drops an id breaks
     * binding at this point. castView then converts the view to the field's declared type, for
     * example EditText for ed_name or CheckBox for cb_one.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One local variable is reused for every lookup; its value only lives until the following
        // castView.
        View view;
        view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
        target.ed_name =  finder.castView(view, R.id.ed_name, "field 'ed_name'");
        view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
        target.ed_phone =  finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
        view = finder.findRequiredView(source, R.id.ed_housing_estate_name, "field 'ed_housing_estate_name'");
        target.ed_housing_estate_name =  finder.castView(view, R.id.ed_housing_estate_name, "field 'ed_housing_estate_name'");
        view = finder.findRequiredView(source, R.id.ly_province, "field 'ly_province'");
        target.ly_province =  finder.castView(view, R.id.ly_province, "field 'ly_province'");
        view = finder.findRequiredView(source, R.id.ly_address, "field 'ly_address'");
        target.ly_address =  finder.castView(view, R.id.ly_address, "field 'ly_address'");
        view = finder.findRequiredView(source, R.id.three_cameras, "field 'three_cameras'");
        target.three_cameras =  finder.castView(view, R.id.three_cameras, "field 'three_cameras'");
        view = finder.findRequiredView(source, R.id.three_image_house, "field 'three_image_house'");
        target.three_image_house =  finder.castView(view, R.id.three_image_house, "field 'three_image_house'");
        view = finder.findRequiredView(source, R.id.fore_cameras, "field 'fore_cameras'");
        target.fore_cameras =  finder.castView(view, R.id.fore_cameras, "field 'fore_cameras'");
        view = finder.findRequiredView(source, R.id.fore_image_house, "field 'fore_image_house'");
        target.fore_image_house =  finder.castView(view, R.id.fore_image_house, "field 'fore_image_house'");
        // The id and the field name differ here: R.id.first_cameras is stored in first_camera.
        // Renaming either one means updating both the lookup and the cast.
        view = finder.findRequiredView(source, R.id.first_cameras, "field 'first_camera'");
        target.first_camera =  finder.castView(view, R.id.first_cameras, "field 'first_camera'");
        view = finder.findRequiredView(source, R.id.first_image_house, "field 'first_image_house'");
        target.first_image_house =  finder.castView(view, R.id.first_image_house, "field 'first_image_house'");
        // R.id.cameras is stored in the field named camera, so the id and field names do not match
        // one to one.
        view = finder.findRequiredView(source, R.id.cameras, "field 'camera'");
        target.camera =  finder.castView(view, R.id.cameras, "field 'camera'");
        view = finder.findRequiredView(source, R.id.image_house, "field 'image_house'");
        target.image_house =  finder.castView(view, R.id.image_house, "field 'image_house'");
        // The button with id bt_next is kept as mNext. The activity uses it as the anchor for the
        // region popup.
        view = finder.findRequiredView(source, R.id.bt_next, "field 'mNext'");
        target.mNext =  finder.castView(view, R.id.bt_next, "field 'mNext'");
        view = finder.findRequiredView(source, R.id.province, "field 'mProvince'");
        target.mProvince =  finder.castView(view, R.id.province, "field 'mProvince'");
        view = finder.findRequiredView(source, R.id.txt_address_detail, "field 'txt_address_detail'");
        target.txt_address_detail =  finder.castView(view, R.id.txt_address_detail, "field 'txt_address_detail'");
        view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
        target.rg_layout =  finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
        view = finder.findRequiredView(source, R.id.ed_houdu, "field 'ed_houdu'");
        target.ed_houdu =  finder.castView(view, R.id.ed_houdu, "field 'ed_houdu'");
        view = finder.findRequiredView(source, R.id.ed_dao_length, "field 'ed_dao_length'");
        target.ed_dao_length =  finder.castView(view, R.id.ed_dao_length, "field 'ed_dao_length'");
        view = finder.findRequiredView(source, R.id.ed_dao_width, "field 'ed_dao_width'");
        target.ed_dao_width =  finder.castView(view, R.id.ed_dao_width, "field 'ed_dao_width'");
        view = finder.findRequiredView(source, R.id.ed_road, "field 'ed_road'");
        target.ed_road =  finder.castView(view, R.id.ed_road, "field 'ed_road'");
        view = finder.findRequiredView(source, R.id.extension, "field 'extension'");
        target.extension =  finder.castView(view, R.id.extension, "field 'extension'");
        view = finder.findRequiredView(source, R.id.ed_build_name, "field 'ed_build_name'");
        target.ed_build_name =  finder.castView(view, R.id.ed_build_name, "field 'ed_build_name'");
        view = finder.findRequiredView(source, R.id.ed_build_num, "field 'ed_build_num'");
        target.ed_build_num =  finder.castView(view, R.id.ed_build_num, "field 'ed_build_num'");
        view = finder.findRequiredView(source, R.id.ed_unit_num, "field 'ed_unit_num'");
        target.ed_unit_num =  finder.castView(view, R.id.ed_unit_num, "field 'ed_unit_num'");
        view = finder.findRequiredView(source, R.id.ed_room_num, "field 'ed_room_num'");
        target.ed_room_num =  finder.castView(view, R.id.ed_room_num, "field 'ed_room_num'");
        view = finder.findRequiredView(source, R.id.cb_one, "field 'cb_one'");
        target.cb_one =  finder.castView(view, R.id.cb_one, "field 'cb_one'");
        view = finder.findRequiredView(source, R.id.cb_two, "field 'cb_two'");
        target.cb_two =  finder.castView(view, R.id.cb_two, "field 'cb_two'");
        view = finder.findRequiredView(source, R.id.cb_three, "field 'cb_three'");
        target.cb_three =  finder.castView(view, R.id.cb_three, "field 'cb_three'");
        view = finder.findRequiredView(source, R.id.cb_fore, "field 'cb_fore'");
        target.cb_fore =  finder.castView(view, R.id.cb_fore, "field 'cb_fore'");
        view = finder.findRequiredView(source, R.id.cb_five, "field 'cb_five'");
        target.cb_five =  finder.castView(view, R.id.cb_five, "field 'cb_five'");
    }

    /**
     * Clears each field that bind set, in the same order, so the activity no longer holds
     * references to its views. Any code that reads these fields after this runs would get null.
     */
    @Override
    public void unbind(T target) {
        target.ed_name = null;
        target.ed_phone = null;
        target.ed_housing_estate_name = null;
        target.ly_province = null;
        target.ly_address = null;
        target.three_cameras = null;
        target.three_image_house = null;
        target.fore_cameras = null;
        target.fore_image_house = null;
        target.first_camera = null;
        target.first_image_house = null;
        target.camera = null;
        target.image_house = null;
        target.mNext = null;
        target.mProvince = null;
        target.txt_address_detail = null;
        target.rg_layout = null;
        target.ed_houdu = null;
        target.ed_dao_length = null;
        target.ed_dao_width = null;
        target.ed_road = null;
        target.extension = null;
        target.ed_build_name = null;
        target.ed_build_num = null;
        target.ed_unit_num = null;
        target.ed_room_num = null;
        target.cb_one = null;
        target.cb_two = null;
        target.cb_three = null;
        target.cb_fore = null;
        target.cb_five = null;
    }
}
