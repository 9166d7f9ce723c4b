/*
 * Tests the messages tab of IndexActivity, which lists the server's system notices. Opening a
 * notice marks it read, lowers the unread count on the heading, in the mesNum preference and on
 * the red dot, and starts the notice's screen. Deleting a notice takes it off the list. The red
 * dot also depends on chatNum. Each test reopens a fresh IndexActivity through openTab, but all of
 * them share one server's notices, so NAME_ASCENDING order matters: a0_ sorts before a_ because
 * the digit 0 comes before the underscore, and later tests see earlier reads and deletes.
 */
package com.nortator.smartapartment.messages;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.adapter.message.MessageAdapter;
import com.nortator.smartapartment.entity.message.SystemNoticeInfo;
import com.nortator.smartapartment.new_version.me.activity.clean.StayCleanOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.NbLockUseHelpActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.message.MessageFragment;
import com.nortator.smartapartment.utils.SpUtils;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab: the server's system notices, reading and deleting them, and the unread count
 * on the tab's heading and the red dot. The notices live on the server, so the tests run in order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MessagesTabTest {
    /**
     * Set by openTab and read by delete and by the tests, so they always point at the most
     * recently opened tab.
     */
    private IndexActivity index;
    private ListView list;

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    private MessageAdapter openTab() throws Exception {
        // A default user with cleanerstatus 1, which d_ shows is refused the cleaner's notice.
        return openTab("{\"cleanerstatus\":1}");
    }

    /** Opens the tab for a logged-in user (what LoginActivity stores under "userInfo"). */
    private MessageAdapter openTab(String user) throws Exception {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userInfo", user);
        // Every call builds a new activity, so a second call in one test replaces index and list.
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((RadioButton) index.findViewById(R.id.rb_index_message)).performClick();
        // Idling runs the tab switch's posted fragment work before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list = Ui.list(index.getWindow().getDecorView(), R.id.notice_list);
        // Polls the wrapper's count, which also holds header and footer views, until more than two
        // rows are present.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        return (MessageAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Counts notices whose status is the string "0", which this class treats as unread. Reading
     * sets status to "1", as a_ asserts.
     */
    private static int unread(MessageAdapter adapter) {
        int count = 0;
        for (SystemNoticeInfo notice : adapter.getData()) {
            count += "0".equals(notice.status) ? 1 : 0;
        }
        return count;
    }

    /** The list's answer carries the unread count: the heading and the red dot show it before any notice is read. */
    @Test
    public void a0_theUnreadCountShowsWhenTheTabOpens() throws Exception {
        MessageAdapter adapter = openTab();
        // txt_system_count and img_red_dian are static, so they refer to the views of the latest
        // tab that set them.
        assertEquals("(" + unread(adapter) + ")", MessageFragment.txt_system_count.getText().toString());
        assertEquals(View.VISIBLE, MessageFragment.txt_system_count.getVisibility());
        assertEquals(View.VISIBLE, IndexActivity.img_red_dian.getVisibility());
    }

    @Test
    public void a_readingANoticeOpensItsScreenAndLowersTheUnreadCount() throws Exception {
        MessageAdapter adapter = openTab();
        assertEquals("门锁提醒", adapter.getSystemNoticeInfo(0).title);
        int unread = unread(adapter);
        // a0_ reads nothing, so the fresh server still has three unread notices here.
        assertEquals(3, unread);

        adapter.getView(0, null, list).findViewById(R.id.ll_activity_item_surface).performClick();
        // One read takes the count from 3 to 2, and the heading updates after the server answers,
        // hence the wait.
        TestServer.waitFor(() -> "(2)".equals(MessageFragment.txt_system_count.getText().toString()));
        assertEquals(View.VISIBLE, MessageFragment.txt_system_count.getVisibility());
        assertEquals(View.VISIBLE, IndexActivity.img_red_dian.getVisibility());
        assertEquals("2", SpUtils.getString(index, "mesNum"));
        assertEquals("1", adapter.getSystemNoticeInfo(0).status);
        // The lock reminder at row 0 must have started NbLockUseHelpActivity, or follow fails.
        Ui.follow(index, NbLockUseHelpActivity.class);
    }

    @Test
    public void b_deletingANoticeTakesItOffTheList() throws Exception {
        MessageAdapter adapter = openTab();
        // Kept final so the wait's lambda can compare against the count before deletion.
        final int rows = adapter.getCount();
        String id = adapter.getSystemNoticeInfo(0).id;
        delete(adapter, 0);
        TestServer.waitFor(() -> adapter.getCount() == rows - 1);
        for (SystemNoticeInfo notice : adapter.getData()) {
            // The deleted notice's id must be absent from every remaining row, not just from row
            // 0.
            assertFalse(id.equals(notice.id));
        }
    }

    /** With no unread notice left the heading's count goes; the red dot stays while chats are unread. */
    @Test
    public void c_theRedDotFollowsTheChatsOnceAllNoticesAreRead() throws Exception {
        MessageAdapter adapter = openTab();
        // A nonzero chatNum before the reads keeps the red dot expected visible after the last
        // notice is read.
        SpUtils.putString(index, "chatNum", "1");
        for (int i = 0; i < adapter.getCount(); i++) {
            if ("0".equals(adapter.getSystemNoticeInfo(i).status)) {
                adapter.getView(i, null, list).findViewById(R.id.ll_activity_item_surface).performClick();
                // After each click the test idles and waits until mesNum equals the unread count
                // left, so the next read starts from settled state.
                shadowOf(Looper.getMainLooper()).idle();
                String left = String.valueOf(unread(adapter));
                TestServer.waitFor(() -> left.equals(SpUtils.getString(index, "mesNum")));
            }
        }
        // By this point a_ and this loop have read every notice, so the heading's count is hidden
        // and mesNum is "0".
        assertEquals(View.GONE, MessageFragment.txt_system_count.getVisibility());
        assertEquals(View.VISIBLE, IndexActivity.img_red_dian.getVisibility());
        assertEquals("0", SpUtils.getString(index, "mesNum"));

        SpUtils.putString(index, "chatNum", "0");
        // With chatNum now "0" and no notices unread, the wait after this delete expects the red
        // dot to hide.
        delete(adapter, 0);
        TestServer.waitFor(() -> IndexActivity.img_red_dian.getVisibility() == View.GONE);
    }

    /** A notice for cleaners opens their orders only while the user is still a cleaner. */
    @Test
    public void d_aCleanersNoticeOpensTheirOrdersOnlyForACleaner() throws Exception {
        MessageAdapter adapter = openTab();
        // The last row is expected to be the cleaner notice, messagetype 6.
        int last = adapter.getCount() - 1;
        assertEquals(6, adapter.getSystemNoticeInfo(last).messagetype);
        adapter.getView(last, null, list).findViewById(R.id.ll_activity_item_surface).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已经不是保洁员了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(index).getNextStartedActivity());

        // Reopening with cleanerstatus 2 replaces index and list. The last index from the first
        // adapter is reused, which assumes the notice count did not change.
        adapter = openTab("{\"cleanerstatus\":2}");
        adapter.getView(last, null, list).findViewById(R.id.ll_activity_item_surface).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StayCleanOrderActivity.class.getName(),
                shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    /** Swipes the row open, as a finger does, and taps its delete button. */
    private void delete(MessageAdapter adapter, int position) {
        // The row is built outside the ListView, so it is given a parent and laid out by hand
        // before touches can reach its views.
        View row = adapter.getView(position, null, list);
        new FrameLayout(index).addView(row);
        // The width is fixed at 1080 px and the height left unspecified, so layout uses the row's
        // own measured height.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        // The touches run from x=1000 to 900 to 600 at y=20, a 400 px leftward drag over 30 ms,
        // ending with ACTION_UP at 600.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 900, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 600, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 600, 20, 0));
        // Idling lets the opened row settle before its delete button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.img_activity_item_delete).performClick();
    }
}
