/*
 * Binds a JSON array of order records to list rows and picks one of two row layouts from each
 * record's ordertype. getView fills titles, room numbers, prices and status text from the record's
 * fields. For ordertype 1 it hands status-dependent labels, buttons and the delete icon to
 * executeStatus. Rows in a deletable state get a delete icon that opens a confirmation dialog and
 * posts a delete request for the record's id. On success the callback asks the presenter to reset
 * and reload, and this adapter's own array changes only through setData.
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
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.new_version.my_view.SlideDeleteListView;
import com.nortator.smartapartment.new_version.presenter.RentalGivedMoneyOrderPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;

import okhttp3.Call;

public class CancelTuiKuanOrderAdapter extends BaseAdapter {
    /**
     * Holds the confirmation dialog from the most recent delete click. It is reassigned on every
     * click, and its own EnsureEvent dismisses it through this field, so the field must point at
     * that dialog when it is confirmed.
     */
    CustomDialog customDialog;
    private JSONArray mdata = null;
    private Context mContext;
    private SlideDeleteListView lv_listview;
    /**
     * Holds only the latest progress dialog for a delete request; both the success and the error
     * callback dismiss it through this field.
     */
    LoadingDialog loadingDialog;
    /**
     * Used only after a successful delete: the callbacks call reset and then loadGivedMoneyOrders
     * on it.
     */
    RentalGivedMoneyOrderPresenter presenter;

    public CancelTuiKuanOrderAdapter(Context mContext, RentalGivedMoneyOrderPresenter presenter) {
        this.mContext = mContext;
        // Starting with an empty array makes getCount return 0 before setData is first called.
        this.mdata = new JSONArray();
        this.presenter = presenter;

    }


    /**
     * Returns the live array rather than a copy, so changes made through it appear only after
     * notifyDataSetChanged.
     */
    public JSONArray getData() {
        return mdata;
    }

    /**
     * Replaces the reference without copying and redraws the list; mdata must not be null, because
     * getCount calls size() on it.
     */
    public void setData(JSONArray mdata) {
        this.mdata = mdata;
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
        // Ids are plain positions, so they shift whenever rows are removed or reordered.
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // ListView recycles a view only into a row of the same type, and the value must lie in
        // 0..getViewTypeCount()-1, so ordertype is expected to be 0 or 1.
        return mdata.getJSONObject(position).getIntValue("ordertype");
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts: ordertype 0 uses icom_clean_order and ordertype 1 uses item_toaudit_order.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Switches on the same ordertype that getItemViewType returns, so a recycled convertView
        // already has this case's layout and is inflated only when null. For any other ordertype
        // neither case runs and convertView is returned as given.
        switch (mdata.getJSONObject(position).getIntValue("ordertype")) {
            case 0:
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.icom_clean_order, null);
                }
                TextView txt_order_num = (TextView) ViewCache.findCachedView(convertView, R.id.txt_order_num);
                txt_order_num.setText(mdata.getJSONObject(position).getString("ordernumber"));
                TextView txt_title = (TextView) ViewCache.findCachedView(convertView, R.id.txt_title);
                txt_title.setText(mdata.getJSONObject(position).getString("title"));
                TextView txt_address = (TextView) ViewCache.findCachedView(convertView, R.id.txt_address);
                txt_address.setText(mdata.getJSONObject(position).getString("address"));
                TextView txt_room_num = (TextView) ViewCache.findCachedView(convertView, R.id.txt_room_num);
                txt_room_num.setText(mdata.getJSONObject(position).getString("roomid"));
                TextView txt_status = (TextView) ViewCache.findCachedView(convertView, R.id.txt_status);
                RelativeLayout rl_setter_layout = (RelativeLayout) ViewCache.findCachedView(convertView, R.id.rl_setter_layout);
                TextView txt_partorder_man = (TextView) ViewCache.findCachedView(convertView, R.id.txt_partorder_man);
                TextView txt_phone_ = (TextView) ViewCache.findCachedView(convertView, R.id.txt_phone_);
                Button bt_status = (Button) ViewCache.findCachedView(convertView, R.id.bt_status);
                ImageView img_delete = (ImageView) ViewCache.findCachedView(convertView, R.id.img_delete);
                // Status 4 shows the delete icon, hides rl_setter_layout and labels the row as
                // cancelled. Every other status does the reverse and clears the label, which
                // overwrites whatever a recycled row showed before.
                if (mdata.getJSONObject(position).getIntValue("status") == 4) {
                    rl_setter_layout.setVisibility(View.GONE);
                    img_delete.setVisibility(View.VISIBLE);
                    txt_status.setText("已取消");
                    // The tag carries this row's position to the handler, which reads it only when
                    // the dialog is confirmed. It is rewritten on every bind, so a recycled icon
                    // refers to its current row.
                    img_delete.setTag(position);
                    img_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            customDialog = new CustomDialog(mContext, "确定删除该订单？") {
                                @Override
                                public void EnsureEvent() {
                                    // Closes the confirmation first, then shows a loading dialog
                                    // that stays up until one of the two callbacks dismisses it.
                                    super.EnsureEvent();
                                    customDialog.dismiss();
                                    loadingDialog = LoadingDialog.create(mContext);
                                    loadingDialog.show(mContext);
                                    // Builds the URL from the id of the record at the tagged index
                                    // and posts it with an empty body; the index is read at
                                    // confirm time, not captured from position.
                                    HttpClient.post2("neworder/deletorder/" + mdata.getJSONObject((Integer) v.getTag()).getString("id"), "", new BaseCallback() {
                                        @Override
                                        public void onSuccess(JSONObject jsonResult) {
                                            loadingDialog.dismiss();
                                            // The row is not removed locally here; reset runs
                                            // before the reload, and this list changes only when
                                            // new data arrives through setData.
                                            presenter.reset();
                                            presenter.loadGivedMoneyOrders();

                                        }

                                        @Override
                                        public void onError(Call call, String errorMsg) {
                                            loadingDialog.dismiss();
                                            // On failure the list is left as it was and the error
                                            // text is shown as a toast.
                                            ToastUtils.showToast(mContext, errorMsg);
                                        }
                                    });
                                }
                            };

                            customDialog.show();

                        }
                    });
                } else {
                    rl_setter_layout.setVisibility(View.VISIBLE);
                    img_delete.setVisibility(View.GONE);
                    txt_status.setText("");
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_toaudit_order, null);
                }
                ImageView img_delete_ = (ImageView) ViewCache.findCachedView(convertView, R.id.img_delete);
                // Hidden before executeStatus runs, so only statuses 5, 9 and 10 turn it back on;
                // without this a recycled row could keep a visible icon.
                img_delete_.setVisibility(View.GONE);
                TextView txt_title_ = (TextView) ViewCache.findCachedView(convertView, R.id.txt_title);
                txt_title_.setText(mdata.getJSONObject(position).getString("title"));
                TextView txt_status_ = (TextView) ViewCache.findCachedView(convertView, R.id.txt_status);
                TextView bt_right_ = (TextView) ViewCache.findCachedView(convertView, R.id.bt_right);
                TextView bt_left_ = (TextView) ViewCache.findCachedView(convertView, R.id.bt_left);
                int status_ = mdata.getJSONObject(position).getIntValue("status");
                int renttimetype = mdata.getJSONObject(position).getIntValue("renttimetype");
                // Sets the status label, both buttons and the delete icon from status and
                // renttimetype; position is passed so the icon can be tagged.
                executeStatus(status_, txt_status_, bt_left_, bt_right_, renttimetype, img_delete_, position);
                TextView txt_room_num_ = (TextView) ViewCache.findCachedView(convertView, R.id.txt_room_num);
                txt_room_num_.setText("房间号：" + mdata.getJSONObject(position).getString("roomid"));
                TextView txt_date_type = (TextView) ViewCache.findCachedView(convertView, R.id.txt_date_type);
                TextView txt_cash_money = (TextView) ViewCache.findCachedView(convertView, R.id.txt_cash_money);
                // renttimetype 0 is shown as a daily rental with a bare price, and any other value
                // as a monthly one with a per-month suffix. For example, price 1200 with
                // renttimetype 1 shows ￥1200/月. The BigDecimal is appended in its own string form,
                // so 99.50 stays 99.50.
                if (mdata.getJSONObject(position).getIntValue("renttimetype") == 0) {
                    txt_date_type.setText("日租");
                    txt_cash_money.setText("￥" + mdata.getJSONObject(position).getBigDecimal("price"));
                } else {
                    txt_date_type.setText("月租");
                    txt_cash_money.setText("￥" + mdata.getJSONObject(position).getBigDecimal("price") + "/月");
                }
                RoundImageView img_house = (RoundImageView) ViewCache.findCachedView(convertView, R.id.img_house);
                // Loads the record's defaultpicurl into the rounded house image.
                ImageLoader.display(mContext, mdata.getJSONObject(position).getString("defaultpicurl"), img_house);
                break;
        }

        return convertView;

    }


    /**
     * Maps an ordertype-1 status code from 0 to 10 to a label and to the visibility, text and
     * background of two buttons, and for 5, 9 and 10 also wires the delete icon. No click
     * listeners are attached to the buttons here.
     */
    private void executeStatus(int status, TextView txt_status, TextView bt_left, TextView bt_right, int renttimetype, ImageView img_delete, int position) {
        // Both buttons start hidden, so a recycled row never keeps buttons from its previous
        // status. For a status outside 0 to 10 only these two lines take effect, and the label is
        // left unchanged.
        bt_left.setVisibility(View.GONE);
        bt_right.setVisibility(View.GONE);

        switch (status) {

            // Statuses 0 and 1 both show only a right-hand pay button and differ in its background
            // drawable and label text.
            case 0:
                txt_status.setText("待审核");
                bt_left.setVisibility(View.GONE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  去支付  ");
                bt_right.setBackgroundResource(R.drawable.button_default_grey_bg);
                break;
            case 1:
                txt_status.setText("未付款");
                bt_left.setVisibility(View.GONE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  去支付  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
            case 2:
                txt_status.setText("已付款");
                // A paid daily rental returns early with both buttons still hidden; a paid monthly
                // one gets a contract button on the right.
                if (renttimetype == 0) {
                    return;
                } else {
                    bt_right.setText("  租房合同  ");
                    bt_right.setVisibility(View.VISIBLE);
                    bt_right.setBackgroundResource(R.drawable.button_default_bg);
                }
                break;
            case 3:
                // Status 3 is the only case that shows a contract button on the left next to the
                // pay button, and the only one that sets the left button's background.
                txt_status.setText("未付完");
                bt_left.setVisibility(View.VISIBLE);
                bt_left.setBackgroundResource(R.drawable.button_withle_bg_gay_border);
                bt_left.setText("  租房合同  ");
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  去支付  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
            case 4:
                // Status 4 shows a cancel-refund button on the right and a book-again button on
                // the left; only the right button's background is set.
                txt_status.setText("退款中");
                bt_left.setVisibility(View.VISIBLE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  取消退款  ");
                bt_left.setText("  再次预定  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
            case 5:
                // Statuses 5, 9 and 10 run the same delete flow as status 4 in the other layout.
                // They tag the icon with the position, confirm, post the delete for the tagged
                // record's id, and then reset and reload through the presenter.
                img_delete.setTag(position);
                img_delete.setVisibility(View.VISIBLE);
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        customDialog = new CustomDialog(mContext, "确定删除该订单？") {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                customDialog.dismiss();
                                loadingDialog = LoadingDialog.create(mContext);
                                loadingDialog.show(mContext);
                                // The id is read through the tag when the dialog is confirmed; the
                                // request body is empty.
                                HttpClient.post2("neworder/deletorder/" + mdata.getJSONObject((Integer) v.getTag()).getString("id"), "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject jsonResult) {
                                        loadingDialog.dismiss();
                                        // As in the other layout, reset is called before
                                        // loadGivedMoneyOrders, and the adapter's array is not
                                        // edited here.
                                        presenter.reset();
                                        presenter.loadGivedMoneyOrders();
                                    }

                                    @Override
                                    public void onError(Call call, String errorMsg) {
                                        loadingDialog.dismiss();
                                        ToastUtils.showToast(mContext, errorMsg);
                                    }
                                });
                            }
                        };

                        customDialog.show();

                    }
                });
                // The label and the single book-again button are set after the icon is wired, so
                // the order of these steps does not affect the icon.
                txt_status.setText("已退款");
                bt_left.setVisibility(View.GONE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  再次预定  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
            case 6:
                // Statuses 6 and 7 set only the label, so both buttons stay hidden from the reset
                // at the top of the method.
                txt_status.setText("已入住");
                break;
            case 7:
                txt_status.setText("退房中");
                break;
            case 8:
                txt_status.setText("已退房");
                // Status 8 shows a rating button on the right and a book-again button on the left.
                bt_left.setVisibility(View.VISIBLE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  评价  ");
                bt_left.setText("  再次预定  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
            case 9:
                img_delete.setTag(position);
                img_delete.setVisibility(View.VISIBLE);
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        customDialog = new CustomDialog(mContext, "确定删除该订单？") {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                customDialog.dismiss();
                                loadingDialog = LoadingDialog.create(mContext);
                                loadingDialog.show(mContext);
                                // Identical to the status 5 request: the delete endpoint with the
                                // tagged record's id and an empty body.
                                HttpClient.post2("neworder/deletorder/" + mdata.getJSONObject((Integer) v.getTag()).getString("id"), "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject jsonResult) {
                                        loadingDialog.dismiss();
                                        presenter.reset();
                                        presenter.loadGivedMoneyOrders();
                                    }

                                    @Override
                                    public void onError(Call call, String errorMsg) {
                                        loadingDialog.dismiss();
                                        ToastUtils.showToast(mContext, errorMsg);
                                    }
                                });
                            }
                        };

                        customDialog.show();

                    }
                });
                // Status 9 ends with the same cancelled label that the other layout uses for its
                // status 4.
                txt_status.setText("已取消");
                bt_left.setVisibility(View.GONE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  再次预定  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
            case 10:
                img_delete.setTag(position);
                img_delete.setVisibility(View.VISIBLE);
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        customDialog = new CustomDialog(mContext, "确定删除该订单？") {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                customDialog.dismiss();
                                loadingDialog = LoadingDialog.create(mContext);
                                loadingDialog.show(mContext);
                                // Same delete request and presenter reload as statuses 5 and 9.
                                HttpClient.post2("neworder/deletorder/" + mdata.getJSONObject((Integer) v.getTag()).getString("id"), "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject jsonResult) {
                                        loadingDialog.dismiss();
                                        presenter.reset();
                                        presenter.loadGivedMoneyOrders();
                                    }

                                    @Override
                                    public void onError(Call call, String errorMsg) {
                                        loadingDialog.dismiss();
                                        ToastUtils.showToast(mContext, errorMsg);
                                    }
                                });
                            }
                        };

                        customDialog.show();

                    }
                });
                // Status 10 shows a completed label and a single book-again button.
                txt_status.setText("已完成");
                bt_left.setVisibility(View.GONE);
                bt_right.setVisibility(View.VISIBLE);
                bt_right.setText("  再次预定  ");
                bt_right.setBackgroundResource(R.drawable.button_default_bg);
                break;
        }
    }
}
