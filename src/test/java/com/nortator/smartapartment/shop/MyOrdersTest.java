/*
 * Robolectric tests of the "my orders" screens, each run against the stub server started before
 * it. A test logs in, opens MyOrderActivity through Shop.myOrders and moves orders forward through
 * server calls: placed reads the first order listed as type 0, and received ships that order
 * through the stub server's ShopHandler and confirms its receipt. The test then clicks the tabs,
 * rows and follow-up screens, checking view text and toasts, and server state through Shop.call
 * queries. The list helper idles past each tab's delayed refresh and polls until the visible tab's
 * list has rows. The row helper builds a row view straight from an adapter so its buttons can be
 * clicked.
 */
package com.nortator.smartapartment.shop;

import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.custom.photo.PhotoImageSaver;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.messages.PhotoPickTest;
import com.nortator.smartapartment.popupwindow.PhotoWindow;
import com.nortator.smartapartment.ui.me.ImageGridActivity;
import com.nortator.smartapartment.ui.me.TestPicActivity;
import com.nortator.smartapartment.ui.me.AllCommentActivity;
import com.nortator.smartapartment.ui.me.Check_LogisticsActivity;
import com.nortator.smartapartment.ui.me.order.AllOrderFragment;
import com.nortator.smartapartment.ui.me.order.ListOfEvaluatedActivity;
import com.nortator.smartapartment.ui.me.order.MyOrderActivity;
import com.nortator.smartapartment.ui.me.order.PayFinishedActivity;
import com.nortator.smartapartment.ui.me.order.ProgressQueryActivity;
import com.nortator.smartapartment.ui.me.order.ProgressQueryListActivity;
import com.nortator.smartapartment.ui.me.order.Repair_ReturnFragment;
import com.nortator.smartapartment.ui.me.order.Return_RepairActivity;
import com.nortator.smartapartment.ui.me.order.SomeGoods_Return_Activity;
import com.nortator.smartapartment.ui.me.order.WaitPayActivity;
import com.nortator.smartapartment.ui.me.order.WaitPayFragment;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import stubserver.ShopHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: my shop orders: waiting for payment (or cancelled from its page), then (shipped) waiting for receipt with its logistics, receipt confirmed; evaluating a received order with pictures picked from the album, asking for its return, following its progress and taking it back; a finished order's goods to comment and to return. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Before
    public void server() {
        // Starts the stub server before every test, so the screens and the Shop calls all reach
        // it.
        TestServer.start();
    }

    @Test
    public void anUnpaidOrderWaitsThenIsShippedAndReceived() throws Exception {
        String token = Shop.logIn();
        MyOrderActivity orders = Shop.myOrders(token);
        // Reads the id of the first order the server lists for ordertype 0. That is the order the
        // tabs below are expected to show.
        String orderId = placed(token).getString("OrderId");

        orders.findViewById(R.id.wait_pay).performClick();
        // The list helper returns the unwrapped adapter only once it has rows, so row 0 exists
        // here.
        ListAdapter waiting = list(orders, R.id.waitpay_list);
        assertTrue(Shop.text(row(waiting, 0)).contains("洗衣液 2kg"));

        // The stub server's handler marks the order as shipped for the test phone. Idling the
        // looper lets the screen finish its pending work before the receipt tab is opened.
        TestServer.start().handler(ShopHandler.class).ship(Shop.phone, Integer.parseInt(orderId));
        ShadowLooper.idleMainLooper();
        orders.findViewById(R.id.wait_received).performClick();
        ListAdapter shipped = list(orders, R.id.waitrecive_list);
        assertEquals(1, shipped.getCount());
        // Its logistics: the courier's page for the order's express number.
        row(shipped, 0).findViewById(R.id.check_logistics).performClick();
        Check_LogisticsActivity logistics = Shop.follow(orders, Check_LogisticsActivity.class);
        final WebView page = (WebView) logistics.findViewById(R.id.webView);
        TestServer.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The logistics URL must end with the courier type and "SF" followed by the order's
        // number, as read again from the server.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("type=shunfeng&postid=SF" + placed(token).getString("OrderNum")));
        // The receipt button opens the finished-order page, whose confirm button signs for the
        // order, closes the page and shows the sign-success toast.
        row(shipped, 0).findViewById(R.id.sure_received).performClick();
        PayFinishedActivity order = Shop.follow(orders, PayFinishedActivity.class);
        order.findViewById(R.id.btn_sure).performClick();
        TestServer.waitFor(() -> order.isFinishing());
        assertEquals(order.getString(R.string.sign_success), ShadowToast.getTextOfLatestToast());
        // After receipt the order is listed under ordertype 141. The evaluation test shows that
        // this list becomes empty once the goods have been evaluated.
        JSONObject received = Shop.call("type=getorder&ordertype=141", token).getJSONArray("Obj").getJSONObject(0);
        assertEquals(orderId, received.getString("OrderId"));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsPage() throws Exception {
        String token = Shop.logIn();
        MyOrderActivity orders = Shop.myOrders(token);
        ListView waiting = waitingOrders(orders);
        // The waiting list carries header views, so its first order is at position
        // getHeaderViewsCount().
        shadowOf(waiting).performItemClick(waiting.getHeaderViewsCount());
        WaitPayActivity page = Shop.follow(orders, WaitPayActivity.class);
        // Its goods open their detail.
        final ListView goods = (ListView) page.findViewById(R.id.finish_order);
        TestServer.waitFor(() -> goods.getAdapter() != null);
        shadowOf(goods).performItemClick(0);
        TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        ShopGoodsDetailsActivity detail = Shop.follow(page, ShopGoodsDetailsActivity.class);
        // The goods row hands the goods' GeneralId to the detail screen as an int extra, here
        // 1003.
        assertEquals(1003, detail.getIntent().getIntExtra("GeneralId", 0));
        ShadowLooper.idleMainLooper();
        // The cancel button opens a confirm dialog, and its positive button sends the
        // cancellation. The page then finishes and shows the success toast.
        page.findViewById(R.id.btn_display).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(page::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Once cancelled, the server lists no order of type 0 for this user.
        assertEquals(0, Shop.call("type=getorder&ordertype=0", token).getJSONArray("Obj").size());
    }

    /** Two unpaid orders' pages opened one after the other: the first page cancels its own order. */
    @Test
    public void anEarlierOrderPageCancelsItsOwnOrder() throws Exception {
        String token = Shop.logIn();
        // The test needs the waiting list to hold at least two orders, because positions header
        // and header plus one are both clicked below.
        Shop.myOrders(token);
        MyOrderActivity orders = Shop.myOrders(token);
        ListView waiting = waitingOrders(orders);
        shadowOf(waiting).performItemClick(waiting.getHeaderViewsCount());
        WaitPayActivity first = Shop.follow(orders, WaitPayActivity.class);
        shadowOf(waiting).performItemClick(waiting.getHeaderViewsCount() + 1);
        // Only the second page's order id is kept. The check below proves that the first page
        // cancelled its own order and not the order of the page opened last.
        int second = Shop.follow(orders, WaitPayActivity.class).getIntent().getIntExtra("orderid", 0);
        first.findViewById(R.id.btn_display).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(first::isFinishing);
        assertEquals(second, Shop.call("type=getorder&ordertype=0", token).getJSONArray("Obj").getJSONObject(0).getIntValue("OrderId"));
        assertEquals(1, Shop.call("type=getorder&ordertype=0", token).getJSONArray("Obj").size());
    }

    @Test
    public void aReceivedOrderIsEvaluatedWithPicturesFromTheAlbum() throws Exception {
        // Registers the test album as the MediaStore provider, so the album screens read their
        // pictures from it.
        Robolectric.setupContentProvider(PhotoPickTest.Album.class, MediaStore.AUTHORITY);
        String token = Shop.logIn();
        MyOrderActivity orders = Shop.myOrders(token);
        String orderId = received(token);

        orders.findViewById(R.id.wait_evaluated).performClick();
        ListAdapter toEvaluate = list(orders, R.id.lv_wait_evaluated);
        // Each order row nests its own goods list, under the same id as the tab's list.
        ListView goods = (ListView) row(toEvaluate, 0).findViewById(R.id.lv_wait_evaluated);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.wait_comment).performClick();
        ShadowLooper.idleMainLooper();
        ActivityController<ListOfEvaluatedActivity> screen = Robolectric.buildActivity(ListOfEvaluatedActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup();
        ListOfEvaluatedActivity evaluate = screen.get();

        // Two pictures from the album: the add button's menu, the album, its pictures; back on the screen they show.
        evaluate.findViewById(R.id.btn_add).performClick();
        ((PhotoWindow) Shop.field(evaluate, "mPhotoWindow")).getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        // The evaluation screen is paused and stopped, as it would be while covered by the album
        // screens.
        screen.pause().stop();
        TestPicActivity albums = Shop.follow(evaluate, TestPicActivity.class);
        ((GridView) albums.findViewById(R.id.gridview_photo)).performItemClick(null, 0, 0);
        ImageGridActivity pictures = Shop.follow(albums, ImageGridActivity.class);
        GridView album = (GridView) pictures.findViewById(R.id.gridview_photo2);
        album.getAdapter().getView(0, null, album).findViewById(R.id.image).performClick();
        // Pictures at positions 0 and 2 are picked before the confirm button is pressed.
        album.getAdapter().getView(2, null, album).findViewById(R.id.image).performClick();
        pictures.findViewById(R.id.bt).performClick();
        // Restarting and resuming the screen lets it take up the picked pictures. The poll idles
        // the looper each time until the grid shows both of them.
        screen.restart().resume();
        final GridView shown = (GridView) evaluate.findViewById(R.id.com_pic);
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return shown.getAdapter().getCount() == 2;
        });

        ((RatingBar) evaluate.findViewById(R.id.star_grade)).setRating(4);
        // With only a rating set, submitting is refused with a toast asking for comment text.
        evaluate.findViewById(R.id.submit).performClick();
        assertEquals("请填写评论内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluate.findViewById(R.id.edit_comment)).setText("洗得干净");
        ShadowLooper.idleMainLooper();
        evaluate.findViewById(R.id.submit).performClick();
        // A SingleDialog appears once the server has accepted the comment.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleDialog);
        JSONObject comment = Shop.call("type=GetProductCommentList&productid=1003&generalid=1003&comtyep=4", token)
                .getJSONObject("Obj").getJSONArray("CommentList").getJSONObject(0);
        assertEquals("洗得干净", comment.getString("Content"));
        // The comment keeps the pictures sent: the saved copies of the two picked.
        Set<String> sent = new HashSet<>();
        Set<String> kept = new HashSet<>();
        // i takes the values 1 and then 3, reading the two saved files expected to be the copies
        // of the two picked pictures. Each file is Base64-encoded so the sets can be compared.
        for (int i = 1; i <= 3; i += 2) {
            sent.add(Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(PhotoImageSaver.getPath(String.valueOf(i))))));
        }
        for (Object picture : comment.getJSONArray("PicPathList")) {
            // Only the path of each stored picture URL is kept, and it is fetched from the local
            // stub server's port. Comparing sets makes the check independent of picture order.
            URL url = new URL("http://127.0.0.1:" + TestServer.start().port() + new URL(((JSONObject) picture).getString("PicPath")).getPath());
            kept.add(Base64.getEncoder().encodeToString(url.openStream().readAllBytes()));
        }
        assertEquals(sent, kept);
        // The screen is destroyed, and the order no longer appears under ordertype 141 once it has
        // been evaluated.
        screen.pause().stop().destroy();
        assertEquals(0, Shop.call("type=getorder&ordertype=141", token).getJSONArray("Obj").size());
    }

    /** A received order's goods evaluated with the anonymous box ticked: the comment shows no user. */
    @Test
    public void aGoodsIsEvaluatedAnonymously() throws Exception {
        String token = Shop.logIn();
        MyOrderActivity orders = Shop.myOrders(token);
        received(token);
        orders.findViewById(R.id.wait_evaluated).performClick();
        ListView goods = (ListView) row(list(orders, R.id.lv_wait_evaluated), 0).findViewById(R.id.lv_wait_evaluated);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.wait_comment).performClick();
        ListOfEvaluatedActivity evaluate = Shop.follow(orders, ListOfEvaluatedActivity.class);
        ((EditText) evaluate.findViewById(R.id.edit_comment)).setText("好用");
        ((RatingBar) evaluate.findViewById(R.id.star_grade)).setRating(5);
        ((CheckBox) evaluate.findViewById(R.id.CheckValue)).setChecked(true);
        // Idles the looper so the text, rating and checkbox changes are processed before
        // submitting.
        ShadowLooper.idleMainLooper();
        evaluate.findViewById(R.id.submit).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleDialog);
        // With the anonymous box ticked, the comment's UserName is the anonymous label rather than
        // the user's name.
        assertEquals("匿名用户", Shop.call("type=GetProductCommentList&productid=1003&generalid=1003&comtyep=0", token)
                .getJSONObject("Obj").getJSONArray("CommentList").getJSONObject(0).getString("UserName"));
    }

    @Test
    public void aReceivedGoodsIsAskedForReturn() throws Exception {
        String token = Shop.logIn();
        MyOrderActivity orders = Shop.myOrders(token);
        String orderId = received(token);

        orders.findViewById(R.id.repair_return).performClick();
        // In the after-sale tab, the order list has the id scrollView.
        ListAdapter received = list(orders, R.id.scrollView);
        ListView goods = (ListView) row(received, 0).findViewById(R.id.lv_waitRec);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.btn_apply).performClick();
        Return_RepairActivity form = Shop.follow(orders, Return_RepairActivity.class);

        // Submitting with no description is refused with a toast.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        ((RadioButton) form.findViewById(R.id.btn_exitgoods)).setChecked(true);
        ((EditText) form.findViewById(R.id.describe)).setText("包装破损");
        ((EditText) form.findViewById(R.id.contact_phone)).setText("13800138000");
        // The return-goods choice, a description and a contact phone are all set before the second
        // submit.
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleDialog);
        JSONObject service = Shop.call("type=customerservicelists&orderId=" + orderId, token).getJSONArray("Obj").getJSONObject(0);
        // Choosing the return-goods radio button stores the request as a return, together with the
        // description typed.
        assertEquals("退货", service.getString("ServiceType"));
        assertEquals("包装破损", service.getString("Describe"));

        // Its progress: the tab pulled to refresh, the goods' button now queries it.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        ((PullToRefreshListView) Shop.fragment(orders, Repair_ReturnFragment.class).getView().findViewById(R.id.scrollView)).setRefreshing();
        // The tab's adapter is kept. Each poll rebuilds the first goods row from it until its
        // button no longer shows the apply label, which means the goods now has a request.
        final ListAdapter tab = received;
        final View[] button = new View[1];
        TestServer.waitFor(() -> {
            ListView lines = tab.getCount() == 0 ? null : (ListView) row(tab, 0).findViewById(R.id.lv_waitRec);
            button[0] = lines == null ? null : lines.getAdapter().getView(0, null, lines).findViewById(R.id.btn_apply);
            return button[0] != null && !"申请售后".equals(((TextView) button[0]).getText().toString());
        });
        button[0].performClick();
        ProgressQueryListActivity progress = Shop.follow(orders, ProgressQueryListActivity.class);
        final ListView requests = (ListView) progress.findViewById(R.id.listView);
        // Exactly one request is listed, still waiting for review.
        TestServer.waitFor(() -> requests.getAdapter() != null && requests.getAdapter().getCount() == 1);
        assertTrue(Shop.text(requests.getAdapter().getView(0, null, requests)).contains("待审核"));
        requests.getAdapter().getView(0, null, requests).findViewById(R.id.btn_progress_query).performClick();
        ProgressQueryActivity detail = Shop.follow(progress, ProgressQueryActivity.class);
        TestServer.waitFor(() -> "包装破损".equals(((TextView) detail.findViewById(R.id.question)).getText().toString()));

        // Taken back: the request stays listed, cancelled.
        ShadowLooper.idleMainLooper();
        // The request row's button cancels the request after confirmation, and the list screen
        // then finishes.
        requests.getAdapter().getView(0, null, requests).findViewById(R.id.btn_display).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(progress::isFinishing);
        ShadowLooper.idleMainLooper();
        // The button built in the poll above is clicked again, opening a new list in which the
        // same request is still there, now marked as cancelled.
        button[0].performClick();
        ProgressQueryListActivity again = Shop.follow(orders, ProgressQueryListActivity.class);
        final ListView cancelled = (ListView) again.findViewById(R.id.listView);
        TestServer.waitFor(() -> cancelled.getAdapter() != null && cancelled.getAdapter().getCount() == 1);
        assertTrue(Shop.text(cancelled.getAdapter().getView(0, null, cancelled)).contains("已取消"));
    }

    @Test
    public void aFinishedOrderOffersItsGoodsForCommentAndForReturn() throws Exception {
        String token = Shop.logIn();
        MyOrderActivity orders = Shop.myOrders(token);
        String orderId = received(token);

        // The all tab, pulled to refresh: the finished order's comment button lists its goods to comment.
        PullToRefreshListView all = (PullToRefreshListView) Shop.fragment(orders, AllOrderFragment.class).getView().findViewById(R.id.allorder_list);
        // Pulling the all tab refreshes it from the server.
        all.setRefreshing();
        final View[] finished = new View[1];
        TestServer.waitFor(() -> {
            ListAdapter rows = all.getRefreshableView().getAdapter();
            // The wrapped adapter's first row is read only once the outer adapter, headers
            // included, counts at least three entries. The poll then waits for that row's comment
            // button to be visible.
            finished[0] = rows == null || rows.getCount() < 3 ? null : row(((HeaderViewListAdapter) rows).getWrappedAdapter(), 0);
            return finished[0] != null && finished[0].findViewById(R.id.btn_comment).getVisibility() == View.VISIBLE;
        });
        // Pulled up, the next page has no more orders: the list keeps its one.
        all.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        all.setRefreshing();
        TestServer.waitFor(() -> !all.isRefreshing());
        assertEquals(1, ((HeaderViewListAdapter) all.getRefreshableView().getAdapter()).getWrappedAdapter().getCount());
        finished[0].findViewById(R.id.btn_comment).performClick();
        ShadowLooper.idleMainLooper();
        ActivityController<AllCommentActivity> commentScreen = Robolectric.buildActivity(AllCommentActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup();
        AllCommentActivity comment = commentScreen.get();
        final ListView toComment = (ListView) comment.findViewById(R.id.comment_list);
        TestServer.waitFor(() -> toComment.getAdapter() != null && toComment.getAdapter().getCount() == 1);
        // Evaluated, its goods leave the list: with none left the screen says so and closes.
        evaluate(comment, toComment, 0);
        commentScreen.pause().resume();
        TestServer.waitFor(comment::isFinishing);
        assertEquals("暂无需要评价的商品", ShadowToast.getTextOfLatestToast());

        // The order's page: returning some of its goods lists them.
        ShadowLooper.idleMainLooper();
        // Position 1 is the first order, just after the pull-to-refresh header.
        shadowOf(all.getRefreshableView()).performItemClick(1);
        PayFinishedActivity page = Shop.follow(orders, PayFinishedActivity.class);
        // the return button hands on the order number that the page's answer brings
        final String number = placed(token).getString("OrderNum");
        // Waits until the page shows the order number that the server gives for the order, then
        // uses it to check the return list.
        TestServer.waitFor(() -> number.equals(((TextView) page.findViewById(R.id.order_number)).getText().toString()));
        page.findViewById(R.id.btn_return).performClick();
        SomeGoods_Return_Activity some = Shop.follow(page, SomeGoods_Return_Activity.class);
        final ListView goods = (ListView) some.findViewById(R.id.lv_view);
        TestServer.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1);
        // The return screen lists the order's one goods, and its row carries the order number.
        assertTrue(Shop.text(goods.getAdapter().getView(0, null, goods)).contains(number));
    }

    /** A finished order of several goods, its last goods commented: its row still offers the others for comment. */
    @Test
    public void aFinishedOrderKeepsOfferingItsGoodsLeftToComment() throws Exception {
        String token = Shop.logIn();
        // Adding goods 1001 to the cart before the orders screen opens gives the later order two
        // goods, as the count of 2 below confirms.
        Shop.call("type=AddToCart&generalid=1001&quantity=1&property=", token);
        MyOrderActivity orders = Shop.myOrders(token);
        received(token);
        PullToRefreshListView all = (PullToRefreshListView) Shop.fragment(orders, AllOrderFragment.class).getView().findViewById(R.id.allorder_list);
        all.setRefreshing();
        TestServer.waitFor(() -> !all.isRefreshing() && row(((HeaderViewListAdapter) all.getRefreshableView().getAdapter()).getWrappedAdapter(), 0)
                .findViewById(R.id.btn_comment).getVisibility() == View.VISIBLE);
        row(((HeaderViewListAdapter) all.getRefreshableView().getAdapter()).getWrappedAdapter(), 0).findViewById(R.id.btn_comment).performClick();
        AllCommentActivity comment = Shop.follow(orders, AllCommentActivity.class);
        final ListView toComment = (ListView) comment.findViewById(R.id.comment_list);
        TestServer.waitFor(() -> toComment.getAdapter() != null && toComment.getAdapter().getCount() == 2);
        // The second, last goods is evaluated. After a refresh the order's comment button is still
        // visible, for the goods left.
        evaluate(comment, toComment, 1);

        all.setRefreshing();
        TestServer.waitFor(() -> !all.isRefreshing());
        assertEquals(View.VISIBLE, row(((HeaderViewListAdapter) all.getRefreshableView().getAdapter()).getWrappedAdapter(), 0)
                .findViewById(R.id.btn_comment).getVisibility());
    }

    /** An order of several goods: its row shows each goods by its picture alone, their name, price and count hidden. */
    @Test
    public void anOrderOfSeveralGoodsShowsTheirPicturesOnly() throws Exception {
        String token = Shop.logIn();
        // The same extra cart line makes the unpaid order hold two goods, which its picture grid
        // shows.
        Shop.call("type=AddToCart&generalid=1001&quantity=1&property=", token);
        MyOrderActivity orders = Shop.myOrders(token);
        orders.findViewById(R.id.wait_pay).performClick();
        AdapterView<?> goods = (AdapterView<?>) row(list(orders, R.id.waitpay_list), 0).findViewById(R.id.goods_img);
        assertEquals(2, goods.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            View item = goods.getAdapter().getView(i, null, goods);
            for (int id : new int[] {R.id.tvcontent, R.id.money, R.id.shop_counts}) {
                boolean hidden = false;
                // Walks up from each view to the row root. The view counts as hidden if it or any
                // ancestor below the root is not visible.
                for (View v = item.findViewById(id); v != item; v = (View) v.getParent()) {
                    hidden |= v.getVisibility() != View.VISIBLE;
                }
                assertTrue(hidden);
            }
        }
    }

    /** The goods at that place of the comment screen's list, evaluated with five stars, and the answer's dialog closed. */
    private static void evaluate(AllCommentActivity comment, ListView toComment, int position) throws Exception {
        // The goods' comment button opens the evaluation screen. Text and five stars are filled
        // in, the looper is idled, and the test submits and waits for the success dialog before
        // closing it.
        toComment.getAdapter().getView(position, null, toComment).findViewById(R.id.wait_comment).performClick();
        ListOfEvaluatedActivity evaluate = Shop.follow(comment, ListOfEvaluatedActivity.class);
        ((EditText) evaluate.findViewById(R.id.edit_comment)).setText("好用");
        ((RatingBar) evaluate.findViewById(R.id.star_grade)).setRating(5);
        ShadowLooper.idleMainLooper();
        evaluate.findViewById(R.id.submit).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    /** The user's last placed order, shipped by the shop's back office and received; its id. */
    private static String received(String token) throws Exception {
        // The order read as placed is shipped through the stub server and then marked received
        // with the user's token. Its id string is returned.
        String orderId = placed(token).getString("OrderId");
        TestServer.start().handler(ShopHandler.class).ship(Shop.phone, Integer.parseInt(orderId));
        Shop.call("type=receivedorder&id=" + orderId, token);
        return orderId;
    }

    /**
     * Returns the first order the server lists for ordertype 0. The callers rely on it being the
     * order they work on.
     */
    private static JSONObject placed(String token) throws Exception {
        return Shop.call("type=getorder&ordertype=0", token).getJSONArray("Obj").getJSONObject(0);
    }

    /** The visible order tab's list (its rows, without the pull-to-refresh ends), once the server's orders are in it. */
    /** The unpaid tab opened and loaded: its list. */
    private static ListView waitingOrders(MyOrderActivity orders) throws Exception {
        // The list helper is called only to wait until the tab has loaded. The inner ListView is
        // returned with its header views, so callers offset positions by getHeaderViewsCount().
        orders.findViewById(R.id.wait_pay).performClick();
        list(orders, R.id.waitpay_list);
        return ((PullToRefreshListView) Shop.fragment(orders, WaitPayFragment.class).getView().findViewById(R.id.waitpay_list)).getRefreshableView();
    }

    private static ListAdapter list(MyOrderActivity orders, int id) throws Exception {
        // Each tab starts its own refresh 300 ms after it shows.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        final ListAdapter[] list = new ListAdapter[1];
        TestServer.waitFor(() -> {
            for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // Only a visible fragment is searched, so a hidden tab with the same list id is
                // not picked up.
                View view = f.isVisible() && f.getView() != null ? f.getView().findViewById(id) : null;
                ListAdapter rows = view instanceof PullToRefreshListView
                        ? ((PullToRefreshListView) view).getRefreshableView().getAdapter() : view != null ? ((ListView) view).getAdapter() : null;
                // A header-wrapped adapter is unwrapped, so positions count order rows only. The
                // poll returns only when that adapter has at least one row, and keeps waiting
                // while it is empty.
                list[0] = rows instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) rows).getWrappedAdapter() : rows;
                if (list[0] != null && list[0].getCount() > 0) {
                    return true;
                }
            }
            return false;
        });
        return list[0];
    }

    private static View row(ListAdapter rows, int position) {
        // A fresh ListView from the application context serves as parent. Each call builds a new
        // row view, so a click on it runs that row's listeners for the given position.
        return rows.getView(position, null, new ListView(RuntimeEnvironment.getApplication()));
    }
}
