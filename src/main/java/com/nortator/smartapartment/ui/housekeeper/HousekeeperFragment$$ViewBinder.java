/*
 * Connects each annotated view field of a HousekeeperFragment to the view with the matching id in
 * the inflated layout, and clears those fields again. bind looks up every view as required and
 * casts it to the field's type. A layout that lacks one of the twelve ids, or holds a view of
 * another type, therefore fails when bind runs rather than later. Only the release icon also gets
 * a click handler, which forwards to the fragment's LayoutClick. unbind nulls the same twelve
 * fields, so the fragment keeps no view references once its layout is gone.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.custom.viewflow.ViewFlow;

public class HousekeeperFragment$$ViewBinder<T extends HousekeeperFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error about a missing view points
    // at both users of this id.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'ImageMessage' and method 'LayoutClick'");
    target.ImageMessage = finder.castView(view, R.id.imgmessage, "field 'ImageMessage'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished being handled, so a fast double tap reaches LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    target.mImageBack = finder.castView(finder.findRequiredView(source, R.id.imgback, "field 'mImageBack'"), R.id.imgback, "field 'mImageBack'");
    target.imageMyRentHouse = finder.castView(finder.findRequiredView(source, R.id.image_my_rent_house, "field 'imageMyRentHouse'"), R.id.image_my_rent_house, "field 'imageMyRentHouse'");
    target.imageMyHouse = finder.castView(finder.findRequiredView(source, R.id.image_my_house, "field 'imageMyHouse'"), R.id.image_my_house, "field 'imageMyHouse'");
    target.viewflow = finder.castView(finder.findRequiredView(source, R.id.viewflow, "field 'viewflow'"), R.id.viewflow, "field 'viewflow'");
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.ScrollView, "field 'mScrollView'"), R.id.ScrollView, "field 'mScrollView'");
    target.mRentalList = finder.castView(finder.findRequiredView(source, R.id.rental_list, "field 'mRentalList'"), R.id.rental_list, "field 'mRentalList'");
    target.mHouseList = finder.castView(finder.findRequiredView(source, R.id.house_list, "field 'mHouseList'"), R.id.house_list, "field 'mHouseList'");
    target.mIndexLayout = finder.castView(finder.findRequiredView(source, R.id.index_layout, "field 'mIndexLayout'"), R.id.index_layout, "field 'mIndexLayout'");
    target.txt_rent_more = finder.castView(finder.findRequiredView(source, R.id.txt_rent_more, "field 'txt_rent_more'"), R.id.txt_rent_more, "field 'txt_rent_more'");
    target.txt_house_more = finder.castView(finder.findRequiredView(source, R.id.txt_house_more, "field 'txt_house_more'"), R.id.txt_house_more, "field 'txt_house_more'");
  }

  /**
   * This must list exactly the fields set in bind; a field left out here would keep its view
   * reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.ImageMessage = null;
    target.mImageBack = null;
    target.imageMyRentHouse = null;
    target.imageMyHouse = null;
    target.viewflow = null;
    target.mTitle = null;
    target.mScrollView = null;
    target.mRentalList = null;
    target.mHouseList = null;
    target.mIndexLayout = null;
    target.txt_rent_more = null;
    target.txt_house_more = null;
  }
}
