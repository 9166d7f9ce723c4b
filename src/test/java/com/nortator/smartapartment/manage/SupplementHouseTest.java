/*
 * Drives the supplement form for an added house under Robolectric. The landlord is registered
 * through the server and passed as owner in the back office. The house detail's rent button is
 * refused until his ID certification also passes, and after that it opens
 * SuprementHouseDetailActivity with the house id. The form is first checked for its cover picture,
 * then given a cover, one house photo and the typed details. Finally the server's stored house and
 * the listed house's detail are read back.
 */
package com.nortator.smartapartment.manage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.SuprementHouseDetailActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.UpedHouseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import stubserver.BecomeHandler;
import stubserver.SessionHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Supplementing an added house's detail, from the house's detail screen (my houses → its room; once its owner's ID form passed). */
@RunWith(RobolectricTestRunner.class)
public class SupplementHouseTest {

    @Before
    public void fresh() {
        TestServer.start();
    }

    @Test
    public void theDetailOpensTheSupplementFormWhichAsksForTheCoverAndListsTheHouse() throws Exception {
        // a landlord registered through the server, whose back office then finds him
        String phone = Landlord.logIn().getString("phone");
        // Registering needs a code sent first. The new authToken replaces Landlord.token and is
        // also stored under "AppTokenValue", so screens built later use it.
        TestServer.post("user/code", new JSONObject().fluentPut("phone", phone), null);
        Landlord.token = TestServer.post("user/reg", new JSONObject().fluentPut("phone", phone).fluentPut("password", "pw123456")
                .fluentPut("code", TestServer.start().handler(SessionHandler.class).sentCode(phone)), null).getJSONObject("data").getString("authToken");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "AppTokenValue", Landlord.token);
        // Applying as owner, with the review passed through BecomeHandler, happens before the
        // house is added.
        Landlord.post("apartmentowner", new JSONObject());
        TestServer.start().handler(BecomeHandler.class).review(phone, "owner", true, "");
        String id = Landlord.addHouse("翠湖花园", "102").getString("id");
        PassHouseDetailActivity detail = Robolectric.buildActivity(PassHouseDetailActivity.class,
                TestServer.firstRoom(Landlord.myHouses())).setup().get();
        View toRent = detail.findViewById(R.id.bt_to_rent);
        // The rent button is tapped only after the community name has loaded, so the refusal seen
        // is the certification one.
        TestServer.waitFor(() -> Landlord.shows(detail.findViewById(R.id.txt_community), "翠湖花园"));
        Landlord.tap(toRent);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Landlord.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有身份认证"));
        ShadowDialog.getLatestDialog().dismiss();
        // the owner's real name, sent with the ID form, passes the back office's review
        Landlord.post("usercertification", new JSONObject().fluentPut("name", "王房东").fluentPut("idnumber", "44190019900101123X"));
        assertTrue(TestServer.start().handler(BecomeHandler.class).review(phone, "certification", true, ""));
        // A new detail screen is built from the same intent so that it loads the certification
        // state after the review.
        PassHouseDetailActivity again = Robolectric.buildActivity(PassHouseDetailActivity.class, detail.getIntent()).setup().get();
        TestServer.waitFor(() -> Landlord.shows(again.findViewById(R.id.txt_community), "翠湖花园"));
        Landlord.tap(again.findViewById(R.id.bt_to_rent));
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null);
        assertEquals(SuprementHouseDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(id, next[0].getStringExtra("id"));
        SuprementHouseDetailActivity form = Robolectric.buildActivity(SuprementHouseDetailActivity.class, next[0]).setup().get();
        assertTrue(Landlord.shows(form.findViewById(R.id.house_name), "翠湖花园102"));
        ArrayList<View> submit = new ArrayList<>();
        form.getWindow().getDecorView().findViewsWithText(submit, "submitClick", View.FIND_VIEWS_WITH_TEXT);
        Landlord.tap(submit.get(0));
        assertEquals("请选择房屋封面图片", ShadowToast.getTextOfLatestToast());

        // the cover and a house photo, picked from the album
        Intent album = TestServer.picked("house");
        ArrayList<String> picked = album.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        // The cover handler is called directly with a null view. Its dialog's tvphoto entry starts
        // the album, whose intent is answered with the prepared pick.
        form.getcoverphotoclick(null);
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvphoto));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, album);
        // as the plus cell of the photo grid starts the multi-picker (request 1002) and gets its result
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(form, 1002, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // Parallel arrays again: each value goes into the field at the same index.
        int[] fields = {R.id.ed_mianji, R.id.ed_jishi, R.id.ed_jiting, R.id.ed_jiwei, R.id.ed_jichuang, R.id.ed_chuang_mi,
                R.id.ed_zhu_jiren, R.id.ed_yajin, R.id.ed_zujin, R.id.describe};
        String[] values = {"60", "1", "1", "1", "1", "1.8米", "2", "500", "180", "近地铁，拎包入住"};
        for (int i = 0; i < fields.length; i++) {
            // typed in, as the keyboard does through the field's input connection
            form.findViewById(fields[i]).onCreateInputConnection(new EditorInfo()).commitText(values[i], 1);
        }
        // The tap repeats on each poll, and the wait ends only when a dialog that is showing holds
        // the success text.
        TestServer.waitFor(() -> {
            Landlord.tap(submit.get(0));
            Dialog sent = ShadowDialog.getLatestDialog();
            return sent != null && sent.isShowing() && Landlord.shows(sent.getWindow().getDecorView(), "房屋发布成功");
        });
        JSONObject house = Landlord.post("newapartment/getadded/" + id, new JSONObject());
        assertEquals(3, house.getIntValue("status"));
        assertEquals("180", house.getString("price"));
        // Only the one grid photo is expected in picurl; the cover is not among them.
        assertEquals(1, house.getJSONArray("picurl").size());
        assertEquals("2", house.getString("maxrentnum"));
        // the listed house's detail shows what was typed
        UpedHouseDetailActivity listed = Landlord.listedHouse();
        // The "2" typed into ed_zhu_jiren is stored as maxrentnum and is expected to appear on the
        // listed detail as "宜住2人".
        TestServer.waitFor(() -> Landlord.shows(listed.getWindow().getDecorView(), "宜住2人"));
    }
}
