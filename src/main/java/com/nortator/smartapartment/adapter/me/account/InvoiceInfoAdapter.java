/*
 * Shows a submitted invoice read-only, as labelled rows built from a list of strings. The position
 * decides the label and the formatting: title, taxpayer number, content, amount and request time,
 * for positions 0 to 4. Rows reuse a ViewHolder kept in the view's tag. Each content EditText is
 * made non-focusable so it cannot be edited.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.DateUtils2;

import java.util.List;

/**
 * 开发票适配器
 */
public class InvoiceInfoAdapter extends BaseAdapter {

	Context mContext;

	List<String> mListData;

	LayoutInflater mInflater;

	public InvoiceInfoAdapter(Context context, List<String> list) {
		this.mContext = context;
		this.mListData = list;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_invoice_info_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		String msg = mListData.get(position);
		// This is applied on every bind, before the position branches, so recycled rows also stay
		// read-only.
		holder.mContent.setFocusable(false);
		if (position == 0) {
			holder.mTitle.setText("发票抬头：");
			holder.mContent.setText(msg);
		} else if (position == 1) {
			holder.mTitle.setText("纳税人识别号：");
			holder.mContent.setText(msg);
		} else if (position == 2) {
			holder.mTitle.setText("发票内容：");
			holder.mContent.setText(msg);
		} else if (position == 3) {
			holder.mTitle.setText("发票金额：");
			String text = "<font color='#FFC000'>" + msg
					+ "</font><font color='#646464'>元</font>";
			holder.mContent.setText(Html.fromHtml(text));
		} else if (position == 4) {
			holder.mTitle.setText("申请时间：");
			// An empty time string skips formatting. Otherwise the string is parsed as a long and
			// formatted by DateUtils2.formatDateSecond.
			if (!TextUtils.isEmpty(msg)) {
				holder.mContent.setText(DateUtils2.formatDateSecond(Long
						.valueOf(Long.parseLong(msg))));
			}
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
