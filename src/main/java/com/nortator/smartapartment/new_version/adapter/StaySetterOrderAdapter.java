/*
 * Binds a JSON array of setter orders to list rows, filling each row's order number, title,
 * address, owner, phone, ID number, source and comment from keys of the same names. The row's
 * status picks the main button's label and whether the cancel button shows. Each click handler
 * reads the row position from its view's tag and fetches the order from mdata at click time. It
 * then passes the order to one of four empty hook methods that a subclass overrides; tapping the
 * phone text dials through DeviceUtils with the held activity.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.DeviceUtils;
import com.nortator.smartapartment.utils.ViewCache;

public class StaySetterOrderAdapter extends BaseAdapter {

    /**
     * Backing list: getCount calls size() on it, so it must never be null. It starts as an empty
     * array, so the list shows zero rows until setData is called.
     */
    private JSONArray mdata = null;
    /**
     * Used only to dial the phone number; inflation goes through mContext.
     */
    private Activity activity;
    private Context mContext;

    public StaySetterOrderAdapter(Context context, Activity activity) {
        mContext = context;
        this.mdata = new JSONArray();
        this.activity = activity;
    }

    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray mdata) {
        // Replaces the array reference and asks the list to rebind every visible row.
        this.mdata = mdata;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int i) {
        return mdata.getJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is passed; the text fields below are
        // rewritten on every bind, so they never show another order's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_stay_setter_order, null);
        }
        TextView textView = ViewCache.findCachedView(convertView, R.id.txt_order_num);
        textView.setText(mdata.getJSONObject(i).getString("setterordernumber"));
        TextView textView1 = ViewCache.findCachedView(convertView, R.id.txt_title);
        textView1.setText(mdata.getJSONObject(i).getString("title"));
        //地址
        TextView txt_address = ViewCache.findCachedView(convertView, R.id.txt_address);
        txt_address.setText(mdata.getJSONObject(i).getString("address"));
        //房管
        TextView txt_house_manager = ViewCache.findCachedView(convertView, R.id.txt_house_manager);
        txt_house_manager.setText(mdata.getJSONObject(i).getString("owner"));
        //手机号码
        final TextView phone = ViewCache.findCachedView(convertView, R.id.txt_phone_);
        phone.setText(mdata.getJSONObject(i).getString("phone"));
        //身份证号
        TextView card = ViewCache.findCachedView(convertView, R.id.txt_card_num);
        card.setText(mdata.getJSONObject(i).getString("idnumber"));
        //去安装或确认完成
        final Button bt_to_setting = ViewCache.findCachedView(convertView, R.id.bt_to_setting);
        //修改订单
        final Button bt_change_order = ViewCache.findCachedView(convertView, R.id.bt_change_order);
        //订单来源
        TextView order_form = ViewCache.findCachedView(convertView, R.id.txt_order_form);
        order_form.setText("订单来源：" + mdata.getJSONObject(i).getString("source"));
        //备注
        TextView txt_comment = ViewCache.findCachedView(convertView, R.id.txt_comment);
        // TextUtils.isEmpty treats both a missing key (null) and an empty string as empty, so
        // either case shows the placeholder 无 after the 备注 prefix.
        String comment = TextUtils.isEmpty(mdata.getJSONObject(i).getString("comment")) ? "无" : mdata.getJSONObject(i).getString("comment");
        txt_comment.setText("备注：" + comment);
        final Button bt_cancel = ViewCache.findCachedView(convertView, R.id.bt_cancel);
        // Status 1 labels the main button start-install and shows cancel; status 2 relabels it
        // confirm-complete and hides cancel.
        if (mdata.getJSONObject(i).getIntValue("status")==1) {
            bt_to_setting.setText("开始安装");
            bt_cancel.setVisibility(View.VISIBLE);
        }
        if (mdata.getJSONObject(i).getIntValue("status")==2) {
            bt_to_setting.setText("确认完成");
            bt_cancel.setVisibility(View.GONE);
        }
        //取消订单
        bt_cancel.setTag(i);
        // The tag holds the row position, so the handler looks up the order in mdata when the
        // button is tapped, not when the row was bound.
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canceCallBack(mdata.getJSONObject((int) view.getTag()));
            }
        });
        //开始安装
        bt_to_setting.setTag(i);
        bt_to_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read again at click time: 1 goes to callBack, 2 goes to callBackTwo,
                // and any other value does nothing.
                if (mdata.getJSONObject((int) view.getTag()).getIntValue("status") == 1) {
                    callBack(mdata.getJSONObject((int) view.getTag()));
                }
                if (mdata.getJSONObject((int) view.getTag()).getIntValue("status") == 2) {
                    callBackTwo(mdata.getJSONObject((int) view.getTag()));
                }
            }
        });
        bt_change_order.setTag(i);
        bt_change_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackChangeOrder(mdata.getJSONObject((int) view.getTag()));
            }
        });
        //拨打电话
        phone.setTag(i);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read again from mdata by the tagged position rather than taken
                // from the TextView's text.
                DeviceUtils.dialPhone(activity, mdata.getJSONObject((int) view.getTag()).getString("phone"));
            }
        });
        return convertView;
    }

    /**
     * Does nothing here; a subclass that overrides it receives the tapped order whose status is 1.
     */
    public void callBack(JSONObject jsonObject) {
    }

    /**
     * No-op hook that receives the tapped order whose status is 2.
     */
    public void callBackTwo(JSONObject jsonObject) {
    }

    /**
     * No-op hook that receives the order whose change button was tapped.
     */
    public void callBackChangeOrder(JSONObject jsonObject) {

    }

    /**
     * No-op hook that receives the order whose cancel button was tapped; the button is made
     * visible for status 1 rows.
     */
    public void canceCallBack(JSONObject jsonObject) {

    }
}
