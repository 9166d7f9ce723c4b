// Stand-in for the TransformersTip library (a tip popup that points at a view), which no registry
// serves here: a PopupWindow that inflates the given layout below the anchor view, hands it to
// initView and closes on dismissTip or a touch outside. The arrow, shadow and offset settings are
// kept but drawn as a plain background.
package cn.bingoogolapple.transformerstip;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class TransformersTip {
    private final View anchor;
    private final PopupWindow window;
    private final View content;
    private int bgColor = 0xFFFFFFFF;
    private float offsetXDp;
    private float offsetYDp;

    public TransformersTip(View anchorView, int layoutId) {
        anchor = anchorView;
        content = LayoutInflater.from(anchorView.getContext()).inflate(layoutId, null);
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initView(content);
    }

    protected abstract void initView(View displayView);

    public TransformersTip setArrowGravity(int gravity) {
        return this;
    }

    public TransformersTip setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public TransformersTip setShadowColor(int color) {
        return this;
    }

    public TransformersTip setArrowHeightDp(float dp) {
        return this;
    }

    public TransformersTip setRadiusDp(float dp) {
        return this;
    }

    public TransformersTip setArrowOffsetXDp(float dp) {
        return this;
    }

    public TransformersTip setArrowOffsetYDp(float dp) {
        return this;
    }

    public TransformersTip setShadowSizeDp(float dp) {
        return this;
    }

    public TransformersTip setTipGravity(int gravity) {
        return this;
    }

    public TransformersTip setTipOffsetXDp(float dp) {
        offsetXDp = dp;
        return this;
    }

    public TransformersTip setTipOffsetYDp(float dp) {
        offsetYDp = dp;
        return this;
    }

    public TransformersTip setBackgroundDimEnabled(boolean enabled) {
        return this;
    }

    public TransformersTip setDismissOnTouchOutside(boolean dismiss) {
        window.setOutsideTouchable(dismiss);
        return this;
    }

    public TransformersTip show() {
        float density = anchor.getResources().getDisplayMetrics().density;
        window.setBackgroundDrawable(new ColorDrawable(bgColor));
        window.showAsDropDown(anchor, (int) (offsetXDp * density), (int) (offsetYDp * density));
        return this;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismissTip() {
        window.dismiss();
    }
}
