/*
 * Lets the user edit a personal signature against a 30-character counter and hands the result back
 * to the launching screen. onCreate binds the views, fills them from the launching intent in
 * initControl, then attaches a watcher that keeps the remaining-character counter current. Saving
 * empty text returns a placeholder at once. Otherwise ModifyPersonInfo posts the change to the
 * server and, only on a successful reply, caches the new sign in dataManager, returns it through
 * setResult and finishes.
 */
package com.nortator.smartapartment.ui.me.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;

public class SignatureActivity extends BaseActivity implements Const {
    @Bind(R.id.signature) EditText EditSignature;
    @Bind(R.id.tvnum) TextView tvNum;
    @Bind(R.id.imgmessage) ImageView imgMessage;
    @Bind(R.id.title_goods_count) TextView Save;
    @Bind(R.id.title) TextView title;   //标题

    String Content;
    /**
     * Character budget the counter counts down from; the number shown is count minus the current
     * text length.
     */
    int count = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);

        // initControl runs before the watcher is attached, so its setText does not reach the
        // watcher, and initControl sets the counter itself.
        initControl();

        EditSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, a 12-character signature shows 18 (30 − 12).
                tvNum.setText(String.valueOf(SignatureActivity.this.count - s.length()));
            }
        });
    }

    @OnClick({R.id.imgback, R.id.title_goods_count})
    public void edit(View view){
        switch (view.getId()){
            case R.id.imgback:
                finish();
                break;
            case R.id.title_goods_count:
                    // The trimmed text decides the branch, so a signature of only spaces counts as
                    // empty and is never sent to the server.
                    Content = EditSignature.getText().toString().trim();
                if(Content.equals("")){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Empty input skips the server and returns the placeholder under the same
                    // SignatureValue key and result code used for a saved signature.
                    bundle.putString("SignatureValue", "未填写");
                    intent.putExtras(bundle);
                    setResult(PERSONINFO_SINGATURE, intent);
                    finish();
                } else {
                    ModifyPersonInfo(Content);
                }
                break;
        }
    }

    /**修改个人信息
     * @param content
     */
    private void ModifyPersonInfo(final String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "UpdatePersonal"); //修改用户信息
        params.put("editcloumn", "sign"); // 修改的列
        params.put("cloumnvalue", content.trim());  // 列值
        httpUtil.postForm(
                params, new LoggingCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse model) {
                        // If the login or token check fails, the callback returns without setting
                        // a result or finishing the screen.
                        if (!LoginHelper.checkLoginAndToken(SignatureActivity.this, model.AuthTicket)) {
                            return;
                        }
                        if (model.ret == 0) {


                            Intent intent = new Intent();
                            Bundle bundle=new Bundle();
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("Sign",content.trim());
                            // The cached Sign value changes only after the server accepts the
                            // update with ret 0.
                            dataManager.putAll(hashMap);
                            bundle.putString("SignatureValue",content);
                            intent.putExtras(bundle);
                            setResult(PERSONINFO_SINGATURE, intent);
                            finish();
                        }else {
                            // On a non-zero ret the screen stays open and shows the server's
                            // message, so the user can edit and retry.
                            mOtherUtils.showToast(model.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }
                });
    }

    /**初始化控件
     *
     */
    private void initControl() {
        title.setText(R.string.signature);
        imgMessage.setVisibility(View.GONE);
        Save.setVisibility(View.VISIBLE);
        Save.setText(R.string.save);

        Bundle bundle = getIntent().getExtras();

        // Expects the launching intent to carry a SignatureValue string. With an empty value the
        // field stays blank and the counter keeps the text it has in the layout.
        if(bundle.getString("SignatureValue").length() > 0){
            EditSignature.setText(bundle.getString("SignatureValue"));
            int len = bundle.getString("SignatureValue").length();
            tvNum.setText(String.valueOf(count - len));
        }

    }
}
