/*
 * Lists the user's bank cards. Depending on the isWithdrawals extra, it either lets the user pick
 * one card to return to the caller or manage cards with swipe-to-delete and an add button.
 * onCreate binds views, registers a receiver for the RefreshBankCard broadcast and runs
 * initControl, which reads the extras, installs listeners and makes the first load. initBankCard
 * runs at start, on that broadcast and after a delete result is confirmed. Each time it either
 * refreshes the adapter or shows the empty tip.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.account.BankAdapter;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenu;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuCreator;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuItem;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.bank.BankListBean;
import com.nortator.smartapartment.entity.me.bank.BankListInfo;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.new_version.me.activity.account.AddBankActivity;
import com.nortator.smartapartment.ui.me.security.MailboxActivity;
import com.nortator.smartapartment.ui.me.security.RealNameActivity;

import java.util.List;

/**
 * Description: (银行卡)
 */
public class BankCardActivity extends BaseActivity {

	@Bind(R.id.imgmessage)
	ImageView imgMessage;
	@Bind(R.id.title)
	TextView mTitle;
	@Bind(R.id.tip)
	TextView mTip;
	@Bind(R.id.bank_list)
	SwipeMenuListView mBankList;

	/**
	 * Pixel width given to the swipe delete button.
	 */
	@BindDimen(R.dimen.value_13_80)
	int width;
	@BindColor(R.color.red)
	int DeleteColor;
	/**
	 * Set from the caller's position extra and passed to BankAdapter together with isWithdrawals.
	 */
	public int position = 0;
	/** 是否是提现 */
	public boolean isWithdrawals = false;

	BankAdapter mBankAdapter;
	List<BankListInfo> mDataList;

	/**
	 * Neither value changes in this class, so every load asks for page 1 with size 100.
	 */
	public int pageindex = 1, pagesize = 100;

	/**
	 * Lets another screen make this list reload by sending the RefreshBankCard action.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("RefreshBankCard")){
				initBankCard();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card);
		ActivityStack.getInstance().push(this);
		ButterKnife.bind(this);
		// Registered in onCreate and unregistered in onDestroy, so the pair matches over the
		// activity's life.
		registerBoradcastReceiver();
		initControl();
	}

	//注册广播
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("RefreshBankCard");
		//注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销广播
		unregisterReceiver(mBroadcastReceiver);
	}

	/**侧滑删除菜单*/
	SwipeMenuCreator creator = new SwipeMenuCreator() {
		// Runs for each menu and uses DeleteColor and width, which are bound before initControl
		// installs this creator.
		@Override
		public void create(SwipeMenu menu) {
			// create "delete" item
			SwipeMenuItem openItem = new SwipeMenuItem(
					getApplicationContext());
			// set item background
			openItem.setBackground(new ColorDrawable(DeleteColor));
			// set width
			openItem.setWidth(width);
			// set item title
			openItem.setTitle("删除");
			// set item title fontsize
			openItem.setTitleSize(16);
			// set item title font color
			openItem.setTitleColor(getResources().getColor(R.color.white));
			// add to menu
			menu.addMenuItem(openItem);
		}
	};

