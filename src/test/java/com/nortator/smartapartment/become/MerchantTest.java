/*
 * Drives the merchant role through Robolectric screens backed by the test server. Each test logs a
 * fresh user in through Roles. One test passes a merchant application through the back office,
 * then checks the me tab's shop list before and after a shop exists. The other fills the
 * application form, is held back until a licence photo is uploaded, and ends with the server
 * reporting the application's status. A system property gives the shop list a location while each
 * test runs and is cleared afterwards.
 */
package com.nortator.smartapartment.become;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.become.BecomeBusinessActivity;
import com.nortator.smartapartment.ui.me.become.BusinessDetailActivity;
import com.nortator.smartapartment.ui.me.become.BusinessListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: applying to be a merchant; a passed merchant's shop in the merchant list, and its detail. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    @Before
    public void server() {
        TestServer.start();
        // the shop list asks for a location fix first: the location stand-in's setting gives one
        System.setProperty("smartapartment.location", "39.98,116.31");
    }

    /**
     * System properties are process-wide, so clearing the location after every test keeps it from
     * reaching tests that run later in the same JVM.
     */
    @After
    public void noLocation() {
        System.clearProperty("smartapartment.location");
    }

    @Test
    public void thePassedMerchantsShopIsListedAndOpensItsDetail() throws Exception {
        // The phone from logIn identifies the user both in the application's form and in the back
        // office's pass call, so the me tab later finds a passed merchant.
        String phone = Roles.logIn();
        Roles.call("merchant", "merchantname=张记小吃&phone=" + phone);
        Roles.backOffice().review(phone, "merchant", true, "");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rb_index_me).performClick();
        Roles.settle();
        BusinessListActivity none = shopList(index);
        // The shop list learns from the server whether the merchant has a shop. The test therefore
        // polls until the button carries the label it shows with none, instead of reading it right
        // after setup.
        TestServer.waitFor(() -> "添加商铺".equals(((TextView) none.findViewById(R.id.add)).getText().toString()));
        none.findViewById(R.id.add).performClick();
        // Only the started intent's target class is checked; the detail screen itself is not built
        // on this path.
        assertEquals(BusinessDetailActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
        // the shop's form checks its address with the map's geocoder, which the map stand-in can't answer: the shop is made by its route
        assertEquals(0, Roles.call("shop", "shopname=张记小吃&region=海淀区&address=科技路6号").getIntValue("ret"));

        // A second click on the same index builds a fresh list screen, which loads again and now
        // finds the shop made through the route.
        BusinessListActivity shops = shopList(index);
        TextView add = shops.findViewById(R.id.add);
        // The label turns into the delete label once the loaded list holds a shop, which shows
        // that the server's answer has arrived.
        TestServer.waitFor(() -> add.getText().toString().equals("删除商铺"));
        ListView list = shops.findViewById(R.id.business_list);
        // This plain ListView has no header views, so adapter position 0 is the first shop.
        assertEquals("张记小吃", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());

        // The row's view, position 0 and id 0 go to the list's click listener. The intent it
        // starts is popped next and built into the detail screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(shops).getNextStartedActivity();
        BusinessDetailActivity detail = Robolectric.buildActivity(BusinessDetailActivity.class, next).setup().get();
        assertEquals("张记小吃", ((TextView) detail.findViewById(R.id.business_title)).getText().toString());
    }

    @Test
    public void theMeTabsMerchantApplicationNeedsTheLicenceThenWaitsForReview() throws Exception {
        String phone = Roles.logIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rb_index_me).performClick();
        Roles.settle();
        index.findViewById(R.id.btn_businesses_service).performClick();
        BecomeBusinessActivity form = Robolectric.buildActivity(BecomeBusinessActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        // The two arrays pair by index, eight ids with eight values, so fields[i] gets values[i].
        // The user's phone fills both the business and the legal mobile field.
        int[] fields = {R.id.business_name, R.id.contact, R.id.business_mobile, R.id.business_address, R.id.legal_name,
                R.id.legal_mobile, R.id.legal_address, R.id.email};
        String[] values = {"李记面馆", "李四", phone, "科技路8号", "李四", phone, "科技路9号", "li@example.com"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.apply).performClick();
        // With every field filled but no licence uploaded, apply shows a dialog whose message is
        // the upload-prompt string instead of sending the form.
        assertEquals(form.getString(R.string.pic_is_upload_success), message(ShadowDialog.getLatestDialog()));

        // Idling runs the main-looper tasks left by the first apply before the photo flow starts.
        shadowOf(Looper.getMainLooper()).idle();
        // External storage is reported as mounted for the photo flow that follows.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        form.findViewById(R.id.back_layout).performClick();
        // The dialog's album entry starts the picker. getNextStartedActivity pops that intent, so
        // the result below answers that exact request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvphoto).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        // A three-byte temporary file serves as the licence image; only its path travels in the
        // picker's result list.
        File licence = File.createTempFile("licence", ".jpg");
        Files.write(licence.toPath(), new byte[]{1, 2, 3});
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(licence.getPath()))));
        TestServer.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.apply).performClick();
        // Submission is asynchronous, and while the loading dialog is the latest one message()
        // returns "". Polling therefore continues until the success dialog replaces it.
        TestServer.waitFor(() -> "商家信息提交成功，请留意审核通知".equals(message(ShadowDialog.getLatestDialog())));
        // The server's merchant info then reports status "1" for this user.
        assertEquals("1", Roles.call("merchant/get_info", "").getJSONObject("data").getString("status"));
    }

    /** The me tab's merchant entry opens the merchant's shop list. */
    private static BusinessListActivity shopList(IndexActivity index) {
        // Idling first lets pending main-looper work finish, so the entry's click acts on a
        // settled me tab.
        shadowOf(Looper.getMainLooper()).idle();
        index.findViewById(R.id.layout_businesses_manager).performClick();
        // getNextStartedActivity removes the intent it returns, so each call of this helper builds
        // the list from its own click.
        return Robolectric.buildActivity(BusinessListActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
    }

    /** The latest dialog's message; "" for one without (the loading dialog). */
    private static String message(android.app.Dialog dialog) {
        // findViewById gives null when the dialog has no view with this id.
        TextView message = (TextView) dialog.findViewById(R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
