/*
 * Shows a checkable list of rental orders from a fastjson array, each row giving order number,
 * amount, title and a rent mode label. Tapping a row's box writes ischeck into that row's own JSON
 * object, redraws the list, syncs the external select-all box and rewrites the external total
 * label from getCountMoney. The selection lives inside the array itself, so whoever holds the
 * array from getData or passed to setData sees the same flags.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

import java.math.BigDecimal;

public class RetingInvoiceAdapter extends BaseAdapter {
    private Context mContext;
    private CheckBox allCheck;
    private JSONArray mdata = null;
    TextView txt_money_count;
    /**
     * Scratch flag reset on each click; it becomes true once any row is found unticked, which
     * keeps the select-all box off.
     */
    boolean istrue = false;
    public RetingInvoiceAdapter(Context context, CheckBox allCheck, TextView txt_money_count) {
        mContext = context;
        mdata = new JSONArray();
        this.allCheck = allCheck;
        this.txt_money_count = txt_money_count;
    }

    public JSONArray getData() {
        return mdata;
    }

    /**
     * Keeps the caller's array by reference and redraws; data must not be null, because getCount
     * reads its size.
     */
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
        // Row ids are plain positions, so they shift whenever the array's contents change.
        return position;
    }

    Dialog dialog;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.item_reting_invoice, null);
        }

        TextView txt_number = ViewCache.findCachedView(convertView, R.id.number);
        txt_number.setText(mdata.getJSONObject(position).getString("ordernumber"));


        TextView txt_money = ViewCache.findCachedView(convertView, R.id.money);
        txt_money.setText("￥"+ mdata.getJSONObject(position).getBigDecimal("payamount"));

        TextView txt_house_name = ViewCache.findCachedView(convertView, R.id.txt_house_name_);
        txt_house_name.setText(mdata.getJSONObject(position).getString("title"));


        TextView txt_rent_mode = ViewCache.findCachedView(convertView, R.id.txt_rent_mode_);
        // A renttimetype of 0 gets the daily-rent label; every other value gets the monthly-rent
        // label.
        if (mdata.getJSONObject(position).getIntValue("renttimetype") == 0){
            txt_rent_mode.setText("日租");
        }else  txt_rent_mode.setText("月租");



        CheckBox checkBox = ViewCache.findCachedView(convertView, R.id.choose);
        // Both states are set explicitly because a recycled row view still carries the previous
        // row's checked state.
        if (mdata.getJSONObject(position).getBooleanValue("ischeck")) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // The position is stored on the view and read back in the listener, so a click targets the
        // row this view currently shows rather than the one it was first inflated for.
        checkBox.setTag(position);
        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("abc","点击");
                istrue = false;
                if (((CheckBox) v).isChecked()) {
                    mdata.getJSONObject((Integer) v.getTag()).put("ischeck", true);

                    notifyDataSetChanged();
                    // Looks for any row still unticked; with three rows where the first two are
                    // ticked, ticking the third finds none, leaves istrue false and turns
                    // select-all on.
                    for (int i = 0;i<mdata.size();i++){
                        if (!mdata.getJSONObject(i).getBooleanValue("ischeck")){
                            istrue = true;
                            break;
                        }
                    }
                    if (istrue){
                        allCheck.setChecked(false);
                    }else {
                        allCheck.setChecked(true);
                    }
                } else {
                    mdata.getJSONObject((Integer) v.getTag()).put("ischeck", false);

                    notifyDataSetChanged();
                    // Unticking a row means not every row is ticked, so select-all goes off
                    // without scanning.
                    allCheck.setChecked(false);
                }

                Log.e("abc", "总额："+"￥"+getCountMoney(mdata));
                txt_money_count.setText("总额："+"￥"+getCountMoney(mdata));
            }
        });



        return convertView;
    }

    /**
     * Adds payamount over rows whose ischeck is true using BigDecimal and converts to double only
     * once at the end. For example, ticked rows of 12.50 and 30 with an unticked 5 give 42.5. Rows
     * without ischeck count as unticked, and each ticked row needs a payamount.
     */
    private double getCountMoney(JSONArray mdata) {
        BigDecimal result = BigDecimal.ZERO;
        for (int i=0;i< mdata.size();i++){
            if (mdata.getJSONObject(i).getBooleanValue("ischeck")){
                result = result.add(mdata.getJSONObject(i).getBigDecimal("payamount"));
            }
        }

        return result.doubleValue();
    }


}
