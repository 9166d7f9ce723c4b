/*
 * Drives the app's lock screens under Robolectric against the TestServer stub. Each test logs in
 * an owner through Owner, releases a house and taps through the housekeeper tab to a lock screen,
 * then fills its fields and waits for the toast or list that the server's answer produces. The
 * fields settings, menu and opened are shared: openSettings (or the tenant test) sets the first
 * two, and label and follow read them. State the screens don't set, such as the lock password or
 * the lock model, is posted to the server directly. SMS codes are read back with Owner.sms only
 * after a screen's code button has asked for one.
 */
package com.nortator.smartapartment.housekeeper;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.new_version.guanjia.FingerPrintDetailActivity;
import com.nortator.smartapartment.new_version.guanjia.FingerPrintManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.open_lock.NewLockActivity;
import com.nortator.smartapartment.ui.housekeeper.HouseUnlockLogActivity;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.ui.me.become.ForgetLockPasswordActivity;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.HousekeeperFragment;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.housekeeper.LockAuthorizeActivity;
import com.nortator.smartapartment.ui.housekeeper.LockSettingActivity;
import com.nortator.smartapartment.ui.housekeeper.SettingsLockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A house's lock from the housekeeper tab: its settings, the unlock password (set with the SMS
 * code), its fingerprints, the users it is shared with (added and removed with a code), unlocking
 * and its log.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseLockTest {
    /**
     * The lock settings screen; follow reads the next activity it started.
     */
    private SettingsLockActivity settings;
    private ListView menu;
    /**
     * Intent of the screen follow opened last, kept so a result can be fed back to settings or the
     * same screen rebuilt.
     */
    private Intent opened;
    /**
     * Id of the house openSettings released, for server calls made behind the screens.
     */
    private String house;

    @Before
    public void server() {
        // Started before each test so that the screens' requests have a server to answer them.
        TestServer.start();
    }

    /** Tab → the house row's settings button → the lock's settings menu. */
    private void openSettings() throws Exception {
        // Login must come first, because the release is posted with the owner's token.
        Owner.logIn();
        house = Owner.release("锦绣山庄").getString("id");
        // Robolectric records started activities without launching them, so the settings screen is
        // built here from the intent the house row's button started.
        settings = Robolectric.buildActivity(SettingsLockActivity.class, tapHouseRow(R.id.authorize)).setup().get();
        menu = (ListView) settings.findViewById(R.id.lock_list);
        // The menu fills only after the server answers; tests read labels and tap rows only once
        // all four rows are there.
        TestServer.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 4);
    }

    /** Sets the lock's unlock password through the server, as the lock's own keypad does (no SMS code). */
    private static void setPassword(String houseId) throws Exception {
        JSONObject password = new JSONObject();
        password.put("apartmentid", houseId);
        // The same password that the unlock and fingerprint tests later type, so the two must stay
        // in step.
        password.put("password", "135790");
        password.put("bluetooth", 1);
        Owner.post("smartlockrecord/add_lock", password);
    }

    /**
     * Waits for the lock screen's openlock/get answer: the room number shows from the intent at
     * once, the one-time code only when the answer lets the screen unlock.
     */
    private static void loaded(NewLockActivity lock) throws Exception {
        // A non-empty one-time code marks that the answer has arrived; waiting on the room number
        // alone would pass at once, since it comes from the intent.
        TestServer.waitFor(() -> ((android.widget.TextView) lock.findViewById(R.id.ed_one_time_pwd)).length() > 0);
        assertTrue(Owner.shows(lock.findViewById(R.id.txt_room_num), "房间号：101"));
    }

    /** Tab → the tap on the button of the only house row; the screen it starts. */
    private static Intent tapHouseRow(int button) throws Exception {
        // A one-element array lets Owner.tab hand back the IndexActivity it built along with the
        // tab.
        IndexActivity[] index = new IndexActivity[1];
        HousekeeperFragment tab = Owner.tab(index);
        ListView houses = (ListView) tab.getView().findViewById(R.id.house_list);
        // Expects exactly one house row, so a caller must have released a single house.
        TestServer.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == 1);
        // The row is built straight from the adapter, so its button's click runs the row's own
        // listener without any layout pass.
        houses.getAdapter().getView(0, null, houses).findViewById(button).performClick();
        // Only the started intent is returned; callers build the target screen from it.
        return shadowOf(index[0]).getNextStartedActivity();
    }

    private String label(int position) {
        // Builds the row from the adapter to read its title; row 0 is the password entry, whose
        // title changes once a password exists.
        return ((android.widget.TextView) menu.getAdapter().getView(position, null, menu)
                .findViewById(R.id.title)).getText().toString();
    }

    private <T extends Activity> T follow(Class<T> type, int position) {
        // Clicks a menu row, checks the class of the started screen, keeps its intent in opened
        // and builds that screen from it.
        shadowOf(menu).performItemClick(position);
        opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(type, opened).setup().get();
    }

    /**
     * Each password field is a grid whose first child is the EditText that receives the digits;
     * all digits go into it at once.
     */
    private static void type(Activity screen, int gridId, String digits) {
        ((EditText) ((ViewGroup) screen.findViewById(gridId)).getChildAt(0)).setText(digits);
    }

    @Test
    public void theUnlockPasswordIsSetThenChanged() throws Exception {
        openSettings();
        assertEquals("开锁密码设置", label(0));
        LockSettingActivity lock = follow(LockSettingActivity.class, 0);
        // The code button must be tapped first: Owner.sms waits until the server has sent a code
        // to the owner's phone.
        lock.findViewById(R.id.btn_get_code).performClick();
        type(lock, R.id.password, "135790");
        type(lock, R.id.again, "135790");
        ((EditText) lock.findViewById(R.id.ed_init_pwd)).setText(Owner.sms(Owner.user.getString("phone")));
        Owner.tap(lock.findViewById(R.id.submit));
        // The screen finishing marks that the server accepted the request.
        TestServer.waitFor(lock::isFinishing);
        assertTrue(ShadowToast.showedToast("设置密码指令发送成功"));

        // Delivers RESULT_OK as if the password screen had returned, so settings reloads and row 0
        // switches to the change-password title.
        shadowOf(settings).receiveResult(opened, Activity.RESULT_OK, new Intent());
        TestServer.waitFor(() -> "修改开锁密码".equals(label(0)));

        // then changed, with a new code
        ForgetLockPasswordActivity change = follow(ForgetLockPasswordActivity.class, 0);
        // The change screen needs a fresh code of its own, requested here before it is read.
        Owner.tap(change.findViewById(R.id.getcode));
        type(change, R.id.password, "246802");
        type(change, R.id.again, "246802");
        ((EditText) change.findViewById(R.id.code)).setText(Owner.sms(Owner.user.getString("phone")));
        Owner.tap(change.findViewById(R.id.submit));
        TestServer.waitFor(change::isFinishing);
        assertTrue(ShadowToast.showedToast("修改密码指令发送成功"));
        // Asks the server whether the new password is now stored; a ret of 0 means it matches.
        assertEquals(0, Owner.post("smartlockrecord/verify_password/" + house,
                new JSONObject().fluentPut("password", "246802")).getIntValue("ret"));
    }

    /** The password form's own messages, in the order it checks its fields. */
    @Test
    public void thePasswordFormNamesWhatIsMissingOrWrong() throws Exception {
        openSettings();
        LockSettingActivity lock = follow(LockSettingActivity.class, 0);
        // Each row holds password, confirmation, SMS code and the toast expected. Each row fills
        // in the field that the row before it lacked, so every tap stops at the next check.
        String[][] steps = {
                {"", "", "", "请输入密码"},
                {"123456", "", "", "请输入确认密码"},
                {"123456", "654321", "", "两次密码不一致"},
                {"123456", "123456", "", "请输入验证码"},
                {"123456", "123456", "000000", "验证码错误"},
                // cells cleared after a full entry: what the grid shows is checked, not the old entry
                {"1234", "123456", "000000", "密码必须是6位数字"},
        };
        // All three fields are overwritten in each round, so no value carries over from the row
        // before.
        for (String[] step : steps) {
            type(lock, R.id.password, step[0]);
            type(lock, R.id.again, step[1]);
            ((EditText) lock.findViewById(R.id.ed_init_pwd)).setText(step[2]);
            Owner.tap(lock.findViewById(R.id.submit));
            // Waits rather than asserting at once, because the wrong-code message comes only after
            // the server has answered.
            TestServer.waitFor(() -> ShadowToast.showedToast(step[3]));
        }
    }

    @Test
    public void aUserIsAuthorisedAndRemovedWithCodes() throws Exception {
        openSettings();
        // Menu row 2 is the authorised-users screen.
        LockAuthorizeActivity authorize = follow(LockAuthorizeActivity.class, 2);
        // The counter starts at five free places and drops by one for each user authorised.
        TestServer.waitFor(() -> Owner.shows(authorize.findViewById(R.id.total), "剩余5个用户"));
        Owner.tap(authorize.findViewById(R.id.authorize));
        // An empty phone number is refused before any request, so the toast can be checked at
        // once.
        assertTrue(ShadowToast.showedToast("请输入手机号码"));

        // The code goes to the owner's own phone, while the phone field names the user being
        // authorised.
        Owner.tap(authorize.findViewById(R.id.getcode));
        String phone = Owner.user.getString("phone");
        String other = TestServer.newPhone();
        ((EditText) authorize.findViewById(R.id.phone)).setText(other);
        ((EditText) authorize.findViewById(R.id.code)).setText(Owner.sms(phone));
        Owner.tap(authorize.findViewById(R.id.authorize));
        ListView users = (ListView) authorize.findViewById(R.id.user_list);
        TestServer.waitFor(() -> users.getAdapter() != null && users.getAdapter().getCount() == 1);
        assertTrue(Owner.shows(authorize.findViewById(R.id.total), "剩余4个用户"));
        // The row masks the number: the first three digits, four stars, then everything from index
        // 7 on; 13800001111 shows as 138****1111.
        assertTrue(Owner.shows(users.getAdapter().getView(0, null, users), other.substring(0, 3) + "****" + other.substring(7)));
        // a second user (a new code, as the button gives once its countdown ends): the list reloads
        Owner.post("user/code", new JSONObject().fluentPut("phone", phone));
        ((EditText) authorize.findViewById(R.id.phone)).setText(TestServer.newPhone());
        ((EditText) authorize.findViewById(R.id.code)).setText(Owner.sms(phone));
        // This tap uses the code just posted for, since the old one was already spent on the first
        // user.
        Owner.tap(authorize.findViewById(R.id.authorize));
        TestServer.waitFor(() -> users.getAdapter().getCount() == 2);

        // Row 0 is the first user added, as the last assertion confirms; its delete button opens a
        // dialog that needs its own new code.
        users.getAdapter().getView(0, null, users).findViewById(R.id.delete).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_get_code).performClick();
        ((EditText) dialog.findViewById(R.id.ed_code)).setText(Owner.sms(phone));
        dialog.findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast("删除用户成功"));
        // The count is read right after the success toast, by which point the list has already
        // dropped the deleted row.
        assertEquals(1, users.getAdapter().getCount());
        assertTrue(!Owner.shows(users.getAdapter().getView(0, null, users), other.substring(0, 3) + "****" + other.substring(7)));
    }

    @Test
    public void aTenantSharesHisRoomsLockUntilHisStayEnds() throws Exception {
        // A tenant, not a house owner, reaches the same settings screen through his rented-room
        // row.
        Owner.logIn();
        // rent returns the stay, whose endtime is what the authorise screen is expected to show.
        JSONObject stay = Owner.rent(Owner.release("锦绣山庄").getString("id"));
        IndexActivity[] index = new IndexActivity[1];
        ListView rooms = (ListView) Owner.tab(index).getView().findViewById(R.id.rental_list);
        TestServer.waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 1);
        rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.authorize).performClick();
        // settings and menu are set by hand here, because openSettings would open an owned house
        // instead.
        settings = Robolectric.buildActivity(SettingsLockActivity.class, shadowOf(index[0]).getNextStartedActivity()).setup().get();
        menu = (ListView) settings.findViewById(R.id.lock_list);
        TestServer.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 4);
        LockAuthorizeActivity authorize = follow(LockAuthorizeActivity.class, 2);
        // The screen shows the stay's end date followed by a 00:00 time.
        String end = stay.getString("endtime") + " 00:00";
        TestServer.waitFor(() -> Owner.shows(authorize.findViewById(R.id.ed_end_time), end));
    }

    /** The house row's unlock button: the lock opens over the network with its password, a one-time password goes to another phone, and its log shows both. */
    @Test
    public void theLockOpensOverTheNetworkAndItsLogShowsIt() throws Exception {
        Owner.logIn();
        // The password is set before the screen opens, so its load finds a configured lock.
        setPassword(Owner.release("锦绣山庄").getString("id"));
        NewLockActivity lock = Robolectric.buildActivity(NewLockActivity.class, tapHouseRow(R.id.unlock)).setup().get();
        loaded(lock);

        Owner.tap(lock.findViewById(R.id.unlock));
        // An empty password is refused before any request, so no wait is needed.
        assertTrue(ShadowToast.showedToast("请输入开锁密码"));
        ((EditText) lock.findViewById(R.id.ed_pwd)).setText("000000");
        Owner.tap(lock.findViewById(R.id.unlock));
        TestServer.waitFor(() -> ShadowToast.showedToast("密码错误"));
        ((EditText) lock.findViewById(R.id.ed_pwd)).setText("135790");
        Owner.tap(lock.findViewById(R.id.unlock));
        TestServer.waitFor(() -> ShadowToast.showedToast("开锁成功"));

        // once the countdown lets the button go again: a one-time password sent to another phone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(lock.findViewById(R.id.unlock).isClickable());
        // This radio button switches the screen to sending a one-time password to another phone.
        Owner.tap(lock.findViewById(R.id.rb_two));
        Owner.tap(lock.findViewById(R.id.unlock));
        assertTrue(ShadowToast.showedToast("请输入电话号码"));
        ((EditText) lock.findViewById(R.id.ed_phone)).setText("123");
        Owner.tap(lock.findViewById(R.id.unlock));
        // A three-digit number is refused locally as a malformed phone number.
        assertTrue(ShadowToast.showedToast("请输入正确的手机号码"));
        String other = TestServer.newPhone();
        ((EditText) lock.findViewById(R.id.ed_phone)).setText(other);
        Owner.tap(lock.findViewById(R.id.unlock));
        TestServer.waitFor(() -> ShadowToast.showedToast("临时密码已发送"));

        Owner.tap(lock.findViewById(R.id.log));
        HouseUnlockLogActivity log = Robolectric.buildActivity(HouseUnlockLogActivity.class,
                shadowOf(lock).getNextStartedActivity()).setup().get();
        // Runs 300 ms of posted main-thread work so the log screen can start its load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ListView entries = ((PullToRefreshListView) log.findViewById(R.id.log_list)).getRefreshableView();
        TestServer.waitFor(() -> entries.getAdapter() != null);
        // The pull-to-refresh list wraps its adapter with header and footer views; the wrapped
        // adapter counts log rows only.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) entries.getAdapter()).getWrappedAdapter();
        // Three rows, newest first: the one-time password sent, then the remote unlock, then one
        // more entry.
        assertEquals(3, rows.getCount());
        assertTrue(Owner.shows(rows.getView(0, null, entries), "发送临时密码给 " + other));
        assertTrue(Owner.shows(rows.getView(1, null, entries), "远程开锁"));
    }

    /** Settings → fingerprints → slot one: a fingerprint is named and deleted with the unlock password. */
    @Test
    public void aFingerprintIsAddedAndDeletedWithTheUnlockPassword() throws Exception {
        openSettings();
        // The password goes on the house that openSettings released, since deleting a fingerprint
        // needs it.
        setPassword(house);
        // Menu row 1 is the fingerprint manager; txt_one is its first slot.
        FingerPrintManagerActivity fingers = follow(FingerPrintManagerActivity.class, 1);
        Owner.tap(fingers.findViewById(R.id.txt_one));
        FingerPrintDetailActivity slot = Robolectric.buildActivity(FingerPrintDetailActivity.class,
                shadowOf(fingers).getNextStartedActivity()).setup().get();
        // Submitting an empty form asks for the unlock password before anything else.
        Owner.tap(slot.findViewById(R.id.submit));
        assertTrue(ShadowToast.showedToast("请输入开锁密码"));

        ((EditText) slot.findViewById(R.id.ed_pwd)).setText("135790");
        ((EditText) slot.findViewById(R.id.ed_name)).setText("右手食指");
        Owner.tap(slot.findViewById(R.id.submit));
        TestServer.waitFor(() -> ShadowToast.showedToast("添加指纹指令发送成功"));
        ListView sent = ((PullToRefreshListView) slot.findViewById(R.id.plv_instruct)).getRefreshableView();
        // The slot screen lists the instructions it has sent; one row is the add instruction.
        TestServer.waitFor(() -> ((android.widget.HeaderViewListAdapter) sent.getAdapter()).getWrappedAdapter().getCount() == 1);
        // Rebuilt from the kept intent so the manager reloads and shows the new name in slot one.
        FingerPrintManagerActivity again = Robolectric.buildActivity(FingerPrintManagerActivity.class, opened).setup().get();
        TestServer.waitFor(() -> Owner.shows(again.findViewById(R.id.txt_one), "右手食指"));

        // Deletion is confirmed in a dialog before the delete instruction is sent.
        Owner.tap(slot.findViewById(R.id.delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast("删除指纹指令发送成功"));
    }

    /** A Bluetooth lock (model D3) with no gateway signal: unlocking asks to pair, and no lock is found. */
    @Test
    public void aBluetoothLockWithoutSignalAsksToPair() throws Exception {
        Owner.logIn();
        String id = Owner.release("锦绣山庄").getString("id");
        JSONObject model = new JSONObject();
        model.put("model", "D3");
        // Setting the model to D3 makes the unlock take the Bluetooth pairing path.
        Owner.post("apartment/edit/" + id, model);
        setPassword(id);
        NewLockActivity lock = Robolectric.buildActivity(NewLockActivity.class, tapHouseRow(R.id.unlock)).setup().get();
        loaded(lock);
        ((EditText) lock.findViewById(R.id.ed_pwd)).setText("135790");
        Owner.tap(lock.findViewById(R.id.unlock));
        android.app.Dialog pair = ShadowDialog.getLatestDialog();
        // Confirming before any pairing code exists is refused with a toast.
        Owner.tap(pair.findViewById(R.id.positiveButton));
        assertTrue(ShadowToast.showedToast("请先生成配对码"));
        Owner.tap(pair.findViewById(R.id.bt_create_code));
        Owner.tap(pair.findViewById(R.id.bt_create_code));
        TestServer.waitFor(() -> Owner.shows(pair.findViewById(R.id.txt_code), "配对码："));
        // With no lock found, the pairing dialog stays open.
        assertTrue(pair.isShowing());
    }
}
