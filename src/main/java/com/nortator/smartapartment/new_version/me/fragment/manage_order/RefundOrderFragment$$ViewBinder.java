/*
 * Binds RefundOrderFragment's only view field, the order list, from the inflated layout. It fails
 * with the quoted field text if the id is absent and nulls the field again on unbind.
 */
package com.nortator.smartapartment.new_version.me.fragment.manage_order;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class RefundOrderFragment$$ViewBinder<T extends RefundOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.lv_all_order = (PullToRefreshListView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.lv_all_order, "field 'lv_all_order'"), R.id.lv_all_order, "field 'lv_all_order'");
    }

    @Override
    public void unbind(T target) {
        target.lv_all_order = null;
    }
}
