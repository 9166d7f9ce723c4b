/*
 * Tests the registration screen end to end under Robolectric. The test reaches it from the me tab
 * through the log-in screen. It checks the refusals for an empty form and for mismatched
 * passwords, then registers with the SMS code the test server holds for a new phone number. Last,
 * on the log-in screen that stayed underneath, it logs in by password and reads the phone back
 * from the stored user info.
 */
package com.nortator.smartapartment.login;

import com.alibaba.fastjson.JSON;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.ather.RegisterActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 1: registering with phone, SMS code and password from the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        // Runs before the test, so it starts from whatever state Account.fresh() sets up.
        Account.fresh();
    }

    @Test
    public void aNewAccountRegistersWithItsCodeAndThenLogsInByPassword() throws Exception {
        IndexActivity index = Account.meTab();
        LoginActivity login = Account.open(index, R.id.no_layout, LoginActivity.class);
        RegisterActivity register = Account.open(login, R.id.tv_register, RegisterActivity.class);

        // With nothing typed, the first check the screen reports is the missing user name.
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("输入用户名", Account.toast());

        String phone = Account.newPhone();
        // The user name is "tenant" plus the phone from index 7 on, which is its last four digits
        // for an 11-digit phone. The same expression builds the name again at log-in.
        Account.type(register, R.id.ed_user, "tenant" + phone.substring(7));
        Account.type(register, R.id.ed_phone, phone);
        Account.type(register, R.id.ed_pwd, "secret1");
        // The confirm password differs on purpose, so the mismatch is the only error left once the
        // code is filled in.
        Account.type(register, R.id.ed_affirm_pwd, "secret2");
        register.findViewById(R.id.btn_get_code).performClick();
        // The SMS code arrives asynchronously, so the test polls until one exists for this phone
        // before typing it.
        TestServer.waitFor(() -> Account.smsCode(phone) != null);
        Account.type(register, R.id.ed_code, Account.smsCode(phone));
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("两次输入的密码不一致", Account.toast());

        Account.type(register, R.id.ed_affirm_pwd, "secret1");
        register.findViewById(R.id.btn_register).performClick();
        // A successful registration finishes the screen, so waiting on isFinishing covers the
        // server round trip before the toast is read.
        TestServer.waitFor(register::isFinishing);
        assertEquals("注册成功", Account.toast());

        // The log-in screen opened earlier is still alive, so the test switches it to password
        // log-in and uses it directly.
        login.findViewById(R.id.rb_pwd_login).performClick();
        Account.type(login, R.id.ed_user, "tenant" + phone.substring(7));
        Account.type(login, R.id.ed_pwd, "secret1");
        login.findViewById(R.id.login).performClick();
        TestServer.waitFor(login::isFinishing);
        // Log-in stores the user as JSON under "userInfo"; its "phone" matching the new phone
        // shows the new account is the one logged in.
        assertEquals(phone, JSON.parseObject(SpUtils.getString(login, "userInfo", "")).getString("phone"));
    }
}
