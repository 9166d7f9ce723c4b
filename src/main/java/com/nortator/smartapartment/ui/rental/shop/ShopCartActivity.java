/*
 * Shows the user's shopping cart, keeps each item's selected state in step with the server and
 * hands the chosen items to FillInOrderActivity. onCreate loads the cart through a GetCartList
 * query. Every checkbox change, single or whole-cart, goes through BuyCartGoods, which sends
 * UpdateCartDisableBuy. Only after the server accepts it are the local selection set
 * mSeclectedGoods and the thumbnail list PicList updated. totalMoney recomputes the count and
 * amount from that set after each change. The settlement click packs the selected items into a
 * Bundle, one item as scalar extras and several as parallel string lists.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.ShopGoodsCartAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsCart;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsCartbean;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * 购物车页面
 */
public class ShopCartActivity extends BaseActivity implements Const {

	@Bind(R.id.cart_list)
	NoScrollListView mCartList;
	@Bind(R.id.imgmessage)
	ImageView Message;
	@Bind(R.id.title)
	TextView Title;
	@BindColor(R.color.shop_left_navigation)
	int mTitleColor;

	@Bind(R.id.settlement)
	TextView Tlement;
	@Bind(R.id.all_check)
	CheckBox AllCheck;
	@Bind(R.id.pay)
	TextView Pay;
	@Bind(R.id.cart_layout)
	RelativeLayout CartLayout;
	/**
	 * Replaced wholesale by the server's list on each successful load; deletions also remove from
	 * it.
	 */
	List<GoodsCart> mDataList = new ArrayList<>();// 所有的商品
	GoodsCart SelectGoods;
	/**
	 * Items currently marked buyable. Its size is compared with mDataList to decide the all-check
	 * state, and it is the sole input to totalMoney and to settlement.
	 */
	HashSet<GoodsCart> mSeclectedGoods = new HashSet<GoodsCart>();

	double TotalMoney;// 结算总金额
	int TotalCount;// 结算总数

	/**
	 * Thumbnails of the selected items, added and removed alongside mSeclectedGoods.
	 */
	ArrayList<String> PicList;

	ShopGoodsCartAdapter mCartAdapter;

