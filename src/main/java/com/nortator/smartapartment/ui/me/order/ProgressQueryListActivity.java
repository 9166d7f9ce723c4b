/*
 * Shows the service-progress entries for one order. onCreate binds the views and reads the product
 * id, order id and order number from the launching intent in initControl. It then requests the
 * "customerservicelists" records for that order and product; initControl must run first because
 * the request is built from those fields. A successful reply fills the list through a
 * ProgressQueryAdapter, which also receives the order number, and a nonzero ret shows the server
 * message instead.
 */
package com.nortator.smartapartment.ui.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.order.ProgressQueryAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.entity.me.CustomerServiceBean;
import com.nortator.smartapartment.entity.me.MyService;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

public class ProgressQueryListActivity extends BaseActivity implements Const {

    @Bind(R.id.title)
    TextView Title1;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.imgback)
    ImageView imgback;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Holds the entries from the latest successful reply and stays null until one arrives.
     */
    List<MyService> myServiceList;

    int ProductId;
    int OrderId;
    String OrderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_query_list);
        ButterKnife.bind(this);

        initControl();

        progress_check();

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initControl() {
        Title1.setText("进度查询");
        imgMessage.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        // Missing extras become 0 for both ids and null for the order number, and those values go
        // into the request as they are.
        ProductId = intent.getIntExtra("ProductId",0);
        OrderId = intent.getIntExtra("OrderId",0);
        OrderNum = intent.getStringExtra("OrderNum");

    }

    @OnClick(R.id.imgback)
    public void LayoutBack(View view) {
        // Only R.id.imgback is routed to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
        }
    }

    private void progress_check() {
        // 网络请求
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "customerservicelists");
        params.put("orderId",OrderId);
        params.put("productId",ProductId);

        httpUtil.getWithQuery(params, new LoggingCallback<CustomerServiceBean>() {
            @Override
            public void onSuccess(CustomerServiceBean customerService) {
                // The login and token check runs before ret is examined, so a failed check returns
                // before either the list or the error message is shown.
                if (!LoginHelper.checkLoginAndToken(ProgressQueryListActivity.this, customerService.AuthTicket)) {
                    return;
                }

                if (customerService.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(ProgressQueryListActivity.this, customerService.AuthTicket)) {
                        return;
                    }
                    myServiceList = customerService.obj;
                    // A new adapter is built for each successful reply and shares the reply's list
                    // with myServiceList.
                    ProgressQueryAdapter adapter = new ProgressQueryAdapter(ProgressQueryListActivity.this, myServiceList,OrderNum);
                    listView.setAdapter(adapter);
                } else {
                    Toast.makeText(ProgressQueryListActivity.this, customerService.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 11 is passed on to this activity's own caller as result code
        // 11, whatever its result code, and this screen closes as well.
        if(requestCode==11){
            setResult(11);
            finish();
        }
    }
}
