/*
 * Shows a lock settings menu for one house and sends each menu choice to the matching lock
 * management screen. onCreate reads the house id, identity and lock status from the launching
 * intent and calls settingLockInfo, which fetches the lock record. Its success callback chooses
 * the menu labels and icons, init trims them for identity "1", and initControl builds the list
 * adapter and click handlers. The fetched record in mdata decides whether the first entry changes
 * an existing unlock password or sets a new one. A return from the set-password screen refetches
 * the record so the menu is rebuilt.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.LockSettingsAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.new_version.guanjia.FingerPrintManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.CardManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.DeviceManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.LockUserManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.ResetLockActivity;
import com.nortator.smartapartment.new_version.me.web.NBLockHelpActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.me.become.ForgetLockPasswordActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class SettingsLockActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.lock_list)
    ListView mLockList;
    @Bind(R.id.password_outside_layout)
    RelativeLayout mPasswordOutsideLayout;
    @Bind(R.id.password)
    EditText mPassword;
    @Bind(R.id.txt_title)
    TextView txt_title;

    /**
     * Holds the text InitLock last read from the password field, which it sends as the password in
     * the verification request.
     */
    private String PasswordString;
    /**
     * Label of the first menu entry. settingLockInfo sets it to "change unlock password" when the
     * fetched status is 1 and back to "unlock password settings" otherwise.
     */
    private String pwdStrName = "开锁密码设置";
    /**
     * Last lock record returned by get_lock. It starts as an empty object, so a read of status
     * before the first response gives 0 instead of failing.
     */
    private JSONObject mdata = new JSONObject();
    /**
     * Role code from the intent extra: "1" limits the menu to two entries, and "2" together with
     * device type D3S adds card management.
     */
    private String Identity;
    private String LockStatus;
    /**
     * LockString labels and LockArray icons are handed to the adapter together, so every branch
     * that sets one also sets the other with the same count (five, four or two). The three-icon
     * default below is replaced before the adapter is first built.
     */
    String[] LockString;

    private String HouseId = "";

    int[] LockArray = new int[]{R.mipmap.housekeeper_lock_settings, R.drawable.icon_finger_print, R.mipmap.housekeeper_lock_authorize};

    LockSettingsAdapter mLockSettingsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_lock);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            HouseId = intent.getStringExtra("HouseId");
            Identity = intent.getStringExtra("Identity");
            LockStatus = intent.getStringExtra("LockStatus");
        } else {
            // With no launching intent, a toast reports that the house information is invalid and
            // asks the user to retry, and finish is requested.
            mOtherUtils.showToast("房屋信息异常，请重试");
            finish();
        }
        settingLockInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // initBlueState runs on every resume, but only when the stored device type is D3 or D3S.
        if (SpUtils.getString(SettingsLockActivity.this, "device_type").equals("D3") || SpUtils.getString(SettingsLockActivity.this, "device_type").equals("D3S")) {
            initBlueState();
        }
    }

    private void init() {
        // Identity "1" replaces the lists built in settingLockInfo with just the password and
        // fingerprint entries, so only positions 0 and 1 exist for that role.
        if (Identity.equals("1")) {
            LockString = new String[]{pwdStrName, "指纹管理"};
            LockArray = new int[]{R.mipmap.housekeeper_lock_settings, R.drawable.icon_finger_print};

        }
        initControl();
    }

    private void settingLockInfo() {
        mLoadingDialog.show(this, false);
        Log.e("abc", HouseId);
        // The house id is substituted into the path. Both callbacks dismiss the loading dialog; on
        // success this happens only after init has rebuilt the list.
        HttpClient.get("smartlockrecord/get_lock/{id}".replace("{id}", HouseId),
                new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mdata = jsonObject;
                        if (jsonObject.getIntValue("status") == 1) {
                            pwdStrName = "修改开锁密码";
                        } else {
                            pwdStrName = "开锁密码设置";
                        }
                        // Example: Identity "2" with device type D3S gives five entries (password,
                        // fingerprint, card management, authorize, user management). Any other
                        // identity gives four entries without card management, which init then
                        // trims further for identity "1".
                        if (Identity.equals("2") && SpUtils.getString(SettingsLockActivity.this, "device_type").equals("D3S")) {
                            LockString = new String[]{pwdStrName, "指纹管理", "刷卡管理", "授权", "用户管理"};
                            LockArray = new int[]{R.mipmap.housekeeper_lock_settings, R.drawable.icon_finger_print, R.drawable.icon_card_manager, R.mipmap.housekeeper_lock_authorize, R.drawable.icon_user_manager};
                        } else {
                            LockString = new String[]{pwdStrName, "指纹管理", "授权", "用户管理"};
                            LockArray = new int[]{R.mipmap.housekeeper_lock_settings, R.drawable.icon_finger_print, R.mipmap.housekeeper_lock_authorize, R.drawable.icon_user_manager};
                        }
                        // init must run after the arrays are chosen, because it may shorten them
                        // before passing them to initControl.
                        init();
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, String message) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(SettingsLockActivity.this, message);
                    }
                });
    }

    /**
     * Runs again after each refetch, so each call creates a fresh adapter and new listeners
     * instead of updating the old ones.
     */
    public void initControl() {
        mTitle.setText("设置");
        txt_title.setText(getIntent().getStringExtra("house_title"));
        imgMessage.setImageResource(R.drawable.icon_device_manager);
        imgMessage.setVisibility(View.VISIBLE);
        // The device-manager icon passes the house id under both HouseId and id, along with
        // signal, addr, identity and the housemanager flag (0 when absent) from the launching
        // intent.
        imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsLockActivity.this, DeviceManagerActivity.class);
                intent.putExtra("HouseId", HouseId);
                intent.putExtra("id", HouseId);
                intent.putExtra("signal", getIntent().getStringExtra("signal"));
                Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
                intent.putExtra("addr", getIntent().getStringExtra("addr"));
                intent.putExtra("Identity", Identity);
                intent.putExtra("housemanager", getIntent().getIntExtra("housemanager", 0));
                startActivity(intent);
            }
        });
        mLockSettingsAdapter = new LockSettingsAdapter(this, LockArray, LockString);
        mLockList.setAdapter(mLockSettingsAdapter);
        mLockList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Every entry receives the house id, signal, addr and identity; each case then
                // adds the extras its target screen uses.
                Intent intent = new Intent();
                intent.putExtra("HouseId", HouseId);
                intent.putExtra("signal", getIntent().getStringExtra("signal"));
                Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
                intent.putExtra("addr", getIntent().getStringExtra("addr"));
                intent.putExtra("Identity", Identity);
                switch (position) {
                    case 0:
                        // InitLock posts the password field's text for verification without
                        // waiting for the reply, so the navigation below is decided by the stored
                        // mdata rather than by that reply.
                        InitLock();
                        // Status 1 means a password already exists, so the change screen opens.
                        // Otherwise the set screen opens with request code 1111, so its result can
                        // trigger a refetch.
                        if (mdata.getIntValue("status") == 1) {
                            intent.putExtra("LockId", mdata.getString("lockid"));
                            intent.putExtra("orderid", getIntent().getStringExtra("orderid"));
                            intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
                            intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
                            intent.setClass(SettingsLockActivity.this, ForgetLockPasswordActivity.class);
                            startActivity(intent);
                        } else {
                            intent.putExtra("orderid", getIntent().getStringExtra("orderid"));
                            intent.setClass(SettingsLockActivity.this, LockSettingActivity.class);
                            intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
                            intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
                            startActivityForResult(intent, 1111);
                        }
                        break;
                    case 1:
                        intent.setClass(SettingsLockActivity.this, FingerPrintManagerActivity.class);
                        intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
                        startActivity(intent);
                        break;
                    case 2:
                        // Position 2 follows the chosen list: for Identity "2" with D3S it is card
                        // management, and in the four-entry list it is authorize.
                        if (Identity.equals("1")) {
                            intent.setClass(SettingsLockActivity.this, NBLockHelpActivity.class);
                            startActivity(intent);
                        } else if (Identity.equals("2") && SpUtils.getString(SettingsLockActivity.this, "device_type").equals("D3S")) {
                            intent.setClass(SettingsLockActivity.this, CardManagerActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(SettingsLockActivity.this, LockAuthorizeActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        // Position 3 is authorize in the five-entry list and user management in
                        // the four-entry list; the user management screen also receives the house
                        // id as id and the endtime extra.
                        if (Identity.equals("1")) {
                            intent.setClass(SettingsLockActivity.this, NBLockHelpActivity.class);
                            startActivity(intent);
                        } else if (Identity.equals("2") && SpUtils.getString(SettingsLockActivity.this, "device_type").equals("D3S")) {
                            intent.setClass(SettingsLockActivity.this, LockAuthorizeActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(SettingsLockActivity.this, LockUserManagerActivity.class);
                            intent.putExtra("id", HouseId);
                            intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        // Position 4 is user management in the five-entry list. Otherwise it opens
                        // the reset screen, or the help page when identity is "1" and housemanager
                        // is not 1.
                        if (Identity.equals("1") && getIntent().getIntExtra("housemanager", 0) != 1) {
                            intent.setClass(SettingsLockActivity.this, NBLockHelpActivity.class);
                            startActivity(intent);
                        } else if (Identity.equals("2") && SpUtils.getString(SettingsLockActivity.this, "device_type").equals("D3S")) {
                            intent.setClass(SettingsLockActivity.this, LockUserManagerActivity.class);
                            intent.putExtra("id", HouseId);
                            intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
                            startActivity(intent);
                        } else {
                            intent.setClass(SettingsLockActivity.this, ResetLockActivity.class);
                            intent.putExtra("id", HouseId);
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        // Position 5 opens the reset screen for Identity "2" with D3S, and the
                        // help page in every other case.
                        if (Identity.equals("2") && SpUtils.getString(SettingsLockActivity.this, "device_type").equals("D3S")) {
                            intent.setClass(SettingsLockActivity.this, ResetLockActivity.class);
                            intent.putExtra("id", HouseId);
                            startActivity(intent);
                        } else {
                            intent.setClass(SettingsLockActivity.this, NBLockHelpActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data the menu is left as it is. A returned intent for request 1111
        // refetches the lock record, which rebuilds the list and can switch the first entry to
        // changing the password.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1111:
                settingLockInfo();
                break;
        }
    }

    @OnClick({R.id.imgback, R.id.password_layout, R.id.password_shadow_layout, R.id.sure})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.password_layout:
                break;
            case R.id.password_shadow_layout:
                // Tapping the shaded area outside the password panel hides the whole panel.
                mPasswordOutsideLayout.setVisibility(View.GONE);
                break;
            case R.id.sure:
                break;
        }
    }

    /**
     * Sends the typed password, the identity and an empty orderid as JSON to verify_password for
     * this house. A reply with ret 0 hides the password panel, records the lock status as "1" and
     * shows the server's message. Other ret values do nothing here, and errors go to
     * LoggingCallback's own onError.
     */
    public void InitLock() {
        JSONObject mjson = new JSONObject();
        PasswordString = mPassword.getText().toString();
        mjson.put("password", PasswordString);
        mjson.put("identity", Identity);
        mjson.put("orderid", "");
        String url = "smartlockrecord/verify_password/{id}".replace("{id}", HouseId);
        httpUtil.postJson(url, mjson.toString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                if (result.ret == 0) {
                    mPasswordOutsideLayout.setVisibility(View.GONE);
                    LockStatus = "1";
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
            }
        });
    }

}
