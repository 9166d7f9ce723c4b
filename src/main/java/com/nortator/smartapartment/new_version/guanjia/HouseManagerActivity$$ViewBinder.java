/*
 * Binds the house screen's pager, radio group, its two buttons and the title label into the
 * activity's fields, and clears them again on unbind.
 */
package com.nortator.smartapartment.new_version.guanjia;

import android.view.View;

import com.nortator.smartapartment.R;

public class HouseManagerActivity$$ViewBinder<T extends HouseManagerActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing any of these five ids fails at that point
        // with the quoted field name, and none of the later fields are set.
        view = finder.findRequiredView(source, R.id.vp_info, "field 'vp_info'");
        target.vp_info = finder.castView(view, R.id.vp_info, "field 'vp_info'");
        view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
        target.rg_layout = finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
        view = finder.findRequiredView(source, R.id.rb_house_detail, "field 'rb_house_detail'");
        target.rb_house_detail = finder.castView(view, R.id.rb_house_detail, "field 'rb_house_detail'");
        view = finder.findRequiredView(source, R.id.rb_coming, "field 'rb_coming'");
        target.rb_coming = finder.castView(view, R.id.rb_coming, "field 'rb_coming'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the five fields that bind set, so the activity stops holding the views; a
        // new bound field needs a line here too.
        target.vp_info = null;
        target.rg_layout = null;
        target.rb_house_detail = null;
        target.rb_coming = null;
        target.txt_title = null;
    }
}
