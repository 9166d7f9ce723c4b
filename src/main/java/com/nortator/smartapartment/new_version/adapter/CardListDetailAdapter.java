/*
 * Lists entries from a JSON array, showing each entry's createtime and content in one row. A
 * hidden delete icon per row is wired to a confirm dialog and a delete request for the entry's id.
 * A successful delete drops the entry from the local array and redraws the list without reloading
 * from the server.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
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
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;

import okhttp3.Call;

public class CardListDetailAdapter extends BaseAdapter {
    private JSONArray mdata = null;
    private Context mContext;
    Dialog dialog;
    private LoadingDialog loadingDialog;
    private CustomDialog deletedialog;

    public CardListDetailAdapter(Context mContext) {
        this.mContext = mContext;
        this.mdata = new JSONArray();
    }


    /**
     * Returns the same array the adapter reads, not a copy.
     */
    public JSONArray getData() {
        return mdata;
    }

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
        // Positions double as ids, so they change after a row is removed.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_finger_print_detail,null);
        }
        TextView txt_time = (TextView) ViewCache.findCachedView(convertView, R.id.txt_time);
        txt_time.setText(mdata.getJSONObject(position).getString("createtime"));
        TextView txt_status = (TextView) ViewCache.findCachedView(convertView, R.id.txt_status);
        txt_status.setText(mdata.getJSONObject(position).getString("content"));
        ImageView img_delete = (ImageView) ViewCache.findCachedView(convertView, R.id.img_delete);
        // The icon is hidden on every bind, so a recycled row never shows it.
        img_delete.setVisibility(View.GONE);
        // The click handler reads this position at confirm time to find the entry's id and to
        // remove that index.
        img_delete.setTag(position);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                deletedialog = new CustomDialog(mContext,"是否确认删除？"){
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        deletedialog.dismiss();
                        loadingDialog = LoadingDialog.create(mContext);
                        loadingDialog.show(mContext);
                        // Sends the delete with the id in the path and an empty body.
                        HttpClient.post2("get/delete/lockcommand/"+mdata.getJSONObject((Integer)v.getTag()).getString("id"), "",new BaseCallback(){
                            @Override
                            public void onSuccess(JSONObject jsonResult) {
                                loadingDialog.dismiss();
                                ToastUtils.showToast(mContext, "删除成功");
                                // Casting to int selects remove(int index); with the boxed
                                // Integer, remove(Object) would run and look for a matching
                                // element instead. notifyDataSetChanged then rebinds the rows that
                                // shifted up.
                                mdata.remove((int) v.getTag());
                                Log.e("abc",mdata.toJSONString());
                                notifyDataSetChanged();

                            }

                            @Override
                            public void onError(Call call, String errorMsg) {
                                loadingDialog.dismiss();
                                // On failure the entry stays in the list and the error text is
                                // shown.
                                ToastUtils.showToast(mContext, errorMsg);
                            }
                        });
                    }
                };
                deletedialog.show();
            }
        });



        return convertView;
    }
}
