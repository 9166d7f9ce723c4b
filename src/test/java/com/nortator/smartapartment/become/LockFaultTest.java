package com.nortator.smartapartment.become;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.me.become.CheckLockInfoActivity;
import com.nortator.smartapartment.ui.me.become.SubmitFaultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a fault of a house's smart lock is reported with its cause and shows among the lock's faults. */
@RunWith(RobolectricTestRunner.class)
public class LockFaultTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void aFaultIsReportedWithItsCauseAndListed() throws Exception {
        Roles.logIn();
        // opened directly, as the old house detail's lock entry opens it: that detail (RentalDetailActivity) and
        // HouseHostActivity only open each other, so the program can't reach this page (README)
        Bundle house = new Bundle();
        house.putString("HouseId", "1");
        CheckLockInfoActivity lock = Robolectric.buildActivity(CheckLockInfoActivity.class, new Intent().putExtras(house)).setup().get();
        Roles.settle();
        lock.findViewById(R.id.fault).performClick();
        Intent next = shadowOf(lock).getNextStartedActivity();
        SubmitFaultActivity report = Robolectric.buildActivity(SubmitFaultActivity.class, next).setup().get();
        report.findViewById(R.id.submit).performClick();
        assertEquals("请输入故障原因", ShadowToast.getTextOfLatestToast());
        Roles.settle();
        ((EditText) report.findViewById(R.id.content)).setText("指纹识别无反应");
        report.findViewById(R.id.submit).performClick();
        TestServer.waitFor(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        ListView faults = ((PullToRefreshListView) lock.findViewById(R.id.fault_list)).getRefreshableView();
        TestServer.waitFor(() -> faults.getAdapter() != null && faults.getAdapter().getCount() > faults.getHeaderViewsCount());
        android.view.View row = faults.getAdapter().getView(faults.getHeaderViewsCount(), null, faults);
        assertEquals("指纹识别无反应", ((android.widget.TextView) row.findViewById(R.id.content)).getText().toString());
        // pulled up, the next page holds none of the listed faults: the one fault stays listed once
        PullToRefreshListView pull = (PullToRefreshListView) lock.findViewById(R.id.fault_list);
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setRefreshing();
        TestServer.waitFor(() -> !pull.isRefreshing());
        assertEquals(faults.getHeaderViewsCount() + 1 + faults.getFooterViewsCount(), faults.getAdapter().getCount());
    }
}
