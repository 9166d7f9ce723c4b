/*
 * Shows the device's photo albums in a grid and hands the images of the picked album to
 * ImageGridActivity. onCreate must inflate the layout and bind first; then initImgData fills
 * dataList from AlbumHelper, and only after that can initView build the adapter over that list.
 * Tapping an album starts the grid screen and finishes this one, so going back from the grid skips
 * this picker. The back button just finishes.
 */
package com.nortator.smartapartment.ui.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.photo.AlbumHelper;
import com.nortator.smartapartment.custom.photo.ImageBucket;
import com.nortator.smartapartment.custom.photo.ImageBucketAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 这个是用于进行图片浏览时的activity
 *
 */
public class TestPicActivity extends BaseActivity {
    // 显示手机里的所有图片的列表控件
    GridView gridview_photo;
    // ImageBucketAdapter对象，展示所有文件夹的适配器
    ImageBucketAdapter BucketAdapter;
    // 获取到的图片列表
    List<ImageBucket> dataList;

    AlbumHelper helper;
    public static final String EXTRA_IMAGE_LIST = "imagelist";
    /**
     * Static, so the decoded bitmap outlives this activity instance; each onCreate decodes the
     * icon again and replaces the old value.
     */
    public static Bitmap bimap ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_bucket);
        ButterKnife.bind(this);

        initImgData();

        initView();
    }

    /**
     * 加载所有相册的图片，不包括子图片
     */
    private void initImgData() {
        helper = AlbumHelper.getInstance();
        // init receives the application context, which lives as long as the process rather than as
        // long as this activity.
        helper.init(getApplicationContext());
        dataList = helper.getImagesBucketList(false);
        bimap=BitmapFactory.decodeResource(
                getResources(),
                R.mipmap.icon_addpic_unfocused);
    }

    private void initView() {
        //这个就是所有的相册的内容的Grideview
        gridview_photo = (GridView) findViewById(R.id.gridview_photo);
        //这个就是所有相集的内容的适配器
        BucketAdapter = new ImageBucketAdapter(TestPicActivity.this, dataList);
        gridview_photo.setAdapter(BucketAdapter);
        //这个就是所有相册的点击进行操作的监听事件
        gridview_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                Intent intent = new Intent(TestPicActivity.this, ImageGridActivity.class);
                // 用来传递过去的序列化
                intent.putExtra(EXTRA_IMAGE_LIST, (Serializable)dataList.get(position).imageList);
                startActivity(intent);
                // Finishing here takes the album list off the back stack, so pressing back on the
                // next screen does not return to it.
                finish();
            }

        });
    }
    @OnClick({R.id.btnback})
    public void LayoutClick(View v){
        finish();
    }
}
