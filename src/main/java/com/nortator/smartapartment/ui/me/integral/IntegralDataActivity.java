/*
 * Lists the user's points records for one year. onCreate binds views, loads CurrentYear with
 * getIntegralData, hooks the date row to a year-picker popup and makes pull-down reload the same
 * year. getIntegralData sends a GetCredit query with the year; on success it either fills the
 * expandable list through a new IntegralDetailedAdapter or shows the empty layout. Picking a year
 * in the popup updates CurrentYear, ChoosePosition and the label, then reloads. CurrentYear and
 * ChoosePosition are shared by the popup, the refresh listener and the first load.
 */
package com.nortator.smartapartment.ui.me.integral;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.integral.DateSelectedAdapter;
import com.nortator.smartapartment.adapter.me.integral.IntegralDetailedAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.AnimatedExpandableListView;
import com.nortator.smartapartment.entity.me.integral.IntegralDetailed;
import com.nortator.smartapartment.entity.me.integral.IntegralDetailedBean;
import com.nortator.smartapartment.entity.me.integral.IntegralExpInfo;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：积分明细
 */
public class IntegralDataActivity extends BaseActivity
{
    @Bind(R.id.TimeYear) TextView TimeYear;
    @Bind(R.id.integral_scroll) PullToRefreshScrollView mIntegralScroll;
    @Bind(R.id.integral_list) AnimatedExpandableListView mIntegralList;
    @Bind(R.id.date_layout) RelativeLayout mDateLayout;
    @Bind(R.id.integral_layout) LinearLayout integralLayout;//没有记录

    /**
     * A new popup is created on each tap of the date row, and the item listener closes whichever
     * popup was shown last.
     */
    PopupWindow mPopupWindow;
    /**
     * Inflated on the first tap and reused after that, so every popup shows the same list view.
     */
    View popupView = null;
    private Handler mHandler = new Handler();
    Map<String, List<IntegralExpInfo>> mData;//记录
    IntegralDetailedAdapter mDetailedAdapter;

    /**
     * CurrentYear is the year sent with each load and shown after a pick; ChoosePosition is its
     * row in the popup's year array. The starting pair, 2016 and index 2, matches that array's
     * last entry.
     */
    int CurrentYear = 2016;//当前年
    int ChoosePosition = 2;//选择的下标

    @OnClick(R.id.imgback)
    public void LayoutClick(View v)
    {
        switch (v.getId())
        {
            case R.id.imgback:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_transaction_record);
        ButterKnife.bind(this);
        // A null group indicator removes the default expand arrow from group rows.
        mIntegralList.setGroupIndicator(null);//无需图标
        getIntegralData(CurrentYear);//积分记录
        setDateSelected();
        mIntegralScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
            {
                String label;
                // The label holds the current date and time with abbreviated names and is shown as
                // the last update time while the pull-down is active.
                label = DateUtils.formatDateTime(IntegralDataActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The reload is posted 100 ms later on the main-thread handler rather than run
                // inside the listener callback.
                mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        getIntegralData(CurrentYear);
                    }
                }, 100);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
            {

            }
        });
    }

    /**
     * 积分记录根据年度查询
     */
    public void getIntegralData(int year)
    {
        // Old records are cleared and the adapter notified only when a map with entries and an
        // adapter both exist, so the first load skips this step.
        if (mData != null && mData.size() > 0 && mDetailedAdapter != null)
        {
            mData.clear();
            mDetailedAdapter.notifyDataSetChanged();
        }
        mLoadingDialog.show(this, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "GetCredit");
        params.put("year", year);
        httpUtil.getWithQuery(params, new LoggingCallback<IntegralDetailedBean>()
        {
            @Override
            public void onSuccess(IntegralDetailedBean mIntegralDetailed)
            {
                // The refresh spinner is stopped before the login check so that a pull-down ends
                // even when the check returns early.
                if (mIntegralScroll != null)//刷新
                    mIntegralScroll.onRefreshComplete();
                if (!LoginHelper.checkLoginAndToken(IntegralDataActivity.this, mIntegralDetailed.AuthTicket))
                    return;
                if (mLoadingDialog != null)
                {
                    mLoadingDialog.dismiss();
                }
                // A ret of 0 means obj holds the year's records; any other value leaves the views
                // as they are and shows msg as a toast.
                if (mIntegralDetailed.ret == 0)
                {
                    // With at least one record the list shows and the empty layout hides; with
                    // zero records it is the other way round.
                    if (mIntegralDetailed.obj.size() > 0)//积分明细有记录
                    {
                        integralLayout.setVisibility(View.GONE);
                        mIntegralList.setVisibility(View.VISIBLE);
                        mData = new HashMap<>();
                        List<IntegralDetailed> integralDetaileds = mIntegralDetailed.obj;//记录
                        // Each successful load builds a new adapter and sets it on the list rather
                        // than updating the old one.
                        mDetailedAdapter = new IntegralDetailedAdapter(IntegralDataActivity.this, integralDetaileds);
                        mIntegralList.setAdapter(mDetailedAdapter);
                    }
                    else//记录为空
                    {
                        integralLayout.setVisibility(View.VISIBLE);
                        mIntegralList.setVisibility(View.GONE);
                    }
                }
                else
                {
                    mOtherUtils.showToast(mIntegralDetailed.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
                if (mIntegralScroll != null)//刷新
                    mIntegralScroll.onRefreshComplete();
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 选择日期
     */
    private void setDateSelected()
    {
        mDateLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (popupView == null)
                    popupView = View.inflate(IntegralDataActivity.this, R.layout.transaction_record_date_select_popuwindow, null);
                ListView dateList = (ListView) popupView.findViewById(R.id.date_list);
                // The popup offers exactly these three years, and ChoosePosition indexes into this
                // array.
                final String[] years = new String[]{"2014", "2015", "2016"};
                final DateSelectedAdapter adapter = new DateSelectedAdapter(IntegralDataActivity.this, years);
                dateList.setAdapter(adapter);
                // The row chosen last is highlighted when the popup opens.
                adapter.setItemBackground(ChoosePosition);
                adapter.notifyDataSetChanged();
                dateList.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // Picking row 0, for example, sets CurrentYear to 2014 and ChoosePosition
                        // to 0.
                        CurrentYear = Integer.valueOf(years[position]);
                        ChoosePosition = position;
                        adapter.setItemBackground(position);
                        // None of the listed strings parses to 0, so selecting a row always
                        // updates the label, reloads that year and closes the popup.
                        if (CurrentYear != 0)
                        {
                            TimeYear.setText(CurrentYear + "");
                            getIntegralData(CurrentYear);
                            mPopupWindow.dismiss();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // Passing true makes the popup focusable, so it takes touches and key events while
                // shown.
                mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                // A background drawable, even one with a null bitmap, is what lets touches outside
                // the popup dismiss it.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                mPopupWindow.setAnimationStyle(R.style.take_photo_anim);
                int width = getWindowManager().getDefaultDisplay().getWidth();
                // The popup is shown at the bottom of the window, with its x offset set to half
                // the display width.
                mPopupWindow.showAtLocation(v, Gravity.BOTTOM, width / 2, 0);
            }
        });
    }

}
