package com.nortator.smartapartment.alibaba.smaple;

/**
 * Sets up the chat service's notifications after log-in. The chat service stand-in sends none, so
 * there is nothing to set up.
 */
public class NotificationInitSampleHelper {

    public static void init() {
    }
}
