/*
 * Lets the user request an electronic invoice for a set of orders passed in through the launching
 * Intent. onCreate binds the views, then getdata parses the "list" extra, adds up each entry's
 * payamount into money, joins the ids into orderIdStr, and shows the total and the "content"
 * extra. The radio group sets checkId to 1, which shows the taxpayer-number row and the
 * optional-section toggle, or to 0, which hides them. expClick opens or closes the optional
 * section through isExp. submit checks the required fields, posts a JSON body to "userinvoice",
 * and on success returns RESULT_OK.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.math.BigDecimal;

import okhttp3.Call;

public class AddValueTextInvoiceActivity extends BaseActivity {


    @Bind(R.id.rg_layout)
    RadioGroup rg_layout;

    @Bind(R.id.rb_one)
    RadioButton rb_one;

    @Bind(R.id.rb_two)
    RadioButton rb_two;

    @Bind(R.id.ed_invoice_top)
    EditText ed_invoice_top;

    @Bind(R.id.ed_sui_num)
    EditText ed_sui_num;


    @Bind(R.id.ed_phone)
    EditText ed_phone;


    @Bind(R.id.ed_email)
    EditText ed_email;


    @Bind(R.id.ed_register_address)
    EditText ed_register_address;


    @Bind(R.id.ed_register_phone)
    EditText ed_register_phone;


    @Bind(R.id.ed_open_bank)
    EditText ed_open_bank;


    @Bind(R.id.ed_bank_num)
    EditText ed_bank_num;

    @Bind(R.id.txt_exp)
    TextView txt_exp;


    @Bind(R.id.ed_invoice_content)
    TextView ed_invoice_content;

    @Bind(R.id.txt_invoice_money)
    TextView txt_invoice_money;

    @Bind(R.id.ed_beizhu)
    EditText ed_beizhu;


    @Bind(R.id.ly_hide_layout)
    LinearLayout ly_hide_layout;

    @Bind(R.id.ly_top)
    LinearLayout ly_top;

    @Bind(R.id.ly_num)
    LinearLayout ly_num;

    @Bind(R.id.rl_more)
    RelativeLayout rl_more;

    /**
     * Tracks whether the optional section is open. It survives radio switches, so choosing rb_one
     * again restores the last state.
     */
    private boolean isExp = false;

    private JSONArray mlist = new JSONArray();

    private double money = 0; //发票总金额

    private String orderIdStr = ""; //发票关联订单

    /**
     * Title type sent as "titletype". It starts at 1, so submit requires a taxpayer number until
     * the group reports another button.
     */
    private int checkId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_value_text_invoice);
        ButterKnife.bind(this);
        initTitle();
        setTitle("增值税电子普通发票");
        // Must run after ButterKnife.bind, because it writes into ed_invoice_content and
        // txt_invoice_money.
        getdata();
        initData();
    }

    private void initData() {
        rg_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_one) {
                    checkId = 1;
                    rl_more.setVisibility(View.VISIBLE);
                    ly_num.setVisibility(View.VISIBLE);
                    // Reapplies the saved isExp state to the section, its label and its arrow
                    // rather than toggling it.
                    if (isExp) {
                        ly_hide_layout.setVisibility(View.VISIBLE);
                        isExp = true;
                        txt_exp.setText("收起更多信息（非必填）");
                        setTitleDrawable(R.drawable.my_icon_lower_up);
                    } else {
                        ly_hide_layout.setVisibility(View.GONE);
                        isExp = false;
                        txt_exp.setText("展开更多信息（非必填）");
                        setTitleDrawable(R.drawable.my_icon_lower);
                    }

                } else {
                    // Any id other than rb_one, including rb_two, hides the number row, the toggle
                    // and the optional section, but leaves isExp unchanged.
                    checkId = 0;
                    rl_more.setVisibility(View.GONE);
                    ly_num.setVisibility(View.GONE);
                    ly_hide_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getdata() {
        mlist = JSONArray.parseArray(getIntent().getStringExtra("list"));
        for (int i = 0; i < mlist.size(); i++) {
            // Adds through BigDecimal to avoid binary rounding. For example, 0.1 + 0.2 gives 0.3
            // here, while plain double addition gives 0.30000000000000004.
            money = BigDecimal.valueOf(money).add(BigDecimal.valueOf(mlist.getJSONObject(i).getDoubleValue("payamount"))).doubleValue();
            // A comma goes only between ids, so ids 12 and 15 become "12,15" with no trailing
            // comma.
            if (i == mlist.size() - 1) {
                orderIdStr = orderIdStr + mlist.getJSONObject(i).getString("id");
            } else {
                orderIdStr = orderIdStr + mlist.getJSONObject(i).getString("id") + ",";
            }
        }
        ed_invoice_content.setText(getIntent().getStringExtra("content"));
        // The double is printed with its default formatting, so a total of 300 shows as "￥300.0".
        txt_invoice_money.setText("￥" + money);
        LogUtils.print("money:" + money + "======order:" + orderIdStr);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * Checks title, then taxpayer number (only when checkId is 1), then phone, email and content.
     * The first empty one shows a toast and stops the submit.
     */
    public void submit(View v) {
        if (TextUtils.isEmpty(ed_invoice_top.getText())) {
            ToastUtils.showToast(getContext(), "请输入发票抬头");
            return;
        }
        if (checkId == 1 && TextUtils.isEmpty(ed_sui_num.getText())) {
            ToastUtils.showToast(getContext(), "请输入纳税人的识别号");
            return;
        }
        if (TextUtils.isEmpty(ed_phone.getText())) {
            ToastUtils.showToast(getContext(), "请输入开票人的手机号码");
            return;
        }

        if (TextUtils.isEmpty(ed_email.getText())) {
            ToastUtils.showToast(getContext(), "请输入开票人邮箱");
            return;
        }

        if (TextUtils.isEmpty(ed_invoice_content.getText())) {
            ToastUtils.showToast(getContext(), "请输入发票内容");
            return;
        }

        JSONObject object = new JSONObject();
        object.put("rentorderid", orderIdStr);
        object.put("titletype", checkId);
        object.put("title", ed_invoice_top.getText().toString());
        // Sent for both title types. When checkId is 0, this is whatever text the hidden field
        // holds, possibly empty.
        object.put("taxpayerid", ed_sui_num.getText().toString());
        object.put("content", ed_invoice_content.getText().toString());
        // The amount is sent as a string, for example "300.0".
        object.put("amount", money + "");
        object.put("email", ed_email.getText().toString());
        object.put("receiverphone", ed_phone.getText().toString());
        object.put("remark", ed_beizhu.getText().toString());
        object.put("registerphone", ed_register_phone.getText().toString());
        object.put("registeradress", ed_register_address.getText().toString());
        object.put("registerbank", ed_open_bank.getText().toString());
        object.put("registeraccount", ed_bank_num.getText().toString());
        // Passes on the caller's "type" extra, or 0 when it is absent.
        object.put("type", getIntent().getIntExtra("type", 0));
        Log.e("abc", object.toJSONString());
        // The dialog is dismissed in both onSuccess and onError, so it never stays open after the
        // request ends.
        mLoadingDialog.show(getContext());
        HttpClient.post2("userinvoice", object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), "开票成功");
                // RESULT_OK tells the launching screen that the invoice was created.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onError(Call call, String t) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), t);
            }
        });
    }

    public void setTitleDrawable(int res) {
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are first set
        // to its minimum size; otherwise the icon would have no size.
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txt_exp.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Toggles the optional section and keeps its visibility, label, arrow icon and isExp in step.
     */
    public void expClick(View view) {
        if (!isExp) {
            ly_hide_layout.setVisibility(View.VISIBLE);
            isExp = true;
            txt_exp.setText("收起更多信息（非必填）");
            setTitleDrawable(R.drawable.my_icon_lower_up);
        } else {
            ly_hide_layout.setVisibility(View.GONE);
            isExp = false;
            txt_exp.setText("展开更多信息（非必填）");
            setTitleDrawable(R.drawable.my_icon_lower);
        }
    }

}
