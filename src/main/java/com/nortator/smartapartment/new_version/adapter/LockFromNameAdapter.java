/*
 * Shows a single-choice list of manufacturers with checkboxes and drives a LockTypeAdapter with
 * the chosen entry's models. The selection lives in an "ischeck" flag written into each JSON item.
 * setData checks the first item and clears the rest, and getView records the checked row's index
 * in CheckPosit. Checking another row moves the flag, redraws, pushes that row's "modelList" and
 * "brandname" to the type adapter, and shows its "manufacturer" in the given text view.
 */
package com.nortator.smartapartment.new_version.adapter;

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

//选择智能家居品牌
public class LockFromNameAdapter extends BaseAdapter{

    private JSONArray mList = new JSONArray();
    private Context mContext;
    private JSONArray CheckArray = new JSONArray();
    private LockTypeAdapter mAdapter;
    /**
     * Index of the checked row as last seen by getView; the click handler clears the flag at this
     * index when a new row is chosen.
     */
    private int CheckPosit;
    private TextView txt_brandname;

    public LockFromNameAdapter(Context context,LockTypeAdapter adapter,TextView textView){
        this.mContext = context;
        this.mAdapter = adapter;
        this.txt_brandname = textView;
    }

    /**
     * Writes into the caller's JSON objects; for example, three items become true, false, false,
     * and an empty list leaves nothing checked.
     */
    public void setData(JSONArray list){
        this.mList = list;
        if (mList.size()>0) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0) {
                    mList.getJSONObject(i).put("ischeck", true);
                } else {
                    mList.getJSONObject(i).put("ischeck", false);
                }
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lock_factory, null);
        }

        CheckBox ch_order = ViewCache.findCachedView(convertView, R.id.txt_province);
        ch_order.setTag(position);

        if(mList.getJSONObject(position).getBooleanValue("ischeck")){
            CheckPosit = position;
        }
        ch_order.setText(mList.getJSONObject(position).getString("manufacturer"));
        ch_order.setChecked(mList.getJSONObject(position).getBooleanValue("ischeck"));
        ch_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox ifcheck = (CheckBox) v;
                // The checkbox has already toggled when onClick runs, so isChecked() being true
                // means an unchecked row is being chosen.
                if (ifcheck.isChecked()) {

                    mList.getJSONObject((Integer) v.getTag()).put("ischeck",true);
                    mList.getJSONObject(CheckPosit).put("ischeck",false);

                    notifyDataSetChanged();
                    Log.e("abc","position=="+(Integer) v.getTag());
                    JSONArray modelList = mList.getJSONObject((Integer) v.getTag()).getJSONArray("modelList");
                    // A row without "modelList" sends an empty array, so the type list clears
                    // instead of receiving null.
                    mAdapter.setData(modelList == null ? new JSONArray() : modelList,mList.getJSONObject((Integer) v.getTag()).getString("brandname"));
                    txt_brandname.setText(mList.getJSONObject((Integer) v.getTag()).getString("manufacturer"));
                } else {
                    // Clicking the checked row would uncheck it; re-checking keeps exactly one
                    // choice and leaves the flags untouched.
                    ifcheck.setChecked(true);
                }
            }
        });

        return convertView;
    }
}
