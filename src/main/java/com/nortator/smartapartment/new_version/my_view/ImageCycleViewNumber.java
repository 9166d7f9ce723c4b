/*
 * Replaces the dots of ImageCycleView with one text badge, aligned to the end of the same
 * indicator row. The badge shows the 1-based number of the shown page over the picture count, and
 * it is updated through the inherited page-change listener.
 */
package com.nortator.smartapartment.new_version.my_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An ImageCycleView that counts the pictures ("2/5") at its bottom right instead of showing dots.
 */
public class ImageCycleViewNumber extends ImageCycleView {

    private TextView mNumber;

    public ImageCycleViewNumber(Context context) {
        super(context);
    }

    public ImageCycleViewNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void createIndicator() {
        // Runs on each setImageResources call; clearing first keeps a single badge.
        mIndicatorLayout.removeAllViews();
        mIndicatorLayout.setGravity(Gravity.END);
        mNumber = new TextView(getContext());
        mNumber.setTextColor(0xFFFFFFFF);
        mNumber.setBackgroundColor(0x80000000);
        mNumber.setPadding(dp(8), dp(2), dp(8), dp(2));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = dp(12);
        mIndicatorLayout.addView(mNumber, params);
    }

    @Override
    protected void showIndicator(int position) {
        // Guards calls made before createIndicator has built the badge. Page index 1 of 5 URLs
        // reads "2/5", and an empty list shows no text.
        if (mNumber != null) {
            mNumber.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
        }
    }
}
