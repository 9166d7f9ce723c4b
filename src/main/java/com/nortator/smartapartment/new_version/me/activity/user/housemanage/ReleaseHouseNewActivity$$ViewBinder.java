/*
 * Binds the thirteen @Bind views of ReleaseHouseNewActivity from its layout and sends clicks on
 * next, province and rl_one_1 to the activity's LayoutClick method. The activity triggers bind
 * through ButterKnife.bind(this) in onCreate, so none of these fields can be used before that
 * call. unbind clears the same thirteen fields, so the activity holds no views afterwards.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.MyScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * ButterKnife finds this class by the activity's class name plus $$ViewBinder, and T is bounded so
 * the same binder also serves subclasses of the activity.
 */
public class ReleaseHouseNewActivity$$ViewBinder<T extends ReleaseHouseNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is absent from source, so a
        // layout without any of these ids stops binding at once; the found View is then cast and
        // given the listener, so the field and the click target are one object.
        view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'LayoutClick'");
        target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls LayoutClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.province, "field 'mProvince' and method 'LayoutClick'");
        target.mProvince = finder.castView(view, R.id.province, "field 'mProvince'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.extension, "field 'mExtension'");
        target.mExtension = finder.castView(view, R.id.extension, "field 'mExtension'");
        view = finder.findRequiredView(source, R.id.building, "field 'mBuilding'");
        target.mBuilding = finder.castView(view, R.id.building, "field 'mBuilding'");
        view = finder.findRequiredView(source, R.id.pull_house_map, "field 'pull_house_map'");
        target.pull_house_map = finder.castView(view, R.id.pull_house_map, "field 'pull_house_map'");
        // The my_scrollview id goes into the field named TextureMapView, which holds a
        // MyScrollView; the activity uses it to keep the scroll view from taking over map drags.
        view = finder.findRequiredView(source, R.id.my_scrollview, "field 'TextureMapView'");
        target.TextureMapView = finder.castView(view, R.id.my_scrollview, "field 'TextureMapView'");
        view = finder.findRequiredView(source, R.id.yanmin, "field 'yanmin'");
        target.yanmin = finder.castView(view, R.id.yanmin, "field 'yanmin'");
        view = finder.findRequiredView(source, R.id.unit_num, "field 'unit_num'");
        target.unit_num = finder.castView(view, R.id.unit_num, "field 'unit_num'");
        view = finder.findRequiredView(source, R.id.txt_detail_address, "field 'txt_detail_address'");
        target.txt_detail_address = finder.castView(view, R.id.txt_detail_address, "field 'txt_detail_address'");
        view = finder.findRequiredView(source, R.id.ed_house_name, "field 'ed_house_name'");
        target.ed_house_name = finder.castView(view, R.id.ed_house_name, "field 'ed_house_name'");
        view = finder.findRequiredView(source, R.id.ed_road, "field 'ed_road'");
        target.ed_road = finder.castView(view, R.id.ed_road, "field 'ed_road'");
        // rl_one_1 shares LayoutClick with next and province, and LayoutClick tells them apart by
        // view id.
        view = finder.findRequiredView(source, R.id.rl_one_1, "field 'rl_one_1' and method 'LayoutClick'");
        target.rl_one_1 = finder.castView(view, R.id.rl_one_1, "field 'rl_one_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });

        // No listener is set on tag_roooms here; taps on its tags are handled by the TagAdapter
        // that onCreate installs.
        view = finder.findRequiredView(source, R.id.tag_roooms, "field 'tag_roooms'");
        target.tag_roooms = finder.castView(view, R.id.tag_roooms, "field 'tag_roooms'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind set is cleared, so a callback that runs after unbind finds null
        // views.
        target.mNext = null;
        target.mProvince = null;
        target.mExtension = null;
        target.mBuilding = null;
        target.pull_house_map = null;
        target.TextureMapView = null;
        target.yanmin = null;
        target.unit_num = null;
        target.txt_detail_address = null;
        target.ed_house_name = null;
        target.ed_road = null;
        target.rl_one_1 = null;
        target.tag_roooms=null;
    }
}
