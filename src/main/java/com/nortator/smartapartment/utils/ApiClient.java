/*
 * Sends the app's HTTP calls through xUtils, each method building one request against a fixed base
 * URL plus a relative path. Every public request method first checks connectivity; when offline it
 * shows a toast and returns without calling the callback. Otherwise it fires reportException and
 * reads the auth token from SharedPreferences into an auth_token header. Then, unless a file fails
 * to open, it hands the request and LoggingCallback to xUtils to run asynchronously. The
 * form-style methods also make sure a random device guid is stored, and some add system and
 * appversion fields. getInstance keeps one shared client.
 */
package com.nortator.smartapartment.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.common.Common;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * API 客户端接口：用于访问网络数据
 */
public class ApiClient implements Common {
    /**
     * Set by getInstance; it stays bound to the Context given on the first call, and contexts
     * passed on later calls are ignored.
     */
    public static ApiClient instance;
    private Context context;
    AppHelper networkHelper;
    /**
     * One preferences file holds the auth token under the key AppTokenValue and the generated
     * device id under guid. Every request reads the token here at send time, so a token saved
     * later applies to the next call.
     */
    SharedPreferences preferences;

    public ApiClient(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("AppTokenValue",
                Context.MODE_PRIVATE);
        networkHelper = AppHelper.getInstance(context);
    }

