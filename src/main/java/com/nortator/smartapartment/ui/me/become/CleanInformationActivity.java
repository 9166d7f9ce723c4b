/*
 * Collects a cleaner's region, housekeeping company and years of work experience from three text
 * fields and posts them as JSON to the server. A submit tap copies the trimmed inputs into the
 * three string fields, checks them in order, and calls UploadCleanData only when all are
 * non-empty. The first empty field shows a toast instead. On a response with ret 0, a confirmation
 * dialog broadcasts a refresh action once confirmed and closes the screen; otherwise the server's
 * message is shown.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;

public class CleanInformationActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.area)
    EditText mArea;
    @Bind(R.id.company)
    EditText mCompany;
    @Bind(R.id.year)
    EditText mYear;
    /**
     * getInfo fills these and UploadCleanData reads them, so getInfo must run before each upload
     * to avoid sending stale or null values.
     */
    String AreaString,CompanyString,YearString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_information);
        // bind has to follow setContentView because the view lookups need the inflated layout, and
        // initControl then uses the bound fields.
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl(){
        mTitle.setText("保洁信息");
        imgMessage.setVisibility(View.GONE);
    }

    public void UploadCleanData(){
        // The loading dialog is dismissed in both onSuccess and onError, so it does not stay up
        // after either a reply or a failure.
        mLoadingDialog.show(this,false);
        JSONObject param = new JSONObject();
        param.put("region", AreaString);
        param.put("domesticcompanies",CompanyString);
        param.put("workexperience",YearString);
        httpUtil.postJson("cleaner", param.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(final CommonResponse responseInfo) {
                if (mLoadingDialog != null) mLoadingDialog.dismiss();
                // ret 0 means success; any other value shows the server's msg as a toast and
                // leaves the form open so the user can retry.
                if (responseInfo.ret == 0) {
                    new SingleDialog(CleanInformationActivity.this, "保洁信息提交成功") {
                        @Override
                        public void EnsureEvent() {
                            // The RefreshUserClean broadcast lets listening components reload, and
                            // the activity finishes only after the user confirms the dialog.
                            Intent intent = new Intent("RefreshUserClean");
                            CleanInformationActivity.this.sendBroadcast(intent);
                            this.dismiss();
                            CleanInformationActivity.this.finish();
                        }
                    }.show();
                } else {
                    mOtherUtils.showToast(responseInfo.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mLoadingDialog != null) mLoadingDialog.dismiss();
            }
        });
    }

    public void getInfo(){
        // Trimming makes whitespace-only input count as empty in the checks that follow.
        AreaString = mArea.getText().toString().trim();
        CompanyString = mCompany.getText().toString().trim();
        YearString = mYear.getText().toString().trim();
    }

    @OnClick({R.id.imgback, R.id.submit})
    public void LayoutClick(View view){
        switch (view.getId()){
            case R.id.imgback:
                finish();
                break;
            case R.id.submit:
                getInfo();
                // Checks stop at the first empty value; for example, area "X" with company and
                // years blank shows only the company message and sends nothing.
                if (TextUtils.isEmpty(AreaString)){
                    mOtherUtils.showToast("地区不能为空");
                }else if (TextUtils.isEmpty(CompanyString)){
                    mOtherUtils.showToast("家政公司不能为空");
                }else if (TextUtils.isEmpty(YearString)){
                    mOtherUtils.showToast("工作经验不能为空");
                }else {
                    UploadCleanData();
                }
                break;
        }
    }
}
