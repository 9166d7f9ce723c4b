package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.rental.DayTimeEntity;
import com.nortator.smartapartment.entity.rental.MonthTimeEntity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Shows one row per MonthTimeEntity, labelled with its year. Each row gets its own month grid
 * through TimeAdapter.
 */
public class ChooseMonthAdapter extends RecyclerView.Adapter<MonthTimeViewHolder> {
    private ArrayList<MonthTimeEntity> datas;
    private Context context;
    private Integer[] mMonthDatas;
    public ChooseMonthAdapter(ArrayList<MonthTimeEntity> datas, Context context,Integer[] mMonthDatas) {
        this.datas = datas;
        this.context = context;
        this.mMonthDatas = mMonthDatas;


    }

    @Override
    public MonthTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_month_plan, parent, false);
        return new MonthTimeViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(MonthTimeViewHolder holder, int position) {
        final MonthTimeEntity entity = datas.get(position);
        holder.plan_time_txt_month.setText(entity.getYear() + "");
        //状态：100表示不可选，101表示可选

        ArrayList<DayTimeEntity> list = new ArrayList<>();
        // Calendar.MONTH is zero-based, so index i stands for month i+1. In March nmonth is 2, so
        // entries 0 to 2 of the current year's row get 100 and the rest get 101. This relies on
        // mMonthDatas starting at January in order. Later years' months can all be chosen.
        int nmonth = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 0; i < mMonthDatas.length; i++) {
            if (entity.getYear() == Calendar.getInstance().get(Calendar.YEAR) && i <= nmonth) {
                list.add(new DayTimeEntity(entity.getYear(), mMonthDatas[i], 100));
             }else{
                list.add(new DayTimeEntity(entity.getYear(), mMonthDatas[i], 101));
            }

        }
        // A fresh TimeAdapter and list are built on every bind, so month state inside a row is not
        // kept across rebinds.
        TimeAdapter adapter = new TimeAdapter(list, context);
        holder.plan_time_recycler_content.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }
}
