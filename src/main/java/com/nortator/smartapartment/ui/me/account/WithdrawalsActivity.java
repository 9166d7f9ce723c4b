/*
 * Screen where the user moves account balance to a bank card. onCreate binds the views, then
 * initControl sets up the widgets and asks the server for the per-transfer limit and the balance,
 * while initBankCard loads the first saved card. Each reply fills shared fields (maxMoney,
 * UserBalance, mBankInfo) and their labels. Picking another card through BankCardActivity replaces
 * mBankInfo in onActivityResult. Tapping the withdraw button opens a confirmation dialog whose
 * checks on the typed amount and opening-bank text decide whether UserWithdrawals runs; on success
 * that method opens the result screen and closes this one.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.me.bank.BankListBean;
import com.nortator.smartapartment.entity.me.bank.BankListInfo;
import com.nortator.smartapartment.entity.me.bank.DateBean;
import com.nortator.smartapartment.entity.me.bank.GetDrawalLimitBean;
import com.nortator.smartapartment.entity.me.bank.GetDrawalLimitObject;
import com.nortator.smartapartment.entity.me.bank.UserBalanceBean;
import com.nortator.smartapartment.utils.DateUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements Const so its constants can be used unqualified, such as WITHDRAWALS_BANK_CARD, which
 * serves as both the request code and the expected result code for the card picker.
 */
