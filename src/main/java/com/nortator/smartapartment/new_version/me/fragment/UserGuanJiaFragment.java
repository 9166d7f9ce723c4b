/*
 * Shows the steward menu of the "me" section and routes each row tap. onCreateView inflates and
 * binds the layout, which attaches LayoutClick to six rows, and LayoutClick then switches on the
 * tapped view's id. Five rows each open an activity with a plain intent. The role-cancel row
 * instead opens a dialog whose confirm callback posts the entered code to the server and, on
 * success, finishes the host activity.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CancelUserDialog;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.guanjia.FinishGuanjiaOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.GuanJiaHouseManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.JoinGuanjiaOarderActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.RuZhuOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.guanjia.TuiFanOrderActivity;
import com.nortator.smartapartment.new_version.my_view.SetOrderTimePopWindow;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class UserGuanJiaFragment extends BaseFragment {
    /**
     * Root view kept from onCreateView, which the binder searches for the rows.
     */
    private View mview;
    private CustomDialog dialog;
    private SetOrderTimePopWindow ondatepop;
    /**
     * A new dialog is built on every tap of the cancel row, so this field only holds the latest
     * one.
     */
    private CancelUserDialog cancelUserDialog;


    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes from XML are not resolved
        // against container.
        mview= inflater.inflate(R.layout.activity_user_guanjia, null);
        // Binding must follow inflation because the binder looks the rows up inside mview; a row
        // id missing from the layout fails here.
        ButterKnife.bind(this,mview);
        return mview;
    }

    @OnClick({ R.id.rl_house_manager, R.id.rl_cancel_user, R.id.rl_ruzhu_order,
            R.id.rl_tuifan_order, R.id.rl_getorder_setting, R.id.rl_ruzhuyindao_order})
    public void LayoutClick(View view) {
        // An id with no case falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.rl_cancel_user: //取消角色
                cancelUserDialog = new CancelUserDialog(getContext(),"取消角色") {
                    // Runs after the dialog's own confirm handling through super; only code goes
                    // to the server, name is not used.
                    @Override public void EnsureEvent(String name, String code) {
                        super.EnsureEvent(name, code);
                        // mLoadingDialog comes from BaseFragment and is dismissed in both
                        // onSuccess and onError, so it closes however the request ends.
                        mLoadingDialog.show(getContext());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", code);
                        // The body is the JSON text of one field, e.g. code "A1" gives
                        // {"code":"A1"}.
                        HttpClient.post2("steward/delete", jsonObject.toJSONString(), new BaseCallback() {
                            @Override public void onSuccess(JSONObject resultObj) {
                                mLoadingDialog.dismiss();
                                // The reply may come after the fragment has left its activity;
                                // then getActivity is null and the toast and finish are skipped,
                                // though the loading dialog is already dismissed.
                                if (getActivity() == null) {
                                    return;
                                }
                                ToastUtils.showToast(getContext(),"取消成功");
                                // Finishing the host activity closes this menu along with it once
                                // the role is removed.
                                getActivity().finish();
                            }

                            @Override public void onError(Call call, String errorStr) {
                                mLoadingDialog.dismiss();
                                // The error text from the HTTP layer is shown as it is.
                                ToastUtils.showToast(getContext(),errorStr);
                            }
                        });
                    }
                };
                cancelUserDialog.show();

                break;

            case R.id.rl_getorder_setting: //抢单设置
                // Each row launches from getContext() with no extras, so the target activity gets
                // no data from this menu.
                startActivity(new Intent(getContext(), FinishGuanjiaOrderActivity.class));
                break;

            case R.id.rl_house_manager: //房屋管理
                startActivity(new Intent(getContext(), GuanJiaHouseManagerActivity.class));
                break;

            case R.id.rl_ruzhu_order: //入住订单
                startActivity(new Intent(getContext(),RuZhuOrderActivity.class));
                break;

            case R.id.rl_ruzhuyindao_order: //入住引导订单
                startActivity(new Intent(getContext(),JoinGuanjiaOarderActivity.class));
                break;

            case R.id.rl_tuifan_order: //退房订单
                startActivity(new Intent(getContext(),TuiFanOrderActivity.class));
                break;
        }
    }
}
