/*
 * Checks the sensitive-word highlighter and the province, city and area picker popup under
 * Robolectric. The picker test sets its wheels with setAddress and reads them back through the
 * listener that the confirm button fires.
 */
package com.nortator.smartapartment.shared;

import android.app.Activity;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.popupwindow.ChangeAddressPopwindow;
import com.nortator.smartapartment.utils.TextHighlighter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SharedPickersTest {

    @Test
    public void sensitiveWordsAreMarked() {
        TextHighlighter filter = new TextHighlighter();
        // A matched word is wrapped in <mgc> tags where it stands; text with no match comes back
        // unchanged.
        assertEquals("东莞<mgc>赌博</mgc>路", filter.highlightHtml("东莞赌博路"));
        assertEquals("茶山镇一号", filter.highlightHtml("茶山镇一号"));
    }

    @Test
    public void addressPickerHandsBackTheTurnedWheels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] picked = new String[1];
        ChangeAddressPopwindow popwindow = new ChangeAddressPopwindow(activity);
        popwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
            @Override
            public void onClick(String province, String city, String area) {
                picked[0] = province + "/" + city + "/" + area;
            }
        });
        // setAddress turns the three wheels, and the confirm click then passes their current
        // values to the listener.
        popwindow.setAddress("广东", "东莞市", "茶山镇");
        popwindow.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        assertEquals("广东/东莞市/茶山镇", picked[0]);

        // a city the province doesn't hold leaves the city and area wheels at their first entries
        popwindow.setAddress("北京", "东莞市", "茶山镇");
        popwindow.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        // The province still moves to 北京, so the listener gets 北京 together with that province's
        // first city and area.
        assertEquals("北京/北京市/东城区", picked[0]);
    }
}
