// Stand-in for the BLE library's SearchRequest: how long to scan.
package com.inuker.bluetooth.library.search;

public class SearchRequest {

    private final int mDuration;

    SearchRequest(int duration) {
        mDuration = duration;
    }

    /** Total scan time in milliseconds. */
    public int getDuration() {
        return mDuration;
    }

    public static class Builder {

        private int mDuration;

        /** Adds a BLE scan of the given length, repeated the given number of times. */
        public Builder searchBluetoothLeDevice(int duration, int times) {
            mDuration += duration * times;
            return this;
        }

        /** Adds a BLE scan of the given length. */
        public Builder searchBluetoothLeDevice(int duration) {
            mDuration += duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(mDuration);
        }
    }
}
