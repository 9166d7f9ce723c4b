/*
 * Builds a vertical list of calendar months. Each MonthTimeEntity becomes a row with a
 * "year.month" label and a nested seven-column grid of DayTimeEntity cells. For each bound month,
 * blank days with value 0 are added first, so that the 1st falls under its weekday column. One
 * cell per day of the month follows. In the first month only, days before ChooseTimeActivity.today
 * and the day itself carry the extra values 100 and 101. A new day list and DayTimeAdapter are
 * built on every bind, and the days field ends up holding the list of the month bound last.
 */
package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.rental.DayTimeEntity;
import com.nortator.smartapartment.entity.rental.MonthTimeEntity;
import com.nortator.smartapartment.ui.rental.ChooseTimeActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthTimeAdapter extends RecyclerView.Adapter<MonthTimeViewHolder> {
	// 当前绑定月份所有天的集合，每一天都是一个DayTimeEntity实体类
    ArrayList<DayTimeEntity> days;

	// 数据集合
	private ArrayList<MonthTimeEntity> datas;
	private Context context;

	public MonthTimeAdapter(ArrayList<MonthTimeEntity> datas, Context context) {
		this.datas = datas;
		this.context = context;
	}
	
	@Override
	public MonthTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflate = LayoutInflater.from(context).inflate(R.layout.item_recycler_timeplan, parent, false);
		MonthTimeViewHolder holder = new MonthTimeViewHolder(inflate,context);
		return holder;
	}

	@Override
	public void onBindViewHolder(MonthTimeViewHolder holder, int position) {

		// 根据Position 从数据集合里筛选出对应的实体对象 
		MonthTimeEntity monthTimeEntity = datas.get(position);
		
		// 为每一个月赋值
		if(monthTimeEntity.getMonth()>=10){
			// Months 10 and up print as they are. Month 0 prints as ".12" of the year before, and 1
			// to 9 get a leading zero, e.g. month 3 gives ".03".
			holder.plan_time_txt_month.setText(monthTimeEntity.getYear()+"."+monthTimeEntity.getMonth());
		}else if(monthTimeEntity.getMonth() == 0){
			holder.plan_time_txt_month.setText((monthTimeEntity.getYear() - 1) + ".12");
		}else{
			holder.plan_time_txt_month.setText(monthTimeEntity.getYear()+".0"+monthTimeEntity.getMonth());
		}
		
		
		// 获取指定 Year Month的一些信息
		
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, hence getMonth()-1. Month 0 becomes -1, which the
		// lenient calendar rolls back to December of the year before, matching the label.
		calendar.set(Calendar.YEAR, monthTimeEntity.getYear());
		calendar.set(Calendar.MONTH, monthTimeEntity.getMonth()-1);
		// The day must be set to 1 before DAY_OF_WEEK is read. Otherwise today's day of month is
		// kept, and a day such as the 31st could roll into the next month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);

		// 获取每个月的第一天是星期几
		int firstDayWeek = calendar.get(Calendar.DAY_OF_WEEK);


		days = new ArrayList<DayTimeEntity>();
		
		// 如果不是星期日，向前补空
		for (int i = 0; i < firstDayWeek - 1; i++) {
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so firstDayWeek-1 blanks are
			// added; e.g. a month that starts on Wednesday (4) gets three blanks.
			days.add(new DayTimeEntity(0, monthTimeEntity.getMonth(), monthTimeEntity.getYear(),position));
		}

		// 获取当前指定月份最大天数
		calendar.add(Calendar.MONTH, 1);
		// One month forward and one day back lands on the last day of the target month, e.g. from
		// March 1 to April 1 to March 31, so maxDay is 31.
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		int maxDay = calendar.get(Calendar.DAY_OF_MONTH);


		// 为每一天赋值
		for (int i = 1; i <= maxDay; i++) {
			// Only position 0, the first month in the list, compares day numbers with today. Later
			// months add plain days.
			if(position == 0){
				if(i < ChooseTimeActivity.today){
					// Days before today get the extra value 100 and today gets 101. Later days use
					// the constructor without it.
					days.add(new DayTimeEntity(i, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position,100));
				}else if(i == ChooseTimeActivity.today) {
					days.add(new DayTimeEntity(i, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position,101));
				}
				else{
					days.add(new DayTimeEntity(i, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position));
				}
			}else{
				days.add(new DayTimeEntity(i, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position));
			}
		}
		Log.e("abc","dayssize=="+days.size());
		// 设置 每个月的适配器
        DayTimeAdapter dayTimeAdapter = new DayTimeAdapter(days,context);
        holder.plan_time_recycler_content.setAdapter(dayTimeAdapter);

	}


	@Override
	public int getItemCount() {
		// A null list counts as zero months.
		return datas != null ? datas.size():0;
	}

}
