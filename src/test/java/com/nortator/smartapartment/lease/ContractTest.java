/*
 * Reaches the two contract PDF screens. In the first test the landlord books a stay and sets its
 * order status to 2. He opens it from his rent orders and follows the contract button to
 * PDFDatabaseActivity, which must hold a single-page RemotePDFViewPager. He then sends the
 * contract by e-mail, first with the address blank and then with one typed. The second test
 * follows the me tab through settings, about and user policy to the sample contract, which must
 * also show as one page.
 */
package com.nortator.smartapartment.lease;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.RentOrderActivity;
import com.nortator.smartapartment.new_version.util.PDFDatabaseActivity;
import com.nortator.smartapartment.new_version.util.PDFHeTonFanBenActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.AboutYZJActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.MeFragment;
import com.nortator.smartapartment.ui.me.SettingsActivity;
import com.nortator.smartapartment.ui.me.UserPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import stubserver.RentalHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: a lease's contract: the PDF from the order's protocolurl, sent on by e-mail; the sample contract from the settings. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    @Test
    public void theContractShowsAndIsMailedToTheAddressTyped() throws Exception {
        // From the landlord's orders: a paid monthly stay's detail offers its contract.
        JSONObject landlord = Lease.logIn();
        // The booking's id gets order status 2, which the detail later shows as paid in full.
        TestServer.start().handler(RentalHandler.class).setOrderStatus(TestServer.book(Lease.token, "江畔公寓 302", true).getString("id"), 2);
        RentOrderActivity orders = Lease.rentOrders(landlord);
        final ListView all = ((PullToRefreshListView) orders.findViewById(R.id.lv_all_order)).getRefreshableView();
        // Lease.waitFor first idles 400 ms for the list's delayed refresh; find must return more
        // than 0, so a match at position 0 does not count.
        Lease.waitFor(() -> Lease.find(all, "江畔公寓 302") > 0);
        Lease.click(all, "江畔公寓 302");
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(HouseManagerOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        final HouseManagerOrderDetailActivity detail = Robolectric.buildActivity(HouseManagerOrderDetailActivity.class, next).setup().get();
        final TextView contractButton = (TextView) detail.findViewById(R.id.bt_right);
        // The contract button only becomes visible, with its label, once the detail has loaded.
        TestServer.waitFor(() -> contractButton.getVisibility() == View.VISIBLE && "租房合同".equals(contractButton.getText().toString()));
        // No renewal was asked for; the stay's dates show as days.
        assertEquals("已付完", ((TextView) detail.findViewById(R.id.txt_status)).getText().toString());
        // The begin time shows a date with no time of day.
        assertTrue(((TextView) detail.findViewById(R.id.txt_begin_time)).getText().toString().matches("开始：\\d{4}-\\d\\d-\\d\\d"));
        Lease.tap(contractButton);
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PDFDatabaseActivity.class.getName(), next.getComponent().getClassName());
        final PDFDatabaseActivity contract = Robolectric.buildActivity(PDFDatabaseActivity.class, next).setup().get();
        final RelativeLayout root = (RelativeLayout) contract.findViewById(R.id.remote_pdf_root);
        // The pager is only added to remote_pdf_root after the PDF is fetched; exactly one child
        // with one page is expected.
        TestServer.waitFor(() -> root.getChildCount() == 1 && root.getChildAt(0) instanceof RemotePDFViewPager);
        assertEquals(1, ((RemotePDFViewPager) root.getChildAt(0)).getAdapter().getCount());
        View send = contract.findViewById(R.id.txt_send_email);
        assertEquals(View.VISIBLE, send.getVisibility());

        Lease.tap(send);
        Dialog mail = ShadowDialog.getLatestDialog();
        // Lease.tap returns the toast the click itself raised, so a blank address yields the
        // prompt before anything posted runs.
        assertEquals("请输入邮箱地址", Lease.tap(mail.findViewById(R.id.positiveButton)));
        ((EditText) mail.findViewById(R.id.ed_code)).setText("tenant@example.com");
        Lease.tap(mail.findViewById(R.id.positiveButton));
        // A typed address ends with the success toast once the server answers.
        TestServer.waitFor(() -> "发送成功,请注意查收邮件".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theRulesScreenShowsTheSampleContract() throws Exception {
        Lease.logIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Lease.tap(index.findViewById(R.id.rb_index_me));
        // Taps image_set in each MeFragment the manager holds.
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                Lease.tap(f.getView().findViewById(R.id.image_set));
            }
        }
        // Each follow checks the class of the started screen before building it.
        SettingsActivity settings = Lease.follow(index, SettingsActivity.class);
        Lease.tap(settings.findViewById(R.id.user_policy_layout));
        AboutYZJActivity about = Lease.follow(settings, AboutYZJActivity.class);
        // labelled finds the view by its text; a null result would make the tap throw.
        Lease.tap(Lease.labelled(about.getWindow().getDecorView(), "用户协议"));
        UserPolicyActivity rules = Lease.follow(about, UserPolicyActivity.class);
        Lease.tap(Lease.labelled(rules.getWindow().getDecorView(), "租房合同"));
        PDFHeTonFanBenActivity sample = Lease.follow(rules, PDFHeTonFanBenActivity.class);
        final RelativeLayout root = (RelativeLayout) sample.findViewById(R.id.remote_pdf_root);
        // Same check as the order contract: one pager, one page.
        TestServer.waitFor(() -> root.getChildCount() == 1 && root.getChildAt(0) instanceof RemotePDFViewPager);
        assertEquals(1, ((RemotePDFViewPager) root.getChildAt(0)).getAdapter().getCount());
    }
}
