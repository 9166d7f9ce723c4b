/*
 * Shows the users of one door device in a pull-to-refresh list and lets the user add, open or
 * delete entries. The device id comes from the launching Intent's "id" extra and is read again for
 * every request. Loading goes through DeviceDoorUserPresenter, which reports back through the
 * DeviceDoorUserView methods here. Add and delete call HttpClient directly and, on success, reset
 * the presenter and reload. Each of those requests shows the shared loading dialog first and
 * dismisses it in both the success and the error callback.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.AddDeviceDoorUserDialog;
import com.nortator.smartapartment.new_version.adapter.DoorDeviceUserAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.DeviceDoorUserView;
import com.nortator.smartapartment.new_version.presenter.DeviceDoorUserPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class DeviceDoorUserActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        DeviceDoorUserView {
    /**
     * Left non-private so the ViewBinder in this package can assign it directly; the field name
     * differs from the view id lv_user.
     */
    @Bind(R.id.lv_user) PullToRefreshListView lv_code;
    private DeviceDoorUserPresenter presenter;
    private DoorDeviceUserAdapter madapter;
    /**
     * Rows handed to the adapter; each successful load replaces this array as a whole instead of
     * appending to it.
     */
    private JSONArray mlist;
    private AddDeviceDoorUserDialog addDeviceDoorUserDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_door_user);
        ButterKnife.bind(this);
        presenter=new DeviceDoorUserPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("用户设置");
        img_add_door.setVisibility(View.VISIBLE);
        img_add_door.setImageResource(R.drawable.icon_jia);
        img_add_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap; the field lets the anonymous callback dismiss
                // that same instance before the request starts.
                addDeviceDoorUserDialog=new AddDeviceDoorUserDialog(getContext()){
                    @Override
                    public void callBack(String startTime, String stopTime, String name, String password) {
                        super.callBack(startTime, stopTime, name, password);
                        addDeviceDoorUserDialog.dismiss();
                        mLoadingDialog.show(getContext());
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("name",name);
                        jsonObject.put("password",password);
                        // The dialog's no-expiry label is sent as a fixed far-future timestamp, so
                        // the request always carries a concrete stop time; any other value is
                        // passed on as typed.
                        jsonObject.put("stopTime",stopTime.equals("不限期")?"2099-12-30 12:00:00":stopTime);
                        jsonObject.put("startTime",startTime);
                        Log.e("abc","entranceuser/add/"+getIntent().getStringExtra("id"));
                        // Posts the JSON body to a path ending in the device id, e.g. id 7 gives
                        // entranceuser/add/7.
                        HttpClient.post2("entranceuser/add/"+getIntent().getStringExtra("id") ,jsonObject.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                mLoadingDialog.dismiss();
                                ToastUtils.showToast(getContext(),"添加成功");
                                // Uses the same reset-then-load pair as pull-down refresh, so the
                                // list after an add matches a fresh refresh.
                                presenter.reset();
                                presenter.loadDoorUsers(getIntent().getStringExtra("id"));
                            }

                            @Override
                            public void onError(Call call, String message) {
                                mLoadingDialog.dismiss();
                                ToastUtils.showToast(getContext(),message);
                            }
                        });
                    }
                };
                addDeviceDoorUserDialog.show();
            }
        });
        initData();
    }

    private void initData() {
        // The anonymous adapter subclass supplies the row actions: callback opens the detail
        // screen and delete removes the user remotely.
        madapter=new DoorDeviceUserAdapter(getContext()){
            @Override
            public void callback(String id,String name) {
                super.callback(id,name);
                // The row's user id and name go to DoorDeviceUserDetailActivity as the "id" and
                // "name" extras; "id" here is the user's, not the device's.
                Intent intent=new Intent(getContext(),DoorDeviceUserDetailActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("name",name);
                startActivity(intent);
            }

            @Override
            public void delete(String id) {
                super.delete(id);
                mLoadingDialog.show(getContext());
                // The body is empty; the user id in the path alone selects the record to delete.
                HttpClient.post2("entranceuser/delete/"+id,"", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(),"删除成功");
                        presenter.reset();
                        presenter.loadDoorUsers(getIntent().getStringExtra("id"));
                    }

                    @Override
                    public void onError(Call call, String message) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(),message);
                    }
                });
            }
        };
        // Mode BOTH enables the pull-down and pull-up gestures, which this listener routes to
        // onPullDownToRefresh and onPullUpToRefresh.
        lv_code.setMode(PullToRefreshBase.Mode.BOTH);
        lv_code.setOnRefreshListener(this);
        empty();
        lv_code.setAdapter(madapter);
        // The adapter starts on an empty array, so it has data before the first load returns.
        mlist=new JSONArray();
        madapter.setData(mlist);
        presenter.loadDoorUsers(getIntent().getStringExtra("id"));
    }

    private void empty() {
        // Inflated without a parent and hidden, then added to the list's container before it is
        // registered as the list's empty view.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_code.getParent()).addView(emptyView);
        lv_code.setEmptyView(emptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void getdataError(String string) {
        ToastUtils.showToast(getContext(),string);
    }

    @Override
    public void getdataSuccess(JSONArray jsonArray) {
        // The presenter's array replaces both the field and the adapter's data in one step, so the
        // two point at the same rows.
        mlist=jsonArray;
        madapter.setData(mlist);
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void startRequest(String message) {

    }

    @Override
    public void stopRequest() {
        // Ends the pull-to-refresh indicator started by a pull gesture.
        lv_code.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets the presenter before loading, unlike pull-up, which calls loadDoorUsers
        // on the presenter's existing state.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadDoorUsers(getIntent().getStringExtra("id"));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadDoorUsers(getIntent().getStringExtra("id"));
    }
}
