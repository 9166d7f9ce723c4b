package com.nortator.smartapartment.common;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * The one setting that points every server address the code names at another machine: the system
 * property smartapartment.server, as host:port (e.g. 127.0.0.1:38123). When it is set, every http
 * and https request goes through that address as an HTTP proxy (OkHttp and HttpURLConnection, so
 * xUtils, Universal Image Loader and Glide too, ask ProxySelector.getDefault()). When it is unset,
 * the code's own addresses are used.
 */
public class ServerSetting {
    public static final String PROPERTY = "smartapartment.server";

    /** Call before any HTTP client is built. The address is read again for each request. */
    public static void apply() {
        if (System.getProperty(PROPERTY, "").trim().isEmpty()) {
            return;
        }
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String server = System.getProperty(PROPERTY, "").trim();
                if (server.isEmpty()) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                int colon = server.lastIndexOf(':');
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                        server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)))));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }
}
