// Stand-in for Tencent's app-store SDK EventReporter. Its report server is not here: events are
// only logged.
package com.tencent.tmassistantbase.report.event;

import android.util.Log;

import java.util.Arrays;

public final class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void report(String event, String... values) {
        Log.d("EventReporter", event + " " + Arrays.toString(values));
    }
}
