package calendar;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtil {

	/**
	 * Builds a new info object from two sources: the window manager's default display for
	 * displayWidth and displayHeight, and the resources' DisplayMetrics for density, pixel sizes
	 * and scaledDensity. Logs four of the sizes at error level.
	 */
	public static DisplayMetricsInfo getDisplayMetrics2(Context context) {
		DisplayMetricsInfo displayMetrics = new DisplayMetricsInfo();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		displayMetrics.displayWidth = display.getWidth();
		displayMetrics.displayHeight = display.getHeight();

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		displayMetrics.density = dm.density;
		displayMetrics.widthPixels = dm.widthPixels;
		displayMetrics.heightPixels = dm.heightPixels;
		displayMetrics.scaledDensity = dm.scaledDensity;

		LogUtil2.logError("displayWidth", displayMetrics.displayWidth + "");
		LogUtil2.logError("displayHeight", displayMetrics.displayHeight + "");
		LogUtil2.logError("widthPixels", displayMetrics.widthPixels + "");
		LogUtil2.logError("heightPixels", displayMetrics.heightPixels + "");

		return displayMetrics;
	}
}
