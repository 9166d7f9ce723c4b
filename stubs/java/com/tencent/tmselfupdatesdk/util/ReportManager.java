// Stand-in for Tencent's self-update SDK ReportManager. Its report server is not here: events are
// only logged.
package com.tencent.tmselfupdatesdk.util;

import android.util.Log;

import java.util.Arrays;

public final class ReportManager {

    private ReportManager() {
    }

    public static void report(String event, boolean now, String... values) {
        Log.d("ReportManager", event + " " + Arrays.toString(values));
    }
}
