/*
 * Backs a ListView of rental houses that need cleaning. The caller's list is kept by reference and
 * changed through addAll, replaceAll and CleanData, and getHouseId reads the id of the house at a
 * position. getView recycles or inflates a row and maps the house's numeric status to a label and
 * a background color for the apply image. It maps cleaningstatus codes to a cleaning label or
 * hides that view, and it loads the picture through ImageLoader or falls back to a placeholder.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.housekeeper.RentalHouseInfo;
import com.nortator.smartapartment.utils.ImageLoader;

import java.util.List;

public class NeedCleanAdapter extends BaseAdapter {
    List<RentalHouseInfo> mListData;
    Context mContext;
    LayoutInflater mInflater;

    public NeedCleanAdapter(Context context, List<RentalHouseInfo> data) {
        this.mContext = context;
        this.mListData = data;
        this.mInflater = LayoutInflater.from(context);
    }

    public void addAll(List<RentalHouseInfo> data) {
        if (data != null) {
            mListData.addAll(data);
        }
        // Notifies even for null input, redrawing the current rows.
        this.notifyDataSetChanged();
    }

    public void replaceAll(List<RentalHouseInfo> data) {
        if (data != null) {
            // Null keeps the old rows and skips the notify.
            CleanData();
            mListData.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    public void CleanData() {
        mListData.clear();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reads the id straight from the backing list, so a position outside it throws as List.get
     * does.
     */
    public String getHouseId(int position) {
        return mListData.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A reused row brings its holder in the tag set below, so no view lookup is repeated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_need_clean_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        RentalHouseInfo info = mListData.get(position);
        holder.mTitle.setText(info.title);
        // Status 0 gets the vacant label with topic_color on the apply image. Status 1 gets the
        // rented label, and any other value gets the delisted label, both with invoice_text_color.
        // Only a vacant house gets the distinct color, and every branch sets a color, so a
        // recycled row never keeps a stale one.
        if (info.status == 0) {
            holder.mStatus.setText("空置中");
            holder.mApply.setBackgroundColor(mContext.getResources().getColor(R.color.topic_color));
        } else if (info.status == 1) {
            holder.mStatus.setText("出租中");
            holder.mApply.setBackgroundColor(mContext.getResources().getColor(R.color.invoice_text_color));
        } else {
            holder.mStatus.setText("已下架");
            holder.mApply.setBackgroundColor(mContext.getResources().getColor(R.color.invoice_text_color));
        }

        // cleaningstatus is compared as a string: "0" to "3" show, in order, the labels for an
        // open order, an accepted order, cleaning in progress and cleaned. Any other string hides
        // the view with GONE. Each shown branch sets VISIBLE again because a recycled row may have
        // been hidden. A null cleaningstatus throws at equals.
        if (info.cleaningstatus.equals("0")) {
            holder.mCleanStatus.setVisibility(View.VISIBLE);
            holder.mCleanStatus.setText("抢单中");
        } else if (info.cleaningstatus.equals("1")) {
            holder.mCleanStatus.setVisibility(View.VISIBLE);
            holder.mCleanStatus.setText("已接单");
        } else if (info.cleaningstatus.equals("2")) {
            holder.mCleanStatus.setVisibility(View.VISIBLE);
            holder.mCleanStatus.setText("保洁中");
        } else if (info.cleaningstatus.equals("3")) {
            holder.mCleanStatus.setVisibility(View.VISIBLE);
            holder.mCleanStatus.setText("已保洁");
        } else {
            holder.mCleanStatus.setVisibility(View.GONE);
        }

        holder.mAddress.setText("位置：" + info.location);
        // An empty or null URL clears any image a recycled row still holds before the placeholder
        // background is set, so this row does not keep the picture of the house it last showed.
        if (!TextUtils.isEmpty(info.defaultpicurl)) {
            ImageLoader.display(mContext, info.defaultpicurl, holder.mLogo);
        } else {
            holder.mLogo.setImageDrawable(null);
            holder.mLogo.setBackground(mContext.getResources().getDrawable(R.mipmap.rectangle_loading_logo));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.status)
        TextView mStatus;
        @Bind(R.id.address)
        TextView mAddress;
        @Bind(R.id.clean_status)
        TextView mCleanStatus;
        @Bind(R.id.logo)
        ImageView mLogo;
        @Bind(R.id.apply)
        ImageView mApply;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
