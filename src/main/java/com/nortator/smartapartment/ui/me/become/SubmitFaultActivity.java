/*
 * Collects a fault report for one house and posts it to malfunctionservice. initControl reads
 * Number and HouseId from the launching intent, finishing at once if there are no extras, and
 * fills a pop-up list with the fixed cause texts. Picking a row stores its index in Cause and
 * copies its text into the cause field; submit then sends the apartment id, that index and the
 * trimmed description. On success the screen broadcasts RefreshFaultRecord and closes. The
 * picker's visibility is shared by the click handler, the list's item listener and onBackPressed.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;

/**
 * 提交故障提交报告
 */

public class SubmitFaultActivity extends BaseActivity
{

    @Bind(R.id.imgmessage)
    ImageView         imgMessage;
    @Bind(R.id.title)
    TextView          mTitle;
    @Bind(R.id.number)
    TextView          mNumber;
    @Bind(R.id.cause)
    EditText          mCause;
    @Bind(R.id.content)
    EditText          mContent;
    @Bind(R.id.cause_list)
    ListView          mCauseList;
    @Bind(R.id.cause_layout)
    LinearLayout      mCauseLayout;
    /**
     * Wraps CauseArray; its positions are the values stored in Cause.
     */
    FaultCauseAdapter mFaultCauseAdapter;


    /**
     * Sent as apartmentid; it is overwritten by the HouseId extra, which is null if that key is
     * absent from the bundle.
     */
    private String    HouseId   = "";
    private String    Number;
    /**
     * Fixed cause texts; the array index, not the text, is what gets submitted as faulttype.
     */
    private String[]  CauseArray = { "门锁显示屏或按键灯不亮", "门锁录入指纹不成功", "门锁密码开锁不成功", "门锁指纹开锁不成功",
        "APP密码开锁不成功", "APP开锁设置不能授权", "门锁损坏", "其它原因" };
    /**
     * Index into CauseArray, 0 until a row is picked, which matches the first row preselected in
     * initControl.
     */
    private int       Cause     = 0;//故障原因

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_fault);
        // Views must be bound before initControl touches them.
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * 初始化控件
     */
    public void initControl()
    {
        Bundle mBundle = getIntent().getExtras();
        // Without extras there is no house to report on, so the screen shows a toast and finishes.
        if (mBundle != null)
        {
            Number = mBundle.getString("Number");
            HouseId = mBundle.getString("HouseId");

            mTitle.setText("故障报修");
            imgMessage.setVisibility(View.GONE);

            mNumber.setText(Number);
            mFaultCauseAdapter = new FaultCauseAdapter(this, CauseArray);
            mCauseList.setAdapter(mFaultCauseAdapter);
            // Preselects the first cause so the field agrees with the default Cause of 0.
            mCause.setText(mFaultCauseAdapter.getItem(0));
            //设置故障原因选项
            mCauseList.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Picking the third row, for example, stores 2 in Cause, shows its text and
                    // closes the picker.
                    Cause = position;
                    mCause.setText(mFaultCauseAdapter.getItem(position));
                    mCauseLayout.setVisibility(View.GONE);
                }
            });

        }
        else
        {
            mOtherUtils.showToast("锁信息异常，请重试");
            finish();
        }
    }


    @OnClick({ R.id.imgback, R.id.phone, R.id.cause, R.id.submit, R.id.cause_shadow_layout })
    public void LayoutClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imgback:
                finish();
                break;
            case R.id.phone:
                mOtherUtils.showCallDialog(this);
                break;
            case R.id.submit:
                // Input made only of whitespace is empty after trim and is rejected before any
                // request is sent.
                String mContentStr = mContent.getText().toString().trim();
                if (TextUtils.isEmpty(mContentStr))
                {
                    mOtherUtils.showToast("请输入故障原因");
                    return;
                }
                SubmitCause(mContentStr);
                break;
            case R.id.cause:
                // Tapping the cause field opens the picker overlay; a tap on the shadow or the
                // back key closes it.
                mCauseLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.cause_shadow_layout:
                mCauseLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }


    @Override
    public void onBackPressed()
    {
        // Back first closes an open picker; only a second back press leaves the screen.
        if (mCauseLayout.isShown())
        {
            mCauseLayout.setVisibility(View.GONE);
        }
        else
        {
            finish();
        }
    }


    /**
     * 提交故障报修
     *
     * @param SubmitContent 故障原因
     */
    public void SubmitCause(String SubmitContent)
    {
        // The dialog stays up until one of the callbacks dismisses it.
        mLoadingDialog.showDialog(this, false);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apartmentid", HouseId);
        // faulttype carries the picked index, e.g. 2, while faultcause carries the typed
        // description.
        jsonObject.put("faulttype", Cause);
        jsonObject.put("faultcause", SubmitContent);
        httpUtil.postJson("malfunctionservice", jsonObject.toJSONString(), new LoggingCallback<CommonResponse>()
        {
            @Override
            public void onSuccess(CommonResponse response)
            {
                mLoadingDialog.dismissDialog();
                if (response.ret == 0)
                {
                    // The RefreshFaultRecord broadcast goes out before this screen finishes, so
                    // any receiver registered for it can reload its fault records.
                    Intent mIntent = new Intent("RefreshFaultRecord");
                    sendBroadcast(mIntent);
                    mOtherUtils.showToast(response.msg);
                    finish();
                }
                else
                {
                    // On a nonzero ret the screen stays open with the input kept, so the user can
                    // submit again.
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismissDialog();
            }
        });
    }


    /**
     * 故障原因适配器
     */
    public class FaultCauseAdapter extends BaseAdapter
    {
        LayoutInflater mInflater;
        Context        mContext;
        String[]       CauseArray;//数据集合


        /**
         * Stores the given array as the data; getItem returns its strings and getItemId returns
         * their positions.
         */
        public FaultCauseAdapter(Context context, String[] causes)
        {
            this.mContext = context;
            this.CauseArray = causes;
            this.mInflater = LayoutInflater.from(mContext);
        }

        /**
         * A null array is ignored and the current data is kept.
         */
        public void replaceAll(String[] causes)
        {
            if (causes != null)
            {
                CleanData();// 先清空数据
                this.CauseArray = causes;
                notifyDataSetChanged();
            }
        }

        public void CleanData()
        {
            CauseArray = null;
        }

        @Override
        public int getCount()
        {
            return CauseArray.length;
        }

        @Override
        public String getItem(int position)
        {
            return CauseArray[position];
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A recycled row brings its holder in the tag, so each inflated row looks up its title
            // view once.
            ViewHolder viewHolder = null;
            if (convertView != null)
            {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            else
            {
                // Inflating with attachToRoot false lets the ListView attach the row itself while
                // still applying the parent's layout params.
                convertView = mInflater.inflate(R.layout.list_fault_cause_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            viewHolder.mTitle.setText(CauseArray[position]);
            return convertView;
        }


        /**
         * Holds the row's title view, bound once when the row is inflated.
         */
        class ViewHolder
        {
            @Bind(R.id.title)
            TextView mTitle;


            public ViewHolder(View view)
            {
                ButterKnife.bind(this, view);
            }
        }
    }
}
