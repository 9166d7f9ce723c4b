/*
 * Form screen for entering or editing a house record: region, road, estate, building name,
 * building number, unit and room numbers are joined into a detail address, that address is
 * geocoded with Baidu search to place a map marker, and the record is posted to the server. An
 * intent extra do_what equal to 2 selects edit mode, in which the form is prefilled from the
 * intent's JSON and the record is posted to the edit endpoint with the intent's id; any other
 * value adds a new record. executeEddress is the hub: focus loss, region picks, room list changes
 * and record loads all call it, and it sets rooidstr and starts the geocode whose callback calls
 * markerExecute. markerExecute stores LatitudeString and LongitudeString, which getInfoJump
 * requires before it submits. At start a one-shot location fix fills the region and places the
 * first marker.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.MyScrollView;
import com.nortator.smartapartment.custom.date.OnWheelChangedListener;
import com.nortator.smartapartment.custom.date.WheelView;
import com.nortator.smartapartment.custom.wheelview.adapter.AbstractWheelAdapter;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.DialogEditRoomNum;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.popupwindow.ChangeAddressPopwindow;
import com.nortator.smartapartment.ui.me.MapDetailAddressActivity;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.TextHighlighter;
import com.nortator.smartapartment.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReleaseHouseNewActivity extends BaseActivity {
    /**
     * These view fields are filled by the generated binder during ButterKnife.bind and are set
     * back to null by its unbind.
     */
    @Bind(R.id.next)
    TextView mNext;
    @Bind(R.id.province)
    EditText mProvince;
    @Bind(R.id.extension)
    TextView mExtension;
    @Bind(R.id.building)
    EditText mBuilding;
    @Bind(R.id.pull_house_map)
    MapView pull_house_map;
    /**
     * The field named TextureMapView holds the scroll view that wraps the map; executeScorllAndMap
     * toggles its touch interception.
     */
    @Bind(R.id.my_scrollview)
    MyScrollView TextureMapView;
    @Bind(R.id.yanmin)
    EditText yanmin;        //楼/园名
    @Bind(R.id.unit_num)
    EditText unit_num;      //单元号
    @Bind(R.id.txt_detail_address)
    TextView txt_detail_address;//详细地址
    @Bind(R.id.ed_house_name)
    EditText ed_house_name;     //公寓名
    @Bind(R.id.ed_road)
    EditText ed_road;       //道路名
    @Bind(R.id.rl_one_1)
    RelativeLayout rl_one_1;//发布之前的公寓
    @Bind(R.id.tag_roooms)
    TagFlowLayout tag_roooms;

    private String BuildingString;   //楼栋号
    private String ExtensionString;  //村/小区名
    private String ProvinceString = "";   //省份
    private String AddressDetailString = "";  //详细地址
    /**
     * Set only by markerExecute and by the end of a marker drag; they stay null until a marker is
     * placed, and getInfoJump refuses to submit while either is empty.
     */
    private String LatitudeString;
    private String LongitudeString;

    ChoosePicDialog choosePicDialog;
    /**
     * Position chosen on the showpop wheel, used on confirm to index both the title list and the
     * JSON array.
     */
    private int index;
    /**
     * Room numbers shown as tags, with the placeholder added in onCreate always kept as the last
     * entry; new rooms are inserted at index 0 so it stays last.
     */
    List<String> mlists;
    TagAdapter<String> tagAdapter;
    DialogEditRoomNum dialogEditRoomNum;
    private String RecordString;
     /**
      * Room numbers joined with commas by executeEddress and sent as roomid on submit.
      */
     private  String rooidstr="";
    /**
     * 百度地图
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.store_address);
    BitmapFactory.Options options = new BitmapFactory.Options();

    /**
     * The single marker on the map; markerExecute removes it before adding a new one, so only one
     * stays.
     */
    Marker marker;
    /**
     * getInfoJump uses it to find sensitive words, which highlightHtml wraps in <mgc> tags.
     */
    private TextHighlighter mKeywordFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_house_new);
        ButterKnife.bind(this);
        mlists=new ArrayList<>();
        // Edit mode hides the entry for picking an earlier record and fills the form from the
        // passed JSON.
        if (getIntent().getIntExtra("do_what", 0) == 2) {
            rl_one_1.setVisibility(View.GONE);
            setText(JSONObject.parseObject(getIntent().getStringExtra("json")));
        } else rl_one_1.setVisibility(View.VISIBLE);

        //初始化高亮
        mKeywordFilter = new TextHighlighter();
        // The first highlightText call runs on its own thread so it does not hold up onCreate.
        new Thread(() -> mKeywordFilter.highlightText("初始化")).start();

        // With ADJUST_PAN the window pans instead of resizing when the keyboard opens, so the
        // map's layout size stays fixed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initTitle();
        setTitle("添加房屋");


        // The placeholder tag that opens the room number dialog; mlists therefore always has at
        // least one entry.
        mlists.add("点击输入");
        tagAdapter=new TagAdapter<String>(mlists) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The tag is inflated against tag_roooms with attachToRoot false, so it gets that
                // parent's layout params and the FlowLayout adds it itself.
                View view= LayoutInflater.from(mContext).inflate(R.layout.tag_release_house,tag_roooms,false);
                TextView txt_num=(TextView) view.findViewById(R.id.txt_room_num);
                txt_num.setText(s);
                ImageView img_delete=(ImageView) view.findViewById(R.id.img_delete);
                // Only the placeholder (the last tag) has no delete icon, so it can never be
                // removed; for ["101","102","点击输入"] icons show on positions 0 and 1.
                if (position+1==mlists.size()) img_delete.setVisibility(View.GONE);
                else img_delete.setVisibility(View.VISIBLE);
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag at this index is removed and the adapter is set again, which
                        // redraws every tag so that the positions captured in the listeners match
                        // the list; executeEddress then rebuilds the address and rooidstr.
                        mlists.remove(position);
                        tag_roooms.setAdapter(tagAdapter);
                        executeEddress();
                    }
                });
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Only the placeholder opens the dialog; other tags just change their selected
                // state.
                if(position==mlists.size()-1) {
                    dialogEditRoomNum = new DialogEditRoomNum(getContext(), "") {
                        @Override
                        public void EnsureEvent(String roomNum) {
                            super.EnsureEvent(roomNum);
                            dialogEditRoomNum.dismiss();
                            // The new room goes in front, so ["101","点击输入"] plus "102" becomes
                            // ["102","101","点击输入"].
                            mlists.add(0, roomNum);
                            tag_roooms.setAdapter(tagAdapter);
                            executeEddress();
                        }
                    };
                    dialogEditRoomNum.show();
                }
                Log.e("abc","position=="+position);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                Log.e("abc","unposition=="+position);
            }
        };
        tag_roooms.setAdapter(tagAdapter);
        initControl();
        initLocation();
    }

    private GeoCoder mSearch = null;
    private void initLocation() {
        // bd09ll coordinates match what the map and markerExecute take directly; a scan span of 0
        // asks for a single fix, and the listener also stops the client after its first result.
        mLocationClient = new LocationClient(getContext());     //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setIsNeedAddress(true);//需要地址信息
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(0);//设置定位请求的间隔
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        mLocationClient.start();
    }

    /**
     * 获取房屋地址
     */
    public void get_house_address(View view) {
        // A region must be chosen first because it is passed as region; the result for request
        // 5001 fills the estate name in onActivityResult.
        if (TextUtils.isEmpty(mProvince.getText())) {
            ToastUtils.showToast(getContext(),"请先选择省市区");
            return;
        }
        Intent intent = new Intent(getContext(), SelectedHouseAddressActivity.class);
        intent.putExtra("region", mProvince.getText().toString());
        startActivityForResult(intent, 5001);

    }

    /**
     * Loads the owner's earlier records and lets the user pick one on the wheel popup; confirming
     * fills the form through setText, as the rl_one_1 click does.
     */
    public void select_estate_(View view) {
        mLoadingDialog.show(getContext());
        HttpClient.get("setterorder/getOwnerSetterorderInfo/list", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                mLoadingDialog.dismiss();
                Log.e("abc",response.toJSONString());
                JSONArray array = response.getJSONArray("list");
                ArrayList<String> lists = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    lists.add(array.getJSONObject(i).getString("title"));
                }
                // An empty list shows a toast and no picker. The rl_one_1 path below does the
                // same.
                if (lists.size() == 0) {
                    ToastUtils.showToast(getContext(), "没有可选的房源信息");
                    return;
                }
                showpop(lists, response.getJSONArray("list"));
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 根据地址获取坐标
     */
    LatLng latLng;

    /**
     * The geocode runs asynchronously, and its result reaches the map through the listener's call
     * to markerExecute, not through this method's return value.
     */
    private LatLng changeAddressToL(String city,String address) {
        // A new GeoCoder is made on every call. The previous one is destroyed first, and mSearch
        // holds the latest one for onDestroy.
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // With no result or an error, only a log line is written; the marker and stored
                // coordinates stay as they were, so getInfoJump still submits the earlier point.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址没有解析到结果
                    Log.e("abc", "反向为空");
                } else {
                    //经纬度结果latLng
                    latLng = result.getLocation();
                    markerExecute(latLng.latitude, latLng.longitude);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error == SearchResult.ERRORNO.NO_ERROR) {
                    //获取周边信息结果

                }
                latLng = result.getLocation();
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        // myCity narrows the search, for example the default "东莞", the located city or the city
        // picked for the region.
        mSearch.geocode(new GeoCodeOption()
                .city(city)
                .address(address));

        return latLng;

    }



    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    StringWheelAdapter strAdapter;
    private PopupWindow popupWindow;
    private String str;

    /**
     * items and jsonArray must be parallel, with items at position i being the title of the object
     * at position i, because confirm indexes both with index.
     */
    private void showpop(ArrayList<String> items, JSONArray jsonArray) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_add_myorder, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.wv_info);
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                str = (String) strAdapter.getItemText(wheel.getCurrentItem());
                Log.e("abc", "index==" + wheel.getCurrentItem());
                // index is reset to 0 when the popup opens and otherwise changes only when the
                // wheel moves.
                index = wheel.getCurrentItem();
            }
        });
        TextView btn_myinfo_confirm = (TextView) view.findViewById(R.id.btn_myinfo_sure);
        btn_myinfo_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Confirming sets the house name and calls setText, which also prepends that
                // record's roomid to mlists; picking records twice therefore adds two room ids.
                ed_house_name.setText(items.get(index));
                setText(jsonArray.getJSONObject(index));
            }
        });
        TextView btn_myinfo_cancel = (TextView) view.findViewById(R.id.btn_myinfo_cancel);
        btn_myinfo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Starts at item 0 with text sizes 14 and 12 passed to AbstractWheelAdapter; index is
        // reset to 0 next so that confirming without moving the wheel picks the first item.
        strAdapter = new StringWheelAdapter(getContext(), items, 0, 14, 12);
        wheelView.setVisibleItems(5);
        wheelView.setViewAdapter(strAdapter);
        index = 0;
        wheelView.setCurrentItem(0);
        popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // The background drawable is needed for touches outside the popup to dismiss it on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wheel adapter that shows each string of items in the item_birth_year layout's tempValue text
     * view.
     */
    private class StringWheelAdapter extends AbstractWheelAdapter {
        ArrayList<String> items;

        protected StringWheelAdapter(Context context, ArrayList<String> items, int currentIndex,
                                     int maxTextSize, int minTextSize) {
            super(context, R.layout.item_birth_year, 0, currentIndex, maxTextSize, minTextSize);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // The concatenation turns a null entry into the text "null" rather than failing.
            return "" + items.get(index);
        }
    }

    /**
     * Fills the form from a server record and adds its roomid at the front of mlists. It then rebuilds the
     * address, which also triggers a geocode.
     */
    private void setText(JSONObject jsonObject) {
        ed_road.setText(jsonObject.getString("roadname"));
        mProvince.setText(jsonObject.getString("region"));
        mExtension.setText(jsonObject.getString("villagename"));
        yanmin.setText(jsonObject.getString("buildingname"));
        mBuilding.setText(jsonObject.getString("buildingnumber"));
        unit_num.setText(jsonObject.getString("unitnumber"));
        // The record's room id is put in front of the room list, ahead of the placeholder.
        mlists.add(0, jsonObject.getString("roomid"));
        txt_detail_address.setText(jsonObject.getString("address"));
        executeEddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView has to be told about activity resume and pause to start and stop its rendering.
        pull_house_map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pull_house_map.onPause();
    }

    /**
     * 解决scrollview 和地图的冲突
     */
    private void executeScorllAndMap() {
        // While a finger is down or moving on the map, the scroll view is told not to intercept,
        // so the map pans; ACTION_UP hands scrolling back. Returning false leaves the event to the
        // map.
        pull_house_map.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    TextureMapView.requestDisallowInterceptTouchEvent(false);
                } else {
                    TextureMapView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the called screen returns without an intent, and then both branches
        // are skipped.
        if (data != null) {
            if (requestCode == 100) {
                // A missing extra gives 0, which would put the marker at latitude 0, longitude 0.
                double latitude = data.getDoubleExtra("lat", 0);
                double longitude = data.getDoubleExtra("lon", 0);
                markerExecute(latitude, longitude);
            }
            // Result of SelectedHouseAddressActivity, started with request 5001 from
            // get_house_address.
            if(requestCode==5001){
                mExtension.setText(data.getStringExtra("villagename"));
                executeEddress();
            }
        }
    }

    /**
     * City hint for geocoding; replaced by the located city and by the city chosen in the region
     * picker.
     */
    private String myCity = "东莞";

    /**
     * 以下是初始化控件和事件
     */
    public void initControl() {
        executeScorllAndMap();
        yanmin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    executeEddress();
                }
            }
        });
        mBuilding.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    executeEddress();
                }
            }
        });
        unit_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    executeEddress();
                }
            }
        });
    }

    @OnClick({R.id.next, R.id.province, R.id.rl_one_1})
    public void LayoutClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.province:
                ChangeAddressPopwindow popwindow = new ChangeAddressPopwindow(this);
                // The picker opens preset to fixed values, whatever the field currently shows.
                popwindow.setAddress("广东", "东莞市", "茶山镇");
                popwindow.showAtLocation(mNext, Gravity.BOTTOM, 0, 0);
                popwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String district) {
                        myCity = city;
                        // For "广东", "东莞市", "茶山镇" the field becomes "广东省东莞市茶山镇" and myCity becomes
                        // "东莞市".
                        String result = province + "省" + city  + district;
                        mProvince.setText(result);
                        executeEddress();
                    }
                });
                break;
            case R.id.next:
                getInfoJump();
                break;

            case R.id.rl_one_1:
                mLoadingDialog.show(getContext());
                HttpClient.get("setterorder/getOwnerSetterorderInfo/list", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.dismiss();
                        JSONArray array = response.getJSONArray("list");
                        ArrayList<String> lists = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            lists.add(array.getJSONObject(i).getString("title"));
                        }
                        if (lists.size() == 0) {
                            ToastUtils.showToast(getContext(), "没有可选的房源信息");
                            return;
                        }
                        showpop(lists, array);
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        mLoadingDialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 拼接详细地址
     */
    private void executeEddress() {
        String str1 = mProvince.getText().toString();
        String str2 = ed_road.getText().toString();
        String str3 = mExtension.getText().toString();

        // A road of "0" counts as empty; otherwise "路" is appended when missing, so "鸿福" becomes
        // "鸿福路" and "鸿福路" stays as it is. The building and unit fields below follow the same rule
        // with "栋" and "单元".
        if (str2.equals("0")) str2 = "";
        else if (str2.indexOf("路") == -1 && !TextUtils.isEmpty(str2))
            str2 = str2 + "路";

        String str4 = yanmin.getText().toString();

        if (str4.equals("0")) str4 = "";

        String str5 = mBuilding.getText().toString();
        if (str5.equals("0")) str5 = "";
        else if (str5.indexOf("栋") == -1 && !TextUtils.isEmpty(str5))
            str5 = str5 + "栋";

        String str6 = unit_num.getText().toString();
        if (str6.equals("0")) str6 = "";
        else if (str6.indexOf("单元") == -1 && !TextUtils.isEmpty(str6))
            str6 = str6 + "单元";

        // 房号列表，最后一项是输入入口，不参与拼接
        String str7 = "";
        // Every entry except the last (the placeholder) is joined with commas: for
        // ["102","101","点击输入"], i=0 adds "102,", i=1 adds "101", and i=2 is skipped, giving
        // "102,101".
        for (int i = 0; i < mlists.size(); i++) {
            if (i < mlists.size() - 1) {
                if (i < mlists.size() - 2) {
                    str7 = str7 + mlists.get(i) + "," ;
                }else str7 = str7 + mlists.get(i) ;
            }
        }
        rooidstr=str7;
        txt_detail_address.setText(str1 + str2 + str3 + str4 + str5 + str6 + str7);
        // When the region is empty, a default region is filled in and no geocode runs on this
        // call.
        if (!TextUtils.isEmpty(txt_detail_address.getText().toString())) {
            if (!TextUtils.isEmpty(mProvince.getText())) {
                Log.e("abc", "掉用1");
                changeAddressToL(myCity,txt_detail_address.getText().toString());
            } else {
                mProvince.setText("广东省东莞市南城街道");
            }
        }
    }

    BaiduMap map;

    /**
     * 创建点标签公用方法
     */
    private void markerExecute(double latitude, double longitude) {
        try {
            if (marker != null) {
                Log.e("abc", "不为空");
                marker.remove();
            }
            LatitudeString = latitude + "";
            LongitudeString = longitude + "";

            LatLng point = new LatLng(latitude, longitude);
            // Centres the map on the point at zoom level 12.
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(12).build());
            MarkerOptions options = new MarkerOptions().position(point).icon(bdA).zIndex(9).draggable(true);
            map = pull_house_map.getMap();
            // The click listener is replaced on each call; a map tap opens
            // MapDetailAddressActivity with the current point, and its result comes back as
            // request 100.
            map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    Log.e("abc", "点击了地图");
                    Bundle bundle = new Bundle();
                    // These parse the strings stored above, so the detail screen opens at the
                    // marker's position.
                    bundle.putDouble("lat", Double.valueOf(LatitudeString));
                    bundle.putDouble("lon", Double.valueOf(LongitudeString));

                    openActivityForResult(MapDetailAddressActivity.class, bundle, 100);
                }

                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    return false;
                }
            });

            map.setMapStatus(u);
            // The marker is draggable; LocationReceiver's drag listener stores the new position
            // when a drag ends.
            marker = (Marker) map.addOverlay(options);
        } catch (Exception e) {
            ToastUtils.showToast(getContext(),"地图异常");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last geocoder, the location listener and client, and the map view, all made
        // by this activity.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        if (pull_house_map != null) {
            pull_house_map.onDestroy();
        }
    }

    public LocationClient mLocationClient = null;
    private LocationReceiver myListener = new LocationReceiver();

    /**
     * Handles the start-up location fix: sets myCity, fills the region unless in edit mode, stops
     * further updates and places the marker.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取纬度信息
            double lat = location.getLatitude();
            //获取经度信息
            double lon = location.getLongitude();
            //获取定位精度
            location.getRadius();
            //获取经纬度坐标类型
            location.getCoorType();
            myCity = location.getCity();
            //地址信息
            location.getAddrStr();
            if (mProvince != null && getIntent().getIntExtra("do_what", 0) != 2 && location.getProvince() != null
                    && location.getCity() != null && location.getDistrict() != null) {
                // Overwrites the region field with the located province, city and district,
                // except in edit mode, where the prefilled value is kept.
                mProvince.setText(location.getProvince() + location.getCity() + location.getDistrict());
            }
            //获取定位类型
            location.getLocType();
            // Stopping here keeps this to a single fix, so the marker is not moved again by later
            // updates.
            mLocationClient.stop();
            markerExecute(lat, lon);

            // The drag listener is set after markerExecute, which assigns map; once a drag ends,
            // the dropped position is what gets submitted.
            map.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDrag(Marker marker) {
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    LatLng latLng = marker.getPosition();
                    LatitudeString = latLng.latitude + "";
                    LongitudeString = latLng.longitude + "";
                }

                @Override
                public void onMarkerDragStart(Marker marker) {

                }
            });
        }
    }

    /**
     * 发布房源
     */
    public void getInfoJump() {
        // Rebuilding the address first makes AddressDetailString and rooidstr match the current
        // fields.
        executeEddress();
        ExtensionString = mExtension.getText().toString().trim();
        BuildingString = mBuilding.getText().toString().trim();
        ProvinceString = mProvince.getText().toString().trim();
        AddressDetailString = txt_detail_address.getText().toString().trim();
        // Checks run in order (region, road, estate, building number, rooms, building name, unit,
        // coordinates), and the first failure shows a toast and returns.
        if (TextUtils.isEmpty(ProvinceString)) {
            ToastUtils.showToast(this,"请选择省市区");
            return;
        }

        if (TextUtils.isEmpty(ed_road.getText())) {
            ToastUtils.showToast(getContext(),"请输入道路名");return;
        } else {
            String str = mKeywordFilter.highlightHtml(ed_road.getText().toString());
            // When a sensitive word is found, the field is replaced with the marked text so the
            // user can see the word.
            if (str.contains("<mgc>") || str.contains("</mgc>")) {
                ed_road.setText(str);
                ToastUtils.showToast(getContext(), "不能包含敏感字符");
                return;
            }

        }

        if (ExtensionString.equals("")) {
            ToastUtils.showToast(this, "请输入小区名");
            return;
        }

        if (BuildingString.equals("")) {
        ToastUtils.showToast(this, "请输入栋号");
            return;
        } else {
            String str = mKeywordFilter.highlightHtml(mBuilding.getText().toString());
            if (str.contains("<mgc>") || str.contains("</mgc>")) {
                mBuilding.setText(str);
                ToastUtils.showToast(getContext(), "不能包含敏感字符");
                return;
            }

        }
        // Fewer than two entries means only the placeholder is left, so no room number has been
        // entered.
        if (mlists.size() < 2) {
            ToastUtils.showToast(this, "请输入房号");
            return;
        }

        if (TextUtils.isEmpty(yanmin.getText())) {
            ToastUtils.showToast(this, "请输入楼/园名");
            return;
        } else {
            String str = mKeywordFilter.highlightHtml(yanmin.getText().toString());
            if (str.contains("<mgc>") || str.contains("</mgc>")) {
                yanmin.setText(str);
                ToastUtils.showToast(getContext(), "不能包含敏感字符");
                return;
            }

        }
        if (TextUtils.isEmpty(unit_num.getText())) {
            ToastUtils.showToast(this, "请输入单元号");
            return;
        } else {
            String str = mKeywordFilter.highlightHtml(unit_num.getText().toString());
            if (str.contains("<mgc>") || str.contains("</mgc>")) {
                unit_num.setText(str);
                ToastUtils.showToast(getContext(), "不能包含敏感字符");
                return;
            }

        }
        if (TextUtils.isEmpty(LongitudeString) || TextUtils.isEmpty(LatitudeString)) {
            ToastUtils.showToast(this, "房屋经纬度异常，请重新输入房屋详细地址");
            return;
        } else {
            mLoadingDialog.show(getContext());
            JSONObject object = new JSONObject();
            object.put("region",ProvinceString);
            object.put("roadname",ed_road.getText().toString());
            object.put("location",AddressDetailString);
            object.put("villagename",ExtensionString);
            object.put("buildingname",yanmin.getText().toString());
            object.put("buildingnumber",BuildingString);
            object.put("unitnumber",unit_num.getText().toString());
            object.put("roomid",rooidstr);
            object.put("ownername","jbm");
            object.put("latitude",LatitudeString);
            object.put("longitude",LongitudeString);

            LogUtils.log(object.toJSONString());
            // Edit mode posts to the edit path with the intent's id and returns RESULT_OK to the
            // caller; add mode finishes and then opens HouseManagerActivity.
            if (getIntent().getIntExtra("do_what", 0) == 2) {
                HttpClient.post2("newapartment/edit/" + getIntent().getStringExtra("id"), object.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(),"修改房源成功");
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        ToastUtils.showToast(getContext(),msg);
                        mLoadingDialog.dismiss();
                    }
                });
            } else {
                HttpClient.post2("newapartment/add/", object.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(),"发布房源成功");
                        finish();
                        Intent intent = new Intent(getContext(), HouseManagerActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        ToastUtils.showToast(getContext(),msg);
                        mLoadingDialog.dismiss();
                    }
                });
            }
        }
    }
}
