/*
 * Bank card verification screen. getCode checks the reserved phone number and asks the server for
 * an SMS code, starting a countdown on the code button only when the server accepts. next_click
 * checks that all six inputs are filled and posts them to "bankcardcertificainfo". It then opens
 * RealNameResultActivity with the outcome and closes this screen. read_txt opens a text screen on
 * top of this one.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.YZJServiceRealServiceTextActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class BankCardRealActivity extends BaseActivity {
    @Bind(R.id.btn_get_code)
    Button btnGetCode;//获取验证码
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.ed_bank_card_phone)
    EditText ed_bank_card_phone; //预留手机号
    @Bind(R.id.cardnumber)
    EditText cardnumber;   //银行卡卡号
    @Bind(R.id.card_from_first_name)
    EditText card_from_first_name;  //持卡人姓
    @Bind(R.id.card_second_name)
    EditText card_second_name;
    @Bind(R.id.ed_id_num)
    EditText ed_id_num;
    /**
     * Created in onCreate. getCode checks isRunning so that no new code request is sent while a
     * countdown is active.
     */
    CountdownHelper mTimeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_real);
        ButterKnife.bind(this);
        initTitle();
        setTitle("银行卡认证");
        // This must come after ButterKnife.bind, because btnGetCode is still null before binding.
        mTimeThread = new CountdownHelper(getContext(), btnGetCode);
    }

    @Override
    public void onPressRightButton() {
    }

    @Override
    public void onPressBackButton() {
        finish();
    }


    public void getCode(View view) {
        if (TextUtils.isEmpty(ed_bank_card_phone.getText())) {
            ToastUtils.showToast(getContext(), "输入手机号码");
            return;
        }

        // The empty check comes first, so an empty field gets its own message before the format
        // check runs.
        if (!PhoneUtils.isMobileNumber(ed_bank_card_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "输入正确的手机号码");
            return;
        }
        //成功后在开始计时
        if (!mTimeThread.isRunning()) {
            RegisterCode();
        }
    }

    /**
     * 注册验证码请求
     */
    private void RegisterCode() {
        // Each callback below dismisses this dialog, so it closes on both success and failure.
        mLoadingDialog.showDialog(this, false);
        JSONObject params = new JSONObject();
        params.put("phone", ed_bank_card_phone.getText().toString());
        ApiClient.getInstance(BankCardRealActivity.this).postJson("user/code", params.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                mLoadingDialog.dismissDialog();
                // Only ret == 0 starts the countdown. In both cases the server's msg is shown, so
                // a refusal reaches the user as text.
                if (response.ret == 0) {
                    mTimeThread.start();
                    SmartApplication.showDialog(getContext(), response.msg);
                } else {
                    mTimeThread.stop();
                    SmartApplication.showDialog(getContext(), response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismissDialog();
                mTimeThread.stop();
                // Only text after the first "result:" is read, as JSON, and its msg field is
                // shown. For example, "...result:{\"msg\":\"busy\"}" shows "busy". Without the
                // marker nothing is shown. A parse failure, or a marker at the very end (split
                // then gives no second element), is caught and shows nothing.
                String msg = ex.toString();
                if (msg.indexOf("result:") != -1) {
                    try {
                        msg = msg.split("result:")[1];
                        JSONObject js = JSON.parseObject(msg);
                        String txt = js.getString("msg");
                        SmartApplication.showDialog(getContext(), txt);
                    } catch (RuntimeException e) {
                        // no readable reply after the marker
                    }
                }
            }
        });
    }

    /**
     * 提交认证
     * @param view
     */
    public void next_click(View view) {
        // Fields are checked top to bottom, and only the first empty one is reported. The phone
        // format is not checked again here, unlike in getCode.
        if (TextUtils.isEmpty(cardnumber.getText())) {
            ToastUtils.showToast(getContext(), "请输入银行卡卡号");
            return;
        }
        if (TextUtils.isEmpty(card_from_first_name.getText())) {
            ToastUtils.showToast(getContext(), "请输入持卡人姓");
            return;
        }
        if (TextUtils.isEmpty(card_second_name.getText())) {
            ToastUtils.showToast(getContext(), "请输入持卡人名");
            return;
        }

        if (TextUtils.isEmpty(ed_id_num.getText())) {
            ToastUtils.showToast(getContext(), "请输入持卡人身份证号码");
            return;
        }
        if (TextUtils.isEmpty(ed_bank_card_phone.getText())) {
            ToastUtils.showToast(getContext(), "请输入预留手机号码");
            return;
        }
        if (TextUtils.isEmpty(ed_code.getText())) {
            ToastUtils.showToast(getContext(), "请输入验证码");
            return;
        }
        mLoadingDialog.showLoading(getContext());
        JSONObject js = new JSONObject();
        js.put("cardnumber", cardnumber.getText().toString());
        js.put("code", ed_code.getText().toString());
        js.put("phone", ed_bank_card_phone.getText().toString());
        // "name" takes the card_second_name field and "firstname" takes card_from_first_name.
        js.put("name", card_second_name.getText().toString());
        js.put("firstname", card_from_first_name.getText().toString());
        js.put("idnumber", ed_id_num.getText().toString());
        HttpClient.post2("bankcardcertificainfo", js.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                mLoadingDialog.dismissDialog();
                Intent intent = new Intent(getContext(), RealNameResultActivity.class);
                // Status 0 gives result 0. Any other status gives result 1 and passes the server's
                // "reson" text under the same key.
                if (data.getIntValue("status") == 0) {
                    intent.putExtra("result",0);
                }else {
                    String msg=data.getString("reson");
                    intent.putExtra("result",1);
                    intent.putExtra("reson",msg);
                }
                startActivity(intent);
                // Closes the form so that going back from the result screen does not return to it.
                finish();
            }

            @Override
            public void onError(Call call, String msg) {
                // On failure the form stays open with its input kept, and only the message is
                // toasted.
                mLoadingDialog.dismissDialog();
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }



    /**
     * Opens the text screen without finishing, so back returns to the filled form.
     */
    public void read_txt(View view) {
        Intent intent = new Intent(getContext(), YZJServiceRealServiceTextActivity.class);
        startActivity(intent);
    }
}
