/*
 * Shows rental orders from a JSON array, one row per order with title, status, room, rental period
 * type, sales channel and picture. getView fills the text fields, then hands the status, pay
 * status and check-in flag to executeStatus. executeStatus decides which of the three row buttons
 * appear and what they do. Pay and checkout taps pass the row's JSON object to callBack and
 * callBack2, which do nothing unless a subclass overrides them. The edit button opens
 * MyDivOrderDetail with the order's rentorderid.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.MyDivOrderDetail;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ViewCache;

public class MyDivOrderAdapter extends BaseAdapter{

	private Context mContext;
	private JSONArray mdata;
	
	public MyDivOrderAdapter(Context context){
		mContext = context;
		mdata = new JSONArray();
	}
	
	public JSONArray getData(){
		return mdata;
	}
	
	public void setData(JSONArray data){
		this.mdata = data;
		notifyDataSetChanged();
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

	/**
	 * Channel label for the row being bound. It is reassigned on every getView, so it only
	 * reflects the last row drawn.
	 */
	private String ditch = "";
	LoadingDialog loadingDialog;
	CustomDialog customDialog;



	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_house_manager_all_order, null);
		}
		final ImageView img_delete = ViewCache.findCachedView(convertView, R.id.img_delete);
		final TextView txt_title = ViewCache.findCachedView(convertView, R.id.txt_title);
			txt_title.setText(mdata.getJSONObject(i).getString("title"));
		final TextView txt_status = ViewCache.findCachedView(convertView, R.id.txt_status);
			final TextView bt_right = ViewCache.findCachedView(convertView, R.id.bt_right);
			final TextView bt_left = ViewCache.findCachedView(convertView, R.id.bt_left);
			TextView bt_three = ViewCache.findCachedView(convertView, R.id.bt_three);
			// bt_left is passed as the pay button and bt_right as the checkout button, matching
			// the parameter order of executeStatus.
			executeStatus(i,mdata.getJSONObject(i).getIntValue("status"),txt_status,bt_left,bt_right,mdata.getJSONObject(i).getIntValue("paystatus"),mdata.getJSONObject(i).getIntValue("ischeckin"),bt_three);
		final TextView txt_room_num = ViewCache.findCachedView(convertView, R.id.txt_room_num);
		txt_room_num.setText("房间号：" + mdata.getJSONObject(i).getString("roomid"));
		final TextView txt_date_type = ViewCache.findCachedView(convertView, R.id.txt_date_type);
		final TextView txt_cash_money = ViewCache.findCachedView(convertView, R.id.txt_cash_money);
		// renttimetype 0 is shown as daily rental and any other value as monthly.
		if(mdata.getJSONObject(i).getIntValue("renttimetype") == 0){
			txt_date_type.setText("日租");
		}else{
			txt_date_type.setText("月租");
		}

		// Channel codes 1 to 11 map to fixed labels. Any other code leaves the label empty, so the
		// row shows only the prefix.
		switch (mdata.getJSONObject(i).getIntValue("ditch")) {
			case 1:
				ditch = "线下中介";
				break;
			case 2:
				ditch = "携程";
				break;
			case 3:
				ditch = "途家";
				break;
			case 4:
				ditch = "美团";
				break;
			case 5:
				ditch = "去哪儿";
				break;
			case 6:
				ditch = "小猪短租";
				break;
			case 7:
				ditch = "飞猪";
				break;
			case 8:
				ditch = "棒果";
				break;
			case 9:
				ditch = "Airbnb";
				break;
			case 10:
				ditch = "朋友介绍";
				break;
			case 11:
				ditch = "其他";
				break;
			default:
				ditch = "";
				break;
		}


		// Colour and size are set on every bind because the view may be recycled from another row.
		txt_cash_money.setTextColor(Color.parseColor("#000000"));
		txt_cash_money.setTextSize(14);
		txt_cash_money.setText("交易渠道：" + ditch);

		final RoundImageView img_house = ViewCache.findCachedView(convertView, R.id.img_house);
		ImageLoader.loadImage(mContext, mdata.getJSONObject(i).getString("defaultpicurl"), img_house);
		
		
		return convertView;
	}
	private void executeStatus(final int i, int status, TextView txt_status, TextView bt_to_pay, TextView bt_equity_income, int paystatus,int ischeckin,TextView bt_three){
		// All three buttons are hidden and the status text cleared first, because a recycled row
		// may still show buttons from the order it held before. A status not listed below ends
		// with no text and no buttons.
		bt_to_pay.setVisibility(View.GONE);
		bt_equity_income.setVisibility(View.GONE);
		bt_three.setVisibility(View.GONE);
		txt_status.setText("");
		switch(status){
			case 6:
				txt_status.setText("已入住");
				// The pay button appears only when paystatus is 0 and ischeckin is 1. The checkout
				// and edit buttons appear for every order with this status.
				if(paystatus==0&&ischeckin==1) {
					// The row index is stored as the tag, so the listener looks the order up in
					// mdata at tap time rather than at bind time.
					bt_to_pay.setTag(i);
					bt_to_pay.setVisibility(View.VISIBLE);
					bt_to_pay.setBackgroundResource(R.drawable.bg_to_pay_button);
					bt_to_pay.setText("  去支付  ");
					bt_to_pay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							callBack(mdata.getJSONObject((int) view.getTag()));
						}
					});
				}
				bt_equity_income.setTag(i);
				bt_equity_income.setVisibility(View.VISIBLE);
				bt_equity_income.setBackgroundResource(R.drawable.button_default_bg);
				bt_equity_income.setText("  一键退房  ");
				bt_equity_income.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						callBack2(mdata.getJSONObject((int) view.getTag()));
					}
				});
		     //修改订单
				bt_three.setTag(i);
				bt_three.setVisibility(View.VISIBLE);
				bt_three.setBackgroundResource(R.drawable.button_default_bg);
				bt_three.setText("  修改订单  ");
				bt_three.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent i = new Intent(mContext, MyDivOrderDetail.class);
						i.putExtra("id", mdata.getJSONObject((int) view.getTag()).getString("rentorderid"));
						mContext.startActivity(i);
					}
				});
				break;
			// Status 2 gets the same buttons and rules as status 6; only the status text differs.
			case 2:
				txt_status.setText("未入住");
				if(paystatus==0&&ischeckin==1){
					bt_to_pay.setTag(i);
					bt_to_pay.setVisibility(View.VISIBLE);
					bt_to_pay.setBackgroundResource(R.drawable.bg_to_pay_button);
					bt_to_pay.setText("  去支付  ");
					bt_to_pay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							callBack(mdata.getJSONObject((int) view.getTag()));
						}
					});
				}
				bt_equity_income.setTag(i);
				bt_equity_income.setVisibility(View.VISIBLE);
				bt_equity_income.setBackgroundResource(R.drawable.button_default_bg);
				bt_equity_income.setText("  一键退房  ");
				bt_equity_income.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						callBack2(mdata.getJSONObject((int) view.getTag()));
					}
				});
				//修改订单
				bt_three.setTag(i);
				bt_three.setVisibility(View.VISIBLE);
				bt_three.setBackgroundResource(R.drawable.button_default_bg);
				bt_three.setText("  修改订单  ");
				bt_three.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent i = new Intent(mContext, MyDivOrderDetail.class);
						i.putExtra("id", mdata.getJSONObject((int) view.getTag()).getString("rentorderid"));
						mContext.startActivity(i);
					}
				});
				break;
			case 7:
				txt_status.setText("退房中");
				break;
			// For checked-out orders the right-hand button slot is reused as a pay button, under
			// the same paystatus 0 and ischeckin 1 condition. Otherwise no button shows.
			case 8:
				txt_status.setText("已退房");
				if(paystatus==0&&ischeckin==1){
					bt_equity_income.setTag(i);
					bt_equity_income.setVisibility(View.VISIBLE);
					bt_equity_income.setBackgroundResource(R.drawable.bg_to_pay_button);
					bt_equity_income.setText("  去支付  ");
					bt_equity_income.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							callBack(mdata.getJSONObject((int) view.getTag()));
						}
					});
				}
				break;
		}
	}

	/**
	 * Receives the order for a pay tap. This base version does nothing, so any behaviour comes
	 * from an override.
	 */
	public void callBack(JSONObject jsonDetail) {

	}

	/**
	 * Receives the order for a checkout tap from statuses 6 and 2. It is likewise empty here.
	 */
	public void callBack2(JSONObject jsonDetail) {

	}
}
