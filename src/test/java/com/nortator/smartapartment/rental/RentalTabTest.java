/*
 * Tests the rental tab on the main screen with Robolectric. The first test checks the tab's house
 * list and then picks a city from the city grid. The second test picks a hot city. The city
 * screen's result intent is handed back to the main screen, and the tab's list or its no-data
 * picture is then expected to change.
 */
package com.nortator.smartapartment.rental;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.adapter.rental.RentalSearchHouseAdapter;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.rental.RentalFragment;
import com.nortator.smartapartment.ui.rental.RentalSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the rental tab lists the chosen city's houses; choosing a city from the server's list or the hot cities. */
@RunWith(RobolectricTestRunner.class)
public class RentalTabTest {

    /** The application reads the server setting when it is made, before @Before. */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void tabListsTheHousesOfTheCityChosenFromTheServersCities() throws Exception {
        // Called again per test, on top of the class-level call in server().
        TestServer.start();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RentalFragment tab = (RentalFragment) index.getSupportFragmentManager().findFragmentById(R.id.index_content);
        ListView houses = tab.getView().findViewById(R.id.list_rent);
        TestServer.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == 2);
        assertEquals("东城阳光公寓 整套两居", ((RentalSearchHouseAdapter) houses.getAdapter()).getRentInfo(0).title);

        tab.getView().findViewById(R.id.location).performClick();
        // The location button's start is only recorded, so the city screen is built from that
        // intent and its result handed back later.
        Intent search = shadowOf(index).getNextStartedActivity();
        RentalSearchActivity cities = Robolectric.buildActivity(RentalSearchActivity.class, search).setup().get();
        GridView grid = cities.findViewById(R.id.gv_city);
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 3);
        ViewGroup hot = cities.findViewById(R.id.hot_city_flow_layout);
        assertTrue(hot.getChildCount() > 0);
        // performItemClick returns true only when the grid has an item click listener, so this
        // also checks that a listener is set.
        assertTrue(shadowOf(grid).performItemClick(1));
        assertEquals(39, shadowOf(cities).getResultCode());
        assertEquals("深圳市", shadowOf(cities).getResultIntent().getStringExtra("city"));

        // Gives the city screen's result code and intent to the main screen as the result of the
        // recorded start. The tab is expected to reload for the chosen city, which leaves one
        // house.
        shadowOf(index).receiveResult(search, 39, shadowOf(cities).getResultIntent());
        TestServer.waitFor(() -> houses.getAdapter().getCount() == 1);
        assertEquals("福田整套三居", ((RentalSearchHouseAdapter) houses.getAdapter()).getRentInfo(0).title);
    }

    @Test
    public void aCityWithNoHousesShowsTheNoDataPicture() throws Exception {
        TestServer.start();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RentalFragment tab = (RentalFragment) index.getSupportFragmentManager().findFragmentById(R.id.index_content);
        tab.getView().findViewById(R.id.location).performClick();
        Intent search = shadowOf(index).getNextStartedActivity();
        RentalSearchActivity cities = Robolectric.buildActivity(RentalSearchActivity.class, search).setup().get();
        ViewGroup hot = cities.findViewById(R.id.hot_city_flow_layout);
        // The first hot city; the next line expects it to set "北京市" as the result's city extra.
        hot.getChildAt(0).performClick();
        assertEquals("北京市", shadowOf(cities).getResultIntent().getStringExtra("city"));
        shadowOf(index).receiveResult(search, 39, shadowOf(cities).getResultIntent());
        View noData = tab.getView().findViewById(R.id.no_data);
        // After the tab reloads, it is expected to show the no-data picture for a city that has no
        // houses.
        TestServer.waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }
}
