/*
 * Shows the progress of one after-sales request: the order number from the launching intent, the
 * request's description, and a list of progress entries fetched from the server. onCreate binds
 * the views, then reads ServiceId and OrderNum from the intent, then sends the request. The reply
 * fills the description text and the list adapter.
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

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.MyServiceAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.me.CustomerServiceListBean;
import com.nortator.smartapartment.entity.me.MyServiceList;
import com.nortator.smartapartment.entity.me.ServiceQueryList;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 进度查询
 */
public class ProgressQueryActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView Title1;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.imgback)
    ImageView imgback;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.order_number)
    TextView order_number;
    @Bind(R.id.question)
    TextView question;
    int ServiceId;
    String OrderNum;
    List<ServiceQueryList> QueryList;
    public MyServiceList MyServiceList;
    String Describe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_query);
        ButterKnife.bind(this);
        // initControl must run before progress_check because the request sends the ServiceId that
        // is read there.
        initControl();
        // 获取售后详情
        progress_check();
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initControl() {
        Title1.setText("进度查询");
        imgMessage.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // A missing ServiceId extra becomes 0 and is still sent to the server.
        ServiceId = intent.getIntExtra("ServiceId", 0);
        OrderNum = intent.getStringExtra("OrderNum");
        order_number.setText(OrderNum);
    }

    // 获取售后详情
    private void progress_check() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("type", "customerservicelist");
        param.put("serviceId", ServiceId);
        httpUtil.postForm(param, new LoggingCallback<CustomerServiceListBean>() {
            @Override
            public void onSuccess(CustomerServiceListBean result) {
                if (!LoginHelper.checkLoginAndToken(ProgressQueryActivity.this,
                        result.AuthTicket)) {
                    return;
                }

                // After the login check, a ret of 0 fills the description and the list from
                // result.obj; any other ret shows the server message as a short toast.
                if (result.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(ProgressQueryActivity.this,
                            result.AuthTicket)) {
                        return;
                    }
                    // obj is kept in the public MyServiceList field, and its QueryList goes to a
                    // new adapter that replaces whatever list was shown before.
                    MyServiceList = result.obj;
                    QueryList = MyServiceList.QueryList;
                    question.setText(MyServiceList.Describe);
                    MyServiceAdapter myAdapter = new MyServiceAdapter(ProgressQueryActivity.this, QueryList);
                    listview.setAdapter(myAdapter);

                } else {
                    Toast.makeText(ProgressQueryActivity.this, result.msg,
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are left to LoggingCallback, so the screen shows no message of its own
                // and keeps its current list.
                super.onError(ex, isOnCallback);
            }
        });
    }
}
