package com.nortator.smartapartment.account;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.me.account.MyAccountActivity;
import com.nortator.smartapartment.ui.me.account.TransactionRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 1: my account, its balance and the account's entries. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void theWalletShowsTheBalanceAndTheEntries() throws Exception {
        String phone = Accounts.logIn();
        Accounts.server().credit(phone, "36.80", "退房退款");
        final MyAccountActivity wallet = Accounts.wallet();
        Accounts.waitFor(() -> Accounts.text(wallet, R.id.balance).equals("￥36.8"));

        TransactionRecordActivity records = Accounts.open(wallet, R.id.bill_layout, TransactionRecordActivity.class);
        final ListView list = ((PullToRefreshListView) records.findViewById(R.id.transaction_list)).getRefreshableView();
        Accounts.waitFor(() -> Accounts.rows(list).contains("退房退款"));
        assertTrue(Accounts.rows(list), Accounts.rows(list).contains("36.8"));
    }
}
