/*
 * Shows one income record fetched by id. initControl reads the id from the launching intent's
 * IncomeId extra, then getIncomeDetail requests payofftable/get_info for it while a loading dialog
 * is shown. On success it fills in the settlement number, the settlement date, the total and a
 * list built from the record's order numbers. The back button is the only click handler.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.become.IncomeDetailAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.entity.me.become.LandlordIncomeDetailBean;
import com.nortator.smartapartment.entity.me.become.LandlordIncomeDetailInfo;
import com.nortator.smartapartment.utils.DateUtils2;

/**
 * 房东收益明细Activity
 */
public class IncomeDetailActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.number)
    TextView mNumber;
    @Bind(R.id.datetime)
    TextView mDateTime;
    @Bind(R.id.money)
    TextView mMoney;
    @Bind(R.id.detail_list)
    NoScrollListView mDetailList;

    IncomeDetailAdapter mIncomeDetailAdapter;
    /**
     * Holds an empty string until initControl reads the extra; getIncomeDetail substitutes it into
     * the request path.
     */
    String IncomeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl() {

        mTitle.setText("收益详情");
        imgMessage.setVisibility(View.GONE);
        Intent intent=getIntent();
        if (intent!=null){
            IncomeId=intent.getStringExtra("IncomeId");
        }else {
            mOtherUtils.showToast("收益详细信息异常，请重试");
            finish();
        }

        getIncomeDetail();
    }

    public void getIncomeDetail() {
        mLoadingDialog.show(this, false);
        // The {id} placeholder is replaced by the record id, so id 42 gives
        // payofftable/get_info/42.
        String url = "payofftable/get_info/{id}".replace("{id}", this.IncomeId);
        httpUtil.getRequest(url, new LoggingCallback<LandlordIncomeDetailBean>() {

            @Override
            public void onSuccess(LandlordIncomeDetailBean result) {

                // The dialog is dismissed before the result is checked, so it closes on every
                // successful response whatever its ret.
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();

                if (result.ret == 0) {

                    LandlordIncomeDetailInfo incomeDetailInfo=result.data;

                    // A null settlement number and an accountday of 0 each produce a fixed
                    // unsettled label instead of a value.
                    if (incomeDetailInfo.settlementnumber!=null){
                        mNumber.setText("结算编号：" + incomeDetailInfo.settlementnumber + "");
                    }else {
                        mNumber.setText("结算编号：未结算");
                    }
                    if (incomeDetailInfo.accountday!=0){
                        mDateTime.setText("结算日期：" + DateUtils2.formatDateSecond(incomeDetailInfo.accountday));
                    }else {
                        mDateTime.setText("结算日期：未结算");
                    }

                    mMoney.setText("合计：￥"+ typeUtils.formatMoney(incomeDetailInfo.amount));
                    // The adapter receives the order numbers and the already formatted total, not
                    // the raw amount.
                    mIncomeDetailAdapter=new IncomeDetailAdapter(IncomeDetailActivity.this,incomeDetailInfo.ordernumber,typeUtils.formatMoney(incomeDetailInfo.amount));
                    mDetailList.setAdapter(mIncomeDetailAdapter);

                } else {
                    // A non-zero ret shows the server's message and leaves the fields as the
                    // layout set them.
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is also dismissed on failure, so it does not stay on screen.
                super.onError(ex, isOnCallback);
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
            }

        });
    }

    @OnClick({R.id.imgback})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                this.finish();
                break;

            default:
                break;
        }

    }
}
