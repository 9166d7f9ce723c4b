/*
 * Shows a landlord's profile header and the landlord's apartments in a pull-to-refresh list. The
 * header's name and avatar come straight from the "name" and "url" intent extras, while the
 * apartment list and count come from an OwnerApartmentPresenter queried with the "id" extra. The
 * presenter reports through getHouseSuccess, getHouseError, getCountSuccess and stopRequest.
 * Pulling down resets the presenter and reloads; pulling up loads again without a reset. Tapping
 * an apartment row opens the rental detail screen with that apartment's id.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.MyHouseListAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.new_version.mvp_view.MyHouseListView;
import com.nortator.smartapartment.new_version.presenter.OwnerApartmentPresenter;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;

/**
 * 房东介绍及其房源列表
 */
public class MyHouseListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,MyHouseListView {

    public static int UPED_SUCESS_STATUS = 3001;
    @Bind(R.id.house_list)
    PullToRefreshListView house_list;
    /**
     * These header widgets live in a separately inflated header layout, so initData finds them by
     * hand instead of binding them with the activity's layout.
     */
    TextView txt_house_num;
    TextView txt_name;
    CircleTextImageView img_login;
    ImageView img_bg;
    JSONArray mlist;
    MyHouseListAdapter mAdapter;
    private OwnerApartmentPresenter presenter;

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_house_list);
        ButterKnife.bind(this);
        presenter=new OwnerApartmentPresenter();
        // The view is attached before initData starts the first load, so every presenter callback
        // has a target.
        presenter.setView(this);
        initTitle();
        setTitle("房东介绍");
        initData();
    }

    private void initData() {
        mlist = new JSONArray();
        mAdapter = new MyHouseListAdapter(getContext(), 1,getIntent().getStringExtra("url"));
        View view = View.inflate(getContext(), R.layout.header_my_house_list, null);
        txt_house_num = (TextView) view.findViewById(R.id.txt_house_num);
        txt_name = (TextView) view.findViewById(R.id.txt_name);
        img_login = (CircleTextImageView) view.findViewById(R.id.img_login);
        img_login.setBorderColor(Color.parseColor("#ffffff"));
        img_login.setBorderWidth(6);
        txt_name.setText(getIntent().getStringExtra("name"));
        ImageLoader.loadCircleImage(getContext(),getIntent().getStringExtra("url"),img_login);
        (house_list.getRefreshableView()).addHeaderView(view);
        house_list.setMode(PullToRefreshBase.Mode.BOTH);
        house_list.setOnRefreshListener(this);
        house_list.setAdapter(mAdapter);
        empty();
        house_list.setOnItemClickListener(this);
        // Resets before the first load, the same as a pull down, so the initial request starts
        // from a cleared presenter.
        presenter.reset();
        presenter.loadOwnerApartments(getIntent().getStringExtra("id"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) house_list.getParent()).addView(emptyView);
        house_list.setEmptyView(emptyView);
    }

    @Override
    public void stopRequest() {
        house_list.onRefreshComplete();
    }

    @Override
    public void getHouseSuccess(JSONArray data) {
        mlist = data;
        this.mAdapter.setData(mlist);
    }

    @Override
    public void getHouseError(String error) {
        ToastUtils.showToast(getContext(),error);
    }

    @Override
    public void getCountSuccess(String count) {
        // The count string from the presenter goes into the header unchanged.
        txt_house_num.setText(count);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are header rows ahead of the data, so they are ignored, and position 2
        // maps to record 0 through position - 2.
        if (position < 2) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("rentalId", mAdapter.getData().getJSONObject(position - 2).getString("id"));
        openActivity(RentalHouseDetailActivity.class, bundle);
    }

    @Override
    public void startRequest(String showMessage) {

    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull down clears the presenter's state before reloading this landlord's apartments; pull
        // up below reuses it.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadOwnerApartments(getIntent().getStringExtra("id"));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadOwnerApartments(getIntent().getStringExtra("id"));
    }
}
