// Stand-in for Tencent's app-store SDK GlobalSettings: settings kept in memory, and the device
// models on which the app store may not be used (none here).
package com.tencent.tmassistantbase.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GlobalSettings {

    private static final GlobalSettings INSTANCE = new GlobalSettings();

    private final Map<String, String> mValues = new HashMap<>();

    public static GlobalSettings getInstance() {
        return INSTANCE;
    }

    public List<String> getModelBlackList() {
        return Collections.emptyList();
    }

    public synchronized String getString(String key, String defaultValue) {
        String value = mValues.get(key);
        return value != null ? value : defaultValue;
    }

    public synchronized void putString(String key, String value) {
        mValues.put(key, value);
    }
}
