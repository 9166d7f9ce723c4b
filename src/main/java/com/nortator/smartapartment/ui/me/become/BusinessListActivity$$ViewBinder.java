/*
 * Binds BusinessListActivity's four annotated fields to their layout views and sends clicks on the
 * add view and the back image to LayoutClick. A missing or wrongly typed view fails in bind with
 * an error that uses the quoted description. unbind nulls the fields but leaves both listeners
 * attached.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class BusinessListActivity$$ViewBinder<T extends BusinessListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
        view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
        // The add view is both a field and a click target, which is why its description names
        // both.
        view = finder.findRequiredView(source, R.id.add, "field 'tvAdd' and method 'LayoutClick'");
        target.tvAdd = finder.castView(view, R.id.add, "field 'tvAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View clickedView
            ) {
                target.LayoutClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.business_list, "field 'lvBusinessList'");
        target.lvBusinessList = finder.castView(view, R.id.business_list, "field 'lvBusinessList'");
        // imgback gets only a listener and no field, so unbind does not touch it.
        view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View clickedView
            ) {
                target.LayoutClick(clickedView);
            }
        });
    }

    /**
     * Nulls the four fields so the activity no longer holds its views.
     */
    @Override public void unbind(T target) {
        target.imgMessage = null;
        target.tvTitle = null;
        target.tvAdd = null;
        target.lvBusinessList = null;
    }
}
