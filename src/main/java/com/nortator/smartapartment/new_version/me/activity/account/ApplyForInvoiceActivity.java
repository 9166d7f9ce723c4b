/*
 * Shows the invoice-application notice. onCreate inflates the layout, binds rxt_remark, and then
 * fills it in, so the binding must come first. Html.fromHtml turns the font tag into a coloured
 * span, so only the recommendation sentence appears in the tag's colour.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

/**
 * 申请发票
 */
public class ApplyForInvoiceActivity extends BaseActivity {

    @Bind(R.id.txt_remark)
    TextView rxt_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_invoice);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The three literals join into one HTML string before parsing, so the font tag closes
        // inside the second literal.
        rxt_remark.setText(Html.fromHtml("尊敬的用户您好，安居增值税电子普通发票已经上线，如你急需报销，" +
                "<font color='#ffc000'>我们建议您选择开具电子发票。</font>根据国家的相关规定，电子发票的法律效力、基本用" +
                "途、基本使用规定等于税务机关监制的增值税普通发票相同"));
    }

    @Override
    public void onPressBackButton() {

    }

    @Override
    public void onPressRightButton() {

    }
}
