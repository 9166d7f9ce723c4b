/*
 * Shows one row per after-sales service record of an order, with its state, its date and buttons
 * for viewing progress and, when not cancelled, for cancelling. getView reuses rows through a
 * ViewHolder kept in the view's tag and fills them from the MyService at position. The progress
 * button opens ProgressQueryActivity with the service id and order number. The cancel button opens
 * a DisApplyDialog whose EnsureEvent sends a cancel request through ApiClient. On a reply with ret
 * 0, it saves an isSubmit flag in PrefsStore and finishes the host, which requires mContext to be
 * an Activity.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.dialog.DisApplyDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.MyService;
import com.nortator.smartapartment.ui.me.order.ProgressQueryActivity;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.ApiClient;

import java.util.HashMap;
import java.util.List;

public class ProgressQueryAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    String OrderNum;
    List<MyService> myServiceList;
    ApiClient httpUtil;
    /**
     * Overwritten on every getView call, so it holds the state of whichever row was drawn last,
     * not that of a fixed item.
     */
    public String state;
    /**
     * Refers only to the dialog created by the latest cancel click; each click builds a new one.
     */
    DisApplyDialog mLoginOutDialog;
    PrefsStore dataManager;
    public ProgressQueryAdapter(Context context, List<MyService> list, String ordernum) {
        mContext = context;
        OrderNum = ordernum;
        myServiceList = list;
        httpUtil = ApiClient.getInstance(mContext);
        mInflater = LayoutInflater.from(mContext);
        dataManager = PrefsStore.getInstance(mContext);
    }

    @Override
    public int getCount() {
        return myServiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // 获得ViewHolder对象
            convertView = mInflater.inflate(R.layout.list_progressquery_item,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The state text shown here drives the branch below.
        state = myServiceList.get(position).ServiceState;
        holder.servicestatus.setText(state);
        holder.time.setText(myServiceList.get(position).ServiceDate.DateTime);
        final int serviceId = myServiceList.get(position).ServiceId;

        // Reads back the text just set from ServiceState, so this compares the state with "已取消". A
        // null state is set as empty text and therefore counts as not cancelled.
        if (holder.servicestatus.getText().toString().equals("已取消")) {
            // The cancelled branch hides the cancel button. Since rows are reused, the other
            // branch has to make it visible again.
            holder.btn_progress_query.setVisibility(View.VISIBLE);
            holder.btn_display.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
        } else {
            holder.btn_progress_query.setVisibility(View.VISIBLE);
            holder.btn_display.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.VISIBLE);
            // The cancel listener is set only for non-cancelled rows. A reused row may keep an
            // older listener, but in the cancelled branch the button is gone and cannot be
            // clicked.
            holder.btn_display.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.btn_progress_query.setVisibility(View.VISIBLE);
                    // serviceId is captured per row, so the request sent from EnsureEvent targets
                    // this row's service even after the row is reused.
                    mLoginOutDialog = new DisApplyDialog(
                            mContext, "是否要取消售后?") {
                        @Override
                        public void EnsureEvent() {

                            HashMap<String, Object> map = new HashMap<String, Object>();
                            // The request carries the operation name under "type" and the record's
                            // id under "serviceId", sent as query parameters.
                            map.put("type", "cancelcustomerservice");
                            map.put("serviceId", serviceId);
                            httpUtil.getWithQuery(map, new LoggingCallback<CommonResponse>() {
                                @Override
                                public void onSuccess(CommonResponse response) {
                                    // If LoginHelper.checkLoginAndToken rejects the reply's
                                    // AuthTicket, handling stops here and neither the success path
                                    // nor the toast runs.
                                    if (!LoginHelper.checkLoginAndToken(mContext, response.AuthTicket)) {
                                        return;
                                    }
                                    // ret 0 counts as success: isSubmit "true" is saved and the
                                    // host is cast to Activity and finished. Any other ret shows
                                    // the server's msg in a short toast and leaves the screen
                                    // open.
                                    if (response.ret == 0) {
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put("isSubmit", "true");
                                        dataManager.putAll(map);
                                        ((Activity)mContext).finish();
                                    } else {
                                        Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                                @Override
                                public void onError(Throwable e, boolean isOnCallback) {
                                    // Only passes the failure to LoggingCallback; the user is
                                    // shown nothing here.
                                    super.onError(e,isOnCallback);
                                }
                            });
                        }
                    };
                    mLoginOutDialog.show();
                }
            });
        }

        // Set on every row, so progress can be viewed for cancelled and active services alike.
        holder.btn_progress_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ProgressQueryActivity.class);
                intent.putExtra("ServiceId", serviceId);
                intent.putExtra("OrderNum", OrderNum);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife in the constructor from the inflated row.
     */
    class ViewHolder {
        @Bind(R.id.servicestatus)
        TextView servicestatus;
        @Bind(R.id.layout)
        RelativeLayout layout;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.btn_progress_query)
        Button btn_progress_query;
        @Bind(R.id.btn_display)
        Button btn_display;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
