package com.nortator.smartapartment.manage;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.SuprementHouseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Supplementing an added house's detail, from the house's detail screen (its owner is certified). */
@RunWith(RobolectricTestRunner.class)
public class SupplementHouseTest {

    @Before
    public void fresh() {
        TestServer.start();
    }

    @Test
    public void theDetailOpensTheSupplementFormWhichAsksForTheCoverFirst() throws Exception {
        Landlord.logIn();
        String id = Landlord.addHouse("翠湖花园", "102").getString("id");
        JSONObject certified = new JSONObject();
        certified.put("certificationstatus", 1);
        Landlord.post("newapartment/edit/" + id, certified);
        PassHouseDetailActivity detail = Robolectric.buildActivity(PassHouseDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        View toRent = detail.findViewById(R.id.bt_to_rent);
        TestServer.waitFor(() -> Landlord.shows(detail.findViewById(R.id.txt_community), "翠湖花园"));
        Landlord.tap(toRent);
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(SuprementHouseDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(id, next[0].getStringExtra("id"));
        SuprementHouseDetailActivity form = Robolectric.buildActivity(SuprementHouseDetailActivity.class, next[0]).setup().get();
        assertTrue(Landlord.shows(form.findViewById(R.id.house_name), "翠湖花园102"));
        java.util.ArrayList<View> submit = new java.util.ArrayList<>();
        form.getWindow().getDecorView().findViewsWithText(submit, "submitClick", View.FIND_VIEWS_WITH_TEXT);
        Landlord.tap(submit.get(0));
        assertEquals("请选择房屋封面图片", ShadowToast.getTextOfLatestToast());
    }
}
