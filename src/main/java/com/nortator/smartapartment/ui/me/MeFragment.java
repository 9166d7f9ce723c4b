/*
 * Drives the "Me" profile tab: onCreateView inflates and binds the layout and fetches helper
 * singletons; onResume refreshes everything each time the tab comes back. On resume it checks the
 * server app version to toggle a red dot and record version data for settings. If the "isLogin"
 * preference is "true", it also fills the header and money fields from the stored user and fires
 * four requests. Their callbacks switch the landlord, cleaner and merchant panels between before,
 * reviewing, approved and rejected layouts and set the isLandlord, isClean, isMerChant and
 * isRealName flags. LayoutClick reads those flags and the login preference to decide which screen
 * to open, so the flags stay false until the callbacks have arrived.
 */
package com.nortator.smartapartment.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.entity.me.become.CleanBean;
import com.nortator.smartapartment.entity.me.become.LandlordBean;
import com.nortator.smartapartment.entity.me.become.MerchantMsgBean;
import com.nortator.smartapartment.entity.me.become.RealNameBean;
import com.nortator.smartapartment.entity.user.UserInfoObject;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.housekeeper.AroundServiceActivity;
import com.nortator.smartapartment.ui.me.account.MyAccountActivity;
import com.nortator.smartapartment.ui.me.become.BecomeBusinessActivity;
import com.nortator.smartapartment.ui.me.become.BecomeCleanActivity;
import com.nortator.smartapartment.ui.me.become.BecomeLandlordActivity;
import com.nortator.smartapartment.ui.me.become.BusinessListActivity;
import com.nortator.smartapartment.ui.me.become.CleanOrderListActivity;
import com.nortator.smartapartment.ui.me.become.HouseManagerListActivity;
import com.nortator.smartapartment.ui.me.become.IncomeListActivity;
import com.nortator.smartapartment.ui.me.become.NeedCleanActivity;
import com.nortator.smartapartment.ui.me.become.RobCleanOrderListActivity;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.ui.me.login.PersonDataActivity;
import com.nortator.smartapartment.ui.me.security.RealNameActivity;
import com.nortator.smartapartment.ui.me.share.ShareActivity;
import com.nortator.smartapartment.ui.me.smartorder.SettlementManagerActivity;
import com.nortator.smartapartment.ui.me.smartorder.SmartOrderActivity;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.VersionUtils;
import com.nortator.smartapartment.utils.ApiClient;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;

public class MeFragment extends Fragment implements Const {

    /**
     * The helper singletons below are null until onCreateView assigns them; the click and resume
     * code relies on onCreateView having run first.
     */
    AppHelper mOtherUtils;
    PrefsStore dataManager;
    UserInfoObject mUserInfo;

    FormatUtils typeUtils;
    ImageUtils2 mImageUtils;
    /**
     * Issues the four status GET requests with relative paths; the callbacks run UI updates
     * directly on the bound views.
     */
    ApiClient httpUtil;//网络请求

