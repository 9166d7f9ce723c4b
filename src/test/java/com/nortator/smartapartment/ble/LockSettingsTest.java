/*
 * Runs Robolectric UI tests of a house's lock users, lock reset and other devices against the
 * local TestServer. Before each test the server is started and LockHouse supplies the house
 * settings screen and the account phone. Each test moves from screen to screen by clicking views,
 * builds every started activity from the intent the previous screen fired, and waits on the
 * toasts, dialogs or list rows that arrive once the server answers. The helpers find buttons by
 * their handler name shown as text, run the main looper after each click, and read the SMS code
 * the server's SessionHandler recorded for the phone.
 */
package com.nortator.smartapartment.ble;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.ather.CardDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.DeviceManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.LockUserDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.LockUserFingerPrintDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.LockUserManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.LockUserSettingPwdActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.OtherDeviceInfoActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.OtherDeviceListActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.OtherDoorDeviceSettingFingerPrintActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.OtherDoorDeviceSettingPwdActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.OtherDeviceDoorDataActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.OtherDoorMainActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.OtherWaterDeviceInfoActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.otherDoorDeviceActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.ResetLockActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.NewMyhouseSettingActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.housekeeper.SettingsLockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.SessionHandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From a house's lock settings (its NB lock bound from the program's start): its users, their
 * password, fingerprints and cards, the lock's reset with the manager's code, and the house's other
 * devices.
 */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {

    /**
     * The account phone from LockHouse; the added lock user gets it, and smsCode reads the code
     * sent to it.
     */
    private String phone;
    /**
     * The settings screen each test starts from, rebuilt for every test by house().
     */
    private NewMyhouseSettingActivity settings;

    /**
     * Runs before every test, so each test begins on a fresh settings screen.
     */
    @Before
    public void house() throws Exception {
        // Started before LockHouse.settings(), so the screen that call returns is built while the
        // server is running.
        TestServer.start();
        settings = LockHouse.settings();
        phone = LockHouse.phone;
    }

    /** The settings' users list, with a user added through its add button's form. */
    private LockUserManagerActivity usersWithOne() throws Exception {
        ((ViewGroup) settings.findViewById(R.id.ly_house_manager)).getChildAt(4).performClick();
        // The users manager is opened by clicking the fifth child of the settings' manager layout,
        // and next() checks that this click started it.
        LockUserManagerActivity users = next(settings, LockUserManagerActivity.class);
        // The add handler opens a dialog form, which ShadowDialog returns as the latest dialog.
        click(users, "add_click");
        Dialog form = ShadowDialog.getLatestDialog();
        // The form is submitted empty first; it is refused with a toast at once, so the assertion
        // below needs no wait.
        click(form.findViewById(R.id.left_button));
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ed_username)).setText("赵六");
        ((EditText) form.findViewById(R.id.ed_gaoxiao)).setText(phone);
        ((EditText) form.findViewById(R.id.ed_end_time)).setText("2030-01-01 08:00");
        // The filled form's submit goes through the server, so its result shows only later in the
        // users list.
        click(form.findViewById(R.id.left_button));
        // The add is asynchronous; the caller gets the screen only once a data row has loaded.
        waitForRows(users, R.id.lv_user);
        return users;
    }

    /**
     * Takes adapter position getHeaderViewsCount() because the refreshable view's adapter counts
     * header views too; with one header, position 1 is the first user. Passing a null convertView
     * builds a new view from the adapter's current data each time, so polling lambdas that call
     * row() see later changes.
     */
    private static View row(Activity users) {
        ListView list = ((PullToRefreshListView) users.findViewById(R.id.lv_user)).getRefreshableView();
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    /** The layout's button that calls the screen's handler (named by the button's text). */
    private static View button(Activity screen, String handler) {
        // findViewsWithText matches any view whose text contains the handler name, ignoring case,
        // so the first match in the decor view's traversal is taken.
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, handler, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view on the screen carries that text.
        return found.get(0);
    }

    private static void click(Activity screen, String handler) {
        click(button(screen, handler));
    }

    /**
     * Clicking alone leaves posted work (dialogs, toasts, started intents) queued; idling the main
     * looper runs it before the test looks.
     */
    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so each call to next() takes
        // the next started screen; with no started screen it returns null and getComponent()
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, so its views and first
        // loads are in place.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The given button asks for a code; the server's session handler records the code it sends,
     * and this method polls until one exists for the phone.
     */
    private String smsCode(View button) throws Exception {
        click(button);
        // Calls TestServer.start() again only to reach the server's SessionHandler.
        SessionHandler sessions = TestServer.start().handler(SessionHandler.class);
        TestServer.waitFor(() -> sessions.sentCode(phone) != null);
        return sessions.sentCode(phone);
    }

    /**
     * Waits until the adapter holds more items than its header and footer views, which means at
     * least one data row; with one header and one footer the count must reach 3.
     */
    private static void waitForRows(Activity screen, int id) throws Exception {
        ListView list = ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
    }

    @Test
    public void aUsersPasswordThenFingerprintAndCardAreSentWithIt() throws Exception {
        // Starts with the one user added through the form; the row's name and phone must match
        // what the form was given.
        LockUserManagerActivity users = usersWithOne();
        View row = row(users);
        assertEquals("赵六", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(phone, ((TextView) row.findViewById(R.id.txt_phone)).getText().toString());
        row.findViewById(R.id.rl_layout).performClick();
        // Kept as a controller, not just an activity, so the test can pause and resume the user's
        // page later to make it reload.
        ActivityController<LockUserDetailActivity> detailScreen = Robolectric.buildActivity(LockUserDetailActivity.class,
                shadowOf(users).getNextStartedActivity()).setup();
        LockUserDetailActivity detail = detailScreen.get();
        TextView password = (TextView) detail.findViewById(R.id.txt_add_or_update);
        // A user without a password shows the add label; after a password is set the label
        // switches to the update text.
        assertEquals("添加密码", password.getText().toString());

        click(detail, "add_or_update_pwd");
        // The intent is kept so it can be passed back as the request when the result is delivered.
        Intent toPassword = shadowOf(detail).getNextStartedActivity();
        // Each password field is a ViewGroup whose first child is the EditText.
        LockUserSettingPwdActivity set = Robolectric.buildActivity(LockUserSettingPwdActivity.class, toPassword).setup().get();
        ((EditText) ((ViewGroup) set.findViewById(R.id.password)).getChildAt(0)).setText("246810");
        ((EditText) ((ViewGroup) set.findViewById(R.id.again)).getChildAt(0)).setText("246810");
        // Submitting with the code field empty is refused locally with a toast.
        click(set, "submit_click");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.code)).setText(smsCode(button(set, "getCodeClick")));
        // With the SMS code filled in, the submit goes to the server and its success toast comes
        // later.
        click(set, "submit_click");
        TestServer.waitFor(() -> "密码设置指令发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Robolectric does not hand the set screen's result to the detail screen on its own, so
        // the result intent is delivered here by hand.
        shadowOf(detail).receiveResult(toPassword, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        assertEquals("修改密码", password.getText().toString());

        // The fingerprint screen needs the user's lock password along with the finger's name.
        click(detail, "one_click");
        LockUserFingerPrintDetailActivity print = next(detail, LockUserFingerPrintDetailActivity.class);
        ((EditText) print.findViewById(R.id.ed_pwd)).setText("111111");
        ((EditText) print.findViewById(R.id.ed_name)).setText("右手拇指");
        // A password other than the one just set is refused with a toast once the server has
        // answered.
        click(print.findViewById(R.id.submit));
        TestServer.waitFor(() -> "开锁密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) print.findViewById(R.id.ed_pwd)).setText("246810");
        // With the password set earlier, the fingerprint instruction is sent and shows up as a row
        // in the instruction list.
        click(print.findViewById(R.id.submit));
        waitForRows(print, R.id.plv_instruct);

        // A card is added the same way: first the empty name is refused, then the named card is
        // sent with the password.
        click(detail, "one_card_click");
        CardDetailActivity card = next(detail, CardDetailActivity.class);
        click(card, "send_instruct");
        assertEquals("请输入卡别名", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.ed_name)).setText("门卡");
        ((EditText) card.findViewById(R.id.ed_pwd)).setText("246810");
        click(card, "send_instruct");
        TestServer.waitFor(() -> "卡设置指令发送成功".equals(ShadowToast.getTextOfLatestToast()));
        waitForRows(card, R.id.plv_instruct);
        // back on the user's page the card shows by its name
        detailScreen.pause().resume();
        TestServer.waitFor(() -> "门卡".equals(((TextView) detail.findViewById(R.id.txt_name_card1)).getText().toString()));
        // deleted again, after its confirmation, the card's name goes from the user's page
        click(card, "delete_instruct");
        // Deleting asks first; only the dialog's positive button sends the delete.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "删除卡指令发送成功".equals(ShadowToast.getTextOfLatestToast()));
        detailScreen.pause().resume();
        // After another pause and resume the user's page reloads and the card's name field is
        // empty again.
        TestServer.waitFor(() -> ((TextView) detail.findViewById(R.id.txt_name_card1)).getText().toString().isEmpty());
    }

    @Test
    public void aLockUserIsEditedInItsFilledFormThenDeleted() throws Exception {
        // Editing opens the same dialog form as adding, filled in from the user's current data.
        LockUserManagerActivity users = usersWithOne();
        click(row(users).findViewById(R.id.txt_edit));
        Dialog form = ShadowDialog.getLatestDialog();
        // The end time typed when the user was added comes back in the edit form.
        assertEquals("2030-01-01 08:00", ((EditText) form.findViewById(R.id.ed_end_time)).getText().toString());
        ((EditText) form.findViewById(R.id.ed_username)).setText("赵七");
        click(form.findViewById(R.id.left_button));
        // row() is rebuilt on every poll, so the wait ends once the reloaded list shows the new
        // name.
        TestServer.waitFor(() -> "赵七".equals(((TextView) row(users).findViewById(R.id.txt_name)).getText().toString()));
        // The delete icon asks for confirmation before the delete is sent.
        click(row(users).findViewById(R.id.img_activity_item_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "删除指令发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = ((PullToRefreshListView) users.findViewById(R.id.lv_user)).getRefreshableView();
        // The list has no data rows left once its count equals the header and footer views alone.
        TestServer.waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
    }

    @Test
    public void aLockIsResetWithTheCodeSentToTheManager() throws Exception {
        ((ViewGroup) settings.findViewById(R.id.ly_house_manager)).getChildAt(6).performClick();
        // The seventh child of the manager layout opens the device manager, which holds the reset
        // entry.
        DeviceManagerActivity devices = next(settings, DeviceManagerActivity.class);
        click(devices, "reset_device_setting_click");
        ResetLockActivity reset = next(devices, ResetLockActivity.class);
        // Resetting with no code is refused locally with a toast before any dialog shows.
        click(reset, "resetclick");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.ed_code)).setText("000000");
        // With a code typed in but never requested, the reset still asks for confirmation, and the
        // server then answers with the wrong-code toast.
        click(reset, "resetclick");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reset.findViewById(R.id.ed_code)).setText(smsCode(reset.findViewById(R.id.btn_get_code)));
        // the screen's own "code sent" dialog comes before the confirmation
        // (until its answer comes, the latest dialog may be an earlier one with no message view)
        TestServer.waitFor(() -> {
            // findViewById returns null when the latest dialog has no view with that id, so the
            // null check comes before reading its text.
            TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
            return message != null && "验证码已发送".equals(message.getText().toString());
        });
        // With the sent code in place, the confirmed reset succeeds and the reset screen's list
        // gets a row.
        click(reset, "resetclick");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> "发送指令成功".equals(ShadowToast.getTextOfLatestToast()));
        waitForRows(reset, R.id.lv_list);
    }

    /**
     * Opens the house's other-devices list through the device manager; the meter and door tests
     * both start from it.
     */
    private OtherDeviceListActivity otherDevices() {
        ((ViewGroup) settings.findViewById(R.id.ly_house_manager)).getChildAt(6).performClick();
        DeviceManagerActivity devices = next(settings, DeviceManagerActivity.class);
        click(devices, "device_click");
        return next(devices, OtherDeviceListActivity.class);
    }

    @Test
    public void metersAreBoundByTheirImeiAndShown() throws Exception {
        OtherDeviceListActivity list = otherDevices();
        click(list, "ammeter_click");
        Dialog imei = ShadowDialog.getLatestDialog();
        // Confirming with an empty IMEI field is refused locally.
        click(imei.findViewById(R.id.positiveButton));
        assertEquals("请输入IMEI号", ShadowToast.getTextOfLatestToast());
        ((EditText) imei.findViewById(R.id.ed_to_phone)).setText("869000000000001");
        click(imei.findViewById(R.id.positiveButton));
        // peekNextStartedActivity leaves the intent queued, so next() can still take it after the
        // bind has finished.
        TestServer.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        OtherDeviceInfoActivity meter = next(list, OtherDeviceInfoActivity.class);
        TestServer.waitFor(() -> "869000000000001".equals(((TextView) meter.findViewById(R.id.txt_device_card)).getText().toString()));
        // bound now, the meter opens at once
        click(list, "ammeter_click");
        // Once a meter is bound, the click starts its screen directly with no IMEI dialog, so only
        // the started intent's class is checked.
        assertEquals(OtherDeviceInfoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // the water meter the same way: its screen shows the meter bound last
        click(list, "water_click");
        Dialog water = ShadowDialog.getLatestDialog();
        ((EditText) water.findViewById(R.id.ed_to_phone)).setText("869000000000003");
        click(water.findViewById(R.id.positiveButton));
        // The water meter's screen starts only after its bind call returns, so the test waits for
        // the started intent as with the first meter.
        TestServer.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        OtherWaterDeviceInfoActivity waterMeter = next(list, OtherWaterDeviceInfoActivity.class);
        TestServer.waitFor(() -> "869000000000003".equals(((TextView) waterMeter.findViewById(R.id.txt_device_card)).getText().toString()));
    }

    /** A released house's meter, bound by its manager, opens from the landlord's row on the housekeeper tab. */
    @Test
    public void aBoundMeterOpensFromTheHousekeeperTabsRow() throws Exception {
        // A house is created straight through the server, and its id is read from the answer's
        // data object.
        String id = LockHouse.post("apartment", new JSONObject().fluentPut("title", "表屋").fluentPut("location", "示例大道2号").fluentPut("roomid", "302"))
                .getJSONObject("data").getString("id");
        // A meter is bound to that house on the server, with no screen involved, before the app is
        // opened.
        LockHouse.post("smartdevice/add/" + id, new JSONObject().fluentPut("imei", "869000000000004"));
        // The index screen is built without an intent, as the app's main screen.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        click(index.findViewById(R.id.rb_index_housekeeper));
        ListView houses = (ListView) index.findViewById(R.id.house_list);
        // Waits until the housekeeper tab's list has loaded exactly the one house created above.
        TestServer.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == 1);
        // The row's authorize view opens that house's lock settings screen.
        click(houses.getAdapter().getView(0, null, houses).findViewById(R.id.authorize));
        SettingsLockActivity lock = next(index, SettingsLockActivity.class);
        // its device button answers once the lock's record has come, with the menu
        ListView menu = (ListView) lock.findViewById(R.id.lock_list);
        // The device button does nothing until the lock record has come; the menu adapter being
        // set is the sign that it has.
        TestServer.waitFor(() -> menu.getAdapter() != null);
        // The message image on the lock screen opens the device manager.
        click(lock.findViewById(R.id.imgmessage));
        DeviceManagerActivity devices = next(lock, DeviceManagerActivity.class);
        click(devices, "device_click");
        OtherDeviceListActivity list = next(devices, OtherDeviceListActivity.class);
        click(list, "ammeter_click");
        // The meter bound on the server opens directly and shows its IMEI.
        OtherDeviceInfoActivity meter = next(list, OtherDeviceInfoActivity.class);
        TestServer.waitFor(() -> "869000000000004".equals(((TextView) meter.findViewById(R.id.txt_device_card)).getText().toString()));
        click(list, "water_click");
        // The water button also opens its screen; only the screen's class is checked.
        next(list, OtherWaterDeviceInfoActivity.class);
    }

    @Test
    public void aDoorIsAddedAndGetsItsPasswordAndFingerprint() throws Exception {
        OtherDeviceListActivity list = otherDevices();
        click(list, "door_click");
        // The door list starts with no doors; its add button sits in the adapter's last item.
        otherDoorDeviceActivity doors = next(list, otherDoorDeviceActivity.class);
        ListView rows = (ListView) doors.findViewById(R.id.lv_door);
        click(rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.btn_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.ed_to_phone)).setText("869000000000002");
        // An IMEI alone is not enough; the dialog also asks for a door name.
        click(add.findViewById(R.id.positiveButton));
        assertEquals("请输入门禁名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_name)).setText("东门");
        click(add.findViewById(R.id.positiveButton));
        // The door list has a data row once its count goes past the footer views.
        TestServer.waitFor(() -> rows.getAdapter().getCount() > rows.getFooterViewsCount());
        View door = rows.getAdapter().getView(0, null, rows).findViewById(R.id.txt_name);
        assertEquals("东门", ((TextView) door).getText().toString());
        // Clicking the door's name opens that door's main screen, from which the door's data,
        // password and fingerprint screens are opened.
        click(door);
        OtherDoorMainActivity main = next(doors, OtherDoorMainActivity.class);
        // its data page shows the door device bound
        click(main, "door_data_click");
        OtherDeviceDoorDataActivity data = next(main, OtherDeviceDoorDataActivity.class);
        // The data page waits for the server and then shows the bound IMEI, with the door's name
        // as its title.
        TestServer.waitFor(() -> "869000000000002".equals(((TextView) data.findViewById(R.id.txt_device_card)).getText().toString()));
        assertEquals("东门", ((TextView) data.findViewById(R.id.txt_title)).getText().toString());
        click(main, "pwd_setting_click");
        // The door's password screen works like the lock user's: both fields, then a requested SMS
        // code.
        OtherDoorDeviceSettingPwdActivity set = next(main, OtherDoorDeviceSettingPwdActivity.class);
        ((EditText) ((ViewGroup) set.findViewById(R.id.password)).getChildAt(0)).setText("274916");
        ((EditText) ((ViewGroup) set.findViewById(R.id.again)).getChildAt(0)).setText("274916");
        ((EditText) set.findViewById(R.id.code)).setText(smsCode(button(set, "getCodeClick")));
        click(set, "submit_click");
        TestServer.waitFor(() -> "密码设置指令发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // a fingerprint for the door, sent with its password
        click(main, "fingerprint_click");
        OtherDoorDeviceSettingFingerPrintActivity print = next(main, OtherDoorDeviceSettingFingerPrintActivity.class);
        // Sending the fingerprint with no password is refused locally with a toast.
        click(print, "send_instruct");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) print.findViewById(R.id.ed_pwd)).setText("274916");
        click(print, "send_instruct");
        TestServer.waitFor(() -> "指纹设置指令发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The sent fingerprint instruction shows as a row in the instruction list.
        waitForRows(print, R.id.plv_instruct);
        // the door list now hands on that the door has a password
        otherDoorDeviceActivity again = Robolectric.buildActivity(otherDoorDeviceActivity.class, doors.getIntent()).setup().get();
        ListView reloaded = (ListView) again.findViewById(R.id.lv_door);
        TestServer.waitFor(() -> reloaded.getAdapter().getCount() > reloaded.getFooterViewsCount());
        click(reloaded.getAdapter().getView(0, null, reloaded).findViewById(R.id.txt_name));
        // The door screen's intent carries passwordstatus; it falls back to 0 when the extra is
        // missing and is 1 once the password is set.
        assertEquals(1, shadowOf(again).getNextStartedActivity().getIntExtra("passwordstatus", 0));
        // renamed, then unbound with the code sent to the manager's phone
        click(reloaded.getAdapter().getView(0, null, reloaded).findViewById(R.id.txt_update_name));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.ed_to_phone)).setText("西门");
        // The rename dialog reuses the ed_to_phone field for the new name.
        click(rename.findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each poll builds the row again, so the wait ends once the reloaded data shows the new
        // name.
        TestServer.waitFor(() -> "西门".equals(((TextView) reloaded.getAdapter().getView(0, null, reloaded).findViewById(R.id.txt_name)).getText().toString()));
        // Unbinding opens a dialog with its own code field and get-code button, so the code comes
        // from the manager's phone.
        click(reloaded.getAdapter().getView(0, null, reloaded).findViewById(R.id.img_activity_item_delete));
        Dialog unbind = ShadowDialog.getLatestDialog();
        ((EditText) unbind.findViewById(R.id.ed_code)).setText(smsCode(unbind.findViewById(R.id.btn_get_code)));
        click(unbind.findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After unbinding, only footer views remain in the door list.
        TestServer.waitFor(() -> reloaded.getAdapter().getCount() == reloaded.getFooterViewsCount());
    }
}
