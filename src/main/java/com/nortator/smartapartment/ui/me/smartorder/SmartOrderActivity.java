/*
 * Hosts four order lists as fragments in R.id.order_layout and switches between them with radio
 * buttons. onCreate reads the "OrderType" extra, checks the matching button and builds a
 * FragmentPoolProxy with that fragment class as the first one. Later button taps and the
 * setCurrentTab overloads hand fragment classes to that proxy.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseFragmentActivity;
import com.nortator.smartapartment.utils.FragmentPoolProxy;

public class SmartOrderActivity extends BaseFragmentActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.all_order)
    RadioButton mAllOrder;
    @Bind(R.id.no_pay)
    RadioButton mNoPay;
    @Bind(R.id.effective)
    RadioButton mEffective;
    @Bind(R.id.refund)
    RadioButton mRefund;

    /**
     * Created only in onCreate; setCurrentTab and showPreFragment rely on it having been set
     * there.
     */
    FragmentPoolProxy mFragmentProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_order);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt gives 0 when the key is absent, so extras without "OrderType" open
            // AllOrderFragment. Values 1, 2 and 3 pick NoPayOrderFragment, EffectiveFragment and
            // RefundFragment; any other value checks no button and creates no proxy.
            int orderType = bundle.getInt("OrderType");
            if (orderType == 0) {
                mAllOrder.setChecked(true);
                mFragmentProxy = new FragmentPoolProxy(getSupportFragmentManager(), R.id.order_layout, AllOrderFragment.class, true);
            } else if (orderType == 1) {
                mNoPay.setChecked(true);
                mFragmentProxy = new FragmentPoolProxy(getSupportFragmentManager(), R.id.order_layout, NoPayOrderFragment.class, true);
            } else if (orderType == 2) {
                mEffective.setChecked(true);
                mFragmentProxy = new FragmentPoolProxy(getSupportFragmentManager(), R.id.order_layout, EffectiveFragment.class, true);
            } else if (orderType == 3) {
                mRefund.setChecked(true);
                mFragmentProxy = new FragmentPoolProxy(getSupportFragmentManager(), R.id.order_layout, RefundFragment.class, true);
            }
        } else {
            // When there are no extras, the screen opens on AllOrderFragment.
            mAllOrder.setChecked(true);
            mFragmentProxy = new FragmentPoolProxy(getSupportFragmentManager(), R.id.order_layout, AllOrderFragment.class, true);
        }
        initControl();
    }

    public void initControl() {
        mTitle.setText("订单管理");
        imgMessage.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgback, R.id.all_order, R.id.no_pay, R.id.effective, R.id.refund})
    public void LayoutClick(View view) {
        // Each radio id maps to exactly one fragment class, and the back image finishes the
        // activity.
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.all_order:

                setCurrentTab(AllOrderFragment.class);
                break;
            case R.id.no_pay:
                setCurrentTab(NoPayOrderFragment.class);
                break;
            case R.id.effective:
                setCurrentTab(EffectiveFragment.class);
                break;
            case R.id.refund:
                setCurrentTab(RefundFragment.class);
                break;
        }
    }

    public void setCurrentTab(Class<? extends Fragment> fragmentClass) {
        mFragmentProxy.switchTo(fragmentClass);
    }

    /**
     * Passes the bundle through to the proxy's switchTo together with the class; this overload is
     * not called within this class.
     */
    public void setCurrentTab(Class<? extends Fragment> fragmentClass, Bundle bundle) {
        mFragmentProxy.switchTo(fragmentClass, bundle);
    }

    /**
     * Delegates to the proxy's back method; it is public and is not called within this class.
     */
    public void showPreFragment() {
        mFragmentProxy.back();

    } 
}
