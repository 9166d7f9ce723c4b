package com.nortator.smartapartment.become;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.me.become.ApplyIntelLockActivity;
import com.nortator.smartapartment.ui.me.become.CheckLockInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: a smart lock is applied for a house and then waits for review; a bound lock's information. */
@RunWith(RobolectricTestRunner.class)
public class LockApplicationTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void aLockIsAppliedForAndWaitsForReview() throws Exception {
        String phone = Roles.logIn();
        String houseId = Roles.call("apartment", "title=" + "翠苑整套" + "&location=" + "示例路8号" + "&region=" + "东莞市")
                .getJSONObject("data").getString("id");
        // as the house detail's lock button opens it for a house with no lock applied for (status 0)
        Intent intent = new Intent().putExtra("HouseId", houseId).putExtra("LockStatus", 0).putExtra("LockId", "");
        ApplyIntelLockActivity apply = Robolectric.buildActivity(ApplyIntelLockActivity.class, intent).setup().get();
        TextView address = (TextView) apply.findViewById(R.id.address);
        TestServer.waitFor(() -> address.getText().toString().contains("示例路8号"));
        assertEquals("手机：" + phone, ((TextView) apply.findViewById(R.id.phone)).getText().toString());

        apply.findViewById(R.id.apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> apply.findViewById(R.id.img_examine_ing).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, apply.findViewById(R.id.address_layout).getVisibility());
        assertTrue(Roles.call("smartlockrecord", "apartmentid=" + houseId).getString("msg").contains("审核中"));
    }

    @Test
    public void aBoundLocksInformationShows() throws Exception {
        Roles.logIn();
        String houseId = Roles.call("apartment", "title=" + "翠苑整套" + "&location=" + "示例路9号")
                .getJSONObject("data").getString("id");
        Roles.call("smartlockrecord/binding/" + houseId, "sn=860000000000001&ccid=898600000001");
        // as the house detail's lock entry opens it
        CheckLockInfoActivity info = Robolectric.buildActivity(CheckLockInfoActivity.class,
                new Intent().putExtra("HouseId", houseId)).setup().get();
        TextView card = (TextView) info.findViewById(R.id.card_number);
        TestServer.waitFor(() -> card.getText().toString().equals("通信卡号：898600000001"));
        TextView expire = (TextView) info.findViewById(R.id.expire_time);
        TestServer.waitFor(() -> expire.getText().toString().matches("\\d{4}-.*"));
        String activation = ((TextView) info.findViewById(R.id.activation_time)).getText().toString();
        assertEquals(Integer.parseInt(activation.substring(0, 4)) + 1, Integer.parseInt(expire.getText().toString().substring(0, 4)));
    }
}
