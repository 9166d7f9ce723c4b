/*
 * Opens the service-content screen, moves to the customer-service help screen, and checks that the
 * hot-question list and the all-questions list each open QuestionDetailActivity with the chosen
 * question. The detail's title names the list it came from. From the help screen it also opens the
 * service agreement, where confirming the call dialog starts nothing. A separate test opens the
 * messages screen directly and waits for its notice list to fill.
 */
package com.nortator.smartapartment.messages;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.ather.AllQuestionActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.NewMessageActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.NewServiceContentActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.QuestionDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.UserServiceHelpActivity;
import com.nortator.smartapartment.ui.me.SettingsServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The service centre with its hot and all questions, and the messages screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    @Before
    public void server() throws Exception {
        // Each test gets a freshly started TestServer before any screen loads its questions.
        TestServer.start();
    }

    /**
     * Gives 0 while the adapter is still null, otherwise the number of data rows without headers
     * or footers. It assumes the list has been given a HeaderViewListAdapter.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void theServiceCentreShowsTheHotQuestionsAndAllQuestionsWithTheirAnswers() throws Exception {
        NewServiceContentActivity service = Robolectric.buildActivity(NewServiceContentActivity.class).setup().get();
        // Ui.open finds the entry by its visible text and follows the activity it starts.
        UserServiceHelpActivity help = Ui.open(service, "客服中心", UserServiceHelpActivity.class);
        ListView hot = Ui.list(help.getWindow().getDecorView(), R.id.questionList);
        // Exactly two hot questions are expected before any click is made.
        TestServer.waitFor(() -> rows(hot) == 2);
        // Position 2 is in the ListView's own numbering, which counts header views along with the
        // two question rows.
        hot.performItemClick(null, 2, 0);
        QuestionDetailActivity detail = Ui.follow(help, QuestionDetailActivity.class);
        // The title names the list the detail was opened from, so the all-questions detail below
        // shows a different title.
        assertEquals("热点问题", detail.getTitle().toString());
        assertEquals("如何办理入住？", ((TextView) detail.findViewById(R.id.txt_question)).getText().toString());
        assertEquals("在我的租房中点击办理入住，填写姓名、身份证号码和开锁密码。",
                ((TextView) detail.findViewById(R.id.txt_answer)).getText().toString());

        AllQuestionActivity all = Ui.open(help, "查看全部问题", AllQuestionActivity.class);
        ListView list = Ui.list(all.getWindow().getDecorView(), R.id.questionList);
        // The all-questions list must hold four rows before position 4 is clicked.
        TestServer.waitFor(() -> rows(list) == 4);
        list.performItemClick(null, 4, 0);
        detail = Ui.follow(all, QuestionDetailActivity.class);
        assertEquals("全部问题", detail.getTitle().toString());
        assertEquals("如何退房？", ((TextView) detail.findViewById(R.id.txt_question)).getText().toString());
        // The agreement is opened from the help screen, not from the all-questions screen.
        SettingsServiceActivity agreement = Ui.open(help, "服务协议", SettingsServiceActivity.class);
        // the service call is placed only once the call permission is granted
        agreement.findViewById(R.id.contact).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // A null next intent shows that confirming the dialog by itself started no call.
        assertEquals(null, org.robolectric.Shadows.shadowOf(agreement).getNextStartedActivity());
    }

    @Test
    public void theMessagesScreenListsTheServersNotices() throws Exception {
        NewMessageActivity messages = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        ListView list = Ui.list(messages.getWindow().getDecorView(), R.id.notice_list);
        // Only a non-empty list is required, because the notices' content is checked in
        // MessagesTabTest.
        TestServer.waitFor(() -> rows(list) > 0);
        assertEquals("消息", messages.getTitle().toString());
    }
}
