/*
 * Checks three shared input widgets under Robolectric: pinyin conversion and the letter sort built
 * on it, the gesture pad turning a drawn path into a code, and the bank-card field grouping
 * digits. No server is involved; the gesture and card tests set up an Activity first so their
 * views have a context.
 */
package com.nortator.smartapartment.shared;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nortator.smartapartment.custom.BankEditText;
import com.nortator.smartapartment.custom.gesture.GestureContentView;
import com.nortator.smartapartment.custom.gesture.GestureDrawline;
import com.nortator.smartapartment.custom.moblielist.CharacterParser;
import com.nortator.smartapartment.custom.moblielist.PinyinComparator;
import com.nortator.smartapartment.entity.user.ContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SharedInputsTest {

    @Test
    public void contactsSortByPinyinLetterWithOthersLast() {
        CharacterParser parser = CharacterParser.getInstance();
        // convert turns Chinese characters into lowercase pinyin with no spaces, while getPinyin
        // leaves Latin letters and digits as they are.
        assertEquals("beijing", parser.convert("北京"));
        assertEquals("a1", parser.getPinyin("a1"));
        List<ContactBean> contacts = new ArrayList<ContactBean>();
        for (String name : Arrays.asList("张伟", "8号", "李娜", "阿明", "Bob")) {
            ContactBean contact = new ContactBean();
            contact.displayName = name;
            // as the contact and city lists fill their sort letters
            String letter = parser.convert(name).substring(0, 1).toUpperCase();
            // The first pinyin letter, upper-cased, becomes the sort letter, and anything outside
            // A to Z becomes "#": "张伟" gives "Z", "Bob" gives "B", "8号" gives "#".
            contact.SortLetters = letter.matches("[A-Z]") ? letter : "#";
            contacts.add(contact);
        }
        Collections.sort(contacts, new PinyinComparator());
        List<String> order = new ArrayList<String>();
        for (ContactBean contact : contacts) {
            order.add(contact.displayName);
        }
        // A, B, L, Z, then "#": the comparator puts the "#" bucket after every letter.
        assertEquals(Arrays.asList("阿明", "Bob", "李娜", "张伟", "8号"), order);
    }

    @Test
    public void gesturePadHandsOnThePointsDrawnThrough() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // A one-slot array lets the anonymous callback pass the code out, since it can only
        // capture final locals.
        final String[] code = new String[1];
        GestureContentView pad = new GestureContentView(activity, false, "", new GestureDrawline.GestureCallBack() {
            public void onGestureCodeInput(String inputCode) {
                code[0] = inputCode;
            }

            public void checkedSuccess() {
            }

            public void checkedFail() {
            }
        });
        pad.setParentView(container);
        // An exact 300 by 300 layout fixes where the points sit, and the coordinates below are
        // chosen for that size.
        container.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 300, 300);
        View drawline = pad.getChildAt(0);
        // points 1, 2, 3 along the top row, then 5 in the middle; the gaps between points add nothing
        float[][] moves = {{50, 50}, {100, 50}, {150, 50}, {250, 50}, {200, 100}, {150, 150}};
        for (int i = 0; i < moves.length; i++) {
            drawline.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, moves[i][0], moves[i][1], 0));
        }
        // ACTION_UP ends the path, and only then does the callback receive the code.
        drawline.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 150, 150, 0));
        assertEquals("1235", code[0]);
    }

    @Test
    public void bankCardNumberIsGroupedAsTyped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BankEditText number = new BankEditText(activity);
        number.setPattern(new int[]{4, 4, 4, 4, 3});
        number.setSeparator(" ");
        // The pattern 4, 4, 4, 4, 3 holds 19 digits, so of these 22 the last three are dropped and
        // the rest are split by the separator: 6222 0012 3456 7890 123.
        number.setText("6222001234567890123999");
        assertEquals("6222 0012 3456 7890 123", number.getText().toString());
    }
}
