/*
 * Shows a list of delivery addresses, one GetDeliveryInfo per row, and lets the user open an edit
 * screen from any row. The list passed to the constructor is held, not copied, so addAll,
 * replaceAll and CleanData change the caller's list. addAll and replaceAll then call
 * notifyDataSetChanged; CleanData alone does not. getView recycles rows through a ViewHolder kept
 * in the view tag, fills in name, phone and address, and marks the default address. It also wires
 * the edit icon to start AddReceiveAdddressActivity for a result.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.entity.user.GetDeliveryInfo;
import com.nortator.smartapartment.ui.me.login.AddReceiveAdddressActivity;

import java.util.List;

/**
 * 商品配送地址列表适配器
 */
public class DeliveryAdapter extends BaseAdapter implements Const {
    private Context mContext;
    LayoutInflater mInflater;
    List<GetDeliveryInfo> mListData;
    /**
     * Passed unchanged to the edit screen as the "status" extra.
     */
    int intentstatus;

    /**
     * context is cast to Activity when an edit icon is clicked, so it must be an Activity.
     */
    public DeliveryAdapter(Context context, List<GetDeliveryInfo> listData, int i) {
        mContext = context;
        mListData = listData;
        intentstatus = i;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * add more data
     */
    public void addAll(List<GetDeliveryInfo> list) {
        // A null list adds nothing, but the view is still refreshed.
        if (list != null) {
            mListData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 用最新的数据替换原有的数据
     */
    public void replaceAll(List<GetDeliveryInfo> list) {
        // A null list leaves both the rows and the view untouched; otherwise the rows are cleared
        // and refilled before a single refresh.
        if (list != null) {
            CleanData();
            mListData.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<GetDeliveryInfo> getmListData() {
        return mListData;
    }

    /**
     * 删除列表里的所有数据
     */
    public void CleanData() {
        // Does not notify the view, so callers refresh it afterwards, as replaceAll does.
        mListData.clear();
    }

    public String getConsigneeName(int position) {
        return mListData.get(position).name;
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
        // Ids are row positions, so they shift when earlier rows are removed.
        return position;
    }

    /**
     * get the address Id
     */
    public String getAddressId(int position) {
        return mListData.get(position).id;
    }

    /**
     * get the chosen address
     */
    public String getAddress(int position) {
        return mListData.get(position).address;
    }

    /**
     * if is the default address 1:state is default address, otherwise not the default address
     */
    public int isDefault(int position) {
        return mListData.get(position).isdefault;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, set below when the row was
        // first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_receiving_address_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final GetDeliveryInfo info = mListData.get(position);
        // For a null entry the texts are not set, so a recycled row keeps what it showed before.
        if (info != null) {
            holder.NickName.setText(info.name);
            holder.Address.setText(info.address);
            holder.Phone.setText(info.phone);
        }
        // Both branches set visibility, so a recycled row never keeps the marks of a previous
        // default address. For a non-default address the check icon becomes INVISIBLE and keeps
        // its space, while the label becomes GONE and takes none.
        if (info != null && info.isdefault == 1) {
            holder.imgCheck.setVisibility(View.VISIBLE);
            holder.tvDefault.setVisibility(View.VISIBLE);
        } else {
            holder.imgCheck.setVisibility(View.INVISIBLE);
            holder.tvDefault.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so that the click captures this row's info, not the
        // entry the recycled view first showed.
        holder.EditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // "status" goes into the intent directly, and putExtras adds the bundle's address
                // fields to the same extras.
                intent.putExtra("status", intentstatus);
                bundle.putString("type", "edit");
                bundle.putString("name", info.name);
                bundle.putString("phone", info.phone);
                bundle.putString("address", info.address);
                bundle.putString("region", info.region);
                bundle.putString("addressId", info.id);
                bundle.putString("city", info.city);
                bundle.putString("roadname", info.roadname);
                bundle.putString("villagename", info.villagename);
                bundle.putString("issue", info.issue);
                bundle.putString("buildingname", info.buildingname);
                bundle.putString("buildingnumber", info.buildingnumber);
                bundle.putString("unitnumber", info.unitnumber);
                bundle.putString("roomid", info.roomid);
                intent.putExtras(bundle);
                // The result comes back to the hosting Activity's onActivityResult under the
                // EDIT_ADDRESS request code.
                intent.setClass(mContext, AddReceiveAdddressActivity.class);
                ((Activity) mContext).startActivityForResult(intent, EDIT_ADDRESS);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.nickname)
        TextView NickName;
        @Bind(R.id.phone)
        TextView Phone;
        @Bind(R.id.tv_default)
        TextView tvDefault;
        @Bind(R.id.address)
        TextView Address;
        @Bind(R.id.edit_address)
        ImageView EditAddress;
        @Bind(R.id.imgcheck)
        ImageView imgCheck;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
