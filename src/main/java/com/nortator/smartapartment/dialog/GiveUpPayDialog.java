/*
 * Asks the user to confirm with a scrollable message and two buttons: confirm calls EnsureEvent
 * and cancel dismisses. The constructors only store the context and message; onCreate inflates the
 * layout, sizes the window from the screen width and fills the text. EnsureEvent does nothing here
 * and does not dismiss, so closing the dialog after a confirm is up to a subclass that overrides
 * it.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ScreenUtils;
import com.nortator.smartapartment.utils.ApiClient;

public class GiveUpPayDialog extends Dialog{

	private Context mContext;
	private Button positiveButton;
	private Button negativeButton;
	private TextView tvContent;
	private String Content;
	private View centerView;
	private LinearLayout out_layout;

	ApiClient httpUtil;

	PrefsStore dataManager;

	AppHelper mOtherUtils;

	String mServerid;

	public GiveUpPayDialog(Context context) {
		this(context, null);
	}

	public GiveUpPayDialog(Context context, String Content) {
		super(context, R.style.DialogStyle);
		initDialog(context, Content);
	}

	private void initDialog(Context context, String Content) {
		mContext = context;
		this.Content = Content;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dis_apply_dialog);
		httpUtil = ApiClient.getInstance(mContext);
		mOtherUtils = AppHelper.getInstance(mContext);
		dataManager = PrefsStore.getInstance(mContext);
		out_layout = (LinearLayout) findViewById(R.id.out_layout);
		tvContent = (TextView) findViewById(R.id.message);
		negativeButton = (Button) findViewById(R.id.negativeButton);
		positiveButton = (Button) findViewById(R.id.positiveButton);

		if (centerView != null)
			out_layout.addView(centerView, 2);

		final WindowManager.LayoutParams params = getWindow().getAttributes();
		int widthScreen = ScreenUtils.getScreenWidth(mContext);
		// As with the other dialogs, 720 px gives 480 wide; then the layout's minimum height is
		// 296 and the message's minimum is 148, while 1080 px gives 702.
		params.width = widthScreen == 720 ? widthScreen * 4 / 6
				: widthScreen * 65 / 100; // 设置宽度
		out_layout.setMinimumHeight(params.width * 618 / 1000);
		getWindow().setAttributes(params);
		tvContent.setMinHeight(params.width * 618 / 2000);
		// The message is capped at two thirds of the screen height and scrolls beyond that.
		tvContent.setMaxHeight(ScreenUtils.getScreenHeight(mContext) * 2 / 3);
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		// A null Content, as the one-argument constructor leaves it, shows as empty
		// text.
		tvContent.setText(Content == null ? "" : Content);

		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog stays open after this call unless the override dismisses it.
				EnsureEvent();
			}

		});
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}

		});

	}

	public void EnsureEvent() {

	}
}
