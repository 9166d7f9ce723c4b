/*
 * ButterKnife view binder for UpdateHouseInfoActivity. bind looks up each view in source through
 * the Finder, casts it to the type of its field and stores it on the target. unbind sets the same
 * 19 fields back to null. Five views (next, province, add_pic, location and model) also get a
 * click listener that hands the clicked view to target.LayoutClick, which tells them apart by id.
 * add_pic, location and model are looked up only for that listener and are kept in no field. Every
 * lookup is required, so bind can only run once the activity's layout is set.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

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

public class UpdateHouseInfoActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.housemanage.UpdateHouseInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout; the quoted text only
        // names the field and method in that failure's message.
        view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'LayoutClick'");
        // castView checks that the found view fits the field's declared type (TextView here)
        // before it is assigned.
        target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
        // ButterKnife's debouncing listener ignores further debounced clicks until the current one
        // has been handled. A fast double tap on next therefore starts one submit, not two.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.LayoutClick(p0);
                    }
                }
        );
        // Views that have no click method are looked up, cast and assigned in one expression, and
        // no listener is set on them.
        target.mExplain = finder.castView(finder.findRequiredView(source, R.id.explain, "field 'mExplain'"), R.id.explain, "field 'mExplain'");
        view = finder.findRequiredView(source, R.id.province, "field 'mProvince' and method 'LayoutClick'");
        target.mProvince = finder.castView(view, R.id.province, "field 'mProvince'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.LayoutClick(p0);
                    }
                }
        );
        target.mAddressDetail = finder.castView(finder.findRequiredView(source, R.id.address_detail, "field 'mAddressDetail'"), R.id.address_detail, "field 'mAddressDetail'");
        target.mExtension = finder.castView(finder.findRequiredView(source, R.id.extension, "field 'mExtension'"), R.id.extension, "field 'mExtension'");
        target.mRecord = finder.castView(finder.findRequiredView(source, R.id.record, "field 'mRecord'"), R.id.record, "field 'mRecord'");
        target.mBuilding = finder.castView(finder.findRequiredView(source, R.id.building, "field 'mBuilding'"), R.id.building, "field 'mBuilding'");
        target.mRoom = finder.castView(finder.findRequiredView(source, R.id.room, "field 'mRoom'"), R.id.room, "field 'mRoom'");
        target.mOwner = finder.castView(finder.findRequiredView(source, R.id.owner, "field 'mOwner'"), R.id.owner, "field 'mOwner'");
        target.mPicChoose = finder.castView(finder.findRequiredView(source, R.id.pic_choose, "field 'mPicChoose'"), R.id.pic_choose, "field 'mPicChoose'");
        target.mContract = finder.castView(finder.findRequiredView(source, R.id.contract, "field 'mContract'"), R.id.contract, "field 'mContract'");
        target.mProperty = finder.castView(finder.findRequiredView(source, R.id.property, "field 'mProperty'"), R.id.property, "field 'mProperty'");
        target.mContractList = finder.castView(finder.findRequiredView(source, R.id.contract_list, "field 'mContractList'"), R.id.contract_list, "field 'mContractList'");
        target.mPropertyList = finder.castView(finder.findRequiredView(source, R.id.property_list, "field 'mPropertyList'"), R.id.property_list, "field 'mPropertyList'");
        target.mModelList = finder.castView(finder.findRequiredView(source, R.id.model_list, "field 'mModelList'"), R.id.model_list, "field 'mModelList'");
        // The map view is stored so the activity can forward its lifecycle calls and fetch its map
        // for markers.
        target.pull_house_map = finder.castView(finder.findRequiredView(source, R.id.pull_house_map, "field 'pull_house_map'"), R.id.pull_house_map, "field 'pull_house_map'");
        // The field named TextureMapView receives the view with id my_scrollview. The activity
        // uses it as a scroll container whose touch interception it toggles.
        target.TextureMapView = finder.castView(finder.findRequiredView(source, R.id.my_scrollview, "field 'TextureMapView'"), R.id.my_scrollview, "field 'TextureMapView'");
        target.yanmin = finder.castView(finder.findRequiredView(source, R.id.yanmin, "field 'yanmin'"), R.id.yanmin, "field 'yanmin'");
        target.unit_num = finder.castView(finder.findRequiredView(source, R.id.unit_num, "field 'unit_num'"), R.id.unit_num, "field 'unit_num'");
        // From here on, views bound only for LayoutClick reuse the local view variable and assign
        // no target field.
        view = finder.findRequiredView(source, R.id.add_pic, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.LayoutClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.location, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.LayoutClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.model, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.LayoutClick(p0);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        // unbind clears only the 19 fields set in bind. The click listeners stay on the views, and
        // the views still point back at the target through them.
        target.mNext = null;
        target.mExplain = null;
        target.mProvince = null;
        target.mAddressDetail = null;
        target.mExtension = null;
        target.mRecord = null;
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
        target.yanmin = null;
        target.unit_num = null;
    }
}
