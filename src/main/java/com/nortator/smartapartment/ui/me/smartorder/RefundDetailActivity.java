/*
 * Shows a single refund order. onCreate reads the order id from the launching intent, binds the
 * views, sets the title and hides the message icon. It then requests the order from the server
 * while a loading dialog is shown. The success callback fills the number, type, amount, time and
 * remark views from the response data. The error callback dismisses the dialog and shows a toast
 * only for HTTP errors.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.rental.RefundDetailBean;
import com.nortator.smartapartment.entity.rental.RefundDetailObject;
import com.nortator.smartapartment.http.LoggingCallback;

import org.xutils.ex.HttpException;

/**
 * Title: RefundDetailActivity
 * 退款单详情
 */
public class RefundDetailActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;

    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_order_type)
    TextView tvOrderType;
    @Bind(R.id.tv_order_money)
    TextView tvOrderMoney;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_remark)
    TextView tvOrderRemark;
    private String rentalId=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede initControl, which writes to mTitle and imgMessage.
        ButterKnife.bind(this);
        // initDatas has to run before initControl because the request started there builds its URL
        // from rentalId.
        initDatas();
        initControl();

    }
    private void initDatas(){
        Intent intent=getIntent();
        rentalId=intent.getStringExtra("rentalId");

    }

    /**
     * 初始化控件
     */
    public void initControl() {
        mTitle.setText("订单详情");
        imgMessage.setVisibility(View.GONE);
        getRentOrderDetal();
    }

    /**
     * 返回键点击事件
     */
    @OnClick(R.id.imgback)
    public void LayoutClick(View view) {
        Intent intent = new Intent();
        if (view.getId() == R.id.imgback) {
            this.finish();
        }
    }

    /***
     * 获取租房单详情*/
    public void  getRentOrderDetal(){
        mLoadingDialog.show(this,false);
        // The id is put into the path template, so an id of 42 gives apartmentrentorder/out/42.
        String url= "apartmentrentorder/out/{id}".replace("{id}",rentalId);
        httpUtil.getRequest(url, new LoggingCallback<RefundDetailBean>() {
            @Override
            public void onSuccess(RefundDetailBean refundDetailBean) {
                mLoadingDialog.dismiss();
                RefundDetailObject data=refundDetailBean.data;
                // Without a data object the views keep their layout text. modifytime is parsed
                // with Long.valueOf, so it must hold a decimal integer string, or this callback
                // throws NumberFormatException.
                if (data!=null){
                     //订单编号
                    tvOrderNumber.setText(data.ordernumber);
                    //退款订单
                    tvOrderType.setText(getResources().getString(R.string.refound));
                    //金额
                    tvOrderMoney.setText("￥"+typeUtils.formatMoney(data.payamount));
                    //时间
                    tvOrderTime.setText(typeUtils.formatDateTime(Long.valueOf(data.modifytime).longValue()));
                    //退款说明
                    tvOrderRemark.setText(data.remak);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                mLoadingDialog.dismiss();
                // Only HttpException messages reach the user; other failures just close the dialog
                // after the base callback has handled them.
                if (throwable instanceof HttpException){
                    HttpException ex= (HttpException) throwable;
                    mOtherUtils.showToast(ex.getMessage());
                }
            }

        });

    }




}
