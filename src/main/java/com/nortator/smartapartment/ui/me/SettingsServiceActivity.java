/*
 * Customer-service screen. onCreate binds the views, gets the preference store and the messaging
 * kit, sets the title, then requests the service list. The returned list fills the ListView
 * through SettingsServiceAdapter. On error, the server message, when one can be extracted, is
 * shown in a dialog. LayoutClick handles back, calling support, and the online row, which sends
 * signed-out users to login.
 */
package com.nortator.smartapartment.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWIMKit;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.SettingsServiceAdapter;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.alibaba.smaple.IMKitManager;
import com.nortator.smartapartment.entity.me.ServiceBean;
import com.nortator.smartapartment.entity.me.ServiceObject;
import com.nortator.smartapartment.ui.me.login.LoginActivity;

import java.util.List;

public class SettingsServiceActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.lv_question)
    ListView lvQuestion;
    /**
     * Assigned in onCreate before any click can arrive, and read by LayoutClick for the login
     * check.
     */
    protected PrefsStore dataManager;
    SettingsServiceAdapter settingsServiceAdapter = null;
    /**
     * Filled from IMKitManager in onCreate; no other method in this class reads it.
     */
    public YWIMKit mIMKit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_service);
        ButterKnife.bind(this);
        dataManager = PrefsStore.getInstance(this);
        mIMKit = IMKitManager.getInstance().getIMKit();
        initControl();
    }

    public void initControl() {
        mTitle.setText("在线客服");
        imgMessage.setVisibility(View.GONE);
        // The request starts as soon as the screen opens, with a loading dialog shown until
        // success or error.
        getServiceMsg();
    }

    public void getServiceMsg() {
        mLoadingDialog.showLoading(this, false);
        httpUtil.getRequest("customerservice/get", new LoggingCallback<ServiceBean>() {
            @Override
            public void onSuccess(ServiceBean data) {
                mLoadingDialog.dismissLoading();
                // The adapter receives the list from the response as is, and replacing the adapter
                // redraws the ListView.
                List<ServiceObject> serviceObjects = data.data;
                settingsServiceAdapter = new SettingsServiceAdapter(SettingsServiceActivity.this, serviceObjects);
                lvQuestion.setAdapter(settingsServiceAdapter);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // Looks for the text after the "result:" marker in the error's string form and
                // parses it as JSON. For example, "…result:{\"msg\":\"busy\"}" yields a dialog
                // showing "busy". split returns the text between the first and second markers, if
                // there are several.
                String errorMessage = throwable.toString();
                if (errorMessage.indexOf("result:") != -1) {
                    try {
                        String messageStr = errorMessage.split("result:")[1];
                        JSONObject object = JSON.parseObject(messageStr);
                        if (object != null) {
                            String errorStr = object.getString("msg");
                            SmartApplication.showDialog(SettingsServiceActivity.this, errorStr);
                        }
                    } catch (RuntimeException e) {
                        // Error text after the marker is missing or not JSON; no dialog is shown.
                    }
                }
                // Runs whether or not parsing succeeded, so the loading dialog is always dismissed
                // on error.
                mLoadingDialog.dismissLoading();
            }
        });
    }

    @OnClick({R.id.imgback, R.id.online, R.id.contact})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.contact:
                mOtherUtils.showCallDialog(this);
                break;
            case R.id.online:
                // Opens login only when the stored "isLogin" string is not exactly "true"; for a
                // signed-in user this case takes no action.
                if (!dataManager.getString("isLogin").equals("true")) {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }
}
