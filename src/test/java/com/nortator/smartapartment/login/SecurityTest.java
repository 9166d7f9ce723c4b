/*
 * Tests the gesture password and the mailbox check under Robolectric. Each test logs in its own
 * user with Account.logIn. The gesture tests walk me tab, settings, security centre and gesture
 * settings, then compare what the screens show with what the server reports to a direct GET made
 * with the user's token. Two of the tests first set the gesture on the server so the settings
 * screen opens with its switch on. The mailbox test must pass the SMS-code step before the same
 * button accepts an address.
 */
package com.nortator.smartapartment.login;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.custom.SwitchButton;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.SettingsActivity;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.ui.me.security.GestureSettingsActivity;
import com.nortator.smartapartment.ui.me.security.GestureTrajectoryActivity;
import com.nortator.smartapartment.ui.me.security.MailboxActivity;
import com.nortator.smartapartment.ui.me.security.SecurityCenterActivity;
import com.nortator.smartapartment.ui.me.security.VerificationGestureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: the gesture password from the security centre, and the mailbox check. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Before
    public void setUp() {
        Account.fresh();
    }

    /**
     * Goes from the me fragment's settings icon to the security centre, clicks one list row and
     * follows the gesture settings screen that the click started. A new chain of screens is opened
     * on each call, so the second visit in a test sees freshly loaded state.
     */
    private static GestureSettingsActivity gestureSettings(IndexActivity index) {
        SettingsActivity settings = Account.open(index, Account.meFragment(index).getView().findViewById(R.id.image_set), SettingsActivity.class);
        SecurityCenterActivity security = Account.open(settings, R.id.security_layout, SecurityCenterActivity.class);
        ((ListView) security.findViewById(R.id.security_list)).performItemClick(null, 2, 2);
        return Account.follow(security, GestureSettingsActivity.class);
    }

    /**
     * The type is appended to the query, so callers can add more parameters after it, as the setup
     * calls do with gesturepassword. The answer's "Obj" is returned as a string, for example
     * "true" or "false" for the gesture status.
     */
    private static String gesture(JSONObject user, String type) throws Exception {
        return Account.call("GET", "?type=" + type, null, user.getString("token")).getString("Obj");
    }

    @Test
    public void aGestureIsSetThenVerifiedBeforeItIsChanged() throws Exception {
        JSONObject user = Account.logIn("gesture");
        IndexActivity index = Account.meTab();
        GestureSettingsActivity settings = gestureSettings(index);
        settings.findViewById(R.id.modify_layout).performClick();
        // The next screen is not started synchronously by the click, so the test waits until one
        // has been started before following it.
        TestServer.waitFor(() -> org.robolectric.Shadows.shadowOf(settings).peekNextStartedActivity() != null);
        GestureTrajectoryActivity trajectory = Account.follow(settings, GestureTrajectoryActivity.class);

        // Three points are fewer than four, so this drawing is refused. "1235" is accepted as the
        // first drawing and the tip asks for a repeat. "1236" differs from it, so the repeat is
        // refused.
        Account.draw(trajectory, "123");
        assertEquals("最少连接4个点, 请重新输入", Account.text(trajectory, R.id.tip));
        Account.draw(trajectory, "1235");
        assertEquals("请再次绘制解锁图案", Account.text(trajectory, R.id.tip));
        Account.draw(trajectory, "1236");
        assertEquals("与上一次绘制不一致，请重新绘制", Account.text(trajectory, R.id.tip));
        // Idles the main looper for two simulated seconds, so tasks the screen posted with a delay
        // have run before the next drawing.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Account.draw(trajectory, "1235");
        TestServer.waitFor(trajectory::isFinishing);
        assertEquals("设置手势密码成功", Account.toast());
        // The server now reports the gesture as set.
        assertEquals("true", gesture(user, "getgesturepasswordstatus"));

        GestureSettingsActivity again = gestureSettings(index);
        // The switch turns on only after the status has loaded. With the gesture on, modify leads
        // to verification rather than straight to drawing.
        TestServer.waitFor(() -> ((SwitchButton) again.findViewById(R.id.gesture)).getState());
        again.findViewById(R.id.modify_layout).performClick();
        TestServer.waitFor(() -> org.robolectric.Shadows.shadowOf(again).peekNextStartedActivity() != null);
        VerificationGestureActivity verify = Account.follow(again, VerificationGestureActivity.class);
        // mPassword, read by reflection, stays empty until the stored gesture has loaded. Drawing
        // earlier would be compared with nothing.
        TestServer.waitFor(() -> !"".equals(Account.field(verify, "mPassword")));
        Account.draw(verify, "14789");
        // One wrong drawing leaves four chances, so five wrong drawings in a row use them all up.
        assertEquals("手势密码错误，还有4次机会", Account.text(verify, R.id.tip));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Account.draw(verify, "1235");
        assertTrue(verify.isFinishing());
        GestureTrajectoryActivity change = Account.follow(verify, GestureTrajectoryActivity.class);
        // The correct drawing finishes verification and starts the drawing screen, with the old
        // gesture passed in the "Gesture" extra.
        assertEquals("1235", change.getIntent().getStringExtra("Gesture"));
    }

    @Test
    public void fiveWrongGesturesTurnTheGestureOffAndLogOut() throws Exception {
        JSONObject user = Account.logIn("wrong");
        // Sets gesture "1235" directly on the server, with an empty validatecode, so the screen
        // opens with the gesture already on.
        gesture(user, "setusergesturepassword&gesturepassword=1235&validatecode=");
        GestureSettingsActivity settings = gestureSettings(Account.meTab());
        TestServer.waitFor(() -> ((SwitchButton) settings.findViewById(R.id.gesture)).getState());
        settings.findViewById(R.id.modify_layout).performClick();
        TestServer.waitFor(() -> org.robolectric.Shadows.shadowOf(settings).peekNextStartedActivity() != null);
        VerificationGestureActivity verify = Account.follow(settings, VerificationGestureActivity.class);
        TestServer.waitFor(() -> !"".equals(Account.field(verify, "mPassword")));
        // Five wrong drawings, each followed by two idle seconds so the next drawing is taken.
        for (int i = 0; i < 5; i++) {
            Account.draw(verify, "14789");
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        }
        TestServer.waitFor(verify::isFinishing);
        // Running out of chances starts the log-in screen, sets the local "isLogin" to "false" and
        // turns the gesture off on the server.
        assertEquals(LoginActivity.class.getName(), org.robolectric.Shadows.shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals("false", PrefsStore.getInstance(verify).getString("isLogin"));
        assertEquals("false", gesture(user, "getgesturepasswordstatus"));
    }

    @Test
    public void theSwitchTurnsTheGestureOffAndOnAgain() throws Exception {
        JSONObject user = Account.logIn("switch");
        gesture(user, "setusergesturepassword&gesturepassword=1235&validatecode=");
        GestureSettingsActivity settings = gestureSettings(Account.meTab());
        SwitchButton gestureSwitch = settings.findViewById(R.id.gesture);
        TestServer.waitFor(gestureSwitch::getState);
        // Switching off hides the modify row, turns the server status to "false" and stores
        // "isCanon" as "true".
        gestureSwitch.performClick();
        TestServer.waitFor(() -> settings.findViewById(R.id.modify_layout).getVisibility() == android.view.View.GONE);
        assertEquals("false", gesture(user, "getgesturepasswordstatus"));
        assertEquals("true", PrefsStore.getInstance(settings).getString("isCanon"));
        // Drains queued main-looper tasks so the second click starts from a settled screen.
        ShadowLooper.idleMainLooper();
        gestureSwitch.performClick();
        TestServer.waitFor(() -> settings.findViewById(R.id.modify_layout).getVisibility() == android.view.View.VISIBLE);
        assertTrue(gestureSwitch.getState());
        assertEquals("true", gesture(user, "getgesturepasswordstatus"));
    }

    @Test
    public void theMailboxIsVerifiedWithTheCodeSentToThePhone() throws Exception {
        JSONObject user = Account.logIn("mailbox");
        // Built directly rather than navigated to; it relies only on the logged-in user.
        MailboxActivity mailbox = Robolectric.buildActivity(MailboxActivity.class).setup().get();
        mailbox.findViewById(R.id.next).performClick();
        // Next with an empty code is refused before any code is requested.
        assertEquals("请输入验证码", Account.toast());
        String phone = user.getString("phone");
        mailbox.findViewById(R.id.getcode).performClick();
        TestServer.waitFor(() -> Account.smsCode(phone) != null);
        Account.type(mailbox, R.id.code, Account.smsCode(phone));
        mailbox.findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper();
        // Once the code is accepted, the same button turns into the finishing step that takes the
        // address.
        assertEquals("完成", Account.text(mailbox, R.id.next));
        Account.type(mailbox, R.id.way, "tenant@example.com");
        mailbox.findViewById(R.id.next).performClick();
        // The server's copy of the user gets "emailcation" 1 once the address is verified; the
        // stored email is then checked.
        TestServer.waitFor(() -> Account.serverUser(user).getIntValue("emailcation") == 1);
        assertEquals("tenant@example.com", Account.serverUser(user).getString("email"));
    }
}
