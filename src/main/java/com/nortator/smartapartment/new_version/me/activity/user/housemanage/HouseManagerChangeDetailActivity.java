/*
 * Shows one lock ownership transfer record, chosen by the "id" intent extra, and lets the user
 * cancel or confirm it. onCreate binds the views and calls getData; a successful GET replaces
 * mdata and calls initData, which fills the old and new owner's name, ID number, phone and proof
 * photo, then picks the bottom buttons from the status fields. The cancel and confirm actions each
 * open a confirmation dialog whose ensure handler posts to the matching endpoint and, on success,
 * calls getData again so the screen and buttons show the new state. mdata is the shared state read
 * by initData and firstClick.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HouseManagerChangeDetailActivity extends BaseActivity {
    @Bind(R.id.txt_out_name)
    TextView txt_out_name;
    @Bind(R.id.txt_out_card_num)
    TextView txt_out_card_num;
    @Bind(R.id.txt_in_name)
    TextView txt_in_name;
    @Bind(R.id.txt_in_card_num)
    TextView txt_in_card_num;
    @Bind(R.id.img_first_photo)
    RoundImageView img_first_photo;
    @Bind(R.id.txt_in_phone)
    TextView txt_in_phone;
    @Bind(R.id.bt_sure)
    Button bt_sure;
    @Bind(R.id.bt_cancel_out)
    Button bt_cancel_out;
    @Bind(R.id.bt_cancel)
    Button bt_cancel;
    /**
     * Starts as an empty object rather than null, so firstClick before the first response arrives
     * reads a missing key instead of dereferencing null.
     */
    private JSONObject mdata = new JSONObject();
    /**
     * Kept in a field so the anonymous dialog subclass can dismiss itself; each cancel or confirm
     * prompt replaces it.
     */
    private MesDialog mesDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_manager_change_detail);
        // Must follow setContentView so the views exist, and precede getData so initData never
        // writes to unbound fields.
        ButterKnife.bind(this);
        initTitle();
        setTitle("智能锁过户");
        getData();
    }

    private void getData() {
        HttpClient.get("apartmentmigrate/get/" + getIntent().getStringExtra("id"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The whole response replaces the previous record; nothing is merged.
                mdata = response;
                initData();
            }

            @Override
            public void onError(Call call, String error_meg) {
                // On failure only a toast appears, and the widgets keep whatever the last
                // successful load put there.
                ToastUtils.showToast(getContext(), error_meg);

            }
        });
    }

    private void initData() {
        txt_out_name.setText("姓名：" + mdata.getString("oldname"));
        txt_out_card_num.setText("身份证：" + mdata.getString("oldnumber"));
        txt_in_name.setText("姓名：" + mdata.getString("newname"));
        txt_in_card_num.setText("身份证：" + mdata.getString("newnumber"));
        txt_in_phone.setText("手机号码：" + mdata.getString("phone"));
        ImageLoader.loadImage(getContext(), mdata.getString("proofurl"), img_first_photo);
        // fastjson's getIntValue gives 0 for a missing key, so an absent status or userstatus is
        // handled the same as 0.
        initStatusButton(mdata.getIntValue("status"), mdata.getIntValue("userstatus"));

    }

    private void viewGone() {
        bt_cancel.setVisibility(View.GONE);
        bt_cancel_out.setVisibility(View.GONE);
        bt_sure.setVisibility(View.GONE);
    }

    /**
     * 初始化底部按钮状态
     */
    private void initStatusButton(int status, int userStatus) {
        // Hides every button first, so a reload after cancel or confirm removes buttons that no
        // longer apply.
        viewGone();
        // Only two combinations show anything: userstatus 0 with status 0 shows only
        // bt_cancel_out; userstatus 1 with status 0 shows bt_cancel and bt_sure; every other pair
        // leaves all three hidden.
        switch (userStatus) {
            case 0:
                switch (status) {
                    case 0:
                        bt_cancel_out.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 1:
                switch (status) {
                    case 0:
                        bt_cancel.setVisibility(View.VISIBLE);
                        bt_sure.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * 取消过户
     */
    private void cancel_change_manager() {
        mesDialog = new MesDialog(getContext(), "是否取消过户？", "", "", 3) {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                // Closes the prompt and shows the loading indicator; both callbacks below hide it
                // again, so it never stays up after the request ends.
                mesDialog.dismiss();
                mLoadingDialog.showLoading(getContext());
                HttpClient.post2("apartmentmigrate/cancel/" + getIntent().getStringExtra("id"), "", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.dismissLoading();
                        ToastUtils.showToast(getContext(), "取消过户成功");
                        // Re-fetching the record lets initStatusButton hide or change the buttons
                        // for the cancelled state.
                        getData();
                    }

                    @Override
                    public void onError(Call call, String error_meg) {
                        mLoadingDialog.dismissLoading();
                        ToastUtils.showToast(getContext(), error_meg);
                    }
                });
            }
        };
        mesDialog.show();
    }

    /**
     * 确认
     */
    private void sureChangeManager() {
        mesDialog = new MesDialog(getContext(), "是否迁入确定？", "", "", 3) {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                mesDialog.dismiss();
                mLoadingDialog.showLoading(getContext());
                // Same flow as the cancel dialog, but posts to the confirm endpoint for the same
                // record id.
                HttpClient.post2("apartmentmigrate/confirm/" + getIntent().getStringExtra("id"), "", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.dismissLoading();
                        ToastUtils.showToast(getContext(), "迁入确定成功");
                        // Reloads so the buttons reflect the confirmed status.
                        getData();
                    }

                    @Override
                    public void onError(Call call, String error_meg) {
                        mLoadingDialog.dismissLoading();
                        ToastUtils.showToast(getContext(), error_meg);
                    }
                });
            }
        };
        mesDialog.show();
    }


    /**
     * Both cancel buttons lead to the same dialog and endpoint; these handlers take a View and are
     * public, the signature an android:onClick layout attribute needs.
     */
    public void bt_cancel_click_out(View v) {
        cancel_change_manager();
    }

    public void bt_cancel_click(View v) {
        cancel_change_manager();
    }

    public void bt_sureclick(View v) {
        sureChangeManager();
    }

    /**
     * Wraps the single proof URL in a one-item list and opens the pager at index 0.
     */
    public void firstClick(View v) {
        List<String> imgList = new ArrayList<String>();
        imgList.add(mdata.getString("proofurl"));
        // imageSize is a static field on the pager, so the 200 by 200 size set here also holds for
        // later pager launches until something else changes it.
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext, imgList, 0);
    }

}
