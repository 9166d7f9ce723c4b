/*
 * Runs a two-step house-publishing flow. A FragmentPoolProxy swaps ReleaseHouseStepOneFragment and
 * ReleaseHouseStepTwoFragment inside fm_content, and the step badges are recoloured to mark the
 * active step. The house type, RentDetailObject and equipment list from the launching Intent are
 * kept here for the fragments to read through getters. Picture picking goes through two
 * ChoosePicDialogs chosen by CurrentPage, with results routed by Certificates on step one and
 * ImageType on step two. A receiver for "GetMapInfo" broadcasts forwards address data to step one,
 * and touching outside the focused EditText hides the soft keyboard.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseFragmentActivity;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.entity.rental.RentDetailObject;
import com.nortator.smartapartment.utils.FragmentPoolProxy;

import java.util.List;

public class ReleaseHouseActivity extends BaseFragmentActivity {


    /**
     * The active step's badge gets yellow_number_ball and the other step's badge gets
     * grey_number_ball; every step change in this class sets both.
     */
    @Bind(R.id.step_one)
    TextView mStepOne;

    @Bind(R.id.step_two)
    TextView mStepTwo;

    @Bind(R.id.title)
    TextView mTitle;


    /**
     * Created in onCreate. Every tab switch and every fragment lookup in this class, including
     * those in the dialog callbacks and the receiver, goes through it.
     */
    FragmentPoolProxy mFragmentProxy;

    /**
     * 房屋种类
     */
    private int mHouseType = 0;
    /**
     * 房屋信息
     */
    RentDetailObject mRentDetailObject;
    /**
     * 配套设施信息
     */
    List<String> mHouseEquipmentInfo;


    /**
     * 证件类型
     */
    private int Certificates = 1;

    /**
     * 图片类型
     */
    private int ImageType = 0;


    /**
     * 当前步数
     */
    private int CurrentPage = 1;

    /**
     * fragment
     */
    ReleaseHouseStepOneFragment mReleaseHouseStepOneFragment;
    ReleaseHouseStepTwoFragment mReleaseHouseStepTwoFragment;

    /**
     * Picker for step one's certificate pictures. ShowPhoto opens it and onActivityResult feeds it
     * only while CurrentPage is 1.
     */
    private ChoosePicDialog mChoosePicDialog;

    /**
     * Picker for step two's pictures. ShowPhoto opens it when CurrentPage is not 1, and
     * onActivityResult feeds it only while CurrentPage is 2.
     */
    private ChoosePicDialog mHousePicDialog;

    //************************************************  系统方法  ****************************************************************

    private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
        // Acts only on GetMapInfo broadcasts that carry an address extra, and hands the whole
        // Intent to step one. The step-one fragment reference is filled lazily from the proxy the
        // first time it is needed, here or in the step-two click.
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("GetMapInfo")&&intent.getStringExtra("address")!=null){

                if (mReleaseHouseStepOneFragment==null){
                    mReleaseHouseStepOneFragment= (ReleaseHouseStepOneFragment) mFragmentProxy.getFragment(ReleaseHouseStepOneFragment.class);
                }

                mReleaseHouseStepOneFragment.setAddressInfo(intent);

            }

        }
    };


    /**
     * 判断是否需要隐藏软键盘（点击位置不在当前输入框内）
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // rectangle in window coordinates. For example, an EditText at left 20, top 100, width 200
        // and height 50 spans 20–220 by 100–150, so a tap at (230, 120) returns true. A null or
        // non-EditText focus returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a tap exactly on the border, such as x equal to left,
            // counts as outside and hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is checked, so the check runs once per gesture. The event always goes
        // on to super, so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_house);

        // Must follow setContentView so the bound views exist. mTitle and the other bound fields
        // are used later in this method and in every click.
        ButterKnife.bind(this);

        Intent i = getIntent();
        if (i != null) {
            //获取传递的数据
            mHouseType = i.getIntExtra("HouseType", 0);
            // A missing extra leaves mRentDetailObject or mHouseEquipmentInfo null and mHouseType
            // 0, and the getters return these values unchanged.
            mRentDetailObject = i.getParcelableExtra("RentDetailObject");
            mHouseEquipmentInfo = i.getStringArrayListExtra("HouseEquipmentInfo");
        }


        registerBroadcastReceiver();

        // Shows step one first in fm_content.
        mFragmentProxy = new FragmentPoolProxy(getSupportFragmentManager(), R.id.fm_content, ReleaseHouseStepOneFragment.class, true);
        // The proof pictures picked go to the step-one list of the chosen certificate.
        mChoosePicDialog = new ChoosePicDialog(this, false, 1, 0) {
            @Override
            public void onCallBack(String filePath) {
                ReleaseHouseStepOneFragment stepOne = (ReleaseHouseStepOneFragment) mFragmentProxy.getFragment(ReleaseHouseStepOneFragment.class);
                // Certificates is read when the callback fires, not when the dialog is built, so
                // setCertificates must be called before ShowPhoto.
                if (Certificates == 1) {
                    // filePath holds one or more paths joined by '#'. For example, "a.jpg#b.jpg"
                    // becomes the list [a.jpg, b.jpg], and a string without '#' gives a one-item
                    // list.
                    stepOne.setContractPic(new java.util.ArrayList<>(java.util.Arrays.asList(filePath.split("#"))));
                } else {
                    stepOne.setPropertyPic(new java.util.ArrayList<>(java.util.Arrays.asList(filePath.split("#"))));
                }
            }
        };

        // Step two's pictures: its cover (image type 0) or the house's pictures (image type 1).
        mHousePicDialog = new ChoosePicDialog(this, false, 1, 0) {
            @Override
            public void onCallBack(String filePath) {
                ReleaseHouseStepTwoFragment stepTwo = (ReleaseHouseStepTwoFragment) mFragmentProxy.getFragment(ReleaseHouseStepTwoFragment.class);
                List<String> pictures = new java.util.ArrayList<>(java.util.Arrays.asList(filePath.split("#")));
                // ImageType is read at callback time, so setImageType must come before ShowPhoto.
                // Any value other than 0 sends the pictures to setHouseImage.
                if (ImageType == 0) {
                    stepTwo.setCoverImage(pictures);
                } else {
                    stepTwo.setHouseImage(pictures);
                }
            }
        };

        mTitle.setText("发布房屋");
    }

    /**
     * Called once from onCreate and paired with the single unregisterReceiver in onDestroy.
     */
    public void registerBroadcastReceiver(){
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("GetMapInfo");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @OnClick({R.id.imgback, R.id.step_one_layout, R.id.step_two_layout})
    public void LayoutClick(View v) {

        // On imgback, step one asks for confirmation before finishing, and any other page returns
        // to step one. The step-two layout does not switch tabs here; it only calls step one's
        // NextStep.
        switch (v.getId()) {

            case R.id.imgback:
                // Same logic as onBackPressed, so a change to one should be made to the other as
                // well.
                if (CurrentPage == 1) {
                    CustomDialog customDialog = new CustomDialog(this, "是否要退出创建房屋？") {
                        @Override
                        public void EnsureEvent() {
                            ReleaseHouseActivity.this.finish();
                        }
                    };

                    // Outside taps do not dismiss the dialog, so leaving the flow takes an
                    // explicit choice in the dialog.
                    customDialog.setCanceledOnTouchOutside(false);
                    customDialog.show();
                } else {
                    CurrentPage = 1;

                    mStepOne.setBackground(getResources().getDrawable(R.drawable.yellow_number_ball));
                    mStepTwo.setBackground(getResources().getDrawable(R.drawable.grey_number_ball));

                    setCurrentTab(ReleaseHouseStepOneFragment.class);
                }

                break;
            case R.id.step_one_layout:

                CurrentPage = 1;

                mStepOne.setBackground(getResources().getDrawable(R.drawable.yellow_number_ball));
                mStepTwo.setBackground(getResources().getDrawable(R.drawable.grey_number_ball));

                setCurrentTab(ReleaseHouseStepOneFragment.class);

                break;
            case R.id.step_two_layout:

                // Uses the same lazy lookup as the broadcast receiver, so whichever runs first
                // caches the fragment.
                if (mReleaseHouseStepOneFragment==null){
                    mReleaseHouseStepOneFragment= (ReleaseHouseStepOneFragment) mFragmentProxy.getFragment(ReleaseHouseStepOneFragment.class);
                }

                mReleaseHouseStepOneFragment.NextStep();

                break;
        }

    }

    /**
     * 来自Fagment里面
     * 跳转至步骤2
     */
    public void JumpStepTwo(Bundle b) {
        // Recolours the badges and shows step two with bundle b, but does not change CurrentPage.
        // The caller must call setCurrentPage(2); otherwise back handling, ShowPhoto and
        // onActivityResult still act as on step one.
        mStepOne.setBackground(getResources().getDrawable(R.drawable.grey_number_ball));
        mStepTwo.setBackground(getResources().getDrawable(R.drawable.yellow_number_ball));

        setCurrentTab(ReleaseHouseStepTwoFragment.class, b);
    }



    /**
     * 获取房屋种类
     *
     * @return
     */
    public int getHouseType() {
        return mHouseType;
    }

    public RentDetailObject getRentDetailObject() {
        return mRentDetailObject;
    }

    public List<String> getHouseEquipmentInfo() {
        return mHouseEquipmentInfo;
    }


    /**
     * 设置证件类型
     */
    public void setCertificates(int i) {
        // Only the value 1 sends picked certificate pictures to setContractPic. Any other value
        // sends them to setPropertyPic.
        Certificates = i;
    }

    /**
     * 获取证件类型
     */
    public int getCertificates() {
        return Certificates;
    }

    public void setCurrentPage(int i) {
        // Pages 1 and 2 are the values read elsewhere. With 3, for example, back returns to step
        // one, ShowPhoto opens the house picker, and onActivityResult feeds neither dialog.
        CurrentPage = i;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    /**
     * Any page other than 1 opens the house picture dialog.
     */
    public void ShowPhoto() {
        (CurrentPage == 1 ? mChoosePicDialog : mHousePicDialog).show();
    }

    public void setImageType(int i) {
        ImageType = i;
    }

    public int getImageType() {
        return ImageType;
    }

    //************************************************ 其他方法  ****************************************************************

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so the back key alone does not finish the activity;
        // on step one it goes through the confirmation dialog.
        if (CurrentPage == 1) {
            CustomDialog customDialog = new CustomDialog(this, "是否要退出创建房屋？") {
                @Override
                public void EnsureEvent() {
                    ReleaseHouseActivity.this.finish();
                }
            };

            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
        } else {
            CurrentPage = 1;

            mStepOne.setBackground(getResources().getDrawable(R.drawable.yellow_number_ball));
            mStepTwo.setBackground(getResources().getDrawable(R.drawable.grey_number_ball));

            setCurrentTab(ReleaseHouseStepOneFragment.class);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by CurrentPage when they arrive: page 1 goes to the certificate
        // picker, page 2 to the house picker, and any other value to neither.
        if (mChoosePicDialog != null && CurrentPage == 1) {
            mChoosePicDialog.onActivityResult(requestCode,resultCode,data);
        }

        if (mHousePicDialog != null && CurrentPage == 2) {
            mHousePicDialog.onActivityResult(requestCode,resultCode,data);
        }
    }

    public void setCurrentTab(Class<? extends Fragment> clazz) {
        mFragmentProxy.showFragment(clazz);
    }

    /**
     * Does the same as the one-argument setCurrentTab.
     */
    public void setRentalTabs(Class<? extends Fragment> clazz) {
        mFragmentProxy.showFragment(clazz);
    }

    /**
     * Passes the bundle to the proxy along with the fragment class; JumpStepTwo uses this to hand
     * step two its data.
     */
    public void setCurrentTab(Class<? extends Fragment> clazz, Bundle bundle) {
        mFragmentProxy.showFragment(clazz, bundle);
    }

    public void showPreFragment() {
        mFragmentProxy.showPreviousFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the registerReceiver from onCreate, so the receiver no longer gets broadcasts
        // once the activity is destroyed.
        unregisterReceiver(mBroadcastReceiver);

    }
}
