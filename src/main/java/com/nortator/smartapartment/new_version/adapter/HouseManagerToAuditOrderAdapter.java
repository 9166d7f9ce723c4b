/*
 * Binds a list of rental orders awaiting a manager's review into item_toaudit_order rows. Each row
 * shows title, pending label, room number, daily or monthly rent type, amount and picture, with
 * reject and approve buttons. Data arrives as a fastjson array through setData and is read row by
 * row in getView. Approve asks for confirmation in a CustomDialog and reject collects a reason in
 * a NoPassDialog. Both then pass the order's rentorderid to the AuditOrderPresenter, using
 * checkRefundOrder when retetcheckstatus is 0 and checkOrder otherwise.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.NoPassDialog;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.new_version.presenter.AuditOrderPresenter;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ViewCache;

public class HouseManagerToAuditOrderAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Live array of order objects. getData returns this same reference, so callers that change it
     * must call notifyDataSetChanged themselves; it must be non-null because getCount reads its
     * size.
     */
    private JSONArray mdata;

    public JSONArray getData() {
        return mdata;
    }

    public HouseManagerToAuditOrderAdapter(Context context, AuditOrderPresenter auditOrderPresenter) {
        mContext = context;
        mdata = new JSONArray();
        presenter=auditOrderPresenter;
    }

    /**
     * Stores the caller's array itself rather than a copy, then redraws; passing null would make
     * getCount fail on the next layout.
     */
    public void setData(JSONArray data) {
        mdata = data;
        notifyDataSetChanged();
    }

    /**
     * Receives every approve or reject decision made in this list.
     */
    AuditOrderPresenter presenter;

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
        // Ids are plain positions, so they shift whenever setData shrinks or reorders the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below is set again on each bind and no value from an
        // earlier row stays in a reused view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_toaudit_order, null);
        }
        TextView txt_title = ViewCache.findCachedView(convertView, R.id.txt_title);
        txt_title.setText(mdata.getJSONObject(position).getString("title"));
        TextView txt_status = ViewCache.findCachedView(convertView, R.id.txt_status);
        // A retetcheckstatus of 0 labels the row as a renewal review and any other value as a
        // pre-rent review; the same test later picks the presenter method.
        if (mdata.getJSONObject(position).getIntValue("retetcheckstatus") == 0){
            txt_status.setText("待审核（续租）");
        } else {
            txt_status.setText("待审核（预租）");
        }
        TextView bt_right = ViewCache.findCachedView(convertView, R.id.bt_right);
        TextView bt_left = ViewCache.findCachedView(convertView, R.id.bt_left);

        // Both buttons are forced visible and relabelled on every bind, with reject on the left
        // and approve on the right.
        bt_right.setVisibility(View.VISIBLE);
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setText("  拒绝  ");
        bt_right.setText("  审核通过  ");
        TextView txt_room_num = ViewCache.findCachedView(convertView, R.id.txt_room_num);
        txt_room_num.setText("房间号：" + mdata.getJSONObject(position).getString("roomid"));
        TextView txt_date_type = ViewCache.findCachedView(convertView, R.id.txt_date_type);
        if (mdata.getJSONObject(position).getIntValue("renttimetype") == 0) {
            txt_date_type.setText("日租");
        } else {
            txt_date_type.setText("月租");
        }
        TextView txt_cash_money = ViewCache.findCachedView(convertView, R.id.txt_cash_money);
        // getBigDecimal keeps the decimal digits as sent, so 1200.50 shows as ￥1200.50; a missing
        // amount is concatenated as "null".
        txt_cash_money.setText("￥" + mdata.getJSONObject(position).getBigDecimal("amount"));
        RoundImageView img_house = ViewCache.findCachedView(convertView, R.id.img_house);
        ImageLoader.load(mContext,mdata.getJSONObject(position).getString("defaultpicurl"), img_house);

        // The tag holds the row index at bind time, and the click handlers read it back from the
        // view to pick the order.
        bt_right.setTag(position);
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog is kept in a field so that EnsureEvent can dismiss it; each tap
                // replaces the previous one.
                mesDialog = new CustomDialog(mContext, "确定审核通过？") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        mesDialog.dismiss();
                        // On the approve path the code is 1 and the reason is empty, so a row with
                        // retetcheckstatus 0 and rentorderid "R1" calls checkRefundOrder("R1", 1,
                        // "").
                        if (mdata.getJSONObject((Integer) v.getTag()).getIntValue("retetcheckstatus") == 0){
                            presenter.checkRefundOrder(mdata.getJSONObject((Integer) v.getTag()).getString("rentorderid"), 1,"");
                        } else {
                            presenter.checkOrder(mdata.getJSONObject((Integer) v.getTag()).getString("rentorderid"), 1,"");
                        }

                    }
                };
                mesDialog.show();
            }
        });
        bt_left.setTag(position);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // NoPassDialog returns the typed reason in callBack, which is sent with code 2 to
                // the same presenter method the approve path would use for that row.
                mdialog = new NoPassDialog(mContext) {
                    @Override
                    public void callBack(String mes) {
                        super.callBack(mes);
                        mdialog.dismiss();
                        if (mdata.getJSONObject((Integer) v.getTag()).getIntValue("retetcheckstatus") == 0){
                            presenter.checkRefundOrder(mdata.getJSONObject((Integer) v.getTag()).getString("rentorderid"),2,mes);
                        } else {
                            presenter.checkOrder(mdata.getJSONObject((Integer) v.getTag()).getString("rentorderid"), 2,mes);
                        }

                    }
                };
                mdialog.show();
            }
        });
        return convertView;
    }

    /**
     * Shared by all rows, so it refers only to the most recently opened confirm dialog.
     */
    private CustomDialog mesDialog;

    private NoPassDialog mdialog;
}
