package com.nortator.smartapartment.lease;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.util.PDFDatabaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import static org.junit.Assert.assertEquals;

/** Job 2: a lease's contract: the PDF from the order's protocolurl, sent on by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    @Test
    public void theContractShowsAndIsMailedToTheAddressTyped() throws Exception {
        Lease.logIn();
        // As the order's detail screen opens it: the contract's address under "pdf".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFDatabaseActivity.class)
                .putExtra("pdf", "http://docs.example/contract/6.pdf");
        final PDFDatabaseActivity contract = Robolectric.buildActivity(PDFDatabaseActivity.class, intent).setup().get();
        final RelativeLayout root = (RelativeLayout) contract.findViewById(R.id.remote_pdf_root);
        TestServer.waitFor(() -> root.getChildCount() == 1 && root.getChildAt(0) instanceof RemotePDFViewPager);
        assertEquals(1, ((RemotePDFViewPager) root.getChildAt(0)).getAdapter().getCount());
        View send = contract.findViewById(R.id.txt_send_email);
        assertEquals(View.VISIBLE, send.getVisibility());

        Lease.tap(send);
        Dialog mail = ShadowDialog.getLatestDialog();
        assertEquals("请输入邮箱地址", Lease.tap(mail.findViewById(R.id.positiveButton)));
        ((EditText) mail.findViewById(R.id.ed_code)).setText("tenant@example.com");
        Lease.tap(mail.findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "发送成功,请注意查收邮件".equals(ShadowToast.getTextOfLatestToast()));
    }
}
