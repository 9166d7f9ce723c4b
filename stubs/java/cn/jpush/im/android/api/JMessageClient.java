// Stand-in for JMessage's JMessageClient. The IM service cannot be reached here: log-in answers
// the callback on the main thread with a failure code once a request's time is up (callers that
// retry at once would otherwise never let the main thread rest), and no user is ever signed in.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public final class JMessageClient {

    /** Result code of a request that no IM service answered. */
    private static final int NO_SERVICE = -1;
    /** How long a request waits for the service before it fails, in milliseconds. */
    private static final long TIMEOUT = 10000;

    private JMessageClient() {
    }

    public static void login(String userName, String password, final BasicCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(NO_SERVICE, "IM service unavailable");
            }
        }, TIMEOUT);
    }

    public static UserInfo getMyInfo() {
        return null;
    }

    public static void logout() {
    }
}
