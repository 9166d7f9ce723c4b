/*
 * Screen for adding a bank card: it collects the card number, holder details, phone, branch and an
 * SMS code, then posts them to the server. Typing a card number schedules a lookup that fills in
 * the bank name once no edit has followed for 800 ms. The branch picker receives that bank name
 * plus the card number, province, city and keyword, and returns the branch text and its code.
 * getCodeClick requests the SMS code and drives the countdown on the code button. nextClick checks
 * the fields, submits, and finishes with RESULT_OK after the success dialog is confirmed.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.SeletedAddressActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/**
 * 新增银行卡
 */
public class AddBankActivity extends BaseActivity {


    @Bind(R.id.cardnumber)
    EditText cardnumber;//卡号

    @Bind(R.id.txt_card_from)
    TextView txt_card_from;//银行所属接口根据卡号

    @Bind(R.id.ed_cardholder_name)
    EditText ed_cardholder_name;//真实姓名

    @Bind(R.id.ed_id_card_num)
    EditText ed_id_card_num;//身份证号

    @Bind(R.id.ed_card_phone)
    EditText ed_card_phone;//持卡人电话

    @Bind(R.id.ed_provice)
    EditText ed_provice;//省

    @Bind(R.id.ed_city)
    EditText ed_city;//市

    @Bind(R.id.ed_hot_text)
    EditText ed_hot_text;  //网点关键字


    @Bind(R.id.cb_select)
    CheckBox cb_select;  //选择

    @Bind(R.id.ed_code)
    EditText ed_code;  //验证码

    @Bind(R.id.btn_get_code)
    Button btnGetCode;  //获取验证码

    /**
     * Created in onCreate after btnGetCode is bound. Its running state stops repeat code requests,
     * and RegisterCode starts or stops it depending on the reply.
     */
    CountdownHelper mTimeThread;

