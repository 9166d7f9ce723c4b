package com.nortator.smartapartment.housekeeper;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.housekeeper.ReleaseHouseActivity;
import com.nortator.smartapartment.ui.me.become.HouseManagerListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Releasing a house, step one, opened from "me" → house management → release: the address,
 * the proof pictures it asks for (from the gallery picker), then step two.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseHouseTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void stepOneAsksForTheAddressAndAProofPictureThenGoesToStepTwo() throws Exception {
        Owner.logIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((RadioButton) index.findViewById(R.id.rb_index_me)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Owner.tap(index.findViewById(R.id.layout_house_manage));
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(HouseManagerListActivity.class.getName(), next.getComponent().getClassName());
        HouseManagerListActivity manage = Robolectric.buildActivity(HouseManagerListActivity.class, next).setup().get();
        Owner.tap(manage.findViewById(R.id.rtContent));
        ReleaseHouseActivity release = Robolectric.buildActivity(ReleaseHouseActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ((EditText) release.findViewById(R.id.province)).setText("");
        Owner.tap(release.findViewById(R.id.next));
        assertTrue(Owner.dialogShowed("省市区不能为空"));

        ((EditText) release.findViewById(R.id.province)).setText("广东东莞市茶山镇");
        Owner.tap(release.findViewById(R.id.next));
        assertTrue(Owner.dialogShowed("详细地址不能为空"));

        ((EditText) release.findViewById(R.id.address_detail)).setText("示例大道1号");
        Owner.tap(release.findViewById(R.id.next));
        assertTrue(Owner.dialogShowed("请添加购销合同照片"));

        // a proof picture from the gallery picker
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Owner.tap(release.findViewById(R.id.add_pic));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvphoto).performClick();
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        java.io.File picture = java.io.File.createTempFile("contract", ".png");
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(picture));
        shadowOf(release).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new java.util.ArrayList<>(java.util.Collections.singletonList(picture.getPath()))));
        for (int id : new int[]{R.id.extension, R.id.record, R.id.floor, R.id.building, R.id.room, R.id.owner}) {
            ((EditText) release.findViewById(id)).setText("翠湖1");
        }
        Owner.tap(release.findViewById(R.id.next));
        TestServer.waitFor(() -> release.getCurrentPage() == 2);
    }
}
