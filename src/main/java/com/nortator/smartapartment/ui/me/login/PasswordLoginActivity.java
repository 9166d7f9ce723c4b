/*
 * Signs a user in with phone number and password, or through QQ or WeChat authorization, then
 * loads the profile and logs into the messaging service. The password path runs LayoutClick, then
 * Login, then a post to user/login. The social path runs authorize, then the platform's onComplete
 * callback, then bindThirdUser, then a post to user/authlogin, which either logs the user in or
 * opens registration with the open id. Both successful paths save the token and user id in the
 * AppTokenValue preferences before calling getUserInfo. Two handlers share the UI thread: mHandler
 * shows or hides the loading dialog, and handler shows the authorization toasts.
 */
package com.nortator.smartapartment.ui.me.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.alibaba.smaple.IMKitManager;
import com.nortator.smartapartment.alibaba.smaple.NotificationInitSampleHelper;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.common.Receiver;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.entity.me.ThirdLoginBean;
import com.nortator.smartapartment.entity.user.LoginBean;
import com.nortator.smartapartment.entity.user.UserInfo;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.ui.me.FindPasswordActivity;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;

public class PasswordLoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener, Const, Receiver {
    private String mUserNameString;
    private String mPasswordString;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_password)
    EditText edPassword;
    private Platform mPlatForm;
    private Handler handler;
    /**
     * These are message codes for handler: handleMessage shows a toast for error and for complete,
     * and nothing for cancel.
     */
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_COMPLETE = 4;
    private String mToken;
    private String mGender;
    private String mProfileImageUrl;
    private static String mId;
    private String mThirdName;
    /**
     * Opened in onCreate on the AppTokenValue file; Login and bindThirdUser write token and userid
     * into it.
     */
    SharedPreferences sharedPreferences;
    /**
     * Set to false after a password login or a normal registration, and to true after a
     * third-party registration.
     */
    boolean isThrid = false;
    private IMKitManager loginHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        ButterKnife.bind(this);
        // The handler is created with this activity as its Callback, so messages sent to it reach
        // handleMessage below.
        handler = new Handler(this);
        edPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        sharedPreferences = getSharedPreferences("AppTokenValue", MODE_PRIVATE);
        // Kept for LoginAlibabaIM, which logs in through the same singleton that init configures.
        loginHelper = IMKitManager.getInstance();
    }


    /**
     * Message code 1 shows the loading dialog and code 2 hides it. Posting here makes the dialog
     * change run on the thread that created the activity, whichever thread sent the message.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mLoadingDialog.show(PasswordLoginActivity.this);
                    break;
                case 2:
                    mLoadingDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Fetches the user's profile from "user" and caches it under "user". It then logs into
     * messaging with the returned credentials, sets the push alias to usernum and broadcasts
     * login_success. Finally it closes this screen and asks ActivityStack to finish LoginActivity
     * as well.
     */
    public void getUserInfo() {
        httpUtil.getRequest("user", new LoggingCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                dataManager.putObject("user", response.data);
                LoginAlibabaIM(response.data.openimuserid, response.data.openimpassword);
                LoginHelper.setJPushAlias(PasswordLoginActivity.this, response.data.usernum);
                Intent intent = new Intent();
                intent.setAction("login_success");
                sendBroadcast(intent);
                finish();
                ActivityStack.getInstance().finishAllOf(LoginActivity.class);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                String result = ex.toString();
                // The body is parsed only when the exception text contains "result:". The text
                // after the first marker, up to any second one, is read as JSON, so "...
                // result:{"msg":"bad"}" shows a dialog reading "bad".
                if(result.indexOf("result:")!=-1){
                    JSONObject jsonObject=null;
                    try {
                        jsonObject=JSON.parseObject(result.split("result:")[1]);
                    } catch (RuntimeException e) {
                        // A body that is not valid JSON is printed and ignored; jsonObject stays
                        // null, so no dialog is shown.
                        e.printStackTrace();
                    }
                    if(jsonObject!=null){
                        String erroInfo=jsonObject.getString("msg");
                        SmartApplication.showDialog(PasswordLoginActivity.this,erroInfo);
                    }
                }
            }
        });
    }

    /**
     * Sets up the messaging kit for this user and logs in with it. On success it broadcasts
     * LoginAlibabaIM with a username extra and finishes this activity. The progress and error
     * callbacks take no action.
     */
    public void LoginAlibabaIM(final String userId,final String password) {
        init(userId, "YOUR_OPENIM_APP_KEY");
        loginHelper.login(userId, password, "YOUR_OPENIM_APP_KEY", new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                Intent login_broadcast = new Intent("LoginAlibabaIM");
                login_broadcast.putExtra("username", userId);
                sendBroadcast(login_broadcast);
                finish();
            }

            @Override
            public void onProgress(int arg0) {

            }

            @Override
            public void onError(int arg0, String arg1) {

            }
        });
    }

    /**
     * Called just before login, so the kit is set up for this user id and app key first; it also
     * sets up message notifications.
     */
    private void init(String userId, String appKey) {
        IMKitManager.getInstance().initIMKit(userId, appKey);
        NotificationInitSampleHelper.init();
    }
    /**
     * One handler for all six clickable views, chosen by view id.
     */
    @OnClick({R.id.login, R.id.find_password, R.id.image_wx, R.id.image_qq, R.id.tv_register, R.id.imgback})
    public void LayoutClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.login:
                // initControl must run first because it copies the trimmed inputs into the fields
                // this check reads; input made only of spaces therefore counts as empty.
                initControl();
                if (mUserNameString.equals("") || mPasswordString.equals("")) {
                    mOtherUtils.showToast("账号或密码不能为空");
                } else {
                    Login(mUserNameString, mPasswordString);
                }
                break;
            case R.id.find_password:
                openActivity(FindPasswordActivity.class);
                break;
            case R.id.image_wx:
                mLoadingDialog.show(this);
                // Authorization returns its result later, through onComplete, onError or onCancel.
                authorize(ShareSDK.getPlatform(Wechat.NAME));
                mLoadingDialog.dismiss();
                break;
            case R.id.image_qq:
                authorize(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.tv_register:
                // A Register value of 1 marks a normal sign-up; bindThirdUser sends 3 for a
                // third-party sign-up along with the open id.
                bundle.putInt("Register", 1);
                openActivity(RegisterActivity.class, bundle);
                break;
            case R.id.imgback:
                finish();
                break;

        }

    }

    /**
     * Posts username and password as form data to user/login; the parameters hide the fields of
     * the same names. A ret of 0 means success: isLogin is cached, the token and userid are
     * committed, and getUserInfo finishes the sign-in. Any other ret shows the server's message.
     */
    public void Login(final String mUserNameString, String mPasswordString) {
        mLoadingDialog.showDialog(this, false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", mUserNameString);
        map.put("password", mPasswordString);
        httpUtil.postFormData("user/login", map, new LoggingCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                mLoadingDialog.dismiss();
                if (loginBean.ret == 0) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("isLogin", "true");
                    dataManager.putAll(map);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", loginBean.data.authToken);
                    editor.putString("userid", loginBean.data.userid);
                    // commit writes to disk synchronously, so the token is stored before
                    // getUserInfo is sent.
                    editor.commit();
                    isThrid = false;
                    getUserInfo();
                } else {
                    // Adding "" turns a null msg into the text "null" rather than throwing.
                    mOtherUtils.showToast("" + loginBean.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
                String result = ex.toString();
                if(result.indexOf("result:")!=-1){
                    JSONObject jsonObject=null;
                    try {
                        jsonObject=JSON.parseObject(result.split("result:")[1]);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    if(jsonObject!=null){
                        String erroInfo=jsonObject.getString("msg");
                        SmartApplication.showDialog(PasswordLoginActivity.this,erroInfo);
                    }
                }
            }
        });
    }


    /**
     * Makes this activity the listener, passes false to SSOSetting and removes the stored account,
     * so the user authorizes again. showUser(null) then requests the user's own info, and that
     * result comes back as ACTION_USER_INFOR.
     */
    private void authorize(Platform plat) {
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.removeAccount(true);
        plat.showUser(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code counts only when the result code equals it. For example, REGISTER_REQUEST
        // coming back with result REGISTER_REQUEST loads the user; any other result code is
        // ignored.
        switch (requestCode) {
            case REGISTER_REQUEST:
                if (resultCode == REGISTER_REQUEST) {
                    isThrid = false;
                    getUserInfo();
                }
                break;
            case VERIFICATION_LOGIN:
                if (resultCode == VERIFICATION_LOGIN) {
                    // Passes LOGIN_REQUEST back to this screen's caller and closes this screen.
                    setResult(LOGIN_REQUEST);
                    finish();
                }
                break;
            case THTRDREGISTER_REQUEST:
                if (resultCode == THTRDREGISTER_REQUEST) {
                    isThrid = true;
                    getUserInfo();
                }
                break;
        }
    }

    private void initControl() {
        mUserNameString = edPhone.getText().toString().trim();
        mPasswordString = edPassword.getText().toString().trim();
    }

    /**
     * Returning false lets the Handler go on to its own handleMessage, which does nothing for a
     * plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_CANCEL:
                break;
            case MSG_AUTH_ERROR:
                // Tells the user that authorization failed and that the matching client app must
                // be installed.
                Toast.makeText(this, "授权操作遇到错误，第三方登录需要先下载对应的客户端", Toast.LENGTH_SHORT).show();
                break;
            case MSG_AUTH_COMPLETE:
                Toast.makeText(this, "授权成功，正在跳转登录操作", Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }

    /**
     * A bindtype of 0 sends the id as qqopenid and any other value as wxopenid; onComplete passes
     * 0 for QQ and 1 for WeChat. A non-empty access_token means the account is already linked, so
     * the session is saved and getUserInfo runs. Otherwise RegisterActivity opens with Register 3,
     * OpenId and imageulr. After success, error or either branch, message code 2 hides the dialog.
     */
    public void bindThirdUser(final String openid, final int bindtype, final String imageulr,final String thirdName) {
        JSONObject jsonObject = new JSONObject();
        if (bindtype == 0) {
            jsonObject.put("qqopenid", openid);
        } else {
            jsonObject.put("wxopenid", openid);
        }
        httpUtil.postJson("user/authlogin", jsonObject.toString(),new LoggingCallback<ThirdLoginBean>() {
            @Override
            public void onSuccess(ThirdLoginBean thirdLoginBean) {
                if (thirdLoginBean.data.access_token!=null&&!thirdLoginBean.data.access_token.equals("")) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", thirdLoginBean.data.access_token);
                    editor.putString("userid", thirdLoginBean.data.userid);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("isLogin", "true");
                    map.put("thirdName", thirdName);
                    map.put("imageUrl", imageulr);
                    map.put("isThird", "true");
                    dataManager.putAll(map);
                    // The preferences are committed after the cache entries but still before
                    // getUserInfo runs.
                    editor.commit();
                    getUserInfo();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("Register", 3);
                    bundle.putString("OpenId", openid);
                    bundle.putString("imageulr", imageulr);
                    openActivity(RegisterActivity.class, bundle);
                }
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Posts message code 1 to show the loading dialog for any completed action. Only the user-info
     * action reads the platform database and goes on to bindThirdUser.
     */
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessage(msg);
        if (action == Platform.ACTION_USER_INFOR) {
            mPlatForm = plat;
            PlatformDb platDB = plat.getDb();//获取数平台数据DB
            //通过DB获取各种数据
            mToken = platDB.getToken();
            mGender = platDB.getUserGender();
            mProfileImageUrl = platDB.getUserIcon();
            // The platform's user id serves as the open id sent to user/authlogin.
            mId = platDB.getUserId();
            mThirdName = platDB.getUserName();
            // Platforms other than QQ and WeChat are read but not bound.
            if (plat.getName().equals(QQ.NAME)) {
                bindThirdUser(mId, 0, mProfileImageUrl,mThirdName);
            } else if (plat.getName().equals(Wechat.NAME)) {
                bindThirdUser(mId, 1, mProfileImageUrl,mThirdName);
            }

        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        //错误回调
        if (action == Platform.ACTION_USER_INFOR) {
            // Only failures of the user-info request post MSG_AUTH_ERROR; every failure is still
            // printed and its message shown as a toast.
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        throwable.printStackTrace();
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        //取消按钮回调
        if (action == Platform.ACTION_USER_INFOR) {
            // Posts MSG_AUTH_CANCEL, which handleMessage handles without showing anything.
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }
}
