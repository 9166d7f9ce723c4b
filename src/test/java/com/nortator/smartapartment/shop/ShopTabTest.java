/*
 * Walks the shop tab with a new shopper against the test server. The category list and the
 * recommended groups load, and the second category's grid leads to a goods list. A row there opens
 * the goods' detail, and its cart button adds one to the cart, which is read back through the old
 * type API with the user's token. The category opened then shows among the user's used ones. A
 * second test builds a category row's adapter alone and checks that a grid cell opens the goods
 * list with its name.
 */
package com.nortator.smartapartment.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.adapter.housekeeper.shop.ShopGoodsAdapter;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsDetailsActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the shop tab's categories, its recommended groups (the user's used categories among them), a category's goods list and a goods. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void categoriesLeadToTheGoodsOfOneAndItsDetail() throws Exception {
        String token = Shop.logIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View tab = Shop.shopTab(index);
        final ListView categories = (ListView) tab.findViewById(R.id.classify_list);
        final ExpandableListView groups = (ExpandableListView) tab.findViewById(R.id.goods_exp);
        // Both adapters must be set before the counts below are read, or the tab could still be
        // empty.
        TestServer.waitFor(() -> categories.getAdapter() != null && groups.getExpandableListAdapter() != null);
        assertEquals(3, categories.getAdapter().getCount());
        // The recommended groups; the "常用分类" group shows to a logged-in user.
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        // No category is recorded yet for the new user.
        assertEquals("", used(groups));

        // The second top category: its children in the flat grid.
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        final GridView grid = (GridView) tab.findViewById(R.id.goods_grid);
        TestServer.waitFor(() -> grid.getAdapter() != null && grid.getVisibility() == View.VISIBLE);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(Shop.text(grid.getAdapter().getView(0, null, grid)).contains("纸巾"));

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The grid's click starts the list from the main screen, so the next intent is taken from
        // index.
        ShopListActivity list = Shop.follow(index, ShopListActivity.class);
        final RecyclerView goods = (RecyclerView) list.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> goods.getAdapter() != null && goods.getChildCount() > 0);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertTrue(Shop.text(goods.getChildAt(0)).contains("抽纸 三层 24包"));

        goods.getChildAt(0).performClick();
        ShopGoodsDetailsActivity detail = Shop.follow(list, ShopGoodsDetailsActivity.class);
        assertEquals(1001, detail.getIntent().getIntExtra("GeneralId", 0));
        // A row's cart button puts one of its goods into the cart.
        goods.getChildAt(0).findViewById(R.id.imgcart).performClick();
        TestServer.waitFor(() -> list.getString(R.string.join_cart_success).equals(ShadowToast.getTextOfLatestToast()));
        // The cart is read from the server, not from the screen, using the token logIn returned.
        // Its first line must be the goods just added, with quantity 1 from a single tap.
        JSONObject line = Shop.call("type=GetCartList", token).getJSONArray("Obj").getJSONObject(0);
        assertEquals(1001, line.getIntValue("ProductId"));
        assertEquals(1, line.getIntValue("Quantity"));

        // The category opened is now among the user's own under "推荐".
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        // Clicking the first entry brings the recommended groups back into view. The trailing
        // space in "纸巾 " comes from Shop.text.
        TestServer.waitFor(() -> groups.getVisibility() == View.VISIBLE && used(groups).equals("纸巾 "));
    }

    /** A goods cell in a category row's grid opens the goods list under its name. */
    @Test
    public void aGoodsCellOfACategoryRowOpensItsGoodsList() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ListView rows = new ListView(index);
        // The adapter is built by hand with the single row 服装, so row 0 is that category and its
        // cells come from this adapter, not from the tab.
        View row = new ShopGoodsAdapter(index, java.util.Arrays.asList("服装")).getView(0, null, rows);
        GridView cells = (GridView) row.findViewById(R.id.goods_grid);
        // The first cell of the 服装 row is expected to be 秋裤, which the list receives as its Goods
        // extra.
        cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
        ShopListActivity list = Shop.follow(index, ShopListActivity.class);
        assertEquals("秋裤", list.getIntent().getStringExtra("Goods"));
    }

    /** The names in the "常用分类" group. */
    private static String used(ExpandableListView groups) {
        // Child texts are concatenated as Shop.text gives them, each ending in a space. Groups
        // other than 常用分类 are skipped, so a missing group and an empty one both give an empty
        // string.
        String names = "";
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
            if ("常用分类".equals(groups.getExpandableListAdapter().getGroup(i))) {
                for (int j = 0; j < groups.getExpandableListAdapter().getChildrenCount(i); j++) {
                    names += Shop.text(groups.getExpandableListAdapter().getChildView(i, j, false, null, groups));
                }
            }
        }
        return names;
    }
}