    /**
     * Assigned by ButterKnife.bind in onCreateView and cleared again by the binder's unbind.
     */
    @Bind(R.id.no_layout)
    RelativeLayout noLayout;
    @Bind(R.id.layout_login)
    RelativeLayout layoutLogin;
    @Bind(R.id.img_login)
    CircleTextImageView mImgLogin;
    /**
     * These three landlord panels form one group: getLandlordData shows one of them and hides the
     * others according to the server status.
     */
    @Bind(R.id.landlord_before)
    LinearLayout mLandlordBefore;   //房东未申请
    @Bind(R.id.landlord_middle)
    LinearLayout mLandlordMiddle;   //房东审核中
    @Bind(R.id.landlord_after)
    LinearLayout mLandlordAfter;    //房东成功
    /**
     * Cleaning panels, switched by getCleanData with the same status codes as the landlord group.
     */
    @Bind(R.id.clean_before)
    LinearLayout mCleanBefore;  //保洁审核前
    @Bind(R.id.clean_middle)
    LinearLayout mCleanMiddle;  //保洁审核中
    @Bind(R.id.clean_after)
    LinearLayout mCleanAfter;   //保洁审核通过
    @Bind(R.id.ll_reason_layout)
    RelativeLayout llReasonLayout;  //房东审核未通过的原因
    @Bind(R.id.cl_reason_layout)
    RelativeLayout clReasonLayout;  //保洁审核未通过的原因
    /**
     * Merchant panels, switched by getMerchantData.
     */
    @Bind(R.id.layout_surrounding_businesses_before)
    LinearLayout layoutSurroundingBusinessesBefore;
    @Bind(R.id.layout_surrounding_businesses_middle)
    LinearLayout layoutSurroundingBusinessesMiddle;
    @Bind(R.id.layout_surrounding_businesses_after)
    LinearLayout layoutSurroundingBusinessesAfter;
    @Bind(R.id.layout_businesses_not)
    RelativeLayout layoutBusinessesNot;
    @Bind(R.id.tv_reason_detail)
    TextView tvReasonDetail;
    @Bind(R.id.tv_housekeeping_service_reason_detail)
    TextView tvHousekeepingServiceReasonDetail;
    @Bind(R.id.tv_not_certified)
    TextView tvNotCertified;
    /**
     * These separator lines and the pass labels next to them are shown only in the rejected ("3")
     * state of their group.
     */
    @Bind(R.id.ll_acceptance_line)
    View llAcceptanceLine;
    @Bind(R.id.lb_acceptance_line)
    View lbAcceptanceLine;
    @Bind(R.id.ll_tv_pass)
    TextView llTvPass;
    @Bind(R.id.cl_acceptance_line)
    View clAcceptanceLine;
    @Bind(R.id.cl_tv_pass)
    TextView clTvPass;
    @Bind(R.id.balance)
    TextView mBalance;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Bind(R.id.integral)
    TextView mIntegral;
    @Bind(R.id.btn_housekeeping_service)
    TextView btnHousekeepingService;
    @Bind(R.id.lb_tv_pass)
    TextView lbTvPass;
    /**
     * Its text and background are rewritten by getLandlordData, while its click behaviour depends
     * on isLandlord.
     */
    @Bind(R.id.withdrawals)
    TextView mWithdrawals;
    @Bind(R.id.btn_businesses_service)
    TextView btnBusinessesService;
    @Bind(R.id.tv_app_name)
    TextView tvAppName;
    @Bind(R.id.tv_surrounding_businesses_reason_detail)
    TextView tvSurroundingBusinessesReasonDetail;   //商家失败的原因
    @Bind(R.id.accumulated_profit)
    TextView mAccumulatedProfit;    //累计收益
    @Bind(R.id.tv_profit_on_the_day)
    TextView tvProfitOnTheDay;  //当日收益
    @Bind(R.id.tv_rent_count)
    TextView tvRentCount;   //租入
    @Bind(R.id.tv_lease_count)
    TextView tvLeaseCount;  //租出
    @Bind(R.id.image_landlord)
    ImageView imageLandlord;    //房东头像旁边
    @Bind(R.id.image_clean)
    ImageView imageClean;   //保洁头像旁边
    @Bind(R.id.image_rent)
    ImageView imageRent;    //租住头像旁边
    /**
     * Made visible by the appversion callback in onResume when the server version code is higher
     * than the installed one.
     */
    @Bind(R.id.img_red_dian)
    ImageView img_red;

    /**
     * Set to true only by status "1" and back to false only by status "3". Statuses "", "0" and
     * "2", and failed requests, leave the flag as it was.
     */
    boolean isLandlord = false; //房东申请是否审核中 false:不是  true：是
    boolean isClean = false;    //保洁申请是否审核中 false:不是  true：是
    boolean isMerChant = false; //商家申请是否审核中 false:不是  true：是
    /**
     * Set by getUserRealName; until that response arrives, layout_login sends a logged-in user to
     * RealNameActivity.
     */
    boolean isRealName = false; //是否是实名 false:不是  true：是

