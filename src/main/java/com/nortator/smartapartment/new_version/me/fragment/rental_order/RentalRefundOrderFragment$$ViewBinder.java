/*
 * Sets RentalRefundOrderFragment's lv_all_order to the required view of that id when
 * ButterKnife.bind runs, and raises an error naming the field if the id is missing. unbind returns
 * the field to null.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_order;

import android.view.View;

import com.nortator.smartapartment.R;

public class RentalRefundOrderFragment$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.fragment.rental_order.RentalRefundOrderFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_all_order, "field 'lv_all_order'");
        target.lv_all_order = finder.castView(view, R.id.lv_all_order, "field 'lv_all_order'");
    }

    @Override
    public void unbind(T target) {
        target.lv_all_order = null;
    }
}
