/*
 * Robolectric tests that drive the goods detail screen against the stub server started before each
 * test. Each test logs in through Shop, opens a detail screen by goods name and polls with
 * TestServer.waitFor until the goods fragment has its data. It then clicks through the join-cart
 * dialog, the follow button, the pictures, the comments, the description tab and the delivery-area
 * popup. Results are checked on the views and, where they change server state, through Shop.call
 * queries. Private helpers find the category dialog among the dialogs shown and find a list row by
 * the text it contains.
 */
package com.nortator.smartapartment.shop;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.dialog.CategoryDialog;
import com.nortator.smartapartment.ui.rental.shop.CommentDetailsFragment;
import com.nortator.smartapartment.ui.rental.shop.CommentPicActivity;
import com.nortator.smartapartment.ui.rental.shop.PictureBrowseActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsDetailsActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsFragment;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsImgFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: a goods detail: choosing a specification and a count in the category dialog; following it; its pictures, comments and description. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Before
    public void server() {
        // Runs before every test, so each Shop call and each screen opened in a test reaches a
        // running stub server.
        TestServer.start();
    }

    @Test
    public void chosenSpecificationAndCountGoIntoTheCart() throws Exception {
        // The token is kept because the cart is read back from the server with it at the end of
        // the test.
        String token = Shop.logIn();
        final ShopGoodsDetailsActivity detail = Shop.detail("电水壶");
        // The goods fragment sets its image only once the goods answer is in, so the cart button
        // below is clicked only after the goods data has loaded.
        TestServer.waitFor(() -> {
            for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopGoodsFragment && ((ShopGoodsFragment) f).getImgGoods() != null) {
                    return true;
                }
            }
            return false;
        });

        detail.findViewById(R.id.join_cart).performClick();
        // The dialog is shown asynchronously, so the test polls Robolectric's list of shown
        // dialogs until a CategoryDialog appears.
        TestServer.waitFor(() -> categoryDialog() != null);
        final Dialog dialog = categoryDialog();
        final ExpandableListView groups = (ExpandableListView) dialog.findViewById(R.id.category_list);
        // Both the adapter and a non-empty price are waited for, so the group count and stock text
        // below are read only after the dialog's data has arrived.
        TestServer.waitFor(() -> groups.getExpandableListAdapter() != null
                && ((TextView) dialog.findViewById(R.id.category_price)).getText().length() > 0);
        // Two property groups, matching the two name,value pairs expected later in the cart line's
        // Property.
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals("(剩余库存30件)", ((TextView) dialog.findViewById(R.id.category_stock)).getText().toString());

        // The second colour, then one more than the first count.
        ViewGroup colours = (ViewGroup) ((ViewGroup) groups.getExpandableListAdapter()
                .getChildView(0, 0, true, null, groups)).findViewById(R.id.flow_layout);
        // The first group's child view holds the option chips in a flow layout, and index 1 is its
        // second chip.
        assertEquals("银色", ((TextView) colours.getChildAt(1)).getText().toString());
        colours.getChildAt(1).performClick();
        // The count starts at 1, so one press of the plus button shows 2, which is the Quantity
        // later found on the cart line.
        dialog.findViewById(R.id.category_plus).performClick();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.category_count)).getText().toString());
        dialog.findViewById(R.id.category_sure).performClick();
        TestServer.waitFor(() -> !dialog.isShowing());

        // Reads the first cart line from the server. Its Property joins each name and value with a
        // comma and separates the pairs with a bar: the picked colour, plus the capacity the test
        // never touched.
        JSONObject line = Shop.call("type=GetCartList", token).getJSONArray("Obj").getJSONObject(0);
        assertEquals("颜色,银色|容量,1.7L", line.getString("Property"));
        assertEquals(2, line.getIntValue("Quantity"));
        // Closing the dialog reloads the cart count on the detail screen's badge.
        final TextView badge = (TextView) Shop.field(detail, "mBadgeView");
        // The badge counts cart lines, not pieces: one line of quantity 2 shows "1".
        TestServer.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
    }

    @Test
    public void aProductWithoutOptionsShowsItsOwnPriceAndStockAndIsFollowed() throws Exception {
        Shop.logIn();
        final ShopGoodsDetailsActivity detail = Shop.detail("洗衣液");
        // Same readiness check as in the first test: the goods fragment's image is set only once
        // its data has loaded.
        TestServer.waitFor(() -> {
            for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopGoodsFragment && ((ShopGoodsFragment) f).getImgGoods() != null) {
                    return true;
                }
            }
            return false;
        });
        // The page shows the price, yuan and cents apart, and the goods' number.
        View page = Shop.fragment(detail, ShopGoodsFragment.class).getView();
        // The product number is filled in from the server's answer, so waiting on it makes sure
        // the price views have been filled too.
        TestServer.waitFor(() -> "商品编号：P1003".equals(((TextView) page.findViewById(R.id.productnum)).getText().toString()));
        // The whole-yuan part and the cents part sit in two separate views, so joining them gives
        // "32.50".
        assertEquals("32.50", ((TextView) page.findViewById(R.id.minmoney)).getText().toString()
                + ((TextView) page.findViewById(R.id.smallmin)).getText());
        detail.findViewById(R.id.join_cart).performClick();
        TestServer.waitFor(() -> categoryDialog() != null);
        final Dialog dialog = categoryDialog();
        TestServer.waitFor(() -> ((TextView) dialog.findViewById(R.id.category_stock)).getText().length() > 0);
        assertEquals("\u00a532.50", ((TextView) dialog.findViewById(R.id.category_price)).getText().toString());
        assertEquals("(剩余库存80件)", ((TextView) dialog.findViewById(R.id.category_stock)).getText().toString());

        // Followed, it opens again followed.
        ShadowLooper.idleMainLooper();
        // The looper is idled first so work still posted on the main thread runs before the follow
        // click.
        detail.findViewById(R.id.attention).performClick();
        TestServer.waitFor(() -> "添加关注成功".equals(ShadowToast.getTextOfLatestToast()));
        final ShopGoodsDetailsActivity again = Shop.detail("洗衣液");
        // AttentionFlag is read by name from a newly opened detail screen. Comparing from
        // Integer.valueOf(1) keeps the poll from failing while the field is still null.
        TestServer.waitFor(() -> Integer.valueOf(1).equals(Shop.field(again, "AttentionFlag")));
    }

    @Test
    public void picturesOpenFullScreenAndCommentsShowTheirPictures() throws Exception {
        Shop.logIn();
        final ShopGoodsDetailsActivity detail = Shop.detail("抽纸");
        // A one-element array lets the polling lambda hand the found view back to the test.
        final View[] goods = new View[1];
        // The loop keeps the view of the last goods fragment that has one. It waits until both the
        // picture pager and the comment list have adapters.
        TestServer.waitFor(() -> {
            for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopGoodsFragment && f.getView() != null) {
                    goods[0] = f.getView();
                }
            }
            return goods[0] != null && ((ViewPager) goods[0].findViewById(R.id.browse_view)).getAdapter() != null
                    && ((AdapterView<?>) goods[0].findViewById(R.id.comment_list)).getAdapter() != null;
        });
        ViewPager pictures = (ViewPager) goods[0].findViewById(R.id.browse_view);
        ((View) pictures.getAdapter().instantiateItem(pictures, 0)).findViewById(R.id.imggoods).performClick();
        // Shop.follow takes the activity that the click started, here the full-screen picture
        // viewer.
        PictureBrowseActivity browse = Shop.follow(detail, PictureBrowseActivity.class);
        final TextView page = (TextView) browse.findViewById(R.id.current);
        // The viewer opens on the first of the goods' three pictures.
        TestServer.waitFor(() -> "1/3".equals(page.getText().toString()));

        AdapterView<?> comments = (AdapterView<?>) goods[0].findViewById(R.id.comment_list);
        // The row is built directly from the adapter, so its text and its nested picture grid can
        // be reached without laying out the list.
        View comment = comments.getAdapter().getView(0, null, comments);
        assertTrue(Shop.text(comment).contains("很好用，物流快"));
        AdapterView<?> commentPictures = (AdapterView<?>) comment.findViewById(R.id.img_list);
        // Clicking the comment's first picture opens it full screen, where "1/1" shows that the
        // comment has a single picture.
        commentPictures.performItemClick(null, 0, 0);
        CommentPicActivity full = Shop.follow(detail, CommentPicActivity.class);
        assertEquals("1/1", ((TextView) full.findViewById(R.id.current)).getText().toString());

        // The comments tab lists them; the details tab shows the description.
        detail.findViewById(R.id.evaluation).performClick();
        // The tab starts its refresh 300 ms after it shows.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The pull-to-refresh wrapper's inner ListView carries header views, so the first comment
        // is at position getHeaderViewsCount(), not 0.
        ListView all = ((PullToRefreshListView) Shop.fragment(detail, CommentDetailsFragment.class).getView().findViewById(R.id.comment_list)).getRefreshableView();
        TestServer.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > all.getHeaderViewsCount()
                && Shop.text(all.getAdapter().getView(all.getHeaderViewsCount(), null, all)).contains("很好用，物流快"));
        // Idles the main looper so the comments tab's pending work runs before the details tab is
        // opened.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.details).performClick();
        ShadowLooper.idleMainLooper();
        WebView description = (WebView) Shop.fragment(detail, ShopGoodsImgFragment.class).getView().findViewById(R.id.web_img);
        // The description reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // loaded data is checked for the goods text.
        TestServer.waitFor(() -> shadowOf(description).getLastLoadDataWithBaseURL() != null
                && shadowOf(description).getLastLoadDataWithBaseURL().data.contains("抽纸 三层 24包"));
    }

    @Test
    public void theDeliveryAreaIsChosenProvinceCityDistrict() throws Exception {
        Shop.logIn();
        final ShopGoodsDetailsActivity detail = Shop.detail("抽纸");
        final View[] goods = new View[1];
        // Only the fragment's view is needed here, not its loaded data, because the area list is
        // loaded on its own after the popup opens.
        TestServer.waitFor(() -> {
            for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopGoodsFragment && f.getView() != null) {
                    goods[0] = f.getView();
                }
            }
            return goods[0] != null;
        });
        goods[0].findViewById(R.id.send_layout).performClick();
        // The popup is read from the goods fragment's field by name, so its list can be clicked
        // directly.
        PopupWindow areas = (PopupWindow) Shop.field(Shop.fragment(detail, ShopGoodsFragment.class), "mAreaPopupWindow");
        ListView list = (ListView) areas.getContentView().findViewById(R.id.area_list);
        // Each pick loads the next level into the same list, so every name is waited for before
        // its row is clicked: province, then city, then district.
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            TestServer.waitFor(() -> contains(list, name));
            int at = position(list, name);
            list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        }
        // Picking the district closes the popup, and the delivery text joins the three picked
        // names with no separator.
        TestServer.waitFor(() -> !areas.isShowing());
        assertEquals("广东省深圳市南山区", ((TextView) goods[0].findViewById(R.id.send)).getText().toString());
    }

    /**
     * Returns false while the list has no adapter, which keeps position from being called on a
     * null adapter during polling.
     */
    private static boolean contains(ListView list, String name) {
        return list.getAdapter() != null && position(list, name) >= 0;
    }

    /**
     * A linear scan that builds each row fresh from the adapter. It returns the first index whose
     * text contains the name, or -1 when no row has it.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Shop.text(list.getAdapter().getView(i, null, list)).contains(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first shown dialog that is a CategoryDialog, or null, so callers can poll until
     * it appears.
     */
    private static Dialog categoryDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CategoryDialog) {
                return dialog;
            }
        }
        return null;
    }
}
