/*
 * Shows the smart lock of one house, chosen by the HouseId extra, across four tabs: lock
 * information and details, payment records, usage records for a chosen month, and fault records.
 * initControl reads the extra and starts every load. It stops the activity when the extras are
 * missing. The three record lists are paged the same way: a 1-based page number per list becomes a
 * row offset for the request, page 1 replaces the adapter contents and later pages append. Pulling
 * down resets a list and pulling up advances it. Broadcasts registered in onCreate and removed in
 * onDestroy reload the fault or payment list from outside the screen.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.feezu.liuli.timeselector.TimeSelector;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.become.LockFaultRecordAdapter;
import com.nortator.smartapartment.adapter.me.become.LockPayAdapter;
import com.nortator.smartapartment.adapter.me.become.LockUseRecordAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.MyScrollView;
import com.nortator.smartapartment.entity.me.become.LockDetailBean;
import com.nortator.smartapartment.entity.me.become.LockDetailInfo;
import com.nortator.smartapartment.entity.me.become.LockFaultRecordBean;
import com.nortator.smartapartment.entity.me.become.LockFaultRecordInfo;
import com.nortator.smartapartment.entity.me.become.LockInfoBean;
import com.nortator.smartapartment.entity.me.become.LockInfoInfo;
import com.nortator.smartapartment.entity.me.become.LockPayRecordBean;
import com.nortator.smartapartment.entity.me.become.LockPayRecordInfo;
import com.nortator.smartapartment.entity.me.become.LockUseRecordBean;
import com.nortator.smartapartment.entity.me.become.LockUseRecordInfo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Screen logic for one house's lock. The view fields are bound by ButterKnife using the Bind ids,
 * and the tab and button clicks arrive through LayoutClick.
 */
