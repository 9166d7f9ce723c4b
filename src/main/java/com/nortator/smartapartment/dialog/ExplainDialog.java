/*
 * Shows a styled dialog with an optional title, a scrollable message and one button. The
 * constructors only store the context and the text, so both must be set before the first show runs
 * onCreate. onCreate inflates the layout, sizes the window from the screen width and fills the
 * views. The button calls EnsureEvent, which does nothing here and does not close the dialog, so a
 * subclass that overrides it decides what the click does.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.utils.ScreenUtils;

public class ExplainDialog extends Dialog implements Const {

	private Context mContext;
	private Button positiveButton;
	private TextView tvTitle;
	private TextView tvContent;
	private String Content;
	private String Title;
	private View centerView;
	private RelativeLayout out_layout;

	public ExplainDialog(Context context) {
		this(context, null, null);
	}

	public ExplainDialog(Context context, String content, String title) {
		super(context, R.style.DialogStyle);
		initDialog(context, content, title);
	}

	private void initDialog(Context context, String content, String title) {
		mContext = context;
		Title = title;
		Content = content;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explain_dialog);
		out_layout = (RelativeLayout) findViewById(R.id.out_layout);
		tvTitle = (TextView) findViewById(R.id.title);
		tvContent = (TextView) findViewById(R.id.message);
		positiveButton = (Button) findViewById(R.id.positiveButton);

		// Index 2 inserts the extra view as the third child of out_layout, between the views the
		// layout already holds.
		if (centerView != null)
			out_layout.addView(centerView, 2);

		final WindowManager.LayoutParams params = getWindow()
				.getAttributes();
		int widthScreen = ScreenUtils.getScreenWidth(mContext);
		// A screen exactly 720 px wide gets 720*4/6 = 480; any other width gets 65% by integer
		// math, e.g. 1080 gives 702.
		params.width = widthScreen == 720 ? widthScreen * 4 / 6
				: widthScreen * 65 / 100; // 设置宽度
		// The minimum height is the width times 0.618, e.g. 480 gives 296, and the message's own
		// minimum below is half of that, 148.
		out_layout.setMinimumHeight(params.width * 618 / 1000);
		getWindow().setAttributes(params);
		tvContent.setMinHeight(params.width * 618 / 2000);
		// Above two thirds of the screen height the message stops growing and scrolls through the
		// movement method set next.
		tvContent.setMaxHeight(ScreenUtils.getScreenHeight(mContext) * 2 / 3);
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		// A null or empty title hides the title view, so no blank row is left above the message.
		if (Title == null || Title.equals("")) {
			tvTitle.setVisibility(View.GONE);
		} else {
			tvTitle.setText(Title);
		}
		tvContent.setText(Content);
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EnsureEvent();
			}

		});

	}

	public void EnsureEvent() {

	}
}
