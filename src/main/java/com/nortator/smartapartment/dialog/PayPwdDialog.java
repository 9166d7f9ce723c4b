/*
 * Shows a payment-password pad for a cash withdrawal of a given amount. The String constructor
 * parses the amount, and onCreate inflates dialog_pay_pwd, opens input on the grid password view
 * and fills the fixed texts through iniData. Once every cell is filled, the entered password goes
 * to callback, which does nothing here and is meant to be overridden.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class PayPwdDialog extends Dialog {
	private GridPasswordView mGridPasswordView;
	private TextView txt_lose_to, txt_money;
	private TextView txt_dis;
	private TextView txt_mes;
	private double moneys;

	public PayPwdDialog(@NonNull Context context, String money) {
		super(context);
		// Double.parseDouble throws for null or non-numeric text, so construction fails on a bad
		// amount. The other constructors leave moneys at 0.0.
		moneys = Double.parseDouble(money);
	}

	public PayPwdDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	protected PayPwdDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pay_pwd);
		mGridPasswordView = (GridPasswordView) findViewById(R.id.pswView);
		// performClick is posted to the view's queue so the simulated tap runs after onCreate
		// returns, once the view is attached, instead of during setup.
		mGridPasswordView.post(new Runnable() {
			@Override
			public void run() {
				mGridPasswordView.performClick();
			}
		});
		txt_lose_to = (TextView) findViewById(R.id.txt_lose_to);
		txt_money = (TextView) findViewById(R.id.txt_money);
		txt_dis = (TextView) findViewById(R.id.txt_dis);
		txt_mes = (TextView) findViewById(R.id.txt_mes);

		iniData();
	}

	private void iniData() {
		// The amount is shown through double-to-string conversion: "12" is shown as ￥12.0 and
		// "0.5" as ￥0.5.
		txt_money.setText("￥" + moneys);
		txt_lose_to.setText("零钱提现");
		txt_mes.setText("72小时内到账");

		txt_dis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mGridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
			@Override
			public void onTextChanged(String psw) {
			}

			@Override
			public void onInputFinish(String psw) {
				// GridPasswordView reports completion here with the full password, which is handed
				// unchanged to callback. onTextChanged ignores partial input.
				callback(psw);
			}
		});

	}

	/**
	 * 支付密码回调
	 * 
	 * @param psw
	 */
	public void callback(String psw){}

	
}
