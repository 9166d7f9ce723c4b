/*
 * Checks the browsing footprint on a goods detail: goods viewed over the API must be listed in the
 * footprint popup, and picking one must load it into the detail page. The popup is a private
 * field, reached through Shop.field, and the goods name is read from the page's ShopGoodsFragment.
 */
package com.nortator.smartapartment.shop;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsDetailsActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** Job 7: the browsing footprint on a goods detail: the goods seen before, one of them opened again. */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void theGoodsSeenBeforeOpenAgainFromTheFootprint() throws Exception {
        String token = Shop.logIn();
        Shop.call("type=GetProductInfo&generalid=1001", token);
        // Viewing goods 1001 and then 1003 through the API records both in the user's footprint.
        Shop.call("type=GetProductInfo&generalid=1003", token);
        final ShopGoodsDetailsActivity detail = Shop.detail("电水壶");
        // The popup is built before it is shown, so its list can be read while still hidden.
        final PopupWindow footprint = (PopupWindow) Shop.field(detail, "mBrowsePopupWindow");
        final ListView seen = (ListView) footprint.getContentView().findViewById(R.id.footprint_list);
        TestServer.waitFor(() -> seen.getAdapter() != null);
        String all = "";
        for (int i = 0; i < seen.getAdapter().getCount(); i++) {
            all += Shop.text(seen.getAdapter().getView(i, null, seen));
        }
        // Joins the text of every row and requires 洗衣液 2kg to appear before 抽纸 三层 24包; the joined
        // text is the failure message.
        assertTrue(all, all.indexOf("洗衣液 2kg") >= 0 && all.indexOf("洗衣液 2kg") < all.indexOf("抽纸 三层 24包"));

        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.history).performClick();
        assertTrue(footprint.isShowing());
        // The last row holds 抽纸 三层 24包, the goods opened again.
        int paper = seen.getAdapter().getCount() - 1;
        seen.performItemClick(seen.getAdapter().getView(paper, null, seen), paper, paper);
        // Picking a row closes the popup and loads that goods into the detail page.
        TestServer.waitFor(() -> !footprint.isShowing() && goodsName(detail).equals("抽纸 三层 24包"));
    }

    private static String goodsName(ShopGoodsDetailsActivity detail) {
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopGoodsFragment && f.getView() != null) {
                return ((TextView) f.getView().findViewById(R.id.content)).getText().toString();
            }
        }
        // An empty name before the fragment has a view keeps waitFor polling.
        return "";
    }
}
