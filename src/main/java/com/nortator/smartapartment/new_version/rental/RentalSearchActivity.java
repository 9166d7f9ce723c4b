/*
 * Shows rental search results both as a pull-to-refresh list and as map markers with a swipeable
 * card pager, and lets the user narrow the search through popup filters and child screens. Every
 * search calls RentalSearchPresenter.searchRentals with the same ten arguments, built from the
 * committed filter fields plus lat, lon and the city text. A changed filter calls presenter.reset
 * first. Results come back through getSuccess, which hands one JSONArray to the list adapter, the
 * pager adapter and the map overlay, so list, card and marker indexes all refer to the same rows.
 * Markers and cards select each other by index, and each can open a detail screen or a navigation
 * sheet that hands the coordinates to an external map app.
 */
package com.nortator.smartapartment.new_version.rental;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.alibaba.fastjson.JSONArray;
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
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.RentalSearchAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.SelectedHouseAddressActivity;
import com.nortator.smartapartment.new_version.mvp_view.RentalSearchView;
import com.nortator.smartapartment.new_version.presenter.RentalSearchPresenter;
import com.nortator.smartapartment.ui.rental.ChooseTimeActivity;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.zhy.magicviewpager.transformer.AlphaPageTransformer;
import com.zhy.magicviewpager.transformer.RotateDownPageTransformer;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class RentalSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, RentalSearchView {

    @Bind(R.id.lv_rental_list)
    PullToRefreshListView lv_rental_list;

    @Bind(R.id.condition_layout)
    LinearLayout condition_layout;

    @Bind(R.id.txt_city)
    TextView txt_city;

    @Bind(R.id.ed_address)
    EditText ed_address;

    @Bind(R.id.txt_time_in)
    TextView txt_time_in;

    @Bind(R.id.txt_time_out)
    TextView txt_time_out;

    @Bind(R.id.rental_in)
    TextView rental_in;

    @Bind(R.id.my_near)
    TextView my_near;

    @Bind(R.id.screen)
    TextView screen;

    @Bind(R.id.id_viewpager)
    ViewPager pager;
    @Bind(R.id.map)
    MapView mMap;
    @Bind(R.id.map_layout)
    LinearLayout map_layout;


    /**
     * These are the search coordinates, kept as strings. They start empty and are replaced by the
     * launching intent's extras in initData and later by results from the address or location
     * pickers. Every search sends them as they stand.
     */
    private String lat = "", lon = "";
    private EditText ed_min_price, ed_max_price;
    private RadioGroup rg_layout;
    private CheckBox suite, single;
    private TextView txt_subtract, txt_add, txt_num;
    RadioGroup radioGroup;
    RadioButton radioButton_date, radioButton_month;
    private RadioButton rb_default, rb_di_gao, rb_gao_di;
    PopupWindow popupWindow;

    /**
     * Filters use working/committed pairs. timetype, personNum and paixu_index hold what a popup
     * currently shows, while the *_result fields hold what was confirmed and is sent to searches.
     * Closing a popup without its confirm button leaves the committed value untouched.
     */
    int timetype = 0;
    private boolean suite_result, single_result;
    private int personNum, paixu_index, paixu_index_result;
    /**
     * Price bounds stay as the raw text from the filter popup, so an empty string means nothing
     * was typed.
     */
    private String min_price = "";
    private String max_price = "";
    private int personNum_result;
    int timetype_result;
    /**
     * This is the request code used by select_city_click. onActivityResult matches it with the
     * literal 39, so the two must change together.
     */
    int CHOOSE_LOCATION = 39;

    private MypageAdapter mypageAdapter;

    private RentalSearchPresenter presenter;
    private RentalSearchAdapter madapter;
    private JSONArray mlist;
    /**
     * Card data for the pager. It starts empty, so getCount is 0 before the first result, and
     * getSuccess replaces it with the same array object as mlist.
     */
    private JSONArray pageData = new JSONArray();
    /**
     * The date parts are filled only by the request-35 reply from ChooseTimeActivity.
     */
    private String drStarYear;
    private String drEndYear;
    private String drStartMonth;
    private String drStartDay;
    private String drEndMonth;
    private String drEndDay;
    private String drStartTime;
    private String drEndTime;

    @Override
    public void onPressBackButton() {

    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rental_new_seach);

        // Binding must come before initpage and initData, which reach pager, mMap and the list
        // through these fields.
        ButterKnife.bind(this);

        // The presenter must exist before initData, because initData issues the first search.
        presenter = new RentalSearchPresenter();
        presenter.setView(this);

        // initpage also obtains mBaiduMap, which getSuccess checks before drawing markers.
        initpage();

        initData();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView receives the activity's resume, pause and destroy calls, as the map SDK
        // requires.
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        mMap.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMap.onDestroy();
        // bdA is created in its field initializer and shared by every marker, so it is recycled
        // once, after the map is destroyed.
        bdA.recycle();
        super.onDestroy();
    }

    private void initpage() {
        mypageAdapter = new MypageAdapter();
        // This leaves a 20 px gap between cards. An offscreen limit of 3 keeps up to three cards
        // alive on each side of the current one.
        pager.setPageMargin(20);
        pager.setOffscreenPageLimit(3);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

                // Selecting a card whose row lacks either coordinate leaves the map and its info
                // window as they were. Otherwise the map centers on that row at zoom 14 and shows
                // an info window over it.
                if (TextUtils.isEmpty(pageData.getJSONObject(position).getString("latitude")) || TextUtils.isEmpty(pageData.getJSONObject(position).getString("longitude"))) {
                    return;
                }
                double latitude = Double.parseDouble(pageData.getJSONObject(position).getString("latitude"));
                double longitude = Double.parseDouble(pageData.getJSONObject(position).getString("longitude"));

                final LatLng llC = new LatLng(latitude, longitude);
                MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(llC).zoom(14f).build());


                View popupview = View.inflate(getContext(), R.layout.map_popupwindow_view, null);

                TextView detail = (TextView) popupview.findViewById(R.id.detail);
                TextView navigation = (TextView) popupview.findViewById(R.id.navigation);

                // The -150 y offset draws the window above the point instead of covering it.
                InfoWindow infoWindow = new InfoWindow(popupview, llC, -150);

                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Sell", 0);
                        // The detail button sends Sell 0 and empty start and end times, unlike a
                        // list click, which passes the displayed dates.
                        bundle.putString("rentalId", pageData.getJSONObject(position).getString("id"));
                        bundle.putString("startTime", "");
                        bundle.putString("endTime", "");
                        intent.setClass(getContext(), RentalHouseDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                navigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The coordinates are parsed again from the row at click time. The
                        // emptiness check above has already passed for this row.
                        double latitude = Double.parseDouble(pageData.getJSONObject(position).getString("latitude"));
                        double longitude = Double.parseDouble(pageData.getJSONObject(position).getString("longitude"));
                        navigation(latitude, longitude);
                    }
                });

                mBaiduMap.showInfoWindow(infoWindow);
                mBaiduMap.setMapStatus(u);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pager.setPageTransformer(true, new RotateDownPageTransformer(new AlphaPageTransformer(new ScaleInTransformer())));

        // mBaiduMap is assigned only here. The page listener above uses it only when a page is
        // selected, which happens after an adapter is set in getSuccess.
        mBaiduMap = mMap.getMap();
        mMap.showZoomControls(false);

    }

    private void initData() {

        madapter = new RentalSearchAdapter(getContext());

        // Mode BOTH enables pull-down and pull-up. They arrive through the two OnRefreshListener2
        // callbacks, which differ only in whether the presenter is reset first.
        lv_rental_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_rental_list.setOnRefreshListener(this);

        // The empty view is attached before the adapter is set. mlist starts as an empty array, so
        // the adapter is given data from the start.
        empty();

        lv_rental_list.setAdapter(madapter);
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_rental_list.setOnItemClickListener(this);

        String city = getIntent().getStringExtra("city");
        txt_city.setText(city);
        String address = getIntent().getStringExtra("address");
        ed_address.setText(address);

        // A fixed suffix is appended to the passed date text. onItemClick later sends these
        // labels, suffix included, to the detail screen.
        txt_time_in.setText(getIntent().getStringExtra("time_in") + "入住");
        txt_time_out.setText(getIntent().getStringExtra("time_out") + "退房");

        // lat and lon from the intent overwrite the empty initial values. If an extra is absent,
        // getStringExtra yields null.
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");

        // The first search uses the default filters: timetype_result 0, both room flags false,
        // empty prices, sort 0, and person count 0 (sent as "0").
        presenter.reset();
        presenter.searchRentals(timetype_result, suite_result, single_result, min_price, max_price, paixu_index_result, lat, lon, personNum_result + "", txt_city.getText().toString());

    }

    private void empty() {
        // The no-data layout is added to the list's parent as a sibling and starts GONE.
        // setEmptyView makes the list show it whenever the adapter has no rows.
        View emptyLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyLayout.setVisibility(View.GONE);
        ((ViewGroup) lv_rental_list.getParent()).addView(emptyLayout);
        lv_rental_list.setEmptyView(emptyLayout);
    }

    @Override
    public void startRequest(String msg) {
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void getError(String error) {
        ToastUtils.showToast(getContext(), error);
    }

    @Override
    public void getSuccess(JSONArray data) {

        // mlist and pageData now refer to the same array. List row i, pager card i and the marker
        // with z-index i therefore all describe data row i.
        mlist = data;
        pageData = data;
        madapter.setData(mlist);
        // Setting the adapter again makes the pager rebuild its cards from the new array.
        pager.setAdapter(mypageAdapter);

        // Old markers are cleared before the new set is drawn, so markers from earlier searches do
        // not remain.
        if (mBaiduMap != null) {
            mBaiduMap.clear();
            initOverlay(data);
        }

    }

    @Override
    public void stopRequest() {
        // This ends the list's refresh indicator after a request.
        lv_rental_list.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.searchRentals(timetype_result, suite_result, single_result, min_price, max_price, paixu_index_result, lat, lon, personNum_result + "", txt_city.getText().toString());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Unlike pull-down, no reset runs first, so the presenter continues from its current state
        // with the same committed filters.
        presenter.searchRentals(timetype_result, suite_result, single_result, min_price, max_price, paixu_index_result, lat, lon, personNum_result + "", txt_city.getText().toString());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The pull-to-refresh list counts its header as row 0, so position - 1 indexes the
        // adapter's data. The dates sent are the visible labels, trimmed.
        bundle.putString("rentalId", madapter.getData().getJSONObject(position - 1).getString("id"));
        bundle.putString("startTime", txt_time_in.getText().toString().trim());
        bundle.putString("endTime", txt_time_out.getText().toString().trim());
        openActivity(RentalHouseDetailActivity.class, bundle);
    }

    public void time_type_click(View view) {
        // Shows a tip anchored to the tapped view. The radio group updates timetype as the user
        // taps. Only the confirm button (negativeButton) commits it to timetype_result, relabels
        // rental_in and reruns the search from a reset presenter.
        new TransformersTip(view, R.layout.dialog_time_type_select) {
            @Override
            protected void initView(View displayView) {
                displayView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (timetype == 0) {
                            rental_in.setText("日租");
                        } else {
                            rental_in.setText("月租");
                        }
                        timetype_result = timetype;
                        presenter.reset();
                        presenter.searchRentals(timetype_result, suite_result, single_result, min_price, max_price, paixu_index_result, lat, lon, personNum_result + "", txt_city.getText().toString());
                        dismissTip();
                    }
                });
                radioGroup = (RadioGroup) displayView.findViewById(R.id.rg_layout);
                radioButton_date = (RadioButton) displayView.findViewById(R.id.rb_date);
                radioButton_month = (RadioButton) displayView.findViewById(R.id.rb_month);

                // The radios are checked from timetype, which is the last choice made in this tip
                // even if it was never confirmed.
                if (timetype == 0) {
                    radioButton_date.setChecked(true);
                } else {
                    radioButton_month.setChecked(true);
                }

                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Any id other than rb_date counts as the second option, so timetype is
                        // only ever 0 or 1.
                        if (checkedId == R.id.rb_date) {
                            timetype = 0;
                        } else {
                            timetype = 1;
                        }
                    }
                });
            }
        }
                .setArrowGravity(65)        //箭头配置
                .setBgColor(Color.WHITE)                         //背景
                .setShadowColor(Color.parseColor("#33000000"))   //阴影
                .setArrowHeightDp(6)
                .setRadiusDp(4)
                .setArrowOffsetXDp(0)
                .setArrowOffsetYDp(0)
                .setShadowSizeDp(6)
                .setTipGravity(144)//view相对位置配置（相对于依附的view）
                .setTipOffsetXDp(0)
                .setTipOffsetYDp(-10)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();
    }

    public void person_num_click(View view) {
        // Person-count tip. personNum is reloaded from personNum_result each time the tip builds,
        // and the minus and plus buttons change only personNum and the shown number. Confirm
        // commits the count, writes it into my_near with a suffix and reruns the search.
        new TransformersTip(view, R.layout.dialog_person_num) {
            @Override
            protected void initView(View displayView) {
                displayView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tip is dismissed first, but the handler still runs to the end, so
                        // the label and search use the new count.
                        dismissTip();
                        my_near.setText(personNum + "人");
                        personNum_result = personNum;
                        presenter.reset();
                        presenter.searchRentals(timetype_result, suite_result, single_result, min_price, max_price, paixu_index_result, lat, lon, personNum_result + "", txt_city.getText().toString());
                    }
                });
                txt_add = (TextView) displayView.findViewById(R.id.txt_add);
                txt_num = (TextView) displayView.findViewById(R.id.txt_num);
                personNum = personNum_result;
                txt_num.setText(personNum_result + "");
                txt_subtract = (TextView) displayView.findViewById(R.id.txt_subtract);
                txt_subtract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count stops at 0, so minus at 0 does nothing. Plus has no upper
                        // bound; for example, 0 then plus twice then minus once gives 1.
                        if (personNum != 0) {
                            personNum = personNum - 1;
                            txt_num.setText(personNum + "");
                        }

                    }
                });
                txt_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        personNum = personNum + 1;
                        txt_num.setText(personNum + "");
                    }
                });
            }
        }
                .setArrowGravity(129)        //箭头配置
                .setBgColor(Color.WHITE)                         //背景
                .setShadowColor(Color.parseColor("#33000000"))   //阴影
                .setArrowHeightDp(6)
                .setRadiusDp(4)
                .setArrowOffsetXDp(0)
                .setArrowOffsetYDp(0)
                .setShadowSizeDp(6)
                .setTipGravity(144)//view相对位置配置（相对于依附的view）
                .setTipOffsetXDp(0)
                .setTipOffsetYDp(-10)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();
    }

    public void paixu_click(View view) {
        // Sort tip with three choices mapped to indexes 0, 1 and 2. The radio listener sets
        // paixu_index, and confirm copies it into paixu_index_result, relabels screen and reruns
        // the search.
        new TransformersTip(view, R.layout.dialog_paixu) {
            @Override
            protected void initView(View displayView) {
                displayView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissTip();
                        switch (paixu_index) {
                            case 0:
                                screen.setText("综合排序");
                                break;
                            case 1:
                                screen.setText("价格低-高");
                                break;
                            case 2:
                                screen.setText("价格高-低");
                                break;
                            default:
                                break;
                        }
                        paixu_index_result = paixu_index;
                        presenter.reset();
                        presenter.searchRentals(timetype_result, suite_result, single_result, min_price, max_price, paixu_index_result, lat, lon, personNum_result + "", txt_city.getText().toString());
                    }
                });
                rg_layout = (RadioGroup) displayView.findViewById(R.id.rg_layout);
                rb_default = (RadioButton) displayView.findViewById(R.id.rb_default);
                rb_di_gao = (RadioButton) displayView.findViewById(R.id.rb_di_gao);
                rb_gao_di = (RadioButton) displayView.findViewById(R.id.rb_gao_di);

                // Starting from the committed index discards a sort that was picked last time but
                // not confirmed.
                paixu_index = paixu_index_result;
                switch (paixu_index_result) {
                    case 0:
                        rb_default.setChecked(true);
                        break;
                    case 1:
                        rb_di_gao.setChecked(true);
                        break;
                    case 2:
                        rb_gao_di.setChecked(true);
                        break;
                    default:
                        break;
                }

                rg_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // An unmatched id leaves paixu_index unchanged. The default branches in
                        // the two other switches also change nothing, so only 0, 1 and 2 have any
                        // effect.
                        switch (checkedId) {
                            case R.id.rb_default:
                                paixu_index = 0;
                                break;
                            case R.id.rb_di_gao:
                                paixu_index = 1;
                                break;
                            case R.id.rb_gao_di:
                                paixu_index = 2;
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
                .setArrowGravity(129)        //箭头配置
                .setBgColor(Color.WHITE)                         //背景
                .setShadowColor(Color.parseColor("#33000000"))   //阴影
                .setArrowHeightDp(6)
                .setRadiusDp(4)
                .setArrowOffsetXDp(30)
                .setArrowOffsetYDp(0)
                .setShadowSizeDp(6)
                .setTipGravity(144)//view相对位置配置（相对于依附的view）
                .setTipOffsetXDp(0)
                .setTipOffsetYDp(-10)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();
    }

    public void saixuanclick(View view) {
        // Filter tip for the price range and the two room-type checkboxes. Its controls are
        // refilled from the committed values each time it opens. Only the sure button copies them
        // back and reruns the search.
        new TransformersTip(view, R.layout.dialog_saixuan) {
            @Override
            protected void initView(View displayView) {
                displayView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissTip();
                        // Prices are stored as typed, with no parsing or range check here, so an
                        // empty box sends an empty string.
                        min_price = ed_min_price.getText().toString();
                        max_price = ed_max_price.getText().toString();

                        // Each checkbox state replaces its committed flag outright, so unchecking
                        // both sends false for both.
                        if (suite.isChecked()) {
                            suite_result = true;
                        } else {
                            suite_result = false;
                        }

                        if (single.isChecked()) {
                            single_result = true;
                        } else {
                            single_result = false;
                        }
                        presenter.reset();
                        presenter.searchRentals(timetype_result, suite_result, single_result, min_price, max_price, paixu_index_result, lat, lon, personNum_result + "", txt_city.getText().toString());
                    }
                });
                // These fields are assigned while the tip builds, before any sure click can read
                // them.
                ed_max_price = (EditText) displayView.findViewById(R.id.ed_max_price);
                ed_min_price = (EditText) displayView.findViewById(R.id.ed_min_price);
                suite = (CheckBox) displayView.findViewById(R.id.suite);
                single = (CheckBox) displayView.findViewById(R.id.single);

                ed_max_price.setText(max_price);
                ed_min_price.setText(min_price);
                if (single_result) {
                    single.setChecked(true);
                } else {
                    single.setChecked(false);
                }
                if (suite_result) {
                    suite.setChecked(true);
                } else {
                    suite.setChecked(false);
                }
            }
        }
                .setArrowGravity(257)        //箭头配置
                .setBgColor(Color.WHITE)                         //背景
                .setShadowColor(Color.parseColor("#33000000"))   //阴影
                .setArrowHeightDp(6)
                .setRadiusDp(4)
                .setArrowOffsetXDp(-30)
                .setArrowOffsetYDp(0)
                .setShadowSizeDp(6)
                .setTipGravity(144)//view相对位置配置（相对于依附的view）
                .setTipOffsetXDp(0)
                .setTipOffsetYDp(-10)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();
    }

    public void finishbackclick(View view) {
        finish();
    }

    public void ed_search_click(View view) {
        // Opens the address picker with request 5001. type 1 marks the call as coming from search,
        // and the current address text is sent as both region and address.
        Intent intent = new Intent(getContext(), SelectedHouseAddressActivity.class);
        intent.putExtra("city", txt_city.getText().toString());
        intent.putExtra("region", ed_address.getText().toString());
        intent.putExtra("type", 1); // 搜索页面跳转传1
        intent.putExtra("address", ed_address.getText().toString());
        startActivityForResult(intent, 5001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Replies are handled whenever an intent comes back, whatever resultCode is. A null intent
        // changes nothing.
        if (data != null) {
            switch (requestCode) {
                case 5001:
                    // An address pick updates the text and coordinates but does not search. The
                    // next search of any kind uses the new lat and lon.
                    ed_address.setText(data.getStringExtra("villagename"));
                    lat = data.getStringExtra("lat");
                    lon = data.getStringExtra("lon");
                    break;

                case 39:
                    // Location reply: the doubles are stored as strings, so 31.23 becomes "31.23"
                    // and an absent extra becomes "0.0". The address is then cleared and a new
                    // search runs at once.
                    lat = data.getDoubleExtra("latitude", 0) + "";
                    lon = data.getDoubleExtra("longitude", 0) + "";
                    txt_city.setText(data.getStringExtra("city"));
                    ed_address.setText("");

                    presenter.reset();
                    presenter.searchRentals(timetype_result, suite_result, single_result, min_price, max_price, paixu_index_result, lat, lon, personNum_result + "", txt_city.getText().toString());
                    break;
                case 35:
                    //起止月份
                    drStartMonth = data.getStringExtra("startMonth");
                    drStartDay = data.getStringExtra("startDay");
                    drEndMonth = data.getStringExtra("endMonth");
                    drEndDay = data.getStringExtra("endDay");

                    //起止年
                    drStarYear = data.getStringExtra("starYear");
                    drEndYear = data.getStringExtra("endYear");

                    //最终的起止月份
                    drStartTime = drStartMonth + "月" + drStartDay;
                    drEndTime = drEndMonth + "月" + drEndDay;

                    txt_time_in.setText(drStartMonth + "月" + drStartDay + "日" + "入住");
                    txt_time_out.setText(drEndMonth + "月" + drEndDay + "日" + "退房");
                    break;

                default:
                    break;
            }
        }
    }


    public void mapclick(View view) {

        // The two visibilities flip independently. Starting with the list shown and the map
        // hidden, each tap swaps which one is visible.
        if (map_layout.getVisibility() == View.VISIBLE) {
            map_layout.setVisibility(View.GONE);
        } else {
            map_layout.setVisibility(View.VISIBLE);
        }
        if (lv_rental_list.getVisibility() == View.VISIBLE) {
            lv_rental_list.setVisibility(View.GONE);
        } else {
            lv_rental_list.setVisibility(View.VISIBLE);
        }
    }

    public void select_city_click(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("AddrStr", ed_address.getText().toString());
        bundle.putString("cityStr", txt_city.getText().toString());
        // Opens the other RentalSearchActivity class, in package ui.rental, with the current
        // address and city under AddrStr and cityStr. Its reply is handled as request 39.
        openActivityForResult(com.nortator.smartapartment.ui.rental.RentalSearchActivity.class, bundle, CHOOSE_LOCATION);
    }

    public void timeclick(View view) {
        // Request 35. The reply fills the date fields and labels in onActivityResult.
        openActivityForResult(ChooseTimeActivity.class, 35);
    }

    /**
     * Pager adapter over pageData. Each card is inflated fresh for its position and returned as
     * its own key object, so isViewFromObject compares by identity and destroyItem removes that
     * same view.
     */
    class MypageAdapter extends PagerAdapter {
        public int getCount() {
            return pageData.size();
        }

        //销毁position位置的界面  
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        //初始化position位置的界面 
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.list_map_rental_house_item, null);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView money = (TextView) view.findViewById(R.id.money);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView content = (TextView) view.findViewById(R.id.content);
            ImageView logo = (ImageView) view.findViewById(R.id.logo);

            RelativeLayout rl_onclick = (RelativeLayout) view.findViewById(R.id.rl_onclick);
            // The position is stored as the tag and read back on click to pick the row from
            // pageData.
            rl_onclick.setTag(position);
            rl_onclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("Sell", 0);
                    bundle.putString("rentalId", pageData.getJSONObject((Integer) view.getTag()).getString("id"));
                    bundle.putString("startTime", "");
                    bundle.putString("endTime", "");
                    intent.setClass(getContext(), RentalHouseDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            title.setText(pageData.getJSONObject(position).getString("title"));
            // The price is read as a BigDecimal and appended in its string form; for example,
            // 120.5 shows as ￥120.5.
            money.setText("￥" + pageData.getJSONObject(position).getBigDecimal("price"));

            // renttype "0" selects the whole-unit label, and any other value gets the single-room
            // label. getIntValue gives 0 for an absent key. For example, hallnum 1, roomnum 2,
            // bednum 2 and toiletnum 1 render ·1厅2室2床1卫.
            if (pageData.getJSONObject(position).getString("renttype").equals("0")) {
                content.setText("整套房屋" + "·" + pageData.getJSONObject(position).getIntValue("hallnum") + "厅"
                        + pageData.getJSONObject(position).getIntValue("roomnum") + "室"
                        + pageData.getJSONObject(position).getIntValue("bednum") + "床"
                        + pageData.getJSONObject(position).getIntValue("toiletnum") + "卫");
            } else {
                content.setText("单间出租" + "·" + pageData.getJSONObject(position).getIntValue("hallnum") + "厅"
                        + pageData.getJSONObject(position).getIntValue("roomnum") + "室"
                        + pageData.getJSONObject(position).getIntValue("bednum") + "床"
                        + pageData.getJSONObject(position).getIntValue("toiletnum") + "卫");
            }
            ImageLoader.loadImage(getContext(), pageData.getJSONObject(position).getString("defaultpicurl"), logo);
            return view;
        }

        //判断是否由对象生成界面
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Map controller taken from mMap in initpage; it is null until then.
     */
    BaiduMap mBaiduMap;
    /**
     * The marker icon is built when the activity object is constructed and recycled in onDestroy.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.store_address);

    private void navigation(final double latitude, final double longitude) {

        // Bottom sheet with one button per external map app and a cancel button. Each button
        // dismisses the window after acting.
        View naverview = LayoutInflater.from(getContext()).inflate(R.layout.map_navagation_sheet, null);

        // Each call replaces popupWindow with a new window, and the button handlers dismiss
        // whichever window the field holds at click time.
        popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(naverview);
        // A background drawable is set alongside setOutsideTouchable so that touching outside
        // closes the window. The color is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        naverview.findViewById(R.id.baidu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the package is installed, an intent URI carrying the destination as
                // latitude,longitude in driving mode is parsed and started. A parse failure is
                // only logged.
                if (isAvilible(getContext(), "com.baidu.BaiduMap")) {//传入指定应用包名
                    try {
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + latitude + "," + longitude + "|name:我的目的地" +        //终点
                                "&mode=driving&&" +
                                "src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else {//未安装
                    // Otherwise the store page for that package is opened, but only if some
                    // activity resolves it. Without a store app, only the toast appears.
                    Toast.makeText(getContext(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                popupWindow.dismiss();
            }
        });

        naverview.findViewById(R.id.gaode_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvilible(getContext(), "com.autonavi.minimap")) {//传入指定应用包名

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // FLAG_ACTIVITY_NEW_TASK starts the map app in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    //百度坐标转换为国测局坐标
                    double x = longitude - 0.0065;
                    double y = latitude - 0.006;
                    // The coordinates are shifted by fixed offsets and turned into a radius z and
                    // an angle theta, each with a small sine or cosine correction. They are then
                    // projected back: latitude = z·sin(theta) and longitude = z·cos(theta), which
                    // are sent as dlat and dlon.
                    double z = Math.sqrt(x * x + y * y) - Math.sin(y * 52.35987755982988) * 2e-05;
                    double theta = Math.atan2(y, x) - Math.cos(x * 52.35987755982988) * 3e-06;
                    double gcjLon = Math.cos(theta) * z;
                    intent.setData(Uri.parse("androidamap://route?sourceApplication="
                            + "softname"
                            + "&dlat=" + z * Math.sin(theta)
                            + "&dlon=" + gcjLon
                            + "&dname=" + "终点"
                            + "&dev=" + 0 + "&m=0&t=2"));
                    // This start relies on the isAvilible check above and does not call
                    // resolveActivity.
                    startActivity(intent); //启动调用
                } else {//未安装
                    //market为路径，id为包名
                    Toast.makeText(getContext(), "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                popupWindow.dismiss();
            }
        });

        naverview.findViewById(R.id.tencent_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                //百度坐标转换为国测局坐标
                double x = longitude - 0.0065;
                double y = latitude - 0.006;
                // Same conversion as the button above. tocoord takes latitude,longitude in that
                // order.
                double z = Math.sqrt(x * x + y * y) - Math.sin(y * 52.35987755982988) * 2e-05;
                double theta = Math.atan2(y, x) - Math.cos(x * 52.35987755982988) * 3e-06;
                double gcjLon = Math.cos(theta) * z;
                intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + "我的目的地" + "&tocoord=" + z * Math.sin(theta) + "," + gcjLon));
                // Unlike the other two buttons, this one skips isAvilible. resolveActivity alone
                // decides whether any app handles the URI, and a toast is shown when none does.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
                }
                popupWindow.dismiss();
            }
        });
        naverview.findViewById(R.id.cancel_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }

    /**
     * 判断是否安装目标应用
     *
     * @param context
     * @param pkgName 应用包名
     * @return true 为已安装
     */
    private boolean isAvilible(Context context, String pkgName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Collects every installed package name, then tests for an exact match. A null list
            // yields false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(pkgName);
    }

    /**
     * describe: 地图上定位的icon
     */
    public void initOverlay(JSONArray data) {
        // Adds one draggable marker with the shared bdA icon for each row that has both
        // coordinates. Skipped rows still use up their index, so zIndex i always equals the row's
        // index in data and pageData.
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.getJSONObject(i).getString("latitude")) && !TextUtils.isEmpty(data.getJSONObject(i).getString("longitude"))) {
                String rentalId = data.getJSONObject(i).getString("id");
                double latitude = Double.parseDouble(data.getJSONObject(i).getString("latitude"));
                double longitude = Double.parseDouble(data.getJSONObject(i).getString("longitude"));
                String location = data.getJSONObject(i).getString("location");

                LatLng point = new LatLng(latitude, longitude);
                // extraInfo carries the row id, coordinates and location, with isShow "false". A
                // marker click replaces it with a copy marked "true".
                Bundle bundle = new Bundle();
                bundle.putString("isShow", "false");
                bundle.putString("rentalId", rentalId);
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                bundle.putString("location", location);

                MarkerOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bdA)
                        .zIndex(i)
                        .draggable(true);
                option.extraInfo(bundle);
                option.animateType(MarkerOptions.MarkerAnimateType.drop);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
                // The map recenters on each marker in turn, so after the loop it sits on the last
                // row that had coordinates.
                mBaiduMap.setMapStatus(u);
                mBaiduMap.setMyLocationEnabled(true);
                mBaiduMap.addOverlay(option);
            }
        }

        // A single listener for all markers is set after the loop, replacing any listener set for
        // an earlier result.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            public boolean onMarkerClick(final Marker marker) {
                //获得marker中的数据
                pager.setCurrentItem(marker.getZIndex());
                // pager.setCurrentItem above uses the z-index as the card index; for example, the
                // marker for row 4 brings card 4 forward. When the card changes, this can also
                // fire onPageSelected.
                Bundle extraInfo = marker.getExtraInfo();
                Bundle bundle = new Bundle();
                bundle.putString("isShow", "true");
                bundle.putString("rentalId", extraInfo.getString("rentalId"));
                bundle.putDouble("latitude", extraInfo.getDouble("latitude"));
                bundle.putDouble("longitude", extraInfo.getDouble("longitude"));
                bundle.putString("location", extraInfo.getString("location"));

                marker.setExtraInfo(bundle);
                View popupview = View.inflate(getContext(), R.layout.map_popupwindow_view, null);

                TextView detail = (TextView) popupview.findViewById(R.id.detail);
                TextView navigation = (TextView) popupview.findViewById(R.id.navigation);
                // The navigation button keeps the original extraInfo bundle and the detail button
                // keeps just the id. Both are read back from the tag at click time.
                navigation.setTag(extraInfo);
                detail.setTag(extraInfo.getString("rentalId"));

                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Sell", 0);
                        bundle.putString("rentalId", v.getTag().toString());
                        bundle.putString("startTime", "");
                        bundle.putString("endTime", "");
                        intent.setClass(getContext(), RentalHouseDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                navigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = (Bundle) v.getTag();
                        navigation(bundle.getDouble("latitude"), bundle.getDouble("longitude"));
                    }
                });

                LatLng ll = marker.getPosition();
                InfoWindow mInfoWindow = new InfoWindow(popupview, ll, -150);
                mBaiduMap.showInfoWindow(mInfoWindow);

                return false;
            }
        });
    }
}
