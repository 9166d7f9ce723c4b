/*
 * Drives the landlord's lock screens from a fresh TestServer session, with accounts, houses and
 * lock records set up through LockHouse and the server's routes. Each test then checks what the
 * screens show against what the server's handlers hold. The cases are the bind flow for both lock
 * types, a remote open of an old-kind lock with its password, the lock-data tabs (data, use,
 * faults), the same tabs after the activity is re-created, and a card recharge paid from the
 * balance. Server answers come back asynchronously, so every check on loaded text waits through
 * TestServer.waitFor, not a single looper idle.
 */
package com.nortator.smartapartment.ble;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.ble.BindLockActivity;
import com.nortator.smartapartment.new_version.ble.BindLockTypeActivity;
import com.nortator.smartapartment.new_version.me.activity.open_lock.OldLockActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.NewMyhouseSettingActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.become.CommunicationActivity;
import com.nortator.smartapartment.ui.rental.CashierActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountHandler;
import stubserver.LockHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a lock to a house, opening a lock through the server, a lock's data and its card's recharge, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {

    /**
     * Every test begins with TestServer.start(), the same call the tests later use to reach the
     * server's handlers.
     */
    @Before
    public void fresh() {
        TestServer.start();
    }

    @Test
    public void nbLockIsBoundByItsImeiAndBleLockGoesToTheSearch() throws Exception {
        String id = LockHouse.add();
        BindLockTypeActivity types = LockHouse.types(LockHouse.detail());
        final GridView models = (GridView) types.findViewById(R.id.gv_city);
        // Grid item 0 is the Bluetooth type, which starts the search page and passes the house id
        // as lock_id; item 1, the NB type, is taken by bindNb below.
        models.performItemClick(models.getAdapter().getView(0, null, models), 0, 0);
        Intent toBle = shadowOf(types).getNextStartedActivity();
        assertEquals(BindLockActivity.class.getName(), toBle.getComponent().getClassName());
        assertEquals(id, toBle.getStringExtra("lock_id"));
        // the BLE page shows the pairing code to key in on the lock and searches (the stand-in radio finds none)
        BindLockActivity ble = Robolectric.buildActivity(BindLockActivity.class, toBle).setup().get();
        ble.findViewById(R.id.bt_create_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pairing code must be exactly four digits after the prefix.
        assertTrue(((TextView) ble.findViewById(R.id.txt_code)).getText().toString().matches("配对码：\\d{4}"));

        // The same type screen is reused for the NB bind. The server's binding record must then
        // hold the IMEI as sn, and the settings screen must get the house as HouseId.
        NewMyhouseSettingActivity settings = LockHouse.bindNb(types, "861234567890123");
        assertEquals("861234567890123", TestServer.start().handler(LockHandler.class).binding(id).getString("sn"));
        assertEquals(id, settings.getIntent().getStringExtra("HouseId"));
    }

    /** The housekeeper tab's row of a house with a lock of the old kind (locktype 1) opens it. */
    @Test
    public void oldLockOpensWithItsPasswordThroughTheServer() throws Exception {
        // The house is added through the apartment route and its locktype is edited to 1, so the
        // housekeeper tab offers the old-lock unlock button.
        LockHouse.logIn();
        JSONObject house = new JSONObject();
        house.put("title", "旧锁屋");
        house.put("location", "示例大道1号");
        house.put("roomid", "301");
        String id = LockHouse.post("apartment", house).getJSONObject("data").getString("id");
        LockHouse.post("apartment/edit/" + id, new JSONObject().fluentPut("locktype", 1));
        // This record is what the lock screen later shows as the landlord's phone followed by "
        // 设置开锁密码".
        LockHouse.post("smartlockrecord/add_lock", new JSONObject().fluentPut("apartmentid", id)
                .fluentPut("password", "135790").fluentPut("bluetooth", 1));
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LockHouse.tap(index.findViewById(R.id.rb_index_housekeeper));
        ListView houses = (ListView) index.findViewById(R.id.house_list);
        // Wait for exactly one row, the house just added, before taking its unlock button.
        TestServer.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == 1);
        houses.getAdapter().getView(0, null, houses).findViewById(R.id.unlock).performClick();
        OldLockActivity lock = LockHouse.next(index, OldLockActivity.class);
        final TextView last = (TextView) lock.findViewById(R.id.txt_mes);
        TestServer.waitFor(() -> (LockHouse.phone + " 设置开锁密码").equals(last.getText().toString()));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.ly_layout).getVisibility());

        View unlock = lock.findViewById(R.id.unlock);
        // With the password field empty, the screen answers with a toast at once and sends
        // nothing.
        unlock.performClick();
        assertEquals("请输入开锁密码", ShadowToast.getTextOfLatestToast());
        ((EditText) lock.findViewById(R.id.ed_pwd)).setText("111111");
        unlock.performClick();
        // A wrong password is refused by the server, so the toast comes only after the answer
        // arrives.
        TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) lock.findViewById(R.id.ed_pwd)).setText("135790");
        unlock.performClick();
        TestServer.waitFor(() -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful open, the button stays unclickable.
        assertTrue(!unlock.isClickable());

        // A new lock screen built from the same intent must show the open as its latest record.
        OldLockActivity again = Robolectric.buildActivity(OldLockActivity.class, lock.getIntent()).setup().get();
        final TextView record = (TextView) again.findViewById(R.id.txt_mes);
        TestServer.waitFor(() -> record.getText().toString().contains("远程开锁"));
    }

    @Test
    public void aBoundLocksDataShowsItsCardUseAndFaults() throws Exception {
        String id = LockHouse.add();
        // The lock is bound and the fault and password recorded straight through the server's
        // routes, not the screens.
        LockHouse.post("smartlockrecord/binding/" + id, new JSONObject().fluentPut("sn", "861234567890124"));
        LockHouse.post("malfunctionservice", new JSONObject().fluentPut("apartmentid", id).fluentPut("faultcause", "指纹失灵"));
        LockHouse.post("smartlockrecord/add_lock", new JSONObject().fluentPut("apartmentid", id).fluentPut("password", "135790"));
        PassHouseDetailActivity house = LockHouse.detail();
        // The lock tab is opened and the looper idled before the data tab is clicked.
        house.findViewById(R.id.rb_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        house.findViewById(R.id.rb_lock_data).performClick();
        String activation = TestServer.start().handler(LockHandler.class).binding(id).getString("activationtime");
        // The activation time view is looked up through the decor view and may be absent at first,
        // so the wait checks for null.
        TestServer.waitFor(() -> {
            View since = house.getWindow().getDecorView().findViewById(R.id.txt_second);
            return since != null && activation.equals(((TextView) since).getText().toString());
        });
        assertEquals("861234567890124", ((TextView) house.findViewById(R.id.txt_mode_id)).getText().toString());
        // the use page lists this month's use of the lock: its password set
        house.findViewById(R.id.rb_use_history).performClick();
        ListView uses = ((com.handmark.pulltorefresh.library.PullToRefreshListView) house.findViewById(R.id.lv_lock_use_data)).getRefreshableView();
        // The pull-to-refresh list counts headers and footers in its adapter, so "has data" means
        // a count above those, and the first data row sits at the header count.
        TestServer.waitFor(() -> uses.getAdapter().getCount() > uses.getHeaderViewsCount() + uses.getFooterViewsCount());
        assertEquals(LockHouse.phone + " 设置开锁密码", ((TextView) uses.getAdapter().getView(uses.getHeaderViewsCount(), null, uses)
                .findViewById(R.id.txt_content)).getText().toString());
        // the safeguard page lists the house's reported fault with its date
        house.findViewById(R.id.rb_safeguard_data).performClick();
        ListView faults = ((com.handmark.pulltorefresh.library.PullToRefreshListView) house.findViewById(R.id.lv_safeguard)).getRefreshableView();
        TestServer.waitFor(() -> faults.getAdapter().getCount() > faults.getHeaderViewsCount() + faults.getFooterViewsCount());
        View fault = faults.getAdapter().getView(faults.getHeaderViewsCount(), null, faults);
        assertEquals("指纹失灵", ((TextView) fault.findViewById(R.id.txt_content)).getText().toString());
        String date = ((TextView) fault.findViewById(R.id.txt_date)).getText().toString();
        // The fault's date must show seconds, in the form yyyy-MM-dd HH:mm:ss.
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    /** The lock tab, its screen re-created (as by a rotation), still opens the data of the house's lock. */
    @Test
    public void aBoundLocksDataShowsAfterItsScreenIsRecreated() throws Exception {
        String id = LockHouse.add();
        LockHouse.post("smartlockrecord/binding/" + id, new JSONObject().fluentPut("sn", "861234567890127"));
        ActivityController<PassHouseDetailActivity> house = Robolectric.buildActivity(PassHouseDetailActivity.class,
                TestServer.firstRoom(TestServer.myHouses())).setup();
        LockHouse.tap(house.get().findViewById(R.id.rb_lock));
        // Recreating replaces the activity, so every later lookup goes through house.get() and the
        // lock tab must be tapped again.
        house.recreate();
        LockHouse.tap(house.get().findViewById(R.id.rb_lock));
        house.get().findViewById(R.id.rb_lock_data).performClick();
        TestServer.waitFor(() -> "861234567890127".equals(((TextView) house.get().findViewById(R.id.txt_mode_id)).getText().toString()));
    }

    /** The lock's data, shown and then its screen re-created (as by a rotation), still lists the lock's use. */
    @Test
    public void aShownLocksUseIsListedAfterItsScreenIsRecreated() throws Exception {
        String id = LockHouse.add();
        LockHouse.post("smartlockrecord/binding/" + id, new JSONObject().fluentPut("sn", "861234567890128"));
        LockHouse.post("smartlockrecord/add_lock", new JSONObject().fluentPut("apartmentid", id).fluentPut("password", "135790"));
        ActivityController<PassHouseDetailActivity> house = Robolectric.buildActivity(PassHouseDetailActivity.class,
                TestServer.firstRoom(TestServer.myHouses())).setup();
        LockHouse.tap(house.get().findViewById(R.id.rb_lock));
        house.get().findViewById(R.id.rb_lock_data).performClick();
        // Wait for the data to show before re-creating, so the rebuilt screen starts from a shown
        // lock.
        TestServer.waitFor(() -> "861234567890128".equals(((TextView) house.get().findViewById(R.id.txt_mode_id)).getText().toString()));
        house.recreate();
        LockHouse.tap(house.get().findViewById(R.id.rb_lock));
        house.get().findViewById(R.id.rb_use_history).performClick();
        ListView uses = ((com.handmark.pulltorefresh.library.PullToRefreshListView) house.get().findViewById(R.id.lv_lock_use_data)).getRefreshableView();
        TestServer.waitFor(() -> uses.getAdapter().getCount() > uses.getHeaderViewsCount() + uses.getFooterViewsCount());
    }

    /** The lock data's card payment button: a year more for the lock's card, paid from the balance, then a dealing. */
    @Test
    public void aLocksCardIsRechargedFromTheBalanceAndListedInItsDealings() throws Exception {
        String id = LockHouse.add();
        LockHouse.post("smartlockrecord/binding/" + id, new JSONObject().fluentPut("sn", "861234567890126"));
        // Setting a pay password and crediting 100 to the balance lets the cashier's password
        // dialog and the balance payment go through.
        LockHouse.post("paymentcode", new JSONObject().fluentPut("password", "123456").fluentPut("repeatpassword", "123456"));
        TestServer.start().handler(AccountHandler.class).credit(LockHouse.phone, "100", "退房退款");
        String expiry = TestServer.start().handler(LockHandler.class).binding(id).getString("expiretime").substring(0, 10);
        // The expected expiry is the server's date moved on one year: a year part of 2031 becomes
        // 2032, with month and day kept.
        String later = (Integer.parseInt(expiry.substring(0, 4)) + 1) + expiry.substring(4);
        PassHouseDetailActivity house = LockHouse.detail();
        LockHouse.tap(house.findViewById(R.id.rb_lock));
        house.findViewById(R.id.rb_lock_data).performClick();
        TestServer.waitFor(() -> house.getWindow().getDecorView().findViewById(R.id.bt_card_jiaofei) != null);
        LockHouse.tap(house.getWindow().getDecorView().findViewById(R.id.bt_card_jiaofei));
        CommunicationActivity card = LockHouse.next(house, CommunicationActivity.class);
        TestServer.waitFor(() -> later.equals(((TextView) card.findViewById(R.id.effective)).getText().toString()));
        assertEquals("物联网锁：861234567890126", ((TextView) card.findViewById(R.id.txt_lock_id)).getText().toString());
        LockHouse.tap(card.findViewById(R.id.sure));
        // The cashier opens only after the card screen's request returns, so the test waits for
        // the next activity before reading it.
        TestServer.waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        CashierActivity cashier = LockHouse.next(card, CashierActivity.class);
        // One year for the lock's card is priced at ￥60.00.
        TestServer.waitFor(() -> "￥60.00".equals(((TextView) cashier.findViewById(R.id.pay_money)).getText().toString()));
        ((RadioButton) cashier.findViewById(R.id.lose_radio)).setChecked(true);
        LockHouse.tap(cashier.findViewById(R.id.sure));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pswView) != null);
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.pswView)).getChildAt(0)).setText("123456");
        // Keying six digits into the password view's first child is enough to send the payment.
        // The test then waits for the result dialog's message.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && "支付成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
        // the lock's data, opened again, shows the card's new expiry and the dealing
        PassHouseDetailActivity again = LockHouse.detail();
        LockHouse.tap(again.findViewById(R.id.rb_lock));
        again.findViewById(R.id.rb_lock_data).performClick();
        TestServer.waitFor(() -> {
            View until = again.getWindow().getDecorView().findViewById(R.id.txt_fore);
            // The new expiry only needs to start with the expected date, since the view may add
            // more after it.
            return until != null && ((TextView) until).getText().toString().startsWith(later);
        });
        ListView dealings = (ListView) again.findViewById(R.id.lv_deal_data);
        TestServer.waitFor(() -> dealings.getAdapter() != null && dealings.getAdapter().getCount() > 0);
        // The newest dealing, first in the list, must be a one-year recharge.
        assertEquals("充值1年", ((TextView) dealings.getAdapter().getView(0, null, dealings).findViewById(R.id.txt_to_up_yeas)).getText().toString());
    }
}
