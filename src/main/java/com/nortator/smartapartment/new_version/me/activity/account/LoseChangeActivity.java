/*
 * Shows the change balance and routes to top-up or withdrawal through LoseChangePresenter. Both
 * buttons store their destination in bankCardTarget and ask the presenter for the bank card.
 * haveBankCard then opens that destination with the card JSON, while toBindBankCark opens
 * AddBankActivity first. onActivityResult repeats the card lookup after a card is added, or
 * reloads the balance after returning from the destination, in both cases only when the result
 * carries data.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.LoseChangeView;
import com.nortator.smartapartment.new_version.presenter.LoseChangePresenter;
import com.nortator.smartapartment.new_version.util.RequestCodes;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * 零钱页面
 */

public class LoseChangeActivity extends BaseActivity implements LoseChangeView {
    @Bind(R.id.txt_money)
    TextView txt_money;
    private LoseChangePresenter presenter;
    /**
     * Destination picked by the last button press; it is kept in a field so onActivityResult can
     * repeat the lookup for it after AddBankActivity returns, and it defaults to withdrawal.
     */
    private Class<?> bankCardTarget = WithdrawdepositActivity.class;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose_change);
        ButterKnife.bind(this);
        initTitle();
        setTitle("零钱");
        setRightTitle("零钱明细");
        initData();
    }

    private void initData() {
        presenter = new LoseChangePresenter();
        presenter.setView(this);
        presenter.loadBalance();
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {
        openActivity(LoseChangeDetailActivity.class);
    }

    public void to_up_click(View v) {

        // Set before loadBankCard so that a detour through AddBankActivity comes back to top-up
        // rather than withdrawal.
        bankCardTarget = ToUpActivity.class;
        presenter.loadBankCard(bankCardTarget);
    }


    public void take_money_to_card(View v) {
        //提现到银行卡

        bankCardTarget = WithdrawdepositActivity.class;
        presenter.loadBankCard(bankCardTarget);
    }


    @Override
    public void startRequest(String error) {

    }

    @Override
    public void stopRequest() {

    }

    @Override
    public void getLoseMoneySucess(String money) {
        // Shows the presenter's string as it is, with no formatting here.
        txt_money.setText(money);
    }

    @Override
    public void getLoseMoneyError(String error) {
        ToastUtils.showToast(getContext(), "错误：" + error);
    }

    @Override
    public void haveBankCard(int status, Class<?> cls, JSONObject obj) {
        Intent intent = new Intent(getContext(), cls);
        // The card goes along as a JSON string under the key card; requestCodeFirst marks the
        // return from this screen so the balance is reloaded.
        intent.putExtra("card", obj.toJSONString());
        startActivityForResult(intent, RequestCodes.requestCodeFirst);
    }

    /**
     * After a card is added, requestCodeSecond re-runs the card lookup for the screen the user chose.
     */
    @Override
    public void toBindBankCark() {
        Intent intent = new Intent(getContext(), AddBankActivity.class);
        startActivityForResult(intent, RequestCodes.requestCodeSecond);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, so a screen that finishes without result data triggers
        // neither reload. Example: returning from ToUpActivity with data under requestCodeFirst
        // reloads the balance.
        if (data != null) {
            if (requestCode == RequestCodes.requestCodeSecond) {
                presenter.loadBankCard(bankCardTarget);
            }
            if (requestCode == RequestCodes.requestCodeFirst) {
                presenter.loadBalance();
            }
        }
    }
}