public class WithdrawalsActivity extends BaseActivity implements Const {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.image_bank)
    ImageView mImage_Bank;
    @Bind(R.id.imageView)
    ImageView imageView;
    /**
     * Amount input. Its TextWatcher keeps the text to at most two decimals with no leading zero,
     * and turns the withdraw button on or off.
     */
    @Bind(R.id.money)
    EditText ed_mMoney;
    /**
     * Free-text opening-bank name sent as bankofdeposit; fewer than four characters is rejected
     * before sending.
     */
    @Bind(R.id.open_account)
    EditText mOpen_Account;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.withdrawals)
    TextView withdrawals;
    @Bind(R.id.tv_bank)
    TextView mTv_Bank;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.explain)
    TextView mExplain;
    @Bind(R.id.to_account_time)
    TextView to_account_time;
    @Bind(R.id.tv_end_numbera)
    TextView mTv_End_Number;
    /**
     * View at R.id.rtContent that opens WithdrawalsExpActivity when clicked; initControl gives it
     * a question-mark icon but hides it.
     */
    @Bind(R.id.rtContent)
    TextView mExpplain;
    @Bind(R.id.tv_explain)
    TextView tvExplain;
    private Date mDateTime;
    private String mDay;
    SimpleDateFormat simpledateformat;
    /**
     * Index of the chosen card in the picker list; it is sent to BankCardActivity and updated from
     * its result, starting at the first card.
     */
    private int position = 0;
    /**
     * Balance from account/get. It stays 0 until that reply arrives, so any positive amount fails
     * the balance check before then.
     */
    double UserBalance = 0;
    private String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final int DECIMAL_DIGITS = 1;
    /**
     * Time parsed from the withdrawal reply. It is static and public, so other classes can read it
     * without this instance, and it keeps its value after the activity finishes.
     */
    public static Date time;
    /**
     * Card query paging: page 1 with one entry per page, so initBankCard asks only for the first
     * card.
     */
    public int pageindex = 1;
    public int pagesize = 1;           //每页的大小
    List<BankListInfo> mDataList;
    /**
     * Card used for the withdrawal. It is set from the first listed card or from the picker, and
     * UserWithdrawals reads it, so one of those must have filled it first.
     */
    BankListInfo mBankInfo;
    String CardId;
    private SingleDialog mSingleDialog;
    private String mOpenBank;
    /**
     * Per-transfer limit from accountwithdraw/get_count, shown in tv_count.
     */
    private double maxMoney;
    private double minMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        // Views must be bound before initControl and initBankCard touch them; bind throws if any
        // required id is missing from activity_withdrawals.
        ButterKnife.bind(this);
        initControl();
        initBankCard();
    }

    //初始化银行卡
    private void initBankCard() {
        // The loading dialog is dismissed in both onSuccess and onError, so it closes on either
        // outcome.
        mLoadingDialog.show(this);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        httpUtil.getJson("accountbankcard/get", jsonObject.toJSONString(), new LoggingCallback<BankListBean>() {
            @Override
            public void onSuccess(BankListBean result) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                // ret 0 marks success. Any other code shows the server's msg as a toast and leaves
                // the card labels unset.
                if (result.ret == 0) {
                    mDataList = result.data.list;

                    // An empty list means there is no saved card. Confirming the dialog finishes
                    // the screen, because a withdrawal needs mBankInfo.
                    if (mDataList.size() > 0) {
                        mBankInfo = mDataList.get(0);

                        mTv_Bank.setText(mBankInfo.bank);
                        // Type label: null or "DC" gives the debit-card label, and any other code
                        // gives the credit-card label.
                        String type = mBankInfo.type == null ? "储蓄卡" : mBankInfo.type.equals("DC") ? "储蓄卡" : "信用卡";
                        // Shows the last four digits plus the type label. For example, cardNumber
                        // "6222000011112222" gives "尾号2222" followed by the label. A number
                        // shorter than four characters makes substring throw.
                        if (mBankInfo.cardNumber != null)
                            mTv_End_Number.setText("尾号" + mBankInfo.cardNumber.substring(mBankInfo.cardNumber.length() - 4, mBankInfo.cardNumber.length()) + type);

                        // Without a logo URL, a placeholder image is shown instead.
                        if (!TextUtils.isEmpty(mBankInfo.logo)) {
                            mImageUtils.loadImage(mBankInfo.logo, mImage_Bank);
                        } else {
                            mImage_Bank.setImageResource(R.mipmap.housekeeper_loading);
                        }

                    } else {
                        new SingleDialog(WithdrawalsActivity.this, "请先添加银行卡") {
                            @Override
                            public void EnsureEvent() {
                                dismiss();
                                WithdrawalsActivity.this.finish();
                            }
                        }.show();

                    }

                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

            }
        });
    }

    /**
     * Fetches the per-transfer limit and the number of transfers still allowed today. When ret is
     * not 0, only the server message goes into tv_count and maxMoney keeps its previous value.
     */
    private void limitCount() {
        httpUtil.getRequest("accountwithdraw/get_count", new LoggingCallback<GetDrawalLimitBean>() {
            @Override
            public void onSuccess(GetDrawalLimitBean result) {
                if (result.ret == 0) {
                    GetDrawalLimitObject data = result.data;
                    maxMoney = data.balance;
                    int count = data.withdrawalcount;
                    tv_count.setText("注：每笔限额" + maxMoney + "元,本日还可以转出" +
                            count + "次");
                } else {
                    tv_count.setText("注：" + result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * One handler serves the four ids wired in the view binder. The Intent is created up front,
     * but only the card and explanation branches use it.
     */
    @OnClick({R.id.bank_car_layout, R.id.rtContent, R.id.withdrawals, R.id.imgback})
    public void LayoutClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.bank_car_layout:
                intent.setClass(this, BankCardActivity.class);
                // isWithdrawals and position tell the picker its mode and which card is current.
                // The choice comes back in onActivityResult under the same request code.
                intent.putExtra("isWithdrawals", true);
                intent.putExtra("position", position);
                startActivityForResult(intent, WITHDRAWALS_BANK_CARD);
                break;
            case R.id.rtContent:
                intent.setClass(this, WithdrawalsExpActivity.class);
                startActivity(intent);
                break;
            case R.id.withdrawals:
                // All checks run only after the user confirms. This dialog is dismissed at the end
                // whatever the outcome, while any error dialog opened by ShowDialog stays open.
                new CustomDialog(this, "是否确定要提现到该银行卡") {
                    @Override
                    public void EnsureEvent() {

                        String money = ed_mMoney.getText().toString().trim();
                        if (!TextUtils.isEmpty(money)) {

                            // The literal zero strings are rejected here. Other zero spellings
                            // such as "0.000" or "00" cannot be typed, because the watcher cuts
                            // them back.
                            if (!money.equals("0") && !money.equals("0.0") && !money.equals("0.00")) {
                                try {
                                    // substring(1) equals "." only for a two-character entry
                                    // ending in a point, such as "5.", which is refused. A
                                    // one-character entry yields an empty string and passes.
                                    if (money.substring(1).equals(".") || money.length() <= 0) {
                                        ShowDialog("请勿输入异常金额");

                                    } else {
                                        // Double.valueOf throws NumberFormatException for keypad
                                        // text that is not a number, such as "1-2", and the catch
                                        // below turns that into the same abnormal-amount dialog.
                                        // With UserBalance 100, "50" goes on to the minimum check,
                                        // while "150" shows the insufficient-balance dialog.
                                        if (Double.valueOf(money) <= UserBalance) {
                                            if (Double.valueOf(money) >= minMoney) {
                                                mOpenBank = mOpen_Account.getText().toString();
                                                if (mOpenBank.length() < 4) {
                                                    ShowDialog("请输入正确的开户行");
                                                } else {
                                                    withdrawals.setEnabled(true);
                                                    UserWithdrawals(money, mOpenBank);
                                                }
                                            } else {
                                                ShowDialog("最小提现金额是" + minMoney + "元哦");
                                            }
                                        } else {
                                            ShowDialog("余额不足");
                                        }
                                    }
                                } catch (Exception e) {

                                    ShowDialog("请勿输入异常金额");
                                }
                            } else {
                                ShowDialog("金额必须大于0");
                            }
                        } else {
                            mOtherUtils.showToast("请输入转出的金额");
                        }
                        dismiss();
                    }
                }.show();
                break;
            default:
                break;
        }
    }

    //提现
    private void UserWithdrawals(final String money, final String account) {
        // The request body carries the amount as typed text, the card and holder details from
        // mBankInfo, and the typed opening bank.
        mLoadingDialog.show(this);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("amount", money);
        jsonObject.put("cardnumber", mBankInfo.cardNumber);
        jsonObject.put("name", mBankInfo.name);
        jsonObject.put("phone", mBankInfo.phone);
        jsonObject.put("bank", mBankInfo.bank);
        jsonObject.put("bankofdeposit", account);
        httpUtil.postJson("accountwithdraw",jsonObject.toJSONString(),new LoggingCallback<DateBean>(){
            @Override
            public void onSuccess(DateBean result) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                // When ret is 0, the screen moves on to TurnOutResultActivity and finishes,
                // whether or not a time came back.
                if (result.ret == 0) {
                    // A positive data value is formatted by DateUtils2.formatDateSecond and parsed
                    // back into time with the yyyy-MM-dd HH:mm:ss pattern. A parse failure only
                    // prints the message and leaves time unchanged.
                    if (result.data > 0) {
                        try {
                            SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String dateString = DateUtils2.formatDateSecond(result.data);
                            time = dff.parse(dateString);
                        } catch (ParseException e) {
                            System.out.println(e.getMessage());
                        }
                    }
                    Intent intent = new Intent();
                    intent.setClass(WithdrawalsActivity.this, TurnOutResultActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    mOtherUtils.showToast(result.msg);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request and result code both equal to WITHDRAWALS_BANK_CARD replaces
        // the card; any other combination leaves the current card untouched.
        if (requestCode == WITHDRAWALS_BANK_CARD && resultCode == WITHDRAWALS_BANK_CARD) {
            if (data != null) {
                // Replaces the card with the picked one and keeps its list index for the next
                // picker launch. The display rules match initBankCard, including the
                // four-character minimum on cardNumber.
                mBankInfo = data.getParcelableExtra("BankInfo");
                position = data.getIntExtra("position", 0);
                mTv_Bank.setText(mBankInfo.bank);
                String type = mBankInfo.type == null ? "储蓄卡" : mBankInfo.type.equals("DC") ? "储蓄卡" : "信用卡";

                if (mBankInfo.cardNumber != null)
                    mTv_End_Number.setText("尾号" + mBankInfo.cardNumber.substring(mBankInfo.cardNumber.length() - 4, mBankInfo.cardNumber.length()) + type);

                if (!TextUtils.isEmpty(mBankInfo.logo)) {
                    mImageUtils.loadImage(mBankInfo.logo, mImage_Bank);
                } else {
                    mImage_Bank.setImageResource(R.mipmap.housekeeper_loading);
                }

                // CardId is set only from the picker; the first card loaded by initBankCard does
                // not set it.
                CardId = mBankInfo.id;
            }
        }
    }

    //查询用户余额
    public void getUserBalance() {
        // Fills UserBalance, the ceiling for the amount check, and shows it as the amount hint.
        httpUtil.getRequest("account/get",new LoggingCallback<UserBalanceBean>(){
            @Override
            public void onSuccess(UserBalanceBean result) {
                if (result.ret == 0) {
                    UserBalance =result.data.balance;
                    ed_mMoney.setHint("本次可以转出金额"+UserBalance+"元");
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });
    }

    private void initControl() {
        simpledateformat = new SimpleDateFormat();
        imgMessage.setVisibility(View.GONE);
        mExpplain.setVisibility(View.GONE);
        mExpplain.setTextSize(14f);
        mExpplain.setText(R.string.turns_out_that);
        mExpplain.setCompoundDrawablePadding(5);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first: a 50
        // by 50 pixel icon to the right of the text.
        Drawable topDrawable = getResources().getDrawable(R.mipmap.wenhao);
        topDrawable.setBounds(0, 0, 50, 50);
        mExpplain.setCompoundDrawables(null, null, topDrawable, null);
        mTitle.setText(R.string.withdrawals);
        mTitle.setTextColor(getResources().getColor(R.color.shop_left_navigation));
        mExplain.setText(Html.fromHtml("<font color='#FF0000'>说明：</font>" +
                "<font color='#646464'>请详细认真准确填写清楚您所属的银行卡开户行，" +
                "若因自身原因没有填写清楚或不准确，提现金额不能按时到款或支付错误的一切后果由自身承担</font>"));
        // The limit and balance requests start here and answer later, so their labels fill in
        // after the screen appears. The withdraw button starts disabled until text is typed.
        limitCount();
        withdrawals.setEnabled(false);
        // The phone input type gives a numeric keypad that still allows the point and some
        // symbols, which is why LayoutClick guards the number parsing.
        ed_mMoney.setInputType(InputType.TYPE_CLASS_PHONE);
        ed_mMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Caps decimals at two. For "12.345" the point is at index 2 and 6-1-2=3 digits
                // follow, so the text is cut to "12.34" and the cursor moves to its end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // Calling setText inside onTextChanged runs this watcher again with the
                        // new text, so the rules below then see the corrected value.
                        ed_mMoney.setText(s);
                        ed_mMoney.setSelection(s.length());
                    }
                }
                // A lone point becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    ed_mMoney.setText(s);
                    ed_mMoney.setSelection(2);
                }

                // A leading zero not followed by a point is cut back to "0", so "05" becomes "0".
                // The return skips the button update, which the nested call from setText performs.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        ed_mMoney.setText(s.subSequence(0, 1));
                        ed_mMoney.setSelection(1);
                        return;
                    }
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        ed_mMoney.setText(s.subSequence(0, 1));
                        ed_mMoney.setSelection(1);
                        return;
                    }
                }


                // Non-empty text enables the button with the default background; clearing the
                // field disables it with the finished background.
                if (s.toString().length() > 0) {
                    withdrawals.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_default_bg));
                    withdrawals.setEnabled(true);
                } else if (s.toString().length() == 0) {
                    withdrawals.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_finish_bg));
                    withdrawals.setEnabled(false);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getUserBalance();
    }



    /**
     * Keeps the last dialog in mSingleDialog so its confirm handler can dismiss it; each call
     * replaces the reference with a new dialog.
     */
    public void ShowDialog(String msg) {
        mSingleDialog = new SingleDialog(this, msg) {
            @Override
            public void EnsureEvent() {
                mSingleDialog.dismiss();
            }
        };
        mSingleDialog.show();

    }
}
