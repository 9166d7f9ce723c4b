/*
 * Fills the rows of a house list from RentInfo entries: the title, a price after the ￥ sign,
 * whether a whole home or a single room is offered, and a cover image loaded from its URL. The
 * money formatter is fetched once in the constructor and reused for every row. Row views are
 * recycled through a holder kept in each view's tag.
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
import com.nortator.smartapartment.entity.rental.RentInfo;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class MapHouseAdapter extends BaseAdapter {
    private LayoutInflater mInflater;/**封装布局的类用来处理布局文件*/
    private Context mContext;/**上下文*/
    List<RentInfo> productList;
    ImageUtils2 mImageUtils;
    FormatUtils typeConversionUtils;
    public MapHouseAdapter(Context context, List<RentInfo> productList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.productList=productList;
        this.mImageUtils = new ImageUtils2(mContext);


        typeConversionUtils = FormatUtils.getInstance(mContext);
    }

    /**
     * getItem returns only the position, so this method is how the entry's id is reached.
     */
    public String getId(int position){
        return productList.get(position).id;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView!=null){
            holder=(ViewHolder)convertView.getTag();
        }else{
            convertView = mInflater.inflate(R.layout.list_map_rental_house_item, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.mTitle.setText(productList.get(position).title);
        // Price and rental type are filled only when the row has a money view. The title and the
        // image are set either way.
        if (holder.mMoney!=null){
            // Prices strictly between 0 and 1 are shown as the raw string, e.g. "0.5" gives ￥0.5.
            // Everything else, including 0, goes through formatMoney. price must parse as a
            // double, or valueOf throws NumberFormatException.
            if (Double.valueOf(productList.get(position).price)>0&&Double.valueOf(productList.get(position).price)<1){
                holder.mMoney.setText("￥" + productList.get(position).price);
            }else {
                holder.mMoney.setText("￥"+typeConversionUtils.formatMoney(Double.valueOf(productList.get(position).price)));
            }
            // A renttype of "0" shows 整套房屋 (whole home). Any other value shows 单间出租 (single room).
            // A null renttype throws.
            if(productList.get(position).renttype.equals("0")){
                holder.mContent.setText("整套房屋");
            }else{
                holder.mContent.setText("单间出租");
            }

        }

            ImageLoader.loadImage(mContext,productList.get(position).defaultpicurl,holder.mLogo);


        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.logo) ImageView mLogo;
        @Bind(R.id.money) TextView mMoney;
        @Bind(R.id.title) TextView mTitle;
        @Bind(R.id.content) TextView mContent;



        public ViewHolder(View view){
            ButterKnife.bind(this,view);

        }
    }


}
