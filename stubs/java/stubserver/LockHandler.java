/*
 * Stand-in for the app's server: the smart lock part. Lock brands and models to bind, binding a
 * lock to a house (by its IMEI or BLE address; opening a lock through the server is the housekeeper
 * part's, which keeps the house's lock password), each lock's users (added, edited, removed),
 * its data (its use is the house lock's log), each user's password, fingerprints and cards (the commands the server
 * sends the lock, listed per slot), a lock's factory reset commands, other door devices of a house,
 * a house's meters (bound by IMEI alone, so both meter screens and the house's rows show the house's
 * meter), door devices with their passwords and fingerprint commands and their data page, renamed, and
 * unbound with the manager's code, the lock card's recharge (asked
 * for, its amount at the cashier, paid from the balance through the account part), and the lock orders
 * of a partner.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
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
    /** Each house's lock users and door devices by house id, door use records by "door/" and the door's id. */
    private final Map<String, JSONArray> users = new LinkedHashMap<>();
    private final Map<String, JSONArray> doors = new LinkedHashMap<>();
    private final Map<String, JSONArray> records = new LinkedHashMap<>();
    /** Each house's lock card payments (recharges paid from the balance); its lock faults are the become part's. */
    private final Map<String, JSONArray> payments = new LinkedHashMap<>();
    /** Commands sent to the lock: by user id and fingerprint or card slot, and resets by house id. */
    private final Map<String, JSONArray> commands = new LinkedHashMap<>();
    private final Map<String, JSONArray> resets = new LinkedHashMap<>();
    /** Each house's meter, by house id. */
    private final Map<String, JSONObject> meters = new LinkedHashMap<>();
    /** Card recharges asked for (years, new expiry, amount) by the lock's IMEI, until paid. */
    private final Map<String, JSONObject> recharges = new LinkedHashMap<>();
    /** The stand-in's tariff of a lock's card: a month's service, and a year's. */
    private static final BigDecimal CARD_MONTH = new BigDecimal("5");
    private static final BigDecimal CARD_YEAR = new BigDecimal("60");
    private StubServer.Route otherMoney;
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
        server.route("lockuser/edit/*", this::editUser);
        server.route("lockuser/get/particulars/*", this::fingerprintCommands);
        server.route("lockuser/lockfingerprint/*", this::fingerprint);
        server.route("lockcard/getlist/*", this::cardNames);
        server.route("lockcard/get/*", r -> page(r, list(commands, id(r) + "/card" + r.param("cardnumber"))));
        server.route("lockcard/add/*", this::card);
        server.route("lockinfo/factoryreset/get/*", r -> page(r, list(resets, id(r))));
        server.route("lockinfo/factoryreset/*", this::reset);
        server.route("lock/get/*", this::lockData);
        server.route("lock/get/details/*", this::lockDetails);
        server.route("lock/get/paymentrecords/*", r -> page(r, list(payments, id(r))));
        server.route("newsmartlockrecord/status/get/*", this::installStatus);
        server.route("lock/get/usagerecord/*", this::useRecords);
        server.route("lock/get/payment/*", this::lockCard);
        server.route("lock/save/payment", this::recharge);
        // the cashier's amount of a card recharge (by the lock's IMEI); other ids go to the parts before
        otherMoney = server.routeOf("apartmentrentorder/getmoney/*");
        server.route("apartmentrentorder/getmoney/*", this::rechargeMoney);
        server.route("smartdevice/get/doorcontrol/*", r -> page(r, list(doors, id(r))));
        server.route("smartdevice/add/doorcontrol/*", this::addDoor);
        server.route("smartdevice/getlist/doorcontrol/*", this::doorData);
        server.route("smartdevice/update/doorcontrol/*", this::renameDoor);
        server.route("smartdevice/delete/doorcontrol/*", this::deleteDoor);
        server.route("smartdevice/get/doorcontrol/add/password/*", this::doorPassword);
        server.route("smartdevice/get/doorcontrol/fingerprint/*", r -> page(r, list(commands, "door/" + id(r))));
        server.route("smartdevice/get/doorcontrol/add/fingerprint/*", this::doorFingerprint);
        server.route("smartdevice/add/*", this::addMeter);
        server.route("smartdevice/get/ammeter/*", this::meter);
        server.route("smartdevice/get/watermeter/*", this::meter);
        server.route("partner/bill/get_list", this::bills);
    }

    /** The bound lock of the house, or null. */
    public synchronized JSONObject binding(String houseId) {
        return bindings.get(houseId);
    }

    /** The battery level of the house's lock: the stand-in lock reports a full battery; 0 with none bound. */
    public synchronized int battery(String houseId) {
        return bindings.containsKey(houseId) ? 100 : 0;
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
        return Reply.ok(pageData(request, all));
    }

    private static JSONObject pageData(Request request, JSONArray all) {
        int size = request.params.getIntValue("pagesize") > 0 ? request.params.getIntValue("pagesize") : all.size() + 1;
        int index = Math.max(1, request.params.getIntValue("pageindex"));
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            page.add(all.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("count", all.size());
        data.put("list", page);
        return data;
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
        lock.putIfAbsent("iccid", "");
        lock.put("activationtime", now());
        // the lock's card is paid for a year from the binding
        lock.put("expiretime", (Integer.parseInt(now().substring(0, 4)) + 1) + lock.getString("activationtime").substring(4));
        lock.put("title", house == null ? "" : house.getString("title"));
        bindings.put(id(request), lock);
        // a lock applied for on the lock page is bound by the scan of its code
        server.handler(BecomeHandler.class).lockScanned(id(request));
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
        if (!request.param("lockuserid").isEmpty()) {
            return setPassword(request);
        }
        if (request.param("lockname").isEmpty() || request.param("lockphone").isEmpty()) {
            return Reply.fail("请输入用户信息");
        }
        JSONObject user = new JSONObject(true);
        user.putAll(request.params);
        user.put("id", String.valueOf(nextId++));
        user.put("lockid", user.getString("id"));
        user.put("timestatus", timedOut(request.param("endtime")));
        user.put("ispassword", 0);
        user.put("fingerprintlist", new JSONArray());
        list(users, id(request)).add(user);
        return Reply.ok("添加成功", user);
    }

    /** 1 once the user's end time ("yyyy-MM-dd HH:mm", seconds optional) has passed; none never ends. */
    private static int timedOut(String endTime) {
        return endTime.matches("\\d{4}-.*") && endTime.compareTo(now()) < 0 ? 1 : 0;
    }

    /** A user's name, phone and term, changed from the users list. */
    private Reply editUser(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        JSONObject user = lockUser(id(request));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        for (String key : new String[]{"lockname", "lockphone", "starttime", "endtime"}) {
            if (request.params.containsKey(key)) {
                user.put(key, request.param(key));
            }
        }
        user.put("timestatus", timedOut(user.getString("endtime")));
        return Reply.ok("修改成功", user);
    }

    private JSONObject lockUser(String id) {
        for (JSONArray list : users.values()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.getJSONObject(i).getString("id").equals(id)) {
                    return list.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** Without BLE (bluetooth 0) the code sent to the manager's phone is checked here. */
    private String wrongCode(Request request, JSONObject manager) {
        return request.param("bluetooth").equals("1") ? null
                : server.handler(SessionHandler.class).checkCode(manager.getString("phone"), request.param("code"));
    }

    private Reply setPassword(Request request) {
        JSONObject manager = server.user(request);
        JSONObject user = lockUser(request.param("lockuserid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String wrong = wrongCode(request, manager);
        if (wrong != null) {
            return Reply.fail(wrong);
        }
        if (!request.param("password").matches("\\d{6}")) {
            return Reply.fail("密码必须是6位数字");
        }
        user.put("password", request.param("password"));
        user.put("ispassword", 1);
        return Reply.ok("设置成功", user);
    }

    /** A command for the lock, listed under the key; the user's own unlock password authorises it. */
    private Reply command(Request request, JSONObject user, String key, String content) {
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!request.param("password").equals(user.getString("password"))) {
            return Reply.fail("开锁密码错误");
        }
        JSONObject command = new JSONObject(true);
        command.put("id", String.valueOf(nextId++));
        command.put("createtime", now());
        command.put("content", content);
        list(commands, key).add(0, command);
        return Reply.ok("指令发送成功", command);
    }

    /** opcode 2 adds the fingerprint of the slot (1 to 3) under its name, 4 deletes it. */
    private Reply fingerprint(Request request) {
        JSONObject user = lockUser(id(request));
        String slot = request.param("fingerprint");
        boolean add = request.param("opcode").equals("2");
        Reply reply = command(request, user, id(request) + "/" + slot, (add ? "添加指纹 " : "删除指纹 ") + request.param("name"));
        if (reply.ret == 0) {
            JSONArray prints = user.getJSONArray("fingerprintlist");
            for (int i = prints.size() - 1; i >= 0; i--) {
                if (slot.equals(prints.getJSONObject(i).getString("fingerprint"))) {
                    prints.remove(i);
                }
            }
            if (add) {
                prints.add(new JSONObject(true).fluentPut("fingerprint", slot).fluentPut("name", request.param("name")));
            }
        }
        return reply;
    }

    private Reply fingerprintCommands(Request request) {
        JSONObject user = lockUser(id(request));
        String name = "";
        for (Object print : user == null ? new JSONArray() : user.getJSONArray("fingerprintlist")) {
            if (request.param("fingerprint").equals(((JSONObject) print).getString("fingerprint"))) {
                name = ((JSONObject) print).getString("name");
            }
        }
        JSONObject data = pageData(request, list(commands, id(request) + "/" + request.param("fingerprint")));
        data.put("name", name);
        return Reply.ok(data);
    }

    private Reply cardNames(Request request) {
        JSONObject user = lockUser(id(request));
        JSONObject data = new JSONObject(true);
        for (int i = 1; i <= 3; i++) {
            data.put("cardname" + i, user == null ? "" : user.getString("cardname" + i));
        }
        return Reply.ok(data);
    }

    /** option 1 sets card card_NUM (0 to 2) under its name, 5 deletes it. */
    private Reply card(Request request) {
        JSONObject user = lockUser(id(request));
        String slot = request.param("card_NUM");
        boolean add = request.param("option").equals("1");
        Reply reply = command(request, user, id(request) + "/card" + slot, (add ? "设置卡 " : "删除卡 ") + request.param("cardname"));
        if (reply.ret == 0) {
            user.put("cardname" + (Integer.parseInt(slot) + 1), add ? request.param("cardname") : "");
        }
        return reply;
    }

    private Reply reset(Request request) {
        JSONObject manager = server.user(request);
        if (manager == null) {
            return server.notLoggedIn(request);
        }
        String wrong = wrongCode(request, manager);
        if (wrong != null) {
            return Reply.fail(wrong);
        }
        JSONObject command = new JSONObject(true);
        command.put("createtime", now());
        command.put("content", "恢复出厂设置");
        list(resets, id(request)).add(0, command);
        users.remove(id(request));
        return Reply.ok("发送指令成功", command);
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
        data.put("telecomcard", lock == null ? "" : lock.getString("iccid"));
        data.put("sn", lock == null ? "" : lock.getString("sn"));
        data.put("model", lock == null ? "" : lock.getString("model"));
        // the lock's number as the housekeeper part keeps it, its NB module by the IMEI, its BLE address
        data.put("lockid", id(request));
        data.put("moduleid", lock == null ? "" : lock.getString("sn"));
        data.put("blueaddr", lock == null ? "" : lock.getString("addr"));
        data.put("batterylevel", lock == null ? "" : String.valueOf(battery(id(request))));
        return Reply.ok(data);
    }

    /** The lock's use in the month asked for ("2026年12月"): the house lock's log that the housekeeper part keeps. */
    private Reply useRecords(Request request) {
        JSONArray month = new JSONArray();
        for (Object held : server.handler(HousekeeperHandler.class).lockLog(id(request))) {
            long time = Long.parseLong(((JSONObject) held).getString("time"));
            // the page's own month is "2026年01月", a picked one "2026年1月"
            if (new SimpleDateFormat("yyyy年MM月").format(new Date(time)).equals(request.param("time"))
                    || new SimpleDateFormat("yyyy年M月").format(new Date(time)).equals(request.param("time"))) {
                JSONObject record = new JSONObject(true);
                record.put("content", ((JSONObject) held).getString("title"));
                record.put("operationtime", time);
                month.add(record);
            }
        }
        return page(request, month);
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
        data.put("activationtime", lock.getString("activationtime"));
        data.put("expiretime", lock.getString("expiretime"));
        return Reply.ok(data);
    }

    /** The house lock's card for the recharge page: its IMEI, card, expiry (millis) and fees. */
    private Reply lockCard(Request request) throws Exception {
        JSONObject lock = bindings.get(id(request));
        if (lock == null) {
            return Reply.fail("该房屋未绑定智能锁");
        }
        JSONObject data = new JSONObject(true);
        data.put("sn", lock.getString("sn"));
        data.put("cardid", lock.getString("sn"));
        data.put("telecomcard", lock.getString("iccid"));
        data.put("validtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lock.getString("expiretime")).getTime());
        data.put("administrative", CARD_MONTH);
        data.put("cardfees", CARD_YEAR);
        return Reply.ok(data);
    }

    /** A recharge of some years asked for; the cashier then pays it. */
    private Reply recharge(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        for (Map.Entry<String, JSONObject> bound : bindings.entrySet()) {
            if (bound.getValue().getString("sn").equals(request.param("sn")) && request.params.getIntValue("rechargeterm") > 0) {
                JSONObject recharge = new JSONObject(true);
                recharge.put("houseid", bound.getKey());
                recharge.put("rechargeterm", request.params.getIntValue("rechargeterm"));
                recharge.put("validtime", request.param("validtime").replace('.', '-'));
                recharge.put("amount", CARD_YEAR.multiply(new BigDecimal(recharge.getIntValue("rechargeterm"))));
                recharges.put(request.param("sn"), recharge);
                return Reply.ok("提交成功", new JSONObject());
            }
        }
        return Reply.fail("锁信息异常，请重试");
    }

    private Reply rechargeMoney(Request request) throws Exception {
        JSONObject recharge = recharges.get(id(request));
        if (recharge == null || server.user(request) == null) {
            return otherMoney != null ? otherMoney.handle(request) : Reply.fail("订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("rentorderid", id(request));
        data.put("rent", CARD_MONTH);
        data.put("deposit", recharge.getIntValue("rechargeterm"));
        data.put("administrative", CARD_MONTH);
        data.put("cardfees", CARD_YEAR);
        data.put("payamount", recharge.getBigDecimal("amount"));
        return Reply.ok(data);
    }

    /** Pays the recharge asked for the lock (its IMEI): the card's new expiry and a dealing on the lock's data; false when none waits. */
    public synchronized boolean payRecharge(String sn) throws Exception {
        JSONObject recharge = recharges.remove(sn);
        if (recharge == null) {
            return false;
        }
        String expiry = recharge.getString("validtime") + bindings.get(recharge.getString("houseid")).getString("expiretime").substring(10);
        bindings.get(recharge.getString("houseid")).put("expiretime", expiry);
        JSONObject dealing = new JSONObject(true);
        dealing.put("rechargeterm", recharge.getIntValue("rechargeterm"));
        dealing.put("amount", recharge.getBigDecimal("amount"));
        dealing.put("validtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(expiry).getTime());
        dealing.put("transactiontime", System.currentTimeMillis());
        list(payments, recharge.getString("houseid")).add(0, dealing);
        return true;
    }

    private Reply addDoor(Request request) {
        if (request.param("imei").isEmpty()) {
            return Reply.fail("请输入设备IMEI");
        }
        JSONObject door = new JSONObject(true);
        door.putAll(request.params);
        door.put("doorid", String.valueOf(nextId++));
        door.put("activationdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        list(doors, id(request)).add(door);
        return Reply.ok("绑定成功", door);
    }

    /** A door's data page: the door device (name, number, IMEI, date bound) and its use records (none are recorded here). */
    private Reply doorData(Request request) {
        for (JSONArray list : doors.values()) {
            for (Object held : list) {
                JSONObject door = (JSONObject) held;
                if (door.getString("doorid").equals(id(request))) {
                    JSONObject data = new JSONObject(true);
                    data.put("title", door.getString("doorname"));
                    data.put("number", door.getString("doorid"));
                    data.put("imei", door.getString("imei"));
                    data.put("manufacturer", "");
                    data.put("activationdate", door.getString("activationdate"));
                    data.putAll(pageData(request, list(records, "door/" + id(request))));
                    return Reply.ok(data);
                }
            }
        }
        return Reply.fail("门禁不存在");
    }

    /** The door device of the id and the list that holds it, or null. */
    private JSONArray doorList(String doorId) {
        for (JSONArray list : doors.values()) {
            for (Object door : list) {
                if (((JSONObject) door).getString("doorid").equals(doorId)) {
                    return list;
                }
            }
        }
        return null;
    }

    private Reply renameDoor(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        JSONArray list = doorList(id(request));
        if (list == null) {
            return Reply.fail("门禁不存在");
        }
        for (Object door : list) {
            if (((JSONObject) door).getString("doorid").equals(id(request))) {
                ((JSONObject) door).put("doorname", request.param("doorname"));
            }
        }
        return Reply.ok("修改成功", new JSONObject());
    }

    /** Unbinds the door device with the code sent to the manager's phone. */
    private Reply deleteDoor(Request request) {
        JSONObject manager = server.user(request);
        if (manager == null) {
            return server.notLoggedIn(request);
        }
        JSONArray list = doorList(id(request));
        if (list == null) {
            return Reply.fail("门禁不存在");
        }
        String wrong = wrongCode(request, manager);
        if (wrong != null) {
            return Reply.fail(wrong);
        }
        list.removeIf(door -> ((JSONObject) door).getString("doorid").equals(id(request)));
        commands.remove("door/" + id(request));
        records.remove("door/" + id(request));
        return Reply.ok("删除成功", new JSONObject());
    }

    private Reply doorPassword(Request request) {
        JSONObject manager = server.user(request);
        if (manager == null) {
            return server.notLoggedIn(request);
        }
        for (JSONArray list : doors.values()) {
            for (Object door : list) {
                if (((JSONObject) door).getString("doorid").equals(id(request))) {
                    String wrong = wrongCode(request, manager);
                    if (wrong != null) {
                        return Reply.fail(wrong);
                    }
                    ((JSONObject) door).put("password", request.param("password"));
                    ((JSONObject) door).put("passwordstatus", 1);
                    return Reply.ok("设置成功", door);
                }
            }
        }
        return Reply.fail("门禁不存在");
    }

    /** opcode 2 adds a fingerprint to the door, 4 deletes it: a command the door's password authorises. */
    private Reply doorFingerprint(Request request) {
        for (JSONArray list : doors.values()) {
            for (Object door : list) {
                if (((JSONObject) door).getString("doorid").equals(id(request))) {
                    return command(request, (JSONObject) door, "door/" + id(request),
                            request.param("opcode").equals("2") ? "添加指纹" : "删除指纹");
                }
            }
        }
        return Reply.fail("门禁不存在");
    }

    private Reply addMeter(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        if (request.param("imei").isEmpty()) {
            return Reply.fail("请输入设备IMEI");
        }
        HousekeeperHandler housekeeper = server.handler(HousekeeperHandler.class);
        JSONObject house = housekeeper.house(id(request));
        // the house's rows (the owner's and its tenants', which copy the house) then open the meter: one meter stands for both
        if (house != null) {
            house.put("ammeterstatus", 1);
            house.put("watermeterstatus", 1);
        }
        JSONObject meter = new JSONObject(true);
        meter.put("imei", request.param("imei"));
        meter.put("number", String.valueOf(nextId++));
        meter.put("title", house == null ? "" : house.getString("title"));
        meter.put("manufacturer", "源自家物联网");
        meter.put("activationdate", now());
        meter.put("log", new JSONArray());
        meters.put(id(request), meter);
        return Reply.ok("绑定成功", meter);
    }

    private Reply meter(Request request) {
        JSONObject meter = meters.get(id(request));
        return meter == null ? Reply.fail("未绑定设备") : Reply.ok(meter);
    }

    private Reply bills(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        return page(request, list(bills, user.getString("phone")));
    }
}
