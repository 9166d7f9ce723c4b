/*
 * Shows the saved working time and two installation charges, opens the order, transaction,
 * binding, change-order and guide screens, and handles setting working hours and the delete-user
 * action. onCreateView binds the views, shows the locally saved time in initData, and then getData
 * fetches the charges asynchronously. LayoutClick handles every click by view id. The time and
 * delete flows chain a popup or dialog into a POST, and then update the screen or finish the
 * activity from its callback.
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
import com.nortator.smartapartment.new_version.me.activity.user.setter.FinishSetterOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.JoinSetterOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.SetterBindActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.SetterChangeOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.SetterTransactionDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.SetterUseBookWebActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.StaySetterOrderActivity;
import com.nortator.smartapartment.new_version.my_view.SetOrderTimePopWindow;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class SetterFragment extends BaseFragment {

    private View mView;

    /**
     * A new popup replaces this one on each tap of rl_order_setting.
     */
    private SetOrderTimePopWindow ondatepop;

    /**
     * It is assigned before show, so the dialog's own EnsureEvent can read it back to dismiss
     * itself.
     */
    private CustomDialog dialog;

    @Bind(R.id.rl_order_setting)
    RelativeLayout rl_order_setting;
    @Bind(R.id.txt_time)
    TextView txt_time;
    @Bind(R.id.rb_delete_user)
    RelativeLayout rb_delete_user;

    /**
     * A new dialog replaces this one each time rb_delete_user is tapped.
     */
    private CancelUserDialog cancelUserDialog;
    @Bind(R.id.txt_setter_money1)
    TextView txt_setter_money1;
    @Bind(R.id.txt_setter_money2)
    TextView txt_setter_money2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent ignores the root's XML layout params; binding must come
        // before initData, which writes txt_time.
        mView = inflater.inflate(R.layout.fragment_setter, null);
        ButterKnife.bind(this, mView);
        // The saved time shows at once, and the charges fill in later when getData's request
        // returns.
        initData();
        getData();
        return mView;
    }

    private void getData() {
        // The response needs standardcharge and nostandardcharge; for a missing key, fastjson's
        // getBigDecimal returns null, which the concatenation prints as "null".
        HttpClient.get("lock/getstandard", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                txt_setter_money1.setText("标准安装：￥" + jsonObject.getBigDecimal("standardcharge"));
                txt_setter_money2.setText("非标准安装：￥" + jsonObject.getBigDecimal("nostandardcharge"));
            }

            @Override
            public void onError(Call call, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }
        });
    }

    @OnClick({R.id.rl_order_setting, R.id.rl_setter_get_order, R.id.rl_stay_setter_order, R.id.rl_finish_setter_order,
            R.id.rl_transaction_detail, R.id.rb_delete_user, R.id.rl_setter_bind, R.id.rl_change_order, R.id.rl_use_book})
    public void LayoutClick(View view) {
        // Each id in the @OnClick list has a case here, so a new clickable view needs its id in
        // that list and a case in this switch.
        switch (view.getId()) {
            case R.id.rl_use_book:
                startActivity(new Intent(getContext(), SetterUseBookWebActivity.class));
                break;
            case R.id.rl_change_order:
                startActivity(new Intent(getContext(), SetterChangeOrderActivity.class));
                break;
            case R.id.rl_setter_bind:
                Intent intent = new Intent(getContext(), SetterBindActivity.class);
                // This is the only navigation here that sends an extra: the integer 1 under
                // "type".
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rb_delete_user:
                // Only the code from the dialog is sent; the phone value passed to EnsureEvent is
                // not used here.
                cancelUserDialog = new CancelUserDialog(getContext(), "取消角色") {
                    @Override
                    public void EnsureEvent(String iphone, String code) {
                        super.EnsureEvent(iphone, code);
                        mLoadingDialog.showLoading(getContext());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", code);
                        HttpClient.post2("setter/delete", jsonObject.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                mLoadingDialog.hideLoading();
                                // The request can outlive the fragment's attachment, and with no
                                // activity there is nothing to toast into or finish, so it returns
                                // after hiding the loader.
                                if (getActivity() == null) {
                                    return;
                                }
                                ToastUtils.showToast(getContext(), "取消成功");
                                // Finishing the host activity closes this screen once the delete
                                // succeeds.
                                getActivity().finish();
                            }

                            @Override
                            public void onError(Call call, String errorMsg) {
                                mLoadingDialog.hideLoading();
                                ToastUtils.showToast(getContext(), errorMsg);
                            }
                        });

                    }
                };
                cancelUserDialog.show();

                break;
            case R.id.rl_order_setting:
                ondatepop = new SetOrderTimePopWindow(getContext());
                // The popup is shown at the bottom of the window, with view only giving the window
                // token; the listener set afterwards still gets the date because picking happens
                // later.
                ondatepop.showAtLocation(view,
                        Gravity.BOTTOM, 0, 0);
                ondatepop.setdateListener(new SetOrderTimePopWindow.OnDateCListener() {
                    @Override
                    public void onClick(final String date) {
                        // Each picked date opens a confirmation, and nothing is sent until
                        // EnsureEvent runs.
                        dialog = new CustomDialog(getContext(), "您的工作时间设定为：" + date + "？") {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                dialog.dismiss();
                                mLoadingDialog.showLoading(getContext());
                                // The time is saved locally before the request, so initData shows
                                // it on the next visit even if the POST fails; txt_time itself
                                // changes only on success.
                                SpUtils.putString(getContext(), "setterworktime", date);
                                // date has the form "start-end"
                                String[] all = date.split("-");
                                // With "08:00-18:00", all is ["08:00", "18:00"]; a date without
                                // "-" has no all[1] and throws, and any parts after a second "-"
                                // are dropped.
                                JSONObject object = new JSONObject();
                                object.put("starttime", all[0]);
                                object.put("endtime", all[1]);
                                HttpClient.post2("setter/edit", object.toJSONString(), new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        mLoadingDialog.hideLoading();
                                        ToastUtils.showToast(getContext(), "接单时间设置成功");
                                        txt_time.setText(date);
                                    }

                                    @Override
                                    public void onError(Call call, String errorMsg) {
                                        ToastUtils.showToast(getContext(), errorMsg);
                                        mLoadingDialog.hideLoading();
                                    }
                                });
                            }
                        };
                        dialog.show();
                    }
                });
                break;
            case R.id.rl_setter_get_order:
                startActivity(new Intent(getContext(), JoinSetterOrderActivity.class));
                break;
            case R.id.rl_stay_setter_order:
                startActivity(new Intent(getContext(), StaySetterOrderActivity.class));
                break;
            case R.id.rl_finish_setter_order:
                startActivity(new Intent(getContext(), FinishSetterOrderActivity.class));
                break;
            case R.id.rl_transaction_detail:
                startActivity(new Intent(getContext(), SetterTransactionDetailActivity.class));
                break;
        }
    }

    /**
     * Runs after binding and shows the last locally saved working time, which may be one the
     * server never confirmed.
     */
    private void initData() {
        // getString falls back to "" when no time has been saved.
        txt_time.setText(SpUtils.getString(getContext(), "setterworktime", ""));
    }
}
