/*
 * Shows a DialogStyle-themed dialog built from the dialog_person_num layout. The constructors only
 * save the context and texts through initDialog, and onCreate, run when the dialog is first shown,
 * wires just the negative button. A tap on that button closes the dialog and then calls
 * EnsureEvent. That method is empty, so the caller supplies the behavior by overriding it.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.AppHelper;

public class PersonNumDialog extends Dialog {

	private TextView tvContent;
	private Button negativeButton;
	private Button positiveButton;
	private String Content;
	PrefsStore dataManager;
	AppHelper mOtherUtils;
	private Context mContext;
	private View centerView;
	private RelativeLayout out_layout;
	private String RightBtn;
	private int sign;

	public PersonNumDialog(Context context, String content) {
		super(context, R.style.DialogStyle);
		initDialog(context, content);
	}

	public PersonNumDialog(Context context, String content, String rightBtn) {
		super(context, R.style.DialogStyle);
		initDialog(context, content, rightBtn);
	}

	private void initDialog(Context context, String Content, int sign) {
		this.mContext = context;
		this.Content = Content;
		this.sign = sign;
	}

	private void initDialog(Context context, String Content) {
		this.mContext = context;
		this.Content = Content;

	}

	private void initDialog(Context context, String Content, String rightBtn) {
		this.mContext = context;
		this.Content = Content;
		this.RightBtn = rightBtn;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_person_num);
		negativeButton = (Button) findViewById(R.id.negativeButton);

		negativeButton
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(android.view.View v) {
						// Dismiss comes first, so an overriding EnsureEvent runs with this dialog
						// already closed.
						dismiss();
						EnsureEvent();
					}
				});
	}

	/**
	 * Override point invoked after every negative-button tap; this base version does nothing.
	 */
	public void EnsureEvent() {

	}

}
