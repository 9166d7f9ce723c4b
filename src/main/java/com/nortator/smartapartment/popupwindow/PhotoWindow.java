/*
 * Builds a full-screen translucent popup with three buttons and shows it at once at the bottom of
 * the given parent view. The buttons are exposed as the public fields bt1 to bt3. During
 * construction the content and its inner panel start their entry animations. Touches above the
 * panel close the window.
 */
package com.nortator.smartapartment.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.AppHelper;

import java.util.logging.Handler;

public class PhotoWindow extends PopupWindow {
	public Button bt1;
	public Button bt2;
	public Button bt3;
	private static final int TAKE_PICTURE = 0x00000000;
	private static final int CHOICE_PICTURE = 0x00010000;
	private String path;
	Context mContext;
	AppHelper mOtherUtils;
	private Handler handler;

	public PhotoWindow(final Context context, View parent) {
		final View view = View.inflate(context, R.layout.item_popupwindows, null);
		view.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.fade_ins));

		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_bottom_in_2));
		// The panel gets a white background, while the surrounding area shows the translucent
		// window background set below.
		ll_popup.setBackgroundColor(context.getResources().getColor(R.color.white));

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.Page_Albums);
		setContentView(view);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		// The window is shown inside the constructor, so creating an instance displays it
		// immediately.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		view.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				// Compares the touch y with the panel's top edge. An up event above the panel
				// closes the window, and every event is consumed.
				int top = view.findViewById(R.id.ll_popup).getTop();
				int y = (int) arg1.getY();
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						dismiss();
					}
				}
				return true;
			}
		});
		// Reapplies the settings made above to the window that is already showing.
		update();
		// The public button fields are looked up after the window is shown, so they are set only
		// once the constructor returns.
		bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
	}

}
