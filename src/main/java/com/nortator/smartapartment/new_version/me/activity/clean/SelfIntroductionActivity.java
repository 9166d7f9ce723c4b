/*
 * Lets the user edit a personal introduction and post it to the server. The text box is prefilled
 * from the "introduce" intent extra. submit rejects empty text, picks the endpoint path from the
 * "type" extra, and posts a JSON body holding the introduction under "introduce".
 */
package com.nortator.smartapartment.new_version.me.activity.clean;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class SelfIntroductionActivity extends BaseActivity {
    @Bind(R.id.ed_self) EditText ed_self;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_introduction);
        initTitle();
        setTitle("个人介绍");
        // Bound after setContentView so ed_self exists, and before initData, which writes into it
        // right after.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        ed_self.setText(getIntent().getStringExtra("introduce"));
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        this.finish();
    }

    public void submit(View view){
        if (TextUtils.isEmpty(ed_self.getText())){
            ToastUtils.showToast(getContext(),"请填写个人介绍");
            return;
        }
        String url="";
        // Type 0 maps to newcleaner, 1 to setter and 2 to steward; a missing extra reads as -1.
        switch (getIntent().getIntExtra("type",-1)) {
            case 0:
                url="newcleaner";
                break;
            case 1:
                url="setter";
                break;
            case 2:
                url="steward";
                break;
        }
        // The loading dialog is dismissed in both callbacks, and the activity closes only on
        // success, so the user keeps the text and can retry after an error.
        mLoadingDialog.show(getContext());
        JSONObject object = new JSONObject();
        object.put("introduce",ed_self.getText().toString());
        HttpClient.post2(url, object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(),"提交成功");
               finish();
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(),msg);
            }
        });

    }
}
