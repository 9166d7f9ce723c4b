/*
 * Invoice information screen where the user types an invoice title and picks an invoice content
 * option. Submitting returns the title, type label and content label to the calling activity under
 * result code EDIT_INVOICE. InvoiceType and InvoiceString hold radio button label texts.
 * initControl sets them to defaults, and the content group's listener replaces InvoiceString
 * whenever the checked button changes. Back closes the screen without setting a result.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;

/**
 * 类说明： 发票信息
 */
public class InvoiceActivity extends BaseActivity implements Const {
    /**
     * Both strings hold the visible text of a radio button, not its id, and are sent as-is in the
     * result extras.
     */
    String InvoiceType, InvoiceString;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.title_goods_count)
    TextView GoodsCount;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.invoice_content)
    RadioGroup InvoiceContent;
    @Bind(R.id.radio_layout)
    RadioGroup RadioLayout;
    @Bind(R.id.edit_rise)
    EditText EditRise;
    @Bind(R.id.ordinary)
    RadioButton Ordinary;
    @Bind(R.id.alipay)
    RadioButton Alipay;
    @Bind(R.id.weixin_pay)
    RadioButton WeixinPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // Binding must follow setContentView so the ids exist, and initControl must follow binding
        // because it reads the bound views.
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        imgMessage.setVisibility(View.GONE);
        Title.setText(R.string.invoice_information);
        GoodsCount.setVisibility(View.VISIBLE);
        GoodsCount.setText(R.string.invoice_notice);
        // Defaults come from the Ordinary and Alipay labels, so submitting without touching either
        // group still sends non-null strings.
        InvoiceType = Ordinary.getText().toString();
        InvoiceString = Alipay.getText().toString();
        InvoiceContent.setOnCheckedChangeListener(OnContentClickListener);
    }

    private RadioGroup.OnCheckedChangeListener OnInvoiceClickListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.ordinary:
                    InvoiceType = Ordinary.getText().toString();
                    break;
            }
        }
    };

    /**
     * Maps the checked button id to its label. An id other than alipay or weixin_pay leaves
     * InvoiceString unchanged.
     */
    private RadioGroup.OnCheckedChangeListener OnContentClickListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.alipay:
                    InvoiceString = Alipay.getText().toString();
                    break;
                case R.id.weixin_pay:
                    InvoiceString = WeixinPay.getText().toString();
                    break;
            }
        }
    };

    @OnClick({R.id.imgback, R.id.submit})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.submit:
                // The title is trimmed first, so input made only of spaces counts as empty and
                // shows the tip instead of returning.
                String Rising = EditRise.getText().toString().trim();
                if (!Rising.equals("")) {
                    Intent intent = new Intent();
                    Bundle bunlde = new Bundle();
                    bunlde.putString("Rise", Rising);
                    bunlde.putString("InvoiceType", InvoiceType);
                    bunlde.putString("InvoiceString", InvoiceString);
                    intent.putExtras(bunlde);
                    // The caller receives the bundle in onActivityResult with result code
                    // EDIT_INVOICE from Const. It reads the keys Rise, InvoiceType and
                    // InvoiceString.
                    setResult(EDIT_INVOICE, intent);
                    finish();
                } else {
                    // mOtherUtils is inherited from BaseActivity.
                    mOtherUtils.showToast(R.string.tip_invoice_rise);
                }

                break;
            default:
                break;
        }

    }

}
