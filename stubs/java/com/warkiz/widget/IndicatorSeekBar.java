// Stand-in for the indicator seek bar library's IndicatorSeekBar: a seek bar with a text under each
// tick. With custom tick texts the bar stops at the ticks only, and its progress is the tick's
// index (0 for the first text). Built in code.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class IndicatorSeekBar extends LinearLayout {

    private final SeekBar mSeekBar;
    private final LinearLayout mTicks;
    private OnSeekChangeListener mListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        // Any isb_ attributes go unread here, unlike the library's view, which takes its max,
        // ticks and look from them.
        super(context, attrs);
        setOrientation(VERTICAL);
        mSeekBar = new SeekBar(context);
        mTicks = new LinearLayout(context);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mTicks, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    mListener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void customTickTexts(String[] texts) {
        mTicks.removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            TextView tick = new TextView(getContext());
            tick.setText(texts[i]);
            tick.setGravity(i == 0 ? Gravity.START : i == texts.length - 1 ? Gravity.END : Gravity.CENTER);
            mTicks.addView(tick, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Max follows the text count, so progress is a tick index; the library sets max and tick
        // count apart from the texts.
        mSeekBar.setMax(Math.max(0, texts.length - 1));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    public int getProgress() {
        return mSeekBar.getProgress();
    }
}
