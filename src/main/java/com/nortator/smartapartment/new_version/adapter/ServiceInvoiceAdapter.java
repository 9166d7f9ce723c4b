/*
 * Shows a checkable list of service orders from a fastjson array with order number, service time,
 * rent type text and amount. Tapping a row's box stores ischeck in that row's JSON object,
 * redraws, updates the external select-all box and recomputes the external total label through
 * getCountMoney. The selection therefore lives inside the array shared through getData and
 * setData.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import java.math.BigDecimal;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class ServiceInvoiceAdapter extends BaseAdapter {
    private Context mContext;
    private CheckBox allCheck;

    private JSONArray mdata = null;
    TextView txt_money_count;

    public ServiceInvoiceAdapter(Context context, CheckBox allCheck, TextView txt_money_count) {
        mContext = context;
        mdata = new JSONArray();
        this.allCheck = allCheck;
        this.txt_money_count = txt_money_count;
    }

    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray data) {
        mdata = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mdata.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    Dialog dialog;
    /**
     * Scratch flag reset on every click; set true when the scan finds a row still unticked.
     */
    boolean istrue = false;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.item_service_invoice, null);
        }

        TextView txt_number = ViewCache.findCachedView(convertView, R.id.number);

        TextView txt_rent_mode = ViewCache.findCachedView(convertView, R.id.txt_rent_mode_);

        TextView txt_service_time = ViewCache.findCachedView(convertView, R.id.txt_service_time_);


        txt_number.setText(mdata.getJSONObject(position).getString("ordernumber"));
        txt_service_time.setText(mdata.getJSONObject(position).getString("time"));

        // renttimetype is shown as its raw string value here, with no mapping to a label.
        txt_rent_mode.setText(mdata.getJSONObject(position).getString("renttimetype"));

        TextView txt_money = ViewCache.findCachedView(convertView, R.id.money);
        txt_money.setText("￥" + mdata.getJSONObject(position).getBigDecimal("payamount"));


        CheckBox checkBox = ViewCache.findCachedView(convertView, R.id.choose);
        // Set explicitly both ways because a recycled view keeps the last row's checked state.
        if (mdata.getJSONObject(position).getBooleanValue("ischeck")) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // The listener reads the row index from this tag, which is refreshed on each bind, so a
        // recycled view acts on its current row.
        checkBox.setTag(position);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                istrue = false;
                if (((CheckBox) v).isChecked()) {
                    mdata.getJSONObject((Integer) v.getTag()).put("ischeck", true);

                    notifyDataSetChanged();
                    // Scans for an unticked row; if the other two of three rows are already
                    // ticked, ticking this one finds none and select-all is switched on.
                    for (int i = 0; i < mdata.size(); i++) {
                        if (!mdata.getJSONObject(i).getBooleanValue("ischeck")) {
                            istrue = true;
                            break;
                        }
                    }


                    if (istrue) {
                        allCheck.setChecked(false);
                    } else allCheck.setChecked(true);

                } else {
                    mdata.getJSONObject((Integer) v.getTag()).put("ischeck", false);
                    notifyDataSetChanged();
                    // One unticked row means not all are ticked, so select-all goes off without
                    // scanning.
                    allCheck.setChecked(false);
                }

                txt_money_count.setText("总额：" + "￥" + getCountMoney(mdata));

            }
        });

        return convertView;
    }


    /**
     * Sums payamount of ticked rows as BigDecimal and converts to double once at the end. Ticked
     * amounts 0.1 and 0.2 thus add to exactly 0.3 and display as 0.3. Rows lacking ischeck count
     * as unticked, and each ticked row needs a payamount.
     */
    private double getCountMoney(JSONArray mdata) {
        BigDecimal result = BigDecimal.ZERO;
        for (int i = 0; i < mdata.size(); i++) {
            if (mdata.getJSONObject(i).getBooleanValue("ischeck")) {
                result = result.add(mdata.getJSONObject(i).getBigDecimal("payamount"));
            }
        }

        return result.doubleValue();
    }


}
