/*
 * Walks the house-release flow end to end under Robolectric, against the local test server. The
 * first test goes from the index's "me" tab to the release screen and checks step one's validation
 * dialogs in order. It then fills the address through the broadcast the map search sends, adds
 * proof and house pictures through the gallery picker, and submits step two. Afterwards it reads
 * the stored record from HousekeeperHandler, audits it, and finds it in the rental list of a fresh
 * index whose location comes from a system property. The second test opens the screen with an
 * existing RentDetailObject and reads step one's private coordinate fields by reflection.
 */
package com.nortator.smartapartment.housekeeper;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.housekeeper.MapPoiAddressActivity;
import com.nortator.smartapartment.ui.housekeeper.ReleaseHouseActivity;
import com.nortator.smartapartment.ui.me.become.HouseManagerListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.HousekeeperHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Releasing a house in two steps, opened from "me" → house management → release: the address (from
 * the map search) and the proof pictures it asks for (from the gallery picker); then the house, its cover and pictures;
 * the house then shows in my houses and, once the back office passed it, in the rental search.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseHouseTest {

    /**
     * Starts the test server before each test, so the screens' requests have something to answer
     * them.
     */
    @Before
    public void server() {
        TestServer.start();
    }

    /** Picks a picture through the gallery picker that the screen opened. */
    private static void pick(ReleaseHouseActivity release) throws Exception {
        // Must follow a tap that shows the photo dialog, since getLatestDialog takes whatever
        // dialog came last; its tvphoto item starts the picker for a result, which is then
        // answered with RESULT_OK and the picture TestServer.picked returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvphoto).performClick();
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        shadowOf(release).receiveResult(picker, android.app.Activity.RESULT_OK, TestServer.picked("house"));
    }

    @Test
    public void theReleasedHouseShowsInMyHousesAndInTheRentalSearch() throws Exception {
        Owner.logIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((RadioButton) index.findViewById(R.id.rb_index_me)).performClick();
        // Lets the work posted by the tab switch run before the house-management row is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Owner.tap(index.findViewById(R.id.layout_house_manage));
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(HouseManagerListActivity.class.getName(), next.getComponent().getClassName());
        HouseManagerListActivity manage = Robolectric.buildActivity(HouseManagerListActivity.class, next).setup().get();
        Owner.tap(manage.findViewById(R.id.rtContent));
        ReleaseHouseActivity release = Robolectric.buildActivity(ReleaseHouseActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ((EditText) release.findViewById(R.id.province)).setText("");
        Owner.tap(release.findViewById(R.id.next));
        assertTrue(Owner.dialogShowed("省市区不能为空"));

        ((EditText) release.findViewById(R.id.province)).setText("上海市上海市黄浦区");
        Owner.tap(release.findViewById(R.id.next));
        assertTrue(Owner.dialogShowed("详细地址不能为空"));

        // the address from the map search (the stand-in finds nothing; a picked row sends its address and point)
        Owner.tap(release.findViewById(R.id.location));
        Intent toSearch = shadowOf(release).getNextStartedActivity();
        assertEquals("上海市上海市黄浦区", toSearch.getStringExtra("Province"));
        MapPoiAddressActivity picker = Robolectric.buildActivity(MapPoiAddressActivity.class, toSearch).setup().get();
        Owner.tap(picker.findViewById(R.id.rtContent));
        // With the search box empty, the search only toasts the input_please text.
        assertTrue(ShadowToast.showedToast(picker.getString(R.string.input_please)));
        ((EditText) picker.findViewById(R.id.map_title_search)).setText("示例大道");
        Owner.tap(picker.findViewById(R.id.rtContent));
        // Polls until the no-result toast appears.
        TestServer.waitFor(() -> ShadowToast.showedToast("暂无此搜索结果，请换个关键词试试"));
        // The release screen listens for "GetMapInfo"; the broadcast carries the address and the
        // point back, and idling the looper lets that receiver fill address_detail.
        picker.sendBroadcast(new Intent("GetMapInfo").putExtra("address", "示例大道1号")
                .putExtra("longitude", 121.47).putExtra("latitude", 31.23));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("示例大道1号", ((EditText) release.findViewById(R.id.address_detail)).getText().toString());
        Owner.tap(release.findViewById(R.id.next));
        // With an address but no proof picture, next stops at the proof-picture dialog.
        assertTrue(Owner.dialogShowed("请添加购销合同照片"));

        // Marks external storage as mounted before add_pic is tapped, so the picker path runs with
        // storage present.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Owner.tap(release.findViewById(R.id.add_pic));
        pick(release);
        // ids and values are parallel arrays, so ids[i] takes values[i] and both must keep the
        // same length and order; the room value 1203 is checked again in the house list.
        int[] ids = {R.id.extension, R.id.record, R.id.floor, R.id.building, R.id.room, R.id.owner};
        String[] values = {"浦江苑", "沪备001", "二期", "8栋", "1203", "王先生"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) release.findViewById(ids[i])).setText(values[i]);
        }
        Owner.tap(release.findViewById(R.id.next));
        // Polls because the page only becomes 2 some time after the tap.
        TestServer.waitFor(() -> release.getCurrentPage() == 2);

        // step two: the house, its cover and its pictures
        android.view.View two = release.getSupportFragmentManager().findFragmentById(R.id.fm_content).getView();
        // An empty second step answers submit with the title_is_not_null dialog.
        Owner.tap(two.findViewById(R.id.submit));
        assertTrue(Owner.dialogShowed(release.getString(R.string.title_is_not_null)));
        Owner.tap(two.findViewById(R.id.camera_layout));
        pick(release);
        // The cover's custom_view hides once the picked cover is handled.
        TestServer.waitFor(() -> two.findViewById(R.id.custom_view).getVisibility() == android.view.View.GONE);
        Owner.tap(two.findViewById(R.id.add_pic));
        pick(release);
        // Each pair names an EditText by its resource name, which getIdentifier turns into an id
        // at run time.
        String[][] fields = {{"house_name", "浦江苑整套"}, {"money", "260"}, {"area", "80"}, {"room", "2"}, {"office", "1"},
                {"guard", "1"}, {"person", "3"}, {"bed", "2"}, {"explain", "双人床"}, {"describe", "近地铁"},
                {"deposit", "500"}, {"authorize", "2"}, {"checkout", "12:00"}};
        for (String[] field : fields) {
            ((EditText) two.findViewById(release.getResources().getIdentifier(field[0], "id", release.getPackageName()))).setText(field[1]);
        }
        // a single room instead of the whole flat (checked by default, as the form's values start), by the day
        RadioButton whole = two.findViewById(R.id.cycle);
        assertTrue(whole.isChecked() && ((RadioButton) two.findViewById(R.id.day)).isChecked());
        Owner.tap(two.findViewById(R.id.single));
        assertFalse(whole.isChecked());
        android.widget.GridView facilities = two.findViewById(R.id.facilities_grid);
        ((android.widget.CheckBox) facilities.getAdapter().getView(0, null, facilities).findViewById(R.id.name)).setChecked(true);
        Owner.tap(two.findViewById(R.id.submit));
        TestServer.waitFor(() -> Owner.dialogShowed("发布房源成功"));
        // The success dialog's positive button finishes the release screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(release.isFinishing());

        IndexActivity[] again = new IndexActivity[1];
        // The one-element array is handed to Owner.tab, and the returned fragment's house_list is
        // read.
        android.widget.ListView houses = (android.widget.ListView) Owner.tab(again).getView().findViewById(R.id.house_list);
        TestServer.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() > 0);
        // The first row of my houses shows the estate name and the room number typed in step one.
        assertTrue(Owner.shows(houses.getAdapter().getView(0, null, houses), "浦江苑"));
        assertTrue(Owner.shows(houses.getAdapter().getView(0, null, houses), "房间号码：1203"));

        HousekeeperHandler server = TestServer.start().handler(HousekeeperHandler.class);
        JSONObject house = null;
        for (JSONObject held : server.houses()) {
            // Keeps the last stored house whose title and owner phone match this owner; if none
            // matches, house stays null and the next line throws.
            house = "浦江苑整套".equals(held.getString("title")) && Owner.user.getString("phone").equals(held.getString("ownerphone")) ? held : house;
        }
        assertFalse(house.getString("picurl").isEmpty());
        // The point from the broadcast is stored as latitude 31.23 and longitude 121.47; the
        // step-two choices are stored as renttype 1, price 260 and deposit 500.
        assertEquals("31.23,121.47", house.getString("latitude") + "," + house.getString("longitude"));
        assertEquals("1 260 500", house.getString("renttype") + " " + house.getString("price") + " " + house.getString("deposit"));
        // Audits the house on the server, after which the test expects it in the rental search.
        server.audit(house.getString("id"));
        // Latitude, longitude, province, city, district and address for the new index; the
        // property is cleared in finally, so it cannot leak into later tests.
        System.setProperty("smartapartment.location", "31.23,121.47,上海市,上海市,黄浦区,示例大道1号");
        try {
            IndexActivity search = Robolectric.buildActivity(IndexActivity.class).setup().get();
            android.widget.ListView rent = search.findViewById(R.id.list_rent);
            // The tab asks for the default city's houses, then for the located city's; where the first answer comes
            // last, the list is pulled down again, as a user would.
            com.handmark.pulltorefresh.library.PullToRefreshScrollView pull = search.findViewById(R.id.scrollview);
            // One-element arrays let the lambda change them: row holds the last matching position,
            // or -1, and waited counts the polls.
            int[] row = {-1};
            int[] waited = {0};
            TestServer.waitFor(() -> {
                for (int i = 0; rent.getAdapter() != null && i < rent.getAdapter().getCount(); i++) {
                    row[0] = Owner.shows(rent.getAdapter().getView(i, null, rent), "浦江苑整套") ? i : row[0];
                }
                // Every 80th poll without a match pulls the list down again, unless a refresh is
                // already running.
                if (row[0] < 0 && ++waited[0] % 80 == 0 && !pull.isRefreshing()) {
                    pull.setRefreshing();
                }
                return row[0] >= 0;
            });
            // Opens the matched row, then waits for the detail screen to show the title.
            shadowOf(rent).performItemClick(row[0]);
            RentalHouseDetailActivity detail = Robolectric.buildActivity(RentalHouseDetailActivity.class,
                    shadowOf(search).getNextStartedActivity()).setup().get();
            TestServer.waitFor(() -> Owner.shows(detail.findViewById(R.id.txt_house_title), "浦江苑整套"));
        } finally {
            System.clearProperty("smartapartment.location");
        }
    }

    @Test
    public void aHouseOpenedAgainKeepsItsRegionAndPointAndAsksAgainForAStoredProofPictureThatCannotBeFetched() throws Exception {
        Owner.logIn();
        // A house to edit, with region, address, point, apartmentcertificate 1 and one
        // proof-picture URL that cannot be fetched.
        com.nortator.smartapartment.entity.rental.RentDetailObject house = new com.nortator.smartapartment.entity.rental.RentDetailObject();
        house.region = "上海市上海市黄浦区";
        house.location = "示例大道1号";
        house.latitude = "31.23";
        house.longitude = "121.47";
        house.apartmentcertificate = 1;
        house.certificatepic = new java.util.ArrayList<>(java.util.Collections.singletonList("http://api.example/none.jpg"));
        // a house opened again for editing (house type 0), whose stored proof picture the server no longer has
        System.setProperty("smartapartment.location", "23.02,113.75,广东省,东莞市,南城区");
        ReleaseHouseActivity release;
        try {
            release = Robolectric.buildActivity(ReleaseHouseActivity.class, new Intent().putExtra("RentDetailObject", house)).setup().get();
        } finally {
            System.clearProperty("smartapartment.location");
        }
        assertEquals("上海市上海市黄浦区", ((EditText) release.findViewById(R.id.province)).getText().toString());
        Object stepOne = release.getSupportFragmentManager().findFragmentById(R.id.fm_content);
        // Reads step one's private LatitudeString and LongitudeString, so renaming those fields
        // breaks this test.
        java.lang.reflect.Field latitude = stepOne.getClass().getDeclaredField("LatitudeString");
        java.lang.reflect.Field longitude = stepOne.getClass().getDeclaredField("LongitudeString");
        latitude.setAccessible(true);
        longitude.setAccessible(true);
        assertEquals("31.23,121.47", latitude.get(stepOne) + "," + longitude.get(stepOne));
        Owner.tap(release.findViewById(R.id.next));
        // Polls because the proof-picture dialog only comes after the stored picture fails to
        // load.
        TestServer.waitFor(() -> Owner.dialogShowed("请添加购销合同照片"));
    }
}
