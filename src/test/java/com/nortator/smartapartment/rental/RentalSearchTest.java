/*
 * Tests for the rental search list screen, run with Robolectric. Before each test, mainScreen
 * builds the main screen and takes its rental fragment. Each test then clicks one of the
 * fragment's buttons, and open builds RentalMoreListActivity from the intent that click started.
 * The test then drives the keyword box, the filter and sort popups and the near-me list. After
 * each step it waits until titles() of the shown list matches the expected houses, so every
 * assertion depends on answers from TestServer.
 */
package com.nortator.smartapartment.rental;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.adapter.rental.RentalSearchHouseAdapter;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.rental.RentalFragment;
import com.nortator.smartapartment.ui.rental.RentalMoreListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: searching houses by words, filtering by type and price, near me, sorting; the map search lists its results. */
@RunWith(RobolectricTestRunner.class)
public class RentalSearchTest {
    /**
     * Set by mainScreen before each test; open clicks inside tab and reads the start from index,
     * so both must come from the same build.
     */
    private IndexActivity index;
    private RentalFragment tab;

    @Before
    public void mainScreen() {
        TestServer.start();
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        tab = (RentalFragment) index.getSupportFragmentManager().findFragmentById(R.id.index_content);
    }

    /**
     * Robolectric records a started activity instead of running it, so the intent is taken from
     * index's shadow and the screen is built by hand from it.
     */
    private RentalMoreListActivity open(int button) {
        tab.getView().findViewById(button).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(RentalMoreListActivity.class, intent).setup().get();
    }

    /** The titles of the listed houses that the stand-in starts with (ids h1...; houses released by other tests aside). */
    private static String titles(ListAdapter list) {
        StringBuilder titles = new StringBuilder();
        // the list has no adapter until the first answer has come
        RentalSearchHouseAdapter houses = list == null ? null : (RentalSearchHouseAdapter) ((HeaderViewListAdapter) list).getWrappedAdapter();
        for (int i = 0; houses != null && i < houses.getCount(); i++) {
            if (houses.getRentInfo(i).id.startsWith("h")) {
                titles.append(houses.getRentInfo(i).title).append(';');
            }
        }
        return titles.toString();
    }

    @Test
    public void wordsFiltersAndSortingNarrowTheList() throws Exception {
        RentalMoreListActivity search = open(R.id.serach);
        ListView houses = ((PullToRefreshListView) search.findViewById(R.id.house_list)).getRefreshableView();
        // Three houses means "a;b;c;", which split gives as 3 parts since trailing empty parts are
        // dropped; an empty list gives "" and so 1 part, never 3.
        TestServer.waitFor(() -> titles(houses.getAdapter()).split(";").length == 3);

        EditText words = search.findViewById(R.id.title_search);
        // Searching while the box is still empty is expected to show only the toast.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        words.setText("单间");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> titles(houses.getAdapter()).equals("松山湖湖景单间;"));

        search.findViewById(R.id.screen).performClick();
        // Runs the posted main-looper work so the filter popup's views exist before R.id.suite is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.suite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.sure).performClick();
        // Advances the main looper clock 400 ms so that work posted with a delay of up to that
        // long runs before waiting on the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TestServer.waitFor(() -> titles(houses.getAdapter()).equals("东城阳光公寓 整套两居;福田整套三居;"));

        search.findViewById(R.id.sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second sort option; the expected titles show the same two houses in reverse order.
        shadowOf((ListView) search.findViewById(R.id.sort_list)).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TestServer.waitFor(() -> titles(houses.getAdapter()).equals("福田整套三居;东城阳光公寓 整套两居;"));

        search.findViewById(R.id.screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.ed_min_price)).setText("250");
        search.findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TestServer.waitFor(() -> titles(houses.getAdapter()).equals("福田整套三居;"));
    }

    /** Near me, from the tab's more button: the houses within the distance chosen from where the phone is. */
    @Test
    public void nearMeListsTheHousesWithinTheDistanceChosen() throws Exception {
        System.setProperty("smartapartment.location", "22.55,114.05,广东省,深圳市,福田区,深南大道1号");
        try {
            // @Before built the screen before the property was set, so the screen is built again
            // with the location in place.
            mainScreen();
            shadowOf(Looper.getMainLooper()).idle();
            RentalMoreListActivity search = open(R.id.more);
            ListView houses = ((PullToRefreshListView) search.findViewById(R.id.house_list)).getRefreshableView();
            TestServer.waitFor(() -> titles(houses.getAdapter()).split(";").length == 3);
            search.findViewById(R.id.my_near).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf((ListView) search.findViewById(R.id.my_near_list)).performItemClick(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            TestServer.waitFor(() -> titles(houses.getAdapter()).equals("福田整套三居;"));
        } finally {
            // Cleared even on failure so that later tests build their screens without this
            // location.
            System.clearProperty("smartapartment.location");
        }
    }

    @Test
    public void theMapSearchListsItsHousesUnderTheMap() throws Exception {
        RentalMoreListActivity map = open(R.id.map);
        ViewPager cards = map.findViewById(R.id.id_viewpager);
        // Checked as at least 3, because unlike titles() no id filter drops houses other tests
        // have added.
        TestServer.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() >= 3);
    }
}
