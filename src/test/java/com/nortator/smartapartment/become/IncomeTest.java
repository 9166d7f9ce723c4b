/*
 * Checks a landlord's income screens against a test server. A user is made a passed landlord and
 * the back office adds one income of 100.005. The me tab's income entry then leads to a list
 * showing the rounded total and the count, and one row of it opens a detail with the same total
 * and no settlement date.
 */
package com.nortator.smartapartment.become;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.become.IncomeDetailActivity;
import com.nortator.smartapartment.ui.me.become.IncomeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: a landlord's income, its totals and list, and one row's detail. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void theLandlordSeesTheIncomeAndItsDetail() throws Exception {
        String phone = Roles.logIn();
        // apartmentowner sends the landlord application and the back office passes it; the user
        // info refreshed after that is the landlord the income is recorded against.
        Roles.call("apartmentowner", "");
        Roles.backOffice().review(phone, "owner", true, "");
        JSONObject landlord = Roles.refreshUserInfo();
        Roles.backOffice().addIncome(landlord, 100.005, "1"); // a half cent, shown rounded up

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rb_index_me).performClick();
        Roles.settle();
        index.findViewById(R.id.income_details_layout).performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        IncomeListActivity incomes = Robolectric.buildActivity(IncomeListActivity.class, next).setup().get();
        TextView total = incomes.findViewById(R.id.total);
        // Rounding 100.005 up at the half cent gives 100.01, shown with the 元 suffix; the single
        // income makes the count 1次.
        TestServer.waitFor(() -> "100.01元".equals(total.getText().toString()));
        assertEquals("1次", ((TextView) incomes.findViewById(R.id.times)).getText().toString());

        ListView list = ((PullToRefreshListView) incomes.findViewById(R.id.income_list)).getRefreshableView();
        // The row at adapter position 1 is clicked with a freshly built view, and the detail
        // screen is built from the intent the list then started.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        next = shadowOf(incomes).getNextStartedActivity();
        IncomeDetailActivity detail = Robolectric.buildActivity(IncomeDetailActivity.class, next).setup().get();
        TextView money = detail.findViewById(R.id.money);
        TestServer.waitFor(() -> money.getText().toString().startsWith("合计：￥"));
        assertEquals("合计：￥100.01", money.getText().toString());
        // An income not yet settled shows 未结算 in place of a settlement date.
        assertEquals("结算日期：未结算", ((TextView) detail.findViewById(R.id.datetime)).getText().toString());
    }
}
