package com.nortator.smartapartment.manage;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.AddMyDivOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.RentOrderActivity;
import com.nortator.smartapartment.new_version.me.fragment.manage_order.CheckInFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Self-made (DIY) orders, added from the check-in page of the landlord's rent orders. */
@RunWith(RobolectricTestRunner.class)
public class DiyOrderTest {

    @Before
    public void fresh() {
        TestServer.start();
    }

    @Test
    public void theAddRowOpensTheFormUntilAnOrderIsUnpaid() throws Exception {
        UserActivity roles = Landlord.roles();
        Landlord.tap(roles.findViewById(R.id.rl_rent_order));
        RentOrderActivity orders = Robolectric.buildActivity(RentOrderActivity.class,
                shadowOf(roles).getNextStartedActivity()).setup().get();
        ListView list = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof CheckInFragment) {
                list = ((PullToRefreshListView) f.getView().findViewById(R.id.lv_all_order)).getRefreshableView();
            }
        }
        list.performItemClick(null, 1, 1);
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(orders).getNextStartedActivity()) != null);
        assertEquals(AddMyDivOrderActivity.class.getName(), next[0].getComponent().getClassName());
        AddMyDivOrderActivity form = Robolectric.buildActivity(AddMyDivOrderActivity.class, next[0]).setup().get();
        Landlord.tap(form.findViewById(R.id.bt_submit));
        assertEquals("请选择交易渠道", ShadowToast.getTextOfLatestToast());

        JSONObject order = new JSONObject();
        order.put("money", 100);
        String id = Landlord.post("writeorder", order).getString("id");
        list.performItemClick(null, 1, 1);
        TestServer.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && Landlord.shows(d.getWindow().getDecorView(), "您还有未支付的订单");
        });
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        Intent toPay = shadowOf(orders).getNextStartedActivity();
        assertEquals(id, toPay.getExtras().getString("orderId"));
        assertEquals(3001, toPay.getExtras().getInt("PayType"));
    }
}
