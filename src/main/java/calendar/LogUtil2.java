/*
 * Forwards to android.util.Log.e, so messages log at error level.
 */
package calendar;

import android.util.Log;

public class LogUtil2 {

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}
}
