/*
 * Backs a shopping-cart list. It keeps its own copy of the cart items and a position-keyed map of
 * check states, draws each row in getView, and handles row clicks through one onClick. getView
 * stores the row position as the tag of the quantity buttons, the checkbox and the delete icon,
 * and onClick reads that tag to find the item. A quantity change is applied to the item first and
 * then sent by UpdateCount. If the server accepts it, the line total is recomputed; if the server
 * rejects it, the old quantity is restored. DeleteGoods and ClearData must keep the check states
 * aligned with positions.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsCart;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 购物车商品列表的适配器.
public class ShopGoodsCartAdapter extends BaseAdapter implements OnClickListener {

	private Context mContext;

	/**
	 * 服务请求数据数组列表
	 */
	List<GoodsCart> mList;
	LayoutInflater mInflater;
	ViewHolder holder;
	ImageUtils2 mImageUtils;
	ApiClient httpUtil;
	AppHelper mOtherUtils;
	/**
	 * Check states are keyed by row position. A missing key reads as false; removing an item moves
	 * later states up with their items, and clearing the data clears them.
	 */
	private SparseBooleanArray mCheckedArray;
	FormatUtils typeUtils;

	public ShopGoodsCartAdapter(Context context, List<GoodsCart> mList)
	{
		mContext = context;
		// The list is copied, so removals and clears here never change the caller's list, and a
		// null argument gives an empty cart.
		this.mList = mList != null ? new ArrayList<GoodsCart>(mList) : new ArrayList<GoodsCart>();
		mInflater = LayoutInflater.from(mContext);

		typeUtils = FormatUtils.getInstance(context);
		httpUtil = ApiClient.getInstance(context);
		mImageUtils = ImageUtils2.getInstance(context);
		mOtherUtils = AppHelper.getInstance(context);
		mCheckedArray = new SparseBooleanArray();
	}

	/**
	 * <br><b>描述：</b>删除购物车中指定位置的商品
	 */
	public void DeleteGoods(int position)
	{
		// Example: with three items and position 1 removed, the loop copies key 2's state into key
		// 1, then key 2 is deleted, so the old third item keeps its check mark at its new
		// position. No notifyDataSetChanged is called here.
		mList.remove(position);
		for (int i = position; i < mList.size(); i++)
			mCheckedArray.put(i, mCheckedArray.get(i + 1));
		mCheckedArray.delete(mList.size());
	}

	@Override
	public int getCount()
	{
		return mList != null ? mList.size() : 0;
	}

	/***
	 *  替换所有.
	 *  @param list
	 *  	新数据集合
	 */
	public void replaceAll(List<GoodsCart> list) {
		// A null list is ignored and leaves the current items and check states as they are;
		// otherwise every check state is reset along with the items.
		if (list != null) {
			ClearData();
			mList.addAll(list);
			notifyDataSetChanged();
		}
	}

	/***
	 * 数据集合 清除
	 */
	public void ClearData() {
		if (mList != null)
			mList.clear();
		mCheckedArray.clear();

	}

	@Override
	public GoodsCart getItem(int position)
	{
		return mList.get(position);
	}

	/**
	 * <br><b>描述：</b>获取商品名称
	 */
	public String getProductName(int position)
	{
		return mList.get(position).ProductName;
	}

	/**
	 * <br><b>描述：</b>获取商品数量
	 */
	public int getProductNum(int position)
	{
		return mList.get(position).Quantity;
	}

	/**
	 * <br><b>描述：</b>获取商品价格
	 */
	public String getProductRMB(int position)
	{
		return mList.get(position).Price;
	}

	/**
	 * <br><b>描述：</b>获取商品图片
	 */
	public String getProductPic(int position)
	{
		return mList.get(position).ProductThumb;
	}

	/**
	 * <br><b>描述：</b>获取商品id
	 */
	public int getProductID(int position)
	{
		return mList.get(position).ProductId;
	}

	@Override
	public long getItemId(int position)
	{
		// Row ids are just positions, so they shift when an item is removed.
		return position;
	}

	public void onClick(View v) {

		Object tag = v.getTag();
		// Views without an Integer tag are ignored; getView tags every view it registers with this
		// listener.
		int position = (tag != null && tag instanceof Integer)?(Integer)tag:-1;
		if (position < 0)
			return;

		// 原订购数量
		GoodsCart goods = getItem(position);
		// oldNum is passed on so UpdateCount can restore it if the server refuses the change.
		int oldNum = goods.Quantity;
		switch(v.getId())
		{
			case R.id.addition:

				goods.Quantity = (oldNum > 1) ? (oldNum - 1) : oldNum;
				// The quantity is set on the item before the request, so the next refresh shows it
				// at once; afterwards an unchecked item also becomes checked.
				UpdateCount(goods.Quantity, position, oldNum);

				// 如果之前未选中则选中商品
				if (!mCheckedArray.get(position))
					CheckGoods(position, goods);

				break;

			case R.id.subtraction:

				goods.Quantity = oldNum + 1;
				UpdateCount(goods.Quantity, position, oldNum); // 更新订购数量
				// 如果之前未选中则选中商品
				if (!mCheckedArray.get(position))
					CheckGoods(position, goods);
				break;

			// 商品选择
			case R.id.select_goods:
				CheckBox checkBox = (CheckBox) v;
				// The checkbox has already toggled itself when the click arrives, so its current
				// state becomes the row's stored check state.
				setChildCheck(position, checkBox.isChecked());
				ChildCheck(position, checkBox.isChecked(), goods);
				break;

			// 商品删除
			case R.id.delete_goods:
				deleteGoods(goods, position);
				break;
		}

	}

	/**
	 * <br><b>描述：</b>商品删除
	 */
	public void deleteGoods(GoodsCart goods, final int postion)
	{

	}

	/**
	 *	<br><b>描述：</b>计算购物车中的钱
	 */
	public void calcGoodsMoney()
	{

	}

	/**
	 * <br><b>描述：</b>单个选择框
	 */
	public void ChildCheck(int position, boolean isChecked, GoodsCart goodsCart)
	{
		
	}

	/**
	 * <br><b>描述：</b>选中商品
	 */
	public void CheckGoods(int postion, GoodsCart goods)
	{
		// The state is stored before the per-item hook runs, so the hook sees it already set.
		setChildCheck(postion, true);
		ChildCheck(postion, true, goods);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// 优化写法.
		if (convertView != null) {
			// Recycled rows already carry their holder in the tag; new rows are inflated without
			// attaching to the parent, because the list adds them itself.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_shop_cart_item, parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		GoodsCart goods = getItem(position);
		holder.cartContent.setText(goods.ProductName);
		holder.cartMoney.setText("¥" + goods.Price);
		holder.GoodsCount.setText(String.valueOf(goods.Quantity));
		if (goods.Property != null)
		{
			// Example: "color,red|size,L" is shown as "color:red    size:L".
			String attribute = goods.Property.replace(",", ":").replace("|", "    ");
			holder.Attribute.setText(attribute);
		}
		else
			holder.Attribute.setText("此商品暂无属性");

		holder.Addition.setOnClickListener(this);
		holder.Subtraction.setOnClickListener(this);
		// No image load starts when the thumbnail is null or empty.
		if (!TextUtils.isEmpty(goods.ProductThumb)) {
			mImageUtils.loadImage(goods.ProductThumb, holder.ImgCartGoods);
		}

		// Tags are set again on every bind because a recycled row may now show a different
		// position.
		holder.Addition.setTag(position);
		holder.Subtraction.setTag(position);

		holder.mSelectGoods.setTag(position);
		// Positions that were never stored read as unchecked.
		holder.mSelectGoods.setChecked(isChecked(position));
		holder.mSelectGoods.setOnClickListener(this);

		holder.DeleteGoods.setOnClickListener(this);
		holder.DeleteGoods.setTag(position);
		convertView.setTag(holder);
		return convertView;
	}

	public boolean isChecked(int positon)
	{
		return mCheckedArray.get(positon);
	}

	public void setCheckNotify(int position, boolean isCheck)
	{
		setChildCheck(position, isCheck);
		notifyDataSetChanged();
	}

	public void setChildCheck(int postion, boolean isChecked)
	{
		mCheckedArray.put(postion, isChecked);
	}

	public void setAllCheck(boolean isChecked)
	{
		// Loops over the larger of the item count and the number of stored states; with 3 items
		// and no stored states, size is 3 and keys 0 to 2 are set.
		int size = (mCheckedArray.size() < getCount()) ? getCount() : mCheckedArray.size();
		for (int i = 0; i < size; i++) {
			mCheckedArray.put(i, isChecked);
		}

		notifyDataSetChanged();
	}

	public boolean setBooleanAllCheck()
	{
		// Returns false at the first position that is stored as unchecked or not stored at all; an
		// empty cart with no states returns true because the loop never runs.
		int size = (mCheckedArray.size() < getCount()) ? getCount() : mCheckedArray.size();
		for (int i = 0; i < size; i++)
		{
			boolean isChecked = mCheckedArray.get(i);
			if (!isChecked)
				return false;
		}

		return true;
	}

	/**
	 * <br><b>描述：</b>更新商品数量
	 */
	public void UpdateCount(final int newnum, final int positon, final int oldNum)
	{
		// The callback keeps this item reference, so the reply updates the same object even if
		// positions change before it arrives.
		final GoodsCart cart = getItem(positon);
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", "UpdateCartNum");
		params.put("itemid", cart.CartItemId);
		params.put("num", newnum);
		httpUtil.postForm(params, new LoggingCallback<CommonResponse>() {
			@Override
			public void onSuccess(CommonResponse response) {
				// AuthTicket过期
				if (!LoginHelper.checkLoginAndToken(mContext, response.AuthTicket)) {
					return;
				}

				if (response.ret == 0) {
					// The total uses the item's current Quantity, which equals newnum here; for
					// example, Price "12.5" and Quantity 3 give 37.5, stored as "37.5".
					double money = typeUtils.roundTo2Digits(Double.valueOf(cart.Price) * cart.Quantity);
					cart.TotalMoney = String.valueOf(money);
					calcGoodsMoney();
					notifyDataSetChanged();
				} else {
					// Any nonzero ret restores the quantity from before the click and shows the
					// server's message.
					cart.Quantity = oldNum;
					notifyDataSetChanged();
					mOtherUtils.showToast(response.msg);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Only the base callback's handling runs on failure; the quantity set in onClick
				// stays as it is.
				super.onError(ex, isOnCallback);
			}
		});
	}

	/**
	 * Holds one row's views. The constructor fills the annotated fields through ButterKnife using
	 * the generated binder, so every bound id must exist in the row layout.
	 */
	static class ViewHolder {

		// 商品名称
		@Bind(R.id.cart_content)
		TextView cartContent;

		// 订购金额
		@Bind(R.id.cart_money)
		TextView cartMoney;

		// 订购数量
		@Bind(R.id.goods_count)
		EditText GoodsCount;

		@Bind(R.id.addition)
		ImageView Addition;

		// 图片
		@Bind(R.id.imgcart_goods)
		ImageView ImgCartGoods;

		@Bind(R.id.subtraction)
		ImageView Subtraction;

		// 删除
		@Bind(R.id.delete_goods)
		ImageView DeleteGoods;

		@Bind(R.id.select_goods)
		CheckBox mSelectGoods;

		@Bind(R.id.attribute)
		TextView Attribute;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
