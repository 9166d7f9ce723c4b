/*
 * Lists cleaning orders that are waiting to be worked, one row per JSONObject in a fastjson
 * JSONArray, showing order number, title, address, contact, phone, start time and area. Each row's
 * button reads the order's status when clicked and calls one of two hook methods with the order
 * id. The hooks do nothing here and take effect only when a subclass overrides them, so the screen
 * that builds this adapter decides what starting and finishing a cleaning does.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class StayCleanOrderAdapter extends BaseAdapter{
    /**
     * Empty until setData is called; afterwards it is the caller's array, and the button listener
     * looks up rows in whatever array this field holds at click time.
     */
    private JSONArray mdata=null;
    private Context mContext;
    public StayCleanOrderAdapter(Context context) {
                mContext = context;
                mdata=new JSONArray();
        }
    public JSONArray getData(){
                return mdata;
        }
    /**
     * data must not be null, because getCount calls size() on it; notifyDataSetChanged rebinds the
     * visible rows.
     */
    public void setData(JSONArray data) {
                mdata=data;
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

    @Override
    public View getView(final int position,View convertView, ViewGroup parent) {
        if (convertView==null) {
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_stay_clean_order, null);
        }
        TextView txtOrderNum=(TextView) ViewCache.findCachedView(convertView, R.id.txt_order_num);//订单编号
        // Field values are shown without labels; a missing key shows as the text null.
        txtOrderNum.setText(mdata.getJSONObject(position).getString("clearnumber"));

        TextView txtTitle=(TextView) ViewCache.findCachedView(convertView, R.id.txt_title);//标题
        txtTitle.setText(mdata.getJSONObject(position).getString("title"));
        TextView txtAddress=(TextView) ViewCache.findCachedView(convertView, R.id.txt_address);//地址
        txtAddress.setText(mdata.getJSONObject(position).getString("address"));
        TextView txtPartorderMan=(TextView) ViewCache.findCachedView(convertView, R.id.txt_partorder_man);//联系人
        txtPartorderMan.setText(mdata.getJSONObject(position).getString("partorder"));
        TextView txtPhone=(TextView) ViewCache.findCachedView(convertView, R.id.txt_phone_);//电话
        txtPhone.setText(mdata.getJSONObject(position).getString("phone"));
        TextView txtTime=(TextView) ViewCache.findCachedView(convertView, R.id.txt_time);//时间
        txtTime.setText(mdata.getJSONObject(position).getString("cleaningstarttime"));
        TextView txtArea=(TextView) ViewCache.findCachedView(convertView, R.id.txt_area_);//面积
        txtArea.setText(mdata.getJSONObject(position).getString("proportion"));
        Button btTo=(Button) ViewCache.findCachedView(convertView, R.id.bt_click);//操作按钮
        // Status 1 labels the button to start cleaning and status 2 to confirm completion; for any
        // other status this method does not set the text.
        if(mdata.getJSONObject(position).getIntValue("status")==1){
            btTo.setText("去保洁");
        }
        if(mdata.getJSONObject(position).getIntValue("status")==2){
            btTo.setText("确认完成");
        }
        // The position is stored in the tag so that a recycled button looks up the row it now
        // shows.
        btTo.setTag(position);
        btTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again at click time, so if setData changes the row between
                // binding and clicking, the current status picks the hook. E.g. status 1 calls
                // callBack(id), status 2 calls callBackTwo(id), and any other value calls neither.
                if(mdata.getJSONObject((int)v.getTag()).getIntValue("status")==1){
                    callBack(mdata.getJSONObject((int)v.getTag()).getString("id"));
                }
                if(mdata.getJSONObject((int)v.getTag()).getIntValue("status")==2){
                    callBackTwo(mdata.getJSONObject((int)v.getTag()).getString("id"));
                }
            }
        });
        return convertView;
    }
    /**
     * Empty hook for starting a cleaning; an override receives the id of the clicked order.
     */
    public void callBack(String id){}
    /**
     * Empty hook for confirming a finished cleaning; an override receives the id of the clicked
     * order.
     */
    public void callBackTwo(String id){}
}
