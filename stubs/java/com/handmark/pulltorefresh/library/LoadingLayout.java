// Stand-in for the pull-to-refresh library's loading header/footer: two text lines whose height
// follows the pull; built in code.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The layout shows only text, with no arrow or spinner image, and the pull shows by changing this
 * view's height through its layout params. The library's layout has an image indicator and is
 * scrolled into sight rather than resized.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final TextView mLabel;
    private final TextView mSubLabel;
    private CharSequence mPullLabel;
    private CharSequence mReleaseLabel;
    private CharSequence mRefreshingLabel = "正在加载...";
    private final int mRefreshHeight;

    LoadingLayout(Context context, boolean start) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mPullLabel = start ? "下拉刷新" : "上拉加载更多";
        mReleaseLabel = start ? "松开刷新" : "松开加载更多";
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.DKGRAY);
        mSubLabel = new TextView(context);
        mSubLabel.setTextColor(Color.GRAY);
        mSubLabel.setVisibility(View.GONE);
        addView(mLabel, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mSubLabel, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The release threshold is a fixed 56 dp, for example 112 px at density 2, while the
        // library uses the loading layout's own measured size.
        mRefreshHeight = Math.round(56 * context.getResources().getDisplayMetrics().density);
    }

    /** The pull distance past which letting go refreshes. */
    int getRefreshHeight() {
        return mRefreshHeight;
    }

    void onPull(int distance) {
        mLabel.setText(distance >= mRefreshHeight ? mReleaseLabel : mPullLabel);
        setHeight(distance);
    }

    void refreshing() {
        mLabel.setText(mRefreshingLabel);
        setHeight(mRefreshHeight);
    }

    void reset() {
        mLabel.setText(mPullLabel);
        setHeight(0);
    }

    int getShownHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params == null ? 0 : params.height;
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubLabel.setText(label);
        mSubLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        if (getShownHeight() < mRefreshHeight) {
            mLabel.setText(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }
}
