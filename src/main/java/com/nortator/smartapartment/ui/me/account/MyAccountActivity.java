/*
 * Serves as the account hub: it shows the user's balance and opens the related screens for
 * transactions, bank cards, withdrawals, invoices and deposits. onCreate registers the activity
 * with ActivityStack, binds the views, listens for "RefreshUserBalance" broadcasts and calls
 * initControl, which fetches the balance through getUserBalance. The same fetch runs again
 * whenever that broadcast arrives. LayoutClick routes each tapped view to its screen. onResume
 * changes a stored "account" flag from "0" to "1", and the showDialog overloads build confirmation
 * dialogs.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.dialog.IKownDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.dialog.SureBuyDialog;
import com.nortator.smartapartment.entity.me.bank.UserBalanceBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.ui.me.security.RealNameActivity;
import com.nortator.smartapartment.ui.me.security.SecurityCenterActivity;

import java.util.HashMap;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;//中间的标题
    @Bind(R.id.balance)
    TextView mBalance;

    /**
     * Holds the most recent dialog created by showDialog(String).
     */
    public IKownDialog iKownDialog;
    SingleDialog mSingleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Pushes this activity onto the shared ActivityStack before the views are bound.
        ActivityStack.getInstance().push(this);
        ButterKnife.bind(this);
        registerBoradcastReceiver();
        initControl();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("RefreshUserBalance")) {
                getUserBalance();
            }
        }
    };

    /**
     * 注册广播接收器
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("RefreshUserBalance");
        // The receiver stays registered until onDestroy unregisters it.
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    @OnClick({R.id.imgmessage, R.id.bill_layout, R.id.bank_layout,R.id.withdrawals_layout,R.id.invoice_layout,R.id.imgback,R.id.layout_deposit})
    public void LayoutClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.imgmessage:
                // If the stored IsValidateRealName value is "0" the icon opens RealNameActivity;
                // any other value opens MyAuthenticationActivity.
                if (authentication()) {
                    mIntent.setClass(this, RealNameActivity.class);
                    startActivity(mIntent);
                } else {
                    mIntent.setClass(this, MyAuthenticationActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.bill_layout:
                mIntent.setClass(this, TransactionRecordActivity.class);
                startActivity(mIntent);
                break;
            case R.id.bank_layout:
                mIntent.setClass(this, BankCardActivity.class);
                startActivity(mIntent);
                break;

            case R.id.withdrawals_layout:
                mIntent.setClass(this, WithdrawalsActivity.class);
                startActivity(mIntent);
                break;
            case R.id.invoice_layout:
                mIntent.setClass(this, InvoiceListActivity.class);
                startActivity(mIntent);
                break;
            case R.id.imgback://后退图标
                finish();
                break;
            case R.id.layout_deposit:
                mIntent.setClass(this, MyDepositActivity.class);
                startActivity(mIntent);
                break;
        }
    }


    /**
     * 判断是否实名认证
     */
    private boolean authentication() {
        return dataManager.getString("IsValidateRealName").equals("0");
    }


    /**
     * Shows a one-button dialog whose confirm action only dismisses it.
     */
    private void Development() {
        mSingleDialog = new SingleDialog(this, "功能正在开发") {
            @Override
            public void EnsureEvent() {
                mSingleDialog.dismiss();
            }
        };
        mSingleDialog.show();
    }

    /**
     * Fills the header first, then starts the balance request that later fills mBalance.
     */
    private void initControl() {
        imgMessage.setImageResource(R.mipmap.zhanghu01);
        mTitle.setText(R.string.my_account);
        mTitle.setTextColor(getResources().getColor(R.color.shop_left_navigation));
        getUserBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rewrites the flag only while it reads "0", so after the first resume later resumes leave
        // it unchanged.
        if (dataManager.getString("account").equals("0")) {
            HashMap<String, String> maps=new HashMap<>();
            maps.put("account","1");
            dataManager.putAll(maps);
        }
    }

    /**
     * 获取用户余额
     */
    public void getUserBalance() {
        // A failed request is only passed to the logging callback, and the balance text keeps
        // whatever it showed before.
        httpUtil.getRequest("account/get", new LoggingCallback<UserBalanceBean>() {

            @Override
            public void onSuccess(UserBalanceBean result) {
                if (result.ret == 0) {
                    // The balance is joined after a yen sign, so a balance of 12.5 shows as
                    // "￥12.5".
                    mBalance.setText("￥" + result.data.balance);
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallBack) {
                super.onError(e, isOnCallBack);
            }
        });
    }

    /**
     * The types value decides the confirm action: "sure" only closes, "add" opens
     * BankCardActivity, and any other value opens SecurityCenterActivity.
     */
    public void showDialog(Context mContext, String words, final String types) {
        final SureBuyDialog mSureBuyDialog = new SureBuyDialog(mContext, words, types) {
            @Override
            public void EnsureEvent() {
                if (types.equals("sure")) {
                    dismiss();
                } else if (types.equals("add")) {
                    startActivity(new Intent(MyAccountActivity.this, BankCardActivity.class));
                } else {
                    startActivity(new Intent(MyAccountActivity.this, SecurityCenterActivity.class));
                }
                // Runs after every branch, so the dialog closes whichever screen was opened.
                dismiss();
            }
        };
        mSureBuyDialog.show();
    }

    /**
     * Shows a single acknowledgement dialog that dismisses itself on confirm.
     */
    public void showDialog(String words) {
        iKownDialog = new IKownDialog(this, words) {

            @Override
            public void EnsureEvent() {
                dismiss();
            }
        };
        iKownDialog.show();
    }
}
