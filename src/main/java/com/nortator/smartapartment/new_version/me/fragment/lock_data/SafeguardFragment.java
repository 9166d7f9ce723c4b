/*
 * Lists the records that SafeguardPresenter's loadMalfunctionServices returns for one id, shown in
 * a pull-to-refresh list. onCreateView restores the id if it is needed, binds the view, connects
 * the presenter to this fragment and runs initData, which sets up the list and sends the first
 * load. Unlike the house lists, there is no onResume reload. A pull down resets the presenter and
 * loads again, a pull up loads without a reset, and every load passes the same id. Results go to
 * SafeguardAdapter, errors become a toast, and stopRequest ends the refresh indicator.
 */
package com.nortator.smartapartment.new_version.me.fragment.lock_data;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.SafeguardAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.mvp_view.SafeguardFragmentView;
import com.nortator.smartapartment.new_version.presenter.SafeguardPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * 故障维修
 */
public class SafeguardFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, SafeguardFragmentView {

    @Bind(R.id.lv_safeguard)
    PullToRefreshListView lv_safeguard;
    private View mview;
    /**
     * Set by the one-argument constructor, or restored from the saved state; every load request
     * passes it.
     */
    private String id;
    private SafeguardPresenter presenter;
    private SafeguardAdapter safeguardAdapter;
    private JSONArray mlist = new JSONArray();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-argument constructor used for system re-creation leaves id null, so it is taken
        // from the bundle written in onSaveInstanceState.
        if (id == null && savedInstanceState != null)
            id = savedInstanceState.getString("id");
        mview = inflater.inflate(R.layout.fragment_safeguard, null);
        ButterKnife.bind(this, mview);
        // The presenter must exist and know its view before initData, since initData sends the
        // first load.
        presenter = new SafeguardPresenter();
        presenter.setView(this);
        initData();
        return mview;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the key that onCreateView reads back after a re-creation.
        outState.putString("id", id);
    }

    private void initData() {
        // BOTH enables pull down and pull up, which reach onPullDownToRefresh and
        // onPullUpToRefresh.
        lv_safeguard.setMode(PullToRefreshBase.Mode.BOTH);
        lv_safeguard.setOnRefreshListener(this);
        lv_safeguard.setOnItemClickListener(this);
        safeguardAdapter = new SafeguardAdapter(getContext());
        // Unlike the house lists, no header row is added, so list positions are not offset by an
        // extra header.
        lv_safeguard.setAdapter(safeguardAdapter);
        // empty() needs lv_safeguard already bound, because it adds the no-data view to that
        // view's parent.
        empty();
        // id comes from the one-argument constructor, or from the saved state after the
        // no-argument one.
        presenter.loadMalfunctionServices(id);
    }

    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        // Starts hidden; setEmptyView shows it only while the adapter has no rows.
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_safeguard.getParent()).addView(emptyView);
        lv_safeguard.setEmptyView(emptyView);
    }
    @SuppressLint("ValidFragment")
    public SafeguardFragment(String houseId) {
        this.id = houseId;
    }
    public SafeguardFragment() {

    }
    @Override
    public void setListNoData() {

    }

    @Override
    public void stopRequest() {
        // Called by the presenter to stop the indicator that a pull gesture started.
        lv_safeguard.onRefreshComplete();
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void getdataSuccess(JSONArray list) {
        // The adapter receives the whole array, and mlist refers to the same array.
        mlist = list;
        safeguardAdapter.setData(mlist);
    }

    @Override
    public void getdataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting before the load makes a pull down start the list over with the same id.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadMalfunctionServices(id);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull up loads without the reset, so the presenter continues from its previous load.
        presenter.loadMalfunctionServices(id);
    }
}
