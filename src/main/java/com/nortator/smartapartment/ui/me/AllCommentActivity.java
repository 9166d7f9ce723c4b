/*
 * Lists an order's products for review. The order id comes from the intent extras, and a positive
 * id starts a getorderinfodetail request whose product list fills CommentList through
 * CommentOrderdAdapter. The screen writes isCancel = true to dataManager and finishes in three
 * cases: the product list is empty, the id is not positive, or the back view is pressed. onResume
 * reloads the order when dataManager holds isEvaluated = true, and sets that flag back to false
 * first.
 */
package com.nortator.smartapartment.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.CommentOrderdAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.me.order.MyOrderChildList;
import com.nortator.smartapartment.entity.me.order.MyOrderList;
import com.nortator.smartapartment.entity.me.order.OrderCommentBean;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

public class AllCommentActivity extends BaseActivity {
    /**
     * OrderId keeps the id read in initOrderData so that onResume can request the same order
     * again.
     */
    int OrderId;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.comment_list)
    ListView CommentList;
    @Bind(R.id.title)
    TextView mTitle;
    List<MyOrderChildList> mOrderCommentList;
    CommentOrderdAdapter mCommentOrderdAdapter;
    MyOrderList mMyOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        ButterKnife.bind(this);
        initOrderData();
    }

    /**
     * Called from initOrderData and onResume. Each successful call builds a new adapter from the
     * fresh product list and does not update the previous one.
     */
    public void waitEvaluated(int orderId) {
        HashMap<String, Object> map = new HashMap();
        map.put("type", "getorderinfodetail");
        map.put("id", orderId);
        httpUtil.postForm(map, new LoggingCallback<OrderCommentBean>() {

            @Override
            public void onSuccess(OrderCommentBean result) {
                if (!LoginHelper.checkLoginAndToken(AllCommentActivity.this, result.AuthTicket)) return;
                if (result.ret == 0) {
                    mMyOrderList = result.obj;
                    mOrderCommentList = mMyOrderList.Prodinfo;
                    // An order with no products left to review is handled like cancelling: a
                    // toast, isCancel = true, then finish.
                    if (mOrderCommentList.size() > 0) {
                        mCommentOrderdAdapter = new CommentOrderdAdapter(AllCommentActivity.this, mOrderCommentList, mMyOrderList.OrderId);
                        CommentList.setAdapter(mCommentOrderdAdapter);
                        return;
                    }
                    mOtherUtils.showToast("暂无需要评价的商品");
                    HashMap<String, String> map = new HashMap();
                    map.put("isCancel", "true");
                    dataManager.putAll(map);
                    finish();
                }
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
               super.onError(error, isOnCallback);
            }
        });

    }

    @OnClick(R.id.imgback)
    public void LayoutClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.imgback:
                HashMap<String, String> map = new HashMap();
                map.put("isCancel", "true");
                this.dataManager.putAll(map);
                finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before the reload, so later resumes do not request the order again
        // unless something sets isEvaluated to true once more.
        if (this.dataManager.getString("isEvaluated").equals("true")) {
            HashMap<String, String> map = new HashMap();
            map.put("isEvaluated", "false");
            this.dataManager.putAll(map);
            waitEvaluated(this.OrderId);
        }
    }

    private void initOrderData() {
        this.mTitle.setText(R.string.commom);
        this.imgMessage.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when OrderId is absent, so a missing extra takes the same error path as
        // an id of 0 or below.
        if (bundle.getInt("OrderId") > 0) {
            this.OrderId = bundle.getInt("OrderId");
            waitEvaluated(bundle.getInt("OrderId"));
            return;
        }
        this.mOtherUtils.showToast("订单编号异常");
        HashMap<String, String> map = new HashMap();
        map.put("isCancel", "true");
        this.dataManager.putAll(map);
        finish();
    }
}