	CustomDialog mSingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_cart);
		// Must follow setContentView so the views exist, and precede the lines below, which read
		// the bound views and mTitleColor.
		ButterKnife.bind(this);
		ActivityStack.getInstance().push(this);
		Message.setVisibility(View.GONE);
		Title.setText(R.string.shopping_cart);
		Title.setTextColor(mTitleColor);
		// A click listener is used rather than a checked-change listener, so the programmatic
		// setChecked calls elsewhere do not send server updates.
		AllCheck.setOnClickListener(OnAllClickListener);

		getUserCart();

	}

	/*
	 * 全选监听
	 */
	private View.OnClickListener OnAllClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (mDataList.size() > 0) {
				// The CheckBox has already toggled when onClick runs, so isChecked is the new
				// state. Checked sends disableBuy false for every item (itemid 0); unchecked sends
				// true.
				if (AllCheck.isChecked()) {
					BuyCartGoods(null, 0, false);

				} else {
					BuyCartGoods(null, 0, true);
				}

			} else {

				// With nothing in the cart, the toggle the user just made is undone.
				AllCheck.setChecked(false);
				mOtherUtils.showToast("购物车空空的");
			}
		}
	};

	/**
	 * 获取购物车列表
	 */
	private void getUserCart() {

		mLoadingDialog.show(this);

		// Clears old items and totals before reloading so a refresh starts from zero.
		if (mDataList != null && mDataList.size() > 0) {
			mDataList.clear();
			TotalMoney = 0.0;
			TotalCount = 0;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("type", "GetCartList");
		httpUtil.getWithQuery(map, new com.nortator.smartapartment.http.LoggingCallback<GoodsCartbean>() {

			@Override
			public void onSuccess(GoodsCartbean bean) {
				// Stops here when LoginHelper rejects the ticket, so none of the response is
				// applied.
				if (!LoginHelper.checkLoginAndToken(ShopCartActivity.this,
						bean.AuthTicket)) {
					return;
				}
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
				if (bean.ret == 0) {
					mDataList = bean.obj;
					if (mDataList.size() > 0) {
						// The adapter is built only on the first non-empty load; later loads hand
						// the new list to replaceAll and recompute the totals.
						if (mCartAdapter == null) {
							mCartAdapter = new ShopGoodsCartAdapter(ShopCartActivity.this, mDataList) {

								@Override
								public void calcGoodsMoney() {
									/**
									 * 这里计算选中商品的总金额
									 */
									totalMoney();

								}

								@Override
								public void deleteGoods(final GoodsCart goodsbean, final int position) {
									mSingDialog = new CustomDialog(ShopCartActivity.this, "是否要删除该商品") {
										@Override
										public void EnsureEvent() {
											DeleteCartGoods(position, goodsbean);
										}

									};
									mSingDialog.show();
								}

								@Override
								public void ChildCheck(int position, boolean isCheck, GoodsCart data) {

									if (isCheck) {
										data.DisableBuy = false;
										BuyCartGoods(data, data.CartItemId, data.DisableBuy);
									} else {
										data.DisableBuy = true;
										BuyCartGoods(data, data.CartItemId, data.DisableBuy);
									}
								}

							};
							// The cart opens fully selected: the box is checked and the server is
							// told to make every item buyable. The local set and thumbnails are
							// filled directly below as well.
							AllCheck.setChecked(true);
							BuyCartGoods(null, 0, false);
							mCartAdapter.setAllCheck(AllCheck.isChecked());
							mCartList.setAdapter(mCartAdapter);

							PicList = new ArrayList<String>();
							for (int i = 0; i < mDataList.size(); i++) {
								String pic = mDataList.get(i).ProductThumb;

								PicList.add(pic);
							}
							mSeclectedGoods.addAll(mDataList);
							totalMoney();
							mCartAdapter.notifyDataSetChanged();
						} else {
							mCartAdapter.replaceAll(mDataList);
							totalMoney();
						}
					} else {
						// An empty cart shows CartLayout with a zero count and amount.
						AllCheck.setChecked(false);
						Tlement.setText("结算(" + 0 + ")");
						Pay.setText("0.00");
						CartLayout.setVisibility(View.VISIBLE);
					}

				} else {

					mOtherUtils.showToast(bean.msg);
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				super.onError(arg0, arg1);
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}

			}

		});
	}

	/**
	 * 更新购物车商品的选中状态,itemid 为 0 时作用于全部商品
	 */
	private void BuyCartGoods(final GoodsCart goods, final int itemid, final boolean disableBuy) {
		mLoadingDialog.show(this, false);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("type", "UpdateCartDisableBuy");
		// An itemid of 0 targets the whole cart, matching the null goods passed by the all-check
		// paths.
		map.put("itemid", itemid);
		map.put("disableBuy", disableBuy);
		httpUtil.getWithQuery(map, new com.nortator.smartapartment.http.LoggingCallback<GoodsCartbean>() {

			@Override
			public void onSuccess(GoodsCartbean bean) {
				if (!LoginHelper.checkLoginAndToken(ShopCartActivity.this,
						bean.AuthTicket)) {
					return;
				}
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
				if (bean.ret == 0) {
					// Whole-cart reply: the local selection is rebuilt from AllCheck's current
					// state, either every item or none, and the adapter is told to redraw its
					// boxes.
					if (itemid == 0) {
						if (AllCheck.isChecked()) {
							mSeclectedGoods.clear();
							PicList.clear();
							mSeclectedGoods.addAll(mDataList);
							for (int i = 0; i < mDataList.size(); i++) {
								String pic = mDataList.get(i).ProductThumb;
								PicList.add(pic);
							}
						} else {
							mSeclectedGoods.clear();
							PicList.clear();

						}
						mCartAdapter.setAllCheck(AllCheck.isChecked());
						totalMoney();
					} else {
						// ChildCheck has already set goods.DisableBuy before the request, so false
						// here means the item was just selected.
						if (!goods.DisableBuy) {
							mSeclectedGoods.add(goods);
							PicList.add(goods.ProductThumb);

						} else {

							mSeclectedGoods.remove(goods);
							PicList.remove(goods.ProductThumb);
						}
						// The all-check box follows the counts. For example, 3 selected of 3 items
						// checks it, and 2 of 3 clears it.
						boolean tag = mSeclectedGoods.size() == mDataList.size() ? true : false;
						AllCheck.setChecked(tag);
						totalMoney();
					}
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				super.onError(arg0, arg1);
				// A timeout gets its own message. Either way the selection is left unchanged
				// because only onSuccess updates it.
				if (arg0 instanceof TimeoutException) {
					mOtherUtils.showToast(R.string.link_time_out);
				}

				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}

			}
		});
	}

	/**
	 * 从服务器上删除购物车中指定的商品
	 */
	private void DeleteCartGoods(final int position, final GoodsCart goods) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("type", "DeleteCart");
		map.put("itemid", goods.CartItemId);
		httpUtil.getWithQuery(map, new com.nortator.smartapartment.http.LoggingCallback<GoodsCartbean>() {

			@Override
			public void onSuccess(GoodsCartbean bean) {
				if (!LoginHelper.checkLoginAndToken(ShopCartActivity.this,
						bean.AuthTicket)) {
					return;
				}
				if (bean.ret == 0) {
					// The adapter row is removed first, then the item is dropped from the list,
					// the selection and the thumbnails so the totals exclude it.
					mCartAdapter.DeleteGoods(position);

					mCartAdapter.notifyDataSetChanged();
					mDataList.remove(goods);
					mSeclectedGoods.remove(goods);
					PicList.remove(goods.ProductThumb);
					totalMoney();
					mOtherUtils.showToast("从购物车移除商品成功");

				}
				// The confirmation dialog is closed whether or not the server reported success.
				mSingDialog.dismiss();

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				super.onError(arg0, arg1);
				mOtherUtils.showToast("移除商品失败");
				mSingDialog.dismiss();
			}
		});
	}

	/**
	 * 计算选中商品的总金额和总数
	 */
	private void totalMoney() {
		// Totals are rebuilt from scratch on every call, so they never drift from the selection.
		TotalMoney = 0.0;
		TotalCount = 0;
		if (!mSeclectedGoods.isEmpty()) {
			for (GoodsCart goodsCartbean : mSeclectedGoods) {

				// Each line total is price parsed with Double.valueOf times quantity, passed
				// through roundTo2Digits before summing.
				double price = typeUtils.roundTo2Digits(Double.valueOf(goodsCartbean.Price) * goodsCartbean.Quantity);
				TotalMoney += price;
				TotalCount += goodsCartbean.Quantity;
			}
		}
		// For example, selected quantities 3 and 2 give TotalCount 5 and the label "结算(5)".
		Tlement.setText("结算(" + TotalCount + ")");
		Pay.setText(String.valueOf(typeUtils.roundTo2Digits(TotalMoney)));
	}


	@OnClick({ R.id.settlement, R.id.imgback })
	public void LayoutClick(View v) {
		Intent i = new Intent();
		Bundle bd = new Bundle();
		switch (v.getId()) {
		case R.id.imgback:
			finish();
			break;
		case R.id.settlement:
			// Settlement requires the stored isLogin flag to be the string "true"; otherwise the
			// login screen opens.
			if (dataManager.getString("isLogin").equals("true")) {

				if (mDataList.size() <= 0) {
					mOtherUtils.showToast(R.string.cart_is_null);
				} else {

					if (mSeclectedGoods.size() > 0) {
						// One selected item is sent as individual extras plus the overall amount.
						if (mSeclectedGoods.size() == 1) {
							i.setClass(this, FillInOrderActivity.class);
							bd.putBoolean("isOne", true);
							// Each iterator() call starts afresh, but with exactly one element
							// every next() returns that same item.
							bd.putString("ProductID", String.valueOf(mSeclectedGoods.iterator().next().ProductId));
							bd.putString("ProductName", mSeclectedGoods.iterator().next().ProductName);
							bd.putString("ProductRMB", String.valueOf(mSeclectedGoods.iterator().next().Price));
							bd.putString("ProductCount", String.valueOf(mSeclectedGoods.iterator().next().Quantity));
							bd.putString("ProductThumb", mSeclectedGoods.iterator().next().ProductThumb);
							bd.putString("Property", mSeclectedGoods.iterator().next().Property);
							bd.putString("goPay", "settlement");
							bd.putString("Pay", String.valueOf(typeUtils.roundTo2Digits(TotalMoney)));
							i.putExtras(bd);
							startActivity(i);
							finish();
						} else {

							ArrayList<String> ListProductID = new ArrayList<String>();
							ArrayList<String> ProductRMBList = new ArrayList<String>();
							ArrayList<String> ListProductMarketRMB = new ArrayList<String>();
							ArrayList<String> ListProductQuantity = new ArrayList<String>();
							ArrayList<String> ListProductName = new ArrayList<String>();
							// PicList is rebuilt in the same loop as the other lists, so index i
							// in each list refers to the same product even though HashSet order is
							// arbitrary.
							PicList.clear();
							for (GoodsCart cars : mSeclectedGoods) {

								PicList.add(cars.ProductThumb);
								ListProductID.add(String.valueOf(cars.ProductId));
								ProductRMBList.add(String.valueOf(cars.Price));
								ListProductMarketRMB.add(String.valueOf(cars.PriceMarket));
								ListProductQuantity.add(String.valueOf(cars.Quantity));
								ListProductName.add(String.valueOf(cars.ProductName));
							}
							bd.putBoolean("isOne", false);
							bd.putString("goPay", "settlement");

							bd.putStringArrayList("PicList", PicList);
							bd.putStringArrayList("ListProductID", ListProductID);
							bd.putStringArrayList("ListProductRMB", ProductRMBList);
							bd.putStringArrayList("ListProductMarketRMB", ListProductMarketRMB);
							bd.putStringArrayList("ListProductQuantity", ListProductQuantity);

							bd.putStringArrayList("ListProductName", ListProductName);
							i.setClass(this, FillInOrderActivity.class);
							bd.putString("Pay", String.valueOf(typeUtils.roundTo2Digits(TotalMoney)));
							i.putExtras(bd);
							startActivity(i);
							// The cart closes once the order screen is started, so going back does
							// not return to it.
							finish();
						}
					} else {

						mOtherUtils.showToast("你还没选中想要购买的商品");
					}

				}
			} else {
				// When not logged in, the cart stays open beneath the login screen.
				i.setClass(this, LoginActivity.class);
				startActivity(i);
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放内存
		mDataList.clear();
		// Drops the held item reference along with the cleared list.
		SelectGoods = null;
	}
}
