/*
 * Holds the month label and the nested day grid of one month row, each looked up by id once when
 * the row is created. The grid gets its seven-column vertical layout manager here, so the adapter
 * only has to set a new day adapter on each bind.
 */
package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortator.smartapartment.R;

public class MonthTimeViewHolder extends RecyclerView.ViewHolder {

	public RecyclerView plan_time_recycler_content;
	public TextView plan_time_txt_month;
	public Context context;
	
	public MonthTimeViewHolder(View itemView,Context context) {
		super(itemView);
		this.context = context;
		
		plan_time_recycler_content = (RecyclerView) itemView
				.findViewById(R.id.plan_time_recycler_content);
		plan_time_txt_month = (TextView) itemView
				.findViewById(R.id.plan_time_txt_month);
		
		
 		// Seven columns, one per weekday, matching the blank padding in MonthTimeAdapter.
 		// false means not reversed.
 		GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false);
		plan_time_recycler_content.setLayoutManager(gridLayoutManager);
		
	}

}
