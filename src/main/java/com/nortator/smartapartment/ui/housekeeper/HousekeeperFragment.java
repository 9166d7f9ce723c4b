/*
 * Shows a signed-in user two server lists, the apartments they rent and the ones they manage, and
 * shows a rotating banner to signed-out users or to users with neither list. change_show_ui is the
 * single refresh path. It runs on creation, on each location fix, on pull-down, after a check-out,
 * on the login broadcast and through the ini callback. It fires three independent requests whose
 * callbacks share the houseList, rentList and ownerstatus fields. Each list callback picks the
 * visible panel from both lists, so whichever answer arrives last decides. The expand state of
 * each list persists in SpUtils preferences under rent_check and house_check.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.BannerAdapter;
import com.nortator.smartapartment.adapter.housekeeper.HousekeeperHouseAdapter;
import com.nortator.smartapartment.adapter.housekeeper.HousekeeperRentalAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.custom.viewflow.ViewFlow;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.guanjia.HouseManagerActivity;
import com.nortator.smartapartment.new_version.guanjia.MyRentHouseCheckActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ReleaseHouseNewActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.me.become.BecomeLandlordActivity;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.utils.LocationHelper;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HousekeeperFragment extends BaseFragment implements Const {

    @Bind(R.id.imgback)
    ImageView mImageBack;
    @Bind(R.id.imgmessage)
    ImageView ImageMessage;
    @Bind(R.id.ScrollView)
    PullToRefreshScrollView mScrollView;
    @Bind(R.id.image_my_rent_house)
    ImageView imageMyRentHouse;
    @Bind(R.id.image_my_house)
    ImageView imageMyHouse;
    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.viewflow)
    ViewFlow viewflow;
    @Bind(R.id.rental_list)
    NoScrollListView mRentalList;
    @Bind(R.id.house_list)
    NoScrollListView mHouseList;
    @Bind(R.id.index_layout)
    RelativeLayout mIndexLayout;
    @Bind(R.id.txt_rent_more)
    CheckBox txt_rent_more;
    @Bind(R.id.txt_house_more)
    CheckBox txt_house_more;
    /**
     * pageIndex stays 1 and pageSize stays 100, and both only feed the query strings of the two
     * list requests, so each request asks for the first 100 entries.
     */
    private int pageIndex = 1;
    private int pageSize = 100;
    private boolean hasData = true;
    /**
     * Both lists start empty, so the combined size checks in each list callback work before the
     * other request has answered.
     */
    private JSONArray houseList = new JSONArray();
    private JSONArray rentList = new JSONArray();
    HousekeeperHouseAdapter mHouseAdapter;
    HousekeeperRentalAdapter mRentalAdapter;
    BannerAdapter mBannerAdapter;
    /**
     * Four banner images; their count also sets the ViewFlow side buffer and its starting
     * selection.
     */
    private int[] mImageArray = {R.mipmap.housekeeper_index_bg, R.mipmap.housekeeper_index_bg1,
            R.mipmap.housekeeper_index_bg2, R.mipmap.housekeeper_index_bg3};
    IndexActivity mIndexActivity;
    /**
     * Kept in a field because the menu item listeners, created before the dialog exists, dismiss
     * it through this reference.
     */
    AlertDialog dialog;
    MesDialog mesdialog;
    /**
     * Held in a field so that its own EnsureEvent override can dismiss it.
     */
    MesDialog rentdialog;
    /**
     * Stays -1 until user/getApartmentOwnerStatus answers. Only 1 opens the release menu, and taps
     * while it is still -1 request the status again and are answered once it arrives.
     */
    private int ownerstatus =-1;
    /**
     * Set only by a release tap made while the status is unknown; the status callback clears it
     * and replays the tap, and a status error clears it without a replay.
     */
    private boolean releaseTapped = false;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The status bar is painted black only up to API 22; setStatusBarColor itself needs API
        // 21.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }
        View view = inflater.inflate(R.layout.fragment_housekeeper, container, false);
        // initControl uses the bound views at once, so binding has to come first.
        ButterKnife.bind(this, view);
        registerBroadcastReceiver();
        initControl();
        return view;

    }
    /**
     * Reloads with the last known coordinates, which stay null until the first location fix
     * arrives.
     */
    public void banliRuzhuSuccess(){
        change_show_ui(lat,lon);
    }

    public void initControl(){
        txt_rent_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Returns early when the box already matches the stored flag. This happens when
                // the list callbacks restore the state with setChecked, so restoring neither
                // rewrites the preference nor reloads the adapter.
                if(b==SpUtils.getBoolean(getContext(),"rent_check",false)) return;
                txt_rent_more.setText(b?"收起":"点击查看更多房屋");
                SpUtils.putBoolean(getContext(),"rent_check",b);
                // The flag is read back from the preference just written, so the adapter receives
                // the same value as b together with the full list.
                mRentalAdapter.setData(rentList, SpUtils.getBoolean(getContext(),"rent_check",false));
            }
        });
        txt_house_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==SpUtils.getBoolean(getContext(),"house_check",false)) return;
                txt_house_more.setText(b?"收起":"点击查看更多房屋");
                SpUtils.putBoolean(getContext(),"house_check",b);
                mHouseAdapter.setData(houseList,SpUtils.getBoolean(getContext(),"house_check",false));
            }
        });
        mHouseAdapter = new HousekeeperHouseAdapter(getActivity());
        mHouseList.setAdapter(mHouseAdapter);
        // This subclass makes callBack for a rental row ask for confirmation; confirming sends the
        // check-out request.
        mRentalAdapter = new HousekeeperRentalAdapter(getActivity(), getActivity()) {
            @Override
            public void callBack(final JSONObject item) {
                super.callBack(item);
                rentdialog = new MesDialog(getContext(), "是否确定退房", "", "", 3) {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        rentdialog.dismiss();
                        mLoadingDialog.show(getContext());
                        // For an item whose id is 42 the path becomes apartment/out/42, and the
                        // order id travels in the JSON body instead.
                        String url = "apartment/out/{id}".replace("{id}", item.getString("id"));
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("orderid", item.getString("orderid"));
                        HttpClient.put2(url, jsonObject.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                mLoadingDialog.dismiss();
                                ToastUtils.showToast(getContext(), "退房成功");
                                // After a successful check-out everything reloads, so the rented
                                // list is fetched again.
                                change_show_ui(lat,lon);
                            }
                            @Override
                            public void onError(Call call, String s) {
                                mLoadingDialog.dismiss();
                                ToastUtils.showToast(getContext(), s);
                            }
                        });
                    }
                };
                rentdialog.show();

            }
        };
        mRentalList.setAdapter(mRentalAdapter);
        mRentalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose timestatus is 0 only get a toast. Any other value opens the check
                // screen with the row's orderid passed as houseId and its id passed as id.
                if(mRentalAdapter.getData().getJSONObject(position).getIntValue("timestatus")==0){
                    ToastUtils.showToast(getContext(),"未到入住时间，无法操作");
                }else{
                    Intent intent = new Intent(getContext(),MyRentHouseCheckActivity.class);
                    intent.putExtra("houseId",mRentalAdapter.getData().getJSONObject(position).getString("orderid"));
                    intent.putExtra("id",mRentalAdapter.getData().getJSONObject(position).getString("id"));
                    startActivity(intent);
                }
            }
        });
        mHouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here houseId carries the row's id, while the rental list passes its orderid
                // under the same key.
                Intent intent = new Intent(getContext(), HouseManagerActivity.class);
                intent.putExtra("houseId",mHouseAdapter.getData().getJSONObject(position).getString("id"));
                intent.putExtra("title",mHouseAdapter.getData().getJSONObject(position).getString("title"));
                startActivity(intent);
            }
        });
        // set up views
        mIndexActivity = (IndexActivity)getActivity();
        Drawable titleCompound = getActivity().getResources().getDrawable(R.drawable.index_icon);
        mTitle.setCompoundDrawablesWithIntrinsicBounds(titleCompound,null,null,null);
        mTitle.setText(R.string.project);
        mImageBack.setVisibility(View.GONE);
        mRentalList.setFocusable(false);
        mHouseList.setFocusable(false);
        // The top-right icon becomes the release button, whose taps LayoutClick handles.
        ImageMessage.setVisibility(View.VISIBLE);
        ImageMessage.setImageResource(R.mipmap.house_release);
        initPush();
        // This first load runs with lat and lon still null, so the list requests send empty
        // coordinates until a location fix triggers another load.
        change_show_ui(lat,lon);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks LocationHelper for a fix. Every fix stores the coordinates as strings
        // (31.2304 becomes "31.2304") and reloads everything, so the first show loads twice.
        LocationHelper.getInstance(getContext()).startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(BDLocation location) {
                    Log.e("abc","loctitude="+location.getLatitude());
                    lat = location.getLatitude()+"";
                    lon = location.getLongitude()+"";
                    change_show_ui(lat, lon);
            }

            @Override
            public void onLocationFailed(String errorMsg) {
            }
        });
    }

    private void initPush(){
        // BOTH enables pull-up as well, but pull-up only ends the indicator; pull-down is the
        // gesture that reloads.
        mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                                             @Override
                                             public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                                 // The indicator is ended before the reload starts,
                                                 // so it does not wait for the network; the list
                                                 // callbacks call onRefreshComplete again when they
                                                 // answer.
                                                 mScrollView.onRefreshComplete();
                                                 change_show_ui(lat, lon);
                                             }

                                             @Override
                                             public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                                 mScrollView.onRefreshComplete();
                                             }
                                         }
        );
    }

    /**
     * Requests rented apartments near the given coordinates, which are appended as they are, so
     * empty values give latitude=&longitude=. On success rentList is replaced by the response's
     * list array.
     */
    public void getRentalHouse(String lat, String lon) {

        HttpClient.get("apartment/tenant/get?pagesize=" + pageSize + "&pageindex=" + pageIndex +
                 "&latitude=" + lat + "&longitude=" + lon, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                LogUtils.log(data.toJSONString());
               JSONArray array = data.getJSONArray("list");
                rentList = array;
                if (rentList.size() == 0) {
                    imageMyRentHouse.setVisibility(View.GONE);
                } else {
                    imageMyRentHouse.setVisibility(View.VISIBLE);
                }
                // houseList may still hold the previous load's data here, because the managed-list
                // request answers independently.
                if (houseList.size() == 0 && rentList.size() == 0) {
                    noLoginShow();
                } else {
                    mIndexLayout.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                }
                // With 3 rows the toggle appears with its stored state and the adapter gets the
                // stored flag. With 2 or fewer rows the toggle is hidden and the adapter always
                // gets true, the same value a checked toggle passes.
                if(rentList.size()>2){
                    mRentalAdapter.setData(rentList,SpUtils.getBoolean(getContext(),"rent_check",false));
                    txt_rent_more.setText(SpUtils.getBoolean(getContext(),"rent_check",false)?"收起":"点击查看更多房屋");
                    // The listener ignores this call because the value equals the stored
                    // preference.
                    txt_rent_more.setChecked(SpUtils.getBoolean(getContext(),"rent_check",false));
                    txt_rent_more.setVisibility(View.VISIBLE);
                }else{
                    txt_rent_more.setVisibility(View.GONE);
                    mRentalAdapter.setData(rentList,true);
                }
                mScrollView.onRefreshComplete();
            }
            @Override
            public void onError(Call call, String s) {
                mScrollView.onRefreshComplete();
                LogUtils.log(s);
                ToastUtils.showToast(getContext(), s);
            }
        });
    }

    /**
     * Same flow as getRentalHouse for the apartments the user manages, filling houseList and the
     * house toggle; the request URL is also written to the log.
     */
    public void getHostHouse(String lat, String lon) {
        Log.e("abc", "apartment/steward/get?pagesize=" + pageSize + "&pageindex=" + pageIndex +
                "&latitude=" + lat + "&longitude=" + lon);
        HttpClient.get("apartment/steward/get?pagesize=" + pageSize + "&pageindex=" + pageIndex +
                "&latitude=" + lat + "&longitude=" + lon, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Unlike the rental callback, this one ends the refresh indicator before it looks
                // at the data.
                mScrollView.onRefreshComplete();
                LogUtils.log(data.toJSONString());
                JSONArray array = data.getJSONArray("list");
                houseList = array;
                if (houseList.size() == 0) {
                    imageMyHouse.setVisibility(View.GONE);
                } else {
                    imageMyHouse.setVisibility(View.VISIBLE);
                }
                if (houseList.size() == 0 && rentList.size() == 0) {
                    noLoginShow();
                } else {
                    mScrollView.setVisibility(View.VISIBLE);
                    mIndexLayout.setVisibility(View.GONE);
                }
                // Same threshold as the rental list: more than two rows shows the toggle,
                // otherwise every row is passed with the flag true.
                if(houseList.size()>2){
                    mHouseAdapter.setData(houseList,SpUtils.getBoolean(getContext(),"house_check",false));
                    txt_house_more.setText(SpUtils.getBoolean(getContext(),"house_check",false)?"收起":"点击查看更多房屋");
                    txt_house_more.setChecked(SpUtils.getBoolean(getContext(),"house_check",false));
                    txt_house_more.setVisibility(View.VISIBLE);
                }else{
                    txt_house_more.setVisibility(View.GONE);
                    mHouseAdapter.setData(houseList,true);
                }

            }
            @Override
            public void onError(Call call, String s) {
                mScrollView.onRefreshComplete();
                LogUtils.log(s);
                ToastUtils.showToast(getContext(), s);
            }
        });
    }

    /**
     * Logged-out users go to login, owners (ownerstatus 1) get a two-item menu, an unknown status
     * (-1) is requested again, and everyone else is offered becoming a landlord.
     */
    @OnClick({R.id.imgmessage})
    public void  LayoutClick(View v) {
        // Final so that the add-house item's listener can put HouseType 2 into it when tapped.
        final Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imgmessage:
                // Login is read as a string, and only the exact value "true" counts; anything else
                // opens the login screen.
                if (dataManager.getString("isLogin").equals("true")) {
                    if(ownerstatus==1) {
                        AlertDialog.Builder builer = new AlertDialog.Builder(getContext());
                        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_house_execute, null);
                        TextView txt_add_house = (TextView) inflate.findViewById(R.id.txt_add_house);
                        txt_add_house.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bundle.putInt("HouseType", 2);
                                openActivity(ReleaseHouseNewActivity.class, bundle);
                                dialog.dismiss();
                            }
                        });
                        TextView txt_up_house = (TextView) inflate.findViewById(R.id.txt_up_house);
                        txt_up_house.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                Intent intent = new Intent(getContext(), com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity.class);
                                startActivity(intent);
                            }
                        });
                        builer.setView(inflate);
                        dialog = builer.create();
                        dialog.show();
                        // Sized after show() to 60 percent of the display width, so a
                        // 1080-pixel-wide display gives a 648-pixel dialog.
                        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                        dialog.getWindow().setLayout((int) (width * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }else if(ownerstatus==-1){
                        // The only place releaseTapped becomes true; the reload that follows
                        // fetches the owner status again.
                        releaseTapped = true;
                        change_show_ui(lat,lon);
                    }else{
                        // Any other known status, for example 0, offers the become-landlord
                        // screen.
                        mesdialog = new MesDialog(getActivity(),"您还不是房东，请先成为房东"){
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                mesdialog.dismiss();
                                Intent intent = new Intent(getContext(),BecomeLandlordActivity.class);
                                startActivity(intent);
                            }
                        };
                        mesdialog.show();
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // only login and logout change the screen here
            if(action.equals("ReleaseHouse")){
            }else if(action.equals("pay_success")){
            }else if(action.equals("login_success")){
                change_show_ui(lat,lon);
            }else if(action.equals("UnderCarriage")){
            }else if(action.equals("UserLoginOut")){
                // Repeats the steps of noLoginShow. The banner is built only while mBannerAdapter
                // is null, so repeated logouts only switch panels.
                mScrollView.setVisibility(View.GONE);
                mIndexLayout.setVisibility(View.VISIBLE);
                if(mBannerAdapter==null){
                    viewflow.setTimeSpan(5000L);
                    viewflow.setSideBuffer(mImageArray.length);
                    viewflow.setSelection(mImageArray.length);
                    mBannerAdapter = new BannerAdapter(getActivity(),mImageArray);
                    viewflow.setAdapter(mBannerAdapter);
                    viewflow.startAutoFlowTimer();
                }
            }else if(action.equals("RefreshIndexData")){
            }
        }
    };

    //注册广播通知
    public void registerBroadcastReceiver(){
        // The receiver is registered on the activity, so onDestroy must unregister this same
        // instance.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RefreshBankCard");
        intentFilter.addAction("pay_success");
        intentFilter.addAction("login_success");
        intentFilter.addAction("UnderCarriage");
        intentFilter.addAction("UserLoginOut");
        intentFilter.addAction("RefreshIndexData");
        getActivity().registerReceiver(mBroadcastReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Pairs with the registration done in onCreateView.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    //未登录情况
    private void noLoginShow(){
        // Only visibility changes on later calls; the banner adapter and its timer are set up
        // once.
        mScrollView.setVisibility(View.GONE);
        mIndexLayout.setVisibility(View.VISIBLE);
        if(mBannerAdapter==null){
            // The banner advances every 5000 ms, and the side buffer and initial selection are
            // both set to the image count, 4.
            viewflow.setTimeSpan(5000L);
            viewflow.setSideBuffer(mImageArray.length);
            viewflow.setSelection(mImageArray.length);
            mBannerAdapter = new BannerAdapter(getActivity(),mImageArray);
            viewflow.setAdapter(mBannerAdapter);
            viewflow.startAutoFlowTimer();
        }
    }

    //统一改变ui方法
    private void change_show_ui(final String lat, final String lon){
        LogUtils.log("回调回来了");
        if(dataManager.getString("isLogin").equals("false")||dataManager.getString("isLogin").equals("")){
            noLoginShow();
        }else{
            getRentalHouse(TextUtils.isEmpty(lat) ? "" : lat, TextUtils.isEmpty(lon) ? ""
                    : lon);
            getHostHouse(TextUtils.isEmpty(lat) ? "" : lat, TextUtils.isEmpty(lon) ? ""
                    : lon);
            // The owner-status answer fills state from status and ownerstatus from isowner;
            // getIntValue gives 0 for a missing key, which LayoutClick treats as not an owner.
            HttpClient.get("user/getApartmentOwnerStatus", new BaseCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    LogUtils.log("状态为"+data.getIntValue("status"));
                    state = data.getIntValue("status");
                    ownerstatus =  data.getIntValue("isowner");
                    // Replays the pending tap once; the null check covers the bound icon being
                    // gone by the time the answer arrives.
                    if (releaseTapped && ImageMessage != null) {
                        releaseTapped = false;
                        LayoutClick(ImageMessage);
                    }
                }

                @Override
                public void onError(Call call, String e) {
                    LogUtils.log("错误："+e);
                    // Clearing the flag on error keeps a later, unrelated status answer from
                    // opening the menu without a tap.
                    releaseTapped = false;
                    ToastUtils.showToast(getContext(), e);
                }
            });
        }
    }


    /**
     * Holds the status value from the latest owner-status answer and stays -1 until the first one
     * arrives.
     */
    int state = -1;
    /**
     * The callback reads lat and lon when it runs, not when it is created, so it always reloads
     * with the newest fix.
     */
    public IndexActivity.ToHousekeep ini(){
        return new IndexActivity.ToHousekeep() {
            @Override
            public void callback() {
                change_show_ui(lat,lon);
            }
        };
    }

    /**
     * The latest coordinates as strings, written only by onResume's location callback.
     */
    private String lat,lon;

}
