/*
 * Lists the user's delivery addresses in a swipe-menu list and lets the user pick one, make one
 * the default, or delete one. onCreate binds the views and listeners, then getDeliveryAddress
 * fetches the addresses and fills or refreshes the DeliveryAdapter. Setting a default or deleting
 * an address reloads the list afterwards; after a delete, the reload waits until the user confirms
 * the reply dialog. Tapping a row returns that address to the caller and closes the screen.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.DeliveryAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenu;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuCreator;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuItem;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.shop.DeliveryList;
import com.nortator.smartapartment.entity.user.GetDeliveryBean;
import com.nortator.smartapartment.entity.user.GetDeliveryInfo;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

/*
 * 配送地址
 */
public class DeliveryAddressActivity extends BaseActivity implements Const {

	int requsetCode = 0;

	@Bind(R.id.imgmessage)
	ImageView imgMessage;
	@Bind(R.id.title)
	TextView Title;
	@Bind(R.id.delivery_list)
	SwipeMenuListView DeliveryMenuList;
	/**
	 * The width and both colours come from resources at bind time and are shared by the two swipe
	 * menu items.
	 */
	@BindDimen(R.dimen.value_15_80)
	int width;
	@BindColor(R.color.swipemenulistview_default)
	int DefaultColor;
	@BindColor(R.color.shop_list_goods_detail_hover)
	int DeleteColor;
	DeliveryAdapter mDeliveryAdapter;

	List<DeliveryList> mDeliveryList;
	int AddressValue=0;;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delivery_address);

		ButterKnife.bind(this);
		Title.setText("配送地址");
		imgMessage.setVisibility(View.GONE);
		DeliveryMenuList.setMenuCreator(creator);
		DeliveryMenuList.setOnMenuItemClickListener(MyOnMenuItemClickListener);
		DeliveryMenuList.setOnItemClickListener(MyOnItemClickListener);
		getDeliveryAddress();
	}

	/*
	 * http请求数据:获取收货地址
	 */
	public void getDeliveryAddress() {
		mLoadingDialog.showLoading(this, false);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// One page of at most 100 rows is requested, and the list shows nothing beyond it.
		map.put("pageindex", 1);
		map.put("pagesize", 100);
		httpUtil.getFormData("useraddress/get", map, new LoggingCallback<GetDeliveryBean>() {
			@Override
			public void onSuccess(GetDeliveryBean ret) {
				// The loading indicator is dismissed before ret is checked, so every reply ends
				// it.
				mLoadingDialog.dismissLoading();
				if (ret.ret == 0) {
					// The adapter is created on the first success. Later reloads, after a delete
					// or a default change, swap its rows in place with replaceAll.
					if (mDeliveryAdapter == null) {
						mDeliveryAdapter = new DeliveryAdapter(DeliveryAddressActivity.this, ret.data.list, 0);
						DeliveryMenuList.setAdapter(mDeliveryAdapter);
					} else {
						mDeliveryAdapter.replaceAll(ret.data.list);
					}
				} else {
					// A non-zero ret shows the server message and keeps the rows already on
					// screen.
					mOtherUtils.showToast(ret.msg);
				}
			}

			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);
				mLoadingDialog.dismissLoading();
			}
		});
	}

	/**
	 * Menu index 0 sets the row's address as default, 1 deletes it.
	 */
	public SwipeMenuListView.OnMenuItemClickListener MyOnMenuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
			switch (index) {
			case 0:
				// getAddressId gives text. The default call parses it to an int, and parseInt
				// throws on a non-numeric id. The delete call passes the text straight into the
				// URL.
				DefaultAddress(Integer.parseInt(mDeliveryAdapter.getAddressId(position)), position);
				break;
			case 1:
				deleteAddress(mDeliveryAdapter.getAddressId(position));
				break;
			}
			return false;
		}
	};

	/**
	 * A tapped row goes back to the order screen (result code 1) in the extras it reads.
	 */
	public AdapterView.OnItemClickListener MyOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			GetDeliveryInfo info = mDeliveryAdapter.getmListData().get(position);
			Intent intent = new Intent();
			intent.putExtra("AddressId", Integer.parseInt(info.id));
			intent.putExtra("ConsigneeName", info.name);
			intent.putExtra("Mobile", info.phone);
			// region and address are joined with no separator: region "A" and address "B" give
			// "AB". isDefault is true only when isdefault is 1.
			intent.putExtra("Address", info.region + info.address);
			intent.putExtra("isDefault", info.isdefault == 1);
			// The result is set before finish so the caller's onActivityResult receives it.
			setResult(CHOOSE_ADDRESS, intent);
			finish();
		}
	};

	/*
	 * http请求数据:删除收货地址
	 */
	public void deleteAddress(String addressId) {
		mLoadingDialog.showLoadingDialog(this);
		// The id fills the path, so id "42" gives useraddress/delete/42.
		httpUtil.deleteRequest("useraddress/delete/{id}".replace("{id}", addressId), new LoggingCallback<CommonResponse>() {
			@Override
			public void onSuccess(CommonResponse ret) {
				mLoadingDialog.dismissLoading();
				// The dialog shows the server message whatever ret is, and the list reloads only
				// when the user confirms.
				new SingleDialog(DeliveryAddressActivity.this, ret.msg) {
					@Override
					public void EnsureEvent() {
						getDeliveryAddress();
						dismiss();
					}
				}.show();
			}

			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);
				mLoadingDialog.dismissLoading();
			}
		});
	}

	/**
	 * Items are added in a fixed order, so for every row menu index 0 is set-default and index 1
	 * is delete, which matches the switch in MyOnMenuItemClickListener.
	 */
	SwipeMenuCreator creator = new SwipeMenuCreator() {

		@Override
		public void create(SwipeMenu menu) {
			// create "set default" item
			SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
			// set item background
			openItem.setBackground(new ColorDrawable(DefaultColor));
			// set item width
			openItem.setWidth(width);
			// set item title
			openItem.setTitle("设置默认");
			// set item title fontsize
			openItem.setTitleSize(16);
			// set item title font color
			openItem.setTitleColor(getResources().getColor(R.color.shop_left_navigation));
			// add to menu
			menu.addMenuItem(openItem);
			// create "delete" item
			SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
			// set item background
			deleteItem.setBackground(new ColorDrawable(DeleteColor));
			// set item width
			deleteItem.setWidth(width);
			// set item title
			deleteItem.setTitle("删除");
			// set item title fontsize
			deleteItem.setTitleSize(16);
			// set item title font color
			deleteItem.setTitleColor(getResources().getColor(R.color.white));
			// add to menu
			menu.addMenuItem(deleteItem);
		}
	};

	/*
	 * http请求数据:设置地址为默认地址
	 */
	public void DefaultAddress(int id, final int pos) {
		// Unlike the list and delete calls, which use REST paths, this call posts a form whose
		// type field selects the action.
		mLoadingDialog.show(this, false);
		HashMap<String, Object> mHashMap = new HashMap<String, Object>();
		mHashMap.put("type", "setdefaultgetaddress");
		mHashMap.put("id", id);
		httpUtil.postForm(mHashMap, new LoggingCallback<CommonResponse>() {
			@Override
			public void onSuccess(CommonResponse data) {
				// When the login check fails, the method returns before the dialog is dismissed.
				if (!LoginHelper.checkLoginAndToken(DeliveryAddressActivity.this, data.AuthTicket)) {
					return;
				}
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
				// A ret of 0 reloads the list with its new default. Any other ret is ignored.
				switch (data.ret) {
				case 0:
					getDeliveryAddress();
					break;

				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
			}

		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
