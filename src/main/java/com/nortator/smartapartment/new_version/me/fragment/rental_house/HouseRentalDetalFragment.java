/*
 * Shows one rental house's detail as a three-page pager with a matching radio tab bar. The id
 * arrives through setData or saved state. initData asks RentalHouseDetailPresenter for the detail
 * and builds the pages in this order: order detail, charge detail, rules. Tab checks and page
 * swipes drive each other through two listeners that share the index mapping 0, 1, 2. When the
 * detail arrives, the same JSON object goes to the order and charge pages, and the rules page gets
 * none.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_house;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.MyFragmentPagerAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.mvp_view.HouseRentalDetailFragmentView;
import com.nortator.smartapartment.new_version.presenter.RentalHouseDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class HouseRentalDetalFragment extends BaseFragment implements HouseRentalDetailFragmentView {
    RentalHouseDetailPresenter presenter;
    private String id;
    private View mview;
    @Bind(R.id.vp_lock)
    ViewPager vp_lock;
    @Bind(R.id.rg_house_detail)
    RadioGroup rg_house_detail;
    @Bind(R.id.rb_house_detail)
    RadioButton rb_house_detail;
    @Bind(R.id.rb_house_order)
    RadioButton rb_house_order;
    @Bind(R.id.rb_house_rusle)
    RadioButton rb_house_rusle;
    private RentalHouseChargeDetailFragment rentalHouseChargeDetailFragment;
    private RentalHouseOrderDetailFragment rentalHouseOrderDetailFragment;
    private RentalHouseRusleFragment rentalHouseRusleFragment;
    private JSONObject object = new JSONObject();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setData or the saved state must have supplied id by now, since initData sends it straight to the presenter.
        if (id == null && savedInstanceState != null) {
            id = savedInstanceState.getString("id");
        }
        mview = inflater.inflate(R.layout.fragment_rental_detal, null);
        ButterKnife.bind(this, mview);
        presenter = new RentalHouseDetailPresenter();
        presenter.bindView(this);
        initData();
        return mview;
    }

    /**
     * Last index chosen from the tab bar; it starts at -1 and keeps its previous value when a
     * checked id matches no case.
     */
    private int mCurrentPosition = -1;

    private void initData() {
        presenter.loadDetail(id);

        // The list order fixes the page indices used by both listeners below: 0 is order, 1 is
        // charge, 2 is rules.
        List<Fragment> list = new ArrayList<>();
        rentalHouseOrderDetailFragment = new RentalHouseOrderDetailFragment();
        rentalHouseChargeDetailFragment = new RentalHouseChargeDetailFragment();
        rentalHouseRusleFragment = new RentalHouseRusleFragment();
        // After a re-creation the pager shows the restored pages, so the detail goes to those.
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment page : getChildFragmentManager().getFragments()) {
                if (page instanceof RentalHouseOrderDetailFragment) rentalHouseOrderDetailFragment = (RentalHouseOrderDetailFragment) page;
                if (page instanceof RentalHouseChargeDetailFragment) rentalHouseChargeDetailFragment = (RentalHouseChargeDetailFragment) page;
            }
        }

        list.add(rentalHouseOrderDetailFragment);
        list.add(rentalHouseChargeDetailFragment);
        list.add(rentalHouseRusleFragment);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), list);
        vp_lock.setAdapter(adapter);
        // A limit of 2 with three pages keeps every page alive beside the current one, so no page
        // loses its views when the user switches tabs.
        vp_lock.setOffscreenPageLimit(2);
        rg_house_detail.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // Item 0 is set before the page listener is attached, so no selection callback fires for
        // the first page.
        vp_lock.setCurrentItem(0);
        //滑动监听
        vp_lock.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button fires the group listener, which calls setCurrentItem with the
                // same index; the pager is already on that page, so the chain stops there, and a
                // button that is already checked fires nothing.
                switch (position) {
                    case 0:
                        rb_house_order.setChecked(true);
                        break;
                    case 1:
                        rb_house_detail.setChecked(true);
                        break;
                    case 2:
                        rb_house_rusle.setChecked(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps each tab id to its page index; for example, checking rb_house_detail selects
            // page 1, the charge page.
            switch (checkedId) {
                case R.id.rb_house_detail:
                    mCurrentPosition = 1;
                    break;
                case R.id.rb_house_order:
                    mCurrentPosition = 0;
                    break;
                case R.id.rb_house_rusle:
                    mCurrentPosition = 2;
                    break;
            }
            vp_lock.setCurrentItem(mCurrentPosition);
        }
    };

    @Override
    public void startRequest(String information) {

    }

    @Override
    public void stopRequest() {

    }

    @Override
    public void getHouseResourceDataSuccess(JSONObject object) {
        // Both page fields are read here, so this callback relies on initData having run; the
        // charge page renders as soon as setData is called, which needs its view to exist.
        this.object = object;
        executeData();
        rentalHouseOrderDetailFragment.setData(this.object);
        rentalHouseChargeDetailFragment.setData(this.object);
    }

    private void executeData() {

    }

    @Override
    public void getHOuseResourceDataError(String errorinfo) {

    }

    /**
     * Keeps the id that onSaveInstanceState writes under the key id.
     */
    public void setData(String id) {
        this.id = id;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }
}
