/*
 * Copies the activity's layout views into its fields and wires their click handlers, using
 * ButterKnife's Finder. bind looks up each view by id in the given source and casts it to the
 * field's type, so it has to run after the layout is inflated and before the activity reads any of
 * these fields. Six clickable views all route to the activity's single LayoutClick method, which
 * branches on the view id. unbind clears the same view fields again, so the activity holds no view
 * references after unbinding.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

/**
 * The bound T extends LeaseDetailActivity lets this class assign the activity's fields directly,
 * so those fields must stay visible to this package and must not become private.
 */
public class LeaseDetailActivity$$ViewBinder<T extends LeaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the lookups does not matter, but every id must exist in the source layout,
   * because each lookup here is a required one.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and puts the quoted description into its error;
    // castView then converts the view to the declared field type, ImageView in this case.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // The map widget is bound here as a TextureMapView, and initControl calls getMap on it right
    // after binding, so this field must be set before initControl runs.
    view = finder.findRequiredView(source, R.id.map, "field 'mMap'");
    target.mMap = finder.castView(view, R.id.map, "field 'mMap'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.image_month, "field 'mImageMonth'");
    target.mImageMonth = finder.castView(view, R.id.image_month, "field 'mImageMonth'");
    view = finder.findRequiredView(source, R.id.image_day, "field 'mImageDay'");
    target.mImageDay = finder.castView(view, R.id.image_day, "field 'mImageDay'");
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'tvHouseTitle'");
    target.tvHouseTitle = finder.castView(view, R.id.tv_house_title, "field 'tvHouseTitle'");
    view = finder.findRequiredView(source, R.id.tv_room_number, "field 'tvRoomNumber'");
    target.tvRoomNumber = finder.castView(view, R.id.tv_room_number, "field 'tvRoomNumber'");
    view = finder.findRequiredView(source, R.id.starttime, "field 'starttime'");
    target.starttime = finder.castView(view, R.id.starttime, "field 'starttime'");
    view = finder.findRequiredView(source, R.id.endtime, "field 'endtime'");
    target.endtime = finder.castView(view, R.id.endtime, "field 'endtime'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.cause, "field 'mCause'");
    target.mCause = finder.castView(view, R.id.cause, "field 'mCause'");
    // The three lists are cast to NoScrollListView; the activity later gives each one its own
    // adapter once the order detail arrives.
    view = finder.findRequiredView(source, R.id.day_list, "field 'mDayList'");
    target.mDayList = finder.castView(view, R.id.day_list, "field 'mDayList'");
    view = finder.findRequiredView(source, R.id.month_list, "field 'mMonthList'");
    target.mMonthList = finder.castView(view, R.id.month_list, "field 'mMonthList'");
    view = finder.findRequiredView(source, R.id.person_list, "field 'mPersonList'");
    target.mPersonList = finder.castView(view, R.id.person_list, "field 'mPersonList'");
    view = finder.findRequiredView(source, R.id.cancel_big_layout, "field 'mCancelBigLayout'");
    target.mCancelBigLayout = finder.castView(view, R.id.cancel_big_layout, "field 'mCancelBigLayout'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout'");
    target.mTimeLayout = finder.castView(view, R.id.time_layout, "field 'mTimeLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    // From here on, views are bound for clicks only and are not stored in fields, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // DebouncingOnClickListener merges rapid repeated taps into a single call, which keeps the
    // back button from calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    // The shadow and the inner layout of the cancel panel share the handler; in LayoutClick only
    // the shadow id has a case, so taps on the inner layout have no effect.
    view = finder.findRequiredView(source, R.id.cancel_layout_shadow, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    // Submit sends the typed cancel reason; LayoutClick checks that the reason is not empty before
    // it submits.
    view = finder.findRequiredView(source, R.id.submit, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Nulls the 22 fields that bind assigned, in the same order; the click listeners set on the
   * views stay in place.
   */
  @Override
  public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.address = null;
    target.mMap = null;
    target.logo = null;
    target.mImageMonth = null;
    target.mImageDay = null;
    target.tvHouseTitle = null;
    target.tvRoomNumber = null;
    target.starttime = null;
    target.endtime = null;
    target.type = null;
    target.mStatus = null;
    target.mTime = null;
    target.mCause = null;
    target.mDayList = null;
    target.mMonthList = null;
    target.mPersonList = null;
    target.mCancelBigLayout = null;
    target.mTimeLayout = null;
    target.scrollView = null;
    target.mBottomLayout = null;
  }
}
