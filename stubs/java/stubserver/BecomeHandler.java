/*
 * Stand-in for the app's server: the roles part. A user applies to become a landlord ("owner"), a
 * merchant, a cleaner, an installer ("setter") or a steward; an application waits (status 1) until
 * the stand-in's back office reviews it (review(): 2 passed, 3 refused with a reason); its invite()
 * sends the notice that opens the installer's or the steward's application. A merchant's
 * shop; the landlord's income; cleaning, installation and steward orders, which the back office
 * puts in (addOrder()), and which the workers grab, start, finish or hand on (the one who asked for
 * a cleaning lists it, cancels it and deletes it from the cancelled orders); a house's smart lock
 * applications (old and new lock pages; the new one's record is reviewed by the back office's
 * reviewLock(), paid from the balance through the account part, shipped by shipLock(), which puts in
 * the installer's order, received, scanned when the lock is bound, installed when that order is
 * finished); faults reported for a house's smart lock; the installer's
 * job handbook page. In memory.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class BecomeHandler extends Handler {
    /** The handler of the server started last, for the back office's work in tests. */
    public static BecomeHandler last;
    /** What a role's record is called in the app and the user field that mirrors its status. */
    private static final String[] ROLES = {"owner", "merchant", "cleaner", "setter", "steward"};

    private StubServer server;
    /** The cashier's amounts of the other parts' orders, which this part's lock records pass on to. */
    private StubServer.Route otherMoney;
    private int nextId = 1;
    /** Applications by user id and role. */
    private final Map<String, Map<String, JSONObject>> applications = new HashMap<>();
    /** A merchant's shop by user id. */
    private final Map<String, JSONObject> shops = new HashMap<>();
    /** Orders by id; "kind" is clean, setter, stayin or backroom; "worker" is the worker's user id. */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /** The landlord's income rows by id; "owner" is the landlord's user id. */
    private final Map<String, JSONObject> incomes = new LinkedHashMap<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        last = this;
        server.route("apartmentowner/get_apartmentowner", r -> withUser(r, u -> Reply.ok(role(u, "owner"))));
        server.route("apartmentowner", r -> withUser(r, u -> submit(u, "owner")));
        server.route("apartmentowner/get", r -> withUser(r, u -> Reply.ok(state(u, "owner"))));
        server.route("cleaner/get_info", r -> withUser(r, u -> Reply.ok(state(u, "cleaner"))));
        server.route("merchant/get_info", r -> withUser(r, this::merchant));
        server.route("merchant", r -> withUser(r, u -> applyMerchant(u, r)));
        server.route("merchant/edit/*", r -> withUser(r, u -> applyMerchant(u, r)));
        server.route("cleaner/get_cleaner", r -> withUser(r, u -> Reply.ok(role(u, "cleaner"))));
        server.route("setter/get_setter", r -> withUser(r, u -> Reply.ok(role(u, "setter"))));
        server.route("setter/get_steward", r -> withUser(r, u -> Reply.ok(role(u, "steward"))));
        String[][] kinds = {{"newcleaner", "cleaner"}, {"cleaner", "cleaner"}, {"setter", "setter"}, {"steward", "steward"}};
        for (String[] kind : kinds) {
            server.route(kind[0], r -> withUser(r, u -> edit(u, kind[1], r)));
            server.route(kind[0] + "/edit", r -> withUser(r, u -> edit(u, kind[1], r)));
            server.route(kind[0] + "/submit", r -> withUser(r, u -> submit(u, kind[1])));
            server.route(kind[0] + "/delete", r -> withUser(r, u -> quit(u, kind[1], r)));
        }
        server.route("malfunctionservice", r -> withUser(r, u -> reportFault(r)));
        server.route("lock/get/malfunctionservice/*", r -> withUser(r, u -> page(r, faults.getOrDefault(last(r), new JSONArray()))));
        server.route("smartlockrecord/get/*", r -> withUser(r, u -> lockTerms(u, last(r))));
        server.route("smartlockrecord", r -> withUser(r, u -> applyLock(u, r)));
        server.route("newsmartlockrecord/get/*", r -> withUser(r, u -> Reply.ok(lockRecord(last(r)))));
        server.route("newsmartlockrecord/*", r -> withUser(r, u -> applyNewLock(u, r)));
        server.route("newsmartlockrecord/put/*", r -> withUser(r, u -> lockReceived(last(r))));
        otherMoney = server.routeOf("apartmentrentorder/getmoney/*");
        server.route("apartmentrentorder/getmoney/*", this::lockMoney);
        server.route("lock/getstandard", r -> Reply.ok(JSONObject.parseObject("{\"standardcharge\":200,\"nostandardcharge\":300}")));
        // a merchant with no shop yet gets a failure: the shop list then offers to add one; paged
        // (services around), the shops nearest to lon/lat
        server.route("shop/get", r -> !r.param("pagesize").isEmpty() ? shopsAround(r)
                : withUser(r, u -> shops.containsKey(u.getString("id")) ? Reply.ok(shops.get(u.getString("id"))) : Reply.fail("暂无商铺")));
        server.route("shop", r -> withUser(r, u -> saveShop(u, r)));
        server.route("shop/edit/*", r -> withUser(r, u -> saveShop(u, r)));
        server.route("shop/delete/*", r -> withUser(r, u -> Reply.ok("删除成功", shops.remove(u.getString("id")))));
        server.route("payofftable/get_list", r -> withUser(r, this::incomeList));
        server.route("payofftable/get_info/*", r -> withUser(r, u -> Reply.ok(incomes.get(last(r)))));
        // cleaning: open orders, grabbing, the cleaner's waiting and finished orders
        server.route("cleaningrecords/get_list", r -> withUser(r, u -> list(r, "clean", null, 0)));
        server.route("newcleaningrecords/edit/*", r -> withUser(r, u -> take(u, r, "clean", "cleaner")));
        server.route("newcleaningrecords/vie/get_list", r -> withUser(r, u -> list(r, "clean", u, 1, 2)));
        server.route("newcleaningrecords/start/*", r -> withUser(r, u -> step(u, r, 1, 2, null)));
        server.route("newcleaningrecords/end/*", r -> withUser(r, u -> step(u, r, 2, 3, null)));
        server.route("newcleaningrecords/over/get_list", r -> withUser(r, u -> list(r, "clean", u, 3)));
        // the cleanings that a user asked for (my orders' cleaning tab), and cancelling one
        server.route("newcleaningrecords/mycleanerorder", r -> withUser(r, u -> page(r, cleanings(u))));
        server.route("newcleaningrecords/cancelcleanerorder/*", r -> withUser(r, u -> cancelCleaning(u, r)));
        // the old screens: the landlord's houses to ask a cleaning for (我要保洁), and grabbing an open cleaning
        server.route("cleaner/apply_cleaning", r -> withUser(r, u -> page(r, cleaningHouses(u))));
        server.route("cleaningrecords/edit/*", r -> withUser(r, u -> take(u, r, "clean", "cleaner")));
        // installation: open orders, taking, the installer's orders, cancelling, handing on, finishing
        server.route("setterorder/getlist", r -> withUser(r, u -> list(r, "setter", null, 0)));
        server.route("setterorder/*", r -> withUser(r, u -> take(u, r, "setter", "setter")));
        server.route("setterorder/get", r -> withUser(r, u -> list(r, "setter", u, 1, 2)));
        server.route("setterorder/cancel/order/*", r -> withUser(r, u -> step(u, r, 1, 0, null)));
        server.route("setterorder/getSetterorderInfo/*", r -> withUser(r, u -> Reply.ok(orders.get(last(r)))));
        server.route("setterorder/details/*", r -> withUser(r, u -> Reply.ok(orders.get(last(r)))));
        server.route("setterorder/ownerphoto/*", r -> withUser(r, u -> step(u, r, 1, 2, r.params)));
        server.route("setterorder/overorder/*", r -> withUser(r, u -> step(u, r, 2, 3, r.params)));
        server.route("newapartment/getIdcardInfo", r -> withUser(r, u -> idCard(r)));
        server.route("setterorder/over/getlist", r -> withUser(r, u -> list(r, "setter", u, 3)));
        server.route("setterorder/transfer", r -> withUser(r, u -> transfer(u, r)));
        server.route("setterorder/transfer/list", r -> withUser(r, u -> transfers(u, r)));
        server.route("setterorder/selllist", r -> withUser(r, u -> sales(u, r)));
        server.route("servicespecifications.html", r -> Reply.file("text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\">"
                + "<title>岗位操作规范手册</title></head><body><h1>岗位操作规范手册</h1><p>上门前联系业主，按标准安装门锁，完成后拍照上传。</p></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // steward: check-in orders, check-out orders and the houses managed
        server.route("stewardorder/get", r -> withUser(r, u -> list(r, "stayin", null, 0)));
        server.route("stewardorder/*", r -> withUser(r, u -> take(u, r, "stayin", "steward")));
        server.route("stewardorder/stayin/get", r -> withUser(r, u -> list(r, "stayin", u, 1)));
        server.route("stewardorder/backRoom/get", r -> withUser(r, u -> list(r, "backroom", null, 0)));
        server.route("stewardorder/backRoom/*", r -> withUser(r, u -> take(u, r, "backroom", "steward")));
        server.route("stewardorder/backRoom/getlist", r -> withUser(r, u -> list(r, "backroom", u, 1)));
        // the houses the back office gave the steward to manage ("worker"), vacant (status 1) or rented (2)
        server.route("steward/get/apartmentlist", r -> withUser(r, u -> list(r, "house" + r.param("status"), u)));
    }

    interface UserRoute {
        Reply handle(JSONObject user) throws Exception;
    }

    private Reply withUser(Request request, UserRoute route) throws Exception {
        JSONObject user = server.user(request);
        return user == null ? server.notLoggedIn(request) : route.handle(user);
    }

    private static String last(Request request) {
        return request.route.substring(request.route.lastIndexOf('/') + 1);
    }

    /** The user's record for the role, with the profile checks the apply screens show. */
    private JSONObject role(JSONObject user, String role) {
        usersById.put(user.getString("id"), user);
        JSONObject record = applications.computeIfAbsent(user.getString("id"), k -> new HashMap<>())
                .computeIfAbsent(role, k -> newRecord(user, role));
        record.put("phone", user.getString("phone"));
        record.put("phonestatus", "1");
        record.put("logo", user.getString("avatarurl"));
        record.put("logostatus", user.getString("avatarurl").isEmpty() ? "0" : "1");
        JSONObject realName = user.getJSONObject("certification");
        // a name passed by the bank-card check (AccountHandler) counts as certified too
        boolean byCard = realName == null && "1".equals(user.getString("certificationstatus"));
        record.put("ustatus", realName == null && !byCard ? "0" : "1");
        record.put("status", realName == null ? (byCard ? 1 : 0) : realName.getIntValue("status"));
        record.put("realname", realName == null ? (byCard ? user.getString("realname") : "") : realName.getString("name"));
        record.put("astatus", user.getIntValue("bankcount") > 0 ? "1" : "0");
        record.put("addressstatus", record.getString("address").isEmpty() ? "0" : "1");
        record.put("introducestatus", record.getString("introduce").isEmpty() ? "0" : "1");
        return record;
    }

    /** The application's state as the "me" tab reads it: status 0 none, 1 waiting, 2 passed, 3 refused with the reason. */
    private JSONObject state(JSONObject user, String role) {
        JSONObject record = role(user, role);
        JSONObject state = new JSONObject(true);
        state.put("status", record.getString(role + "status"));
        state.put("reason", record.getString("reason"));
        return state;
    }

    private JSONObject newRecord(JSONObject user, String role) {
        JSONObject record = new JSONObject(true);
        record.put("id", String.valueOf(nextId++));
        record.put("userid", user.getString("id"));
        record.put(role + "status", 0);
        record.put("reason", "");
        record.put("region", "");
        record.put("address", "");
        record.put("introduce", "");
        record.put("isinvoice", 0);
        if ("owner".equals(role)) {
            record.put("apartmentownerid", "FD" + (10000 + nextId));
        }
        return record;
    }

    private Reply submit(JSONObject user, String role) {
        JSONObject record = role(user, role);
        int status = record.getIntValue(role + "status");
        if (status == 1 || status == 2) {
            return Reply.fail(status == 1 ? "申请审核中，请勿重复提交" : "您已通过审核");
        }
        setStatus(user, record, role, 1, "");
        return Reply.ok("提交成功", record);
    }

    private void setStatus(JSONObject user, JSONObject record, String role, int status, String reason) {
        record.put(role + "status", "merchant".equals(role) ? String.valueOf(status) : status);
        record.put("reason", reason);
        user.put(role + "status", "owner".equals(role) ? String.valueOf(status) : status);
        if ("owner".equals(role)) {
            // the landlord's release menu shows for isowner 1
            user.put("isowner", status == 2 ? 1 : 0);
        }
    }

    /**
     * The back office's review of a waiting application (role "certification": the user's real-name
     * record): passed, or refused with the reason. False when there is nothing waiting.
     */
    public synchronized boolean review(String phone, String role, boolean passed, String reason) {
        JSONObject user = server.handler(SessionHandler.class).users.get(phone);
        JSONObject record = user == null ? null : "certification".equals(role) ? user.getJSONObject(role)
                : applications.getOrDefault(user.getString("id"), new HashMap<>()).get(role);
        if (record == null || record.getIntValue("certification".equals(role) ? "status" : role + "status") != ("certification".equals(role) ? 0 : 1)) {
            return false;
        }
        if ("certification".equals(role)) {
            record.put("status", passed ? "1" : "2");
        } else {
            setStatus(user, record, role, passed ? 2 : 3, passed ? "" : reason);
            if (passed && "setter".equals(role)) {
                // The notice (type 16) opens the installer's page from the messages tab.
                server.handler(MessagesHandler.class).send(user.getString("id"), "安装员", "您的安装员申请已通过", 16);
            }
        }
        return true;
    }

    /**
     * The back office invites a user to apply as an installer ("setter") or a steward: its notice
     * (type 13 or 14) opens the application from the messages tab. False for an unknown user.
     */
    public synchronized boolean invite(String phone, String role) {
        JSONObject user = server.handler(SessionHandler.class).users.get(phone);
        if (user == null) {
            return false;
        }
        boolean setter = "setter".equals(role);
        server.handler(MessagesHandler.class).send(user.getString("id"), setter ? "安装员" : "管家",
                setter ? "诚邀您申请成为安装员" : "诚邀您申请成为管家", setter ? 13 : 14);
        return true;
    }

    /** The cleaners whose application passed, as a house owner picks one for a cleaning. */
    public synchronized JSONArray cleaners() {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Map<String, JSONObject>> entry : applications.entrySet()) {
            JSONObject cleaner = entry.getValue().get("cleaner");
            JSONObject user = usersById.get(entry.getKey());
            if (cleaner != null && user != null && cleaner.getIntValue("cleanerstatus") == 2) {
                JSONObject row = new JSONObject(true);
                row.put("cleanerid", user.getString("id"));
                row.put("username", user.getString("username"));
                row.put("logo", user.getString("avatarurl"));
                row.put("distance", cleaner.getString("region"));
                list.add(row);
            }
        }
        return list;
    }

    /** Users who called this part, by id. */
    private final Map<String, JSONObject> usersById = new HashMap<>();

    private Reply edit(JSONObject user, String role, Request request) {
        JSONObject record = role(user, role);
        for (String key : new String[]{"introduce", "region", "address", "isinvoice", "starttime", "endtime"}) {
            if (request.params.containsKey(key)) {
                record.put(key, request.params.get(key));
            }
        }
        return Reply.ok("修改成功", role(user, role));
    }

    /** Giving up a role needs the SMS code sent to the user's phone. */
    private Reply quit(JSONObject user, String role, Request request) {
        String wrong = server.handler(SessionHandler.class).checkCode(user.getString("phone"), request.param("code"));
        if (wrong != null) {
            return Reply.fail(wrong);
        }
        setStatus(user, role(user, role), role, 0, "");
        return Reply.ok("取消成功", new JSONObject());
    }

    private Reply merchant(JSONObject user) {
        Map<String, JSONObject> mine = applications.get(user.getString("id"));
        JSONObject record = mine == null ? null : mine.get("merchant");
        if (record == null) {
            return Reply.ok(null);
        }
        // the merchant screens read the application's state as "status"
        JSONObject data = new JSONObject(true);
        data.putAll(record);
        data.put("status", record.getString("merchantstatus"));
        return Reply.ok(data);
    }

    private Reply applyMerchant(JSONObject user, Request request) {
        if (request.param("merchantname").isEmpty() || request.param("phone").isEmpty()) {
            return Reply.fail("商家信息不完整");
        }
        JSONObject record = role(user, "merchant");
        record.putAll(request.params);
        record.put("phone", request.param("phone"));
        setStatus(user, record, "merchant", 1, "");
        return Reply.ok("提交成功", record);
    }

    private Reply saveShop(JSONObject user, Request request) {
        Map<String, JSONObject> mine = applications.get(user.getString("id"));
        JSONObject merchant = mine == null ? null : mine.get("merchant");
        if (merchant == null || !"2".equals(merchant.getString("merchantstatus"))) {
            return Reply.fail("商家资质未通过审核");
        }
        JSONObject shop = shops.computeIfAbsent(user.getString("id"), k -> new JSONObject(true));
        shop.putAll(request.params);
        shop.put("id", shop.containsKey("id") ? shop.getString("id") : String.valueOf(nextId++));
        shop.put("merchantid", merchant.getString("id"));
        shop.put("shopaddress", request.param("region") + request.param("address"));
        shop.put("phone", merchant.getString("phone"));
        shop.put("modifytime", now());
        return Reply.ok("保存成功", shop);
    }

    /**
     * The shops with a place, nearest first, each with its merchant's record and its distance in
     * metres ("dist"); pageindex is a row offset.
     */
    private Reply shopsAround(Request request) {
        double lat = Double.parseDouble(request.param("lat")), lon = Double.parseDouble(request.param("lon"));
        java.util.List<JSONObject> near = new java.util.ArrayList<>();
        for (Map.Entry<String, JSONObject> shop : shops.entrySet()) {
            if (shop.getValue().containsKey("latitude")) {
                JSONObject row = new JSONObject(true);
                row.putAll(applications.get(shop.getKey()).get("merchant"));
                for (String key : new String[]{"shopname", "picture", "introduce"}) {
                    row.put(key, shop.getValue().getString(key));
                }
                row.put("dist", Math.round(1000 * RentalHandler.km(lat, lon,
                        shop.getValue().getDoubleValue("latitude"), shop.getValue().getDoubleValue("longitude"))));
                near.add(row);
            }
        }
        near.sort((a, b) -> Long.compare(a.getLongValue("dist"), b.getLongValue("dist")));
        int from = Math.min(Integer.parseInt(request.param("pageindex")), near.size());
        int size = Integer.parseInt(request.param("pagesize"));
        JSONObject data = new JSONObject(true);
        data.put("count", near.size());
        data.put("list", new JSONArray(new java.util.ArrayList<Object>(near.subList(from, Math.min(from + size, near.size())))));
        return Reply.ok(data);
    }

    /** Smart lock applications by house id (status 1 waiting for review). */
    private final Map<String, JSONObject> lockApplications = new HashMap<>();

    /** Who applies for a lock for the house, where it goes, and the terms and charges. */
    private Reply lockTerms(JSONObject user, String houseId) {
        JSONObject house = null;
        for (JSONObject h : server.handler(HousekeeperHandler.class).houses()) {
            house = houseId.equals(h.getString("id")) ? h : house;
        }
        if (house == null) {
            return Reply.fail("房屋信息异常，请重试");
        }
        JSONObject realName = user.getJSONObject("certification");
        JSONObject data = new JSONObject(true);
        data.put("name", realName == null ? user.getString("username") : realName.getString("name"));
        data.put("phone", user.getString("phone"));
        data.put("address", house.getString("region") + house.getString("location"));
        data.put("installlockcondition", "门厚40-120mm，标准锁体");
        data.put("rates", "标准门200元，非标准门300元");
        return Reply.ok(data);
    }

    private Reply applyLock(JSONObject user, Request request) {
        String houseId = request.param("apartmentid");
        if (houseId.isEmpty() || lockTerms(user, houseId).ret != 0) {
            return Reply.fail("房屋信息异常，请重试");
        }
        if (lockApplications.containsKey(houseId)) {
            return Reply.fail("申请审核中，请勿重复提交");
        }
        JSONObject application = new JSONObject(true);
        application.put("id", String.valueOf(nextId++));
        application.put("apartmentid", houseId);
        application.put("userid", user.getString("id"));
        application.put("status", 1);
        lockApplications.put(houseId, application);
        return Reply.ok("申请成功", application);
    }

    /**
     * Installation records of the new lock page by house id: 0 waiting for review, 1 passed and
     * unpaid, 2 refused, 3 paid, 4 shipped, 5 received, 6 scanned, 7 installed; 8 none applied for.
     */
    private final Map<String, JSONObject> lockRecords = new HashMap<>();

    private JSONObject lockRecord(String houseId) {
        JSONObject record = lockRecords.get(houseId);
        return record != null ? record : new JSONObject().fluentPut("status", 8);
    }

    /** A lock applied for with the door's photos and sizes and the lock model; again after a refusal. */
    private Reply applyNewLock(JSONObject user, Request request) {
        int status = lockRecord(last(request)).getIntValue("status");
        if (status != 8 && status != 2) {
            return Reply.fail(status == 0 ? "申请审核中，请勿重复提交" : "该房屋已申请智能锁");
        }
        if (request.param("model").isEmpty() || request.param("profile").isEmpty() || request.param("buckles").isEmpty()) {
            return Reply.fail("申请信息不完整");
        }
        JSONObject record = new JSONObject(true);
        record.putAll(request.params);
        // the pay button hands it to the cashier as the order id: kept apart from the other parts' orders
        record.put("id", "SL" + nextId++);
        record.put("apartmentid", last(request));
        record.put("userid", user.getString("id"));
        record.put("status", 0);
        usersById.put(user.getString("id"), user);
        lockRecords.put(last(request), record);
        return Reply.ok("申请成功", record);
    }

    /**
     * The back office's review of the house's waiting lock application: passed with the charges to
     * pay (a door 40-120 mm thick takes the standard installation), or refused with the reason.
     */
    public synchronized boolean reviewLock(String houseId, boolean passed, String reason) {
        JSONObject record = lockRecords.get(houseId);
        if (record == null || record.getIntValue("status") != 0) {
            return false;
        }
        if (passed) {
            double thickness = record.getDoubleValue("thickness");
            record.put("standard", thickness >= 40 && thickness <= 120 ? 0 : 1);
            record.put("deposit", new java.math.BigDecimal("500"));
            record.put("administrative", new java.math.BigDecimal("120"));
            record.put("cardfees", new java.math.BigDecimal("60"));
            record.put("totalprices", new java.math.BigDecimal("680"));
        }
        record.put("smartlockreason", passed ? "" : reason);
        record.put("status", passed ? 1 : 2);
        return true;
    }

    /** The owner confirms that the shipped lock arrived; the installer then comes. */
    private Reply lockReceived(String houseId) {
        JSONObject record = lockRecords.get(houseId);
        if (record == null || record.getIntValue("status") != 4) {
            return Reply.fail("订单状态已变化，请刷新");
        }
        record.put("status", 5);
        return Reply.ok("确认收货成功", record);
    }

    /** The user's lock record of the id ("SL..."), or null. */
    private JSONObject lockRecordById(JSONObject user, String id) {
        for (JSONObject record : lockRecords.values()) {
            if (record.getString("id").equals(id) && user.getString("id").equals(record.getString("userid"))) {
                return record;
            }
        }
        return null;
    }

    /** What the cashier shows for a lock record: the charges set at the review; other ids are other parts' orders. */
    private synchronized Reply lockMoney(Request request) throws Exception {
        JSONObject user = server.user(request);
        JSONObject record = user == null ? null : lockRecordById(user, last(request));
        if (record == null) {
            return otherMoney != null ? otherMoney.handle(request) : Reply.fail("订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("rentorderid", record.getString("id"));
        data.put("deposit", record.getBigDecimal("deposit"));
        data.put("administrative", record.getBigDecimal("administrative"));
        data.put("cardfees", record.getBigDecimal("cardfees"));
        data.put("payamount", record.getBigDecimal("totalprices"));
        return Reply.ok(data);
    }

    /** Marks the user's passed, unpaid lock record (1) paid (3); false when he holds none of the id. */
    public synchronized boolean payLock(JSONObject user, String id) {
        JSONObject record = lockRecordById(user, id);
        if (record == null || record.getIntValue("status") != 1) {
            return false;
        }
        record.put("status", 3);
        return true;
    }

    /**
     * The back office ships the paid lock of the house (3 to 4) and puts in the installer's order for
     * it, standard or not as the review found; false when nothing paid waits.
     */
    public synchronized boolean shipLock(String houseId) {
        JSONObject record = lockRecords.get(houseId);
        if (record == null || record.getIntValue("status") != 3) {
            return false;
        }
        JSONObject house = server.handler(ManageHandler.class).house(houseId);
        JSONObject owner = usersById.get(record.getString("userid"));
        JSONObject order = addOrder("setter", house == null ? "" : house.getString("title"),
                house == null ? "" : house.getString("region") + house.getString("location"), owner.getString("phone"));
        order.put("settertype", record.getIntValue("standard"));
        order.put("lockhouse", houseId);
        JSONObject realName = owner.getJSONObject("certification");
        order.put("owner", realName == null ? owner.getString("username") : realName.getString("name"));
        // the installer confirms the house's address and owner, as the release gave them
        order.put("ownername", order.getString("owner"));
        for (String key : new String[]{"region", "roadname", "villagename", "buildingname", "buildingnumber", "unitnumber", "roomid"}) {
            order.put(key, house == null ? "" : house.get(key));
        }
        // the installer's order detail shows the door as the application gave it, its photos served
        for (String key : new String[]{"doormaterial", "ishook", "thickness", "sidelength", "sidewidth"}) {
            order.put(key, record.get(key));
        }
        for (String key : new String[]{"profile", "buckles"}) {
            try {
                order.put(key, server.handler(HousekeeperHandler.class).picture(
                        java.util.Base64.getMimeDecoder().decode(record.getString(key))));
            } catch (IllegalArgumentException notAPicture) {
                order.put(key, "");
            }
        }
        record.put("status", 4);
        return true;
    }

    /** The scan of the received lock bound it to the house (5 to 6, or 7 when its installer already finished). */
    public synchronized void lockScanned(String houseId) {
        JSONObject record = lockRecords.get(houseId);
        if (record != null && record.getIntValue("status") == 5) {
            record.put("status", record.getBooleanValue("installed") ? 7 : 6);
        }
    }

    /** Lock faults reported for a house, by house id. */
    private final Map<String, JSONArray> faults = new HashMap<>();

    private Reply reportFault(Request request) {
        if (request.param("faultcause").isEmpty()) {
            return Reply.fail("请输入故障原因");
        }
        JSONObject fault = new JSONObject(true);
        fault.put("faulttype", request.params.getIntValue("faulttype"));
        fault.put("faultcause", request.param("faultcause"));
        fault.put("time", now());
        faults.computeIfAbsent(request.param("apartmentid"), k -> new JSONArray()).add(fault);
        return Reply.ok("提交成功", fault);
    }

    private Reply incomeList(JSONObject user) {
        JSONArray list = new JSONArray();
        double total = 0;
        double unsettled = 0;
        for (JSONObject row : incomes.values()) {
            if (user.getString("id").equals(row.getString("owner"))) {
                list.add(row);
                total += row.getDoubleValue("amount");
                unsettled += row.getIntValue("status") == 0 ? row.getDoubleValue("amount") : 0;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("count", list.size());
        data.put("totalrevenue", total);
        data.put("unsettledincome", unsettled);
        data.put("earningsnumber", list.size());
        data.put("list", list);
        return Reply.ok(data);
    }

    /** The back office books a rent payment to the landlord (status 0 unsettled). */
    public synchronized JSONObject addIncome(JSONObject owner, double amount, String houseId) {
        JSONObject row = new JSONObject(true);
        row.put("id", String.valueOf(nextId++));
        row.put("owner", owner.getString("id"));
        row.put("ordernumber", "ZD" + System.currentTimeMillis() + row.getString("id"));
        row.put("rentorderid", row.getString("id"));
        row.put("amount", amount);
        row.put("apartmentid", houseId);
        row.put("status", 0);
        row.put("reson", "");
        row.put("accountday", 0); // not settled yet: no settlement day
        row.put("createtime", System.currentTimeMillis());
        incomes.put(row.getString("id"), row);
        return row;
    }

    /**
     * The back office puts in an open order of a kind (clean, setter, stayin, backroom) for a house;
     * kind "house1" is a vacant house and "house2" a rented one that the stewards manage.
     */
    public synchronized JSONObject addOrder(String kind, String title, String address, String phone) {
        JSONObject order = new JSONObject(true);
        String id = String.valueOf(nextId++);
        order.put("id", id);
        order.put("kind", kind);
        order.put("status", 0);
        order.put("title", title);
        order.put("address", address);
        order.put("location", address); // the steward's house rows and detail read "location"
        order.put("phone", phone);
        order.put("ownerphone", phone);
        order.put("owner", title);
        order.put("rentor", title);
        order.put("idnumber", "");
        order.put("comment", "");
        order.put("source", "平台");
        order.put("setterordernumber", "AZ" + (100000 + nextId));
        order.put("clearnumber", "BJ" + (100000 + nextId));
        order.put("stewardnumber", "GJ" + (100000 + nextId));
        order.put("cleaningstarttime", now());
        order.put("ordertime", now());
        order.put("partorder", 0);
        order.put("proportion", "100%");
        order.put("longitude", "0");
        order.put("latitude", "0");
        orders.put(id, order);
        return order;
    }

    /** The cleanings that the user (by phone) asked for, newest first; a taken one names its cleaner. */
    public synchronized JSONArray cleanings(JSONObject user) {
        JSONArray list = new JSONArray();
        for (JSONObject order : orders.values()) {
            if ("clean".equals(order.getString("kind")) && user.getString("phone").equals(order.getString("phone"))) {
                JSONObject row = new JSONObject(true);
                row.putAll(order);
                row.put("ordernumber", order.getString("clearnumber"));
                // the rows show the room number of the house it was asked for
                JSONObject house = server.handler(HousekeeperHandler.class).house(String.valueOf(order.getString("apartmentid")));
                row.put("roomid", house == null ? "" : house.getString("roomid"));
                JSONObject cleaner = usersById.get(order.getString("worker"));
                row.put("name", cleaner == null ? "" : cleaner.getString("username"));
                row.put("phone", cleaner == null ? "" : cleaner.getString("phone"));
                list.add(0, row);
            }
        }
        return list;
    }

    /**
     * The landlord's houses as the old cleaning list reads them: status 0 vacant, 1 rented, 2 other;
     * cleaningstatus that of the house's last cleaning ("" when none was asked for).
     */
    private JSONArray cleaningHouses(JSONObject user) {
        JSONArray list = new JSONArray();
        for (JSONObject house : server.handler(HousekeeperHandler.class).houses()) {
            if (user.getString("phone").equals(house.getString("ownerphone"))) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"id", "title", "location", "defaultpicurl"}) {
                    row.put(key, house.get(key));
                }
                row.put("status", house.getIntValue("status") == 3 ? 0 : house.getIntValue("status") == 4 ? 1 : 2);
                row.put("cleaningstatus", "");
                for (JSONObject order : orders.values()) {
                    if ("clean".equals(order.getString("kind")) && row.getString("id").equals(order.getString("apartmentid"))) {
                        row.put("cleaningstatus", order.getString("status"));
                    }
                }
                list.add(row);
            }
        }
        return list;
    }

    /** The user cancels a cleaning that was asked for, while no cleaner has started it. */
    private Reply cancelCleaning(JSONObject user, Request request) {
        JSONObject order = orders.get(last(request));
        if (order == null || !"clean".equals(order.getString("kind")) || !user.getString("phone").equals(order.getString("phone"))) {
            return Reply.fail("订单不存在");
        }
        if (order.getIntValue("status") > 1) {
            return Reply.fail("订单状态已变化，请刷新");
        }
        order.put("status", 4);
        return Reply.ok("取消成功", order);
    }

    /** Deletes the user's finished (3) or cancelled (4) cleaning (neworder/deletorder, RentalHandler's); null when it is none of theirs. */
    public synchronized Reply deleteCleaning(JSONObject user, String id) {
        JSONObject order = orders.get(id);
        if (order == null || !"clean".equals(order.getString("kind")) || !user.getString("phone").equals(order.getString("phone"))) {
            return null;
        }
        if (order.getIntValue("status") < 3) {
            return Reply.fail("该订单不能删除");
        }
        orders.remove(id);
        return Reply.ok("删除成功", new JSONObject());
    }

    /** A worker of the role takes an open order of the kind. */
    private Reply take(JSONObject user, Request request, String kind, String role) {
        JSONObject order = orders.get(last(request));
        if (order == null || !kind.equals(order.getString("kind"))) {
            return Reply.fail("订单不存在");
        }
        if (role(user, role).getIntValue(role + "status") != 2) {
            return Reply.fail("您还不是审核通过的" + ("cleaner".equals(role) ? "保洁员" : "setter".equals(role) ? "安装员" : "管家"));
        }
        if (order.getIntValue("status") != 0) {
            return Reply.fail("该订单已被他人接单");
        }
        order.put("status", 1);
        order.put("worker", user.getString("id"));
        JSONObject lock = lockRecords.get(String.valueOf(order.getString("lockhouse")));
        if (lock != null) {
            // the lock page shows the installer's phone
            lock.put("phone", user.getString("phone"));
        }
        return Reply.ok("接单成功", order);
    }

    /** The worker's order moves from one status to the next; what the app sends is kept on it. */
    private Reply step(JSONObject user, Request request, int from, int to, JSONObject sent) {
        JSONObject order = orders.get(last(request));
        if (order == null || !user.getString("id").equals(order.getString("worker"))) {
            return Reply.fail("订单不存在");
        }
        if (order.getIntValue("status") != from) {
            return Reply.fail("订单状态已变化，请刷新");
        }
        if (sent != null) {
            order.putAll(sent);
        }
        order.put("id", last(request));
        order.put("status", to);
        if (to == 0) {
            order.remove("worker");
        }
        if (to == 3) {
            order.put("finishtime", now());
            JSONObject lock = lockRecords.get(String.valueOf(order.getString("lockhouse")));
            if (lock != null) {
                // the lock's installation is finished: at once if it was scanned, else at the scan
                lock.put("installed", true);
                lock.put("status", lock.getIntValue("status") == 6 ? 7 : lock.getIntValue("status"));
            }
        }
        return Reply.ok("操作成功", order);
    }

    /**
     * The ID-card check of the landlord's photo that the installer takes (the server asks an outside
     * recognition service, which is not rebuilt): the photo is kept and served; nothing is read from
     * it, so the name and ID number stay empty for the installer to type in.
     */
    private Reply idCard(Request request) {
        if (request.param("ownerphoto").isEmpty()) {
            return Reply.fail("请上传房东照片");
        }
        JSONObject data = new JSONObject(true);
        data.put("name", "");
        data.put("idnumber", "");
        data.put("idcardurl", server.handler(HousekeeperHandler.class).picture(
                java.util.Base64.getMimeDecoder().decode(request.param("ownerphoto"))));
        return Reply.ok(data);
    }

    /** Hands the installer's order on to another passed installer, named by phone, with the SMS code. */
    private Reply transfer(JSONObject user, Request request) {
        JSONObject order = orders.get(request.param("id"));
        if (order == null || !user.getString("id").equals(order.getString("worker"))) {
            return Reply.fail("订单不存在");
        }
        JSONObject to = null;
        for (Map.Entry<String, Map<String, JSONObject>> entry : applications.entrySet()) {
            JSONObject setter = entry.getValue().get("setter");
            JSONObject candidate = usersById.get(entry.getKey());
            if (setter != null && candidate != null && candidate.getString("phone").equals(request.param("phone"))
                    && setter.getIntValue("setterstatus") == 2) {
                to = candidate;
            }
        }
        if (to == null || to == user) {
            return Reply.fail("该手机号不是安装员");
        }
        String wrong = server.handler(SessionHandler.class).checkCode(user.getString("phone"), request.param("code"));
        if (wrong != null) {
            return Reply.fail(wrong);
        }
        JSONArray handedOn = order.getJSONArray("transfers");
        if (handedOn == null) {
            order.put("transfers", handedOn = new JSONArray());
        }
        handedOn.add(user.getString("id"));
        order.put("worker", to.getString("id"));
        order.put("source", to.getString("username") + " " + to.getString("phone"));
        return Reply.ok("转单成功", order);
    }

    private Reply transfers(JSONObject user, Request request) {
        JSONArray list = new JSONArray();
        for (JSONObject order : orders.values()) {
            JSONArray handedOn = order.getJSONArray("transfers");
            if (handedOn != null && handedOn.contains(user.getString("id"))) {
                list.add(order);
            }
        }
        return page(request, list);
    }

    /** The installer's earnings: one row a finished order. */
    private Reply sales(JSONObject user, Request request) {
        JSONArray list = new JSONArray();
        for (JSONObject order : orders.values()) {
            if ("setter".equals(order.getString("kind")) && order.getIntValue("status") == 3
                    && user.getString("id").equals(order.getString("worker"))) {
                JSONObject row = new JSONObject(true);
                row.put("id", order.getString("id"));
                row.put("title", order.getString("title"));
                row.put("ordernumber", order.getString("setterordernumber"));
                row.put("moment", "+" + (order.getIntValue("settertype") == 1 ? 300 : 200));
                row.put("time", order.getString("finishtime"));
                row.put("type", 1);
                row.put("closestatus", 0);
                list.add(row);
            }
        }
        return page(request, list);
    }

    /** Orders of the kind with one of the statuses; a null user means anyone's (open ones). */
    private Reply list(Request request, String kind, JSONObject user, int... statuses) {
        JSONArray list = new JSONArray();
        for (JSONObject order : orders.values()) {
            boolean mine = user == null || user.getString("id").equals(order.getString("worker"));
            boolean status = statuses.length == 0;
            for (int s : statuses) {
                status |= order.getIntValue("status") == s;
            }
            if (kind.equals(order.getString("kind")) && mine && status) {
                list.add(order);
            }
        }
        return page(request, list);
    }

    private static Reply page(Request request, JSONArray all) {
        int size = request.param("pagesize").isEmpty() ? 20 : Integer.parseInt(request.param("pagesize"));
        // CheckLockInfoActivity's fault list sends a row offset (0 first), the new screens a page number
        int index = request.param("pageindex").isEmpty() ? 1 : Math.max(1, Integer.parseInt(request.param("pageindex")));
        JSONArray list = new JSONArray();
        for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) {
            list.add(all.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("count", all.size());
        data.put("list", list);
        return Reply.ok(data);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
