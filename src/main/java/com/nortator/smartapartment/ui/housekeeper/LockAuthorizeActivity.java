/*
 * Screen for granting other phone numbers access to one apartment's smart lock. onCreate reads the
 * apartment id from the intent and loads the grant state with AuthorizeInfo. That load fills the
 * deadline box, the quota line, the masked operator phone and the list of authorized users.
 * Requesting a code sends it to the operator phone kept in HostPhone and starts the countdown on
 * the get-code button. AddPerson then posts the entered phone, code and end time, and reloads on
 * success. Deleting a row asks for a phone and code in a dialog and removes that row from the
 * shared list once the server accepts.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.feezu.liuli.timeselector.Utils.TextUtil;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.AuthorizeUserAdapter;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.custom.date.DateTimePicker;
import com.nortator.smartapartment.dialog.GetPhoneCodeDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.AuthorizeUserBean;
import com.nortator.smartapartment.entity.housekeeper.AuthorizeUserInfo;
import com.nortator.smartapartment.entity.housekeeper.AuthorizeUserList;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 智能锁授权
 */

public class LockAuthorizeActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.total)
    TextView mTotal;
    @Bind(R.id.mobile)
    TextView mMobile;
    @Bind(R.id.getcode)
    Button mGetCode;
    @Bind(R.id.code)
    EditText mCode;
    @Bind(R.id.phone)
    EditText mPhone;
    @Bind(R.id.user_list)
    ListView mUserList;
    /**
     * Created once in AuthorizeInfo and then reused. DeletePerson relies on it being non-null,
     * which holds because a delete can only start from one of its rows.
     */
    AuthorizeUserAdapter mAuthorizeUserAdapter;
    /**
     * Countdown on the get-code button. LayoutClick checks isRunning so that no new code is
     * requested while it runs.
     */
    CountdownHelper mTimeThread;
    private String HouseId = "";
    private String AuthorizePhone = "";
    /**
     * Operator phone from the last load. It stays empty until a load returns a non-empty
     * operatorphone, and getPhoneCode sends whatever it holds.
     */
    private String HostPhone = "";
    private String CodeString = "";
    List<AuthorizeUserInfo> mAuthorizeUserInfo;
    @Bind(R.id.ed_end_time)
    EditText ed_end_time;
    /**
     * Deadline from the last load. It seeds the end-time box and is passed to the DateTimePicker
     * in select_end_time_click. It stays null until a load succeeds.
     */
    private String temp_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_user);
        // Binding must come before initControl, which writes to mTitle and imgMessage and hands
        // mGetCode to the countdown.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The id is used unencoded as a path segment in AuthorizeInfo, and AddPerson sends it
            // as apartmentid.
            HouseId = intent.getStringExtra("HouseId");
            AuthorizeInfo();
        } else {
            mOtherUtils.showToast("房屋信息异常，请重试");
            finish();
        }
        // Runs on both branches, so mTimeThread exists even after finish(), which onDestroy relies
        // on.
        this.initControl();
    }

    public void initControl() {
        mTitle.setText("智能锁授权");
        imgMessage.setVisibility(View.GONE);
        mTimeThread = new CountdownHelper(this, mGetCode);
    }

    @OnClick({R.id.imgback, R.id.getcode, R.id.authorize})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                this.finish();
                break;
            case R.id.getcode:
                // A tap while the countdown runs is ignored, so at most one code request is
                // started per countdown.
                if (!mTimeThread.isRunning()) {
                    getPhoneCode();
                }
                break;
            case R.id.authorize:
                // Both inputs are trimmed and saved into fields because AddPerson reads them from
                // there, not from the views.
                AuthorizePhone = mPhone.getText().toString().trim();
                CodeString = mCode.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty phone, then a phone
                // PhoneUtils rejects, then an empty code. The request is sent only when all three
                // pass.
                if (TextUtil.isEmpty(AuthorizePhone)) {
                    mOtherUtils.showToast("请输入手机号码");
                } else if (!PhoneUtils.isPhoneNumber(AuthorizePhone)) {
                    mOtherUtils.showToast("请输入正确的手机号码");
                } else if (TextUtil.isEmpty(CodeString)) {
                    mOtherUtils.showToast("请输入验证码");
                } else {
                    AddPerson();
                }
                break;
        }
    }

    /**
     * 获得授权信息
     */
    public void AuthorizeInfo() {
        // For HouseId "42" the path becomes apartmentsmartlockauthorize/get/42, which httpUtil
        // requests with a GET.
        String url = "apartmentsmartlockauthorize/get/{id}".replace("{id}", HouseId);
        httpUtil.getRequest(url, new LoggingCallback<AuthorizeUserBean>() {
            @Override
            public void onSuccess(AuthorizeUserBean result) {
                // ret 0 means success. Any other value shows the server message and leaves the
                // screen as it was.
                if (result.ret == 0) {
                    AuthorizeUserList data = result.data;
                    temp_time = data.deadline;
                    ed_end_time.setText(temp_time);
                    // Going by the label, impowercount is the total number of users that can be
                    // authorized and impower is how many remain.
                    mTotal.setText("共可授权" + data.impowercount + "个用户，剩余" + data.impower + "个用户可授权");
                    if (!TextUtil.isEmpty(data.operatorphone)) {
                        HostPhone = data.operatorphone;
                        String tempPhone = data.operatorphone;
                        // Keeps the first three characters and everything from the eighth on, so
                        // 12345678901 shows as 123****8901. The number must have at least seven
                        // characters or substring throws.
                        mMobile.setText("手机号码：" + tempPhone.substring(0, 3) + "****" + tempPhone.substring(7, tempPhone.length()));
                    }
                    // The adapter is built only on the first non-empty list and keeps that list.
                    // Later loads refill it in place, so the delete removes from the rows shown.
                    // An empty list skips both branches.
                    if (mAuthorizeUserAdapter == null) {
                        mAuthorizeUserInfo = data.list;
                    }
                    if (data.list.size() > 0) {
                        if (mAuthorizeUserAdapter == null) {
                            mAuthorizeUserAdapter = new AuthorizeUserAdapter(LockAuthorizeActivity.this, mAuthorizeUserInfo) {
                                @Override
                                public void DeletePerson(final AuthorizeUserInfo user) {
                                    // The dialog collects the phone and code that confirm the
                                    // delete. The clicked row is captured as user so that the same
                                    // object can be removed after success.
                                    GetPhoneCodeDialog dialog = new GetPhoneCodeDialog(LockAuthorizeActivity.this, "") {
                                        @Override
                                        public void EnsureEvent(String phone, String code) {
                                            LogUtils.log("回调后删除");
                                            LockAuthorizeActivity.this.DeletePerson(user.id, phone, code, user);
                                            // The dialog closes as soon as the request is sent,
                                            // before its result is known.
                                            dismiss();
                                        }
                                    };
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                }
                            };
                            mUserList.setAdapter(mAuthorizeUserAdapter);
                        } else {
                            mAuthorizeUserAdapter.replaceAll(data.list);
                        }
                    }
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 添加可授权人
     */
    public void AddPerson() {
        // The loading dialog is dismissed in both onSuccess and onError, so it closes whatever the
        // outcome.
        mLoadingDialog.show(this);
        JSONObject paramObj = new JSONObject();
        paramObj.put("code", CodeString);
        paramObj.put("phone", AuthorizePhone);
        // The end time is sent as the box's current text, as filled by the last load or by the
        // picker.
        paramObj.put("endtime", ed_end_time.getText().toString());
        paramObj.put("apartmentid", HouseId);
        httpUtil.postJson("apartmentsmartlockauthorize", paramObj.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                mLoadingDialog.dismiss();
                if (result.ret == 0) {
                    mOtherUtils.showToast("授权用户成功");
                    // Reloading updates the quota line and refills the existing adapter with the
                    // server's list.
                    AuthorizeInfo();
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 删除可授权人
     */
    public void DeletePerson(String id, String phone, String code, final AuthorizeUserInfo user) {
        mLoadingDialog.show(this);
        // id is the row's server id. The delete is sent as a PUT to this path, not as an HTTP
        // DELETE.
        String url = "apartmentsmartlockauthorize/delete/{id}".replace("{id}", id);
        JSONObject paramObj = new JSONObject();
        paramObj.put("phone", phone);
        paramObj.put("code", code);
        Log.e("abc", url);
        httpUtil.putJson(url, paramObj.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                mLoadingDialog.dismiss();
                if (result.ret == 0) {
                    mOtherUtils.showToast("删除用户成功");
                    // remove matches by equals on the captured object, which is the instance taken
                    // from this list, so the row disappears without another request to the server.
                    mAuthorizeUserInfo.remove(user);
                    mAuthorizeUserAdapter.notifyDataSetChanged();
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
                LogUtils.log("错误：" + ex.getMessage());
            }
        });
    }

    /**
     * 获取手机验证码
     */
    private void getPhoneCode() {
        mLoadingDialog.showCancelable(this, false);
        JSONObject paramObj = new JSONObject();
        // The code goes to the operator phone shown masked above, not to the phone typed into the
        // form.
        paramObj.put("phone", HostPhone);
        httpUtil.postJson("user/code", paramObj.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                mLoadingDialog.dismiss();
                if (result.ret == 0) {
                    // The countdown starts only when ret is 0; both failure paths stop it instead.
                    mTimeThread.start();
                    SmartApplication.showDialog(LockAuthorizeActivity.this, result.msg);
                } else {
                    mTimeThread.stop();
                    SmartApplication.showDialog(LockAuthorizeActivity.this, result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
                mTimeThread.stop();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimeThread is never null here because onCreate always reaches initControl.
        mTimeThread.stop();
    }

    /**
     * 授权更改截止日期
     */
    public void select_end_time_click(View view) {
        Date now = new Date();
        Log.e("abc", "时间time为： " + now.toLocaleString());
        // The current time is formatted with the pattern yyyy-MM-dd HH:mm:ss and handed to the
        // picker together with the last loaded deadline and the box's current text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //现在时间字符串格式化
        String date_str = sdf.format(now);
        DateTimePicker picker = new DateTimePicker(this, 0, temp_time);
        // Because of this cast, the handler must be attached only to an EditText; any other view
        // throws ClassCastException.
        EditText editText = (EditText) view;
        picker.showPicker(editText, 8, date_str, editText.getText().toString());
    }
}
