/*
 * A base screen that builds its title bar in code. A subclass first calls setContentView, then
 * initTitle, which wraps the existing layout in a vertical LinearLayout under an orange bar. Taps
 * on the bar's back and right texts go to the abstract onPressBackButton and onPressRightButton.
 * Title changes reach the bar through onTitleChanged, the right text is set through setRightTitle,
 * and empty attaches a "no data" view to a pull-to-refresh list.
 */
package com.nortator.smartapartment.new_version.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseFragmentActivity;

/**
 * Base of the new screens: a title bar with a back button, the title and an optional right
 * button, which each screen answers through onPressBackButton and onPressRightButton.
 */
public abstract class BaseActivity extends BaseFragmentActivity {
    /**
     * Set in onCreate, so it is null before super.onCreate has run.
     */
    protected Context mContext;
    private TextView titleText;
    /**
     * Null until initTitle runs, so calling setRightTitle or using getRightTitle earlier fails.
     */
    private TextView rightTitle;
    /** The title bar's "add" image on the right, hidden until a screen shows it. */
    protected ImageView img_add_door;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public abstract void onPressBackButton();

    public abstract void onPressRightButton();

    public Context getContext() {
        return this;
    }

    /** Puts the title bar above the screen's own layout. */
    public void initTitle() {
        // Must run after setContentView: the content frame's first child is the screen's layout,
        // which gets moved under the bar.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        View page = content.getChildAt(0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#FE991B"));
        // Weight 0, so the back text only takes its own width.
        TextView back = barText("返回", 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPressBackButton();
            }
        });
        // Width 0 with weight 1 lets the title fill the space between the side items. A null title
        // shows as empty text.
        titleText = barText(getTitle() == null ? "" : getTitle().toString(), 1);
        titleText.setGravity(Gravity.CENTER);
        rightTitle = barText("", 0);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPressRightButton();
            }
        });
        bar.addView(back);
        bar.addView(titleText);
        bar.addView(rightTitle);
        // Added last, so it sits at the far right, after the right text.
        img_add_door = new ImageView(this);
        img_add_door.setImageResource(R.drawable.icon_jia);
        // Padding is in pixels, so it does not scale with screen density.
        img_add_door.setPadding(24, 24, 24, 24);
        img_add_door.setVisibility(View.GONE);
        bar.addView(img_add_door);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With no layout set yet, only the bar is shown.
        if (page != null) {
            // Removed first, because a view can have only one parent.
            content.removeView(page);
            // Height 0 with weight 1 gives the page all the height left below the bar.
            root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        content.addView(root);
    }

    private TextView barText(String text, int weight) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // setTextSize with no unit takes scaled pixels.
        view.setTextSize(16);
        view.setPadding(24, 24, 24, 24);
        // Weight 0 means the view wraps its content. Any other weight sets the width to 0 and
        // shares the free space by weight, as with the title's weight 1.
        view.setLayoutParams(new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // titleText is null before initTitle, so an earlier setTitle only changes the activity's
        // title.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String text) {
        rightTitle.setText(text);
    }

    /** Shows the "no data" view in the list's place while the list is empty. */
    public void empty(PullToRefreshListView list) {
        // Inflated hidden; setEmptyView then shows it only while the list's adapter is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) list.getParent()).addView(emptyView);
        list.setEmptyView(emptyView);
    }
}
