/*
 * Covers a listed house's detail screen against the stub server. listedHouse adds a house through
 * Landlord, posts its rental details the way the supplement form sends them (pictures included as
 * Base64) and returns the house id. One test has the stub server add a tenant's comment and
 * answers it from the comment fragment's thread, once by tapping a row and once with the screen
 * opened showing its input. The other test cancels the renting, reopens the rental details form
 * from the detail, changes the price, a fee and the selected houses, submits, and then checks the
 * saved houses on the server. Activities are built by hand from the intents Robolectric records,
 * and their results are passed back with receiveResult.
 */
package com.nortator.smartapartment.manage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.HouseCommentActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.SelectHouseActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.UpdateHouseSecondInfoActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.UpedHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.fragment.rental_house.HouseRentalCommentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

import stubserver.ManageHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A listed house of my houses: its detail, its comments answered, its renting cancelled and listed again with another house. */
@RunWith(RobolectricTestRunner.class)
public class ListedHouseTest {

    @Before
    public void fresh() {
        TestServer.start();
    }

    /** A house whose rental details came as the supplement form sends them (pictures in Base64). */
    private static String listedHouse(String village, String room) throws Exception {
        String id = Landlord.addHouse(village, room).getString("id");
        // Four ASCII bytes encoded as Base64; the form data only needs a Base64 value here, not
        // real image bytes.
        String picture = Base64.getEncoder().encodeToString("jpeg".getBytes(StandardCharsets.UTF_8));
        JSONObject rental = JSONObject.parseObject("{\"proportion\":\"80\",\"roomnum\":\"2\",\"hallnum\":\"1\",\"toiletnum\":\"1\","
                + "\"bednum\":\"2\",\"beddescription\":\"1.8米\",\"renttype\":0,\"renttimetype\":0,\"maxrentnum\":\"3\","
                + "\"price\":\"200\",\"deposit\":\"500\",\"payitems\":\"1,3\",\"description\":\"采光好\",\"supportingtype\":\"WiFi,空调\"}");
        rental.put("defaultpicurl", picture);
        // Two pictures followed by a trailing comma, the way the form sends them; the relisting
        // test later expects exactly two pictures back.
        rental.put("picurl", picture + "," + picture + ",");
        Landlord.post("newapartment/two/add/" + id, rental);
        return id;
    }

    private static ListView list(View pull) throws Exception {
        ListView list = ((PullToRefreshListView) pull).getRefreshableView();
        // Returns only after the adapter holds at least one item beyond its header and footer
        // views.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    private static View row(ListView list, int index) {
        // index counts data rows only, so the header views are skipped by adding their count.
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    @Test
    public void theLandlordAnswersATenantsCommentOnHisListedHouse() throws Exception {
        Landlord.logIn();
        String id = listedHouse("湖景花园", "301");
        JSONObject tenant = JSONObject.parseObject("{\"id\":\"t1\",\"username\":\"租客小王\"}");
        // The comment is added directly through ManageHandler rather than through a screen.
        TestServer.start().handler(ManageHandler.class).comment(id, tenant, "房间干净，房东热情");

        UpedHouseDetailActivity detail = Landlord.listedHouse();
        ListView comments = null;
        // The comment list lives in one of the detail's fragments and is found by type; if that
        // fragment is not attached, comments stays null and the next assertion fails with a
        // NullPointerException.
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof HouseRentalCommentFragment) {
                comments = list(page.getView().findViewById(R.id.lv_house_comment));
            }
        }
        assertTrue(Landlord.shows(row(comments, 0), "房间干净，房东热情"));
        // The position equal to the header count is the first comment.
        comments.performItemClick(row(comments, 0), comments.getHeaderViewsCount(), 0);
        Intent toComment = shadowOf(detail).getNextStartedActivity();
        assertEquals(HouseCommentActivity.class.getName(), toComment.getComponent().getClassName());

