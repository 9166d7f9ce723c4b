/*
 * Shows a paged list of orders that can be invoiced, lets the user tick rows one by one or all at
 * once, and hands the ticked ids, order numbers and summed amount to InvoiceSubmitActivity.
 * onCreate binds the views, registers a receiver for "RefreshInvoiceList" broadcasts and loads
 * data through getInvoiceData. Each successful response either creates the adapter or replaces or
 * appends its rows. Ticks come back through the adapter's getInvoiceId override into ShowInvoice,
 * which keeps the selection set mMapID and the select-all checkbox in step. LayoutClick reads that
 * set when next is tapped, and the receiver is released in onDestroy.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.account.InvoiceListAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.me.InvoiceListBean;
import com.nortator.smartapartment.entity.me.InvoiceListInfo;
import com.nortator.smartapartment.http.LoggingCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class InvoiceListActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;//消息（默认隐藏）
    @Bind(R.id.title)
    TextView mTitle;//中间的标题
    @Bind(R.id.rtContent)
    TextView rtContent;//右上角按钮
    @Bind(R.id.tip)
    TextView mTip;
    @Bind(R.id.choose)
    CheckBox mChoose;
    @Bind(R.id.invoice_list)
    ListView mInvoiceList;

    /**
     * A pageIndex of 1 marks a fresh load: the selection is reset and the adapter rows are
     * replaced rather than appended.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Holds only the rows of the latest response; ShowInvoice compares the selection size against
     * its size.
     */
    List<InvoiceListInfo> mRentalData;
    boolean isMore = false;
    InvoiceListAdapter mInvoiceListAdapter;
    /**
     * Becomes true once the adapter exists, and the select-all branch checks it so ShowInvoice
     * never reaches a null adapter.
     */
    boolean isSure = false;
    /**
     * Selected row objects; adding a row that is already present leaves the set unchanged, so
     * repeated ticks cannot inflate the count or the total.
     */
    HashSet<InvoiceListInfo> mMapID=new HashSet<InvoiceListInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        ButterKnife.bind(this);
        registerBroadcastReceiver();
        initControl();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("RefreshInvoiceList")) {
                // A refresh reloads whichever page pageIndex currently names.
                getInvoiceData();
            }
        }
    };

    /**
     * 注册广播接收器
     */
    public void registerBroadcastReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("RefreshInvoiceList");
        registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call made in onCreate, so the receiver does not outlive
        // the activity.
        unregisterReceiver(mBroadcastReceiver);
    }

    public void initControl() {

        mTitle.setText("发票与报销");
        rtContent.setVisibility(View.VISIBLE);
        rtContent.setText("开票历史");
        rtContent.setTextColor(getResources().getColor(R.color.invoice_text_color));
        imgMessage.setVisibility(View.GONE);
        getInvoiceData();
    }


    /**
     * Sends pageindex and pagesize as form fields; the loading dialog is dismissed on both the
     * success and the error path.
     */
    public void getInvoiceData() {
        mLoadingDialog.show(this, false);
        HashMap<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("pageindex", pageIndex);
        mMap.put("pagesize", pageSize);
        httpUtil.postFormData("userinvoice/order/get_list", mMap, new LoggingCallback<InvoiceListBean>() {
            @Override
            public void onSuccess(InvoiceListBean result) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                // Only ret 0 updates the list; any other code just shows the server's msg.
                if (result.ret == 0) {
                    // The rows are about to be replaced, so ticks on old rows would point at rows
                    // no longer shown; the set and the select-all box are cleared first.
                    if (pageIndex == 1) {
                        mMapID.clear();
                        mChoose.setChecked(false);
                    }
                    mRentalData = result.data.list;
                    if (mRentalData.size() > 0) {
                        mTip.setVisibility(View.GONE);
                        mInvoiceList.setVisibility(View.VISIBLE);
                        // The first non-empty response builds the adapter, and later responses
                        // reuse it.
                        if (mInvoiceListAdapter == null) {

                            mInvoiceListAdapter = new InvoiceListAdapter(InvoiceListActivity.this, mRentalData) {
                                @Override
                                public void getInvoiceId(int position, boolean isCheck, InvoiceListInfo mInfo) {
                                    // The row's ischeck is set to the opposite of the isCheck
                                    // value passed in before ShowInvoice reads it. For example,
                                    // isCheck true leaves ischeck false, and ShowInvoice then adds
                                    // the row to mMapID.
                                    if (isCheck) {
                                        mInfo.ischeck = false;
                                    } else {
                                        mInfo.ischeck = true;
                                    }
                                    ShowInvoice(mInfo, mInfo.id);

                                }
                            };
                            mInvoiceList.setAdapter(mInvoiceListAdapter);
                            isSure = true;
                        } else {
                            // Page 1 replaces the adapter contents, and any later page is appended
                            // below.
                            if (pageIndex == 1) {
                                mInvoiceListAdapter.replaceAll(mRentalData);
                            } else {
                                mInvoiceListAdapter.addAll(mRentalData);
                            }
                        }
                    } else {
                        // An empty result swaps the list for the tip text and unticks select-all.
                        mTip.setVisibility(View.VISIBLE);
                        mInvoiceList.setVisibility(View.GONE);
                        mChoose.setChecked(false);
                    }
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallBack) {
                super.onError(e, isOnCallBack);
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }


    /**
     * A single handler serves four views and branches on the view id.
     */
    @OnClick({R.id.imgback, R.id.next, R.id.rtContent, R.id.choose})
    public void LayoutClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.next:
                // Submission needs at least one ticked row; otherwise a toast asks the user to
                // choose.
                if (mMapID.size()>0){
                    String mInvoiceId="";
                    String mInvoiceNum="";
                    BigDecimal mOrderMoney=BigDecimal.ZERO;
                    // HashSet order is unspecified, but ids and order numbers are appended in the
                    // same pass, so the nth id always pairs with the nth number.
                    Iterator it = mMapID.iterator();
                    while (it.hasNext()){
                        InvoiceListInfo mInfo = (InvoiceListInfo) it.next();
                        mInvoiceId+=mInfo.id+",";
                        mInvoiceNum+=mInfo.ordernumber+",";
                        // Amounts are summed as decimals, so the total does not carry binary
                        // rounding; for example, 0.1 + 0.2 gives 0.3.
                        mOrderMoney=mOrderMoney.add(BigDecimal.valueOf(mInfo.payamount));
                    }
                    // Drops the trailing comma; the set is non-empty here, so each string ends in
                    // one. For example, "a,b," becomes "a,b".
                    mIntent.putExtra("OrderId",mInvoiceId.substring(0,mInvoiceId.length()-1));
                    mIntent.putExtra("OrderNumber",mInvoiceNum.substring(0,mInvoiceNum.length()-1));
                    // The decimal total is passed on as a double extra.
                    mIntent.putExtra("OrderMoney",mOrderMoney.doubleValue());
                    mIntent.setClass(this, InvoiceSubmitActivity.class);
                    startActivity(mIntent);
                }else {
                    mOtherUtils.showToast("请先选择发票");
                }
                break;
            case R.id.rtContent:
                mIntent.setClass(this, InvoiceHistoryActivity.class);
                startActivity(mIntent);
                break;
            case R.id.choose:
                // The click has already toggled the checkbox, so when data is not ready it is
                // unticked again to undo that toggle.
                if (isSure) {
                    if (mRentalData.size() > 0) {
                        // An empty id sends ShowInvoice down its select-all path.
                        ShowInvoice(null,"");
                    } else {
                        mOtherUtils.showToast("无发票信息");
                    }
                } else {
                    mChoose.setChecked(false);
                    mOtherUtils.showToast("数据正在加载");
                }
                break;
        }
    }


    /**
     * The id picks the mode: an empty id applies the checkbox state to every loaded row, and any
     * other id adds or removes one row according to its ischeck.
     */
    public void ShowInvoice(InvoiceListInfo mInfo, String id) {
        if (id.equals("")) {//全选和全不选
            mMapID.clear();
            // Reads the checkbox state after the click toggled it, so a tick selects every row and
            // an untick leaves the set empty.
            if (mChoose.isChecked()) {
                for (int i = 0; i < mRentalData.size(); i++) {
                    mMapID.add(mRentalData.get(i));
                }
            }
            // Pushes the same state into every adapter row so the visible ticks match mMapID.
            mInvoiceListAdapter.setAllCheck(mChoose.isChecked());
        } else {
            if (!mInfo.ischeck) {
                mMapID.add(mInfo);
            }else {
                mMapID.remove(mInfo);
            }
            // The box is ticked exactly when every loaded row is selected; with 3 rows and 3 in
            // the set it ticks. setChecked does not fire a click, so LayoutClick is not
            // re-entered.
            mChoose.setChecked(mMapID.size() == mRentalData.size() ? true : false);
        }
    }
}
