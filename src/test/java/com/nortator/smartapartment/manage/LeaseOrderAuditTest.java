package com.nortator.smartapartment.manage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.RentOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ToAuditOrderActivity;
import com.nortator.smartapartment.new_version.me.fragment.manage_order.AllOrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A landlord's rent orders and the orders waiting for his audit: lists, detail, accept and refuse. */
@RunWith(RobolectricTestRunner.class)
public class LeaseOrderAuditTest {

    @Before
    public void fresh() {
        TestServer.start();
    }

    private static ListView rows(ToAuditOrderActivity audit) throws Exception {
        ListView list = ((PullToRefreshListView) audit.findViewById(R.id.lv_list)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    private static ToAuditOrderActivity openAudit() throws Exception {
        UserActivity roles = Landlord.roles();
        View row = roles.findViewById(R.id.rl_to_audit_order);
        TestServer.waitFor(() -> row.getVisibility() == View.VISIBLE);
        Landlord.tap(row);
        Intent next = shadowOf(roles).getNextStartedActivity();
        assertEquals(ToAuditOrderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ToAuditOrderActivity.class, next).setup().get();
    }

    private static int status(String id) throws Exception {
        return Landlord.post("leaseorder/get/" + id, new JSONObject()).getIntValue("status");
    }

    @Test
    public void anOrderToAuditOpensItsDetailAndIsAcceptedFromItsRow() throws Exception {
        ToAuditOrderActivity audit = openAudit();
        ListView list = rows(audit);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(Landlord.shows(row, "湖畔公寓 301"));
        list.performItemClick(row, 1, 1);
        Intent toDetail = shadowOf(audit).getNextStartedActivity();
        assertEquals(HouseManagerOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        String id = toDetail.getStringExtra("id");
        HouseManagerOrderDetailActivity detail = Robolectric.buildActivity(HouseManagerOrderDetailActivity.class, toDetail).setup().get();
        TestServer.waitFor(() -> Landlord.shows(detail.getWindow().getDecorView(), "湖畔公寓 301"));

        Landlord.tap(row.findViewById(R.id.bt_right));
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals(1, status(id));
    }

    @Test
    public void refusingFromTheRowNeedsAReasonAndSendsIt() throws Exception {
        ToAuditOrderActivity audit = openAudit();
        ListView list = rows(audit);
        String id = ((JSONObject) list.getAdapter().getItem(list.getHeaderViewsCount())).getString("rentorderid");
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        Landlord.tap(row.findViewById(R.id.bt_left));
        Dialog refuse = ShadowDialog.getLatestDialog();
        Landlord.tap(refuse.findViewById(R.id.submit));
        assertEquals("请填写拒绝的理由", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.cause)).setText("房间维修中");
        Landlord.tap(refuse.findViewById(R.id.submit));
        TestServer.waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
        JSONObject order = Landlord.post("leaseorder/get/" + id, new JSONObject());
        assertEquals(9, order.getIntValue("status"));
        assertEquals("房间维修中", order.getString("reason"));
    }

    @Test
    public void aRentOrderIsAcceptedFromItsDetail() throws Exception {
        UserActivity roles = Landlord.roles();
        RentOrderActivity orders = Landlord.rentOrders(roles);
        ListView list = Landlord.tab(orders, AllOrderFragment.class);
        ListView all = list;
        TestServer.waitFor(() -> all.getAdapter().getCount() > all.getHeaderViewsCount() + all.getFooterViewsCount());
        all.performItemClick(null, 1, 1);
        Intent toDetail = shadowOf(orders).getNextStartedActivity();
        assertEquals(HouseManagerOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        HouseManagerOrderDetailActivity detail = Robolectric.buildActivity(HouseManagerOrderDetailActivity.class, toDetail).setup().get();
        View accept = detail.findViewById(R.id.bt_right);
        TestServer.waitFor(() -> Landlord.shows(accept, "审核通过"));
        Landlord.tap(accept);
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        String id = toDetail.getStringExtra("id");
        TestServer.waitFor(() -> status(id) == 1);
    }
}
