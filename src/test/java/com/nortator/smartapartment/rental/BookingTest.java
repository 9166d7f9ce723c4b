package com.nortator.smartapartment.rental;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.account.PayManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.account.SetPayPwdActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalOrderManagerActivity;
import com.nortator.smartapartment.new_version.util.ChooseMonthPopWindowActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.ui.rental.RentalFragment;
import com.nortator.smartapartment.ui.rental.SureOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.RentalHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 and 5: choosing the stay (calendar days, or months), confirming the order and paying at the cashier (from the balance, with the pay password). */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    private JSONObject user;

    @Before
    public void logIn() {
        TestServer.start();
        user = Renter.logIn();
    }

    /** The tab's house at the position, its detail's reserve button, and the order screen it opens. */
    private SureOrderActivity reserve(int position) throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RentalFragment tab = (RentalFragment) index.getSupportFragmentManager().findFragmentById(R.id.index_content);
        if (position > 0) {
            tab.getView().findViewById(R.id.month).performClick();
        }
        ListView houses = tab.getView().findViewById(R.id.list_rent);
        TestServer.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == (position > 0 ? 1 : 2));
        shadowOf(houses).performItemClick(0);
        RentalHouseDetailActivity detail = Robolectric.buildActivity(RentalHouseDetailActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> ((TextView) detail.findViewById(R.id.txt_house_title)).getText().length() > 0);
        detail.findViewById(R.id.bt_reserve).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(SureOrderActivity.class, order).setup().get();
    }

    private static View cell(ViewGroup month, String text) {
        for (int i = 0; i < month.getChildCount(); i++) {
            View child = month.getChildAt(i);
            if (child instanceof ViewGroup) {
                View found = cell((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            } else if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)) {
                return child;
            }
        }
        return null;
    }

    /** The first day on the month calendar that can be picked. */
    private static View enabledDay(View view) {
        if (view.getId() == R.id.select_ly_day && view.isEnabled()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View day = enabledDay(((ViewGroup) view).getChildAt(i));
            if (day != null) {
                return day;
            }
        }
        return null;
    }

    @Test
    public void daysPickedOnTheCalendarMakeAnUnpaidOrderThatTheCashierLeavesUnpaid() throws Exception {
        SureOrderActivity sure = reserve(0);
        sure.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Renter.shows(ShadowDialog.getLatestDialog(), "请选择入住时间"));

        sure.findViewById(R.id.choose_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView months = (ListView) ((ViewGroup) calendar.getContentView()).getChildAt(2);
        ViewGroup next = (ViewGroup) months.getAdapter().getView(1, null, months);
        cell(next, "1").performClick();
        cell(next, "3").performClick();
        assertTrue(((TextView) sure.findViewById(R.id.money)).getText().toString().startsWith("￥400"));
        sure.findViewById(R.id.submit).performClick();
        TestServer.waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        Intent list = shadowOf(sure).getNextStartedActivity();
        assertEquals(RentalOrderManagerActivity.class.getName(), list.getComponent().getClassName());
        List<JSONObject> orders = TestServer.start().handler(RentalHandler.class).orders();
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(user.getString("id"), order.getString("userid"));
        assertEquals(2, order.getIntValue("count"));

        // Job 5: the order's detail goes to the cashier; the payment stand-in answers unpaid.
        RentalOrderManagerActivity manager = Robolectric.buildActivity(RentalOrderManagerActivity.class, list).setup().get();
        ListView all = ((PullToRefreshListView) manager.findViewById(R.id.lv_all_order)).getRefreshableView();
        TestServer.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > 1);
        shadowOf(all).performItemClick(1);
        Intent detailIntent = shadowOf(manager).getNextStartedActivity();
        assertEquals(order.getString("id"), detailIntent.getStringExtra("rentalId"));
        RentOrderDetailActivity detail = Robolectric.buildActivity(RentOrderDetailActivity.class, detailIntent).setup().get();
        TextView pay = detail.findViewById(R.id.bt_right);
        TestServer.waitFor(() -> pay.getText().toString().equals("去支付"));
        pay.performClick();
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView amount = cashier.findViewById(R.id.pay_money);
        TestServer.waitFor(() -> amount.getText().toString().contains("900"));
        ((RadioButton) cashier.findViewById(R.id.alipay_radio)).setChecked(true);
        cashier.findViewById(R.id.sure).performClick();
        TestServer.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestServer.start().handler(RentalHandler.class).orders().get(orders.size() - 1).getIntValue("orderstatus"));

        // Account job 5: paying from the balance asks for the pay password, and one is set first.
        ((RadioButton) cashier.findViewById(R.id.alipay_radio)).setChecked(false);
        ((RadioButton) cashier.findViewById(R.id.lose_radio)).setChecked(true);
        cashier.findViewById(R.id.sure).performClick();
        TestServer.waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        PayManagerActivity manage = Robolectric.buildActivity(PayManagerActivity.class,
                shadowOf(cashier).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> manage.findViewById(R.id.rl_one).getVisibility() == View.VISIBLE);
        manage.findViewById(R.id.rl_one).performClick();
        SetPayPwdActivity set = Robolectric.buildActivity(SetPayPwdActivity.class,
                shadowOf(manage).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) set.findViewById(R.id.ed_pwd)).setText("123456");
        ((TextView) set.findViewById(R.id.ed_affirm_pwd)).setText("123456");
        set.findViewById(R.id.bt_affirm).performClick();
        TestServer.waitFor(set::isFinishing);
        cashier.findViewById(R.id.sure).performClick();
        TestServer.waitFor(() -> Renter.shows(ShadowDialog.getLatestDialog(), "零钱支付"));
        assertTrue(Renter.shows(ShadowDialog.getLatestDialog(), "￥900"));
    }

    @Test
    public void monthsChosenForAMonthlyHouseAreOrdered() throws Exception {
        SureOrderActivity sure = reserve(1);
        sure.findViewById(R.id.choose_time).performClick();
        Intent pick = shadowOf(sure).getNextStartedActivity();
        assertEquals(ChooseMonthPopWindowActivity.class.getName(), pick.getComponent().getClassName());
        ChooseMonthPopWindowActivity months = Robolectric.buildActivity(ChooseMonthPopWindowActivity.class, pick).setup().get();
        RecyclerView calendar = months.findViewById(R.id.plan_time_calender);
        shadowOf(Looper.getMainLooper()).idle();
        enabledDay(calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.widget.Adapter counts = ((AdapterView<?>) menu.findViewById(R.id.lv_list)).getAdapter();
        counts.getView(2, null, null).findViewById(R.id.tv_text).performClick();
        menu.findViewById(R.id.bt_finish).performClick();
        shadowOf(sure).receiveResult(pick, shadowOf(months).getResultCode(), shadowOf(months).getResultIntent());
        assertTrue(((TextView) sure.findViewById(R.id.text_time)).getText().toString().endsWith("租期：3个月"));

        sure.findViewById(R.id.submit).performClick();
        TestServer.waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        List<JSONObject> orders = TestServer.start().handler(RentalHandler.class).orders();
        assertEquals("h2", orders.get(orders.size() - 1).getString("apartmentid"));
        assertEquals(3, orders.get(orders.size() - 1).getIntValue("count"));
    }
}
