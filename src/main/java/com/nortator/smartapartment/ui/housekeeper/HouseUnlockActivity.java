/*
 * Screen that opens a house's door lock with a typed password. On creation it reads HouseId from
 * the launching intent and fetches the lock information. When that request succeeds, it sets
 * isInit and fills in the room number and record text. isInit then gates two actions: showing the
 * password overlay and opening the unlock log. Submitting a non-empty password posts it for
 * HouseId, and the back key closes the overlay before it closes the screen.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.feezu.liuli.timeselector.Utils.TextUtil;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;

/**
 * 房屋开锁页面
 */
public class HouseUnlockActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.number)
    TextView mNumber;
    @Bind(R.id.tip)
    TextView mTip;
    @Bind(R.id.password)
    EditText mPassword;
    @Bind(R.id.password_outside_layout)
    RelativeLayout mPasswordOutsideLayout;


    /**
     * Taken from the launching intent; it ends both request paths and is passed on to the log
     * screen.
     */
    private String HouseId = "";
    /**
     * True only after the lock-info request has succeeded. Before the response arrives, and after
     * an error, taps on unlock and log show a toast instead.
     */
    private boolean isInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_unlock);
        ButterKnife.bind(this);
        initControl();
    }

    /*
    * 初始化控件
    * */
    public void initControl() {
        Intent intent = getIntent();
        if (intent == null) {
            mOtherUtils.showToast("房屋信息异常，请重试");
            finish();
        } else {
            // HouseId must be read before HouseLockInfo runs, because that request path is built
            // from it.
            HouseId = intent.getStringExtra("HouseId");
            HouseLockInfo();
        }
        mTitle.setText("开锁");
        imgMessage.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bluetooth state is initialised only for device types D3 and D3S. Because this runs on
        // every resume, it is redone after returning from another screen. Only a tap on a
        // housekeeper row stores the type; opened from an order's detail it may be unset.
        if ("D3".equals(SpUtils.getString(this, "device_type"))
                || "D3S".equals(SpUtils.getString(this, "device_type"))) {// D3、D3S 设备初始化蓝牙状态
            initBlueState();
        }
    }

    // 返回键重写
    @Override
    public void onBackPressed() {
        // While the password overlay is visible, back only hides it; a second press finishes the
        // screen.
        if (mPasswordOutsideLayout.isShown()) {
            mPasswordOutsideLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /*
    * 不同控件的点击事件
    * */
    @OnClick({R.id.imgback, R.id.unlock, R.id.log, R.id.open, R.id.password_shadow_layout, R.id.password_layout})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.unlock://显示 开锁密码框
                if (isInit) {
                    mPasswordOutsideLayout.setVisibility(View.VISIBLE);
                } else  {
                    mOtherUtils.showToast("您还未配置密码！");
                }
                break;
            case R.id.log://展示开锁日志
                if (!isInit) {
                    mOtherUtils.showToast("您还未配置密码！");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("HouseId", HouseId);
                openActivity(HouseUnlockLogActivity.class, bundle);
                break;
            // The password is trimmed first, so input made only of spaces counts as empty and
            // sends no request.
            case R.id.open:
                String password = mPassword.getText().toString().trim();
                if (TextUtil.isEmpty(password)) {
                    mOtherUtils.showToast("请输入开锁密码");
                    return;
                }
                Unlock(password);
                break;
            // Tapping the shaded area around the dialog hides the overlay. A tap on
            // password_layout matches no case and does nothing.
            case R.id.password_shadow_layout:
                mPasswordOutsideLayout.setVisibility(View.GONE);
                break;

        }
    }

    /*
   * 获取房屋门锁信息
   * */
    public void HouseLockInfo() {
        // The request path is the fixed prefix followed by HouseId; for example, a HouseId of 12
        // gives openlock/get/12.
        String api = "openlock/get/".replace("{id}", HouseId);
        HttpClient.get(api + HouseId, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                // Setting isInit here is what enables the unlock and log buttons. The response's
                // roomid and lockrecord fill the number and tip texts.
                isInit = true;
                mNumber.setText(obj.getString("roomid"));
                mTip.setText(obj.getString("lockrecord"));
            }

            @Override
            public void onError(Call call, String msg) {
                isInit = false;
            }
        });
    }

    /**
     * 开锁操作
     */
    public void Unlock(String pwd) {
        JSONObject jso = new JSONObject();
        jso.put("password", pwd);
        String api = "openlock/".replace("{id}", HouseId);
        // The body is the JSON object {"password": pwd}. On success the overlay is hidden and the
        // server's msg is shown. On error only the message is shown, so the overlay stays open
        // with the typed password for another try.
        HttpClient.post2(api + HouseId, jso.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject obj) {
                mPasswordOutsideLayout.setVisibility(View.GONE);
                mOtherUtils.showToast(obj.getString("msg"));
            }

            @Override
            public void onError(Call call, String msg) {
                mOtherUtils.showToast(msg);
            }
        });
    }
}
