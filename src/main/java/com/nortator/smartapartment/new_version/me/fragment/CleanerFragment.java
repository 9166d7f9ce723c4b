/*
 * The cleaner's personal page. It opens the order list screens and the work guide, sets working
 * hours, and gives up the cleaner role. Every tap goes through LayoutClick, which switches on the
 * view id. Working hours are picked in a popup, confirmed in a dialog, saved in SpUtils under
 * "cleanerworktime" and posted to the server. txt_time is updated only when that request succeeds,
 * and initData restores the saved value on creation. Cancelling the role posts the entered code
 * and, on success, closes the host activity.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CancelUserDialog;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.clean.CleanGrabOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.clean.FinishCleanOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.clean.StayCleanOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.WorkGuideActivity;
import com.nortator.smartapartment.new_version.my_view.SetOrderTimePopWindow;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class CleanerFragment extends BaseFragment {

    @Bind(R.id.rl_grab_order)
    RelativeLayout rl_grab_order;
    @Bind(R.id.txt_time)
    TextView txt_time;
    private CancelUserDialog cancelUserDialog;
    /**
     * A new popup replaces this field on each tap of the order-setting item.
     */
    private SetOrderTimePopWindow ondatepop;
    private View mview;
    /**
     * Kept in a field so the confirm handler can dismiss the dialog it belongs to.
     */
    CustomDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_clear, null);
        // Binding must come before initData, because initData writes to txt_time.
        ButterKnife.bind(this, mview);
        initData();
        return mview;
    }

    /**
     * These six ids match the views wired in the binder, and each case below handles one of them.
     */
    @OnClick({R.id.rl_grab_order,
            R.id.rl_stay_clean_order,
            R.id.rl_finish_clean_order,
            R.id.rb_order_setting,
            R.id.rl_delete_user,
            R.id.rl_work_guide})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.rl_grab_order:

                startActivity(new Intent(getContext(), CleanGrabOrderActivity.class));
                break;
            case R.id.rl_stay_clean_order:
                startActivity(new Intent(getContext(), StayCleanOrderActivity.class));
                break;
            case R.id.rl_finish_clean_order:
                startActivity(new Intent(getContext(), FinishCleanOrderActivity.class));
                break;
            case R.id.rb_order_setting:
                // A new time popup is created and shown at the bottom of the screen on every tap.
                ondatepop = new SetOrderTimePopWindow(getContext());
                ondatepop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                ondatepop.setdateListener(new SetOrderTimePopWindow.OnDateCListener() {
                    @Override
                    public void onClick(final String date) {
                        // The date string from the popup is shown in the confirm text; nothing is
                        // saved unless the user confirms.
                        dialog = new CustomDialog(getContext(), "您的工作时间设定为：" + date + "？") {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                dialog.dismiss();
                                mLoadingDialog.showLoading(getContext());
                                // The value is saved locally before the request is sent, so it
                                // stays stored whatever the server answers.
                                SpUtils.putString(getContext(), "cleanerworktime", date);
                                // The string is split on '-'. For example, "08:00-18:00" gives
                                // starttime "08:00" and endtime "18:00". times[1] exists only when
                                // the string contains a '-'.
                                String[] times = date.split("-");
                                JSONObject object = new JSONObject();
                                object.put("starttime", times[0]);
                                object.put("endtime", times[1]);
                                HttpClient.post2("newcleaner/edit", object.toJSONString(), new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        mLoadingDialog.dismissLoading();
                                        ToastUtils.showToast(getContext(),"接单时间设置成功");
                                        // The label shows the new hours only after the server
                                        // accepts them.
                                        txt_time.setText(date);
                                    }

                                    @Override
                                    public void onError(Call call, String message) {
                                        ToastUtils.showToast(getContext(),message);
                                        mLoadingDialog.dismissLoading();
                                    }
                                });
                            }
                        };
                        dialog.show();
                    }
                });
                break;
            case R.id.rl_work_guide:
                startActivity(new Intent(getContext(), WorkGuideActivity.class));
                break;
            case R.id.rl_delete_user:
                // The dialog hands back a name and a phone value, but only the phone value is
                // sent, under the key "code".
                cancelUserDialog = new CancelUserDialog(getContext(), "取消角色") {
                    @Override
                    public void EnsureEvent(String etname, String etphone) {
                        super.EnsureEvent(etname, etphone);
                        mLoadingDialog.showLoading(getContext());
                        JSONObject object = new JSONObject();
                        object.put("code", etphone);
                        HttpClient.post2("newcleaner/delete", object.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                // The loading dialog is dismissed before the attachment check, so
                                // it closes even when the fragment has lost its activity.
                                mLoadingDialog.dismissLoading();

                                // The reply can arrive after the fragment is detached.
                                // getActivity() is then null, so the toast and finish are skipped.
                                if (getActivity() == null) {
                                    return;
                                }
                                ToastUtils.showToast(getContext(), "取消成功");
                                // Closes the host activity after the role has been removed.
                                getActivity().finish();
                            }

                            @Override
                            public void onError(Call call, String message) {
                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(), message);
                            }
                        });
                    }
                };
                cancelUserDialog.show();
                break;
        }
    }
    private void initData() {
        // Shows the saved working hours, or an empty label when none have been stored yet.
        txt_time.setText(SpUtils.getString(getContext(),"cleanerworktime",""));
    }
}
