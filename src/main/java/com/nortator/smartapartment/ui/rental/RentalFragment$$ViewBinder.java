/*
 * Binds the rental fragment's views to its fields and clears them again. bind looks up each view
 * by its resource id in the source, casts it to the field's declared type and assigns it on the
 * target. unbind sets the same fields back to null, so the fragment drops its view references.
 */
package com.nortator.smartapartment.ui.rental;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CustomTextView;
import com.nortator.smartapartment.utils.MyListView;

public class RentalFragment$$ViewBinder<T extends RentalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls fetches one view and then assigns it. findRequiredView fails with the given
   * description if the id is missing from the layout. castView fails if the view is not the
   * field's type. Binding therefore stops at the first view that is absent or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgback, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgback, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.no_data, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.view = view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.list_rent, "field 'mListRent'");
    target.mListRent = finder.castView(view, R.id.list_rent, "field 'mListRent'");
    view = finder.findRequiredView(source, R.id.starttime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.starttime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.endtime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.endtime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.today, "field 'tvToday'");
    target.tvToday = finder.castView(view, R.id.today, "field 'tvToday'");
    view = finder.findRequiredView(source, R.id.morning, "field 'tvMorning'");
    target.tvMorning = finder.castView(view, R.id.morning, "field 'tvMorning'");
    view = finder.findRequiredView(source, R.id.totalday, "field 'tvTotalday'");
    target.tvTotalday = finder.castView(view, R.id.totalday, "field 'tvTotalday'");
    view = finder.findRequiredView(source, R.id.day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.serach, "field 'tvSerach'");
    target.tvSerach = finder.castView(view, R.id.serach, "field 'tvSerach'");
    view = finder.findRequiredView(source, R.id.more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.location, "field 'currentLocation'");
    target.currentLocation = finder.castView(view, R.id.location, "field 'currentLocation'");
    view = finder.findRequiredView(source, R.id.myLocation, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.myLocation, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.map, "field 'mMap'");
    target.mMap = finder.castView(view, R.id.map, "field 'mMap'");
    view = finder.findRequiredView(source, R.id.layout_time, "field 'layoutTime'");
    target.layoutTime = finder.castView(view, R.id.layout_time, "field 'layoutTime'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. After this call, any use of these
   * fields on the target will throw until bind runs again.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.mNoData = null;
    target.mTitle = null;
    target.view = null;
    target.mScrollView = null;
    target.mListRent = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvToday = null;
    target.tvMorning = null;
    target.tvTotalday = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.tvSerach = null;
    target.tvMore = null;
    target.currentLocation = null;
    target.mImageView = null;
    target.mMap = null;
    target.layoutTime = null;
  }
}
