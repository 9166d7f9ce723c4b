/*
 * Shrinks the activity's first content child to the visible window height while the soft keyboard
 * is up, and restores the height recorded at first layout once it hides. install creates an
 * instance that is kept only by the global layout listener it registers. Each layout pass compares
 * the visible height with the last one seen and changes the height only when it differs. Call it
 * after setContentView, since the constructor reads child 0 of android.R.id.content.
 */
package com.nortator.smartapartment.new_version.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.nortator.smartapartment.utils.LogUtils;

public class SoftKeyboardLayoutHelper {

    private Activity activity;
    private View contentView;
    private int statusBarHeight;
    // 全屏状态时contentView的高度
    private int fullHeight;
    private FrameLayout.LayoutParams contentParams;
    // 上一次contentView的可见高度
    private int lastVisibleHeight;

    private boolean firstLayout = true;

    public static void install(Activity activity) {
        new SoftKeyboardLayoutHelper(activity);
    }

    private SoftKeyboardLayoutHelper(Activity activity) {
        
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // System status bar height, added back to the shrunk height on KITKAT and later.
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // 添加监听器
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    // 监听视图树中全局布局发生改变或视图树中的某个视图的可视状态发生改变
                    @Override
                    public void onGlobalLayout() {
                        LogUtils.log("布局变化");
                        // 如果首次监听到，记录全屏状态contentView高度
                        if (firstLayout) {
                            // The first layout height is treated as the keyboard-hidden full
                            // height.
                            fullHeight = contentView.getHeight();
                            firstLayout = false;
                        }
                        adjustForKeyboard();
                    }
                });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustForKeyboard() {
        int visibleHeight = getVisibleHeight();
        // 如果和上次一样，就直接返回，用来判断是否改变了高度
        if (visibleHeight == lastVisibleHeight) {
            return;
        }

        // 获得那个ContentView的布局
        View rootView = contentView.getRootView();
        // 统计出当前activity最外层view的高度
        int appHeight = rootView.getHeight();
        // 看看屏幕高度差多少
        int heightDiff = appHeight - visibleHeight;
        // 如果屏幕高度差超过了屏幕的到屏幕默认的四分之一了，就直接认为键盘弹出了
        if (heightDiff > appHeight / 4) {
            // 键盘弹起时contentView的高度，KITKAT及以上再加上状态栏高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                contentParams.height = appHeight - heightDiff + statusBarHeight;
            } else {
                contentParams.height = appHeight - heightDiff;
            }

        } else {
            // 键盘收起，还原成原来的测量值
            contentParams.height = fullHeight;
        }
        // 重新设置一下contentView的高度
        contentView.requestLayout();
        // Recorded only after a change, so later unchanged passes return early.
        lastVisibleHeight = visibleHeight;
    }
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the window area left visible, which shrinks while the keyboard covers part of
        // it.
        return r.bottom - r.top;
    }
}
