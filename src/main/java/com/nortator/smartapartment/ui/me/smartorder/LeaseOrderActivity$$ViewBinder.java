/*
 * Connects LeaseOrderActivity's message icon and title to its layout views and wires four
 * clickable views to LayoutClick. All four are routed through the same method, which picks the
 * action from the clicked view's id.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class LeaseOrderActivity$$ViewBinder<T extends LeaseOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so the layout must contain all six ids (imgmessage,
     * title, imgback, all_order, no_balance, already_balance) or binding fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        // ButterKnife's debouncing listener drops a click that comes while a previous debounced
        // click is still being handled, so rapid double taps reach LayoutClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        // The tab views reuse LayoutClick, which switches on v.getId(). Each listener passes its
        // own view so the right tab is chosen.
        view = finder.findRequiredView(source, R.id.all_order, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.no_balance, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.already_balance, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
    }

    /**
     * Only the two fields are cleared. The click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.imgMessage = null;
        target.mTitle = null;
    }
}
