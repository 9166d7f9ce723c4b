/*
 * Adapter for a fixed checklist of profile items: phone, avatar, real identity, address,
 * introduction and, for one type, an invoice setting. All items are built from one status
 * JSONObject. setData repeats that object five or six times, depending on the type given to the
 * constructor, so getCount yields the row count and every position reads the same source. getView
 * picks the row by position, sets its title, and takes the icon, text and status badge from one
 * integer flag of that object. The phone row also masks the number before showing it.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.ViewCache;

/**
 * 成为设置身份的适配器
 */

public class BecomeSetterAdapter extends BaseAdapter {
    private Context mContext = null;
    private ImageUtils2 mImageUtils;
    private JSONArray mdata = null;
    private int type;
    public BecomeSetterAdapter(Context mContext,int type) {
        this.mContext = mContext;
        mImageUtils = ImageUtils2.getInstance(mContext);
        mdata = new JSONArray();
        this.type = type;
    }

    public JSONArray getData() {
        return mdata;
    }

    // every row reads its state from the same object; type 1 shows an extra invoice row
    public void setData(JSONObject mdata) {
        // A fresh array is built on each call, so rows from an earlier call never remain; the loop
        // count becomes the value getCount returns.
        this.mdata = new JSONArray();
        if (type == 1) {
            for (int i = 0; i < 6; i++) {
                this.mdata.add(mdata);
            }
        } else {
            for (int i = 0; i < 5; i++) {
                this.mdata.add(mdata);
            }
        }
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // All positions share one layout, and each branch below sets logo, text and badge, so a
        // recycled row does not carry the previous row's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_setter_become, null);
        }
        ImageView logo = ViewCache.findCachedView(convertView, R.id.logo);
        ImageView status = ViewCache.findCachedView(convertView, R.id.status);
        TextView title = ViewCache.findCachedView(convertView, R.id.title);
        TextView content = ViewCache.findCachedView(convertView, R.id.content);
        // Positions map to fixed rows: 0 phone, 1 avatar, 2 identity, 3 address, 4 introduction, 5
        // invoice. A flag of 1 shows the highlighted icon and makes the status badge visible. Any
        // other value, including a missing key that getIntValue reads as 0, shows the plain icon
        // and hides the badge.
        switch (position) {
            case 0:
                title.setText("手机号");
                if (mdata.getJSONObject(position).getIntValue("phonestatus") == 1) {
                    logo.setImageResource(R.mipmap.landlord_mobile_h);
                    status.setVisibility(View.VISIBLE);
                    // Keeps the first three and last three characters with five stars between
                    // them; for example, "13812345678" shows as "+86 138*****678".
                    if(mdata.getJSONObject(position).getString("phone").length()>=11){
                        content.setText("+86 " + mdata.getJSONObject(position).getString("phone").substring(0, 3) + "*****" + mdata.getJSONObject(position).getString("phone").substring(mdata.getJSONObject(position).getString("phone").length() - 3, mdata.getJSONObject(position).getString("phone").length()));
                    }else{
                        // Numbers under 11 characters show only a fixed mask, so the substrings
                        // above are never taken on them.
                        content.setText("+86 *********");

                    }
                } else {
                    status.setVisibility(View.GONE);
                    logo.setImageResource(R.mipmap.landlord_mobile_n);
                    content.setText("未添加");
                }
                break;
            case 1:
                title.setText("头像");
                if (mdata.getJSONObject(position).getIntValue("logostatus") == 1) {
                    logo.setImageResource(R.mipmap.landlord_head_h);
                    content.setText("已上传");
                    status.setVisibility(View.VISIBLE);
                } else {
                    logo.setImageResource(R.mipmap.landlord_head_n);
                    content.setText("未上传");
                    status.setVisibility(View.GONE);
                }
                break;
            case 2:
                title.setText("真实身份");
                // The review status counts only once ustatus is 1: 0 shows 待审核 (pending), 1 shows
                // 已认证 (certified), 2 shows 审核不通过 (rejected). Any other status value matches no
                // case, so logo, text and badge keep what the recycled view last showed.
                if (mdata.getJSONObject(position).getIntValue("ustatus")==1) {
                    switch (mdata.getJSONObject(position).getIntValue("status")){
                        case 0:
                            logo.setImageResource(R.mipmap.real_name_n);
                            content.setText("待审核");
                            status.setVisibility(View.GONE);
                            break;
                        case 1:
                            logo.setImageResource(R.mipmap.real_name_h);
                            content.setText("已认证");
                            status.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            logo.setImageResource(R.mipmap.real_name_n);
                            content.setText("审核不通过");
                            status.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    // When ustatus is not 1, the row shows 未认证 (not certified) whatever status
                    // holds.
                    logo.setImageResource(R.mipmap.real_name_n);
                    content.setText("未认证");
                    status.setVisibility(View.GONE);
                }
                break;
            case 3:
                title.setText("常住地址");
                if (mdata.getJSONObject(position).getIntValue("addressstatus")==1) {
                    logo.setImageResource(R.drawable.my_icon_location);
                    content.setText("已添加");
                    status.setVisibility(View.VISIBLE);
                } else {
                    logo.setImageResource(R.drawable.my_icon_location_pre);
                    content.setText("未添加");
                    status.setVisibility(View.GONE);
                }
                break;
            case 4:
                title.setText("个人介绍");
                if (mdata.getJSONObject(position).getIntValue("introducestatus")==1) {
                    logo.setImageResource(R.mipmap.become_clean_hover);
                    content.setText("已添加");
                    status.setVisibility(View.VISIBLE);
                } else {
                    status.setVisibility(View.GONE);
                    logo.setImageResource(R.mipmap.become_clean_normal);
                    content.setText("未添加");
                }
                break;
            case 5:
                // Reached only when type is 1, because only then does setData add a sixth row;
                // isinvoice 1 shows 提供 (provided), any other value shows 不提供 (not provided).
                title.setText("收款税务发票");
                if (mdata.getJSONObject(position).getIntValue("isinvoice")==1) {
                    logo.setImageResource(R.drawable.icon_invoice_state1);
                    content.setText("提供");
                    status.setVisibility(View.VISIBLE);
                } else {
                    status.setVisibility(View.GONE);
                    logo.setImageResource(R.drawable.icon_invoice_state0);
                    content.setText("不提供");
                }
                break;
        }
        return convertView;
    }
}
