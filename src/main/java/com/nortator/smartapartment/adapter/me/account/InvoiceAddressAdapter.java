/*
 * Builds a fixed five-row form for an invoice mailing address without any backing data list. Each
 * row's title and input hint are chosen by position: recipient, phone number, region, detailed
 * address and email, in that order. getItem returns null, so the adapter holds no item data.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class InvoiceAddressAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context mContext;

    public InvoiceAddressAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_invoice_info_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The title and hint are set on every call, so a recycled row gets the labels for its new
        // position. Positions run from 0 to 4 because getCount returns 5.
        if (position == 0) {
            holder.mTitle.setText("收件人");
            holder.mContent.setHint("请输入收件人");
        } else if (position == 1) {
            holder.mTitle.setText("联系电话");
            holder.mContent.setHint("请输入联系电话");
        } else if (position == 2) {
            holder.mTitle.setText("所在地区");
            holder.mContent.setHint("请输入所在地区");
        } else if (position == 3) {
            holder.mTitle.setText("详细地址");
            holder.mContent.setHint("请输入详细地址");
        } else if (position == 4) {
            holder.mTitle.setText("电子邮件");
            holder.mContent.setHint("请输入电子邮件");
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // The row count is fixed, so a new field needs both a larger count here and a new branch
        // in getView.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just the positions 0 to 4.
        return position;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.content)
        EditText mContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
