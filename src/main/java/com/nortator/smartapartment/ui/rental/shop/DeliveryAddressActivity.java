package com.nortator.smartapartment.ui.rental.shop;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.shop.DeliveryList;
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
	 * The width and both colors are filled by ButterKnife.bind in onCreate. They stay 0 until
	 * then.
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

	}

	/**
	 * This initializer runs when the object is built, but create reads the colors and width only
	 * when called. The menu must therefore be built after bind. Item order sets the index: "set
	 * default" is 0 and "delete" is 1.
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
		// The id is the address id sent to the server. The dialog is dismissed on success after
		// the login check, and on error.
		mLoadingDialog.show(this, false);
		HashMap<String, Object> mHashMap = new HashMap<String, Object>();
		mHashMap.put("type", "setdefaultgetaddress");
		mHashMap.put("id", id);
		httpUtil.postForm(mHashMap, new LoggingCallback<CommonResponse>() {
			@Override
			public void onSuccess(CommonResponse data) {
				if (!LoginHelper.checkLoginAndToken(DeliveryAddressActivity.this, data.AuthTicket)) {
					return;
				}
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
				// A ret of 0 triggers no further action here. Any other ret is ignored too.
				switch (data.ret) {
				case 0:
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

	/**
	 * This only delegates to the base class, so results for requsetCode are not handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
