/*
 * Shows an order list screen whose tab buttons switch the fragment shown in one container through
 * a FragmentPoolProxy. onCreate has a fixed order: it inflates the layout, binds the views, builds
 * the proxy, then fills the header. initControl and every tab click depend on the steps before
 * them. The back icon finishes the activity. The repair/return tab first writes an isCancel entry
 * into the inherited dataManager and only then switches fragments.
 */
package com.nortator.smartapartment.ui.me.order;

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
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.utils.FragmentPoolProxy;

import java.util.HashMap;

public class MyOrderActivity extends BaseFragmentActivity {


   //    提取的控件
    @Bind(R.id.title)
    TextView Title1;
    @Bind(R.id.imgmessage)
    ImageView  imgMessage;

      /**
       * Null until onCreate assigns it, so setCurrentTab and showPreFragment are only usable after
       * onCreate.
       */
      FragmentPoolProxy mFragmentProxy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity on the shared ActivityStack singleton as soon as the superclass
        // has set up.
        ActivityStack.getInstance().push(this);
        setContentView(R.layout.activity_my_order);
        // Has to follow setContentView, because before that there are no views for the @Bind ids
        // to resolve to.
        ButterKnife.bind(this);
        // Built before initControl and before any click can arrive, because both setCurrentTab
        // overloads call it directly.
        mFragmentProxy = new FragmentPoolProxy(
                getSupportFragmentManager(), R.id.shop_layout1,
                AllOrderFragment.class, true);
        initControl();

    }
    public void initControl(){
        Title1.setText("我的订单");
        // INVISIBLE hides the message icon but keeps its space in the header, so the title does
        // not move.
        imgMessage.setVisibility(View.INVISIBLE);
    }


    @OnClick({R.id.imgback,R.id.all_order,R.id.wait_pay,R.id.wait_received,R.id.wait_evaluated,R.id.repair_return})
    public void LayoutClick(View view){
        switch (view.getId()) {

            case R.id.imgback:
                finish();
                break;
            case R.id.all_order:
                    setCurrentTab(AllOrderFragment.class);
                break;
            case R.id.wait_pay:
                setCurrentTab(WaitPayFragment.class);
                break;
            case R.id.wait_received:
                setCurrentTab(WaitReceivedFragment.class);
                break;
            case R.id.wait_evaluated:
                setCurrentTab(WaitEvaluatedFragment.class);
                break;
            case R.id.repair_return:
                // The value is the string "false", not a boolean. It is written before the switch,
                // so dataManager already holds it when Repair_ReturnFragment is shown.
                HashMap<String,String> map=new HashMap<>();
                map.put("isCancel","false");
                dataManager.putAll(map);
                setCurrentTab(Repair_ReturnFragment.class);
                break;
            default:
                break;

        }
    }



    public void setCurrentTab(Class<? extends Fragment> cls) {
        mFragmentProxy.showFragment(cls);
    }

    /**
     * Same as the single-argument form, but also passes a Bundle to the proxy along with the
     * fragment class.
     */
    public void setCurrentTab(Class<? extends Fragment> cls, Bundle bundle) {
        mFragmentProxy.showFragment(cls, bundle);
    }

    /**
     * Delegates to the proxy's showPreviousFragment; what counts as previous is tracked by the
     * proxy, not by this activity.
     */
    public void showPreFragment(){
        mFragmentProxy.showPreviousFragment();
    }



}
