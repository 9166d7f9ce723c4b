/*
 * Full-screen popup over a dimmed background, holding two wheels of the 24 whole hours from 00:00
 * to 23:00, preset to 09:00 and 18:00. Both wheels read the same hours list, each through its own
 * HourAdapter. A tap on sure joins the two chosen labels with a dash and passes the text to the
 * listener. Sure, cancel and the outer layer all close the popup, while taps on the inner panel
 * are ignored.
 */
package com.nortator.smartapartment.new_version.my_view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.date.WheelView;
import com.nortator.smartapartment.custom.wheelview.adapter.AbstractWheelAdapter;

import java.util.ArrayList;

/**
 * Bottom popup with a start and an end wheel of whole hours ("09:00") to set the daily time in
 * which one takes orders; the sure button hands "start-end" ("09:00-18:00") to OnDateCListener.
 */
public class SetOrderTimePopWindow extends PopupWindow implements View.OnClickListener {

    public interface OnDateCListener {
        void onClick(String date);
    }

    private final ArrayList<String> hours = new ArrayList<>();
    private final WheelView wvStart, wvEnd;
    private final View lyChild, btnSure;
    private OnDateCListener listener;

    public SetOrderTimePopWindow(Context context) {
        View view = View.inflate(context, R.layout.pop_order_time, null);
        for (int h = 0; h < 24; h++) {
            // Pads single-digit hours with a zero, so 9 becomes "09:00" and 14 stays "14:00". The
            // list index always equals the hour.
            hours.add((h < 10 ? "0" + h : String.valueOf(h)) + ":00");
        }
        wvStart = (WheelView) view.findViewById(R.id.wv_start_time);
        wvEnd = (WheelView) view.findViewById(R.id.wv_end_time);
        for (WheelView wheel : new WheelView[]{wvStart, wvEnd}) {
            wheel.setVisibleItems(5);
            wheel.setViewAdapter(new HourAdapter(context));
        }
        // Index 9 is "09:00" and index 18 is "18:00", because the index equals the hour.
        wvStart.setCurrentItem(9);
        wvEnd.setCurrentItem(18);
        lyChild = view.findViewById(R.id.ly_myinfo_changeaddress_child);
        btnSure = view.findViewById(R.id.btn_myinfo_sure);
        // The inner panel gets a listener only so that onClick can return early for it, which
        // keeps taps on the panel from closing the popup.
        lyChild.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        view.findViewById(R.id.btn_myinfo_cancel).setOnClickListener(this);
        view.findViewById(R.id.ly_myinfo_changeaddress).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The semi-transparent black background dims the screen behind this MATCH_PARENT popup.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setdateListener(OnDateCListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == lyChild) {
            return;
        }
        if (v == btnSure && listener != null) {
            // With the wheels on 9 and 18, this passes "09:00-18:00". The popup then closes after
            // the listener returns.
            listener.onClick(hours.get(wvStart.getCurrentItem()) + "-" + hours.get(wvEnd.getCurrentItem()));
        }
        dismiss();
    }

    private class HourAdapter extends AbstractWheelAdapter {

        HourAdapter(Context context) {
            super(context, R.layout.item_birth_year, 0, 0, 14, 12);
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public int getItemsCount() {
            return hours.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return hours.get(index);
        }
    }
}
