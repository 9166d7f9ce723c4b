/*
 * Connects a MeFragment's fields to views in its inflated layout and sends clicks on many of those
 * views to the fragment's single LayoutClick handler. bind looks up each view by resource id in
 * source. Views that back a field are cast to that field's type and assigned. Views that take
 * clicks get a listener that forwards the clicked view to LayoutClick, where the view id picks the
 * action. The fragment's fields and click handling depend on bind having run. unbind afterwards
 * drops the field references again.
 */
package com.nortator.smartapartment.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

/**
 * T is bounded by MeFragment so the anonymous listeners can call t.LayoutClick, and bind can
 * assign the package-visible fields directly.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per inflated view tree; the fragment calls ButterKnife.bind(this, view) before
     * touching any bound field. Every lookup here is required, so a layout missing any listed id
     * fails the whole bind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T t, Object source) {
        // A single local is reused for every view that needs both a field and a listener, so it
        // always holds the most recently looked-up view.
        View view;
        // findRequiredView throws if the id is absent, and the quoted description names the field
        // and method in that error. It describes both because this view is stored in a field and
        // also gets the click listener.
        view = (View) finder.findRequiredView(source, R.id.no_layout, "field 'noLayout' and method 'LayoutClick'");
        // castView converts to the declared field type, here RelativeLayout, and reports the same
        // kind of description if the view has a different class.
        t.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main
        // thread has re-enabled clicks after the previous one. The flag is shared by all such
        // listeners, so two rapid taps on different bound views produce only one LayoutClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // The clicked view itself is passed on because every listener calls the
                        // same handler, which branches on view.getId().
                        t.LayoutClick(v);
                    }
                });
        // Same pattern as no_layout: the login header is stored in a field and also routed to
        // LayoutClick.
        view = (View) finder.findRequiredView(source, R.id.layout_login, "field 'layoutLogin' and method 'LayoutClick'");
        t.layoutLogin = finder.castView(view, R.id.layout_login, "field 'layoutLogin'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        // The avatar image is a CircleTextImageView field that is also clickable through
        // LayoutClick.
        view = (View) finder.findRequiredView(source, R.id.img_login, "field 'mImgLogin' and method 'LayoutClick'");
        t.mImgLogin = finder.castView(view, R.id.img_login, "field 'mImgLogin'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        // Field-only bindings start here: the view is looked up and cast in one expression, and no
        // listener is attached. The landlord, cleaning and merchant panels bound next are the ones
        // the fragment shows and hides by review status.
        t.mLandlordBefore = finder.castView((View) finder.findRequiredView(source, R.id.landlord_before, "field 'mLandlordBefore'"), R.id.landlord_before, "field 'mLandlordBefore'");
        t.mLandlordMiddle = finder.castView((View) finder.findRequiredView(source, R.id.landlord_middle, "field 'mLandlordMiddle'"), R.id.landlord_middle, "field 'mLandlordMiddle'");
        t.mLandlordAfter = finder.castView((View) finder.findRequiredView(source, R.id.landlord_after, "field 'mLandlordAfter'"), R.id.landlord_after, "field 'mLandlordAfter'");
        t.mCleanBefore = finder.castView((View) finder.findRequiredView(source, R.id.clean_before, "field 'mCleanBefore'"), R.id.clean_before, "field 'mCleanBefore'");
        t.mCleanMiddle = finder.castView((View) finder.findRequiredView(source, R.id.clean_middle, "field 'mCleanMiddle'"), R.id.clean_middle, "field 'mCleanMiddle'");
        t.mCleanAfter = finder.castView((View) finder.findRequiredView(source, R.id.clean_after, "field 'mCleanAfter'"), R.id.clean_after, "field 'mCleanAfter'");
        t.llReasonLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_reason_layout, "field 'llReasonLayout'"), R.id.ll_reason_layout, "field 'llReasonLayout'");
        t.clReasonLayout = finder.castView((View) finder.findRequiredView(source, R.id.cl_reason_layout, "field 'clReasonLayout'"), R.id.cl_reason_layout, "field 'clReasonLayout'");
        t.layoutSurroundingBusinessesBefore = finder.castView((View) finder.findRequiredView(source, R.id.layout_surrounding_businesses_before, "field 'layoutSurroundingBusinessesBefore'"), R.id.layout_surrounding_businesses_before, "field 'layoutSurroundingBusinessesBefore'");
        t.layoutSurroundingBusinessesMiddle = finder.castView((View) finder.findRequiredView(source, R.id.layout_surrounding_businesses_middle, "field 'layoutSurroundingBusinessesMiddle'"), R.id.layout_surrounding_businesses_middle, "field 'layoutSurroundingBusinessesMiddle'");
        t.layoutSurroundingBusinessesAfter = finder.castView((View) finder.findRequiredView(source, R.id.layout_surrounding_businesses_after, "field 'layoutSurroundingBusinessesAfter'"), R.id.layout_surrounding_businesses_after, "field 'layoutSurroundingBusinessesAfter'");
        t.layoutBusinessesNot = finder.castView((View) finder.findRequiredView(source, R.id.layout_businesses_not, "field 'layoutBusinessesNot'"), R.id.layout_businesses_not, "field 'layoutBusinessesNot'");
        t.tvReasonDetail = finder.castView((View) finder.findRequiredView(source, R.id.tv_reason_detail, "field 'tvReasonDetail'"), R.id.tv_reason_detail, "field 'tvReasonDetail'");
        t.tvHousekeepingServiceReasonDetail = finder.castView((View) finder.findRequiredView(source, R.id.tv_housekeeping_service_reason_detail, "field 'tvHousekeepingServiceReasonDetail'"), R.id.tv_housekeeping_service_reason_detail, "field 'tvHousekeepingServiceReasonDetail'");
        t.tvNotCertified = finder.castView((View) finder.findRequiredView(source, R.id.tv_not_certified, "field 'tvNotCertified'"), R.id.tv_not_certified, "field 'tvNotCertified'");
        // llAcceptanceLine is declared as a plain View, so a direct cast is enough and castView is
        // not needed; the same holds for lbAcceptanceLine and clAcceptanceLine.
        t.llAcceptanceLine = (View) finder.findRequiredView(source, R.id.ll_acceptance_line, "field 'llAcceptanceLine'");
        t.lbAcceptanceLine = (View) finder.findRequiredView(source, R.id.lb_acceptance_line, "field 'lbAcceptanceLine'");
        t.llTvPass = finder.castView((View) finder.findRequiredView(source, R.id.ll_tv_pass, "field 'llTvPass'"), R.id.ll_tv_pass, "field 'llTvPass'");
        t.clAcceptanceLine = (View) finder.findRequiredView(source, R.id.cl_acceptance_line, "field 'clAcceptanceLine'");
        t.clTvPass = finder.castView((View) finder.findRequiredView(source, R.id.cl_tv_pass, "field 'clTvPass'"), R.id.cl_tv_pass, "field 'clTvPass'");
        // The balance, deposit and integral text views are filled from the stored user object in
        // the fragment's onResume.
        t.mBalance = finder.castView((View) finder.findRequiredView(source, R.id.balance, "field 'mBalance'"), R.id.balance, "field 'mBalance'");
        t.tvDeposit = finder.castView((View) finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'"), R.id.tv_deposit, "field 'tvDeposit'");
        t.mIntegral = finder.castView((View) finder.findRequiredView(source, R.id.integral, "field 'mIntegral'"), R.id.integral, "field 'mIntegral'");
        // The housekeeping button is both a field, whose text and background the cleaner-status
        // callback rewrites, and a click target.
        view = (View) finder.findRequiredView(source, R.id.btn_housekeeping_service, "field 'btnHousekeepingService' and method 'LayoutClick'");
        t.btnHousekeepingService = finder.castView(view, R.id.btn_housekeeping_service, "field 'btnHousekeepingService'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        t.lbTvPass = finder.castView((View) finder.findRequiredView(source, R.id.lb_tv_pass, "field 'lbTvPass'"), R.id.lb_tv_pass, "field 'lbTvPass'");
        // The withdrawals button is relabelled by the landlord-status callback, and its clicks are
        // still handled by LayoutClick.
        view = (View) finder.findRequiredView(source, R.id.withdrawals, "field 'mWithdrawals' and method 'LayoutClick'");
        t.mWithdrawals = finder.castView(view, R.id.withdrawals, "field 'mWithdrawals'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        // The businesses button is updated by the merchant-status callback and also forwards
        // clicks.
        view = (View) finder.findRequiredView(source, R.id.btn_businesses_service, "field 'btnBusinessesService' and method 'LayoutClick'");
        t.btnBusinessesService = finder.castView(view, R.id.btn_businesses_service, "field 'btnBusinessesService'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        // tvAppName receives the username, or the user number when the username is empty.
        t.tvAppName = finder.castView((View) finder.findRequiredView(source, R.id.tv_app_name, "field 'tvAppName'"), R.id.tv_app_name, "field 'tvAppName'");
        t.tvSurroundingBusinessesReasonDetail = finder.castView((View) finder.findRequiredView(source, R.id.tv_surrounding_businesses_reason_detail, "field 'tvSurroundingBusinessesReasonDetail'"), R.id.tv_surrounding_businesses_reason_detail, "field 'tvSurroundingBusinessesReasonDetail'");
        t.mAccumulatedProfit = finder.castView((View) finder.findRequiredView(source, R.id.accumulated_profit, "field 'mAccumulatedProfit'"), R.id.accumulated_profit, "field 'mAccumulatedProfit'");
        t.tvProfitOnTheDay = finder.castView((View) finder.findRequiredView(source, R.id.tv_profit_on_the_day, "field 'tvProfitOnTheDay'"), R.id.tv_profit_on_the_day, "field 'tvProfitOnTheDay'");
        t.tvRentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_rent_count, "field 'tvRentCount'"), R.id.tv_rent_count, "field 'tvRentCount'");
        t.tvLeaseCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_lease_count, "field 'tvLeaseCount'"), R.id.tv_lease_count, "field 'tvLeaseCount'");
        t.imageLandlord = finder.castView((View) finder.findRequiredView(source, R.id.image_landlord, "field 'imageLandlord'"), R.id.image_landlord, "field 'imageLandlord'");
        t.imageClean = finder.castView((View) finder.findRequiredView(source, R.id.image_clean, "field 'imageClean'"), R.id.image_clean, "field 'imageClean'");
        t.imageRent = finder.castView((View) finder.findRequiredView(source, R.id.image_rent, "field 'imageRent'"), R.id.image_rent, "field 'imageRent'");
        // The field name img_red differs from the layout id img_red_dian. The description string
        // uses the field name so that errors point at the Java member.
        t.img_red = finder.castView((View) finder.findRequiredView(source, R.id.img_red_dian, "field 'img_red'"), R.id.img_red_dian, "field 'img_red'");
        // From here on the views have no field. Only the listener is attached, so the description
        // mentions just the method.
        view = (View) finder.findRequiredView(source, R.id.my_account_layout, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        // The avatar container, the settings icon and the share icon all end up in LayoutClick's
        // switch.
        view = (View) finder.findRequiredView(source, R.id.layout_headimg, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.image_set, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.image_share, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        // The four order-related entries (wait_pay, back_money, integral, account) open the same
        // order screen with different OrderType values.
        view = (View) finder.findRequiredView(source, R.id.layout_wait_pay, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.back_money_layout, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.integral_layout, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.account_layout, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        // tv_become_landlord is checked only for login, unlike withdrawals, which also checks the
        // review flag.
        view = (View) finder.findRequiredView(source, R.id.tv_become_landlord, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.layout_lease_order, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.layout_house_manage, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.cleaning_layout, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.income_details_layout, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tv_clean, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.layout_rob_order, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.layout_clean_order, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        // Both null_one and null_two placeholders are wired to LayoutClick.
        view = (View) finder.findRequiredView(source, R.id.layout_clean_order_null_one, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.layout_clean_order_null_two, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        // business_layout_one and business_layout_two share a fall-through case in LayoutClick.
        view = (View) finder.findRequiredView(source, R.id.business_layout_one, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.business_layout_two, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        // surrounding_businesses and btn_businesses_service share one branch in the handler.
        view = (View) finder.findRequiredView(source, R.id.surrounding_businesses, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.layout_businesses_msg, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.layout_businesses_manager, "method 'LayoutClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        t.LayoutClick(v);
                    }
                });
    }

    /**
     * Clears each of the 40 fields set in bind, so the target no longer references the old view
     * tree. Listeners set in bind are not removed, and each still holds the target through the
     * captured t.
     */
    @Override
    public void unbind(T target) {
        target.noLayout = null;
        target.layoutLogin = null;
        target.mImgLogin = null;
        target.mLandlordBefore = null;
        target.mLandlordMiddle = null;
        target.mLandlordAfter = null;
        target.mCleanBefore = null;
        target.mCleanMiddle = null;
        target.mCleanAfter = null;
        target.llReasonLayout = null;
        target.clReasonLayout = null;
        target.layoutSurroundingBusinessesBefore = null;
        target.layoutSurroundingBusinessesMiddle = null;
        target.layoutSurroundingBusinessesAfter = null;
        target.layoutBusinessesNot = null;
        target.tvReasonDetail = null;
        target.tvHousekeepingServiceReasonDetail = null;
        target.tvNotCertified = null;
        target.llAcceptanceLine = null;
        target.lbAcceptanceLine = null;
        target.llTvPass = null;
        target.clAcceptanceLine = null;
        target.clTvPass = null;
        target.mBalance = null;
        target.tvDeposit = null;
        target.mIntegral = null;
        target.btnHousekeepingService = null;
        target.lbTvPass = null;
        target.mWithdrawals = null;
        target.btnBusinessesService = null;
        target.tvAppName = null;
        target.tvSurroundingBusinessesReasonDetail = null;
        target.mAccumulatedProfit = null;
        target.tvProfitOnTheDay = null;
        target.tvRentCount = null;
        target.tvLeaseCount = null;
        target.imageLandlord = null;
        target.imageClean = null;
        target.imageRent = null;
        target.img_red = null;
    }
}
