/*
 * Shows one rental house as four swipeable pages (resource, rental detail, comments and smart-lock
 * data), with a radio-group tab bar and a bottom bar of action buttons. onCreate binds the views,
 * parses the house JSON from the "data" extra, and keeps all extras in bundle; initData then
 * builds the pages, and initButtonData sets up the buttons from the house's smartlockstatus and
 * the bundle's "status". The radio group and the pager each move the other, and both hide the
 * bottom bar only on the lock page. The button handlers open the lock-binding or house-editing
 * screens, or call the server to change the lock or withdraw the rental.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.GetPhoneCodeDialog;
import com.nortator.smartapartment.new_version.adapter.MyFragmentPagerAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.ble.BindLockTypeActivity;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.me.fragment.LockDataFragment;
import com.nortator.smartapartment.new_version.me.fragment.rental_house.HouseRentalCommentFragment;
import com.nortator.smartapartment.new_version.me.fragment.rental_house.HouseRentalDetalFragment;
import com.nortator.smartapartment.new_version.me.fragment.rental_house.HouseResourceFragment;
import com.nortator.smartapartment.new_version.util.HouseReSourceCallBack;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UpedHouseDetailActivity extends BaseActivity implements HouseReSourceCallBack {
    /**
     * Request code for UpdateHouseSecondInfoActivity; onActivityResult closes this screen when
     * that activity returns any data under this code.
     */
    public static int UPDATE_JHOUSE_SECOND_INFO = 4001;//修改公寓信息
    @Bind(R.id.vp_house_page)
    ViewPager vp_house_page;
    @Bind(R.id.rg_layout)
    RadioGroup rg_layout;
    @Bind(R.id.rb_house_resource)
    RadioButton rb_house_resource;
    @Bind(R.id.rb_rental_house_detail)
    RadioButton rb_rental_house_detail;
    @Bind(R.id.rb_rental_house_comment)
    RadioButton rb_rental_house_comment;
    @Bind(R.id.rb_lock)
    RadioButton rb_lock;
    @Bind(R.id.bt_right)
    Button bt_right;
    @Bind(R.id.bt_left)
    Button bt_left;
    @Bind(R.id.imgback)
    ImageView imgback;
    @Bind(R.id.bt_lock)
    Button bt_lock;
    @Bind(R.id.rl_bottom_layout)
    LinearLayout rl_bottom_layout;

    private HouseResourceFragment houseResourceFragment;
    private HouseRentalDetalFragment houseRentalDetalFragment;
    private HouseRentalCommentFragment houseRentalCommentFragment;
    private LockDataFragment houseManageSmartLockFragment;
    /**
     * Holds all intent extras; it supplies "rentalId" to every page and request, and "status" to
     * initButtonData.
     */
    private Bundle bundle;
    /**
     * House JSON from the "data" extra. The lock and edit buttons read it when they are clicked,
     * and callBack replaces it wholesale.
     */
    private JSONObject object = new JSONObject();
    /**
     * Cancel-rental confirmation dialog, kept in a field so the request callbacks can dismiss it
     * after EnsureEvent has returned.
     */
    CustomDialog mesDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uped_house_detail);
        // Must run before initData, which dereferences the bound views. It also installs the
        // binder's click listeners, some of which initButtonData then overrides.
        ButterKnife.bind(this);
        // Writes "2" under "commentKey" through SpUtils every time this screen is created; nothing
        // in this class reads that value back.
        SpUtils.putString(getContext(), "commentKey", "2");

        // The house JSON has to be in place before initData runs, because initButtonData reads
        // smartlockstatus from it straight away.
        object = JSONObject.parseObject(getIntent().getStringExtra("data"));
        bundle = getIntent().getExtras();

        initData();
    }

    /**
     * Only imgback is handled here. bt_left and bt_right clicks arrive only when initButtonData
     * gave them no handler of their own, and they fall through to the default branch.
     */
    @OnClick({R.id.imgback, R.id.bt_left, R.id.bt_lock, R.id.bt_right})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.imgback:
                finish();
                break;

            default:
                break;
        }
    }


    private void initData() {
        initButtonData();

        // The list order fixes page indices 0 to 3, which both the page listener and the radio
        // listener rely on: 0 resource, 1 detail, 2 comment, 3 lock.
        List<Fragment> list = new ArrayList<>();
        //第一个Fragment
        houseResourceFragment = new HouseResourceFragment();
        houseResourceFragment.setData(bundle.getString("rentalId"), this);

        //第三个
        houseRentalCommentFragment = new HouseRentalCommentFragment();
        houseRentalCommentFragment.setData(bundle.getString("rentalId"));

        //第二个
        houseRentalDetalFragment = new HouseRentalDetalFragment();
        houseRentalDetalFragment.setData(bundle.getString("rentalId"));

        //第四个
        houseManageSmartLockFragment = new LockDataFragment(bundle.getString("rentalId"));

        list.add(houseResourceFragment);
        list.add(houseRentalDetalFragment);
        list.add(houseRentalCommentFragment);
        list.add(houseManageSmartLockFragment);


        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);

        vp_house_page.setAdapter(adapter);
        // A limit of 4 covers the three pages besides the current one, so every fragment stays
        // created while the user switches tabs.
        vp_house_page.setOffscreenPageLimit(4);
        // Registered before setCurrentItem(0) and before the page listener, so tapping a tab moves
        // the pager. A swipe's setChecked call also reaches this listener, which then asks the
        // pager for the page it already shows.
        rg_layout.setOnCheckedChangeListener(mOnCheckedChangeListener);

        vp_house_page.setCurrentItem(0);
        vp_house_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the radio listener: positions 0 to 2 check their own tab and show the
                // bottom bar, and position 3 checks the lock tab and hides the bar.
                switch (position) {
                    case 0:
                        rb_house_resource.setChecked(true);
                        rl_bottom_layout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        rb_rental_house_detail.setChecked(true);
                        rl_bottom_layout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        rb_rental_house_comment.setChecked(true);
                        rl_bottom_layout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        rl_bottom_layout.setVisibility(View.GONE);
                        rb_lock.setChecked(true);

                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * Runs once from initData, so later changes to object do not relabel the buttons. Any listener
     * set here replaces the binder's LayoutClick listener on that button.
     */
    private void initButtonData() {
        // 7: a smart lock is already bound to this house
        if (object.getIntValue("smartlockstatus") != 7) {
            // getIntValue yields 0 when smartlockstatus is absent, so a house without that key
            // takes this bind-lock branch.
            bt_lock.setText("绑定智能锁");
            bt_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //物理断开连接
                    if (SmartApplication.isConnect()) {
                        // Any live BLE connection is dropped first, by clearing the stored address
                        // and then disconnecting the current device, before the binding screen
                        // opens.
                        SmartApplication.setBleAddress(null);
                        BleClient.getInstance().disconnect(SmartApplication.getDevice().getAddress());
                    }
                    Intent intent = new Intent(getContext(), BindLockTypeActivity.class);
                    // The house's "id" is passed both as the intent extra and under "lock_id" in
                    // SpUtils.
                    intent.putExtra("lock_id", object.getString("id"));
                    SpUtils.putString(getContext(), "lock_id", object.getString("id"));
                    startActivity(intent);
                }
            });

        } else {
            bt_lock.setText("换锁");
            bt_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The change-lock path first asks for a verification code. Only after the
                    // server accepts that code does the same disconnect-and-bind flow run as for
                    // an unbound house.
                    GetPhoneCodeDialog getPhoneCodeDialog = new GetPhoneCodeDialog(getContext(), "") {
                        @Override
                        public void EnsureEvent(String phone, String code) {
                            //点击“确定”后的回调方法实现
                            mLoadingDialog.show(getContext());
                            LogUtils.print("回调后删除");

                            JSONObject jsonObject = new JSONObject();
                            // The request body carries only the code, under "code".
                            jsonObject.put("code", code);


                            // The POST is asynchronous: this dialog is dismissed right after the
                            // request is sent, while the loading dialog stays up until onSuccess
                            // or onError runs.
                            HttpClient.post2("changelock/code", jsonObject.toJSONString(), new BaseCallback() {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    mLoadingDialog.dismiss();
                                    //物理断开连接
                                    if (SmartApplication.isConnect()) {
                                        SmartApplication.setBleAddress(null);
                                        BleClient.getInstance().disconnect(SmartApplication.getDevice().getAddress());
                                    }
                                    Intent intent = new Intent(getContext(), BindLockTypeActivity.class);
                                    intent.putExtra("lock_id", UpedHouseDetailActivity.this.object.getString("id"));
                                    Log.e("abc", "lock_id" + UpedHouseDetailActivity.this.object.getString("id"));
                                    SpUtils.putString(getContext(), "lock_id", UpedHouseDetailActivity.this.object.getString("id"));
                                    UpedHouseDetailActivity.this.startActivity(intent);
                                }

                                @Override
                                public void onError(Call call, String error) {
                                    mLoadingDialog.dismiss();
                                    ToastUtils.showToast(getContext(), error);
                                }
                            });

                            dismiss();
                        }

                    };
                    getPhoneCodeDialog.setCanceledOnTouchOutside(false);
                    getPhoneCodeDialog.show();
                }
            });


        }
        // A missing "status" defaults to 0, which the else branch shows as a non-clickable
        // pending-review label. Statuses 2 and 5 open the edit screen, 3 offers withdrawal and 4
        // is a label; other values leave both buttons as the layout set them.
        int status = bundle.getInt("status", 0);
        if (status != 0) {
            switch (status) {
                case 2:
                    bt_right.setText("去修改（审核不通过）");
                    bt_right.setVisibility(View.VISIBLE);
                    bt_right.setClickable(true);
                    bt_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), UpdateHouseSecondInfoActivity.class);
                            intent.putExtra("id", bundle.getString("rentalId"));
                            intent.putExtra("smartlockstatus", object.getIntValue("smartlockstatus"));
                            // Started for result with UPDATE_JHOUSE_SECOND_INFO so that
                            // onActivityResult can close this screen once the edit returns data.
                            startActivityForResult(intent, UPDATE_JHOUSE_SECOND_INFO);
                        }
                    });
                    break;
                case 3:
                    bt_right.setVisibility(View.VISIBLE);
                    bt_right.setText("取消出租");
                    bt_right.setClickable(true);
                    bt_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mesDialog = new CustomDialog(getContext(), "确定取消出租该房屋?") {
                                @Override
                                public void EnsureEvent() {
                                    super.EnsureEvent();
                                    // Sends a PUT with an empty body to "apartment/apartmentout/"
                                    // plus the rentalId; for example, rentalId "12" gives
                                    // apartment/apartmentout/12. On success the dialog is
                                    // dismissed, the screen closes and a toast confirms; on
                                    // failure the dialog is dismissed and the server's error is
                                    // toasted, leaving the screen open.
                                    HttpClient.put2("apartment/apartmentout/" + UpedHouseDetailActivity.this.bundle.getString("rentalId"), "", new BaseCallback() {
                                        @Override
                                        public void onSuccess(JSONObject data) {
                                            UpedHouseDetailActivity.this.mesDialog.dismiss();
                                            UpedHouseDetailActivity.this.finish();
                                            ToastUtils.showToast(getContext(), "房屋已取消出租");
                                        }

                                        @Override
                                        public void onError(Call call, String error) {
                                            UpedHouseDetailActivity.this.mesDialog.dismiss();
                                            ToastUtils.showToast(getContext(), error);
                                        }
                                    });
                                }
                            };
                            mesDialog.show();
                        }
                    });
                    break;
                case 4:
                    bt_left.setVisibility(View.VISIBLE);
                    bt_left.setText("出租中");
                    // This comes after the binder attached the LayoutClick listener, so the label
                    // ignores taps.
                    bt_left.setClickable(false);
                    break;
                case 5:
                    bt_right.setVisibility(View.VISIBLE);
                    bt_right.setText("去出租");
                    bt_right.setClickable(true);
                    bt_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same action as status 2, under a different label.
                            Intent intent = new Intent(getContext(), UpdateHouseSecondInfoActivity.class);
                            intent.putExtra("id", bundle.getString("rentalId"));
                            intent.putExtra("smartlockstatus", object.getIntValue("smartlockstatus"));
                            startActivityForResult(intent, UPDATE_JHOUSE_SECOND_INFO);
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            bt_left.setVisibility(View.VISIBLE);
            bt_left.setText("待审核");
            bt_left.setClickable(false);
        }
    }

    /**
     * Index of the page last chosen from the tab bar. It is -1 until a tab is first checked, and
     * an unknown id leaves it unchanged.
     */
    private int mCurrentPosition = -1;
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            //设置当前被选中页
            switch (checkedId) {

                case R.id.rb_house_resource:
                    mCurrentPosition = 0;
                    rl_bottom_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_rental_house_detail:
                    mCurrentPosition = 1;
                    rl_bottom_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_rental_house_comment:
                    mCurrentPosition = 2;
                    rl_bottom_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_lock:
                    mCurrentPosition = 3;
                    rl_bottom_layout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Runs for every branch, including default, so an unrecognised id sends the pager back
            // to the previously chosen index.
            vp_house_page.setCurrentItem(mCurrentPosition);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen for any result code, as long as the edit activity returned an Intent;
        // a null Intent leaves the screen open.
        if (requestCode == UPDATE_JHOUSE_SECOND_INFO && data != null) {
            finish();
        }
    }


    /**
     * 顶部导航条的返回键
     */
    @Override
    public void onPressBackButton() {
        // Has the same effect as the imgback click and closes the screen.
        finish();
    }

    /**
     * 顶部导航条的菜单键
     */
    @Override
    public void onPressRightButton() {

    }

    /**
     * initData passes this activity to HouseResourceFragment.setData, the only place in this class
     * that hands out the callback.
     */
    @Override
    public void callBack(JSONObject jsonObject) {
        // Replaces the house JSON that the lock buttons read at click time; the button labels set
        // in initButtonData are not redrawn. The bottom bar is shown unless the lock page is current.
        object = jsonObject;
        if (vp_house_page.getCurrentItem() != 3) {
            rl_bottom_layout.setVisibility(View.VISIBLE);
        }
    }
}
