/*
 * Binds the rental list screen's layout views to the activity's fields and sends their clicks to
 * the activity's single click handler. bind looks up each view by resource id in the given source,
 * casts it to the field's type and assigns it. For clickable ids it also attaches a debouncing
 * listener that forwards the clicked view to LayoutClick, where a switch on the view id picks the
 * action. unbind clears every field that bind assigned, so it must run after bind, and the
 * activity must not touch those fields afterwards.
 */
package com.nortator.smartapartment.ui.rental;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CleanEditText;

/**
 * The generic bound lets bind write the package-visible fields of the activity, or of a subclass,
 * directly.
 */
public class RentalMoreListActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.rental.RentalMoreListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * No lookup depends on another, and each one reuses the single local view variable.
   * findRequiredView throws when an id is missing from the source, and the description string
   * names the field or method in the message. A layout that lacks any of these ids therefore fails
   * here instead of leaving a null field. castView fails in the same way if the view is not of the
   * field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // Ids whose description mentions method LayoutClick get both a field and a click listener. All
    // the listeners call the same target method, so LayoutClick must tell the views apart by
    // getId().
    view = finder.findRequiredView(source, R.id.rental_in, "field 'mRentalIn' and method 'LayoutClick'");
    target.mRentalIn = finder.castView(view, R.id.rental_in, "field 'mRentalIn'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any view
    // using that listener class is still pending. Two fast taps therefore run LayoutClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_near, "field 'mMyNear' and method 'LayoutClick'");
    target.mMyNear = finder.castView(view, R.id.my_near, "field 'mMyNear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen, "field 'mScreen' and method 'LayoutClick'");
    target.mScreen = finder.castView(view, R.id.screen, "field 'mScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sort, "field 'mSort' and method 'LayoutClick'");
    target.mSort = finder.castView(view, R.id.sort, "field 'mSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_location, "field 'mImgLocation' and method 'LayoutClick'");
    target.mImgLocation = finder.castView(view, R.id.img_location, "field 'mImgLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    // The cast uses the field's declared type, so the view at title_search must be a CleanEditText
    // or a subclass of it.
    view = finder.findRequiredView(source, R.id.title_search, "field 'mTitleSearch'");
    target.mTitleSearch = finder.castView(view, R.id.title_search, "field 'mTitleSearch'");
    view = finder.findRequiredView(source, R.id.house_list, "field 'mHouseList'");
    target.mHouseList = finder.castView(view, R.id.house_list, "field 'mHouseList'");
    view = finder.findRequiredView(source, R.id.rental_in_layout, "field 'mRentalInLayout' and method 'LayoutClick'");
    target.mRentalInLayout = finder.castView(view, R.id.rental_in_layout, "field 'mRentalInLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    // The month panel is bound without a listener, unlike rental_in_layout, so taps on its
    // backdrop never reach LayoutClick.
    view = finder.findRequiredView(source, R.id.rental_in_month_layout, "field 'rentalInMonthLayout'");
    target.rentalInMonthLayout = finder.castView(view, R.id.rental_in_month_layout, "field 'rentalInMonthLayout'");
    view = finder.findRequiredView(source, R.id.my_near_list, "field 'mMyNearList'");
    target.mMyNearList = finder.castView(view, R.id.my_near_list, "field 'mMyNearList'");
    view = finder.findRequiredView(source, R.id.my_near_layout, "field 'mMyNearLayout' and method 'LayoutClick'");
    target.mMyNearLayout = finder.castView(view, R.id.my_near_layout, "field 'mMyNearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'mScreenLayout' and method 'LayoutClick'");
    target.mScreenLayout = finder.castView(view, R.id.screen_layout, "field 'mScreenLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_list, "field 'mSortList'");
    target.mSortList = finder.castView(view, R.id.sort_list, "field 'mSortList'");
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'mSortLayout' and method 'LayoutClick'");
    target.mSortLayout = finder.castView(view, R.id.sort_layout, "field 'mSortLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_layout, "field 'mListLayout'");
    target.mListLayout = finder.castView(view, R.id.list_layout, "field 'mListLayout'");
    view = finder.findRequiredView(source, R.id.map_layout, "field 'mMapLayout'");
    target.mMapLayout = finder.castView(view, R.id.map_layout, "field 'mMapLayout'");
    view = finder.findRequiredView(source, R.id.time_title_layout, "field 'mTimeTitleLayout'");
    target.mTimeTitleLayout = finder.castView(view, R.id.time_title_layout, "field 'mTimeTitleLayout'");
    view = finder.findRequiredView(source, R.id.month_title_layout, "field 'monthTitleLayout'");
    target.monthTitleLayout = finder.castView(view, R.id.month_title_layout, "field 'monthTitleLayout'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    target.mNoDataLayout = finder.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'");
    // The two checkboxes and two radio buttons also forward to LayoutClick. By the time it runs,
    // the widget has already changed its checked state, and the handler reads that new state.
    view = finder.findRequiredView(source, R.id.suite, "field 'cbSuite' and method 'LayoutClick'");
    target.cbSuite = finder.castView(view, R.id.suite, "field 'cbSuite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.single, "field 'cbSingle' and method 'LayoutClick'");
    target.cbSingle = finder.castView(view, R.id.single, "field 'cbSingle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_day, "field 'rbDay' and method 'LayoutClick'");
    target.rbDay = finder.castView(view, R.id.rb_day, "field 'rbDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_month, "field 'rbMonth' and method 'LayoutClick'");
    target.rbMonth = finder.castView(view, R.id.rb_month, "field 'rbMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    // The map view, price boxes, type labels, radio group and pager are plain fields; the activity
    // attaches its own listeners to them after binding.
    view = finder.findRequiredView(source, R.id.map, "field 'mMap'");
    target.mMap = finder.castView(view, R.id.map, "field 'mMap'");
    view = finder.findRequiredView(source, R.id.time_type, "field 'time_type'");
    target.time_type = finder.castView(view, R.id.time_type, "field 'time_type'");
    view = finder.findRequiredView(source, R.id.ed_min_price, "field 'ed_min_price'");
    target.ed_min_price = finder.castView(view, R.id.ed_min_price, "field 'ed_min_price'");
    view = finder.findRequiredView(source, R.id.ed_max_price, "field 'ed_max_price'");
    target.ed_max_price = finder.castView(view, R.id.ed_max_price, "field 'ed_max_price'");
    view = finder.findRequiredView(source, R.id.rental_type, "field 'rental_type'");
    target.rental_type = finder.castView(view, R.id.rental_type, "field 'rental_type'");
    view = finder.findRequiredView(source, R.id.time_group, "field 'time_group'");
    target.time_group = finder.castView(view, R.id.time_group, "field 'time_group'");
    // The pager is only bound here; initControl configures it, and onCreate calls initControl
    // after ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'pager'");
    target.pager = finder.castView(view, R.id.id_viewpager, "field 'pager'");
    // The last three ids get only a listener, because the activity has no fields for them. They
    // still must exist in the layout, or bind throws.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clean, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned but leaves the click listeners on the views. Those
   * listeners keep a reference to the target until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mRentalIn = null;
    target.mMyNear = null;
    target.mScreen = null;
    target.mSort = null;
    target.mImgLocation = null;
    target.mTitleSearch = null;
    target.mHouseList = null;
    target.mRentalInLayout = null;
    target.rentalInMonthLayout = null;
    target.mMyNearList = null;
    target.mMyNearLayout = null;
    target.mScreenLayout = null;
    target.mSortList = null;
    target.mSortLayout = null;
    target.mListLayout = null;
    target.mMapLayout = null;
    target.mTimeTitleLayout = null;
    target.monthTitleLayout = null;
    target.mNoDataLayout = null;
    target.cbSuite = null;
    target.cbSingle = null;
    target.rbDay = null;
    target.rbMonth = null;
    target.mMap = null;
    target.time_type = null;
    target.ed_min_price = null;
    target.ed_max_price = null;
    target.rental_type = null;
    target.time_group = null;
    target.pager = null;
  }
}
