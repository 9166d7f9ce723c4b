/*
 * Shows rental listings either as a paged pull-to-refresh list or as map markers paired with a
 * swipeable card pager, with dropdowns for check-in dates, distance, filters and price sort.
 * onCreate binds the views and then runs setup in a fixed order: pager and map, search box and
 * calendar list, launch data and first fetch, list refresh hooks, calendar scroll listener, and
 * finally the device location. Filter choices live in fields that getListRental or getMapRental
 * read; both post to the same endpoint, and refresh picks between them using isMap. Date picks
 * arrive through an EventBus event and then pass through a Timer-to-Handler hop before the
 * refresh.
 */
package com.nortator.smartapartment.ui.rental;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.ListBlackTextAdapter;
import com.nortator.smartapartment.adapter.rental.ChooseMonthAdapter;
import com.nortator.smartapartment.adapter.rental.MonthTimeAdapter;
import com.nortator.smartapartment.adapter.rental.RentalMapHouseAdapter;
import com.nortator.smartapartment.adapter.rental.RentalSearchHouseAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.SearchOptions;
import com.nortator.smartapartment.custom.CleanEditText;
import com.nortator.smartapartment.entity.rental.DayTimeEntity;
import com.nortator.smartapartment.entity.rental.MonthTimeEntity;
import com.nortator.smartapartment.entity.rental.RentInfo;
import com.nortator.smartapartment.entity.rental.RentListBean;
import com.nortator.smartapartment.entity.rental.UpdataCalendar;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.utils.DayTimeHolder;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.LocationHelper;
import com.nortator.smartapartment.utils.LoginHelper;
import com.zhy.magicviewpager.transformer.AlphaPageTransformer;
import com.zhy.magicviewpager.transformer.RotateDownPageTransformer;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RentalMoreListActivity extends BaseActivity {


    /**
     * isMap chooses which fetch refresh runs and which layout is visible. The four panel flags
     * record which dropdown is open, so a second tap on the same tab closes it. isPullDown marks a
     * request for a page after the first; the last-item listener sets it, and a page-1 request
     * clears it.
     */
    private boolean isMore = false;
    private boolean isMap = false;
    private boolean isRentalIn = false, isMyNear = false, isScreen = false, isSort = false;
    private boolean isPullDown = false;

    /**
     * Filter values sent with list requests, where an empty string means no constraint. mKeyword
     * is cleared after every list response, so a search applies to one request only.
     */
    private String mKeyword = "";
    private String mMinrice = "";
    private String mMaxprice = "";
    private String mStartDay = "";
    private String mEndDay = "";
    private String mStartMonth = "";
    private String mEndMonth = "";
    /**
     * The check-in range passed to the detail screen. In day mode it starts as today and tomorrow,
     * and mHandler replaces it with month-and-day strings once a range is picked.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    private String mPriceStaus = "";
    private String mdistance = "";

    /**
     * List paging starts at page 1 with 10 rows per page. The footer logic in getListRental also
     * treats fewer than 10 results as the last page.
     */
    private int mPageIndex = 1, mPageSize = 10;
    private int mMapPageIndex = 1, mMapPageSize = 3;

    private String mRentType = "";
    /**
     * 0 selects daily rentals and 1 monthly, matching the rb_day and rb_month handlers; the value
     * is also sent as renttimetype.
     */
    private int mRentTimeType = 0;

    @Bind(R.id.img_location) ImageView mImgLocation;
    @Bind(R.id.title) TextView mTitle;
    @Bind(R.id.rental_in) TextView mRentalIn;
    @Bind(R.id.my_near) TextView mMyNear;
    @Bind(R.id.screen) TextView mScreen;
    @Bind(R.id.sort) TextView mSort;
    @Bind(R.id.title_search) CleanEditText mTitleSearch;
    @Bind(R.id.house_list) PullToRefreshListView mHouseList;
    @Bind(R.id.rental_in_layout) LinearLayout mRentalInLayout;
    @Bind(R.id.rental_in_month_layout) LinearLayout rentalInMonthLayout;
    @Bind(R.id.my_near_list) ListView mMyNearList;
    @Bind(R.id.my_near_layout) RelativeLayout mMyNearLayout;
    @Bind(R.id.screen_layout) RelativeLayout mScreenLayout;
    @Bind(R.id.sort_list) ListView mSortList;
    @Bind(R.id.sort_layout) RelativeLayout mSortLayout;
    @Bind(R.id.list_layout) RelativeLayout mListLayout;
    @Bind(R.id.map_layout) LinearLayout mMapLayout;
    @Bind(R.id.time_title_layout) RelativeLayout mTimeTitleLayout;
    @Bind(R.id.month_title_layout) RelativeLayout monthTitleLayout;
    @Bind(R.id.no_data_layout) RelativeLayout mNoDataLayout;
    @Bind(R.id.suite) CheckBox cbSuite;
    @Bind(R.id.single)  CheckBox cbSingle;
    @Bind(R.id.rb_day)  RadioButton rbDay;
    @Bind(R.id.rb_month)  RadioButton rbMonth;
    @Bind(R.id.map) MapView mMap;
    @Bind(R.id.time_type) TextView time_type;
    @Bind(R.id.ed_min_price) EditText ed_min_price;
    @Bind(R.id.ed_max_price) EditText ed_max_price;
    @Bind(R.id.rental_type) TextView rental_type;
    @Bind(R.id.time_group) RadioGroup time_group;
    @Bind(R.id.id_viewpager) ViewPager pager;

    private RelativeLayout mFooterLayout;
    private ProgressBar mProgressBar;
    private TextView mLoadingText;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private MonthTimeAdapter mMonthTimeAdapter;
    /**
     * Height of the floating month header. It is refreshed on every scroll-state change and used
     * to slide the header up as the next month row arrives.
     */
    private int mSuspensionHeight;
    private int mCurrentPosition = 0;
    private TextView mPlanTimeTxtMonth;
    private ArrayList<MonthTimeEntity> mMonthTimeDatas;

    /**
     * Months 1 to 12, handed to the month picker adapter together with the year list.
     */
    private Integer[] mMonthDatas = {1,2,3,4,5,6,7,8,9,10,11,12};
    private RecyclerView reycycler;
    private ChooseMonthAdapter monthAdapter;
    private ArrayList<MonthTimeEntity> YearDatas;
    
    private RentalSearchHouseAdapter mSearchHouseAdapter;
    private RentalMapHouseAdapter mRentalMapHouseAdapter;
    
    /**
     * Launch extras, kept so the clear button can restore the launch time type.
     */
    Bundle bundle;

    private double mLatitude, mLongitude;
    private int mYear;
    /**
     * Day of month at the moment initDatas ran in day mode. The field is static, so its value is
     * shared with any code that reads it through the class.
     */
    public static int today;

    PopupWindow popupWindow;
    TextView tvContent;
    TextView tvTitle;
    ImageView imgback;
    /**
     * Coordinates from the launch extras, sent as lon and lat with list requests. They stay null
     * when the activity starts without extras.
     */
    private Double latitude,longitude;
    private String UserAddress;
    private MypageAdapter mypageAdapter;
    FormatUtils typeConversionUtils;

    /**
     * ButterKnife.bind must run before anything touches the bound fields. initControl reads isMap
     * before initDatas uses it to choose the first fetch. initView creates mLayoutManager and the
     * month header, which initListener later reads.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_more_list);
        ButterKnife.bind(this);
        typeConversionUtils = FormatUtils.getInstance(this);
        // Keeps the time_type label in step with the radio group: rb_day shows the daily label,
        // and any other checked id shows the monthly one.
        time_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.rb_day){
                    time_type.setText("日租");
                }else{
                    time_type.setText("月租");
                }
            }
        });
        initControl();
        initView();
        initDatas();
        initPush();
        initListener();
 
        initBaiduMap();
    }
    List<OverlayOptions> options;
    public LocationClient locationClient = null;
    /**
     * 判断手机是否安装某个应用
     *
     * @param pkg 应用包名
     */
    private boolean isAvilible(Context context, String pkg) {
        // Builds a list of every installed package name and checks whether pkg is in it. A null
        // list from the package manager gives false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        return packageNames.contains(pkg);
    }

    /**
     * Shows a bottom sheet with three route buttons for the given destination; each button
     * launches an external map app and then dismisses the sheet. The popup is stored in
     * popupWindow so the click handlers can close it, and each call replaces the stored one.
     */
    private void navigation(final double destLatitude, final double destLongitude) {
        View v = LayoutInflater.from(this).inflate(R.layout.map_navagation_sheet, null);// 获取popupwindow布局

        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//控制popupwindow布局
        popupWindow.setContentView(v);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景色，这里透明
        popupWindow.setOutsideTouchable(true);//设置点击外部让popupwindow消失
        popupWindow.setFocusable(true);
        // The popup is anchored to the bottom of the window's decor view. Because it is focusable
        // and touchable outside, a tap outside it closes it.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        v.findViewById(R.id.baidu_btn).setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View arg0) {

                // The Baidu route intent receives the coordinates unchanged. If Intent.getIntent
                // cannot parse the URI, the error is only logged and the sheet closes without
                // launching anything. When the app is missing, the store page opens only if some
                // app can handle the market link.
                if (isAvilible(RentalMoreListActivity.this, "com.baidu.BaiduMap")) {//传入指定应用包名
                    try {
                        Intent intent = Intent.getIntent(("intent://map/direction?destination=latlng:" + destLatitude + "," + destLongitude + "|name:我的目的地&mode=driving&&src=appname" +
                                "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"));
                        startActivity(intent);//启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else {//未安装
                    //market为路径，id为包名
                    //显示手机上所有的market商店
                    Toast.makeText(RentalMoreListActivity.this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {//可以接收
                        startActivity(intent);
                    }
                }

                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.gaode_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(RentalMoreListActivity.this, "com.autonavi.minimap")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Before the route URI is built, the destination is shifted by a fixed offset
                    // and then rotated and scaled by small sine and cosine terms; the URI's dlat
                    // and dlon carry the result. FLAG_ACTIVITY_NEW_TASK starts the target in its
                    // own task.
                    final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
                    double x = destLongitude - 0.0065;
                    double y = destLatitude - 0.006;
                    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
                    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
                    double gcj02lng = z * Math.cos(theta);
                    double gcj02lat = z * Math.sin(theta);
                    Uri uri = Uri.parse("androidamap://route?sourceApplication=softname&dlat="
                            + gcj02lat + "&dlon=" + gcj02lng + "&dname="+ "终点" + "&dev=0&m=0&t=2");
                    intent.setData(uri);
                    startActivity(intent); //启动调用
                } else {
                    Toast.makeText(RentalMoreListActivity.this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }

                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.tencent_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two buttons, this one checks no package. It applies the same
                // coordinate shift and launches only if some activity resolves the qqmap intent;
                // otherwise it shows the not-installed toast.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
                double x = destLongitude - 0.0065;
                double y = destLatitude - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
                double gcj02lng = z * Math.cos(theta);
                double gcj02lat = z * Math.sin(theta);
                intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + "我的目的地" + "&tocoord=" + gcj02lat + "," + gcj02lng));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    //可以接收
                    startActivity(intent);
                } else {
                    Toast.makeText(RentalMoreListActivity.this, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
                }
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Sets up the card pager and the map, then applies the isMap launch extra. The adapter is
     * created here but attached only in getMapRental once results arrive, so the pager stays empty
     * until then. The EventBus registration made here is undone in onDestroy.
     */
    public void initControl() {
        // rtContent later serves as the month picker's confirm button in HideCondition, and other
        // panels hide it when they open in month mode.
        tvContent = (TextView) findViewById(R.id.rtContent);
        // Leaves a 20-pixel gap between cards and keeps three pages alive on each side of the
        // current one.
        pager.setPageMargin(20);
        pager.setOffscreenPageLimit(3);
//为PageView提供数据
         mypageAdapter = new MypageAdapter();

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // When a card is selected, its house's position is centred at zoom 14 and an info
            // window with detail and navigation actions is shown there. Items without latitude or
            // longitude are skipped, so parseDouble never receives null. The position indexes
            // pageData, which getMapRental replaces with each non-empty result.
            @Override public void onPageSelected( final int position) {
                if (pageData.get(position).latitude == null || pageData.get(position).longitude == null) {
                    return;
                }
                final  double lat =  Double.parseDouble(  pageData.get(position).latitude);
                final  double lngValue =  Double.parseDouble(  pageData.get(position).longitude);
                LatLng ll = new LatLng(lat,lngValue);

                MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(14).build());
                View view = View.inflate(RentalMoreListActivity.this, R.layout.map_popupwindow_view, null);
                TextView detail = (TextView) view.findViewById(R.id.detail);
                TextView navigation = (TextView) view.findViewById(R.id.navigation);
                // The info window is placed at the house's point with a vertical offset of -150
                // pixels.
                InfoWindow window = new InfoWindow(view, ll, -150);

                detail.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Sell", 0);
                        // Opens the detail screen with empty start and end times, because the map
                        // mode carries no date range.
                        bundle.putString("rentalId", pageData.get(position).id.toString());
                        bundle.putString("startTime","");
                        bundle.putString("endTime","");
                        intent.setClass(RentalMoreListActivity.this, RentalHouseDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                navigation.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        navigation(lat,lngValue);
                    }
                });
                mBaiduMap.showInfoWindow(window);
                mBaiduMap.setMapStatus(u);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }

        });
        pager.setPageTransformer(true, new RotateDownPageTransformer(new AlphaPageTransformer(new ScaleInTransformer())));

        EventBus.getDefault().register(this);

        // mBaiduMap must be set here: onPageSelected, initOverlay and GetUserLocation use it
        // without a null check.
        mBaiduMap = mMap.getMap();
        mMap.showZoomControls(false); //是否显示地图放大缩小按钮
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isMap = bundle.getBoolean("isMap");
        }
        // In map mode every dropdown is closed, every tab label is reset to black, and the map
        // layout replaces the list.
        if (isMap) {
            isMyNear = false;
            isScreen = false;
            isSort = false;
            isRentalIn = false;
            mMapPageIndex = 1;
            mMapPageSize = 3;
            mMapLayout.setVisibility(View.VISIBLE);
            mListLayout.setVisibility(View.GONE);
            mRentalInLayout.setVisibility(View.GONE);
            rentalInMonthLayout.setVisibility(View.GONE);
            mMyNearLayout.setVisibility(View.GONE);
            mScreenLayout.setVisibility(View.GONE);
            mSortLayout.setVisibility(View.GONE);
            mSort.setTextColor(getResources().getColor(R.color.black));
            mScreen.setTextColor(getResources().getColor(R.color.black));
            mRentalIn.setTextColor(getResources().getColor(R.color.black));
            mMyNear.setTextColor(getResources().getColor(R.color.black));
        }

    }
    /**
     * Swaps the title for the search box, attaches the list footer and prepares the day calendar
     * list. The footer's progress bar and text stay hidden until getListRental receives a full
     * page.
     */
    private void initView() {

        mTitle.setVisibility(View.GONE);
        mTitleSearch.setVisibility(View.VISIBLE);
        mTitleSearch.clearFocus();
        mTitleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action key starts a search, and empty or whitespace-only input
                // shows a toast and sends nothing. A search restarts at page 1. Returning false
                // lets the editor run its default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mTitleSearch.getText().toString().trim().equals("")) {
                        mOtherUtils.showToast("请输入搜索关键词");
                    } else {
                        mKeyword = mTitleSearch.getText().toString().trim();
                        mPageIndex = 1;
                        LoginHelper.hideKeyboard(RentalMoreListActivity.this);
                        getListRental();
                    }
                }
                return false;
            }
        });
        mImgLocation.setVisibility(View.VISIBLE);
        mImgLocation.setImageResource(R.mipmap.rental_source_map);


        mFooterLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fragment_rental_footer, null, false);
        mHouseList.getRefreshableView().addFooterView(mFooterLayout);

        mProgressBar = (ProgressBar) mFooterLayout.findViewById(R.id.pull_to_refresh_progress);
        mLoadingText = (TextView) mFooterLayout.findViewById(R.id.tv_text);
        mProgressBar.setVisibility(View.GONE);
        mLoadingText.setVisibility(View.GONE);

        mPlanTimeTxtMonth = (TextView) findViewById(R.id.plan_time_txt_month);

        mRecyclerView = (RecyclerView) findViewById(R.id.plan_time_calender);

        mTimeTitleLayout.setVisibility(View.GONE);
        monthTitleLayout.setVisibility(View.GONE);
        // The layout manager is kept in a field because initListener reads visible positions from
        // it.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

    }
    /**
     * Reads the launch extras, prepares the day-mode month list, then runs the first fetch for the
     * mode that initControl chose. getInt returns 0 when renttimetype is absent, so daily is the
     * default.
     */
    private void initDatas() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            mRentTimeType = bundle.getInt("renttimetype");
            latitude = bundle.getDouble("latitude");
            longitude = bundle.getDouble("longitude");
        }

        if (mRentTimeType == 0) {
            // Day mode starts with today and tomorrow as the range and resets the shared
            // DayTimeHolder selection: the start becomes all zeros and the end all -1.
            // onEventMainThread checks that -1 end day to know no end date has been picked yet.
            mStartTime = typeUtils.getToday();
            mEndTime = typeUtils.getTomorrow();
            DayTimeHolder.startDayTime = new DayTimeEntity(0,0,0,0);
            DayTimeHolder.endDayTime = new DayTimeEntity(-1,-1,-1,-1);
            mMonthTimeDatas = new ArrayList<>();

            // today is read before the calendar moves a month ahead. The zero-based MONTH of next
            // month equals the current month numbered from 1, so the list starts at the current
            // month. Example in October: MONTH is 10, giving year.10, year.11 and year.12. After
            // 12 the year increments and month wraps to 1, giving (year+1).1 and (year+1).2 as the
            // fourth and fifth entries.
            Calendar calendar = Calendar.getInstance();
            today = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.MONTH, 1);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            for (int i = 0; i < 5; i++) {
                mMonthTimeDatas.add(new MonthTimeEntity(year,month,year + "." + month));
                if (month == 12) {
                    year++;
                    month = 0;
                }
                month++;
            }
            mMonthTimeAdapter = new MonthTimeAdapter(mMonthTimeDatas,RentalMoreListActivity.this);
            mRecyclerView.setAdapter(mMonthTimeAdapter);
        }

        if (isMap) {
            getMapRental();
        } else {
            getListRental();
        }

    }

    /**
     * 出租房搜索列表下拉重新刷新/上拉去加载更多
     */
    private void initPush() {

        // Only pulling from the top is enabled, and a pull restarts at page 1. Further pages are
        // requested when the last row becomes visible. With no network, the page counter is left
        // alone, the refresh indicator stops and a toast is shown.
        mHouseList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mHouseList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isMore = false;
                mPageIndex = 1;
                getListRental();
            }
        });

        mHouseList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (mOtherUtils.isNetworkConnected(RentalMoreListActivity.this)) {
                    isPullDown = true;
                    // The page number advances before the request, and getListRental rolls it back
                    // if the request fails or returns an error code.
                    mPageIndex = mPageIndex + 1;
                    getListRental();
                } else {
                    if (mHouseList != null) {
                        mHouseList.onRefreshComplete();
                    }
                    mOtherUtils.showToast(R.string.network_isnot_available);
                }
            }
        });
    }
    BaiduMap mBaiduMap;
    /**
     * Asks LocationHelper for a position fix. On success the coordinates and address are stored
     * and the map is centred on the user; on failure the error text is shown as a toast.
     */
    public void initBaiduMap() {
        LocationHelper locationHelper = LocationHelper.getInstance(this);
        /**
         * 百度地图
         */
        locationHelper.startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(BDLocation location) throws Exception {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                UserAddress = location.getAddress().address;
                GetUserLocation(location.getRadius(), location.getLatitude(), location.getLongitude());
            }

            @Override
            public void onLocationFailed(String errorInfo) {
                mOtherUtils.showToast(errorInfo);
            }
        });

    }
    //设置中心点和缩放比例
    private void GetUserLocation(Float radius,Double m_latitude,Double m_longitude) {
        // If either coordinate is exactly 0, the activity closes. Otherwise the map centres at
        // zoom 18, the location layer is enabled, and the layer is fed the fix with the radius as
        // its accuracy.
        if(m_latitude !=0 && m_longitude !=0){
            LatLng latLng = new LatLng(m_latitude,m_longitude);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 18);
            mBaiduMap.setMapStatus(mapStatusUpdate);
            mBaiduMap.setMyLocationEnabled(true);
            //构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(radius)
                    .latitude(m_latitude)
                    .longitude(m_longitude).build();
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(new LatLng(m_latitude,m_longitude))
                    .zoom(14)
                    .build();
            //设置定位数据
            mBaiduMap.setMyLocationData(locData);
        }else{
            finish();
        }
    }
    /**
     * 出租房源-列表
     */
    public void getListRental() {
        // Sends the list filters with the current page and merges the result into the list.
        // Requesting page 1 clears isPullDown, so an empty first page shows the no-data view
        // instead of the no-more footer.
        if (mPageIndex == 1) {
            isPullDown = false;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pagesize", mPageSize);
        map.put("pageindex", mPageIndex);
        map.put("renttype", mRentType);
        map.put("renttimetype", mRentTimeType);
        map.put("keyword", mKeyword);
        map.put("minprice", mMinrice);
        map.put("maxprice", mMaxprice);
        map.put("pricestaus", mPriceStaus);
        map.put("distance", mdistance);
        // lon and lat come from the launch extras, not from the device location that initBaiduMap
        // obtains.
        map.put("lon", longitude);
        map.put("lat", latitude);
        // These entries reuse the maxprice and minprice keys and are put after mMaxprice and
        // mMinrice, so the request carries what is typed in the price boxes.
        map.put("maxprice", ed_max_price.getText().toString());
        map.put("minprice", ed_min_price.getText().toString());
        JSONObject json = new JSONObject();
        json.put("nihao",map);
        json.toJSONString();

        httpUtil.postFormData("apartment/get_list", map, new LoggingCallback<RentListBean>() {
            @Override
            public void onSuccess(RentListBean result) {
                // The keyword and search box are cleared on every response, success or error, so
                // the next refresh or page request goes out without a keyword.
                mKeyword = "";
                mTitleSearch.setText("");
                if (mHouseList != null) {
                    mHouseList.onRefreshComplete();
                }
                if (result.ret == 0) {
                    List<RentInfo> data = result.data.list;
                    if (data.size() > 0) {
                        mNoDataLayout.setVisibility(View.GONE);
                        // Fewer than 10 rows counts as the last page and hides the footer. A full
                        // page shows the loading footer, and the next page is requested when the
                        // last row comes into view.
                        if (data.size() < 10) {
                            mLoadingText.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                        } else {
                            mLoadingText.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.VISIBLE);
                            mLoadingText.setText("正在加载数据");
                            mProgressBar.setVisibility(View.VISIBLE);
                        }

                        // The first non-empty result creates the adapter and the item click
                        // handler. Later page-1 results replace its rows, and other pages append
                        // to them. The click handler subtracts one from the position, treating the
                        // first list row as something other than data, and passes the current
                        // check-in range to the detail screen.
                        if (mSearchHouseAdapter == null) {
                            mSearchHouseAdapter = new RentalSearchHouseAdapter(RentalMoreListActivity.this, data);

                            mHouseList.setAdapter(mSearchHouseAdapter);

                            mHouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("rentalId", mSearchHouseAdapter.getId(position - 1));
                                    mBundle.putString("startTime", mStartTime);
                                    mBundle.putString("endTime", mEndTime);

                                    openActivity(RentalHouseDetailActivity.class, mBundle);
                                }
                            });


                        } else if (mPageIndex == 1) {
                            mSearchHouseAdapter.replaceAll(data);
                        } else {
                            mSearchHouseAdapter.addAll(data);
                        }
                    } else {
                        // An empty first page shows the no-data view, installs an adapter over the
                        // emptied mNullFootpoint list and drops mSearchHouseAdapter. The next
                        // non-empty result therefore builds a fresh adapter and click handler. An
                        // empty later page only changes the footer text.
                        if (!isPullDown) {
                            mNoDataLayout.setVisibility(View.VISIBLE);
                            mLoadingText.setVisibility(View.GONE);
                            if (mNullFootpoint.size() > 0) {
                                mNullFootpoint.clear();
                            }


                            mHouseList.setAdapter(new RentalSearchHouseAdapter(RentalMoreListActivity.this, mNullFootpoint));
                            mSearchHouseAdapter = null;

                        } else {
                            mLoadingText.setText("暂无更多数据");
                        }
                        mProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    // An error code undoes a page advance: if page 3 fails, mPageIndex goes back
                    // to 2, so the next last-row event asks for page 3 again.
                    if (isPullDown && mPageIndex > 1) {
                        mPageIndex--;
                    }
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (isPullDown && mPageIndex > 1) {
                    mPageIndex--;
                }
                if (mHouseList != null) {
                    mHouseList.onRefreshComplete();
                }
                mKeyword = "";
                mTitleSearch.setText("");
            }

        });



    }
    /**
     * Sends the filters for the map, with no paging or coordinates. The rent type comes from the
     * rental_type label rather than mRentType, so the checkbox state applies even before the
     * filter is confirmed. Only a non-empty result changes anything: pageData is replaced, the
     * pager adapter is reattached so its count is reread, and all overlays are cleared before new
     * markers are added.
     */
    public void getMapRental() {
        HashMap<String, Object> map = new HashMap<>();
        // A label other than these three leaves renttype out of the request.
        if (rental_type.getText().equals("无限")) {
            map.put("renttype", "");
        }
        if (rental_type.getText().equals("整套出租")) {
            map.put("renttype", "0");
        }
        if (rental_type.getText().equals("单间出租")) {
            map.put("renttype", "1");
        }
        map.put("renttimetype", mRentTimeType);
        map.put("keyword", mKeyword);
        map.put("minprice", mMinrice);
        map.put("maxprice", mMaxprice);
        map.put("pricestaus", mPriceStaus);
        httpUtil.postFormData("apartment/get_list", map, new LoggingCallback<RentListBean>() {
            @Override
            public void onSuccess(RentListBean result) {
                if (result.ret == 0) {
                    List<RentInfo> data = result.data.list;
                    if (data.size() > 0) {
                        pageData = data;
                        pager.setAdapter(mypageAdapter);
                        if (mBaiduMap != null) {
                            mBaiduMap.clear();
                            initOverlay(data);
                        }

                    }

                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });
    }

    /**
     * mNullFootpoint is emptied before it backs the no-data adapter. pageData holds the current
     * map results and is shared by the pager adapter, onPageSelected and the marker zIndex
     * lookups.
     */
    private List<RentInfo> mNullFootpoint = new ArrayList<>();
    private List<RentInfo> pageData= new ArrayList<>();

    /**
     * Handles every bound click, switching on the view id. Each tab toggles its own dropdown,
     * clears the other tabs' open flags and calls HideCondition so that one panel shows. Panel
     * choices update the filter fields and call refresh, while the filter checkboxes only update
     * the label until sure is tapped.
     */
    @OnClick({R.id.img_location,R.id.imgback, R.id.my_near, R.id.rental_in, R.id.screen, R.id.sort,R.id.rb_day,R.id.rb_month,R.id.single,R.id.suite,R.id.rental_in_layout,R.id.screen_layout, R.id.my_near_layout, R.id.sort_layout,R.id.clean,R.id.sure}) public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            /**
             * 出租房源-位置
             */
            case R.id.img_location:
                // Toggles between map and list. Entering the map fetches markers; leaving it
                // restarts the list at page 1 and clears every map overlay. Either way, all
                // dropdowns close and all tab labels are reset to black.
                isMyNear = false;
                isScreen = false;
                isSort = false;
                isRentalIn = false;
                if (!isMap) {
                    mMapPageIndex = 1;
                    mMapPageSize = 10;
                    isMap = true;
                    getMapRental();
                    mMapLayout.setVisibility(View.VISIBLE);
                    mListLayout.setVisibility(View.GONE);

                } else {
                    mPageIndex = 1;
                    mPageSize = 10;
                    isMap = false;
                    mMapLayout.setVisibility(View.GONE);
                    mListLayout.setVisibility(View.VISIBLE);
                    getListRental();
                    clearOverlay(null);
                }
                mRentalInLayout.setVisibility(View.GONE);

                rentalInMonthLayout.setVisibility(View.GONE);
                mMyNearLayout.setVisibility(View.GONE);
                mScreenLayout.setVisibility(View.GONE);
                mSortLayout.setVisibility(View.GONE);
                mSort.setTextColor(getResources().getColor(R.color.black));
                mScreen.setTextColor(getResources().getColor(R.color.black));
                mRentalIn.setTextColor(getResources().getColor(R.color.black));
                mMyNear.setTextColor(getResources().getColor(R.color.black));
                break;
            /**
             * 出租房源-入住日期
             */
            case R.id.rental_in:
                isMyNear = false;
                isScreen = false;
                isSort = false;
                if (!isRentalIn) {
                    isRentalIn = true;
                    HideCondition(1);
                } else {
                    mRentalIn.setTextColor(getResources().getColor(R.color.black));
                    mRentalInLayout.setVisibility(View.GONE);
                    rentalInMonthLayout.setVisibility(View.GONE);
                    isRentalIn = false;
                }
                break;
            /**
             * 出租房源-我的附近
             */
            case R.id.my_near:
                isRentalIn = false;
                isScreen = false;
                isSort = false;
                if (!isMyNear) {
                    isMyNear = true;
                    HideCondition(2);
                    ListBlackTextAdapter mAdapter = new ListBlackTextAdapter(RentalMoreListActivity.this, SearchOptions.distanceOptions);
                    mMyNearList.setAdapter(mAdapter);
                    mMyNearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                            // Distance rows 0, 1 and 2 set 5, 10 and 15. Any other row keeps the
                            // previous distance but still closes the panel and refreshes.
                            switch (arg2) {
                                case 0:
                                    mdistance = "5";
                                    break;
                                case 1:
                                    mdistance = "10";
                                    break;
                                case 2:
                                    mdistance = "15";
                                    break;
                                default:
                                    break;
                            }
                            mMyNearLayout.setVisibility(View.GONE);
                            isMyNear = false;
                            mMyNear.setTextColor(getResources().getColor(R.color.black));
                            refresh();
                        }
                    });

                } else {
                    mMyNear.setTextColor(getResources().getColor(R.color.black));
                    mMyNearLayout.setVisibility(View.GONE);
                    isMyNear = false;
                }
                break;
            /**
             * 出租房源-筛选
             */
            case R.id.screen:
                isMyNear = false;
                isRentalIn = false;
                isSort = false;
                if (!isScreen) {
                    isScreen = true;
                    HideCondition(3);
                } else {
                    mScreen.setTextColor(getResources().getColor(R.color.black));
                    mScreenLayout.setVisibility(View.GONE);
                    isScreen = false;
                }
                break;
            case R.id.suite:
                // Both boxes checked, or both unchecked, means no restriction; exactly one checked
                // picks that type. For example, suite checked and single unchecked gives the
                // whole-unit label. The same rule runs for either box and reads the state after
                // the click toggled it.
                if (cbSuite.isChecked()&&cbSingle.isChecked()){
                    rental_type.setText("无限");
                }else if (!cbSuite.isChecked()&&!cbSingle.isChecked()){
                    rental_type.setText("无限");
                }else if (cbSuite.isChecked()){
                    rental_type.setText("整套出租");

                }else{
                    rental_type.setText("单间出租");
                }
                break;
            case R.id.single:
                if (cbSuite.isChecked()&&cbSingle.isChecked()){
                    rental_type.setText("无限");
                }else if (!cbSuite.isChecked()&&!cbSingle.isChecked()){
                    rental_type.setText("无限");
                }else if (cbSuite.isChecked()){
                    rental_type.setText("整套出租");

                }else{
                    rental_type.setText("单间出租");
                }
                break;
            // Only the numeric type changes here. The radio group listener in onCreate updates the
            // visible label, and the request picks up the new type at the next refresh.
            case R.id.rb_day:
                mRentTimeType = 0;
                break;
            case R.id.rb_month:
                mRentTimeType = 1;
                break;
            /**
             * 出租房源-筛选-确定
             */
            case R.id.sure:
                // The list request reads the whole-unit/single-room choice from mRentType.
                mRentType = rental_type.getText().equals("整套出租") ? "0" : rental_type.getText().equals("单间出租") ? "1" : "";
                mScreenLayout.setVisibility(View.GONE);
                mScreen.setTextColor(getResources().getColor(R.color.black));
                isScreen = false;
                refresh();
                break;

            // Resets the filter panel: both checkboxes off, the time type back to the launch extra
            // (daily when there were no extras), the rent type cleared, and the price boxes and
            // keyword emptied. No request is sent, so the reset values take effect at the next
            // refresh.
            case R.id.clean:
                cbSuite.setChecked(false);
                cbSingle.setChecked(false);
                if (bundle == null || bundle.getInt("renttimetype")==0){
                    rbDay.setChecked(true);
                    mRentTimeType=0;
                }else {
                    rbMonth.setChecked(true);
                    mRentTimeType=1;
                }
            rental_type.setText("无限");
                initListener();
                mKeyword="";
              ed_max_price.setText(""); ed_min_price.setText("");
                mRentType="";

                break;

            /**
             * 出租房源-排序
             */
            case R.id.sort:
                isMyNear = false;
                isRentalIn = false;
                isScreen = false;

                if (!isSort) {
                    isSort = true;
                    HideCondition(4);
                    ListBlackTextAdapter mAdapter = new ListBlackTextAdapter(RentalMoreListActivity.this, SearchOptions.priceSortOptions);
                    mSortList.setAdapter(mAdapter);
                    mSortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                            mSortLayout.setVisibility(View.GONE);
                            // Sort rows 0 and 1 set pricestaus to "0" and "1"; any other row keeps
                            // the previous value.
                            switch (arg2) {
                                case 0:
                                    mPriceStaus = "0";
                                    break;
                                case 1:
                                    mPriceStaus = "1";
                                    break;
                                default:
                                    break;
                            }
                            mSort.setTextColor(getResources().getColor(R.color.black));
                            isSort = false;
                            refresh();
                        }
                    });

                } else {
                    mSort.setTextColor(getResources().getColor(R.color.black));
                    mSortLayout.setVisibility(View.GONE);
                    isSort = false;
                }
                break;

            // A tap on the area around an open dropdown closes every panel and leaves the open
            // flags unchanged.
            case R.id.rental_in_layout:
            case R.id.screen_layout:
            case R.id.my_near_layout:
            case R.id.sort_layout:
                mRentalInLayout.setVisibility(View.GONE);
                rentalInMonthLayout.setVisibility(View.GONE);
                mMyNearLayout.setVisibility(View.GONE);
                mScreenLayout.setVisibility(View.GONE);
                mSortLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the dropdown for tab type 1 to 4 (dates, nearby, filter, sort), hides the other panels
     * and colours only that tab with the theme colour. Any other value does nothing.
     */
    public void HideCondition(int type) {
        switch (type) {
            /**
             * 出租房源-入住日期
             */
            case 1:
                // In day mode the day calendar panel opens. In month mode the month picker is
                // rebuilt each time: the selection is reset, ten years starting from the current
                // one are listed with twelve months each, the title changes, and rtContent becomes
                // the confirm button. Confirming needs a start month other than the reset 0; it
                // then writes the year-month range into the tab and refreshes. The back button is
                // rebound to finish the activity.
                if (mRentTimeType == 0) {
                    mRentalInLayout.setVisibility(View.VISIBLE);
                } else {
                    rentalInMonthLayout.setVisibility(View.VISIBLE);
                    mImgLocation.setVisibility(View.GONE);

                    DayTimeHolder.startDayTime = new DayTimeEntity(0,0,0,0);
                    DayTimeHolder.endDayTime = new DayTimeEntity(-1,-1,-1,-1);
                    reycycler = (RecyclerView) findViewById(R.id.plan_time_calenders);

                    imgback = (ImageView)findViewById(R.id.imgback);
                    tvTitle = (TextView) findViewById(R.id.title);
                    tvContent.setVisibility(View.VISIBLE);

                    tvTitle.setText("选择时间");
                    imgback.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            finish();
                        }
                    });
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    reycycler.setLayoutManager(layoutManager);
                    YearDatas = new ArrayList<>();

                    Calendar cal = Calendar.getInstance();
                    //获取当前年份
                   mYear = cal.get(Calendar.YEAR);

                    for (int i = 0; i < 10; i++) {
                        YearDatas.add(new MonthTimeEntity(mYear + i));
                    }
                    monthAdapter = new ChooseMonthAdapter( YearDatas,RentalMoreListActivity.this, mMonthDatas);

                    reycycler.setAdapter(monthAdapter);
                    tvContent.setText("确定");
                    tvContent.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            if (DayTimeHolder.startDayTime.getMonth()!=0) {
                                mRentalIn.setText(DayTimeHolder.startDayTime.getYear() + "-" + DayTimeHolder.startDayTime.getMonth() + " - " + DayTimeHolder.endDayTime.getYear() + "-" + DayTimeHolder.endDayTime.getMonth());
                                mRentalIn.setTextColor(getResources().getColor(R.color.black));
                                rentalInMonthLayout.setVisibility(View.GONE);
                                refresh();
                            }
                        }

                    });
                }

                mMyNearLayout.setVisibility(View.GONE);

                mScreenLayout.setVisibility(View.GONE);
                mSortLayout.setVisibility(View.GONE);
                mTimeTitleLayout.setVisibility(View.GONE);
                mRentalIn.setTextColor(getResources().getColor(R.color.topic_color));
                mMyNear.setTextColor(getResources().getColor(R.color.black));
                mScreen.setTextColor(getResources().getColor(R.color.black));
                mSort.setTextColor(getResources().getColor(R.color.black));
                break;

            /**
             * 出租房源-我的附近
             */
            case 2:
                mRentalInLayout.setVisibility(View.GONE);
                rentalInMonthLayout.setVisibility(View.GONE);
                mImgLocation.setVisibility(View.VISIBLE);

                // In month mode the month picker's confirm button is hidden when this panel opens.
                if (mRentTimeType==1){
                    tvContent.setVisibility(View.GONE);
                }

                mMyNearLayout.setVisibility(View.VISIBLE);

                mScreenLayout.setVisibility(View.GONE);
                mSortLayout.setVisibility(View.GONE);

                mRentalIn.setTextColor(getResources().getColor(R.color.black));
                mMyNear.setTextColor(getResources().getColor(R.color.topic_color));
                mScreen.setTextColor(getResources().getColor(R.color.black));
                mSort.setTextColor(getResources().getColor(R.color.black));
                break;

            /**
             * 出租房源-筛选
             */
            case 3:
                mRentalInLayout.setVisibility(View.GONE);
                mImgLocation.setVisibility(View.VISIBLE);
                // The filter panel's radio buttons are set to match the current time type before
                // the panel is shown.
                if (mRentTimeType==1){
                    tvContent.setVisibility(View.GONE);
                    rbMonth.setChecked(true);
                }else{
                    rbDay.setChecked(true);
                }
                rentalInMonthLayout.setVisibility(View.GONE);
                mMyNearLayout.setVisibility(View.GONE);
                mScreenLayout.setVisibility(View.VISIBLE);
                mSortLayout.setVisibility(View.GONE);

                mRentalIn.setTextColor(getResources().getColor(R.color.black));
                mMyNear.setTextColor(getResources().getColor(R.color.black));
                mScreen.setTextColor(getResources().getColor(R.color.topic_color));
                mSort.setTextColor(getResources().getColor(R.color.black));
                break;

            /**
             * 出租房源-排序
             */
            case 4:
                mRentalInLayout.setVisibility(View.GONE);
                rentalInMonthLayout.setVisibility(View.GONE);
                mImgLocation.setVisibility(View.VISIBLE);

                if (mRentTimeType==1){
                    tvContent.setVisibility(View.GONE);
                }

                mMyNearLayout.setVisibility(View.GONE);
                mScreenLayout.setVisibility(View.GONE);
                mSortLayout.setVisibility(View.VISIBLE);

                mRentalIn.setTextColor(getResources().getColor(R.color.black));
                mMyNear.setTextColor(getResources().getColor(R.color.black));
                mScreen.setTextColor(getResources().getColor(R.color.black));
                mSort.setTextColor(getResources().getColor(R.color.topic_color));
                break;

            default:
                break;
        }
    }

    /**
     * 滑动监听
     */
    private void initListener() {

        // Keeps the month header floating over the day calendar. While scrolling, the row after
        // the first visible one pushes the header up once its top reaches the header height: with
        // a height of 60 and a top of 40, setY(-20). When the first visible row changes, the
        // header snaps back and shows the next row's sticky label from mMonthTimeDatas.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 滚动状态的改变
             * @param recyclerView
             * @param newState
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mSuspensionHeight = mPlanTimeTxtMonth.getHeight();
            }

            /**
             * 滚动时调用
             * @param recyclerView
             * @param dx
             * @param dy
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                View stickyInfoView = mLayoutManager.findViewByPosition(mCurrentPosition + 1);

                if (stickyInfoView != null) {
                    if (stickyInfoView.getTop() <= mSuspensionHeight) {
                        float dealtY = -(mSuspensionHeight - stickyInfoView.getTop());
                        mPlanTimeTxtMonth.setY(dealtY);
                    } else {
                        mPlanTimeTxtMonth.setY(0);
                    }
                }
                if (mCurrentPosition != mLayoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = mLayoutManager.findFirstVisibleItemPosition();
                    mPlanTimeTxtMonth.setY(0);
                    mPlanTimeTxtMonth.setText(mMonthTimeDatas.get(mCurrentPosition + 1).getSticky());
                }
            }

        });

    }

    /**
     * Runs on the main thread and applies a picked day range sent by StartTime. Days below 10 get
     * a leading zero, and a month of 0 is shown as 12. Example: start day 5 and end day 12, both
     * in month 3, give mStartTime "3月05日", mEndTime "3月12日" and the tab text "3.05 - 3.12". The
     * date panel then closes and the list refreshes.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mRentalInLayout.setVisibility(View.GONE);
                    mRentalIn.setTextColor(getResources().getColor(R.color.topic_color));
                    if (DayTimeHolder.startDayTime.getDay()<10){
                        mStartDay = "0" + DayTimeHolder.startDayTime.getDay();
                    }else{
                        mStartDay = DayTimeHolder.startDayTime.getDay()+"";
                    }

                    if (DayTimeHolder.endDayTime.getDay()<10){
                        mEndDay = "0" + DayTimeHolder.endDayTime.getDay();
                    }else{
                        mEndDay = DayTimeHolder.endDayTime.getDay()+"";
                    }

                    if (DayTimeHolder.startDayTime.getMonth()==0){
                        mStartMonth = "12";
                    }else {
                        mStartMonth = DayTimeHolder.startDayTime.getMonth()+"";
                    }

                    if (DayTimeHolder.endDayTime.getMonth()==0){
                        mEndMonth = "12";
                    }else{
                        mEndMonth = DayTimeHolder.endDayTime.getMonth()+"";
                    }
                    isRentalIn = false;
                    mStartTime = mStartMonth + "月" + mStartDay + "日";
                    mEndTime = mEndMonth + "月" + mEndDay + "日";

                    mRentalIn.setText(mStartMonth + "." +mStartDay + " - " + mEndMonth + "." + mEndDay);
                    mRentalIn.setTextColor(getResources().getColor(R.color.black));

                    refresh();
                    break;
            }
        }
    };

    /**
     * Defers the fetch by 300 ms on a handler bound to the calling thread's looper, so callers
     * must be on a looper thread, as the click and event handlers here are. In list mode it does
     * not call getListRental directly. setRefreshing starts the list's refresh, and the listener
     * from initPush then resets to page 1 and fetches.
     */
    public void refresh() {
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (isMap) {
                    getMapRental();
                } else {
                    mHouseList.setRefreshing();
                }
                return true;
            }
        }).sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Waits 500 ms on a Timer thread, then sends message 1 to mHandler so the date range is
     * applied on the main thread. The timer cancels itself after that single run.
     */
    public void StartTime() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask(){
            @Override
            public void run() {
                //需要做的事:发送消息
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
                timer.cancel();
            }
        }, 500);
    }

    /**
     * Delivered on the main thread after a calendar selection change, and re-renders the adapter
     * for the current mode. In day mode, once the end day is no longer the -1 reset value, the
     * range is applied after StartTime's delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataCalendar event) {
        if (mRentTimeType==0){
            mMonthTimeAdapter.notifyDataSetChanged();
            if (DayTimeHolder.endDayTime.getDay()!=-1){
                StartTime();
            }
        }else{
            monthAdapter.notifyDataSetChanged();
        }

    }
    private int[] mFacilitiesArrayNormal = {R.mipmap.house_shower_normal, R.mipmap.house_air_normal, R.mipmap.house_tv_normal, R.mipmap.house_wifi_normal, R.mipmap.house_cook_normal, R.mipmap.house_heating_normal, R.mipmap.house_toilet_normal};
    private int[] mFacilitiesArrayHover = {R.mipmap.house_shower_yellow_hover, R.mipmap.house_air_yellow_hover, R.mipmap.house_tv_yellow_hover, R.mipmap.house_wifi_yellow_hover, R.mipmap.house_cook_yellow_hover, R.mipmap.house_heating_yellow_hover, R.mipmap.house_toilet_yellow_hover};
    /**
     * One marker icon shared by every marker. It is created with the activity and recycled in
     * onDestroy.
     */
    BitmapDescriptor storeAddressIcon = BitmapDescriptorFactory.fromResource(R.mipmap.store_address);

    /**
     * Adds a dropping marker for each house that has coordinates, carrying the house id, position
     * and location text in its extra info. zIndex is the item's index in the list, which is also
     * pageData, so a marker click can select the matching card; skipped items do not shift those
     * indexes. The map recentres on each marker in turn and ends on the last one added. The marker
     * click listener is set again on every call.
     */
    public void initOverlay(List<RentInfo> list) {
        // add marker overlay
        for (int i = 0;i < list.size();i++) {
            if(list.get(i).latitude == null || list.get(i).longitude==null){
                continue;
            }
            String id = list.get(i).id;
            double mLatitude = Double.parseDouble(   list.get(i).latitude);
            double mLongitude = Double.parseDouble(  list.get(i).longitude);
            String location  = list.get(i).location;
            LatLng point = new LatLng(mLatitude, mLongitude);

            Bundle bundles = new Bundle();
            bundles.putString("isShow","false");
            bundles.putString("rentalId", id);
            bundles.putDouble("latitude", mLatitude);
            bundles.putDouble("longitude", mLongitude);
            bundles.putString("location", location);

            MarkerOptions options = new MarkerOptions().position(point).icon(storeAddressIcon).zIndex(i).draggable(true);
            options.extraInfo(bundles);
            options.animateType(MarkerOptions.MarkerAnimateType.drop);

            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
            //改变地图显示中心点
            mBaiduMap.setMapStatus(u);
            //开启地图的定位图层
            mBaiduMap.setMyLocationEnabled(true);
            mBaiduMap.addOverlay(options);
        }
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override public boolean onMarkerClick(final Marker marker) {
                // Selecting the card fires onPageSelected when the page changes. The marker's
                // extra info is then rewritten with isShow set to "true", and an info window opens
                // at the marker.
                pager.setCurrentItem(marker.getZIndex());
                final Bundle extraInfo = marker.getExtraInfo();
                Bundle bundles = new Bundle();
                bundles.putString("isShow","true");
                bundles.putString("rentalId", extraInfo.getString("rentalId"));
                bundles.putDouble("latitude", extraInfo.getDouble("latitude"));
                bundles.putDouble("longitude", extraInfo.getDouble("longitude"));
                bundles.putString("location", extraInfo.getString("location"));
                marker.setExtraInfo(bundles);

                View view = View.inflate(RentalMoreListActivity.this, R.layout.map_popupwindow_view, null);
                TextView detail = (TextView) view.findViewById(R.id.detail);
                TextView navigation = (TextView) view.findViewById(R.id.navigation);
                detail.setTag(extraInfo.getString("rentalId"));
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Sell", 0);
                        bundle.putString("rentalId", v.getTag().toString());
                        bundle.putString("startTime","");
                        bundle.putString("endTime","");
                        intent.setClass(RentalMoreListActivity.this, RentalHouseDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                navigation.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // navigate to the clicked house
                        navigation(extraInfo.getDouble("latitude"), extraInfo.getDouble("longitude"));
                    }
                });
                //获得marker中的数据
                LatLng ll = marker.getPosition();
                InfoWindow window = new InfoWindow(view, ll, -150);
                mBaiduMap.showInfoWindow(window);
                return false;
            }

        });
    }

    /**
     * Removes every marker and the open info window. The view argument is never read, so passing
     * null works.
     */
    public void clearOverlay(View view) {
        mBaiduMap.clear();
    }


    /**
     * 生命周期管理
     */
    @Override
    protected void onPause() {
        // Passes the activity's pause, resume and destroy on to the MapView, each behind a null
        // check.
        if (mMap != null) {
            mMap.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mMap != null) {
            mMap.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed first. The EventBus registration from initControl is then removed
        // so no events reach the finished activity, and finally the marker icon bitmap is
        // released.
        if (mMap != null) {
            mMap.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        storeAddressIcon.recycle();
        super.onDestroy();
    }


    /**
     * Card pager over pageData, which getMapRental reattaches whenever pageData changes so the
     * count is reread. Each card view is added to the container and returned as its own key, which
     * isViewFromObject and destroyItem rely on.
     */
    class MypageAdapter extends PagerAdapter {

        @Override public int getCount() {
            return pageData.size();
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(RentalMoreListActivity.this).inflate(R.layout.list_map_rental_house_item,null);
            container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            TextView money =(TextView) view.findViewById(R.id.money);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView content = (TextView) view.findViewById(R.id.content);
            ImageView logo = (ImageView) view.findViewById(R.id.logo);
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_onclick);
            // The position is stored as the click tag, so a click opens the house at that card's
            // index in pageData.
            rl.setTag(position);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("Sell", 0);
                    bundle.putString("rentalId", pageData.get((Integer) v.getTag()).id.toString());
                    bundle.putString("startTime","");
                    bundle.putString("endTime","");
                    intent.setClass(RentalMoreListActivity.this, RentalHouseDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            title.setText(pageData.get(position).title);
            // Prices strictly between 0 and 1 are shown as the raw string, so "0.5" appears as
            // ￥0.5, and all others go through formatMoney. A renttype of "0" is labelled as a
            // whole unit, and any other value as a single room.
            if (Double.valueOf(pageData.get(position).price)>0 &&Double.valueOf(pageData.get(position).price)<1){
                money.setText("￥"+pageData.get(position).price);
            }else{
                money.setText("￥"+typeConversionUtils.formatMoney(Double.valueOf(
                        pageData.get(position).price)));
            }

            if (pageData.get(position).renttype.equals("0")){
                content.setText("整套房屋·"+pageData.get(position).hallnum+"厅" + pageData.get(position).roomnum + "室"+ pageData.get(position).bednum + "床"+pageData.get(position).toiletnum+"卫");
            }else{
                content.setText("单间出租·"+pageData.get(position).hallnum+"厅" + pageData.get(position).roomnum + "室"+ pageData.get(position).bednum + "床"+pageData.get(position).toiletnum+"卫");
            }
            ImageLoader.loadImage(RentalMoreListActivity.this, pageData.get(position).defaultpicurl,logo);
            return view;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }
}