        HouseCommentActivity comment = Robolectric.buildActivity(HouseCommentActivity.class, toComment).setup().get();
        ListView thread = list(comment.findViewById(R.id.lv_input));
        // Tapping the first thread row, which is the comment itself, turns the input into a reply
        // to its author, and the input's hint shows that.
        thread.performItemClick(row(thread, 0), thread.getHeaderViewsCount(), 0);
        assertEquals("回复租客小王：", ((EditText) comment.findViewById(R.id.ed_input)).getHint().toString());
        ArrayList<View> send = new ArrayList<>();
        // The send control is found by its text among all views of the window, and the first match
        // is used.
        comment.getWindow().getDecorView().findViewsWithText(send, "发送", View.FIND_VIEWS_WITH_TEXT);
        Landlord.tap(send.get(0));
        // An empty input only shows a toast and sends nothing.
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.ed_input)).setText("欢迎再来");
        Landlord.tap(send.get(0));
        // The thread then holds two data rows, the comment and the reply, and the reply row names
        // the tenant it answers.
        TestServer.waitFor(() -> thread.getAdapter().getCount() - thread.getHeaderViewsCount() - thread.getFooterViewsCount() == 2);
        assertTrue(Landlord.shows(row(thread, 1), "欢迎再来"));
        assertTrue(Landlord.shows(row(thread, 1), "租客小王"));

        // opened with the input shown (type 1), a reply without a tapped row answers the comment
        HouseCommentActivity shown = Robolectric.buildActivity(HouseCommentActivity.class, new Intent(toComment).putExtra("type", 1)).setup().get();
        ListView again = list(shown.findViewById(R.id.lv_input));
        ((EditText) shown.findViewById(R.id.ed_input)).setText("随时联系");
        send.clear();
        shown.getWindow().getDecorView().findViewsWithText(send, "发送", View.FIND_VIEWS_WITH_TEXT);
        Landlord.tap(send.get(0));
        // Three rows are expected: the comment, the first reply and this one.
        TestServer.waitFor(() -> again.getAdapter().getCount() - again.getHeaderViewsCount() - again.getFooterViewsCount() == 3);
        assertTrue(Landlord.shows(row(again, 2), "随时联系"));
    }

    @Test
    public void aCancelledRentingIsListedAgainThroughTheRentalDetailsFormWithAnotherHouseSelected() throws Exception {
        Landlord.logIn();
        String id = listedHouse("江景花园", "301");
        // A second house on the same estate, picked later in the house selection so that the
        // form's new price reaches it too.
        String other = listedHouse("江景花园", "302");
        UpedHouseDetailActivity detail = Landlord.listedHouse();
        assertTrue(Landlord.shows(detail.findViewById(R.id.bt_right), "取消出租"));
        Landlord.tap(detail.findViewById(R.id.bt_right));
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // Confirming the cancel finishes the detail; afterwards the server reports status 5 for
        // the house.
        TestServer.waitFor(detail::isFinishing);
        assertEquals(5, Landlord.post("newapartment/getadded/" + id, new JSONObject()).getIntValue("status"));

        UpedHouseDetailActivity again = Landlord.listedHouse();
        // Opened again, the detail's right button offers renting instead of cancelling, and
        // tapping it starts the rental details form for the same id.
        assertTrue(Landlord.shows(again.findViewById(R.id.bt_right), "去出租"));
        Landlord.tap(again.findViewById(R.id.bt_right));
        Intent toForm = shadowOf(again).getNextStartedActivity();
        assertEquals(UpdateHouseSecondInfoActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals(id, toForm.getStringExtra("id"));

        UpdateHouseSecondInfoActivity form = Robolectric.buildActivity(UpdateHouseSecondInfoActivity.class, toForm).setup().get();
        // The form fills in from the server asynchronously; the name shown is the estate and the
        // room joined, and the price field holds the saved 200.
        TestServer.waitFor(() -> Landlord.shows(form.findViewById(R.id.house_name), "江景花园301"));
        assertTrue(Landlord.shows(form.findViewById(R.id.ed_zujin), "200"));
        ((EditText) form.findViewById(R.id.ed_zujin)).setText("260");
        // the saved fee 1 of the fees 1 and 3, shown ticked, is tapped twice: kept, then left out
        View fee = ((android.view.ViewGroup) form.findViewById(R.id.charger_flowlayout)).getChildAt(0);
        Landlord.tap(fee);
        Landlord.tap(fee);
        Landlord.tap(form.findViewById(R.id.select));
        Intent toSelect = shadowOf(form).getNextStartedActivity();
        SelectHouseActivity select = Robolectric.buildActivity(SelectHouseActivity.class, toSelect).setup().get();
        ListView houses = (ListView) select.findViewById(R.id.lv_house);
        // The selection list is a plain ListView with no header views, so its two adapter items
        // are the two houses.
        TestServer.waitFor(() -> houses.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            View row = houses.getAdapter().getView(i, null, houses);
            if (Landlord.shows(row, "江景花园302")) {
                // Only the row for room 302 gets its check box clicked.
                row.findViewById(R.id.cb_check).performClick();
            }
        }
        // querenclick confirms the choice and sets the result; Robolectric does not route results
        // back, so receiveResult hands it to the form.
        select.querenclick(null);
        shadowOf(form).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertTrue(Landlord.shows(form.findViewById(R.id.select), "江景花园302"));
        // the saved pictures come back from the server before the form can send them again
        java.lang.reflect.Field cover = UpdateHouseSecondInfoActivity.class.getDeclaredField("coverStr");
        java.lang.reflect.Field pictures = UpdateHouseSecondInfoActivity.class.getDeclaredField("houseStr");
        cover.setAccessible(true);
        pictures.setAccessible(true);
        // The form's private picture fields are polled until the cover is non-empty and the list
        // has two entries; split drops trailing empty strings, so a value like "a,b," gives length
        // 2, while a null field becomes "null" with length 1 and the wait continues.
        TestServer.waitFor(() -> cover.get(form) != null && !"".equals(cover.get(form)) && String.valueOf(pictures.get(form)).split(",").length == 2);
        ArrayList<View> submit = new ArrayList<>();
        // The submit control is the first view whose text contains submitClick.
        form.getWindow().getDecorView().findViewsWithText(submit, "submitClick", View.FIND_VIEWS_WITH_TEXT);
        Landlord.tap(submit.get(0));
        // Waits for the success dialog and its positive button; until the save answers, an earlier
        // dialog can still be the latest one.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null
                && Landlord.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "房屋发布成功"));
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // Confirming success finishes the form, and passing the form's result to the reopened
        // detail finishes the detail as well.
        assertTrue(form.isFinishing());
        shadowOf(again).receiveResult(toForm, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(again.isFinishing());
        JSONObject house = Landlord.post("newapartment/getadded/" + id, new JSONObject());
        assertEquals(3, house.getIntValue("status"));
        assertEquals(2, house.getJSONArray("picurl").size());
        assertEquals("260", house.getString("price"));
        // Fee 1 was tapped twice and ends up left out, so of the saved 1,3 only fee 3 remains.
        assertEquals("[3]", house.getJSONArray("payitems").toJSONString());
        // The selected house 302 is saved with the new price too.
        assertEquals("260", Landlord.post("newapartment/getadded/" + other, new JSONObject()).getString("price"));
    }
}
