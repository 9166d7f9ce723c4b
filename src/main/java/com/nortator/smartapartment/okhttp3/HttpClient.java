/*
 * Holds one shared OkHttpClient and one Handler as lazily built statics, and offers static helpers
 * that send GET, PUT, DELETE, JSON POST, image upload and raw download requests. Request paths are
 * appended to a fixed API base, and calls are enqueued, so results arrive on OkHttp's worker
 * threads. The shared client adds a content-type header and the saved auth_token to each request
 * it sends, and it logs request lines. post2 builds its own default client and sets the token
 * header itself. download decodes the body into a string for a SingleInterface listener.
 */
package com.nortator.smartapartment.okhttp3;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.SpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {

    /**
     * Created once by getInstance. It has no instance fields, because client and handler are
     * static.
     */
    private static HttpClient instance = null;

    private static OkHttpClient client = null;

    private static Handler handler = null;

    private HttpClient() {

    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized makes concurrent first calls build only one client, which then serves every
     * helper except post2.
     */
    public synchronized static OkHttpClient getClient() {
        if (client == null) {
            File cacheFile = new File(Environment.getExternalStorageDirectory(), "cache");

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // The BASIC level logs request and response lines with size and timing, but
                    // not headers or bodies.
                    Log.i("xxx", message.toString());
                }
            });

            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)//设置超时时间
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The token is read at each request, so a token stored or cleared
                            // after the client was built applies to the next call.
                            Request request = chain.request().newBuilder()
                                    .addHeader("content-type", "application/json; charset=UTF-8")
                                    .addHeader("auth_token", SpUtils.getString(SmartApplication.getContext(), "AppTokenValue", ""))
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .addInterceptor(logging)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public synchronized static Handler getHandler() {
        if (handler == null) {
            // new Handler() binds to the calling thread's Looper, so the first caller decides
            // where all posted callbacks run. It throws if that thread has no Looper.
            handler = new Handler();
        }
        return handler;
    }

    static final Interceptor noCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .build();
        }

    };
    static final Interceptor offlineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            //无网络时重新构建请求
            if (!AppHelper.getInstance(SmartApplication.getContext()).isNetworkConnected(SmartApplication.getContext())) {
                request = request
                        .newBuilder()
                        .build();

            }
            return chain.proceed(request);
        }
    };
    //get请求
    public static void get(String method, okhttp3.Callback callback) {
        // The method string, including any query part, is appended directly to the base path.
        String url = "http://api.service.example:9068/app/api/v1/" + method;
        OkHttpClient okHttpClient = HttpClient.getClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }

    public static void upload(String frontUrl, String path, okhttp3.Callback callback) {
        String url = "http://api.service.example:9068/app/api/v1/" + frontUrl;
        OkHttpClient okHttpClient = HttpClient.getClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        File file = new File(path);
        // The part is named "file", its filename is the full path given, and its media type is
        // image/png for any file.
        builder.addFormDataPart("file", file.getPath(),
                RequestBody.create(MediaType.parse("image/png"), file));
        okHttpClient.newCall(new Request.Builder().post(builder.build()).url(url).build())
                .enqueue(callback);
    }

    //post请求
    public static void post2(String method, String param, okhttp3.Callback callback) {
        String url = "http://api.service.example:9068/app/api/v1/" + method;
        // param is sent as the request body under a UTF-8 JSON media type, so it must already be
        // serialized JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        Request request = new Request.Builder()
                .addHeader("auth_token", SpUtils.getString(SmartApplication.getContext(), "AppTokenValue", ""))
                .url(url)
                .post(body)
                .build();
        // A new default client has none of the shared interceptors or timeouts, which is why
        // auth_token is set on this request directly.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callback);
    }

    //put请求
    public static void put2(String method, String param, okhttp3.Callback callback) {
        String url = "http://api.service.example:9068/app/api/v1/" + method;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .build();
        // Here the token and content-type headers come from the shared client's interceptor.
        OkHttpClient okHttpClient = HttpClient.getClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }

    //delete请求
    public static void delete2(String method, String param, okhttp3.Callback callback) {
        String url = "http://api.service.example:9068/app/api/v1/" + method;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        Request request = new Request.Builder()
                .url(url)
                .delete(body)
                .build();
        // The JSON param travels as the body of the DELETE request.
        OkHttpClient okHttpClient = HttpClient.getClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * 下载内容并按Unicode解码为字符串
     *
     * @param url
     */
    public static void download(Context context, String url, final  SingleInterface listener) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient okHttpClient = HttpClient.getClient();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    // These callbacks run on OkHttp's worker thread, not on the Handler, so a
                    // listener must switch threads before touching views.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.error(e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        try {
                            try {
                                is = response.body().byteStream();
                                int len = 0;
                                is.available();
                                ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                                byte[] buffer = new byte[100];
                                // The whole body is buffered in memory in 100-byte reads until
                                // read signals the end of the stream.
                                while ((len = is.read(buffer, 0, buffer.length)) > 0) {
                                    arrayOutputStream.write(buffer, 0, len);
                                }
                                byte[] bytes = arrayOutputStream.toByteArray();
                                // Java resolves the charset name "Unicode" as UTF-16, which takes
                                // the byte order from a leading BOM and otherwise reads
                                // big-endian.
                                String str = new String(bytes, "Unicode");
                                is.close();
                                listener.success(str);

                            } catch (Exception e) {
                                listener.error(e.getMessage());
                            }
                        } finally {
                            // The stream is closed here on every path, including when reading
                            // failed before the close above.
                            if (is != null) is.close();
                        }
                    }
                });
    }
}
