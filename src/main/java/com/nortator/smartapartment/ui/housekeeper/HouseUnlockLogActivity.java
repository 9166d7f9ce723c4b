/*
 * Paged list of unlock records for one house: pull-down reloads from the first page and pull-up
 * fetches the next. Both gestures set pageIndex and isMore, then call HouseLockInfo. HouseLockInfo
 * requests pageSize records for HouseId and feeds the result to HouseLockLogAdapter. The adapter
 * is created from the first non-empty page. After that, page-one results replace its rows and
 * other pages are appended, while a failed load-more steps pageIndex back.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.housekeeper.HostHouseLogBean;
import com.nortator.smartapartment.entity.housekeeper.HostHouseLogInfo;
import com.nortator.smartapartment.utils.DateUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开锁日志页面
 */
public class HouseUnlockLogActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.log_list)
    PullToRefreshListView mLogList;
    @Bind(R.id.tip)
    ImageView mTip;

    HouseLockLogAdapter mHouseLockLogAdapter;

    /**
     * 1-based page number, sent as pageindex with each request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private String HouseId = "";
    /**
     * True while the current request is a pull-up for the next page, false for a pull-down reload.
     * It decides whether a failure steps pageIndex back and whether an empty result shows the
     * empty-state tip.
     */
    boolean isMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_unlock_log);
        ButterKnife.bind(this);
        initControl();
    }

    /*
   * 初始化控件
   * */
    public void initControl() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            HouseId =  bundle.getString("HouseId");
        } else {
            mOtherUtils.showToast("日志信息异常，请重试");
            finish();
        }

        mTitle.setText("开锁日志");
        imgMessage.setVisibility(View.GONE);

        // After 300 ms the list is put into its refreshing state. No page is requested in
        // initControl itself: HouseLockInfo is called only from the refresh listener, which
        // initPush attaches right after this message is queued.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                mLogList.setRefreshing();
                return true;
            }
        });
        handler.sendEmptyMessageDelayed(0, 300);
        initPush();
    }

    /*
    * 推拉刷新
    * */
    private void initPush() {
        mLogList.setMode(PullToRefreshBase.Mode.BOTH);
        mLogList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isMore = false;
                pageIndex = 1;
                HouseLockInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pages 1 and 2 shown, pull-up sets pageIndex to 3 and requests that
                // page. If the request fails, the callback sets pageIndex back to 2.
                isMore = true;
                pageIndex++;
                HouseLockInfo();
            }
        });
    }

    /*
    * 不同控件的点击事件
    * */
    @OnClick({R.id.imgback})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
        }
    }

    /*
 * 分页获取开锁记录
 * */
    public void HouseLockInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pagesize", pageSize);
        map.put("pageindex", pageIndex);
        // HouseId replaces {id}, so a HouseId of 12 requests openlock/getrecord/12 with pagesize
        // 10 and the current pageindex as form data.
        String api = "openlock/getrecord/{id}".replace("{id}", HouseId);
        httpUtil.getFormData(api, map, new LoggingCallback<HostHouseLogBean>() {
            @Override
            public void onSuccess(HostHouseLogBean hostHouseLogBean) {
                // A ret of 0 marks success. Any other value shows the server's msg and, after a
                // pull-up, undoes the page increment.
                if (hostHouseLogBean.ret == 0) {
                    List<HostHouseLogInfo> mListData = hostHouseLogBean.data.list;
                    if (mListData.size() > 0) {
                        mLogList.setVisibility(View.VISIBLE);
                        mTip.setVisibility(View.GONE);

                        // The first non-empty page creates the adapter, whatever pageIndex is.
                        // After that, page 1 replaces all rows and any other page is appended.
                        if (mHouseLockLogAdapter == null) {
                            mHouseLockLogAdapter = new HouseLockLogAdapter(HouseUnlockLogActivity.this, mListData);
                            mLogList.setAdapter(mHouseLockLogAdapter);
                        } else {
                            if (pageIndex == 1) {
                                mHouseLockLogAdapter.replaceAll(mListData);
                            } else {
                                mHouseLockLogAdapter.addAll(mListData);
                            }
                        }
                    } else {
                        // An empty page after pull-down shows the tip in place of the list. An
                        // empty page after pull-up leaves the shown rows as they are.
                        if (!isMore) {//显示为空布局
                            mLogList.setVisibility(View.GONE);
                            mTip.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mOtherUtils.showToast(hostHouseLogBean.msg);
                    if (isMore) {
                        pageIndex--;
                    }
                }
                // Every branch of this callback reaches onRefreshComplete, which ends the refresh
                // indicator. The null check covers a response that arrives after unbind has
                // cleared mLogList.
                if (mLogList != null) {
                    mLogList.onRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request rolls back a pull-up's pageIndex in the same way as a non-zero
                // ret.
                super.onError(ex, isOnCallback);
                if (isMore) {
                    pageIndex--;
                }
                if (mLogList != null) {
                    mLogList.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Keeps the list object it is given rather than a copy. addAll and replaceAll change that same
     * list, so the first page's list becomes the adapter's storage.
     */
    public class HouseLockLogAdapter extends BaseAdapter {
        List<HostHouseLogInfo> mListData;
        LayoutInflater mInflater;
        Context mContext;

        public HouseLockLogAdapter(Context context, List<HostHouseLogInfo> data) {
            mContext = context;
            mListData = data;
            mInflater = LayoutInflater.from(context);
        }

        /*
    * 此方法在获取更多数据时调用 ,添加数据
    * */
        public void addAll(List<HostHouseLogInfo> list) {
            if (list != null) {
                mListData.addAll(list);
            }
            notifyDataSetChanged();
        }

        /*
         * 此方法在刷新列表（pageIndex=1）时调用，替换数据
        */
        public void replaceAll(List<HostHouseLogInfo> list) {
            // A null list leaves the rows untouched and sends no notification, whereas addAll with
            // null still calls notifyDataSetChanged.
            if (list != null) {
                CleanData();
                mListData.addAll(list);
                notifyDataSetChanged();
            }
        }

        // 替换数据前清空列表
        public void CleanData() {
            mListData.clear();
        }

        @Override
        public int getCount() {
            return mListData.size();
        }

        @Override
        public Object getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as its tag, so views are looked up
            // only when a row is first inflated.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.list_host_house_log_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            HostHouseLogInfo mHostHouseLogInfo = mListData.get(position);
            holder.mTime.setText(DateUtils2.formatDateSecond(Long.valueOf(mHostHouseLogInfo.time)));
            holder.mTitle.setText(mHostHouseLogInfo.title);
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.time)
            TextView mTime;
            @Bind(R.id.title)
            TextView mTitle;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
