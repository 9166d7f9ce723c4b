/*
 * Hosts three order tabs in one container, switched by clicks through a FragmentPoolProxy.
 * onCreate sets the layout, binds the views, builds the proxy for R.id.order_layout with
 * AllLeaseOrderFragment, then sets the title. The click handler either finishes the activity or
 * maps a tab id to a fragment class for the proxy.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseFragmentActivity;
import com.nortator.smartapartment.utils.FragmentPoolProxy;

/**
 * 结算管理
 */
public class LeaseOrderActivity extends BaseFragmentActivity{

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;


    FragmentPoolProxy mFragmentProxy;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_order);  //activity的布局
        ButterKnife.bind(this);
        // Must be created before any click, because every LayoutClick tab case and showPreFragment
        // use mFragmentProxy.
        mFragmentProxy = new FragmentPoolProxy(getSupportFragmentManager(), R.id.order_layout,AllLeaseOrderFragment.class, true);
        initControl();
    }


    public void initControl() {

        mTitle.setText("结算管理");
        imgMessage.setVisibility(View.GONE);
    }


    @OnClick( {R.id.imgback, R.id.all_order, R.id.no_balance, R.id.already_balance})
    public void LayoutClick(View v) {
        // Ids other than the four bound ones do nothing. For example, no_balance switches to
        // NoBalanceFragment.
        switch (v.getId()) {
            case R.id.imgback:  //返回
                finish();
                break;
            case R.id.all_order:
                setCurrentTab(AllLeaseOrderFragment.class);
                break;
            case R.id.no_balance:
                setCurrentTab(NoBalanceFragment.class);
                break;
            case R.id.already_balance:
                setCurrentTab(AlreadyBalanceFragment.class);

                break;
        }
    }

    public void setCurrentTab(Class<? extends Fragment> fragment) {
         mFragmentProxy.switchTo(fragment);

    }
    /**
     * Same switch as the one-argument form, but passes a Bundle along to the proxy.
     */
    public void setCurrentTab(Class<? extends Fragment> fragment,Bundle bundle) {
         mFragmentProxy.switchTo(fragment,bundle);

    }

    /**
     * Delegates to the proxy's showPrevious.
     */
    public void showPreFragment(){
        mFragmentProxy.showPrevious();
    }

}