    /**
     * Synchronized so two threads cannot both see null and build two clients; the first caller's
     * Context is the one kept for the client's lifetime.
     */
    public synchronized static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * Fire-and-forget GET to getException through the OkHttp-based HttpClient; both callbacks
     * ignore the result, and nothing is sent while no token is stored.
     */
    private void reportException(){
        String APP_TOKEN = preferences.getString("AppTokenValue", "");
        if (TextUtils.isEmpty(APP_TOKEN)) {
            return;
        }
        HttpClient.get("getException", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {

            }
            @Override
            public void onError(Call call, String msg) {
            }

        });
    }

    /**
     * GET to the bare base URL with all request data in the query string. The caller's map is
     * changed: system and appversion are written into it, replacing any same-named keys, and each
     * value is sent as String.valueOf, so a null value goes out as the text null.
     */
    public <T> void getWithQuery(HashMap<String, Object> queryValues,
                                 LoggingCallback<T> callback) {
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/");
            /**添加唯一标识cartid*/
            if (preferences.getString("guid", "").equals("")) {
                 // Reached only while no guid is stored: a random UUID is committed synchronously
                 // so the header read below and every later request carry the same id.
                 UUID uuid = UUID.randomUUID();
                Editor editor = preferences.edit();
                editor.putString("guid", uuid.toString());
                editor.commit();
            }
            params.addHeader("auth_token",
                    preferences.getString("AppTokenValue", ""));
            params.addHeader("AppProjectCartID", preferences.getString("guid", ""));
            queryValues.put("system", "android");
            queryValues.put("appversion", networkHelper.getVersionName());
            for (Map.Entry<String, Object> entry : queryValues.entrySet()) {
                params.addQueryStringParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            // Asynchronous: the method returns at once and the outcome arrives on callback.
            x.http().get(params, callback);
        } else {
            // Offline branch: only a toast is shown, and callback gets neither onError nor
            // onFinished, so a caller that shows a loading state must handle this case itself.
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }

    /**
    * 用于查询数据
    */
    public <T> void getRequest(String url, LoggingCallback<T> callback) {
        // GET to the base URL plus url with no added parameters; any query has to be part of url
        // already.
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/" + url);

            params.addHeader("auth_token", preferences.getString("AppTokenValue", ""));
            params.addHeader("content-type", "application/json");
            x.http().get(params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }

    /**
     * PUT whose body is the given JSON text as is; setAsJsonContent makes xUtils send the body
     * content as JSON.
     */
    public <T> void putJson(String url, String json,
                            LoggingCallback<T> callback) {
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/" + url);
            params.addHeader("auth_token", preferences.getString("AppTokenValue", ""));
            params.addHeader("Content-Type", "application/json");
            params.setBodyContent(json);
            params.setAsJsonContent(true);
            x.http().request(HttpMethod.PUT, params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }

    /**
     * PUT with a JSON content type but no body content set.
     */
    public <T> void putRequest(String url, LoggingCallback<T> callback) {
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/" + url);
            params.addHeader("auth_token", preferences.getString("AppTokenValue", ""));
            params.addHeader("Content-Type", "application/json");
            params.setAsJsonContent(true);
            x.http().request(HttpMethod.PUT, params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }

    /**
     * DELETE with no body; the target is named fully by url.
     */
    public <T> void deleteRequest(String url, LoggingCallback<T> callback) {
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/" + url);
            params.addHeader("auth_token", preferences.getString("AppTokenValue", ""));
            params.addHeader("content-type", "application/json");
            x.http().request(HttpMethod.DELETE, params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Same as deleteRequest but carrying the JSON text as the request body.
     */
    public <T> void deleteJson(String url, String json, LoggingCallback<T> callback) {
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/" + url);
            params.addHeader("auth_token", preferences.getString("AppTokenValue", ""));
            params.addHeader("content-type", "application/json");
            params.setBodyContent(json);
            params.setAsJsonContent(true);
            x.http().request(HttpMethod.DELETE, params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }

    /**
     * POST to the base URL plus url with no body content.
     */
    public <T> void postRequest(String url, LoggingCallback<T> callback) {
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/" + url);
            params.addHeader("auth_token", preferences.getString("AppTokenValue", ""));
            params.addHeader("content-type", "application/json");
            x.http().post(params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Form POST to the bare base URL. Like getWithQuery, it stores a guid if missing and sends it
     * in the AppProjectCartID header. It also adds system and appversion to the caller's map and
     * sends every entry as a string body parameter.
     */
    public <T> void postForm(HashMap<String, Object> bodyValues,
                             LoggingCallback<T> callback) {
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/");
            if (preferences.getString("guid", "").equals("")) {
                 UUID uuid = UUID.randomUUID();
                Editor editor = preferences.edit();
                editor.putString("guid", uuid.toString());
                editor.commit();
            }
            params.addHeader("auth_token",
                    preferences.getString("AppTokenValue", ""));
            params.addHeader("AppProjectCartID", preferences.getString("guid", ""));
            bodyValues.put("system", "android");

            bodyValues.put("appversion", networkHelper.getVersionName());
            for (Map.Entry<String, Object> entry : bodyValues.entrySet()) {
                params.addBodyParameter(entry.getKey(),
                        String.valueOf(entry.getValue()));
            }
            x.http().post(params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }

    }

    /**
     * Multipart POST with one part named file, typed image/jpeg whatever the file holds.
     */
    public <T> void uploadFile(String url, File file,
                               LoggingCallback<T> callback) {
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/" + url);
            params.addHeader("auth_token", preferences.getString("AppTokenValue", ""));
            params.addHeader("Content-Type", "application/json");
            params.setMultipart(true);
            try {
                // FileInputStream throws here if the file is missing or unreadable. The catch then
                // calls onError and onFinished itself, in that order, and returns, so no request
                // is sent and the callback still sees the usual end-of-request pair.
                params.addBodyParameter("file", new FileInputStream(file),
                        "image/jpeg", file.getName());
            } catch (Exception e) {
                LogUtil.e(e.getMessage(), e);
                callback.onError(e, false);
                callback.onFinished();
                return;
            }
            x.http().post(params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }

    /**
     * POST of raw JSON text. The url value 1 is routed to a separate fixed endpoint instead of the
     * base URL, and any other value is appended to the base URL. url must not be null, since
     * equals is called on it.
     */
    public <T> void postJson(String url, String json,
                             LoggingCallback<T> callback) {
        if (url.equals("1")){
            url = "http://192.168.0.157:8002/app/api/v1/user/phonelogin";
        }else{
            url = "http://api.example:9068/app/api/v1/" + url;
        }
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams(url);
            params.addHeader("auth_token", preferences.getString("AppTokenValue", ""));
            params.addHeader("Content-Type", "application/json");
            params.setBodyContent(json);
            params.setAsJsonContent(true);
            x.http().post(params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }

    /**
     * json must be the text of a JSON object: fastjson parses it and each top-level field becomes
     * a query parameter. Nested values go as their String.valueOf text, e.g. {"a":1,"b":[2]} gives
     * a=1 and b=[2].
     */
    public <T> void getJson(String url, String json,
                            LoggingCallback<T> callback) {
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/" + url);
            params.addHeader("auth_token", preferences.getString("AppTokenValue", ""));
            params.addHeader("Content-Type", "application/json");
            // a GET carries no body: the JSON's fields go in the query
            for (Map.Entry<String, Object> entry : JSONObject.parseObject(json).entrySet()) {
                params.addQueryStringParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            x.http().get(params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Multipart POST to the bare base URL of the form fields plus every file. Like postForm, it
     * stores a guid if needed, sends it as AppProjectCartID and writes system and appversion into
     * the caller's map.
     */
    public void uploadImages(HashMap<String, Object> bodyValues,
                             List<File> files, LoggingCallback<CommonResponse> callback) {
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/");
            /**添加唯一标识cartid*/
            if (preferences.getString("guid", "").equals("")) {
                 UUID uuid = UUID.randomUUID();
                Editor editor = preferences.edit();
                editor.putString("guid", uuid.toString());
                editor.commit();
            }
            params.addHeader("auth_token", preferences.getString("AppTokenValue", ""));
            params.addHeader("AppProjectCartID", preferences.getString("guid", ""));
            bodyValues.put("system", "android");
            bodyValues.put("appversion", networkHelper.getVersionName());
            for (Map.Entry<String, Object> entry : bodyValues.entrySet()) {
                params.addBodyParameter(entry.getKey(),
                        String.valueOf(entry.getValue()));
            }
            params.setMultipart(true);

            try {
                // Parts are named by list position, so three files go out as image0, image1 and
                // image2. If any file cannot be opened, the whole upload is abandoned with onError
                // and onFinished, and no request is sent.
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    params.addBodyParameter("image" + String.valueOf(i), new FileInputStream(file),
                            "image/jpeg", file.getName());
                    LogUtil.i("==>"+file.getPath());
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage(), e);
                callback.onError(e, false);
                callback.onFinished();
                return;
            }
            x.http().post(params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Form POST of the given map to the base URL plus url. The map is not changed, and unlike
     * postForm no system, appversion or AppProjectCartID values are added, though a guid is still
     * stored if missing.
     */
    public <T> void postFormData(String url, HashMap<String, Object> param, LoggingCallback<T> callback) {
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/" + url);
            if (preferences.getString("guid", "").equals("")) {
                 UUID uuid = UUID.randomUUID();
                Editor editor = preferences.edit();
                editor.putString("guid", uuid.toString());
                editor.commit();
            }
            params.addHeader("auth_token", preferences.getString("AppTokenValue", ""));
            params.addHeader("Content-Type", "application/json");
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                params.addBodyParameter(entry.getKey(),
                        String.valueOf(entry.getValue()));
            }
            x.http().post(params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Builds a GET to the base URL plus url from the map entries, added as body parameters, with
     * the same guid step as postFormData.
     */
    public <T> void getFormData(String url, HashMap<String, Object> param, LoggingCallback<T> callback) {
        if (networkHelper.isNetworkConnected(context.getApplicationContext())) {
            reportException();
            RequestParams params = new RequestParams("http://api.example:9068/app/api/v1/" + url);
            if (preferences.getString("guid", "").equals("")) {
                 UUID uuid = UUID.randomUUID();
                Editor editor = preferences.edit();
                editor.putString("guid", uuid.toString());
                editor.commit();
            }
            params.addHeader("auth_token", preferences.getString("AppTokenValue", ""));
            params.addHeader("Content-Type", "application/json");
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                params.addBodyParameter(entry.getKey(),
                        String.valueOf(entry.getValue()));
            }
            x.http().get(params, callback);
        } else {
            networkHelper.showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
        }
    }
}
