/*
 * Shows one lease order, handed in by the caller, as rows of a ListView. onCreate sets the layout,
 * binds the views and runs initControl, which sets a fixed title and hides the message icon.
 * initControl then reads the order Parcelable from the launching intent and fills the list through
 * LeaseOrderDetailAdapter. Tapping the back button finishes the activity.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.smartorder.LeaseOrderDetailAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.me.leaseorder.LeaseOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class LeaseOrderDetailActivity extends BaseActivity {

    LeaseOrderDetailAdapter mLeaseOrderDetailAdapter;
    private LeaseOrderInfo mLeaseOrderInfos;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.detail_list)
    ListView mDetailList;

    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_order_detail);
        // Binding must follow setContentView, because the lookups search the layout just set, and
        // initControl must follow binding, because it uses the bound fields.
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl() {

        mTitle.setText("出租订单详情");
        imgMessage.setVisibility(View.GONE);
        // Requires the launching intent to carry extras with a Parcelable under "leaseOrderInfos";
        // NoBalanceFragment supplies it under that same key.
        mLeaseOrderInfos = getIntent().getExtras().getParcelable("leaseOrderInfos");

        // Every one of the 12 rows shows the same order
        List<LeaseOrderInfo> mLeaseOrderInfos=new ArrayList<>();
        for (int i=0;i<12;i++){
            // The local list below shadows the field of the same name, so the qualified this is
            // what reaches the parcelled order.
            mLeaseOrderInfos.add(LeaseOrderDetailActivity.this.mLeaseOrderInfos);
        }
        mLeaseOrderDetailAdapter = new LeaseOrderDetailAdapter(LeaseOrderDetailActivity.this, mLeaseOrderInfos);
        mDetailList.setAdapter(mLeaseOrderDetailAdapter);

    }

    @OnClick(R.id.imgback)
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            default:

                break;
        }
    }

}
