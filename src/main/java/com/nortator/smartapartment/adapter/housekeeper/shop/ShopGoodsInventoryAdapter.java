/*
 * List adapter that shows one row per product from six parallel string lists, where index i in
 * every list describes the same product. getView reuses a tagged ViewHolder, then reads the price,
 * picture URL, market price, quantity and name at that position. It shows the name, the line
 * total, a struck-through market price when that price is positive, the picture through
 * ImageUtils2 and an "x" quantity. The lists are kept by reference, so the caller must keep them
 * the same length and must refresh the adapter after changing them.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.ArrayList;

public class ShopGoodsInventoryAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // The row count comes from the ID list alone; every other list must have at least this
        // many entries or getView throws IndexOutOfBoundsException.
        return ListProductID.size();
    }

    @Override
    public Object getItem(int position) {
        return ListProductID.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShopGoodsInventoryAdapter.ViewHolder holder = null;

        if (convertView != null) {
            holder = (ShopGoodsInventoryAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_shop_goods_item, parent, false);
            holder = new ShopGoodsInventoryAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        String GoodPrice = ListProductRMB.get(position);
        String PinkGoodImg = PinkList.get(position);
        String MarketPrice= ListProductMarketRMB.get(position);
        String GoodsCount = ListProductQuantity.get(position);
        String Name = ListProductName.get(position);

        holder.Content.setText(Name);

        // The line total is unit price times quantity, e.g. "12.5" and "3" give 37.5, which
        // roundTo2Digits rounds before the yen sign is prepended; a string that is not a number
        // makes Double.valueOf throw NumberFormatException.
        holder.Money.setText(String.valueOf("￥" + mTypeUtils.roundTo2Digits(Double.valueOf(GoodPrice) * Double.valueOf(GoodsCount))));
        // The rating and buyer-count views are hidden with INVISIBLE rather than GONE, so they
        // still take up their space in the row.
        holder.mGoodText.setVisibility(View.INVISIBLE);
        holder.mBuyText.setVisibility(View.INVISIBLE);
        holder.mGoodsText.setVisibility(View.VISIBLE);

        // A market price of "0" or below hides both the label and the amount; otherwise the amount
        // is shown with the strike-through flag added to the paint's existing flags.
        if (Double.valueOf(MarketPrice) > 0) {
            holder.mMarketMoney.setText(MarketPrice);
            holder.mMarketMoney.setVisibility(View.VISIBLE);
            holder.mMarket.setVisibility(View.VISIBLE);
            holder.mMarketMoney.getPaint().setAntiAlias(true);
            holder.mMarketMoney.getPaint().setFlags(holder.mMarketMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            holder.mMarketMoney.setVisibility(View.GONE);
            holder.mMarket.setVisibility(View.GONE);
        }

        mImageUtils.displayImage(PinkGoodImg, holder.GoodsPic);

        holder.mGoodsText.setText("x" + GoodsCount);
        holder.mImgCart.setVisibility(View.GONE);

        return convertView;
    }

    LayoutInflater mInflater;
    private Context mContext;

    ImageUtils2 mImageUtils;

    FormatUtils mTypeUtils;

    ArrayList<String> PinkList = new ArrayList<>();
    ArrayList<String> ListProductID = new ArrayList<>();
    ArrayList<String> ListProductRMB = new ArrayList<>();
    ArrayList<String> ListProductMarketRMB = new ArrayList<>();
    ArrayList<String> ListProductQuantity = new ArrayList<>();
    ArrayList<String> ListProductName = new ArrayList<>();

    public ShopGoodsInventoryAdapter(Context mContext, ArrayList<String> ProductID, ArrayList<String> ProductRMB ,
                                     ArrayList<String> PinkLis, ArrayList<String> MarketPrice, ArrayList<String> ProductQuantity,
                                     ArrayList<String> ProductName) {
        this.mContext = mContext;

        // The lists are stored as given, not copied.
        ListProductID = ProductID;
        ListProductRMB = ProductRMB;

        PinkList = PinkLis;

        ListProductMarketRMB = MarketPrice;

        ListProductQuantity = ProductQuantity;

        ListProductName = ProductName;


        mInflater = LayoutInflater.from(mContext);
        mTypeUtils = FormatUtils.getInstance(mContext);
        mImageUtils = ImageUtils2.getInstance(mContext);
    }

    static class ViewHolder {

        @Bind(R.id.tvcontent)
        TextView Content;
        @Bind(R.id.money)
        TextView Money;
        @Bind(R.id.integral)
        TextView Integral;
        @Bind(R.id.goods_money)
        TextView mGoodText;
        @Bind(R.id.goods_bug_count)
        TextView mBuyText;
        @Bind(R.id.goods_count)
        TextView mGoodsText;
        @Bind(R.id.market)
        TextView mMarket;
        @Bind(R.id.market_money)
        TextView mMarketMoney;
        @Bind(R.id.imgcart)
        ImageView mImgCart;
        @Bind(R.id.goodspic)
        ImageView GoodsPic;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
