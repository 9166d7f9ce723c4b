/*
 * Lets the user set a payment password. affirmClick validates the two entries, and only when they
 * pass does submitPwd post both to the "paymentcode" endpoint through HttpClient.post2. On success
 * the activity returns RESULT_OK and closes. On failure it stays open and shows a toast. The
 * loading dialog opened at submission is dismissed in both callbacks.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class SetPayPwdActivity extends BaseActivity {
    @Bind(R.id.ed_pwd)
    EditText ed_pwd;
    @Bind(R.id.bt_affirm)
    Button bt_affirm;
    @Bind(R.id.ed_affirm_pwd)
    EditText ed_affirm_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        ButterKnife.bind(this);
        initTitle();
        setTitle("设置支付密码");
        initData();
    }

    private void initData() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * Both entries go into the JSON body, as password and repeatpassword.
     */
    private void submitPwd() {
        mLoadingDialog.showLoading(getContext());
        JSONObject object = new JSONObject();
        object.put("password", ed_pwd.getText().toString());
        object.put("repeatpassword", ed_affirm_pwd.getText().toString());
        HttpClient.post2("paymentcode", object.toJSONString(), new BaseCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                mLoadingDialog.dismissLoading();
                ToastUtils.showToast(getContext(), "支付密码设置成功");
                // RESULT_OK with a non-null Intent lets the caller's onActivityResult tell success
                // apart from a plain back press.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onError(Call call, String e) {
                mLoadingDialog.dismissLoading();
                ToastUtils.showToast(getContext(), "设置支付密码失败");
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty password, empty confirmation,
     * password shorter than 6 characters, then mismatch. For example, "12345" entered twice fails
     * the length check, and "123456" with "123457" fails the mismatch check.
     */
    public void affirmClick(View view) {
        if (TextUtils.isEmpty(ed_pwd.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入支付密码");
        } else if (TextUtils.isEmpty(ed_affirm_pwd.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入确认支付密码");
        } else if (ed_pwd.getText().toString().length() < 6) {
            ToastUtils.showToast(getContext(), "支付密码必须为6位数字");
        } else if (!ed_pwd.getText().toString().equals(ed_affirm_pwd.getText().toString())) {
            ToastUtils.showToast(getContext(), "两次密码输入不一致");
        } else {
            submitPwd();
        }
    }
}
