/*
 * Lists smart lock purchase orders, one row per JSONObject in a fastjson JSONArray, showing order
 * number, status, lock model, price and a group-order badge. getView fills the fixed fields and
 * passes the status code to executeStatus, which sets the status label and decides whether the
 * right-hand button shows, what it says and which screen its click opens. Clicks start activities
 * through the stored Activity, passing the order id or the order's address fields. The
 * install-info screen is started with request code 201, so its result returns to that Activity.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.me.activity.ather.LockOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.NewApplySmartLockActivity;
import com.nortator.smartapartment.utils.ViewCache;
import com.nortator.smartapartment.utils.LogUtils;

public class ShoppingOrderAdapter extends BaseAdapter {
    /**
     * Starts empty, so the list shows no rows until setData; setData then stores the caller's
     * array itself, and the click listeners read from whatever array this field holds at click
     * time.
     */
    private JSONArray mdata = new JSONArray();
    /**
     * Used for inflating rows and building Intents; activity is kept separately because starting
     * screens and getting a result back both go through it.
     */
    private Context context;
    private Activity activity;

    public ShoppingOrderAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * data must not be null, since getCount calls size() on it.
     */
    public void setData(JSONArray data) {
        mdata = data;
        this.notifyDataSetChanged();
    }

    public JSONArray getData() {
        return mdata;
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
        // The id is the row index only, so it does not stay tied to one order across setData
        // calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_layout, null);
        }
        TextView txtTitle = (TextView) ViewCache.findCachedView(convertView, R.id.txt_title);
        TextView txtStatus = (TextView) ViewCache.findCachedView(convertView, R.id.txt_status);
        TextView txtLockType = (TextView) ViewCache.findCachedView(convertView, R.id.txt_lock_type);
        TextView txtPrice = (TextView) ViewCache.findCachedView(convertView, R.id.txt_price);
        TextView txtIsGroup = (TextView) ViewCache.findCachedView(convertView, R.id.txt_is_group);
        TextView btRight = (TextView) ViewCache.findCachedView(convertView, R.id.bt_right);

        // A missing ordernumber comes back null from getString and shows as 订单号：null.
        txtTitle.setText("订单号：" + mdata.getJSONObject(position).getString("ordernumber"));
        // getIntValue gives 0 for a missing status, so such a row is treated as unpaid and gets
        // the pay button.
        executeStatus(position, mdata.getJSONObject(position).getIntValue("status"), txtStatus, btRight);
        txtLockType.setText("型号：" + mdata.getJSONObject(position).getString("locktype"));
        // getBigDecimal keeps the amount's scale, so 199.00 shows as ￥199.00; a missing amount
        // shows ￥null.
        txtPrice.setText("￥" + mdata.getJSONObject(position).getBigDecimal("amount"));
        // Only ordertype 1 shows the group badge; every other value hides it, so a recycled row
        // cannot keep a badge from an earlier group order.
        if (mdata.getJSONObject(position).getIntValue("ordertype") == 1) {
            txtIsGroup.setVisibility(View.VISIBLE);
        } else {
            txtIsGroup.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void executeStatus(final int position, int status, TextView statusText, TextView opeText) {
        // The default background is restored first because status 4 switches the button to the
        // grey background, and a recycled row would otherwise keep it.
        opeText.setBackgroundResource(R.drawable.button_default_bg);
        switch (status) {
            case 0://未付款
                statusText.setText("未付款");
                opeText.setVisibility(View.VISIBLE);
                opeText.setText("  去支付  ");
                // The position goes into the tag and the listener reads it back when clicked, so
                // the click uses the row the view shows at that moment rather than a captured
                // index.
                opeText.setTag(position);
                opeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        LogUtils.log("position==" + (int) arg0.getTag());
                        Intent intent = new Intent(context, LockOrderDetailActivity.class);
                        // Unpaid orders open the order detail screen, passing only the order id
                        // under the key id.
                        intent.putExtra("id", mdata.getJSONObject((int) arg0.getTag()).getString("id"));
                        activity.startActivity(intent);
                    }
                });
                break;
            case 1://已付款
                statusText.setText("已付款");
                opeText.setVisibility(View.VISIBLE);
                // For group orders only groupstatus 1 and 2 set the text and listener. Any other
                // value hides the button.
                if (mdata.getJSONObject(position).getIntValue("ordertype") == 1) {
                    if (mdata.getJSONObject(position).getIntValue("groupstatus") == 1) {
                        opeText.setText("  邀请好友参团  ");
                        opeText.setTag(position);
                        opeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Inviting friends to the group opens the same order detail screen
                                // as the pay button, keyed by id.
                                Intent intent = new Intent(context, LockOrderDetailActivity.class);
                                intent.putExtra("id", mdata.getJSONObject((int) arg0.getTag()).getString("id"));
                                activity.startActivity(intent);
                            }
                        });
                    } else if (mdata.getJSONObject(position).getIntValue("groupstatus") == 2) {
                        opeText.setText("  补充安装信息  ");
                        opeText.setTag(position);
                        opeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent(context, NewApplySmartLockActivity.class);
                                // The order id is sent as lockorderid; the other extras are copied
                                // one to one from the row's keys of the same name, and each
                                // missing key arrives as a null extra.
                                intent.putExtra("lockorderid", mdata.getJSONObject((int) arg0.getTag()).getString("id"));
                                intent.putExtra("region", mdata.getJSONObject((int) arg0.getTag()).getString("region"));
                                intent.putExtra("address", mdata.getJSONObject((int) arg0.getTag()).getString("address"));
                                intent.putExtra("name", mdata.getJSONObject((int) arg0.getTag()).getString("name"));
                                intent.putExtra("phone", mdata.getJSONObject((int) arg0.getTag()).getString("phone"));
                                intent.putExtra("roadname", mdata.getJSONObject((int) arg0.getTag()).getString("roadname"));
                                intent.putExtra("villagename", mdata.getJSONObject((int) arg0.getTag()).getString("villagename"));
                                intent.putExtra("issue", mdata.getJSONObject((int) arg0.getTag()).getString("issue"));
                                intent.putExtra("buildingname", mdata.getJSONObject((int) arg0.getTag()).getString("buildingname"));
                                intent.putExtra("buildingnumber", mdata.getJSONObject((int) arg0.getTag()).getString("buildingnumber"));
                                intent.putExtra("unitnumber", mdata.getJSONObject((int) arg0.getTag()).getString("unitnumber"));
                                intent.putExtra("roomid", mdata.getJSONObject((int) arg0.getTag()).getString("roomid"));
                                // Started for a result with request code 201, so the stored
                                // Activity receives the outcome in its onActivityResult.
                                activity.startActivityForResult(intent, 201);
                            }
                        });
                    } else {
                        opeText.setVisibility(View.GONE);
                    }
                } else {
                    // A paid order that is not a group order goes straight to the install-info
                    // action, with no groupstatus check.
                    opeText.setText("  补充安装信息  ");
                    opeText.setTag(position);
                    opeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(context, NewApplySmartLockActivity.class);
                            //普通订单ID
                            intent.putExtra("lockorderid", mdata.getJSONObject((int) arg0.getTag()).getString("id"));
                            intent.putExtra("region", mdata.getJSONObject((int) arg0.getTag()).getString("region"));
                            intent.putExtra("address", mdata.getJSONObject((int) arg0.getTag()).getString("address"));
                            intent.putExtra("name", mdata.getJSONObject((int) arg0.getTag()).getString("name"));
                            intent.putExtra("phone", mdata.getJSONObject((int) arg0.getTag()).getString("phone"));
                            intent.putExtra("phone", mdata.getJSONObject((int) arg0.getTag()).getString("phone"));
                            intent.putExtra("roadname", mdata.getJSONObject((int) arg0.getTag()).getString("roadname"));
                            intent.putExtra("villagename", mdata.getJSONObject((int) arg0.getTag()).getString("villagename"));
                            intent.putExtra("issue", mdata.getJSONObject((int) arg0.getTag()).getString("issue"));
                            intent.putExtra("buildingname", mdata.getJSONObject((int) arg0.getTag()).getString("buildingname"));
                            intent.putExtra("buildingnumber", mdata.getJSONObject((int) arg0.getTag()).getString("buildingnumber"));
                            intent.putExtra("unitnumber", mdata.getJSONObject((int) arg0.getTag()).getString("unitnumber"));
                            intent.putExtra("roomid", mdata.getJSONObject((int) arg0.getTag()).getString("roomid"));
                            activity.startActivityForResult(intent, 201);
                        }
                    });
                }

                break;
            // Refunding, refunded, shipped, received and completed orders show only the status
            // label and hide the button.
            case 2://退款中
                statusText.setText("退款中");
                opeText.setVisibility(View.GONE);
                break;
            case 3://已退款
                statusText.setText("已退款");
                opeText.setVisibility(View.GONE);
                break;
            case 4://申请安装
                statusText.setText("申请安装");
                opeText.setVisibility(View.VISIBLE);
                // The grey background and setClickable(false) mark that install info has already
                // been submitted.
                opeText.setBackgroundResource(R.drawable.button_default_grey_bg);
                opeText.setText("  已提交安装信息  ");
                opeText.setClickable(false);
                break;
            case 5://已发货
                statusText.setText("已发货");
                opeText.setVisibility(View.GONE);
                break;
            // Codes 5 and 6 both show the shipped label with no button.
            case 6://已发货
                statusText.setText("已发货");
                opeText.setVisibility(View.GONE);
                break;
            case 7://已确认收货
                statusText.setText("已确认收货");
                opeText.setVisibility(View.GONE);
                break;
            case 8://已完成
                statusText.setText("已完成");
                opeText.setVisibility(View.GONE);
                break;

            // Any other code leaves the status label and button as they were before this call.
            default:
                break;
        }
    }
}
