// Stand-in for the BLE library's BleConnectOptions: retries and time-outs of a connection. The
// builder's setters keep the one-letter names the app calls them by.
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {

    final int connectRetry;
    final int serviceDiscoverRetry;
    final int connectTimeout;
    final int serviceDiscoverTimeout;

    BleConnectOptions(Builder builder) {
        connectRetry = builder.connectRetry;
        serviceDiscoverRetry = builder.serviceDiscoverRetry;
        connectTimeout = builder.connectTimeout;
        serviceDiscoverTimeout = builder.serviceDiscoverTimeout;
    }

    public static class Builder {

        private int connectRetry;
        private int serviceDiscoverRetry;
        private int connectTimeout;
        private int serviceDiscoverTimeout;

        /** Connection retries. */
        public Builder a(int retry) {
            connectRetry = retry;
            return this;
        }

        /** Service discovery retries. */
        public Builder b(int retry) {
            serviceDiscoverRetry = retry;
            return this;
        }

        /** Connection time-out in milliseconds. */
        public Builder c(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** Service discovery time-out in milliseconds. */
        public Builder d(int timeout) {
            serviceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
