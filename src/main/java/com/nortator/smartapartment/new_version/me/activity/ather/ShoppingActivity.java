/*
 * Shows a product page. onCreate binds the views, wires the listeners and calls getData, which
 * fetches lock/buy/getinfo. On success the response is stored in object, initData fills the
 * prices, images and group list from it, and getShareData then fetches share info keyed by the
 * product's type. Once layout is measured, the scroll position fades in a header bar, and the
 * radio group swaps the long image between three URLs. The three purchase paths (group buy, direct
 * buy, joining a listed group) each write buyType and orderData through SpUtils. Each path then
 * opens the next screen, or asks for an address first. Every purchase handler returns early while
 * object is still null, because object is only set when the request completes.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWIMKit;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.alibaba.smaple.IMKitManager;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.dialog.AddAddressDialog;
import com.nortator.smartapartment.dialog.ShoppingShareDialog;
import com.nortator.smartapartment.new_version.adapter.GroupBuyAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.my_view.ImageCycleViewNumber;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.ui.me.login.AddReceiveAdddressActivity;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.MyListView;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.view.ObservableScrollView;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jiguang.chat.activity.ChatActivity;

import okhttp3.Call;

/**
 * The activity registers itself as the list item, radio group and scroll listener; its
 * PlatformActionListener callbacks do nothing.
 */
