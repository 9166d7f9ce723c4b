package com.nortator.smartapartment.shop;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.dialog.CategoryDialog;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsDetailsActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Job 3: a goods detail, choosing a specification and a count in the category dialog. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /** Before the application starts: it points its HTTP clients at the stand-in. */
    @BeforeClass
    public static void setting() {
        TestServer.start();
    }

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void chosenSpecificationAndCountGoIntoTheCart() throws Exception {
        String token = Shop.logIn();
        final ShopGoodsDetailsActivity detail = Shop.detail(1004);
        TestServer.waitFor(() -> {
            for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopGoodsFragment && ((ShopGoodsFragment) f).getImgGoods() != null) {
                    return true;
                }
            }
            return false;
        });

        detail.findViewById(R.id.join_cart).performClick();
        TestServer.waitFor(() -> categoryDialog() != null);
        final Dialog dialog = categoryDialog();
        final ExpandableListView groups = (ExpandableListView) dialog.findViewById(R.id.category_list);
        TestServer.waitFor(() -> groups.getExpandableListAdapter() != null
                && ((TextView) dialog.findViewById(R.id.category_price)).getText().length() > 0);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals("(剩余库存30件)", ((TextView) dialog.findViewById(R.id.category_stock)).getText().toString());

        // The second colour, then one more than the first count.
        ViewGroup colours = (ViewGroup) ((ViewGroup) groups.getExpandableListAdapter()
                .getChildView(0, 0, true, null, groups)).findViewById(R.id.flow_layout);
        assertEquals("银色", ((TextView) colours.getChildAt(1)).getText().toString());
        colours.getChildAt(1).performClick();
        dialog.findViewById(R.id.category_plus).performClick();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.category_count)).getText().toString());
        dialog.findViewById(R.id.category_sure).performClick();
        TestServer.waitFor(() -> !dialog.isShowing());

        JSONObject line = Shop.call("type=GetCartList", token).getJSONArray("Obj").getJSONObject(0);
        assertEquals("颜色,银色|容量,1.7L", line.getString("Property"));
        assertEquals(2, line.getIntValue("Quantity"));
        // Closing the dialog reloads the cart count on the detail screen's badge.
        final TextView badge = (TextView) Shop.field(detail, "mBadgeView");
        TestServer.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
    }

    @Test
    public void aProductWithoutOptionsShowsItsOwnPriceAndStock() throws Exception {
        Shop.logIn();
        final ShopGoodsDetailsActivity detail = Shop.detail(1003);
        TestServer.waitFor(() -> {
            for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopGoodsFragment && ((ShopGoodsFragment) f).getImgGoods() != null) {
                    return true;
                }
            }
            return false;
        });
        detail.findViewById(R.id.join_cart).performClick();
        TestServer.waitFor(() -> categoryDialog() != null);
        final Dialog dialog = categoryDialog();
        TestServer.waitFor(() -> ((TextView) dialog.findViewById(R.id.category_stock)).getText().length() > 0);
        assertEquals("32.50", ((TextView) dialog.findViewById(R.id.category_price)).getText().toString());
        assertEquals("(剩余库存80件)", ((TextView) dialog.findViewById(R.id.category_stock)).getText().toString());
    }

    private static Dialog categoryDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CategoryDialog) {
                return dialog;
            }
        }
        return null;
    }
}
