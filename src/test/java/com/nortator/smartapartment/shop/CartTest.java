package com.nortator.smartapartment.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.adapter.housekeeper.shop.ShopGoodsCartAdapter;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.ui.rental.shop.FillInOrderActivity;
import com.nortator.smartapartment.ui.rental.shop.ListOfGoodsActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopCartActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the cart, opened from a goods detail: counts, selection (one line, all) and totals (the order lists the lines settled), deleting a line. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void countsSelectionAndDeletionChangeTheCartAndItsTotals() throws Exception {
        String token = Shop.logIn();
        final ShopCartActivity cart = cartOfTwoLines(token);
        final ListView lines = (ListView) cart.findViewById(R.id.cart_list);
        final TextView settlement = (TextView) cart.findViewById(R.id.settlement);
        assertEquals("112.3", ((TextView) cart.findViewById(R.id.pay)).getText().toString());

        // One more of the second line (the row's "subtraction" button counts up).
        line(lines, 1).findViewById(R.id.subtraction).performClick();
        TestServer.waitFor(() -> "结算(4)".equals(settlement.getText().toString()));
        assertEquals(2, cart(token).getJSONObject(1).getIntValue("Quantity"));

        // Both lines settled: the order lists its goods.
        ShadowLooper.idleMainLooper();
        settlement.performClick();
        FillInOrderActivity order = Shop.follow(cart, FillInOrderActivity.class);
        order.findViewById(R.id.goods_details_layout).performClick();
        ListOfGoodsActivity goods = Shop.follow(order, ListOfGoodsActivity.class);
        assertEquals("共2件", ((TextView) goods.findViewById(R.id.title_goods_count)).getText().toString());

        // The first line left out of the purchase.
        ShadowLooper.idleMainLooper();
        line(lines, 0).findViewById(R.id.select_goods).performClick();
        TestServer.waitFor(() -> "结算(2)".equals(settlement.getText().toString()));
        assertTrue(cart(token).getJSONObject(0).getBooleanValue("DisableBuy"));
        // The select-all box takes it back in.
        ShadowLooper.idleMainLooper();
        cart.findViewById(R.id.all_check).performClick();
        TestServer.waitFor(() -> "结算(4)".equals(settlement.getText().toString()));
        assertFalse(cart(token).getJSONObject(0).getBooleanValue("DisableBuy"));

        // The second line left out, the first deleted: the line left keeps its own (empty) box.
        ShadowLooper.idleMainLooper();
        line(lines, 1).findViewById(R.id.select_goods).performClick();
        TestServer.waitFor(() -> "结算(2)".equals(settlement.getText().toString()));
        ShadowLooper.idleMainLooper();
        line(lines, 0).findViewById(R.id.delete_goods).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(sure instanceof CustomDialog);
        sure.findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> !sure.isShowing());
        assertFalse(((CheckBox) line(lines, 0).findViewById(R.id.select_goods)).isChecked());
        assertEquals(1, cart(token).size());
        assertEquals("洗衣液 2kg", cart(token).getJSONObject(0).getString("ProductName"));
    }

    /** On a device whose locale writes decimals with a comma, the cart still totals its lines. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void aCommaLocaleStillTotalsTheCart() throws Exception {
        ShopCartActivity cart = cartOfTwoLines(Shop.logIn());
        assertEquals("112.3", ((TextView) cart.findViewById(R.id.pay)).getText().toString());
    }

    /** A count the server refuses (the line gone meanwhile) goes back to the count before the tap. */
    @Test
    public void aRefusedCountGoesBackToTheCountBefore() throws Exception {
        String token = Shop.logIn();
        Shop.call("type=AddToCart&generalid=1001&quantity=2&property=", token);
        ShopGoodsDetailsActivity detail = Shop.detail("抽纸");
        detail.findViewById(R.id.shopping_cart).performClick();
        ShopCartActivity cart = Shop.follow(detail, ShopCartActivity.class);
        ListView lines = (ListView) cart.findViewById(R.id.cart_list);
        TestServer.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
        Shop.call("type=DeleteCart&itemid=" + cart(token).getJSONObject(0).getString("CartItemId"), token);
        ShopGoodsCartAdapter adapter = (ShopGoodsCartAdapter) lines.getAdapter();
        line(lines, 0).findViewById(R.id.subtraction).performClick();
        TestServer.waitFor(() -> adapter.getItem(0).Quantity != 3);
        assertEquals(2, adapter.getItem(0).Quantity);
    }

    /** Settled as loaded, and again after a line is left out and taken back by its own box: each picture goes with its goods. */
    @Test
    public void theOrderPairsEachPictureWithItsGoods() throws Exception {
        ShopCartActivity cart = cartOfTwoLines(Shop.logIn());
        ListView lines = (ListView) cart.findViewById(R.id.cart_list);
        TextView settlement = (TextView) cart.findViewById(R.id.settlement);
        settleWithPairedPictures(cart);
        for (String count : new String[]{"结算(1)", "结算(3)"}) {
            ShadowLooper.idleMainLooper();
            line(lines, 0).findViewById(R.id.select_goods).performClick();
            TestServer.waitFor(() -> count.equals(settlement.getText().toString()));
        }
        settleWithPairedPictures(cart);
    }

    /** The screen re-created (turned) while a line's deletion is on its way: the answer still tells of the removal. */
    @Test
    public void aDeletionAnsweredAfterTheScreenIsGoneSaysSo() throws Exception {
        ShopCartActivity cart = cartOfTwoLines(Shop.logIn());
        line((ListView) cart.findViewById(R.id.cart_list), 0).findViewById(R.id.delete_goods).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.positiveButton).performClick();
        cart.recreate();
        TestServer.waitFor(() -> !sure.isShowing());
        assertEquals("从购物车移除商品成功", ShadowToast.getTextOfLatestToast());
    }

    /** The cart opened from a goods detail, two lines in it (2 of goods 1001, 1 of goods 1003). */
    private static ShopCartActivity cartOfTwoLines(String token) throws Exception {
        Shop.call("type=AddToCart&generalid=1001&quantity=2&property=", token);
        Shop.call("type=AddToCart&generalid=1003&quantity=1&property=", token);
        ShopGoodsDetailsActivity detail = Shop.detail("抽纸");
        detail.findViewById(R.id.shopping_cart).performClick();
        ShopCartActivity cart = Shop.follow(detail, ShopCartActivity.class);
        ListView lines = (ListView) cart.findViewById(R.id.cart_list);
        TextView settlement = (TextView) cart.findViewById(R.id.settlement);
        TestServer.waitFor(() -> lines.getAdapter() != null && "结算(3)".equals(settlement.getText().toString()));
        return cart;
    }

    private static void settleWithPairedPictures(ShopCartActivity cart) {
        ShadowLooper.idleMainLooper();
        cart.findViewById(R.id.settlement).performClick();
        Bundle order = shadowOf(cart).getNextStartedActivity().getExtras();
        for (int i = 0; i < 2; i++) {
            assertEquals("http://pic.example/goods" + order.getStringArrayList("ListProductID").get(i) + "_s.jpg",
                    order.getStringArrayList("PicList").get(i));
        }
    }

    private static View line(ListView lines, int position) {
        return lines.getAdapter().getView(position, null, lines);
    }

    private static JSONArray cart(String token) throws Exception {
        return Shop.call("type=GetCartList", token).getJSONArray("Obj");
    }
}