    /**
     * Inflates without attaching (false) because the fragment manager adds the returned view to
     * the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Must come before any use of the annotated fields; it also attaches the click listeners
        // that call LayoutClick.
        ButterKnife.bind(this, view);

        LogUtils.e("abc", "包名：" + getContext().getPackageName());
        // The singletons are obtained with the host activity, so getActivity() must be non-null
        // here, which holds while creating the view.
        dataManager = PrefsStore.getInstance(getActivity());
        mOtherUtils = AppHelper.getInstance(getActivity());
        typeUtils = FormatUtils.getInstance(getActivity());
        mImageUtils = ImageUtils2.getInstance(getActivity());
        httpUtil = ApiClient.getInstance(getActivity());

        return view;
    }

    /**
     * Each listed id reaches this method through the binder's listeners, and the switch below
     * picks the action by id.
     */
    @OnClick({R.id.layout_login, R.id.account_layout, R.id.back_money_layout,
            R.id.btn_businesses_service, R.id.btn_housekeeping_service,
            R.id.cleaning_layout, R.id.image_set, R.id.income_details_layout,
            R.id.img_login, R.id.layout_businesses_manager, R.id.layout_businesses_msg,
            R.id.layout_clean_order, R.id.layout_headimg, R.id.layout_house_manage,
            R.id.layout_lease_order, R.id.layout_rob_order, R.id.layout_wait_pay,
            R.id.layout_clean_order_null_one, R.id.my_account_layout, R.id.no_layout,
            R.id.layout_clean_order_null_two, R.id.surrounding_businesses, R.id.tv_become_landlord,
            R.id.tv_clean, R.id.withdrawals, R.id.image_share, R.id.business_layout_one, R.id.business_layout_two,
            R.id.integral_layout})
    public void LayoutClick(View view) {
        // One Intent and Bundle are built per click; only the OrderType branches put the bundle
        // into the intent.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layout_headimg:
                // Login state is stored as the string "true" in PrefsStore, and any other value
                // counts as logged out.
                if (dataManager.getString("isLogin").equals("true")) {
                    intent.setClass(getActivity(), PersonDataActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.login:
                if (dataManager.getString("isLogin").equals("true")) {
                    intent.setClass(getActivity(), PersonDataActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_login:
                if (dataManager.getString("isLogin").equals("true")) {
                    intent.setClass(getActivity(), PersonDataActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // no_layout is the logged-out header, so it goes straight to login without checking
            // the preference.
            case R.id.no_layout:
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            // Three outcomes: a logged-in, certified user goes to PersonDataActivity; a logged-in,
            // uncertified user goes to RealNameActivity; anyone else goes to LoginActivity.
            case R.id.layout_login:
                if (dataManager.getString("isLogin").equals("true")) {
                    if (isRealName) {
                        intent.setClass(getActivity(), PersonDataActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(getActivity(), RealNameActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.settings:
                intent.setClass(getActivity(), SettingsActivity.class);
                startActivity(intent);
                break;
            // SmartOrderActivity receives OrderType 0 for account_layout, 1 for wait_pay, 2 for
            // back_money and 3 for integral_layout.
            case R.id.account_layout:
                bundle.putInt("OrderType", 0);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), SmartOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_wait_pay:
                bundle.putInt("OrderType", 1);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), SmartOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.back_money_layout:
                bundle.putInt("OrderType", 2);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), SmartOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.integral_layout:
                bundle.putInt("OrderType", 3);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), SmartOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.my_account_layout:
                if (dataManager.getString("isLogin").equals("true")) {
                    intent.setClass(getActivity(), MyAccountActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // While the landlord application is under review (isLandlord true), a dialog is shown
            // instead of reopening the application form. After a rejection the flag is false
            // again, so the button, now labelled for reapplying, opens BecomeLandlordActivity.
            case R.id.withdrawals:
                if (dataManager.getString("isLogin").equals("true")) {
                    if (isLandlord) {
                        SmartApplication.showDialog(getActivity(), "房东信息正在审核，请您耐心等待");
                    } else {
                        openActivity(BecomeLandlordActivity.class);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }

                break;
            // Checks login only, so it opens the landlord form even while a review is pending.
            case R.id.tv_become_landlord:
                if (dataManager.getString("isLogin").equals("true")) {
                    openActivity(BecomeLandlordActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }

                break;
            // Opens the cleaning application with no login or review check, unlike
            // btn_housekeeping_service.
            case R.id.tv_clean:
                intent.setClass(getActivity(), BecomeCleanActivity.class);
                startActivity(intent);
                break;
            case R.id.cleaning_layout:
                intent.setClass(getActivity(), NeedCleanActivity.class);
                startActivity(intent);
                break;
            // Passes the versionCode and versionName filled in by onResume's appversion callback.
            // Before that callback they are 0 and null; when no newer version exists, versionName
            // keeps its earlier value.
            case R.id.image_set:
                Intent intent1 = new Intent(getContext(), SettingsActivity.class);
                intent1.putExtra("versionCode", versionCode);
                intent1.putExtra("versionName", versionName);
                startActivity(intent1);
                break;
            case R.id.image_share:
                intent.setClass(getActivity(), ShareActivity.class);
                startActivity(intent);
                break;

            case R.id.income_details_layout:
                intent.setClass(getActivity(), IncomeListActivity.class);//收益明细
                startActivity(intent);
                break;
            case R.id.layout_house_manage:
                intent.setClass(getActivity(), HouseManagerListActivity.class);//房源管理
                startActivity(intent);
                break;
            case R.id.layout_lease_order:
                intent.setClass(getActivity(), SettlementManagerActivity.class);//结算管理
                startActivity(intent);
                break;
            case R.id.layout_rob_order:
                intent.setClass(getActivity(), RobCleanOrderListActivity.class);//抢单
                startActivity(intent);
                break;
            case R.id.layout_clean_order:
                intent.setClass(getActivity(), CleanOrderListActivity.class);//我的抢单
                startActivity(intent);
                break;
            // Same login-then-review gate as withdrawals, but it reports a pending review with a
            // toast rather than a dialog.
            case R.id.btn_housekeeping_service:
                if (dataManager.getString("isLogin").equals("true")) {
                    if (isClean) {
                        mOtherUtils.showToast("保洁信息正在审核，请您耐心等待");
                    } else {
                        openActivity(BecomeCleanActivity.class);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }

                break;
            // Two ids fall through to one branch, gated on login and on isMerChant.
            case R.id.surrounding_businesses:
            case R.id.btn_businesses_service:
                if (dataManager.getString("isLogin").equals("true")) {
                    if (isMerChant) {
                        SmartApplication.showDialog(getActivity(), "商家信息正在审核，请您耐心等待");
                    } else {
                        openActivity(BecomeBusinessActivity.class);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            // Both business layouts open the surrounding-services list.
            case R.id.business_layout_one:
            case R.id.business_layout_two:
                intent.setClass(getActivity(), AroundServiceActivity.class);//周边服务
                startActivity(intent);
                break;
            // Modify=1 reuses BecomeBusinessActivity to show or edit the user's own merchant
            // information rather than start a new application.
            case R.id.layout_businesses_msg:
                intent.putExtra("Modify", 1);//我的周边服务
                intent.setClass(getActivity(), BecomeBusinessActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_businesses_manager:
                intent.setClass(getActivity(), BusinessListActivity.class);
                startActivity(intent);
                break;
        }
    }

    //房东数据
    public void getLandlordData() {
        // A successful response with ret 0 maps the status string as follows: "" or "0" shows the
        // before panel, "1" the reviewing state, "2" the approved panel, and "3" the rejected
        // state with its reason. Any other status changes nothing. A missing data or status shows
        // the before panel.
        httpUtil.getRequest("apartmentowner/get", new LoggingCallback<LandlordBean>() {
            @Override
            public void onSuccess(LandlordBean landlordBean) {
                // A non-zero ret shows the server's msg as a toast and leaves every view and the
                // flag unchanged.
                if (landlordBean.ret == 0) {
                    if (landlordBean.data != null && landlordBean.data.status != null) {
                        String status = landlordBean.data.status;
                        if (status.equals("") || status.equals("0")) {
                            mLandlordBefore.setVisibility(View.VISIBLE);
                            mLandlordMiddle.setVisibility(View.GONE);
                            mLandlordAfter.setVisibility(View.GONE);
                        } else if (status.equals("1")) {//审核中
                            mLandlordMiddle.setVisibility(View.VISIBLE);
                            mLandlordBefore.setVisibility(View.GONE);
                            llReasonLayout.setVisibility(View.GONE);
                            llAcceptanceLine.setVisibility(View.GONE);
                            llTvPass.setVisibility(View.GONE);
                            mLandlordAfter.setVisibility(View.GONE);
                            mWithdrawals.setText("审核中");
                            mWithdrawals.setBackground(getResources().getDrawable(R.drawable.button_default_grey_bg));
                            isLandlord = true;
                        } else if (status.equals("2")) {//审核成功
                            mLandlordBefore.setVisibility(View.GONE);
                            mLandlordMiddle.setVisibility(View.GONE);
                            mLandlordAfter.setVisibility(View.VISIBLE);
                            imageLandlord.setVisibility(View.VISIBLE);
                        } else if (status.equals("3")) {//审核不通过
                            mLandlordBefore.setVisibility(View.GONE);
                            mLandlordMiddle.setVisibility(View.VISIBLE);
                            mLandlordAfter.setVisibility(View.GONE);
                            llReasonLayout.setVisibility(View.VISIBLE);
                            llAcceptanceLine.setVisibility(View.VISIBLE);
                            llTvPass.setVisibility(View.VISIBLE);
                            tvReasonDetail.setText(landlordBean.data.reason);
                            mWithdrawals.setText("重新申请");
                            mWithdrawals.setBackground(getResources().getDrawable(R.drawable.button_default_bg));
                            isLandlord = false;
                        }
                    } else {
                        // Reached when data or its status is null, which is treated as never
                        // having applied.
                        mLandlordBefore.setVisibility(View.VISIBLE);//未申请
                        mLandlordAfter.setVisibility(View.GONE);
                        mLandlordMiddle.setVisibility(View.GONE);
                    }
                } else {
                    mOtherUtils.showToast(landlordBean.msg);
                }
            }

            // Only defers to LoggingCallback, so a network failure leaves the panels as they were.
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
            }
        });

    }

    //保洁数据
    public void getCleanData() {

        // Same status mapping as getLandlordData, applied to the cleaning panels, the housekeeping
        // button and isClean.
        httpUtil.getRequest("cleaner/get_info", new LoggingCallback<CleanBean>() {
            @Override
            public void onSuccess(CleanBean cleanBean) {
                if (cleanBean.ret == 0) {
                    if (cleanBean.data != null && cleanBean.data.status != null) {
                        String status = cleanBean.data.status;
                        if (status.equals("") || status.equals("0")) {
                            mCleanBefore.setVisibility(View.VISIBLE);
                            mCleanMiddle.setVisibility(View.GONE);
                            mCleanAfter.setVisibility(View.GONE);
                        } else if (status.equals("1")) {
                            mCleanMiddle.setVisibility(View.VISIBLE);
                            mCleanBefore.setVisibility(View.GONE);
                            mCleanAfter.setVisibility(View.GONE);
                            clReasonLayout.setVisibility(View.GONE);
                            clAcceptanceLine.setVisibility(View.GONE);
                            clTvPass.setVisibility(View.GONE);
                            btnHousekeepingService.setText("审核中");
                            btnHousekeepingService.setBackground(getResources().getDrawable(R.drawable.button_default_grey_bg));
                            // Makes btn_housekeeping_service show the pending-review toast instead
                            // of opening BecomeCleanActivity.
                            isClean = true;
                        } else if (status.equals("2")) {
                            mCleanBefore.setVisibility(View.GONE);
                            mCleanMiddle.setVisibility(View.GONE);
                            mCleanAfter.setVisibility(View.VISIBLE);
                            // Approved also shows the cleaning badge beside the avatar.
                            imageClean.setVisibility(View.VISIBLE);
                        } else if (status.equals("3")) {
                            mCleanBefore.setVisibility(View.GONE);
                            mCleanAfter.setVisibility(View.GONE);
                            mCleanMiddle.setVisibility(View.VISIBLE);
                            clReasonLayout.setVisibility(View.VISIBLE);
                            clAcceptanceLine.setVisibility(View.VISIBLE);
                            clTvPass.setVisibility(View.VISIBLE);
                            tvHousekeepingServiceReasonDetail.setText(cleanBean.data.reason);
                            btnHousekeepingService.setText("重新申请");
                            btnHousekeepingService.setBackground(getResources().getDrawable(R.drawable.button_default_bg));
                            // Cleared on rejection so the relabelled button opens the application
                            // form again.
                            isClean = false;
                        }
                    } else {
                        mCleanBefore.setVisibility(View.VISIBLE);
                        mCleanAfter.setVisibility(View.GONE);
                        mCleanMiddle.setVisibility(View.GONE);
                    }
                } else {
                    mOtherUtils.showToast(cleanBean.msg);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
            }
        });

    }

    //商家数据
    public void getMerchantData() {
        // Same status mapping, applied to the merchant panels, btnBusinessesService and
        // isMerChant.
        httpUtil.getRequest("merchant/get_info", new LoggingCallback<MerchantMsgBean>() {
            @Override
            public void onSuccess(MerchantMsgBean merchantMsgBean) {
                if (merchantMsgBean.ret == 0) {

                    if (merchantMsgBean.data != null && merchantMsgBean.data.status != null) {
                        String status = merchantMsgBean.data.status;
                        if (status.equals("") || status.equals("0")) {
                            layoutSurroundingBusinessesBefore.setVisibility(View.VISIBLE);
                            layoutSurroundingBusinessesMiddle.setVisibility(View.GONE);
                            layoutSurroundingBusinessesAfter.setVisibility(View.GONE);
                        } else if (status.equals("1")) {
                            layoutSurroundingBusinessesMiddle.setVisibility(View.VISIBLE);
                            layoutSurroundingBusinessesBefore.setVisibility(View.GONE);
                            layoutSurroundingBusinessesAfter.setVisibility(View.GONE);
                            layoutBusinessesNot.setVisibility(View.GONE);
                            lbAcceptanceLine.setVisibility(View.GONE);
                            lbTvPass.setVisibility(View.GONE);
                            btnBusinessesService.setText("审核中");
                            btnBusinessesService.setBackground(getResources().getDrawable(R.drawable.button_default_grey_bg));
                            isMerChant = true;
                        } else if (status.equals("2")) {
                            layoutSurroundingBusinessesBefore.setVisibility(View.GONE);
                            layoutSurroundingBusinessesMiddle.setVisibility(View.GONE);
                            // Unlike the landlord and cleaning handlers, approval here shows no
                            // badge.
                            layoutSurroundingBusinessesAfter.setVisibility(View.VISIBLE);
                        } else if (status.equals("3")) {
                            layoutSurroundingBusinessesBefore.setVisibility(View.GONE);
                            layoutSurroundingBusinessesMiddle.setVisibility(View.VISIBLE);
                            layoutSurroundingBusinessesAfter.setVisibility(View.GONE);
                            layoutBusinessesNot.setVisibility(View.VISIBLE);
                            lbAcceptanceLine.setVisibility(View.VISIBLE);
                            lbTvPass.setVisibility(View.VISIBLE);
                            tvSurroundingBusinessesReasonDetail.setText(merchantMsgBean.data.reason);
                            btnBusinessesService.setText("重新申请");
                            btnBusinessesService.setBackground(getResources().getDrawable(R.drawable.button_default_bg));
                            isMerChant = false;
                        }
                    } else {
                        // With no data or status it shows the before panel and hides the middle
                        // one, but leaves the after panel untouched.
                        layoutSurroundingBusinessesBefore.setVisibility(View.VISIBLE);
                        layoutSurroundingBusinessesMiddle.setVisibility(View.GONE);
                    }
                } else {
                    mOtherUtils.showToast(merchantMsgBean.msg);
                }

            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
            }
        });
    }

    //实名认证状态
    public void getUserRealName() {
        // Only status "1" counts as certified. Empty, null, missing data and any other value all
        // show the uncertified text and clear isRealName, while a non-zero ret only shows a toast.
        httpUtil.getRequest("usercertification/get_info", new LoggingCallback<RealNameBean>() {
            @Override
            public void onSuccess(RealNameBean realNameBean) {
                if (realNameBean.ret == 0) {
                    if (realNameBean.data != null && realNameBean.data.status != null) {
                        String status = realNameBean.data.status;
                        if (!TextUtils.isEmpty(status)) {
                            if (status.equals("1")) {
                                tvNotCertified.setText("已认证");
                                isRealName = true;
                            } else {
                                tvNotCertified.setText("未认证  去认证>>");
                                isRealName = false;
                            }
                        } else {
                            tvNotCertified.setText("未认证  去认证>>");
                            isRealName = false;
                        }
                    } else {
                        tvNotCertified.setText("未认证  去认证>>");
                        isRealName = false;
                    }
                } else {
                    mOtherUtils.showToast(realNameBean.msg);
                }

            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
            }
        });
    }

    /**
     * Written only by the appversion callback in onResume and read when image_set opens the
     * settings screen.
     */
    private int versionCode;
    private String versionName;

    /**
     * Runs on every return to this tab, including after the activities opened from LayoutClick
     * finish, so status panels and flags are refreshed from the server each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The thread only logs the raw response body; nothing it reads reaches the fields or
        // views.
        new AppVersionThread().start();

        HttpClient.get("appversion", new BaseCallback() {


            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject object) {
                LogUtils.debug("返回来的版本" + object.toJSONString());
                // For example, if the server reports "12" and the installed code is 10,
                // versionCode becomes 12, versionName is taken from the response and the red dot
                // shows. If the server reports 10, the dot hides and versionCode becomes the
                // installed 10.
                if (Integer.parseInt(object.getString("versionCode")) > VersionUtils.getVersionCode(getContext())) {
                    versionCode = Integer.parseInt(object.getString("versionCode"));
                    versionName = object.getString("versionName");
                    img_red.setVisibility(View.VISIBLE);
                } else {
                    img_red.setVisibility(View.GONE);
                    versionCode = VersionUtils.getVersionCode(getContext());
                }
            }

            @Override
            public void onError(Call call, String errorMsg) {
                LogUtils.debug("错误：" + errorMsg);
            }

        });
        // When logged out, all user fields and status requests are skipped. This method does not
        // switch the noLayout and layoutLogin visibility in that case.
        if (dataManager.getString("isLogin").equals("true")) {

            // Serializing the stored object to JSON and parsing it back with fastjson converts
            // whatever type getObject returns into a UserInfoObject.
            mUserInfo = com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(dataManager.getObject("user")), UserInfoObject.class);
            noLayout.setVisibility(View.GONE);
            layoutLogin.setVisibility(View.VISIBLE);
            // An empty username falls back to the user number for the header name.
            if (!TextUtils.isEmpty(mUserInfo.username)) {
                tvAppName.setText(mUserInfo.username);
            } else {
                tvAppName.setText(mUserInfo.usernum);
            }

            // The avatar URL comes from SpUtils under "avatarurl"; when it is empty, no load is
            // issued and the image keeps its current content.
            if (!TextUtils.isEmpty(SpUtils.getString(getContext(), "avatarurl", ""))) {
                mImageUtils.loadImage(SpUtils.getString(getContext(), "avatarurl", ""), mImgLogin);
            }
            mImgLogin.setBorderWidth(4);
            mImgLogin.setBorderColor(getResources().getColor(R.color.white));

            mBalance.setText(typeUtils.formatMoney(mUserInfo.balance));
            tvDeposit.setText(typeUtils.formatMoney(mUserInfo.deposit));
            // The integral text shows bankcount, not a points field.
            mIntegral.setText(String.valueOf(mUserInfo.bankcount));

            // isrenter "0" reveals the renter badge; other values and null leave its visibility as
            // it is.
            if (mUserInfo.isrenter != null) {
                if (mUserInfo.isrenter.equals("0")) {
                    imageRent.setVisibility(View.VISIBLE);
                }
            }

            // Earnings and rent counts are filled only when ownerstatus is "2", the same code
            // getLandlordData treats as approved.
            if (mUserInfo.ownerstatus.equals("2")) {
                mAccumulatedProfit.setText(typeUtils.formatMoney(mUserInfo.totalearnings));
                tvProfitOnTheDay.setText(typeUtils.formatMoney(mUserInfo.dayearnings));
                tvRentCount.setText(String.valueOf(mUserInfo.rentingcount));
                tvLeaseCount.setText(String.valueOf(mUserInfo.rentoutcount));
            }

            // The four requests run independently and their callbacks may arrive in any order.
            // Each one updates only its own group of views and its own flag.
            getLandlordData();
            getCleanData();
            getMerchantData();
            getUserRealName();

        }
    }

    /**
     * A null bundle opens the activity with no extras.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * 根据类名打开指定Activity
     */
    protected void openActivity(Class<?> pClass) {
        // Logs the target class name, then delegates with no extras.
        Log.e(getClass().getSimpleName(), "openActivity：：" + pClass.getSimpleName());
        openActivity(pClass, null);
    }

    /**
     * Performs a blocking HttpURLConnection GET off the main thread, which Android requires for
     * network access.
     */
    class AppVersionThread extends Thread {
        @Override
        public void run() {
            String result = "";
            HttpURLConnection connection = null;
            try {

                //用来获得从服务器响应的结果，以及发送数据等等
                URL realUrl = new URL("http://appapi.example:9068/app/api/v1/appversion");
                //建立通道，用于发送和响应数据的
                connection = (HttpURLConnection) realUrl.openConnection();
                // The auth_token header is read from SpUtils under "AppTokenValue".
                connection.setRequestProperty("content-type", "application/json");
                connection.setRequestProperty("auth_token", SpUtils.getString(SmartApplication.getContext(), "AppTokenValue"));
                connection.setRequestMethod("GET");
                //表示获取返回的响应
                LogUtils.debug("返回来的code==========" + connection.getResponseCode());
                // The first getResponseCode call, in the log line above, sends the request; this
                // second call returns the cached status.
                int responseCode = connection.getResponseCode();
                // Any status other than 200 skips reading the body, so result stays empty.
                if (responseCode == 200) {
                    //获取字节流
                    InputStream inputStream = connection.getInputStream();
                    //将字节流转换为字符流
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    //为字符流添加缓存
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                    //使用循环来一行一行读取数据
                    String s = null;
                    // readLine strips line terminators, so a newline is appended after each line,
                    // including the last.
                    while ((s = bufferedReader.readLine()) != null) {
                        result += s + "\n";
                    }
                    bufferedReader.close();

                    System.out.println("get方法取回内容：" + result);
                    LogUtils.debug("get方法取回内容：" + result);


                }
            } catch (IOException e) {
                // I/O failures are only printed; the thread then ends without retrying.
                e.printStackTrace();
            } finally {
                // Runs on success and on failure alike, releasing the connection whenever it was
                // opened.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }


}
