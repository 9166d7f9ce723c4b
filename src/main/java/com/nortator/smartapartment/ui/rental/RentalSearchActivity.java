/*
 * Lets the user pick a place and returns it to the caller through setResult(CHOOSE_LOCATION, ...)
 * with "location" and "city" extras, then finishes. onCreate binds views, then initView loads
 * provinces and their cities over HTTP, initDatas fills the location labels and the history and
 * hot-city chips, and initListener asks Baidu for suggestions as the search text changes. A choice
 * can come from a city cell, a history chip, a hot-city chip, a suggestion row, the confirm button
 * or locationclick; hot-city and suggestion picks are stored in HistoryDao if not already present.
 * mCurrenrCity, taken from the intent, both limits suggestions and fills "city" for the confirm
 * and location paths.
 */
package com.nortator.smartapartment.ui.rental;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.history.HistoryDao;
import com.nortator.smartapartment.adapter.CityGridViewAdapter;
import com.nortator.smartapartment.adapter.housekeeper.shop.HistoryAdapter;
import com.nortator.smartapartment.adapter.rental.AutoCompleteAdapter;
import com.nortator.smartapartment.adapter.rental.ProviceAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.FluidLayout;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implementing both Baidu listener interfaces lets initListener register this instance for POI and
 * suggestion callbacks.
 */
