/*
 * Screen where the user applies to become a cleaner. It loads the user's cleaner record from
 * "cleaner/get_cleaner", sets the submit button's label and clickability from cleanerstatus, and
 * fills a five-cell grid that leads to the phone notice, the avatar picker, and the real-name,
 * address and introduction screens. The record is reloaded on every onResume, on a
 * "RefreshUserClean" broadcast, after an avatar change and after a submit. An avatar change runs
 * picker callback, then UploadPic, then ModifyHeadImage, then a reload. Submit checks the loaded
 * record's status fields in order, then asks for confirmation before posting "newcleaner/submit".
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
import com.nortator.smartapartment.adapter.me.become.CleanFunctionAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.housekeeper.UploadPicBean;
import com.nortator.smartapartment.entity.me.become.CleanBecomeBean;
import com.nortator.smartapartment.entity.me.become.CleanBecomeInfo;
import com.nortator.smartapartment.new_version.me.activity.ather.RealNameMoreActivity;
import com.nortator.smartapartment.new_version.me.activity.clean.AddAddressActivity;
import com.nortator.smartapartment.new_version.me.activity.clean.SelfIntroductionActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 成为保洁员
 */

public class BecomeCleanActivity extends BaseActivity {
    /**
     * The five bound views are filled by the generated ViewBinder in ButterKnife.bind and set to
     * null again by its unbind.
     */
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.landlord_grid)
    NoScrollGridView mLandlordGrid;
    @Bind(R.id.txt_liyou)
    TextView txt_liyou;
    @Bind(R.id.submit)
    TextView submit;

    /**
     * Replaced with a new instance on every onResume. It is shown by grid cell 1 and gets activity
     * results forwarded from onActivityResult.
     */
    ChoosePicDialog mChoosePicDialog;
    /**
     * Created on the first successful load and reused after that. LayoutClick treats null as
     * "nothing loaded yet".
     */
    CleanFunctionAdapter mCleanFunctionAdapter;
    /**
     * Kept as a field so that the dialog's own EnsureEvent can dismiss it through the outer
     * reference.
     */
    MesDialog dialog;

    public int pageindex = 1;
    public int pagesize = 10;
    /**
     * Overwritten with response.data.id on each successful load.
     */
    public String CleanId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_clean);
        // Binding must follow setContentView so the ids resolve. It must also come before the
        // receiver is registered, because a broadcast calls getCleanData, which writes to the
        // bound views.
        ButterKnife.bind(this);
        registerBoradcastReceiver();
    }

    //注册广播
    public void registerBoradcastReceiver() {
        // The action added here must match the string tested in onReceive, or the broadcast is
        // never acted on.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("RefreshUserClean");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("RefreshUserClean")) {
                getCleanData();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // activity.
        super.onDestroy();
        //注销广播
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mTitle.setText("我要成为保洁");
        imgMessage.setVisibility(View.GONE);

        // Reloading on every resume makes changes made in the real-name, address or introduction
        // screens show up when the user comes back.
        getCleanData();

        //上传图片调用
        CallPhotoDialog();

    }

    /**
     * Each call builds a new picker whose callback hands the chosen image path to UploadPic. The
     * previous instance is dropped.
     */
    private void CallPhotoDialog(){
        mChoosePicDialog = new ChoosePicDialog(this) {
            @Override
            public void onCallBack(String imgPath) {
                UploadPic(imgPath);
            }
        };
    }

    /**
     * 上传头像
     *
     * @param imgPath
     */
    private void UploadPic(String imgPath) {
        // The loading dialog is dismissed in both callbacks. On success it is dismissed before
        // ModifyHeadImage starts.
        mLoadingDialog.show(this);
        httpUtil.uploadFile("uploadpic", new File(imgPath), new LoggingCallback<UploadPicBean>() {
            @Override
            public void onSuccess(UploadPicBean response) {
                mLoadingDialog.dismiss();
                // Without data there is no file url, so the profile edit is not attempted.
                if (response.data == null) {
                    mOtherUtils.showToast("上传头像失败");
                    return;
                }
                ModifyHeadImage(response.data.fileurl);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                mLoadingDialog.dismiss();
                mOtherUtils.showToast("上传头像失败");
            }
        });
    }

    public void ModifyHeadImage(final String url) {
        JSONObject jsonObject = new JSONObject();
        // The request body is a JSON object with the single key "avatarurl" holding the uploaded
        // file's url.
        jsonObject.put("avatarurl", url);
        httpUtil.postJson("user/edit", jsonObject.toString(), new LoggingCallback<String>() {
            @Override
            public void onSuccess(String response) {
                mOtherUtils.showToast("上传头像成功");
                Intent sendIntent = new Intent("RefreshUserInfo");
                // Saves the url locally, tells other listeners through "RefreshUserInfo", then
                // reloads so the avatar cell shows the new image.
                SpUtils.putString(BecomeCleanActivity.this, "avatarurl", url);
                sendBroadcast(sendIntent);
                getCleanData();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // A failure here only shows a toast. The uploaded file stays uploaded and the
                // profile keeps its old avatar.
                mOtherUtils.showToast("修改头像失败");
            }

        });
    }

    public void getCleanData() {
        mLoadingDialog.show(this, false);
        httpUtil.getRequest("cleaner/get_cleaner", new LoggingCallback<CleanBecomeBean>() {
            @Override
            public void onSuccess(CleanBecomeBean response) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                // cleanerstatus maps to the button as follows: "0" shows the apply label and is
                // clickable, "1" shows under review and is not clickable, "2" shows approved and
                // is not clickable, "3" shows the rejection reason and a reapply label and is
                // clickable. Any other value leaves the button and reason text as they were.
                if (response.ret == 0 && response.data.cleanerstatus.equals("0")) {
                    txt_liyou.setVisibility(View.GONE);
                    submit.setText("申请成为保洁员");
                    submit.setClickable(true);
                }
                if (response.ret == 0 && response.data.cleanerstatus.equals("1")) {
                    txt_liyou.setVisibility(View.GONE);
                    submit.setText("审核中");
                    submit.setClickable(false);
                }
                if (response.ret == 0 && response.data.cleanerstatus.equals("2")) {
                    txt_liyou.setVisibility(View.GONE);
                    submit.setText("已审核通过");
                    submit.setClickable(false);
                }
                if (response.ret == 0 && response.data.cleanerstatus.equals("3")) {
                    txt_liyou.setText("审核不通过理由：" + response.data.reason);
                    txt_liyou.setVisibility(View.VISIBLE);
                    submit.setText("重新申请");
                    submit.setClickable(true);
                }
                // The status branches above run only when ret is zero. A non-zero ret only shows
                // msg and leaves the grid as it was.
                if (response.ret == 0) {
                    // The label order fixes the grid positions: 0 phone, 1 avatar, 2 real
                    // identity, 3 address, 4 introduction. These match the switch cases in
                    // onItemClick.
                    final List<String> name = new ArrayList<>();
                    name.add("手机号");
                    name.add("头像");
                    name.add("真实身份");
                    name.add("常住地址");
                    name.add("个人介绍");

                    CleanId = response.data.id;

                    // The same record object is added five times, once per label, so every cell
                    // reads from one record. This is why get(0) and get(2) below refer to the same
                    // data.
                    final List<CleanBecomeInfo> cleanBeanList = new ArrayList<>();
                    cleanBeanList.add(response.data);
                    cleanBeanList.add(response.data);
                    cleanBeanList.add(response.data);
                    cleanBeanList.add(response.data);
                    cleanBeanList.add(response.data);

                    // The first load creates the adapter and attaches the click listener once.
                    // Later loads only swap the data with replaceAll, and the listener keeps
                    // working because it reads the adapter's current data.
                    if (mCleanFunctionAdapter == null) {
                        mCleanFunctionAdapter = new CleanFunctionAdapter(BecomeCleanActivity.this, name, cleanBeanList);
                        mLandlordGrid.setAdapter(mCleanFunctionAdapter);
                        mLandlordGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent();
                                // Each case is a grid position. Phone is not editable, avatar
                                // opens the picker, and the other three open their own screens.
                                switch (i) {
                                    case 0:
                                        //手机号码
                                        SingleDialog mSingleDialog = new SingleDialog(BecomeCleanActivity.this,"手机号码为账号，无法更改") {
                                            @Override
                                            public void EnsureEvent() {
                                                dismiss();
                                            }
                                        };
                                        mSingleDialog.show();
                                        break;
                                    case 1:
                                        //头像
                                        mChoosePicDialog.show();
                                        break;
                                    case 2:
                                        //真实姓名、身份证证明
                                        intent.setClass(BecomeCleanActivity.this, RealNameMoreActivity.class);
                                        startActivity(intent);
                                        break;
                                    case 3:
                                        //常住地址
                                        Intent iaddress = new Intent(BecomeCleanActivity.this, AddAddressActivity.class);
                                        // Null fields are sent as "" so the address screen always
                                        // gets a string extra. The type extra is set to 0 here and
                                        // for the introduction screen.
                                        if (mCleanFunctionAdapter.getData().get(2).address!=null) {
                                            iaddress.putExtra("address",mCleanFunctionAdapter.getData().get(2).address);
                                        } else {
                                            iaddress.putExtra("address","");
                                        }
                                        if (mCleanFunctionAdapter.getData().get(2).region!=null) {
                                            iaddress.putExtra("region",mCleanFunctionAdapter.getData().get(2).region);
                                        } else {
                                            iaddress.putExtra("region","");
                                        }
                                        iaddress.putExtra("type",0);
                                        startActivity(iaddress);
                                        break;
                                    case 4:
                                        //个人介绍
                                        Intent iintroduce = new Intent(BecomeCleanActivity.this, SelfIntroductionActivity.class);
                                        if (mCleanFunctionAdapter.getData().get(2).introduce!=null) {
                                            iintroduce.putExtra("introduce",mCleanFunctionAdapter.getData().get(2).introduce);
                                        } else {
                                            iintroduce.putExtra("introduce","");
                                        }
                                        iintroduce.putExtra("type",0);
                                        startActivity(iintroduce);
                                        break;
                                }
                            }
                        });
                    } else {
                        mCleanFunctionAdapter.replaceAll(name, cleanBeanList);
                    }


                } else {
                    // A non-zero ret shows the server's msg and leaves the button and the grid as
                    // they were.
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // On a network error only the loading dialog is closed. The screen keeps whatever
                // state it last showed.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }


    public void UploadClean() {
        // Nothing is sent unless the user confirms in this dialog.
        dialog = new MesDialog(this, "确定提交保洁信息？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                BecomeCleanActivity.this.dialog.dismiss();
                mLoadingDialog.show(BecomeCleanActivity.this, false);
                // Posts an empty body. On success the record is reloaded, so the button moves to
                // its new status, for example "under review" for status "1".
                HttpClient.post2("newcleaner/submit", "", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        //成功
                        mLoadingDialog.dismiss();
                        getCleanData();
                        ToastUtils.showToast(getContext(), "提交成功");
                    }

                    @Override
                    public void onError(Call call, String message) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(), message);
                    }
                });

            }
        };
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onResume makes the picker, but a screen re-created while the picker was open gets the
        // result before onResume, so the picker is made here then.
        if (mChoosePicDialog == null) {
            CallPhotoDialog();
        }
        mChoosePicDialog.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.submit, R.id.imgback})
    public void LayoutClick(View view) {
        // The back arrow and the submit button both reach this method through the bindings made in
        // the ViewBinder.
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.submit:
                // Before the first successful load there is no record to check, so the tap is
                // ignored.
                if (mCleanFunctionAdapter == null) {
                    break;
                }
                // The checks run in order and only the first one that fails shows its toast.
                // Example: ustatus "1" with status 0 stops at "wait for real-name approval". The
                // last three checks block only on an explicit "0", so a null addressstatus,
                // introducestatus or logostatus passes. Only when every check passes does the
                // confirmation open.
                if (!mCleanFunctionAdapter.getData().get(0).ustatus.equals("1")) {
                    ToastUtils.showToast(BecomeCleanActivity.this, "请添加实名认证信息");
                } else if (mCleanFunctionAdapter.getData().get(0).status == 0) {
                    ToastUtils.showToast(BecomeCleanActivity.this, "请等待实名认证通过后再提交");
                } else if (mCleanFunctionAdapter.getData().get(0).status == 2) {
                    ToastUtils.showToast(BecomeCleanActivity.this, "实名认证审核不通过，请重新申请");
                } else if (mCleanFunctionAdapter.getData().get(0).addressstatus != null && mCleanFunctionAdapter.getData().get(0).addressstatus.equals("0")) {
                    ToastUtils.showToast(BecomeCleanActivity.this, "请添加详情地址");
                } else if (mCleanFunctionAdapter.getData().get(0).introducestatus != null && mCleanFunctionAdapter.getData().get(0).introducestatus.equals("0")) {
                    ToastUtils.showToast(BecomeCleanActivity.this, "请添加自我介绍");
                } else if (mCleanFunctionAdapter.getData().get(0).logostatus != null && mCleanFunctionAdapter.getData().get(0).logostatus.equals("0")) {
                    ToastUtils.showToast(BecomeCleanActivity.this, "请添加头像");
                } else {
                    UploadClean();
                }
                break;
        }
    }
}
