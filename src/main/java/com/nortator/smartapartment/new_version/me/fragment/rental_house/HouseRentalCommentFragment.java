/*
 * Shows the paged list of comments for one rental house, along with their total count. The house
 * id comes from setData or from saved state. Each load goes through RentalCommentPresenter, which
 * reports back through the HouseRentalCommentView callbacks below: a result array for the adapter,
 * a total for the header, an error toast, and stopRequest to end the refresh animation. Pulling
 * down resets the presenter and loads again, and pulling up just loads again. Tapping a row stores
 * that comment as JSON before opening HouseCommentActivity.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.HouseCommmentAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.user.HouseCommentActivity;
import com.nortator.smartapartment.new_version.mvp_view.HouseRentalCommentView;
import com.nortator.smartapartment.new_version.presenter.RentalCommentPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class HouseRentalCommentFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, HouseRentalCommentView {
    private View mview;
    private JSONArray mlist = new JSONArray();
    private HouseCommmentAdapter houseCommmentAdapter;
    @Bind(R.id.lv_house_comment)
    PullToRefreshListView lv_house_comment;
    @Bind(R.id.txt_comment_num)
    TextView txt_comment_num;
    private String houseId;
    private RentalCommentPresenter presenter;
    private boolean isfirst = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // houseId is filled from the bundle only when setData has not already set it, so an id
        // from the caller wins; the key matches the one written in onSaveInstanceState.
        if (houseId == null && savedInstanceState != null) {
            houseId = savedInstanceState.getString("houseId");
        }
        mview = inflater.inflate(R.layout.fragment_house_resource_comment, null);
        ButterKnife.bind(this, mview);
        presenter = new RentalCommentPresenter();
        // The presenter is bound before initData because initData ends by asking it for the first
        // load.
        presenter.bindView(this);
        initData();
        return mview;
    }

    private void initData() {
        houseCommmentAdapter = new HouseCommmentAdapter(getContext());
        // BOTH enables pull-down and pull-up, which arrive as the two OnRefreshListener2 callbacks
        // below.
        lv_house_comment.setMode(PullToRefreshBase.Mode.BOTH);
        lv_house_comment.setOnRefreshListener(this);
        lv_house_comment.setOnItemClickListener(this);
        empty();
        lv_house_comment.setAdapter(houseCommmentAdapter);
        presenter.loadComments(houseId);

    }

    /**
     * Inflates the no-data layout hidden and hands it to the list as its empty view, so the list
     * decides when to show it from the adapter's contents; the list's parent must be a ViewGroup
     * to hold it.
     */
    private void empty() {
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        empty.setVisibility(View.GONE);
        ((ViewGroup) lv_house_comment.getParent()).addView(empty);
        lv_house_comment.setEmptyView(empty);
    }

    public void setData(String houseId) {
        this.houseId = houseId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("houseId", houseId);
    }

    @Override
    public void getRentalHouseCommentSuccess(JSONArray mlist) {
        // The field is replaced, not appended to, so any merging of pages has to happen before
        // this call.
        this.mlist = mlist;
        houseCommmentAdapter.setData(this.mlist);
    }

    @Override
    public void getRentalHouseCommentError(String errorinfo) {
        ToastUtils.showToast(getContext(), errorinfo);
    }

    @Override
    public void commentCount(int total) {
        // For a total of 12 the label reads 房屋评价（12）.
        txt_comment_num.setText("房屋评价（" + total + "）");
    }

    @Override
    public void stopRequest() {
        // Ends the pull animation whichever direction started it.
        lv_house_comment.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Calling reset first is the only difference from a pull-up, which calls loadComments
        // without it.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadComments(houseId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadComments(houseId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list's refresh header occupies position 0
        SpUtils.putString(getContext(), "commentDetail", houseCommmentAdapter.getData().getJSONObject(position - 1).toJSONString());
        // The comment is handed over through SpUtils under the key commentDetail, so it is written
        // before the activity is started.
        startActivity(new Intent(getContext(), HouseCommentActivity.class));
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void startRequest(String information) {

    }
}
