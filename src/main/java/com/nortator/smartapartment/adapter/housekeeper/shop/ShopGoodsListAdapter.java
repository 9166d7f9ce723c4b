/*
 * RecyclerView adapter that fills each row from a GoodsListDetails and lets the user add that
 * product to the cart from the row. onCreateViewHolder inflates a grid or list item layout by view
 * type and registers the adapter as the row's click listener. onBindViewHolder fills the texts,
 * market price and picture and stores the position in the row's tag; onClick reads that tag to
 * hand the item to the registered OnRecyclerItemClickListener. The cart icon posts an AddToCart
 * form through ApiClient and reports the server's answer with a toast. The list passed to the
 * constructor is used directly and is changed by addAll, replaceAll and CleanData.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsListDetails;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.listener.OnRecyclerItemClickListener;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

public class ShopGoodsListAdapter extends RecyclerView.Adapter<ShopGoodsListAdapter.ViewHolder> implements View.OnClickListener{

    /**
     * Held by reference from the constructor and must not be null, since getItemCount, addAll and
     * CleanData use it without a check.
     */
    List<GoodsListDetails> mList;
    LayoutInflater mInflater;
    ImageUtils2 mImageUtils;
    AppHelper mOtherUtils;
    ApiClient httpUtil;
    private Context mContext;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvcontent)
        TextView Content;
        @Bind(R.id.goodspic)
        ImageView GoodsPic;
        @Bind(R.id.money)
        TextView Money;
        @Bind(R.id.imgcart)
        ImageView imgCart;
        @Bind(R.id.market)
        TextView mMarket;
        @Bind(R.id.market_money)
        TextView mMarketMoney;
        @Bind(R.id.integral)
        TextView Integral;
        @Bind(R.id.goods_money)
        TextView mGoodText;
        @Bind(R.id.goods_bug_count)
        TextView mBuyText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setPosition(int position) {
            itemView.setTag(position);
        }
    }

    public ShopGoodsListAdapter(Context mContext, List<GoodsListDetails> list) {

        this.mContext = mContext;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mContext);
        this.mImageUtils = ImageUtils2.getInstance(mContext);
        this.httpUtil = ApiClient.getInstance(mContext);
        this.mOtherUtils = AppHelper.getInstance(mContext);

    }

    /**
     * Appends after the current items; notifyDataSetChanged runs even when list is null.
     */
    public void addAll(List<GoodsListDetails> list) {
        if (list != null) {
            mList.addAll(list);
        }

        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored entirely, leaving the items and the display unchanged.
     */
    public void replaceAll(List<GoodsListDetails> list) {
        if (list != null) {

            CleanData();
            mList.addAll(list);

            notifyDataSetChanged();
        }
    }

    /**
     * Clears the items without calling notifyDataSetChanged; callers that use it alone must notify
     * the RecyclerView themselves.
     */
    public void CleanData() {
        mList.clear();
    }

    /**
     * View type constants returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int LIST = 17;
    private final int GRID = 18;

    @Override
    public int getItemViewType(int position) {
        // getLayoutManager returns null in this class, so every row is LIST unless a subclass
        // returns a GridLayoutManager.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        boolean isGrid = false;
        if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
            isGrid = true;
        }

        return isGrid ? GRID : LIST;
    }

    public RecyclerView.LayoutManager getLayoutManager(){
        return null;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutId = viewType == GRID?R.layout.grid_shop_goods_item:R.layout.list_shop_goods_item;
        View convertView = mInflater.inflate(layoutId, parent, false);

        ViewHolder holder = new ViewHolder(convertView);
        // One listener, the adapter itself, serves every row; rows are told apart by the position
        // tag set in onBindViewHolder.
        convertView.setOnClickListener(this);

        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null) {

            // the item view's tag holds its adapter position
            Object tag = v.getTag();
            int position = -1;
            // A view without an Integer tag keeps position -1, and the click is dropped.
            if (tag != null && tag instanceof Integer) {

                position = (int)tag;
            }

            if (position >= 0) {
                mOnItemClickListener.onItemClick(v, getItem(position), position);
            }
        }
    }

    public GoodsListDetails getItem(int position){
        // Returns null only when the list is null; an out-of-range position throws.
        return mList!=null?mList.get(position):null;
    }

    private OnRecyclerItemClickListener<GoodsListDetails> mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerItemClickListener<GoodsListDetails> listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        GoodsListDetails data = mList.get(position);

        holder.Content.setText(data.getProductName());

        holder.Money.setText(data.getRMBPrice());
        holder.Integral.setText(data.getPrice());
        // The rating and the purchase count are wrapped in fixed Chinese text, e.g. a buy count of
        // 25 shows as 已25人购买.
        holder.mGoodText.setText("好评度" + data.getGoodRate());
        holder.mBuyText.setText("已" + data.getBuyTimes() + "人购买");

        // The yen sign is stripped before parsing: "¥59" becomes 59 and is shown struck through,
        // while "¥0" or an empty price hides the label and the amount.
        // Other non-numeric text throws.
        holder.mMarketMoney.setVisibility(View.VISIBLE);
        holder.mMarket.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getMarketPrice())){
            String marketPrice = data.getMarketPrice();
            String marketPriceValue = marketPrice.replace("¥", "");
            if (Float.valueOf(marketPriceValue) > 0) {
            holder.mMarketMoney.setText(marketPrice);
            holder.mMarketMoney.getPaint().setAntiAlias(true);
            holder.mMarketMoney.getPaint().setFlags(holder.mMarketMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            holder.mMarketMoney.setVisibility(View.GONE);
            holder.mMarket.setVisibility(View.GONE);
        }
        } else {
            holder.mMarketMoney.setVisibility(View.GONE);
            holder.mMarket.setVisibility(View.GONE);
        }

        // An empty URL skips loading and clears the image.
        if (!TextUtils.isEmpty(data.getProductPic())) {
            mImageUtils.displayImage(data.getProductPic(), holder.GoodsPic);
        } else {
            holder.GoodsPic.setImageDrawable(null);
        }

        // A new listener is set on each bind and captures this bind's position, so the cart call
        // uses the item at that index in mList when the icon is tapped.
        holder.imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PutGoodsInCart(mList.get(position).getGeneralId());
            }
        });

        // Runs last, so the tag that onClick reads always matches the position just bound.
        holder.setPosition(position);
    }


    /**
     * Posts an AddToCart form for one item. The property is sent empty and the quantity as 1.
     */
    private void PutGoodsInCart(int GoodId) {

        HashMap<String,Object> map = new HashMap<>();
        map.put("type","AddToCart");
        map.put("generalid",GoodId);
        map.put("property","");
        map.put("quantity","1");
        map.put("isSecondskill",false);

        httpUtil.postForm(map, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse model) {
                // A failed login or token check returns before ret is read, so no toast is shown
                // in that case.
                if(!LoginHelper.checkLoginAndToken(mContext,model.AuthTicket)){
                    return;
                }

                int ret = model.ret;

                // ret 0 means success and shows the fixed string; any other value shows the
                // server's msg text.
                if(ret == 0){
                    //添加至购物车成功
                    mOtherUtils.showToast(R.string.join_cart_success);
                }else{
                    // 添加至购物车失败
                    mOtherUtils.showToast(model.msg);
                }

            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                // Errors go only to the LoggingCallback base handling; the user sees no toast.
                super.onError(error, isOnCallback);
            }
        });
    }
}
