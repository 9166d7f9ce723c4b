/*
 * Binds the fingerprint screen's seven views (five labels and two rows) into the activity's
 * fields, and clears them again. bind looks up each id in source and casts it to the field's type.
 * unbind sets the same seven fields back to null so the activity stops holding the views.
 */
package com.nortator.smartapartment.new_version.guanjia;

import android.view.View;

import com.nortator.smartapartment.R;

public class FingerPrintManagerActivity$$ViewBinder<T extends FingerPrintManagerActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up with findRequiredView, so a layout lacking any of these ids fails
        // here with the quoted field name in the message, before any later field is set.
        view = finder.findRequiredView(source, R.id.txt_one, "field 'txt_one'");
        target.txt_one = finder.castView(view, R.id.txt_one, "field 'txt_one'");
        view = finder.findRequiredView(source, R.id.txt_two, "field 'txt_two'");
        target.txt_two = finder.castView(view, R.id.txt_two, "field 'txt_two'");
        view = finder.findRequiredView(source, R.id.txt_three, "field 'txt_three'");
        target.txt_three = finder.castView(view, R.id.txt_three, "field 'txt_three'");
        view = finder.findRequiredView(source, R.id.txt_fore, "field 'txt_fore'");
        target.txt_fore = finder.castView(view, R.id.txt_fore, "field 'txt_fore'");
        view = finder.findRequiredView(source, R.id.txt_five, "field 'txt_five'");
        target.txt_five = finder.castView(view, R.id.txt_five, "field 'txt_five'");
        view = finder.findRequiredView(source, R.id.rl_fore, "field 'rl_fore'");
        target.rl_fore = finder.castView(view, R.id.rl_fore, "field 'rl_fore'");
        view = finder.findRequiredView(source, R.id.rl_five, "field 'rl_five'");
        target.rl_five = finder.castView(view, R.id.rl_five, "field 'rl_five'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set; a field added to bind needs a matching line
        // here.
        target.txt_one = null;
        target.txt_two = null;
        target.txt_three = null;
        target.txt_fore = null;
        target.txt_five = null;
        target.rl_fore = null;
        target.rl_five = null;
    }
}
