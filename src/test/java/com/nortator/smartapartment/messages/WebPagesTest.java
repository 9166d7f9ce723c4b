/*
 * Drives the app's web screens in Robolectric and checks the HTML each one loads. Most screens are
 * reached the way a user reaches them: through settings, the housekeeper tab, the help centre or a
 * house's share button. The Ui helpers click a view and then build the activity that the click
 * started. Two screens are built directly. Each check reads the web view's last loaded URL,
 * fetches it over a real connection from the test and asserts on the page the server returns.
 */
package com.nortator.smartapartment.messages;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.base.BaseWebActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.DeviceManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.HelpContentActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.InstractionActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.UserServiceHelpActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.UserUseActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.web.HouseBindLockWebActivity;
import com.nortator.smartapartment.new_version.me.web.HuoDonShareWebActivity;
import com.nortator.smartapartment.new_version.me.web.LockUpBookActivity;
import com.nortator.smartapartment.new_version.me.web.NBLockHelpActivity;
import com.nortator.smartapartment.new_version.me.web.NBLockintroduceWebActivity;
import com.nortator.smartapartment.new_version.me.web.OftenQuestionWebActivity;
import com.nortator.smartapartment.new_version.me.web.ShareGetMoneyActivity;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.housekeeper.SettingsLockActivity;
import com.nortator.smartapartment.ui.me.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screens: each page comes from the address that the server setting gives. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Runs before every test so that log-ins, house releases and page fetches all reach a running
     * server.
     */
    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    private static WebView web(Activity activity) {
        // Every screen checked here is cast to BaseWebActivity, so a screen of another type fails
        // with a ClassCastException.
        return ((BaseWebActivity) activity).getWebview();
    }

    /** The page the screen loaded, fetched as the web view does, through the server setting. */
    private static String page(Activity activity) throws Exception {
        // Robolectric's web view does not load pages itself, so the test fetches the last URL it
        // was given to see what the screen would show.
        String url = shadowOf(web(activity)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the page in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decodes as UTF-8 so the Chinese headings in the assertions match the page.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static void tap(Activity activity, String link) {
        // Simulates tapping a link inside the page by handing it to the screen's own
        // WebViewClient, which decides whether to start another screen.
        shadowOf(web(activity)).getWebViewClient().shouldOverrideUrlLoading(web(activity), link);
    }

    @Test
    public void theFirmwareAndLockHelpPagesLoadFromTheServer() throws Exception {
        // The owner logs in first: the settings icon is on the logged-in main screen's me tab, and
        // the token is needed later to release a house.
        String token = Ui.owner();
        IndexActivity me = Ui.tab(R.id.rb_index_me);
        me.findViewById(R.id.image_set).performClick();
        SettingsActivity settings = Ui.follow(me, SettingsActivity.class);
        // The firmware item in settings opens LockUpBookActivity, whose page must carry the
        // matching h1 heading.
        assertTrue(page(Ui.open(settings, "固件升级", LockUpBookActivity.class)).contains("<h1>固件升级</h1>"));

        // Releasing a house before the housekeeper tab opens gives its list a first row, whose
        // authorize button leads to the lock settings.
        Ui.release(token, "锦绣山庄");
        IndexActivity housekeeper = Ui.tab(R.id.rb_index_housekeeper);
        Ui.firstRow(housekeeper, R.id.house_list).findViewById(R.id.authorize).performClick();
        SettingsLockActivity lock = Ui.follow(housekeeper, SettingsLockActivity.class);
        // its device button answers once the lock's record has come, with the menu
        ListView menu = (ListView) lock.findViewById(R.id.lock_list);
        TestServer.waitFor(() -> menu.getAdapter() != null);
        lock.findViewById(R.id.imgmessage).performClick();
        DeviceManagerActivity devices = Ui.follow(lock, DeviceManagerActivity.class);
        // The device screen's entry is found by the text "help_click", because Ui.open matches
        // views by their text.
        assertTrue(page(Ui.open(devices, "help_click", NBLockHelpActivity.class)).contains("<h1>小助手</h1>"));

        // Nothing in the program opens these two.
        Class<?>[] screens = {OftenQuestionWebActivity.class, HuoDonShareWebActivity.class};
        String[] titles = {"常见问题", "活动规则"};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass lets the Class<?> array feed Robolectric.buildActivity, which needs a
            // Class of an Activity subtype.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            // titles[i] pairs with screens[i], so both arrays must keep the same order and length.
            assertTrue(page(screen).contains("<h1>" + titles[i] + "</h1>"));
        }
    }

    @Test
    public void theUserGuideOpensItsPagesFromTheHelpCentre() throws Exception {
        HelpContentActivity help = Robolectric.buildActivity(HelpContentActivity.class).setup().get();
        UserUseActivity guide = Ui.open(help, "APP快速操作图文指南", UserUseActivity.class);
        HouseBindLockWebActivity page = Ui.open(guide, "房屋绑定门锁", HouseBindLockWebActivity.class);
        assertTrue(page(page).contains("<h1>房屋绑定门锁</h1>"));
    }

    @Test
    public void theLockIntroductionShowsTheLocksPicturesFromItsLinks() throws Exception {
        UserServiceHelpActivity help = Robolectric.buildActivity(UserServiceHelpActivity.class).setup().get();
        // The list, and with it its header of entries, is hidden until the hot questions arrive.
        ListView hot = Ui.list(help.getWindow().getDecorView(), R.id.questionList);
        // Ui.open searches the window by text, so it can only find the entry in the list's header
        // once the list is visible.
        TestServer.waitFor(() -> hot.getVisibility() == android.view.View.VISIBLE);
        InstractionActivity instructions = Ui.open(help, "使用说明", InstractionActivity.class);
        NBLockintroduceWebActivity intro = Ui.open(instructions, "智能锁介绍", NBLockintroduceWebActivity.class);
        // The introduction page must contain the same picture link that the tap below uses.
        assertTrue(page(intro).contains("http://115.com/2/0"));
        // Reads the private field "object" by reflection, so that the link is tapped only after
        // the screen's own request has filled the field.
        java.lang.reflect.Field lockDetails = NBLockintroduceWebActivity.class.getDeclaredField("object");
        lockDetails.setAccessible(true);
        TestServer.waitFor(() -> lockDetails.get(intro) != null);
        tap(intro, "http://115.com/2/0");
        // The tapped picture link must start ImagePagerActivity; Ui.follow asserts the class.
        Ui.follow(intro, ImagePagerActivity.class);
    }

    @Test
    public void theShareToEarnPageComesFromTheServersShareData() throws Exception {
        // An owner is logged in before the main screen is built; the returned token is not needed
        // here.
        Ui.owner();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ListView houses = (ListView) index.findViewById(R.id.list_rent);
        TestServer.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() > 0);
        // The first house on the rental tab opens its detail, and that detail's share icon starts
        // the share-to-earn screen.
        shadowOf(houses).performItemClick(0);
        RentalHouseDetailActivity detail = Ui.follow(index, RentalHouseDetailActivity.class);
        detail.findViewById(R.id.img_share).performClick();
        ShareGetMoneyActivity share = Ui.follow(detail, ShareGetMoneyActivity.class);
        // The share screen loads its URL only after its share data arrives, so the test polls for
        // a loaded URL before fetching the page.
        TestServer.waitFor(() -> shadowOf(web(share)).getLastLoadedUrl() != null);
        String page = page(share);
        // The heading and the link from the share data must both appear in the same page.
        assertTrue(page.contains("<h1>分享有奖</h1>") && page.contains("http://113.com"));
    }
}
