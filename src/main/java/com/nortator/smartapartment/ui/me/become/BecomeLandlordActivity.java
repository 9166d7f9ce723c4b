/*
 * Shows the screen where a user applies to become a landlord. onResume, the RefreshUserLandlord
 * broadcast, a saved avatar and request code 1001 all call getLandlordData. getLandlordData stores
 * the reply in results, sets the submit button from ownerstatus, and fills a four-cell grid. Grid
 * cells open a notice, the photo picker, or the identity or bank screens. A picked photo is
 * uploaded, saved as the avatar, and the data is fetched again. Submit checks the avatar and phone
 * flags in results, then posts the application and marks the cached user info as pending.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.become.LandlordFunctionAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.housekeeper.UploadPicBean;
import com.nortator.smartapartment.entity.me.become.LandlordBecomeBean;
import com.nortator.smartapartment.entity.me.become.LandlordBecomeInfo;
import com.nortator.smartapartment.new_version.me.activity.account.AddBankActivity;
import com.nortator.smartapartment.new_version.me.activity.account.BankCardListActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.RealNameMoreActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BecomeLandlordActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.landlord_grid)
    NoScrollGridView mLandlordGrid;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.txt_liyou)
    TextView txt_liyou;

    /**
     * Built in initControl during onCreate, before any activity result can arrive, since
     * onActivityResult forwards to it unconditionally.
     */
    ChoosePicDialog mChoosePicDialog;
    /**
     * Null until the first successful fetch; later fetches refill this same adapter through
     * replaceAll.
     */
    LandlordFunctionAdapter mLandlordFunction;
    public int pageindex = 1;
    public int pagesize = 10;
    public String LandlordId = "";

    /**
     * Copied from each successful fetch and read only by executeownerstatus.
     */
    private int ownerstatus = 0; // 0没申请 1 审核中 2 成功 3 失败

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_landlord);
        // Binding must come before initControl and any fetch, because both touch the bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the refresh broadcast is heard for the
        // whole life of the activity, even while it is in the background.
        registerBoradcastReceiver();
        initControl();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent i) {
            String flag = i.getAction();
            // Only this action is in the filter; receiving it reloads the landlord data.
            if (flag.equals("RefreshUserLandlord")) {
                getLandlordData();
            }
        }
    };

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("RefreshUserLandlord");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; a receiver left registered would keep a
        // reference to this destroyed activity.
        unregisterReceiver(mBroadcastReceiver);
    }

    public void initControl() {
        mTitle.setText("我要成为房东");
        imgMessage.setVisibility(View.GONE);
        // Only creates the picker dialog; the grid data is loaded from onResume.
        CallPhotoDialog();
    }

    @OnClick({R.id.imgback, R.id.submit})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.submit:
                // results stays null until a fetch succeeds, so a tap before then does nothing.
                if(results == null){
                    return;
                }
                // A flag of "0" stops the submission with a toast; logostatus is checked first, so
                // a user missing both sees only the avatar message.
                if(results.data.logostatus.equals("0")){
                    ToastUtils.showToast(this,"请上传头像");
                    return;
                }
                if(results.data.phonestatus.equals("0")){
                    ToastUtils.showToast(this,"请填写手机号码");
                    return;
                }
                // Only the avatar and phone flags gate the submission.
                UploadLandlord();
                break;
        }
    }

    private void CallPhotoDialog() {
        // The picker reports the chosen local path through onCallBack, which starts the upload.
        mChoosePicDialog = new ChoosePicDialog(this) {
            @Override
            public void onCallBack(String choosePicUrl) {
                UploadPic(choosePicUrl);
            }
        };
    }

    private void UploadPic(String url) {
        mLoadingDialog.show(this);
        // Uploads the local file to the "uploadpic" endpoint; the loading dialog is dismissed in
        // both callbacks, and a reply with null data is treated as a failure.
        httpUtil.uploadFile("uploadpic", new File(url), new LoggingCallback<UploadPicBean>() {
            @Override
            public void onSuccess(UploadPicBean result) {
                mLoadingDialog.dismiss();
                if (result.data == null) {
                    mOtherUtils.showToast("上传头像失败");
                    return;
                }
                mOtherUtils.showToast("上传头像成功");
                //修改头像
                ModifyHeadImage(result.data.fileurl);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
                mOtherUtils.showToast("上传头像失败");
            }
        });
    }

    //修改头像
    public void ModifyHeadImage(final String avatarurl) {
        // Posts {"avatarurl": url} to user/edit without a loading dialog. On success it refetches
        // so the avatar cell updates, caches the URL under "avatarurl", and broadcasts
        // RefreshUserInfo.
        JSONObject objparam = new JSONObject();
        objparam.put("avatarurl", avatarurl);
        httpUtil.postJson("user/edit", objparam.toString(), new LoggingCallback<String>() {

            @Override
            public void onSuccess(String arg0) {
                getLandlordData();
                SpUtils.putString(BecomeLandlordActivity.this, "avatarurl", avatarurl);
                Intent intent = new Intent("RefreshUserInfo");
                BecomeLandlordActivity.this.sendBroadcast(intent);
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                super.onError(arg0, arg1);
                mOtherUtils.showToast("修改头像失败");
            }
        });
    }

    /**
     * 获取申请成为房东信息
     */
    public void getLandlordData() {
        // Runs from onResume, the broadcast, a saved avatar and request code 1001, so it can run
        // many times and must refresh existing views rather than rebuild them.
        httpUtil.getRequest("apartmentowner/get_apartmentowner", new LoggingCallback<LandlordBecomeBean>() {
            @Override
            public void onSuccess(final LandlordBecomeBean result) {
                // Any ret other than 0 only shows the server message, leaving results, ownerstatus
                // and the grid as they were.
                if (result.ret == 0) {
                    ownerstatus = result.data.ownerstatus;
                    // results must be set before executeownerstatus, because status 3 reads its
                    // reason from it.
                    results = result;
                    executeownerstatus();
                    // Titles and mList pair by position: each of the four cells gets its title and
                    // the same data object.
                    List<String> titleList = new ArrayList<String>();
                    titleList.add("手机号");
                    titleList.add("头像");
                    titleList.add("真实身份");
                    titleList.add("完善收款方式");
                    LandlordId = result.data.apartmentownerid;
                    LogUtils.log(result.data.housecertificateurl);
                    List<LandlordBecomeInfo> mList = new ArrayList<LandlordBecomeInfo>();
                    mList.add(result.data);
                    mList.add(result.data);
                    mList.add(result.data);
                    mList.add(result.data);
                    if (mLandlordFunction == null) {
                        mLandlordFunction = new LandlordFunctionAdapter(BecomeLandlordActivity.this, titleList, mList);
                        mLandlordGrid.setAdapter(mLandlordFunction);
                        // Set once, together with the adapter. It reads the field results rather
                        // than this reply, so it sees the data from later refetches.
                        mLandlordGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                switch (position) {
                                    case 0://手机号
                                        // The phone cell only shows a one-button notice that
                                        // closes on confirm.
                                        SingleDialog mSingleDialog = new SingleDialog(BecomeLandlordActivity.this, "手机号码为账号，无法更改") {
                                            @Override
                                            public void EnsureEvent() {
                                                dismiss();
                                            }
                                        };
                                        mSingleDialog.show();
                                        break;
                                    case 1://头像
                                        mChoosePicDialog.show();
                                        break;
                                    case 2://真实身份
                                        intent.setClass(BecomeLandlordActivity.this, RealNameMoreActivity.class);
                                        startActivity(intent);
                                        break;
                                    case 3://完善收款方式
                                        // An astatus of "1" opens the card list with title and
                                        // selectType 1; any other value, including null, opens the
                                        // add-card screen; null data does nothing.
                                        if(results.data!=null){
                                            if (results.data.astatus!=null&&results.data.astatus.equals("1")) {
                                                Intent intent2 = new Intent(BecomeLandlordActivity.this, BankCardListActivity.class);
                                                intent2.putExtra("title", "银行卡");
                                                intent2.putExtra("selectType", 1);
                                                startActivity(intent2);
                                            } else {
                                                Intent intent2 = new Intent(BecomeLandlordActivity.this, AddBankActivity.class);
                                                startActivity(intent2);
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    } else {
                        // Later fetches reuse the adapter and the listener set above.
                        mLandlordFunction.replaceAll(titleList, mList);
                    }
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                super.onError(arg0, arg1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate also reloads the data when the user returns from
        // the identity or bank screens.
        getLandlordData();
    }

    /**
     * 申请成为房东
     */
    public void UploadLandlord() {
        mLoadingDialog.show(this, false);
        // Posts an empty body to apartmentowner through HttpClient, whose callback receives a
        // parsed JSONObject or an error message.
        HttpClient.post2("apartmentowner", "", new BaseCallback() {

            @Override
            public void onSuccess(JSONObject obj) {
                mLoadingDialog.dismiss();
                //添加认证成功事件
                SingleDialog mSingleDialog = new SingleDialog(BecomeLandlordActivity.this, "成为房东信息已提交成功，请您耐心等待审核结果") {
                    @Override
                    public void EnsureEvent() {
                        dismiss();
                        finish();
                    }
                };
                // 修改用户认证状态
                JSONObject userInfo = JSONObject.parseObject(SpUtils.getString(BecomeLandlordActivity.this, "userInfo"));
                userInfo.put("ownerstatus", 1);
                SpUtils.putString(BecomeLandlordActivity.this, "userInfo", userInfo.toJSONString());
                // The dialog can't be closed by back or an outside tap, so its confirm button,
                // which also finishes the activity, is the only way out.
                mSingleDialog.setCancelable(false);
                mSingleDialog.setCanceledOnTouchOutside(false);
                mSingleDialog.show();
            }

            @Override
            public void onError(Call call, String message) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(BecomeLandlordActivity.this, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code before the 1001 check, so the picker always sees its
        // own results.
        mChoosePicDialog.onActivityResult(requestCode, resultCode, data);
        // Any result with request code 1001 triggers a refetch, whatever the result code.
        if (requestCode == 1001) {
            LogUtils.log("callback了");
            getLandlordData();
        }
    }

    /**
     * Maps ownerstatus onto the submit button. 0 and 3 leave it clickable with an apply or reapply
     * label, while 1 and 2 turn clicking off. Only 3 shows txt_liyou with results.data.reason, and
     * other values change nothing. This runs after ButterKnife has attached the click listener, so
     * setClickable(false) is not undone by it.
     */
    private void executeownerstatus() {
        if (ownerstatus == 0) {
            submit.setClickable(true);
            submit.setText("申请成为房东");
            txt_liyou.setVisibility(View.GONE);
        }
        if (ownerstatus == 1) {
            txt_liyou.setVisibility(View.GONE);
            submit.setClickable(false);
            submit.setText("审核中");
        }
        if (ownerstatus == 2) {
            txt_liyou.setVisibility(View.GONE);
            submit.setClickable(false);
            submit.setText("已审核通过");
        }
        if (ownerstatus == 3) {
            txt_liyou.setVisibility(View.VISIBLE);
            txt_liyou.setText(results.data.reason);
            submit.setClickable(true);
            submit.setText("重新申请");
        }
    }


    /**
     * Latest successful reply, read by the submit checks, the payment cell and the status-3
     * reason; null until the first success.
     */
    LandlordBecomeBean results = null;
}
