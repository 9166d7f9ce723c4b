/*
 * Fills ListView rows with apartment listings. getView reuses a recycled row's ViewHolder when it
 * can, or else inflates list_rental_search_house_item and binds a new one. It writes the title, a
 * price whose suffix depends on renttimetype, and a room-layout summary, then loads the cover and
 * head images. addAll and replaceAll change the backing list and then call notifyDataSetChanged.
 * CleanData only clears the list.
 */
package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.rental.ApartmentOwnList;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.List;

/**
 * 自主招租：公寓列表
 */
public class ApartmentOwnAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Held by reference rather than copied, so addAll, replaceAll and CleanData also change the
     * caller's list.
     */
    public List<ApartmentOwnList> mList;
    public Context mcontext;
    FormatUtils typeConversionUtils;
    ImageUtils2 imageUtils;
    /**
     * When set, this one image goes into every row's round head view; when null, mHead is left as
     * it is.
     */
    public String logo = null;



    public ApartmentOwnAdapter(Context mcontext, List<ApartmentOwnList> mList) {
        this.mcontext = mcontext;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(mcontext);
        typeConversionUtils = FormatUtils.getInstance(mcontext);
        imageUtils = ImageUtils2.getInstance(mcontext);
    }

    public ApartmentOwnAdapter(Context mcontext, List<ApartmentOwnList> mList,String logo) {
        this.mcontext = mcontext;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(mcontext);
        this.logo = logo;
        typeConversionUtils = FormatUtils.getInstance(mcontext);
        imageUtils = ImageUtils2.getInstance(mcontext);
    }

    /**
     * A null list adds nothing, but the view is still told to refresh.
     */
    public void addAll(List<ApartmentOwnList> list) {
        if (list != null) {
            this.mList.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * A null list leaves both the data and the display as they were; otherwise the list is
     * emptied, refilled, and refreshed once.
     */
    public void replaceAll(List<ApartmentOwnList> list) {
        if (list != null) {
            CleanData();
            this.mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears without notifying, so a caller using this alone must call notifyDataSetChanged before
     * the list draws again.
     */
    public void CleanData() {
        this.mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returns the position boxed as an Integer, not the entity; use getId or mList to reach the
     * data.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    public String getId(int i){
        return mList.get(i).id;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // A recycled row carries its ViewHolder in its tag, so only new rows are inflated and
        // bound.
        if (convertView != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_rental_search_house_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }
        ApartmentOwnList item = mList.get(position);
        if (item != null) {
            mViewHolder.mTitle.setText(item.title);
            // For renttimetype 2 or any other value, mMoney is cleared, so a recycled row shows
            // no price text.
            switch (item.renttimetype) {
                case 0://晚
                    if (mViewHolder.mMoney != null) {
                        // Prices strictly between 0 and 1 are printed as stored, and all others go
                        // through formatMoney; for example, 0.5 gives ￥0.5/晚.
                        if (Double.valueOf(item.price) > 0 && Double.valueOf(item.price) < 1) {
                            mViewHolder.mMoney.setText("￥" + item.price + "/" + "晚");
                        } else {
                            mViewHolder.mMoney.setText("￥" + typeConversionUtils.formatMoney(Double.valueOf(item.price)) + "/" + "晚");
                        } mViewHolder.mContent.setText(mList.get(position).description);
                    }
                    break;
                case 1://月住
                    if (mViewHolder.mMoney != null) {
                        if (Double.valueOf(item.price) > 0 && Double.valueOf(item.price) < 1) {
                            mViewHolder.mMoney.setText("￥" + item.price + "/" + "月");
                        } else {
                            mViewHolder.mMoney.setText("￥" + typeConversionUtils.formatMoney(Double.valueOf(item.price)) + "/" + "月");
                        }
                        mViewHolder.mContent.setText(mList.get(position).description);
                    }

                    break;
                case 2:
                default:
                    if (mViewHolder.mMoney != null) {
                        mViewHolder.mMoney.setText("");
                    }
                    break;
            }

            // Runs for every non-null item and replaces any description set in the switch.
            // renttype 0 reads 整套房屋 and any other value reads 单间出租, followed by the counts:
            // hallnum 1, roomnum 2, bednum 2 and toiletnum 1 give 整套房屋·1厅2室2床1卫.
            if(item.renttype==0){
               mViewHolder.mContent.setText("整套房屋·"+mList.get(position).hallnum+"厅"+mList.get(position).roomnum+"室"+mList.get(position).bednum+"床"+mList.get(position).toiletnum+"卫");

            }else{
                mViewHolder.mContent.setText("单间出租·"+mList.get(position).hallnum+"厅"+mList.get(position).roomnum+"室"+mList.get(position).bednum+"床"+mList.get(position).toiletnum+"卫");

            }


            // The cover image is loaded for every row, so a recycled row gets the image for its
            // new position.
            ImageLoader.loadImage(mcontext, item.defaultpicurl, mViewHolder.mLogo);
            if (logo!=null) {
                ImageLoader.loadCircleImage(mcontext, logo, mViewHolder.mHead);
            }
        }
        return convertView;
    }


    /**
     * The generated ViewBinder assigns these fields directly, so they must keep these names and
     * must not be private.
     */
    class ViewHolder {
        @Bind(R.id.logo)
        ImageView mLogo;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.money)
        TextView mMoney;
        @Bind(R.id.content)
        TextView mContent;
        @Bind(R.id.type)
        TextView mType;
        @Bind(R.id.head)
        CircleTextImageView mHead;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
