/*
 * Shows the list of picture URLs passed in the intent as swipeable pages, starting at the given
 * index. startImagePagerActivity packs the list and index into extras. onCreate reads them back,
 * attaches an adapter that builds one ImageView per page, and keeps the counter text in step with
 * the selected page. Page bitmaps are fetched by the universal ImageLoader, and the static
 * imageSize, read when each page is built, sets a minimum size on that page.
 */
package com.nortator.smartapartment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of pictures (URLs or file:// paths), opened at the tapped one with a "2/5"
 * counter. A tap on a picture closes it. imageSize is the size of the tapped thumbnail, which
 * callers set before each start; a picture shows at that size until its page is laid out.
 */
public class ImagePagerActivity extends Activity {

    /**
     * Extra key for the ArrayList of picture URLs; onCreate reads it back with
     * getStringArrayListExtra.
     */
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    /**
     * Static, so it is shared by every pager instance and keeps its last value between launches;
     * null adds no minimum size.
     */
    public static ImageSize imageSize;

    private List<String> mUrls;
    private TextView mIndicator;

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // putStringArrayListExtra accepts only an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context,
        // such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        mUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // A missing extra gives an empty list, so the adapter has zero pages and the counter text
        // is empty.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        mIndicator = (TextView) findViewById(R.id.image_pager_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // The counter is also set directly below, so it shows at once without waiting for a
        // page-change callback.
        pager.setCurrentItem(position);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // The position is 0-based, so index 1 of 5 URLs reads "2/5".
        mIndicator.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // These are only minimums; the view is still added at MATCH_PARENT, so a larger page
            // fills it.
            if (imageSize != null) {
                imageView.setMinimumWidth(imageSize.getWidth());
                imageView.setMinimumHeight(imageSize.getHeight());
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Needs the universal ImageLoader to be initialised with a configuration first; its
            // getInstance().displayImage fails otherwise.
            ImageLoader.getInstance().displayImage(mUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // ViewPager keeps only pages near the current one, so a page removed here is rebuilt,
            // and its image reloaded, when the user swipes back.
            container.removeView((View) object);
        }
    }
}
