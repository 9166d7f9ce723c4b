package com.nortator.smartapartment.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.ather.AboutYZJActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.FeedBackActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.UserServiceHelpActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.UserNoticeActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.YonHuSiYinActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.SettingsActivity;
import com.nortator.smartapartment.ui.me.UserHelpActivity;
import com.nortator.smartapartment.ui.me.UserPolicyActivity;
import com.nortator.smartapartment.ui.me.share.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoginHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 8: the settings screen: update check, cache, texts, feedback and sharing. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Account.fresh();
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SettingsActivity settings(IndexActivity index) {
        return Account.open(index, Account.meFragment(index).getView().findViewById(R.id.image_set), SettingsActivity.class);
    }

    @Test
    public void theUpdateCheckFindsNothingNewerAndTheCacheIsCleared() throws Exception {
        Account.logIn("settings");
        SettingsActivity settings = settings(Account.meTab());
        withText(settings.getWindow().getDecorView(), "检查更新").performClick();
        assertEquals("已经是最新版本了", Account.toast());

        settings.findViewById(R.id.clear_layout).performClick();
        assertEquals("是否要清理缓存?", Account.dialog());
        Account.confirmDialog();
        assertEquals("缓存清理成功", Account.toast());
        assertEquals("0.0B", Account.text(settings, R.id.cach));
    }

    @Test
    public void theNoticeAndPrivacyTextsAreDownloaded() throws Exception {
        Account.logIn("texts");
        IndexActivity index = Account.meTab();
        UserHelpActivity help = Account.open(settings(index), R.id.user_help_layout, UserHelpActivity.class);
        UserNoticeActivity notice = Account.open(help, R.id.top, UserNoticeActivity.class);
        TestServer.waitFor(() -> Account.text(notice, R.id.txt_text).startsWith("usermanual.txt"));

        AboutYZJActivity about = Account.open(settings(index), R.id.user_policy_layout, AboutYZJActivity.class);
        UserPolicyActivity policy = Account.open(about, withText(about.getWindow().getDecorView(), "用户协议"), UserPolicyActivity.class);
        YonHuSiYinActivity privacy = Account.open(policy, R.id.bottom, YonHuSiYinActivity.class);
        TestServer.waitFor(() -> Account.text(privacy, R.id.txt_text).endsWith("此文档为服务器替身的占位文本。"));
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        JSONObject user = Account.logIn("feedback");
        UserServiceHelpActivity service = Robolectric.buildActivity(UserServiceHelpActivity.class).setup().get();
        // The list and its header with the feedback entry show once the questions have come.
        TestServer.waitFor(() -> withText(service.getWindow().getDecorView(), "意见反馈") != null);
        FeedBackActivity feedback = Account.open(service, withText(service.getWindow().getDecorView(), "意见反馈"), FeedBackActivity.class);
        View submit = withText(feedback.getWindow().getDecorView(), "提交");
        submit.performClick();
        assertEquals("请填写问题和意见", Account.toast());
        Account.type(feedback, R.id.ed_question_idea, "门锁电量提示太晚");
        Account.type(feedback, R.id.ed_phone, user.getString("phone"));
        submit.performClick();
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("提交成功", Account.toast());
        java.util.List<JSONObject> received = TestServer.start().handler(LoginHandler.class).feedback;
        JSONObject sent = received.get(received.size() - 1);
        assertEquals("门锁电量提示太晚", sent.getString("opinion"));
    }

    @Test
    public void sharingTheAppIsCancelledByTheStandIn() throws Exception {
        Account.logIn("share");
        SettingsActivity settings = settings(Account.meTab());
        ShareActivity share = Account.open(settings, withText(settings.getWindow().getDecorView(), "分享应用"), ShareActivity.class);
        TestServer.waitFor(() -> Account.field(share, "shareData") != null);
        ShadowToast.reset();
        share.findViewById(R.id.friend).performClick();
        assertNull(Account.toast());
        assertTrue(!share.isFinishing());
    }
}
