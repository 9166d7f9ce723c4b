/*
 * Shows a message dialog that reuses the dialog_login_out layout, with one or two buttons set by
 * constructor flags. type picks the positive label, a nonzero type2 turns it into a yes/no pair,
 * and a non-empty RightBtn overrides the positive label last. Clicks go to the overridable
 * EnsureEvent, to dismiss, or to cancel, depending on type2. cancel is overridden as empty, so
 * only dismiss or a subclass closes the dialog through that path.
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
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ScreenUtils;

public class MesDialog extends Dialog implements Const
{
	private String Content;
	private String RightBtn;
	private int sign;
	private int type=0;
	private int type2=0;
	private TextView tvContent;
	private Button positiveButton;
	private Button negativeButton;
	private RelativeLayout out_layout;
	private View centerView;
	private Context mContext;
	PrefsStore dataManager;
	AppHelper mOtherUtils;

	public MesDialog(Context context, String content)
	{
		super(context, R.style.DialogStyle);
		initDialog(context, content);

	}

	public MesDialog(Context context, String content, String rightBtn)
	{
		super(context, R.style.DialogStyle);
		initDialog(context, content, rightBtn);

	}
	/**
	 * rightBtn is not stored here, so the positive label comes from type alone.
	 */
	public MesDialog(Context context, String content, String rightBtn,int type)
	{
		super(context, R.style.DialogStyle);
		this.type=type;
		initDialog(context, content);

	}
	/**
	 * Neither button text argument is stored; type2 alone sets "是"/"否".
	 */
	public MesDialog(Context context, String content, String rightBtn,String rightBtn2,int type2)
	{
		super(context, R.style.DialogStyle);
		this.type2=type2;
		initDialog(context, content);

	}

	private void initDialog(Context context, String content, int sign)
	{
		mContext = context;
		Content = content;
		this.sign = sign;
	}
	private void initDialog(Context context, String content)
	{
		mContext = context;
		Content = content;
	}
	private void initDialog(Context context, String content, String rightBtn)
	{
		mContext = context;
		Content = content;
		RightBtn = rightBtn;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.dialog_login_out);

		mOtherUtils = AppHelper.getInstance(mContext);
		dataManager = PrefsStore.getInstance(mContext);
		out_layout = (RelativeLayout) this.findViewById(R.id.out_layout);
		tvContent = (TextView) this.findViewById(R.id.message);
		negativeButton = (Button) this.findViewById(R.id.negativeButton);
		// The negative button stays hidden unless type2 is nonzero.
		negativeButton.setVisibility(View.GONE);
		positiveButton = (Button) this.findViewById(R.id.positiveButton);

		if (centerView != null)
		{
			out_layout.addView(centerView, 2);
		}

		WindowManager.LayoutParams p = getWindow().getAttributes();
		int ScreenWidth = ScreenUtils.getScreenWidth(mContext);
		// Sizing matches LoginOutDialog: 480 px on a 720 px screen, otherwise 65% of the width.
		p.width = (ScreenWidth == 720) ? ScreenWidth * 4 / 6 : ScreenWidth * 65 / 100;
		out_layout.setMinimumHeight(p.width * 618 / 1000);
		this.getWindow().setAttributes(p);

		tvContent.setMinHeight(p.width * 618 / 2000);

		tvContent.setMaxHeight((ScreenUtils.getScreenHeight(mContext) * 2 / 3));
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		tvContent.setText(String.valueOf(Content));
		// Labels are set in priority order. For new MesDialog(ctx, "x", "好"), type is 0, so the
		// label is first set to "确认" and then replaced by "好".
		if(type==0){
			positiveButton.setText("确认");
		}else{
			positiveButton.setText("去认证");
		}
		if(type2!=0){

			positiveButton.setText("是");
			negativeButton.setText("否");
			negativeButton.setVisibility(View.VISIBLE);
		}
        if(RightBtn!=null&&!RightBtn.equals("")){
        	positiveButton.setText(RightBtn);
		}

		positiveButton.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Positive button: type2 3, 4 or 0 calls EnsureEvent, and any other nonzero type2
				// only dismisses.
				if (type2==3)
				{
					EnsureEvent();

				}else if(type2==4){
					EnsureEvent();
				}else if(type2 != 0){
					dismiss();
				}else{
					EnsureEvent();
				}
			}

		});

		negativeButton.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Negative button: 3 dismisses, 4 calls the empty cancel, any other nonzero value
				// calls EnsureEvent, and 0 dismisses even though the button is hidden then.
				if(type2==3){
					dismiss();
				}else if(type2==4){
					cancel();
				}
				else if(type2!=0){
					EnsureEvent();
				}else {
					dismiss();
				}
			}
		});
	}

	public void EnsureEvent()
	{

	}

	/**
	 * The empty override means cancel(), including the one the back key triggers, does not close
	 * the dialog unless a subclass fills it in.
	 */
	@Override
	public void cancel()
	{

	}


}
