/*
 * ButterKnife binder for the agent house list screen: bind looks up the pull-to-refresh list by id
 * in the source and stores it in the target activity's field, and unbind clears that field again.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class AgrecyHouseListActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.housemanage.AgrecyHouseListActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.house_list, "field 'house_list'");
        target.house_list = (PullToRefreshListView) finder.castView(view, R.id.house_list, "field 'house_list'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field drops the activity's reference to the view, so house_list must not be
        // used after unbinding.
        target.house_list = null;
    }
}
