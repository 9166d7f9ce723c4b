/*
 * Walks the installer, cleaner and steward roles, and the older cleaning screens, through
 * Robolectric screens backed by the test server. Each test logs a fresh user in, has the back
 * office pass the role's applications and seeds orders. It then clicks through the screens as a
 * worker would and checks either row texts or the order objects the back office returned, polling
 * several of those until their status moves. The helpers share one pattern: click an entry, pop
 * the intent it started, build that activity and wait for rows past the list's header and footer
 * views. Roles keeps only the newest token, so the order in which users log in decides whom each
 * later call acts for.
 */
package com.nortator.smartapartment.become;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.CheckOutRoomActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.become.CleanOrderListActivity;
import com.nortator.smartapartment.ui.me.become.NeedCleanActivity;
import com.nortator.smartapartment.ui.me.become.RobCleanOrderListActivity;
import com.nortator.smartapartment.new_version.me.activity.clean.CleanGrabOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.clean.FinishCleanOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.clean.StayCleanOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.FinishGuanjiaOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.GuanJiaHouseManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.GuanjiaHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.fragment.guanjia.RentingFragment;
import com.nortator.smartapartment.new_version.me.fragment.CleanerFragment;
import com.nortator.smartapartment.new_version.me.fragment.SetterFragment;
import com.nortator.smartapartment.new_version.me.activity.guanjia.JoinGuanjiaOarderActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.TuiFanOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.RuZhuOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.AffrimSetingInfo;
import com.nortator.smartapartment.new_version.me.activity.ather.SetterOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.SelectedHouseAddressActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.AffirmHouseManagerInfamationActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.JoinSetterOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.SetterBindActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.SetterTransactionDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.SetterTransactionOneDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.SetterUseBookWebActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.StaySetterOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.TakePhotoFinishOrderActivity;
import com.nortator.smartapartment.new_version.base.BaseWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A passed worker takes an open order, which then waits in the worker's own list. The installer's page
 * opens as the program opens it: from the notice that the pass sends.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerOrdersTest {

    @Before
    public void server() {
        TestServer.start();
    }

    /**
     * Logs in a user whose application for the role has passed, and opens "my roles" as the program
     * does: from the notice that an installer's pass sends (a cleaner or steward is an installer too).
     */
    private static UserActivity passedWorker(String role) throws Exception {
        String phone = Roles.logIn();
        // "setter" alone is passed for the installer; any other role is passed first and "setter"
        // last, so the newest notice is the installer's pass, the type 16 that fromNotice demands.
        // For "cleaner" the loop runs cleaner, then setter.
        for (String passed : "setter".equals(role) ? new String[]{role} : new String[]{role, "setter"}) {
            // Each application goes in through the role's submit route as the current user, and
            // the back office then passes it for that phone.
            Roles.call(passed + "/submit", "");
            Roles.backOffice().review(phone, passed, true, "");
        }
        // Refreshing the cached user record lets the app see the roles just passed before the
        // screen opens.
        Roles.refreshUserInfo();
        return Robolectric.buildActivity(UserActivity.class, Roles.fromNotice(16, UserActivity.class)).setup().get();
    }

    /** Clicks the entry, opens the screen it starts and returns its first row once the server's list arrived. */
    private static View firstRow(Activity from, int entry, Class<? extends Activity> next) throws Exception {
        from.findViewById(entry).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(next, intent).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_clean_order)).getRefreshableView();
        // The wait needs more rows than header plus footer views, so at least one data row. With
        // one header and one footer the count must reach 3, and the row at position 1 is returned.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // getView with no convertView inflates a fresh row for the caller to read.
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the me tab's row and opens the screen that it starts. */
    private static Activity fromMeTab(int row, Class<? extends Activity> next) throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rb_index_me).performClick();
        Roles.settle();
        index.findViewById(row).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** The titles of the rows that the screen's list (its pull-to-refresh view) shows. */
    private static java.util.List<String> titles(Activity screen, int listId) {
        ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        java.util.List<String> titles = new java.util.ArrayList<>();
        // The adapter is checked on every pass, so a list with no adapter yet gives an empty list
        // instead of failing. Positions run from the first data row to the last one before the
        // footers.
        for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            titles.add(text(list.getAdapter().getView(i, null, list), R.id.title));
        }
        return titles;
    }

    /** The row of the list with the title, once the server's answer shows it. */
    private static View row(Activity screen, int listId, String title) throws Exception {
        // Waiting until the title is listed lets callers ask for a row that only a later answer
        // adds.
        TestServer.waitFor(() -> titles(screen, listId).contains(title));
        ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        // The title's index among the data rows plus the header count gives the adapter position:
        // a title listed first under one header sits at position 1.
        return list.getAdapter().getView(list.getHeaderViewsCount() + titles(screen, listId).indexOf(title), null, list);
    }

    /** A landlord's house, released with its room and rent type; with a cleaning asked for it, the cleaning's id, else the house's. */
    private static String houseToClean(String title, boolean cleaning) throws Exception {
        // The house is released with room 101 and rent type 0, which the old lists later show as
        // its room number and booking type.
        String house = Roles.call("apartment", "title=" + title + "&location=科技路1号&roomid=101&renttype=0").getJSONObject("data").getString("id");
        // Form decoding reads the '+' in the time as a space, so the start time shows date and
        // time apart. Without a cleaning, the house's own id is returned.
        return cleaning ? Roles.call("cleaningrecords", "apartmentid=" + house + "&cleaningstarttime=2026-12-20+09:00")
                .getJSONObject("data").getString("id") : house;
    }

    /** Clicks the row's button, confirms the dialog and waits for the screen's toast. */
    private static void confirm(View row, int button, String toast) throws Exception {
        row.findViewById(button).performClick();
        // The positive button is looked up in the latest dialog, the one the row's button just
        // opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Polling for the toast waits for the server's answer, not just the click.
        TestServer.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void installerTakesAnOrderThatThenWaitsForInstalling() throws Exception {
        UserActivity user = passedWorker("setter");
        // addOrder gives the order as a JSON object. Its fields are compared with the rows, and
        // other tests poll it after screen actions.
        JSONObject order = Roles.backOffice().addOrder("setter", "阳光小区3栋2单元501", "科技路1号", "13912345678");
        // The join list opens from the installer entry; its first data row is the new order,
        // titled with addOrder's first text.
        View open = firstRow(user, R.id.rl_setter_get_order, JoinSetterOrderActivity.class);
        assertEquals("阳光小区3栋2单元501", text(open, R.id.txt_title));
        confirm(open, R.id.bt_click, "接单成功");

        // Once taken, the order moves to the taken list, whose row shows the order's number and
        // the start-install label on its button.
        View taken = firstRow(user, R.id.rl_stay_setter_order, StaySetterOrderActivity.class);
        assertEquals(order.getString("setterordernumber"), text(taken, R.id.txt_order_num));
        assertEquals("开始安装", text(taken, R.id.bt_to_setting));

        // the taken order's row opens its detail
        user.findViewById(R.id.rl_stay_setter_order).performClick();
        // A fresh taken-list screen is built so its rows can be counted after every request has
        // answered.
        Activity stay = Robolectric.buildActivity(StaySetterOrderActivity.class, shadowOf(user).getNextStartedActivity()).setup().get();
        ListView rows = ((PullToRefreshListView) stay.findViewById(R.id.lv_clean_order)).getRefreshableView();
        TestServer.waitFor(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        // listed once, when every answer is in
        TestServer.waitFor(() -> com.nortator.smartapartment.okhttp3.HttpClient.getClient().dispatcher().runningCallsCount() == 0);
        // Idling runs the callbacks the finished calls posted, so the adapter holds every answer
        // before the count.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Headers plus footers plus one: the order appears as a single data row even after
        // overlapping loads.
        assertEquals(rows.getHeaderViewsCount() + rows.getFooterViewsCount() + 1, rows.getAdapter().getCount());
        // ShadowListView's performItemClick takes the first data row's adapter position and runs
        // the list's item click listener.
        shadowOf(rows).performItemClick(rows.getHeaderViewsCount());
        SetterOrderDetailActivity detail = Robolectric.buildActivity(SetterOrderDetailActivity.class,
                shadowOf(stay).getNextStartedActivity()).setup().get();
        // The detail fills in after its own request, so the order-number label, prefix included,
        // is polled.
        TestServer.waitFor(() -> ("订单编号：" + order.getString("setterordernumber")).equals(
                ((TextView) detail.findViewById(R.id.txt_order_num)).getText().toString()));
        assertEquals("详细地址：科技路1号", ((TextView) detail.findViewById(R.id.txt_address)).getText().toString());
    }

    @Test
    public void installerHandsATakenOrderOnToAnotherInstaller() throws Exception {
        // The recipient logs in and is passed as installer first. passedWorker then logs in a
        // second user, whose token every later call carries.
        String other = Roles.logIn();
        Roles.call("setter/submit", "");
        Roles.backOffice().review(other, "setter", true, "");
        UserActivity user = passedWorker("setter");
        JSONObject order = Roles.backOffice().addOrder("setter", "阳光小区5栋", "科技路5号", "13912345678");
        // The take route for the order's id gives the order to the current user without going
        // through the join list.
        Roles.call("setterorder/" + order.getString("id"), "");

        View taken = firstRow(user, R.id.rl_stay_setter_order, StaySetterOrderActivity.class);
        taken.findViewById(R.id.bt_change_order).performClick();
        android.app.Dialog hand = ShadowDialog.getLatestDialog();
        hand.findViewById(R.id.positiveButton).performClick();
        // With no recipient phone, the positive button only shows the phone prompt, and the dialog
        // stays open for the fields below.
        assertEquals("请输入被转移人手机号码", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) hand.findViewById(R.id.ed_to_phone)).setText(other);
        // The code is waited for under the current user's phone, read from the server's user
        // record.
        String phone = Roles.refreshUserInfo().getString("phone");
        stubserver.SessionHandler sms = TestServer.start().handler(stubserver.SessionHandler.class);
        // logIn already left a registration code for this phone. The old code is kept so the wait
        // ends only once the get-code click has produced a different one.
        String old = sms.sentCode(phone);
        hand.findViewById(R.id.bt_get_code).performClick();
        TestServer.waitFor(() -> sms.sentCode(phone) != null && !sms.sentCode(phone).equals(old));
        ((android.widget.EditText) hand.findViewById(R.id.ed_code)).setText(sms.sentCode(phone));
        hand.findViewById(R.id.positiveButton).performClick();
        // The back office's order gains a "transfers" array once the hand-over is accepted.
        TestServer.waitFor(() -> order.getJSONArray("transfers") != null);

        // The hand-over list then shows the order's number with its label prefix.
        View handedOn = firstRow(user, R.id.rl_change_order, com.nortator.smartapartment.new_version.me.activity.user.setter.SetterChangeOrderActivity.class);
        assertEquals("订单编号：" + order.getString("setterordernumber"), text(handedOn, R.id.txt_order_num));
    }

    @Test
    public void installerFinishesAnOrderWithItsPhotosAndItShowsAmongTheFinished() throws Exception {
        UserActivity user = passedWorker("setter");
        JSONObject order = Roles.backOffice().addOrder("setter", "阳光小区6栋", "科技路6号", "13912345678");
        String id = order.getString("id");
        // Taking the order through its route puts it in the taken list at once.
        Roles.call("setterorder/" + id, "");
        user.findViewById(R.id.rl_stay_setter_order).performClick();
        Activity installing = Robolectric.buildActivity(StaySetterOrderActivity.class, shadowOf(user).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) installing.findViewById(R.id.lv_clean_order)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // A taken order with no landlord bound shows the start-install label.
        assertEquals("开始安装", text(row, R.id.bt_to_setting));
        row.findViewById(R.id.bt_to_setting).performClick();
        // Confirming the start dialog makes the taken-list screen start the next screen, popped
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // the installation's address and owner are confirmed: region from its picker, the estate from the address picker
        AffrimSetingInfo confirm = Robolectric.buildActivity(AffrimSetingInfo.class, shadowOf(installing).getNextStartedActivity()).setup().get();
        EditText ownerPhone = confirm.findViewById(R.id.ed_phone);
        // The owner's phone is filled in from the server's order, so the screen is ready once it
        // shows the phone given to addOrder.
        TestServer.waitFor(() -> "13912345678".equals(ownerPhone.getText().toString()));
        // a platform order (no settertype 1) asks for no SMS code
        assertTrue(!confirm.findViewById(R.id.ed_code).isShown());
        // submitClick and the other handlers are called directly with a null view; with no region
        // chosen, submit stops at the region prompt.
        confirm.submitClick(null);
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        confirm.select_province(null);
        // The popup's confirm button accepts its preselected region, which later heads the saved
        // address.
        shadowOf(confirm.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        confirm.get_house_address(null);
        Intent toEstate = shadowOf(confirm).getNextStartedActivity();
        SelectedHouseAddressActivity estate = Robolectric.buildActivity(SelectedHouseAddressActivity.class, toEstate).setup().get();
        ((EditText) estate.findViewById(R.id.ed_address)).setText("阳光小区");
        // TestServer.withText finds the view by its text in the estate screen's window. Its click
        // sets the result that receiveResult hands back to the confirm screen.
        TestServer.withText(estate.getWindow().getDecorView(), "btclick").performClick();
        shadowOf(confirm).receiveResult(toEstate, Activity.RESULT_OK, shadowOf(estate).getResultIntent());
        // Ids and values pair by index: the road and building-name entries get "0", while building
        // 6, unit 1 and room 601 fill the rest.
        int[] fields = {R.id.ed_road, R.id.ed_build_name, R.id.ed_build_num, R.id.ed_unit_num, R.id.ed_room_num, R.id.ed_name};
        String[] typed = {"0", "0", "6", "1", "601", "王五"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) confirm.findViewById(fields[i])).setText(typed[i]);
        }
        confirm.submitClick(null);
        // Submitting moves the server's order to status 2.
        TestServer.waitFor(() -> order.getIntValue("status") == 2);
        // The saved address runs region, estate, building 6, unit 1, room 601; neither "0" entry
        // appears in it.
        assertEquals("广东省东莞市茶山镇阳光小区6栋1单元601", order.getString("address"));
        assertEquals("王五", order.getString("name"));
        // peekNextStartedActivity leaves the intent queued, so the wait does not use up the photo
        // screen's intent that the next line pops.
        TestServer.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        TakePhotoFinishOrderActivity photos = Robolectric.buildActivity(TakePhotoFinishOrderActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        photos.finishClick(null);
        // Finishing with no photos stops at the lock-photo prompt.
        assertEquals("请拍摄或选择智能锁图片", ShadowToast.getTextOfLatestToast());
        // the lock, the door number and both sides of the service card, each picked from the album
        Intent album = TestServer.picked("photo");
        Runnable[] slots = {() -> photos.getcoverphotoclick1(null), () -> photos.gettwocoverphotoclick2(null),
                () -> photos.getthreecoverphotoclick3(null), () -> photos.getforecoverphotoclick4(null)};
        // Each slot opens its chooser dialog, whose album entry starts a picker. Popping that
        // intent right away ties each result to its own slot.
        for (Runnable slot : slots) {
            slot.run();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvphoto).performClick();
            shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivity(), Activity.RESULT_OK, album);
        }
        photos.finishClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The finish is complete once the order reaches status 3 and holds a lock picture.
        TestServer.waitFor(() -> order.getIntValue("status") == 3 && order.getString("lockpic") != null);
        shadowOf(Looper.getMainLooper()).idle();

        View finished = firstRow(user, R.id.rl_finish_setter_order,
                com.nortator.smartapartment.new_version.me.activity.user.setter.FinishSetterOrderActivity.class);
        assertEquals(order.getString("setterordernumber"), text(finished, R.id.txt_order_num));
        assertEquals("阳光小区6栋", text(finished, R.id.txt_title));
    }

    @Test
    public void installerBindsATakenOrdersLandlordByPhotoNameAndIdNumber() throws Exception {
        UserActivity user = passedWorker("setter");
        JSONObject order = Roles.backOffice().addOrder("setter", "阳光小区8栋", "科技路8号", "13912345678");
        Roles.call("setterorder/" + order.getString("id"), "");
        // The bind list shows the taken order; its first data row opens the landlord screen.
        user.findViewById(R.id.rl_setter_bind).performClick();
        Activity bind = Robolectric.buildActivity(SetterBindActivity.class, shadowOf(user).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) bind.findViewById(R.id.lv_clean_order)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        AffirmHouseManagerInfamationActivity landlord = Robolectric.buildActivity(AffirmHouseManagerInfamationActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        // Submitting before anything is filled stops at the name prompt.
        landlord.bt_submit(null);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        // the landlord's photo, picked from the album, goes to the ID-card check; name and number are typed in
        Intent album = TestServer.picked("landlord");
        landlord.getcoverphotoclick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvphoto).performClick();
        shadowOf(landlord).receiveResult(shadowOf(landlord).getNextStartedActivity(), Activity.RESULT_OK, album);
        // String.valueOf turns a null toast text into "null", so the startsWith check never throws
        // while no toast has appeared.
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("身份证识别成功"));
        ((EditText) landlord.findViewById(R.id.txt_house_manager_name)).setText("赵六");
        ((EditText) landlord.findViewById(R.id.txt_card_num)).setText("110101198001011234");
        landlord.bt_submit(null);
        // Finishing marks the end of the submit; the order then holds the typed name and an
        // uploaded photo path.
        TestServer.waitFor(landlord::isFinishing);
        assertEquals("赵六", order.getString("owner"));
        assertTrue(order.getString("ownerphoto").contains("/upload/"));

        View row = firstRow(user, R.id.rl_stay_setter_order, StaySetterOrderActivity.class);
        assertEquals("110101198001011234", text(row, R.id.txt_card_num));
        // With the landlord bound, the row shows the ID number and the confirm-finish label in
        // place of the start-install one.
        assertEquals("确认完成", text(row, R.id.bt_to_setting));
    }

    @Test
    public void installersFinishedOrderIsPaidInTheTransactionsAndTheGuideComesFromTheServer() throws Exception {
        UserActivity user = passedWorker("setter");
        JSONObject order = Roles.backOffice().addOrder("setter", "阳光小区7栋", "科技路7号", "13912345678");
        String id = order.getString("id");
        // Take, bind and finish all run through their routes, so the transactions list starts with
        // a finished order.
        Roles.call("setterorder/" + id, "");
        Roles.call("setterorder/ownerphoto/" + id, "ownerpicture=http://api.example:9068/upload/5.jpg");
        Roles.call("setterorder/overorder/" + id, "lockpicture=http://api.example:9068/upload/6.jpg");

        user.findViewById(R.id.rl_transaction_detail).performClick();
        Intent toList = shadowOf(user).getNextStartedActivity();
        Activity transactions = Robolectric.buildActivity(SetterTransactionDetailActivity.class, toList).setup().get();
        ListView list = ((PullToRefreshListView) transactions.findViewById(R.id.lv_transaction_detail)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("阳光小区7栋", text(row, R.id.txt_lose_change_title));
        // The income row carries the order's title and an amount of +200.
        assertEquals("+200", text(row, R.id.txt_money));
        // The view, position and id 0 go to the list's click listener, which opens the single
        // transaction.
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        Activity detail = Robolectric.buildActivity(SetterTransactionOneDetailActivity.class,
                shadowOf(transactions).getNextStartedActivity()).setup().get();
        // text() takes the detail's decor view, since it looks the id up in any view.
        assertEquals("收入", text(detail.getWindow().getDecorView(), R.id.txt_type));
        assertEquals(order.getString("setterordernumber"), text(detail.getWindow().getDecorView(), R.id.txt_order_num));

        shadowOf(Looper.getMainLooper()).idle();
        user.findViewById(R.id.rl_use_book).performClick();
        Activity guide = Robolectric.buildActivity(SetterUseBookWebActivity.class, shadowOf(user).getNextStartedActivity()).setup().get();
        // The web screen's last loaded URL is fetched directly, so the check covers the page the
        // server sends for the guide.
        String url = shadowOf(((BaseWebActivity) guide).getWebview()).getLastLoadedUrl();
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(page.next().contains("<h1>岗位操作规范手册</h1>"));
        }
    }

    @Test
    public void cleanerGrabsAnOrderCleansItAndFindsItAmongTheFinished() throws Exception {
        UserActivity user = passedWorker("cleaner");
        // A cleaning order's number sits under "clearnumber" and matches the grab list's first
        // row.
        JSONObject order = Roles.backOffice().addOrder("clean", "阳光小区1栋101", "科技路2号", "13912345678");
        View open = firstRow(user, R.id.rl_grab_order, CleanGrabOrderActivity.class);
        assertEquals(order.getString("clearnumber"), text(open, R.id.txt_order_num));
        confirm(open, R.id.bt_click, "抢单成功");

        View taken = firstRow(user, R.id.rl_stay_clean_order, StayCleanOrderActivity.class);
        assertEquals("去保洁", text(taken, R.id.bt_click));
        // Each press of the row's button and confirm of its dialog moves the order one status: 2
        // after starting, 3 after finishing.
        taken.findViewById(R.id.bt_click).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> order.getIntValue("status") == 2);

        shadowOf(Looper.getMainLooper()).idle();
        // The taken list is rebuilt to read the button label the order shows at status 2.
        View cleaning = firstRow(user, R.id.rl_stay_clean_order, StayCleanOrderActivity.class);
        assertEquals("确认完成", text(cleaning, R.id.bt_click));
        cleaning.findViewById(R.id.bt_click).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> order.getIntValue("status") == 3);
        shadowOf(Looper.getMainLooper()).idle();
        View finished = firstRow(user, R.id.rl_finish_clean_order, FinishCleanOrderActivity.class);
        assertEquals(order.getString("clearnumber"), text(finished, R.id.txt_order_num));
    }

    /** A cleaner (an installer too, no landlord) has two pages; each button shows its own role's page. */
    @Test
    public void eachRoleButtonShowsItsRolesPage() throws Exception {
        UserActivity user = passedWorker("cleaner");
        android.support.v4.view.ViewPager pages = user.findViewById(R.id.vp_info);
        // The supplier asks the pager's adapter for the item at the current page. Only its class
        // is checked, so the instance it gives need not be the one on screen.
        java.util.function.Supplier<Object> shown = () -> ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        // opened from the installer's notice, the installer's page shows
        assertTrue(shown.get() instanceof SetterFragment);
        user.findViewById(R.id.rb_cleaner).performClick();
        assertTrue(shown.get() instanceof CleanerFragment);
        user.findViewById(R.id.rb_setter).performClick();
        assertTrue(shown.get() instanceof SetterFragment);
        assertTrue(((android.widget.RadioButton) user.findViewById(R.id.rb_setter)).isChecked());
    }

    @Test
    public void stewardJoinsACheckInOrderThatThenShowsAmongTheCheckIns() throws Exception {
        UserActivity user = passedWorker("steward");
        JSONObject order = Roles.backOffice().addOrder("stayin", "阳光公寓2号楼", "科技路3号", "13912345678");
        View open = firstRow(user, R.id.rl_ruzhuyindao_order, JoinGuanjiaOarderActivity.class);
        assertEquals("阳光公寓2号楼", text(open, R.id.txt_title));
        confirm(open, R.id.bt_click, "完成订单成功");

        View joined = firstRow(user, R.id.rl_ruzhu_order, RuZhuOrderActivity.class);
        assertEquals(order.getString("stewardnumber"), text(joined, R.id.txt_order_num));
        // calling the tenant places the call only once the call permission is granted
        Activity orders = (Activity) joined.getContext();
        joined.findViewById(R.id.bt_click).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Without the call permission, the confirmed call starts no activity.
        assertEquals(null, shadowOf(orders).getNextStartedActivity());
        shadowOf(orders.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        joined.findViewById(R.id.bt_click).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Once the permission is granted, the same steps start the call as a tel: URI to the phone
        // given to addOrder.
        assertEquals("tel:13912345678", shadowOf(orders).getNextStartedActivity().getDataString());
    }

    @Test
    public void stewardFinishesACheckOutOrderThatThenShowsAmongHisFinished() throws Exception {
        UserActivity user = passedWorker("steward");
        // A "backroom" order is listed under check-outs; confirming it finishes it, and the
        // steward's finished list shows its number.
        JSONObject order = Roles.backOffice().addOrder("backroom", "阳光公寓3号楼", "科技路4号", "13912345678");
        View open = firstRow(user, R.id.rl_tuifan_order, TuiFanOrderActivity.class);
        confirm(open, R.id.bt_click, "完成退房成功");

        shadowOf(Looper.getMainLooper()).idle();
        View finished = firstRow(user, R.id.rl_getorder_setting, FinishGuanjiaOrderActivity.class);
        assertEquals(order.getString("stewardnumber"), text(finished, R.id.txt_order_num));
    }

    @Test
    public void stewardsRentedHouseOpensItsDetail() throws Exception {
        UserActivity user = passedWorker("steward");
        // the back office gives another steward a rented house to manage, then this steward one
        Roles.backOffice().addOrder("house2", "别人的公寓", "科技路9号", "13912345678").put("worker", "0");
        Roles.backOffice().addOrder("house2", "阳光公寓5号楼", "科技路5号", "13912345678").put("worker", Roles.refreshUserInfo().getString("id"));
        user.findViewById(R.id.rl_house_manager).performClick();
        GuanJiaHouseManagerActivity houses = Robolectric.buildActivity(GuanJiaHouseManagerActivity.class,
                shadowOf(user).getNextStartedActivity()).setup().get();
        // The loop walks a copy of the fragment list, so clicks made inside it cannot change the
        // list being iterated. Only the renting page's list is checked.
        for (android.support.v4.app.Fragment page : new java.util.ArrayList<>(houses.getSupportFragmentManager().getFragments())) {
            if (page instanceof RentingFragment) {
                ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.lv_house_list)).getRefreshableView();
                TestServer.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
                // One data row: the house marked for worker "0" is left out.
                assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
                // Even with a null view, performItemClick passes the first data row's position to
                // the listener.
                list.performItemClick(null, list.getHeaderViewsCount(), 0);
            }
        }
        Activity detail = Robolectric.buildActivity(GuanjiaHouseDetailActivity.class, shadowOf(houses).getNextStartedActivity()).setup().get();
        assertEquals("阳光公寓5号楼", text(detail.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("出租中", text(detail.getWindow().getDecorView(), R.id.txt_status));
        assertEquals("科技路5号", text(detail.getWindow().getDecorView(), R.id.txt_location));
        // calling the owner places the call only once the call permission is granted
        ((GuanjiaHouseDetailActivity) detail).img_rent_phone(null);
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        ((GuanjiaHouseDetailActivity) detail).img_rent_phone(null);
        assertEquals("tel:13912345678", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /** The old cleaning list (我要保洁): the landlord's houses, none at first, then one waiting for a cleaner and one rented. */
    @Test
    public void landlordsHousesShowOnTheCleaningListWithTheirCleaning() throws Exception {
        Roles.logIn();
        Activity none = fromMeTab(R.id.cleaning_layout, NeedCleanActivity.class);
        // The list is hidden only after the server's empty answer, so its GONE state is polled
        // before the tip is checked.
        TestServer.waitFor(() -> none.findViewById(R.id.clean_list).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tip).getVisibility());

        // One house gets a cleaning and stays empty. The other gets none and is rented through the
        // housekeeper handler for the refreshed user.
        houseToClean("待保洁的房子", true);
        String rented = houseToClean("出租了的房子", false);
        TestServer.start().handler(stubserver.HousekeeperHandler.class).rent(Roles.refreshUserInfo(), rented, 30);
        Activity houses = fromMeTab(R.id.cleaning_layout, NeedCleanActivity.class);
        // row waits for this title because the rebuilt screen loads its houses after setup.
        View waiting = row(houses, R.id.clean_list, "待保洁的房子");
        assertEquals("空置中", text(waiting, R.id.status));
        assertEquals("抢单中", text(waiting, R.id.clean_status));
        assertEquals("位置：科技路1号", text(waiting, R.id.address));
        View let = row(houses, R.id.clean_list, "出租了的房子");
        assertEquals("出租中", text(let, R.id.status));
        // The rented house, which has no cleaning, hides the cleaning-status view.
        assertEquals(View.GONE, let.findViewById(R.id.clean_status).getVisibility());
    }

    /** The old grab list: the open cleanings; grabbing one gives it to the cleaner and the list keeps the other. */
    @Test
    public void cleanerGrabsAnOpenCleaningFromTheOldList() throws Exception {
        // The first login acts as landlord and creates both cleanings.
        Roles.logIn();
        String grabbed = houseToClean("抢单小区A", true);
        houseToClean("抢单小区B", true);
        // This second login makes a new user whose token every later call carries, and the back
        // office passes that user as cleaner.
        String cleaner = Roles.logIn();
        Roles.call("cleaner/submit", "");
        Roles.backOffice().review(cleaner, "cleaner", true, "");

        Activity open = fromMeTab(R.id.layout_rob_order, RobCleanOrderListActivity.class);
        // Room 101 from houseToClean shows in the room line.
        assertEquals("房间号：101", text(row(open, R.id.rob_list, "抢单小区B"), R.id.room));
        View a = row(open, R.id.rob_list, "抢单小区A");
        assertEquals("抢单中", text(a, R.id.status));
        // Rent type 0 shows as this booking-type text.
        assertEquals("预定类型：整套出租", text(a, R.id.type));
        // The start line shows the time given in houseToClean, with the '+' read as a space.
        assertEquals("开始：2026-12-20 09:00", text(a, R.id.starttime));
        a.findViewById(R.id.rob).performClick();
        TestServer.waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cleaner's grabbed list on the server holds the grabbed cleaning first, at status 1.
        JSONObject taken = Roles.call("newcleaningrecords/vie/get_list", "").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(grabbed, taken.getString("id"));
        assertEquals(1, taken.getIntValue("status"));
        // the list reloads without it
        TestServer.waitFor(() -> !titles(open, R.id.rob_list).contains("抢单小区A"));
        // row waits until the other cleaning is still listed after the reload.
        row(open, R.id.rob_list, "抢单小区B");
    }

    /** The cleaner's own cleanings (保洁订单): none at first, then the two taken, a row unlocking to the facilities check. */
    @Test
    public void cleanersTakenCleaningsShowOnHisCleanOrders() throws Exception {
        Roles.logIn();
        String[] cleanings = {houseToClean("保洁订单一", true), houseToClean("保洁订单二", true)};
        String cleaner = Roles.logIn();
        Roles.call("cleaner/submit", "");
        Roles.backOffice().review(cleaner, "cleaner", true, "");
        Activity none = fromMeTab(R.id.layout_clean_order, CleanOrderListActivity.class);
        // With no cleanings of their own yet, the list is hidden after the answer and the tip
        // shows.
        TestServer.waitFor(() -> none.findViewById(R.id.rob_list).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tip).getVisibility());

        for (String cleaning : cleanings) {
            // Each cleaning is set to status 1 through the edit route with the cleaner's token;
            // the list then shows both with the taken label.
            Roles.call("cleaningrecords/edit/" + cleaning, "status=1");
        }
        Activity mine = fromMeTab(R.id.layout_clean_order, CleanOrderListActivity.class);
        assertEquals("已接单", text(row(mine, R.id.rob_list, "保洁订单二"), R.id.status));
        View first = row(mine, R.id.rob_list, "保洁订单一");
        assertEquals("开锁", text(first, R.id.rob));
        // Confirming the unlock opens the facilities check with "CheckOut" 1; getIntExtra would
        // give its default 0 if the extra were missing.
        first.findViewById(R.id.rob).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent check = shadowOf(mine).getNextStartedActivity();
        assertEquals(CheckOutRoomActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(1, check.getIntExtra("CheckOut", 0));
    }
}
