/*
 * Fills one ListView row for each ApartmentRentPlan, showing its payment status, time and price.
 * Where payment is open, the row shows a button that opens CashierActivity with the plan's order
 * id. The constructor fixes renttimetype, orderStauta and totalMoney for all rows. getView picks
 * which views to show and what they say by checking renttimetype first, then orderStauta, then
 * each plan's status. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.housekeeper.ApartmentRentPlan;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class RentRecorderAdapter extends BaseAdapter {

	Context mContext;
	List<ApartmentRentPlan> mListData;
	ImageUtils2 mImageUtils;
	LayoutInflater mInflater;
	/**
	 * Only the value 1 is tested; the constructor always overwrites -1.
	 */
	int orderStauta = -1;
	/**
	 * Shown on the single pay button only when renttimetype is 0.
	 */
	private double totalMoney;
	/**
	 * 0 selects the single-button layout, and any other value shows a status row for each plan.
	 */
	private int renttimetype;
    FormatUtils mTypeConversionUtils;

	public RentRecorderAdapter(Context context, List<ApartmentRentPlan> data,int renttimetype, int orderStauta,
			double totalMoney) {
		this.mContext = context;
		this.mListData = data;
		this.orderStauta = orderStauta;
		this.totalMoney = totalMoney;
		mImageUtils = ImageUtils2.getInstance(context);
		mInflater = LayoutInflater.from(context);
		this.renttimetype = renttimetype;
        mTypeConversionUtils = FormatUtils.getInstance(mContext);
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in its tag, so its views are not looked up
		// again.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_rent_recorder_item,
					viewGroup, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		final ApartmentRentPlan plan = mListData.get(position);
		// With renttimetype 0, the button shows totalMoney instead of each plan's price.
		if (renttimetype == 0) {
			if (orderStauta == 1) {
				holder.goPayMoneys.setVisibility(View.VISIBLE);
				// The double is joined without formatMoney, so a totalMoney of 1500.0 reads
				// 去付款￥1500.0.
				holder.goPayMoneys.setText("去付款￥" + totalMoney);
				holder.goPayMoneys.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent();
						// The other branches put the id in a Bundle under the same key; putExtras
						// merges it into the intent, so CashierActivity gets a string extra named
						// orderId either way.
						intent.putExtra("orderId", plan.orderid);
						intent.setClass(mContext, CashierActivity.class);
						mContext.startActivity(intent);
					}
				});
				holder.payMoney.setVisibility(View.GONE);
				holder.payTime.setVisibility(View.GONE);
				holder.tvPayStatus.setText("【未支付】 " + plan.paymenttime);
				holder.payMoney.setText("付款 ￥" + mTypeConversionUtils.formatMoney(plan.price));
			} else {
				// When orderStauta is not 1 in this layout, all four views are hidden.
				holder.tvPayStatus.setVisibility(View.GONE);
				holder.goPayMoneys.setVisibility(View.GONE);
				holder.payMoney.setVisibility(View.GONE);
				holder.payTime.setVisibility(View.GONE);
			}
		} else {
			// For any other renttimetype, each plan shows its own status: 0 is unpaid, 1 is paid,
			// and any other value is expired.
			if (orderStauta == 1) {
				// Unpaid and expired plans both show a pay button with the plan's price, formatted
				// by formatMoney. A click listener that opens CashierActivity is set only under
				// orderStauta 1.
				if (plan.status == 0) {
					holder.tvPayStatus.setText("【未支付】");
					holder.tvPayStatus.setTextColor(mContext.getResources()
							.getColor(R.color.little_reds));
					holder.payTime.setText(plan.paymenttime);
					holder.payMoney.setVisibility(View.GONE);
					holder.goPayMoneys.setVisibility(View.VISIBLE);
					holder.payTime.setVisibility(View.VISIBLE);
					holder.goPayMoneys.setText("付款 ￥"
							+ mTypeConversionUtils.formatMoney(plan.price));
					holder.goPayMoneys
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									bundle.putString("orderId", plan.orderid);
									intent.setClass(mContext,
											CashierActivity.class);
									intent.putExtras(bundle);
									mContext.startActivity(intent);
								}
							});
				} else if (plan.status == 1) {
					holder.tvPayStatus.setText("【已支付】");
					holder.tvPayStatus.setTextColor(mContext.getResources()
							.getColor(R.color.browse_footprint_divider));
					holder.payTime.setText(plan.paymenttime);
					holder.payTime.setVisibility(View.VISIBLE);
					holder.payMoney.setVisibility(View.VISIBLE);
					holder.goPayMoneys.setVisibility(View.GONE);
					holder.payMoney.setText("付款 ￥"
							+ mTypeConversionUtils.formatMoney(plan.price));
				} else {
					holder.tvPayStatus.setText("【已过期】");
					holder.tvPayStatus.setTextColor(mContext.getResources()
							.getColor(R.color.little_reds));
					holder.payTime.setText(plan.paymenttime);
					holder.payMoney.setVisibility(View.GONE);
					holder.goPayMoneys.setVisibility(View.VISIBLE);
					holder.payTime.setVisibility(View.VISIBLE);
					holder.goPayMoneys.setText("付款 ￥"
							+ mTypeConversionUtils.formatMoney(plan.price));
					holder.goPayMoneys
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									bundle.putString("orderId", plan.orderid);
									intent.setClass(mContext,
											CashierActivity.class);
									intent.putExtras(bundle);
									mContext.startActivity(intent);
								}
							});
				}
			} else {
				if (plan.status == 0) {
					holder.tvPayStatus.setText("【未支付】");
					holder.tvPayStatus.setTextColor(mContext.getResources()
							.getColor(R.color.little_reds));
					holder.payTime.setText(plan.paymenttime);
					holder.payMoney.setVisibility(View.GONE);
					holder.goPayMoneys.setVisibility(View.VISIBLE);
					holder.payTime.setVisibility(View.VISIBLE);
					holder.goPayMoneys.setText("付款 ￥"
							+ mTypeConversionUtils.formatMoney(plan.price));
					holder.goPayMoneys
							.setBackgroundResource(R.drawable.button_default_grey_bg);
				} else if (plan.status == 1) {
					holder.tvPayStatus.setText("【已支付】");
					holder.tvPayStatus.setTextColor(mContext.getResources()
							.getColor(R.color.browse_footprint_divider));
					holder.payTime.setText(plan.paymenttime);
					holder.payTime.setVisibility(View.VISIBLE);
					holder.payMoney.setVisibility(View.VISIBLE);
					holder.goPayMoneys.setVisibility(View.GONE);
					holder.payMoney.setText("付款 ￥"
							+ mTypeConversionUtils.formatMoney(plan.price));
				} else {
					holder.tvPayStatus.setText("【已过期】");
					holder.tvPayStatus.setTextColor(mContext.getResources()
							.getColor(R.color.little_reds));
					holder.payTime.setText(plan.paymenttime);
					holder.payMoney.setVisibility(View.GONE);
					holder.goPayMoneys.setVisibility(View.VISIBLE);
					holder.payTime.setVisibility(View.VISIBLE);
					holder.goPayMoneys.setText("付款 ￥"
							+ mTypeConversionUtils.formatMoney(plan.price));
					holder.goPayMoneys
							.setBackgroundResource(R.drawable.button_default_grey_bg);
				}
			}
		}

		return convertView;
	}

	/**
	 * Holds the four text views of one row so getView can reuse them from the view's tag.
	 */
	static class ViewHolder {
		@Bind(R.id.pay_status)
		TextView tvPayStatus;
		@Bind(R.id.pay_money)
		TextView payMoney;
		@Bind(R.id.go_pay_moneys)
		TextView goPayMoneys;
		@Bind(R.id.pay_time)
		TextView payTime;

		public ViewHolder(View view) {
			// ButterKnife fills the four fields from the inflated row.
			ButterKnife.bind(this, view);
		}
	}

}
