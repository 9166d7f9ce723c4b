/*
 * Binds a JSON array of rental orders to list rows showing title, room number, daily or monthly
 * price and picture, then passes the row's status to executeStatus, which sets the status label,
 * the two buttons and the delete icon. For status 1, the left button opens a chat with the owner's
 * IM user id. For statuses 5, 9 and 10, the delete icon asks for confirmation and posts a delete
 * request for the order id. On success the presenter resets and reloads all orders; on error the
 * server message is shown. Every click handler finds its order in mdata through the position
 * stored in the view's tag.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWIMKit;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.alibaba.smaple.IMKitManager;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.new_version.presenter.RentalAllOrderPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;

import jiguang.chat.activity.ChatActivity;

import okhttp3.Call;

public class ToAuditOrderAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Taken from the IMKitManager singleton when the adapter is constructed.
     */
    public YWIMKit mIMKit = null;

    /**
     * Backing list: getCount calls size() on it, so setData must not be given null.
     */
    private JSONArray mdata = null;
    /**
     * Used only after a successful delete, to reset and reload the order list.
     */
    RentalAllOrderPresenter presenter;

    /**
     * Shared by every row; each delete click builds a new dialog and stores it here, so that
     * EnsureEvent can dismiss it.
     */
    CustomDialog customDialog;
    /**
     * Replaced on every confirmed delete and dismissed by whichever callback, success or error,
     * runs.
     */
    LoadingDialog loadingDialog;

    public ToAuditOrderAdapter(Context context, RentalAllOrderPresenter presenter) {
        mContext = context;
        this.mdata = new JSONArray();
        this.presenter = presenter;
        mIMKit = IMKitManager.getInstance().getIMKit();
    }

    public JSONArray getData() {
        // Returns the held array itself, not a copy.
        return mdata;
    }

    public void setData(JSONArray mdata) {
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
        // The position doubles as the id, so an id points to a different order after setData
        // changes the array.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_toaudit_order, null);
        }
        // Hidden on every bind because only statuses 5, 9 and 10 show it; a recycled row that came
        // from such an order would otherwise keep the icon.
        ImageView deleteIcon = ViewCache.findCachedView(convertView, R.id.img_delete);
        deleteIcon.setVisibility(View.GONE);
        TextView textView = ViewCache.findCachedView(convertView, R.id.txt_title);
        textView.setText(mdata.getJSONObject(i).getString("title"));
        //设置状态
        TextView txt_status = ViewCache.findCachedView(convertView, R.id.txt_status);
        // Cleared first, so a status outside 0 to 10 matches no case and leaves an empty label
        // rather than the previous row's text.
        txt_status.setText("");
        TextView bt_right = ViewCache.findCachedView(convertView, R.id.bt_right);
        TextView bt_left = ViewCache.findCachedView(convertView, R.id.bt_left);

        // Both status and renttimetype come through getIntValue, which yields 0 for a missing key,
        // so a row without them is treated as status 0 and as a daily rental.
        executeStatus(mdata.getJSONObject(i).getIntValue("status"), txt_status, bt_left, bt_right, mdata.getJSONObject(i).getIntValue("renttimetype"), deleteIcon, i);
        TextView txt_room_id = ViewCache.findCachedView(convertView, R.id.txt_room_num);
        txt_room_id.setText("房间号：" + mdata.getJSONObject(i).getString("roomid"));
        //类型
        TextView txt_date_type = ViewCache.findCachedView(convertView, R.id.txt_date_type);
        TextView txt_cash_money = ViewCache.findCachedView(convertView, R.id.txt_cash_money);
        // renttimetype 0 means daily and any other value monthly; for example, price 180 with type
        // 0 shows ￥180/晚 (per night), and with type 1 shows ￥180/月 (per month).
        if (mdata.getJSONObject(i).getIntValue("renttimetype") == 0) {
            txt_date_type.setText("日租");
            txt_cash_money.setText("￥" + mdata.getJSONObject(i).getBigDecimal("price") + "/晚");
        } else {
            txt_date_type.setText("月租");
            txt_cash_money.setText("￥" + mdata.getJSONObject(i).getBigDecimal("price") + "/月");
        }
        RoundImageView img_house = ViewCache.findCachedView(convertView, R.id.img_house);

        // Loads the row's default picture URL into the rounded image through ImageLoader.
        ImageLoader.load(mContext, mdata.getJSONObject(i).getString("defaultpicurl"), img_house);

        return convertView;
    }

    /**
     * index is the row position that the click handlers store as a tag.
     */
    private void executeStatus(int status, TextView txt_status, TextView bt_left, TextView bt_right, int renttimetype, ImageView deleteIcon, final int index) {

        // Both buttons are hidden, and the left listener cleared, before the switch, because a
        // recycled row may still carry them from another status. Statuses 6 and 7, and unknown
        // values, rely on this reset to show no buttons.
        bt_left.setVisibility(View.GONE);
        bt_left.setOnClickListener(null);
        bt_left.setClickable(false);
        bt_right.setVisibility(View.GONE);
        switch (status) {
            // Pending review: only the right pay button shows, on the grey background.
            case 0:
                txt_status.setText("待审核");
                bt_left.setVisibility(View.GONE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  去支付  ");
                bt_right.setBackgroundResource(R.drawable.button_default_grey_bg);
                break;
            // Unpaid: the left view-house button opens a chat, and the right pay button uses the
            // normal background.
            case 1:
                txt_status.setText("未付款");
                bt_left.setVisibility(View.VISIBLE);
                bt_left.setBackgroundResource(R.drawable.button_withle_bg_gay_border);
                bt_left.setText("  去看房  ");
                bt_left.setTag(index);
                bt_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chat opens only when the order has a non-empty openimuserid. The
                        // target id, the app key, an empty draft and the owner name as the title
                        // are passed to ChatActivity as extras.
                        if (!TextUtils.isEmpty(mdata.getJSONObject((int) view.getTag()).getString("openimuserid"))) {
                            Intent intent = new Intent();
                            intent.putExtra("targetId", mdata.getJSONObject((int) view.getTag()).getString("openimuserid"));
                            intent.putExtra("targetAppKey", "YOUR_JPUSH_APP_KEY");
                            intent.putExtra("draft", "");
                            intent.putExtra("conv_title", mdata.getJSONObject((int) view.getTag()).getString("ownername"));
                            intent.setClass(mContext, ChatActivity.class);
                            mContext.startActivity(intent);
                        }

                    }
                });
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  去支付  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
            // Paid: a daily rental (renttimetype 0) gets no button, while any other type shows the
            // rental-contract button on the right.
            case 2:
                txt_status.setText("已付款");
                if (renttimetype == 0) {
                    //日租
                } else {
                    bt_right.setText("  租房合同  ");
                    bt_right.setVisibility(View.VISIBLE);
                    bt_right.setBackgroundResource(R.drawable.button_default_bg);
                }
                break;
            // Partly paid: contract on the left, pay on the right.
            case 3:
                txt_status.setText("未付完");
                bt_left.setVisibility(View.VISIBLE);
                bt_left.setBackgroundResource(R.drawable.button_withle_bg_gay_border);
                bt_left.setText("  租房合同  ");
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  去支付  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
            // Refunding: cancel-refund on the right, book-again on the left.
            case 4:
                txt_status.setText("退款中");
                bt_left.setVisibility(View.VISIBLE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  取消退款  ");
                bt_left.setText("  再次预定  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
            // Refunded: the delete icon appears with the row position as its tag, next to a single
            // book-again button on the right.
            case 5:
                txt_status.setText("已退款");
                deleteIcon.setTag(index);
                deleteIcon.setVisibility(View.VISIBLE);
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new dialog is built on each click. The anonymous subclass reads the
                        // customDialog field, which already holds this instance by the time the
                        // user confirms.
                        customDialog = new CustomDialog(mContext, "确定删除该订单？") {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                customDialog.dismiss();
                                // On confirm, the dialog closes and a loading dialog shows. The
                                // order id, read through the tapped icon's tag, is appended to
                                // neworder/deletorder/ and posted with an empty body.
                                loadingDialog = LoadingDialog.create(mContext);
                                loadingDialog.show(mContext);
                                HttpClient.post2("neworder/deletorder/" + mdata.getJSONObject((int) view.getTag()).getString("id"), "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject mRespjson) {
                                        loadingDialog.dismiss();
                                        // The adapter does not remove the row itself; it calls
                                        // presenter.reset and then loadAllOrders, in that order.
                                        presenter.reset();
                                        presenter.loadAllOrders();
                                    }

                                    @Override
                                    public void onError(Call call, String msg) {
                                        // On failure, the loading dialog closes and the message is
                                        // shown as a toast; the row stays in the list.
                                        loadingDialog.dismiss();
                                        ToastUtils.showToast(mContext, msg);
                                    }
                                });
                            }
                        };
                        customDialog.show();
                    }
                });
                bt_left.setVisibility(View.GONE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  再次预定  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
            // Checked in, and checking out below, show only the status label; both buttons stay
            // hidden from the reset above.
            case 6:
                txt_status.setText("已入住");
                break;
            case 7:
                txt_status.setText("退房中");

                break;
            // Checked out: book-again on the left, rate on the right.
            case 8:
                txt_status.setText("已退房");
                bt_left.setVisibility(View.VISIBLE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  评价  ");
                bt_left.setText("  再次预定  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
            // Cancelled: the same delete flow and book-again button as status 5.
            case 9:
                txt_status.setText("已取消");
                deleteIcon.setTag(index);
                deleteIcon.setVisibility(View.VISIBLE);
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog = new CustomDialog(mContext, "确定删除该订单？") {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                customDialog.dismiss();
                                loadingDialog = LoadingDialog.create(mContext);
                                loadingDialog.show(mContext);
                                HttpClient.post2("neworder/deletorder/" + mdata.getJSONObject((int) view.getTag()).getString("id"), "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject mRespjson) {
                                        loadingDialog.dismiss();
                                        presenter.reset();
                                        presenter.loadAllOrders();
                                    }

                                    @Override
                                    public void onError(Call call, String msg) {
                                        loadingDialog.dismiss();
                                        ToastUtils.showToast(mContext, msg);
                                    }
                                });
                            }
                        };
                        customDialog.show();
                    }
                });
                bt_left.setVisibility(View.GONE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  再次预定  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
            // Completed: the same delete flow and book-again button as statuses 5 and 9.
            case 10:
                txt_status.setText("已完成");
                deleteIcon.setTag(index);
                deleteIcon.setVisibility(View.VISIBLE);
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog = new CustomDialog(mContext, "确定删除该订单？") {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                customDialog.dismiss();
                                loadingDialog = LoadingDialog.create(mContext);
                                loadingDialog.show(mContext);
                                HttpClient.post2("neworder/deletorder/" + mdata.getJSONObject((int) view.getTag()).getString("id"), "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject mRespjson) {
                                        loadingDialog.dismiss();
                                        presenter.reset();
                                        presenter.loadAllOrders();
                                    }

                                    @Override
                                    public void onError(Call call, String msg) {
                                        loadingDialog.dismiss();
                                        ToastUtils.showToast(mContext, msg);
                                    }
                                });
                            }
                        };
                        customDialog.show();
                    }
                });
                bt_left.setVisibility(View.GONE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  再次预定  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
        }
    }
}
