/*
 * Connects HouseManageHouseFragment's fourteen view fields to the widgets of an inflated layout,
 * and releases them again. bind looks up each widget by resource id inside source, checks it
 * against the field's type, casts it and stores it on target. unbind sets the same fields back to
 * null. The fragment reaches bind through ButterKnife.bind(this, mview) in onCreateView, so every
 * field below can be used only after that call and until unbind runs.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class HouseManageHouseFragment$$ViewBinder<T extends HouseManageHouseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup. findRequiredView fails with an error
        // naming the quoted field when the id is absent from the layout, and castView fails when
        // the widget is not of the field's type. A layout change that drops or retypes any of
        // these ids therefore breaks binding for the whole fragment.
        View view;
        view = finder.findRequiredView(source, R.id.txt_area, "field 'txt_area'");
        target.txt_area = (TextView) finder.castView(view, R.id.txt_area, "field 'txt_area'");
        view = finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'");
        target.txt_address = (TextView) finder.castView(view, R.id.txt_address, "field 'txt_address'");
        view = finder.findRequiredView(source, R.id.txt_community, "field 'txt_community'");
        target.txt_community = (TextView) finder.castView(view, R.id.txt_community, "field 'txt_community'");
        view = finder.findRequiredView(source, R.id.txt_buildingname, "field 'txt_buildingname'");
        target.txt_buildingname = (TextView) finder.castView(view, R.id.txt_buildingname, "field 'txt_buildingname'");
        // The id txt_buildingnumber is stored in the field buildingnumber, and the id unitnumber
        // in the field unitnumber; the quoted text in each lookup names the field, not the id.
        view = finder.findRequiredView(source, R.id.txt_buildingnumber, "field 'buildingnumber'");
        target.buildingnumber = (TextView) finder.castView(view, R.id.txt_buildingnumber, "field 'buildingnumber'");
        view = finder.findRequiredView(source, R.id.unitnumber, "field 'unitnumber'");
        target.unitnumber = (TextView) finder.castView(view, R.id.unitnumber, "field 'unitnumber'");
        view = finder.findRequiredView(source, R.id.txt_roomid, "field 'txt_roomid'");
        target.txt_roomid = (TextView) finder.castView(view, R.id.txt_roomid, "field 'txt_roomid'");
        view = finder.findRequiredView(source, R.id.txt_ownername, "field 'txt_ownername'");
        target.txt_ownername = (TextView) finder.castView(view, R.id.txt_ownername, "field 'txt_ownername'");
        view = finder.findRequiredView(source, R.id.img_status, "field 'img_status'");
        target.img_status = (ImageView) finder.castView(view, R.id.img_status, "field 'img_status'");
        view = finder.findRequiredView(source, R.id.bt_next, "field 'bt_next'");
        target.bt_next = (Button) finder.castView(view, R.id.bt_next, "field 'bt_next'");
        view = finder.findRequiredView(source, R.id.ly_no_pass_info, "field 'ly_no_pass_info'");
        target.ly_no_pass_info = (LinearLayout) finder.castView(view, R.id.ly_no_pass_info, "field 'ly_no_pass_info'");
        view = finder.findRequiredView(source, R.id.txt_nopass_resion, "field 'txt_nopass_resion'");
        target.txt_nopass_resion = (TextView) finder.castView(view, R.id.txt_nopass_resion, "field 'txt_nopass_resion'");
        view = finder.findRequiredView(source, R.id.bt_update, "field 'bt_update'");
        target.bt_update = (Button) finder.castView(view, R.id.bt_update, "field 'bt_update'");
        view = finder.findRequiredView(source, R.id.bt_to_rent, "field 'bt_to_rent'");
        target.bt_to_rent = (Button) finder.castView(view, R.id.bt_to_rent, "field 'bt_to_rent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the widgets of a destroyed view be collected; fragment code
        // that touches these fields after this runs sees null.
        target.txt_area = null;
        target.txt_address = null;
        target.txt_community = null;
        target.txt_buildingname = null;
        target.buildingnumber = null;
        target.unitnumber = null;
        target.txt_roomid = null;
        target.txt_ownername = null;
        target.img_status = null;
        target.bt_next = null;
        target.ly_no_pass_info = null;
        target.txt_nopass_resion = null;
        target.bt_update = null;
        target.bt_to_rent = null;
    }
}