	/**
	 * menuItem点击事件
	 */
	public SwipeMenuListView.OnMenuItemClickListener MyOnMenuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
		@Override
		public boolean onMenuItemClick(final int menuPosition, SwipeMenu menu, int index) {
			// Index 0 is the only item the creator adds, and menuPosition is the list row.
			switch (index) {
				case 0:
					new SingleDialog(BankCardActivity.this, "是否确定删除银行卡") {
						@Override
						public void EnsureEvent() {
							// The id is read when the user confirms, from the adapter's current
							// data at that row.
							String bankCardId = mBankAdapter.getBankCardId(menuPosition);
							deleteBankCard(bankCardId);
							dismiss();
						}
					}.show();
					break;
			}
			return false;
		}
	};


	/**
	 * item点击事件
	 */
	public AdapterView.OnItemClickListener MyOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// Only in picking mode does a tap do anything. It returns the row's card and its
			// position with result code 20, then closes.
			if (isWithdrawals) {
				Intent intent = new Intent();
				intent.putExtra("BankInfo", mBankAdapter.getItem(position));
				intent.putExtra("position", position);
				setResult(20, intent);
				finish();
			}
		}
	};


	/**
	 * 获取银行卡信息
	 */
	private void initBankCard() {
		// The loading dialog is dismissed in both the success and the error callback.
		mLoadingDialog.show(BankCardActivity.this);
		JSONObject object = new JSONObject();
		object.put("pageindex", pageindex);
		object.put("pagesize", pagesize);
		httpUtil.postJson("accountbankcard/get", object.toJSONString(), new LoggingCallback<BankListBean>() {
			@Override
			public void onSuccess(BankListBean bean) {
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
				// A non-zero ret shows the server message and leaves the current list unchanged.
				if (bean.ret == 0) {
					mDataList = bean.data.list;
					if (mDataList.size()>0){
						mBankList.setVisibility(View.VISIBLE);
						mTip.setVisibility(View.GONE);
						// The adapter is created on the first non-empty load. Later loads replace
						// its data, so the list keeps the same adapter.
						if (mBankAdapter == null) {
							mBankAdapter = new BankAdapter(BankCardActivity.this, mDataList, isWithdrawals, position);
							mBankList.setAdapter(mBankAdapter);
						} else {
							mBankAdapter.replaceAll(mDataList);
						}
					}else{
						// An empty result hides the list and shows the tip instead.
						mBankList.setVisibility(View.GONE);
						mTip.setVisibility(View.VISIBLE);
					}
				} else {
					mOtherUtils.showToast(bean.msg);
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
	 * layoutImg点击事件
	 */
	@OnClick({R.id.imgback, R.id.imgmessage})
	public void LayoutClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.imgback:
				finish();
				break;
			case R.id.imgmessage:
                // The add icon is visible only in management mode, so only that mode opens
                // AddBankActivity.
                intent.setClass(BankCardActivity.this, AddBankActivity.class);
                startActivity(intent);
				break;
		}
	}

	/**
	 * 删除银行卡
	 */
	public void deleteBankCard(String id) {
		mLoadingDialog.show(BankCardActivity.this);
		// The card id is put into the path. For example, id 42 gives accountbankcard/delete/42.
		String url = "accountbankcard/delete/{id}".replace("{id}", id);
		httpUtil.getRequest(url, new LoggingCallback<CommonResponse>() {
			@Override
			public void onSuccess(CommonResponse bean) {
				mLoadingDialog.dismiss();
				// The server's msg is shown without checking ret. The list reloads only when the
				// user confirms this dialog.
				new SingleDialog(BankCardActivity.this, bean.msg) {
					@Override
					public void EnsureEvent() {
						initBankCard();
						dismiss();
					}
				}.show();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				mLoadingDialog.dismiss();
				// The error text is parsed only when it contains result:. The text after the first
				// result: marker is read as JSON and its msg is shown. For example,
				// ...result:{"msg":"x"} shows x.
				String result = ex.toString();
				if (result.indexOf("result:") != -1) {
					String res = result.split("result:")[1];
					JSONObject object = JSON.parseObject(res);
					String msg = object.getString("msg");
					SmartApplication.showDialog(BankCardActivity.this, msg);
				}
			}
		});
	}

	/**去绑定Dialog*/
	public void initDialog(String text, final int type,final String flag) {
		final CustomDialog mDialog;
		// Type 0 leads to mailbox verification. Any other type leads to real-name verification,
		// unless flag is "1", in which case confirming only closes the dialog.
		mDialog = new CustomDialog(this, text,type == 0 ? "去邮箱认证" : "去实名认证") {
			@Override
			public void EnsureEvent() {
				if (type == 0) {
					startActivity(new Intent(BankCardActivity.this, MailboxActivity.class));
				} else {
					if (flag.equals("1")){
						dismiss();
					}else{
						startActivity(new Intent(BankCardActivity.this, RealNameActivity.class));
					}
				}
				// The dialog is closed after any navigation. In the flag "1" case, dismiss is
				// reached twice.
				dismiss();
			}
		};
		mDialog.show();
	}

	/**
	 * 初始化
	 */
	private void initControl() {
		Intent intent = getIntent();
		// Without an intent, the defaults keep management mode and position 0.
		if (intent != null) {
			isWithdrawals = intent.getBooleanExtra("isWithdrawals", false);
			position = intent.getIntExtra("position", 0);
		}
		// In picking mode the add icon is hidden and no menu creator is set, so only management
		// mode gets the delete item. Both click listeners are installed in either mode.
		if (isWithdrawals) {
			imgMessage.setVisibility(View.GONE);
			mBankList.setOnMenuItemClickListener(MyOnMenuItemClickListener);
			mBankList.setOnItemClickListener(MyOnItemClickListener);
		} else {
			imgMessage.setVisibility(View.VISIBLE);
			imgMessage.setImageResource(R.mipmap.add_bank_card);
			mBankList.setMenuCreator(creator);
			mBankList.setOnMenuItemClickListener(MyOnMenuItemClickListener);
			mBankList.setOnItemClickListener(MyOnItemClickListener);
		}
		mTitle.setText(R.string.my_bank_cart);
		mTitle.setTextColor(getResources().getColor(R.color.shop_left_navigation));

		//加载
		initBankCard();
	}
}
