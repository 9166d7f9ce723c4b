/*
 * Stand-in for the app's server: the session part. SMS codes (written to the server's log, not
 * sent), registering, logging in by password or by code, resetting the password, the user's info
 * and its edits, the app-version check and the documents that the app downloads.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class SessionHandler extends Handler {
    private static final long CODE_LIFE_MILLIS = 10 * 60 * 1000;
    /** The installed app's version: the check finds nothing newer. */
    private static final int VERSION_CODE = 1;
    private static final String VERSION_NAME = "1.0";

    /** The handler of the server started last: other parts check codes and find users through it. */
    public static SessionHandler last;
    StubServer server;
    /** Users by phone. */
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    /** The last code sent to each phone, with the time it was sent. */
    private final Map<String, Object[]> codes = new HashMap<>();
    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        this.server = server;
        last = this;
        server.route("user/code", this::sendCode);
        server.route("user/verificationcode", this::sendCode);
        server.route("user/reg", this::registerUser);
        server.route("user/login", this::passwordLogin);
        server.route("user/phonelogin", this::codeLogin);
        server.route("user/oldsetnew", this::resetPassword);
        server.route("user", this::userInfo);
        server.route("user/edit", this::editUser);
        server.route("appversion", request -> Reply.ok(version()));
        server.route("type=checkappupdate", this::checkAppUpdate);
        server.route("getException", request -> Reply.ok(new JSONObject()));
        server.route("jpushsend", request -> Reply.ok(new JSONObject()));
        server.route("schemedocument/*", this::document);
    }

    /** The phone parameter; some screens send the JSON text {"phone":"..."} as its value. */
    static String phone(Request request) {
        String phone = request.param("phone");
        return phone.startsWith("{") ? JSON.parseObject(phone).getString("phone").trim() : phone;
    }

    private Reply sendCode(Request request) {
        String phone = phone(request);
        if (phone.isEmpty()) {
            return Reply.fail("手机号码不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Object[]{code, System.currentTimeMillis()});
        StubServer.log("SMS code for " + phone + ": " + code);
        return Reply.ok("验证码已发送", new JSONObject());
    }

    /** The code last sent to the phone (what the user reads in the SMS), or null. */
    public String sentCode(String phone) {
        Object[] sent = codes.get(phone);
        return sent == null ? null : (String) sent[0];
    }

    /** Null when the code is right, else the message; a right code is used up. */
    String checkCode(String phone, String code) {
        Object[] sent = codes.get(phone);
        if (code.isEmpty() || sent == null || !sent[0].equals(code)) {
            return "验证码错误";
        }
        if (System.currentTimeMillis() - (Long) sent[1] > CODE_LIFE_MILLIS) {
            return "验证码已过期，请重新获取";
        }
        codes.remove(phone);
        return null;
    }

    private Reply registerUser(Request request) {
        String phone = phone(request);
        String account = request.param("account");
        String password = request.param("password");
        if (phone.isEmpty()) {
            return Reply.fail("手机号码不能为空");
        }
        if (users.containsKey(phone)) {
            return Reply.fail("该手机号已注册");
        }
        if (!account.isEmpty() && findUser(account) != null) {
            return Reply.fail("用户名已存在");
        }
        if (request.params.containsKey("repassword") && !password.equals(request.param("repassword"))) {
            return Reply.fail("两次输入的密码不一致");
        }
        String wrongCode = checkCode(phone, request.param("code"));
        if (wrongCode != null) {
            return Reply.fail(wrongCode);
        }
        JSONObject user = newUser(phone, account.isEmpty() ? phone : account, request.param("cityname"));
        users.put(phone, user);
        if (!password.isEmpty()) {
            passwords.put(phone, password);
        }
        StubServer.log("registered " + phone + " as " + user.getString("username"));
        return session(user, "1", request, "注册成功");
    }

    private Reply passwordLogin(Request request) {
        JSONObject user = findUser(request.param("username"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String password = passwords.get(user.getString("phone"));
        if (password == null || !password.equals(request.param("password"))) {
            return Reply.fail("密码错误");
        }
        return session(user, "2", request, "登录成功");
    }

    private Reply codeLogin(Request request) {
        String phone = phone(request);
        JSONObject user = users.get(phone);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        String wrongCode = checkCode(phone, request.param("code"));
        return wrongCode != null ? Reply.fail(wrongCode) : session(user, "1", request, "登录成功");
    }

    private Reply resetPassword(Request request) {
        String phone = phone(request);
        if (!users.containsKey(phone)) {
            return Reply.fail("该手机号未注册");
        }
        String wrongCode = checkCode(phone, request.param("code"));
        if (wrongCode != null) {
            return Reply.fail(wrongCode);
        }
        passwords.put(phone, request.param("password"));
        return Reply.ok("密码修改成功", new JSONObject());
    }

    private Reply userInfo(Request request) throws Exception {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        // The me tab's rented-in and rented-out counts: the housekeeper tab's rented rooms and released houses.
        HousekeeperHandler housekeeper = server.handler(HousekeeperHandler.class);
        if (housekeeper != null) {
            user.put("rentingcount", count(housekeeper.rents(), "tenantphone", user));
            user.put("rentoutcount", count(housekeeper.houses(), "ownerphone", user));
        }
        // The landlord's earnings in all and today: the roles part's income rows.
        StubServer.Route incomes = server.routeOf("payofftable/get_list");
        if (incomes != null) {
            JSONObject data = (JSONObject) incomes.handle(request).data;
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            double day = 0;
            for (Object row : data.getJSONArray("list")) {
                JSONObject income = (JSONObject) row;
                day += today.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(income.getLongValue("createtime")))) ? income.getDoubleValue("amount") : 0;
            }
            user.put("totalearnings", data.getDoubleValue("totalrevenue"));
            user.put("dayearnings", day);
        }
        return Reply.ok(user);
    }

    private static int count(Iterable<JSONObject> rows, String phoneKey, JSONObject user) {
        int count = 0;
        for (JSONObject row : rows) {
            count += user.getString("phone").equals(row.getString(phoneKey)) ? 1 : 0;
        }
        return count;
    }

    private Reply editUser(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        for (Map.Entry<String, Object> entry : request.params.entrySet()) {
            if (!entry.getKey().matches("id|phone|usernum|password|system|appversion")) {
                user.put(entry.getKey(), entry.getValue());
            }
        }
        user.put("modifytime", System.currentTimeMillis());
        return Reply.ok("修改成功", user);
    }

    private Reply checkAppUpdate(Request request) {
        JSONObject info = new JSONObject(true);
        info.put("Id", VERSION_CODE);
        info.put("VersionNo", VERSION_NAME);
        info.put("UpdateFlag", 0);
        info.put("AppUrl", "");
        info.put("Remark", "");
        return Reply.ok(info);
    }

    private static JSONObject version() {
        JSONObject version = new JSONObject(true);
        version.put("versionCode", String.valueOf(VERSION_CODE));
        version.put("versionName", VERSION_NAME);
        version.put("url", "");
        version.put("content", "");
        return version;
    }

    /** Any schemedocument/*.txt: a placeholder text in the UTF-16 that HttpClient.download decodes. */
    private Reply document(Request request) {
        String name = request.route.substring(request.route.lastIndexOf('/') + 1);
        String text = name + "\n此文档为服务器替身的占位文本。";
        return Reply.file("text/plain;charset=UTF-16", text.getBytes(StandardCharsets.UTF_16));
    }

    JSONObject findUser(String name) {
        if (users.containsKey(name)) {
            return users.get(name);
        }
        for (JSONObject user : users.values()) {
            if (name.equals(user.getString("username"))) {
                return user;
            }
        }
        return null;
    }

    Reply session(JSONObject user, String type, Request request, String msg) {
        String device = request.param("device");
        String token = server.logIn(user, type, device.isEmpty() ? "Android" : device);
        JSONObject data = new JSONObject(true);
        data.put("userid", user.getString("id"));
        data.put("authToken", token);
        data.put("access_token", token);
        data.put("openimuserid", user.getString("openimuserid"));
        data.put("openimpassword", user.getString("openimpassword"));
        return Reply.ok(msg, data);
    }

    /** The fields that the user entity (UserInfoObject) and the "me" screens read. */
    private JSONObject newUser(String phone, String username, String city) {
        String id = String.valueOf(users.size() + 1);
        long now = System.currentTimeMillis();
        JSONObject user = new JSONObject(true);
        user.put("id", id);
        user.put("accountid", id);
        user.put("usernum", String.valueOf(10000000 + users.size() + 1));
        user.put("phone", phone);
        user.put("username", username);
        user.put("nickname", username);
        user.put("usersex", "");
        user.put("avatarurl", "");
        user.put("email", "");
        user.put("emailcation", 0);
        user.put("nativeplace", city);
        user.put("status", "1");
        user.put("regdatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        user.put("createtime", now);
        user.put("modifytime", now);
        user.put("balance", "0.00");
        user.put("deposit", "0.00");
        user.put("dayearnings", 0);
        user.put("totalearnings", 0);
        user.put("certificationstatus", "0");
        user.put("ownerstatus", "0");
        user.put("installstatus", 0);
        user.put("cleanerstatus", 0);
        user.put("setterstatus", 0);
        user.put("stewardstatus", 0);
        user.put("merchantstatus", 0);
        user.put("isrenter", "1");
        user.put("isaccredit", 0);
        user.put("addresscount", 0);
        user.put("usercontactcount", 0);
        user.put("bankcount", 0);
        user.put("rentingcount", 0);
        user.put("rentoutcount", 0);
        user.put("qqopenid", "");
        user.put("wxopenid", "");
        user.put("openimuserid", "im" + user.getString("usernum"));
        user.put("openimpassword", Integer.toHexString(random.nextInt()));
        return user;
    }
}
