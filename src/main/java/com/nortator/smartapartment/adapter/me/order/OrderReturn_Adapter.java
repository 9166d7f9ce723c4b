/*
 * Shows the products of one order as list rows, each with a thumbnail, a name, a quantity, a
 * service status and one action button. getView reuses row views through a ViewHolder stored in
 * the view's tag and fills it from the item at position. It then attaches a click listener that
 * picks its target from the button's current text. When that text equals the item's ServiceQuery,
 * the listener opens ProgressQueryListActivity. Otherwise it opens Return_RepairActivity with the
 * product's details. The order number and id passed to the constructor are shared by every row and
 * go into both intents.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.order.MyOrderChildList;
import com.nortator.smartapartment.ui.me.order.ProgressQueryListActivity;
import com.nortator.smartapartment.ui.me.order.Return_RepairActivity;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class OrderReturn_Adapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Stored by reference as given. getCount reads its size on every call, so changes to this list
     * show up once the list view refreshes.
     */
    List<MyOrderChildList> mList;
    String OrderNum;
    int OrderId;

    public OrderReturn_Adapter(Context context, List<MyOrderChildList> list, String ordernum, int orderid) {
        this.mContext = context;
        this.mList = list;
        this.OrderNum = ordernum;
        this.OrderId = orderid;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the list element, so callers of getItem receive
        // an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A reused row already carries its holder in the tag set when it was first inflated.
        // Inflating only when convertView is null keeps exactly one holder per row view.
        if (convertView != null)
            holder = (ViewHolder) convertView.getTag();
        else {
            // 获得ViewHolder对象
            convertView = mInflater.inflate(R.layout.fragment_return_repair_item1, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        for (int i = 0; i < mList.size(); i++) {
            holder.tvContent.setText(mList.get(position).ProductName);
            int ItemId = mList.get(position).ItemId;
            ImageUtils2 imageUtils = new ImageUtils2(mContext);
            imageUtils.loadImage(mList.get(position).ProductThumb, holder.goodspic); //图片
            holder.counts.setText(mList.get(position).OrderAmount);
            // Picks the button label. A non-null ServiceAdd gives the fixed "申请售后" label even when
            // ServiceQuery is also set. Otherwise a non-null ServiceQuery becomes the label, and
            // with both null the fixed label is used again. The click handler below depends on
            // this text.
            if (mList.get(position).ServiceAdd != null) {
                holder.btn_apply.setText("申请售后");
            } else if (mList.get(position).ServiceQuery != null) {
                holder.btn_apply.setText(mList.get(position).ServiceQuery);
            }
            else if (mList.get(position).ServiceAdd == null && mList.get(position).ServiceQuery == null){
                holder.btn_apply.setText("申请售后");
            }

            // A null ServiceType clears the text, so a reused row does not keep the previous
            // item's status.
            if (mList.get(position).ServiceType != null) {
                holder.txt_status.setText(mList.get(position).ServiceType);
            } else {
                holder.txt_status.setText("");
            }
        }

        // Setting a new listener replaces the one from the row's earlier use, so the captured
        // position always matches the row now shown.
        holder.btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses by comparing the button text with this item's ServiceQuery. A null
                // ServiceQuery never matches, so such an item always opens the apply screen.
                if (holder.btn_apply.getText().equals(mList.get(position).ServiceQuery)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ProgressQueryListActivity.class);
                    intent.putExtra("OrderId", OrderId);
                    intent.putExtra("ProductId", mList.get(position).ProductId);
                    intent.putExtra("OrderNum", OrderNum);
                    mContext.startActivity(intent);
                } else {
                    // Sends the item's id, name, thumbnail, amount, price and product id, plus the
                    // order number and order id shared by the whole adapter.
                    Intent intent = new Intent();
                    intent.putExtra("ItemId", mList.get(position).ItemId);
                    intent.putExtra("goods_name", mList.get(position).ProductName);
                    intent.putExtra("image_url", mList.get(position).ProductThumb);
                    intent.putExtra("Amount", mList.get(position).OrderAmount);
                    intent.putExtra("price", mList.get(position).Price);
                    intent.putExtra("OrderNum", OrderNum);
                    intent.putExtra("OrderId", OrderId);
                    intent.putExtra("ProductId", mList.get(position).ProductId);
                    intent.setClass(mContext, Return_RepairActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tvcontent)
        TextView tvContent;
        @Bind(R.id.goodspic)
        ImageView goodspic;
        @Bind(R.id.txt_status)
        TextView txt_status;
        @Bind(R.id.counts)
        TextView counts;
        @Bind(R.id.btn_apply)
        Button btn_apply;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
