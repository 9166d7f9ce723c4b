/*
 * Exercises the role applications for landlord, installer, cleaner and steward against a test
 * server started before each test. Each test logs in and meets the screen's preconditions, such as
 * an avatar, a passed real-name certification, an address and an introduction. It then submits and
 * uses the back office to refuse or pass the application. Outcomes are read back from button
 * labels, reason texts and refreshed user info. Screens are rebuilt after a server-side change so
 * their labels are read fresh, and Roles.settle follows taps whose requests must finish before
 * asserting.
 */
package com.nortator.smartapartment.become;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.clean.AddAddressActivity;
import com.nortator.smartapartment.new_version.me.activity.clean.SelfIntroductionActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.BecomeGuanjiaActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.BecomeSetterActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.become.BecomeCleanActivity;
import com.nortator.smartapartment.ui.me.become.BecomeLandlordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for a role: the application is sent, waits, is refused with a reason or passes. */
@RunWith(RobolectricTestRunner.class)
public class BecomeRolesTest {

    /**
     * Runs before every test, so each test begins by starting the server and logging in on its
     * own.
     */
    @Before
    public void server() {
        TestServer.start();
    }

    /** The "me" tab's become-landlord entry opens the application screen. */
    private static BecomeLandlordActivity openLandlord() throws Exception {
        // Each call builds a new index screen and a new landlord screen, so the submit label
        // always reflects the server's status at that moment; callers reopen instead of reusing a
        // screen after a change.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rb_index_me).performClick();
        Roles.settle();
        index.findViewById(R.id.tv_become_landlord).performClick();
        // Robolectric only records the intent the tap started; the test checks its target and
        // builds the landlord screen from it so the screen receives the same extras.
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(BecomeLandlordActivity.class.getName(), next.getComponent().getClassName());
        BecomeLandlordActivity screen = Robolectric.buildActivity(BecomeLandlordActivity.class, next).setup().get();
        Roles.settle();
        return screen;
    }

    @Test
    public void landlordApplicationWaitsIsRefusedThenPasses() throws Exception {
        String phone = Roles.logIn();
        BecomeLandlordActivity screen = openLandlord();
        TextView submit = screen.findViewById(R.id.submit);
        // Before any application the button reads 申请成为房东, and with no avatar on the profile the
        // tap only shows a toast asking for one.
        assertEquals("申请成为房东", submit.getText().toString());
        submit.performClick();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());

