/*
 * Shows whether the user can apply to become a steward and leads them through the prerequisites.
 * getNetData fetches the steward record from setter/get_steward and hands it to the grid adapter,
 * and initData turns its stewardstatus into the submit button's label, clickability and the
 * rejection-reason line. Tapping grid cells opens the account notice, the avatar picker, real-name
 * verification, the address editor or the self-introduction editor. A picked avatar is uploaded,
 * saved to the user profile and followed by a refetch. submit checks the adapter's first item for
 * verification, address, introduction and avatar flags before UploadClean confirms and posts the
 * application.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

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

public class BecomeGuanjiaActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.landlord_grid)
    NoScrollGridView mLandlordGrid;
    @Bind(R.id.submit)
    TextView submit;

    /**
     * submit and onItemClick read their flags and saved texts from adapter.getData(), so they see
     * whatever getNetData last stored.
     */
    private BecomeSetterAdapter adapter;
    @Bind(R.id.txt_liyou)
    TextView txt_liyou;

    /**
     * Last steward record from the server; it starts empty and is replaced, not merged, on each
     * successful fetch.
     */
    private JSONObject object = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_guanjia);
        ButterKnife.bind(this);
        initTitle();
        setTitle("我要成为管家");
        iniView();
        // onResume also fetches, and the platform calls it right after onCreate, so a fresh launch
        // sends two requests.
        getNetData();
    }

    private void initData() {
        // getIntValue yields 0 for a missing key, so a record without stewardstatus shows the
        // apply state. Values are 0 apply, 1 under review, 2 approved, and 3 rejected with the
        // reason shown; any other value leaves the views unchanged.
        if (object.getIntValue("stewardstatus") == 0) {
            txt_liyou.setVisibility(View.GONE);
            submit.setText("申请成为管家");
            submit.setClickable(true);
        }
        if (object.getIntValue("stewardstatus") == 1) {
            txt_liyou.setVisibility(View.GONE);
            submit.setText("审核中");
            submit.setClickable(false);
        }
        if (object.getIntValue("stewardstatus") == 2) {
            txt_liyou.setVisibility(View.GONE);
            submit.setText("已审核通过");
            submit.setClickable(false);
        }
        if (object.getIntValue("stewardstatus") == 3) {
            txt_liyou.setText("审核不通过理由：" + object.getString("reason"));
            txt_liyou.setVisibility(View.VISIBLE);
            submit.setText("重新申请");
            submit.setClickable(true);
        }
    }


    private void iniView() {
        adapter = new BecomeSetterAdapter(getContext(), 0);
        mLandlordGrid.setAdapter(adapter);
        mLandlordGrid.setOnItemClickListener(this);
    }

    private void getNetData() {

        HttpClient.get("setter/get_steward", new BaseCallback() {

            @Override
            public void onSuccess(JSONObject data) {
                // The adapter gets the record before initData relabels the button, and both read
                // the same object.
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
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNetData();
        // A new ChoosePicDialog is built on every resume. Because onActivityResult runs before
        // onResume when the user returns from the picker, the result reaches the instance that
        // started it before that instance is replaced.
        CallPhotoDialog();
    }

    ChoosePicDialog mChoosePicDialog;

    private void CallPhotoDialog() {
        mChoosePicDialog = new ChoosePicDialog(getContext()) {
            @Override
            public void onCallBack(String fileName) {
                UploadPic(fileName);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the adapter's cell order: 0 says the phone-number account cannot be
        // changed, 1 picks an avatar, 2 opens real-name verification, 3 the address editor, and 4
        // the self-introduction editor. Other positions do nothing.
        switch (position) {
            case 0:
                new SingleDialog(getContext(), "手机号码为账号，无法更改") {
                    @Override
                    public void EnsureEvent() {
                        dismiss();
                    }
                }.show();

                break;
            case 1:
                mChoosePicDialog.show();
                break;
            case 2:
                startActivity(new Intent(getContext(), RealNameMoreActivity.class));
                break;
            case 3:
                Intent address=new Intent(getContext(), AddAddressActivity.class);
                // Address and region come from the adapter's item at index 2. A null value is sent
                // as an empty string, so the editor always receives both extras along with type 2.
                if(adapter.getData().getJSONObject(2).getString("address")!=null){
                    address.putExtra("address",adapter.getData().getJSONObject(2).getString("address"));
                }else {
                    address.putExtra("address","");
                }
                if(adapter.getData().getJSONObject(2).getString("region")!=null){
                    address.putExtra("region",adapter.getData().getJSONObject(2).getString("region"));
                }else {
                    address.putExtra("region","");
                }

                address.putExtra("type",2);
                startActivity(address);
                break;
            case 4:
                Intent introduce=new Intent(getContext(), SelfIntroductionActivity.class);
                if(adapter.getData().getJSONObject(2).getString("introduce")!=null){
                    introduce.putExtra("introduce",adapter.getData().getJSONObject(2).getString("introduce"));
                }else {
                    introduce.putExtra("introduce","");
                }

                introduce.putExtra("type",2);
                startActivity(introduce);
                break;
        }
    }

    /**
     * Second step of the avatar flow: sends the uploaded URL to user/edit as avatarurl. On success
     * it caches the URL under avatarurl in shared preferences and refetches the steward record.
     * The JSONObject here is local and leaves the object field untouched.
     */
    public void ModifyHeadImage(final String url) {
        JSONObject object = new JSONObject();
        object.put("avatarurl", url);
        ApiClient.getInstance(this).putJson("user/edit", object.toString(), new LoggingCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.showToast(getContext(), "上传头像成功");
                SpUtils.putString(getContext(), "avatarurl", url);
                getNetData();

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                ToastUtils.showToast(getContext(), "修改头像失败");

            }
        });

    }


    /**
     * First step: shows the loading dialog, uploads the picked file to uploadpic and passes the
     * returned fileurl to ModifyHeadImage. The dialog is dismissed on both outcomes, and a
     * response without data counts as a failure that stops the chain.
     */
    private void UploadPic(String fileName) {
        mLoadingDialog.show(getContext());
        ApiClient.getInstance(this).uploadFile("uploadpic", new File(fileName), new LoggingCallback<UploadPicBean>() {
            @Override
            public void onSuccess(UploadPicBean response) {
                mLoadingDialog.dismiss();
                if (response.data == null) {
                    ToastUtils.showToast(getContext(), "上传头像失败");
                    return;
                }
                ModifyHeadImage(response.data.fileurl);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), "上传头像失败");
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, whatever its request code, to the current avatar dialog.
        mChoosePicDialog.onActivityResult(requestCode, resultCode, data);
    }


    MesDialog dialog;

    /**
     * Nothing is sent until the user confirms. EnsureEvent then posts an empty body to
     * steward/submit behind a non-cancelable loading dialog. Success refetches the record so
     * initData relabels the button from the new stewardstatus, and failure only shows the server
     * message.
     */
    public void UploadClean() {

        dialog = new MesDialog(getContext(), "确定提交管家信息？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                dialog.dismiss();
                mLoadingDialog.showCancelable(getContext(), false);
                HttpClient.post2("steward/submit", "", new BaseCallback() {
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

    public void submit(View v) {
        // Checks run in a fixed order against the adapter's first item and stop at the first unmet
        // one. ustatus must be 1, then status must be neither 0 (pending) nor 2 (rejected), then
        // the address, introduction and avatar flags must be nonzero. Absent flags read as 0 and
        // block. Example: ustatus 1, status 1, addressstatus 0 shows the address prompt and sends
        // nothing.
        if (adapter.getData().getJSONObject(0).getIntValue("ustatus") != 1) {
            ToastUtils.showToast(getContext(), "请添加实名认证信息");
            return;
        } else {
            if (adapter.getData().getJSONObject(0).getIntValue("status") == 0) {
                ToastUtils.showToast(getContext(), "请等待实名认证通过后再提交");
                return;
            } else if (adapter.getData().getJSONObject(0).getIntValue("status") == 2) {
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
        }
    }

}
