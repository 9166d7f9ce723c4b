/*
 * Binds BecomeCleanActivity's views to its fields. bind looks up five views by id under source,
 * casts them into the activity's fields, and sends clicks on submit and imgback to LayoutClick;
 * unbind clears the fields again.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollGridView;

public class BecomeCleanActivity$$ViewBinder<T extends BecomeCleanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is not found, and puts the quoted field name in the
        // error. castView then checks that the view fits the field's type.
        target.imgMessage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'"), R.id.imgmessage, "field 'imgMessage'");
        target.mTitle =  (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mLandlordGrid = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.landlord_grid, "field 'mLandlordGrid'"), R.id.landlord_grid, "field 'mLandlordGrid'");
        target.txt_liyou = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_liyou, "field 'txt_liyou'"), R.id.txt_liyou, "field 'txt_liyou'");
        View view2 = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'LayoutClick'");
        target.submit = (TextView) finder.castView(view2, R.id.submit, "field 'submit'");
        // Both click hooks use ButterKnife's debouncing listener, which passes each accepted click
        // on to doClick. LayoutClick tells the two views apart by id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.LayoutClick(clickedView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.LayoutClick(clickedView);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the five fields are nulled. The click listeners set in bind stay on the views.
        target.imgMessage = null;
        target.mTitle = null;
        target.mLandlordGrid = null;
        target.txt_liyou = null;
        target.submit = null;
    }
}
