/*
 * Connects a ReleaseHouseStepTwoFragment to its inflated layout. bind looks up each view by id
 * inside source, casts it to the type of the matching field, and stores it on the target. unbind
 * clears those fields again. Nine of the views (deposit, checkout, cycle, single, day, month,
 * submit, add_pic and camera_layout) also get a debounced click listener, and each listener
 * forwards to target.LayoutClick, which tells the views apart by id. bind must run after the
 * layout is inflated and before any bound field is read.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

/**
 * T is bounded by the fragment class, so every field assigned below is one that the fragment
 * declares with package access.
 */
public class ReleaseHouseStepTwoFragment$$ViewBinder<T extends com.nortator.smartapartment.ui.housekeeper.ReleaseHouseStepTwoFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * View lookups happen in source, which is the fragment's root view. A single local variable is
     * reused for each lookup, so each listener must be attached right after its own lookup and
     * before the next assignment.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if no view with this id exists under source, and castView throws
        // if the view is not of the field's type. The quoted text only names the field in that
        // error message.
        view = finder.findRequiredView(source, R.id.camera, "field 'imgCamera'");
        target.imgCamera = finder.castView(view, R.id.camera, "field 'imgCamera'");
        view = finder.findRequiredView(source, R.id.custom_view, "field 'mCustomView'");
        target.mCustomView = finder.castView(view, R.id.custom_view, "field 'mCustomView'");
        view = finder.findRequiredView(source, R.id.image_house, "field 'imageHouse'");
        target.imageHouse = finder.castView(view, R.id.image_house, "field 'imageHouse'");
        view = finder.findRequiredView(source, R.id.facilities_grid, "field 'gridFacilitiesGrid'");
        target.gridFacilitiesGrid = finder.castView(view, R.id.facilities_grid, "field 'gridFacilitiesGrid'");
        view = finder.findRequiredView(source, R.id.house_name, "field 'edHouseName'");
        target.edHouseName = finder.castView(view, R.id.house_name, "field 'edHouseName'");
        view = finder.findRequiredView(source, R.id.money, "field 'edMoney'");
        target.edMoney = finder.castView(view, R.id.money, "field 'edMoney'");
        view = finder.findRequiredView(source, R.id.area, "field 'edArea'");
        target.edArea = finder.castView(view, R.id.area, "field 'edArea'");
        view = finder.findRequiredView(source, R.id.room, "field 'edRoom'");
        target.edRoom = finder.castView(view, R.id.room, "field 'edRoom'");
        view = finder.findRequiredView(source, R.id.office, "field 'edOffice'");
        target.edOffice = finder.castView(view, R.id.office, "field 'edOffice'");
        view = finder.findRequiredView(source, R.id.guard, "field 'edGuard'");
        target.edGuard = finder.castView(view, R.id.guard, "field 'edGuard'");
        view = finder.findRequiredView(source, R.id.person, "field 'edPerson'");
        target.edPerson = finder.castView(view, R.id.person, "field 'edPerson'");
        view = finder.findRequiredView(source, R.id.bed, "field 'edBed'");
        target.edBed = finder.castView(view, R.id.bed, "field 'edBed'");
        view = finder.findRequiredView(source, R.id.explain, "field 'edExplain'");
        target.edExplain = finder.castView(view, R.id.explain, "field 'edExplain'");
        view = finder.findRequiredView(source, R.id.describe, "field 'edDescribe'");
        target.edDescribe = finder.castView(view, R.id.describe, "field 'edDescribe'");
        // deposit is both stored and clickable: in month mode its click opens the month-count
        // picker in LayoutClick.
        view = finder.findRequiredView(source, R.id.deposit, "field 'mDeposit' and method 'LayoutClick'");
        target.mDeposit = finder.castView(view, R.id.deposit, "field 'mDeposit'");
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap reaches LayoutClick once. The final target captured here is the same fragment that
        // receives the fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.deposit_type, "field 'mDepositType'");
        target.mDepositType = finder.castView(view, R.id.deposit_type, "field 'mDepositType'");
        view = finder.findRequiredView(source, R.id.authorize, "field 'mAuthorize'");
        target.mAuthorize = finder.castView(view, R.id.authorize, "field 'mAuthorize'");
        // checkout is an input whose click opens the time selector instead of relying on typed
        // text.
        view = finder.findRequiredView(source, R.id.checkout, "field 'mCheckOut' and method 'LayoutClick'");
        target.mCheckOut = finder.castView(view, R.id.checkout, "field 'mCheckOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image, "field 'rlImage'");
        target.rlImage = finder.castView(view, R.id.image, "field 'rlImage'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
        // The four radio buttons for rent type and rent period are stored for prefilling in edit
        // mode, and their clicks update the fragment's type fields.
        view = finder.findRequiredView(source, R.id.cycle, "field 'rb_cycle' and method 'LayoutClick'");
        target.rb_cycle = finder.castView(view, R.id.cycle, "field 'rb_cycle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.single, "field 'rb_single' and method 'LayoutClick'");
        target.rb_single = finder.castView(view, R.id.single, "field 'rb_single'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.day, "field 'rb_day' and method 'LayoutClick'");
        target.rb_day = finder.castView(view, R.id.day, "field 'rb_day'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.month, "field 'rb_month' and method 'LayoutClick'");
        target.rb_month = finder.castView(view, R.id.month, "field 'rb_month'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.LayoutClick(p0);
            }
        });
        // submit, add_pic and camera_layout are only looked up to attach a listener. No field
        // holds them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.submit, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_pic, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.LayoutClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.camera_layout, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.LayoutClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled here. The click listeners stay on the views, which still hold a
     * reference to the target through their closures.
     */
    @Override public void unbind(T target) {
        target.imgCamera = null;
        target.mCustomView = null;
        target.imageHouse = null;
        target.gridFacilitiesGrid = null;
        target.edHouseName = null;
        target.edMoney = null;
        target.edArea = null;
        target.edRoom = null;
        target.edOffice = null;
        target.edGuard = null;
        target.edPerson = null;
        target.edBed = null;
        target.edExplain = null;
        target.edDescribe = null;
        target.mDeposit = null;
        target.mDepositType = null;
        target.mAuthorize = null;
        target.mCheckOut = null;
        target.rlImage = null;
        target.mRecyclerView = null;
        target.rb_cycle = null;
        target.rb_single = null;
        target.rb_day = null;
        target.rb_month = null;
    }
}