        // The avatar is set straight through user/edit, and a new landlord screen is opened before
        // submitting again.
        Roles.call("user/edit", "avatarurl=http://api.example:9068/upload/1.jpg");
        screen = openLandlord();
        screen.findViewById(R.id.submit).performClick();
        Roles.settle();
        Dialog sent = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) sent.findViewById(R.id.message)).getText().toString().contains("已提交成功"));
        // While the application waits, the refreshed ownerstatus is "1" and a reopened screen's
        // button reads 审核中.
        assertEquals("1", Roles.refreshUserInfo().getString("ownerstatus"));
        assertEquals("审核中", ((TextView) openLandlord().findViewById(R.id.submit)).getText().toString());

        // The reason given with the refusal must reach both the me tab's reason text and the
        // landlord screen, and both buttons turn to 重新申请.
        assertTrue(Roles.backOffice().review(phone, "owner", false, "房产证照不清晰"));
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rb_index_me).performClick();
        TestServer.waitFor(() -> ((TextView) index.findViewById(R.id.tv_reason_detail)).getText().toString().equals("房产证照不清晰"));
        assertEquals("重新申请", ((TextView) index.findViewById(R.id.withdrawals)).getText().toString());
        screen = openLandlord();
        assertEquals("重新申请", ((TextView) screen.findViewById(R.id.submit)).getText().toString());
        assertEquals("房产证照不清晰", ((TextView) screen.findViewById(R.id.txt_liyou)).getText().toString());

        // Resubmitting from the refused screen and then passing it turns the button to 已审核通过 and
        // sets isowner to 1.
        screen.findViewById(R.id.submit).performClick();
        Roles.settle();
        assertTrue(Roles.backOffice().review(phone, "owner", true, ""));
        assertEquals("已审核通过", ((TextView) openLandlord().findViewById(R.id.submit)).getText().toString());
        assertEquals(1, Roles.refreshUserInfo().getIntValue("isowner"));
    }

    @Test
    public void installerSendsAddressAndIntroductionThenApplies() throws Exception {
        String phone = Roles.logIn();
        Roles.call("user/edit", "avatarurl=http://api.example:9068/upload/2.jpg");
        // Avatar and certification are sent first, but the certification is not yet reviewed, so
        // the first submit only gets a toast asking to wait for it.
        Roles.call("usercertification", "name=张三&idnumber=110101199001011234&type=0");
        // the back office's invitation: its notice (type 13) on the messages tab opens the application
        assertTrue(Roles.backOffice().invite(phone, "setter"));
        BecomeSetterActivity screen = Robolectric.buildActivity(BecomeSetterActivity.class, Roles.fromNotice(13, BecomeSetterActivity.class)).setup().get();
        Roles.settle();
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请等待实名认证通过后再提交", ShadowToast.getTextOfLatestToast());
        assertTrue(Roles.backOffice().review(phone, "certification", true, ""));

        GridView grid = screen.findViewById(R.id.landlord_grid);
        // Grid position 4 leads to the self-introduction screen and, further down, position 3 to
        // the address screen; the clicked view is not needed, so null is passed.
        grid.performItemClick(null, 4, 4);
        Intent next = shadowOf(screen).getNextStartedActivity();
        SelfIntroductionActivity intro = Robolectric.buildActivity(SelfIntroductionActivity.class, next).setup().get();
        // An empty introduction is refused with a toast; once text is set, the same screen sends
        // it and finishes.
        intro.submit(null);
        assertEquals("请填写个人介绍", ShadowToast.getTextOfLatestToast());
        ((EditText) intro.findViewById(R.id.ed_self)).setText("五年门锁安装经验");
        intro.submit(null);
        Roles.settle();
        assertTrue(intro.isFinishing());

        grid.performItemClick(null, 3, 3);
        next = shadowOf(screen).getNextStartedActivity();
        AddAddressActivity address = Robolectric.buildActivity(AddAddressActivity.class, next).setup().get();
        ((EditText) address.findViewById(R.id.ed_address_detail)).setText("科技路1号");
        address.submit(null);
        Roles.settle();
        assertTrue(address.isFinishing());

        // The application screen is rebuilt from the notice after the introduction and address are
        // saved. Submit asks for confirmation, and the positive button sends the application,
        // leaving the button at 审核中 and setterstatus at 1.
        screen = Robolectric.buildActivity(BecomeSetterActivity.class, Roles.fromNotice(13, BecomeSetterActivity.class)).setup().get();
        Roles.settle();
        screen.submit(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Roles.settle();
        assertEquals("审核中", ((TextView) screen.findViewById(R.id.submit)).getText().toString());
        assertEquals(1, Roles.refreshUserInfo().getIntValue("setterstatus"));
    }

    @Test
    public void cleanerAppliesFromTheMeTabIsRefusedWithAReasonAndStewardsApplicationWaits() throws Exception {
        String phone = Roles.logIn();
        Roles.call("user/edit", "avatarurl=http://api.example:9068/upload/7.jpg");
        Roles.call("usercertification", "name=李四&idnumber=110101199202021234&type=0");
        // The cleaner's address and introduction go directly through newcleaner/edit instead of
        // the grid screens used for the installer.
        Roles.call("newcleaner/edit", "address=科技路2号&introduce=三年保洁经验");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rb_index_me).performClick();
        Roles.settle();
        index.findViewById(R.id.tv_clean).performClick();
        BecomeCleanActivity clean = Robolectric.buildActivity(BecomeCleanActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        Roles.settle();
        clean.findViewById(R.id.submit).performClick();
        assertEquals("请等待实名认证通过后再提交", ShadowToast.getTextOfLatestToast());
        assertTrue(Roles.backOffice().review(phone, "certification", true, ""));
        // After certification passes, this cleaner screen is built with no intent, unlike the
        // first one opened from the me tab, and its submit still goes through.
        clean = Robolectric.buildActivity(BecomeCleanActivity.class).setup().get();
        Roles.settle();
        clean.findViewById(R.id.submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Roles.settle();
        assertEquals("审核中", ((TextView) clean.findViewById(R.id.submit)).getText().toString());

        // The cleaner's refusal reason shows under the me tab's housekeeping service entry, and
        // that entry's button turns to 重新申请.
        assertTrue(Roles.backOffice().review(phone, "cleaner", false, "照片不清晰"));
        IndexActivity again = Robolectric.buildActivity(IndexActivity.class).setup().get();
        again.findViewById(R.id.rb_index_me).performClick();
        TestServer.waitFor(() -> ((TextView) again.findViewById(R.id.tv_housekeeping_service_reason_detail)).getText().toString().equals("照片不清晰"));
        assertEquals("重新申请", ((TextView) again.findViewById(R.id.btn_housekeeping_service)).getText().toString());

        // the back office's invitation: its notice (type 14) on the messages tab opens the steward's application
        Roles.call("steward/edit", "address=科技路3号&introduce=物业管理经验");
        // The steward's address and introduction are saved before the invitation, so the screen
        // opened from the notice can be submitted at once; it then shows 审核中 and stewardstatus
        // becomes 1.
        assertTrue(Roles.backOffice().invite(phone, "steward"));
        BecomeGuanjiaActivity steward = Robolectric.buildActivity(BecomeGuanjiaActivity.class, Roles.fromNotice(14, BecomeGuanjiaActivity.class)).setup().get();
        Roles.settle();
        steward.submit(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Roles.settle();
        assertEquals("审核中", ((TextView) steward.findViewById(R.id.submit)).getText().toString());
        assertEquals(1, Roles.refreshUserInfo().getIntValue("stewardstatus"));
    }

    /** An avatar picked while the system re-created the cleaner's screen, whose result comes before onResume, still uploads. */
    @Test
    public void anAvatarPickedAcrossARecreationUploads() throws Exception {
        Roles.logIn();
        // The picked image's result intent is prepared before the screen exists, so it can be
        // handed to the re-created instance later.
        Intent photo = TestServer.picked("avatar");
        ActivityController<BecomeCleanActivity> clean = Robolectric.buildActivity(BecomeCleanActivity.class).setup();
        Roles.settle();
        ((GridView) clean.get().findViewById(R.id.landlord_grid)).performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvphoto).performClick();
        Intent picker = shadowOf(clean.get()).getNextStartedActivityForResult().intent;
        Bundle saved = new Bundle();
        // The original instance goes through pause, stop, saveInstanceState and destroy, as when
        // the system reclaims a screen while the picker is in front.
        clean.pause().stop().saveInstanceState(saved).destroy();
        // The new instance is created from the saved bundle and only started, not resumed, so the
        // picker's result reaches it before onResume; the upload has to work from the restored
        // state alone.
        shadowOf(Robolectric.buildActivity(BecomeCleanActivity.class).create(saved).start().get()).receiveResult(picker, Activity.RESULT_OK, photo);
        // The only sign of success is the 上传头像成功 toast, so the test waits for it.
        TestServer.waitFor(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
