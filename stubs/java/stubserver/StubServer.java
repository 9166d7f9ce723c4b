/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 (the
 * JDK's com.sun.net.httpserver), its data in memory. The app reaches it as an HTTP proxy (system
 * property smartapartment.server, see com.nortator.smartapartment.common.ServerSetting), so requests
 * come with absolute URIs such as http://api.example:9068/app/api/v1/user/login?x=1; plain paths work
 * too. Run it alone: java stubserver.StubServer [port].
 *
 * Routes: the path after /app/api/v1/ ("user/login"), other paths after the host
 * ("schemedocument/aboutus.txt"); "dir/*" matches any path below dir. The old API sends to
 * /app/api/v1/ itself with a "type" parameter: its route is "type=<value>" ("type=checkappupdate").
 * Unknown routes answer 404. Parameters come from the query, form, multipart (text fields) and JSON
 * bodies alike; multipart files come apart. Each part of the app registers its routes in one Handler listed in HANDLERS.
 *
 * The envelope that the app's parsers read (BaseResponse/CommonResponse beans through xUtils,
 * okhttp3.BaseCallback):
 *   {"ret":0,"msg":"...","data":{...}}   ret 0 is success; any other ret is a failure shown by msg.
 *   The old "type" API has its payload under "Obj" instead of "data", and "AuthTicket": the caller's
 *   token while it is valid, else "" (LoginHelper.checkLoginAndToken then logs the user out).
 * Failures that screens show (wrong password, unknown phone, wrong code) are HTTP 200 with ret 1.
 * A request that needs a log-in and has no valid token gets HTTP 401 {"ret":401,"msg":...}; when its
 * token was replaced by a newer log-in, the headers type (1 by code, 2 by password), device and time
 * come with it, which BaseCallback turns into a forced log-out and LoginActivity into its dialog.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One handler class a part of the app. */
    static final List<Class<? extends Handler>> HANDLERS = Arrays.<Class<? extends Handler>>asList(
            LoginHandler.class,
            ShopHandler.class,
            HousekeeperHandler.class,
            MessagesHandler.class,
            RentalHandler.class,
            AccountHandler.class,
            LeaseHandler.class,
            BecomeHandler.class,
            ManageHandler.class,
            LockHandler.class);

    private static final String API = "/app/api/v1/";
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Class<?>, Handler> handlers = new HashMap<>();
    /** Logged-in users by token. */
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** Tokens replaced by a newer log-in of their user: that log-in's type, device and time. */
    private final Map<String, String[]> replaced = new HashMap<>();

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        for (Class<? extends Handler> type : HANDLERS) {
            try {
                Handler handler = type.getDeclaredConstructor().newInstance();
                handlers.put(type, handler);
                handler.register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The running instance of a handler class, for data that parts share. */
    public <T extends Handler> T handler(Class<T> type) {
        for (Handler handler : handlers.values()) {
            if (type.isInstance(handler)) {
                return type.cast(handler);
            }
        }
        return null;
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** The route registered under the name, or null. */
    public Route routeOf(String name) {
        return routes.get(name);
    }

    public static void log(String line) {
        System.out.println("[stubserver] " + line);
    }

    /** Starts a session for the user and returns its token; the user's older token is replaced. */
    public String logIn(JSONObject user, String type, String device) {
        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        for (Iterator<Map.Entry<String, JSONObject>> it = sessions.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, JSONObject> session = it.next();
            if (session.getValue() == user) {
                replaced.put(session.getKey(), new String[]{type, device, time});
                it.remove();
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /** The user whose valid token the request carries, or null. */
    public JSONObject user(Request request) {
        return sessions.get(request.token);
    }

    /** A logged-in user by his phone, or null. */
    public JSONObject loggedIn(String phone) {
        for (JSONObject user : sessions.values()) {
            if (phone.equals(user.getString("phone"))) {
                return user;
            }
        }
        return null;
    }

    /** The 401 answer for a request without a valid token. */
    public Reply notLoggedIn(Request request) {
        String[] by = replaced.get(request.token);
        if (by == null) {
            return new Reply(401, 401, "登录已失效，请重新登录", null);
        }
        return new Reply(401, 401, "您的账号已在其他设备登录", null)
                .header("type", by[0]).header("device", by[1]).header("time", by[2]);
    }

    private void serve(HttpExchange exchange) throws IOException {
        // No keep-alive: a client that reuses a connection this server has dropped loses a PUT or POST.
        exchange.getResponseHeaders().set("Connection", "close");
        try {
            Request request = new Request(exchange);
            Route route = routes.get(request.route);
            for (String dir = request.route; route == null && dir.contains("/"); ) {
                dir = dir.substring(0, dir.lastIndexOf('/'));
                route = routes.get(dir + "/*");
            }
            Reply reply;
            if (route == null) {
                reply = new Reply(404, 1, "not found: " + request.route, null);
            } else {
                synchronized (this) {
                    reply = route.handle(request);
                }
            }
            send(exchange, request, reply);
        } catch (Exception e) {
            log("error: " + e);
            byte[] body = ("{\"ret\":1,\"msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, Request request, Reply reply) throws IOException {
        byte[] body = reply.bytes;
        String contentType = reply.contentType;
        if (body == null) {
            JSONObject envelope = new JSONObject(true);
            envelope.put("ret", reply.ret);
            envelope.put("msg", reply.msg);
            if (request.typeApi) {
                envelope.put("AuthTicket", user(request) != null ? request.token : "");
                envelope.put("Obj", reply.data);
                envelope.put("data", reply.data == null ? null : JSON.parse(JSON.toJSONString(reply.data)));
            } else {
                envelope.put("data", reply.data);
            }
            body = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
            contentType = "application/json;charset=UTF-8";
        }
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", contentType);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            headers.set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        log(request.method + " " + request.route + " -> " + reply.status + " " + (reply.bytes == null ? reply.msg : contentType));
    }

    public static final class Request {
        public final String method;
        /** The path after /app/api/v1/ or after the host, or "type=<value>" for the old API. */
        public final String route;
        /** True for the old API, whose route is its "type" parameter. */
        public final boolean typeApi;
        /** The auth_token header, or "". */
        public final String token;
        public final Headers headers;
        /** Query, form, multipart text and JSON body parameters. */
        public final JSONObject params = new JSONObject(true);
        /** Multipart file parts by their name, in order. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            headers = exchange.getRequestHeaders();
            String path = exchange.getRequestURI().getPath();
            path = path == null ? "" : path;
            path = path.startsWith(API) ? path.substring(API.length()) : path.replaceFirst("^/+", "");
            parseForm(exchange.getRequestURI().getRawQuery());
            parseBody(readAll(exchange.getRequestBody()), headers.getFirst("Content-Type"));
            typeApi = path.isEmpty() && params.containsKey("type");
            route = typeApi ? "type=" + param("type") : path.replaceFirst("/+$", "");
            String auth = headers.getFirst("auth_token");
            token = auth == null ? "" : auth.trim();
        }

        /** The parameter as trimmed text, "" when absent. */
        public String param(String name) {
            Object value = params.get(name);
            return value == null ? "" : value.toString().trim();
        }

        private void parseBody(byte[] body, String contentType) throws IOException {
            if (body.length == 0) {
                return;
            }
            if (contentType != null && contentType.contains("multipart/") && contentType.contains("boundary=")) {
                String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
                String text = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : text.split(Pattern.quote("--" + boundary))) {
                    int split = part.indexOf("\r\n\r\n");
                    Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
                    String value = name.find() ? part.substring(split + 4).replaceFirst("\r\n$", "") : null;
                    if (value != null && part.substring(0, split).contains("filename=")) {
                        files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                    } else if (value != null) {
                        params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
                return;
            }
            // The Content-Type header is not to be trusted: the app sends form bodies under
            // "application/json" too.
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                params.putAll(JSON.parseObject(text));
            } else {
                parseForm(text);
            }
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (!key.isEmpty()) {
                    params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static final class Reply {
        final int status;
        final int ret;
        final String msg;
        final Object data;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] bytes;
        String contentType;

        Reply(int status, int ret, String msg, Object data) {
            this.status = status;
            this.ret = ret;
            this.msg = msg;
            this.data = data;
        }

        public static Reply ok(String msg, Object data) {
            return new Reply(200, 0, msg, data);
        }

        public static Reply ok(Object data) {
            return ok("成功", data);
        }

        /** A failure that the screen shows: HTTP 200, ret 1 and the message. */
        public static Reply fail(String msg) {
            return new Reply(200, 1, msg, null);
        }

        /** A body of its own instead of the envelope. */
        public static Reply file(String contentType, byte[] bytes) {
            Reply reply = new Reply(200, 0, null, null);
            reply.contentType = contentType;
            reply.bytes = bytes;
            return reply;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.port());
        log("listening on 127.0.0.1:" + server.port());
    }
}
