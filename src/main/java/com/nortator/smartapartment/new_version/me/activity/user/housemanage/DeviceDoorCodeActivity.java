/*
 * Lists the QR codes of a device given by the "id" extra, and lets the user add, delete and
 * enlarge them. The presenter loads the list and reports through getdataSuccess, getdataError and
 * stopRequest. Adding and deleting post directly through HttpClient rather than through the
 * presenter. Each successful post resets the presenter and reloads, so the list reflects the
 * server after every change. The shared mLoadingDialog is shown before each post and dismissed in
 * both its success and error callbacks.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.os.Bundle;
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
import com.nortator.smartapartment.dialog.AddDeviceDoorCodeDialog;
import com.nortator.smartapartment.new_version.adapter.DeviceDoorCodeAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.my_view.DeviceDoorCodeView;
import com.nortator.smartapartment.new_version.presenter.DeviceDoorCodePresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 设备二维码设置页面
 */
public class DeviceDoorCodeActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, DeviceDoorCodeView {
    @Bind(R.id.lv_code)
    PullToRefreshListView lv_code;
    private DeviceDoorCodeAdapter madapter;
    private DeviceDoorCodePresenter presenter;
    private AddDeviceDoorCodeDialog addDeviceDoorCodeDialog;
    /**
     * Holds the rows last given to the adapter; it is replaced wholesale by getdataSuccess.
     */
    private JSONArray mlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_door_code);
        ButterKnife.bind(this);
        // The presenter is given this view before initData calls loadDoorCodes on it.
        presenter = new DeviceDoorCodePresenter();
        presenter.setView(this);
        initTitle();
        setTitle("二维码设置");
        img_add_door.setVisibility(View.VISIBLE);
        img_add_door.setImageResource(R.drawable.icon_jia);
        // Each tap builds a new dialog and keeps it in the field so its callBack can dismiss that
        // instance.
        img_add_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDeviceDoorCodeDialog = new AddDeviceDoorCodeDialog(DeviceDoorCodeActivity.this.getContext()) {
                    @Override
                    public void callBack(String startTime, String endTime, int type) {
                        super.callBack(startTime, endTime, type);
                        addDeviceDoorCodeDialog.dismiss();
                        mLoadingDialog.showLoading(getContext());
                        JSONObject jsonObject = new JSONObject();
                        // The dialog's type is inverted for the server: dialog type 0 is sent as
                        // 1, and any other value is sent as 0.
                        jsonObject.put("type", type == 0 ? 1 : 0);
                        // The no-limit label 不限期 is replaced by a fixed far-future end time; any
                        // other end time is sent unchanged.
                        jsonObject.put("endtime", endTime.equals("不限期") ? "2099-12-30 12:00:00" : endTime);
                        jsonObject.put("starttime", startTime);
                        // The device id from the "id" extra is appended to the add path, and the
                        // JSON above is the body.
                        HttpClient.post2("entrance/entranceqrcode/add/" + getIntent().getStringExtra("id"), jsonObject.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(), "添加成功");
                                // Resetting before loading reloads the list the same way a
                                // pull-down does.
                                presenter.reset();
                                presenter.loadDoorCodes(getIntent().getStringExtra("id"));

                            }

                            @Override
                            public void onError(Call call, String errorMessage) {
                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(), errorMessage);
                            }
                        });
                    }
                };
                addDeviceDoorCodeDialog.show();
            }
        });
        initData();
    }

    private void initData() {
        // The adapter subclass supplies two actions: showing a code image full-size and deleting a
        // code.
        madapter = new DeviceDoorCodeAdapter(getContext()) {
            @Override
            public void callback(String url, View view) {
                super.callback(url, view);
                List<String> list = new ArrayList<>();
                list.add(url);
                // The tapped view's measured size is stored in ImagePagerActivity's static
                // imageSize before the pager opens on the single url at index 0.
                ImagePagerActivity.imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(DeviceDoorCodeActivity.this.getContext(), list, 0);
            }

            @Override
            public void delete(String id) {
                super.delete(id);
                mLoadingDialog.showLoading(DeviceDoorCodeActivity.this.getContext());
                // The code id travels in the path, so the body is an empty string.
                HttpClient.post2("entrance/entranceqrcode/delete/" + id, "", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mLoadingDialog.dismissLoading();
                        ToastUtils.showToast(DeviceDoorCodeActivity.this.getContext(), "删除成功");
                        presenter.reset();
                        presenter.loadDoorCodes(getIntent().getStringExtra("id"));
                    }

                    @Override
                    public void onError(Call call, String errorMessage) {
                        mLoadingDialog.dismissLoading();
                        ToastUtils.showToast(DeviceDoorCodeActivity.this.getContext(), errorMessage);

                    }
                });
            }
        };
        // BOTH enables pull-down and pull-up, which arrive in onPullDownToRefresh and
        // onPullUpToRefresh.
        lv_code.setMode(PullToRefreshBase.Mode.BOTH);
        lv_code.setOnRefreshListener(this);
        // The no-data view is registered before the adapter is attached, and it starts hidden.
        empty();
        lv_code.setAdapter(madapter);
        // The adapter starts with an empty array, so it has data before the first load returns.
        mlist = new JSONArray();
        madapter.setData(mlist);
        presenter.loadDoorCodes(getIntent().getStringExtra("id"));
    }

    private void empty() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        view.setVisibility(View.GONE);
        ((ViewGroup) lv_code.getParent()).addView(view);
        lv_code.setEmptyView(view);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void getdataError(String errorMessage) {
        ToastUtils.showToast(getContext(), errorMessage);
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void getdataSuccess(JSONArray result) {
        // Replaces the stored rows with the presenter's result and hands them to the adapter.
        this.mlist = result;
        madapter.setData(mlist);
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void stopRequest() {
        // Ends the refresh animation started by either pull direction.
        lv_code.onRefreshComplete();

    }

    @Override
    public void startRequest(String message) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets the presenter before reloading, like the add and delete paths.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadDoorCodes(getIntent().getStringExtra("id"));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up reloads without a reset, so the presenter keeps its current state.
        presenter.loadDoorCodes(getIntent().getStringExtra("id"));
    }
}
