/*
 * Lists a schedule of monthly charges held as a JSON array and lets the user pick how many unpaid
 * months to settle. setData finds the last paid row, preselects the row just after it, and sizes
 * the ListView, capping it at twelve rows behind a show-more checkbox when the list is longer.
 * Tapping a row's radio button records that row in checkPosition and flags it and every earlier
 * row with isradio, which getView reads back when drawing checks. getCheckPosition and
 * getCheckOrderId report the current choice, or -1 and an empty string when it points past the
 * last row.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.util.ListViewUtils;
import com.nortator.smartapartment.utils.ViewCache;

public class Month_chargeAdapter extends BaseAdapter{

	private Context mContext;
	private JSONArray mdata;
	private int orderStatus = -1;
	private CheckBox txt_show_more;
	private ListView listView;
	/**
	 * Index of the last row with status 1, or -1 when none is paid. getView draws row
	 * payedPosition + 1 as checked by default.
	 */
	private int payedPosition = - 1;
	/**
	 * Row the user chose. After setData it can equal the list size when every row is paid, and the
	 * getters treat that as no choice.
	 */
	private int checkPosition = -1;
	
	public Month_chargeAdapter(Context context,ListView listview,CheckBox txt_show_more){
		mContext = context;
		mdata = new JSONArray();
		this.listView=listview;
		this.txt_show_more=txt_show_more;
	}
	
	public JSONArray getData(){
		return mdata;
	}
	
	public void setData(int orderStatus,JSONArray data){
		// The array is kept by reference, so isradio flags written by the radio listener land in
		// the caller's objects too.
		this.mdata = data;
		payedPosition = -1;

		// The loop does not stop at the first match, so the last paid row wins. Statuses [1, 1, 0,
		// 0] give payedPosition 1 and checkPosition 2. [0, 0] gives -1 and 0. [1, 1] gives 2,
		// which is past the end.
		for(int i=0;i<data.size();i++){
			if(data.getJSONObject(i).getIntValue("status")==1){
				payedPosition = i;
			}
		}
		if(payedPosition != -1 ){
			checkPosition = payedPosition + 1;
		}else{
			checkPosition = 0;
		}
		this.orderStatus = orderStatus;
		notifyDataSetChanged();
		
		// Beyond twelve rows the list is held at a fixed height, and the checkbox toggles between
		// that and the full height of all children. At twelve or fewer rows the checkbox is hidden
		// and every row is shown.
		if (data.size() > 12){
			ListViewUtils.setListViewHeightFixed12(listView);
			txt_show_more.setText("显示更多");
			txt_show_more.setChecked(false);
			txt_show_more.setVisibility(View.VISIBLE);
			txt_show_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckBox ck = (CheckBox)v;
					if(ck.isChecked()) {
						ListViewUtils.setListViewHeightBasedOnChildren(listView);
						txt_show_more.setText("收起");
					}else {
						ListViewUtils.setListViewHeightFixed12(listView);
						txt_show_more.setText("显示更多");
					}
				}
			});
		}
		else {
			txt_show_more.setVisibility(View.GONE);
			ListViewUtils.setListViewHeightBasedOnChildren(listView);
		}
	}
	
	public String getCheckOrderId(){
		if(checkPosition < mdata.size()){
			return mdata.getJSONObject(checkPosition).getString("orderid");
		}else{
			return "";
		}
	}

	public int getCheckPosition(){
		if(checkPosition < mdata.size()){
			return checkPosition;
		}else{
			return -1;
		}
	}
	
	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mdata.getJSONObject(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_month_charge, null);
		}
			final TextView txt_date = ViewCache.findCachedView(convertView, R.id.txt_date);
			txt_date.setText(mdata.getJSONObject(i).getString("paymenttime"));
			final TextView txt_money = ViewCache.findCachedView(convertView, R.id.txt_money);
			txt_money.setText("  ￥" + mdata.getJSONObject(i).getBigDecimal("price") + "  ");
			final TextView txt_date_pay = ViewCache.findCachedView(convertView, R.id.txt_date_pay);
			txt_date_pay.setText(mdata.getJSONObject(i).getString("paymenttime")  + "支付");
			final TextView txt_pay_status = ViewCache.findCachedView(convertView, R.id.txt_pay_status);
			final RadioButton rb_check = ViewCache.findCachedView(convertView, R.id.rb_right_check);
			rb_check.setTag(i);
			
			rb_check.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag holds the index set on the latest bind, so a recycled view reports
					// the row it currently shows.
					checkPosition = (int)v.getTag();
								
					// Choosing row 3 marks rows 0 through 3 as checked and all later rows as
					// unchecked, so the selection is always a run starting at the top.
					for(int j=0;j<mdata.size();j++){
						if(j<=checkPosition){
							mdata.getJSONObject(j).put("isradio", true);
						}else{
							mdata.getJSONObject(j).put("isradio", false);
						}
					}
					
					notifyDataSetChanged();
				}
			});
		// Order statuses 0 and 9 show every row as unpaid, with no radio button or pay date. Any
		// other order status falls through to handling by each row's own status.
		switch(orderStatus){
		case 9:
			txt_pay_status.setText("未支付");
			rb_check.setVisibility(View.GONE);
			txt_date_pay.setVisibility(View.GONE);
			break;
		case 0:
			txt_pay_status.setText("未支付");
			rb_check.setVisibility(View.GONE);
			txt_date_pay.setVisibility(View.GONE);
			break;
		default:	
			rb_check.setVisibility(View.VISIBLE);
			if(mdata.getJSONObject(i).getIntValue("status") == 0){
				txt_pay_status.setText("待支付");
				rb_check.setVisibility(View.VISIBLE);
				txt_date_pay.setVisibility(View.GONE);
			
				// The row right after the last paid one is always drawn checked, whatever its
				// isradio flag says.
				if(i == payedPosition+1){
					rb_check.setChecked(true);
				}else{
					if(mdata.getJSONObject(i).getBooleanValue("isradio")){
						rb_check.setChecked(true);
					}else{
						rb_check.setChecked(false);
					}
					
				}
				
			}
			// Paid rows show their pay date and hide the radio button, so they cannot be chosen.
			if(mdata.getJSONObject(i).getIntValue("status") == 1){
				txt_pay_status.setText("已支付");
				txt_date_pay.setVisibility(View.VISIBLE);
				rb_check.setVisibility(View.GONE);
			}
			// Status 4 rows keep the radio button made visible above and drop the leading spaces
			// from the price text.
			if(mdata.getJSONObject(i).getIntValue("status") == 4){
				txt_date_pay.setVisibility(View.GONE);
				txt_money.setText("￥" + mdata.getJSONObject(i).getBigDecimal("price") + "  ");
				txt_pay_status.setText("需支付");
				if (i == payedPosition + 1) {
					rb_check.setChecked(true);
				} else {
					if(mdata.getJSONObject(i).getBooleanValue("isradio")){
						rb_check.setChecked(true);
					}else{
						rb_check.setChecked(false);
					}
				}
			}
			if(mdata.getJSONObject(i).getIntValue("status") == 2){
				txt_date_pay.setVisibility(View.GONE);
				txt_pay_status.setText("已过期");
				if (i == payedPosition + 1) {
					rb_check.setChecked(true);
				} else {
					if(mdata.getJSONObject(i).getBooleanValue("isradio")){
						rb_check.setChecked(true);
					}else{
						rb_check.setChecked(false);
					}
				}
			}
			
			break;
			}
		return convertView;
	}

}
