/*
 * Shows a housekeeping screen with two states: logged in, where one of three panels is picked from
 * a server status, and logged out, where an image banner rotates. onCreateView inflates and binds
 * the layout, attaches click listeners that open other activities, registers a broadcast receiver
 * and loads the preference store. onResume then reads the stored "isLogin" value to choose the
 * state, and the "login_success" and "UserLoginOut" broadcasts switch it while the view exists.
 * mBannerAdapter is the shared flag that keeps banner setup to once per view.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.BannerAdapter;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.viewflow.ViewFlow;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.ather.NewMessageActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.DoorDeviceActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.NewMyHouseActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.NewMyHouseManagerDivOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.NewMyRentActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ToAuditOrderActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.StatusBarUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/**
 * Implements Const only to inherit its constants; the bound fields stay package-private so the
 * view binder in this package can set them.
 */
public class NewHouseKeeperFragment extends BaseFragment implements Const{
    /**
     * Root of the inflated layout, kept so onCreateView can return it after binding.
     */
    private View mview;
    @Bind(R.id.txt_my_house)
    TextView txt_my_house;
    @Bind(R.id.txt_my_rent)
    TextView txt_my_rent;
    @Bind(R.id.txt_house_manager)
    TextView txt_house_manager;
    @Bind(R.id.txt_my_order)
    TextView txt_my_order;
    @Bind(R.id.txt_to_audit)
    TextView txt_to_audit;
    @Bind(R.id.txt_device)
    TextView txt_device;
    @Bind(R.id.txt_mes)
    TextView txt_mes;
    @Bind(R.id.ly_rent)
    LinearLayout ly_rent;
    @Bind(R.id.ly_house_manager)
    LinearLayout ly_house_manager;
    @Bind(R.id.viewflow)
    ViewFlow viewflow;
    /**
     * Null means the banner on the current view has not been set up yet; noLoginShow checks it and
     * onDestroyView resets it.
     */
    BannerAdapter mBannerAdapter;
    @Bind(R.id.index_layout)
    RelativeLayout index_layout;
    @Bind(R.id.rl_login_layout)
    RelativeLayout rl_login_layout;
    @Bind(R.id.ly_shouquan)
    LinearLayout ly_shouquan;
    /**
     * Four banner images; their count also sets the ViewFlow side buffer and starting selection.
     */
    private int[] mImageArray={R.mipmap.housekeeper_index_bg,
            R.mipmap.housekeeper_index_bg1,
            R.mipmap.housekeeper_index_bg2,
            R.mipmap.housekeeper_index_bg3};
    @Bind(R.id.txt_rent_myrent)
    TextView txt_rent_myrent;
    @Bind(R.id.txt_my_rent_mes)
    TextView txt_my_rent_mes;
    @Bind(R.id.txt_my_house3)
    TextView txt_my_house3;
    @Bind(R.id.txt_myrent_3)
    TextView txt_myrent_3;
    @Bind(R.id.txt_mes3)
    TextView txt_mes3;
    @Bind(R.id.txt_door_device)
    TextView txt_door_device;
    @Bind(R.id.txt_rent_door_device)
    TextView txt_rent_door_device;
    @Bind(R.id.txt_shouquan_door_device)
    TextView txt_shouquan_door_device;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing null as the parent means the layout parameters on the layout's root are not
        // applied from a container.
        mview = inflater.inflate(R.layout.fragment_new_house_keeper,null);
        // Must run before sethousemanagerclick, which dereferences the bound fields.
        ButterKnife.bind(this, mview);
        sethousemanagerclick();
        registerBroadcastReceiver();
        // Set here because onResume reads dataManager and always runs after onCreateView.
        dataManager = PrefsStore.getInstance(getActivity());
        return mview;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(getActivity(), false);
        // Both the literal "false" and an empty string count as logged out; any other stored value
        // counts as logged in.
        if (!dataManager.getString("isLogin").equals("false") && !dataManager.getString("isLogin").equals("")) {
            loginshow();
        }else
            noLoginShow();
    }

    @Override
    public void onDestroyView() {
        // Registered in onCreateView, so released here; the next view registers it again.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        // The next view needs its own banner adapter and timer.
        mBannerAdapter = null;
        super.onDestroyView();
    }

    /**
     * Asks the server for the user's role status and shows the matching panel once the response
     * arrives.
     */
    private void getstatus(){
        HttpClient.get("steward/getstatus", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Exactly one of the three panels ends up visible for statuses 0, 1 and 2; any
                // other value leaves the panels as they were.
                switch (response.getIntValue("status"))
                {
                    // Status 0 shows ly_house_manager, whose entries open the house, rent,
                    // manager, order and audit screens.
                    case 0:
                        ly_house_manager.setVisibility(View.VISIBLE);
                        ly_rent.setVisibility(View.GONE);
                        ly_shouquan.setVisibility(View.GONE);
                        break;
                    // Status 1 shows ly_rent, whose entries open the rent, message and door-device
                    // screens.
                    case 1:
                        ly_rent.setVisibility(View.VISIBLE);
                        ly_house_manager.setVisibility(View.GONE);
                        ly_shouquan.setVisibility(View.GONE);
                        break;
                    // Status 2 shows ly_shouquan, which holds the txt_my_house3 group of entries.
                    case 2:
                        ly_shouquan.setVisibility(View.VISIBLE);
                        ly_rent.setVisibility(View.GONE);
                        ly_house_manager.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onError(Call call, String errorMsg) {
                // The failure message is shown as a toast, and the panel visibility is not
                // changed.
                ToastUtils.showToast(NewHouseKeeperFragment.this.getContext(),errorMsg);
            }
        });
    }
    /**
     * Preference store read for the "isLogin" value; null until onCreateView runs.
     */
    protected PrefsStore dataManager;
    //房屋管理者点击事件
    private void sethousemanagerclick()
    {
        // Each listener only starts an activity with no extras; the same destination is attached
        // to several entries so that each status panel offers it.
        txt_my_house.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),NewMyHouseActivity.class);
                startActivity(intent);
            }
        });
        txt_my_rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),NewMyRentActivity.class);
                startActivity(intent);
            }
        });
        txt_house_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),HouseManagerActivity.class);
                startActivity(intent);
            }
        });
        txt_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),NewMyHouseManagerDivOrderActivity.class);
                startActivity(intent);
            }
        });
        txt_to_audit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),ToAuditOrderActivity.class);
                startActivity(intent);
            }
        });
        txt_mes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),NewMessageActivity.class);
                startActivity(intent);
            }
        });
        // From here the listeners belong to the entries in the status 1 and status 2 panels.
        txt_rent_myrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),NewMyRentActivity.class);
                startActivity(intent);
            }
        });
        txt_my_rent_mes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),NewMessageActivity.class);
                startActivity(intent);
            }
        });
        txt_my_house3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),NewMyHouseActivity.class);
                startActivity(intent);
            }
        });
        txt_myrent_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),NewMyRentActivity.class);
                startActivity(intent);
            }
        });
        txt_mes3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),NewMessageActivity.class);
                startActivity(intent);
            }
        });
        // The door-device entry in each of the three panels opens the same DoorDeviceActivity.
        txt_door_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),DoorDeviceActivity.class);
                startActivity(intent);
            }
        });
        txt_rent_door_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),DoorDeviceActivity.class);
                startActivity(intent);
            }
        });
        txt_shouquan_door_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),DoorDeviceActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Shows the logged-in layout first, then fills in the panel when getstatus gets its answer.
     */
    private void loginshow()
    {
        rl_login_layout.setVisibility(View.VISIBLE);
        index_layout.setVisibility(View.GONE);
        // Fetched again on every onResume and login broadcast, so the panel follows the current
        // server status.
        getstatus();
    }
    /**
     * Shows the banner layout; calling it again while the adapter exists only toggles visibility
     * and does not restart the banner.
     */
    private void noLoginShow()
    {
        rl_login_layout.setVisibility(View.GONE);
        index_layout.setVisibility(View.VISIBLE);
        // Guards the setup so the adapter and timer start once per view, even if onResume runs
        // many times.
        if(mBannerAdapter==null)
        {
            viewflow.setTimeSpan(5000L);
            // With four images both the side buffer and the first selection are 4, computed from
            // mImageArray.length.
            viewflow.setSideBuffer(mImageArray.length);
            viewflow .setSelection(mImageArray.length);
            // The adapter gets the activity and the image array; it is set on the ViewFlow before
            // the timer is started.
            mBannerAdapter=new BannerAdapter(getActivity(),mImageArray);
            viewflow.setAdapter(mBannerAdapter);
            // Starts automatic flipping using the time span set above.
            viewflow.startAutoFlowTimer();
        }
    }
    /**
     * Called from onCreateView and paired with the unregister in onDestroyView; calling it twice
     * without that unregister would register the same receiver twice.
     */
    public void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // The receiver is registered on the activity, so these actions reach it whenever the
        // activity gets them.
        myIntentFilter.addAction("RefreshBankCard");
        myIntentFilter.addAction("pay_success");
        myIntentFilter.addAction("login_success");
        myIntentFilter.addAction("UnderCarriage");
        myIntentFilter.addAction("UserLoginOut");
        myIntentFilter.addAction("RefreshIndexData");
        // 注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
    /**
     * Runs on broadcasts from the filter above and switches the screen state without waiting for
     * onResume.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Of these grouped actions only "login_success" changes the screen; the others match
            // and do nothing.
            if ((action.equals("ReleaseHouse"))||(action.equals("pay_success"))||(action.equals("login_success"))||(action.equals("UnderCarriage"))) {
                // A login broadcast shows the logged-in layout and requests the status at once.
                if(action.equals("login_success")){
                    loginshow();
                }
            }else if(action.equals("UserLoginOut"))
            {
                // Logging out switches to the banner, which is set up only if this view does not
                // already have one.
                noLoginShow();
            }  else if(action.equals("RefreshIndexData"))
            {
            }
        }
    };
}
