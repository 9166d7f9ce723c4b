/*
 * Shows searched rental houses in an AdapterView, one row per RentInfo in the public list passed
 * to the constructor. addAll, replaceAll and CleanData edit that list in place, and getRentInfo
 * and getId read entries from it by position. getView reuses recycled rows through the ViewHolder
 * kept in the view tag. It then writes the title, a price with a per-night or per-month suffix
 * chosen by renttimetype, a room summary chosen by renttype, the house picture, and a circular
 * image loaded from item.logo.
 */
package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.rental.RentInfo;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.List;

/**
 * 查找房屋List
 */
public class RentalSearchHouseAdapter extends BaseAdapter {

    /**
     * Public and shared by reference, so outside edits change the rows; it must not be null.
     */
    public List<RentInfo> mList;

    public Context mcontext;

    private LayoutInflater mInflater;

    FormatUtils typeConversionUtils;

    ImageUtils2 imageUtils;

    public RentalSearchHouseAdapter(Context context, List<RentInfo> list) {
        mcontext = context;
        mList = list;
        mInflater = LayoutInflater.from(mcontext);
        // 工具类
        typeConversionUtils = FormatUtils.getInstance(mcontext);
        imageUtils = ImageUtils2.getInstance(mcontext);
    }

    /**
     * 追加数据
     */
    public void addAll(List<RentInfo> list) {
        if (list != null) {
            mList.addAll(list);
        }
        // Sends the notification even when the argument is null.
        notifyDataSetChanged();
    }

    /**
     * 重置数据
     */
    public void replaceAll(List<RentInfo> list) {
        // A null argument is ignored and no notification is sent.
        if (list != null) {
            CleanData();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void CleanData() {
        // Sends no notification; replaceAll sends one after refilling the list.
        mList.clear();
    }


    /**
     * 得到id
     */
    public String getId(int position) {
        return mList.get(position).id;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; getRentInfo returns the row's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public RentInfo getRentInfo(int position) {
        return mList.get(position);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_rental_search_house_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        RentInfo item = mList.get(position);
        //名字標題
        viewHolder.mTitle.setText(item.title);
        //出租方式
        switch (item.renttimetype) {
            case 0:
                viewHolder.txt_show.setVisibility(View.GONE);
                if (viewHolder.mMoney != null) {
                    // Both outcomes print the raw price string without formatMoney; a non-numeric
                    // price still throws NumberFormatException from the parse.
                    if (Double.valueOf(item.price) > 0
                            && Double.valueOf(item.price) < 1) {
                        viewHolder.mMoney.setText("￥" + item.price + "/晚");
                    } else {
                        viewHolder.mMoney.setText(
                                "￥" + item.price + "/晚");
                    }
                    viewHolder.mContent.setText(mList.get(position).description);
                }
                break;
            case 1:
                viewHolder.txt_show.setVisibility(View.VISIBLE);
                if (viewHolder.mMoney != null) {
                    if (Double.valueOf(item.price) > 0
                            && Double.valueOf(item.price) < 1) {
                        viewHolder.mMoney.setText("￥" + item.price + "/月");
                    } else {
                        viewHolder.mMoney.setText(
                                "￥" + item.price + "/月");
                    }
                    viewHolder.mContent.setText(mList.get(position).description);
                }
                break;
            // For other renttimetype values, the content text is left to the renttype summary
            // below.
            default:
                if (viewHolder.mMoney != null) {
                    viewHolder.mMoney.setText("");
                }
                break;
        }
        // Runs after the switch, so the content view ends up showing this room summary, e.g.
        // "单间出租·1厅1室1床1卫" for any renttype other than "0". renttype must not be null.
        if(item.renttype.equals("0")){
            viewHolder.mContent.setText("整套房屋·"+item.hallnum+"厅"+item.roomnum+"室"+item.bednum+"床"+item.toiletnum+"卫");
        }
        else{
            viewHolder.mContent.setText("单间出租·"+item.hallnum+"厅"+item.roomnum+"室"+item.bednum+"床"+item.toiletnum+"卫");

        }
        //图片
        ImageLoader.display(mcontext, item.defaultpicurl,viewHolder.mLogo);
        //头像
        ImageLoader.displayCircle(mcontext,item.logo,viewHolder.mHead);
        Log.e("abc", "头像：" + item.logo);
        return convertView;
    }

    /**
     * Inner holder that ButterKnife binds to the seven views of list_rental_search_house_item.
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
        @Bind(R.id.txt_show)
        TextView txt_show;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
