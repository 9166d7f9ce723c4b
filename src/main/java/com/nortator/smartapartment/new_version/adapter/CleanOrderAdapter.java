/*
 * Shows the user's cleaning orders, one fastjson JSONObject per row, and sets each row's look and
 * its only action from the integer "status". Statuses 0 and 1 offer cancelling, 3 offers deleting,
 * and 2 and 4 are display only. On confirm in a CustomDialog, a LoadingDialog opens and
 * HttpClient.post2 posts to a path ending in the order "id". On success the CleanOrderPresenter is
 * told to reset and then loadOrders, so mdata is not edited here. Errors close the loading dialog
 * and toast the message, and the two dialog fields are shared by all rows.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.new_version.presenter.CleanOrderPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;

import okhttp3.Call;

public class CleanOrderAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * setData replaces this wholesale; it starts empty, so getCount is 0 until data arrives.
     */
    private JSONArray mdata = null;
    ImageUtils2 imageUtils;
    /**
     * Supplied by the caller; after every successful cancel or delete, its reset and then its
     * loadOrders are called.
     */
    CleanOrderPresenter presenter;
    /**
     * A single field serves every row: each click builds a new dialog and stores it here, so that
     * dialog's EnsureEvent can dismiss it through this field.
     */
    CustomDialog customDialog;
    /**
     * Created afresh on each confirm and dismissed from the request callback that follows, on both
     * success and error.
     */
    LoadingDialog loadingDialog;
    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray data) {
        this.mdata = data;
        this.notifyDataSetChanged();
    }

    public CleanOrderAdapter(Context context,CleanOrderPresenter presenter) {
        this.mContext = context;
        mdata = new JSONArray();
        imageUtils = ImageUtils2.getInstance(context);
        this.presenter=presenter;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.icom_clean_order, null);
        }
        // All row views are fetched first because the status switch below decides which of them
        // are shown and what they hold.
        ImageView deleteImg = ViewCache.findCachedView(convertView, R.id.img_delete);
        TextView ordernumberTxt = ViewCache.findCachedView(convertView, R.id.txt_order_num);
        ordernumberTxt.setText(mdata.getJSONObject(position).getString("ordernumber"));
        TextView titleTxt = ViewCache.findCachedView(convertView, R.id.txt_title);
        titleTxt.setText(mdata.getJSONObject(position).getString("title"));
        TextView addresTxt = ViewCache.findCachedView(convertView, R.id.txt_address);
        addresTxt.setText(mdata.getJSONObject(position).getString("address"));
        TextView roomidTxt = ViewCache.findCachedView(convertView, R.id.txt_room_num);
        roomidTxt.setText(mdata.getJSONObject(position).getString("roomid"));
        TextView statusTxt = ViewCache.findCachedView(convertView, R.id.txt_status);
        RelativeLayout setterinformation = ViewCache.findCachedView(convertView, R.id.rl_setter_layout);
        TextView nameTxt = ViewCache.findCachedView(convertView, R.id.txt_partorder_man);
        TextView phoneTxt = ViewCache.findCachedView(convertView, R.id.txt_phone_);
        Button statusBut = ViewCache.findCachedView(convertView, R.id.bt_status);
        // getIntValue yields 0 when "status" is missing, so such a row is drawn as status 0;
        // values outside 0 to 4 match no case and leave the row's other views as they were.
        statusBut.setVisibility(View.GONE);
        // Both action views start hidden on every bind, so a reused row never keeps the button or
        // delete icon of the order it showed before. Only cases 0, 1 and 3 turn one back on.
        deleteImg.setVisibility(View.GONE);
        switch (mdata.getJSONObject(position).getIntValue("status")) {
            case 0:
                // Status 0: the name and phone block is hidden and the button offers to cancel the
                // order.
                setterinformation.setVisibility(View.GONE);
                statusTxt.setText("抢单中");
                statusBut.setText("取消订单");
                statusBut.setVisibility(View.VISIBLE);
                // The tag keeps the row index; EnsureEvent reads it back from the clicked view
                // when the user confirms, not when the dialog opens.
                statusBut.setTag(position);
                statusBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The dialog is an anonymous subclass whose EnsureEvent runs on confirm:
                        // the base EnsureEvent first, then dismissal, then the request.
                        customDialog = new CustomDialog(mContext,"确定取消订单？"){
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                customDialog.dismiss();
                                loadingDialog = LoadingDialog.create(mContext);
                                loadingDialog.showDialog(mContext);
                                // The order "id" is appended to the path and the body is empty, so
                                // an id of 57 posts to newcleaningrecords/cancelcleanerorder/57.
                                HttpClient.post2("newcleaningrecords/cancelcleanerorder/" + mdata.getJSONObject((Integer) v.getTag()).getString("id"), "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject object) {
                                        loadingDialog.dismissDialog();
                                        ToastUtils.showToast(mContext, "取消成功");
                                        // Success leaves mdata untouched here; the refreshed
                                        // orders come from the presenter's reset followed by
                                        // loadOrders.
                                        presenter.reset();
                                        presenter.loadOrders();
                                    }

                                    @Override
                                    public void onError(Call call, String errMsg) {
                                        loadingDialog.dismissDialog();
                                        // The failure text from the callback is shown as is, and
                                        // the row keeps its current state.
                                        ToastUtils.showToast(mContext, errMsg);
                                    }
                                });
                            }
                        };
                        customDialog.show();
                    }
                });
                break;
            case 1:
                // Status 1 shows the "name" and "phone" block and offers the same cancel flow as
                // status 0.
                setterinformation.setVisibility(View.VISIBLE);
                statusTxt.setText("抢单成功");
                nameTxt.setText(mdata.getJSONObject(position).getString("name"));
                phoneTxt.setText(mdata.getJSONObject(position).getString("phone"));
                statusBut.setVisibility(View.VISIBLE);
                statusBut.setTag(position);
                statusBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        customDialog = new CustomDialog(mContext,"确定取消订单？"){
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                customDialog.dismiss();
                                loadingDialog = LoadingDialog.create(mContext);
                                loadingDialog.showDialog(mContext);
                                // Same endpoint and refresh as the status 0 cancel; the two
                                // handlers differ only in which status branch installs them.
                                HttpClient.post2("newcleaningrecords/cancelcleanerorder/" + mdata.getJSONObject((Integer) v.getTag()).getString("id"), "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject object) {
                                        loadingDialog.dismissDialog();
                                        ToastUtils.showToast(mContext, "取消成功");
                                        presenter.reset();
                                        presenter.loadOrders();
                                    }

                                    @Override
                                    public void onError(Call call, String errMsg) {
                                        loadingDialog.dismissDialog();
                                        ToastUtils.showToast(mContext, errMsg);
                                    }
                                });
                            }
                        };
                        customDialog.show();
                    }
                });
                break;
            case 2:
                // Status 2 shows name and phone but makes no action view visible, so the row has
                // no button.
                setterinformation.setVisibility(View.VISIBLE);
                statusTxt.setText("保洁中");
                nameTxt.setText(mdata.getJSONObject(position).getString("name"));
                phoneTxt.setText(mdata.getJSONObject(position).getString("phone"));
                break;
            case 3:
                // Status 3 gets the delete icon instead of the status button, which stays hidden
                // from the reset above.
                deleteImg.setVisibility(View.VISIBLE);
                deleteImg.setTag(position);
                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        customDialog = new CustomDialog(mContext,"确定删除该订单？"){
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                customDialog.dismiss();
                                loadingDialog = LoadingDialog.create(mContext);
                                loadingDialog.showDialog(mContext);
                                // Deleting posts to neworder/deletorder/ plus the order "id".
                                // Unlike cancelling, it shows no success toast before reloading.
                                HttpClient.post2("neworder/deletorder/" + mdata.getJSONObject((Integer) v.getTag()).getString("id"), "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject object) {
                                        loadingDialog.dismissDialog();
                                        presenter.reset();
                                        presenter.loadOrders();
                                    }

                                    @Override
                                    public void onError(Call call, String errMsg) {
                                        loadingDialog.dismissDialog();
                                        ToastUtils.showToast(mContext, errMsg);
                                    }
                                });
                            }
                        };
                        customDialog.show();
                    }
                });
                setterinformation.setVisibility(View.VISIBLE);
                statusTxt.setText("保洁完毕");
                nameTxt.setText(mdata.getJSONObject(position).getString("name"));
                phoneTxt.setText(mdata.getJSONObject(position).getString("phone"));
                break;
            case 4:
                // Status 4 hides the cleaner details and offers no action.
                setterinformation.setVisibility(View.GONE);
                statusTxt.setText("已取消");
                break;
        }
        return convertView;
    }
}
