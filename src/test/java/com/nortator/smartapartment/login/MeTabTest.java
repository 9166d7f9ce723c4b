/*
 * Checks the "me" tab for a logged-in user, first as a plain tenant and then as a landlord. After
 * the first log-in, the tab shows the username and the logged-in layout, and its header views open
 * the profile, settings, share and real-name screens. The test then uses TestServer and its
 * handlers to approve the user as an owner, add houses, a rental and income. It stores the
 * server's copy of the user and rebuilds the tab, whose landlord panel must then show the counts
 * and profit.
 */
package com.nortator.smartapartment.login;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.SettingsActivity;
import com.nortator.smartapartment.ui.me.login.PersonDataActivity;
import com.nortator.smartapartment.ui.me.security.RealNameActivity;
import com.nortator.smartapartment.ui.me.share.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BecomeHandler;
import stubserver.HousekeeperHandler;

import static org.junit.Assert.assertEquals;

/** Job 3: the "me" tab shows the logged-in user and leads to the "me" screens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    public void setUp() {
        Account.fresh();
    }

    @Test
    public void theTabShowsTheUserAndOpensItsScreens() throws Exception {
        JSONObject user = Account.logIn("metab");
        IndexActivity index = Account.meTab();
        View me = Account.meFragment(index).getView();
        // The app name view shows the username, and layout_login is visible while no_layout is
        // gone, which is the logged-in state.
        assertEquals(user.getString("username"), Account.text(index, R.id.tv_app_name));
        assertEquals(View.VISIBLE, me.findViewById(R.id.layout_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.no_layout).getVisibility());

        // Each screen is opened from the index activity, because the fragment's views start their
        // activities through their host.
        Account.open(index, me.findViewById(R.id.layout_headimg), PersonDataActivity.class);
        Account.open(index, me.findViewById(R.id.image_set), SettingsActivity.class);
        Account.open(index, me.findViewById(R.id.image_share), ShareActivity.class);
        Account.open(index, me.findViewById(R.id.layout_login), RealNameActivity.class);

        // Passed as a landlord, with a house released and another's room rented, then logged in again.
        TestServer.post("apartmentowner", new JSONObject(), user.getString("token"));
        // Approves the pending application for this phone as an owner, with the empty string
        // passed as the last argument.
        BecomeHandler.last.review(user.getString("phone"), "owner", true, "");
        JSONObject house = new JSONObject();
        house.put("title", "自己的房");
        house.put("location", "东莞市");
        TestServer.post("apartment", house, user.getString("token"));
        String other = Account.newPhone();
        // The other user's house is posted with the token that register returns, and its id is
        // kept so the user can rent it.
        String theirs = TestServer.post("apartment", house, Account.register(other, "other" + other.substring(7), "secret1")).getJSONObject("data").getString("id");
        TestServer.start().handler(HousekeeperHandler.class).rent(user, theirs, 30);
        BecomeHandler.last.addIncome(user, 1280.5, theirs);
        // Storing the server's fresh copy of the user under "user" lets the rebuilt tab see the
        // landlord status.
        PrefsStore.getInstance(index).putObject("user", Account.serverUser(user));
        IndexActivity landlord = Account.meTab();
        // The landlord panel fills in only after its data loads, so the test waits for it to
        // become visible.
        TestServer.waitFor(() -> landlord.findViewById(R.id.landlord_after).getVisibility() == View.VISIBLE);
        assertEquals("1", Account.text(landlord, R.id.tv_rent_count));
        assertEquals("1", Account.text(landlord, R.id.tv_lease_count));
        // An income of 1280.5 is shown with two decimals as "1280.50", both as the accumulated
        // total and as the day's profit.
        assertEquals("1280.50", Account.text(landlord, R.id.accumulated_profit));
        assertEquals("1280.50", Account.text(landlord, R.id.tv_profit_on_the_day));
    }
}
