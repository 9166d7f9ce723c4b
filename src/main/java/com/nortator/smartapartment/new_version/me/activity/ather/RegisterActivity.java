/*
 * Registers a new account. The user requests an SMS code for a phone number, fills in a username
 * and password, and submits everything to the server along with the city found by a one-shot
 * location lookup. onCreate starts the location client and builds the countdown helper on the
 * get-code button. The listener stores the city and stops the client after the first fix, and
 * onDestroy releases the client. get_code_click and RegisterCode use the countdown to block repeat
 * code requests, while register_click validates the form, posts it and closes the screen on
 * success.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity
{

    @Bind(R.id.ed_user)
    TextView ed_user;
    @Bind(R.id.ed_phone)
    TextView ed_phone;
    @Bind(R.id.ed_code)
    TextView ed_code;
    @Bind(R.id.ed_pwd)
    TextView ed_pwd;
    @Bind(R.id.ed_affirm_pwd)
    TextView ed_affirm_pwd;
    @Bind(R.id.btn_get_code)
    Button btn_get_code;
    private LoadingDialog dialog;

    /**
     * Drives the get-code button's countdown. isRunning gates new code requests, start is called
     * after a code is sent, and stop is called after a failed request.
     */
    CountdownHelper mTimeThread;


    public LocationClient mLocationClient = null;

    private LocationListenerImpl myListener = new LocationListenerImpl();

    /**
     * Sent as cityname. It keeps this value if no location arrives before the form is submitted,
     * and is replaced by whatever city the first fix reports.
     */
    private String locationCity = "东莞";


    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_register);
        ButterKnife.bind(this);
        initTitle();
        setTitle("");
        // The client must exist before initLocation, which configures and starts it, and before
        // onDestroy, which releases it.
        mLocationClient = new LocationClient(getContext());
        initLocation();
        mTimeThread = new CountdownHelper(getContext(), btn_get_code);

    }

    @Override public void onPressBackButton()
    {
        finish();
    }

    @Override public void onPressRightButton()
    {

    }

    @Override protected void onDestroy()
    {
        // The listener is removed and the client stopped so that no location callback reaches this
        // activity after it is destroyed.
        if (mLocationClient != null)
        {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }
    private void initLocation()
    {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy
        );
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        // A scan span of 0 requests a single fix instead of periodic updates, and the listener
        // also stops the client after that fix.
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
    }
    public class LocationListenerImpl implements BDLocationListener
    {

        @Override public void onReceiveLocation(BDLocation location)
        {

            // A null or empty city stored here is replaced by a fallback literal in
            // register_click.
            locationCity = location.getCity();

            mLocationClient.stop();
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty fields, then username and password
     * length of at least 6, then password match, then phone validity via PhoneUtils.
     */
    public void register_click(View view)
    {

        if (TextUtils.isEmpty(ed_user.getText()))
        {
            ToastUtils.showToast(getContext(), "输入用户名");
            return;
        }
        if (TextUtils.isEmpty(ed_phone.getText()))
        {
            ToastUtils.showToast(getContext(), "输入电话号码");
            return;
        }
        if (TextUtils.isEmpty(ed_code.getText()))
        {
            ToastUtils.showToast(getContext(), "输入验证码");
            return;
        }
        if (TextUtils.isEmpty(ed_pwd.getText()))
        {
            ToastUtils.showToast(getContext(), "输入密码");
            return;
        }
        if (TextUtils.isEmpty(ed_affirm_pwd.getText()))
        {
            ToastUtils.showToast(getContext(), "确认密码");
            return;
        }
        if (ed_user.getText().toString().length()<6){
            ToastUtils.showToast(getContext(), "输入的用户名不能少于6位");
            return;
        }
        if (ed_pwd.getText().toString().length()<6){
            ToastUtils.showToast(getContext(), "输入的密码不能少于6位");
            return;
        }
        if (!ed_pwd.getText().toString().equals(ed_affirm_pwd.getText().toString())){
            ToastUtils.showToast(getContext(), "两次输入的密码不一致");
            return;
        }

        if (!PhoneUtils.isValidPhone(ed_phone.getText().toString())){
            ToastUtils.showToast(getContext(),"请输入正确的手机号");
            return;
        }

        // Every check has passed at this point, and the loading dialog stays up until one of the
        // callbacks hides it.
        mLoadingDialog.showLoading(getContext());

        JSONObject o = new JSONObject();
        o.put("phone", ed_phone.getText().toString());
        o.put("code", ed_code.getText().toString());
        o.put("account", ed_user.getText().toString());
        o.put("password", ed_pwd.getText().toString());
        o.put("repassword", ed_affirm_pwd.getText().toString());
        // Falls back to a fixed city literal when the located city is null or empty.
        o.put("cityname", TextUtils.isEmpty(locationCity) ? "东莞市" : locationCity);

        // On success the server's msg is shown and the screen closes. On error the message is
        // shown and the form stays filled in for another try.
        HttpClient.post2("user/reg", o.toJSONString(), new BaseCallback(1) {
            @Override public void onSuccess(JSONObject jsonObject)
            {
                mLoadingDialog.hideLoading();
                ToastUtils.showToast(getContext(), jsonObject.getString("msg"));
                finish();
            }

            @Override public void onError(Call call, String s)
            {
                mLoadingDialog.hideLoading();
                ToastUtils.showToast(getContext(), s);
            }
        });


    }

    /**
     * The phone is checked with PhoneUtils here and with PhoneUtils on register, so a number can
     * pass one check and fail the other.
     */
    public void get_code_click(View view)
    {
        if (TextUtils.isEmpty(ed_phone.getText()))
        {
            ToastUtils.showToast(getContext(), "输入手机号码");
            return;
        }

        if (!PhoneUtils.isPhoneFormatValid(ed_phone.getText().toString()))
        {
            ToastUtils.showToast(getContext(), "手机号码格式不对");
            return;
        }
        // While the countdown runs, a tap is ignored silently, so a new code cannot be requested
        // until the countdown finishes or is stopped.
        if(!mTimeThread.isRunning())
            RegisterCode();

    }

    private void RegisterCode()
    {

      mLoadingDialog.showLoading(this,false);

        JSONObject o = new JSONObject();
        o.put("phone", ed_phone.getText().toString());
        // The countdown starts only after the server accepts the request, and stopping it on error
        // lets the user request a code again at once.
        HttpClient.post2("user/code", o.toJSONString(), new BaseCallback(1) {
            @Override public void onSuccess(JSONObject jsonObject)
            {

                mLoadingDialog.hideLoading();
                mTimeThread.start();
                SmartApplication.showDialog(getContext(), jsonObject.getString("msg"));
            }

            @Override public void onError(Call call, String s)
            {

                mLoadingDialog.hideLoading();
                mTimeThread.stop();
                ToastUtils.showToast(getContext(), s);
            }
        });

    }


}
