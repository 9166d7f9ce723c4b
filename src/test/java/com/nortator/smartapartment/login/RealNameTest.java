/*
 * Covers the real-name forms reached from the "me" tab and from the landlord application. The ID
 * form's checks come in a fixed order: an empty form, then a short ID number, then missing photos.
 * Each photo side is uploaded on its own before the form is sent for review. A separate test sends
 * a picked photo into a screen that was re-created after the picker opened. The bank-card form
 * certifies the name with an SMS code, and three screens must then show it as certified.
 */
package com.nortator.smartapartment.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.ather.BankCardRealActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.RealNameMoreActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.RealNameResultActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.become.BecomeLandlordActivity;
import com.nortator.smartapartment.ui.me.security.RealNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the real-name forms from the "me" tab: ID card with photos, and bank card. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @Before
    public void setUp() {
        Account.fresh();
    }

    @Test
    public void theFormIsCheckedAndSentForReview() throws Exception {
        JSONObject user = Account.logIn("realname");
        IndexActivity index = Account.meTab();
        RealNameActivity real = Account.open(index, Account.meFragment(index).getView().findViewById(R.id.layout_login), RealNameActivity.class);
        // The photo views are used only once the screen has built its picture dialog, read here
        // through the private field mChoosePicDialog.
        TestServer.waitFor(() -> Account.field(real, "mChoosePicDialog") != null);

        real.findViewById(R.id.submit).performClick();
        assertEquals("请输入个人资料", Account.toast());
        Account.type(real, R.id.name, "王小明");
        // A ten-character number is refused as a malformed ID, while the 18-character one below
        // passes on to the photo check.
        Account.type(real, R.id.cardnumber, "4419001990");
        real.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的身份证号", Account.toast());
        Account.type(real, R.id.cardnumber, "44190019900101123X");
        real.findViewById(R.id.submit).performClick();
        assertEquals("请添加身份证正反面照片", Account.dialog());

        // Each side is picked and uploaded separately, and its success toast is awaited before the
        // next side, so the two uploads never overlap.
        real.findViewById(R.id.just_layout).performClick();
        Account.pickPicture(real, "front");
        TestServer.waitFor(() -> "上传正面照成功".equals(Account.toast()));
        real.findViewById(R.id.back_layout).performClick();
        Account.pickPicture(real, "back");
        TestServer.waitFor(() -> "上传反面照成功".equals(Account.toast()));
        real.findViewById(R.id.submit).performClick();
        TestServer.waitFor(() -> "实名认证信息提交成功，请您耐心等待审核".equals(Account.dialog()));

        // The server record keeps the submitted name with status "0", and a reopened form shows
        // that state on its submit button.
        JSONObject record = Account.call("GET", "usercertification/get_info", null, user.getString("token")).getJSONObject("data");
        assertEquals("王小明", record.getString("name"));
        assertEquals("0", record.getString("status"));
        RealNameActivity again = Account.open(index, Account.meFragment(index).getView().findViewById(R.id.layout_login), RealNameActivity.class);
        TestServer.waitFor(() -> "待审核".equals(Account.text(again, R.id.submit)));
    }

    /** A photo picked while the system re-created the screen still uploads, as the side it was picked for. */
    @Test
    public void aPhotoPickedAcrossARecreationKeepsItsSide() throws Exception {
        Account.logIn("realagain");
        ActivityController<RealNameActivity> real = Robolectric.buildActivity(RealNameActivity.class).setup();
        TestServer.waitFor(() -> Account.field(real.get(), "mChoosePicDialog") != null);
        real.get().findViewById(R.id.just_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvphoto).performClick();
        // Keeps the picker intent, so its result can be delivered after the screen that asked for
        // it has been replaced.
        Intent picker = shadowOf(real.get()).getNextStartedActivityForResult().intent;
        // recreate destroys the screen and builds a new one, so the chosen side has to survive
        // into the new instance for the upload to report the front.
        real.recreate();
        shadowOf(real.get()).receiveResult(picker, Activity.RESULT_OK, TestServer.picked("front"));
        TestServer.waitFor(() -> "上传正面照成功".equals(Account.toast()));
    }

    /** The landlord application's identity tile: the name certified by bank card and SMS code. */
    @Test
    public void aBankCardCertifiesTheNameFromTheLandlordApplication() throws Exception {
        JSONObject user = Account.logIn("bankname");
        IndexActivity index = Account.meTab();
        BecomeLandlordActivity landlord = Account.open(index, R.id.tv_become_landlord, BecomeLandlordActivity.class);
        GridView tiles = (GridView) landlord.findViewById(R.id.landlord_grid);
        TestServer.waitFor(() -> tiles.getAdapter() != null);
        // Tile position 2 of the landlord grid is the identity tile; the grid's adapter is set
        // only after loading, hence the wait above.
        tiles.performItemClick(null, 2, 2);
        RealNameMoreActivity ways = Account.follow(landlord, RealNameMoreActivity.class);
        // The bank status is awaited before opening the card form, so that it reads the state
        // loaded from the server.
        TestServer.waitFor(() -> "去认证".equals(Account.text(ways, R.id.txt_bank_statue)));
        BankCardRealActivity card = Account.open(ways, Account.withText(ways, "银行卡认证"), BankCardRealActivity.class);

        // "下一步" with an empty card number is refused by a toast first.
        Account.withText(card, "下一步").performClick();
        assertEquals("请输入银行卡卡号", Account.toast());
        String phone = user.getString("phone");
        Account.type(card, R.id.cardnumber, "6222020000000001");
        Account.type(card, R.id.card_from_first_name, "王");
        Account.type(card, R.id.card_second_name, "小明");
        Account.type(card, R.id.ed_id_num, "44190019900101123X");
        Account.type(card, R.id.ed_bank_card_phone, phone);
        card.findViewById(R.id.btn_get_code).performClick();
        TestServer.waitFor(() -> Account.smsCode(phone) != null);
        Account.type(card, R.id.ed_code, Account.smsCode(phone));
        Account.withText(card, "下一步").performClick();
        TestServer.waitFor(card::isFinishing);
        RealNameResultActivity result = Account.follow(card, RealNameResultActivity.class);
        assertEquals("认证成功", Account.text(result, R.id.txt_real_name_statue));
        // The server stores the real name as the first and second name fields joined: "王" plus
        // "小明" gives "王小明".
        assertEquals("王小明", Account.serverUser(user).getString("realname"));
        // back on the application, its real-name tile counts the name as certified
        BecomeLandlordActivity reopened = Account.open(index, R.id.tv_become_landlord, BecomeLandlordActivity.class);
        GridView reopenedTiles = (GridView) reopened.findViewById(R.id.landlord_grid);
        // getCount() > 2 makes sure position 2 exists before its view is built and its content
        // text is read.
        TestServer.waitFor(() -> reopenedTiles.getAdapter() != null && reopenedTiles.getAdapter().getCount() > 2
                && "已认证".equals(((android.widget.TextView) reopenedTiles.getAdapter().getView(2, null, reopenedTiles)
                        .findViewById(R.id.content)).getText().toString()));

        // Tapping the tile on the earlier application screen, which is still open, must also lead
        // to a ways screen that shows the bank card as certified.
        tiles.performItemClick(null, 2, 2);
        RealNameMoreActivity passed = Account.follow(landlord, RealNameMoreActivity.class);
        TestServer.waitFor(() -> "已认证".equals(Account.text(passed, R.id.txt_bank_statue)));
        // A rebuilt me tab shows the same certified state in tv_not_certified.
        IndexActivity again = Account.meTab();
        TestServer.waitFor(() -> "已认证".equals(Account.text(again, R.id.tv_not_certified)));
    }
}
