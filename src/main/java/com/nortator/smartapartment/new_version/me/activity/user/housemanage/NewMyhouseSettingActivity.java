/*
 * Shows a settings screen for one house and shows one of three sections, chosen by the "Identity"
 * extra; each tap opens another screen. Every click handler reads extras from the Intent that
 * started this activity, such as HouseId, signal, addr, Identity, lockuserid, orderid and endtime,
 * and copies some of them into a new Intent. Apart from the bound sections and the checkout
 * dialog, the activity keeps no state of its own. The three password handlers first fetch the
 * house's lock record and choose their target from the reply's status. The checkout handler opens
 * a checkout screen, confirms and sends a checkout request, or dials a phone number, depending on
 * the extras.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.guanjia.FingerPrintManagerActivity;
import com.nortator.smartapartment.new_version.guanjia.HouseManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.DeviceManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.LockUserManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.open_lock.NewLockActivity;
import com.nortator.smartapartment.new_version.me.activity.open_lock.OldLockActivity;
import com.nortator.smartapartment.new_version.me.web.NBLockHelpActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.housekeeper.CheckOutRoomActivity;
import com.nortator.smartapartment.ui.housekeeper.LockAuthorizeActivity;
import com.nortator.smartapartment.ui.housekeeper.LockSettingActivity;
import com.nortator.smartapartment.ui.me.become.ForgetLockPasswordActivity;
import com.nortator.smartapartment.utils.DeviceUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/**
 * Each public handler taking a View has the signature that android:onClick in a layout needs.
 * Every value it forwards is read from getIntent() at the moment of the click, not cached.
 */
public class NewMyhouseSettingActivity extends BaseActivity {

    /**
     * Section made visible when Identity is "2".
     */
    @Bind(R.id.ly_house_manager)
    LinearLayout ly_house_manager;

    /**
     * Bound to id ly_rent_layout; made visible when Identity is "0".
     */
    @Bind(R.id.ly_rent_layout)
    LinearLayout ly_rent;

