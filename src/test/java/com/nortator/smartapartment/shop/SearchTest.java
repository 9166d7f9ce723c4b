/*
 * Drives the shop search through the real screens on Robolectric against the test server. A new
 * shopper opens the search screen from the shop tab, tries an empty search, then searches a padded
 * word and sorts the two results by price both ways. It then returns to find the word in the
 * history and among the hot words, and clears the history. Each screen is reached with
 * Shop.follow, which takes the intent the previous screen started, so the clicks must come in this
 * order.
 */
package com.nortator.smartapartment.shop;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.rental.shop.SearchHistoryActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: searching goods from the shop tab, sorted by price; the search history is kept, then cleared; the hot words. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void server() {
        // The log-in and the searches below need the test server running before each test.
        TestServer.start();
    }

    @Test
    public void aSearchFindsGoodsAndIsKeptUntilCleared() throws Exception {
        Shop.logIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Shop.shopTab(index).findViewById(R.id.index_search).performClick();
        SearchHistoryActivity history = Shop.follow(index, SearchHistoryActivity.class);

        // An empty search gets the screen's own message.
        history.findViewById(R.id.tvsearch).performClick();
        // Runs pending main-thread work so that any toast the click queued is shown before its
        // text is read.
        ShadowLooper.idleMainLooper();
        assertEquals(history.getString(R.string.input_please), ShadowToast.getTextOfLatestToast());

        ((EditText) history.findViewById(R.id.index_search)).setText(" 纸 ");
        history.findViewById(R.id.tvsearch).performClick();
        ShopSearchActivity found = Shop.follow(history, ShopSearchActivity.class);
        final RecyclerView goods = (RecyclerView) found.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> goods.getAdapter() != null);
        // Two goods match, the 卷纸 and the 抽纸 rows the price sorts look for below.
        assertEquals(2, goods.getAdapter().getItemCount());
        // The price button sorts them: the cheaper first, then again the dearer first.
        ShadowLooper.idleMainLooper();
        found.findViewById(R.id.price).performClick();
        // The first click puts the cheaper first: the 卷纸 row at ¥25.00 with a 100% rating.
        TestServer.waitFor(() -> goods.getChildCount() > 0 && Shop.text(goods.getChildAt(0)).contains("卷纸"));
        // The row's whole text is the failure message, so a wrong order shows what came first.
        assertTrue(Shop.text(goods.getChildAt(0)), Shop.text(goods.getChildAt(0)).contains("\u00a525.00")
                && Shop.text(goods.getChildAt(0)).contains("好评度100%"));
        ShadowLooper.idleMainLooper();
        found.findViewById(R.id.price).performClick();
        TestServer.waitFor(() -> goods.getChildCount() > 0 && Shop.text(goods.getChildAt(0)).contains("抽纸"));

        // Back on the search screen: the word is in the history and among the hot words.
        Shop.shopTab(index).findViewById(R.id.index_search).performClick();
        SearchHistoryActivity again = Shop.follow(index, SearchHistoryActivity.class);
        final ListView kept = (ListView) again.findViewById(R.id.history_list);
        final GridView hot = (GridView) again.findViewById(R.id.hot_grid);
        TestServer.waitFor(() -> hot.getAdapter() != null);
        // There is one entry, because the empty search added nothing and the padded word is stored
        // once.
        assertEquals(1, kept.getAdapter().getCount());
        assertTrue(Shop.text(kept.getAdapter().getView(0, null, kept)).contains("纸"));
        // Other tests' searches rank among the hot words too.
        String words = ";";
        for (int i = 0; i < hot.getAdapter().getCount(); i++) {
            words += Shop.text(hot.getAdapter().getView(i, null, hot)).trim() + ";";
        }
        assertTrue(words, words.contains(";纸;"));

        ShadowLooper.idleMainLooper();
        again.findViewById(R.id.btnclean).performClick();
        // The count is read right after the click, with no wait, so the clear button must empty
        // the list at once.
        assertEquals(0, kept.getAdapter().getCount());
    }
}
