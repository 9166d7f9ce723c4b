/*
 * Changes the payment password in two phases, all driven by the grid password view's listener. The
 * first completed entry goes to the presenter's checkPayPwd. The presenter answers through
 * checkPayPwdIsTrueSuccess or checkPayPwdIsError, and these set or clear the ishow flag. Once the
 * flag is set, each completed entry is stored in inputpwd and the submit button appears.
 * bt_new_pwd_submit sends that entry through updatePayPwd, whose callbacks close the screen or
 * clear the grid. The loading dialog is shown before each presenter call and dismissed in the
 * callback that answers it.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.UpdatePayPwdView;
import com.nortator.smartapartment.new_version.presenter.UpdatePayPwdPresenter;
import com.nortator.smartapartment.utils.ToastUtils;
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * 修改支付密码
 */

public class UpdatePayPwdActivity extends BaseActivity implements UpdatePayPwdView {

    @Bind(R.id.pswView)
    GridPasswordView mGridPasswordView;

    @Bind(R.id.bt_reque)
    Button bt_reque;

    @Bind(R.id.txt_mes)
    TextView txt_mes;
    @Bind(R.id.txt_check_pwd)
    TextView txt_check_pwd;

    /**
     * The latest completed entry. It stays null until a full entry has been made, and
     * bt_new_pwd_submit sends whatever it holds.
     */
    private String inputpwd;

    private UpdatePayPwdPresenter pwdPresenter;


    /**
     * True once the current password is accepted. Every completed entry after that is kept as the
     * new password instead of being checked.
     */
    private boolean ishow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pay_pwd);
        // Binding must come before initData, which sets a listener on mGridPasswordView and would
        // otherwise find the field null.
        ButterKnife.bind(this);
        pwdPresenter = new UpdatePayPwdPresenter();
        // Registers this activity as the view before any request, so the presenter's results come
        // back to the callbacks below.
        pwdPresenter.setView(this);

        initTitle();
        setTitle("修改支付密码");

        initData();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initData() {
        mGridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Hides the wrong-password hint as soon as the entry drops below six characters,
                // for example when the user deletes a digit after a rejected check.
                if (psw.length() < 6) {
                    txt_check_pwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                inputpwd = psw;
                // Second phase: keep the entry and show the submit button. The flag stays set, so a
                // re-edited entry or one after a failed update is kept as the new password too.
                if (ishow) {
                    bt_reque.setVisibility(View.VISIBLE);
                    return;
                }
                // First phase: the entry is only checked here. The dialog is dismissed in
                // checkPayPwdIsTrueSuccess or checkPayPwdIsError.
                mLoadingDialog.showDialog(getContext());
                pwdPresenter.checkPayPwd(psw);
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


    /**
     * Left empty because the loading dialog is shown and dismissed directly around each presenter
     * call.
     */
    @Override
    public void startRequest(String methodName) {

    }

    @Override
    public void stopRequest() {

    }

    /**
     * Switches to the second phase. It clears the grid and hides the button and the hint, so the
     * next completed entry is taken as the new password.
     */
    @Override
    public void checkPayPwdIsTrueSuccess() {
        mLoadingDialog.dismissDialog();
        txt_mes.setText("请输入您的新支付密码");
        mGridPasswordView.clearPassword();
        bt_reque.setVisibility(View.GONE);
        ishow = true;
        txt_check_pwd.setVisibility(View.GONE);
    }

    /**
     * Stays in the first phase. It clears the grid and shows the wrong-password hint, which
     * onTextChanged hides again once the user edits.
     */
    @Override
    public void checkPayPwdIsError() {
        mLoadingDialog.dismissDialog();
        txt_mes.setText("请输入您的支付密码");
        mGridPasswordView.clearPassword();
        bt_reque.setVisibility(View.GONE);
        ishow = false;
        txt_check_pwd.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePwdSuccess() {
        mLoadingDialog.dismissDialog();
        ToastUtils.showToast(getContext(), "修改密码成功");
        finish();
    }

    @Override
    public void updatePwdError() {
        // The flag is still set, so the next completed entry is kept as the new password.
        mLoadingDialog.dismissDialog();
        mGridPasswordView.clearPassword();
        ToastUtils.showToast(getContext(), "修改密码失败");
    }

    /**
     * Sends the stored entry as the new password. The result arrives in updatePwdSuccess, which
     * closes the screen, or in updatePwdError.
     */
    public void bt_new_pwd_submit(View view) {
        mLoadingDialog.showDialog(getContext());
        pwdPresenter.updatePayPwd(inputpwd);
    }
}
