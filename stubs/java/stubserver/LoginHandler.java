/*
 * Stand-in for the app's server: the log-in, profile, security and settings part. It extends the
 * session part (users, passwords, SMS codes) with each user's common occupants and receiving
 * addresses, uploaded pictures, real-name records, the gesture password, the mailbox check, the
 * old "type" API's password and profile edits, feedback, customer-service answers and the share
 * data. Everything is kept in memory.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class LoginHandler extends SessionHandler {
    /** What each user keeps, by user id: "usercontact" and "useraddress" lists. */
    private final Map<String, Map<String, List<JSONObject>>> lists = new HashMap<>();
    private final Map<String, JSONObject> certifications = new HashMap<>();
    /** The gesture password and whether it is on, by user id. */
    private final Map<String, String> gestures = new HashMap<>();
    private final Map<String, Boolean> gesturesOn = new HashMap<>();
    /** Feedback as sent, for the log and later calls. */
    public final List<JSONObject> feedback = new ArrayList<>();
    private int nextId = 1;

    @Override
    public void register(StubServer server) {
        super.register(server);
        // The mailbox screen posts the bare phone number as the body of its code request.
        StubServer.Route sendCode = server.routeOf("user/verificationcode");
        server.route("user/verificationcode", request -> {
            if (request.params.size() == 1 && request.param("phone").isEmpty()
                    && request.params.keySet().iterator().next().matches("\\d{11}")) {
                request.params.put("phone", request.params.keySet().iterator().next());
            }
            return sendCode.handle(request);
        });
        for (String kind : new String[]{"usercontact", "useraddress"}) {
            server.route(kind, request -> addItem(kind, request));
            server.route(kind + "/get", request -> listItems(kind, request));
            server.route(kind + "/edit/*", request -> editItem(kind, request));
            server.route(kind + "/delete/*", request -> deleteItem(kind, request));
        }
        server.route("usercertification", this::certify);
        server.route("usercertification/get_info", this::certification);
        server.route("usercertification/myusercertification", this::certificationType);
        server.route("email/validate", this::validateEmail);
        server.route("feedback", this::addFeedback);
        server.route("customerservice/get", request -> Reply.ok(serviceAnswers()));
        server.route("getsharepic", request -> Reply.ok(shareData()));
        server.route("share/get/user/share/qrcode", this::shareQrcode);
        server.route("type=getservicesitename", request -> Reply.ok("http://share.example/agreement.html"));
        server.route("type=UpdatePassword", this::updatePassword);
        server.route("type=UpdatePersonal", this::updatePersonal);
        server.route("type=getgesturepasswordstatus", request -> gesture(request, "status"));
        server.route("type=issetgesturepassword", request -> gesture(request, "isset"));
        server.route("type=getgesturepassword", request -> gesture(request, "get"));
        server.route("type=changegesturepassword", request -> gesture(request, "change"));
        server.route("type=setusergesturepassword", request -> gesture(request, "set"));
    }

    public List<JSONObject> items(JSONObject user, String kind) {
        return lists.computeIfAbsent(user.getString("id"), id -> new HashMap<>())
                .computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Keeps the user's counts (addresscount, usercontactcount) that the profile shows. */
    private void count(JSONObject user, String kind) {
        user.put(kind.equals("useraddress") ? "addresscount" : "usercontactcount", items(user, kind).size());
    }

    private JSONObject find(List<JSONObject> items, Request request) {
        String id = request.route.substring(request.route.lastIndexOf('/') + 1);
        for (JSONObject item : items) {
            if (item.getString("id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** A default item makes the others not default. */
    private static void putFields(List<JSONObject> items, JSONObject item, JSONObject params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!entry.getKey().matches("id|userid")) {
                item.put(entry.getKey(), entry.getValue());
            }
        }
        if (item.getIntValue("isdefault") == 1) {
            for (JSONObject other : items) {
                if (other != item) {
                    other.put("isdefault", 0);
                }
            }
        }
    }

    private Reply addItem(String kind, Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        if (request.param("name").isEmpty()) {
            return Reply.fail("姓名不能为空");
        }
        List<JSONObject> items = items(user, kind);
        JSONObject item = new JSONObject(true);
        item.put("id", String.valueOf(nextId++));
        item.put("userid", user.getString("id"));
        item.put("isdefault", items.isEmpty() ? 1 : 0);
        putFields(items, item, request.params);
        items.add(item);
        count(user, kind);
        return Reply.ok("添加成功", item);
    }

    private Reply listItems(String kind, Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        List<JSONObject> items = items(user, kind);
        int size = request.param("pagesize").isEmpty() ? items.size() : Integer.parseInt(request.param("pagesize"));
        int from = request.param("pageindex").isEmpty() ? 0 : (Integer.parseInt(request.param("pageindex")) - 1) * size;
        JSONObject data = new JSONObject(true);
        data.put("count", items.size());
        data.put("list", new JSONArray(new ArrayList<Object>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())))));
        return Reply.ok(data);
    }

    private Reply editItem(String kind, Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject item = find(items(user, kind), request);
        if (item == null) {
            return Reply.fail("记录不存在");
        }
        putFields(items(user, kind), item, request.params);
        return Reply.ok("修改成功", item);
    }

    private Reply deleteItem(String kind, Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject item = find(items(user, kind), request);
        if (item == null) {
            return Reply.fail("记录不存在");
        }
        items(user, kind).remove(item);
        count(user, kind);
        return Reply.ok("删除成功", new JSONObject());
    }

    /** The file itself is not kept: the answer names where it would be served. */
    /** A new record waits for review (status "0"); nobody reviews it here. */
    private Reply certify(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        if (request.param("name").isEmpty() || request.param("idnumber").isEmpty()) {
            return Reply.fail("姓名和身份证号不能为空");
        }
        JSONObject record = new JSONObject(true);
        record.putAll(request.params);
        record.put("status", "0");
        certifications.put(user.getString("id"), record);
        user.put("certification", record);
        return Reply.ok("提交成功", record);
    }

    private Reply certification(Request request) {
        JSONObject user = server.user(request);
        return user == null ? server.notLoggedIn(request) : Reply.ok(record(user));
    }

    /** The ID form's record, or, for a user passed by the bank-card check (AccountHandler), that check's (type 1). */
    JSONObject record(JSONObject user) {
        JSONObject record = certifications.get(user.getString("id"));
        if ((record == null || !"1".equals(record.getString("status"))) && "1".equals(user.getString("certificationstatus"))) {
            record = new JSONObject(true);
            record.put("name", user.getString("realname"));
            record.put("idnumber", user.getString("idnumber"));
            record.put("status", "1");
            record.put("type", 1);
        }
        return record;
    }

    /** type -1: not certified; 0 by identity card, 1 by bank card, 2 by the credit service. */
    private Reply certificationType(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject record = record(user);
        JSONObject data = new JSONObject(true);
        data.put("type", record != null && "1".equals(record.getString("status")) ? record.getIntValue("type") : -1);
        return Reply.ok(data);
    }

    private Reply validateEmail(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        String email = request.param("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("邮箱格式不正确");
        }
        String wrongCode = checkCode(user.getString("phone"), request.param("code"));
        if (wrongCode != null) {
            return Reply.fail(wrongCode);
        }
        user.put("email", email);
        user.put("emailcation", 1);
        return Reply.ok("邮箱验证成功", new JSONObject());
    }

    private Reply addFeedback(Request request) {
        if (request.param("opinion").isEmpty()) {
            return Reply.fail("请填写问题和意见");
        }
        JSONObject item = new JSONObject(true);
        item.putAll(request.params);
        JSONObject user = server.user(request);
        item.put("userid", user == null ? "" : user.getString("id"));
        feedback.add(item);
        StubServer.log("feedback: " + item.toJSONString());
        return Reply.ok("提交成功", new JSONObject());
    }

    private static JSONArray serviceAnswers() {
        JSONArray answers = new JSONArray();
        String[][] pairs = {{"如何注册账号？", "在登录页点击注册，输入手机号、验证码和密码即可。"},
                {"忘记密码怎么办？", "在登录页点击忘记密码，用手机验证码重设密码。"}};
        for (int i = 0; i < pairs.length; i++) {
            JSONObject answer = new JSONObject(true);
            answer.put("id", String.valueOf(i + 1));
            answer.put("query", pairs[i][0]);
            answer.put("answer", pairs[i][1]);
            answer.put("questionnumber", i + 1);
            answers.add(answer);
        }
        return answers;
    }

    private static JSONObject shareData() {
        JSONObject pic = new JSONObject(true);
        pic.put("title", "智慧公寓");
        pic.put("content", "租房、管家、智能门锁，一个应用就够了。");
        pic.put("picurl", "http://share.example/share.png");
        pic.put("url", "http://share.example/download.html");
        pic.put("wxcontent", "分享智慧公寓，赢取奖励");
        pic.put("shareurl", "http://share.smartlock.example/share.html");
        JSONObject data = new JSONObject();
        data.put("sharepic", pic);
        return data;
    }

    private Reply shareQrcode(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject page = new JSONObject(true);
        page.put("url", "http://share.example/qrcode/" + user.getString("usernum") + ".png");
        page.put("content", "扫码下载，注册即得优惠");
        JSONObject data = new JSONObject(true);
        data.put("totalmoney", user.getBigDecimal("totalearnings"));
        data.put("installlock", 0);
        data.put("urlList", new JSONArray(java.util.Collections.<Object>singletonList(page)));
        return Reply.ok(data);
    }

    private Reply updatePassword(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        String phone = user.getString("phone");
        if (!request.param("OldPassword").equals(passwords.get(phone))) {
            return Reply.fail("原密码错误");
        }
        if (request.param("newPassword").isEmpty()) {
            return Reply.fail("新密码不能为空");
        }
        passwords.put(phone, request.param("newPassword"));
        return Reply.ok("修改密码成功", null);
    }

    private Reply updatePersonal(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        String column = request.param("editcloumn");
        if (column.isEmpty() || column.matches("id|phone|usernum|password")) {
            return Reply.fail("不能修改该项");
        }
        user.put(column, request.param("cloumnvalue"));
        return Reply.ok("修改成功", null);
    }

    /** The gesture is kept as the upper-case MD5 hex that the app compares its drawing with. */
    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** data is "true"/"false" for the state questions, the pattern's hash for "get". */
    private Reply gesture(Request request, String action) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        String id = user.getString("id");
        switch (action) {
            case "status":
                return Reply.ok(String.valueOf(gesturesOn.getOrDefault(id, false)));
            case "isset":
                return Reply.ok(String.valueOf(gestures.containsKey(id)));
            case "get":
                return Reply.ok(gestures.getOrDefault(id, ""));
            case "change":
                gesturesOn.put(id, !gesturesOn.getOrDefault(id, false) && gestures.containsKey(id));
                return Reply.ok(String.valueOf(gesturesOn.get(id)));
            default:
                String pattern = request.param("gesturepassword");
                if (pattern.length() < 4) {
                    return Reply.fail("至少连接4个点");
                }
                if (gestures.containsKey(id) && !gestures.get(id).equals(md5(request.param("validatecode")))) {
                    return Reply.fail("原手势密码错误");
                }
                gestures.put(id, md5(pattern));
                gesturesOn.put(id, true);
                return Reply.ok("设置成功", null);
        }
    }
}
