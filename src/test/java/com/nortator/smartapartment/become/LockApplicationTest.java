/*
 * Covers the smart-lock flow in Robolectric against a test server started before each test. Two
 * tests open the older application screen and a bound lock's information page directly. The other
 * two start from a landlord house's lock tab: an application through the form and lock info page,
 * refused and then passed by the back office, followed by payment from the balance, shipping,
 * receipt, a scan that binds the lock, and an installer's order through to completion. Server
 * state is set through Roles.call and the back office, and the house detail controller is paused
 * and resumed after each server-side change so its lock tab shows the new state; tap idles the
 * main looper after each click.
 */
package com.nortator.smartapartment.become;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.ather.AffrimSetingInfo;
import com.nortator.smartapartment.new_version.me.activity.ather.SetterOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ApplySmartLockActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.web.NBLockInfoWebActivity;
import com.nortator.smartapartment.ui.me.become.ApplyIntelLockActivity;
import com.nortator.smartapartment.ui.code.CodeActivity;
import com.nortator.smartapartment.ui.me.become.CheckLockInfoActivity;
import com.nortator.smartapartment.ui.me.become.LockResultActivity;
import com.nortator.smartapartment.ui.rental.CashierActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;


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

/**
 * Job 5: a smart lock is applied for a house and then waits for review; on the new lock page (from
 * the start: a landlord's house detail → its lock tab) a lock applied for with the model chosen on the
 * lock info page follows the back office's review; a bound lock's information.
 */
@RunWith(RobolectricTestRunner.class)
public class LockApplicationTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void aLockIsAppliedForAndWaitsForReview() throws Exception {
        String phone = Roles.logIn();
        // The house id from the response's data is what every lock screen and record in the test
        // is keyed on.
        String houseId = Roles.call("apartment", "title=" + "翠苑整套" + "&location=" + "示例路8号" + "&region=" + "东莞市")
                .getJSONObject("data").getString("id");
        // opened directly, as the old house detail's lock button opens it for a house with no lock applied for
        // (status 0); that detail (RentalDetailActivity) can't be reached from the start (README)
        Intent intent = new Intent().putExtra("HouseId", houseId).putExtra("LockStatus", 0).putExtra("LockId", "");
        ApplyIntelLockActivity apply = Robolectric.buildActivity(ApplyIntelLockActivity.class, intent).setup().get();
        TextView address = (TextView) apply.findViewById(R.id.address);
        TestServer.waitFor(() -> address.getText().toString().contains("示例路8号"));
        assertEquals("手机：" + phone, ((TextView) apply.findViewById(R.id.phone)).getText().toString());

