/*
 * Shows the user's referral totals and a swipeable gallery of share images fetched from the
 * server, and shares the image on screen to WeChat chat or Moments. onCreate binds the views and
 * starts getData, whose success callback stores the response in object and calls initData to fill
 * the texts and attach the pager. The share handlers do nothing until imgList holds entries. The
 * page listener keeps index on the visible page, and both share handlers read index and reuse the
 * single ShareParams in sp. Once the window has focus, the pager's height is set to the screen
 * space left over by the other views.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ShareAppActivity extends BaseActivity {

    @Bind(R.id.txt_money)
    TextView txt_money;
    @Bind(R.id.txt_set)
    TextView txt_set;
    @Bind(R.id.vp_photo)
    ViewPager vp_photo;
    @Bind(R.id.txt_content)
    TextView txt_content;
    @Bind(R.id.txt_index)
    TextView txt_index;
    @Bind(R.id.txt_count)
    TextView txt_count;
    @Bind(R.id.rl_layout)
    RelativeLayout rl_layout;
    @Bind(R.id.ly_one_layout)
    LinearLayout ly_one_layout;
    @Bind(R.id.rl_two_layout)
    RelativeLayout rl_two_layout;
    @Bind(R.id.txt_line)
    TextView txt_line;


    /**
     * Holds the last server response. initData reads totalmoney, installlock and urlList from it.
     */
    private JSONObject object = new JSONObject();
    /**
     * Position of the page on screen, set by onPageSelected and used by the share handlers to pick
     * which image URL to send. It starts at 0, which matches the first page.
     */
    private int index = 0;
    Platform.ShareParams sp;

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        ButterKnife.bind(this);
        initTitle();
        setTitle("分享有奖");
        // Created before any data arrives, so both share handlers can write into it once the list
        // is loaded.
        sp = new Platform.ShareParams();
        getData();
    }


    /**
     * Converts dp to pixels, rounding to the nearest pixel: 10 dp at density 2.0 gives 10*2.0+0.5
     * = 20.5, which the cast truncates to 20.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on focus because the other views only have heights after layout. The pager
        // gets the screen height minus rl_layout and ly_one_layout counted twice each and
        // rl_two_layout and txt_line counted once, for example 1920 - 2*100 - 150 - 2 - 2*80 =
        // 1408 px.
        if (hasFocus) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            int height = dm.heightPixels;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vp_photo.getLayoutParams();
            layoutParams.height = height - rl_layout.getHeight() * 2 - rl_two_layout.getHeight() - txt_line.getHeight() - ly_one_layout.getHeight() * 2;
            vp_photo.setLayoutParams(layoutParams);
        }
    }

    private void getData() {
        mLoadingDialog.showLoading(getContext());
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails. On failure imgList stays empty.
        HttpClient.get("share/get/user/share/qrcode", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                object = response;
                mLoadingDialog.dismissLoading();
                initData();
            }

            @Override
            public void onError(Call call, String error_msg) {
                ToastUtils.showToast(getContext(), error_msg);
                mLoadingDialog.dismissLoading();
            }
        });
    }

    private void initData() {
        txt_money.setText(object.getBigDecimal("totalmoney") + "元");
        txt_set.setText("已购买" + object.getIntValue("installlock") + "把");
        // Replaces the initially empty imgList, so the adapter's count and the share handlers'
        // guards now see the server's entries.
        imgList = object.getJSONArray("urlList");
        txt_content.setText(imgList.getJSONObject(0).getString("content"));


        vp_photo.setAdapter(pagerAdapter);
        vp_photo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                index = i;
                // i + 1 is added before the string is joined, so page 0 displays 1, not 01.
                txt_index.setText(i + 1 + "");
                txt_content.setText(imgList.getJSONObject(i).getString("content"));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    JSONArray imgList = new JSONArray();
    /**
     * Builds one ImageView per page on demand and removes it again in destroyItem. Each page view
     * is its own key object, which isViewFromObject compares by identity.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            // The modulo maps position into the list. Because getCount returns the list size, the
            // result equals position.
            int index = position % imgList.size();
            ImageLoader.display(getContext(),imgList.getJSONObject(index).getString("url"),imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tapped view's measured size and every image URL in list order,
                    // and opens the full-screen viewer at the tapped position.
                    ImagePagerActivity.imageSize = new ImageSize(imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < imgList.size(); i++) {
                        list.add(imgList.getJSONObject(i).getString("url"));
                    }
                    ImagePagerActivity.startImagePagerActivity(getContext(),list, position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public void weixin_share_click(View view) {
        // Returns without sharing before the data has loaded, or when the server sent no images.
        if (imgList == null || imgList.isEmpty()) {
            return;
        }
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageUrl(imgList.getJSONObject(index).getString("url"));
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        }); // 设置分享事件回调
        // 执行分享
        wechat.share(sp);
    }

    /**
     * Same steps as weixin_share_click, but the image goes to WechatMoments. Both handlers write
     * into the shared sp, so each click overwrites the share type and image URL set by the
     * previous one.
     */
    public void weixin_friend_click(View view) {
        if (imgList == null || imgList.isEmpty()) {
            return;
        }
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageUrl(imgList.getJSONObject(index).getString("url"));
        Platform friend = ShareSDK.getPlatform(WechatMoments.NAME);
        friend.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> hashMap) {
            }

            public void onError(Platform platform, int i, Throwable throwable) {
            }

            public void onCancel(Platform platform, int i) {
            }
        });
        // 执行分享
        friend.share(sp);
    }

    public void mingxiclick(View view) {
        startActivity(new Intent(getContext(), BuyLockDetailActivity.class));
    }

    @Override
    public void onPressRightButton() {

    }
}
