// Stand-in for Tencent's app-store SDK TMAssistantApi: the API level of the app store link, the
// basic level 1 as the app store is not installed here.
package com.tencent.tmassistantsdk;

public final class TMAssistantApi {

    private static final TMAssistantApi INSTANCE = new TMAssistantApi();
    private static final int BASIC_API_LEVEL = 1;

    public static TMAssistantApi getInstance() {
        return INSTANCE;
    }

    public int getApiLevel() {
        return BASIC_API_LEVEL;
    }
}
