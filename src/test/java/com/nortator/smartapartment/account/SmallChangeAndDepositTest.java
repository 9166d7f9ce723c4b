/*
 * Checks the newer wallet's small change and deposit screens, and the old wallet's deposit list,
 * against the test server, which is started before every test. Each test logs in and seeds money,
 * cards or orders through the server. It then taps through the wallet by label and checks texts,
 * started intents or list adapters. One test swaps the server's record route for a one-shot
 * failure to see how paging recovers, and the last one books from the rental tab and reads the
 * money detail dialog.
 */
package com.nortator.smartapartment.account;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.account.AddBankActivity;
import com.nortator.smartapartment.new_version.me.activity.account.CashPledgeActivity;
import com.nortator.smartapartment.new_version.me.activity.account.LoseChangeActivity;
import com.nortator.smartapartment.new_version.me.activity.account.LoseChangeDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.account.MyAccountActivity;
import com.nortator.smartapartment.new_version.me.activity.account.RentalCashDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.account.ToUpActivity;
import com.nortator.smartapartment.new_version.me.activity.account.WithdrawdepositActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.account.MyDepositActivity;
import com.nortator.smartapartment.ui.rental.SureOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 6: topping up the small change (unpaid: the balance stays), its records; the deposit held and its detail, in both wallets; a booking's money detail. */
@RunWith(RobolectricTestRunner.class)
public class SmallChangeAndDepositTest {

    @Before
    public void server() {
        TestServer.start();
    }

