/*
 * Connects a ReleaseHouseStepOneFragment to the views of its inflated layout. bind looks up each
 * layout id in source, casts it to the type of the matching field and stores it on the target. For
 * the next, province, add_pic and location ids it also attaches a click listener that forwards to
 * the fragment's LayoutClick. unbind later nulls every field that bind filled, so code reading
 * those fields after unbind has to check for null; the click listeners stay on the views.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.freedom.yefeng.yfrecyclerview.YfListRecyclerView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.MyScrollView;

public class ReleaseHouseStepOneFragment$$ViewBinder<T extends com.nortator.smartapartment.ui.housekeeper.ReleaseHouseStepOneFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes bind fail, with
   * the quoted field or method description in the message, rather than leaving a field null.
   * target is final so the anonymous listeners can call target.LayoutClick.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view keeps the looked-up view, so the same instance becomes mNext and gets the listener.
    // DebouncingOnClickListener suppresses a click arriving right after one it has just handled,
    // so a double tap reaches LayoutClick once.
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'LayoutClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    // Views without a click handler are found and cast in one expression. castView checks the view
    // against the field's declared type, so an id pointing at another widget type fails at bind
    // time.
    target.mExplain = finder.castView(finder.<View>findRequiredView(source, R.id.explain, "field 'mExplain'"), R.id.explain, "field 'mExplain'");
    view = finder.findRequiredView(source, R.id.province, "field 'mProvince' and method 'LayoutClick'");
    target.mProvince = finder.castView(view, R.id.province, "field 'mProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    target.mAddressDetail = finder.castView(finder.<View>findRequiredView(source, R.id.address_detail, "field 'mAddressDetail'"), R.id.address_detail, "field 'mAddressDetail'");
    target.mExtension = finder.castView(finder.<View>findRequiredView(source, R.id.extension, "field 'mExtension'"), R.id.extension, "field 'mExtension'");
    target.mRecord = finder.castView(finder.<View>findRequiredView(source, R.id.record, "field 'mRecord'"), R.id.record, "field 'mRecord'");
    target.mFloor = finder.castView(finder.<View>findRequiredView(source, R.id.floor, "field 'mFloor'"), R.id.floor, "field 'mFloor'");
    target.mBuilding = finder.castView(finder.<View>findRequiredView(source, R.id.building, "field 'mBuilding'"), R.id.building, "field 'mBuilding'");
    target.mRoom = finder.castView(finder.<View>findRequiredView(source, R.id.room, "field 'mRoom'"), R.id.room, "field 'mRoom'");
    target.mOwner = finder.castView(finder.<View>findRequiredView(source, R.id.owner, "field 'mOwner'"), R.id.owner, "field 'mOwner'");
    target.mPicChoose = finder.castView(finder.<View>findRequiredView(source, R.id.pic_choose, "field 'mPicChoose'"), R.id.pic_choose, "field 'mPicChoose'");
    target.mContract = finder.castView(finder.<View>findRequiredView(source, R.id.contract, "field 'mContract'"), R.id.contract, "field 'mContract'");
    target.mProperty = finder.castView(finder.<View>findRequiredView(source, R.id.property, "field 'mProperty'"), R.id.property, "field 'mProperty'");
    target.mContractList = finder.castView(finder.<View>findRequiredView(source, R.id.contract_list, "field 'mContractList'"), R.id.contract_list, "field 'mContractList'");
    target.mPropertyList = finder.castView(finder.<View>findRequiredView(source, R.id.property_list, "field 'mPropertyList'"), R.id.property_list, "field 'mPropertyList'");
    target.mModelList = finder.castView(finder.<View>findRequiredView(source, R.id.model_list, "field 'mModelList'"), R.id.model_list, "field 'mModelList'");
    target.pull_house_map = finder.castView(finder.<View>findRequiredView(source, R.id.pull_house_map, "field 'pull_house_map'"), R.id.pull_house_map, "field 'pull_house_map'");
    // The my_scrollview id is stored in the field named TextureMapView, which the fragment
    // declares as a MyScrollView.
    target.TextureMapView = finder.castView(finder.<View>findRequiredView(source, R.id.my_scrollview, "field 'TextureMapView'"), R.id.my_scrollview, "field 'TextureMapView'");
    // add_pic and location have no fields; only their clicks are wired, and both reach the same
    // LayoutClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.add_pic, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind, in the same order; the views themselves and their
   * listeners are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.mNext = null;
    target.mExplain = null;
    target.mProvince = null;
    target.mAddressDetail = null;
    target.mExtension = null;
    target.mRecord = null;
    target.mFloor = null;
    target.mBuilding = null;
    target.mRoom = null;
    target.mOwner = null;
    target.mPicChoose = null;
    target.mContract = null;
    target.mProperty = null;
    target.mContractList = null;
    target.mPropertyList = null;
    target.mModelList = null;
    target.pull_house_map = null;
    target.TextureMapView = null;
  }
}
