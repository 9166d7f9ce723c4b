/*
 * Lets a user set a new password by giving a phone number, a verification code and the new
 * password. The confirm click reads and trims the three inputs into fields and checks them in a
 * fixed order: phone present, phone format, code, then password. The first failed check is shown
 * in a dialog; if all pass, the values are posted as JSON to user/oldsetnew while a loading dialog
 * is shown. Success shows the server's message and closes the screen, and failure shows the
 * server's message taken from the error text, or else a general network message.
 */
package com.nortator.smartapartment.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.utils.PhoneUtils;

public class FindPasswordActivity extends BaseActivity implements Const {
    @Bind(R.id.ed_password)
    EditText edPassword;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_code)
    EditText edCode;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView Title;

    String mCode;
    String mPassword;
    String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Binding has to follow setContentView, because the binder finds its views in the layout
        // set just before.
        ButterKnife.bind(this);
        Title.setText("找回密码");
        // The shared layout's imgMessage image is hidden on this screen.
        imgMessage.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgback, R.id.bu_ok})
    public void LayoutClick(View view) {
        // Only the two ids listed in @OnClick reach this switch; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.bu_ok:
                // getValues must run before the checks, since they read the fields it fills and
                // those fields are null until the first confirm click.
                getValues();
                // Only the first failing check is reported, so an empty phone hides any problem
                // with the code or the password.
                if (mPhone.equals("")){
                    SmartApplication.showDialog(this, "电话号码不为空");
                }else if(!PhoneUtils.isValidPhone(mPhone)){
                    SmartApplication.showDialog(this, "电话号码格式不正确");
                }
                else if (mCode.equals("")) {
                    SmartApplication.showDialog(this, "验证码不能为空");
                }
                else if (mPassword.equals("")) {
                    SmartApplication.showDialog(this, "密码不能为空");
                }
               else{
                    findPassword(mPhone, mCode, mPassword);
                }
                break;
        }
    }

    /**
     * The three values travel as one JSON body with keys phone, code and password; both callback
     * paths dismiss the loading dialog shown here.
     */
    public void findPassword(final String phone, final String code, final String password) {
        mLoadingDialog.show(this, false);
        JSONObject json = new JSONObject();
        json.put("phone",phone);
        json.put("code",code);
        json.put("password",password);
        httpUtil.postJson("user/oldsetnew", json.toString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                mLoadingDialog.dismiss();
                SmartApplication.showDialog(FindPasswordActivity.this, response.msg);
                // The screen closes on every success callback, whatever the reply's msg says.
                finish();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                mLoadingDialog.dismiss();
                String msg=throwable.toString();
                // An error whose text holds a readable "result:" part shows the server's message.
                // Any other failure shows a general message.
                String shown="找回密码失败，请检查网络后重试";
                if(msg.indexOf("result:")!=-1){
                    try {
                        // The text is split at "result:" and the part after the first marker is
                        // parsed as JSON, so an error ending in result:{"msg":"..."} shows that
                        // msg. If the text ends at the marker, the missing second part throws an
                        // index error, which is caught like a parse error and keeps the general
                        // message.
                        Object json=JSON.parseObject(msg.split("result:")[1]);
                        shown=((JSONObject)json).getString("msg");
                    } catch (RuntimeException e) {
                        // Unreadable reply: keep the general message.
                    }
                }
                SmartApplication.showDialog(FindPasswordActivity.this,shown);
            }
        });
    }

    /**
     * Trimming makes input that holds only spaces count as empty in the checks.
     */
    private void getValues() {
        mPhone = edPhone.getText().toString().trim();
        mCode = edCode.getText().toString().trim();
        mPassword = edPassword.getText().toString().trim();
    }
}
