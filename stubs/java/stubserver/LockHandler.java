/*
 * Stand-in for the app's server: the smart lock part. Lock brands and models to bind, binding a
 * lock to a house (by its IMEI or BLE address; opening a lock through the server is the housekeeper
 * part's, which keeps the house's lock password), each lock's users,
 * its data (use records), other door devices of a house, and the lock orders of a partner.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class LockHandler extends Handler {

    private StubServer server;
    private int nextId = 1;
    /** Bound locks by house id: sn (IMEI), addr, model. */
    private final Map<String, JSONObject> bindings = new LinkedHashMap<>();
    /** Each house's lock users, door devices and use records, by house id. */
    private final Map<String, JSONArray> users = new LinkedHashMap<>();
    private final Map<String, JSONArray> doors = new LinkedHashMap<>();
    private final Map<String, JSONArray> records = new LinkedHashMap<>();
    /** Each house's lock card payments (none come in through this stand-in; the repair requests are the roles part's). */
    private final Map<String, JSONArray> payments = new LinkedHashMap<>();
    /** Lock orders of partners, by the partner's phone. */
    private final Map<String, JSONArray> bills = new LinkedHashMap<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("lockbrand/getlist", this::brands);
        server.route("smartlockrecord/binding/*", this::bind);
        server.route("lockuser/get/*", r -> page(r, list(users, id(r))));
        server.route("lockuser/add/*", this::addUser);
        server.route("lockuser/remove/*", this::removeUser);
        server.route("lock/get/*", this::lockData);
        server.route("lock/get/details/*", this::lockDetails);
        server.route("lock/get/paymentrecords/*", r -> page(r, list(payments, id(r))));
        server.route("newsmartlockrecord/status/get/*", this::installStatus);
        server.route("lock/get/usagerecord/*", r -> page(r, list(records, id(r))));
        server.route("smartdevice/get/doorcontrol/*", r -> page(r, list(doors, id(r))));
        server.route("smartdevice/add/doorcontrol/*", this::addDoor);
        server.route("partner/bill/get_list", this::bills);
    }

    /** The bound lock of the house, or null. */
    public synchronized JSONObject binding(String houseId) {
        return bindings.get(houseId);
    }

    private static String id(Request request) {
        return request.route.substring(request.route.lastIndexOf('/') + 1);
    }

    private static JSONArray list(Map<String, JSONArray> lists, String key) {
        JSONArray list = lists.get(key);
        if (list == null) {
            list = new JSONArray();
            lists.put(key, list);
        }
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One page (pageindex from 1, pagesize) of the list as {"count", "list"}. */
    private static Reply page(Request request, JSONArray all) {
        int size = request.params.getIntValue("pagesize") > 0 ? request.params.getIntValue("pagesize") : all.size() + 1;
        int index = Math.max(1, request.params.getIntValue("pageindex"));
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            page.add(all.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("count", all.size());
        data.put("list", page);
        return Reply.ok(data);
    }

    private Reply brands(Request request) {
        JSONArray models = new JSONArray();
        models.add(model("D3S", 1));
        models.add(model("NB-1", 0));
        JSONObject brand = new JSONObject(true);
        brand.put("brandname", "源自家");
        brand.put("manufacturer", "源自家物联网锁");
        brand.put("modelList", models);
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray().fluentAdd(brand));
        return Reply.ok(data);
    }

    /** connectiontype 0: NB lock, bound by its IMEI; 1: BLE lock. */
    private static JSONObject model(String name, int connectionType) {
        JSONObject model = new JSONObject(true);
        model.put("model", name);
        model.put("connectiontype", connectionType);
        model.put("pic", "");
        return model;
    }

    private Reply bind(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        if (request.param("sn").isEmpty() && request.param("addr").isEmpty()) {
            return Reply.fail("锁信息异常，请重试");
        }
        JSONObject house = null;
        for (JSONObject h : server.handler(HousekeeperHandler.class).houses()) {
            if (h.getString("id").equals(id(request))) {
                house = h;
            }
        }
        JSONObject lock = new JSONObject(true);
        lock.putAll(request.params);
        lock.put("model", request.param("addr").isEmpty() ? "NB-1" : "D3S");
        lock.put("signalpower", "0");
        lock.put("activationtime", now());
        lock.put("title", house == null ? "" : house.getString("title"));
        bindings.put(id(request), lock);
        if (house != null) {
            house.put("locktype", 0);
            house.put("model", lock.getString("model"));
            house.put("addr", request.param("addr"));
        }
        return Reply.ok("绑定成功", lock);
    }

    private Reply addUser(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        if (request.param("lockname").isEmpty() || request.param("lockphone").isEmpty()) {
            return Reply.fail("请输入用户信息");
        }
        JSONObject user = new JSONObject(true);
        user.putAll(request.params);
        user.put("id", String.valueOf(nextId++));
        user.put("lockid", user.getString("id"));
        user.put("timestatus", request.param("endtime").isEmpty() ? 0 : 1);
        list(users, id(request)).add(user);
        return Reply.ok("添加成功", user);
    }

    private Reply removeUser(Request request) {
        for (JSONArray list : users.values()) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.getJSONObject(i).getString("id").equals(id(request))) {
                    list.remove(i);
                    return Reply.ok("删除成功", new JSONObject());
                }
            }
        }
        return Reply.fail("用户不存在");
    }

    private Reply lockData(Request request) {
        JSONObject lock = bindings.get(id(request));
        JSONObject data = new JSONObject(true);
        data.put("telecomcard", lock == null ? "" : lock.getString("ccid"));
        data.put("sn", lock == null ? "" : lock.getString("sn"));
        data.put("model", lock == null ? "" : lock.getString("model"));
        return Reply.ok(data);
    }

    /** Status 7: a lock is installed (bound) in the house; -1: none. */
    private Reply installStatus(Request request) {
        JSONObject data = new JSONObject(true);
        data.put("status", bindings.containsKey(id(request)) ? 7 : -1);
        return Reply.ok(data);
    }

    /** The bound lock's card: active from the binding for a year. */
    private Reply lockDetails(Request request) {
        JSONObject lock = bindings.get(id(request));
        if (lock == null) {
            return Reply.fail("该房屋未绑定智能锁");
        }
        JSONObject data = new JSONObject(true);
        String activation = lock.getString("activationtime");
        data.put("activationtime", activation);
        data.put("expiretime", (Integer.parseInt(activation.substring(0, 4)) + 1) + activation.substring(4));
        return Reply.ok(data);
    }

    private Reply addDoor(Request request) {
        if (request.param("imei").isEmpty()) {
            return Reply.fail("请输入设备IMEI");
        }
        JSONObject door = new JSONObject(true);
        door.putAll(request.params);
        door.put("doorid", String.valueOf(nextId++));
        list(doors, id(request)).add(door);
        return Reply.ok("绑定成功", door);
    }

    private Reply bills(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        return page(request, list(bills, user.getString("phone")));
    }
}
