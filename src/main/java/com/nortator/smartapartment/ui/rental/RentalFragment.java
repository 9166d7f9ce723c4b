/*
 * Shows a paged list of rental listings for one region, filtered by renting by the day or by the
 * month, and lets the user pick dates, months and a location. Every change funnels into
 * getRentList, which posts the shared state (pageIndex, pageSize, rentTimeType and mCity) and then
 * replaces, extends or hides the list. initControl must run after ButterKnife has bound the views.
 * It registers the broadcast receiver, sets the defaults, fires the first request and then starts
 * locating. The location fix overwrites mCity and requests the list again. Picker screens answer
 * through onActivityResult, where each result code must equal its request code.
 */
package com.nortator.smartapartment.ui.rental;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.rental.RentalSearchHouseAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.common.Receiver;
import com.nortator.smartapartment.custom.CustomTextView;
import com.nortator.smartapartment.entity.rental.RentInfo;
import com.nortator.smartapartment.entity.rental.RentListBean;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.ui.housekeeper.SearchAddressActivity;
import com.nortator.smartapartment.utils.LocationHelper;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.MyListView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 标题：出租房
 */

public class RentalFragment extends BaseFragment implements View.OnClickListener, OnGetGeoCoderResultListener, Const, Receiver {
    @Bind(R.id.imgback)
    ImageView imgBack;
    @Bind(R.id.no_data)
    ImageView mNoData;

    @Bind(R.id.title)
    TextView mTitle;

    /**
     * A plain view from the layout, hidden in initView.
     */
    @Bind(R.id.view)
    View view;
    @Bind(R.id.scrollview)
    PullToRefreshScrollView mScrollView;
    @Bind(R.id.list_rent)
    MyListView mListRent;
    @Bind(R.id.starttime)
    TextView tvStartTime;
    @Bind(R.id.endtime)
    TextView tvEndTime;
    @Bind(R.id.today)
    TextView tvToday;
    @Bind(R.id.morning)
    TextView tvMorning;
    @Bind(R.id.totalday)
    TextView tvTotalday;
    @Bind(R.id.day)
    //按天
            TextView tvDay;
    @Bind(R.id.month)
    //按月
            TextView tvMonth;

    @Bind(R.id.serach)
    TextView tvSerach;
    @Bind(R.id.more)
    TextView tvMore;

    /**
     * Shows the city after an automatic fix, or a full address after a tap on the locate button or
     * a picked location.
     */
    @Bind(R.id.location)
    CustomTextView currentLocation;
    @Bind(R.id.myLocation)
    ImageView mImageView;

    @Bind(R.id.map)
    ImageView mMap;