        // After confirmation the review-in-progress image shows and the address block hides, and
        // the server's smartlockrecord answer for the house also reports 审核中.
        apply.findViewById(R.id.apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> apply.findViewById(R.id.img_examine_ing).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, apply.findViewById(R.id.address_layout).getVisibility());
        assertTrue(Roles.call("smartlockrecord", "apartmentid=" + houseId).getString("msg").contains("审核中"));
    }

    @Test
    public void aBoundLocksInformationShows() throws Exception {
        Roles.logIn();
        String houseId = Roles.call("apartment", "title=" + "翠苑整套" + "&location=" + "示例路9号")
                .getJSONObject("data").getString("id");
        // Binding posts a device number and a card number; the info page must show the card number
        // after its label.
        Roles.call("smartlockrecord/binding/" + houseId, "sn=860000000000001&iccid=898600000001");
        // opened directly, as the old house detail's lock entry opens it (not reached from the start: README)
        CheckLockInfoActivity info = Robolectric.buildActivity(CheckLockInfoActivity.class,
                new Intent().putExtra("HouseId", houseId)).setup().get();
        TextView card = (TextView) info.findViewById(R.id.card_number);
        TestServer.waitFor(() -> card.getText().toString().equals("通信卡号：898600000001"));
        TextView expire = (TextView) info.findViewById(R.id.expire_time);
        // The test waits for an expiry beginning with a four-digit year before comparing years.
        TestServer.waitFor(() -> expire.getText().toString().matches("\\d{4}-.*"));
        String activation = ((TextView) info.findViewById(R.id.activation_time)).getText().toString();
        // Expiry falls one year after activation: with activation in year N, the expiry's first
        // four characters read N + 1.
        assertEquals(Integer.parseInt(activation.substring(0, 4)) + 1, Integer.parseInt(expire.getText().toString().substring(0, 4)));
    }

    @Test
    public void aLockAppliedForOnTheLockTabFollowsTheReview() throws Exception {
        String phone = Roles.logIn();
        // The owner application is sent and passed first, then the house is added through
        // newapartment/add with region, location, village, building and room, which the later
        // screens read back.
        Roles.call("apartmentowner", "");
        Roles.backOffice().review(phone, "owner", true, "");
        String houseId = Roles.call("newapartment/add", "title=锁屋&region=广东省东莞市&location=示例大道2号"
                + "&villagename=锁屋&buildingnumber=1栋&roomid=302").getJSONObject("data").getString("id");
        ActivityController<PassHouseDetailActivity> house = detail();
        PassHouseDetailActivity detail = house.get();
        tap(detail.findViewById(R.id.rb_lock));
        TextView apply = detail.findViewById(R.id.bt_apply);
        // With nothing applied for, the lock tab's button reads 申请安装.
        TestServer.waitFor(() -> "申请安装".equals(apply.getText().toString()));

        tap(apply);
        ApplySmartLockActivity form = Robolectric.buildActivity(ApplySmartLockActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The form's checks come in order: first the door-frame side picture, then, once both
        // pictures, the three sizes and cb_one are filled, the IoT lock type.
        form.submitClick(null);
        assertEquals("请选择门框侧边图", ShadowToast.getTextOfLatestToast());
        Intent album = TestServer.picked("door");
        // Both photo slots go through the same source dialog and picker, and each picker intent
        // receives the same prepared album result.
        for (Runnable side : new Runnable[]{() -> form.getcoverphotoclick(null), () -> form.gettwocoverphotoclick(null)}) {
            side.run();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvphoto).performClick();
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, album);
        }
        ((EditText) form.findViewById(R.id.ed_first)).setText("200");
        ((EditText) form.findViewById(R.id.ed_second)).setText("24");
        ((EditText) form.findViewById(R.id.ed_three)).setText("50");
        form.findViewById(R.id.cb_one).performClick();
        form.submitClick(null);
        assertEquals("请选择物联网类型", ShadowToast.getTextOfLatestToast());

        // the lock info page, from the stand-in, hands the chosen model back
        form.select_lock(null);
        // select_lock starts the lock info web page, and its loaded URL is fetched to check that
        // the page contains the link the test then follows.
        Intent toInfo = shadowOf(form).getNextStartedActivity();
        NBLockInfoWebActivity info = Robolectric.buildActivity(NBLockInfoWebActivity.class, toInfo).setup().get();
        String url = shadowOf(info.getWebview()).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("http://114.com/21"));
        }
        // Calling shouldOverrideUrlLoading with that link acts as the user's tap; the page sets
        // its result, which is handed back to the form by hand.
        shadowOf(info.getWebview()).getWebViewClient().shouldOverrideUrlLoading(info.getWebview(), "http://114.com/21");
        shadowOf(form).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        // The form now shows model 21 from the link, and the record saved by the submit carries
        // the same model.
        assertEquals("物联网锁  21", ((TextView) form.findViewById(R.id.txt_lock_code)).getText().toString());
        form.submitClick(null);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && "申请智能锁成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
        // Dismissing the success dialog finishes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(form.isFinishing());
        JSONObject record = Roles.call("newsmartlockrecord/get/" + houseId, "").getJSONObject("data");
        assertEquals("21", record.getString("model"));

        // back on the lock tab, it waits for review; the back office refuses it with the reason
        house.pause().resume();
        TestServer.waitFor(() -> "已申请".equals(apply.getText().toString()));
        // A refusal shows its reason after 不通过原因 and turns the button to 重新申请, whose tap starts
        // the form with the house id as the id extra.
        assertTrue(Roles.backOffice().reviewLock(houseId, false, "门框照片不清晰"));
        house.pause().resume();
        TextView refused = detail.findViewById(R.id.txt_noapply_result);
        TestServer.waitFor(() -> "不通过原因：门框照片不清晰".equals(refused.getText().toString()));
        assertEquals("重新申请", apply.getText().toString());
        tap(apply);
        assertEquals(houseId, shadowOf(detail).getNextStartedActivity().getStringExtra("id"));

        // applied for again (as the form sends it) and passed: the charges, and the pay button opens the cashier
        Roles.call("newsmartlockrecord/" + houseId, "profile=a&buckles=b&sidelength=200&sidewidth=24&thickness=50&ishook=0&doormaterial=0&model=21");
        // Once the repeated application passes, the lock tab shows a total of 680 for 标准安装, and
        // the pay button starts the cashier with the record's id as LockId.
        assertTrue(Roles.backOffice().reviewLock(houseId, true, ""));
        house.pause().resume();
        TextView total = detail.findViewById(R.id.money_count);
        TestServer.waitFor(() -> "总计费用：￥680".equals(total.getText().toString()));
        assertEquals("标准安装", ((TextView) detail.findViewById(R.id.txt_)).getText().toString());
        tap(detail.findViewById(R.id.bt_pay));
        Intent toPay = shadowOf(detail).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(Roles.call("newsmartlockrecord/get/" + houseId, "").getJSONObject("data").getString("id"),
                toPay.getStringExtra("LockId"));
    }

    @Test
    public void aPassedLockIsPaidFromTheBalanceThenReceivedAndScanned() throws Exception {
        String phone = Roles.logIn();
        Roles.call("apartmentowner", "");
        Roles.backOffice().review(phone, "owner", true, "");
        String houseId = Roles.call("newapartment/add", "title=锁屋&region=广东省东莞市&location=示例大道3号"
                + "&villagename=锁屋&buildingnumber=1栋&roomid=303").getJSONObject("data").getString("id");
        // The application is posted and passed directly, a pay password is set and 1000 is
        // credited so the balance can cover the 680 charge.
        Roles.call("newsmartlockrecord/" + houseId, "profile=a&buckles=b&sidelength=200&sidewidth=24&thickness=50&ishook=0&doormaterial=0&model=21");
        assertTrue(Roles.backOffice().reviewLock(houseId, true, ""));
        Roles.call("paymentcode", "password=123456&repeatpassword=123456");
        // TestServer.start's return value is used here to reach the account handler that credits
        // the balance.
        TestServer.start().handler(AccountHandler.class).credit(phone, "1000", "退房退款");
        ActivityController<PassHouseDetailActivity> house = detail();
        PassHouseDetailActivity detail = house.get();
        tap(detail.findViewById(R.id.rb_lock));
        TestServer.waitFor(() -> "总计费用：￥680".equals(((TextView) detail.findViewById(R.id.money_count)).getText().toString()));

        // the cashier shows the record's total and pays it from the balance with the pay password
        tap(detail.findViewById(R.id.bt_pay));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> "￥680.00".equals(((TextView) cashier.findViewById(R.id.pay_money)).getText().toString()));
        ((RadioButton) cashier.findViewById(R.id.lose_radio)).setChecked(true);
        tap(cashier.findViewById(R.id.sure));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pswView) != null);
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.pswView)).getChildAt(0)).setText("123456");
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && "支付成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertTrue(cashier.isFinishing());
        // 1000 credited minus 680 paid leaves 320; compareTo ignores scale, so 320 and 320.00 both
        // match.
        assertEquals(0, new java.math.BigDecimal("320").compareTo(Roles.call("account/get", "").getJSONObject("data").getBigDecimal("balance")));
        house.pause().resume();
        TextView pay = detail.findViewById(R.id.bt_pay);
        TestServer.waitFor(() -> "已付款".equals(pay.getText().toString()));

        // shipped by the back office, the receipt confirmed on the lock tab
        assertTrue(Roles.backOffice().shipLock(houseId));
        house.pause().resume();
        TextView received = detail.findViewById(R.id.bt_shouhuo);
        TestServer.waitFor(() -> "确认收货".equals(received.getText().toString()));
        tap(received);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "已确认".equals(received.getText().toString()));

        // the scan (the code typed in) binds the lock to the house
        tap(detail.findViewById(R.id.bt_saoma));
        CodeActivity scan = Robolectric.buildActivity(CodeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // An empty code is refused with a toast; a typed code leads to the binding screen, which
        // finishes after the confirmed binding, and the server then holds that code as the house's
        // sn.
        tap(scan.findViewById(R.id.bt_sure));
        assertEquals("请扫描或输入编码", ShadowToast.getTextOfLatestToast());
        ((EditText) scan.findViewById(R.id.ed_code)).setText("860000000000003");
        tap(scan.findViewById(R.id.bt_sure));
        LockResultActivity bind = Robolectric.buildActivity(LockResultActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        tap(bind.findViewById(R.id.binding));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(bind::isFinishing);
        assertEquals("860000000000003", TestServer.start().handler(LockHandler.class).binding(houseId).getString("sn"));
        house.pause().resume();
        TextView scanned = detail.findViewById(R.id.bt_saoma);
        TestServer.waitFor(() -> "已扫码".equals(scanned.getText().toString()));

        // an installer (here the owner, once passed as one) takes the order that the shipping put in
        // and finishes it: the installation is done
        Roles.call("setter/submit", "");
        Roles.backOffice().review(phone, "setter", true, "");
        String orderId = null;
        for (Object open : Roles.call("setterorder/getlist", "pagesize=100").getJSONObject("data").getJSONArray("list")) {
            orderId = houseId.equals(((JSONObject) open).getString("lockhouse")) ? ((JSONObject) open).getString("id") : orderId;
        }
        // Taking the order answers 接单成功.
        assertEquals("接单成功", Roles.call("setterorder/" + orderId, "").getString("msg"));
        // its detail shows the door that the application gave, and the owner
        SetterOrderDetailActivity order = Robolectric.buildActivity(SetterOrderDetailActivity.class,
                new Intent().putExtra("id", orderId)).setup().get();
        // The order detail shows the 50 mm thickness sent with the application and the owner's
        // username from refreshed user info.
        TestServer.waitFor(() -> "门厚度：50mm".equals(((TextView) order.findViewById(R.id.txt_houdu)).getText().toString()));
        assertEquals("业主名：" + Roles.refreshUserInfo().getString("username"), ((TextView) order.findViewById(R.id.txt_name)).getText().toString());
        // starting it, the installer confirms the house's address and owner
        AffrimSetingInfo confirm = Robolectric.buildActivity(AffrimSetingInfo.class, new Intent().putExtra("id", orderId)).setup().get();
        // The confirmation screen fills in room 303, given when the house was added, and the
        // owner's name.
        TestServer.waitFor(() -> "303".equals(((TextView) confirm.findViewById(R.id.ed_room_num)).getText().toString()));
        assertEquals(Roles.refreshUserInfo().getString("username"), ((TextView) confirm.findViewById(R.id.ed_name)).getText().toString());
        // Confirming the owner's phone and finishing the order with its four pictures makes the
        // resumed lock tab mark the installation 完成.
        Roles.call("setterorder/ownerphoto/" + orderId, "phone=" + phone);
        Roles.call("setterorder/overorder/" + orderId, "lockpic=a&doorpic=b&protofrontpic=c&protoreversepic=d");
        house.pause().resume();
        TestServer.waitFor(() -> "完成".equals(((TextView) detail.findViewById(R.id.txt_set_isfinish)).getText().toString()));
    }

    /** The start → the housekeeper tab's menu → my houses → the house's room → its detail. */
    private static ActivityController<PassHouseDetailActivity> detail() throws Exception {
        // A controller rather than the activity is returned so tests can pause and resume the
        // detail to make it reload after server-side changes.
        return Robolectric.buildActivity(PassHouseDetailActivity.class, TestServer.firstRoom(TestServer.myHouses())).setup();
    }

    private static void tap(android.view.View view) {
        // Idling the main looper afterwards runs the work the click posted to the main thread
        // before the next lookup or assertion.
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
