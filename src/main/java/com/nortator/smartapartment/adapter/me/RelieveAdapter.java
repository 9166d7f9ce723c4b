/*
 * Lists bank cards from a list of BankListInfo. Each row shows the bank name and a line joining
 * the last four card characters to a card-kind label chosen from the type code. The bank logo is
 * loaded through ImageUtils2 when a logo URL is present.
 */
package com.nortator.smartapartment.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.bank.BankListInfo;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

/**
 * 银行卡列表
 */

public class RelieveAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	Context mContext;
	List<BankListInfo> mListData;
ImageUtils2 mImageUtils;

	public RelieveAdapter(Context context, List<BankListInfo> list) {
		this.mContext = context;
		this.mListData = list;
		mInflater = LayoutInflater.from(context);
		mImageUtils = ImageUtils2.getInstance(mContext);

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

	public String getCardID(int position) {
		// Returns the card's id string; a position outside the list throws, as List.get does.
		return mListData.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();

		} else {
			convertView = mInflater.inflate(R.layout.item_bank_card_layout,
					parent, false);
			holder = new ViewHolder(convertView);
		
			convertView.setTag(holder);

		}

		BankListInfo info = mListData.get(position);
		holder.mBankName.setText(info.bank);
		// A null type or the code "DC" keeps the first label; any other non-null type selects the
		// second label.
		String cardType="储蓄卡";
		if(info.type==null){
			cardType="储蓄卡";
		}else if(info.type.equals("DC")){//判断卡种类
			cardType="储蓄卡";
		}else{
			cardType="信用卡";
		}
		if(info.cardNumber!=null){
			// Takes the last four characters, e.g. a 16-character number gives substring(12, 16),
			// so the number must have at least four characters.
			String subCard=info.cardNumber.substring(info.cardNumber.length()-4, info.cardNumber.length());

			holder.mBankType.setText("尾号"+subCard+cardType);
		}else{
			holder.mBankType.setText(cardType);
		}
		
		if(!TextUtils.isEmpty(info.logo)){
			mImageUtils.displayImage(
					info.logo,
					holder.mImgbank
            );
		}else{
			// Clearing the image matters for recycled rows, which would otherwise keep the
			// previous card's logo.
			holder.mImgbank.setImageDrawable(null);
		}
		

		return convertView;
	}

	

	static class ViewHolder {

		// 银行名
		@Bind(R.id.bank_name)
		TextView mBankName;

		// 卡号尾号与卡类型
		@Bind(R.id.bank_type)
		TextView mBankType;

		//银行图标
		@Bind(R.id.imgbank)
		ImageView mImgbank;

		public ViewHolder(View view) {

			ButterKnife.bind(this, view);

		}
	}
}
