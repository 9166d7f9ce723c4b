/*
 * Binds the rental search screen's views and click handling to its inflated layout. bind looks up
 * each required view by id in source, casts it to the field's type and assigns it on target. For
 * imageDeleteHistory, rtContent and imgback it also installs a click listener that forwards to
 * target.LayoutClick, which then branches on the view id. unbind nulls the same thirteen fields
 * bind set, so it must run on a target that bind filled.
 */
package com.nortator.smartapartment.ui.rental;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.FluidLayout;

/**
 * The bound T extends RentalSearchActivity lets the binder assign the activity's package-private
 * fields directly, since both classes share a package.
 */
public class RentalSearchActivity$$ViewBinder<T extends RentalSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public  void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is what findRequiredView and castView put into the exception when
        // the id is absent from the layout or the view is not of the expected type.
        target.imgMessage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'"),
                R.id.imgmessage, "field 'imgMessage'");
        // Reused for each view that needs both a field and a listener, so that view is looked up
        // only once.
        View view;
        view = (View) finder.findRequiredView(source, R.id.image_delete_history, "field 'imageDeleteHistory' and method 'LayoutClick'");
        target.imageDeleteHistory = (ImageView) finder.castView(view, R.id.image_delete_history, "field 'imageDeleteHistory'");
        // A DebouncingOnClickListener ignores a second click that arrives before it re-enables
        // itself on the main thread, so a fast double tap cannot run LayoutClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same handler serves all three views; LayoutClick tells them apart by
                // p0.getId().
                target.LayoutClick(p0);
            }
        });
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.rtContent, "field 'rtContent' and method 'LayoutClick'");
        target.rtContent = (TextView) finder.castView(view, R.id.rtContent, "field 'rtContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
        target.tvLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
        target.tvCurentCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.city, "field 'tvCurentCity'"), R.id.city, "field 'tvCurentCity'");
        target.searchkey = (AutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.searchkey, "field 'searchkey'"), R.id.searchkey, "field 'searchkey'");
        target.lvSearchData = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_search_data, "field 'lvSearchData'"), R.id.lv_search_data, "field 'lvSearchData'");
        target.flowLayout = (FluidLayout) finder.castView((View) finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'"), R.id.flow_layout, "field 'flowLayout'");
        target.hotCityFlowLayout = (FluidLayout) finder.castView((View) finder.findRequiredView(source, R.id.hot_city_flow_layout, "field 'hotCityFlowLayout'"), R.id.hot_city_flow_layout, "field 'hotCityFlowLayout'");
        target.rlSearchData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_search_data, "field 'rlSearchData'"), R.id.rl_search_data, "field 'rlSearchData'");
        target.lv_province = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_province, "field 'lv_province'"), R.id.lv_province, "field 'lv_province'");
        target.gv_city = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_city, "field 'gv_city'"), R.id.gv_city, "field 'gv_city'");
        ((View)finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The back button has no field on the activity, so its view is fetched only to attach
            // this listener.
            @Override
            public void doClick(View p0) {
                target.LayoutClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the activity stop holding its views; the listeners set in
        // bind stay on the views themselves.
        target.imgMessage = null;
        target.imageDeleteHistory = null;
        target.mTitle = null;
        target.rtContent = null;
        target.tvLocation = null;
        target.tvCurentCity = null;
        target.searchkey = null;
        target.lvSearchData = null;
        target.flowLayout = null;
        target.hotCityFlowLayout = null;
        target.rlSearchData = null;
        target.lv_province = null;
        target.gv_city = null;
    }
}
