/*
 * Drives the wallet's invoice screens end to end against the test server. Each test logs in, seeds
 * one or two paid rent orders through Accounts.server().addOrder and opens the invoice list from
 * the wallet. It then chooses an order, fills the submit form and checks the toast or dialog the
 * app answers with. paperForm and address are the shared steps of the paper-invoice tests: the
 * first switches the form to paper and waits for its five address rows, the second fills those
 * rows in order. The history screen is then opened from the list screen to see what was recorded.
 */
package com.nortator.smartapartment.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.me.account.InvoiceHistoryActivity;
import com.nortator.smartapartment.ui.me.account.InvoiceHistoryDetailActivity;
import com.nortator.smartapartment.ui.me.account.InvoiceListActivity;
import com.nortator.smartapartment.ui.me.account.InvoiceSubmitActivity;
import com.nortator.smartapartment.ui.me.account.MyAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: an electronic or a paper invoice is applied for a paid rent, its required fields checked, its postage paid on delivery under 200; the history and an invoice's detail. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Before
    public void server() {
        // Runs before every test, unlike the once-per-class start in the other account tests.
        TestServer.start();
    }

    @Test
    public void anElectronicInvoiceIsAppliedForAndShowsInTheHistory() throws Exception {
        String phone = Accounts.logIn();
        Accounts.server().addOrder(phone, 1, "阳光公寓101", "2000", "0");
        MyAccountActivity wallet = Accounts.wallet();
        final InvoiceListActivity orders = Accounts.open(wallet, R.id.invoice_layout, InvoiceListActivity.class);
        final ListView list = (ListView) orders.findViewById(R.id.invoice_list);
        // The seeded order's title or its 2000 amount appearing in the rows is taken as the list
        // having loaded.
        Accounts.waitFor(() -> Accounts.rows(list).contains("阳光公寓101") || Accounts.rows(list).contains("2000"));
        // Next before any order is chosen must be refused with the choose-an-invoice-first toast.
        orders.findViewById(R.id.next).performClick();
        assertEquals("请先选择发票", Accounts.toast());
        // findViewById on the activity reaches the first row's choose box, which is the only order
        // here. Idling the main looper runs the click's posted work before Next is pressed again.
        orders.findViewById(R.id.choose).performClick();
        ShadowLooper.idleMainLooper();

        InvoiceSubmitActivity submit = Accounts.open(orders, R.id.next, InvoiceSubmitActivity.class);
        // An empty form reports the title first; once the title is set, it reports the e-mail.
        submit.findViewById(R.id.submit).performClick();
        assertEquals("发票抬头不能为空", Accounts.toast());
        ViewGroup fields = (ViewGroup) submit.findViewById(R.id.invoice_list);
        ((EditText) fields.getChildAt(0).findViewById(R.id.content)).setText("北京某某科技有限公司");
        ShadowLooper.idleMainLooper();
        submit.findViewById(R.id.submit).performClick();
        assertEquals("电子邮件不能为空", Accounts.toast());
        Accounts.type(submit, R.id.email, "zhang@example.com");
        ShadowLooper.idleMainLooper();
        submit.findViewById(R.id.submit).performClick();
        // The dialog promising the invoice by e-mail confirms an electronic invoice was applied
        // for.
        Accounts.waitFor(() -> Accounts.dialog().contains("发票稍后会发到您指定的邮箱"));

        InvoiceHistoryActivity history = Accounts.open(orders, R.id.rtContent, InvoiceHistoryActivity.class);
        final ListView sent = ((PullToRefreshListView) history.findViewById(R.id.history_list)).getRefreshableView();
        // The history is opened from the list screen's rtContent view, and its row must read as an
        // electronic invoice of 2000.
        Accounts.waitFor(() -> Accounts.rows(sent).contains("电子发票"));
        assertTrue(Accounts.rows(sent), Accounts.rows(sent).contains("2000"));
    }

    @Test
    public void anInvoicedOrderLeavesTheOtherUnchosen() throws Exception {
        String phone = Accounts.logIn();
        Accounts.server().addOrder(phone, 1, "阳光公寓101", "2000", "0");
        Accounts.server().addOrder(phone, 1, "阳光公寓102", "1500", "0");
        final InvoiceListActivity orders = Accounts.open(Accounts.wallet(), R.id.invoice_layout, InvoiceListActivity.class);
        final ListView list = (ListView) orders.findViewById(R.id.invoice_list);
        Accounts.waitFor(() -> Accounts.rows(list).contains("1500"));
        // Row 0, as the adapter builds it, is the 2000 order, since that is the order that later
        // leaves the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.choose).performClick();
        InvoiceSubmitActivity submit = Accounts.open(orders, R.id.next, InvoiceSubmitActivity.class);
        ((EditText) ((ViewGroup) submit.findViewById(R.id.invoice_list)).getChildAt(0).findViewById(R.id.content)).setText("张三");
        Accounts.type(submit, R.id.email, "zhang@example.com");
        ShadowLooper.idleMainLooper();
        submit.findViewById(R.id.submit).performClick();
        Accounts.waitFor(() -> Accounts.dialog().contains("发票稍后会发到您指定的邮箱"));
        // Dismissing the success dialog goes back to the list, which must then drop the invoiced
        // order.
        Accounts.confirmDialog();

        // The list comes back with the other order alone, not chosen.
        Accounts.waitFor(() -> !Accounts.rows(list).contains("2000"));
        // The remaining 1500 order, now row 0, must not carry over the checked state, so Next is
        // refused again.
        assertFalse(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.choose)).isChecked());
        orders.findViewById(R.id.next).performClick();
        assertEquals("请先选择发票", Accounts.toast());
    }

    /** The user's rent order of that amount chosen on the wallet's invoice row, and a paper invoice's form for it, titled. */
    private static InvoiceSubmitActivity paperForm(InvoiceListActivity orders, String amount) throws Exception {
        final ListView list = (ListView) orders.findViewById(R.id.invoice_list);
        Accounts.waitFor(() -> Accounts.rows(list).contains(amount));
        // Clicks the first row's choose box, so the caller must have seeded only the order it
        // wants invoiced.
        orders.findViewById(R.id.choose).performClick();
        ShadowLooper.idleMainLooper();
        InvoiceSubmitActivity submit = Accounts.open(orders, R.id.next, InvoiceSubmitActivity.class);
        ((EditText) ((ViewGroup) submit.findViewById(R.id.invoice_list)).getChildAt(0).findViewById(R.id.content)).setText("张三");
        // right_layout switches the form to a paper invoice. Its address list is ready once it
        // holds five rows.
        submit.findViewById(R.id.right_layout).performClick();
        final ViewGroup address = (ViewGroup) submit.findViewById(R.id.paper_list);
        Accounts.waitFor(() -> address.getChildCount() == 5);
        return submit;
    }

    /** Fills the paper invoice's address rows from the first, in order. */
    private static void address(InvoiceSubmitActivity submit, String... rows) {
        ViewGroup address = (ViewGroup) submit.findViewById(R.id.paper_list);
        // The caller passes at most five values, one per address row, in the order name, phone,
        // two address parts and e-mail. Rows past the given values keep what they held, so a call
        // with only the name leaves the phone empty.
        for (int i = 0; i < rows.length; i++) {
            ((EditText) address.getChildAt(i).findViewById(R.id.content)).setText(rows[i]);
        }
        // Runs whatever the edits posted to the main looper before the next click.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPaperInvoiceNeedsItsAddressAndItsDetailShowsWhereItGoes() throws Exception {
        String phone = Accounts.logIn();
        Accounts.server().addOrder(phone, 1, "阳光公寓101", "2000", "0");
        final InvoiceListActivity orders = Accounts.open(Accounts.wallet(), R.id.invoice_layout, InvoiceListActivity.class);
        InvoiceSubmitActivity submit = paperForm(orders, "2000");
        // At 2000 the postage choice stays hidden, while the 150 test below sees it shown,
        // matching the under-200 rule in the class comment.
        assertEquals(View.GONE, submit.findViewById(R.id.pay_layout).getVisibility());
        address(submit, "张三");
        submit.findViewById(R.id.submit).performClick();
        // With only the name row filled, the phone is the first missing field reported.
        assertEquals("联系电话不能为空", Accounts.toast());
        address(submit, "张三", "13800138000", "北京市海淀区", "中关村大街1号", "zhang@example.com");
        submit.findViewById(R.id.submit).performClick();
        Accounts.waitFor(() -> Accounts.dialog().contains("发票将会以快递的形式送到你手中"));

        InvoiceHistoryActivity history = Accounts.open(orders, R.id.rtContent, InvoiceHistoryActivity.class);
        final ListView sent = ((PullToRefreshListView) history.findViewById(R.id.history_list)).getRefreshableView();
        Accounts.waitFor(() -> Accounts.rows(sent).contains("2000"));
        // Clicks position 1 of the history list. The detail must join the third and fourth address
        // rows into one address, show the name as the person and show the submitted status.
        sent.performItemClick(sent.getAdapter().getView(1, null, sent), 1, 1);
        InvoiceHistoryDetailActivity detail = Accounts.follow(history, InvoiceHistoryDetailActivity.class);
        assertEquals("北京市海淀区中关村大街1号", Accounts.text(detail, R.id.address));
        assertEquals("张三", Accounts.text(detail, R.id.person));
        assertEquals("已提交", Accounts.text(detail, R.id.status));
    }

    @Test
    public void underTwoHundredThePostageIsPaidOnDelivery() throws Exception {
        String phone = Accounts.logIn();
        Accounts.server().addOrder(phone, 1, "阳光公寓101", "150", "0");
        InvoiceSubmitActivity submit = paperForm(Accounts.open(Accounts.wallet(), R.id.invoice_layout, InvoiceListActivity.class), "150");
        // 150 is under 200, so the pay-on-delivery choice is shown; button_cash picks it.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.pay_layout).getVisibility());
        submit.findViewById(R.id.button_cash).performClick();
        address(submit, "张三", "13800138000", "北京市海淀区", "中关村大街1号", "zhang@example.com");
        submit.findViewById(R.id.submit).performClick();
        Accounts.waitFor(() -> Accounts.dialog().contains("已申请货到付款"));
        // Reads the first invoice the server holds for this user, to check what was sent: pay type
        // 1 after button_cash, and the order's amount of 150.
        JSONObject sent = Accounts.request("GET", "userinvoice/get", null, Accounts.token).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(1, sent.getIntValue("expresspaytype"));
        assertEquals("150", sent.getString("amount"));
    }
}
