package com.nortator.smartapartment.account;

import android.widget.ListView;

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
import static org.junit.Assert.assertTrue;

/** Job 1: my account, its balance and the account's entries; the real-name record that its top icon opens. */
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

    @Test
    public void theWalletsIconShowsTheRealNameRecordAndARefusedOneIsAppliedForAgain() throws Exception {
        String phone = Accounts.logIn();
        Accounts.post("usercertification", "name=张三&idnumber=110101199001011234&idphotoheadurl=&idphotetailurl=", Accounts.token);
        MyAccountActivity wallet = Accounts.wallet();
        final MyAuthenticationActivity record = Accounts.open(wallet, R.id.imgmessage, MyAuthenticationActivity.class);
        Accounts.waitFor(() -> Accounts.text(record, R.id.Stutas).equals("审核中"));
        assertEquals("张三", Accounts.text(record, R.id.Name));
        assertEquals("1101011990*****234", Accounts.text(record, R.id.IdNumber));

        TestServer.start().handler(BecomeHandler.class).review(phone, "certification", false, "照片不清晰");
        final MyAuthenticationActivity refused = Accounts.open(wallet, R.id.imgmessage, MyAuthenticationActivity.class);
        Accounts.waitFor(() -> Accounts.text(refused, R.id.Stutas).equals("审核未通过"));
        Accounts.open(refused, R.id.Reapply, RealNameActivity.class);
    }
}