    private JSONArray mlist=new JSONArray();
    /**
     * Latest card number text, captured on each edit and read by delayRun when the delayed lookup
     * fires.
     */
    private String tempStr="";
    /**
     * Branch code from the picker's result; it keeps its initial value until a branch is chosen
     * and is sent unchanged by nextClick.
     */
    private String bankCode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_bank);
        // Must come before initData and the CountdownHelper creation, because both use bound
        // views.
        ButterKnife.bind(this);
        initTitle();
        setTitle("添加银行卡");
        initData();

        mTimeThread = new CountdownHelper(getContext(), btnGetCode);

    }

    private void initData() {


        cardnumber.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Debounce: each edit cancels the pending lookup and posts it again. Typing quickly
            // therefore queues one request, for the final text, sent 800 ms after the last
            // keystroke.
            public void afterTextChanged(Editable s) {
                if(delayRun != null){

                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);


                }
                tempStr=s.toString();
                //延迟800ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 800);
            }
        });

    }

    /**
     * Checks the fields in form order and stops at the first empty one, showing that field's own
     * toast. Province, city and keyword are not required here. Only when all checks pass does it
     * show the loading dialog and post.
     */
    public void nextClick(View view){



        if (TextUtils.isEmpty(cardnumber.getText())) {
            ToastUtils.showToast(getContext(), "请输入银行卡卡号");
            return;
        }
        if (TextUtils.isEmpty(ed_cardholder_name.getText())) {
            ToastUtils.showToast(getContext(), "请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(ed_id_card_num.getText())) {
            ToastUtils.showToast(getContext(), "请输入持卡人身份证号码");
            return;
        }
        if (TextUtils.isEmpty(ed_card_phone.getText())) {
            ToastUtils.showToast(getContext(), "请输入银行预留手机号码");
            return;
        }
        // cb_select's text is set to the branch returned by the picker, so this catches a missing
        // branch.
        if (TextUtils.isEmpty(cb_select.getText())) {
            ToastUtils.showToast(getContext(), "请选择开户网点");
            return;
        }

        if (TextUtils.isEmpty(ed_code.getText())) {
            ToastUtils.showToast(getContext(), "请输入验证码");
            return;
        }

        mLoadingDialog.showLoading(getContext());

        JSONObject object=new JSONObject();
        object.put("cardnumber",
    cardnumber.getText().toString());
        object.put("code", ed_code.getText().toString());
        object.put("phone",ed_card_phone.getText().toString());
        object.put("name", ed_cardholder_name.getText().toString());
        object.put("idnumber", ed_id_card_num.getText().toString());
        object.put("bankofdeposit", cb_select.getText().toString());
        // bankCode is filled by onActivityResult; without a picker result it keeps its initial
        // value.
        object.put("bankCode", bankCode);


        object.toJSONString();

        HttpClient.post2("accountbankcard",
                object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                mLoadingDialog.dismiss();
                // The screen closes only when the user confirms the dialog, returning RESULT_OK
                // with an empty intent to the caller.
                new SingleDialog(AddBankActivity.this.getContext(), "添加银行卡成功"){

                    @Override
                    public void EnsureEvent() {
                        Intent intent= new Intent( );
                        AddBankActivity.this.setResult(RESULT_OK, intent);
                        AddBankActivity.this.finish();
                    }
                }.show();
            }

            @Override
            public void onError(Call call, String message) {
                // On failure the server message is shown and the form keeps what was entered, so
                // the user can try again.
                ToastUtils.showToast(AddBankActivity.this.getContext(), message);
                mLoadingDialog.dismiss();
            }
        });

    }



    /**
     * The phone must be non-empty and pass PhoneUtils.isMobileNumber. While the countdown runs,
     * taps send no new request.
     */
    public void getCodeClick(View view){
        if (TextUtils.isEmpty(ed_card_phone.getText())) {
            ToastUtils.showToast(getContext(), "请输入手机号码");
            return;
        }
        if (!PhoneUtils.isMobileNumber(ed_card_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号码");
            return;
        }

        // This check blocks another request while the countdown runs, but the validation toasts
        // above still appear.
        if (!mTimeThread.isRunning()) {
            RegisterCode();
        }
    }

    /**
     * Posts the phone to user/code. On ret 0 it starts the countdown, otherwise it stops it, and
     * it shows the server message in both cases.
     */
    private void RegisterCode() {
        mLoadingDialog.showDialog(this, false);
        JSONObject json=new JSONObject();
        json.put("phone", ed_card_phone.getText().toString());
        ApiClient.getInstance(this).postJson("user/code",
                json.toJSONString(),
                new LoggingCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        mLoadingDialog.dismiss();
                        if (response.ret == 0) {
                            mTimeThread.start();
                            SmartApplication.showDialog(AddBankActivity.this.getContext(), response.msg);
                        } else {
                            mTimeThread.stop();
                            SmartApplication.showDialog(AddBankActivity.this.getContext(), response.msg);
                        }
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        mLoadingDialog.dismiss();
                        mTimeThread.stop();
                        // The error text may carry the server body after the marker "result:". The
                        // text after that marker is parsed as JSON for its msg, and a parse
                        // failure shows nothing.
                        String errorTxt = ex.toString();
                        if(errorTxt.indexOf("result:")!=-1) {
                            try {
                                JSONObject jsonResult = JSON.parseObject(errorTxt.split("result:")[1]);
                                String msg = jsonResult.getString("msg");
                                SmartApplication.showDialog(AddBankActivity.this.getContext(), msg);
                            } catch (RuntimeException e) {
                                // no readable reply after the marker
                            }
                        }
                    }
                });
    }

    /**
     * Sends the card number, province, city, looked-up bank name and keyword to the picker; its
     * answer arrives in onActivityResult under request code 5000.
     */
    public void showOrHideAddressClick(View view){

        Intent intent= new Intent(getContext(), SeletedAddressActivity.class);
        intent.putExtra("card",cardnumber.getText().toString());
        intent.putExtra("province",ed_provice.getText().toString());
        intent.putExtra("city",ed_city.getText().toString());
        intent.putExtra("bank",txt_card_from.getText().toString());
        intent.putExtra("key",ed_hot_text.getText().toString());

        startActivityForResult( intent, 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts the result whatever resultCode is, as long as data is present. address becomes
        // the visible branch and code is kept for submission.
        if(data!=null&&requestCode==5000) {

            cb_select.setText(data.getStringExtra("address"));
            bankCode=data.getStringExtra("code");

        }
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    /**
     * Bound to the looper of the thread that constructs the activity, which is where delayRun
     * later runs.
     */
    private Handler handler = new Handler();
    //根据卡号查询所属银行
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            // tempStr is read when this runs, so it holds the text of the last edit. The bank name
            // from the reply replaces txt_card_from's text, and errors are only logged.
            HttpClient.get("getCarInfo/" + tempStr, new BaseCallback() {

                @Override
                public void onSuccess(JSONObject result) {
                    txt_card_from.setText(result.getString("bank"));
                }

                @Override
                public void onError(Call call, String message) {
                    LogUtils.log(message);
                }
            });
        }
    };




}
