/*
 * Shows the shop the server returns for the device's location and lets the user add, open or
 * delete it. After a location fix, getShopMsg requests the shop for those coordinates and fills
 * the list with at most one entry. A returned shop switches the top button to delete mode through
 * isDelete. Tapping the entry opens BusinessDetailActivity in edit mode, and the button either
 * opens it in add mode or confirms a delete. A confirmed delete and a ModifyBusinessInfo broadcast
 * both run getShopMsg again.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.nortator.smartapartment.adapter.housekeeper.BusinessManagementAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.become.ShopBean;
import com.nortator.smartapartment.entity.me.become.ShopInfo;
import com.nortator.smartapartment.utils.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusinessListActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.add)
    TextView tvAdd;
    //商家信息列表
    @Bind(R.id.business_list)
    ListView lvBusinessList;
    /**
     * Rebuilt on every getShopMsg call. It holds the single returned shop, or stays empty.
     */
    List<ShopInfo> mListData;
    BusinessManagementAdapter businessManagementAdapter;
    /**
     * The shop last returned. The item click and deleteShop both read it.
     */
    private ShopInfo mShopInfo;
    /**
     * Set only by a successful location fix, and 0.0 until then.
     */
    private double Longitude;
    private double Latitude;
    /**
     * Decides what the add button does: true deletes mShopInfo, and false opens an empty detail
     * screen.
     */
    boolean isDelete = false;//默认是默认字段状态不可删除商家

    /**
     * Registered in onCreate and unregistered in onDestroy, so a reload can be triggered only
     * while this screen exists.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {//广播接收器
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is registered, but the check still keeps any other action from
            // causing a reload.
            if (intent.getAction().equals("ModifyBusinessInfo")) {//修改商家信息成功
                getShopMsg();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_list_activity);
        ButterKnife.bind(this);
        registerBroadcastReceiver();//注册修改商家信息广播接收者，收到广播后刷新商家信息
        initControl();
    }
    public void registerBroadcastReceiver() {
        // 注册修改信息广播
        IntentFilter intentUpdate = new IntentFilter();
        // Listens for the same action string that the detail screen broadcasts after a save.
        intentUpdate.addAction("ModifyBusinessInfo");
        registerReceiver(mBroadcastReceiver, intentUpdate);
    }
    /**
     * The shop request waits for the location callback. If location fails, only a toast shows and
     * the list stays unset.
     */
    public void initControl() {
        tvTitle.setText("商铺管理");
        imgMessage.setVisibility(View.GONE);
        //百度地图定位
        LocationHelper.getInstance(BusinessListActivity.this).startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(BDLocation aMapLocation) {//定位成功：获取经纬度并请求商铺信息
                Latitude = aMapLocation.getLatitude();
                Longitude = aMapLocation.getLongitude();
                getShopMsg();
            }

            @Override
            public void onLocationFailed(String errMsg) {//定位失败：提示错误信息
                mOtherUtils.showToast(errMsg);
            }
        });
    }

    @OnClick({R.id.add, R.id.imgback})
    public void LayoutClick(View view) {
        // The intent starts empty, and only the add branch gives it a target.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.add:
                // The delete request runs only after the dialog is confirmed.
                if (isDelete) {//删除商家
                    new CustomDialog(BusinessListActivity.this, "确定删除此商铺") {
                        @Override
                        public void EnsureEvent() {
                            deleteShop();
                            dismiss();
                        }
                    }.show();
                } else {//增加商家
                    // Opens the detail screen without an Add extra, which it treats as add mode.
                    intent.setClass(BusinessListActivity.this, BusinessDetailActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.imgback:
                finish();
                break;
        }
    }
    /**
     * 请求获取商家信息数据
     */
    public void getShopMsg() {
        // A new list on every call, so a reload replaces the entry instead of appending to it.
        mListData = new ArrayList<ShopInfo>();
        HashMap<String, Object> hashmap = new HashMap<>();
        // Coordinates are sent as the lon and lat form fields.
        hashmap.put("lon", Longitude);
        hashmap.put("lat", Latitude);
        httpUtil.getFormData("shop/get", hashmap, new LoggingCallback<ShopBean>() {
            @Override
            public void onSuccess(ShopBean response) {
                // A ret of 0 means a shop came back in data, and it becomes the list's only item.
                if (response.ret == 0) {
                    mShopInfo = response.data;
                    mListData.add(mShopInfo);
                    businessManagementAdapter = new BusinessManagementAdapter(BusinessListActivity.this, mListData);
                    lvBusinessList.setAdapter(businessManagementAdapter);
                    // The item click opens the detail screen with Add 1 and the shop under data,
                    // which is the pair BusinessDetailActivity reads for edit mode.
                    lvBusinessList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//跳转到商家详情
                            Bundle bundle = new Bundle();
                            bundle.putInt("Add", 1);//add 为1 表示修改商家信息
                            bundle.putParcelable("data", mShopInfo);
                            openActivity(BusinessDetailActivity.class, bundle);
                        }
                    });
                    // In delete mode the same button now deletes this shop.
                    tvAdd.setText("删除商铺");
                    isDelete = true;
                } else {//请求未返回商铺时，标题为添加商铺，不可删除商铺
                    tvAdd.setText("添加商铺");
                    isDelete = false;
                    // Setting an empty adapter drops any previously shown shop, so a deleted shop
                    // disappears from the list.
                    businessManagementAdapter = new BusinessManagementAdapter(BusinessListActivity.this, mListData);
                    lvBusinessList.setAdapter(businessManagementAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }
    /**
     * 请求删除商家信息数据
     */
    public void deleteShop() {
        // Uses the id of the shop last loaded. For example, an id of 7 gives shop/delete/7.
        String Url = "shop/delete/{id}".replace("{id}", mShopInfo.id);
        httpUtil.deleteRequest(Url, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                if (response.ret == 0) {
                    new SingleDialog(BusinessListActivity.this, response.msg) {
                        @Override
                        public void EnsureEvent() {
                            // The reload after confirming puts the button back in add mode if no
                            // shop comes back.
                            dismiss();
                            getShopMsg();//刷新信息
                        }
                    }.show();
                } else {
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }
}
