// Stand-in for the BLE library's BleConnectOptions: retries and time-outs of a connection.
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
        /**
         * A time-out that is never set stays 0 in this stub, unlike the library, whose builder
         * defaults both time-outs to 30000 milliseconds.
         */
        private int connectTimeout;
        private int serviceDiscoverTimeout;

        /** Connection retries. */
        public Builder setConnectRetry(int retry) {
            connectRetry = retry;
            return this;
        }

        /** Service discovery retries. */
        public Builder setServiceDiscoverRetry(int retry) {
            serviceDiscoverRetry = retry;
            return this;
        }

        /** Connection time-out in milliseconds. */
        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** Service discovery time-out in milliseconds. */
        public Builder setServiceDiscoverTimeout(int timeout) {
            serviceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