public class ShoppingActivity extends BaseActivity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
        PlatformActionListener, ObservableScrollView.ScrollViewListener
{

    @Bind(R.id.img_cover)
    ImageCycleViewNumber img_cover;
    @Bind(R.id.txt_old_price)
    TextView txt_old_price;
    @Bind(R.id.img_long)
    SubsamplingScaleImageView img_long;
    @Bind(R.id.txt_price)
    TextView txt_price;
    @Bind(R.id.txt_isactivity)
    TextView txt_isactivity;
    @Bind(R.id.txt_group_price)
    TextView txt_group_price;
    @Bind(R.id.txt_goods_name)
    TextView txt_goods_name;
    @Bind(R.id.txt_express)
    TextView txt_express;
    @Bind(R.id.txt_goods_count)
    TextView txt_goods_count;
    @Bind(R.id.lv_group_view)
    MyListView lv_group_view;
    @Bind(R.id.sv_view)
    ObservableScrollView sv_view;
    @Bind(R.id.head_layout)
    RelativeLayout headLayout;
    @Bind(R.id.headerIv)
    LinearLayout headerIv;
    @Bind(R.id.rb_detail)
    RadioButton rb_detail;
    @Bind(R.id.rb_data)
    RadioButton rb_data;
    @Bind(R.id.rb_service)
    RadioButton rb_service;
    @Bind(R.id.image_base_back)
    TextView image_base_back;
    @Bind(R.id.rg_title)
    RadioGroup rg_title;
    @Bind(R.id.rl_group)
    RelativeLayout rl_group;
    /**
     * Holds the measured height of headerIv, captured in onGlobalLayout. It is the scroll distance
     * over which the header bar fades in.
     */
    private int headerlyheight = 0;
    public YWIMKit mIMKit = null;
    /**
     * The last successful getinfo response. It is null until the first load succeeds, and the tab
     * and purchase handlers check for that.
     */
    private JSONObject object;
    protected PrefsStore dataManager;
    /**
     * The cover image paths parsed from picurl. onImageClick reads them to build the viewer list.
     */
    private ArrayList<String> imgs;
    private List<String> mnewList;
    private GroupBuyAdapter adapter;
    private int imgHeight;
    private int headLayoutHeight = 0;
    /**
     * Set only when getShareData succeeds, so it is null until then.
     */
    JSONObject shareData;
    /**
     * 图片轮播监听
     */
    ImageCycleViewNumber.ImageCycleViewListener imageCycleViewListener = new ImageCycleViewNumber.ImageCycleViewListener()
    {
        // Image loading for the carousel is delegated to ImageLoader with the activity context.
        @Override
        public void displayImage(String imageURL, ImageView imageView)
        {
            ImageLoader.display(getContext(), imageURL, imageView);
        }

        @Override
        public void onImageClick(int position, View imageView)
        {
            // The list is rebuilt on every click, so it always matches the current imgs.
            mnewList = new ArrayList<>();
            for (int i = 0; i < imgs.size(); i++)
            {
                if (imgs.get(i).substring(0, 4).equals("http"))
                { // 网络地址
                    mnewList.add(imgs.get(i));
                }else
                { // 本地图片
                    mnewList.add("file://" + imgs.get(i));
                }
            }
            // The clicked view's measured size is stored in a static field before launch, so the
            // pager reads it when it opens.
            ImagePagerActivity.imageSize = new ImageSize(imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
            // The order of imgs is kept, so position still points at the clicked image.
            ImagePagerActivity.startImagePagerActivity(getContext(), mnewList, position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, because the binder looks up ids in it.
        // initView uses the bound fields, and getData runs last so that the views and adapter
        // exist when the response arrives.
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);
        initView();
        dataManager = PrefsStore.getInstance(this);
        mIMKit = IMKitManager.getInstance().getIMKit();
        getData();

    }

    private void initView()
    {
        // A custom minimum scale type lets the long image be zoomed up to 10x.
        img_long.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        img_long.setMaxScale(10);
        adapter = new GroupBuyAdapter(getContext());
        lv_group_view.setAdapter(adapter);
        // The bar starts hidden; onScrollChanged shows it once the scroll y goes past 0.
        headLayout.setVisibility(View.GONE);
        lv_group_view.setOnItemClickListener(this);
        rg_title.setOnCheckedChangeListener(this);
        image_base_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // Heights are not known yet, so initListener defers measurement until layout.
        initListener();
    }

    private void initData(JSONObject object)
    {
        // The picurl array is re-serialized and then parsed as a list of Strings.
        String imgarr = object.getJSONArray("picurl").toJSONString();
        imgs = new ArrayList<String>(JSONObject.parseArray(imgarr, String.class));
        img_cover.setImageResources(imgs, imageCycleViewListener);
        ImageLoader.load(getContext(), object.getString("detailsurl"), img_long);
        execute_isActivityPrice(object);
        // The BigDecimal is concatenated as is, e.g. 99.00 gives ￥99.00 after the label.
        txt_group_price.setText("拼团价：￥" + object.getBigDecimal("groupprice"));
        txt_old_price.setText("原价：￥" + object.getBigDecimal("price"));
        txt_goods_name.setText(object.getString("title"));
        txt_express.setText("快递：" + object.getString("express"));
        txt_goods_count.setText("月销：" + object.getIntValue("count"));
        // The group section is hidden when grouplist is empty, but the adapter receives the list
        // in both cases.
        if (object.getJSONArray("grouplist").size() == 0)
        {
            rl_group.setVisibility(View.GONE);
        }else
        {
            rl_group.setVisibility(View.VISIBLE);
        }
        adapter.setData(object.getJSONArray("grouplist"));
    }

    private void execute_isActivityPrice(JSONObject object)
    {
        // When isactivity is 0, the original price is struck through and regularprice is shown in
        // txt_price. Any other value hides both activity views.
        if (object.getIntValue("isactivity") == 0)
        { //活动中
            // OR-ing in the flag keeps the flags the text already has.
            txt_old_price.setPaintFlags(txt_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txt_price.setVisibility(View.VISIBLE);
            txt_isactivity.setVisibility(View.VISIBLE);
            txt_price.setText("￥" + object.getBigDecimal("regularprice"));
        }else
        {
            txt_price.setVisibility(View.GONE);
            txt_isactivity.setVisibility(View.GONE);
            // Setting the paint flags to 0 removes the strike-through added by the other branch,
            // along with any other paint flags.
            txt_old_price.getPaint().setFlags(0);
        }
    }

    private void getData()
    {
        // The loading dialog is dismissed on both the success path and the error path.
        mLoadingDialog.showDialog(getContext());
        HttpClient.get("lock/buy/getinfo",
                new BaseCallback()
                {

                    @Override
                    public void onSuccess(JSONObject response)
                    {
                        // The field is assigned first because getShareData and every later handler
                        // read object rather than the response.
                        ShoppingActivity.this.object = response;
                        initData(object);
                        getShareData();
                        mLoadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Call call, String msg)
                    {
                        mLoadingDialog.dismissDialog();
                        // On error object keeps its old value (null on a first load), so the
                        // purchase handlers stay inert.
                        ToastUtils.showToast(getContext(), msg);
                    }
                });

    }

    public void finishClick(View v)
    {
        finish();
    }

    public void share_click(View v)
    {
        // If getShareData has not succeeded yet, shareData passed here is null.
        ShoppingShareDialog shoppingShareDialog = new ShoppingShareDialog(getContext(), shareData, 1);
        shoppingShareDialog.show();

    }

    private void initListener()
    {
        headerIv.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        // The listener removes itself first, so the heights are read and the
                        // scroll listener registered only once.
                        headerIv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        headerlyheight = headerIv.getHeight();
                        imgHeight = img_cover.getHeight();
                        headLayoutHeight = headLayout.getHeight();
                        // The scroll listener is added only after measurement, so onScrollChanged
                        // never runs with headerlyheight still unset.
                        sv_view.setScrollViewListener(ShoppingActivity.this);

                    }
                });

    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                int oldx, int oldy)
    {

        // There are three bands: at or above the top the bar is hidden, within the header height
        // it fades in, and past it the bar is opaque. If headerlyheight is 0, any y above 0 falls
        // into the last band, so the division is skipped.
        if (y <= 0)
        {   //初始状态
            headLayout.setVisibility(View.GONE);
        } else if (y > 0 && y <= headerlyheight)
        { //滑动过程
            if (headLayout.getVisibility() == View.GONE)
            {
                headLayout.setVisibility(View.VISIBLE);
            }
            // The float cast avoids integer division, which would give 0 for every y below
            // headerlyheight. For example, y = 150 and a height of 600 give a scale of 0.25 and an
            // alpha of 63.
            float scale = (float) y / headerlyheight;
            int alpha = (int) (255 * scale);

            headLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            image_base_back.setAlpha(scale);
            rb_data.setAlpha(scale);
            rb_service.setAlpha(scale);
            rb_detail.setAlpha(scale);

        } else
        { //下滑超过
            if (headLayout.getVisibility() == View.GONE)
            {
                headLayout.setVisibility(View.VISIBLE);
            }

            headLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            image_base_back.setAlpha(1f);
            rb_data.setAlpha(1f);
            rb_service.setAlpha(1f);
            rb_detail.setAlpha(1f);
        }

    }

    /**
     * 监听商品详情，数据，服务改变
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Tab changes before the first load are ignored, since there are no URLs yet.
        if (object != null)
        {
            if (checkedId == R.id.rb_detail)
            {
                ImageLoader.load(getContext(), object.getString("detailsurl"), img_long);
                // The scroll is posted to the view's queue, so it runs after this handler returns.
                sv_view.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        sv_view.smoothScrollTo(0, 0);
                    }
                });

            }
            if (checkedId == R.id.rb_data)
            {
                ImageLoader.load(getContext(), object.getString("parameterurl"), img_long);
                sv_view.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Scrolls to headerIv's height minus headLayout's height, e.g. 800 − 120 =
                        // 680. The service tab below uses the same target.
                        sv_view.smoothScrollTo(0, headerIv.getHeight() - headLayout.getHeight());
                    }
                });
            }
            if (checkedId == R.id.rb_service)
            {
                ImageLoader.load(getContext(), object.getString("afterurl"), img_long);
                sv_view.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        sv_view.smoothScrollTo(0, headerIv.getHeight() - headLayout.getHeight());
                    }
                });
            }
        }
    }

    /**
     * Opens ChatActivity with a fixed target id, app key and title, and an empty draft.
     */
    public void call_service_click(View v)
    {
        Intent intent = new Intent();
        intent.putExtra("targetId", "service00001");
        intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
        intent.putExtra("draft", "");
        intent.putExtra("conv_title", "客服");
        intent.setClass(this, ChatActivity.class);
        startActivity(intent);
    }

    /**
     * 去拼团Button
     *
     * @param v
     */
    public void group_buy_click(View v)
    {
        // Returns early until getinfo has succeeded, since every value below comes from object.
        if (object == null) { return; }
        // buyType is 1 here, 2 in shopping_click and 3 in onItemClick. The purchase details go
        // through SpUtils, not the Intent.
        SpUtils.putString(getContext(), "buyType", "1");
        JSONObject json = new JSONObject();
        json.put("lock_name", object.getString("title"));
        json.put("tuxedonumber", object.getString("tuxedonumber"));
        json.put("price", object.getBigDecimal("groupprice") + "");
        json.put("type", object.getString("type"));
        SpUtils.putString(getContext(), "orderData", json.toJSONString());
        // With no saved address, the dialog's confirm opens the address screen with request code
        // 1. onActivityResult then refetches, which refreshes addresscount. Otherwise the order
        // screen opens directly.
        if (object.getIntValue("addresscount") == 0)
        {
            AddAddressDialog dialog = new AddAddressDialog(getContext())
            {
                @Override
                public void EnsureEvent()
                {
                    super.EnsureEvent();
                    Intent intent = new Intent();
                    intent.putExtra("type", "add");
                    intent.putExtra("type2", 3);
                    intent.setClass(getContext(), AddReceiveAdddressActivity.class);
                    // Request code 1 is the value onActivityResult checks before refetching.
                    startActivityForResult(intent, 1);
                    dismiss();
                }
            };
            dialog.show();
        }else
        {
            Intent intent = new Intent(getContext(), ShoppingOrderActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 直接购买
     *
     * @param v
     */
    public void shopping_click(View v)
    {
        if (object == null) { return; }
        SpUtils.putString(getContext(), "buyType", "2");
        JSONObject json = new JSONObject();
        json.put("lock_name", object.getString("title"));
        // The price choice mirrors execute_isActivityPrice: regularprice while isactivity is 0,
        // otherwise price. Unlike a group buy, no tuxedonumber is sent.
        if (object.getIntValue("isactivity") == 0)
        {
            json.put("price", object.getBigDecimal("regularprice") + "");
        }else
        {
            json.put("price", object.getBigDecimal("price") + "");
        }
        json.put("type", object.getString("type"));
        SpUtils.putString(getContext(), "orderData", json.toJSONString());
        if (object.getIntValue("addresscount") == 0)
        {
            AddAddressDialog dialog = new AddAddressDialog(getContext())
            {
                @Override
                public void EnsureEvent()
                {
                    super.EnsureEvent();
                    Intent intent = new Intent();
                    intent.putExtra("type", "add");
                    intent.putExtra("type2", 3);
                    intent.setClass(getContext(), AddReceiveAdddressActivity.class);
                    startActivityForResult(intent, 1);
                    dismiss();
                }
            };
            dialog.show();
        }else
        {
            Intent intent = new Intent(getContext(), ShoppingOrderActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The share result callbacks take no action.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res)
    {
        //分享成功回调

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable)
    {
        /**分享失败的回调**/
    }

    @Override
    public void onCancel(Platform platform, int action)
    {
        /**分享取消的回调**/

    }


    private void getShareData()
    {
        // Requires object to be set; getShareData is called only from getData's success path,
        // after that assignment.
        Log.e("abc", "productmodel=" + object.getString("type"));
        HttpClient.get("getsharepic?productmodel=" + object.getString("type"),
                new BaseCallback()
                {

                    @Override
                    public void onSuccess(JSONObject response)
                    {
                        // Only the sharepic object is kept, replacing any earlier share data.
                        shareData = response.getJSONObject("sharepic");
                    }

                    @Override
                    public void onError(Call call, String msg)
                    {
                        ToastUtils.showToast(getContext(), msg);
                    }
                });
    }

    /**
     * 标题栏的右边的Icon控件被按下的时候触发的事件
     */
    @Override
    public void onPressRightButton()
    {

    }

    /**
     * 标题栏的左边的Icon控件被按下的时候触发的事件
     */
    @Override
    public void onPressBackButton()
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, or with another request code, leaves the page as it is. Only the
        // add-address return reloads it.
        if (data != null)
        {
            if (requestCode == 1)
            { //添加收货地址返回
                getData();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Joining a listed group uses groupprice and the clicked row's tuxedonumber (read as an
        // int). The position is used directly as the row's index in the adapter data.
        if (object == null) { return; }
        Log.e("abc", "position==" + position);
        Log.e("abc", "json==" + adapter.getData().getJSONObject(position).toJSONString());
        SpUtils.putString(getContext(), "buyType", "3");
        JSONObject json = new JSONObject();
        json.put("lock_name", object.getString("title"));
        json.put("price", object.getBigDecimal("groupprice") + "");
        json.put("type", object.getString("type"));
        json.put("tuxedonumber", adapter.getData().getJSONObject(position).getIntValue("tuxedonumber"));
        SpUtils.putString(getContext(), "orderData", json.toJSONString());
        if (object.getIntValue("addresscount") == 0)
        {
            AddAddressDialog dialog = new AddAddressDialog(getContext())
            {
                @Override
                public void EnsureEvent()
                {
                    super.EnsureEvent();
                    Intent intent = new Intent();
                    intent.putExtra("type", "add");
                    intent.putExtra("type2", 3);
                    intent.setClass(getContext(), AddReceiveAdddressActivity.class);
                    startActivityForResult(intent, 1);
                    dismiss();
                }
            };
            dialog.show();
        }else
        {
            // With an address on file, the clicked row's orderid is stored as buyLockOrderID
            // before GroupBuyActivity opens with groupbuyType 1.
            SpUtils.putString(getContext(), "buyLockOrderID", adapter.getData().getJSONObject(position).getString("orderid"));
            Intent intent = new Intent(getContext(), GroupBuyActivity.class);
            intent.putExtra("groupbuyType", 1);
            startActivity(intent);
        }
    }
}
