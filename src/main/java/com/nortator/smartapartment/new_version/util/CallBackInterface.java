/*
 * Single no-argument hook that callers implement to be notified.
 */
package com.nortator.smartapartment.new_version.util;

public interface CallBackInterface {
    void callback();
}
