// Stand-in for the BLE library's SearchRequest: how long to scan. The builder's setters keep the
// one-letter names the app calls them by.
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
        public Builder a(int duration, int times) {
            mDuration += duration * times;
            return this;
        }

        /** Adds a classic scan of the given length. */
        public Builder a(int duration) {
            mDuration += duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(mDuration);
        }
    }
}
