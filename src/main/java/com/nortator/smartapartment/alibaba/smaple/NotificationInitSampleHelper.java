package com.nortator.smartapartment.alibaba.smaple;

/**
 * Sets up the IM service's message notifications after log-in. The IM service sends no
 * notifications in this build, so there is nothing to set up.
 */
public class NotificationInitSampleHelper {

    public static void init() {
    }
}
