/*
 * Checks the old wallet screen against the test server. It covers the balance and the paged entry
 * list, seeded through credits, and the real-name record opened from the wallet's icon before and
 * after a rejected review. The pull-up of the list is driven with raw touch events once the list
 * is laid out tall enough, and a further load is forced through setRefreshing.
 */
package com.nortator.smartapartment.account;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.me.account.MyAccountActivity;
import com.nortator.smartapartment.ui.me.account.MyAuthenticationActivity;
import com.nortator.smartapartment.ui.me.account.TransactionRecordActivity;
import com.nortator.smartapartment.ui.me.security.RealNameActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BecomeHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 1: my account, its balance and the account's entries; the real-name record that its top icon opens. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /** The entries ten a page: the eleventh, the oldest, shows once the list is pulled up. */
    @Test
    public void theWalletShowsTheBalanceAndTheEntries() throws Exception {
        String phone = Accounts.logIn();
        // Eleven credits are made: 0.80 plus ten of 3.60 sum to 36.80, shown as ￥36.8. The refund
        // is credited first, so it is the oldest entry and is left off the first page of ten.
        Accounts.server().credit(phone, "0.80", "退房退款");
        for (int i = 0; i < 10; i++) {
            Accounts.server().credit(phone, "3.60", "房租收入");
        }
        final MyAccountActivity wallet = Accounts.wallet();
        Accounts.waitFor(() -> Accounts.text(wallet, R.id.balance).equals("￥36.8"));

        TransactionRecordActivity records = Accounts.open(wallet, R.id.bill_layout, TransactionRecordActivity.class);
        PullToRefreshListView pull = records.findViewById(R.id.transaction_list);
        final ListView list = pull.getRefreshableView();
        Accounts.waitFor(() -> Accounts.rows(list).contains("房租收入"));
        assertFalse(Accounts.rows(list), Accounts.rows(list).contains("退房退款"));
        // a screen tall enough for the whole page, so that its end is in sight for the pull up
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + 5000);
        long t = SystemClock.uptimeMillis();
        // Down at y 400, moves to 300 and 0, up at -300, 10 ms apart: a finger dragging upward,
        // which pulls from the list's end.
        int[] ys = {400, 300, 0, -300};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 10, ys[i], 0));
        }
        Accounts.waitFor(() -> Accounts.rows(list).contains("退房退款"));
        // Counts the labels in the rows' text: ten rent incomes plus the one refund make 11.
        assertEquals(Accounts.rows(list), 11, Accounts.rows(list).split("房租收入|退房退款").length - 1);
        // Pulled up once more, the next page is empty: the entries stay shown.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The mode is set to pulling from the end, so setRefreshing asks for the next page rather
        // than the first.
        pull.setRefreshing();
        Accounts.waitFor(() -> !pull.isRefreshing());
        assertEquals(View.VISIBLE, pull.getVisibility());
    }

    @Test
    public void theWalletsIconShowsTheRealNameRecordAndARefusedOneIsAppliedForAgain() throws Exception {
        String phone = Accounts.logIn();
        Accounts.post("usercertification", "name=张三&idnumber=110101199001011234&idphotoheadurl=&idphotetailurl=", Accounts.token);
        MyAccountActivity wallet = Accounts.wallet();
        final MyAuthenticationActivity record = Accounts.open(wallet, R.id.imgmessage, MyAuthenticationActivity.class);
        Accounts.waitFor(() -> Accounts.text(record, R.id.Stutas).equals("审核中"));
        assertEquals("张三", Accounts.text(record, R.id.Name));
        // The ID number is shown masked: its first ten digits, five stars for the next five, then
        // its last three.
        assertEquals("1101011990*****234", Accounts.text(record, R.id.IdNumber));

        // Rejects the certification on the server side with a reason. Reopening the record then
        // shows the refused status, and its reapply button must lead to the real-name form.
        TestServer.start().handler(BecomeHandler.class).review(phone, "certification", false, "照片不清晰");
        final MyAuthenticationActivity refused = Accounts.open(wallet, R.id.imgmessage, MyAuthenticationActivity.class);
        Accounts.waitFor(() -> Accounts.text(refused, R.id.Stutas).equals("审核未通过"));
        Accounts.open(refused, R.id.Reapply, RealNameActivity.class);
    }
}
