/*
 * Shows one rental listing as three swipeable pages (house resource, details, comments), with a
 * radio group kept in step with the pager and a bottom bar for reserving or messaging the owner.
 * onCreate binds the views, reads the intent extras and builds the pages in initData, passing the
 * "rentalId" extra to each fragment. The resource fragment also receives this activity as its
 * HouseReSourceCallBack. When it delivers the listing JSON through callBack, the activity stores
 * it in object, shows the bottom bar and chooses which buttons appear. LayoutClick then reads that
 * stored JSON: reserving hands it to SureOrderActivity through SpUtils, and messaging takes the
 * owner's chat id and name from it.
 */
package com.nortator.smartapartment.new_version.me.activity.rental;

import android.content.Intent;
import android.graphics.Color;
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
import com.alibaba.mobileim.YWIMKit;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.alibaba.smaple.IMKitManager;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.adapter.MyFragmentPagerAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.RealNameMoreActivity;
import com.nortator.smartapartment.new_version.me.fragment.rental_house.HouseRentalCommentFragment;
import com.nortator.smartapartment.new_version.me.fragment.rental_house.HouseRentalDetalFragment;
import com.nortator.smartapartment.new_version.me.fragment.rental_house.HouseResourceFragment;
import com.nortator.smartapartment.new_version.me.web.ShareGetMoneyActivity;
import com.nortator.smartapartment.new_version.util.HouseReSourceCallBack;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.ui.rental.SureOrderActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jiguang.chat.activity.ChatActivity;

