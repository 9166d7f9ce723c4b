/*
 * Shows one managed house, loaded by id, and controls what the owner can do with it next.
 * onCreateView binds the widgets, creates the presenter, asks it to load the house and registers a
 * receiver that reloads on the ReleaseHouse broadcast. The presenter reaches the screen through
 * the HouseManageHouseFragmentView methods implemented here. getDataSuccess stores the JSON in
 * object, and initData fills the text fields from it. That stored object is the shared state every
 * later step reads: the edit button, the smart-lock button and the rent check all take the house
 * id and status fields from it. Activities started here report their results to the hosting
 * activity, not to this fragment.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.ContractPicAdapter;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.dialog.GetPhoneCodeDialog;
import com.nortator.smartapartment.dialog.ImeiDialog;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.ble.BindLockTypeActivity;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.me.activity.ather.RealNameMoreActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ReleaseHouseNewActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.SuprementHouseDetailActivity;
import com.nortator.smartapartment.new_version.mvp_view.HouseManageHouseFragmentView;
import com.nortator.smartapartment.new_version.presenter.HouseManageHouseFragmentPresenter;
import com.nortator.smartapartment.new_version.util.CallBackInterface;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class HouseManageHouseFragment extends BaseFragment implements HouseManageHouseFragmentView {
    private View mview;
    private HouseManageHouseFragmentPresenter presenter;
    @Bind(R.id.txt_area)
    TextView txt_area;
    @Bind(R.id.txt_address)
    TextView txt_address;
    @Bind(R.id.txt_community)
    TextView txt_community;
    @Bind(R.id.txt_buildingname)
    TextView txt_buildingname;
    @Bind(R.id.txt_buildingnumber)
    TextView buildingnumber;
    @Bind(R.id.unitnumber)
    TextView unitnumber;
    @Bind(R.id.txt_roomid)
    TextView txt_roomid;
    @Bind(R.id.txt_ownername)
    TextView txt_ownername;
    @Bind(R.id.img_status)
    ImageView img_status;
    @Bind(R.id.bt_next)
    Button bt_next;
    MesDialog mesDialog;
    MesDialog dialog;
    @Bind(R.id.ly_no_pass_info)
    LinearLayout ly_no_pass_info;//不通过原因的布局
    @Bind(R.id.txt_nopass_resion)
    TextView txt_nopass_resion;//不通过原因
    /**
     * Holds the last house JSON passed to getDataSuccess. It starts empty, so before the first
     * load fastjson's getString returns null and getIntValue returns 0 for every key read from it.
     */
    private JSONObject object = new JSONObject();
    ContractPicAdapter mContractPicAdapter;
    public static int UPDATE_HOUSEMANAGE = 2;
    @Bind(R.id.bt_update)
    Button bt_update;
    @Bind(R.id.bt_to_rent)
    Button bt_to_rent;
    ImeiDialog imeiDialog;
    /**
     * Set only through the constructors. When the platform recreates the fragment with the
     * no-argument constructor, houseId keeps this default and callBack stays null, and every later
     * load uses that default.
     */
    private String houseId = "";
    DynamicReceiver dynamicReceiver;
    public CallBackInterface callBack;
    public HouseManageHouseFragment(){
    }

    @SuppressLint("ValidFragment")
    public HouseManageHouseFragment(String houseId) {
        this.houseId = houseId;
    }
    @SuppressLint("ValidFragment")
    public HouseManageHouseFragment(String houseId,CallBackInterface callBack) {
        this.houseId = houseId;
        this.callBack=callBack;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout parameters on the root of the layout file
        // are not resolved against container.
        mview = inflater.inflate(R.layout.fragment_house_manage_house, null);
        ButterKnife.bind(this, mview);
        // A new presenter is made each time the view is created, and it exists before the first
        // load so the view callbacks it triggers work on the current widgets.
        presenter = new HouseManageHouseFragmentPresenter();
        presenter.setView(this);
        presenter.loadAddedHouses(houseId);
        bt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads object at click time, so the edit screen gets whatever was loaded last,
                // together with do_what 2 and the house id.
                Log.e("abc","json=="+object.toJSONString());
                Intent intent = new Intent(getContext(), ReleaseHouseNewActivity.class);
                intent.putExtra("do_what", 2);
                intent.putExtra("id", object.getString("id"));
                intent.putExtra("json", object.toJSONString());
                // Started through the activity, so the result for request code 3001 is delivered
                // to the activity's onActivityResult and not to this fragment's.
                getActivity().startActivityForResult(intent, 3001);
            }
        });
        bt_to_rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHouseStatus();
            }
        });
        // A new receiver is registered with the activity on every view creation. onDestroyView
        // unregisters it, and the two calls must stay paired; otherwise the activity keeps an
        // extra receiver that reloads a fragment whose view is gone.
        registerReceivers();
        return mview;
    }
    /**
     * Reloads the house for houseId with the same request that onCreateView and the receiver make.
     * It needs onCreateView to have run first, because presenter is created there.
     */
    public void reData(){
        Log.e("abc","reData");
        presenter.loadAddedHouses(houseId);
    }
    /**
     * Reloads the house whenever a ReleaseHouse broadcast reaches the activity while this view
     * exists.
     */
    class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("abc","回调到绑定智能锁");
            presenter.loadAddedHouses(houseId);
        }
    }
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ReleaseHouse");
        dynamicReceiver = new DynamicReceiver();
        getActivity().registerReceiver(dynamicReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset turn a second onDestroyView, with no onCreateView in between,
        // into a no-op. Without them the receiver would be unregistered twice, and the platform
        // rejects that with an exception.
        if (dynamicReceiver != null) {
            getActivity().unregisterReceiver(dynamicReceiver);
            dynamicReceiver = null;
        }
    }

    /**
     * Copies display fields from object into the text views, then hands basicstatus to the
     * presenter, which sets the status image and buttons through the view callbacks below. A
     * missing basicstatus arrives as 0.
     */
    private void initData() {
        txt_area.setText(object.getString("region"));
        txt_address.setText(object.getString("location"));
        JSONObject.toJSONString(object.getJSONArray("certificatepic"));
        txt_community.setText(object.getString("villagename"));
        txt_buildingname.setText(object.getString("buildingname"));
        buildingnumber.setText(object.getString("buildingnumber"));
        unitnumber.setText(object.getString("unitnumber"));
        txt_roomid.setText(object.getString("roomid"));
        txt_ownername.setText(object.getString("ownername"));
        presenter.updateButtonStatus(object.getIntValue("basicstatus"));
    }


    /**
     * 获得数据成功
     *
     * @param object
     */
    @Override
    public void getDataSuccess(JSONObject object) {
        // Replaces the shared object before initData runs, so every later click handler reads this
        // response.
        this.object = object;
        Log.e("abc", "house_first==" + this.object.toJSONString());
        initData();
    }

    /**
     * 获得数据失败
     *
     * @param msg
     */
    @Override
    public void getDataError(String msg) {

    }

    /**
     * 设置图片状态
     */
    @Override
    public void setImageStatus(int img) {
        img_status.setImageResource(img);
    }

    /**
     * 按钮隐藏
     */
    @Override
    public void setButtonGone() {
        // Hides both the lock button and the rent button; bt_update keeps its current visibility.
        bt_next.setVisibility(View.GONE);
        bt_to_rent.setVisibility(View.GONE);
    }

    /**
     * 按智能锁状态设置按钮
     */
    @Override
    public void setButtonTextUp() {
        // Only a smartlockstatus of 7 selects the change-lock path; any other value, including 0
        // for a missing key, selects binding. Each call replaces bt_next's listener, so the branch
        // taken last decides what a click does.
        bt_next.setVisibility(View.VISIBLE);
        if (object.getIntValue("smartlockstatus") != 7) {
            bt_next.setText("绑定智能锁");
            bt_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any current Bluetooth connection is dropped and the stored address cleared
                    // before the bind screen opens.
                    if (SmartApplication.isConnect()) {
                        SmartApplication.setBleAddress(null);
                        BleClient.getInstance().disconnect(SmartApplication.getDevice().getAddress());
                    }
                    Intent intent = new Intent(getContext(), BindLockTypeActivity.class);
                    intent.putExtra("lock_id", object.getString("id"));
                    // The lock id goes into the intent and is also stored under the key lock_id
                    // through SpUtils, so code that reads either place gets the same house id.
                    SpUtils.putString(getContext(), "lock_id", object.getString("id"));
                    startActivity(intent);
                }
            });
        } else {
            bt_next.setText("换锁");
            bt_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The code entered in the dialog is posted to changelock/code. Only on success
                    // is the lock disconnected and the bind screen opened; on failure the message
                    // from the error callback is shown as a toast.
                    GetPhoneCodeDialog codeDialog = new GetPhoneCodeDialog(getContext(), "") {
                        @Override
                        public void EnsureEvent(String phone, String msg) {
                            mLoadingDialog.showLoading(getContext());
                            LogUtils.log("回调后删除");
                            JSONObject object1 = new JSONObject();
                            object1.put("code", msg);
                            // The request runs asynchronously, so the dismiss() call below closes
                            // the dialog right after sending, before any reply arrives.
                            HttpClient.post2("changelock/code", object1.toJSONString(), new BaseCallback() {
                                @Override
                                public void onSuccess(JSONObject object) {
                                    mLoadingDialog.dismissLoading();
                                    if (SmartApplication.isConnect()) {
                                        SmartApplication.setBleAddress(null);
                                        BleClient.getInstance().disconnect(SmartApplication.getDevice().getAddress());
                                    }
                                    Intent intent = new Intent(getContext(), BindLockTypeActivity.class);
                                    // The callback parameter object shadows the fragment field, so
                                    // the house id has to be read through
                                    // HouseManageHouseFragment.this.object.
                                    intent.putExtra("lock_id", HouseManageHouseFragment.this.object.getString("id"));
                                    Log.e("abc","lock_id"+HouseManageHouseFragment.this.object.getString("id"));
                                    SpUtils.putString(getContext(), "lock_id", HouseManageHouseFragment.this.object.getString("id"));
                                    HouseManageHouseFragment.this.startActivity(intent);
                                }

                                @Override
                                public void onError(Call call, final String e) {
                                    mLoadingDialog.dismissLoading();
                                    ToastUtils.showToast(getContext(), e);
                                }
                            });
                            dismiss();
                        }

                    };
                    codeDialog.setCanceledOnTouchOutside(false);
                    codeDialog.show();
                }
            });
        }

    }

    private void isbluetoothconnect() {
    }

    /**
     * 获得房屋还有什么授权
     */
    private void getHouseStatus() {
        // The loading dialog is shown before the request and dismissed first in both callbacks, so
        // every outcome clears it.
        mLoadingDialog.showLoading(getContext());
        HttpClient.get("newapartment/two/getstatus/" + object.getString("id"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                mLoadingDialog.dismissLoading();
                // There are three outcomes. A status of 1 only shows a message; otherwise a
                // certificationstatus of 1 opens the supplement-detail screen, and any other value
                // asks for real-name verification first. For example, status 0 with
                // certificationstatus 0 ends in RealNameMoreActivity with type 1 and request code
                // 3001.
                if (object.getIntValue("status") == 1) {
                    mesDialog = new MesDialog(getContext(), "该房屋已授权他人，请删除再操作") {
                        @Override
                        public void EnsureEvent() {
                            super.EnsureEvent();
                            HouseManageHouseFragment.this.mesDialog.dismiss();
                        }
                    };
                    mesDialog.show();
                } else {
                    if (HouseManageHouseFragment.this.object.getIntValue("certificationstatus")==1){
                        //已进行身份认证
                        Intent intent = new Intent(getContext(), SuprementHouseDetailActivity.class);
                        intent.putExtra("id", HouseManageHouseFragment.this.object.getString("id"));//需要补拍照片的房源id
                        intent.putExtra("title", HouseManageHouseFragment.this.object.getString("title"));//房源标题
                        intent.putExtra("smartlockstatus", HouseManageHouseFragment.this.object.getIntValue("smartlockstatus"));//智能锁的状态
                        // Started through the activity, so the UP_HOUSE_STATUS result goes to the
                        // activity and not to this fragment.
                        getActivity().startActivityForResult(intent, PassHouseDetailActivity.UP_HOUSE_STATUS);
                    }else{
                        dialog = new MesDialog(getContext(), "您还没有身份认证", "", 1) {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                HouseManageHouseFragment.this.dialog.dismiss();
                                Intent intent = new Intent(getContext(), RealNameMoreActivity.class);
                                intent.putExtra("type",1);
                                HouseManageHouseFragment.this.getActivity().startActivityForResult(intent,3001);
                            }
                        };
                        dialog.show();
                    }

                }
            }

            @Override
            public void onError(Call call, String e) {
                mLoadingDialog.dismissLoading();
                ToastUtils.showToast(getContext(), e);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新按钮set
     */
    @Override
    public void setButtonTextUpdate() {

    }


    @Override
    public void startRequest(String message) {

    }

    @Override
    public void stopRequest() {

    }

    @Override
    public void executeProveSuccess(String message) {

    }


}
