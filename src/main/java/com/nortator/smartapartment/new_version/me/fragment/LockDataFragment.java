/*
 * Shows a house's smart lock: its details in text fields, plus four tabbed child pages in a
 * ViewPager kept in step with a radio group. onCreateView only binds the views and the buy button.
 * Loading starts in setUserVisibleHint, which asks the server for the install status and calls
 * getData when the status is 7. getData stores the lock record in object, then initData builds the
 * child fragments, the pager and the listeners and fills the text fields. houseId comes from the
 * constructor or from saved state, and every request uses it.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.MyFragmentPagerAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.ather.ShoppingActivity;
import com.nortator.smartapartment.new_version.me.fragment.lock_data.DealDataFragment;
import com.nortator.smartapartment.new_version.me.fragment.lock_data.LockDetailFragment;
import com.nortator.smartapartment.new_version.me.fragment.lock_data.SafeguardFragment;
import com.nortator.smartapartment.new_version.me.fragment.lock_data.UseDataFragment;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LockDataFragment extends BaseFragment {


    @Bind(R.id.vp_locks_data)
    ViewPager vp_locks_data;
    @Bind(R.id.rg_lock)
    RadioGroup rg_lock;
    @Bind(R.id.rb_lock_detail)
    RadioButton rb_lock_detail;
    @Bind(R.id.rb_payment_record)
    RadioButton rb_payment_record;
    @Bind(R.id.rb_use_history)
    RadioButton rb_use_history;
    @Bind(R.id.rb_safeguard_data)
    RadioButton rb_safeguard_data;
    @Bind(R.id.txt_lock_id)
    TextView txt_lock_id;
    @Bind(R.id.txt_mode_id)
    TextView txt_mode_id;
    @Bind(R.id.txt_card_num)
    TextView txt_card_num;
    @Bind(R.id.txt_batterylevel)
    TextView txt_batterylevel;
    @Bind(R.id.txt_empty_view)
    TextView txt_empty_view;
    @Bind(R.id.rl_empty_layout)
    RelativeLayout rl_empty_layout;
    @Bind(R.id.bt_buy_lock)
    Button bt_buy_lock;
    @Bind(R.id.txt_type)
    TextView txt_type;
    @Bind(R.id.txt_ble_address)
    TextView txt_ble_address;

    private LockDetailFragment lockDetailFragment;
    private DealDataFragment dealDataFragment;
    private UseDataFragment useDataFragment;
    private SafeguardFragment safeguardFragment;

    private View mview;

    private String houseId;
    /**
     * Starts empty and is replaced by the lock/get response before initData reads it.
     */
    private JSONObject object = new JSONObject();

    /**
     * When the system recreates the fragment it uses this constructor; houseId then comes from the
     * saved state in onCreateView.
     */
    public LockDataFragment(){
    }

    /**
     * Takes houseId directly. onSaveInstanceState writes it to outState, so an instance the system
     * recreates with the no-arg constructor can read it back.
     */
    @SuppressLint("ValidFragment")
    public LockDataFragment(String houseId){
        this.houseId = houseId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to saved state only when no constructor value exists.
        if (houseId == null && savedInstanceState != null)
            houseId = savedInstanceState.getString("houseId");
        mview = inflater.inflate(R.layout.fragment_lock_data, null);
        ButterKnife.bind(this, mview);
        // The buy button opens ShoppingActivity and has no tie to the lock data.
        bt_buy_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShoppingActivity.class);
                startActivity(intent);
            }
        });
        return mview;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("houseId", houseId);
    }

    private void getData() {
        // Requests lock/get/ followed by houseId. Only on success does initData run, so a failed
        // request leaves the pager and text fields unset and shows just a toast.
        HttpClient.get("lock/get/" + houseId, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                object = response;
                initData();
            }

            @Override
            public void onError(Call call, String errorMessage) {
                ToastUtils.showToast(getContext(), errorMessage);
            }
        });
    }

    private void initData() {
        // Every call creates new child fragments and a new adapter. Each successful getData
        // triggers initData, and setUserVisibleHint can trigger getData more than once.
        List<Fragment> fragments = new ArrayList<>();
        dealDataFragment = new DealDataFragment(houseId);
        lockDetailFragment = new LockDetailFragment(houseId, object.getString("telecomcard"));
        safeguardFragment = new SafeguardFragment(houseId);
        useDataFragment = new UseDataFragment(houseId);

        // The order of this list fixes the page indices: 0 detail, 1 payment record, 2 use
        // history, 3 safeguard. onPageSelected and mOnCheckedChangeListener rely on the same
        // order.
        fragments.add(lockDetailFragment);
        fragments.add(dealDataFragment);
        fragments.add(useDataFragment);
        fragments.add(safeguardFragment);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        vp_locks_data.setAdapter(adapter);
        // With four pages, a limit of 4 keeps all of them alive, so swiping does not rebuild a
        // child.
        vp_locks_data.setOffscreenPageLimit(4);

        // Checking a button moves the pager, and selecting a page checks the matching button. That
        // fires the radio listener again, but the target page is already current at that point.
        rg_lock.setOnCheckedChangeListener(mOnCheckedChangeListener);
        vp_locks_data.setCurrentItem(0);
        vp_locks_data.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page index to button, the reverse of mOnCheckedChangeListener; for example,
                // swiping to page 2 checks rb_use_history.
                switch (position) {
                    case 0:
                        rb_lock_detail.setChecked(true);
                        break;
                    case 1:
                        rb_payment_record.setChecked(true);
                        break;
                    case 2:
                        rb_use_history.setChecked(true);
                        break;
                    case 3:
                        rb_safeguard_data.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        txt_lock_id.setText(object.getString("lockid"));
        txt_mode_id.setText(object.getString("moduleid"));
        txt_card_num.setText(object.getString("telecomcard"));
        // The level is shown with a percent sign; for example, 85 becomes "85%".
        txt_batterylevel.setText(object.getString("batterylevel") + "%");
        txt_type.setText(object.getString("model"));
        // A blank or missing blueaddr is shown as an empty string.
        txt_ble_address.setText(TextUtils.isEmpty(object.getString("blueaddr")) ? ""  : object.getString("blueaddr"));
    }

    /**
     * Stays -1 until a known button is checked. An unmatched checkId keeps the previous value.
     */
    private int mCurrentPosition = -1;

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener
            = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
            // Maps each button id to its index in the fragments list built in initData.
            switch (checkId) {
                case R.id.rb_lock_detail:
                    mCurrentPosition = 0;
                    break;
                case R.id.rb_payment_record:
                    mCurrentPosition = 1;
                    break;
                case R.id.rb_use_history:
                    mCurrentPosition = 2;
                    break;
                case R.id.rb_safeguard_data:
                    mCurrentPosition = 3;
                    break;
            }
            // Runs after every checked change, including one set by onPageSelected.
            vp_locks_data.setCurrentItem(mCurrentPosition);
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the fragment becomes visible to the user. Returning to this tab sends
        // another status request and, on status 7, runs getData and initData again.
        if (getUserVisibleHint()) {
            LogUtils.log("进来几次");
            //判断有没有安装智能锁
            HttpClient.get("newsmartlockrecord/status/get/" + houseId, new BaseCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Both empty views are hidden first. Status 7 then loads the lock, and any
                    // other status shows the message and the empty layout.
                    txt_empty_view.setVisibility(View.GONE);
                    rl_empty_layout.setVisibility(View.GONE);
                    if (response.getIntValue("status") == 7)
                    {
                        getData();
                    }
                    else
                    {
                        txt_empty_view.setVisibility(View.VISIBLE);
                        txt_empty_view.setText("您还没安装星栖智能锁哦~.~");
                        rl_empty_layout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Call call, String errorMessage) {
                    // On failure only the message text becomes visible, and rl_empty_layout keeps
                    // whatever visibility it had.
                    txt_empty_view.setVisibility(View.VISIBLE);
                    txt_empty_view.setText("获取数据失败");
                }
            });
        }
    }
}