public class CheckLockInfoActivity extends BaseActivity{
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.lock_id)
    TextView mLockId;
    @Bind(R.id.group_id)
    TextView mGroupId;
    @Bind(R.id.card_number)
    TextView mCardNumber;
    @Bind(R.id.electric_quantity)
    TextView mElectricQuantity;
    @Bind(R.id.apply_time)
    TextView mApplyTime;
    @Bind(R.id.activation_time)
    TextView mActivationTime;
    @Bind(R.id.count)
    TextView mCount;
    @Bind(R.id.expire_time)
    TextView mExpireTime;
    @Bind(R.id.deposit)
    TextView mDeposit;
    @Bind(R.id.retreat_deposit)
    TextView mRetreatDeposit;
    @Bind(R.id.deposit_time)
    TextView mDepositTime;
    @Bind(R.id.remark)
    TextView mRemark;
    @Bind(R.id.step_one)
    TextView mStepOne;
    @Bind(R.id.step_two)
    TextView mStepTwo;
    @Bind(R.id.step_three)
    TextView mStepThree;
    @Bind(R.id.step_four)
    TextView mStepFour;
    @Bind(R.id.choose_time)
    TextView mChooseTime;
    @Bind(R.id.function_layout)
    LinearLayout mFunctionLayout;
    /**
     * Shown together with mFunctionLayout only while the first tab is selected.
     */
    @Bind(R.id.ScrollView)
    MyScrollView mScrollView;

    @Bind(R.id.pay_list)
    PullToRefreshListView mPayList;
    @Bind(R.id.use_list)
    PullToRefreshListView mUseList;
    @Bind(R.id.fault_list)
    PullToRefreshListView mFaultList;
    /**
     * Empty-state image for the payment tab, shown instead of mPayList when the first page comes
     * back empty.
     */
    @Bind(R.id.img_pay)
    ImageView mImgPay;
    @Bind(R.id.img_use)
    ImageView mImgUse;
    @Bind(R.id.img_fault)
    ImageView mImgFault;
    /**
     * Container for the payment tab. It and the use and fault layouts are switched so that at most
     * one is visible at a time.
     */
    @Bind(R.id.pay_layout)
    RelativeLayout mPayLayout;
    @Bind(R.id.use_layout)
    RelativeLayout mUseLayout;
    @Bind(R.id.fault_layout)
    RelativeLayout mFaultLayout;

    /**
     * Month picker. It is created only when the extras are present, and choose_time clicks show
     * it.
     */
    private TimeSelector timeSelector;

    /**
     * These three flags are true after a pull-up asks for a further page. While a flag is set, an
     * empty response leaves the rows already shown instead of switching to the empty image.
     */
    private boolean isMore = false;
    private boolean isUseMore = false;
    private boolean isFaultMore = false;
    /**
     * Page numbers start at 1, and each list has its own page number and size. The request
     * converts them to a row offset: page 3 with size 10 sends pageindex (3-1)*10 = 20.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int pageUseIndex = 1;
    private int pageUseSize = 10;
    private int pageFaultIndex = 1;
    private int pageFaultSize = 10;
    /**
     * Filled from the extras and substituted into every request URL. It stays empty only if the
     * bundle lacks the key.
     */
    private String HouseId = "";
    /**
     * Set from the telecomcard field when getLockInfo succeeds. The pay and fault clicks pass it
     * on as Number, so before that response arrives they pass an empty string.
     */
    private String CardNumber = "";
    /**
     * Holds the month used to filter usage records, formatted as the four-digit year, 年, the
     * two-digit month and 月. It is set by getCurrentData and by the picker, and sent as the time
     * parameter.
     */
    private String ChooseData = "";

    /**
     * Each adapter is created on the first non-empty response for its list and reused after that.
     */
    LockPayAdapter mLockPayAdapter;
    LockUseRecordAdapter mLockUseRecordAdapter;
    LockFaultRecordAdapter mLockFaultRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before registering the receiver and before initControl,
        // because both the broadcast handlers and the loads write into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_lock_info);
        ButterKnife.bind(this);

        registerBroadcastReceiver();

        initControl();
    }

    /**
     * Reloads the fault or payment list when another screen sends one of the two actions
     * registered below. The reload keeps the list's current page number and load-more flag as they
     * are.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("RefreshFaultRecord")){
                FaultRecord();
            }else if(action.equals("RefreshPayRecord")){
                LockPayRecord();
            }
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy, so the broadcasts are handled for the
     * whole life of the activity.
     */
    public void registerBroadcastReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RefreshFaultRecord");
        intentFilter.addAction("RefreshPayRecord");
        registerReceiver(mBroadcastReceiver,intentFilter);
    }

    /**
     * Needs the HouseId extra. Without any extras the activity shows an error toast and closes,
     * and none of the requests or pull listeners are set up. With extras it fires the lock info,
     * detail, payment, usage and fault requests. getCurrentData sets the default month before the
     * usage request.
     */
    public void initControl(){

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            HouseId = bundle.getString("HouseId");

            getLockInfo();
            LockDetail();
            LockPayRecord();
            getCurrentData();
            FaultRecord();

            mTitle.setText("查看智能锁");
            imgMessage.setVisibility(View.GONE);
            initPush();

            timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                @Override
                public void handle(String time) {
                    // The picker returns a year-month-day string. Its first seven characters are
                    // the year and month, and replacing the dash with 年 and adding 月 gives the
                    // same format as getCurrentData. Choosing a month then restarts usage paging
                    // at page 1.
                    ChooseData = time.substring(0,7).replace("-","年")+"月";
                    mChooseTime.setText(ChooseData);
                    isUseMore = false;
                    pageUseIndex = 1;
                    UseLockRecord();
                }
            }, "2018-03-01 00:00", "2028-12-31 23:59");
            // YM mode limits the picker to a year and month, which is all the handler reads.
            timeSelector.setMode(TimeSelector.MODE.YM);
        }else {
            mOtherUtils.showToast("房屋信息异常，请重试");
            finish();
        }
    }

    private void initPush() {
        // Mode.BOTH turns on pull-down refresh and pull-up load-more. The three lists below repeat
        // the same pattern with their own page number and flag.
        mPayList.setMode(PullToRefreshBase.Mode.BOTH);
        mPayList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label shows the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(CheckLockInfoActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isMore = false;
                pageIndex = 1;
                LockPayRecord();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // getLoadingLayoutProxy(false, true) addresses only the bottom loading layout, so
                // these labels change the pull-up footer and leave the pull-down header alone.
                mPayList
                        .getLoadingLayoutProxy(false, true)
                        .setPullLabel(getString(R.string.pull_to_load));
                mPayList
                        .getLoadingLayoutProxy(false, true)
                        .setRefreshingLabel(getString(R.string.loading));
                mPayList
                        .getLoadingLayoutProxy(false, true)
                        .setReleaseLabel(getString(R.string.release_to_load));
                isMore = true;
                // The page number is incremented before the request, so the next load asks for the
                // following rows: going from page 1 to page 2 with size 10 sends offset 10.
                pageIndex++;
                LockPayRecord();
            }
        });

        mUseList.setMode(PullToRefreshBase.Mode.BOTH);
        mUseList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CheckLockInfoActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isUseMore = false;
                pageUseIndex = 1;
                UseLockRecord();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                mUseList
                        .getLoadingLayoutProxy(false, true)
                        .setPullLabel(getString(R.string.pull_to_load));
                mUseList
                        .getLoadingLayoutProxy(false, true)
                        .setRefreshingLabel(getString(R.string.loading));
                mUseList
                        .getLoadingLayoutProxy(false, true)
                        .setReleaseLabel(getString(R.string.release_to_load));
                isUseMore = true;
                pageUseIndex++;
                UseLockRecord();
            }
        });

        mFaultList.setMode(PullToRefreshBase.Mode.BOTH);
        mFaultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CheckLockInfoActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isFaultMore = false;
                pageFaultIndex = 1;
                FaultRecord();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mFaultList.getLoadingLayoutProxy(false, true).setPullLabel(
                        getString(R.string.pull_to_load));
                mFaultList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                        getString(R.string.loading));
                mFaultList.getLoadingLayoutProxy(false, true).setReleaseLabel(
                        getString(R.string.release_to_load));
                isFaultMore = true;
                pageFaultIndex++;
                FaultRecord();
            }

        });
    }

    @OnClick({R.id.imgback, R.id.pay, R.id.fault, R.id.step_one, R.id.step_two, R.id.step_three, R.id.step_four, R.id.choose_time})
    public void LayoutClick(View view){
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.imgback:
                finish();
                break;
            case R.id.pay:
                bundle.putString("HouseId",HouseId);
                bundle.putString("Number",CardNumber);
                openActivity(CommunicationActivity.class,bundle);
                break;
            case R.id.fault:
                bundle.putString("HouseId",HouseId);
                bundle.putString("Number",CardNumber);
                openActivity(SubmitFaultActivity.class,bundle);
                break;
            case R.id.step_one:
                mStepOne.setTextColor(getResources().getColor(R.color.topic_color));
                mStepTwo.setTextColor(getResources().getColor(R.color.black));
                mStepThree.setTextColor(getResources().getColor(R.color.black));
                mStepFour.setTextColor(getResources().getColor(R.color.black));
                mFunctionLayout.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.VISIBLE);
                mPayLayout.setVisibility(View.GONE);
                mUseLayout.setVisibility(View.GONE);
                mFaultLayout.setVisibility(View.GONE);
                break;
            case R.id.step_two:
                mStepOne.setTextColor(getResources().getColor(R.color.black));
                mStepTwo.setTextColor(getResources().getColor(R.color.topic_color));
                mStepThree.setTextColor(getResources().getColor(R.color.black));
                mStepFour.setTextColor(getResources().getColor(R.color.black));
                mFunctionLayout.setVisibility(View.GONE);
                mScrollView.setVisibility(View.GONE);
                mPayLayout.setVisibility(View.VISIBLE);
                mUseLayout.setVisibility(View.GONE);
                mFaultLayout.setVisibility(View.GONE);
                break;
            case R.id.step_three:
                mStepOne.setTextColor(getResources().getColor(R.color.black));
                mStepTwo.setTextColor(getResources().getColor(R.color.black));
                mStepThree.setTextColor(getResources().getColor(R.color.topic_color));
                mStepFour.setTextColor(getResources().getColor(R.color.black));
                mFunctionLayout.setVisibility(View.GONE);
                mScrollView.setVisibility(View.GONE);
                mPayLayout.setVisibility(View.GONE);
                mUseLayout.setVisibility(View.VISIBLE);
                mFaultLayout.setVisibility(View.GONE);
                break;
            case R.id.step_four:
                mStepOne.setTextColor(getResources().getColor(R.color.black));
                mStepTwo.setTextColor(getResources().getColor(R.color.black));
                mStepThree.setTextColor(getResources().getColor(R.color.black));
                mStepFour.setTextColor(getResources().getColor(R.color.topic_color));
                mFunctionLayout.setVisibility(View.GONE);
                mScrollView.setVisibility(View.GONE);
                mPayLayout.setVisibility(View.GONE);
                mUseLayout.setVisibility(View.GONE);
                mFaultLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.choose_time:
                // timeSelector is created in initControl.
                timeSelector.show();
                break;
        }
    }

    /**
     * The only request that shows the loading dialog. The dialog is closed on success and on
     * error. A ret of 0 fills the lock id, module id, card number and battery level, and stores
     * the card number for later clicks. Any other ret shows the server message as a toast.
     */
    public void getLockInfo(){
        mLoadingDialog.show(this, false);
        String URL = "lock/get/{id}".replace("{id}",HouseId);
        httpUtil.getRequest(URL, new LoggingCallback<LockInfoBean>() {
            @Override
            public void onSuccess(LockInfoBean bean) {
                mLoadingDialog.dismiss();
                if (bean.ret == 0){
                    LockInfoInfo lockInfo = bean.data;
                    mLockId.setText("锁        ID：" + lockInfo.lockid);
                    mGroupId.setText("组  模  ID：" + lockInfo.moduleid);
                    CardNumber = lockInfo.telecomcard;
                    mCardNumber.setText("通信卡号："+CardNumber);
                    // Html.fromHtml lets only the battery percentage appear in red inside the
                    // label.
                    String temp = "电池电量：<font color='#FF0000'>" + lockInfo.batterylevel + "%</font>";
                    mElectricQuantity.setText(Html.fromHtml(temp));
                }else {
                    mOtherUtils.showToast(bean.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
            }
        });
    }


    /**
     * Fills the eight detail text views directly from the response fields, with no loading dialog.
     * A non-zero ret shows the server message instead.
     */
    public void LockDetail(){
        String URL = "lock/get/details/{id}".replace("{id}",HouseId);
        httpUtil.getRequest(URL, new LoggingCallback<LockDetailBean>() {
            @Override
            public void onSuccess(LockDetailBean bean) {
                if (bean.ret == 0 ){
                    LockDetailInfo lockDetailInfo = bean.data;
                    mApplyTime.setText(lockDetailInfo.applyfortime);
                    mActivationTime.setText(lockDetailInfo.activationtime);
                    mCount.setText(lockDetailInfo.cardcount);
                    mExpireTime.setText(lockDetailInfo.expiretime);
                    mDeposit.setText(lockDetailInfo.deposit);
                    mRetreatDeposit.setText(lockDetailInfo.depositstatus);
                    mDepositTime.setText(lockDetailInfo.deposittime);
                    mRemark.setText(lockDetailInfo.remark);
                }else {
                    mOtherUtils.showToast(bean.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Requests one page of payment records. When the list is not empty, the empty image is hidden
     * and the rows are placed: a new adapter on the first response, replaceAll for page 1 and
     * addAll for later pages. An empty response shows the empty image only when this is not a
     * load-more. On error the refresh indicator is still stopped, so the list does not stay in its
     * loading state.
     */
    public void LockPayRecord(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("pagesize",pageSize);
        // "pageindex" is sent as a row offset
        params.put("pageindex",(pageIndex - 1)*pageSize);
        String URL = "lock/get/paymentrecords/{id}".replace("{id}",HouseId);
        httpUtil.postFormData(URL, params, new LoggingCallback<LockPayRecordBean>() {
            @Override
            public void onSuccess(LockPayRecordBean bean) {
                // mPayList is checked for null because the binder's unbind clears it, and a
                // response can arrive after that.
                if (mPayList != null){
                    mPayList.onRefreshComplete();
                }
                if (bean.ret == 0){
                    List<LockPayRecordInfo> lockPayList = bean.data.list;
                    if (lockPayList.size() > 0){
                        mImgPay.setVisibility(View.GONE);
                        mPayList.setVisibility(View.VISIBLE);
                        if (mLockPayAdapter == null){
                            mLockPayAdapter = new LockPayAdapter(CheckLockInfoActivity.this,lockPayList);
                            mPayList.setAdapter(mLockPayAdapter);
                        }else {
                            if (pageIndex == 1){
                                mLockPayAdapter.replaceAll(lockPayList);
                            }else {
                                mLockPayAdapter.addAll(lockPayList);
                            }
                        }
                    }else {
                        if (!isMore){
                            mImgPay.setVisibility(View.VISIBLE);
                            mPayList.setVisibility(View.GONE);
                        }
                    }
                }else {
                    mOtherUtils.showToast(bean.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mPayList != null){
                    mPayList.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Calendar months start at 0, so 1 is added and values below 10 get a leading zero. For
     * example, index 2 becomes 3 and is written as 03. The result goes into ChooseData and the
     * chooser label, and the usage list is then loaded for that month.
     */
    public void getCurrentData(){
        Calendar calendar = Calendar.getInstance();
        ChooseData = calendar.get(Calendar.YEAR) + "年" + ((calendar.get(Calendar.MONTH) + 1) < 10 ?
                "0" + String.valueOf(calendar.get(Calendar.MONTH) + 1) : String.valueOf(calendar.get(Calendar.MONTH) + 1)) + "月";
        mChooseTime.setText(ChooseData);
        UseLockRecord();
    }


    /**
     * Works like LockPayRecord but also sends ChooseData as time, so the server filters by the
     * selected month. Page 1 replaces the adapter rows, which is what a new month needs after the
     * picker resets pageUseIndex.
     */
    public void UseLockRecord(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("time",ChooseData);
        params.put("pagesize",pageUseSize);
        params.put("pageindex",(pageUseIndex - 1) * pageUseSize);
        String URL = "lock/get/usagerecord/{id}".replace("{id}",HouseId);
        httpUtil.postFormData(URL, params, new LoggingCallback<LockUseRecordBean>() {
            @Override
            public void onSuccess(LockUseRecordBean bean) {
                if (mUseList != null){
                    mUseList.onRefreshComplete();
                }
                if (bean.ret == 0){
                    List<LockUseRecordInfo> lockOptionList = bean.data.list;
                    if (lockOptionList.size() > 0){
                        mImgUse.setVisibility(View.GONE);
                        mUseList.setVisibility(View.VISIBLE);
                        if (mLockUseRecordAdapter == null){
                            mLockUseRecordAdapter = new LockUseRecordAdapter(CheckLockInfoActivity.this,lockOptionList);
                            mUseList.setAdapter(mLockUseRecordAdapter);
                        }else {
                            if (pageUseIndex == 1){
                                mLockUseRecordAdapter.replaceAll(lockOptionList);
                            }else {
                                mLockUseRecordAdapter.addAll(lockOptionList);
                            }
                        }
                    }else {
                        if (!isUseMore){
                            mImgUse.setVisibility(View.VISIBLE);
                            mUseList.setVisibility(View.GONE);
                        }
                    }
                }else {
                    mOtherUtils.showToast(bean.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mUseList != null){
                    mUseList.onRefreshComplete();
                }
            }
        });
    }


    /**
     * Same paging and empty-state handling as the payment list, but the parameters go through
     * getFormData rather than postFormData. This method is also what the RefreshFaultRecord
     * broadcast calls.
     */
    public void FaultRecord(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("pagesize",pageFaultSize);
        params.put("pageindex",(pageFaultIndex - 1) * pageFaultSize);
        String URL = "lock/get/malfunctionservice/{id}".replace("{id}",HouseId);
        httpUtil.getFormData(URL, params, new LoggingCallback<LockFaultRecordBean>() {
            @Override
            public void onSuccess(LockFaultRecordBean bean) {
                if (mFaultList != null){
                    mFaultList.onRefreshComplete();
                }
                if (bean.ret == 0){
                    List<LockFaultRecordInfo> lockFaultList = bean.data.list;
                    if (lockFaultList.size() > 0){
                        mImgFault.setVisibility(View.GONE);
                        mFaultList.setVisibility(View.VISIBLE);
                        if (mLockFaultRecordAdapter == null){
                            mLockFaultRecordAdapter = new LockFaultRecordAdapter(CheckLockInfoActivity.this,lockFaultList);
                            mFaultList.setAdapter(mLockFaultRecordAdapter);
                        }else {
                            if (pageFaultIndex == 1){
                                mLockFaultRecordAdapter.replaceAll(lockFaultList);
                            }else {
                                mLockFaultRecordAdapter.addAll(lockFaultList);
                            }
                        }
                    }else {
                        if (!isFaultMore){
                            mImgFault.setVisibility(View.VISIBLE);
                            mFaultList.setVisibility(View.GONE);
                        }
                    }
                }else {
                    mOtherUtils.showToast(bean.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mFaultList != null){
                    mFaultList.onRefreshComplete();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate. Without it Android reports
        // the receiver as leaked when the activity is destroyed.
        unregisterReceiver(mBroadcastReceiver);
    }
}
