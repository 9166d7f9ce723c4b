/*
 * Looks up the TextView with id txt_text in the given source and stores it in the activity's
 * txt_text field, and clears that field again on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class TuiKuanTiaoJIanActivity$$ViewBinder<T extends TuiKuanTiaoJIanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted description if the layout has no txt_text view,
        // so the layout must contain one.
        target.txt_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_text, "field 'txt_text'"), R.id.txt_text, "field 'txt_text'");
    }

    @Override
    public void unbind(T target) {
        target.txt_text = null;
    }
}
