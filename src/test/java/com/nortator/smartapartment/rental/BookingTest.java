/*
 * Walks a renter through booking in Robolectric against the test server. The first test picks
 * nights on SureOrderActivity's calendar, submits the order and pays from the order's detail at
 * the cashier. The second finds a released, audited house by search and books it. The third
 * chooses days or months from the rental tab's calendar screens. Screens are driven by clicks,
 * each next screen is built from the intent the previous one started, and TestServer.waitFor polls
 * wherever a server answer fills a view. Results are checked on screen and in the orders that
 * RentalHandler keeps, where the newest order is the last one in the list.
 */
package com.nortator.smartapartment.rental;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.rental.RentOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalOrderManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.MyHouseListActivity;
import com.nortator.smartapartment.ui.rental.RentalMoreListActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.ui.rental.ChooseMonthActivity;
import com.nortator.smartapartment.ui.rental.ChooseTimeActivity;
import com.nortator.smartapartment.ui.rental.RentalFragment;
import com.nortator.smartapartment.ui.rental.SureOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.HousekeeperHandler;
import stubserver.RentalHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 and 5 (and a released house found, shown with its host's houses, and booked): choosing the stay (calendar days; days or months on the tab; months when booking a monthly house again: RentalOrdersTest), confirming the order and paying at the cashier (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * The renter logged in before each test; its id must match the userid of the order the server
     * stores.
     */
    private JSONObject user;

    @Before
    public void logIn() {
        // The server is started before logging in, because the log-in is made on it.
        TestServer.start();
        user = Renter.logIn();
    }

    @Test
    public void daysPickedOnTheCalendarMakeAnUnpaidOrderThatTheCashierLeavesUnpaid() throws Exception {
        // Renter.reserve opens the order screen with no stay chosen yet, so the first submit must
        // be refused.
        SureOrderActivity sure = Renter.reserve();
        sure.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting without dates shows a dialog that asks for a check-in time, and no order is
        // sent.
        assertTrue(Renter.shows(ShadowDialog.getLatestDialog(), "请选择入住时间"));

        sure.findViewById(R.id.txt_money_detail).performClick();
        // The price breakdown also refuses without dates, but with a toast instead of a dialog.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // Idling runs the main-thread work that the toast or dialog posted before the calendar is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        Renter.days(sure);
        // Two nights at ￥200 give ￥400; startsWith allows any text after the amount.
        assertTrue(((TextView) sure.findViewById(R.id.money)).getText().toString().startsWith("￥400"));
        sure.findViewById(R.id.txt_money_detail).performClick();
        // The breakdown dialog spells out the same sum as the count of nights times the nightly
        // price.
        assertTrue(Renter.shows(ShadowDialog.getLatestDialog(), "2×￥200"));
        shadowOf(Looper.getMainLooper()).idle();
        sure.findViewById(R.id.submit).performClick();
        // The order screen starts the order list only after the server answers. peek polls for
        // that start without consuming it, so getNextStartedActivity can still take it.
        TestServer.waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        Intent list = shadowOf(sure).getNextStartedActivity();
        assertEquals(RentalOrderManagerActivity.class.getName(), list.getComponent().getClassName());
        List<JSONObject> orders = TestServer.start().handler(RentalHandler.class).orders();
        // Orders are appended as they are made, so the last one is the order just submitted.
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(user.getString("id"), order.getString("userid"));
        // count holds the number of nights, 2 for the two picked days.
        assertEquals(2, order.getIntValue("count"));

        // Job 5: the order's detail goes to the cashier; the payment stand-in answers unpaid.
        RentalOrderManagerActivity manager = Robolectric.buildActivity(RentalOrderManagerActivity.class, list).setup().get();
        ListView all = ((PullToRefreshListView) manager.findViewById(R.id.lv_all_order)).getRefreshableView();
        // The count must exceed the header and footer rows, so that at least one real order row
        // exists.
        TestServer.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > all.getHeaderViewsCount() + all.getFooterViewsCount());
        // Position 1 is clicked as the first order, past the list's header at position 0.
        shadowOf(all).performItemClick(1);
        Intent detailIntent = shadowOf(manager).getNextStartedActivity();
        assertEquals(order.getString("id"), detailIntent.getStringExtra("rentalId"));
        RentOrderDetailActivity detail = Robolectric.buildActivity(RentOrderDetailActivity.class, detailIntent).setup().get();
        TextView pay = detail.findViewById(R.id.bt_right);
        // The right button is clicked only once it shows the pay label, which it does after the
        // detail has loaded the order.
        TestServer.waitFor(() -> pay.getText().toString().equals("去支付"));
        pay.performClick();
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView amount = cashier.findViewById(R.id.pay_money);
        // The cashier's amount arrives from the server, so the test waits until it includes 900.
        TestServer.waitFor(() -> amount.getText().toString().contains("900"));
        ((RadioButton) cashier.findViewById(R.id.alipay_radio)).setChecked(true);
        // With the alipay_radio option checked, confirming makes the payment call, which answers
        // with a failure toast.
        cashier.findViewById(R.id.sure).performClick();
        TestServer.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // An orderstatus of 1 after the failed payment shows the order stayed unpaid; the same
        // index as before still points at this order.
        assertEquals(1, TestServer.start().handler(RentalHandler.class).orders().get(orders.size() - 1).getIntValue("orderstatus"));
    }

    /** A house that a landlord released and the back office passed: found by words, its host's houses, booked by days. */
    @Test
    public void aReleasedHouseIsFoundAndBooked() throws Exception {
        // Both houses are posted under this log-in. The log-in after the audits gives the renter
        // whose id the order must carry.
        Renter.logIn();
        // Posts a daily house (renttimetype 0) at 180 a night for up to 2 renters, and keeps the
        // id from the server's answer.
        String released = Renter.post("apartment", "{\"title\":\"珠江新城整套\",\"price\":\"180\",\"renttype\":\"1\",\"renttimetype\":\"0\","
                + "\"maxrentnum\":\"2\",\"deposit\":\"500\",\"depositmos\":\"500\",\"region\":\"广东省广州市天河区\",\"location\":\"珠江新城花城大道1号\","
                + "\"latitude\":\"23.12\",\"longitude\":\"113.32\",\"roomid\":\"1201\",\"ownername\":\"赵房东\",\"supportingtype\":\"WiFi\","
                + "\"defaultpicurl\":\"\",\"picurl\":\"\",\"description\":\"近地铁\"}").getJSONObject("data").getString("id");
        // Auditing passes the house, so that it can be listed and found by search.
        TestServer.start().handler(HousekeeperHandler.class).audit(released);
        // a monthly one, whose form sends its deposit as months
        TestServer.start().handler(HousekeeperHandler.class).audit(Renter.post("apartment", "{\"title\":\"天河北单间\",\"price\":\"2000\","
                + "\"renttype\":\"1\",\"renttimetype\":\"1\",\"maxrentnum\":\"1\",\"depositmos\":\"2\",\"region\":\"广东省广州市天河区\","
                + "\"location\":\"天河北路2号\",\"latitude\":\"23.13\",\"longitude\":\"113.33\",\"roomid\":\"801\",\"ownername\":\"赵房东\","
                + "\"supportingtype\":\"WiFi\",\"defaultpicurl\":\"\",\"picurl\":\"\",\"description\":\"朝南\"}").getJSONObject("data").getString("id"));
        JSONObject renter = Renter.logIn();

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The rental tab is the fragment shown in index_content when the main screen opens.
        RentalFragment tab = (RentalFragment) index.getSupportFragmentManager().findFragmentById(R.id.index_content);
        tab.getView().findViewById(R.id.serach).performClick();
        RentalMoreListActivity search = Robolectric.buildActivity(RentalMoreListActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        ListView houses = ((PullToRefreshListView) search.findViewById(R.id.house_list)).getRefreshableView();
        // More than one house must be listed before searching, so that narrowing to a single
        // result proves the search worked.
        TestServer.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() > 1);
        EditText words = search.findViewById(R.id.title_search);
        words.setText("珠江新城");
        // Submitting the field with the search action runs the search.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wrapped adapter counts only house rows, so a count of one means only the released
        // house matches.
        TestServer.waitFor(() -> ((HeaderViewListAdapter) houses.getAdapter()).getWrappedAdapter().getCount() == 1);
        // Position 1 skips the list's header and opens the matched house.
        shadowOf(houses).performItemClick(1);
        RentalHouseDetailActivity detail = Robolectric.buildActivity(RentalHouseDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        View reserve = detail.findViewById(R.id.bt_reserve);
        // The reserve button shows only after the house detail has loaded.
        TestServer.waitFor(reserve::isShown);
        // The new house has no comments yet, and its id is shown after "NO.".
        TestServer.waitFor(() -> Renter.shows(detail, "房屋评价（0）") && Renter.shows(detail, " NO." + released));

        // The host's area opens the host's list of houses, which must include the released one.
        detail.findViewById(R.id.message_layout).performClick();
        MyHouseListActivity host = Robolectric.buildActivity(MyHouseListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView own = ((PullToRefreshListView) host.findViewById(R.id.house_list)).getRefreshableView();
        TestServer.waitFor(() -> {
            // The adapter is checked for null on every pass, so the poll returns false until the
            // list exists. Items that are not JSONObject, such as header entries, are skipped.
            for (int i = 0; own.getAdapter() != null && i < own.getAdapter().getCount(); i++) {
                if (own.getAdapter().getItem(i) instanceof JSONObject && "珠江新城整套".equals(((JSONObject) own.getAdapter().getItem(i)).getString("title"))) {
                    return true;
                }
            }
            return false;
        });

        // reserve is the button found on the same detail earlier; it is clicked only after the
        // host's list has been checked.
        reserve.performClick();
        SureOrderActivity sure = Robolectric.buildActivity(SureOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Renter.days picks the same two nights as in the first test, so the stored count is 2
        // again.
        Renter.days(sure);
        shadowOf(Looper.getMainLooper()).idle();
        sure.findViewById(R.id.submit).performClick();
        TestServer.waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        List<JSONObject> orders = TestServer.start().handler(RentalHandler.class).orders();
        JSONObject order = orders.get(orders.size() - 1);
        // The order must point at the released house, not at one of the server's preset houses.
        assertEquals(released, order.getString("apartmentid"));
        assertEquals(renter.getString("id"), order.getString("userid"));
        assertEquals(2, order.getIntValue("count"));

        // The monthly one, found among the monthly houses, shows its deposit terms on its detail.
        shadowOf(Looper.getMainLooper()).idle();
        // Switching the search screen to monthly houses and confirming reloads its list.
        search.findViewById(R.id.rb_month).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.sure).performClick();
        // Idling 400 ms lets delayed main-thread work from the reload run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // Two or more rows show that the monthly list has loaded.
        TestServer.waitFor(() -> ((HeaderViewListAdapter) houses.getAdapter()).getWrappedAdapter().getCount() >= 2); // other tests' too
        words.setText("天河北");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the monthly house matches the new words.
        TestServer.waitFor(() -> ((HeaderViewListAdapter) houses.getAdapter()).getWrappedAdapter().getCount() == 1);
        shadowOf(houses).performItemClick(1);
        RentalHouseDetailActivity monthly = Robolectric.buildActivity(RentalHouseDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // The monthly house was posted with depositmos 2, and its detail shows the deposit terms
        // built from that value.
        TestServer.waitFor(() -> "押2付1".equals(((TextView) monthly.findViewById(R.id.txt_yajin_count)).getText().toString()));
    }

    @Test
    public void daysOrMonthsChosenOnTheTabsCalendarShowAsTheStay() throws Exception {
        // No order is needed here; the renter logged in by the setup is enough for the tab's
        // calendar.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RentalFragment tab = (RentalFragment) index.getSupportFragmentManager().findFragmentById(R.id.index_content);
        tab.getView().findViewById(R.id.layout_time).performClick();
        Intent pick = shadowOf(index).getNextStartedActivity();
        ChooseTimeActivity days = Robolectric.buildActivity(ChooseTimeActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // enabledDays lists only the cells that can be picked. The cells at indexes 1 and 4 are
        // clicked as the start and the end.
        Renter.enabledDays(days.findViewById(R.id.plan_time_calender)).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Renter.enabledDays(days.findViewById(R.id.plan_time_calender)).get(4).performClick();
        // The test waits until the calendar sets result code 35 after the second pick.
        TestServer.waitFor(() -> shadowOf(days).getResultCode() == 35);
        // The result is passed to the main screen by hand, which is how the tab receives the
        // chosen dates here.
        shadowOf(index).receiveResult(pick, 35, shadowOf(days).getResultIntent());
        // Cells at indexes 1 and 4 are three apart, so the stay shows 3 days.
        assertEquals("共3天", ((TextView) tab.getView().findViewById(R.id.totalday)).getText().toString());
        // across a month end
        tab.getView().findViewById(R.id.layout_time).performClick();
        pick = shadowOf(index).getNextStartedActivity();
        // The extras are given directly to test a range over a month end. The keys, "starYear"
        // included, must be spelled as the tab reads them.
        shadowOf(index).receiveResult(pick, 35, new Intent().putExtra("starYear", "2025").putExtra("startMonth", "01").putExtra("startDay", "30")
                .putExtra("endYear", "2025").putExtra("endMonth", "02").putExtra("endDay", "02"));
        // January has 31 days, so 30 January to 2 February 2025 is 3 nights.
        assertEquals("共3天", ((TextView) tab.getView().findViewById(R.id.totalday)).getText().toString());

        // Months, once the tab is on monthly houses.
        tab.getView().findViewById(R.id.month).performClick();
        // Idling lets the switch to monthly houses take effect, so the time picker then starts
        // ChooseMonthActivity instead of the day calendar.
        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(R.id.layout_time).performClick();
        pick = shadowOf(index).getNextStartedActivity();
        ChooseMonthActivity months = Robolectric.buildActivity(ChooseMonthActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Renter.enabledDays(months.findViewById(R.id.plan_time_calenders)).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The month cells at indexes 0 and 2 are two apart, and the tab shows two months.
        Renter.enabledDays(months.findViewById(R.id.plan_time_calenders)).get(2).performClick();
        // Confirming sets the screen's result, which is passed back with whatever code it set.
        months.findViewById(R.id.rtContent).performClick();
        shadowOf(index).receiveResult(pick, shadowOf(months).getResultCode(), shadowOf(months).getResultIntent());
        assertEquals("共2个月", ((TextView) tab.getView().findViewById(R.id.totalday)).getText().toString());
    }
}
