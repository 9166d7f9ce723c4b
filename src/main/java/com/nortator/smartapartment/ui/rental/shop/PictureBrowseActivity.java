/*
 * Displays a pager of a product's large images. onCreate reads PicType and GeneralId from the
 * launching Intent and, for type 0, calls getHDGoodsPic, which requests the photo list from the
 * server. On a ret of 0 the list becomes the pager's adapter, and a page listener keeps the
 * Current label in the form position/total.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.GoodsHDPicAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.housekeeper.shop.PictureLink;
import com.nortator.smartapartment.entity.housekeeper.shop.PictureList;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

public class PictureBrowseActivity extends BaseActivity {
    @Bind(R.id.goods_picture)
    ViewPager BrowseView;
    @Bind(R.id.current)
    TextView Current;
    @Bind(R.id.imgtip)
    ImageView imgTip;

    /**
     * Filled from the response and read again by the page listener for the total count.
     */
    List<PictureLink> mPictureLink;

    int GeneralId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_browse);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // PicType defaults to 0 when absent, so a plain launch loads the large images; any other
        // value leaves the pager without an adapter.
        int type = bundle.getInt("PicType", 0);
        if (type == 0) {//高清图
            GeneralId = bundle.getInt("GeneralId");
            getHDGoodsPic();
        }
    }

    //高清图
    public void getHDGoodsPic() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "GetProductMultiplePhoto");
        params.put("generalid", GeneralId);
        params.put("imagetype", 0);
        httpUtil.getWithQuery(params, new LoggingCallback<PictureList>() {
            @Override
            public void onSuccess(PictureList model) {
                // A false result from the login check stops handling before the response body is
                // used.
                if (!LoginHelper.checkLoginAndToken(PictureBrowseActivity.this, model.AuthTicket)) {
                    return;
                }
                switch (model.ret) {
                    // Only ret 0 updates the screen; other codes leave it unchanged.
                    case 0:
                        mPictureLink = model.obj;
                        BrowseView.setAdapter(new GoodsHDPicAdapter(
                                PictureBrowseActivity.this, mPictureLink));
                        BrowseView.setCurrentItem(0);
                        // With 4 pictures the label starts at 1/4, matching item 0.
                        Current.setText("1/" + mPictureLink.size());
                        imgTip.setVisibility(View.GONE);
                        BrowseView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // position is zero-based, and the int sum is done before the
                                // string join, so selecting position 2 of 4 shows 3/4.
                                Current.setText(position + 1 + "/" + mPictureLink.size());
                            }

                        });
                        break;
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }


        });
    }
}
