/*
 * Binds the four view fields of SomeGoods_Return_Activity. bind looks up each id in source and
 * casts the view into the matching field on the target. unbind sets those fields back to null. It
 * runs through ButterKnife.bind on the activity, so the layout must already be set when bind is
 * called.
 */
package com.nortator.smartapartment.ui.me.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollListView;

public class SomeGoods_Return_Activity$$ViewBinder<T extends SomeGoods_Return_Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the field description when the id is
        // not in the inflated layout, so every id bound here must exist in that layout.
        view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
        view = finder.findRequiredView(source, R.id.imgback, "field 'imgback'");
        target.imgback = finder.castView(view, R.id.imgback, "field 'imgback'");
        view = finder.findRequiredView(source, R.id.title, "field 'Title'");
        target.Title = finder.castView(view, R.id.title, "field 'Title'");
        view = finder.findRequiredView(source, R.id.lv_view, "field 'lv_View'");
        target.lv_View = finder.castView(view, R.id.lv_view, "field 'lv_View'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field means the target no longer holds references to the views after
        // teardown.
        target.imgMessage = null;
        target.imgback = null;
        target.Title = null;
        target.lv_View = null;
    }
}
