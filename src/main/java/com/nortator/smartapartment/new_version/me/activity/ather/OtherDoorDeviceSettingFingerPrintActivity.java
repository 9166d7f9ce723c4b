/*
 * Manages fingerprints on the door device named by the "doorid" extra. A pull-to-refresh list
 * shows what the presenter's loadFingerPrints returns through getDataSuccess. Two buttons post the
 * typed password with opcode "2" or "4" straight to the fingerprint endpoint; the presenter's
 * submit and delete callbacks follow the same pattern. Each of these success paths hides the
 * loading dialog, calls presenter.reset and reloads the list, while their failures toast and hide
 * the loading dialog.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.OtherDeviceDoorFingerPrintAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.OtherDoorDeviceSettingFingerPrintView;
import com.nortator.smartapartment.new_version.presenter.FingerPrintSettingPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/**
 * 指纹设置
 */

public class OtherDoorDeviceSettingFingerPrintActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, OtherDoorDeviceSettingFingerPrintView {
    @Bind(R.id.ed_pwd)
    EditText ed_pwd;
    @Bind(R.id.plv_instruct)
    PullToRefreshListView plv_instruct;
    /**
     * Given this activity as its view in onCreate, so its results arrive on the callbacks in this
     * class.
     */
    private FingerPrintSettingPresenter presenter;
    private OtherDeviceDoorFingerPrintAdapter madapter;
    /**
     * Starts empty and is replaced as a whole by each getDataSuccess.
     */
    private JSONArray mlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_door_device_setting_fingerprint);
        // Binding comes before initData, which uses the bound list.
        ButterKnife.bind(this);
        presenter = new FingerPrintSettingPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("指纹设置");
        initData();
    }

    private void initData() {
        madapter = new OtherDeviceDoorFingerPrintAdapter(getContext());
        plv_instruct.setMode(PullToRefreshBase.Mode.BOTH);
        plv_instruct.setOnRefreshListener(this);
        empty();
        plv_instruct.setAdapter(madapter);
        mlist = new JSONArray();
        // The adapter gets an empty array, so it has a data set before the presenter first
        // answers.
        madapter.setData(mlist);
        plv_instruct.setOnItemClickListener(this);
        // The "doorid" extra is read on every call; if it is missing, null reaches the presenter.
        presenter.loadFingerPrints(getIntent().getStringExtra("doorid"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void startRequest(String loadTag) {

    }

    @Override
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void submitSuccess(JSONObject object) {
        // Shows the server's "msg" text, then resets and reloads the list from the start.
        ToastUtils.showToast(getContext(), object.getString("msg"));
        mLoadingDialog.hideLoading();
        presenter.reset();
        presenter.loadFingerPrints(getIntent().getStringExtra("doorid"));
    }

    @Override
    public void submitError(String msg) {
        ToastUtils.showToast(getContext(), msg);
        mLoadingDialog.hideLoading();
    }

    @Override
    public void deleteSuccess(JSONObject object) {
        ToastUtils.showToast(getContext(), object.getString("msg"));
        mLoadingDialog.hideLoading();
        presenter.reset();
        presenter.loadFingerPrints(getIntent().getStringExtra("doorid"));
    }

    @Override
    public void deleteError(String msg) {
        ToastUtils.showToast(getContext(), msg);
        mLoadingDialog.hideLoading();
    }

    @Override
    public void getDataSuccess(JSONArray list) {
        mlist = list;
        madapter.setData(mlist);
    }

    @Override
    public void stopRequest() {
        plv_instruct.onRefreshComplete();
    }

    private void empty() {
        // The no-data layout is added hidden beside the list and registered as its empty view, so
        // it shows while the adapter has no rows.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        empty.setVisibility(View.GONE);
        ((ViewGroup) plv_instruct.getParent()).addView(empty);
        plv_instruct.setEmptyView(empty);
    }

    public void send_instruct(View view) {
        // TextUtils.isEmpty is true only for null or zero length, so a password of spaces passes
        // and is sent.
        if (TextUtils.isEmpty(ed_pwd.getText())) {
            ToastUtils.showToast(getContext(), "请输入密码");
            return;
        }
        JSONObject obj = new JSONObject();
        // The body is {"opcode": "2", "password": typed text}; delete_instruct sends the same
        // shape with "4" to the same path.
        obj.put("opcode", "2");
        obj.put("password", ed_pwd.getText().toString());
        // The loading dialog shows before the post, and both callbacks hide it.
        mLoadingDialog.showLoading(getContext());
        HttpClient.post2("smartdevice/get/doorcontrol/add/fingerprint/" + getIntent().getStringExtra("doorid"), obj.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                ToastUtils.showToast(getContext(), "指纹设置指令发送成功");
                mLoadingDialog.hideLoading();
                // The toast only confirms that the instruction was sent; the list is reset and
                // reloaded to pick up any change.
                presenter.reset();
                presenter.loadFingerPrints(getIntent().getStringExtra("doorid"));
            }

            @Override
            public void onError(Call call, String msg) {
                ToastUtils.showToast(getContext(), msg);
                mLoadingDialog.hideLoading();
            }
        });

    }

    public void delete_instruct(View view) {
        if (TextUtils.isEmpty(ed_pwd.getText())) {
            ToastUtils.showToast(getContext(), "请输入密码");
            return;
        }
        JSONObject obj = new JSONObject();
        // Only the opcode and the success toast differ from send_instruct.
        obj.put("opcode", "4");
        obj.put("password", ed_pwd.getText().toString());
        mLoadingDialog.showLoading(getContext());
        HttpClient.post2("smartdevice/get/doorcontrol/add/fingerprint/" + getIntent().getStringExtra("doorid"), obj.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                ToastUtils.showToast(getContext(), "删除指纹指令发送成功");
                mLoadingDialog.hideLoading();
                presenter.reset();
                presenter.loadFingerPrints(getIntent().getStringExtra("doorid"));
            }

            @Override
            public void onError(Call call, String msg) {
                ToastUtils.showToast(getContext(), msg);
                mLoadingDialog.hideLoading();
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets before loading, while pull-up loads without calling reset.
        presenter.reset();
        presenter.loadFingerPrints(getIntent().getStringExtra("doorid"));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadFingerPrints(getIntent().getStringExtra("doorid"));
    }
}
