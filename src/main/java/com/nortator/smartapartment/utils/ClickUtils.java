/*
 * Holds two static helpers: one unboxes a Long with null read as zero, and one rejects a click
 * that comes too soon after the last accepted one.
 */
package com.nortator.smartapartment.utils;

public class ClickUtils {

    private static long lastClickTime;

    public static long nullToZero(Long text){
        if(text == null) {
            text = 0L;
        }
        return text;
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click under 500 ms after the last accepted one returns true and leaves lastClickTime
        // unchanged; for example, clicks at 1000 and 1300 ms reject the second.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
