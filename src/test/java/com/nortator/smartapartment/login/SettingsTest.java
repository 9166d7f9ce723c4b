/*
 * Tests the settings screen and the pages reached from it under Robolectric. Each test logs in its
 * own user. Text screens are checked by the start of the file the server served, web screens by
 * fetching the URL their WebView loaded, and feedback by what the server recorded. Sharing is
 * checked only as a click that leaves no toast and keeps the screen open.
 */
package com.nortator.smartapartment.login;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.base.BaseWebActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.AboutYZJActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.FeedBackActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.UserServiceHelpActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.NbLockUseHelpActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.RenterServiceActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.UserNoticeActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.UserServiceTextActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.YZJServiceRealServiceTextActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.YonHuSiYinActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ShowTextActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.SettingsActivity;
import com.nortator.smartapartment.ui.me.UserHelpActivity;
import com.nortator.smartapartment.ui.me.UserPolicyActivity;
import com.nortator.smartapartment.ui.me.share.ShareActivity;
import com.nortator.smartapartment.utils.VersionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

import stubserver.LoginHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the settings screen: update check, cache, texts and rules, feedback and sharing. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Account.fresh();
    }

    private static SettingsActivity settings(IndexActivity index) {
        // Each call opens a new settings screen from the me fragment's set icon. The texts test
        // relies on this to reach two different sub-screens in turn.
        return Account.open(index, Account.meFragment(index).getView().findViewById(R.id.image_set), SettingsActivity.class);
    }

    @Test
    public void theUpdateCheckFindsNothingNewerAndTheCacheIsCleared() throws Exception {
        Account.logIn("settings");
        IndexActivity index = Account.meTab();
        // The me tab's version request has had the stand-in's answer: nothing above the installed one.
        Object me = Account.meFragment(index);
        // The fragment's versionCode equals the installed version once the version answer has
        // arrived. After that the update check reports that nothing is newer.
        TestServer.waitFor(() -> Account.field(me, "versionCode").equals(VersionUtils.getVersionCode(index)));
        SettingsActivity settings = settings(index);
        Account.withText(settings, "检查更新").performClick();
        assertEquals("已经是最新版本了", Account.toast());

        settings.findViewById(R.id.clear_layout).performClick();
        // Clearing the cache first asks for confirmation. Only after confirming does the toast
        // appear and the size label read "0.0B".
        assertEquals("是否要清理缓存?", Account.dialog());
        Account.confirmDialog();
        assertEquals("缓存清理成功", Account.toast());
        assertEquals("0.0B", Account.text(settings, R.id.cach));
    }

    /** The page that the web screen loaded, fetched through the server setting as its web view does. */
    private static String page(Activity screen) throws Exception {
        // The screen must be a BaseWebActivity, or the cast throws. The shadow records the last
        // URL passed to the WebView, and the test fetches that URL itself.
        String url = shadowOf(((BaseWebActivity) screen).getWebview()).getLastLoadedUrl();
        // "\\A" matches only at the start of input, so next() returns the whole body as one token.
        // An empty body makes next() throw. The try-with-resources block closes the stream.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }

    @Test
    public void theNoticeManualAgreementsAndRulesAreDownloaded() throws Exception {
        Account.logIn("texts");
        IndexActivity index = Account.meTab();
        UserHelpActivity help = Account.open(settings(index), R.id.user_help_layout, UserHelpActivity.class);
        UserNoticeActivity notice = Account.open(help, R.id.top, UserNoticeActivity.class);
        // Each text screen shows a file downloaded from the server. The file's content starts with
        // its own name, so startsWith shows which file was fetched.
        TestServer.waitFor(() -> Account.text(notice, R.id.txt_text).startsWith("usermanual.txt"));
        NbLockUseHelpActivity manual = Account.open(help, R.id.bottom, NbLockUseHelpActivity.class);
        TestServer.waitFor(() -> Account.text(manual, R.id.txt_text).startsWith("nbprotocol.txt"));

        // A new settings screen is opened because the help screens stay open above the first one.
        AboutYZJActivity about = Account.open(settings(index), R.id.user_policy_layout, AboutYZJActivity.class);
        UserPolicyActivity policy = Account.open(about, Account.withText(about, "用户协议"), UserPolicyActivity.class);
        UserServiceTextActivity service = Account.open(policy, R.id.top, UserServiceTextActivity.class);
        TestServer.waitFor(() -> Account.text(service, R.id.txt_text).startsWith("userservice.txt"));
        YonHuSiYinActivity privacy = Account.open(policy, R.id.bottom, YonHuSiYinActivity.class);
        // This text is checked by how it ends, not by a leading file name.
        TestServer.waitFor(() -> Account.text(privacy, R.id.txt_text).endsWith("此文档为服务器替身的占位文本。"));
        YZJServiceRealServiceTextActivity terms = Account.open(policy, Account.withText(policy, "服务条款"),
                YZJServiceRealServiceTextActivity.class);
        TestServer.waitFor(() -> Account.text(terms, R.id.txt_text).startsWith("authenticationprotocol.txt"));
        // The rule pages are web screens, so their loaded page is fetched and its heading checked.
        assertTrue(page(Account.open(policy, Account.withText(policy, "房东管理规则"), ShowTextActivity.class))
                .contains("<h1>房屋管理服务协议</h1>"));
        assertTrue(page(Account.open(policy, Account.withText(policy, "租客管理规则"), RenterServiceActivity.class))
                .contains("<h1>房客管理服务协议</h1>"));
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        JSONObject user = Account.logIn("feedback");
        UserServiceHelpActivity service = Robolectric.buildActivity(UserServiceHelpActivity.class).setup().get();
        // The list and its header with the feedback entry show once the questions have come.
        TestServer.waitFor(() -> Account.withText(service, "意见反馈") != null);
        FeedBackActivity feedback = Account.open(service, Account.withText(service, "意见反馈"), FeedBackActivity.class);
        View submit = Account.withText(feedback, "提交");
        submit.performClick();
        // Submitting with nothing typed is refused locally.
        assertEquals("请填写问题和意见", Account.toast());
        Account.type(feedback, R.id.ed_question_idea, "门锁电量提示太晚");
        Account.type(feedback, R.id.ed_phone, user.getString("phone"));
        submit.performClick();
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("提交成功", Account.toast());
        // LoginHandler's feedback list collects the bodies it received, so the last entry is this
        // submission.
        java.util.List<JSONObject> received = TestServer.start().handler(LoginHandler.class).feedback;
        JSONObject sent = received.get(received.size() - 1);
        assertEquals("门锁电量提示太晚", sent.getString("opinion"));
    }

    @Test
    public void sharingTheAppIsCancelledByTheStandIn() throws Exception {
        Account.logIn("share");
        SettingsActivity settings = settings(Account.meTab());
        ShareActivity share = Account.open(settings, Account.withText(settings, "分享应用"), ShareActivity.class);
        // The test waits until shareData has loaded, so the click runs the real share path.
        TestServer.waitFor(() -> Account.field(share, "shareData") != null);
        // Clears earlier toasts so the null check sees only what the share click produces.
        ShadowToast.reset();
        share.findViewById(R.id.friend).performClick();
        assertNull(Account.toast());
        assertTrue(!share.isFinishing());
    }
}
