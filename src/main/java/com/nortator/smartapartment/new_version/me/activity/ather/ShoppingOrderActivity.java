/*
 * Shows an order confirmation screen for a lock purchase and submits the order. onCreate binds the
 * views, then getAddress fetches the user's saved addresses and hands one to initLocationData,
 * while initData fills the lock name, price and group line from stored values. Tapping the address
 * opens an address picker, and its result goes through initLocationData again, so each shown
 * address is checked with the server for whether its city is open. give_money_click repeats that
 * check for locationObject, builds the order body from it, lockInfo and the typed message, posts
 * it, and on success opens the cashier screen. This screen finishes when the cashier returns data.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.me.login.ReceiveAddAddressActivity;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class ShoppingOrderActivity extends BaseActivity {
    MesDialog dialog;
    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.txt_phone)
    TextView txt_phone;
    @Bind(R.id.txt_location)
    TextView txt_location;
    @Bind(R.id.txt_lock_name)
    TextView txt_lock_name;
    @Bind(R.id.txt_price)
    TextView txt_price;
    @Bind(R.id.ed_mes)
    EditText ed_mes;
    @Bind(R.id.txt_monney)
    TextView txt_monney;
    @Bind(R.id.txt_group_count)
    TextView txt_group_count;
    /**
     * Holds the address list from the last getAddress reply; isdefault is the index in that list
     * of the address to show.
     */
    private JSONArray jsonArray = new JSONArray();
    private int isdefault;
    private JSONObject object = new JSONObject();
    /**
     * The address currently shown and used for the order, replaced each time initLocationData
     * runs.
     */
    JSONObject locationObject  = new JSONObject();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_order);
        initTitle();
        setTitle("确认订单");
        // Bind must come after setContentView so the views exist, and before getAddress and
        // initData, which write to them.
        ButterKnife.bind(this);
        getAddress();
        initData();

    }

    private void getAddress() {
        mLoadingDialog.show(getContext());
        HttpClient.get("useraddress/get?pageindex=1&pagesize=100", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                mLoadingDialog.dismiss();
                jsonArray = object.getJSONArray("list");
                if (jsonArray.size()>0){

                    // Picks the last entry whose isdefault flag is 1: with three addresses flagged
                    // 0, 1, 0, isdefault becomes 1. If none is flagged it stays 0 and the first
                    // address is shown, and an empty list shows nothing.
                    for (int i=0;i<jsonArray.size();i++){
                        if (jsonArray.getJSONObject(i).getIntValue("isdefault")==1){
                            isdefault = i;
                        }
                    }
                    initLocationData(jsonArray.getJSONObject(isdefault));
                }

            }
            @Override
            public void onError(Call call, String message) {
                ToastUtils.showToast(getContext(),message);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Shows the given address at once while the city check runs separately. A status of 0 only
     * pops a notice dialog, so the address is still kept as locationObject, and it is the check in
     * give_money_click that stops a purchase.
     */
    private void initLocationData(JSONObject jsonObject){
        HttpClient.get("lock/get/checkOpenStatus?city="+jsonObject.getString("city"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (object.getIntValue("status")==0){
                    dialog = new MesDialog(getContext(),"抱歉，您当前选择的城市暂时不支持购买哦!") {
                        @Override
                        public void EnsureEvent() {
                            super.EnsureEvent();
                            dismiss();
                        }
                    };
                    dialog.show();
                }
            }

            @Override
            public void onError(Call call, String message) {
                ToastUtils.showToast(getContext(),message);
            }
        });
        locationObject = jsonObject;
        txt_name.setText(jsonObject.getString("name"));
        txt_phone.setText(jsonObject.getString("phone"));
        // The shown location is region and address joined with no separator.
        txt_location.setText(jsonObject.getString("region")+jsonObject.getString("address"));
    }


    private void initData() {
        // Reads the lock chosen earlier, stored as JSON text under orderData; the same object
        // later supplies the lock type for the order.
        lockInfo = JSONObject.parseObject(SpUtils.getString(getContext(),"orderData"));
        txt_lock_name.setText(lockInfo.getString("lock_name"));
        txt_price.setText("￥"+lockInfo.getString("price"));
        txt_monney.setText("￥"+lockInfo.getString("price"));
        // buyType 1 and 3 show the group size, so a tuxedonumber of 3 shows 3 followed by the
        // group label. buyType 2 shows the buy-alone text, and any other value leaves the group
        // line as laid out.
        if (SpUtils.getString(getContext(),"buyType").equals("1")||SpUtils.getString(getContext(),"buyType").equals("3")){
            txt_group_count.setText(lockInfo.getIntValue("tuxedonumber")+"人成团");
        }

        if (SpUtils.getString(getContext(),"buyType").equals("2")){
            txt_group_count.setText("单独购买");
        }
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    /**
     * Opens the address picker with status 1; its reply arrives in onActivityResult under request
     * code 6001.
     */
    public void locationClick(View view){
        Intent intent = new Intent(getContext(), ReceiveAddAddressActivity.class);
        intent.putExtra("status",1);
        startActivityForResult(intent,6001);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for both codes, so the cashier (1009) closes this
        // screen only when it returns an Intent. Code 6001 carries the picked address as JSON text
        // under json.
        if (data!=null){
            if (requestCode==6001){
                Log.e("abc","回来的json=="+data.getStringExtra("json"));
                initLocationData(JSONObject.parseObject(data.getStringExtra("json")));
            }
            if (requestCode == 1009){
                finish();
            }
        }


    }
    JSONObject lockInfo;
    /**
     * 提交订单
     * @param view
     */
    public void give_money_click(View view){
        // The loading dialog stays up until a branch ends. It is dismissed on a closed city or an
        // error here, and otherwise only after the buylock call returns.
        mLoadingDialog.show(getContext());
        HttpClient.get("lock/get/checkOpenStatus?city="+locationObject.getString("city"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (object.getIntValue("status")==0){
                    mLoadingDialog.dismiss();
                    dialog = new MesDialog(getContext(),"抱歉，您当前选择的城市暂时不支持购买哦!") {
                        @Override
                        public void EnsureEvent() {
                            super.EnsureEvent();
                            dismiss();
                        }
                    };
                    dialog.show();
                }else {
                    // Builds the buylock body from the chosen address fields, the lock type, the
                    // typed message and type 0; the order fields below then depend on buyType.
                    JSONObject object1 = new JSONObject();
                    object1.put("phone",locationObject.getString("phone"));
                    object1.put("name",locationObject.getString("name"));
                    object1.put("address",locationObject.getString("address"));
                    object1.put("region",locationObject.getString("region"));
                    object1.put("roadname",locationObject.getString("roadname"));
                    object1.put("villagename",locationObject.getString("villagename"));
                    object1.put("issue",locationObject.getString("issue"));
                    object1.put("buildingname",locationObject.getString("buildingname"));
                    object1.put("buildingnumber",locationObject.getString("buildingnumber"));
                    object1.put("unitnumber",locationObject.getString("unitnumber"));
                    object1.put("roomid",locationObject.getString("roomid"));
                    object1.put("locktype",lockInfo.getString("type"));
                    object1.put("leaveword",ed_mes.getText().toString());
                    object1.put("type",0);
                    // buyType 2 sends ordertype 0. buyType 1 sends ordertype 1 with isgroup 1 and
                    // groupstatus 1. buyType 3 sends ordertype 1 with isgroup 0, groupstatus 1 and
                    // the orderid saved under buyLockOrderID by an earlier successful order. Any
                    // other value sends no ordertype.
                    if (SpUtils.getString(getContext(),"buyType").equals("2")){
                        object1.put("ordertype",0);
                    }
                    if (SpUtils.getString(getContext(),"buyType").equals("1")){
                        object1.put("ordertype",1);
                        object1.put("groupstatus",1);
                        object1.put("isgroup",1);
                    }
                    if (SpUtils.getString(getContext(),"buyType").equals("3")){
                        object1.put("ordertype",1);
                        object1.put("isgroup",0);
                        object1.put("groupstatus",1);
                        object1.put("orderid",SpUtils.getString(getContext(), "buyLockOrderID"));
                    }
                    Log.e("abc",object1.toJSONString());
                    HttpClient.post2("lock/buylock", object1.toJSONString(), new BaseCallback() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            //返回订单信息
                            Intent intent  = new Intent(getContext(), CashierActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("PayType",1001);
                            bundle.putString("json",object.toJSONString());
                            intent.putExtras(bundle);
                            // Stores the new order's id from the reply's oderid field, so a later
                            // buyType 3 order can send it as orderid.
                            SpUtils.putString(getContext(),"buyLockOrderID",object.getString("oderid"));
                            startActivityForResult(intent,1009);
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Call call, String message) {
                            ToastUtils.showToast(getContext(),message);
                            mLoadingDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, String message) {
                ToastUtils.showToast(getContext(),message);
                mLoadingDialog.dismiss();
            }
        });

    }
}
