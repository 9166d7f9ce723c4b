/*
 * Shows a list of shop orders and draws each row in one of four states chosen from DeliverStatus,
 * PayStatus, PaymentType and Status: completed, awaiting payment, shipped, and all other cases.
 * getView reuses a tagged ViewHolder, sets the visibility of each row section for the chosen
 * state, fills the price text and hands the order's Prodinfo to a nested MeOrderAdapter. It also
 * attaches click listeners that open payment, logistics, comment or detail screens with the
 * order's ids in a Bundle. PutGoodsInCart posts an add-to-cart form through ApiClient and opens
 * the cart screen when the server returns ret 0.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.custom.HorizontalListView;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.order.MyOrderList;
import com.nortator.smartapartment.ui.me.AllCommentActivity;
import com.nortator.smartapartment.ui.me.Check_LogisticsActivity;
import com.nortator.smartapartment.ui.me.order.PayFinishedActivity;
import com.nortator.smartapartment.ui.me.order.WaitPayActivity;
import com.nortator.smartapartment.ui.rental.shop.PaymentActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopCartActivity;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.FormatUtils;

import java.util.HashMap;
import java.util.List;

public class ShopGoodOrderAdapter extends BaseAdapter {
    /**
     * Backs every row. getCount tolerates null, but addAll, replaceAll and every position lookup
     * need this list to be non-null.
     */
    private List<MyOrderList> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private String mstring;
    /**
     * These are singletons fetched once in the constructor. mTypeUtils turns the int OrderId into
     * a String for intents. mDataManager receives the isShares flag before payment. mHttpUtil
     * posts the cart request.
     */
    private FormatUtils mTypeUtils;
    private PrefsStore mDataManager;
    private ApiClient mHttpUtil;

    /**
     * The list is kept by reference, so addAll and replaceAll change the caller's list. status is
     * passed to the product adapter only for completed orders.
     */
    public ShopGoodOrderAdapter(Context context, List<MyOrderList> list, String status) {
        this.mList = list;
        this.mstring = status;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mHttpUtil = ApiClient.getInstance(mContext);
        mDataManager = PrefsStore.getInstance(mContext);
        mTypeUtils = FormatUtils.getInstance(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so an adapter built without data draws nothing instead
        // of failing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public MyOrderList getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index. After replaceAll, the same id can therefore refer to a
        // different order.
        return position;
    }

    public int getDeliverStatus(int position) {
        return mList.get(position).DeliverStatus;
    }

    /**
     * A null list skips the append but still calls notifyDataSetChanged, so rows are redrawn with
     * unchanged data.
     */
    public void addAll(List<MyOrderList> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list leaves the current orders and sends no notification. Otherwise the list is
     * cleared, refilled and notified once.
     */
    public void replaceAll(List<MyOrderList> list) {
        if (list != null) {
            CleanData();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    private void CleanData() {
        mList.clear();
    }

    /**
     * This is the same test as getView's second branch, but getView checks DeliverStatus 5 first.
     * An order with DeliverStatus 5, PayStatus 0 and PaymentType 1 makes this return true while
     * its row draws as completed.
     */
    public boolean getWaitPay(int position) {
        return mList.get(position).PayStatus == 0 && mList.get(position).PaymentType != 5;
    }

    /**
     * This matches getView's shipped branch. Here "paid" means PaymentType 5 or PayStatus above 1.
     * For example, DeliverStatus 4 with PaymentType 5 and PayStatus 0 gives true, while
     * DeliverStatus 4 with PaymentType 2 and PayStatus 1 gives false.
     */
    public boolean hasBeenDeliver(int position) {
        return mList.get(position).DeliverStatus == 4 && (mList.get(position).PaymentType == 5 || mList.get(position).PayStatus > 1);
    }

    /**
     * Returns true for paid orders whose DeliverStatus is neither 4 nor 5, for example
     * DeliverStatus 2 with PayStatus 2. This is only part of getView's last branch. DeliverStatus
     * 4 with PayStatus 1 and PaymentType 2 gives false here but still draws there.
     */
    public boolean notDeliver(int position) {
        return (mList.get(position).DeliverStatus != 5 && mList.get(position).DeliverStatus != 4) && (mList.get(position).PaymentType == 5 || mList.get(position).PayStatus > 1);
    }

    /**
     * Branches are tested in order, so DeliverStatus 5 wins even for an unpaid order. Recycled
     * rows keep their earlier visibility, text and listeners, which is why each branch sets the
     * sections it relies on and rebinds mLv_Goods's item listener.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The holder was stored as the view's tag when the row was first inflated below, so a
        // recycled row skips the ButterKnife lookups.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_fragment_allorder_item,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }
        // In the completed state the status text, pay line, delete image and bottom bar are hidden
        // and the success image is shown. The total goes to mMoney, while the other branches use
        // mAll_Moneys or mAll.
        if (mList.get(position).DeliverStatus == 5) {
            holder.mStatus.setVisibility(View.GONE);
            holder.mLine_Go.setVisibility(View.GONE);
            holder.mBtn_Waitpay.setVisibility(View.GONE);
            holder.mImage_Delete.setVisibility(View.GONE);
            holder.mlayout_Bottom.setVisibility(View.GONE);
            holder.mImgSuccess.setVisibility(View.VISIBLE);
            holder.mRelative_Layout.setVisibility(View.VISIBLE);
            holder.mGoods_Details_Layout.setVisibility(View.VISIBLE);
            holder.mGoods_Details_Layout.setVisibility(View.VISIBLE);
            holder.mMoney.setText("¥ " + mList.get(position).MoneyTotal);
            // The comment button shows when any product in Prodinfo is still uncommented.
            for (int i = 0; i < mList.get(position).Prodinfo.size(); i++) {
                if (mList.get(position).Prodinfo.get(i).CommentStatus == 0) {
                    holder.mBtn_Comment.setVisibility(View.VISIBLE);
                    holder.mBtn_Comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("OrderId", mList.get(position).OrderId);
                            intent.putExtras(bundle);
                            intent.setClass(mContext, AllCommentActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                } else {
                    holder.mBtn_Comment.setVisibility(View.GONE);
                }
            }
            // Adds each product again with quantity 1, sending an empty string when Property is
            // null. Every successful request starts ShopCartActivity on its own, so a
            // three-product order can open the cart screen up to three times.
            holder.mAgain_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mList.get(position).Prodinfo.size(); i++) {
                        String str = mList.get(position).Prodinfo.get(i).Property != null ? mList.get(position).Prodinfo.get(i).Property : "";
                        PutGoodsInCart(1, str, mList.get(position).Prodinfo.get(i).ProductId);
                    }
                }

            });
            MeOrderAdapter adapter = new MeOrderAdapter(mContext, mList.get(position).Prodinfo, mstring, null);
            holder.mLv_Goods.setAdapter(adapter);
            // The tapped index is ignored, so tapping any product opens the detail screen for the
            // whole order.
            holder.mLv_Goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int index, long id) {
                    holder.startPayFinishedActivity(position, "已完成");
                }
            });
        } else if (mList.get(position).PayStatus == 0 && mList.get(position).PaymentType != 5) {
            // This branch is reached only when DeliverStatus is not 5. It is the only branch that
            // sets mBtn_Waitpay's text, and it shows the pay line with the total in mAll_Moneys.
            holder.mBtn_Waitpay.setText("等待付款");
            holder.mStatus.setVisibility(View.GONE);
            holder.mImgSuccess.setVisibility(View.GONE);
            holder.mImage_Delete.setVisibility(View.GONE);
            holder.mlayout_Bottom.setVisibility(View.GONE);
            holder.mRelative_Layout.setVisibility(View.GONE);
            holder.mLine_Go.setVisibility(View.VISIBLE);
            holder.mBtn_Waitpay.setVisibility(View.VISIBLE);
            holder.mGoods_Details_Layout.setVisibility(View.VISIBLE);
            holder.mAll_Moneys.setText("¥ " + mList.get(position).MoneyTotal);

            MeOrderAdapter adapter = new MeOrderAdapter(mContext, mList.get(position).Prodinfo, "waitpay", null);
            holder.mLv_Goods.setAdapter(adapter);
            // Money and OrderNum are passed as stored, and OrderId is converted to a String first.
            // isShares=goods is also written to PrefsStore before PaymentActivity starts.
            holder.mBtn_Gopay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //把订单金额和订单号传到付款界面
                    Intent intent = new Intent();
                    intent.setClass(mContext, PaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Money", mList.get(position).MoneyTotal);
                    bundle.putString("OrderId", mTypeUtils.intToString(mList.get(position).OrderId));
                    bundle.putString("OrderNum", mList.get(position).OrderNum);
                    bundle.putString("Shares", "goods");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("isShares", "goods");
                    mDataManager.putAll(map);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            // Unpaid rows open WaitPayActivity instead of the detail screen the other branches
            // use.
            holder.mLv_Goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int index, long id) {
                    holder.startWaitPayActivity(position);
                }
            });
        } else if (mList.get(position).DeliverStatus == 4 && (mList.get(position).PaymentType == 5 || mList.get(position).PayStatus > 1)) {
            // The shipped state shows the bottom bar with both the logistics and the receive
            // buttons, and puts the total in mAll.
            holder.mStatus.setText("已发货");
            holder.mLine_Go.setVisibility(View.GONE);
            holder.mImgSuccess.setVisibility(View.GONE);
            holder.mBtn_Waitpay.setVisibility(View.GONE);
            holder.mImage_Delete.setVisibility(View.GONE);
            holder.mRelative_Layout.setVisibility(View.GONE);
            holder.mStatus.setVisibility(View.VISIBLE);
            holder.mSure_Received.setVisibility(View.VISIBLE);
            holder.mlayout_Bottom.setVisibility(View.VISIBLE);
            holder.mCheck_Logistics.setVisibility(View.VISIBLE);
            holder.mGoods_Details_Layout.setVisibility(View.VISIBLE);
            holder.mAll.setText("¥ " + mList.get(position).MoneyTotal);
            MeOrderAdapter adapter = new MeOrderAdapter(mContext, mList.get(position).Prodinfo, "wait_receive", null);
            holder.mLv_Goods.setAdapter(adapter);
            // Passes type "order" and the OrderId as a String to the logistics screen.
            holder.mCheck_Logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(mContext, Check_LogisticsActivity.class);
                    bundle.putString("type", "order");
                    bundle.putString("OrderId", mTypeUtils.intToString(mList.get(position).OrderId));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            // The tap only acts when Status is 1. For any other Status value the receive button
            // does nothing.
            holder.mSure_Received.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(position).Status == 1) {
                        holder.startPayFinishedActivity(position, "已发货");
                    }
                }
            });
            holder.mLv_Goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int index, long id) {
                    holder.startPayFinishedActivity(position, "已发货");
                }
            });

        } else {
            // The bottom bar is shown here, but both of its action buttons are hidden, so only the
            // status text and the total remain.
            holder.mLine_Go.setVisibility(View.GONE);
            holder.mImgSuccess.setVisibility(View.GONE);
            holder.mBtn_Waitpay.setVisibility(View.GONE);
            holder.mImage_Delete.setVisibility(View.GONE);
            holder.mSure_Received.setVisibility(View.GONE);
            holder.mCheck_Logistics.setVisibility(View.GONE);
            holder.mRelative_Layout.setVisibility(View.GONE);
            holder.mStatus.setVisibility(View.VISIBLE);
            holder.mlayout_Bottom.setVisibility(View.VISIBLE);
            holder.mGoods_Details_Layout.setVisibility(View.VISIBLE);
            holder.mAll.setText("¥ " + mList.get(position).MoneyTotal);
            // mStatus shows text only for Status 0 and 1.
            if (mList.get(position).Status == 0) {
                holder.mStatus.setText("等待确认");
            } else if (mList.get(position).Status == 1) {
                holder.mStatus.setText("等待配送");
            } else {
                holder.mStatus.setText("");
            }
            MeOrderAdapter adapter = new MeOrderAdapter(mContext, mList.get(position).Prodinfo, "wait_receive", null);
            holder.mLv_Goods.setAdapter(adapter);

            // Only Status 0 and 1 open the detail screen, each with its own label resource. Other
            // values ignore the tap, matching the empty status text above.
            holder.mLv_Goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int index, long id) {
                    if (mList.get(position).Status == 0) {
                        holder.startPayFinishedActivity(position, mContext.getString(R.string.waitconfirm));
                    } else if (mList.get(position).Status == 1) {
                        holder.startPayFinishedActivity(position, mContext.getString(R.string.notDeliver));
                    }
                }
            });

        }
        // A focusable child inside a list row can keep the row from receiving item clicks. This
        // applies after every branch.
        holder.mLv_Goods.setFocusable(false);
        return convertView;
    }

    /**
     * This is a non-static inner class, so its start methods read the adapter's mList and mContext
     * directly. The position they receive is looked up at click time, not at bind time.
     */
    class ViewHolder {
        @Bind(R.id.all)
        TextView mAll;
        @Bind(R.id.status)
        TextView mStatus;
        @Bind(R.id.money)
        TextView mMoney;
        @Bind(R.id.btn_gopay)
        TextView mBtn_Gopay;
        @Bind(R.id.btn_comment)
        TextView mBtn_Comment;
        @Bind(R.id.again_buy)
        TextView mAgain_buy;
        @Bind(R.id.btn_waitpay)
        TextView mBtn_Waitpay;
        @Bind(R.id.all_moneys)
        TextView mAll_Moneys;
        @Bind(R.id.check_logistics)
        TextView mCheck_Logistics;
        @Bind(R.id.sure_received)
        TextView mSure_Received;
        @Bind(R.id.image_delete)
        ImageView mImage_Delete;
        @Bind(R.id.success)
        ImageView mImgSuccess;
        @Bind(R.id.lv_goods)
        HorizontalListView mLv_Goods;
        @Bind(R.id.relative_layout)
        RelativeLayout mRelative_Layout;
        @Bind(R.id.line_go)
        RelativeLayout mLine_Go;
        @Bind(R.id.layout_bottom)
        RelativeLayout mlayout_Bottom;
        @Bind(R.id.goods_details_layout)
        RelativeLayout mGoods_Details_Layout;

        /**
         * Passes the OrderId as the int key "orderid", unlike the String "OrderId" that the
         * payment click uses.
         */
        public void startWaitPayActivity(int position) {
            Intent intent = new Intent();
            intent.setClass(mContext, WaitPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("orderid", mList.get(position).OrderId);
            bundle.putString("OrderNum", mList.get(position).OrderNum);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

        /**
         * Prodinfo must hold at least one product, because the first product's ProductId is always
         * sent. CommentStatus is added only when getDelivering equals the string resource fininsh.
         * For any other label the key is absent.
         */
        public void startPayFinishedActivity(int position, String getDelivering) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mContext, PayFinishedActivity.class);
            bundle.putInt("orderid", mList.get(position).OrderId);
            if (getDelivering.equals(mContext.getString(R.string.fininsh))) {
                // Any uncommented product in Prodinfo makes CommentStatus notComment.
                for (int i = 0; i < mList.get(position).Prodinfo.size(); i++) {
                    // Example: CommentStatus values 1, 0, 1 store "Comment", then "notComment" at
                    // the second product, then break. An empty Prodinfo leaves the key unset.
                    if (mList.get(position).Prodinfo.get(i).CommentStatus == 0) {
                        bundle.putString("CommentStatus", "notComment");
                        break;
                    } else {
                        bundle.putString("CommentStatus", "Comment");
                    }
                }
            }
            bundle.putString("InputTime", mList.get(position).InputTime);
            bundle.putString("allorder", "allorder");
            bundle.putInt("productId", mList.get(position).Prodinfo.get(0).ProductId);
            bundle.putString("getDelivering", getDelivering);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

        /**
         * Binding here fills all seventeen fields at once, so every field is set before getView
         * uses the holder.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * amount becomes "quantity", guid becomes "property" and generalid carries the product id.
     * isSecondskill is always false.
     */
    public void PutGoodsInCart(int amount, String guid, int generalid) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", "AddToCart");
        map.put("generalid", generalid);
        map.put("property", guid);
        map.put("quantity", amount);
        map.put("isSecondskill", false);
        mHttpUtil.postForm(map, new com.nortator.smartapartment.http.LoggingCallback<CommonResponse>() {

            @Override
            public void onSuccess(CommonResponse t) {
                // On ret 0 the cart opens only if LoginHelper accepts the returned AuthTicket.
                // Otherwise the callback returns silently. Any other ret shows the server's msg as
                // a long toast.
                if (t.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(mContext, t.AuthTicket)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, ShopCartActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, t.msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // Errors go only to LoggingCallback's default handling. No toast or screen change
                // follows here.
                super.onError(e, isOnCallback);
            }
        });
    }
}
