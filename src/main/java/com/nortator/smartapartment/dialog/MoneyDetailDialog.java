/*
 * Shows a full-width rent and deposit breakdown built from a JSONObject, opened with the
 * ActionSheetDialogStyle animation and without dimming the screen behind. initData copies string
 * fields ("title", "allMoney", "yajin" and others) into TextViews. The integer "type" decides
 * whether the third row and its divider appear, and "height" sets the bottom spacer. onCreate also
 * prepares an ApiClient and a LoadingDialog for subclasses. Tapping txt_top dismisses, and
 * EnsureEvent(mobile) is an empty hook for overrides.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ScreenUtils;

public class MoneyDetailDialog extends Dialog
{
	private String Content;
	private String RightBtn;
	private int sign;
	private TextView title;
	private TextView txt_all_money;
	private TextView txt_all_money_split;
	private TextView txt_all_yajin;
	private TextView txt_all_yajin_split;
	private TextView txt_zhishao_money;
	private TextView txt_zhishao_money_split;
	private TextView txt_yajifuji;
	private TextView txt_one_month;
	private TextView txt_top;
	private RelativeLayout rl_three;
	private JSONObject jsonObject;
	private TextView txt_line;
	private TextView txt_bottom;
	private TextView txt_phone;
	private Button btn_get_code;
	private EditText ed_code;
	private Context mContext;
	PrefsStore dataManager;
	AppHelper mOtherUtils;
	CountdownHelper mTimeThread;

	/**
	 * These are protected for subclasses; they stay null until onCreate runs on the first show.
	 */
	protected ApiClient httpUtil;
	protected LoadingDialog mLoadingDialog;

	public MoneyDetailDialog(Context context, String content, JSONObject jsonObject)
	{
		super(context, R.style.DialogStyle);
		initDialog(context, content, jsonObject);

	}

	/**
	 * This leaves jsonObject null, so initData fills in nothing. Only the JSONObject
	 * constructor gives show() the data it needs.
	 */
	public MoneyDetailDialog(Context context, String content, String rightBtn)
	{
		super(context, R.style.DialogStyle);
		initDialog(context, content, rightBtn);

	}

	private void initDialog(Context context, String content, int sign)
	{
		mContext = context;
		Content = content;
		this.sign = sign;
	}



	private void initDialog(Context context, String content, JSONObject jsonObject)
	{
		mContext = context;
		Content = content;
		this.jsonObject = jsonObject;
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

		this.setContentView(R.layout.money_detail_dialog);

		httpUtil = ApiClient.getInstance(mContext);
		dataManager = PrefsStore.getInstance(mContext);
		this.mLoadingDialog = LoadingDialog.create(mContext);
		mOtherUtils = AppHelper.getInstance(mContext);
		dataManager = PrefsStore.getInstance(mContext);
		title= (TextView) this.findViewById(R.id.title);
		txt_all_money= (TextView) this.findViewById(R.id.txt_all_money);
		txt_all_money_split= (TextView) this.findViewById(R.id.txt_all_money_split);
		txt_all_yajin= (TextView) this.findViewById(R.id.txt_all_yajin);
		txt_all_yajin_split= (TextView) this.findViewById(R.id.txt_all_yajin_split);
		txt_zhishao_money= (TextView) this.findViewById(R.id.txt_zhishao_money);
		txt_zhishao_money_split= (TextView) this.findViewById(R.id.txt_zhishao_money_split);
		txt_yajifuji= (TextView) this.findViewById(R.id.txt_yajifuji);
		txt_one_month= (TextView) this.findViewById(R.id.txt_one_month);
		txt_top= (TextView) this.findViewById(R.id.txt_top);
		rl_three= (RelativeLayout) this.findViewById(R.id.rl_three);
		txt_line= (TextView) this.findViewById(R.id.txt_line);
		txt_bottom= (TextView) this.findViewById(R.id.txt_bottom);
		txt_top.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		// initData must run after all the findViewById calls above, since it writes into those
		// views.
		initData();

		WindowManager.LayoutParams p = getWindow().getAttributes();
		int ScreenWidth = ScreenUtils.getScreenWidth(mContext);
		// Both branches give the full screen width, e.g. 720*5/5 = 720 and 1080*100/100 = 1080.
		p.width = (ScreenWidth == 720) ? ScreenWidth * 5 / 5 : ScreenWidth * 100 / 100;
		this.getWindow().setAttributes(p);
		// Clearing FLAG_DIM_BEHIND leaves the content behind the sheet at full brightness.
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		Window dialogWindow = this.getWindow();
		dialogWindow.setWindowAnimations(R.style.ActionSheetDialogStyle);
	}

	private void initData()
	{
		if (jsonObject == null)
		{
			return;
		}
		// fastjson's getString returns null for a missing key, and TextView shows null as empty
		// text.
		title.setText(jsonObject.getString("title"));
		txt_all_money.setText(jsonObject.getString("allMoney"));
		txt_all_money_split.setText(jsonObject.getString("allMoneySplit"));
		txt_all_yajin.setText(jsonObject.getString("yajin"));
		txt_all_yajin_split.setText(jsonObject.getString("yajinSplit"));
		// getIntValue yields 0 for a missing "type", so that case also hides the third row and
		// skips filling its fields.
		if(jsonObject.getIntValue("type")==0){
			rl_three.setVisibility(View.GONE);
			txt_line.setVisibility(View.GONE);
			txt_all_yajin_split.setVisibility(View.GONE);
		}else{
			txt_all_yajin_split.setVisibility(View.VISIBLE);
			rl_three.setVisibility(View.VISIBLE);
			txt_line.setVisibility(View.VISIBLE);
			txt_zhishao_money.setText(jsonObject.getString("zhishao"));
			txt_zhishao_money_split.setText(jsonObject.getString("zhishaoSplit"));
			txt_yajifuji.setText(jsonObject.getString("yajifuji"));
			txt_one_month.setText(jsonObject.getString("one"));
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)txt_bottom.getLayoutParams();
		// The value is applied in pixels; a missing "height" gives 0, which collapses the bottom
		// spacer.
		params.height = jsonObject.getIntValue("height");
		txt_bottom.setLayoutParams(params);

	}

	public void EnsureEvent(final String mobile)
	{

	}

	@Override
	public void dismiss()
	{
		super.dismiss();
	}

}
