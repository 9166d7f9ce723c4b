/*
 * Lists plain bank names and marks one row as chosen. The constructor takes the list and the
 * chosen index, and getView writes each name into its row. Only the row whose position equals that
 * index shows the choice marker. The list is held by reference and never changed here.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class BankReachAdapter extends BaseAdapter {
    List<String> mList;
    LayoutInflater mInflater;
    ImageUtils2 imageUtils;
    private Context mContext;
    /**
     * Index of the marked row; a value outside 0 to size-1, such as -1, leaves every row unmarked.
     */
    private int mPosition;
    private String mImageLog;
    private int pos;

    public BankReachAdapter(Context context, List<String> mList, int mPosition) {
        this.mContext = context;
        this.mList = mList;
        this.mPosition = mPosition;
        this.mInflater = LayoutInflater.from(context);
        imageUtils = ImageUtils2.getInstance(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_withdrawals_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Each list string is shown as-is as the bank name.
        holder.mBankName.setText(mList.get(position));
        // Visibility is set both ways so a recycled row does not carry the marker to another
        // position.
        if (position == mPosition) {
            holder.choose.setVisibility(View.VISIBLE);
        } else {
            holder.choose.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.image_bank)
        ImageView mImage_Bank;
        @Bind(R.id.bank_name)
        TextView mBankName;
        @Bind(R.id.bank_number)
        TextView mBankNumber;
        @Bind(R.id.choose)
        ImageView choose;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
