/*
 * Drives the smart-lock application screen for one house. It picks the visible panel from a status
 * passed in the launching intent, then swaps panels in place as the user acts. Applying and
 * confirming receipt both open a confirmation dialog first, and only the confirm action sends the
 * request. On success each request broadcasts a "ReleaseHouse" intent and moves the screen to the
 * next panel. getUserAddressInfo fills the applicant's details for the application panel.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.intellock.ApplyIntelLockBean;
import com.nortator.smartapartment.entity.me.intellock.ApplyIntelLockInfo;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.ui.rental.CashierActivity;

/**
 * 申请智能锁
 */
public class ApplyIntelLockActivity extends BaseActivity {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.address)
    TextView mAddress;
    @Bind(R.id.condition)
    TextView mCondition;
    @Bind(R.id.charge)
    TextView mCharge;

    //不通过布局
    @Bind(R.id.reason)
    TextView mReason;

    //布局
    @Bind(R.id.address_layout)
    RelativeLayout mAddressLayout;
    @Bind(R.id.img_examine_ing)
    ImageView mImgExamineIng;
    @Bind(R.id.delivery_layout)
    RelativeLayout mDeliveryLayout;
    @Bind(R.id.examine_layout)
    RelativeLayout mExamineLayout;
    @Bind(R.id.activation_layout)
    RelativeLayout mActivationLayout;

    /**
     * Read from the intent in initControl; it is used both as the path id in the address lookup
     * and as the apartment id in the application body.
     */
    private String HouseId = "";
    /**
     * Used as the record id when confirming receipt, and passed on to the cashier screen for
     * activation.
     */
    private String LockId = "";
    private String ReasonString = "";
    /**
     * getIntExtra defaults this to 0 when the extra is absent, so a missing status opens the
     * application panel and fetches the address.
     */
    private int LockStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before binding, and binding must finish before initControl,
        // which sets visibility on the bound views.
        setContentView(R.layout.activity_apply_intel_lock);
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl() {
        Intent myIntent = getIntent();
        if (myIntent != null) {
            HouseId = myIntent.getStringExtra("HouseId");
            LockId = myIntent.getStringExtra("LockId");
            LockStatus = myIntent.getIntExtra("LockStatus", 0);

            //0：待申请 1：待审核 2：待寄送  3：未通过 6：待激活
            if (LockStatus == 0) {
                mAddressLayout.setVisibility(View.VISIBLE);
                // On open, only the pending-application state loads the applicant's name, phone,
                // address and lock terms from the server.
                getUserAddressInfo();
            } else if (LockStatus == 1) {
                mImgExamineIng.setVisibility(View.VISIBLE);
            } else if (LockStatus == 2) {
                mDeliveryLayout.setVisibility(View.VISIBLE);
            } else if (LockStatus == 3) {
                ReasonString = myIntent.getStringExtra("Reason");
                mExamineLayout.setVisibility(View.VISIBLE);
                // Only the label is wrapped in a red font tag; Html.fromHtml then renders the
                // whole string, so markup inside the reason text is interpreted as well.
                String ReasonStr = "<font color='#FF0000'>不通过理由：</font>" + ReasonString;
                mReason.setText(Html.fromHtml(ReasonStr));
            } else if (LockStatus == 6) {
                mTitle.setText("激活智能锁");
                mActivationLayout.setVisibility(View.VISIBLE);
            }

            // Every status except 6 gets the application title, including values such as 4 or 5
            // that show no panel at all.
            if (LockStatus != 6) {
                mTitle.setText("申请智能锁");
            }
            // The message icon is hidden for every status.
            imgMessage.setVisibility(View.GONE);
        } else {
            // With no intent, no panel is made visible and the fields keep their defaults.
            mOtherUtils.showToast("房屋信息异常，请重试");
        }
    }

    @OnClick({R.id.activation, R.id.again, R.id.apply, R.id.imgback, R.id.sure})
    public void LayoutClick(View view) {
        // The intent and bundle are built on every click, but only the activation branch uses
        // them.
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();

        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.apply:
                //弹框申请
                CustomDialog mCustomDialog = new CustomDialog(this, "是否确定信息无误") {
                    @Override
                    public void EnsureEvent() {
                        ApplyLock();
                        dismiss();
                    }
                };
                // Touching outside cannot close the dialog, so it ends only through its own
                // buttons.
                mCustomDialog.setCanceledOnTouchOutside(false);
                mCustomDialog.show();
                break;
            case R.id.sure:
                CustomDialog mCustomSureDialog = new CustomDialog(this, "请您收到锁后再确认收货，是否已收到？") {
                    @Override
                    public void EnsureEvent() {
                        CollectLock();
                        dismiss();
                    }
                };
                mCustomSureDialog.setCanceledOnTouchOutside(false);
                mCustomSureDialog.show();
                break;
            case R.id.again:
                // Switches back to the address panel and loads the applicant info. No application
                // is sent until apply is confirmed again.
                mAddressLayout.setVisibility(View.VISIBLE);
                mExamineLayout.setVisibility(View.GONE);
                getUserAddressInfo();
                break;
            case R.id.activation:
                // The cashier screen receives the lock record id and a PayType of 1.
                mBundle.putString("LockId", LockId);
                mBundle.putInt("PayType", 1);
                mIntent.setClass(this, CashierActivity.class);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 获取地址信息
     */
    public void getUserAddressInfo() {
        // Shown before the request is sent; both the success and error callbacks dismiss it, while
        // the apply and receipt requests show no loading dialog.
        mLoadingDialog.show(this);
        // For example, a HouseId of "42" gives the path "smartlockrecord/get/42".
        String mString = "smartlockrecord/get/{id}".replace("{id}", HouseId);
        httpUtil.getRequest(mString, new LoggingCallback<ApplyIntelLockBean>() {
            @Override
            public void onSuccess(ApplyIntelLockBean ApplyIntelLockBean) {
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
                // A ret of 0 counts as success; any other value shows the server's msg as a toast
                // and leaves the fields unchanged.
                if (ApplyIntelLockBean.ret == 0) {
                    ApplyIntelLockInfo mApplyIntelLockInfo = ApplyIntelLockBean.data;

                    mName.setText("姓名：" + mApplyIntelLockInfo.name);
                    mPhone.setText("手机：" + mApplyIntelLockInfo.phone);
                    mAddress.setText("地址：" + mApplyIntelLockInfo.address);
                    // Condition and rates are shown as sent by the server, with no label prefix
                    // like the three lines above.
                    mCondition.setText(mApplyIntelLockInfo.installlockcondition);
                    mCharge.setText(mApplyIntelLockInfo.rates);
                } else {
                    mOtherUtils.showToast(ApplyIntelLockBean.msg);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // On failure the dialog is closed, but no message is shown here and the fields
                // keep their earlier text.
                super.onError(e, isOnCallback);
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 申请智能锁
     */
    public void ApplyLock() {
        // The body carries only the house id, e.g. {"apartmentid":"42"}.
        JSONObject mJSONObject = new JSONObject();
        mJSONObject.put("apartmentid", HouseId);
        httpUtil.postJson("smartlockrecord", mJSONObject.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse CommonResponse) {
                if (CommonResponse.ret == 0) {
                    SingleDialog mSingleDialog = new SingleDialog(ApplyIntelLockActivity.this, "智能锁申请成功，请您留意系统消息") {
                        @Override
                        public void EnsureEvent() {
                            dismiss();
                        }
                    };
                    mSingleDialog.show();
                    // A broadcast with the action "ReleaseHouse" and no extras goes out after a
                    // successful application.
                    Intent in = new Intent("ReleaseHouse");
                    sendBroadcast(in);
                    // Leaves the screen in the same state as opening it with status 1.
                    mImgExamineIng.setVisibility(View.VISIBLE);
                    mAddressLayout.setVisibility(View.GONE);
                } else {
                    mOtherUtils.showToast(CommonResponse.msg);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
            }
        });
    }

    /**
     * 确认收货
     */
    public void CollectLock() {
        JSONObject mJsonObject = new JSONObject();
        // The receipt flag is sent as the string "1" in a PUT to the edit path for LockId.
        mJsonObject.put("receivingstatus", "1");
        String mString = "smartlockrecord/edit/{id}".replace("{id}", LockId);
        httpUtil.putJson(mString, mJsonObject.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse CommonResponse) {
                if (CommonResponse.ret == 0) {
                    Intent in = new Intent("ReleaseHouse");
                    sendBroadcast(in);
                    // Leaves the screen in the same state as opening it with status 6, with the
                    // activation panel shown and the delivery panel hidden.
                    mTitle.setText("激活智能锁");
                    mActivationLayout.setVisibility(View.VISIBLE);
                    mDeliveryLayout.setVisibility(View.GONE);
                } else {
                    mOtherUtils.showToast(CommonResponse.msg);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // Errors only go to the base callback, so the delivery panel stays in place and
                // the user can confirm again.
                super.onError(e, isOnCallback);
            }
        });
    }
}
