/*
 * Shows one invoice request passed in from the history list. initControl reads the record from the
 * launching intent, fills the address and recipient fields, and hands a fixed-order list of the
 * remaining values to InvoiceInfoAdapter. It then picks the status label and colour from the
 * record's status code.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.account.InvoiceInfoAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.entity.me.InvoiceHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHistoryDetailActivity extends BaseActivity {

	@Bind(R.id.title)
	TextView mTitle;
	@Bind(R.id.imgmessage)
	ImageView imgMessage;
	@Bind(R.id.address)
	TextView mAddress;
	@Bind(R.id.person)
	TextView mPerson;
	@Bind(R.id.status)
	TextView mStatus;
	@Bind(R.id.invoice_list)
	NoScrollListView mInvoiceList;


	InvoiceInfoAdapter mInvoiceInfoAdapter;
	InvoiceHistoryInfo mInvoiceHistoryInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_history_detail);
		ButterKnife.bind(this);
		initControl();
	}

	public void initControl() {
		Intent intent = getIntent();
		if (intent != null) {
			// Reads the record under the same "InvoiceHistoryInfo" key that InvoiceHistoryActivity
			// uses when it opens this screen.
			mInvoiceHistoryInfo = intent.getParcelableExtra("InvoiceHistoryInfo");
		} else {
			// The toast text says the invoice information is invalid and asks the user to try
			// again.
			mOtherUtils.showToast("发票信息异常，请重试");
			finish();
		}
		mTitle.setText("开票详情");
		imgMessage.setVisibility(View.GONE);
		mAddress.setText(mInvoiceHistoryInfo.receiveraddress);
		mPerson.setText(mInvoiceHistoryInfo.receivername);
		// The adapter receives plain strings in this order: title, taxpayer id, content, amount,
		// then creation time. createTime is turned into text with String.valueOf.
		List<String> list = new ArrayList<>();
		list.add(mInvoiceHistoryInfo.title);
		list.add(mInvoiceHistoryInfo.taxpayerid);
		list.add(mInvoiceHistoryInfo.content);
		list.add(mInvoiceHistoryInfo.amount);
		list.add(String.valueOf(mInvoiceHistoryInfo.createTime));
		mInvoiceInfoAdapter = new InvoiceInfoAdapter(this, list);
		mInvoiceList.setAdapter(mInvoiceInfoAdapter);
		// A null status and "1" both show the submitted label with the topic colour. Any other
		// value, for example "2", shows the sent label with a different colour.
		if (mInvoiceHistoryInfo.status == null) {
			mStatus.setText("已提交");
			mStatus.setBackgroundColor(getResources().getColor(R.color.topic_color));
		} else if (mInvoiceHistoryInfo.status.equals("1")) {
			mStatus.setText("已提交");
			mStatus.setBackgroundColor(getResources().getColor(R.color.topic_color));
		} else {
			mStatus.setText("已发出");
			mStatus.setBackgroundColor(getResources().getColor(R.color.new_car_phone));
		}
	}



	@OnClick(R.id.imgback)
	public void LayoutClick(View view) {
		switch (view.getId()) {
			case R.id.imgback:
				finish();
				break;
		}
	}
}
