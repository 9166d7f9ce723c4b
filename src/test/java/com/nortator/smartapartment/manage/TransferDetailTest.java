/*
 * Books a stay on the landlord's house through the test server and marks the order paid through
 * RentalHandler. It then checks that the roles page's transfer row leads to a list whose first
 * line, and that line's detail, show the stay's name and +600 as income.
 */
package com.nortator.smartapartment.manage;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.TranslateDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.TranslateOneDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.RentalHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The landlord's transfer details: a line for each paid stay on his houses, and one line's detail. */
@RunWith(RobolectricTestRunner.class)
public class TransferDetailTest {

    @Before
    public void fresh() {
        TestServer.start();
    }

    @Test
    public void aPaidOrderShowsAsIncomeAndOpensItsDetail() throws Exception {
        JSONObject landlord = Landlord.logIn();
        // The booking is made with the landlord's token, and the returned order's id is the one
        // whose status is set next.
        String order = TestServer.book(Landlord.token, "江畔公寓 302", false).getString("id");
        TestServer.start().handler(RentalHandler.class).setOrderStatus(order, 2); // paid, as a completed payment would
        UserActivity roles = Landlord.roles(landlord);
        View row = roles.findViewById(R.id.rl_translate);
        // The row is waited for rather than tapped at once, so the test goes on only after the
        // page has made it visible.
        TestServer.waitFor(() -> row.getVisibility() == View.VISIBLE);
        Landlord.tap(row);
        Intent next = shadowOf(roles).getNextStartedActivity();
        assertEquals(TranslateDetailActivity.class.getName(), next.getComponent().getClassName());
        TranslateDetailActivity details = Robolectric.buildActivity(TranslateDetailActivity.class, next).setup().get();
        ListView list = ((PullToRefreshListView) details.findViewById(R.id.lv_transaction_detail)).getRefreshableView();
        // The adapter counts header and footer views, so data has arrived only once its count
        // exceeds them. The first line is built at the first index after the headers.
        TestServer.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View line = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(Landlord.shows(line, "江畔公寓 302"));
        assertTrue(Landlord.shows(line, "+600"));
        // The line is clicked with position 1 and id 1, which is expected to open that order's
        // detail.
        list.performItemClick(line, 1, 1);
        Intent toOne = shadowOf(details).getNextStartedActivity();
        assertEquals(TranslateOneDetailActivity.class.getName(), toOne.getComponent().getClassName());
        TranslateOneDetailActivity one = Robolectric.buildActivity(TranslateOneDetailActivity.class, toOne).setup().get();
        assertTrue(Landlord.shows(one.findViewById(R.id.txt_money), "+600"));
        assertTrue(Landlord.shows(one.findViewById(R.id.txt_description), "江畔公寓 302"));
    }
}
