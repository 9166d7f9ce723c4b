/*
 * Shows one apartment owner's profile and a paged list of that owner's houses, which is refreshed
 * by pulling down and extended by scrolling to the last row. The owner id comes from the launching
 * intent and is placed into the request path. Each response sets the header name, logo and house
 * count, then either creates, replaces or appends to the list adapter. The pageIndex and
 * isPullDown fields are shared between the scroll listeners and the response callbacks, which use
 * them to tell a first page from an appended one and to undo a page step when a request fails.
 */
package com.nortator.smartapartment.ui.rental;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.rental.ApartmentOwnAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.entity.rental.ApartmentOwnBean;
import com.nortator.smartapartment.entity.rental.ApartmentOwnInfo;
import com.nortator.smartapartment.entity.rental.ApartmentOwnList;
import com.nortator.smartapartment.entity.rental.ApartmentOwnObject;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.utils.BitmapBlur;
import com.nortator.smartapartment.utils.ImageLoader;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HouseHostActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView  imgMessage;

    @Bind(R.id.head_bg)
    ImageView  mHeadBg;

    @Bind(R.id.head)
    CircleTextImageView head;

    @Bind(R.id.title)
    TextView   mTitle;

    @Bind(R.id.tv_name)
    TextView   tvName;

    @Bind(R.id.size)
    TextView   mSize;

    /** 房屋列表 */
    @Bind(R.id.house_list)
    PullToRefreshListView  mHouseList;

    /**
     * One-based page number; getRentList turns it into a row offset, so page 1 starts at row 0.
     */
    private int pageIndex=1;
    private int pageSize = 10;
    /**
     * Written by the refresh listener but not read anywhere in this class.
     */
    boolean isMore =false;

    /**适配器*/
    private ApartmentOwnAdapter mApartmentOwnAdapter = null;

    private RelativeLayout headerLayout = null;

    private RelativeLayout footerLayout = null;

    private TextView tvText;

    private TextView tvMore;

    private LinearLayout layoutTime = null;

    private ProgressBar mProgressBar = null;

    /**
     * Despite the name, true means the current request loads the next page after a scroll to the
     * end, and false means a full reload of page 1.
     */
    private boolean isPullDown = false;

    private String apartmentownerid = null;

    /**
     * Backing list for the empty adapter shown when a reload returns no houses; it is cleared
     * before each such use.
     */
    private List<ApartmentOwnList> mNullFootprint = new ArrayList<>();

    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    /**
     * The order matters: initView needs the bound list, and initDatas must read the owner id
     * before initControl sends the first request with it.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_host);
        ButterKnife.bind(this);
        initView();
        initDatas();
        initControl();
    }

    private void initDatas() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            apartmentownerid = b.getString("apartmentownerid");
        }
    }

    /** 背景图 **/
    private Bitmap scaledBitmap;

    /**
     * Starts decoding and blurring the header background, then fetches page 1 before the refresh
     * listeners are attached.
     */
    public void initControl() {
        mTitle.setText("房东介绍");
        imgMessage.setVisibility(View.GONE);
        scaledBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.housekeeper_index_bg);
        // The blur runs off the main thread, and only the UI-thread runnable touches the
        // ImageView; both share the scaledBitmap field.
        new Thread(new Runnable() {
            @Override public void run() {
                scaledBitmap= BitmapBlur.shrinkAndBlur(scaledBitmap, 3);
                HouseHostActivity.this.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        mHeadBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        mHeadBg.setImageBitmap(scaledBitmap);
                    }
                });
            }
        }).start();
        getRentList();
        initPush();
    }

    private void initPush() {
        // Only pull from the top is enabled; further pages load through the last-item listener
        // instead of a pull from the bottom.
        mHouseList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mHouseList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull resets paging to page 1 so the response replaces the adapter contents
                // instead of appending.
                isMore=false;
                isPullDown = false;
                pageIndex = 1;
                getRentList();
            }
        });
        mHouseList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override public void onLastItemVisible() {
                if (mOtherUtils.isNetworkConnected(HouseHostActivity.this)){
                    isPullDown = true;
                    // Advances the page before the request; the response callbacks step it back if
                    // the request fails.
                    pageIndex = pageIndex + 1;
                    getRentList();
                }else{
                    // Without a network no request is sent, so the refresh state is closed here
                    // and the page number is left unchanged.
                    if(null != mHouseList){
                        mHouseList.onRefreshComplete();
                    }
                    mOtherUtils.showToast(R.string.network_isnot_available);
                }
            }
        });
    }

    private void initView() {
        // The footer holds the loading text and spinner that the response handler later switches
        // to an end-of-list message.
        footerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fragment_rental_footer, null, false);
        mHouseList.getRefreshableView().addFooterView(footerLayout);
        tvText = (TextView) footerLayout.findViewById(R.id.tv_text);
        mProgressBar = (ProgressBar) footerLayout.findViewById(R.id.pull_to_refresh_progress);

        /** footer **/
        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

            }
        });

    }

    @OnClick({ R.id.imgback }) public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取列表
     */
    public void getRentList() {
        // The offset is (pageIndex - 1) * pageSize; with pageIndex 3 and pageSize 10 the request
        // asks for rows 30 to 39.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pagesize", pageSize);
        params.put("pageindex", (pageIndex-1) * pageSize);
        String action= "apartmentowner/get_owner/{id}".replace("{id}", apartmentownerid);
        httpUtil.getFormData(action,params,new LoggingCallback<ApartmentOwnBean>(){

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }

            @Override public void onSuccess(ApartmentOwnBean rentListBean) {
                if (mHouseList != null) {
                    mHouseList.onRefreshComplete();
                }
                // A nonzero ret counts as failure; for an appended page the step is undone, so
                // pageIndex 3 returns to 2 and the next scroll retries page 3.
                if(rentListBean.ret != 0) {
                    if (isPullDown && pageIndex > 1) {
                        pageIndex--;
                    }
                    return;
                }

                final ApartmentOwnObject apartmentOwnObject = rentListBean.data;

                // The total comes from the response count field, not from the rows held by the
                // adapter; a count of 12 shows as 共12房屋.
                mSize.setText("共" + apartmentOwnObject.count + "房屋");

                final ApartmentOwnInfo apartmentOwnInfo = apartmentOwnObject.apartmentowner;
                if (apartmentOwnInfo != null){
                    ImageLoader.loadImage(HouseHostActivity.this, apartmentOwnInfo.logo,
                        head);
                    tvName.setText(apartmentOwnInfo.name);
                }

                final List<ApartmentOwnList> mlist = apartmentOwnObject.apartment;// 得到数据
                // 数据
                if (mlist.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    tvText.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    tvText.setText("正在加载数据");
                    mProgressBar.setVisibility(View.VISIBLE);
                    // The first non-empty response creates the adapter and the click listener;
                    // later ones reuse them.
                    if (null == mApartmentOwnAdapter) {
                        mApartmentOwnAdapter = new ApartmentOwnAdapter(HouseHostActivity.this, mlist, apartmentOwnInfo != null ? apartmentOwnInfo.logo : null);
                        mHouseList.setAdapter(mApartmentOwnAdapter);
                        mHouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Bundle bundle = new Bundle();
                                // The list position includes the header view in front of the data
                                // rows, so one is subtracted to get the adapter index.
                                bundle.putString("rentalId", mApartmentOwnAdapter.getId(position-1));
                                bundle.putString("startTime", "");
                                bundle.putString("endTime", "");
                                bundle.putString("logo", apartmentOwnInfo != null ? apartmentOwnInfo.logo : null);
                                openActivity(RentalDetailActivity.class, bundle);
                                ActivityStack.getInstance().finishAllOf(RentalHouseDetailActivity.class);
                            }
                        });
                    } else {
                        // Page 1 comes from the first load or a pull refresh and replaces the
                        // rows; later pages are appended.
                        if (pageIndex == 1) {
                            mApartmentOwnAdapter.replaceAll(mlist);
                        } else {
                            mApartmentOwnAdapter.addAll(mlist);
                        }
                    }
                }
                // 没有数据
                else {
                    // An empty reload shows the no-data view and, if rows were shown before, swaps
                    // in an empty adapter so stale houses disappear.
                    if (!isPullDown) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        if (mApartmentOwnAdapter != null) {
                            mNullFootprint.clear();
                            mApartmentOwnAdapter = new ApartmentOwnAdapter(HouseHostActivity.this, mNullFootprint);
                            mHouseList.setAdapter(mApartmentOwnAdapter);
                            tvText.setText("已经到底了哦~");
                            mProgressBar.setVisibility(View.GONE);
                            mHouseList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        tvText.setText("已经到底了哦~");
                        mProgressBar.setVisibility(View.GONE);
                        mHouseList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Same rollback as for a nonzero ret, so a failed appended page is requested again
                // on the next scroll.
                if (isPullDown && pageIndex > 1) {
                    pageIndex--;
                }
                if (mHouseList != null) {
                    mHouseList.onRefreshComplete();
                }
            }
        });

    }

}