public class RentalHouseDetailActivity extends BaseActivity implements HouseReSourceCallBack {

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
    @Bind(R.id.bt_reserve)
    Button bt_reserve;
    @Bind(R.id.bt_call_house_manager)
    Button bt_call_house_manager;
    @Bind(R.id.imgback)
    ImageView imgback;
    @Bind(R.id.rl_bottom_layout)
    LinearLayout rl_bottom_layout;
    /**
     * Starts as an empty JSONObject so LayoutClick can read it before callBack arrives. fastjson's
     * getIntValue returns 0 for a missing key, so until then a reserve tap takes the owner branch.
     */
    private JSONObject object = new JSONObject();
    private HouseResourceFragment houseResourceFragment;
    private HouseRentalCommentFragment houseRentalCommentFragment;
    private HouseRentalDetalFragment houseRentalDetalFragment;
    private Bundle bundle;
    @Bind(R.id.img_share)
    ImageView img_share;
    protected PrefsStore dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_house_detail);
        ButterKnife.bind(this);
        // LayoutClick and shareClick read "isLogin" from dataManager, so it has to be set here,
        // before any click can reach them.
        dataManager = PrefsStore.getInstance(this);
        mIMKit = IMKitManager.getInstance().getIMKit();
        // initData reads "rentalId" from this bundle for all three fragments, so the intent must
        // carry extras.
        bundle = getIntent().getExtras();
        initData();

        // Stores "1" under "commentKey" every time the page opens; nothing in this class reads
        // that value back.
        SpUtils.putString(getContext(), "commentKey", "1");
    }

    MesDialog dialog;

    /**
     * Only the three ids wired by the binder reach this method, and the switch has no default, so
     * any other view id does nothing.
     */
    @OnClick({R.id.bt_reserve, R.id.bt_call_house_manager, R.id.imgback})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;


            case R.id.bt_reserve://预定
                // The login flag is compared as a string: only the exact value "false" sends the
                // user to login. The call-manager case below instead requires exactly "true"
                // before it continues.
                if (dataManager.getString("isLogin").equals("false")) {
                    openActivity(LoginActivity.class);
                } else {
                    // A curentuserstatus of 0 marks the viewer as the owner of this listing, so
                    // booking is refused with a toast.
                    if (object.getIntValue("curentuserstatus") == 0) {//0，业主，
                        ToastUtils.showToast(getContext(), "不可以租自己的房子哦");
                    } else {
                        Intent intent = new Intent(getContext(), SureOrderActivity.class);
                        // The whole listing JSON is saved under "reserve" before startActivity so
                        // that SureOrderActivity can read it from shared storage, not from an
                        // intent extra.
                        SpUtils.putString(getContext(), "reserve", object.toJSONString());
                        startActivity(intent);
                    }
                }


                break;
            case R.id.bt_call_house_manager:
                if (dataManager.getString("isLogin").equals("true")) {
                    // userInfo is the JSON string saved under "userInfo"; a certificationstatus of
                    // 1 counts as identity-verified and allows the chat to open.
                    JSONObject userInfo = JSONObject.parseObject(SpUtils.getString(getContext(), "userInfo"));
                    Log.e("abc", userInfo.toJSONString());
                    if (userInfo.getIntValue("certificationstatus") == 1) {
                        Intent intent = new Intent();
                        // The listing's openimuserid becomes the chat target and its ownername
                        // becomes the conversation title.
                        intent.putExtra("targetId", object.getString("openimuserid"));
                        intent.putExtra("targetAppKey", "YOUR_JPUSH_APP_KEY");
                        intent.putExtra("draft", "");
                        intent.putExtra("conv_title", object.getString("ownername"));
                        intent.setClass(RentalHouseDetailActivity.this, ChatActivity.class);
                        startActivity(intent);
                    } else {
                        // Unverified users get a MesDialog instead. The dialog is kept in a field
                        // so that its confirm handler can dismiss it through the outer instance
                        // before it opens RealNameMoreActivity.
                        dialog = new MesDialog(getContext(), "您还没身份认证", "", 1) {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                RentalHouseDetailActivity.this.dialog.dismiss();
                                Intent intent = new Intent(getContext(), RealNameMoreActivity.class);
                                startActivity(intent);
                            }
                        };
                        dialog.show();
                    }


                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    private int status = 0;
    /**
     * Holds the page index chosen by the radio listener; it stays -1 until the first button is
     * checked.
     */
    private int mCurrentPosition = -1;

    private void initData() {
        // The order in which fragments are added fixes the indexes that both listeners use: 0
        // resource, 1 detail, 2 comment.
        List<Fragment> fragments = new ArrayList<>();
        houseResourceFragment = new HouseResourceFragment();
        // Only the resource fragment is given this activity as its callback; the listing data it
        // delivers is what drives callBack.
        houseResourceFragment.setData(bundle.getString("rentalId"), RentalHouseDetailActivity.this);
        houseRentalCommentFragment = new HouseRentalCommentFragment();
        houseRentalCommentFragment.setData(bundle.getString("rentalId"));
        houseRentalDetalFragment = new HouseRentalDetalFragment();
        houseRentalDetalFragment.setData(bundle.getString("rentalId"));
        fragments.add(houseResourceFragment);
        fragments.add(houseRentalDetalFragment);
        fragments.add(houseRentalCommentFragment);
        MyFragmentPagerAdapter nr = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vp_house_page.setAdapter(nr);
        // With three pages, a limit of 2 keeps every page alive whichever one is shown, so a page
        // is not rebuilt when the user jumps between the first and the last.
        vp_house_page.setOffscreenPageLimit(2);
        rg_layout.setOnCheckedChangeListener(mOnCheckedChangeListener);
        vp_house_page.setCurrentItem(0);
        vp_house_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a page checks its button, which fires mOnCheckedChangeListener. That
                // listener calls setCurrentItem with the index the pager already shows, so the
                // pager does not select the page again and the two listeners do not loop.
                switch (position) {
                    case 0:
                        rb_house_resource.setChecked(true);
                        break;
                    case 1:
                        rb_rental_house_detail.setChecked(true);
                        break;
                    case 2:
                        rb_rental_house_comment.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Maps each button to its page index, mirroring onPageSelected; the two mappings must change
     * together if the page order changes.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_house_resource:
                    mCurrentPosition = 0;
                    break;
                case R.id.rb_rental_house_detail:
                    mCurrentPosition = 1;
                    break;
                case R.id.rb_rental_house_comment:
                    mCurrentPosition = 2;
                    break;
                // An unknown id leaves mCurrentPosition as it was, so the pager is simply set
                // again to the last chosen page.
                default:
                    break;
            }
            vp_house_page.setCurrentItem(mCurrentPosition);
        }
    };

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * Runs when the resource fragment has the listing data. It reveals the bottom bar and uses
     * renttimetype to pick the layout. A value of 0 shows the reserve button and gives the call
     * button a white background with black text. Any other value hides reserve and makes the call
     * button yellow with white text, so it becomes the only action.
     */
    @Override
    public void callBack(JSONObject data) {
        object = data;
        rl_bottom_layout.setVisibility(View.VISIBLE);


        if (data.getIntValue("renttimetype") == 0) {
            bt_reserve.setVisibility(View.VISIBLE);
            bt_call_house_manager.setBackgroundColor(Color.parseColor("#ffffff"));
            bt_call_house_manager.setTextColor(Color.parseColor("#000000"));
        } else {
            bt_reserve.setVisibility(View.GONE);
            bt_call_house_manager.setBackgroundColor(Color.parseColor("#FFC000"));
            bt_call_house_manager.setTextColor(Color.parseColor("#ffffff"));
        }


    }

    /**
     * Uses the same login test as reserving: the exact string "false" opens login; any other value
     * opens ShareGetMoneyActivity.
     */
    public void shareClick(View v) {
        if (dataManager.getString("isLogin").equals("false")) {
            openActivity(LoginActivity.class);
        } else {
            Intent intent = new Intent(getContext(), ShareGetMoneyActivity.class);
            startActivity(intent);
        }


    }

    /**
     * 阿里百川相关变量
     */
    public YWIMKit mIMKit = null;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
