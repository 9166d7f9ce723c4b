/*
 * Supplies a fixed three-row form for entering invoice details. Each row is a title label beside
 * an editable field whose hint prompts for the invoice title, the taxpayer identification number
 * or the invoice content. Rows are recycled through a ViewHolder kept in the view's tag. The
 * amount passed to the constructor is stored in Money but is not read anywhere here.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class InvoiceEditInfoAdapter extends BaseAdapter {
	Context mContext;

	LayoutInflater mInflater;

	double Money = 0;

	public InvoiceEditInfoAdapter(Context context, double money) {
		this.mContext = context;
		this.Money = money;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The row count is fixed at three, which matches the three position branches in getView.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no data object, so getItem returns null for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			// A recycled row already holds its ViewHolder in its tag, so the views are not looked
			// up again.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_invoice_info_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		// Each position sets only the label and the hint. The field's text is left to the user.
		if (position == 0) {
			holder.mTitle.setText("发票抬头");
			holder.mContent.setHint("请输入发票抬头");
		} else if (position == 1) {
			holder.mTitle.setText("纳税人识别号");
			holder.mContent.setHint("请输入纳税人识别号");
		} else if (position == 2) {
			holder.mTitle.setText("发票内容");
			holder.mContent.setHint("请输入发票内容");
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.title)
		TextView mTitle;
		@Bind(R.id.content)
		EditText mContent;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
