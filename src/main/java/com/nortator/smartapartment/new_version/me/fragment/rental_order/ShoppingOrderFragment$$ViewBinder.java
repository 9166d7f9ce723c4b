/*
 * Connects ShoppingOrderFragment's refreshable order-list field to its layout view when bind runs,
 * and sets that field back to null in unbind so the fragment no longer holds the view.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_order;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class ShoppingOrderFragment$$ViewBinder<T extends ShoppingOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the layout has no view with this
        // id, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.lv_all_order, "field 'lv_all_order'");
        target.lv_all_order = finder.castView(view, R.id.lv_all_order, "field 'lv_all_order'");
    }

    @Override public void unbind(T target) {
        target.lv_all_order = null;
    }
}
