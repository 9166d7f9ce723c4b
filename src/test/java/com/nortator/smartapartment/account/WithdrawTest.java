/*
 * Drives the wallet's withdrawal flow in Robolectric against a test server started once for the
 * class. A logged-in user is credited 100 and given two bound cards. The withdrawal screen is then
 * checked for its default card, daily count and amount hint, and a second card is picked from the
 * card list. The explanation page is loaded, then three submissions cover an empty amount, an
 * amount over the balance and a valid one. The valid one is checked on screen and through the
 * server's account and detail endpoints.
 */
package com.nortator.smartapartment.account;

import android.webkit.WebView;
import android.widget.ListView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.me.account.BankCardActivity;
import com.nortator.smartapartment.ui.me.account.MyAccountActivity;
import com.nortator.smartapartment.ui.me.account.TurnOutResultActivity;
import com.nortator.smartapartment.ui.me.account.WithdrawalsActivity;
import com.nortator.smartapartment.ui.me.account.WithdrawalsExpActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: a withdrawal to the card picked among the bound ones and its result, which refreshes the wallet's balance; the amount's rules; the withdrawal explanation. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Runs once for the whole class, unlike the per-test server start in the role tests, so state
     * the helpers put on the server is shared across tests here.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void moneyIsWithdrawnToTheCard() throws Exception {
        String phone = Accounts.logIn();
        Accounts.server().credit(phone, "100", "退房退款");
        Accounts.addCard(phone, "6228481234567890");
        Accounts.addCard(phone, "6222021234567890123");
        final MyAccountActivity wallet = Accounts.wallet();
        final WithdrawalsActivity withdraw = Accounts.open(wallet, R.id.withdrawals_layout, WithdrawalsActivity.class);
        // The first card added is shown as the default, with the 3-withdrawals-a-day count and a
        // hint mentioning the 100 balance; the test waits because these appear only after the
        // screen's requests return.
        Accounts.waitFor(() -> Accounts.text(withdraw, R.id.tv_bank).equals("中国农业银行"));
        Accounts.waitFor(() -> Accounts.text(withdraw, R.id.tv_count).contains("3次"));
        Accounts.waitFor(() -> ((android.widget.EditText) withdraw.findViewById(R.id.money)).getHint().toString().contains("100"));
        assertEquals("尾号7890储蓄卡", Accounts.text(withdraw, R.id.tv_end_numbera));
        BankCardActivity cards = Accounts.open(withdraw, R.id.bank_car_layout, BankCardActivity.class);
        final ListView bound = (ListView) cards.findViewById(R.id.bank_list);
        Accounts.waitFor(() -> bound.getAdapter() != null && bound.getAdapter().getCount() == 2);
        // Adapter position 1 is the second card added, the one whose number ends in 0123.
        bound.performItemClick(bound.getAdapter().getView(1, null, bound), 1, 1);
        // Robolectric does not carry a result from one activity to another, so the card list's
        // result code and intent are handed to the withdrawal screen by hand; the tail shown then
        // changes from 7890 to 0123.
        shadowOf(withdraw).receiveResult(shadowOf(withdraw).getNextStartedActivityForResult().intent,
                shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("尾号0123储蓄卡", Accounts.text(withdraw, R.id.tv_end_numbera));
        final WithdrawalsExpActivity explained = Accounts.open(withdraw, R.id.rtContent, WithdrawalsExpActivity.class);
        // The explanation arrives through loadDataWithBaseURL, so the check reads the HTML given
        // to the shadow WebView instead of a loaded URL.
        Accounts.waitFor(() -> shadowOf((WebView) explained.findViewById(R.id.exp_web)).getLastLoadDataWithBaseURL() != null
                && shadowOf((WebView) explained.findViewById(R.id.exp_web)).getLastLoadDataWithBaseURL().data.contains("每日可提现3次"));

        // Each submit is confirmed in a dialog first; with the amount field empty, the
        // confirmation ends in the toast asking for an amount.
        withdraw.findViewById(R.id.withdrawals).performClick();
        Accounts.confirmDialog();
        assertEquals("请输入转出的金额", Accounts.toast());
        // 500 is more than the 100 credited, so the refusal comes as a dialog reporting an
        // insufficient balance instead of a toast.
        Accounts.type(withdraw, R.id.money, "500");
        withdraw.findViewById(R.id.withdrawals).performClick();
        Accounts.confirmDialog();
        assertTrue(Accounts.dialog().contains("余额不足"));

        // 30 with a bank branch filled in is accepted: the withdrawal screen finishes, and the
        // result screen it started reports when the money arrives.
        Accounts.type(withdraw, R.id.money, "30");
        Accounts.type(withdraw, R.id.open_account, "北京中关村支行");
        withdraw.findViewById(R.id.withdrawals).performClick();
        Accounts.confirmDialog();
        Accounts.waitFor(withdraw::isFinishing);
        TurnOutResultActivity result = Accounts.follow(withdraw, TurnOutResultActivity.class);
        assertTrue(Accounts.text(result, R.id.to_account_time), Accounts.text(result, R.id.to_account_time).contains("到账"));
        result.findViewById(R.id.rtContent).performClick();
        // 100 − 30 leaves 70, seen first on the still-open wallet after the result screen's
        // rtContent tap. It is then read from the server, where toPlainString keeps the two
        // decimals as 70.00.
        Accounts.waitFor(() -> Accounts.text(wallet, R.id.balance).startsWith("￥70"));
        assertEquals("70.00", Accounts.request("GET", "account/get", null, Accounts.token)
                .getJSONObject("data").getBigDecimal("balance").toPlainString());
        // The account detail names the second card's bank and last four digits, so the picked
        // card, not the default, received the money.
        assertTrue(Accounts.request("GET", "accountdetail/get", null, Accounts.token).toJSONString().contains("提现到中国工商银行(0123)"));
    }
}
