package com.nortator.smartapartment.become;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.JoinSetterOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.StaySetterOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A passed installer takes an open installation order, which then waits in the installer's list. */
@RunWith(RobolectricTestRunner.class)
public class WorkerOrdersTest {

    @Before
    public void server() {
        com.nortator.smartapartment.TestServer.start();
    }

    private static ListView rows(android.app.Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.lv_clean_order)).getRefreshableView();
    }

    /** The row's view for the list position, laid out by the list's adapter. */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void installerTakesAnOrderThatThenWaitsForInstalling() throws Exception {
        String phone = Roles.logIn();
        Roles.call("setter/submit", "");
        Roles.backOffice().review(phone, "setter", true, "");
        Roles.refreshUserInfo();
        JSONObject order = Roles.backOffice().addOrder("setter", "阳光小区3栋2单元501", "科技路1号", "13912345678");

        // Opened from the "my roles" entry (or the installer's system notice, type 16) on the installer's page.
        Intent roles = new Intent().putExtra("type", 2);
        UserActivity user = Robolectric.buildActivity(UserActivity.class, roles).setup().get();
        Roles.settle();
        user.findViewById(R.id.rl_setter_get_order).performClick();
        Intent next = shadowOf(user).getNextStartedActivity();
        JoinSetterOrderActivity join = Robolectric.buildActivity(JoinSetterOrderActivity.class, next).setup().get();
        Roles.settle();
        ListView list = rows(join);
        int first = list.getHeaderViewsCount();
        View open = row(list, first);
        assertEquals("阳光小区3栋2单元501", ((TextView) open.findViewById(R.id.txt_title)).getText().toString());
        open.findViewById(R.id.bt_click).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Roles.settle();
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());

        user.findViewById(R.id.rl_stay_setter_order).performClick();
        next = shadowOf(user).getNextStartedActivity();
        StaySetterOrderActivity waiting = Robolectric.buildActivity(StaySetterOrderActivity.class, next).setup().get();
        Roles.settle();
        list = rows(waiting);
        View taken = row(list, list.getHeaderViewsCount());
        assertEquals(order.getString("setterordernumber"), ((TextView) taken.findViewById(R.id.txt_order_num)).getText().toString());
        assertEquals("开始安装", ((android.widget.Button) taken.findViewById(R.id.bt_to_setting)).getText().toString());
    }
}
