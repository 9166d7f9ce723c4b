// Stand-in for JPush's JPushInterface. The push service cannot be reached here: setting an alias
// answers the callback on the main thread with a failure code.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public final class JPushInterface {

    /** Result code of a request that no push service answered. */
    private static final int NO_SERVICE = -1;

    private JPushInterface() {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
            final TagAliasCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(NO_SERVICE, alias, tags);
                }
            });
        }
    }
}
