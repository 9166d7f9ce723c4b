/*
 * Lists the user's delivery addresses in a swipeable list and lets the user add an address, delete
 * one, mark one as default, or, in pick mode, select one and hand it back. The "status" extra on
 * the launching intent sets the mode: 0 adds a delete swipe item, and 1 makes a row tap return
 * that address as JSON. onCreate binds the views, and initControl then installs the menu and
 * listeners and fetches the list. Deletes and default changes reload the list once the user
 * confirms the result dialog, and a return from the add screen reloads it unless that screen asks
 * for its address to be passed straight through. mPendingDefaultAddress carries the chosen address
 * text from the menu click to the success callback of the default request.
 */
package com.nortator.smartapartment.ui.me.login;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.DeliveryAdapter;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenu;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuCreator;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuItem;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.user.GetDeliveryBean;
import com.nortator.smartapartment.entity.user.GetDeliveryInfo;
import com.nortator.smartapartment.http.LoggingCallback;

import java.util.HashMap;
import java.util.List;

public class ReceiveAddAddressActivity extends BaseActivity implements Const {
    /**
     * Pixel width given to each swipe item, so the set-default and delete items are the same
     * width.
     */
    @BindDimen(R.dimen.value_16_80)
    int width;
    @BindColor(R.color.shop_list_goods_detail_hover)
    int DeleteColor;
    @BindColor(R.color.topic_color)
    int DefaultColor;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.delivery_list)
    SwipeMenuListView deliveryList;

    /**
     * Null until the first successful load, then reused for every later load; rows, and so menu
     * and item clicks, only exist once it is set.
     */
    DeliveryAdapter mDeliveryAdapter;
    /**
     * Address text of the row being made default, held between the menu click and the server reply
     * and cleared after a successful save, so a later reply cannot store it again.
     */
    private String mPendingDefaultAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_adddress);
        // Binding has to follow setContentView so the ids resolve in the inflated layout, and it
        // has to precede initControl, which uses the bound views, colors and width.
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        tvTitle.setText("收件地址");
        imgMessage.setVisibility(View.GONE);
        // Item order matters here, because onMenuItemClick treats menu index 0 as set default and
        // index 1 as delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                // create "set default" item
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(DefaultColor));
                // set item width
                openItem.setWidth(width);
                // set item title
                openItem.setTitle("设置默认");
                // set item title fontsize
                openItem.setTitleSize(16);
                // set item title font color
                openItem.setTitleColor(getResources().getColor(R.color.white));
                // add to menu
                menu.addMenuItem(openItem);
                // With any other status only the set-default item is added, so index 1 never
                // arrives in that mode.
                if (getIntent().getIntExtra("status", 0) == 0) {// status 为 0 时才提供删除项
                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                    // set item background
                    deleteItem.setBackground(new ColorDrawable(DeleteColor));
                    // set item width
                    deleteItem.setWidth(width);
                    // set item title
                    deleteItem.setTitle("删除");
                    // set item title fontsize
                    deleteItem.setTitleSize(16);
                    // set item title font color
                    deleteItem.setTitleColor(getResources().getColor(R.color.white));
                    // add to menu
                    menu.addMenuItem(deleteItem);
                }
            }
        };
        // set creator
        deliveryList.setMenuCreator(creator);
        deliveryList.setOnMenuItemClickListener(MyOnMenuItemClickListener);
        deliveryList.setOnItemClickListener(MyOnItemClickListener);
        // The first load happens here, after the listeners are in place.
        getDeliveryAddress();
    }

    /**
     * 获取收件地址
     */
    public void getDeliveryAddress() {
        mLoadingDialog.showLoading(ReceiveAddAddressActivity.this, false);
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Only page 1 is requested, with up to 100 entries, so one call covers at most 100
        // addresses.
        map.put("pageindex", 1);
        map.put("pagesize", 100);
        httpUtil.getFormData("useraddress/get", map, new LoggingCallback<GetDeliveryBean>() {
            @Override
            public void onSuccess(GetDeliveryBean ret) {
                mLoadingDialog.dismissLoading();
                // A ret of 0 means success; any other value shows the server message as a toast
                // and leaves the current list as it is.
                if (ret.ret == 0) {
                    List<GetDeliveryInfo> infoList = ret.data.list;
                    // The first success creates the adapter with the current status, and later
                    // loads swap the data into that same adapter, which the click listeners read
                    // from.
                    if (mDeliveryAdapter == null) {
                        mDeliveryAdapter = new DeliveryAdapter(ReceiveAddAddressActivity.this, infoList, getIntent().getIntExtra("status", 0));
                        deliveryList.setAdapter(mDeliveryAdapter);
                    } else {
                        mDeliveryAdapter.replaceAll(infoList);
                    }
                } else {
                    mOtherUtils.showToast(ret.msg);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                // The spinner is dismissed on failure as well, so it never stays on screen after a
                // failed request.
                mLoadingDialog.dismissLoading();
            }
        });
    }

    @OnClick({R.id.imgback, R.id.btn_add_address})
    public void LayoutClick(View v) {
        // The intent is built for both buttons but filled and used only for the add button.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.btn_add_address:
                intent.putExtra("type", "add");
                intent.setClass(ReceiveAddAddressActivity.this, AddReceiveAdddressActivity.class);
                // The caller's status is forwarded unchanged, and onActivityResult matches request
                // code 1 to this launch.
                intent.putExtra("status", getIntent().getIntExtra("status", 0));
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no data does nothing, not even a reload.
        if (data != null) {
            if (requestCode == 1) {
                int whereBack = data.getIntExtra("iswhere", 0);
                // When iswhere is 1, the JSON returned by the add screen becomes this activity's
                // own result and the activity closes, passing the new address straight to whoever
                // started this screen; any other value, including the default 0, reloads the list.
                if (whereBack == 1) {
                    String json = getIntent().getStringExtra("json");
                    Log.e("abc", "回来的第2步json==" + json);
                    Intent intent = new Intent();
                    intent.putExtra("json", data.getStringExtra("json"));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    getDeliveryAddress();
                }
            }
        }
    }

    /**
     * 侧滑菜单的设置默认、删除点击事件
     */
    public SwipeMenuListView.OnMenuItemClickListener MyOnMenuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // index is the position of the tapped item within the row's swipe menu, matching the
            // order in which the creator added the items.
            switch (index) {
                case 0:
                    String id = mDeliveryAdapter.getAddressId(position);
                    String name = mDeliveryAdapter.getAddress(position);
                    // Only a non-default address (isDefault 0) is sent. Its text is saved under
                    // "Address" only after the server accepts the request.
                    if (mDeliveryAdapter.isDefault(position) == 0) {
                        mPendingDefaultAddress = name;
                        DefaultAddress(id);
                    } else {
                        // An address that is already default sends no request and only shows a
                        // dialog.
                        SmartApplication.showDialog(ReceiveAddAddressActivity.this, getResources().getString(R.string.is_default));
                    }
                    break;
                case 1:
                    String addressId = mDeliveryAdapter.getAddressId(position);
                    // This branch is reachable only when status is 0, because only that mode adds
                    // a delete item.
                    deleteAddress(addressId);
                    break;
            }
            return false;
        }
    };

    public AdapterView.OnItemClickListener MyOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // status 为 1 时为选择模式，把选中的地址返回给调用方
            if (getIntent().getIntExtra("status", 0) == 1) {
                // The position indexes straight into the adapter's list, and the whole entry is
                // serialized with fastjson so the caller can rebuild it from the "json" extra.
                GetDeliveryInfo deliveryInfo = mDeliveryAdapter.getmListData().get(position);
                String json = JSON.toJSONString(deliveryInfo);
                Intent intent = new Intent();
                intent.putExtra("json", json);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    /**
     * 设置默认地址
     */
    public void DefaultAddress(String id) {
        mLoadingDialog.showLoadingDialog(ReceiveAddAddressActivity.this);
        JSONObject jsData = new JSONObject();
        // The body carries only the default flag; the address is chosen by the id placed in the
        // path, so an id of "42" posts to useraddress/edit/42.
        jsData.put("isdefault", 1);
        String Url = "useraddress/edit/{id}".replace("{id}", id);
        httpUtil.postJson(Url, jsData.toString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse ret) {
                mLoadingDialog.dismissLoading();
                // The address is saved under "Address" only when ret is 0 and text is pending; the
                // server message dialog appears in every case, and confirming it reloads the list.
                if (ret.ret == 0 && mPendingDefaultAddress != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Address", mPendingDefaultAddress);
                    dataManager.putAll(map);
                    mPendingDefaultAddress = null;
                }
                new SingleDialog(ReceiveAddAddressActivity.this, ret.msg) {
                    @Override
                    public void EnsureEvent() {
                        getDeliveryAddress();
                        dismiss();
                    }
                }.show();
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                mLoadingDialog.dismissLoading();
                // The server's error body is recovered from the exception text by parsing the part
                // after the first "result:" as JSON and showing its msg field, so text ending in
                // result:{"msg":"x"} shows x. Without that marker the only visible effect is that
                // the spinner is dismissed.
                String result = e.toString();
                if (result.indexOf("result:") != -1) {
                    String errorInfo = JSON.parseObject(result.split("result:")[1]).getString("msg");
                    SmartApplication.showDialog(ReceiveAddAddressActivity.this, errorInfo);
                }
            }
        });
    }

    /**
     * 删除收货地址
     */
    public void deleteAddress(String addressId) {
        mLoadingDialog.showLoadingDialog(ReceiveAddAddressActivity.this);
        String Url = "useraddress/delete/{id}".replace("{id}", addressId);
        httpUtil.deleteRequest(Url, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse ret) {
                mLoadingDialog.dismissLoading();
                // The message dialog appears whatever ret is, and confirming it reloads the list
                // so a deleted row disappears.
                new SingleDialog(ReceiveAddAddressActivity.this, ret.msg) {
                    @Override
                    public void EnsureEvent() {
                        getDeliveryAddress();
                        dismiss();
                    }
                }.show();
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                mLoadingDialog.dismissLoading();
                // Uses the same "result:" extraction as DefaultAddress to show the server's msg.
                String result = e.toString();
                if (result.indexOf("result:") != -1) {
                    String errorInfo = JSON.parseObject(result.split("result:")[1]).getString("msg");
                    SmartApplication.showDialog(ReceiveAddAddressActivity.this, errorInfo);
                }
            }
        });
    }

}
