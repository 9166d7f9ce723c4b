/*
 * Screen for paying to extend a lock's term by one to five years. On start it reads HouseId from
 * the intent extras and fetches the lock's payment info. It then shows the fee, the lock and card
 * ids, the current expiry and a new expiry one year later. Picking a row in the pop-up year list
 * recomputes the shared year and CalculationYear. Confirming posts those with the lock serial and
 * opens the cashier screen on success. Both the list click and confirm wait until
 * mCommunicationInfo has loaded, since every calculation starts from its expiry.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.become.CommunicationBean;
import com.nortator.smartapartment.entity.me.become.CommunicationInfo;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.utils.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommunicationActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView             mTitle;
    @Bind(R.id.datetime)
    TextView             mDateTime;
    @Bind(R.id.effective)
    TextView             mEffective;
    @Bind(R.id.year)
    EditText             mYear;
    @Bind(R.id.year_layout)
    LinearLayout         mYearLayout;
    @Bind(R.id.year_list)
    ListView             mYearList;
    @Bind(R.id.txt_lock_id)
    TextView             txt_lock_id;
    @Bind(R.id.txt_card_id)
    TextView             txt_card_id;
    @Bind(R.id.txt_card_datetime)
    TextView             txt_card_datetime;
    /**
     * Row p of this adapter stands for a term of p+1 years, a mapping onItemClick relies on.
     */
    YearAdapter          mYearAdapter;
    /**
     * Term in years sent as rechargeterm: 0 until the fetch succeeds, then 1, then position+1
     * after each list pick.
     */
    private int          year                  = 0;
    /**
     * CalculationYear holds the new expiry as yyyy-MM-dd and stays empty until the fetch succeeds;
     * HouseId fills the {id} of the fetch path.
     */
    private String       Number, CalculationYear = "", HouseId = "";
    /**
     * Stays null until a fetch answers with ret 0; the list click and the confirm button both
     * check it first.
     */
    CommunicationInfo mCommunicationInfo;
    private String[] YearArray = {"1年", "2年", "3年", "4年", "5年"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication);
        ButterKnife.bind(this);

        initControl();
    }

    public void initControl() {
        // Without extras there is no house to query, so the screen shows a toast and closes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Number = bundle.getString("Number");
            HouseId = bundle.getString("HouseId");
            mTitle.setText("缴费");
            // The request runs asynchronously, so the adapter below is set up before any response
            // arrives.
            CommunicationInfo();
            mYearAdapter = new YearAdapter(this, YearArray);
            mYearList.setAdapter(mYearAdapter);
            // Pre-fills the first label, matching the one-year default that a successful fetch
            // sets.
            mYear.setText(mYearAdapter.getItem(0));
            mYearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The new expiry is built from the fetched validtime, so a pick made before
                    // the response would dereference null.
                    if (mCommunicationInfo == null) {
                        mOtherUtils.showToast("锁信息加载中，请稍后");
                        return;
                    }
                    mYear.setText(mYearAdapter.getItem(position));
                    mYearLayout.setVisibility(View.GONE);

                    // New expiry date: current expiry plus the chosen number of years
                    SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
                    Date input = new Date(mCommunicationInfo.validtime);
                    Calendar rightNow = Calendar.getInstance();
                    rightNow.setTime(input);

                    // Position 2 gives year 3: an expiry on day D of month M in year Y becomes day
                    // D of month M in year Y+3, and a 29 February expiry becomes 28 February when
                    // the target year is not a leap year.
                    year = position + 1;
                    rightNow.add(Calendar.YEAR, year);
                    CalculationYear = formate.format(rightNow.getTime());
                    mEffective.setText(CalculationYear);
                }
            });
        } else {
            mOtherUtils.showToast("锁信息异常，请重试");
            finish();
        }
    }

    /**
     * All four ids share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.imgback, R.id.sure, R.id.year, R.id.year_shadow_layout})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.year:
                mYearLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.year_shadow_layout:
                mYearLayout.setVisibility(View.GONE);
                break;
            case R.id.sure:
                if (mCommunicationInfo == null) {
                    mOtherUtils.showToast("锁信息加载中，请稍后");
                    return;
                }
                SubmitLockPay();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open year list first and leaves the screen only when the list is hidden.
        if (mYearLayout.isShown()) {
            mYearLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    public void CommunicationInfo() {
        // The dialog is dismissed in both the success and the error callback.
        mLoadingDialog.show(this, false);
        String AdapterUrl = "lock/get/payment/{id}";
        // HouseId "h1" gives "lock/get/payment/h1"; HouseId must be non-null here, because
        // String.replace throws on a null replacement.
        String Url = AdapterUrl.replace("{id}", HouseId);
        httpUtil.getRequest(Url, new LoggingCallback<CommunicationBean>() {

            @Override
            public void onSuccess(CommunicationBean response) {
                mLoadingDialog.dismiss();
                // Any ret other than 0 shows the server message and leaves mCommunicationInfo
                // null, so confirming stays blocked.
                if (response.ret == 0) {
                    mCommunicationInfo = response.data;
                    txt_card_datetime.setText("￥" + mCommunicationInfo.cardfees);

                    SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
                    Date input = new Date(mCommunicationInfo.validtime);
                    Calendar rightNow = Calendar.getInstance();
                    rightNow.setTime(input);
                    // Resets to a one-year term, in line with the first list label shown in mYear.
                    year = 1;
                    rightNow.add(Calendar.YEAR, year);
                    CalculationYear = formate.format(rightNow.getTime());
                    mEffective.setText(CalculationYear);

                    txt_lock_id.setText("物联网锁：" + mCommunicationInfo.cardid);
                    txt_card_id.setText("物联网卡：" + mCommunicationInfo.telecomcard);
                    mDateTime.setText(DateUtils2.formatDateLong(Long.valueOf(mCommunicationInfo.validtime)));
                } else {
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnSuccessError) {
                super.onError(e, isOnSuccessError);
                mLoadingDialog.dismiss();
            }
        });
    }

    public void SubmitLockPay() {
        mLoadingDialog.show(this, false);
        // The body carries the term, the lock serial and the new expiry, with dashes turned into
        // dots so that yyyy-MM-dd becomes yyyy.MM.dd.
        com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
        obj.put("rechargeterm", year);
        obj.put("sn", mCommunicationInfo.sn);
        obj.put("validtime", CalculationYear.replace("-", "."));
        String content = obj.toJSONString();
        httpUtil.postJson("lock/save/payment", content, new LoggingCallback<CommonResponse>() {

            @Override
            public void onSuccess(CommonResponse response) {
                mLoadingDialog.dismiss();
                if (response.ret == 0) {
                    // One Intent is first broadcast with action RefreshPayRecord, then given
                    // CashierActivity as its class and the extras PayType 2, LockId and type 1
                    // before it is started.
                    Intent intent = new Intent("RefreshPayRecord");
                    sendBroadcast(intent);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("PayType", 2);
                    mBundle.putString("LockId", mCommunicationInfo.sn);
                    intent.setClass(CommunicationActivity.this, CashierActivity.class);
                    intent.putExtras(mBundle);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnSuccessError) {
                super.onError(e, isOnSuccessError);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Backs the year list with a string array; each label is shown in one row.
     */
    public class YearAdapter extends BaseAdapter {
        String[]         YearArray;
        LayoutInflater   mInflater;
        Context          mContext;

        public YearAdapter(Context mContext, String[] YearArray) {
            this.mContext = mContext;
            this.YearArray = YearArray;
            this.mInflater = LayoutInflater.from(mContext);
        }

        /**
         * A null argument is ignored and the old array kept; otherwise the array is swapped and
         * the list redrawn.
         */
        public void replaceAll(String[] elem) {
            if (elem != null) {
                CleanData();
                YearArray = elem;
                notifyDataSetChanged();
            }
        }

        /**
         * With no array, getCount and getItem throw until a new one is assigned, which replaceAll
         * does right after calling this.
         */
        public void CleanData() {
            YearArray = null;
        }

        @Override
        public int getCount() {
            return YearArray.length;
        }

        @Override
        public String getItem(int position) {
            return YearArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in their tag, so view lookup runs once per
            // inflated row.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.list_fault_cause_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.mTitle.setText(YearArray[position]);
            return convertView;
        }

        /**
         * Holds the title view of one row, bound once when the row is inflated.
         */
        class ViewHolder {
            @Bind(R.id.title)
            TextView mTitle;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
