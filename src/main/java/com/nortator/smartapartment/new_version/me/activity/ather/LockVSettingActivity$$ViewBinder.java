/*
 * Binds LockVSettingActivity's three seek bar fields, custom_text2 to custom_text4, to the views
 * with matching ids, each found as a required view and cast to IndicatorSeekBar. unbind nulls the
 * same three fields. The first bar, custom_text, is not handled here. The activity finds it itself
 * with findViewById.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.warkiz.widget.IndicatorSeekBar;

public class LockVSettingActivity$$ViewBinder<T extends LockVSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.custom_text2, "field 'custom_text2'");
        target.custom_text2 = (IndicatorSeekBar) finder.castView(view, R.id.custom_text2, "field 'custom_text2'");
        view = finder.findRequiredView(source, R.id.custom_text3, "field 'custom_text3'");
        target.custom_text3 = (IndicatorSeekBar) finder.castView(view, R.id.custom_text3, "field 'custom_text3'");
        view = finder.findRequiredView(source, R.id.custom_text4, "field 'custom_text4'");
        target.custom_text4 = (IndicatorSeekBar) finder.castView(view, R.id.custom_text4, "field 'custom_text4'");
    }

    @Override
    public void unbind(T target) {
        target.custom_text2 = null;
        target.custom_text3 = null;
        target.custom_text4 = null;
    }
}
