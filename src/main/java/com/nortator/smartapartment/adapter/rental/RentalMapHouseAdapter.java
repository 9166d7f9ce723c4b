/*
 * Shows rental houses in a RecyclerView, one row per RentInfo from the list passed to the
 * constructor. The adapter keeps that list by reference and changes it in place through addAll,
 * replaceAll and CleanData, so callers sharing the list see those edits. onCreateViewHolder
 * inflates a row and lets the ViewHolder bind its views; onBindViewHolder then writes the title,
 * price, room summary and picture for the position. A listener set through setOnItemClickLitener
 * is attached only to rows bound after it is set.
 */
package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.rental.RentInfo;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

/**
 * 租房地图下的 房屋列表
 */
public class RentalMapHouseAdapter extends RecyclerView.Adapter<RentalMapHouseAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Backing list for every count, lookup and edit; it must not be null.
     */
    List<RentInfo> productList;

    ImageUtils2 mImageUtils;
    /**
     * 封装后的单位转换类
     */
    FormatUtils typeConversionUtils;

    public RentalMapHouseAdapter(Context context, List<RentInfo> productList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.productList = productList;
        mImageUtils = new ImageUtils2(mContext);
        typeConversionUtils = FormatUtils.getInstance(mContext);
    }

    /**
     * 追加数据
     */
    public void addAll(List<RentInfo> list) {
        // A null list still triggers notifyDataSetChanged, so the view redraws even when nothing
        // was added.
        if (list != null) {
            productList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 重置数据
     */
    public void replaceAll(List<RentInfo> list) {
        // A null argument keeps the old rows and sends no change notification.
        if (list != null) {
            CleanData();
            productList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void CleanData() {
        // Clears without notifying; any caller other than replaceAll must call
        // notifyDataSetChanged itself.
        productList.clear();
    }

    /**
     * 得到id
     */
    public String getId(int position) {
        return productList.get(position).id;
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.list_map_rental_house_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTitle.setText(productList.get(position).title);
        // The price and room summary are written only when the money view exists.
        if (holder.mMoney != null) {
            // price is parsed as a double, so a non-numeric string throws NumberFormatException. A
            // value strictly between 0 and 1, such as "0.5", is shown raw as ￥0.5, while a value
            // such as 1200 goes through formatMoney.
            if (Double.valueOf(productList.get(position).price) > 0
                    && Double.valueOf(productList.get(position).price) < 1) {
                holder.mMoney.setText("￥" + productList.get(position).price);
            } else {
                holder.mMoney.setText(
                        "￥" + typeConversionUtils.formatMoney(Double.valueOf(productList.get(position).price)));
            }
            // renttype must be non-null. "0" selects the whole-house prefix and any other value
            // selects the single-room prefix; either is followed by the hall, room, bed and toilet
            // counts, e.g. 1厅2室2床1卫.
            if (productList.get(position).renttype.equals("0")) {
                holder.mContent.setText("整套房屋·" + productList.get(position).hallnum + "厅" + productList.get(position).roomnum + "室" + productList.get(position).bednum + "床" + productList.get(position).toiletnum + "卫");
            } else {
                holder.mContent.setText("单间出租·" + productList.get(position).hallnum + "厅" + productList.get(position).roomnum + "室" + productList.get(position).bednum + "床" + productList.get(position).toiletnum + "卫");
            }
        }
        ImageLoader.display(mContext, productList.get(position).defaultpicurl, holder.mLogo);
        // The listener reports the position captured when this row was bound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.logo)
        ImageView mLogo;
        @Bind(R.id.money)
        TextView mMoney;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.content)
        TextView mContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

}
