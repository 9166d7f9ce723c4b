/*
 * Shows a landlord's rental orders as list rows built from a fastjson array, and starts the
 * follow-up actions each order status allows. getView fills the title, room number, rent type,
 * price and picture, then hands the status to executeStatus, which picks the status text, which of
 * two buttons and the delete icon are visible, and the click handlers behind them. The checkout
 * button opens a ShowRoomOutDialog and posts to apartment/ownerout; the delete icon asks for
 * confirmation and posts to neworder/deletorder. Both requests report success only through the
 * empty hooks callback() and callBack2(), which a subclass overrides to react, for example by
 * reloading the list.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.dialog.ShowRoomOutDialog;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;

import okhttp3.Call;

public class HouseManagerAllOrderAdapter extends BaseAdapter {
    /**
     * Backing rows, one JSON object per order; it starts as an empty array so getCount returns 0
     * before any data arrives.
     */
    private JSONArray mdata;
    private Context mContext;
    /**
     * Shared progress dialog for delete requests; each confirmed delete replaces it with a fresh
     * one before the request starts.
     */
    LoadingDialog loadingDialog;
    public HouseManagerAllOrderAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
    }
    /**
     * Returns the live array rather than a copy, so a caller that changes it must call
     * notifyDataSetChanged for the list to follow.
     */
    public JSONArray getData(){
        return mdata;
    }
    /**
     * Keeps the caller's array itself and redraws; passing null would make the next getCount
     * throw.
     */
    public void setData(JSONArray data) {
        mdata= data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {
        // Each click handler reads its row through this same lookup by index, so it always sees
        // the array that is current when the click happens.
        return mdata.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The index doubles as the id, so ids are not stable across setData calls.
        return position;
    }
    /**
     * Kept as a field because the dialog's own confirm handler dismisses it through this
     * reference; it is assigned before show(), so it is set by the time the user confirms.
     */
    CustomDialog customDialog;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their earlier listeners and visibility, which is why executeStatus
        // resets the buttons before applying a status. Inflating with a null parent means the root
        // layout's own layout_* attributes are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_house_manager_all_order, null);
        }
        final ImageView img_delete= ViewCache.findCachedView(convertView, R.id.img_delete);

        ((TextView) ViewCache.findCachedView(convertView, R.id.txt_title)).setText(mdata.getJSONObject(position).getString("title"));
        final TextView txt_status = ViewCache.findCachedView(convertView, R.id.txt_status);
        final TextView bt_right = ViewCache.findCachedView(convertView, R.id.bt_right);
        final TextView bt_left = ViewCache.findCachedView(convertView, R.id.bt_left);
        // A missing status or renttimetype is read as 0 by getIntValue, so such a row shows as
        // pending review and daily rent.
        executeStatus(mdata.getJSONObject(position).getIntValue("status"), txt_status, bt_left, bt_right
                , mdata.getJSONObject(position).getIntValue("renttimetype"),img_delete,position);
        ((TextView) ViewCache.findCachedView(convertView, R.id.txt_room_num)).setText("房间号：" + mdata.getJSONObject(position).getString("roomid"));
        TextView txt_date_type = ViewCache.findCachedView(convertView, R.id.txt_date_type);
        TextView txt_cash_money = ViewCache.findCachedView(convertView, R.id.txt_cash_money);
        // Any value other than 0 counts as monthly. For example, amount 1500 with renttimetype 1
        // shows "￥1500/月", and with 0 shows "￥1500".
        if (mdata.getJSONObject(position).getIntValue("renttimetype") == 0) {
            txt_date_type.setText("日租");
            txt_cash_money.setText("￥" + mdata.getJSONObject(position).getBigDecimal("amount"));
        } else {
            txt_date_type.setText("月租");
            txt_cash_money.setText("￥" + mdata.getJSONObject(position).getBigDecimal("amount") + "/月");
        }

        RoundImageView img_house = ViewCache.findCachedView(convertView, R.id.img_house);
        // The order's default picture URL goes to the shared image loader, which draws it into the
        // rounded image view.
        ImageLoader.display(mContext,mdata.getJSONObject(position).getString("defaultpicurl"),img_house);
        return convertView;
    }

    /**
     * 根据订单状态设置状态文字、左右按钮和删除图标
     * 0 待审核, 1 未付款, 2 已付款, 3 未付完, 4 退款中, 5 已退款,
     * 6 入住中, 7 退房中, 8 已退房, 9 已取消, 10 已完成
     */
    private void executeStatus(int status, TextView text, TextView left, TextView right,int renttimetype,ImageView img_delete,int position) {
        // Both buttons start hidden so a recycled row never keeps a button from its previous
        // status. A status outside 0–10 matches no case, so the status text and delete icon keep
        // whatever that recycled row last showed.
        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        switch (status) {
            case 0:
                text.setText("待审核");
                left.setVisibility(View.GONE);
                right.setVisibility(View.VISIBLE);
                right.setText("  去审核  ");
                img_delete.setVisibility(View.GONE);
                break;
            case 1:
                text.setText("未付款");
                left.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
                right.setBackgroundResource(R.drawable.button_default_bg);
                img_delete.setVisibility(View.GONE);
                break;
            case 2:
                text.setText("已付款");
                Log.e("abc","已付款："+mdata.getJSONObject(position));
                right.setVisibility(View.GONE);
                img_delete.setVisibility(View.GONE);
                left.setVisibility(View.VISIBLE);
                // The row index is stored on the button and read back at click time, so a recycled
                // view acts on the order it currently shows.
                left.setTag(position);
                left.setText("  一键退房  ");
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The deposit arrives as a string and is parsed here; a missing or
                        // non-numeric deposit makes parseDouble throw when the button is pressed.
                        showRoomOutDialog(mdata.getJSONObject((int)v.getTag()).getString("rentorderid"),Double.parseDouble(mdata.getJSONObject((int)v.getTag()).getString("deposit")));
                    }
                });
                // In the paid state the contract button appears only for monthly rent
                // (renttimetype 1); daily-rent orders show only the checkout button.
                if (renttimetype==1){
                    right.setText("  租房合同  ");
                    right.setVisibility(View.VISIBLE);
                    right.setBackgroundResource(R.drawable.button_default_bg);
                }

                break;
            case 3:
                text.setText("未付完");
                // Unlike the paid state, a not-fully-paid order shows the contract button whatever
                // its rent type.
                right.setText("  租房合同  ");
                right.setVisibility(View.VISIBLE);
                right.setBackgroundResource(R.drawable.button_default_bg);
                img_delete.setVisibility(View.GONE);
                left.setVisibility(View.VISIBLE);
                left.setTag(position);
                left.setText("  一键退房  ");
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        showRoomOutDialog(mdata.getJSONObject((int)v.getTag()).getString("rentorderid"),Double.parseDouble(mdata.getJSONObject((int)v.getTag()).getString("deposit")));
                    }
                });
                break;
            case 4:
                text.setText("退款中");
                left.setVisibility(View.GONE);
                right.setBackgroundResource(R.drawable.button_default_bg);
                right.setText("  同意退款  ");
                right.setVisibility(View.VISIBLE);
                img_delete.setVisibility(View.GONE);
                break;
            case 5:
                text.setText("已退款");
                left.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
                // Only the closed states, refunded (5), cancelled (9) and completed (10), show the
                // delete icon, and all three run the same confirm-then-delete sequence.
                img_delete.setVisibility(View.VISIBLE);
                img_delete.setTag(position);
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog = new CustomDialog(mContext, "确定删除该订单？"){
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                // The confirm dialog is dismissed before the loading dialog opens,
                                // so only one dialog is on screen while the request runs.
                                customDialog.dismiss();
                                loadingDialog = LoadingDialog.create(mContext);
                                loadingDialog.show(mContext);
                                // The order id goes into the URL path and the body is empty; the
                                // order id is read from the tag again at confirm time.
                                HttpClient.post2("neworder/deletorder/" + mdata.getJSONObject((int) v.getTag()).getString("rentorderid")
                                        , "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        loadingDialog.dismiss();
                                        // The adapter does not remove the row itself; whatever
                                        // refresh happens after a delete comes from an override of
                                        // callback().
                                        callback();
                                    }

                                    @Override
                                    public void onError(Call request, String error) {
                                    loadingDialog.dismiss();
                                        // On failure the server's error text is shown as a toast,
                                        // and the row stays as it was.
                                        ToastUtils.showToast(mContext,error);
                                    }
                                });
                            }
                        };
                        customDialog.show();
                    }
                });
                break;
            case 6:
                text.setText("入住中");
                // The right button stays hidden here because of the reset at the top, so a
                // checked-in order offers only checkout.
                right.setBackgroundResource(R.drawable.button_default_bg);
                img_delete.setVisibility(View.GONE);
                left.setVisibility(View.VISIBLE);
                left.setTag(position);
                left.setText("  一键退房  ");
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        showRoomOutDialog(mdata.getJSONObject((int)v.getTag()).getString("rentorderid"),Double.parseDouble(mdata.getJSONObject((int)v.getTag()).getString("deposit")));
                    }
                });
                break;
            case 7:
                text.setText("退房中");
                right.setVisibility(View.GONE);
                img_delete.setVisibility(View.GONE);
                left.setVisibility(View.VISIBLE);
                left.setTag(position);
                // A checkout already in progress keeps the checkout button, so the checkout dialog
                // can be opened again for that order.
                left.setText("  一键退房  ");
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        showRoomOutDialog(mdata.getJSONObject((int)v.getTag()).getString("rentorderid"),Double.parseDouble(mdata.getJSONObject((int)v.getTag()).getString("deposit")));
                    }
                });
                break;
            case 8:
                text.setText("已退房");
                left.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
                img_delete.setVisibility(View.GONE);
                break;
            case 9:
                text.setText("已取消");
                left.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
                img_delete.setVisibility(View.VISIBLE);
                img_delete.setTag(position);
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog = new CustomDialog(mContext, "确定删除该订单？"){
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                customDialog.dismiss();
                                loadingDialog = LoadingDialog.create(mContext);
                                loadingDialog.show(mContext);
                                HttpClient.post2("neworder/deletorder/" + mdata.getJSONObject((int) v.getTag()).getString("rentorderid")
                                        , "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        loadingDialog.dismiss();
                                        callback();
                                    }

                                    @Override
                                    public void onError(Call request, String error) {
                                        loadingDialog.dismiss();
                                        ToastUtils.showToast(mContext,error);
                                    }
                                });
                            }
                        };
                        customDialog.show();
                    }
                });
                break;
            case 10:
                text.setText("已完成");
                left.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
                img_delete.setVisibility(View.VISIBLE);
                img_delete.setTag(position);
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog = new CustomDialog(mContext, "确定删除该订单？"){
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                customDialog.dismiss();
                                loadingDialog = LoadingDialog.create(mContext);
                                loadingDialog.show(mContext);
                                HttpClient.post2("neworder/deletorder/" + mdata.getJSONObject((int) v.getTag()).getString("rentorderid")
                                        , "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        loadingDialog.dismiss();
                                        callback();
                                    }

                                    @Override
                                    public void onError(Call request, String error) {
                                        loadingDialog.dismiss();
                                        ToastUtils.showToast(mContext,error);
                                    }
                                });
                            }
                        };
                        customDialog.show();
                    }
                });
                break;
        }
    }
    /**
     * Held as a field so the dialog's confirm handler can dismiss itself through this reference,
     * as with customDialog.
     */
    ShowRoomOutDialog dialog;
    /**
     * The deposit is passed to the dialog; its confirm handler receives the refund amount and
     * reason the user enters and sends them for this order.
     */
    private void showRoomOutDialog(final String rentOrderId, Double deposit) {
        dialog = new ShowRoomOutDialog(mContext, "", deposit) {
            @Override
            public void EnsureEvent(final String realBackDeposit, final String checkoutReason) {
                super.EnsureEvent(realBackDeposit, checkoutReason);
                dialog.dismiss();
                // mLoadingDialog is not declared in this adapter, so it comes from
                // ShowRoomOutDialog; the adapter's own loadingDialog is used only for deletes.
                mLoadingDialog.show(mContext);
                final JSONObject object = new JSONObject();
                // The refund amount is sent as the string the dialog returned, without parsing,
                // under the key realbackdeposit.
                object.put("realbackdeposit", realBackDeposit);
                object.put("checkoutreason", checkoutReason);
                HttpClient.post2("apartment/ownerout/" + rentOrderId, object.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mLoadingDialog.dismiss();
                        // After a successful checkout the only notification is callBack2(); the
                        // row itself is not changed here.
                        callBack2();
                    }
                    @Override
                    public void onError(Call request, String error) {
                        mLoadingDialog.dismiss();
                        // getContext() here refers to the dialog's context, because this callback
                        // sits inside the anonymous ShowRoomOutDialog subclass.
                        ToastUtils.showToast(getContext(), error);
                    }
                });
            }
        };
        dialog.show();
    }
    /**
     * Runs after a successful delete; it is empty here and does something only when a subclass
     * overrides it.
     */
    public void callback() {
    }
    /**
     * Runs after a successful checkout; it is empty here and does something only when a subclass
     * overrides it.
     */
    public void callBack2() {
    }
}
