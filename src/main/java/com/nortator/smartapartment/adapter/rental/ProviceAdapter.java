/*
 * Shows provinces from a JSON array as checkboxes, with one marked through an "ischeck" flag on
 * each JSON object. setData marks the first entry checked and all others unchecked. Checking a
 * different province moves the flag and redraws the list. It then requests that province's cities
 * over HTTP and passes the returned "list" array to the city grid adapter given in the
 * constructor. CheckPosit records the checked row as rows are drawn, so the click handler knows
 * which flag to clear.
 */
package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.CityGridViewAdapter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ViewCache;

import okhttp3.Call;

public class ProviceAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts as an empty array, so getCount is 0 until setData is called.
     */
    private JSONArray mList = new JSONArray();
    /**
     * Position of the row last drawn with ischeck true. It is updated only in getView.
     */
    private int CheckPosit;
    private CityGridViewAdapter mAdapter;
    private JSONArray CheckArray= new JSONArray();

    public ProviceAdapter(Context context,CityGridViewAdapter mAdapter) {
        mContext = context;
        this.mAdapter=mAdapter;
    }

    public void setData(JSONArray list) {
        // The caller's JSON objects are changed in place by putting the ischeck key. An empty
        // array only triggers a redraw.
        mList = list;
        if(mList.size()>0){
            for (int i = 0; i<mList.size();i++){
                if(i==0){
                    mList.getJSONObject(i).put("ischeck",true);
                }else{
                    mList.getJSONObject(i).put("ischeck",false);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // Inflated with no parent, so layout parameters from the root of province_textview are
            // not applied.
            convertView=LayoutInflater.from(mContext).inflate(R.layout.province_textview,null);
        }

        CheckBox check_province = (CheckBox) ViewCache.findCachedView(convertView, R.id.txt_province);
        // The tag carries this row's position to the click listener, because the box is reused for
        // other positions.
        check_province.setTag(position);

        if(mList.getJSONObject(position).getBooleanValue("ischeck")){
            CheckPosit=position;
        }

        check_province.setText(mList.getJSONObject(position).getString("province"));
        check_province.setChecked(mList.getJSONObject(position).getBooleanValue("ischeck"));
        check_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 CheckBox checkBox= (CheckBox) v;
                 if(checkBox.isChecked()){
                     // When onClick runs, the CheckBox has already toggled. A true isChecked means
                     // the user just checked a province that was unchecked.
                     mList.getJSONObject((Integer) v.getTag()).put("ischeck",true);
                     mList.getJSONObject(CheckPosit).put("ischeck",false);
                     notifyDataSetChanged();

                     // provinceID is read from the clicked row's object and appended to the query.
                     // On success, the city grid's data is replaced with the response's list
                     // array.
                     HttpClient.get("getHatcity?provinceID="+mList.getJSONObject((Integer) v.getTag()).getString("provinceID"), new BaseCallback() {
                         @Override
                         public void onSuccess(JSONObject json) {
                             LogUtils.log("json=="+json.toJSONString());
                             mAdapter.setData(json.getJSONArray("list"));
                         }

                         @Override
                         public void onError(Call call, String message) {

                         }
                     });

                 }else{
                     checkBox.isChecked();
                 }
            }
        });

        return convertView;
    }
}
