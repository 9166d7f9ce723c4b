/*
 * Lists issued invoices from a fastjson array as item_invoice_history rows, each with order
 * number, modification time and a download button. When a row's status is 1, the button opens an
 * EmailDialog whose EnsureEvent posts the invoice url and the typed address as JSON to
 * user/send/email/invoice through HttpClient.post2. The dialog's loading indicator stays up until
 * the callback arrives. Any other status only shows a toast saying the invoice is still being
 * processed.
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
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.EmailDialog;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;

import okhttp3.Call;

public class InvoiceHistoryAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The null initializer is replaced in the constructor, so the array is non-null unless setData
     * is given null.
     */
    private JSONArray mdata = null;
    public InvoiceHistoryAdapter(Context context) {
        mContext = context;
        mdata = new JSONArray();
    }

    public JSONArray getData() {
        return mdata;
    }

    /**
     * Keeps the caller's array reference rather than a copy and redraws.
     */
    public void setData(JSONArray jsonArray) {
        mdata = jsonArray;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_history, null);
        }
        TextView txt_invoice_num = ViewCache.findCachedView(convertView, R.id.txt_invoice_num);
        txt_invoice_num.setText("发票编号：" + mdata.getJSONObject(position).getString("ordernumber"));
        TextView txt_time = ViewCache.findCachedView(convertView, R.id.txt_time);
        txt_time.setText(mdata.getJSONObject(position).getString("modifytime"));
        Button bt_download = ViewCache.findCachedView(convertView, R.id.bt_download);
        // The tag carries the row index to the click handler, which looks the invoice up again at
        // click time.
        bt_download.setTag(position);
        bt_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Only status 1 counts as ready. A status of 0 or 2, or a missing status (which
                // getIntValue reads as 0), falls to the toast branch.
                if (mdata.getJSONObject((Integer) v.getTag()).getIntValue("status") ==1) {
                    dialog = new EmailDialog(mContext, "") {
                        @Override
                        public void EnsureEvent(String e_mail) {
                            super.EnsureEvent(e_mail);
                            // Loading is shown before the request and hidden in both callbacks, so
                            // every outcome closes it together with the dialog.
                            mLoadingDialog.showLoading(getContext());
                            // The body has two fields: url, copied from the clicked row, and
                            // addressee, set to whatever the user typed.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("url", mdata.getJSONObject((Integer) v.getTag()).getString("url"));
                            jsonObject.put("addressee", e_mail);
                            HttpClient.post2("user/send/email/invoice", jsonObject.toJSONString(), new BaseCallback() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    ToastUtils.showToast(getContext(), "发送成功,请注意查收邮件");
                                    dialog.dismiss();
                                    mLoadingDialog.hideLoading();
                                }

                                @Override
                                public void onError(Call call, String s) {
                                    // On failure the callback's message is shown to the user
                                    // unchanged.
                                    ToastUtils.showToast(getContext(), s);
                                    dialog.dismiss();
                                    mLoadingDialog.hideLoading();
                                }
                            });
                        }
                    };
                    dialog.show();
                } else {
                    ToastUtils.showToast(mContext, "您的发票正在处理中，请耐心等待");
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the latest email dialog so the network callbacks can dismiss it; each new tap replaces
     * it.
     */
    private EmailDialog dialog;
}
