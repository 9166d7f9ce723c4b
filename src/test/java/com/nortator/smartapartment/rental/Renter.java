package com.nortator.smartapartment.rental;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.new_version.util.ChooseMonthPopWindowActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.rental.RentalFragment;
import com.nortator.smartapartment.ui.rental.SureOrderActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


/** A logged-in renter for the tests, stored as the app stores its log-in; and view look-ups. */
final class Renter {
    private static int users;

    private Renter() {
    }

    static JSONObject logIn() {
        JSONObject user = new JSONObject();
        int n = ++users;
        user.put("id", "renter" + n);
        user.put("username", "租客" + n);
        user.put("phone", TestServer.newPhone());
        user.put("avatarurl", "");
        user.put("certificationstatus", 1);
        String token = TestServer.logIn(user, "2");
        return user;
    }

    /** Books the house for the logged-in renter through the server stand-in, as SureOrderActivity does; the order's id. */
    static String order(String house, String start, String end) throws Exception {
        return post("apartmentrentorder/create/order/" + house, "{\"starttime\":\"" + start + "\",\"endtime\":\"" + end + "\"}")
                .getJSONObject("data").getString("id");
    }

    /** Keeps a common occupant of the logged-in renter on the server stand-in, as AddCommonOccupancyActivity does. */
    static void occupant(String name, String idNumber) throws Exception {
        post("usercontact", "{\"name\":\"" + name + "\",\"idnumber\":\"" + idNumber + "\",\"phone\":\"\"}");
    }

    /** Sends the JSON to the server stand-in as the logged-in renter, as the app's HttpClient does; the answer. */
    static JSONObject post(String path, String body) throws Exception {
        return TestServer.post(path, JSONObject.parseObject(body), SpUtils.getString(RuntimeEnvironment.getApplication(), "AppTokenValue"));
    }

    /** The detail of the rental tab's first house (a daily one), once loaded. */
    static RentalHouseDetailActivity house() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RentalFragment tab = (RentalFragment) index.getSupportFragmentManager().findFragmentById(R.id.index_content);
        ListView houses = tab.getView().findViewById(R.id.list_rent);
        TestServer.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == 2);
        shadowOf(houses).performItemClick(0);
        RentalHouseDetailActivity detail = Robolectric.buildActivity(RentalHouseDetailActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> ((TextView) detail.findViewById(R.id.house_type_name)).getText().toString().startsWith("宜住"));
        return detail;
    }

    /** The first house's reserve button (a monthly house's detail hides it), and the order screen it opens. */
    static SureOrderActivity reserve() throws Exception {
        RentalHouseDetailActivity detail = house();
        View reserve = detail.findViewById(R.id.bt_reserve);
        TestServer.waitFor(reserve::isShown);
        reserve.performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(SureOrderActivity.class, order).setup().get();
    }

    /** A daily stay on the order screen: the 1st to the 3rd of next month on the calendar. */
    static void days(SureOrderActivity sure) {
        sure.findViewById(R.id.choose_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView months = (ListView) ((ViewGroup) calendar.getContentView()).getChildAt(2);
        ViewGroup next = (ViewGroup) months.getAdapter().getView(1, null, months);
        cell(next, "1").performClick();
        cell(next, "3").performClick();
    }

    /** The day on a month of the calendar that shows the text. */
    static View cell(ViewGroup month, String text) {
        for (int i = 0; i < month.getChildCount(); i++) {
            View child = month.getChildAt(i);
            View found = child instanceof ViewGroup ? cell((ViewGroup) child, text)
                    : child instanceof TextView && ((TextView) child).getText().toString().equals(text) ? child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A monthly stay on the order screen: the month picker's first day that can be picked, and the count at the position. */
    static void months(SureOrderActivity sure, int position) {
        sure.findViewById(R.id.choose_time).performClick();
        Intent pick = shadowOf(sure).getNextStartedActivity();
        assertEquals(ChooseMonthPopWindowActivity.class.getName(), pick.getComponent().getClassName());
        ChooseMonthPopWindowActivity months = Robolectric.buildActivity(ChooseMonthPopWindowActivity.class, pick).setup().get();
        RecyclerView calendar = months.findViewById(R.id.plan_time_calender);
        shadowOf(Looper.getMainLooper()).idle();
        enabledDays(calendar).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.widget.Adapter counts = ((AdapterView<?>) menu.findViewById(R.id.lv_list)).getAdapter();
        counts.getView(position, null, null).findViewById(R.id.tv_text).performClick();
        menu.findViewById(R.id.bt_finish).performClick();
        shadowOf(sure).receiveResult(pick, shadowOf(months).getResultCode(), shadowOf(months).getResultIntent());
    }

    /** The days on the calendar that can be picked, in order. */
    static java.util.List<View> enabledDays(View view) {
        java.util.List<View> days = new java.util.ArrayList<>();
        if (view.getId() == R.id.select_ly_day && view.isEnabled()) {
            days.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            days.addAll(enabledDays(((ViewGroup) view).getChildAt(i)));
        }
        return days;
    }

    /** Whether the view or one below it shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.isShown() || view.getVisibility() == View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(Dialog dialog, String text) {
        return dialog != null && shows(dialog.getWindow().getDecorView(), text);
    }
}