    /**
     * Section made visible when Identity is "1".
     */
    @Bind(R.id.ly_shouquan)
    LinearLayout ly_shouquan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_new_my_house_setting);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
        // layout; before it the three fields are still null.
        ButterKnife.bind(this);
        initTitle();
        setTitle(getIntent().getStringExtra("house_title"));
        // Runs after binding, because initData changes the bound sections.
        initData();
    }

    private void initData() {
        // Identity must be present, since switching on a null String throws NullPointerException.
        // Any value other than "0", "1" or "2" leaves every section's visibility unchanged.
        switch (getIntent().getStringExtra("Identity")) {
            case "0":
                ly_rent.setVisibility(View.VISIBLE);
                break;
            case "1":
                ly_shouquan.setVisibility(View.VISIBLE);
                break;
            case "2":
                // The last case needs no break.
                ly_house_manager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The right title button has no effect on this screen.
     */
    @Override
    public void onPressRightButton() {

    }

    /**
     * The back button only closes this activity.
     */
    @Override
    public void onPressBackButton() {
        finish();
    }

    /**
     * 密码管理
     */

    public void manager_pwd_click(View view) {
        // The loading dialog is dismissed in both callbacks, so any new exit path must dismiss it
        // too.
        mLoadingDialog.showLoading(this, false);
        // The placeholder is replaced with HouseId; for example, HouseId "42" gives
        // "smartlockrecord/get_lock/42". A missing HouseId makes String.replace throw
        // NullPointerException before any request is sent.
        HttpClient.get("smartlockrecord/get_lock/{id}".replace("{id}", getIntent().getStringExtra("HouseId")), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Intent intent = new Intent();
                intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
                intent.putExtra("signal", getIntent().getStringExtra("signal"));
                Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
                intent.putExtra("addr", getIntent().getStringExtra("addr"));
                intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
                // fastjson's getIntValue gives 0 for a missing key. Only status 1 opens the
                // password screen with the server's lockid. Any other status, including a missing
                // one, opens the lock setting screen.
                if (response.getIntValue("status") == 1) {
                    intent.putExtra("LockId", response.getString("lockid"));
                    intent.putExtra("orderid", getIntent().getStringExtra("orderid"));
                    intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
                    intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
                    intent.setClass(getContext(), ForgetLockPasswordActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("orderid", getIntent().getStringExtra("orderid"));
                    intent.setClass(getContext(), LockSettingActivity.class);
                    intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
                    intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
                    // Only this branch asks for a result, under request code 1111.
                    startActivityForResult(intent, 1111);
                }
                // The loading dialog is dismissed only after the next screen has been started.
                mLoadingDialog.dismissLoading();
            }

            @Override
            public void onError(Call call, String error_msg) {
                // The server or network message is shown as-is, and the user stays on this screen.
                mLoadingDialog.dismissLoading();
                ToastUtils.showToast(getContext(), error_msg);
            }
        });
    }

    /**
     * 指纹管理
     */
    public void manager_zhiwen_click(View view) {
        // Fingerprint management gets the common extras plus lockuserid, but not orderid or
        // endtime.
        Intent intent = new Intent();
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
        intent.putExtra("addr", getIntent().getStringExtra("addr"));
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        intent.setClass(getContext(), FingerPrintManagerActivity.class);
        intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
        startActivity(intent);
    }

    /**
     * 授权管理
     */

    public void manager_shouquan_click(View view) {
        // Authorization management gets only the common extras, without lockuserid.
        Intent intent = new Intent();
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
        intent.putExtra("addr", getIntent().getStringExtra("addr"));
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        intent.setClass(getContext(), LockAuthorizeActivity.class);
        startActivity(intent);
    }

    /**
     * 刷卡（仅 D3S 门锁支持）
     */

    public void manager_shuaka_click(View view) {
        // Only a stored device type exactly equal to "D3S" opens the card screen. Any other value
        // shows a toast saying the lock does not support card swiping.
        if (SpUtils.getString(getContext(), "device_type").equals("D3S")) {
            Intent intent = new Intent();
            intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
            intent.putExtra("signal", getIntent().getStringExtra("signal"));
            Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
            intent.putExtra("addr", getIntent().getStringExtra("addr"));
            intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
            intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
            intent.setClass(getContext(), CardTypeActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.showToast(getContext(), "该锁不支持刷卡功能");
        }
    }

    /**
     * 门锁用户管理
     */

    public void manager_user_click(View view) {
        // HouseId is sent twice, under "HouseId" and "id", along with endtime.
        Intent intent = new Intent();
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
        intent.putExtra("addr", getIntent().getStringExtra("addr"));
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        intent.setClass(getContext(), LockUserManagerActivity.class);
        intent.putExtra("id", getIntent().getStringExtra("HouseId"));
        intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
        startActivity(intent);
    }

    /**
     * 记录
     */

    public void manager_log_click(View view) {
        // The record screen uses other key names: HouseId travels as "houseId" and house_title as
        // "title".
        Intent intent = new Intent(getContext(), HouseManagerActivity.class);
        intent.putExtra("houseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("title", getIntent().getStringExtra("house_title"));
        startActivity(intent);
    }

    /**
     * 设备管理
     */

    public void manager_device_click(View view) {
        // HouseId goes out under both "HouseId" and "id". The int extra housemanager is passed on,
        // or 0 if it is absent.
        Intent intent = new Intent(getContext(), DeviceManagerActivity.class);
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("id", getIntent().getStringExtra("HouseId"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
        intent.putExtra("addr", getIntent().getStringExtra("addr"));
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        intent.putExtra("housemanager", getIntent().getIntExtra("housemanager", 0));
        startActivity(intent);

    }

    /**
     * 保洁
     */
    public void manager_baojie_click(View view) {
        // Starts the cleaner screen through mContext with an empty CleanId.
        Intent intent = new Intent();
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("CleanId", "");
        intent.setClass(mContext, CallCleanerActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 密码管理
     */

    public void rent_pwd_click(View view) {
        mLoadingDialog.showLoading(this, false);
        HttpClient.get("smartlockrecord/get_lock/{id}".replace("{id}", getIntent().getStringExtra("HouseId")), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Intent intent = new Intent();
                intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
                intent.putExtra("signal", getIntent().getStringExtra("signal"));
                Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
                intent.putExtra("addr", getIntent().getStringExtra("addr"));
                intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
                if (response.getIntValue("status") == 1) {
                    intent.putExtra("LockId", response.getString("lockid"));
                    intent.putExtra("orderid", getIntent().getStringExtra("orderid"));
                    intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
                    intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
                    intent.setClass(getContext(), ForgetLockPasswordActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("orderid", getIntent().getStringExtra("orderid"));
                    intent.setClass(getContext(), LockSettingActivity.class);
                    intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
                    intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
                    // Same request code 1111 as in the other password handlers.
                    startActivityForResult(intent, 1111);
                }
                mLoadingDialog.dismissLoading();
            }

            @Override
            public void onError(Call call, String error_msg) {
                mLoadingDialog.dismissLoading();
                ToastUtils.showToast(getContext(), error_msg);
            }
        });
    }

    /**
     * 指纹管理
     */
    public void rent_zhiwen_click(View view) {
        // Same extras as manager_zhiwen_click.
        Intent intent = new Intent();
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
        intent.putExtra("addr", getIntent().getStringExtra("addr"));
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        intent.setClass(getContext(), FingerPrintManagerActivity.class);
        intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
        startActivity(intent);
    }

    /**
     * 授权管理
     */

    public void rent_shouquan_click(View view) {
        // Same extras as manager_shouquan_click.
        Intent intent = new Intent();
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
        intent.putExtra("addr", getIntent().getStringExtra("addr"));
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        intent.setClass(getContext(), LockAuthorizeActivity.class);
        startActivity(intent);
    }

    /**
     * 记录
     */

    public void rent_log_click(View view) {
        // Same keys as manager_log_click: "houseId" and "title".
        Intent intent = new Intent(getContext(), HouseManagerActivity.class);
        intent.putExtra("houseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("title", getIntent().getStringExtra("house_title"));
        startActivity(intent);
    }

    /**
     * 设备管理
     */

    public void rent_shebei_click(View view) {
        // Same extras as manager_device_click, housemanager defaulting to 0.
        Intent intent = new Intent(getContext(), DeviceManagerActivity.class);
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("id", getIntent().getStringExtra("HouseId"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
        intent.putExtra("addr", getIntent().getStringExtra("addr"));
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        intent.putExtra("housemanager", getIntent().getIntExtra("housemanager", 0));
        startActivity(intent);
    }

    /**
     * 保洁
     */
    public void rent_cleaner_click(View view) {
        // Same as manager_baojie_click, with an empty CleanId.
        Intent intent = new Intent();
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("CleanId", "");
        intent.setClass(mContext, CallCleanerActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Holds the checkout confirmation so that its own EnsureEvent can dismiss it. It is reassigned
     * each time a confirmation is built.
     */
    MesDialog rentdialog;

    /**
     * 退房；"stewardphone" 不为 "0" 时改为拨打该号码
     */
    public void rent_out_house_click(View view) {
        // stewardphone must be present, since equals on null throws NullPointerException. The
        // value "0" keeps checkout in the app; any other value is used as the number to dial.
        if (getIntent().getStringExtra("stewardphone").equals("0")){
            // type defaults to 0 when absent. Type 0 opens the checkout screen; any other type
            // asks for confirmation and checks out directly.
            if (getIntent().getIntExtra("type", 0) == 0) {
                Intent intent = new Intent();
                intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
                // The order id is sent under "OrderId" here, though it is read from the "orderid"
                // extra.
                intent.putExtra("OrderId", getIntent().getStringExtra("orderid"));
                intent.setClass(mContext, CheckOutRoomActivity.class);
                mContext.startActivity(intent);

            } else {
                // The dialog asks the user to confirm the checkout.
                rentdialog = new MesDialog(getContext(), "是否确定退房", "", "", 3) {
                    @Override
                    public void EnsureEvent() {
                        // The base handler runs first; the dialog is then closed before the
                        // request starts.
                        super.EnsureEvent();
                        rentdialog.dismiss();
                        mLoadingDialog.showLoadingDialog(getContext());
                        // For example, HouseId "42" and orderid "A1" send a PUT to
                        // "apartment/out/42" with body {"orderid":"A1"}.
                        String endUrl = "apartment/out/{id}"
                                .replace("{id}", getIntent().getStringExtra("HouseId"));
                        JSONObject param = new JSONObject();
                        param.put("orderid", getIntent().getStringExtra("orderid"));
                        HttpClient.put2(endUrl, param.toJSONString(), new BaseCallback() {


                            @Override
                            public void onSuccess(JSONObject response) {
                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(), "退房成功");
                                // After a successful checkout this settings screen is closed as
                                // well.
                                finish();
                            }

                            @Override
                            public void onError(Call call, String error_msg) {
                                // On failure the screen stays open and shows the error message.
                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(), error_msg);
                            }
                        });
                    }
                };
                rentdialog.show();
            }
        }
        else {
            // DeviceUtils.dialPhone receives the stewardphone string as the number.
            DeviceUtils.dialPhone(this, getIntent().getStringExtra("stewardphone"));
        }
    }

    /**
     * 密码管理
     */

    public void shouquan_pwd_click(View view) {
        // Third copy of the password flow, kept identical to manager_pwd_click and rent_pwd_click.
        mLoadingDialog.showLoading(this, false);
        HttpClient.get("smartlockrecord/get_lock/{id}".replace("{id}", getIntent().getStringExtra("HouseId")), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Intent intent = new Intent();
                intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
                intent.putExtra("signal", getIntent().getStringExtra("signal"));
                Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
                intent.putExtra("addr", getIntent().getStringExtra("addr"));
                intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
                if (response.getIntValue("status") == 1) {
                    intent.putExtra("LockId", response.getString("lockid"));
                    intent.putExtra("orderid", getIntent().getStringExtra("orderid"));
                    intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
                    intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
                    intent.setClass(getContext(), ForgetLockPasswordActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("orderid", getIntent().getStringExtra("orderid"));
                    intent.setClass(getContext(), LockSettingActivity.class);
                    intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
                    intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
                    startActivityForResult(intent, 1111);
                }
                mLoadingDialog.dismissLoading();
            }

            @Override
            public void onError(Call call, String error_msg) {
                mLoadingDialog.dismissLoading();
                ToastUtils.showToast(getContext(), error_msg);
            }
        });
    }

    /**
     * 指纹管理
     */
    public void shouquan_zhiwen_click(View view) {
        // Same extras as the other fingerprint handlers.
        Intent intent = new Intent();
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
        intent.putExtra("addr", getIntent().getStringExtra("addr"));
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        intent.setClass(getContext(), FingerPrintManagerActivity.class);
        intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
        startActivity(intent);
    }

    /**
     * 记录
     */

    public void shouquan_log_click(View view) {
        // Same record-screen keys as the other log handlers.
        Intent intent = new Intent(getContext(), HouseManagerActivity.class);
        intent.putExtra("houseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("title", getIntent().getStringExtra("house_title"));
        startActivity(intent);
    }

    /**
     * 设备管理
     */

    public void shouquan_shebei_click(View view) {
        // Same extras as the other device handlers.
        Intent intent = new Intent(getContext(), DeviceManagerActivity.class);
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("id", getIntent().getStringExtra("HouseId"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
        intent.putExtra("addr", getIntent().getStringExtra("addr"));
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        intent.putExtra("housemanager", getIntent().getIntExtra("housemanager", 0));
        startActivity(intent);
    }

    /**
     * locktype 1 opens OldLockActivity with only HouseId and room_num. Any other value, including
     * a missing extra (default 0), opens NewLockActivity, which also gets signal and lockuserid.
     */
    public void open_lock_click(View view) {
        if (getIntent().getIntExtra("locktype", 0) == 1) {
            Intent intent = new Intent();
            intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
            intent.putExtra("room_num", getIntent().getStringExtra("room_num"));
            intent.setClass(mContext, OldLockActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
            intent.setClass(mContext, NewLockActivity.class);
            intent.putExtra("signal", getIntent().getStringExtra("signal"));
            intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
            intent.putExtra("room_num", getIntent().getStringExtra("room_num"));
            mContext.startActivity(intent);
        }
    }

    /**
     * The three help handlers, one for each section, all open the same help screen with no extras.
     */
    public void help_click(View view) {
        startActivity(new Intent(getContext(), NBLockHelpActivity.class));
    }

    public void rent_help_click(View view) {
        startActivity(new Intent(getContext(), NBLockHelpActivity.class));
    }

    public void shouquan_help_click(View view) {
        startActivity(new Intent(getContext(), NBLockHelpActivity.class));
    }
}
