/*
 * Walks the personal data screen of a logged-in user through three edits: the nickname, the sex
 * and the picture. Each edit is checked on screen and, where the save is asynchronous, by polling
 * the server's copy of the user. After the edits, a freshly opened profile screen must show the
 * saved values. The nickname step first saves with a lapsed token, to check that a failed save
 * dismisses the loading dialog, and then restores the real token and saves again.
 */
package com.nortator.smartapartment.login;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.login.NickNameActivity;
import com.nortator.smartapartment.ui.me.login.PersonDataActivity;
import com.nortator.smartapartment.ui.me.login.SexActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: the personal data screen saves the picture, nickname and sex, and shows them again. */
@RunWith(RobolectricTestRunner.class)
public class PersonDataTest {

    @Before
    public void setUp() {
        Account.fresh();
    }

    @Test
    public void pictureNicknameAndSexAreSavedAndShownAgain() throws Exception {
        JSONObject user = Account.logIn("person");
        IndexActivity index = Account.meTab();
        PersonDataActivity person = Account.open(index, Account.meFragment(index).getView().findViewById(R.id.layout_headimg), PersonDataActivity.class);
        // The number field shows the user's usernum.
        assertEquals(user.getString("usernum"), Account.text(person, R.id.number));

        NickNameActivity nick = Account.open(person, R.id.name_layout, NickNameActivity.class);
        Account.type(nick, R.id.clean, "小栖");
        // a save that fails (the log-in has lapsed) lets go of the loading dialog
        SpUtils.putString(nick, "AppTokenValue", "lapsed");
        nick.findViewById(R.id.rtContent).performClick();
        // The failed save must dismiss the loading dialog; if it stayed open, the retry below
        // could not be made.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        SpUtils.putString(nick, "AppTokenValue", user.getString("token"));
        nick.findViewById(R.id.rtContent).performClick();
        TestServer.waitFor(nick::isFinishing);
        // Passing the nickname screen's result back to the profile is what updates its username
        // view.
        Account.returnResult(person, nick);
        assertEquals("小栖", Account.text(person, R.id.username));
        assertEquals("小栖", Account.serverUser(user).getString("nickname"));

        SexActivity sex = Account.open(person, R.id.sex_layout, SexActivity.class);
        sex.findViewById(R.id.girl_layout).performClick();
        Account.returnResult(person, sex);
        assertEquals("女", Account.text(person, R.id.sex));
        // Picking a sex updates the screen at once, but the server copy changes later, so it is
        // polled.
        TestServer.waitFor(() -> "女".equals(Account.serverUser(user).getString("usersex")));

        person.findViewById(R.id.head_layout).performClick();
        Account.pickPicture(person, "head");
        // The picture is uploaded first and only then stored locally under "avatarurl", so the
        // test waits for each in turn.
        TestServer.waitFor(() -> !Account.serverUser(user).getString("avatarurl").isEmpty());
        String url = Account.serverUser(user).getString("avatarurl");
        TestServer.waitFor(() -> url.equals(SpUtils.getString(person, "avatarurl", "")));
        assertTrue(url.endsWith(".jpg"));

        // A new profile screen must load the saved nickname and sex, not just keep them in memory.
        PersonDataActivity again = Account.open(index, Account.meFragment(index).getView().findViewById(R.id.layout_headimg), PersonDataActivity.class);
        assertEquals("小栖", Account.text(again, R.id.username));
        assertEquals("女", Account.text(again, R.id.sex));
    }
}
