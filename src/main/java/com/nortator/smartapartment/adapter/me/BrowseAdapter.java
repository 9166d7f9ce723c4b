/*
 * Feeds an AdapterView with browsed products held in a caller-supplied list. Each row inflates
 * list_shop_goods_item once and keeps its views in a ButterKnife-bound ViewHolder stored as the
 * view's tag. On every call the row shows the product name, RMB price and thumbnail and hides the
 * layout's other widgets.
 */
package com.nortator.smartapartment.adapter.me;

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
import com.nortator.smartapartment.entity.housekeeper.shop.BrowseFootpoint;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

/**
 * @function 我的足迹adapter
 */
public class BrowseAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	Context mContext;
	List<BrowseFootpoint> mList;
	ImageUtils2 mImageUtils;
	FormatUtils mTypeUtils;

	/**
	 * The list is kept by reference, so changes the caller makes appear after
	 * notifyDataSetChanged. The image helper comes from ImageUtils2.getInstance on the given
	 * context.
	 */
	public BrowseAdapter(Context context, List<BrowseFootpoint> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
		mTypeUtils = FormatUtils.getInstance(mContext);
		mImageUtils = ImageUtils2.getInstance(mContext);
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
		// Row ids are plain positions, so an entry's id changes when the list is reordered.
		return position;
	}

	/**
	 * @function get goods id
	 */
	public int getProductId(int position) {
		// Reads ProductId of the entry at position; an index outside the list throws, as List.get
		// does.
		return mList.get(position).ProductId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder as tag, so lookup and binding are skipped.
		// A new row is inflated without attaching to parent and gets a fresh holder.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_shop_goods_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		BrowseFootpoint mBrowseFootget = mList.get(position);

		// 设置商品名称
		holder.Content.setText(mBrowseFootget.ProductName);
		holder.Money.setText(mBrowseFootget.RMBPrice);
	
		// Five widgets are hidden on every bind, including for recycled rows, leaving only the
		// name, price and picture visible.
		holder.mGoodText.setVisibility(View.GONE);
		holder.mBuyText.setVisibility(View.GONE);
		holder.mGoodsText.setVisibility(View.GONE);
		holder.Integral.setVisibility(View.GONE);
		holder.mMarket.setVisibility(View.GONE);

		mImageUtils.displayImage(
			mBrowseFootget.ProductThumb,
			holder.GoodsPic
		);
		 holder.mImgCart.setVisibility(View.GONE);//隐藏加入购物车图片按钮
		return convertView;
		
		
	}

	
	/**
	 * @function 列表控件
	 */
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

		// 销量
		@Bind(R.id.goods_count)
		TextView mGoodsText;
		
		//市场价
		@Bind(R.id.market)
		TextView mMarket;

		//加入购物车
		@Bind(R.id.imgcart)
		ImageView mImgCart;
		
		//商品图片
		@Bind(R.id.goodspic)
		ImageView GoodsPic;
		
		

		public ViewHolder(View view) {

			ButterKnife.bind(this, view);

		}
	}
}
