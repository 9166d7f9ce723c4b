/*
 * Shows searched goods in a RecyclerView, one row per GoodsListDetails, with name, prices, rating,
 * buy count, picture and an optional struck-through market price. onCreateViewHolder inflates a
 * grid or list layout, as chosen by getItemViewType, and makes this adapter the click listener of
 * every row. onBindViewHolder fills the row and stores its position as the row's tag, which
 * onClick reads back to report the item. Each row's cart icon posts an add-to-cart form through
 * ApiClient and reports the result in a toast.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsListDetails;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.listener.OnRecyclerItemClickListener;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

public class ShopSearchGoodsAdapter extends RecyclerView.Adapter<ShopSearchGoodsAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * These are distinct view-type keys that onCreateViewHolder compares to choose between the
     * grid and list row layouts.
     */
    private final int LIST = 17;
    private final int GRID = 18;
    List<GoodsListDetails> mList;
    LayoutInflater mInflater;
    ImageUtils2 mImageUtils;
    ApiClient httpUtil;
    AppHelper mOtherUtils;
    /**
     * Stays null until setOnItemClickListener is called, and row clicks are ignored while it is
     * null.
     */
    private OnRecyclerItemClickListener<GoodsListDetails> mOnItemClickListener = null;
    private Context mContext;

    public ShopSearchGoodsAdapter(Context context, List<GoodsListDetails> mList) {
        this.mContext = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
        mImageUtils = ImageUtils2.getInstance(context);
        httpUtil = ApiClient.getInstance(context);
        mOtherUtils = AppHelper.getInstance(context);

    }

    /**
     * This clears the list passed to the constructor, so the caller's reference sees it empty as
     * well.
     */
    public void CleanData() {
        mList.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // Chooses GRID only for a GridLayoutManager, and the instanceof test also rejects null.
        RecyclerView.LayoutManager Manager = getLayoutManager();
        boolean isgrid;
        if (Manager != null && Manager instanceof GridLayoutManager) {
            isgrid = true;
        } else {
            isgrid = false;
        }
        return isgrid ? GRID : LIST;
    }

    @Override
    public ShopSearchGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(viewType == GRID ? R.layout.grid_shop_goods_item :
                R.layout.list_shop_goods_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener, this adapter, serves every row and tells rows apart by the position tag
        // that setPosition stores during binding.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            Object obj = v.getTag();
            // A view without an Integer tag keeps -1 and its click is dropped, so only bound rows
            // report clicks.
            int position = -1;
            if (obj != null && obj instanceof Integer) {
                position = (int) obj;
            }
            if (position >= 0) {
                mOnItemClickListener.onItemClick(v, getItem(position), position);
            }

        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener<GoodsListDetails> listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ShopSearchGoodsAdapter.ViewHolder holder, final int position) {
        GoodsListDetails item = mList.get(position);
        holder.Content.setText(item.getProductName());
        holder.Money.setText(item.getRMBPrice());
        holder.Integral.setText(item.getPrice());
        holder.mGoodText.setText("好评度" + item.getGoodRate());
        holder.mBuyText.setText("已" + item.getBuyTimes() + "人购买");
        mImageUtils.loadImage(item.getProductPic(), holder.GoodsPic);
        // The market price views show only when the text, with the ¥ sign removed, parses to a
        // number above zero. For example, "¥58.00" gives 58.0 and is shown struck through, while
        // "¥0" or an empty value hides both views. Text that is still not a number once the sign
        // is gone makes Float.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getMarketPrice())) {
            String marketPrice = item.getMarketPrice();
            if (Float.valueOf(marketPrice.replace("\u00a5", "")) > 0) {
                holder.mMarketMoney.setVisibility(View.VISIBLE);
                holder.mMarket.setVisibility(View.VISIBLE);
                holder.mMarketMoney.setText(marketPrice);
                holder.mMarketMoney.getPaint().setAntiAlias(true);//抗锯齿
                holder.mMarketMoney.getPaint().setFlags(holder.mMarketMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            } else {
                // Each branch must hide the views, because a recycled holder may still show a
                // previous item's market price.
                holder.mMarketMoney.setVisibility(View.GONE);
                holder.mMarket.setVisibility(View.GONE);
            }
        } else {
            holder.mMarketMoney.setVisibility(View.GONE);
            holder.mMarket.setVisibility(View.GONE);
        }
        // A new listener replaces the previous one on every bind, and it looks up the GeneralId by
        // the position captured at bind time.
        holder.imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PutGoodsInCart(mList.get(position).getGeneralId());
            }
        });
        holder.setPosition(position);
    }

    public GoodsListDetails getItem(int pos) {
        // Returns null when there is no list, but an out-of-range position still throws from
        // List.get.
        return mList != null ? mList.get(pos) : null;
    }

    /***
     * 加入商品至购物车
     *
     * @param GeneralId 商品编号
     */
    private void PutGoodsInCart(int GeneralId) {
        // The form asks for one unit of the item, with an empty property and isSecondskill set to
        // false.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "AddToCart");
        params.put("generalid", GeneralId);
        params.put("property", "");
        params.put("quantity", "1");
        params.put("isSecondskill", false);
        httpUtil.postForm(params, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                // When checkLoginAndToken returns false, the response is dropped and no toast is
                // shown.
                if (!LoginHelper.checkLoginAndToken(mContext, response.AuthTicket)) {
                    return;
                }
                // A ret of 0 shows the shared success string, and any other value shows the
                // server's msg text.
                if (response.ret == 0) {
                    mOtherUtils.showToast(R.string.join_cart_success);
                } else {
                    Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors go to LoggingCallback's own handling, and this adapter adds nothing to
                // it.
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns null in this class, so getItemViewType gives LIST for every row and the list layout
     * is inflated unless a subclass overrides this.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.market_money)
        TextView mMarketMoney;
        @Bind(R.id.market)
        TextView mMarket;
        @Bind(R.id.goodspic)
        ImageView GoodsPic;
        @Bind(R.id.imgcart)
        ImageView imgCart;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void setPosition(int position) {
            itemView.setTag(position);
        }

    }

}