    private static ListView list(android.app.Activity screen, int id) {
        // Returns the ListView inside a PullToRefreshListView, so callers read rows through the
        // plain list.
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    @Test
    public void topUpShowsTheCardToPayFromAndTheBalanceStays() throws Exception {
        String phone = Accounts.logIn();
        // 20.50 in the balance and one card; the small change screen then shows ￥20.5.
        Accounts.server().credit(phone, "20.50", "退房退款");
        Accounts.addCard(phone, "6222021234567890123");
        MyAccountActivity wallet = Accounts.newWallet();
        final LoseChangeActivity change = Accounts.tap(wallet, "零钱", LoseChangeActivity.class);
        Accounts.waitFor(() -> Accounts.text(change, R.id.txt_money).startsWith("￥20.5"));

        Accounts.tap(change, "充值", null);
        Accounts.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        ToUpActivity topUp = Accounts.follow(change, ToUpActivity.class);
        // Top-up offers the card by its last four digits, 0123, along with its bank's name.
        assertEquals("尾号0123储蓄卡", Accounts.text(topUp, R.id.txt_card_num));
        assertEquals("中国工商银行", Accounts.text(topUp, R.id.txt_card_name));
        // Opening top-up takes no money: the server balance is still 20.5 once trailing zeros are
        // dropped.
        assertEquals("20.5", Accounts.request("GET", "account/get", null, Accounts.token)
                .getJSONObject("data").getBigDecimal("balance").stripTrailingZeros().toPlainString());

        // The right title button opens the small change records, where the credited refund must
        // show.
        change.onPressRightButton();
        LoseChangeDetailActivity records = Accounts.follow(change, LoseChangeDetailActivity.class);
        final ListView rows = list(records, R.id.lv_lose_change_detail);
        Accounts.waitFor(() -> Accounts.rows(rows).contains("退房退款"));
    }

    @Test
    public void topUpWithoutACardOpensTheTopUpOnceACardIsAdded() throws Exception {
        String phone = Accounts.logIn();
        final LoseChangeActivity change = Accounts.tap(Accounts.newWallet(), "零钱", LoseChangeActivity.class);
        Accounts.tap(change, "充值", null);
        Accounts.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        // Without a card, top-up starts the add-card screen instead. getNextStartedActivity
        // consumes that intent, so the next peek sees only what starts after it.
        Intent add = shadowOf(change).getNextStartedActivity();
        assertEquals(AddBankActivity.class.getName(), add.getComponent().getClassName());

        Accounts.addCard(phone, "6222021234567890123");
        // The card is added on the server before the OK result is delivered by hand. The screen
        // must then go on to top-up with the new card.
        shadowOf(change).receiveResult(add, Activity.RESULT_OK, new Intent());
        Accounts.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        ToUpActivity topUp = Accounts.follow(change, ToUpActivity.class);
        assertEquals("尾号0123储蓄卡", Accounts.text(topUp, R.id.txt_card_num));
    }

    @Test
    public void topUpOffersTheDefaultCardThoughItIsNotTheFirst() throws Exception {
        String phone = Accounts.logIn();
        Accounts.addCard(phone, "6228481234567890");
        Accounts.addCard(phone, "6222021234567890123");
        // The cards are read back from the server, and the one at index 1, the second added, is
        // made the default through accountbankcard/approve.
        String second = Accounts.request("GET", "accountbankcard/get", null, Accounts.token)
                .getJSONObject("data").getJSONArray("list").getJSONObject(1).getString("id");
        Accounts.post("accountbankcard/approve/" + second, "", Accounts.token);
        final LoseChangeActivity change = Accounts.tap(Accounts.newWallet(), "零钱", LoseChangeActivity.class);
        Accounts.tap(change, "充值", null);
        Accounts.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        // The card offered ends in 0123, the default second card, not the first card added.
        assertEquals("尾号0123储蓄卡", Accounts.text(Accounts.follow(change, ToUpActivity.class), R.id.txt_card_num));
    }

    @Test
    public void aFailedLoadOfMoreRecordsRepeatsNoneOnTheNextLoad() throws Exception {
        String phone = Accounts.logIn();
        // Twenty-one records make a full first page of 20 plus one record on the next page.
        for (int i = 0; i < 21; i++) {
            Accounts.server().credit(phone, "1", "退房退款");
        }
        LoseChangeActivity change = Accounts.tap(Accounts.newWallet(), "零钱", LoseChangeActivity.class);
        change.onPressRightButton();
        LoseChangeDetailActivity records = Accounts.follow(change, LoseChangeDetailActivity.class);
        final PullToRefreshListView pulled = (PullToRefreshListView) records.findViewById(R.id.lv_lose_change_detail);
        // The pull-to-refresh list wraps its adapter with a header, so rows are counted on the
        // wrapped adapter to get only the records.
        final ListAdapter rows = ((HeaderViewListAdapter) pulled.getRefreshableView().getAdapter()).getWrappedAdapter();
        Accounts.waitFor(() -> rows.getCount() == 20);
        // The next page's request fails once, then the list is pulled up again.
        StubServer server = TestServer.start();
        StubServer.Route details = server.routeOf("accountdetail/get");
        // The replacement route puts the saved route back on its first call and answers that call
        // with a failure, so only the next request fails.
        server.route("accountdetail/get", r -> {
            server.route("accountdetail/get", details);
            return StubServer.Reply.fail("网络异常");
        });
        pulled.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pulled.setRefreshing();
        // Waits for both the failure toast and the end of the refresh, so the second pull starts a
        // fresh load.
        Accounts.waitFor(() -> "网络异常".equals(Accounts.toast()) && !pulled.isRefreshing());
        pulled.setRefreshing();
        Accounts.waitFor(() -> rows.getCount() != 20);
        // 21 is the first page's 20 plus the one remaining record, with none repeated.
        assertEquals(21, rows.getCount());
    }

    @Test
    public void aSecondDotTypedIntoTheWithdrawalIsRefused() throws Exception {
        String phone = Accounts.logIn();
        Accounts.server().credit(phone, "20.50", "退房退款");
        Accounts.addCard(phone, "6222021234567890123");
        final LoseChangeActivity change = Accounts.tap(Accounts.newWallet(), "零钱", LoseChangeActivity.class);
        Accounts.tap(change, "提现", null);
        Accounts.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        final android.widget.EditText money = (android.widget.EditText) Accounts.follow(change, WithdrawdepositActivity.class).findViewById(R.id.ed_out_money);
        // The hint carrying 20.5 shows the balance has loaded.
        Accounts.waitFor(() -> money.getHint() != null && money.getHint().toString().contains("20.5"));
        money.setText("1.2");
        // A keyboard hands the typed key over as a styled sequence, not a String.
        money.getText().append(new android.text.SpannableString("."));
        // The appended dot is refused, so the amount stays 1.2.
        assertEquals("1.2", money.getText().toString());
    }

    @Test
    public void theDepositHeldForARentIsShownWithItsDetail() throws Exception {
        String phone = Accounts.logIn();
        // The 1500 given here is the deposit both deposit screens must show; the invoice tests
        // pass 0 instead.
        Accounts.server().addOrder(phone, 1, "阳光公寓101", "2000", "1500");
        MyAccountActivity wallet = Accounts.newWallet();
        final CashPledgeActivity deposit = Accounts.tap(wallet, "押金", CashPledgeActivity.class);
        // The deposit screen, opened by its label, has loaded once its total starts with ￥1500.
        Accounts.waitFor(() -> Accounts.text(deposit, R.id.txt_money).startsWith("￥1500"));

        RentalCashDetailActivity detail = Accounts.tap(deposit, "租房押金明细", RentalCashDetailActivity.class);
        final ListView rows = list(detail, R.id.lv_cash_detail);
        Accounts.waitFor(() -> Accounts.rows(rows).contains("阳光公寓101"));
        assertTrue(Accounts.rows(rows), Accounts.rows(rows).contains("1500"));
    }

    @Test
    public void theWalletsDepositRowListsTheDepositsHeld() throws Exception {
        String phone = Accounts.logIn();
        Accounts.server().addOrder(phone, 1, "阳光公寓101", "2000", "1500");
        // The old wallet's layout_deposit row opens the deposit list, which must show the order's
        // title and 1500, as must its total.
        final MyDepositActivity deposits = Accounts.open(Accounts.wallet(), R.id.layout_deposit, MyDepositActivity.class);
        final ListView rows = list(deposits, R.id.deposit_list);
        Accounts.waitFor(() -> Accounts.rows(rows).contains("阳光公寓101"));
        assertTrue(Accounts.rows(rows), Accounts.rows(rows).contains("1500"));
        assertTrue(Accounts.text(deposits, R.id.money), Accounts.text(deposits, R.id.money).contains("1500"));
    }

    @Test
    public void theBookingsMoneyDetailSplitsTheRentAndShowsTheDeposit() throws Exception {
        Accounts.logIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final ListView houses = (ListView) index.findViewById(R.id.list_rent);
        // The rental list must hold two houses. The first is opened and checked by its type name
        // before it is reserved.
        Accounts.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == 2);
        shadowOf(houses).performItemClick(0);
        final RentalHouseDetailActivity house = Accounts.follow(index, RentalHouseDetailActivity.class);
        Accounts.waitFor(() -> Accounts.text(house, R.id.house_type_name).startsWith("宜住"));
        SureOrderActivity order = Accounts.open(house, R.id.bt_reserve, SureOrderActivity.class);
        // Asking for the money detail before a time is chosen is refused with the choose-a-time
        // toast.
        order.findViewById(R.id.txt_money_detail).performClick();
        assertEquals("请选择时间", Accounts.toast());

        order.findViewById(R.id.choose_time).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is the latest popup: the third child of its content is the month list, and
        // row 1 of that list is the next month.
        ListView months = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).getChildAt(2);
        ViewGroup next = (ViewGroup) months.getAdapter().getView(1, null, months);
        // Days 1 and 3 of that month are picked. The detail must then read 2×￥200 and a fixed
        // deposit of ￥500.
        TestServer.withText(next, "1").performClick();
        TestServer.withText(next, "3").performClick();
        order.findViewById(R.id.txt_money_detail).performClick();
        String detail = Accounts.dialog();
        assertTrue(detail, detail.contains("2×￥200") && detail.contains("固定押金￥500"));
    }
}
