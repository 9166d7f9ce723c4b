/*
 * Opens a house's detail from the rental tab's list and checks the fields the server's answer
 * fills in, then opens the host's list of houses. A second test recreates the detail activity and
 * checks that the same fields come back. Both tests wait for the tab's list to hold its two houses
 * before clicking the first, and build each screen from the intent the previous one started.
 */
package com.nortator.smartapartment.rental;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.MyHouseListActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.rental.RentalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: a house's detail from the tab's list: facilities, charges, rules, comments, the host and the host's houses. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailTest {

    @Before
    public void start() {
        // Every test starts the server so that the tab's list and the detail have something to
        // load.
        TestServer.start();
    }

    @Test
    public void theDetailShowsTheHouseAndOpensTheHostsHouses() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RentalFragment tab = (RentalFragment) index.getSupportFragmentManager().findFragmentById(R.id.index_content);
        ListView houses = tab.getView().findViewById(R.id.list_rent);
        // The list must hold exactly two houses; a click before it fills would start nothing.
        TestServer.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == 2);
        shadowOf(houses).performItemClick(0);
        Intent detailIntent = shadowOf(index).getNextStartedActivity();
        // Position 0 is house h1, which is passed to the detail as the rentalId extra.
        assertEquals("h1", detailIntent.getStringExtra("rentalId"));

        RentalHouseDetailActivity detail = Robolectric.buildActivity(RentalHouseDetailActivity.class, detailIntent).setup().get();
        TextView title = detail.findViewById(R.id.txt_house_title);
        TestServer.waitFor(() -> title.getText().toString().equals("东城阳光公寓 整套两居"));
        // Each part arrives with the server's answer, so the whole set of checks is polled
        // together.
        TestServer.waitFor(() -> Renter.shows(detail, "房东：李房东") && Renter.shows(detail, "WiFi") && Renter.shows(detail, "房屋评价（")
                && Renter.shows(detail, "￥200") && Renter.shows(detail, "租金（日）"));

        detail.findViewById(R.id.message_layout).performClick();
        Intent hostIntent = shadowOf(detail).getNextStartedActivity();
        MyHouseListActivity host = Robolectric.buildActivity(MyHouseListActivity.class, hostIntent).setup().get();
        ListView own = ((PullToRefreshListView) host.findViewById(R.id.house_list)).getRefreshableView();
        // titles joins the titles in list order, each followed by ';', so both the houses and
        // their order are checked.
        TestServer.waitFor(() -> titles(own).equals("东城阳光公寓 整套两居;南城单间 近地铁;"));
    }

    @Test
    public void theDetailShowsTheHouseAgainWhenTheScreenIsRecreated() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RentalFragment tab = (RentalFragment) index.getSupportFragmentManager().findFragmentById(R.id.index_content);
        ListView houses = tab.getView().findViewById(R.id.list_rent);
        TestServer.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == 2);
        shadowOf(houses).performItemClick(0);
        ActivityController<RentalHouseDetailActivity> controller = Robolectric.buildActivity(RentalHouseDetailActivity.class,
                shadowOf(index).getNextStartedActivity()).setup();
        // Waiting for the house id first makes sure the first instance had loaded before it is
        // recreated.
        TestServer.waitFor(() -> Renter.shows(controller.get(), "NO.H1"));

        // recreate destroys the detail and builds it again from the same intent, as a
        // configuration change does, so the fields must load a second time.
        controller.recreate();
        // get after recreate returns the new instance; the earlier reference would point at the
        // destroyed one.
        RentalHouseDetailActivity detail = controller.get();
        TestServer.waitFor(() -> ((TextView) detail.findViewById(R.id.txt_house_title)).getText().toString().equals("东城阳光公寓 整套两居")
                && Renter.shows(detail, "NO.H1") && Renter.shows(detail, "WiFi"));
    }

    private static String titles(ListView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items that are not JSONObject are skipped, so only house rows count; a list with no
            // such rows gives an empty string.
            if (list.getAdapter().getItem(i) instanceof JSONObject) {
                titles.append(((JSONObject) list.getAdapter().getItem(i)).getString("title")).append(';');
            }
        }
        return titles.toString();
    }
}
