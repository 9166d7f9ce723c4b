/*
 * Renders a grid of calendar days from DayTimeEntity items and lets the user pick a move-in day,
 * then a stay length in months. Clicking an enabled day writes its year, month, day and positions
 * into the static DayTimeHolder.startDayTime. It then redraws every cell so only the matching date
 * gets the 入住 highlight, and opens a MenuHenXianLIstView listing 1 to 36 months. Confirming that
 * menu with a code other than -1 hands the code to callback, which callers override. The chosen
 * day itself stays in DayTimeHolder, where other code can read it.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.rental.DayTimeViewHolder;
import com.nortator.smartapartment.entity.rental.DayTimeEntity;
import com.nortator.smartapartment.popmenu.MenuHenXianLIstView;
import com.nortator.smartapartment.popmenu.PopMenuItem;
import com.nortator.smartapartment.utils.DayTimeHolder;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期
 */

public class DayTimePopWindowAdapter extends RecyclerView.Adapter<DayTimeViewHolder> {
    private Context context;
    private ArrayList<DayTimeEntity> days;
    private Activity activity;
    String label="";
    /**
     * Default text colors captured from a freshly inflated cell. They restore a cell's look after
     * it was turned grey or white for another date, and are null until onCreateViewHolder has run
     * once.
     */
    private ColorStateList dayTextColors;
    private ColorStateList labelTextColors;
    /**
     * The list is kept by reference and may be null, in which case getItemCount reports 0.
     */
    public DayTimePopWindowAdapter(ArrayList<DayTimeEntity> days, Context context, Activity activity) {
        this.days = days;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public DayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_selectday, parent, false);
        DayTimeViewHolder dayTimeViewHolder = new DayTimeViewHolder(view);
        // Each new holder overwrites these, which works because every cell inflates the same item
        // layout.
        dayTextColors = dayTimeViewHolder.select_txt_day.getTextColors();
        labelTextColors = dayTimeViewHolder.select_txt_days.getTextColors();
        return dayTimeViewHolder;
    }

    @Override
    public void onBindViewHolder(DayTimeViewHolder holder, final int position) {
        final DayTimeEntity entity = days.get(position);
        // Day 0 marks a blank filler cell that gets no text and is disabled, so Android delivers
        // it no click. Status 100 shows a grey, disabled day, and status 101 shows 今天 instead of
        // the number.
        if (entity.getDay() != 0) {
            if(entity.getStatus()==100){
                holder.select_txt_day.setText(""+entity.getDay());
                holder.select_ly_day.setEnabled(false);
                holder.select_txt_day.setTextColor(Color.parseColor("#AAAAAA"));
            }else if(entity.getStatus()==101){//当天
                holder.select_txt_day.setText("今天");
                holder.select_ly_day.setEnabled(true);
                holder.select_txt_day.setTextColor(dayTextColors);
            }else{
                holder.select_txt_day.setText(""+entity.getDay());
                holder.select_ly_day.setEnabled(true);
                holder.select_txt_day.setTextColor(dayTextColors);
            }
        } else {
            holder.select_txt_day.setText("");
            holder.select_ly_day.setEnabled(false);
        }
        // The listener is set on every bind, including on disabled cells, where Android does not
        // deliver the click.
        holder.select_ly_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The selection lives in the static holder rather than in this adapter, so the
                // highlight survives rebinding and reaches any code that reads DayTimeHolder.
                DayTimeHolder.startDayTime.setDay(entity.getDay());
                DayTimeHolder.startDayTime.setMonth(entity.getMonth());
                DayTimeHolder.startDayTime.setYear(entity.getYear());
                DayTimeHolder.startDayTime.setMonthPosition(entity.getMonthPosition());
                DayTimeHolder.startDayTime.setDayPosition(position);
                // notifyDataSetChanged rebinds all cells so the previous highlight is cleared and
                // the new one drawn before the month menu opens.
                notifyDataSetChanged();
                drawpop(v);
            }
        });
        // A cell is highlighted when its year, month and day all equal the stored start date; the
        // month position is not compared.
        if (DayTimeHolder.startDayTime.getYear() == entity.getYear() &&
                DayTimeHolder.startDayTime.getMonth() == entity.getMonth() &&
                DayTimeHolder.startDayTime.getDay() == entity.getDay()) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_start);
            holder.select_txt_days.setText("入住");
            holder.select_txt_day.setTextColor(Color.parseColor("#FFFFFF"));
            holder.select_txt_days.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // This branch restores the white background and the label color, but the day text
            // color set above is left as is.
            holder.select_ly_day.setBackgroundResource(R.color.white);
            holder.select_txt_days.setText("");
            holder.select_txt_days.setTextColor(labelTextColors);
        }
    }

    @Override
    public int getItemCount() {
        if(days!=null){
            return days.size();}
            else{
                return 0;
        }
    }
    /**
     * Builds and shows the month menu anchored on the clicked cell. Its width is the screen width
     * minus 100 pixels, so 980 on a display 1080 pixels wide.
     */
    private void drawpop(final View view) {
        String title = "请选择要入住的月数";
        MenuHenXianLIstView menuLeftView = new MenuHenXianLIstView(context,title);
        menuLeftView.setTriangleColor(0xffffffff);
        menuLeftView.setPanelBackground(R.drawable.bg_drop_pop_menu_white_shap);
        menuLeftView.setItemTextColor(0xff000000);
        WindowManager manager= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        menuLeftView.setPopupWidth(dm.widthPixels - 100);
        menuLeftView.setOnItemClickListener(new MenuHenXianLIstView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, PopMenuItem item) {
                ToastUtils.showToast(context, "position" + position);
            }
            @Override
            public void onfinishCLick(int code) {
                // -1 means the menu was confirmed without a choice, so the prompt is repeated as a
                // toast and callback is not called.
                if (code == -1) {
                    ToastUtils.showToast(context, "请选择要入住的月数");
                } else {
                    callback(code);
                }
            }
        });
        menuLeftView.setItems(getMenuList());
        // The window position is only logged and does not affect where the menu appears.
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        LogUtils.debug(pos[0] + "==" + pos[1]);
        menuLeftView.show(view);
    }

    /**
     * Produces 36 items with ids 1 to 36, none pre-selected. Most are labelled like 5个月, while 6,
     * 12, 24 and 36 read 半年, 一年, 两年 and 三年.
     */
    private List<PopMenuItem> getMenuList() {
        List<PopMenuItem> list = new ArrayList<>();
        for (int i = 1; i <= 36; i++) {
            // label is a field reused as scratch space, so after this loop it holds the last label
            // built, 三年.
            label= i+"个月";
            if(i==6){
                label="半年";
            }
            if(i==12){
                label="一年";
            }
            if(i ==24){
                label="两年";
            }
            if(i ==36){
                label="三年";
            }
            list.add(new PopMenuItem(i,label, false));
        }
        return list;
    }

    //供外部重写，接收选中的月数
    public void callback(int cMonth){

    }
}
