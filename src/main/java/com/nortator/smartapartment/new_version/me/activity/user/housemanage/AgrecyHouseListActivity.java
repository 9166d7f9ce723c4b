/*
 * Screen that shows an agent's name and avatar above a pull-to-refresh list of that agent's
 * houses, all keyed by the "id", "name" and "url" intent extras. onCreate binds views, wires a
 * HouseListPresenter to this activity as its view, and builds the list in initData, which ends by
 * resetting the presenter and loading the first data. The presenter calls back through the
 * AgrecyHouseListView methods: getHouseSuccess swaps the adapter data, getCountSuccess fills the
 * header count, getHouseError shows a toast, and stopRequest ends the refresh animation. Pulling
 * down resets and reloads; pulling up loads again without a reset; tapping a house row opens its
 * rental detail page.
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
import com.nortator.smartapartment.new_version.mvp_view.AgrecyHouseListView;
import com.nortator.smartapartment.new_version.presenter.HouseListPresenter;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class AgrecyHouseListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, AgrecyHouseListView {

    @Bind(R.id.house_list)
    PullToRefreshListView house_list;
    /**
     * Created in onCreate before initData runs, because initData already calls reset and
     * loadHouses on it.
     */
    private HouseListPresenter presenter;
    private ImageView txt_right_text;
    /**
     * Holds whatever array the presenter last delivered; getHouseSuccess replaces it as a whole
     * rather than appending.
     */
    JSONArray mlist;
    MyHouseListAdapter mAdapter;
    TextView txt_name,txt_house_num;
    CircleTextImageView img_login;
    ImageView img_bg;
    public static int UPED_SUCESS_STATUS = 3001;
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

        presenter = new HouseListPresenter();
        presenter.setView(this);

        initTitle();
        setTitle("代理商介绍");
        initData();
    }

    /**
     * Must run after ButterKnife.bind, since it uses house_list; the "url" extra is used both for
     * the header avatar and as an argument to the adapter.
     */
    private void initData() {
        mlist=new JSONArray();
        mAdapter=new MyHouseListAdapter(getContext(),2,getIntent().getStringExtra("url"));
        // The header is inflated without a parent and attached to the inner ListView; its views
        // are looked up here and kept in fields so later callbacks such as getCountSuccess can
        // update them.
        View header=View.inflate(getContext(), R.layout.header_my_house_list,null);
        txt_house_num= (TextView) header.findViewById(R.id.txt_house_num);
        txt_right_text= (ImageView) header.findViewById(R.id.txt_right_text);
        txt_right_text.setImageResource(R.drawable.icon_agency);
        txt_name= (TextView) header.findViewById(R.id.txt_name);
        img_login= (CircleTextImageView) header.findViewById(R.id.img_login);
        img_login.setBorderColor(Color.parseColor("#ffffff"));
        img_login.setBorderWidth(6);

        txt_name.setText(getIntent().getStringExtra("name"));
        ImageLoader.displayImage(getContext(), getIntent().getStringExtra("url"), img_login);

        // The header is added before setAdapter, which older ListView versions require; it makes
        // the header a row ahead of the data rows, which is why onItemClick shifts positions.
        house_list.getRefreshableView().addHeaderView(header);
        // BOTH enables pull-down and pull-up, routed to onPullDownToRefresh and onPullUpToRefresh
        // through this activity as listener.
        house_list.setMode(PullToRefreshBase.Mode.BOTH);
        house_list.setOnRefreshListener(this);
        house_list.setAdapter(mAdapter);
        empty();
        house_list.setOnItemClickListener(this);


        // Resetting before the first load starts the presenter from a clean state, as pull-down
        // does later.
        presenter.reset();
        presenter.loadHouses(getIntent().getStringExtra("id"));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The empty-state layout is added to the list's parent and handed to setEmptyView; it starts
     * GONE and is shown by the list only while the adapter has no rows. This needs house_list to
     * already have a parent.
     */
    private void empty() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        layout.setVisibility(View.GONE);
        ((ViewGroup) house_list.getParent()).addView(layout);
        house_list.setEmptyView(layout);
    }

    @Override
    public void stopRequest() {
        house_list.onRefreshComplete();
    }

    @Override
    public void startRequest(String token) {

    }

    @Override
    public void getHouseSuccess(JSONArray data) {
        this.mlist = data;
        this.mAdapter.setData(mlist);
    }

    @Override
    public void getHouseError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void getCountSuccess(String count) {
        txt_house_num.setText(count);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 2) return;
        Bundle bundle=new Bundle();
        bundle.putString("rentalId",mAdapter.getData().getJSONObject(position-2).getString("id"));
        openActivity(RentalHouseDetailActivity.class,bundle);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadHouses(getIntent().getStringExtra("id"));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadHouses(getIntent().getStringExtra("id"));
    }

    @Override
    public void setListNoData() {

    }
}
