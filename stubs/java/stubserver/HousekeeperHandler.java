/*
 * Stand-in for the app's server: the housekeeper part. Houses that a user releases and manages
 * (the rental search lists them once the back office passed them: audit()),
 * rooms a user rents (his stays that RentalHandler holds, while they hold the house's nights; rent() books
 * and pays one, its guest checked in), checking out (the stay waits, 7, for the landlord's check-out: LeaseHandler), each house's
 * smart lock record (its password, set and changed with the SMS code of SessionHandler), the lock's authorised
 * users (a tenant shares his room's until his stay ends), its fingerprint slots, unlocking over the network, its unlock log and uploaded pictures.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class HousekeeperHandler extends Handler {
    /** How many users one house's lock may be shared with. */
    private static final int IMPOWER_COUNT = 5;
    /** The lock's fingerprint slots 1 to 5, as the get_lock keys name them. */
    private static final String[] FINGERS = {"One", "Two", "Three", "Four", "Five"};

    private StubServer server;
    private int nextId = 1;
    /** Houses by id; "ownerphone" names the user who released it. */
    private final Map<String, JSONObject> houses = new LinkedHashMap<>();
    /** Each house's lock: status (1 once a password is set), lockid, password, users, log. */
    private final Map<String, JSONObject> locks = new LinkedHashMap<>();
    /** Uploaded pictures; the n-th is served at upload/n.jpg. */
    private final List<byte[]> pictures = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("apartment/steward/get", r -> list(r, houses(), "ownerphone"));
        server.route("apartment/tenant/get", r -> list(r, rents(), "tenantphone"));
        server.route("user/getApartmentOwnerStatus", this::ownerStatus);
        server.route("apartment", this::release);
        server.route("apartment/edit/*", this::edit);
        server.route("apartmentpic/get/*", this::pictures);
        server.route("uploadpic", this::upload);
        server.route("upload/*", this::uploaded);
        server.route("apartment/out/*", this::checkOut);
        server.route("smartlockrecord/get_lock/*", this::getLock);
        server.route("smartlockrecord/add_lock", this::addLock);
        server.route("smartlockrecord/verify_password/*", this::verifyPassword);
        server.route("smartlockrecord/update_lockpassword/*", this::changeLockPassword);
        server.route("openlock/code/*", this::checkLockCode);
        server.route("openlock/getrecord/*", this::lockLog);
        server.route("openlock/get/*", this::lockScreen);
        server.route("get/fingerprint/*", this::fingerprint);
        server.route("updateuserid/lock/*", r -> changeFingerprint(r, true));
        server.route("deleteuserid/lock/*", r -> changeFingerprint(r, false));
        server.route("openlock/*", this::unlock);
        server.route("apartmentsmartlockauthorize/get/*", this::authorizedUsers);
        server.route("apartmentsmartlockauthorize", this::authorize);
        server.route("apartmentsmartlockauthorize/delete/*", this::unauthorize);
        server.route("cleaner/apply_cleaning/*", this::cleaningHouse);
        server.route("cleaningrecords/cleanerlist/*", this::cleaners);
        server.route("cleaningrecords", this::callCleaner);
    }

    /** The released houses, each vacant (status 3) or rented (4: a stay holds its nights). */
    public Collection<JSONObject> houses() {
        synchronized (server) {
            java.util.Set<String> rented = new java.util.HashSet<>();
            for (JSONObject room : rents()) {
                rented.add(room.getString("id"));
            }
            for (JSONObject house : houses.values()) {
                house.put("status", rented.contains(house.getString("id")) ? 4 : 3);
            }
            return houses.values();
        }
    }

    /** A released house (null if none), and a house lock's log, newest first ({time, title}). */
    public synchronized JSONObject house(String id) {
        return houses.get(id);
    }

    public synchronized JSONArray lockLog(String houseId) {
        return lock(houseId).getJSONArray("log");
    }

    /**
     * The rooms users rent: the stays (RentalHandler's) that hold a house's nights, each the house with its
     * stay's order id, tenant ("tenantphone"), times in milliseconds, whether it has begun (timestatus) and
     * whether its guest checked in (ishandle).
     */
    public List<JSONObject> rents() {
        synchronized (server) {
            RentalHandler rental = server.handler(RentalHandler.class);
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject stay : rental.orders()) {
                if (!RentalHandler.HELD.contains(stay.getIntValue("orderstatus"))) {
                    continue;
                }
                String houseId = stay.getString("apartmentid");
                JSONObject row = (JSONObject) stay.clone();
                row.putAll(houses.containsKey(houseId) ? houses.get(houseId) : rental.findHouse(houseId));
                long start = day.parse(stay.getString("starttime"), new java.text.ParsePosition(0)).getTime();
                row.put("orderid", stay.getString("id"));
                row.put("tenantphone", stay.getString("userphone"));
                row.put("identity", 0);
                row.put("type", 0);
                row.put("timestatus", start <= System.currentTimeMillis() ? 1 : 0);
                row.put("stewardphone", "0");
                row.put("cleanerphone", "0");
                row.put("starttime", String.valueOf(start));
                row.put("endtime", String.valueOf(day.parse(stay.getString("endtime"), new java.text.ParsePosition(0)).getTime()));
                rows.add(row);
            }
            return rows;
        }
    }

    /** The released houses that the back office passed (auditstatus 1): the rental search lists them. */
    public synchronized List<JSONObject> audited() {
        List<JSONObject> passed = new ArrayList<>();
        for (JSONObject house : houses.values()) {
            if (house.getIntValue("auditstatus") == 1) {
                passed.add(house);
            }
        }
        return passed;
    }

    /** How many users the house's lock is shared with. */
    public synchronized int authorizedCount(String houseId) {
        JSONObject lock = locks.get(houseId);
        return lock == null ? 0 : lock.getJSONArray("users").size();
    }

    /** The back office passes the released house: it then shows in the rental search. */
    public synchronized void audit(String houseId) {
        houses.get(houseId).put("auditstatus", 1);
    }

    /** Rents the house to the user from today for the given days: a stay booked and paid (state 2), its guest checked in. */
    public JSONObject rent(JSONObject tenant, String houseId, int days) {
        synchronized (server) {
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            long now = System.currentTimeMillis();
            JSONObject stay = server.handler(RentalHandler.class).book(tenant, houses.get(houseId), day.format(new java.util.Date(now)),
                    day.format(new java.util.Date(now + days * 86400000L)), days);
            stay.put("orderstatus", 2);
            stay.put("ishandle", 1);
            return stay;
        }
    }

    private static String id(Request request) {
        return request.route.substring(request.route.lastIndexOf('/') + 1);
    }

    private Reply list(Request request, Collection<JSONObject> rows, String who) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : rows) {
            if (user.getString("phone").equals(row.getString(who))) {
                // the row's lock battery as the lock part reports it (the house's id)
                row.put("battery", server.handler(LockHandler.class).battery(row.getString("id")));
                list.add(row);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("count", list.size());
        data.put("list", list);
        return Reply.ok(data);
    }

    private Reply ownerStatus(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject data = new JSONObject(true);
        data.put("status", user.getIntValue("ownerstatus"));
        data.put("isowner", user.getIntValue("isowner"));
        return Reply.ok(data);
    }

    private Reply release(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        if (request.param("title").isEmpty() || request.param("location").isEmpty()) {
            return Reply.fail("房源信息不完整");
        }
        JSONObject house = new JSONObject(true);
        house.putAll(request.params);
        String id = String.valueOf(nextId++);
        house.put("id", id);
        house.put("ownerphone", user.getString("phone"));
        house.put("apartmentownerid", user.getString("id"));
        house.put("auditstatus", 0);
        // The house's pictures come as Base64 text, each kept as an uploaded picture under its URL.
        StringBuilder urls = new StringBuilder();
        for (String picture : request.param("picurl").split(",")) {
            if (!picture.isEmpty()) {
                urls.append(urls.length() == 0 ? "" : ",").append(picture.startsWith("http") ? picture
                        : picture(java.util.Base64.getMimeDecoder().decode(picture)));
            }
        }
        house.put("picurl", urls.toString());
        house.put("logo", request.param("defaultpicurl"));
        house.put("status", 3);
        house.put("identity", 0);
        house.put("locktype", 0);
        house.put("lockstatus", 0);
        house.put("lockuserid", "1");
        house.put("signal", "0");
        house.put("addr", "");
        // The lock's model ("D3", "D3S" talk BLE); "" until a lock is applied for.
        house.put("model", request.param("model"));
        houses.put(id, house);
        return Reply.ok("发布房源成功，请等待审核", house);
    }

    private Reply edit(Request request) {
        JSONObject house = houses.get(id(request));
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        if (house == null || !user.getString("phone").equals(house.getString("ownerphone"))) {
            return Reply.fail("房源不存在");
        }
        house.putAll(request.params);
        house.put("logo", house.getString("defaultpicurl"));
        return Reply.ok("修改房源成功", house);
    }

    private Reply pictures(Request request) {
        JSONObject house = houses.get(id(request));
        JSONArray list = new JSONArray();
        if (house != null) {
            for (String url : house.getString("picurl") == null ? new String[0] : house.getString("picurl").split(",")) {
                if (!url.isEmpty()) {
                    JSONObject picture = new JSONObject(true);
                    picture.put("apartmentid", house.getString("id"));
                    picture.put("picurl", url);
                    list.add(picture);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("count", list.size());
        data.put("list", list);
        return Reply.ok(data);
    }

    private Reply upload(Request request) {
        JSONObject data = new JSONObject(true);
        data.put("fileurl", picture(request.files.isEmpty() ? new byte[0] : request.files.values().iterator().next()));
        return Reply.ok("上传成功", data);
    }

    /** Keeps a new picture; its URL. */
    String picture(byte[] bytes) {
        pictures.add(bytes);
        return "http://api.example:9068/upload/" + pictures.size() + ".jpg";
    }

    private Reply uploaded(Request request) {
        String name = id(request);
        int index = name.matches("\\d+\\.jpg") ? Integer.parseInt(name.substring(0, name.indexOf('.'))) - 1 : -1;
        return index < 0 || index >= pictures.size() ? new Reply(404, 1, "not found: " + request.route, null)
                : Reply.file("image/jpeg", pictures.get(index));
    }

    /** The house id is in the path and the order in the body; the tenant's stay waits for the landlord's check-out (7). */
    private Reply checkOut(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = null;
        for (JSONObject room : rents()) {
            order = room.getString("orderid").equals(request.param("orderid")) ? room : order;
        }
        if (order == null || !order.getString("id").equals(id(request))
                || !user.getString("phone").equals(order.getString("tenantphone"))) {
            return Reply.fail("订单不存在");
        }
        if (order.getIntValue("orderstatus") == 7) {
            return Reply.fail("已申请退房");
        }
        server.handler(RentalHandler.class).setOrderStatus(order.getString("orderid"), 7).put("supportingtype", request.param("supportingtype"));
        return Reply.ok("退房成功", new JSONObject());
    }

    private JSONObject lock(String houseId) {
        JSONObject lock = locks.get(houseId);
        if (lock == null) {
            lock = new JSONObject(true);
            lock.put("lockid", houseId);
            lock.put("status", 0);
            lock.put("users", new JSONArray());
            lock.put("log", new JSONArray());
            lock.put("fingers", new JSONObject());
            lock.put("fingerlog", new JSONArray());
            locks.put(houseId, lock);
        }
        return lock;
    }

    private void log(String houseId, String title) {
        JSONObject entry = new JSONObject(true);
        entry.put("time", String.valueOf(System.currentTimeMillis()));
        entry.put("title", title);
        lock(houseId).getJSONArray("log").add(0, entry);
    }

    private Reply getLock(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        JSONObject lock = lock(id(request));
        JSONObject data = new JSONObject(true);
        data.put("lockid", lock.getString("lockid"));
        data.put("status", lock.getIntValue("status"));
        for (int slot = 1; slot <= FINGERS.length; slot++) {
            data.put("finger_" + FINGERS[slot - 1], lock.getJSONObject("fingers").getString(String.valueOf(slot)));
        }
        return Reply.ok(data);
    }

    /** A fingerprint slot of the lock: its name and the instructions sent for it, newest first. */
    private Reply fingerprint(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        JSONObject lock = lock(id(request));
        String slot = request.param("fingerprint");
        JSONArray list = new JSONArray();
        for (Object entry : lock.getJSONArray("fingerlog")) {
            if (slot.equals(((JSONObject) entry).getString("fingerprint"))) {
                list.add(entry);
            }
        }
        int size = Math.max(1, request.params.getIntValue("pagesize"));
        int index = Math.max(1, request.params.getIntValue("pageindex"));
        JSONObject data = new JSONObject(true);
        data.put("name", lock.getJSONObject("fingers").getString(slot));
        data.put("list", new JSONArray(list.subList(Math.min(list.size(), (index - 1) * size), Math.min(list.size(), index * size))));
        return Reply.ok(data);
    }

    /** Adds (names) or deletes a fingerprint slot, with the lock's unlock password. */
    private Reply changeFingerprint(Request request, boolean add) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        JSONObject lock = lock(id(request));
        if (!request.param("password").equals(lock.getString("password"))) {
            return Reply.fail("密码错误");
        }
        String slot = request.param("fingerprint");
        JSONObject entry = new JSONObject(true);
        entry.put("fingerprint", slot);
        entry.put("createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        if (add) {
            lock.getJSONObject("fingers").put(slot, request.param("name"));
            entry.put("content", "添加指纹 " + request.param("name"));
        } else {
            lock.getJSONObject("fingers").remove(slot);
            entry.put("content", "删除指纹");
        }
        lock.getJSONArray("fingerlog").add(0, entry);
        return Reply.ok(add ? "添加指纹指令发送成功" : "删除指纹指令发送成功", new JSONObject());
    }

    /** A wrong SMS code of the logged-in user, or null when it is right (it is then used up). */
    private String wrongCode(JSONObject user, String code) {
        return wrongCode(user.getString("phone"), code);
    }

    private String wrongCode(String phone, String code) {
        return server.handler(SessionHandler.class).checkCode(phone, code);
    }

    private Reply addLock(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        if (!request.param("password").matches("\\d{6}")) {
            return Reply.fail("密码必须是6位数字");
        }
        if (request.param("bluetooth").equals("0")) {
            String wrong = wrongCode(user, request.param("code"));
            if (wrong != null) {
                return Reply.fail(wrong);
            }
        }
        JSONObject lock = lock(request.param("apartmentid"));
        lock.put("password", request.param("password"));
        lock.put("status", 1);
        log(request.param("apartmentid"), user.getString("phone") + " 设置开锁密码");
        return Reply.ok("设置密码成功", new JSONObject());
    }

    /** A lock with a password gets a new one, with the user's SMS code; the lock id is the house id. */
    private Reply changeLockPassword(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject lock = locks.get(id(request));
        if (lock == null || lock.getIntValue("status") != 1) {
            return Reply.fail("您还未配置密码！");
        }
        if (!request.param("password").matches("\\d{6}") || !request.param("password").equals(request.param("temppassword"))) {
            return Reply.fail("两次密码不一致");
        }
        String wrong = wrongCode(user, request.param("code"));
        if (wrong != null) {
            return Reply.fail(wrong);
        }
        lock.put("password", request.param("password"));
        log(id(request), user.getString("phone") + " 修改开锁密码");
        return Reply.ok("修改密码成功", new JSONObject());
    }

    private Reply verifyPassword(Request request) {
        JSONObject lock = lock(id(request));
        if (lock.getString("password") == null || !lock.getString("password").equals(request.param("password"))) {
            return Reply.fail("密码错误");
        }
        return Reply.ok("验证成功", new JSONObject());
    }

    private Reply checkLockCode(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        String wrong = wrongCode(user, request.param("code"));
        return wrong != null ? Reply.fail(wrong) : Reply.ok(new JSONObject());
    }

    /** The unlock screen's data: the room and the lock's last log entry; a lock without a password has none. */
    private Reply lockScreen(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        JSONObject lock = lock(id(request));
        if (lock.getIntValue("status") != 1) {
            return Reply.fail("您还未配置密码！");
        }
        JSONObject house = houses.get(id(request));
        JSONArray log = lock.getJSONArray("log");
        JSONObject data = new JSONObject(true);
        data.put("roomid", house == null ? "" : house.getString("roomid"));
        data.put("lockrecord", log.isEmpty() ? "" : log.getJSONObject(0).getString("title"));
        return Reply.ok(data);
    }

    /** Opens the lock with its password (status 1), or sends a one-time password to a phone (status 2). */
    private Reply unlock(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject lock = lock(id(request));
        if (!request.param("password").equals(lock.getString("password"))) {
            return Reply.fail("密码错误");
        }
        if ("2".equals(request.param("status"))) {
            log(id(request), user.getString("phone") + " 发送临时密码给 " + request.param("phone"));
            return Reply.ok("临时密码已发送", new JSONObject());
        }
        log(id(request), user.getString("phone") + " 远程开锁");
        return Reply.ok("开锁成功", new JSONObject());
    }

    private Reply lockLog(Request request) {
        JSONArray log = lock(id(request)).getJSONArray("log");
        int size = Math.max(1, request.params.getIntValue("pagesize"));
        int index = Math.max(1, request.params.getIntValue("pageindex"));
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(log.size(), index * size); i++) {
            page.add(log.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("count", log.size());
        data.put("list", page);
        return Reply.ok(data);
    }

    private Reply authorizedUsers(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject house = houses.get(id(request));
        JSONArray users = lock(id(request)).getJSONArray("users");
        JSONObject data = new JSONObject(true);
        data.put("impowercount", IMPOWER_COUNT);
        data.put("impower", IMPOWER_COUNT - users.size());
        // a tenant shares his room's lock until his stay ends
        String deadline = house == null ? "" : house.getString("endtime");
        for (JSONObject rent : rents()) {
            if (id(request).equals(rent.getString("id")) && user.getString("phone").equals(rent.getString("tenantphone"))) {
                deadline = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(rent.getLongValue("endtime")));
            }
        }
        data.put("deadline", deadline);
        data.put("operatorphone", user.getString("phone"));
        data.put("list", users);
        return Reply.ok(data);
    }

    private Reply authorize(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONArray users = lock(request.param("apartmentid")).getJSONArray("users");
        if (users.size() >= IMPOWER_COUNT) {
            return Reply.fail("可授权用户已满");
        }
        String wrong = wrongCode(user, request.param("code"));
        if (wrong != null) {
            return Reply.fail(wrong);
        }
        JSONObject authorized = new JSONObject(true);
        authorized.put("id", String.valueOf(nextId++));
        authorized.put("phone", request.param("phone"));
        authorized.put("endtime", request.param("endtime"));
        users.add(authorized);
        log(request.param("apartmentid"), "授权用户 " + request.param("phone"));
        return Reply.ok("授权用户成功", new JSONObject());
    }

    private Reply unauthorize(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        String wrong = wrongCode(request.param("phone"), request.param("code"));
        if (wrong != null) {
            return Reply.fail(wrong);
        }
        for (JSONObject lock : locks.values()) {
            JSONArray users = lock.getJSONArray("users");
            for (int i = 0; i < users.size(); i++) {
                if (users.getJSONObject(i).getString("id").equals(id(request))) {
                    users.remove(i);
                    return Reply.ok("删除用户成功", new JSONObject());
                }
            }
        }
        return Reply.fail("用户不存在");
    }

    /** The house that a cleaning is asked for. */
    private Reply cleaningHouse(Request request) {
        JSONObject house = houses.get(id(request));
        return house == null ? Reply.fail("房屋不存在") : Reply.ok(house);
    }

    /** The cleaners whose application passed (the roles part's), one page of them. */
    private Reply cleaners(Request request) {
        JSONArray all = server.handler(BecomeHandler.class).cleaners();
        int size = request.params.getIntValue("pagesize") > 0 ? request.params.getIntValue("pagesize") : all.size() + 1;
        int index = Math.max(1, request.params.getIntValue("pageindex"));
        JSONObject data = new JSONObject(true);
        data.put("count", all.size());
        data.put("list", new JSONArray(all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size))));
        return Reply.ok(data);
    }

    /** A cleaning order for the owner's house: open to all cleaners, or given to the one picked. */
    private Reply callCleaner(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject house = houses.get(request.param("apartmentid"));
        if (house == null || request.param("cleaningstarttime").isEmpty()) {
            return Reply.fail("请选择保洁的开始时间");
        }
        JSONObject order = server.handler(BecomeHandler.class).addOrder("clean", house.getString("title"),
                house.getString("region") + house.getString("location"), user.getString("phone"));
        order.put("apartmentid", house.getString("id"));
        // the old cleaning lists show the house's room, rent type and picture
        for (String key : new String[]{"roomid", "renttype", "logo"}) {
            order.put(key, house.get(key));
        }
        order.put("cleaningstarttime", request.param("cleaningstarttime"));
        if (!request.param("cleanerid").isEmpty()) {
            order.put("status", 1);
            order.put("worker", request.param("cleanerid"));
        }
        return Reply.ok("派单成功", order);
    }
}
