/*
 * An entry screen that draws under a transparent status bar and shows an image carousel. It has
 * three buttons: continue into IndexActivity, log in, or register. The carousel is filled from the
 * imgs list, and its images are loaded through ImageLoader.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.my_view.ImageCycleView;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.utils.ImageLoader;

import java.util.ArrayList;

public class FirstScorllActivity extends BaseActivity {

    ArrayList<String> imgs;
    @Bind(R.id.img_cover)
    ImageCycleView img_cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        5.0及以上使用透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_firstscorlla);
        ButterKnife.bind(this);
        initView();

    }


    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
        return uriPath;
    }

    /**
     * Taps on carousel images do nothing. Each image is loaded into its view by URL.
     */
    ImageCycleView.ImageCycleViewListener imageCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(int position, View view) {
        }

        @Override
        public void displayImage(String url, ImageView imageView) {
            ImageLoader.loadImage(getContext(), url, imageView);
        }
    };

    /**
     * Empty, so this screen does nothing on the title bar's back button.
     */
    @Override
    public void onPressBackButton() {

    }
    //  初始化
    private void initView() {
        imgs = new ArrayList<>();
        // The carousel is handed an empty list, so it has no images to show.
        img_cover.setImageResources(imgs, imageCycleViewListener);
    }

    @Override
    public void onPressRightButton() {

    }


    public void joiningclick(View view) {
        startActivity(new Intent(getContext(), IndexActivity.class));
        // Finishing here means back from IndexActivity does not return to this screen.
        finish();
    }

    public void loginClick(View view) {
        Intent in = new Intent(getContext(), LoginActivity.class);
        // Passes type 3 to the login screen and keeps this screen on the stack.
        in.putExtra("type", 3);
        startActivity(in);
    }

    public void registerClick(View view) {
        startActivity(new Intent(getContext(), RegisterActivity.class));
    }
}
