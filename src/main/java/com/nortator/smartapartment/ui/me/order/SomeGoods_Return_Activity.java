/*
 * Lists the goods of a single order so the user can request after-sales service. onCreate sets the
 * layout and binds the views. initControl then reads the order number from the launching intent
 * and calls getOrderList. getOrderList queries orders through httpUtil and shows only the entries
 * whose OrderNum matches. onResume runs the same query once more when the shared isSubmit flag has
 * been set to "true", and resets the flag first.
 */
package com.nortator.smartapartment.ui.me.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.order.GoodsReteurn_RepairAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.entity.me.order.MyOrderBean;
import com.nortator.smartapartment.entity.me.order.MyOrderList;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SomeGoods_Return_Activity extends BaseActivity {

    @Bind(R.id.lv_view)
    NoScrollListView lv_View;

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.imgback)
    ImageView imgback;
    @Bind(R.id.title)
    TextView Title;

    /**
     * mList holds only the matching entries shown by the adapter; mMyOrderList holds the full page
     * returned by the server.
     */
    List<MyOrderList> mList;
    List<MyOrderList> mMyOrderList;
    /**
     * Taken from the intent extras; it is the key getOrderList filters on.
     */
    String OrderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_some_goods_return);
        // Binding must come before initControl, because initControl writes to Title and
        // imgMessage.
        ButterKnife.bind(this);
        initControl();
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SomeGoods_Return_Activity.this.finish();
            }
        });
    }

    public void initControl() {
        Title.setText("申请售后服务");
        imgMessage.setVisibility(View.INVISIBLE);
        // The launching intent must carry an OrderNum extra, which becomes the filter key.
        Bundle bundle = getIntent().getExtras();
        OrderNum = bundle.getString("OrderNum");
        getOrderList();
    }

    //售后服务界面接口
    public void getOrderList() {

        // Only page 1 is requested, with ordertype 142, so the filter sees only the orders on that
        // page.
        HashMap<String, Object> parasm = new HashMap<>();
        parasm.put("type", "getorder");
        parasm.put("page", "1");

        parasm.put("ordertype", 142);

        httpUtil.getWithQuery(parasm, new LoggingCallback<MyOrderBean>() {
            @Override
            public void onSuccess(MyOrderBean myOrderBean) {

                // The login and token check runs before ret is examined, so an invalid ticket
                // returns here whatever the result code is.
                if (!LoginHelper.checkLoginAndToken(SomeGoods_Return_Activity.this, myOrderBean.AuthTicket)) return;
                // A nonzero ret leaves the list view as it was.
                if (myOrderBean.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(SomeGoods_Return_Activity.this, myOrderBean.AuthTicket)) return;
                    mMyOrderList = myOrderBean.obj;
                    mList = new ArrayList<>();
                    // Example: if the page holds entries A, B and C, and A and C carry the
                    // requested OrderNum, mList ends as [A, C] and the list view shows those two
                    // rows.
                    for (int i = 0; i < mMyOrderList.size(); i++) {
                        if (mMyOrderList.get(i).OrderNum.equals(OrderNum)) {
                            mList.add(mMyOrderList.get(i));
                            GoodsReteurn_RepairAdapter mGoodsAdapter = new GoodsReteurn_RepairAdapter(SomeGoods_Return_Activity.this, mList);
                            lv_View.setAdapter(mGoodsAdapter);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the flag to "false" before reloading makes the reload happen once per
        // submission rather than on every resume.
        if (dataManager.getString("isSubmit").equals("true")) {
            HashMap<String, String> datas = new HashMap<>();
            datas.put("isSubmit", "false");
            dataManager.putAll(datas);
            getOrderList();
        }

    }

}
