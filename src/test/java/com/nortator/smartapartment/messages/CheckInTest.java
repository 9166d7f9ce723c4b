/*
 * Covers three flows. In the first, a tenant's paid rent order shows a check-in reminder on the
 * messages tab, the check-in form rejects each bad field with its own toast, and the accepted form
 * shows the lock password and room number. In the second, a second owner joins an existing group
 * buy up to the cashier, and the group then refuses new members once the clock has moved a day
 * past its countdown. The remaining tests open the own-group screen and the bank-branch picker on
 * their own, directly through Robolectric.
 */
package com.nortator.smartapartment.messages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.ather.BanliRuZhuActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.GroupBuyActivity;
import com.nortator.smartapartment.new_version.me.activity.open_lock.NewLockActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentOrderDetailActivity;
import com.nortator.smartapartment.adapter.message.MessageAdapter;
import com.nortator.smartapartment.new_version.me.activity.ather.SeletedAddressActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.ShoppingActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.ShoppingOrderActivity;
import com.nortator.smartapartment.new_version.adapter.GroupBuyAdapter;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubserver.HousekeeperHandler;
import stubserver.ShopHandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Applying to check in, group buying and choosing a bank branch. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    /**
     * The application context reads and writes the same SpUtils preferences that the screens use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /**
     * Clicks the form's next button and expects one validation toast. It fits only clicks that
     * should fail, so the final accepted click is made by hand.
     */
    private static void next(BanliRuZhuActivity screen, String message) {
        Ui.withText(screen.getWindow().getDecorView(), "下一步").performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills one EditText by id. The field must be an EditText, or the cast throws.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The housekeeper tab's rented room that is not checked in yet: its unlock button opens check-in. */
    private static BanliRuZhuActivity checkIn() throws Exception {
        // The helper opens the housekeeper tab and taps the unlock button on the first rental row.
        // The caller's order must not be checked in yet, or a different screen opens and follow
        // fails.
        IndexActivity index = Ui.tab(R.id.rb_index_housekeeper);
        Ui.firstRow(index, R.id.rental_list).findViewById(R.id.unlock).performClick();
        return Ui.follow(index, BanliRuZhuActivity.class);
    }

    @Test
    public void checkingInSendsTheGuestAndShowsTheServersAnswerEachFieldChecked() throws Exception {
        // The token from owner is used to release a house named by text, and that house's id keys
        // the rent order.
        String token = Ui.owner();
        String house = Ui.release(token, "海棠苑").getString("id");
        JSONObject tenant = JSON.parseObject(SpUtils.getString(context, "userInfo"));
        // The back office's paid rent order, not checked in yet.
        JSONObject order = TestServer.start().handler(HousekeeperHandler.class).rent(tenant, house, 30);
        order.put("ishandle", 0);
        // the messages tab reminds the tenant; the reminder opens the order
        IndexActivity messages = Ui.tab(R.id.rb_index_message);
        // The MessageAdapter sits inside a HeaderViewListAdapter, so it is unwrapped before the
        // typed notice is read.
        ListView notices = Ui.list(messages.getWindow().getDecorView(), R.id.notice_list);
        // The wait polls the wrapper's count, which also includes header and footer views.
        TestServer.waitFor(() -> notices.getAdapter() != null && notices.getAdapter().getCount() > 2);
        MessageAdapter reminders = (MessageAdapter) ((HeaderViewListAdapter) notices.getAdapter()).getWrappedAdapter();
        assertEquals("入住提醒", reminders.getSystemNoticeInfo(0).title);
        // Builds the view for row 0 and clicks its inner surface, which is where the reminder's
        // tap is handled, rather than making a list item click.
        reminders.getView(0, null, notices).findViewById(R.id.ll_activity_item_surface).performClick();
        // The start can lag behind the click, so peek waits without taking the intent and get then
        // takes it.
        TestServer.waitFor(() -> shadowOf(messages).peekNextStartedActivity() != null);
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(RentOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the order through the rentalId extra, which must equal the back
        // office's orderid.
        assertEquals(order.getString("orderid"), detail.getStringExtra("rentalId"));
        BanliRuZhuActivity screen = checkIn();
        next(screen, "请输入姓名");
        type(screen, R.id.ed_card_name, "张三");
        // Fields are filled in screen order because each click reports only the first field still
        // failing.
        next(screen, "请输入身份证号码");
        type(screen, R.id.ed_card_num, "11010519900307123");
        // 17 digits gives the format toast.
        next(screen, "请输入正确的身份证号码");
        type(screen, R.id.ed_card_num, "11010519900307123A");
        // 18 characters ending in a letter passes the format check but gets the number-error
        // toast.
        next(screen, "身份证号码错误");
        type(screen, R.id.ed_card_num, "110105199003071239");
        // 18 digits is accepted and the form moves on to the password.
        next(screen, "请设置开锁密码");
        type(screen, R.id.ed_seting_pwd, "111852");
        // 111852 starts with three equal digits.
        next(screen, "密码不能为3位以上重复数字");
        type(screen, R.id.ed_seting_pwd, "123852");
        // 123852 starts with the run 1-2-3.
        next(screen, "密码不能为3位以上的连续数字");
        // 135792 has neither a repeat nor a run, so the next click succeeds.
        type(screen, R.id.ed_seting_pwd, "135792");
        Ui.withText(screen.getWindow().getDecorView(), "下一步").performClick();
        // The wait also requires the password view, so an earlier dialog without that view does
        // not count.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_lock_pwd) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("开锁密码：135792", ((TextView) done.findViewById(R.id.txt_lock_pwd)).getText().toString());
        assertEquals("房号：301", ((TextView) done.findViewById(R.id.txt_room_num)).getText().toString());

        // checked in, the room's unlock button opens its lock
        IndexActivity index = Ui.tab(R.id.rb_index_housekeeper);
        // After check-in, the same unlock button opens NewLockActivity instead of the check-in
        // form, showing that the room's state changed.
        Ui.firstRow(index, R.id.rental_list).findViewById(R.id.unlock).performClick();
        assertEquals(NewLockActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLandlordJoinsAnothersGroupBuyFromTheLockOnSaleWhilePlacesAndTimeAreLeft() throws Exception {
        // Another landlord's group, begun and waiting at the cashier.
        String group = TestServer.post("lock/buylock", JSON.parseObject("{\"locktype\":\"D3\",\"ordertype\":1,"
                + "\"isgroup\":1,\"groupstatus\":1}"), Ui.owner()).getJSONObject("data").getString("oderid");
        // This later owner call gives the joining user's token, which differs from the token that
        // started the group.
        String token = Ui.owner();
        // The saved address is what the order screen fills in later, and the test waits for its
        // name.
        TestServer.post("useraddress", JSON.parseObject("{\"name\":\"李四\",\"phone\":\"13800138000\","
                + "\"region\":\"广东省东莞市南城区\",\"address\":\"莞太路1号\",\"city\":\"东莞市\"}"), token);
        ShoppingActivity lock = TestServer.lockOnSale(token);
        ListView groups = (ListView) lock.findViewById(R.id.lv_group_view);
        TestServer.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
        // The group list's data is read from GroupBuyAdapter to find the row whose orderid equals
        // the id returned under oderid.
        JSONArray open = ((GroupBuyAdapter) groups.getAdapter()).getData();
        int row = 0;
        // The loop has no bound, so a group missing from the list runs the index past the array
        // and the JSONArray call throws.
        while (!group.equals(open.getJSONObject(row).getString("orderid"))) {
            row++;
        }
        // Position and id are both the found row.
        groups.performItemClick(null, row, row);
        GroupBuyActivity join = Ui.follow(lock, GroupBuyActivity.class);
        TextView name = (TextView) join.findViewById(R.id.txt_name);
        TestServer.waitFor(() -> "NB智能锁".equals(name.getText().toString()));
        assertEquals("拼团价：￥499", ((TextView) join.findViewById(R.id.txt_group_price)).getText().toString());
        assertEquals(3, ((android.view.ViewGroup) join.findViewById(R.id.av_flowlayout)).getChildCount());

        ShoppingOrderActivity order = Ui.open(join, "我要参团", ShoppingOrderActivity.class);
        TestServer.waitFor(() -> "李四".equals(((TextView) order.findViewById(R.id.txt_name)).getText().toString()));
        // The pay button is found by its displayed text.
        Ui.withText(order.getWindow().getDecorView(), "give_money_click").performClick();
        TestServer.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        CashierActivity cashier = Ui.follow(order, CashierActivity.class);
        TestServer.waitFor(() -> "￥499".equals(((TextView) cashier.findViewById(R.id.pay_money)).getText().toString()));
        // The cashier left the joined order's id in buyLockOrderID. The shop handler maps it back
        // to the group's orderid, which shows the purchase was tied to that group.
        String joined = SpUtils.getString(context, "buyLockOrderID");
        assertEquals(group, TestServer.start().handler(ShopHandler.class).lockOrder(joined).getString("orderid"));

        // Once the countdown has run out, the group no longer takes members.
        ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1));
        // Advancing the clock by a day and then idling runs the countdown's pending callbacks, so
        // the join screen sees the time as expired.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Ui.withText(join.getWindow().getDecorView(), "我要参团").performClick();
        assertEquals("该团购订单时间已过，已经失效", ShadowToast.getTextOfLatestToast());
        // A null next intent means the expired click started no screen.
        assertEquals(null, shadowOf(join).getNextStartedActivity());
    }

    /** One's own group opens only after a paid purchase (CashierActivity), which the payment stand-in never gives. */
    @Test
    public void ownGroupBuyShowsHowManyMembersItLacks() throws Exception {
        // The shop stores the order and its lock before it opens the group.
        SpUtils.putString(context, "buyLockOrderID", "L100");
        // The screen reads orderData, and the expected missing count of 2 is tuxedonumber 3 minus
        // one.
        SpUtils.putString(context, "orderData", "{\"lock_name\":\"NB智能锁\",\"type\":\"D3\",\"price\":\"599\",\"tuxedonumber\":\"3\"}");
        GroupBuyActivity own = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
        TextView missing = (TextView) own.findViewById(R.id.txt_mes);
        // The message is set after setup, so the test waits for its prefix before comparing the
        // whole text.
        TestServer.waitFor(() -> missing.getText().toString().startsWith("还差"));
        assertEquals("还差2人，快喊小伙伴一起拼团吧", missing.getText().toString());
    }

    @Test
    public void choosingABranchHandsItsNameAndCodeBack() throws Exception {
        // Bank and city select the branches. The key extra is empty, so no extra filter text is
        // sent.
        Intent intent = new Intent(context, SeletedAddressActivity.class).putExtra("bank", "中国工商银行")
                .putExtra("city", "北京").putExtra("key", "");
        SeletedAddressActivity screen = Robolectric.buildActivity(SeletedAddressActivity.class, intent).setup().get();
        ListView list = Ui.list(screen.getWindow().getDecorView(), R.id.lv_address_list);
        // The wrapped adapter holds exactly the two branches, while the ListView itself may also
        // count header views.
        TestServer.waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        // Position 2 is the ListView's own index, which counts header views along with the
        // branches.
        list.performItemClick(null, 2, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent returns the chosen branch's full name under address and its code under
        // code.
        assertEquals("中国工商银行北京海淀支行", shadowOf(screen).getResultIntent().getStringExtra("address"));
        assertEquals("102100000002", shadowOf(screen).getResultIntent().getStringExtra("code"));
    }
}
