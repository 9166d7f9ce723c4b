/*
 * Album picker like TestPicActivity that also passes along the caller's mode. It reads addPic from
 * the launching intent, and addtype as well when the mode is addDriving or carImg. It forwards
 * these with the chosen album's image list to ImageGrid_repairActivity. Album data must be loaded
 * in initImgData before initView builds the adapter over it. Picking an album starts the next
 * screen and finishes this one.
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

public class TestPic_repairActivity extends BaseActivity {
    // 显示手机里的所有图片的列表控件
    GridView gridview_photo;

    // ImageBucketAdapter对象，展示所有文件夹的适配器
    ImageBucketAdapter adapter;
    // 获取到的图片列表
    List<ImageBucket> dataList;
    AlbumHelper helper;
    public static final String EXTRA_IMAGE_LIST = "imagelist";
    /**
     * Static bitmap, reassigned from the unfocused add-picture icon on each onCreate.
     */
    public static Bitmap bimap;
    private String mAddPic;
    private String mAddDriving;
    private String auto;
    private String mtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_bucket);
        ButterKnife.bind(this);
        initImgData();
        //设置相册的显示
        initView();
    }

    /**
     * 加载所有相册的图片，不包括子图片
     */
    private void initImgData() {
        helper = AlbumHelper.getInstance();
        helper.init(getApplicationContext());
        dataList = helper.getImagesBucketList(false);
        bimap = BitmapFactory.decodeResource(
                getResources(),
                R.mipmap.icon_addpic_unfocused);
    }

    private void initView() {
        Intent intent = getIntent();
        // The caller must supply addPic. getStringExtra returns null when the extra is absent, and
        // the equals calls below would then throw.
        mAddPic = intent.getStringExtra("addPic");
        // addtype is read only for the two modes that use it, so mtype stays null in any other
        // mode.
        if (mAddPic.equals("addDriving")){
            mtype = intent.getStringExtra("addtype");
        }
        if (mAddPic.equals("carImg")){
            mtype = intent.getStringExtra("addtype");
        }
        //这个就是所有的相册的内容的Grideview
        gridview_photo = (GridView) findViewById(R.id.gridview_photo);
        //这个就是所有相集的内容的适配器
        adapter = new ImageBucketAdapter(TestPic_repairActivity.this, dataList);
        gridview_photo.setAdapter(adapter);
        //这个就是所有相册的点击进行操作的监听事件
        gridview_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // position maps straight into dataList because the adapter wraps that same list.
                // The image list then goes out under EXTRA_IMAGE_LIST, the same key and cast as in
                // the plain picker.
                Intent intent = new Intent(TestPic_repairActivity.this, ImageGrid_repairActivity.class);
                // The mode is sent on under the key mAddPic, not under addPic, the key it was read
                // from.
                intent.putExtra("mAddPic", mAddPic);
                // Both branches put the same addtype extra. For any other mode, addtype is left
                // out.
                if (mAddPic.equals("addDriving")) {
                    intent.putExtra("addtype", mtype);
                }else if(mAddPic.equals("carImg")){
                    intent.putExtra("addtype",mtype);
                }

                // 用来传递过去的序列化
                intent.putExtra(EXTRA_IMAGE_LIST, (Serializable)dataList.get(position).imageList);
                startActivity(intent);
                finish();
            }

        });
    }

    @OnClick({R.id.btnback})
    public void LayoutClick(View v) {
        finish();
    }
}
