/*
 * Builds the rental home screen: a list whose header holds a banner carousel, a location label, an
 * address field, check-in and check-out dates and a search button, with recommended apartments
 * below. On creation it binds views, builds the header, then locates the user. A successful fix
 * fills city, coordinates and region and requests recommendations, whose "list" array feeds the
 * adapter. The location, date and address pickers report back through onActivityResult by request
 * codes 39, 35 and 5001 and update the shared fields lat, lon, mCity and the date strings. Search
 * and item clicks read these fields and the header texts to start other screens.
 */
package com.nortator.smartapartment.new_version.rental;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.NewRentalAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.SelectedHouseAddressActivity;
import com.nortator.smartapartment.new_version.my_view.ImageCycleViewNumber;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.rental.ChooseTimeActivity;
import com.nortator.smartapartment.utils.StatusBarUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.LocationHelper;
import com.nortator.smartapartment.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewRentalFragment extends BaseFragment  {
    /**
     * Request codes; their values must match the literal cases 39 and 35 in onActivityResult, or
     * picker results are dropped.
     */
    int CHOOSE_LOCATION = 39;
    int CHOOSE_TIEM = 35;
    @Bind(R.id.rent_list)
    ListView rent_list;


    private View mView;
    private List<String> mnewList;


    private TextView txt_start_date, txt_end_date;
    protected FormatUtils typeUtils;
    /**
     * Default city, also used as the fallback in the location click handler when mCity is empty.
     */
    private String mCity = "东莞市";
    /**
     * Coordinates are kept as strings because they go straight into query text and intent extras;
     * the device fix, the location picker and the address picker each overwrite them.
     */
    private String lon = "";
    private String lat = "";
    /**
     * Province, city and district joined with no separator; sent as the region to the recommend
     * request and the address picker.
     */
    private String firstAddress = "";
    private TextView txt_location_click;
    private String locationAddress = "";
    private String start_time = "";
    private String end_time = "";

    private EditText ed_address;
    private Button bt_search;
    private RelativeLayout rl_two;
    private ImageCycleViewNumber img_cover;
    private ArrayList<String> imgs;
    NewRentalAdapter adapter;
    private TextView txt_location;
    private TextView txt_start_time, txt_end_time, txt_day_count;
    private String drStartMonth, drStartDay, drEndMonth, drEndDay, drStarYear, drStartTime, drEndTime, drEndYear;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not applied against a
        // container.
        mView=inflater.inflate(R.layout.fragment_new_rental,null);

        // Must come before initView, which adds the header to rent_list.
        ButterKnife.bind(this,mView);
        // Must be set before initView, which reads today's and tomorrow's text from it.
        typeUtils = FormatUtils.getInstance(getActivity());

        initView();

        // Runs after initView because the location callbacks write to txt_location, ed_address and
        // txt_location_click, which initView looks up.
        UserLocation();
        return mView;
    }
    // 系统中资源在应用中的访问路径
    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + resources.getResourcePackageName(id) + "/"
                + resources.getResourceTypeName(id) + "/"
                + resources.getResourceEntryName(id);
        return uriPath;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the status bar style is restored after returning from
        // another screen.
        StatusBarUtils.setStatusBarTheme(getActivity(),false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("abc","进来么"+requestCode);
        // A result that comes back without an Intent is ignored for all three request codes.
        if (data != null) {
            switch (requestCode) {
                case 39:
                    // A missing extra defaults to 0, which is stored as "0.0".
                    lat = data.getDoubleExtra("latitude", 0) + "";
                    lon = data.getDoubleExtra("longitude", 0) + "";
                    mCity = data.getStringExtra("city");
                    // When the returned city string contains 省, the label shows the "location"
                    // extra instead.
                    if (mCity.contains("省")) {
                        mCity = data.getStringExtra("location");
                    }
                    txt_location.setText(mCity);
                    // The old address is cleared because it belonged to the previous area.
                    ed_address.setText("");
                    break;
                case 35:
                    drStartMonth = data.getStringExtra("startMonth");
                    drStartDay = data.getStringExtra("startDay");
                    drEndMonth = data.getStringExtra("endMonth");
                    drEndDay = data.getStringExtra("endDay");
                    drStarYear = data.getStringExtra("starYear");
                    drEndYear = data.getStringExtra("endYear");
                    // Month and day stay separate strings; e.g. startMonth "5" and startDay "1"
                    // give "5月1" here and "5月1日" on the label.
                    drStartTime = drStartMonth + "月" + drStartDay;
                    drEndTime = drEndMonth + "月" + drEndDay;
                    txt_start_time.setText(drStartMonth + "月" + drStartDay + "日");
                    txt_end_time.setText(drEndMonth + "月" + drEndDay + "日");
                    // The night count comes from FormatUtils.daysBetween on the six year, month
                    // and day strings and is shown as 共N晚.
                    txt_day_count.setText("共" + typeUtils.daysBetween(drStarYear, drStartMonth, drStartDay, drEndYear, drEndMonth, drEndDay) + "晚");
                    txt_start_date.setVisibility(View.VISIBLE);
                    txt_end_date.setVisibility(View.VISIBLE);
                    typeUtils.getWeekdayName(drStarYear + "-" + drStartMonth + "-" + drStartDay).replace("星期", "周");
                    // Replacing 星期 with 周 shortens the weekday name, e.g. 星期一 becomes 周一.
                    txt_start_date.setText(typeUtils.getWeekdayName(drStarYear + "-" + drStartMonth + "-" + drStartDay).replace("星期", "周"));
                    txt_end_date.setText(typeUtils.getWeekdayName(drEndYear + "-" + drEndMonth + "-" + drEndDay).replace("星期", "周"));
                    break;
                case 5001:
                    // The address picker returns coordinates as strings, replacing those from the
                    // device fix or the location picker.
                    ed_address.setText(data.getStringExtra("villagename"));
                    lat = data.getStringExtra("lat");
                    lon = data.getStringExtra("lon");
                    break;
            }
        }



    }
    /**
     * 定位获取获取用户地理位置的地址
     */
    private void UserLocation() {
        // The recommendation request happens only on success. The label is reset to "当前位置" in
        // both cases. On failure the other fields keep their previous values.
        LocationHelper.getInstance(getActivity()).startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(BDLocation location) throws Exception {
                LogUtils.debug("定位成功");
                mCity = location.getCity();
                String street = location.getDistrict();

                // Computed before getData runs at the end of this callback, which reads it along
                // with lat and lon.
                firstAddress = location.getProvince() + location.getCity() + location.getDistrict();
                lat = location.getLatitude() + "";
                lon = location.getLongitude() + "";
                txt_location.setText(mCity);
                locationAddress = location.getAddrStr();
                ed_address.setText(location.getAddrStr());
                txt_location_click.setText("当前位置");
                // Requests recommendations only after the fields above are filled, because the
                // query is built from firstAddress, lon and lat.
                getData();
            }

            @Override
            public void onLocationFailed(String result) {
                txt_location_click.setText("当前位置");
                ToastUtils.showToast(getContext(), "定位失败，请在设置里打开定位功能");
            }
        });

    }
    private void getData() {
        // Values are joined into the path as they are, and an empty firstAddress gives region=
        // with no value.
        HttpClient.get("apartment/recommend?region=" + firstAddress + "&lon=" + lon  + "&lat=" + lat, new BaseCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                Log.e("abc","ruijian=="+response.toJSONString());
                // Replaces the adapter's data with the "list" array; the item click handler later
                // reads each element's "id" from it.
                adapter.setData(response.getJSONArray("list"));
            }

            @Override
            public void onError(Call call, String errorMessage) {
                ToastUtils.showToast(getContext(), errorMessage);
            }
        });

    }














    protected void openActivityForResult(Class<?> cls,int requestCode) {
        Log.e(getClass().getSimpleName(),"openActivity：："+cls.getSimpleName());
        // Delegates with no extras; the request code reaches onActivityResult unchanged.
        openActivityForResult(cls, null,requestCode);
    }
    private void openActivityForResult(Class<?> cls, Bundle bundle,int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent,requestCode);
    }


    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }



    private void initView() {
        // The header gets no parent at inflation and is attached to the list further down.
        View mTopView=LayoutInflater.from(getContext()).inflate(R.layout.new_rental_top,null);
        img_cover=(ImageCycleViewNumber) mTopView.findViewById(R.id.img_cover);
        // 本地图片例子
        imgs = new ArrayList<>();
        imgs.add(getResourcesUri(R.drawable.banner1));
        imgs.add(getResourcesUri(R.drawable.banner2));
        imgs.add(getResourcesUri(R.drawable.banner3));
        // imageCycleViewListener is a field initializer, so it is already set when onCreateView
        // reaches this call.
        img_cover.setImageResources(imgs, imageCycleViewListener);

        txt_location = (TextView) mTopView.findViewById(R.id.txt_location);
        txt_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("AddrStr", locationAddress);
                // The current address and city go to the location picker; its result returns under
                // CHOOSE_LOCATION (39).
                bundle.putString("cityStr", TextUtils.isEmpty(mCity) ? "东莞市" : mCity);
                openActivityForResult(com.nortator.smartapartment.ui.rental.RentalSearchActivity.class, bundle, CHOOSE_LOCATION);
            }
        });
        txt_location_click=(TextView) mTopView.findViewById(R.id.txt_location_click);
        txt_location_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label shows 定位中 until either location callback sets it back.
                txt_location_click.setText("定位中");
                UserLocation();
            }
        });
        txt_start_time = (TextView) mTopView.findViewById(R.id.txt_start_time);
        txt_start_date = (TextView) mTopView.findViewById(R.id.txt_start_date);
        txt_end_time = (TextView) mTopView.findViewById(R.id.txt_end_time);
        txt_end_date = (TextView) mTopView.findViewById(R.id.txt_end_date);
        txt_day_count = (TextView) mTopView.findViewById(R.id.txt_day_count);
        ed_address = (EditText) mTopView.findViewById(R.id.ed_address);
        rl_two = (RelativeLayout) mTopView.findViewById(R.id.rl_two);

        // Initial dates from FormatUtils; after the date picker returns, these labels switch to
        // the M月D日 form.
        start_time = typeUtils.getToday();
        end_time= typeUtils.getTomorrow();
        txt_start_time.setText(start_time);
        txt_end_time.setText(end_time);
        ed_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SelectedHouseAddressActivity.class);
                intent.putExtra("city", txt_location.getText().toString());
                intent.putExtra("region", firstAddress);
                intent.putExtra("address", ed_address.getText().toString());
                // Request code 5001 must match the address case in onActivityResult.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 5001);
            }
        });

        rl_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivityForResult(ChooseTimeActivity.class,CHOOSE_TIEM);
            }
        });

        bt_search =(Button) mTopView.findViewById(R.id.bt_search);
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resolves to the RentalSearchActivity of this package, unlike the fully qualified
                // picker used for the location label.
                Intent intent=new Intent(getContext(), RentalSearchActivity.class);
                intent.putExtra("city",txt_location.getText().toString());
                intent.putExtra("address", ed_address.getText().toString());
                // Sends the visible label text, so the format depends on whether a date was
                // picked.
                intent.putExtra("time_in",txt_start_time.getText().toString());
                intent.putExtra("time_out", txt_end_time.getText().toString());
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                startActivity(intent);

            }
        });

        // The header is added before setAdapter, which older platform versions require.
        rent_list.addHeaderView(mTopView);
        adapter=new NewRentalAdapter(getContext());
        rent_list.setAdapter(adapter);
        rent_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header view
                if (i < 1) {
                    return;
                }
                Bundle bundle = new Bundle();
                // List positions are shifted by one for the header, e.g. position 3 maps to data
                // index 2.
                bundle.putString("rentalId", adapter.getData().getJSONObject(i-1).getString("id"));
                bundle.putString("startTime",txt_start_time.getText().toString().trim());
                bundle.putString("endTime",txt_end_time.getText().toString().trim());
                openActivity(RentalHouseDetailActivity.class, bundle);
            }
        });
    }

    // 当栏目项发生点击事件时调用
    ImageCycleViewNumber.ImageCycleViewListener imageCycleViewListener = new ImageCycleViewNumber.ImageCycleViewListener() {
        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Banner URLs, including the android.resource ones built above, are loaded through
            // ImageLoader.
            ImageLoader.loadImage(getContext(), imageURL, imageView);
        }

        @Override
        public void onImageClick(int position, View imageView) {


        }
    };
}
