/*
 * Exercises two profile lists of a logged-in user: common occupants, added and then deleted, and
 * receiving addresses, added through a form with pickers. Each step is checked twice, once by the
 * on-screen ListView row count and once by the count the server reports for the same list. The
 * lists reload asynchronously after each change, so their row counts are polled with
 * TestServer.waitFor instead of being asserted at once.
 */
package com.nortator.smartapartment.login;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.SelectedHouseAddressActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.login.AddCommonOccupancyActivity;
import com.nortator.smartapartment.ui.me.login.AddReceiveAdddressActivity;
import com.nortator.smartapartment.ui.me.login.CommonOccupancyActivity;
import com.nortator.smartapartment.ui.me.login.PersonDataActivity;
import com.nortator.smartapartment.ui.me.login.ReceiveAddAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Job 5: common occupants listed, added and deleted; receiving addresses from the profile. */
@RunWith(RobolectricTestRunner.class)
public class OccupantsTest {

    @Before
    public void setUp() {
        Account.fresh();
    }

    /**
     * Counts a list's rows, treating a list with no adapter yet as empty, because the adapter may
     * only be set once the first load finishes.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /**
     * Reads data.count from GET "<kind>/get" with the user's token; for example, kind
     * "usercontact" gives the number of occupants.
     */
    private static int serverCount(JSONObject user, String kind) throws Exception {
        return Account.call("GET", kind + "/get", null, user.getString("token")).getJSONObject("data").getIntValue("count");
    }

    @Test
    public void anOccupantIsAddedListedAndDeleted() throws Exception {
        JSONObject user = Account.logIn("occupant");
        IndexActivity index = Account.meTab();
        PersonDataActivity person = Account.open(index, Account.meFragment(index).getView().findViewById(R.id.layout_headimg), PersonDataActivity.class);
        CommonOccupancyActivity occupants = Account.open(person, R.id.common_occupancy_layout, CommonOccupancyActivity.class);
        ListView list = (ListView) occupants.findViewById(R.id.delivery_list);

        AddCommonOccupancyActivity add = Account.open(occupants, R.id.btn_add_address, AddCommonOccupancyActivity.class);
        // Submitting the empty form must show the empty-name dialog, so the name is checked before
        // any request is sent.
        add.findViewById(R.id.btn_add_address).performClick();
        assertEquals("入住人姓名不能为空", Account.dialog());
        Account.type(add, R.id.ed_name, "王小明");
        Account.type(add, R.id.ed_id_num, "44190019900101123X");
        Account.type(add, R.id.ed_phone, "13900001111");
        add.findViewById(R.id.btn_add_address).performClick();
        // The add screen finishes after the server accepts the occupant, and the toast confirms
        // it.
        TestServer.waitFor(add::isFinishing);
        assertEquals("添加成功", Account.toast());
        TestServer.waitFor(() -> rows(list) == 1);
        assertEquals(1, serverCount(user, "usercontact"));

        // Calls the list's menu listener directly with (0, null, 1); the assertions that follow
        // show this deletes the only row.
        occupants.MyOnMenuItemClickListener.onMenuItemClick(0, null, 1);
        // The deletion dialog appears after the server replies; confirming it dismisses it, and
        // the list then reloads to zero rows.
        TestServer.waitFor(() -> "删除成功".equals(Account.dialog()));
        Account.confirmDialog();
        TestServer.waitFor(() -> rows(list) == 0);
        assertEquals(0, serverCount(user, "usercontact"));
    }

    @Test
    public void aReceivingAddressIsAddedFromTheProfileAndListed() throws Exception {
        JSONObject user = Account.logIn("addresses");
        IndexActivity index = Account.meTab();
        PersonDataActivity person = Account.open(index, Account.meFragment(index).getView().findViewById(R.id.layout_headimg), PersonDataActivity.class);
        ReceiveAddAddressActivity addresses = Account.open(person, R.id.received_address_layout, ReceiveAddAddressActivity.class);
        AddReceiveAdddressActivity add = Account.open(addresses, R.id.btn_add_address, AddReceiveAdddressActivity.class);
        add.findViewById(R.id.btn_add_address).performClick();
        // An empty form is refused by a dialog before any request, as with occupants.
        assertEquals("收件姓名不能为空", Account.dialog());

        Account.type(add, R.id.ed_name, "李四");
        Account.type(add, R.id.ed_phone, "13900002222");
        add.findViewById(R.id.province).performClick();
        // The province picker opens in a popup window; confirming it without a change keeps its
        // default selection.
        org.robolectric.Shadows.shadowOf(add.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        Account.type(add, R.id.ed_road, "人民");
        SelectedHouseAddressActivity estate = Account.open(add, Account.withText(add, "选择小区"), SelectedHouseAddressActivity.class);
        Account.type(estate, R.id.ed_address, "翠苑");
        // The estate screen is searched with "翠苑" and its "btclick" view confirms the choice;
        // returnResult then hands the chosen estate back to the form.
        Account.withText(estate, "btclick").performClick();
        Account.returnResult(add, estate);
        Account.type(add, R.id.ed_build_name, "A座");
        Account.type(add, R.id.ed_num, "3");
        Account.type(add, R.id.ed_unit, "2");
        Account.type(add, R.id.ed_room_num, "101");
        // Runs the tasks that the typing and the result posted to the main looper, so the form
        // holds every value before it is submitted.
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.btn_add_address).performClick();
        TestServer.waitFor(add::isFinishing);
        assertEquals("添加地址成功", Account.toast());
        // Returning the add screen's result to the address list is what makes the list reload and
        // show the new row.
        Account.returnResult(addresses, add);
        ListView list = (ListView) addresses.findViewById(R.id.delivery_list);
        TestServer.waitFor(() -> rows(list) == 1);
        assertEquals(1, serverCount(user, "useraddress"));
    }
}
