/*
 * Lets the user pick a city from a server-supplied alphabetical list, a hot-city grid or the
 * device's current location. Each choice is reported by storing cityCode and GlobalCity in
 * dataManager, sending a "LocationCity" broadcast and finishing. onCreate binds the views and
 * starts LoadCityTask, whose background step issues the two city requests; their success callbacks
 * build the adapters and click handlers. onPostExecute then wires the letter sidebar, which moves
 * the list through mCityAdapter. Each onResume restarts the location lookup, which fills the
 * location label and makes it selectable.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.HotCityAdapter;
import com.nortator.smartapartment.adapter.housekeeper.LocationCityAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Receiver;
import com.nortator.smartapartment.custom.LetterComparator;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.custom.SideBar;
import com.nortator.smartapartment.custom.moblielist.CharacterParser;
import com.nortator.smartapartment.entity.housekeeper.LocationCityBean;
import com.nortator.smartapartment.entity.housekeeper.LocationCityInfo;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LocationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LocationCityActivity extends BaseActivity  implements Receiver{

    /**
     * Set by the location callback and read by the location label's click handler; mCity becomes
     * "全国" when the located city is null.
     */
    String mCity;
    String cityCode;

    @Bind(R.id.imgmessage)
    ImageView imgMessage;

    @Bind(R.id.title)
    TextView Title;

    @Bind(R.id.location)
    TextView mLocation;

    @Bind(R.id.dialog)
    TextView mDialog;

    @Bind(R.id.city_list)
    ListView CityList;

    @Bind(R.id.grid_hot)
    NoScrollGridView mGridHot;

    @Bind(R.id.sidebar)
    SideBar mSideBar;

    LocationCityAdapter mCityAdapter;

    HotCityAdapter mHotCityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_city);

        // Binding must come before initControl, which uses the bound views right away.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen starts a fresh location lookup and may
        // replace the label text and its click handler.
        UserLocation();
    }

    private void initControl() {
        imgMessage.setVisibility(View.GONE);

        Title.setText(R.string.choose_city);


        new LoadCityTask().execute();
    }

    public void initView() {
        mSideBar.setTextView(mDialog);

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Until getCityList's success callback sets mCityAdapter, touching a letter does
                // nothing.
                if (mCityAdapter == null) {
                    return;
                }
                // Only the first character of the touched letter is used. A result of -1 means no
                // city has that sort letter, so the list stays where it is.
                int position = mCityAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    CityList.setSelection(position);
                }
            }
        });

    }


    /**
     * Gives each city a SortLetters value from the first pinyin letter of its name. For example, a
     * name whose pinyin begins with b gets "B", and a first character outside A–Z gets "#". The
     * returned list is new but holds the same objects, which are updated in place.
     */
    private List<LocationCityInfo> filledData(List<LocationCityInfo> date) {

        List<LocationCityInfo> mSortList = new ArrayList<>();

        CharacterParser characterParser = CharacterParser.getInstance();
        for (int i = 0; i < date.size(); i++) {
            LocationCityInfo sortModel = date.get(i);

            String name = date.get(i).Name;
            // The placeholder name is used only to compute the sort letter; the city's Name field
            // stays null or empty.
            if(name == null || (name.equals(""))){
                name = "未知城市";
            }
            //汉字转换成拼音
            String pinyin = characterParser.getPinyin(name).substring(0,1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if(pinyin.matches("[A-Z]")){
                sortModel.SortLetters = pinyin.toUpperCase();
            }else{
                sortModel.SortLetters = "#";
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Requests the full city list. When ret is 0, the cities get sort letters, are ordered by
     * LetterComparator and are shown in CityList; otherwise the server's msg is toasted.
     */
    public void getCityList() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "CT_GetCityList");

        httpUtil.getWithQuery(params, new LoggingCallback<LocationCityBean>() {

            @Override
            public void onSuccess(LocationCityBean result) {
                if (result.ret == 0) {
                    List<LocationCityInfo> cities = result.obj;
                    List<LocationCityInfo> list = filledData(cities);

                    Collections.sort(list, new LetterComparator());
                    // The sorted list backs the adapter, so item positions and the sidebar's
                    // section positions both refer to this order.
                    mCityAdapter = new LocationCityAdapter(LocationCityActivity.this, list);
                    CityList.setAdapter(mCityAdapter);

                    CityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            HashMap<String, String> address = new HashMap<>();
                            // Selecting a city writes its code and name under the cityCode and
                            // GlobalCity keys, then broadcasts "LocationCity" and closes. The
                            // hot-city grid and the location label write the same keys the same
                            // way.
                            address.put("cityCode",mCityAdapter.getCityCode(position));
                            address.put("GlobalCity",mCityAdapter.getCityName(position));
                            dataManager.putAll(address);

                            Intent i = new Intent("LocationCity");
                            sendBroadcast(i);
                            finish();
                        }
                    });

                } else {
                    mOtherUtils.showToast(result.msg);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only passed on to LoggingCallback; nothing here updates the screen on
                // failure.
                super.onError(ex, isOnCallback);

            }
        });
    }

    /**
     * Uses the same request and choice flow as getCityList, but for the hot-city grid. The cities
     * are shown in server order and get no sort letters.
     */
    public void getHotCity() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "CT_GetHotCity");

        httpUtil.getWithQuery(params, new LoggingCallback<LocationCityBean>() {

            @Override
            public void onSuccess(LocationCityBean result) {
                if (result.ret == 0) {

                    List<LocationCityInfo> cities = result.obj;
                    mHotCityAdapter = new HotCityAdapter(LocationCityActivity.this, cities);
                    mGridHot.setAdapter(mHotCityAdapter);
                    mGridHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            HashMap<String, String> address = new HashMap<>();
                            address.put("cityCode", mHotCityAdapter.getCityCode(position));
                            address.put("GlobalCity", mHotCityAdapter.getCityName(position));
                            dataManager.putAll(address);

                            Intent i = new Intent("LocationCity");
                            sendBroadcast(i);
                            finish();
                        }
                    });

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
     * Starts a lookup through LocationHelper. Success stores the coordinates and offers the
     * located city as a choice; failure stores the "全国" fallback at once without closing the
     * screen.
     */
    private void UserLocation() {

        LocationHelper.getInstance(this)
                .startLocation(new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocationSuccess(BDLocation location) throws Exception {

                        //位置保存到本地
                        mCity = location.getCity();
                        cityCode = location.getCityCode();

                        HashMap<String, String> map = new HashMap<>();
                        map.put("Latitude", String.valueOf(location.getLatitude()));
                        map.put("Longitude", String.valueOf(location.getLongitude()));
                        // Coordinates are saved on every success, whether or not the user later
                        // picks this city.
                        dataManager.putAll(map);

                        if(mCity == null){
                            mCity = "全国";
                            mLocation.setText("全国");
                        }else{
                            mLocation.setText(mCity);
                        }

                        // The label becomes clickable only after a successful fix; before that, or
                        // after a failure, tapping it does nothing here.
                        mLocation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, String> address = new HashMap<>();
                                // A null city code is stored as an empty string, the same value
                                // the failure path uses.
                                if (cityCode == null) {
                                    address.put("cityCode", "");
                                } else {
                                    address.put("cityCode", cityCode);
                                }
                                address.put("GlobalCity", mCity);
                                dataManager.putAll(address);

                                Intent i = new Intent("LocationCity");
                                sendBroadcast(i);

                                finish();
                            }
                        });

                    }

                    @Override
                    public void onLocationFailed(String errorMsg) {
                        //未知城市
                        HashMap<String, String> address = new HashMap<>();
                        // Unlike the click paths, this write happens without a broadcast or
                        // finish, so the fallback is stored while the lists stay open for a
                        // choice.
                        address.put("GlobalCity", "全国");
                        address.put("cityCode", "");
                        dataManager.putAll(address);
                        mLocation.setText("全国");

                        mOtherUtils.showToast("定位失败，请在设置里打开定位功能");

                    }
                });
    }

        @OnClick(R.id.imgback)
        public void LayoutClick(View view) {

            // Only imgback is wired to this handler, so the binder never reaches the default
            // branch.
            switch (view.getId()) {

                //返回
                case R.id.imgback:
                    finish();
                    break;
                default:
                    break;
            }

        }

    /**
     * Runs the two requests off the main thread while the loading dialog is up. onPostExecute then
     * dismisses the dialog and wires the sidebar on the main thread.
     */
    class LoadCityTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            mLoadingDialog.show(LocationCityActivity.this, false);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            mLoadingDialog.dismiss();
            // initView only attaches the sidebar listener, which tolerates a null mCityAdapter, so
            // it can run before the city list arrives.
            initView();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getCityList();

            getHotCity();
            return null;
        }


    }
}
