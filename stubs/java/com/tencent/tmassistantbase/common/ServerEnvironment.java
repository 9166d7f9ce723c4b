// Stand-in for Tencent's app-store SDK ServerEnvironment: which of its servers to use (none can be
// reached here).
package com.tencent.tmassistantbase.common;

public final class ServerEnvironment {

    private static final ServerEnvironment INSTANCE = new ServerEnvironment();

    private int mEnvironment;

    public static ServerEnvironment getInstance() {
        return INSTANCE;
    }

    public void setEnvironment(int environment) {
        mEnvironment = environment;
    }
}
