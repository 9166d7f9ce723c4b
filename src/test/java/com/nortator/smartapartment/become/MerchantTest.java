package com.nortator.smartapartment.become;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.become.BusinessDetailActivity;
import com.nortator.smartapartment.ui.me.become.BusinessListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: a passed merchant's shop in the merchant list, and its detail. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    @Before
    public void server() {
        TestServer.start();
        // the shop list asks for a location fix first: the location stand-in's setting gives one
        System.setProperty("smartapartment.location", "39.98,116.31");
    }

    @After
    public void noLocation() {
        System.clearProperty("smartapartment.location");
    }

    @Test
    public void thePassedMerchantsShopIsListedAndOpensItsDetail() throws Exception {
        String phone = Roles.logIn();
        Roles.call("merchant", "merchantname=张记小吃&phone=" + phone);
        Roles.backOffice().review(phone, "merchant", true, "");
        assertEquals(0, Roles.call("shop", "shopname=张记小吃&region=海淀区&address=科技路6号").getIntValue("ret"));

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rb_index_me).performClick();
        Roles.settle();
        index.findViewById(R.id.layout_businesses_manager).performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        BusinessListActivity shops = Robolectric.buildActivity(BusinessListActivity.class, next).setup().get();
        TextView add = shops.findViewById(R.id.add);
        TestServer.waitFor(() -> add.getText().toString().equals("删除商铺"));
        ListView list = shops.findViewById(R.id.business_list);
        assertEquals("张记小吃", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        next = shadowOf(shops).getNextStartedActivity();
        BusinessDetailActivity detail = Robolectric.buildActivity(BusinessDetailActivity.class, next).setup().get();
        assertEquals("张记小吃", ((TextView) detail.findViewById(R.id.business_title)).getText().toString());
    }
}
