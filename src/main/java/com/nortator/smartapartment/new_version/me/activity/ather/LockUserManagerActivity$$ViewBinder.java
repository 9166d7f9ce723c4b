/*
 * Looks up the R.id.lv_user view in the given source, casts it to PullToRefreshListView and stores
 * it in the activity's lv_user field; unbind clears that field again.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class LockUserManagerActivity$$ViewBinder<T extends LockUserManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout has no such
        // view.
        view = finder.findRequiredView(source, R.id.lv_user, "field 'lv_user'");
        target.lv_user = (PullToRefreshListView) finder.castView(view, R.id.lv_user, "field 'lv_user'");
    }

    @Override
    public void unbind(T target) {
        target.lv_user = null;
    }
}
