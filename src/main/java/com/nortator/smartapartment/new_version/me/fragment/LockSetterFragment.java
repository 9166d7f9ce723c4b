/*
 * Shows how far one house's smart-lock installation has got and offers the action for the current
 * step: apply or reapply, pay the fees, confirm receipt, scan the lock, ending in a finished
 * label. Each onResume calls getData, which stores the fetched JSON record in object and has
 * initData redraw every view from its status field, 0 to 8. The click handlers set during a redraw
 * read that same object and houseId when tapped. Screens opened from here return through onResume,
 * so the view refreshes from the server rather than in onActivityResult. houseId is written to the
 * saved state so a recreated fragment still knows which house to query.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ApplySmartLockActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ShowTextActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.code.CodeActivity;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class LockSetterFragment extends BaseFragment {


    /**
     * The step-one button: it reads as already applied and greyed while a request is pending, and
     * only statuses 8 and 2 give it a click listener, as the apply or reapply entry.
     */
    @Bind(R.id.bt_apply)
    Button bt_apply;
    @Bind(R.id.line_one)
    TextView line_one;
    /**
     * Shows the install type in statuses 1 and 3 to 7, standard when the record's standard field
     * is 0 and non-standard otherwise; statuses 0 and 8 only blank its text.
     */
    @Bind(R.id.txt_)
    TextView txt_;
    @Bind(R.id.txt_noapply_result)
    TextView txt_noapply_result;
    @Bind(R.id.bt_pay)
    Button bt_pay;
    @Bind(R.id.txt_case_pledge)
    TextView txt_case_pledge;
    @Bind(R.id.money_count)
    TextView money_count;
    @Bind(R.id.txt_is_fahuo)
    TextView txt_is_fahuo;
    @Bind(R.id.txt_setter_phone)
    TextView txt_setter_phone;
    @Bind(R.id.img_two)
    ImageView img_two;
    @Bind(R.id.bt_shouhuo)
    Button bt_shouhuo;
    @Bind(R.id.bt_saoma)
    Button bt_saoma;
    @Bind(R.id.txt_set_isfinish)
    TextView txt_set_isfinish;
    @Bind(R.id.img_one)
    ImageView img_one;
    @Bind(R.id.txt_line_two)
    TextView txt_line_two;
    @Bind(R.id.txt_line_three)
    TextView txt_line_three;
    @Bind(R.id.img_three)
    ImageView img_three;
    @Bind(R.id.img_fore)
    ImageView img_fore;
    @Bind(R.id.txt_mes)
    TextView txt_mes;
    /**
     * Created afresh for each receipt confirmation and dismissed in both the success and error
     * callback of that request.
     */
    LoadingDialog loadingDialog;
    /**
     * The confirm-receipt prompt, kept in a field so its own EnsureEvent can dismiss it through
     * LockSetterFragment.this before the request starts.
     */
    CustomDialog dialog;
    /**
     * Replaced wholesale by each successful fetch. Handlers read this field when tapped, not when
     * set, so the pay, scan and record-id values always come from the latest record.
     */
    private JSONObject object = new JSONObject();
    /**
     * Set by the one-argument constructor and kept in the saved state. Every request path
     * and the apply screen's "id" extra are built from it.
     */
    private String houseId;
    /**
     * Request code for the apply screen in both the apply and reapply handlers; the pay screen
     * uses 7001. onActivityResult only forwards to super, so neither code drives a refresh here.
     */
    public static int APPLY_RESULT = 6001;
    private View mview;


    /**
     * Leaves houseId null until onCreateView restores it from the saved state.
     */
    public LockSetterFragment() {

    }

    /**
     * Lint is silenced because the system recreates fragments through the no-argument constructor,
     * which skips this one; houseId then comes back from the saved state.
     */
    @SuppressLint("ValidFragment")
    public LockSetterFragment(String id) {
        this.houseId = id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores only when houseId is still null, so a value from the one-argument constructor
        // is never overwritten. If neither source supplies it, the request paths are built with
        // the text null in place of an id.
        if (houseId == null && savedInstanceState != null)
            houseId = savedInstanceState.getString("houseId");
        // Inflated with no parent, so the layout root's layout attributes are not resolved against
        // container.
        mview = inflater.inflate(R.layout.fragment_lock_setter, null);
        // Binding has to come first: setTextStyle and every later redraw use the bound fields.
        ButterKnife.bind(this, mview);
        setTextStyle();
        return mview;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("houseId", houseId);
    }

    /**
     * Turns the bracketed fee-standard title in the hint into a link. The hint is 29 characters,
     * so the span runs from 29 - 11 = 18 to 29 - 1 = 28, covering 《 through 》 and leaving out the
     * closing 。. The offsets count from the end, so changing the title or the trailing punctuation
     * moves the link.
     */
    private void setTextStyle() {
        SpannableString spannableString = new SpannableString("提示：安装员现场收取安装费，收费详阅《房屋管理收费标准》。");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the same highlight colour the progress steps use, underlined.
                ds.setColor(Color.parseColor("#FFC000"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // Opens the text screen with no extras.
                Intent intent = new Intent(getContext(), ShowTextActivity.class);
                startActivity(intent);
            }
        }, spannableString.length() - 11, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps a tap from leaving a coloured box over the link.
        txt_mes.setHighlightColor(Color.TRANSPARENT);
        txt_mes.setText(spannableString);
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan, and the
        // link does nothing.
        txt_mes.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to super; results from the apply and pay screens are picked up by the
        // fetch in onResume instead.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume is what shows status changes made on the apply, cashier or
        // scan screens, or on the server.
        getData();
    }

    // Updates the progress views according to the lock record's status.
    private void initData() {
        // fastjson's getIntValue gives 0 for a missing or null status, so such a record draws as
        // status 0. A value outside 0 to 8 matches no case and leaves every view as the last call
        // drew it. Each case sets nearly every view because views keep what an earlier status
        // wrote.
        switch (object.getIntValue("status")) {

            // Applied and waiting: the apply button is greyed, and only step one is lit.
            case 0:
                bt_apply.setText("已申请");
                bt_apply.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_apply.setClickable(false);

                // The four step icons and three connecting lines light in order: img_one in every
                // case, line_one from status 1, img_two from 3, txt_line_two and img_three from 4,
                // txt_line_three and img_fore only at 7. Status 2 and 8 show step one alone, like
                // 0.
                img_one.setImageResource(R.drawable.my_icon_yellow);
                line_one.setBackgroundColor(Color.parseColor("#dedede"));
                img_two.setImageResource(R.drawable.my_icon_gray);
                txt_line_two.setBackgroundColor(Color.parseColor("#dedede"));
                txt_line_three.setBackgroundColor(Color.parseColor("#dedede"));
                img_three.setImageResource(R.drawable.my_icon_gray);
                img_fore.setImageResource(R.drawable.my_icon_gray);

                txt_.setText("");
                txt_noapply_result.setVisibility(View.GONE);

                bt_pay.setClickable(false);
                bt_pay.setBackgroundResource(R.drawable.button_default_grey_bg);
                txt_case_pledge.setVisibility(View.GONE);
                money_count.setVisibility(View.GONE);

                txt_is_fahuo.setVisibility(View.GONE);
                txt_setter_phone.setVisibility(View.GONE);
                bt_shouhuo.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_shouhuo.setClickable(false);
                bt_saoma.setBackgroundResource(R.drawable.button_default_grey_bg);
                txt_set_isfinish.setText("未完成");

                break;
            // Accepted and awaiting payment: fees are shown and the pay button is live.
            case 1:
                // Cases 1 and 3 to 7 do not set bt_apply's text, so it keeps the layout's text or
                // what an earlier status wrote.
                bt_apply.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_apply.setClickable(false);

                img_one.setImageResource(R.drawable.my_icon_yellow);
                line_one.setBackgroundColor(Color.parseColor("#FFC000"));
                img_two.setImageResource(R.drawable.my_icon_gray);
                txt_line_two.setBackgroundColor(Color.parseColor("#dedede"));
                txt_line_three.setBackgroundColor(Color.parseColor("#dedede"));
                img_three.setImageResource(R.drawable.my_icon_gray);
                img_fore.setImageResource(R.drawable.my_icon_gray);

                txt_.setVisibility(View.VISIBLE);
                // A missing standard field also reads as 0 through getIntValue, so it is labelled
                // standard.
                if (object.getIntValue("standard") == 0)
                    txt_.setText("标准安装");
                else
                    txt_.setText("非标准安装");


                txt_noapply_result.setVisibility(View.GONE);

                bt_pay.setBackgroundResource(R.drawable.button_default_bg);
                bt_pay.setClickable(true);
                bt_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the cashier with type 1 as an extra and PayType 1 plus LockId in a
                        // bundle. LockId is the record's id, not houseId. Request code 7001 is not
                        // handled here; the paid state appears when onResume refetches.
                        Intent intent = new Intent(getContext(), CashierActivity.class);
                        intent.putExtra("type", 1);
                        Bundle bundle = new Bundle();
                        bundle.putInt("PayType", 1);
                        bundle.putString("LockId", object.getString("id"));
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 7001);
                    }
                });
                txt_case_pledge.setVisibility(View.VISIBLE);
                // Each amount is printed as the server sent it. With deposit 300, administrative
                // 120 and cardfees 60, the box reads three lines ending in ￥300, ￥120 and ￥60.
                // getBigDecimal gives null for a missing field, which prints as null.
                txt_case_pledge.setText("物联网锁押金：￥" + object.getBigDecimal("deposit") + "\n"
                        + "物联网锁管理费：￥" + object.getBigDecimal("administrative") + "\n"
                        + "物联网卡：￥" + object.getBigDecimal("cardfees"));

                money_count.setVisibility(View.VISIBLE);
                // totalprices is taken from the record, not summed from the three fees above, so
                // the screen shows whatever total the server sent.
                money_count.setText("总计费用：￥" + object.getBigDecimal("totalprices"));

                txt_is_fahuo.setVisibility(View.GONE);

                bt_shouhuo.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_shouhuo.setClickable(false);

                txt_setter_phone.setVisibility(View.GONE);

                bt_saoma.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_saoma.setClickable(false);
                txt_set_isfinish.setText("未完成");
                break;

            // Not approved: the reason is shown and the apply button reopens the apply screen,
            // with the same intent and request code as status 8.
            case 2:

                bt_apply.setBackgroundResource(R.drawable.button_default_bg);
                bt_apply.setClickable(true);
                bt_apply.setText("重新申请");
                bt_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ApplySmartLockActivity.class);
                        intent.putExtra("id", houseId);
                        startActivityForResult(intent, APPLY_RESULT);
                    }
                });

                img_one.setImageResource(R.drawable.my_icon_yellow);
                line_one.setBackgroundColor(Color.parseColor("#dedede"));
                img_two.setImageResource(R.drawable.my_icon_gray);
                txt_line_two.setBackgroundColor(Color.parseColor("#dedede"));
                txt_line_three.setBackgroundColor(Color.parseColor("#dedede"));
                img_three.setImageResource(R.drawable.my_icon_gray);
                img_fore.setImageResource(R.drawable.my_icon_gray);

                // Cases 1 and 3 to 7 set this back to VISIBLE; cases 0 and 8 do not.
                txt_.setVisibility(View.GONE);
                txt_noapply_result.setVisibility(View.VISIBLE);
                // smartlockreason is printed as it stands; a missing value prints as null.
                txt_noapply_result.setText("不通过原因：" + object.getString("smartlockreason"));

                bt_pay.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_pay.setClickable(false);

                txt_case_pledge.setVisibility(View.GONE);
                money_count.setVisibility(View.GONE);

                txt_is_fahuo.setVisibility(View.GONE);

                bt_shouhuo.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_shouhuo.setClickable(false);

                txt_setter_phone.setVisibility(View.GONE);

                bt_saoma.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_saoma.setClickable(false);
                txt_set_isfinish.setText("未完成");

                break;
            // Paid and waiting: the pay button reads as paid and the first two steps are lit.
            case 3:
                bt_apply.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_apply.setClickable(false);

                img_one.setImageResource(R.drawable.my_icon_yellow);
                line_one.setBackgroundColor(Color.parseColor("#FFC000"));
                img_two.setImageResource(R.drawable.my_icon_yellow);
                txt_line_two.setBackgroundColor(Color.parseColor("#dedede"));
                txt_line_three.setBackgroundColor(Color.parseColor("#dedede"));
                img_three.setImageResource(R.drawable.my_icon_gray);
                img_fore.setImageResource(R.drawable.my_icon_gray);

                txt_.setVisibility(View.VISIBLE);
                if (object.getIntValue("standard") == 0)
                    txt_.setText("标准安装");
                else
                    txt_.setText("非标准安装");

                txt_noapply_result.setVisibility(View.GONE);

                bt_pay.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_pay.setClickable(false);
                bt_pay.setText("已付款");

                txt_case_pledge.setVisibility(View.VISIBLE);
                txt_case_pledge.setText("物联网锁押金：￥" + object.getBigDecimal("deposit") + "\n"
                        + "物联网锁管理费：￥" + object.getBigDecimal("administrative") + "\n"
                        + "物联网卡：￥" + object.getBigDecimal("cardfees"));

                money_count.setVisibility(View.VISIBLE);
                money_count.setText("总计费用：￥" + object.getBigDecimal("totalprices"));

                txt_is_fahuo.setVisibility(View.GONE);

                bt_shouhuo.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_shouhuo.setClickable(false);

                txt_setter_phone.setVisibility(View.GONE);

                bt_saoma.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_saoma.setClickable(false);

                txt_set_isfinish.setText("未完成");
                break;
            // Shipped: the confirm-receipt button is the only live action.
            case 4:
                bt_apply.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_apply.setClickable(false);

                img_one.setImageResource(R.drawable.my_icon_yellow);
                line_one.setBackgroundColor(Color.parseColor("#FFC000"));
                img_two.setImageResource(R.drawable.my_icon_yellow);
                txt_line_two.setBackgroundColor(Color.parseColor("#FFC000"));
                txt_line_three.setBackgroundColor(Color.parseColor("#dedede"));
                img_three.setImageResource(R.drawable.my_icon_yellow);
                img_fore.setImageResource(R.drawable.my_icon_gray);

                txt_.setVisibility(View.VISIBLE);
                if (object.getIntValue("standard") == 0)
                    txt_.setText("标准安装");
                else
                    txt_.setText("非标准安装");

                txt_noapply_result.setVisibility(View.GONE);

                bt_pay.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_pay.setClickable(false);
                bt_pay.setText("已付款");

                txt_case_pledge.setVisibility(View.VISIBLE);
                txt_case_pledge.setText("物联网锁押金：￥" + object.getBigDecimal("deposit") + "\n"
                        + "物联网锁管理费：￥" + object.getBigDecimal("administrative") + "\n"
                        + "物联网卡：￥" + object.getBigDecimal("cardfees"));

                money_count.setVisibility(View.VISIBLE);
                money_count.setText("总计费用：￥" + object.getBigDecimal("totalprices"));

                txt_is_fahuo.setVisibility(View.VISIBLE);
                txt_is_fahuo.setText("已发货");

                bt_shouhuo.setBackgroundResource(R.drawable.button_default_bg);
                bt_shouhuo.setClickable(true);
                bt_shouhuo.setText("确认收货");
                bt_shouhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // EnsureEvent runs when the user confirms; it closes the prompt, shows the
                        // loading dialog and sends the receipt request.
                        dialog = new CustomDialog(getContext(), "确认收货？") {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                LockSetterFragment.this.dialog.dismiss();
                                loadingDialog = LoadingDialog.create(getContext());
                                loadingDialog.show(getContext());
                                // Posts an empty body to the put path for this house, keyed by
                                // houseId rather than the record's id. The callback's object
                                // parameter hides the field and is not used. On success the record
                                // is fetched again, so the redraw shows the server's next status.
                                // On error the loading dialog closes, the message is toasted, and
                                // the screen stays at status 4.
                                HttpClient.post2("newsmartlockrecord/put/" + houseId, "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject object) {
                                        loadingDialog.dismiss();
                                        getData();
                                    }

                                    @Override
                                    public void onError(Call call, String error) {
                                        loadingDialog.dismiss();
                                        ToastUtils.showToast(getContext(), error);
                                    }
                                });
                            }
                        };

                        dialog.show();
                    }
                });

                txt_setter_phone.setVisibility(View.GONE);

                bt_saoma.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_saoma.setClickable(false);
                txt_set_isfinish.setText("未完成");

                break;

            // Receipt confirmed: the installer's phone is shown and the scan button is live.
            case 5:
                bt_apply.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_apply.setClickable(false);

                img_one.setImageResource(R.drawable.my_icon_yellow);
                line_one.setBackgroundColor(Color.parseColor("#FFC000"));
                img_two.setImageResource(R.drawable.my_icon_yellow);
                txt_line_two.setBackgroundColor(Color.parseColor("#FFC000"));
                txt_line_three.setBackgroundColor(Color.parseColor("#dedede"));
                img_three.setImageResource(R.drawable.my_icon_yellow);
                img_fore.setImageResource(R.drawable.my_icon_gray);

                txt_.setVisibility(View.VISIBLE);
                if (object.getIntValue("standard") == 0)
                    txt_.setText("标准安装");
                else
                    txt_.setText("非标准安装");

                txt_noapply_result.setVisibility(View.GONE);

                bt_pay.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_pay.setClickable(false);
                bt_pay.setText("已付款");

                txt_case_pledge.setVisibility(View.VISIBLE);
                txt_case_pledge.setText("物联网锁押金：￥" + object.getBigDecimal("deposit") + "\n"
                        + "物联网锁管理费：￥" + object.getBigDecimal("administrative") + "\n"
                        + "物联网卡：￥" + object.getBigDecimal("cardfees"));

                money_count.setVisibility(View.VISIBLE);
                money_count.setText("总计费用：￥" + object.getBigDecimal("totalprices"));

                txt_is_fahuo.setVisibility(View.VISIBLE);
                txt_is_fahuo.setText("已发货");

                bt_shouhuo.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_shouhuo.setClickable(false);
                bt_shouhuo.setText("已确认");

                txt_setter_phone.setVisibility(View.VISIBLE);
                txt_setter_phone.setText("安装员电话：" + object.getString("phone"));

                bt_saoma.setBackgroundResource(R.drawable.button_default_bg);
                bt_saoma.setClickable(true);
                bt_saoma.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bind screen that the scan opens binds the lock to the house stored
                        // as "lock_id", as the house page's bind button stores it, and reads the
                        // lock's model as "device_type", the model this record was applied for.
                        SpUtils.putString(getContext(), "lock_id", houseId);
                        SpUtils.putString(getContext(), "device_type", object.getString("model"));
                        Intent intent = new Intent(getContext(), CodeActivity.class);
                        // CodeType 1 and the record's id go to the scan screen as extras, next to
                        // the house id and model saved above.
                        intent.putExtra("CodeType", 1);
                        intent.putExtra("LockId", object.getString("id"));
                        startActivity(intent);
                    }
                });

                txt_set_isfinish.setText("未完成");

                break;

            // Scanned: every action is greyed, and the scan button reads as done.
            case 6:
                bt_apply.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_apply.setClickable(false);

                img_one.setImageResource(R.drawable.my_icon_yellow);
                line_one.setBackgroundColor(Color.parseColor("#FFC000"));
                img_two.setImageResource(R.drawable.my_icon_yellow);
                txt_line_two.setBackgroundColor(Color.parseColor("#FFC000"));
                txt_line_three.setBackgroundColor(Color.parseColor("#dedede"));
                img_three.setImageResource(R.drawable.my_icon_yellow);
                img_fore.setImageResource(R.drawable.my_icon_gray);

                txt_.setVisibility(View.VISIBLE);
                if (object.getIntValue("standard") == 0)
                    txt_.setText("标准安装");
                else
                    txt_.setText("非标准安装");

                txt_noapply_result.setVisibility(View.GONE);

                bt_pay.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_pay.setClickable(false);
                bt_pay.setText("已付款");

                txt_case_pledge.setVisibility(View.VISIBLE);
                txt_case_pledge.setText("物联网锁押金：￥" + object.getBigDecimal("deposit") + "\n"
                        + "物联网锁管理费：￥" + object.getBigDecimal("administrative") + "\n"
                        + "物联网卡：￥" + object.getBigDecimal("cardfees"));

                money_count.setVisibility(View.VISIBLE);
                money_count.setText("总计费用：￥" + object.getBigDecimal("totalprices"));

                txt_is_fahuo.setVisibility(View.VISIBLE);
                txt_is_fahuo.setText("已发货");

                bt_shouhuo.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_shouhuo.setClickable(false);
                bt_shouhuo.setText("已确认");

                txt_setter_phone.setVisibility(View.VISIBLE);
                txt_setter_phone.setText("安装员电话：" + object.getString("phone"));

                bt_saoma.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_saoma.setText("已扫码");
                bt_saoma.setClickable(false);

                txt_set_isfinish.setText("未完成");

                break;
            // Finished: all four steps and all three lines are lit, and the status label reads
            // complete.
            case 7:
                bt_apply.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_apply.setClickable(false);

                img_one.setImageResource(R.drawable.my_icon_yellow);
                line_one.setBackgroundColor(Color.parseColor("#FFC000"));
                img_two.setImageResource(R.drawable.my_icon_yellow);
                txt_line_two.setBackgroundColor(Color.parseColor("#FFC000"));
                txt_line_three.setBackgroundColor(Color.parseColor("#FFC000"));
                img_three.setImageResource(R.drawable.my_icon_yellow);
                img_fore.setImageResource(R.drawable.my_icon_yellow);


                txt_.setVisibility(View.VISIBLE);
                if (object.getIntValue("standard") == 0)
                    txt_.setText("标准安装");
                else
                    txt_.setText("非标准安装");

                txt_noapply_result.setVisibility(View.GONE);

                bt_pay.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_pay.setClickable(false);
                bt_pay.setText("已付款");

                txt_case_pledge.setVisibility(View.VISIBLE);
                txt_case_pledge.setText("物联网锁押金：￥" + object.getBigDecimal("deposit") + "\n"
                        + "物联网锁管理费：￥" + object.getBigDecimal("administrative") + "\n"
                        + "物联网卡：￥" + object.getBigDecimal("cardfees"));

                money_count.setVisibility(View.VISIBLE);
                money_count.setText("总计费用：￥" + object.getBigDecimal("totalprices"));

                txt_is_fahuo.setVisibility(View.VISIBLE);
                txt_is_fahuo.setText("已发货");

                bt_shouhuo.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_shouhuo.setClickable(false);
                bt_shouhuo.setText("已确认");

                txt_setter_phone.setVisibility(View.VISIBLE);
                txt_setter_phone.setText("安装员电话：" + object.getString("phone"));

                bt_saoma.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_saoma.setText("已扫码");
                bt_saoma.setClickable(false);

                txt_set_isfinish.setText("完成");
                break;
            // No record yet: the apply button opens the apply screen for this house, and every
            // other action is greyed.
            case 8:
                bt_apply.setText("申请安装");
                bt_apply.setBackgroundResource(R.drawable.button_default_bg);
                bt_apply.setClickable(true);
                bt_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ApplySmartLockActivity.class);
                        intent.putExtra("id", houseId);
                        startActivityForResult(intent, APPLY_RESULT);
                    }
                });

                img_one.setImageResource(R.drawable.my_icon_yellow);
                line_one.setBackgroundColor(Color.parseColor("#dedede"));
                img_two.setImageResource(R.drawable.my_icon_gray);
                txt_line_two.setBackgroundColor(Color.parseColor("#dedede"));
                txt_line_three.setBackgroundColor(Color.parseColor("#dedede"));
                img_three.setImageResource(R.drawable.my_icon_gray);
                img_fore.setImageResource(R.drawable.my_icon_gray);

                txt_.setText("");
                txt_noapply_result.setVisibility(View.GONE);

                bt_pay.setClickable(false);
                bt_pay.setBackgroundResource(R.drawable.button_default_grey_bg);
                txt_case_pledge.setVisibility(View.GONE);
                money_count.setVisibility(View.GONE);

                txt_is_fahuo.setVisibility(View.GONE);
                txt_setter_phone.setVisibility(View.GONE);
                bt_shouhuo.setBackgroundResource(R.drawable.button_default_grey_bg);
                bt_shouhuo.setClickable(false);
                bt_saoma.setBackgroundResource(R.drawable.button_default_grey_bg);
                txt_set_isfinish.setText("未完成");
                break;


        }
    }

    /**
     * Fetches the lock record for houseId. On success the whole response replaces object before
     * initData redraws, so handlers set earlier read the new record. It runs on each resume and
     * after a receipt confirmation; overlapping calls redraw in the order their responses arrive.
     */
    private void getData() {
        HttpClient.get("newsmartlockrecord/get/" + houseId, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                LockSetterFragment.this.object = object;
                initData();
            }

            @Override
            public void onError(Call call, String error) {

                // On failure, object and the views keep the last record drawn. The error is only
                // logged and toasted, with no retry until the next resume or receipt confirmation.
                LogUtils.error(error);
                ToastUtils.showToast(getContext(), error);
            }
        });
    }


}
