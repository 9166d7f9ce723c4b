/*
 * Shows a full-screen, dimmed popup with two wheels, one listing years from the current year down
 * to 1951 and one listing months 01 to 12, both opening on today's year and month. Turning a wheel
 * stores its selected text in str_year or str_month and sets the matching item's text to size 14
 * and the others to 12. Confirm passes the stored strings to the OnDateCListener, txt_all calls
 * onAllClick, and cancel just closes; a tap on the inner panel does nothing.
 */
package com.nortator.smartapartment.new_version.my_view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.date.OnWheelChangedListener;
import com.nortator.smartapartment.custom.date.WheelView;
import com.nortator.smartapartment.custom.wheelview.adapter.AbstractWheelAdapter;
import com.nortator.smartapartment.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class ChangeDataPopWindow extends PopupWindow implements View.OnClickListener {
    private ArrayList<String> yearList=new ArrayList<>();
    private ArrayList<String> monthList=new ArrayList<>();
    private Context mContext;
    private WheelView wv_year,wv_month;
    private LinearLayout lyChangeAddress, lyChangeAddressChild;
    private TextView btnSure, btnCancel ,txt_all;
    private ListTextAdapter yearTextAdapter;
    private ListTextAdapter monthAdapter;
    private String str_year,str_month;
    public ChangeDataPopWindow(Context mContext){
        this.mContext=mContext;
        View view = View.inflate(mContext, R.layout.pop_select_date, null);
        wv_year = (WheelView) view.findViewById(R.id.wv_select_year);
        wv_month = (WheelView) view.findViewById(R.id.wv_select_month);
        lyChangeAddress = (LinearLayout) view.findViewById(R.id.ly_myinfo_changeaddress);
        lyChangeAddressChild = (LinearLayout) view.findViewById(R.id.ly_myinfo_changeaddress_child);
        btnSure = (TextView) view.findViewById(R.id.btn_myinfo_sure);
        btnCancel = (TextView) view.findViewById(R.id.btn_myinfo_cancel);
        txt_all= (TextView) view.findViewById(R.id.txt_all);
        initYears();
        // The sizes 14 and 12 passed here match the sizes that setTextviewSize applies to the
        // selected item and to the rest.
        yearTextAdapter=new ListTextAdapter(mContext,yearList,0,14,12);
        wv_year.setVisibleItems(5);
        wv_year.setViewAdapter(yearTextAdapter);
        // The year list runs from newest to oldest, so index 0 is the current year, which matches
        // the initial str_year.
        wv_year.setCurrentItem(0);
        initMonth();
        monthAdapter = new ListTextAdapter(mContext,monthList,0,14,12);
        wv_month.setVisibleItems(5);
        wv_month.setViewAdapter(monthAdapter);
        // Calendar.MONTH counts from 0 and monthList index 0 holds "01", so the index lines up
        // with str_month. For example, in March the value is 2, which selects "03".
        wv_month.setCurrentItem(getMonth());
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Giving the inner panel a listener routes its taps to onClick, which returns early, so
        // tapping inside the panel does not close the popup.
        lyChangeAddressChild.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txt_all.setOnClickListener(this);
        // str_year already holds the current year, so confirming without scrolling still reports
        // it; this listener only keeps it in step after a scroll.
        wv_year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) yearTextAdapter.getItemText(wheel.getCurrentItem());
                str_year = currentText;
                setTextviewSize(currentText,yearTextAdapter);
            }
        });
        wv_month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                str_month = currentText;
                setTextviewSize(currentText,monthAdapter);
            }
        });
    }
    public TextView getAllTextView(){
        return txt_all;
    }
    /**
     * onClick gets the displayed strings, a four-digit year and a two-digit month such as "03".
     * This class always calls onAllClick with an empty string.
     */
    public interface OnDateCListener {
        public void onClick(String year,String month);
        public void onAllClick(String id);
    }
    /**
     * Returns the zero-based month, 0 for January through 11 for December; adding 0 leaves it that
     * way.
     */
    public int getMonth(){
        int month;
        Calendar calendar = Calendar.getInstance();
        LogUtils.log("月份："+calendar.get(Calendar.MONTH));
        month=calendar.get(Calendar.MONTH)+0;
        return month;
    }
    public int getYear() {
        int year ;
        Calendar calendar = Calendar.getInstance();
        year=calendar.get(Calendar.YEAR);
        return year;
    }
    private void initYears() {
        yearList.clear();
        str_year= getYear()+"";
        // The loop stops once i reaches 1950, so the last entry is "1951" and the list holds
        // (current year − 1950) items.
        for (int i =  getYear(); i > 1950; i--) {
            yearList.add(i+"");
        }
    }
    private void initMonth() {
        monthList.clear();
        // Zero-pads to two digits, the same format monthList uses. Index 8 gives "09" and index 9
        // gives "10".
        if (getMonth()+1<10){
            str_month="0"+(getMonth()+1);
        }else {
            str_month=(getMonth()+1)+"";
        }
        for (int i =  1; i < 13; i++) {
            if (i<10){
                monthList.add("0"+i);
            }else {
                monthList.add(""+i);
            }
        }
    }
    /**
     * Finds the selected item by its text rather than by index, which works because every year and
     * month string is unique. Each view from getItemViews must be a TextView, or the cast fails.
     */
    public void setTextviewSize(String curriteItemText, ListTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getItemViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(14);
            } else {
                textvew.setTextSize(12);
            }
        }
    }
    /**
     * If no listener is set, confirm and txt_all only close the popup.
     */
    private OnDateCListener listener;
    public void setdateListener(OnDateCListener listener){
        this.listener=listener;
    }
    @Override
    public void onClick(View v) {
        if (v == btnSure) {
            if (listener!=null){
                listener.onClick(str_year,str_month);
            }
        } else if (v == btnCancel) {

        } else if (v == txt_all) {
            if (listener!=null){
                listener.onAllClick("");
            }
        }else if (v == lyChangeAddressChild) {
            return;
        }
        // Every click except one on the inner panel reaches this line, so confirm, cancel and
        // txt_all all close the popup.
        dismiss();
    }

    /**
     * Feeds a string list to a wheel using the item_birth_year layout, with text placed in
     * R.id.tempValue; item index maps directly to the list index.
     */
    private class ListTextAdapter extends AbstractWheelAdapter {
        ArrayList<String> items;
        protected ListTextAdapter(Context context, ArrayList<String> items, int current
                ,int currentsize,int textsize) {
            super(context, R.layout.item_birth_year, 0, current, currentsize, textsize);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }
        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index)+"";
        }
    }
}
