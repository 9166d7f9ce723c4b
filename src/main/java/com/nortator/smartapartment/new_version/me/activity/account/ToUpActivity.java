/*
 * Shows the bank card passed in the "card" Intent extra as a JSON string, with its logo, bank name
 * and a line giving the last four digits and card kind, above an amount field. change_bank_to_pay
 * opens BankCardListActivity to choose a card. It uses startActivity, so no choice is returned
 * here.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.utils.ImageUtils2;

public class ToUpActivity extends BaseActivity {
    @Bind(R.id.img_card)
    ImageView img_card;
    @Bind(R.id.txt_card_name)
    TextView txt_card_name;
    @Bind(R.id.txt_card_num)
    TextView txt_card_num;
    @Bind(R.id.et_up_money)
    EditText et_up_money;
    private String cardType;
    ImageUtils2 mImageUtils;
    JSONObject object;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_up);
        initTitle();
        setTitle("零钱充值");
        // Binding must precede initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mImageUtils = ImageUtils2.getInstance(mContext);
        // initData and executeCardType read logo, bank, type and cardnumber from this object.
        object = JSONObject.parseObject(getIntent().getStringExtra("card"));
        mImageUtils.loadImage(object.getString("logo"), img_card);
        executeCardType();
        txt_card_name.setText(object.getString("bank"));
    }

    /**
     * A missing type, or type DC, gets the 储蓄卡 label; any other value gets 信用卡. The number line
     * shows the last four characters of cardnumber before that label. For example, cardnumber
     * "1234567890" with type DC gives 尾号7890储蓄卡.
     */
    private void executeCardType() {
        if (object.getString("type") == null) {
            cardType = "储蓄卡";
        } else {
            if (object.getString("type").equals("DC")) {
                cardType = "储蓄卡";
            } else {
                cardType = "信用卡";
            }
        }

        txt_card_num.setText("尾号" + object.getString("cardnumber").substring(object.getString("cardnumber").length() - 4, object.getString("cardnumber").length()) + cardType);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    public void change_bank_to_pay(View v) {
        Intent intent = new Intent(this, BankCardListActivity.class);
        intent.putExtra("title", "选择银行卡");
        startActivity(intent);
    }
}
