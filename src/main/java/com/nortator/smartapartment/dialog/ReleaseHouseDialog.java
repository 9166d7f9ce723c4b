/*
 * Confirmation dialog built on dialog_release_house. It shows the given message, runs EnsureEvent
 * on the positive button and only dismisses on the negative button. The constructors store the
 * context and message. The four-argument constructor also keeps its int in type and the
 * five-argument one keeps its int in type2. Helper singletons and views are fetched in onCreate,
 * which depends on mContext already being set by a constructor.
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
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.AppHelper;

public class ReleaseHouseDialog extends Dialog implements Const {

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
	private int type=0;
	private int type2 = 0;
	public ReleaseHouseDialog(Context context, String content) {
		super(context, R.style.DialogStyle);
		initDialog(context, content);
	}

	public ReleaseHouseDialog(Context context, String content, String rightBtn) {
		super(context, R.style.DialogStyle);
		initDialog(context, content, rightBtn);
	}
	
	/**
	 * The int goes into type while the message is stored through the two-argument initDialog.
	 */
	public ReleaseHouseDialog(Context context, String content, String rightBtn, int type) {
		super(context, R.style.DialogStyle);
		this.type = type;
		initDialog(context, content);
	}

	/**
	 * The int goes into type2 instead of type, so callers can tell which constructor was used.
	 */
	public ReleaseHouseDialog(Context context, String content, String rightBtn, String house_id, int type) {
		super(context, R.style.DialogStyle);
		this.type2 = type;
		initDialog(context, content);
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
		this.setContentView(R.layout.dialog_release_house);
		// The helpers are obtained here rather than in a constructor, using the mContext that
		// initDialog stored earlier.
		mOtherUtils = AppHelper.getInstance(mContext);
		dataManager = PrefsStore.getInstance(mContext);
		out_layout = (RelativeLayout) findViewById(R.id.out_layout);
		tvContent = (TextView) findViewById(R.id.message);
		tvContent.setText(Content);
		
		negativeButton = (Button) findViewById(R.id.negativeButton);
		positiveButton = (Button) findViewById(R.id.positiveButton);
		
		// centerView is added only when non-null. Index 2 makes it the third child of out_layout,
		// which needs at least two children already, otherwise addView throws.
		if(centerView!=null){
			out_layout.addView(centerView,2);
		}
		positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The positive button does not dismiss, so an EnsureEvent override must call
				// dismiss itself if the dialog should close.
				EnsureEvent();
				
			}
		});
		
		negativeButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				dismiss();
			}
		});
	}


	/**
	 * Empty hook for the positive button; subclasses put the confirm action here.
	 */
	public void EnsureEvent() {
		
	}
	
}
