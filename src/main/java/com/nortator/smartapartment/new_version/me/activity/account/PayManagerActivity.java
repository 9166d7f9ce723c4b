/*
 * Payment password screen. It asks the server about the payment code and shows either rl_one alone
 * or rl_two and rl_three together. When the set-password screen returns with a result intent, it
 * switches to the second arrangement without asking the server again.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/**
 * 支付管理
 */
public class PayManagerActivity extends BaseActivity {

    @Bind(R.id.rl_one)
    RelativeLayout rl_one;

    @Bind(R.id.rl_two)
    RelativeLayout rl_two;

    @Bind(R.id.rl_three)
    RelativeLayout rl_three;

    /**
     * Request code used when starting SetPayPwdActivity and checked again in onActivityResult.
     */
    public static int REQUEST_CODE = 1008;
    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_manager);
        // Binding comes before initData because the request callback changes the rows' visibility.
        ButterKnife.bind(this);
        initTitle();
        setTitle("支付管理");
        initData();
    }


    private void initData() {
        //设置支付密码，修改支付密码，忘记支付密码
        getData();
    }

    //设置支付密码，修改支付密码，忘记支付密码
    private void getData(){
        HttpClient.get("paymentcode/get", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                // status 0 hides rl_one and shows rl_two and rl_three; any other value does the
                // reverse. A missing status reads as 0 through getIntValue.
                if (obj.getIntValue("status") == 0){
                    rl_one.setVisibility(View.GONE);
                    rl_two.setVisibility(View.VISIBLE);
                    rl_three.setVisibility(View.VISIBLE);
                }else {
                    rl_one.setVisibility(View.VISIBLE);
                    rl_two.setVisibility(View.GONE);
                    rl_three.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, String error_msg) {
                // On error only a toast appears, and the rows keep the visibility set by the
                // layout.
                ToastUtils.showToast(getContext(), error_msg);
            }
        });
    }

    public void payPwdSetClick(View v){
        Intent intent = new Intent(getContext(),SetPayPwdActivity.class);
        startActivityForResult(intent,REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The rows switch only when the returned intent is non-null and the request code matches.
        // If the child finishes without setting a result intent, the rows stay as they were.
        if (data != null){
            if (requestCode == REQUEST_CODE){
                rl_one.setVisibility(View.GONE);
                rl_two.setVisibility(View.VISIBLE);
                rl_three.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both handlers open their screen without expecting a result, so the row layout is not updated
     * when they return.
     */
    public void updatePayPwd(View v){openActivity(UpdatePayPwdActivity.class);}

    public void forgetPayPwd(View v){openActivity(ForgetPayPwdActivity.class);}


}
