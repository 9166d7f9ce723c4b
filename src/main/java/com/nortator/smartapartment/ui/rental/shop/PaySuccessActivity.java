/*
 * Shows the outcome of an order after checkout and offers ways to leave it. onCreate binds the
 * views and calls initControl, which reads the cached PayMoney value from dataManager to show
 * either the amount or the cash_on_delivery_success message. LayoutClick then stores isCancel as
 * true before closing this screen, and the back_index button also closes every activity held on
 * ActivityStack.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Receiver;
import com.nortator.smartapartment.data.ActivityStack;

import java.util.HashMap;

public class PaySuccessActivity extends BaseActivity implements Receiver {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.imgback)
    ImageView imgBack;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.success)
    TextView mSuccess;
    @Bind(R.id.title_goods_count)
    TextView Complete;
    @Bind(R.id.order_money)
    TextView OrderMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Pushed onto the shared stack so that finishAll from the back_index button can close it
        // along with the others.
        ActivityStack.getInstance().push(this);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Each of the three ids stores isCancel as true in dataManager before closing, so every exit
     * leaves the same flag behind.
     */
    @OnClick({R.id.check_order, R.id.title_goods_count, R.id.back_index})
    public void LayoutClick(View view) {
        HashMap<String, String> map = new HashMap<String, String>();

        switch (view.getId()) {
            case R.id.check_order://查看订单
                sendBroadcast(new Intent("Order"));
                map.put("isCancel", "true");
                dataManager.putAll(map);
                finish();
                break;
            case R.id.title_goods_count://完成
                map.put("isCancel", "true");
                dataManager.putAll(map);
                finish();
                break;
            case R.id.back_index://返回首页
                map.put("isCancel", "true");
                dataManager.putAll(map);
                ActivityStack.getInstance().finishAll();
                finish();
                break;
        }
    }


    public void initControl() {
        // A non-blank PayMoney shows the amount, e.g. "25" becomes 订单金额：¥ followed by
        // formatMoney("25"); a blank or whitespace-only value swaps in the
        // cash_on_delivery_success text and hides the amount row.
        if (!dataManager.getString("PayMoney").trim().equals("")) {
            OrderMoney.setText("订单金额：¥" + typeUtils.formatMoney(dataManager.getString("PayMoney")));
            //重置金额缓存
            HashMap<String, String> map2 = new HashMap<>();
            // Writing a single space clears the cache: trim turns it into "", so the next visit
            // takes the else branch.
            map2.put("PayMoney", " ");
            dataManager.putAll(map2);
        } else {
            mSuccess.setText(R.string.cash_on_delivery_success);
            OrderMoney.setVisibility(View.GONE);
        }
        Title.setText(R.string.order_pay_result);
        imgMessage.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        Complete.setVisibility(View.VISIBLE);
        Complete.setText("完成");
    }
}
