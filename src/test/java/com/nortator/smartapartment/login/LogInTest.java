/*
 * Robolectric tests drive the log-in screens as a user would, by clicking views, typing into
 * fields and polling TestServer.waitFor until asynchronous server replies land, and then check the
 * outcome in several places: the "isLogin" preference, dialog and toast text, the next started
 * activity, and direct calls to user/login. Each test starts from Account.fresh() and registers or
 * logs in a new phone of its own. Whenever an SMS code is needed, the order is fixed: click
 * btn_get_code, wait until Account.smsCode(phone) is non-null, and only then type the code and
 * submit.
 */
package com.nortator.smartapartment.login;

import android.widget.TextView;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.dialog.CheckOut401DIalog;
import com.nortator.smartapartment.new_version.me.activity.open_lock.NewLockActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.ForgetPwdActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.SettingsActivity;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.ui.me.login.UserNeedKnowActivity;
import com.nortator.smartapartment.ui.me.login.ModifyPwdActivity;
import com.nortator.smartapartment.ui.me.security.SecurityCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: log-in by SMS code and by password, log-out, the forgotten password and its change. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    @Before
    public void setUp() {
        // Runs before every test, so no test depends on the account or screens that an earlier
        // test left behind.
        Account.fresh();
    }

    /**
     * Logs in by password straight against the server, with no token, and returns the reply's
     * "ret" field; the tests read 0 as accepted and 1 as refused, as the forgotten-password test
     * shows with the old and new passwords.
     */
    private static int passwordLogin(String user, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("username", user);
        body.put("password", password);
        return Account.call("POST", "user/login", body, null).getIntValue("ret");
    }

    @Test
    public void theCodeLogsInAndTheSettingsLogOut() throws Exception {
        String phone = Account.newPhone();
        // The username takes the phone's characters from index 7 onward, so each new phone gets a
        // distinct name.
        Account.register(phone, "coder" + phone.substring(7), "secret1");
        IndexActivity index = Account.meTab();
        // no_layout is the logged-out area of the me tab, so tapping it is how a logged-out user
        // reaches the log-in screen.
        LoginActivity login = Account.open(index, R.id.no_layout, LoginActivity.class);
        UserNeedKnowActivity agreement = Account.open(login, R.id.user_know, UserNeedKnowActivity.class);
        assertTrue(((TextView) agreement.findViewById(R.id.user_know)).getText().toString().startsWith("示例公寓用户服务协议"));

        // Submitting with an empty phone must be refused on the client with the
        // phone_number_is_not_null message, before any request is sent.
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.phone_number_is_not_null), Account.dialog());

        Account.type(login, R.id.ed_phone, phone);
        login.findViewById(R.id.btn_get_code).performClick();
        // The code is delivered asynchronously after the click; reading it before the wait could
        // type null into the code field.
        TestServer.waitFor(() -> Account.smsCode(phone) != null);
        Account.type(login, R.id.ed_code, Account.smsCode(phone));
        login.findViewById(R.id.login).performClick();
        // The screen finishes itself on a successful log-in, and only then is "isLogin" expected
        // to read the string "true".
        TestServer.waitFor(login::isFinishing);
        destroy(login);
        assertEquals("true", PrefsStore.getInstance(login).getString("isLogin"));

        // The settings icon belongs to the me fragment's view, so it is looked up there rather
        // than on the activity.
        SettingsActivity settings = Account.open(index, Account.meFragment(index).getView().findViewById(R.id.image_set), SettingsActivity.class);
        settings.findViewById(R.id.exit).performClick();
        assertEquals("您确定要退出登录吗?", Account.dialog());
        // Confirming the dialog is what logs out: "isLogin" becomes "false" and the main screen is
        // started again.
        Account.confirmDialog();
        assertEquals("false", PrefsStore.getInstance(settings).getString("isLogin"));
        assertEquals(IndexActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetByCode() throws Exception {
        String phone = Account.newPhone();
        Account.register(phone, "forget" + phone.substring(7), "secret1");
        LoginActivity login = Account.open(Account.meTab(), R.id.no_layout, LoginActivity.class);
        // Switches the screen to password log-in before the forgotten-password link is tapped.
        login.findViewById(R.id.rb_pwd_login).performClick();
        ForgetPwdActivity forget = Account.open(login, R.id.tv_forget_pwd, ForgetPwdActivity.class);

        // With an empty phone the submit is refused by a toast, so the form is checked on the
        // client first.
        forget.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入手机号", Account.toast());
        Account.type(forget, R.id.ed_phone, phone);
        forget.findViewById(R.id.btn_get_code).performClick();
        TestServer.waitFor(() -> Account.smsCode(phone) != null);
        Account.type(forget, R.id.ed_code, Account.smsCode(phone));
        Account.type(forget, R.id.ed_pwd, "newpass1");
        forget.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(forget::isFinishing);
        assertEquals("密码修改成功", Account.toast());
        // After the reset, the old password is refused (ret 1) and the new one is accepted (ret
        // 0), which shows the server really changed it.
        assertEquals(1, passwordLogin(phone, "secret1"));
        assertEquals(0, passwordLogin(phone, "newpass1"));
    }

    @Test
    public void theSecurityCentreChangesThePasswordAndLogsOut() throws Exception {
        // The returned user object supplies the phone typed into the form below.
        JSONObject user = Account.logIn("changer");
        IndexActivity index = Account.meTab();
        SettingsActivity settings = Account.open(index, Account.meFragment(index).getView().findViewById(R.id.image_set), SettingsActivity.class);
        SecurityCenterActivity security = Account.open(settings, R.id.security_layout, SecurityCenterActivity.class);
        ListView rows = (ListView) security.findViewById(R.id.security_list);
        // Row 0 of the security list opens the password change; Account.follow picks up the
        // activity that the row started, because no single view was clicked.
        rows.performItemClick(null, 0, 0);
        ModifyPwdActivity modify = Account.follow(security, ModifyPwdActivity.class);

        modify.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入手机号码", Account.toast());
        String phone = user.getString("phone");
        Account.type(modify, R.id.ed_phone, phone);
        modify.findViewById(R.id.btn_get_code).performClick();
        TestServer.waitFor(() -> Account.smsCode(phone) != null);
        Account.type(modify, R.id.ed_code, Account.smsCode(phone));
        Account.type(modify, R.id.ed_password, "changed1");
        modify.findViewById(R.id.tv_sure).performClick();
        // The success dialog appears only after the server replies, so its text is polled;
        // confirming it then logs the user out.
        TestServer.waitFor(() -> "修改密码成功，请重新登录".equals(Account.dialog()));
        Account.confirmDialog();
        assertEquals("false", PrefsStore.getInstance(modify).getString("isLogin"));
        assertEquals(0, passwordLogin(phone, "changed1"));
    }

    /** The settings' account row logs in as another account by code and goes back to the main screen. */
    @Test
    public void theSettingsSwitchToAnotherAccount() throws Exception {
        // The first account is logged in and a second one only registered, so the code log-in
        // below really switches accounts.
        Account.logIn("first");
        String phone = Account.newPhone();
        Account.register(phone, "second" + phone.substring(7), "secret1");
        IndexActivity index = Account.meTab();
        SettingsActivity settings = Account.open(index, Account.meFragment(index).getView().findViewById(R.id.image_set), SettingsActivity.class);
        // The lock_info row of the settings opens the same log-in screen that the me tab uses.
        LoginActivity login = Account.open(settings, R.id.lock_info, LoginActivity.class);
        Account.type(login, R.id.ed_phone, phone);
        login.findViewById(R.id.btn_get_code).performClick();
        TestServer.waitFor(() -> Account.smsCode(phone) != null);
        Account.type(login, R.id.ed_code, Account.smsCode(phone));
        login.findViewById(R.id.login).performClick();
        // Here the log-in starts the main screen rather than only finishing, so the wait is for a
        // started activity.
        TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(IndexActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("true", PrefsStore.getInstance(login).getString("isLogin"));
        // The stored "userInfo" JSON now carries the second account's phone, which proves the
        // switch replaced the first user.
        assertEquals(phone, com.alibaba.fastjson.JSON.parseObject(com.nortator.smartapartment.utils.SpUtils.getString(login, "userInfo", "")).getString("phone"));
        destroy(login);
    }

    /**
     * Destroys the log-in screen that was left, as the system does; its code countdown (a thread
     * that onDestroy stops) would otherwise go on laying out its window for a minute, into the
     * start of later tests, before their application exists.
     */
    private static void destroy(LoginActivity login) {
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(login);
    }

    /** A log-in on another device: this device's next request gets 401, it logs out and says how. */
    @Test
    public void aLogInElsewhereLogsThisDeviceOutWithItsNotice() throws Exception {
        JSONObject user = Account.logIn("twice");
        // A second password log-in of the same account succeeds and plays the part of the other
        // device, leaving this device's stored session out of date.
        assertEquals(0, passwordLogin(user.getString("phone"), "secret1"));
        // The lock screen of a house row, which stores the lock's type as the row's tap does.
        com.nortator.smartapartment.utils.SpUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(), "device_type", "D1");
        // Opening the lock screen with a house id makes a request with the old session, which is
        // what triggers the 401 handling.
        NewLockActivity lock = org.robolectric.Robolectric.buildActivity(NewLockActivity.class,
                new android.content.Intent().putExtra("HouseId", "1")).setup().get();
        TestServer.waitFor(() -> shadowOf(lock).peekNextStartedActivity() != null);
        android.content.Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The log-in screen is started with "401type" "2", and "userInfo" is cleared to an empty
        // string, not removed, so the null default is not returned.
        assertEquals("2", next.getStringExtra("401type"));
        assertEquals("", com.nortator.smartapartment.utils.SpUtils.getString(lock, "userInfo", null));
        // Starting the log-in screen from that same intent must show CheckOut401DIalog, the notice
        // of why the user was logged out.
        org.robolectric.Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof CheckOut401DIalog);
    }

    /** The same log-out while the main screen is the only screen open: its notice still opens. */
    @Test
    public void aLogInElsewhereLogsOutTheMainScreenAlone() throws Exception {
        JSONObject user = Account.logIn("alone");
        assertEquals(0, passwordLogin(user.getString("phone"), "secret1"));
        // Screens of earlier tests in this run are still on the app's stack.
        com.nortator.smartapartment.data.ActivityStack.getInstance().finishAll();
        IndexActivity index = org.robolectric.Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Tapping the housekeeper tab sends a request with the old session; its 401 reply clears
        // "userInfo", which is what the wait polls for.
        index.findViewById(R.id.rb_index_housekeeper).performClick();
        TestServer.waitFor(() -> "".equals(com.nortator.smartapartment.utils.SpUtils.getString(index, "userInfo", null)));
        android.content.Intent next;
        // Other activities may have been started first, so the queue is drained until the log-in
        // screen turns up.
        do {
            next = shadowOf(index).getNextStartedActivity();
        } while (!LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("2", next.getStringExtra("401type"));
    }
}