    /**
     * True means the request is loading a further page to append. Refreshes from the first page
     * set it to false, and getRentList uses it to decide whether to roll pageIndex back or show
     * the empty state.
     */
    private boolean isPullDown = false;
    /**
     * The dr fields hold the day-mode selection and mrStartTime/mrEndTime hold the month-mode
     * labels. Because both are kept, switching between the day and month tabs restores the last
     * choice made in each.
     */
    private String drStartTime = null, drEndTime = null, mrStartTime = null, mrEndTime = null;
    private String drStartMonth, drStartDay, drEndMonth, drEndDay, drStarYear, drEndYear;
    private String startMonth = null, startDay = null, endMonth = null, starYear = null, endYear = null, endDay = null;
    /**
     * Month count shown in month mode, computed in onActivityResult and shown again when the month
     * tab is reselected.
     */
    private int differMonth = 0;
    /**
     * Boxed so they stay null until a location fix or a picked place arrives. Callers substitute
     * 0.0 while they are null.
     */
    private Double latitude, longitude;
    private int rentTimeType = 0;//0表示天，1表示月
    /**
     * One-based page number. Pull-down and every filter change reset it to 1, and pull-up
     * increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    @Bind(R.id.layout_time)
    LinearLayout layoutTime;
    /**
     * Sent as the "region" parameter. It is replaced by the located city, or by the city chosen on
     * the location screen.
     */
    private String mCity = "东莞市";
    private String mDeatailAddress = null;
    private GeoCoder mSearch = null;
    private String address = "";
    /**
     * All three listened actions reload the list with the current pageIndex and isPullDown. They
     * neither reset nor change the paging state.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ReleaseHouse") || action.equals("UnderCarriage")) {
                getRentList();
            } else if (action.equals("RefreshIndexData")) {
                getRentList();
            }
        }
    };
    /**
     * Created lazily on the first non-empty page. Later pages go through replaceAll or addAll on
     * this same instance.
     */
    RentalSearchHouseAdapter mSearchHouseAdapter;



    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_rental, container, false);
        // Must come before initControl, which uses the bound fields immediately.
        ButterKnife.bind(this, mView);
        initControl();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Order matters here. initView both needs the bound views and sends the first request with the
     * default region. The later UserLocation call may then send a second request once it has the
     * real city.
     */
    public void initControl() {
        //注册广播接收者
        registerBoradcastReceiver();
        initView();

        mSearch = GeoCoder.newInstance();
        //获取地理编码结果
        mSearch.setOnGetGeoCodeResultListener(this);
        // BOTH enables both gestures. Pull-down reloads from page 1, and pull-up fetches the next
        // page.
        mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isPullDown = false;
                pageIndex = 1;
                getRentList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Without a network the page number is left unchanged, and the refresh spinner is
                // stopped by hand because no request will stop it.
                if (mOtherUtils.isNetworkConnected(getActivity())) {
                    isPullDown = true;
                    // Incremented before the request. getRentList steps it back if the call fails
                    // or the server reports an error.
                    ++pageIndex;
                    getRentList();
                } else {
                    if (mScrollView != null)
                        mScrollView.onRefreshComplete();
                    mOtherUtils.showToast(R.string.network_isnot_available);
                }

            }
        });
        UserLocation();//定位
        mTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openActivity(SearchAddressActivity.class);
            }
        });
    }

    private void initView() {
        imgBack.setVisibility(View.GONE);
        mTitle.setText("租房");
        view.setVisibility(View.GONE);

        // Day mode is the default, covering today to tomorrow, which matches the initial
        // rentTimeType of 0.
        drStartTime = typeUtils.getToday();
        drEndTime = typeUtils.getTomorrow();
        tvStartTime.setText(drStartTime);
        tvEndTime.setText(drEndTime);
        getRentList();
        tvSerach.setOnClickListener(this);
        tvDay.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        layoutTime.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        currentLocation.setOnClickListener(this);
        mMap.setOnClickListener(this);
        mImageView.setOnClickListener(this);
    }


    /**
     * Sends the current paging, mode and region state and handles the reply. On page 1 with
     * results it replaces the list. On later pages it appends. An empty first load shows the
     * no-data image, while an empty appended page leaves the list as it is. A failure or a
     * non-zero ret on an appended page undoes the pageIndex increment, so the next pull-up asks
     * for the same page again.
     */
    public void getRentList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pagesize", pageSize);
        params.put("pageindex", pageIndex);
        params.put("renttimetype", rentTimeType);
        params.put("region", mCity);

        Log.e("abc", "canshu==" + params.toString());
        httpUtil.postFormData("apartment/get_list", params, new LoggingCallback<RentListBean>() {
            @Override
            public void onSuccess(RentListBean result) {
                // The view can be gone by the time the reply arrives, so the spinner is stopped
                // only when the field is still set.
                if (mScrollView != null)
                    mScrollView.onRefreshComplete();
                // A ret of 0 means success. Any other value is treated as a server-side failure.
                if (result.ret == 0) {
                    List<RentInfo> list = result.data.list;
                    if (list.size() > 0) {
                        mNoData.setVisibility(View.GONE);
                        mListRent.setVisibility(View.VISIBLE);
                        if (mSearchHouseAdapter == null) {
                            mSearchHouseAdapter = new RentalSearchHouseAdapter(getActivity(), list);
                            mListRent.setAdapter(mSearchHouseAdapter);
                            // Registered only once, together with the adapter. It reads the row
                            // through the adapter and passes the dates currently shown, so later
                            // list replacements still open the right listing.
                            mListRent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("rentalId", mSearchHouseAdapter.getRentInfo(position).id);
                                    bundle.putString("startTime", tvStartTime.getText().toString().trim());
                                    bundle.putString("endTime", tvEndTime.getText().toString().trim());
                                    openActivity(RentalHouseDetailActivity.class, bundle);
                                }
                            });
                        } else {
                            // Checked against the page number at the time the reply is handled. If
                            // a pull-down reset pageIndex to 1 meanwhile, the results replace the
                            // list instead of being appended.
                            if (pageIndex == 1) {
                                mSearchHouseAdapter.replaceAll(list);
                            } else {
                                mSearchHouseAdapter.addAll(list);
                            }
                        }
                    } else {
                        if (!isPullDown) {
                            mNoData.setVisibility(View.VISIBLE);
                            mListRent.setVisibility(View.GONE);
                        }
                    }
                } else if (isPullDown && pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onError(Throwable mException, boolean isOnCallback) {
                super.onError(mException, isOnCallback);
                if (isPullDown && pageIndex > 1) {
                    pageIndex--;
                }
                if (mScrollView != null)
                    mScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Request codes come from Const. Each branch acts only if the result code equals its request
     * code, so a cancelled picker leaves the fields untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_TIEM:
                if (resultCode == CHOOSE_TIEM) {
                    drStartMonth = data.getStringExtra("startMonth");
                    drStartDay = data.getStringExtra("startDay");
                    drEndMonth = data.getStringExtra("endMonth");
                    drEndDay = data.getStringExtra("endDay");
                    drStarYear = data.getStringExtra("starYear");
                    drEndYear = data.getStringExtra("endYear");
                    // These strings omit the day suffix that is added to the visible text below.
                    // The day tab later restores tvStartTime and tvEndTime from these fields.
                    drStartTime = drStartMonth + "月" + drStartDay;
                    drEndTime = drEndMonth + "月" + drEndDay;
                    tvStartTime.setText(drStartMonth + "月" + drStartDay + "日");
                    tvEndTime.setText(drEndMonth + "月" + drEndDay + "日");
                    tvTotalday.setText("共" + typeUtils.daysBetween(drStarYear, drStartMonth, drStartDay, drEndYear, drEndMonth, drEndDay) + "天");
                    tvToday.setVisibility(View.VISIBLE);
                    tvMorning.setVisibility(View.VISIBLE);
                    typeUtils.getWeekdayName(drStarYear + "-" + drStartMonth + "-" + drStartDay).replace("星期", "周");
                    tvToday.setText(typeUtils.getWeekdayName(drStarYear + "-" + drStartMonth + "-" + drStartDay).replace("星期", "周"));
                    tvMorning.setText(typeUtils.getWeekdayName(drEndYear + "-" + drEndMonth + "-" + drEndDay).replace("星期", "周"));

                }
                break;
            case CHOOSE_MONTH:
                if (resultCode == CHOOSE_MONTH) {

                    startMonth = data.getStringExtra("startMonth");
                    endMonth = data.getStringExtra("endMonth");
                    starYear = data.getStringExtra("starYear");
                    endYear = data.getStringExtra("endYear");
                    mrStartTime = starYear + "-" + startMonth + "月";
                    mrEndTime = endYear + "-" + endMonth + "月";
                    tvStartTime.setText(mrStartTime);
                    tvEndTime.setText(mrEndTime);
                    tvToday.setVisibility(View.GONE);
                    tvMorning.setVisibility(View.GONE);
                    // Worked months: start month 10 and end month 3 one year later gives (12-10)+3
                    // = 5. A gap of two years adds 12 more. Within one year mCount is 0, so the
                    // else branch gives (12-s)+e-12 = e-s; for example, month 3 to month 5 gives
                    // 2. The strings must parse as integers, or valueOf throws.
                    int mCount = Integer.valueOf(endYear) - Integer.valueOf(starYear);
                    if (mCount == 1) {
                        differMonth = (12 - Integer.valueOf(startMonth)) + (12 - (12 - Integer.valueOf(endMonth)));
                    } else {
                        differMonth = (12 - Integer.valueOf(startMonth)) + (12 - (12 - Integer.valueOf(endMonth))) + (mCount - 1) * 12;
                    }
                    tvTotalday.setText("共" + differMonth + "个月");
                }
                break;
            case CHOOSE_LOCATION:
                if (resultCode == CHOOSE_LOCATION) {
                    // A missing extra falls back to 0.0, so after this branch latitude and
                    // longitude are never null.
                    latitude = data.getDoubleExtra("latitude", 0.0);
                    longitude = data.getDoubleExtra("longitude", 0.0);
                    String addr = data.getStringExtra("location");
                    currentLocation.setText(addr);
                    mCity = data.getStringExtra("city");
                    // A new region invalidates the loaded pages, so paging restarts from the first
                    // page.
                    pageIndex = 1;
                    isPullDown = false;
                    getRentList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.location:
                bundle = new Bundle();
                bundle.putString("AddrStr", mDeatailAddress);
                // An empty or null mCity falls back to the same default city used at startup.
                bundle.putString("cityStr", TextUtils.isEmpty(mCity) ? "东莞市" : mCity);
                openActivityForResult(RentalSearchActivity.class, bundle, CHOOSE_LOCATION);
                break;
            case R.id.day:
                rentTimeType = 0;
                tvDay.setBackground(getActivity().getResources().getDrawable(R.drawable.button_default_bg));
                tvDay.setPadding(0, 15, 0, 15);
                tvDay.setTextColor(getActivity().getResources().getColor(R.color.white));

                tvMonth.setBackground(getActivity().getResources().getDrawable(R.drawable.button_default_null_bg));
                tvMonth.setPadding(0, 15, 0, 15);
                tvMonth.setTextColor(getActivity().getResources().getColor(R.color.invoice_text_color));

                tvStartTime.setText(drStartTime);
                tvEndTime.setText(drEndTime);

                // The dr fields stay null until a date range has been picked once. Until then, the
                // day count falls back to one day and the weekday labels keep their layout text.
                if (drStarYear != null && drStartMonth != null && drEndYear != null && drEndMonth != null) {
                    tvTotalday.setText("共" + typeUtils.daysBetween(drStarYear, drStartMonth, drStartDay, drEndYear, drEndMonth, drEndDay) + "天");
                    tvToday.setText(typeUtils.getWeekdayName(drStarYear + "-" + drStartMonth + "-" + drStartDay).replace("星期", "周"));
                    tvMorning.setText(typeUtils.getWeekdayName(drEndYear + "-" + drEndMonth + "-" + drEndDay).replace("星期", "周"));
                } else {
                    tvTotalday.setText("共1天");
                }
                tvToday.setVisibility(View.VISIBLE);
                tvMorning.setVisibility(View.VISIBLE);
                typeUtils.getWeekdayName(drStartTime).replace("星期", "周");
                // Every filter switch resets the paging state before reloading, so the reply
                // replaces the list instead of being appended.
                pageIndex = 1;
                isPullDown = false;
                getRentList();
                break;
            case R.id.month:
                rentTimeType = 1;
                tvMonth.setBackground(getActivity().getResources().getDrawable(R.drawable.button_default_bg));
                tvMonth.setPadding(0, 15, 0, 15);
                tvMonth.setTextColor(getActivity().getResources().getColor(R.color.white));

                tvDay.setBackground(getActivity().getResources().getDrawable(R.drawable.button_default_null_bg));
                tvDay.setPadding(0, 15, 0, 15);
                tvDay.setTextColor(getActivity().getResources().getColor(R.color.invoice_text_color));
                tvToday.setVisibility(View.GONE);
                tvMorning.setVisibility(View.GONE);
                // mrStartTime is null until a month range has been picked. Until then, both ends
                // show the current year and month and a count of one month.
                if (mrStartTime != null) {
                    tvStartTime.setText(mrStartTime);
                    tvEndTime.setText(mrEndTime);
                    tvTotalday.setText("共" + differMonth + "个月");
                } else {
                    tvStartTime.setText(typeUtils.getCurrentYearMonth());
                    tvEndTime.setText(typeUtils.getCurrentYearMonth());
                    tvTotalday.setText("共1个月");
                }
                pageIndex = 1;
                isPullDown = false;
                getRentList();
                break;
            case R.id.layout_time:
                // Opens the picker for the active mode. Its answer comes back through
                // onActivityResult under the matching request code.
                if (rentTimeType == 0) {
                    openActivityForResult(ChooseTimeActivity.class, CHOOSE_TIEM);
                } else if (rentTimeType == 1) {
                    openActivityForResult(ChooseMonthActivity.class, CHOOSE_MONTH);
                }
                break;
            case R.id.myLocation:
                LogUtils.log("abcd");
                // Makes the next fix show the full street address instead of the city. Nothing in
                // this class sets the flag back to false.
                isFirst = true;
                UserLocation();
                break;
            //搜索
            case R.id.serach:
                bundle = new Bundle();
                bundle.putInt("renttimetype", rentTimeType);
                bundle.putDouble("latitude", latitude == null ? 0.0 : latitude);
                bundle.putDouble("longitude", longitude == null ? 0.0 : longitude);
                // Passes the mode and the last known coordinates, with 0.0 standing in for an
                // unknown position.
                openActivity(RentalMoreListActivity.class, bundle);
                break;
            case R.id.more:
                bundle = new Bundle();
                // The same keys as the search case: RentalMoreListActivity reads "latitude"/"longitude".
                bundle.putDouble("latitude", latitude == null ? 0.0 : latitude);
                bundle.putDouble("longitude", longitude == null ? 0.0 : longitude);
                bundle.putInt("renttimetype", rentTimeType);
                openActivity(RentalMoreListActivity.class, bundle);
                break;
            case R.id.map:
                bundle = new Bundle();
                // Opens the same list screen as search, flagged for its map view. Only the mode is
                // passed, without coordinates.
                bundle.putBoolean("isMap", true);
                bundle.putInt("renttimetype", rentTimeType);
                openActivity(RentalMoreListActivity.class, bundle);
                break;
        }
    }

    /**
     * Listens for the three actions that the receiver answers by reloading the list.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ReleaseHouse");
        myIntentFilter.addAction("UnderCarriage");
        myIntentFilter.addAction("RefreshIndexData");
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    public void onDestroyView() {
        // Releases the GeoCoder together with the view and clears the field, so a repeated call
        // does not destroy it twice.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The receiver registered in initControl is removed here, in onDestroy, using the same
        // activity.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    private boolean isFirst = false;

    //用户定位
    private void UserLocation() {
        LocationHelper.getInstance(getActivity()).startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(BDLocation bdLocation) throws Exception {
                LogUtils.log("定位成功");
                mCity = bdLocation.getCity();
                mDeatailAddress = bdLocation.getAddrStr();
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                HashMap<String, String> location = new HashMap<>();
                location.put("Latitude", String.valueOf(bdLocation.getLatitude()));
                location.put("Longitude", String.valueOf(bdLocation.getLongitude()));
                dataManager.putAll(location);
                if (isFirst) {
                    address = bdLocation.getAddress().address;
                    currentLocation.setText(address);
                } else {
                    currentLocation.setText(mCity);
                }
                getRentList();
            }

            @Override
            public void onLocationFailed(String errMsg) {
                mOtherUtils.showToast("定位失败，请在设置里打开定位功能");
            }
        });
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {

    }

}
