/*
 * Drives the balance payment and pay-password management against the test server. cashier() books
 * a stay through the rental tab, opens its cashier from the me tab's unpaid orders and chooses the
 * balance. With no pay password set, the cashier opens the management screen; with one set, it
 * asks for the password in a dialog. The first test sets, changes and resets the password,
 * checking each result through paymentcode/oneedit, and the second checks a wrong password, a
 * short balance and a paid order. enter() fills the six-box input used by both the change screen
 * and the pay dialog.
 */
package com.nortator.smartapartment.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.account.ForgetPayPwdActivity;
import com.nortator.smartapartment.new_version.me.activity.account.PayManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.account.SetPayPwdActivity;
import com.nortator.smartapartment.new_version.me.activity.account.UpdatePayPwdActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.smartorder.SmartOrderActivity;
import com.nortator.smartapartment.ui.rental.CashierActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: paying an order from the balance with no pay password opens its management: set, changed, reset with an SMS code; its check on paying. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /** Types the six digits into the screen's password boxes. */
    private static void enter(View boxes, String digits) {
        ((EditText) ((ViewGroup) boxes).getChildAt(0)).setText(digits);
        // Runs the work posted by the text change, so the screen's reaction to the six digits has
        // happened before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    /** A stay booked on the rental tab's first house (in the month after next: nights that other tests leave free), then its cashier from the me tab's unpaid orders, paying from the balance: its amount shown. */
    private static CashierActivity cashier() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final ListView houses = (ListView) index.findViewById(R.id.list_rent);
        // The rental list must hold two houses; the first is booked for two days through
        // TestServer.bookDays.
        Accounts.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == 2);
        shadowOf(houses).performItemClick(0);
        TestServer.bookDays(Accounts.follow(index, RentalHouseDetailActivity.class), 2);
        Accounts.meTab(index).findViewById(R.id.layout_wait_pay).performClick();
        ShadowLooper.idleMainLooper();
        SmartOrderActivity unpaid = Accounts.follow(index, SmartOrderActivity.class);
        final ListView orders = ((PullToRefreshListView) unpaid.findViewById(R.id.nopay_list)).getRefreshableView();
        // Waits for at least two rows, since the order is clicked at position 1.
        Accounts.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() > 1);
        orders.performItemClick(orders.getAdapter().getView(1, null, orders), 1, 1);
        final CashierActivity cashier = Accounts.follow(unpaid, CashierActivity.class);
        // The cashier must show ￥900.00 before paying. The second test's balance check builds on
        // it: 1000 credited minus 900 leaves 100.00.
        Accounts.waitFor(() -> Accounts.text(cashier, R.id.pay_money).equals("￥900.00"));
        ((RadioButton) cashier.findViewById(R.id.lose_radio)).setChecked(true);
        cashier.findViewById(R.id.sure).performClick();
        return cashier;
    }

    @Test
    public void aPayPasswordIsSetChangedThenResetWithACode() throws Exception {
        String phone = Accounts.logIn();
        final CashierActivity cashier = cashier();
        // With no pay password, sure must start another screen, the password management one.
        Accounts.waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        final PayManagerActivity manager = Accounts.follow(cashier, PayManagerActivity.class);
        Accounts.waitFor(() -> manager.findViewById(R.id.rl_one).getVisibility() == View.VISIBLE);

        final SetPayPwdActivity set = Accounts.tap(manager, "设置支付密码", SetPayPwdActivity.class);
        // An empty form is refused first. After that, two different entries, 123456 and 123465,
        // are refused as not matching.
        Accounts.tap(set, "确定", null);
        assertEquals("请输入支付密码", Accounts.toast());
        Accounts.type(set, R.id.ed_pwd, "123456");
        Accounts.type(set, R.id.ed_affirm_pwd, "123465");
        Accounts.tap(set, "确定", null);
        assertEquals("两次密码输入不一致", Accounts.toast());
        Accounts.type(set, R.id.ed_affirm_pwd, "123456");
        Accounts.tap(set, "确定", null);
        Accounts.waitFor(set::isFinishing);
        // Robolectric does not hand a finished screen's result back by itself, so the set screen's
        // code and intent are fed to the manager by hand. The manager then shows the rl_two
        // options for an existing password.
        shadowOf(manager).receiveResult(shadowOf(manager).getNextStartedActivityForResult().intent,
                shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.rl_two).getVisibility());

        final UpdatePayPwdActivity change = Accounts.tap(manager, "修改支付密码", UpdatePayPwdActivity.class);
        // 000000 is not the current password, so the check message shows. 123456 is, so the screen
        // moves on to ask for the new one.
        enter(change.findViewById(R.id.pswView), "000000");
        Accounts.waitFor(() -> change.findViewById(R.id.txt_check_pwd).getVisibility() == View.VISIBLE);
        enter(change.findViewById(R.id.pswView), "123456");
        Accounts.waitFor(() -> Accounts.text(change, R.id.txt_mes).equals("请输入您的新支付密码"));
        enter(change.findViewById(R.id.pswView), "112233");
        // the new password re-edited is kept as the new one, not checked as the current one
        enter(change.findViewById(R.id.pswView), "445566");
        Accounts.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, change.findViewById(R.id.bt_reque).getVisibility());
        change.findViewById(R.id.bt_reque).performClick();
        Accounts.waitFor(change::isFinishing);
        assertEquals("修改密码成功", Accounts.toast());
        // The server accepting 445566 through paymentcode/oneedit, with ret 0, shows the change
        // reached it.
        assertEquals(0, Accounts.request("POST", "paymentcode/oneedit", "password=445566", Accounts.token).getIntValue("ret"));

        final ForgetPayPwdActivity forget = Accounts.tap(manager, "忘记支付密码", ForgetPayPwdActivity.class);
        Accounts.type(forget, R.id.ed_phone, phone);
        Accounts.tap(forget, "提交", null);
        assertEquals("请输入验证码", Accounts.toast());
        // The code sent before asking is kept, so the wait below ends only once a different, new
        // code is recorded for this phone.
        String old = TestServer.start().handler(stubserver.SessionHandler.class).sentCode(phone);
        Accounts.tap(forget, "获取验证码", null);
        Accounts.waitFor(() -> TestServer.start().handler(stubserver.SessionHandler.class).sentCode(phone) != null
                && !TestServer.start().handler(stubserver.SessionHandler.class).sentCode(phone).equals(old));
        Accounts.type(forget, R.id.ed_code, TestServer.start().handler(stubserver.SessionHandler.class).sentCode(phone));
        Accounts.type(forget, R.id.ed_pwd, "654321");
        Accounts.type(forget, R.id.ed_req_pwd, "654321");
        Accounts.tap(forget, "提交", null);
        Accounts.waitFor(forget::isFinishing);
        // After the reset, 654321 is the password the server accepts.
        assertTrue(Accounts.request("POST", "paymentcode/oneedit", "password=654321", Accounts.token).getIntValue("ret") == 0);
    }

    @Test
    public void payingFromTheBalanceChecksThePayPassword() throws Exception {
        String phone = Accounts.logIn();
        // A pay password is set through the API first, so the cashier asks for it in a dialog
        // instead of opening the management screen.
        Accounts.post("paymentcode", "password=123456&repeatpassword=123456", Accounts.token);
        final CashierActivity cashier = cashier();
        Accounts.waitFor(() -> Accounts.dialog().contains("零钱支付"));
        View boxes = ShadowDialog.getLatestDialog().findViewById(R.id.pswView);
        // A wrong password, and then a right one with too little balance, each answer with their
        // own toast while the same dialog boxes stay in use.
        enter(boxes, "000000");
        Accounts.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        enter(boxes, "123456");
        Accounts.waitFor(() -> "零钱余额不足".equals(ShadowToast.getTextOfLatestToast()));

        // A 1000 credit covers the 900.00 order, leaving the 100.00 checked below.
        Accounts.server().credit(phone, "1000", "退房退款");
        enter(boxes, "123456");
        Accounts.waitFor(() -> Accounts.dialog().contains("支付成功"));
        Accounts.confirmDialog();
        assertTrue(cashier.isFinishing());
        assertEquals("100.00", Accounts.request("GET", "account/get", null, Accounts.token)
                .getJSONObject("data").getBigDecimal("balance").setScale(2).toPlainString());
        // The paid rent can then be invoiced from the wallet.
        final ListView invoices = (ListView) Accounts.open(Accounts.wallet(), R.id.invoice_layout,
                com.nortator.smartapartment.ui.me.account.InvoiceListActivity.class).findViewById(R.id.invoice_list);
        // Once paid, the rent must appear in the invoice list, found by its amount of 400.00.
        Accounts.waitFor(() -> Accounts.rows(invoices).contains("400.00"));
    }
}
