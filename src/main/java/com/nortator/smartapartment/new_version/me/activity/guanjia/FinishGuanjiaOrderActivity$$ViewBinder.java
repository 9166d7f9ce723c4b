/*
 * Binds the finished-order screen's list by id and casts it to PullToRefreshListView, and unbind
 * drops that single reference.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class FinishGuanjiaOrderActivity$$ViewBinder<T extends FinishGuanjiaOrderActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.lv_clean_order, "field 'lv_clean_order'"); target.lv_clean_order = (PullToRefreshListView) finder.castView(view, R.id.lv_clean_order, "field 'lv_clean_order'"); }
 /**
  * Clears the only field bind set, so the activity stops holding the list.
  */
 @Override public void unbind(T target) { target.lv_clean_order = null; } }
