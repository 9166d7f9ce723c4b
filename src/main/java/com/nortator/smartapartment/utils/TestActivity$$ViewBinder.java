/*
 * Binds the lv_test ListView into a TestActivity target and sets it back to null on unbind.
 */
package com.nortator.smartapartment.utils;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class TestActivity$$ViewBinder<T extends com.nortator.smartapartment.utils.TestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the field name in its message when the layout lacks the
        // view; castView then checks that the view is a ListView.
        view = finder.findRequiredView(source, R.id.lv_test, "field 'lv_test'");
        target.lv_test = (ListView) finder.castView(view, R.id.lv_test, "field 'lv_test'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference stops the target from holding the view after unbinding.
        target.lv_test = null;
    }
}
