/*
 * Binds BecomeLandlordActivity's views for ButterKnife. bind finds each view by id in the source
 * and casts it into the matching target field. It also sends clicks on the submit and back views
 * to LayoutClick. unbind clears the stored fields.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollGridView;

public class BecomeLandlordActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.become.BecomeLandlordActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message built from the description when the id is absent,
        // so every listed view must be in the layout.
        view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.landlord_grid, "field 'mLandlordGrid'");
        target.mLandlordGrid = finder.castView(view, R.id.landlord_grid, "field 'mLandlordGrid'");
        // The description names both the field and the click method because this view is stored
        // and also used as a click source.
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'LayoutClick'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap reaches LayoutClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_liyou, "field 'txt_liyou'");
        target.txt_liyou = finder.castView(view, R.id.txt_liyou, "field 'txt_liyou'");
        view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
    }

    /**
     * Nulls the five stored fields; the listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.imgMessage = null;
        target.mTitle = null;
        target.mLandlordGrid = null;
        target.submit = null;
        target.txt_liyou = null;
    }
}
