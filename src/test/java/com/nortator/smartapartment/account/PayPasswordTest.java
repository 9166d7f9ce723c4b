package com.nortator.smartapartment.account;

import android.view.View;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.account.ForgetPayPwdActivity;
import com.nortator.smartapartment.new_version.me.activity.account.PayManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.account.SetPayPwdActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: the pay password is set, and a forgotten one is reset with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void aPayPasswordIsSetThenResetWithACode() throws Exception {
        String phone = Accounts.logIn();
        final PayManagerActivity manager = Accounts.tap(Accounts.newWallet(), "支付管理", PayManagerActivity.class);
        Accounts.waitFor(() -> manager.findViewById(R.id.rl_one).getVisibility() == View.VISIBLE);

        final SetPayPwdActivity set = Accounts.tap(manager, "设置支付密码", SetPayPwdActivity.class);
        Accounts.tap(set, "确定", null);
        assertEquals("请输入支付密码", Accounts.toast());
        Accounts.type(set, R.id.ed_pwd, "123456");
        Accounts.type(set, R.id.ed_affirm_pwd, "123465");
        Accounts.tap(set, "确定", null);
        assertEquals("两次密码输入不一致", Accounts.toast());
        Accounts.type(set, R.id.ed_affirm_pwd, "123456");
        Accounts.tap(set, "确定", null);
        Accounts.waitFor(set::isFinishing);
        assertEquals(0, Accounts.request("POST", "paymentcode/oneedit", "password=123456", Accounts.token).getIntValue("ret"));

        final PayManagerActivity again = Accounts.tap(Accounts.newWallet(), "支付管理", PayManagerActivity.class);
        Accounts.waitFor(() -> again.findViewById(R.id.rl_three).getVisibility() == View.VISIBLE);
        final ForgetPayPwdActivity forget = Accounts.tap(again, "忘记支付密码", ForgetPayPwdActivity.class);
        Accounts.type(forget, R.id.ed_phone, phone);
        Accounts.tap(forget, "提交", null);
        assertEquals("请输入验证码", Accounts.toast());
        String old = TestServer.start().handler(stubserver.SessionHandler.class).sentCode(phone);
        Accounts.tap(forget, "获取验证码", null);
        Accounts.waitFor(() -> TestServer.start().handler(stubserver.SessionHandler.class).sentCode(phone) != null
                && !TestServer.start().handler(stubserver.SessionHandler.class).sentCode(phone).equals(old));
        Accounts.type(forget, R.id.ed_code, TestServer.start().handler(stubserver.SessionHandler.class).sentCode(phone));
        Accounts.type(forget, R.id.ed_pwd, "654321");
        Accounts.type(forget, R.id.ed_req_pwd, "654321");
        Accounts.tap(forget, "提交", null);
        Accounts.waitFor(forget::isFinishing);
        assertTrue(Accounts.request("POST", "paymentcode/oneedit", "password=654321", Accounts.token).getIntValue("ret") == 0);
    }
}
