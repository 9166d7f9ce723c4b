/*
 * Fetches the payment records for one lock from lock/get/paymentrecords/{id}, asking for page 1
 * with a page size of 1000, and shows them in a plain ListView through DealDataAdapter. The
 * request is sent from onCreateView. Its success callback stores the returned list array and only
 * then creates the adapter and the no-data view, while a failure shows the error text as a toast.
 * id is written to the saved state so that a re-created fragment can read it back before
 * requesting again.
 */
package com.nortator.smartapartment.new_version.me.fragment.lock_data;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.DealDataAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class DealDataFragment extends BaseFragment {

    @Bind(R.id.lv_deal_data)
    ListView lv_deal_data;

    /**
     * Lock id used in the request URL; the one-argument constructor sets it, and onCreateView takes
     * it from the saved state after the no-argument one.
     */
    private String id;
    /**
     * Created only once the first response arrives, so it is null until then.
     */
    private DealDataAdapter madapter;
    private View mview;
    /**
     * Starts as an empty array and is replaced by the response's list array.
     */
    private JSONArray mlist = new JSONArray();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The system re-creates a fragment with the no-argument constructor, which leaves id null,
        // so it is read back here from the bundle written in onSaveInstanceState.
        if (id == null && savedInstanceState != null)
            id = savedInstanceState.getString("id");
        mview = inflater.inflate(R.layout.fragment_deal_data_s, null);
        ButterKnife.bind(this, mview);
        getData();
        return mview;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the key that onCreateView reads back after a re-creation.
        outState.putString("id", id);
    }
    public void LayoutClick(View view) {
        view.getId();
    }
    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_deal_data.getParent()).addView(emptyView);
        lv_deal_data.setEmptyView(emptyView);
    }
    /**
     * ValidFragment lint warns about fragment constructors with arguments because re-creation uses
     * the no-argument one; onSaveInstanceState carries id across that instead.
     */
    @SuppressLint("ValidFragment")
    public DealDataFragment(String houseId) {
        this.id = houseId;
    }
    public DealDataFragment() {

    }
    private void getData() {
        // With id 42 the path becomes lock/get/paymentrecords/42?pageindex=1&&pagesize=1000, so
        // only the first page, of at most 1000 records, is fetched.
        HttpClient.get("lock/get/paymentrecords/"+id+"?pageindex=1&&pagesize=1000", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                // Replaces the whole list with the response's list array; getJSONArray returns
                // null if the key is absent.
                mlist = obj.getJSONArray("list");
                // The adapter is built only after the response arrives, so until then lv_deal_data
                // has no adapter.
                initData();
            }

            @Override
            public void onError(Call call, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }
        });
    }

    private void initData() {
        madapter = new DealDataAdapter(getContext());
        lv_deal_data.setAdapter(madapter);
        // The empty view is in place before the data is set, so an empty list array shows it
        // straight away.
        empty();
        madapter.setData(mlist);
    }
}
