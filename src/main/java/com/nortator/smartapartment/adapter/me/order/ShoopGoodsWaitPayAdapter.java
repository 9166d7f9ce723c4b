/*
 * Lists unpaid orders, one row per order, with a fixed waiting-payment label, the total prefixed
 * by a currency sign and the order's products in a horizontal list served by a nested
 * MeOrderAdapter. Tapping a product gathers the order's thumbnails, names, prices and amounts into
 * parallel lists and opens WaitPayActivity. The pay button writes isShares "goods" to PrefsStore
 * and opens PaymentActivity with the total, order id and order number. Rows are reused through a
 * ViewHolder kept in each view's tag, and every bind creates a fresh nested adapter and listeners
 * for the current position.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.custom.HorizontalListView;
import com.nortator.smartapartment.entity.me.order.MyOrderChildList;
import com.nortator.smartapartment.entity.me.order.MyOrderList;
import com.nortator.smartapartment.ui.me.order.WaitPayActivity;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.ui.rental.shop.PaymentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoopGoodsWaitPayAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    List<MyOrderList> mList;
    /**
     * Passed unchanged to each nested MeOrderAdapter and not otherwise read here.
     */
    String mstring;
    /**
     * These four lists are fields shared by all rows and replaced on each product tap, so they
     * hold the values of the order tapped last; they stay null until the first tap.
     */
    ArrayList<String> PinkList;
    ArrayList<String> PinkName;
    ArrayList<String> goodsPrice;
    ArrayList<String> goodsNum;
    FormatUtils typeUtils;
    PrefsStore dataManager;

    public ShoopGoodsWaitPayAdapter(Context context, List<MyOrderList> list, String status) {
        this.mContext = context;
        this.mList = list;
        this.mstring = status;
        mInflater = LayoutInflater.from(mContext);
        typeUtils = FormatUtils.getInstance(context);
        dataManager = PrefsStore.getInstance(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // 获得ViewHolder对象
            convertView = mInflater.inflate(R.layout.list_fragment_waitpay_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        String moneyTotal = mList.get(position).MoneyTotal;
        // The stored total is shown unformatted after "￥", so "12.50" becomes "￥12.50".
        holder.all_moneys.setText("￥" + moneyTotal);
        holder.line0.setVisibility(View.VISIBLE);
        holder.paymentStatus.setText("等待付款");
        // A new nested adapter is created on every bind, so a reused row lists the current order's
        // products; the fourth argument is passed as null.
        MeOrderAdapter shoppintem_img = new MeOrderAdapter(mContext
            , mList.get(position).Prodinfo, mstring, null);
        holder.goods_imag.setAdapter(shoppintem_img);
        holder.goods_imag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, WaitPayActivity.class);
                Bundle bundle = new Bundle();
                // A row exists for this position, so the list has at least one order and the four
                // lists are rebuilt on every tap.
                if (mList.size() != 0) {
                    PinkList = new ArrayList<>();
                    PinkName = new ArrayList<>();
                    goodsPrice = new ArrayList<>();
                    goodsNum = new ArrayList<>();
                    List<MyOrderChildList> mList1 = mList.get(position).Prodinfo;
                    // Index i refers to the same product in all four lists. For example, an order
                    // with two products yields two entries in each, in the same order.
                    for (int i = 0; i < mList1.size(); i++) {
                        PinkList.add(mList1.get(i).ProductThumb);
                        PinkName.add(mList1.get(i).ProductName);
                        goodsPrice.add(mList1.get(i).Price);
                        goodsNum.add(mList1.get(i).OrderAmount);
                    }
                }
                // The order id goes in as an int here, while the pay path below sends it as a
                // String.
                bundle.putString("Pay", mList.get(position).MoneyTotal);
                bundle.putStringArrayList("PicList", PinkList);
                bundle.putStringArrayList("PicName", PinkName);
                bundle.putInt("orderid", mList.get(position).OrderId);
                bundle.putString("allorder", "waitpay");
                bundle.putString("OrderNum", mList.get(position).OrderNum);
                bundle.putStringArrayList("Price", goodsPrice);
                bundle.putStringArrayList("num", goodsNum);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        holder.btn_gopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                Intent intent1 = new Intent(mContext, PaymentActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("Money", mList.get(position).MoneyTotal);
                // FormatUtils.intToString turns the int order id into the String that
                // PaymentActivity receives.
                bundle1.putString("OrderId", typeUtils.intToString(mList.get(position).OrderId));
                bundle1.putString("OrderNum", mList.get(position).OrderNum);
                bundle1.putString("Shares", "goods");
                HashMap<String, String> map = new HashMap<String, String>();
                // The flag is saved before the activity starts and matches the "Shares" extra
                // placed in the bundle.
                map.put("isShares","goods");
                dataManager.putAll(map);
                intent1.putExtras(bundle1);
                intent1.putExtras(bundle1);
                mContext.startActivity(intent1);
            }
        });
        return convertView;
    }

    /**
     * Static, so it keeps no reference to the adapter; ButterKnife fills its fields in the
     * constructor.
     */
    static class ViewHolder {
        @Bind(R.id.paymentstatus)
        TextView paymentStatus;
        @Bind(R.id.all_moneys)
        TextView all_moneys;
        @Bind(R.id.goods_img)
        HorizontalListView goods_imag;
        @Bind(R.id.btn_gopay)
        TextView btn_gopay;
        @Bind(R.id.line0)
        LinearLayout line0;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
