/*
 * Shows the installer-application screen: a grid of profile rows backed by BecomeSetterAdapter,
 * plus a submit button whose label and clickability follow the server's application status.
 * getNetData fetches setter/get_setter and pushes the result into both the adapter and object,
 * which initData and the invoice toggle read. It runs from onCreate and from every onResume, and
 * again on the success paths of the avatar, invoice and submit requests. Grid clicks show a
 * notice, open the photo picker or another screen, or post the invoice toggle directly; submit
 * checks the adapter's first entry before asking for confirmation.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.housekeeper.UploadPicBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.new_version.adapter.BecomeSetterAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.RealNameMoreActivity;
import com.nortator.smartapartment.new_version.me.activity.clean.AddAddressActivity;
import com.nortator.smartapartment.new_version.me.activity.clean.SelfIntroductionActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.io.File;

import okhttp3.Call;

public class BecomeSetterActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.landlord_grid)
    NoScrollGridView mLandlordGrid;
    private BecomeSetterAdapter adapter;
    @Bind(R.id.txt_liyou)
    TextView txt_liyou;
    @Bind(R.id.submit)
    TextView submit;
    /**
     * Rebuilt on every onResume by CallPhotoDialog, and by onActivityResult while still null; grid
     * row 1 shows it.
     */
    ChoosePicDialog mChoosePicDialog;
    MesDialog dialog;
    /**
     * Holds the last setter/get_setter response, replaced whole on each fetch. It stays empty
     * until the first fetch succeeds, and until then getIntValue reads every key as 0.
     */
    private JSONObject object = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_setter);
        ButterKnife.bind(this);
        initTitle();
        setTitle("我要成为安装员");
        iniView();
        getNetData();
    }

    /**
     * Maps setterstatus 0 to apply and 1 to under review. 2 means approved, and 3 means rejected,
     * with the reason shown and reapplying allowed. Any other value leaves the views as they were,
     * and only 0 and 3 leave the button clickable.
     */
    private void initData() {

        if (object.getIntValue("setterstatus") == 0) {
            txt_liyou.setVisibility(View.GONE);
            submit.setText("申请成为安装员");
            submit.setClickable(true);
        }
        if (object.getIntValue("setterstatus") == 1) {
            txt_liyou.setVisibility(View.GONE);
            submit.setText("审核中");
            submit.setClickable(false);
        }
        if (object.getIntValue("setterstatus") == 2) {
            txt_liyou.setVisibility(View.GONE);
            submit.setText("已审核通过");
            submit.setClickable(false);
        }
        if (object.getIntValue("setterstatus") == 3) {
            txt_liyou.setText("审核不通过理由：" + object.getString("reason"));
            txt_liyou.setVisibility(View.VISIBLE);
            submit.setText("重新申请");
            submit.setClickable(true);
        }

    }

    /**
     * The adapter is created with 1 and no data; it gets rows only when getNetData succeeds.
     */
    private void iniView() {
        adapter = new BecomeSetterAdapter(getContext(), 1);
        mLandlordGrid.setAdapter(adapter);
        mLandlordGrid.setOnItemClickListener(this);
    }

    private void getNetData() {
        // On error, object and the adapter keep their previous contents.
        HttpClient.get("setter/get_setter", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                object = data;
                adapter.setData(object);
                initData();
            }

            @Override
            public void onError(Call call, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here makes edits made in the address, introduction or real-name screens
        // opened from the grid show up on return. On first start this follows the fetch in
        // onCreate.
        getNetData();
        CallPhotoDialog();
    }

    private void CallPhotoDialog() {
        mChoosePicDialog = new ChoosePicDialog(getContext()) {
            @Override
            public void onCallBack(String path) {
                UploadPic(path);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the adapter's row order, and any position above 5 does nothing.
        switch (position) {
            case 0:
                // Row 0 is read-only and only explains that the phone number is the account.
                SingleDialog singleDialog = new SingleDialog(getContext(), "手机号码为账号，无法更改") {
                    @Override
                    public void EnsureEvent() {
                        this.dismiss();
                    }
                };
                singleDialog.show();
                break;
            case 1:
                mChoosePicDialog.show();
                break;
            case 2:
                startActivity(new Intent(getContext(), RealNameMoreActivity.class));
                break;
            case 3:
                Intent intentaddress = new Intent(getContext(), AddAddressActivity.class);
                // Address, region and introduction are read from the adapter's entry 2 and passed
                // as empty strings when absent, together with type 1.
                if (adapter.getData().getJSONObject(2).getString("address") != null) {
                    intentaddress.putExtra("address", adapter.getData().getJSONObject(2).getString("address"));
                } else {
                    intentaddress.putExtra("address", "");
                }
                if (adapter.getData().getJSONObject(2).getString("region") != null) {
                    intentaddress.putExtra("region", adapter.getData().getJSONObject(2).getString("region"));
                } else {
                    intentaddress.putExtra("region", "");
                }
                intentaddress.putExtra("type", 1);
                startActivity(intentaddress);
                break;
            case 4:
                Intent intent = new Intent(getContext(), SelfIntroductionActivity.class);
                if (adapter.getData().getJSONObject(2).getString("introduce") != null) {
                    intent.putExtra("introduce", adapter.getData().getJSONObject(2).getString("introduce"));
                } else {
                    intent.putExtra("introduce", "");
                }
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case 5:
                // This local shadows the field, so the current flag is read through this.object.
                final JSONObject object = new JSONObject();
                mLoadingDialog.show(getContext());
                // Flips the invoice flag: 1 sends 0, while 0 or a missing key (read as 0) sends 1.
                // The new value appears only after the refetch on success.
                object.put("isinvoice", this.object.getIntValue("isinvoice") == 1 ? 0 : 1);
                HttpClient.post2("setter", object.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mLoadingDialog.dismiss();
                        getNetData();
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                        mLoadingDialog.dismiss();
                    }
                });
                break;
        }

    }

    /**
     * Second step of the avatar change. It stores the uploaded file URL as the user's avatarurl on
     * the server and, on success, also in SpUtils before refetching.
     */
    public void ModifyHeadImage(final String url) {
        JSONObject object = new JSONObject();
        object.put("avatarurl", url);
        ApiClient.getInstance(this).putJson("user/edit", object.toString(), new LoggingCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                ToastUtils.showToast(getContext(), "上传头像成功");
                SpUtils.putString(getContext(), "avatarurl", url);
                getNetData();
            }

            @Override
            public void onError(Throwable t, boolean isOnCallback) {
                super.onError(t, isOnCallback);
                ToastUtils.showToast(getContext(), "修改头像失败");
            }
        });
    }

    /**
     * First step of the avatar change, called from the picker callback. It uploads the file at the
     * given path, and only a response carrying data goes on to ModifyHeadImage. The loading dialog
     * is dismissed here, so the following edit request runs without it.
     */
    private void UploadPic(String llPicPath) {
        mLoadingDialog.show(getContext());
        ApiClient.getInstance(this).uploadFile("uploadpic", new File(llPicPath), new LoggingCallback<UploadPicBean>() {
            @Override
            public void onSuccess(UploadPicBean obj) {
                mLoadingDialog.dismiss();
                if (obj.data == null) {
                    ToastUtils.showToast(getContext(), "上传头像失败");
                    return;
                }
                ModifyHeadImage(obj.data.fileurl);
            }

            @Override
            public void onError(Throwable t, boolean isOnCallback) {
                super.onError(t, isOnCallback);
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), "上传头像失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the picker, whatever its request code. A screen re-created
        // while the picker was open gets the result before onResume, so the picker is made here
        // then.
        if (mChoosePicDialog == null) {
            CallPhotoDialog();
        }
        mChoosePicDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for confirmation first, and only EnsureEvent posts an empty body to setter/submit. A
     * success refetches so the button shows the new status.
     */
    public void UploadClean() {
        dialog = new MesDialog(getContext(), "确定提交安装员信息？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                BecomeSetterActivity.this.dialog.dismiss();
                mLoadingDialog.show(getContext(), false);
                HttpClient.post2("setter/submit", "", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mLoadingDialog.dismiss();
                        getNetData();
                        ToastUtils.showToast(getContext(), "提交成功");

                    }

                    @Override
                    public void onError(Call call, String msg) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(), msg);
                    }
                });
            }
        };
        dialog.show();
    }

    /**
     * Gates on the adapter's entry 0, and without ustatus 1 it asks for real-name details.
     * Otherwise a pending (status 0) or rejected (status 2) real-name check stops it, then a
     * missing address, introduction or avatar flag, each with its own message in that order. Only
     * when all pass does the confirmation dialog open.
     */
    public void submit(View v) {
        if (adapter.getData().getJSONObject(0).getIntValue("ustatus") == 1) {
            if (adapter.getData().getJSONObject(0).getIntValue("status") == 0) {
                ToastUtils.showToast(getContext(), "请等待实名认证通过后再提交");
                return;

            }
            if (adapter.getData().getJSONObject(0).getIntValue("status") == 2) {
                ToastUtils.showToast(getContext(), "实名认证审核不通过，请重新申请");
                return;

            }
            if (adapter.getData().getJSONObject(0).getIntValue("addressstatus") == 0) {

                ToastUtils.showToast(getContext(), "请添加详情地址");
                return;

            }
            if (adapter.getData().getJSONObject(0).getIntValue("introducestatus") == 0) {
                ToastUtils.showToast(getContext(), "请添加自我介绍");
                return;

            }
            if (adapter.getData().getJSONObject(0).getIntValue("logostatus") == 0) {

                ToastUtils.showToast(getContext(), "请添加头像");
                return;

            }
            UploadClean();

        } else {
            ToastUtils.showToast(getContext(), "请添加实名认证信息");
        }
    }
}
