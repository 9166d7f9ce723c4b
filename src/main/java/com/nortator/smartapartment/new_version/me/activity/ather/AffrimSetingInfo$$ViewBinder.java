/*
 * Binds the fifteen view fields of the screen that confirms an order's address and owner details,
 * and clears them again. bind finds each view by resource id in the given source, casts it to the
 * field's widget type and stores it on the target. unbind sets the same fields back to null. bind
 * must run before the target touches any of these fields, and the fields hold no views after
 * unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class AffrimSetingInfo$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.AffrimSetingInfo> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each found view is stored on the
        // target before the next lookup overwrites it.
        View view;
        // findRequiredView fails when the id is absent from the source, so every one of these
        // views must exist in the layout. castView fails when the view is not the declared widget
        // type. The quoted text only names the field in those failure messages.
        view = (View) finder.findRequiredView(source, R.id.bt_next, "field 'bt_next'");
        target.bt_next = (Button) finder.castView(view, R.id.bt_next, "field 'bt_next'");
        // The field eprovince is bound to the id province, so here the field name and the id
        // differ.
        view = (View) finder.findRequiredView(source, R.id.province, "field 'eprovince'");
        target.eprovince = (EditText) finder.castView(view, R.id.province, "field 'eprovince'");
        view = (View) finder.findRequiredView(source, R.id.ed_road, "field 'ed_road'");
        target.ed_road = (EditText) finder.castView(view, R.id.ed_road, "field 'ed_road'");
        // extension and txt_address_detail are cast to TextView. An EditText in the layout would
        // also pass this cast because it subclasses TextView.
        view = (View) finder.findRequiredView(source, R.id.extension, "field 'extension'");
        target.extension = (TextView) finder.castView(view, R.id.extension, "field 'extension'");
        view = (View) finder.findRequiredView(source, R.id.ed_build_name, "field 'ed_build_name'");
        target.ed_build_name = (EditText) finder.castView(view, R.id.ed_build_name, "field 'ed_build_name'");
        view = (View) finder.findRequiredView(source, R.id.ed_build_num, "field 'ed_build_num'");
        target.ed_build_num = (EditText) finder.castView(view, R.id.ed_build_num, "field 'ed_build_num'");
        view = (View) finder.findRequiredView(source, R.id.ed_unit_num, "field 'ed_unit_num'");
        target.ed_unit_num = (EditText) finder.castView(view, R.id.ed_unit_num, "field 'ed_unit_num'");
        view = (View) finder.findRequiredView(source, R.id.ed_room_num, "field 'ed_room_num'");
        target.ed_room_num = (EditText) finder.castView(view, R.id.ed_room_num, "field 'ed_room_num'");
        view = (View) finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
        target.ed_name = (EditText) finder.castView(view, R.id.ed_name, "field 'ed_name'");
        view = (View) finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
        target.ed_phone = (EditText) finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
        view = (View) finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
        target.ed_code = (EditText) finder.castView(view, R.id.ed_code, "field 'ed_code'");
        view = (View) finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code'");
        target.btn_get_code = (Button) finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'");
        view = (View) finder.findRequiredView(source, R.id.txt_address_detail, "field 'txt_address_detail'");
        target.txt_address_detail = (TextView) finder.castView(view, R.id.txt_address_detail, "field 'txt_address_detail'");
        // The two container layouts are bound so the activity can show or hide the owner-phone row
        // and the code row as whole groups.
        view = (View) finder.findRequiredView(source, R.id.ly_user_phone, "field 'ly_user_phone'");
        target.ly_user_phone = (LinearLayout) finder.castView(view, R.id.ly_user_phone, "field 'ly_user_phone'");
        view = (View) finder.findRequiredView(source, R.id.layout_code, "field 'layout_code'");
        target.layout_code = (RelativeLayout) finder.castView(view, R.id.layout_code, "field 'layout_code'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears every field that bind set, so the target keeps no view references
        // afterwards. Any field added to bind needs a matching line here.
        target.bt_next = null;
        target.eprovince = null;
        target.ed_road = null;
        target.extension = null;
        target.ed_build_name = null;
        target.ed_build_num = null;
        target.ed_unit_num = null;
        target.ed_room_num = null;
        target.ed_name = null;
        target.ed_phone = null;
        target.ed_code = null;
        target.btn_get_code = null;
        target.txt_address_detail = null;
        target.ly_user_phone = null;
        target.layout_code = null;
    }
}
