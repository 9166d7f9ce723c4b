/*
 * Shows a list of ShopInfo shops in an AdapterView, one row per shop with its name, logo picture,
 * distance and phone number. Rows come from list_around_service_item. A new row gets a ViewHolder
 * kept in its tag, so a recycled row skips both inflation and the view lookup. The list is held by
 * reference, so after the caller changes it, notifyDataSetChanged is needed before the rows
 * reflect the change.
 */
package com.nortator.smartapartment.adapter.housekeeper;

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
import com.nortator.smartapartment.entity.me.become.ShopInfo;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class BusinessManagementAdapter extends BaseAdapter{

    Context mContext;
    List<ShopInfo> mListData;
    ImageUtils2 mImageUtils;
    LayoutInflater mInflater;

    public BusinessManagementAdapter(Context mContext, List<ShopInfo> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.mImageUtils = ImageUtils2.getInstance(mContext);
        this.mInflater = LayoutInflater.from(mContext);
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
        // Row ids are just positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView!=null) {

            holder = (ViewHolder)convertView.getTag();

        } else {

            convertView = mInflater.inflate(R.layout.list_around_service_item,parent,false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }
        // Each bind overwrites all four views, so no text or image is left over from the row's
        // previous shop.
        holder.mTitle.setText(mListData.get(position).shopname);
        mImageUtils.displayImage(mListData.get(position).picture, holder.imageLogo);
        // The distance is shown as a label followed by dist and "m", so a dist of 350 ends with
        // "350m".
        holder.tvDistance.setText("距离您："+mListData.get(position).dist +"m");
        holder.tvPhone.setText("电话："+mListData.get(position).phone);
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.distance)
        TextView tvDistance;
        @Bind(R.id.phone)
        TextView tvPhone;
        @Bind(R.id.logo)
        ImageView imageLogo;


        public ViewHolder(View view) {

            ButterKnife.bind(this, view);

        }
    }
}
