package com.nortator.smartapartment.account;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.account.AddBankActivity;
import com.nortator.smartapartment.new_version.me.activity.account.BankCardListActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.SeletedAddressActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.account.BankCardActivity;
import com.nortator.smartapartment.ui.me.account.MyAccountActivity;
import com.nortator.smartapartment.ui.me.become.BecomeLandlordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.SessionHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: a bank card is added with its branch and an SMS code, listed, and unbound; the landlord's card list (default card, deleting one) and real-name bank card check. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void aCardIsAddedListedAndUnbound() throws Exception {
        String phone = Accounts.logIn();
        MyAccountActivity wallet = Accounts.wallet();
        BankCardActivity cards = Accounts.open(wallet, R.id.bank_layout, BankCardActivity.class);
        final AddBankActivity add = Accounts.open(cards, R.id.imgmessage, AddBankActivity.class);
        Accounts.tap(add, "提交", null);
        // The empty form is rejected with this toast, which Accounts.toast reads only after
        // running the main looper.
        assertEquals("请输入银行卡卡号", Accounts.toast());

        // a card of a bank other than the first ones (招商银行): its branches list too
        Accounts.type(add, R.id.cardnumber, "6225881234567890123");
        // The bank name appears some time after the number is typed, so the test waits on the
        // looper instead of asserting at once.
        Accounts.waitFor(() -> Accounts.text(add, R.id.txt_card_from).equals("招商银行"));
        Accounts.type(add, R.id.ed_cardholder_name, "张三");
        Accounts.type(add, R.id.ed_id_card_num, "110101199001011234");
        Accounts.type(add, R.id.ed_card_phone, phone);
        Accounts.tap(add, "提交", null);
        // With every other field filled, the branch is what the submit still lacks.
        assertEquals("请选择开户网点", Accounts.toast());

        add.findViewById(R.id.cb_select).performClick();
        SeletedAddressActivity branches = Accounts.follow(add, SeletedAddressActivity.class);
        final ListView list = (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                branches.findViewById(R.id.lv_address_list)).getRefreshableView();
        Accounts.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Position 1 is passed as both position and id; the branch text expected below depends on
        // that row.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Robolectric does not deliver a finished screen's result by itself, so the branch
        // screen's result code and intent are fed back to the add screen against the request it
        // started.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
                shadowOf(branches).getResultCode(), shadowOf(branches).getResultIntent());
        assertEquals("招商银行上海陆家嘴支行", Accounts.text(add, R.id.cb_select));

        // The code already held for this phone, possibly null, is kept so the wait can tell a
        // newly sent code from it.
        String old = TestServer.start().handler(stubserver.SessionHandler.class).sentCode(phone);
        Accounts.tap(add, "获取验证码", null);
        Accounts.waitFor(() -> TestServer.start().handler(stubserver.SessionHandler.class).sentCode(phone) != null
                && !TestServer.start().handler(stubserver.SessionHandler.class).sentCode(phone).equals(old));
        Accounts.type(add, R.id.ed_code, TestServer.start().handler(stubserver.SessionHandler.class).sentCode(phone));
        Accounts.tap(add, "提交", null);
        // Success shows as a dialog; confirming it is expected to finish the add screen.
        Accounts.waitFor(() -> Accounts.dialog().contains("添加银行卡成功"));
        Accounts.confirmDialog();
        assertTrue(add.isFinishing());

        // A new card screen is opened from the kept wallet, and its rows are awaited until the
        // card shows with the typed number's last four digits.
        final BankCardActivity again = Accounts.open(wallet, R.id.bank_layout, BankCardActivity.class);
        final ListView bound = (ListView) again.findViewById(R.id.bank_list);
        Accounts.waitFor(() -> Accounts.rows(bound).contains("招商银行"));
        assertTrue(Accounts.rows(bound), Accounts.rows(bound).contains("0123"));

        // The menu listener is called directly for row 0, item 0, which brings up the delete
        // question; after unbinding, the tip view showing marks the empty list.
        again.MyOnMenuItemClickListener.onMenuItemClick(0, null, 0);
        assertTrue(Accounts.dialog().contains("是否确定删除银行卡"));
        Accounts.confirmDialog();
        Accounts.waitFor(() -> Accounts.dialog().contains("解绑成功"));
        Accounts.confirmDialog();
        Accounts.waitFor(() -> again.findViewById(R.id.tip).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void theLandlordsPayoutItemListsTheBoundCardsSetsTheDefaultAndDeletesOne() throws Exception {
        String phone = Accounts.logIn();
        // Each card is bound with the logged-in token and its own fresh SMS code, so the list
        // starts with both.
        Accounts.addCard(phone, "6228481234567890");
        Accounts.addCard(phone, "6222021234567890123");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Accounts.meTab(index).findViewById(R.id.tv_become_landlord).performClick();
        ShadowLooper.idleMainLooper();
        BecomeLandlordActivity landlord = Accounts.follow(index, BecomeLandlordActivity.class);
        final GridView items = (GridView) landlord.findViewById(R.id.landlord_grid);
        // The grid is awaited until it holds exactly four items; item 3 is the one that opens the
        // card list.
        Accounts.waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 4);
        items.performItemClick(items.getAdapter().getView(3, null, items), 3, 3);
        BankCardListActivity cards = Accounts.follow(landlord, BankCardListActivity.class);
        final ListView bound = (ListView) cards.findViewById(R.id.bank_list);
        Accounts.waitFor(() -> Accounts.rows(bound).contains("中国农业银行"));
        // Clicking row 1 moves the check mark from row 0 to row 1, checked on views rebuilt from
        // the adapter.
        bound.performItemClick(bound.getAdapter().getView(1, null, bound), 1, 1);
        Accounts.waitFor(() -> bound.getAdapter().getView(1, null, bound).findViewById(R.id.cb_check).getVisibility() == View.VISIBLE
                && bound.getAdapter().getView(0, null, bound).findViewById(R.id.cb_check).getVisibility() == View.GONE);

        // Deleting row 0 after confirming removes the first bank's card while the second stays
        // listed.
        cards.MyOnMenuItemClickListener.onMenuItemClick(0, null, 0);
        Accounts.confirmDialog();
        Accounts.waitFor(() -> !Accounts.rows(bound).contains("中国农业银行") && Accounts.rows(bound).contains("中国工商银行"));
    }
}