public class RentalSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener, Const {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.image_delete_history)
    ImageView imageDeleteHistory;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.rtContent)
    TextView rtContent;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.city)
    TextView tvCurentCity;
    @Bind(R.id.searchkey)
    AutoCompleteTextView searchkey;
    @Bind(R.id.lv_search_data)
    ListView lvSearchData;//搜索提示
    @Bind(R.id.flow_layout)
    FluidLayout flowLayout;//历史查询布局
    @Bind(R.id.hot_city_flow_layout)
    FluidLayout hotCityFlowLayout;
    @Bind(R.id.rl_search_data)
    RelativeLayout rlSearchData;//搜索提示布局
    @Bind(R.id.lv_province)
    ListView lv_province;//省
    @Bind(R.id.gv_city)
    GridView gv_city;//市
    /**
     * Both search objects are created in initListener and released in onDestroy.
     */
    private PoiSearch mPoiSearch = null;
    private SuggestionSearch mSuggestionSearch = null;
    private ArrayAdapter<String> sugAdapter = null;
    private AutoCompleteAdapter autoCompleteAdapter = null;//模糊查询适配器
    private String mAddressDetail = null;//当前定位细节地址
    /**
     * Stays null when the intent has no extras; it is then passed as the suggestion city and
     * returned as "city" as is.
     */
    private String mCurrenrCity = null;//当前定位城市
    private String mChooseData = null;
    private HistoryDao mDbManager = null;//历史查询存储
    private HistoryAdapter mHistoryAdapter = null;//历史查询适配器
    private List<String> mHotList = null;//热点城市
    private int gravity = Gravity.TOP;
    private boolean isNormal = true;
    private LatLng mLatlng;
    /**
     * Kept parallel to mapInfoList: entry i holds the coordinates of suggestion row i.
     */
    private List<LatLng> suggestLat;
    private int loadIndex = 0;
    private JSONArray mProvinceList = new JSONArray();
    private JSONArray CityList = new JSONArray();
    private ProviceAdapter mProvinceAdapter;
    private CityGridViewAdapter mCityAdapter;
    /**
     * Rebuilt on every suggestion result; a row's position indexes straight into it.
     */
    private JSONArray mapInfoList;//模糊查询提示信息
    /**
     * Array order is the order of the hot-city chips, and a chip's index maps back to its name
     * here.
     */
    private String[] HotList = new String[]{"北京市", "上海市", "广州市", "深圳市", "武汉市", "天津市", "南京市"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_search);
        // Must come before initView and initDatas, which use the bound fields immediately.
        ButterKnife.bind(this);
        initView();
        initDatas();
        initListener();
    }

    private void initView() {
        //省市二级联动适配器设置
        mCityAdapter = new CityGridViewAdapter(this);
        // The province adapter is given the same city adapter instance that the grid shows.
        mProvinceAdapter = new ProviceAdapter(this, mCityAdapter);
        lv_province.setAdapter(mProvinceAdapter);
        gv_city.setAdapter(mCityAdapter);
        gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Position indexes the city adapter's current data, so the tapped cell's "city"
                // value fills both extras; the fifth cell, for example, returns element 4's city
                // twice.
                bundle.putString("location", mCityAdapter.getData().getJSONObject(position).getString("city"));
                bundle.putString("city", mCityAdapter.getData().getJSONObject(position).getString("city"));
                intent.putExtras(bundle);
                setResult(CHOOSE_LOCATION, intent);
                finish();
            }
        });
        //加载省份列表
        getOpenProvince();

        // Hides the title and message icon so the header shows the search box, and turns the
        // right-hand text into the confirm button handled in LayoutClick.
        mTitle.setVisibility(View.GONE);
        imgMessage.setVisibility(View.INVISIBLE);
        searchkey.setVisibility(View.VISIBLE);
        rtContent.setText("确定");
        rtContent.setTextColor(getResources().getColor(R.color.topic_color));

    }


    //******************  加载省份列表，并加载第一个省份的城市    ********************
    private void getOpenProvince() {
        // Two chained requests: the province list first, then only the cities of the first
        // province, which fill the grid.
        HttpClient.get("getHatprovince", new BaseCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                mProvinceList = response.getJSONArray("list");
                mProvinceAdapter.setData(mProvinceList);
                // With an empty province list the city request is skipped, and the grid keeps
                // whatever data its adapter started with.
                if (mProvinceList.size() > 0) {
                    // The provinceID is appended to the query string as is, without encoding.
                    HttpClient.get("getHatcity?provinceID=" + mProvinceList.getJSONObject(0).getString("provinceID"), new BaseCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            CityList = response.getJSONArray("list");
                            mCityAdapter.setData(CityList);
                        }

                        @Override
                        public void onError(Call call, String message) {

                        }
                    });
                }
            }

            @Override
            public void onError(Call call, String message) {
                LogUtils.error(message);
            }
        });
    }

    /* 初始化数据 */
    private void initDatas() {
        mDbManager = new HistoryDao(this);//初始化数据库

        // Extras are optional; without them both labels keep their layout text and the address and
        // city fields stay null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mAddressDetail = bundle.getString("AddrStr");
            mCurrenrCity = bundle.getString("cityStr");
            tvLocation.setText("当前位置：" + mAddressDetail);
            tvCurentCity.setText("当前城市：" + mCurrenrCity);
        }

        //加载历史记录
        getHistoryCity();
        //加载热门城市
        getHotCity();
    }

    private void getHistoryCity() {
        // Clearing first keeps a rebuild from adding the chips a second time.
        flowLayout.removeAllViews();
        flowLayout.setGravity(gravity);
        // Each stored record becomes one chip whose text is its "content" value; index is copied
        // into a final local so the listener can capture it.
        for (int i = 0; i < mDbManager.getRecentHistory().size(); i++) {
            final int index = i;
            TextView textView = new TextView(this);
            textView.setText(mDbManager.getRecentHistory().get(i).getString("content"));
            textView.setTextSize(12);
            textView.setBackgroundResource(R.drawable.text_bg_highlight);
            textView.setTextColor(Color.parseColor("#AAAAAA"));
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(12, 12, 12, 12);
            flowLayout.addView(textView, params);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Reads the record again by index when the chip is tapped, not when it was
                    // built.
                    bundle.putString("location", mDbManager.getRecentHistory().get(index).getString("content"));
                    bundle.putString("city", mDbManager.getRecentHistory().get(index).getString("city"));
                    // Only the history and hot-city paths set "type", so the caller can tell those
                    // picks apart from the others.
                    bundle.putString("type", "history");
                    intent.putExtras(bundle);
                    setResult(CHOOSE_LOCATION, intent);
                    finish();
                }
            });
        }
    }

    private void getHotCity() {
        hotCityFlowLayout.removeAllViews();
        hotCityFlowLayout.setGravity(gravity);
        for (int i = 0; i < HotList.length; i++) {
            final int index = i;
            TextView textView = new TextView(this);
            textView.setText(HotList[i]);
            textView.setTextSize(12);
            textView.setBackgroundResource(R.drawable.text_bg_highlight);
            textView.setTextColor(Color.parseColor("#AAAAAA"));
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(12, 12, 12, 12);
            hotCityFlowLayout.addView(textView, params);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // A hot city is returned as both location and city, and it carries no
                    // coordinates.
                    bundle.putString("location", HotList[index]);
                    bundle.putString("city", HotList[index]);
                    bundle.putString("type", "hot");
                    intent.putExtras(bundle);
                    setResult(CHOOSE_LOCATION, intent);
                    String time = DateUtils2.currentDateTimeString();
                    // Saved only when not already recorded, with the city name as both content and
                    // city, and timestamped at the moment of the tap.
                    if (mDbManager.isNotRecorded(HotList[index])) {
                        mDbManager.insertHistory(HotList[index], time, HotList[index]);//存入数据库
                    }

                    finish();
                }
            });
        }
    }

    /* 设置监听，为搜索框添加内容 */
    private void initListener() {
        // Registering this activity as the listener routes results to onGetPoiResult,
        // onGetPoiDetailResult, onGetPoiIndoorResult and onGetSuggestionResult.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        searchkey.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

            }
        });

        // Every change fires here, including the setText done when a suggestion row is tapped, so
        // each edit sends a new suggestion request.
        searchkey.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Clearing the box hides the suggestion panel and sends no request.
                if (cs.length() <= 0) {
                    rlSearchData.setVisibility(View.GONE);
                    return;
                }else {
                    // The request is limited to mCurrenrCity; the reply arrives later in
                    // onGetSuggestionResult.
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(cs.toString()).city(mCurrenrCity));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /* 根据id选择性执行点击事件操作 */
    @OnClick({R.id.imgback, R.id.image_delete_history, R.id.rtContent})
    public void LayoutClick(View view) {

        // Dispatches on the id of the clicked view.
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.image_delete_history:
                // Clears both the stored records and the history chips; the hot-city chips are
                // left in place.
                mDbManager.clearHistory();
                flowLayout.removeAllViews();
                break;
            case R.id.rtContent:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Returns the typed text as is, with the located city and no coordinates, so it
                // can be empty.
                bundle.putString("location", searchkey.getText().toString());
                bundle.putString("city", mCurrenrCity);
                intent.putExtras(bundle);
                setResult(CHOOSE_LOCATION, intent);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search instances that initListener created during onCreate.
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();
    }

    /* 兴趣点，城市，周边搜索回调 */
    @Override
    public void onGetPoiResult(PoiResult res) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Any error code shows a not-found toast; otherwise the name, address and coordinates are
        // shown briefly.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(RentalSearchActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(RentalSearchActivity.this,
                    result.getName() + ": " + result.getAddress() + result.getLocation().latitude + ": " + result.getLocation().longitude, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }

    /* 获取搜索的结果 */
    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A missing result or suggestion list hides the panel. rlSearchData is null-checked
        // because this callback can arrive after unbinding.
        if (res == null || res.getAllSuggestions() == null) {
            if (rlSearchData != null)
                rlSearchData.setVisibility(View.GONE);
            return;
        } else {
            //每次模糊查询都得更新数组，否则数据不正确
            mapInfoList = new JSONArray();
            suggestLat = new ArrayList<>();
            for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                // Entries with a null key go into neither list, so both stay the same length. From
                // three suggestions with the second key null, row 1 maps to the third suggestion.
                if (info.key != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("key", info.key);
                    jsonObject.put("lat", info.pt);
                    jsonObject.put("city", info.city);
                    mapInfoList.add(jsonObject);
                    suggestLat.add(info.pt);
                }
            }
            if (rlSearchData != null) rlSearchData.setVisibility(View.VISIBLE);
            // A new adapter per result replaces the old rows completely.
            autoCompleteAdapter = new AutoCompleteAdapter(this, mapInfoList);
            lvSearchData.setAdapter(autoCompleteAdapter);
            autoCompleteAdapter.notifyDataSetChanged();
            // The listener reads mapInfoList and suggestLat when the row is tapped, so it always
            // indexes the newest result.
            lvSearchData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The suggestion's point can be null; the check below keeps the coordinate
                    // extras out in that case.
                    mLatlng = suggestLat.get(position);
                    searchkey.setText(mapInfoList.getJSONObject(position).getString("key"));
                    if (rlSearchData != null) rlSearchData.setVisibility(View.GONE);


                    String time = DateUtils2.currentDateTimeString();
                    // Records the suggestion under its key and city only if that key is not
                    // already stored.
                    if (mDbManager.isNotRecorded(mapInfoList.getJSONObject(position).getString("key"))) {
                        mDbManager.insertHistory(mapInfoList.getJSONObject(position).getString("key"), time, mapInfoList.getJSONObject(position).getString("city"));//存入数据库
                    }

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("location", mapInfoList.getJSONObject(position).getString("key"));
                    // Latitude and longitude are added only when a point exists, so a caller must
                    // not assume they are present.
                    if (mLatlng != null) {
                        bundle.putDouble("latitude", mLatlng.latitude);
                        bundle.putDouble("longitude", mLatlng.longitude);
                    }
                    bundle.putString("city", mapInfoList.getJSONObject(position).getString("city"));
                    intent.putExtras(bundle);
                    setResult(CHOOSE_LOCATION, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Returns the located address and city taken from the intent; either can be null if no extras
     * were passed.
     */
    public void locationclick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("location", mAddressDetail);
        bundle.putString("city", mCurrenrCity);
        intent.putExtras(bundle);
        setResult(CHOOSE_LOCATION, intent);
        finish();
    }
}
