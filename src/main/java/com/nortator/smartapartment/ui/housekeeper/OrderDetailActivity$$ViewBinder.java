/*
 * Connects an OrderDetailActivity to the views of its inflated layout and wires up its tap
 * handling. bind looks up each id in source, casts the view to the type of the matching field and
 * stores it on the target. For four ids it also installs a listener that forwards taps to
 * target.LayoutClick. unbind clears every stored field again, so the activity reaches its views
 * through these fields only between the two calls.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

/**
 * T is bounded by OrderDetailActivity so the field writes and LayoutClick calls compile against
 * it. The target fields are package-private, so this class must sit in the same package to assign
 * them directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if source has no view with this id, and the quoted text names
        // the member in that error. castView then casts to the field's declared type and throws if
        // the layout holds a different widget class. Every pair below follows this pattern and
        // reuses the one view variable.
        view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
        target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        // The description names both the field and the handler because this one view is stored and
        // also made clickable, so a missing id reports both uses.
        view = finder.findRequiredView(source, R.id.rtContent, "field 'rtContent' and method 'LayoutClick'");
        target.rtContent = finder.castView(view, R.id.rtContent, "field 'rtContent'");
        // The debouncing listener drops a tap that arrives before the main thread has finished
        // with the previous one. It then calls doClick, which passes the tapped view on so
        // LayoutClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.LayoutClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.map, "field 'mMap'");
        target.mMap = finder.castView(view, R.id.map, "field 'mMap'");
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        view = finder.findRequiredView(source, R.id.image_month, "field 'imageMonth'");
        target.imageMonth = finder.castView(view, R.id.image_month, "field 'imageMonth'");
        view = finder.findRequiredView(source, R.id.image_day, "field 'imageDay'");
        target.imageDay = finder.castView(view, R.id.image_day, "field 'imageDay'");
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
        view = finder.findRequiredView(source, R.id.tv_total_day_rent, "field 'tvTotalDayRent'");
        target.tvTotalDayRent = finder.castView(view, R.id.tv_total_day_rent, "field 'tvTotalDayRent'");
        view = finder.findRequiredView(source, R.id.tv_day_deposit, "field 'tvDayDeposit'");
        target.tvDayDeposit = finder.castView(view, R.id.tv_day_deposit, "field 'tvDayDeposit'");
        view = finder.findRequiredView(source, R.id.tv_total_day_money, "field 'tvTotalDayMoney'");
        target.tvTotalDayMoney = finder.castView(view, R.id.tv_total_day_money, "field 'tvTotalDayMoney'");
        view = finder.findRequiredView(source, R.id.tv_total_month_rent, "field 'tvTotalMonthRent'");
        target.tvTotalMonthRent = finder.castView(view, R.id.tv_total_month_rent, "field 'tvTotalMonthRent'");
        view = finder.findRequiredView(source, R.id.tv_month_deposit, "field 'tvMonthDeposit'");
        target.tvMonthDeposit = finder.castView(view, R.id.tv_month_deposit, "field 'tvMonthDeposit'");
        view = finder.findRequiredView(source, R.id.tv_total_month_money, "field 'tvTotalMonthMoney'");
        target.tvTotalMonthMoney = finder.castView(view, R.id.tv_total_month_money, "field 'tvTotalMonthMoney'");
        view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
        target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
        // The lock and contact views get the same forwarding listener. What LayoutClick does for
        // them depends on order state the activity sets after its data loads, not on anything set
        // here.
        view = finder.findRequiredView(source, R.id.lock, "field 'mLock' and method 'LayoutClick'");
        target.mLock = finder.castView(view, R.id.lock, "field 'mLock'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.LayoutClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.contact, "field 'mContact' and method 'LayoutClick'");
        target.mContact = finder.castView(view, R.id.contact, "field 'mContact'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.LayoutClick(clickedView);
            }
        });
        // The four lists are stored as NoScrollListView, so any widget with one of these ids that
        // is not a NoScrollListView fails the cast here.
        view = finder.findRequiredView(source, R.id.day_list, "field 'mDayList'");
        target.mDayList = finder.castView(view, R.id.day_list, "field 'mDayList'");
        view = finder.findRequiredView(source, R.id.month_list, "field 'mMonthList'");
        target.mMonthList = finder.castView(view, R.id.month_list, "field 'mMonthList'");
        view = finder.findRequiredView(source, R.id.person_list, "field 'mPersonList'");
        target.mPersonList = finder.castView(view, R.id.person_list, "field 'mPersonList'");
        view = finder.findRequiredView(source, R.id.lock_list, "field 'mLockList'");
        target.mLockList = finder.castView(view, R.id.lock_list, "field 'mLockList'");
        view = finder.findRequiredView(source, R.id.rl_day_recorder, "field 'rlDayRecorder'");
        target.rlDayRecorder = finder.castView(view, R.id.rl_day_recorder, "field 'rlDayRecorder'");
        view = finder.findRequiredView(source, R.id.rl_month_recorder, "field 'rlMonthRecorder'");
        target.rlMonthRecorder = finder.castView(view, R.id.rl_month_recorder, "field 'rlMonthRecorder'");
        view = finder.findRequiredView(source, R.id.tv_total_month_late_fee, "field 'tvTotalMonthLateFee'");
        target.tvTotalMonthLateFee = finder.castView(view, R.id.tv_total_month_late_fee, "field 'tvTotalMonthLateFee'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // scrollView and mBottomLayout are bound like the rest. The activity later turns off focus
        // on the first and hides the second for a cancelled order.
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
        target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
        // The back button is looked up only to attach the listener. It has no field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.LayoutClick(clickedView);
            }
        });
    }

    /**
     * Nulls each of the 31 fields set in bind so the activity stops referencing its views. The
     * click listeners stay on the views themselves, and any later read of these fields returns
     * null.
     */
    @Override
    public void unbind(T target) {
        target.imgMessage = null;
        target.mTitle = null;
        target.address = null;
        target.rtContent = null;
        target.mMap = null;
        target.logo = null;
        target.imageMonth = null;
        target.imageDay = null;
        target.tvHouseTitle = null;
        target.tvRoomNumber = null;
        target.starttime = null;
        target.endtime = null;
        target.type = null;
        target.tvTotalDayRent = null;
        target.tvDayDeposit = null;
        target.tvTotalDayMoney = null;
        target.tvTotalMonthRent = null;
        target.tvMonthDeposit = null;
        target.tvTotalMonthMoney = null;
        target.mStatus = null;
        target.mLock = null;
        target.mContact = null;
        target.mDayList = null;
        target.mMonthList = null;
        target.mPersonList = null;
        target.mLockList = null;
        target.rlDayRecorder = null;
        target.rlMonthRecorder = null;
        target.tvTotalMonthLateFee = null;
        target.scrollView = null;
        target.mBottomLayout = null;
    }
}
