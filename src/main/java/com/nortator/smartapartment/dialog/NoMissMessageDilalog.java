/*
 * Inflates the dialog_no_miss layout and wires only its negative button, which dismisses the
 * dialog. The constructors store the content text, button label and type flags, but onCreate reads
 * none of them, so the layout's own text is what appears. cancel is overridden with an empty body,
 * so the back key does not close it; only the negative button or a subclass does. EnsureEvent is
 * an empty hook for subclasses.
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

public class NoMissMessageDilalog extends Dialog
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

	public NoMissMessageDilalog(Context context, String content)
	{
		super(context, R.style.DialogStyle);
		initDialog(context, content);

	}

	public NoMissMessageDilalog(Context context, String content, String rightBtn)
	{
		super(context, R.style.DialogStyle);
		initDialog(context, content, rightBtn);

	}
	public NoMissMessageDilalog(Context context, String content, String rightBtn,int type)
	{
		super(context, R.style.DialogStyle);
		this.type=type;
		initDialog(context, content);

	}
	public NoMissMessageDilalog(Context context, String content, String rightBtn,String rightBtn2,int type2)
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

		this.setContentView(R.layout.dialog_no_miss);

		mOtherUtils = AppHelper.getInstance(mContext);
		dataManager = PrefsStore.getInstance(mContext);
		negativeButton = (Button) this.findViewById(R.id.negativeButton);
		// This is the only listener set here; any other buttons in the layout do nothing when
		// tapped.
		negativeButton.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				dismiss();
			}
		});
	}

	public void EnsureEvent()
	{

	}

	/**
	 * An empty cancel means the back key on a cancelable dialog leaves it open.
	 */
	@Override
	public void cancel()
	{

	}


}
