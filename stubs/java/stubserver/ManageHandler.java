/*
 * Stand-in for the app's server: the part for managing houses (new screens). Houses that an owner
 * adds (newapartment) and their rental details (newapartment/two), which may name more of his
 * houses to give the same details; a listed house's detail, its renting cancelled (status 5, to be
 * listed again), its comments and the replies to them; steward changes (apartmentmigrate), asked
 * with both owners' SMS codes once the house's lock is shared with nobody (HousekeeperHandler holds
 * its users), listed for who asked (moving out) and for the new owner (moving in), who confirms it
 * and so gets the house;
 * self-made (DIY) orders (writeorder; its rooms those in the region picked that take the guests), listed first among the check-in page's orders
 * (leaseorder/getlist type 1) with their detail, and a one-time door password sent for one by SMS
 * (to the log); door devices with their users, codes, faces, authorisations and log (entrance);
 * the orders waiting for audit and the transfer details (both read from the stays booked on the
 * landlord's released houses, as LeaseHandler lists them). The pictures that the rental details
 * send (Base64 text) are kept and served as housepic/ addresses. Tenants' stays in these houses are not held here:
 * comment() stands in for the comment that a tenant leaves after one. A house, comment, comment
 * list or lease order that is not this part's goes on to the route that another part registered
 * first under the same name (the rental and lease parts').
 * A rented house's check (newapartment/getrentorhouse for its tenant, getownerhouse for its owner,
 * read from the houses and rented rooms of HousekeeperHandler, its marks kept on the stay; the owner's page also for a house added here): the stay, deposit, payment, the
 * tenant's marks of its seven kinds of furnishings (-1 until he sends them with commitsupporting)
 * and the lock's log of one month.
 * A house answers its lock as bound (smartlockstatus 7) once LockHandler holds its binding, and
 * its owner's real-name state (certificationstatus); changing a bound lock asks the owner's SMS code.
 * There is no staff here to audit: an added house and its rental details pass at once.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class ManageHandler extends Handler {
    private StubServer server;
    /** Ids of their own, apart from the houses and orders that other parts hand out (they pass on unknown ids). */
    private int nextId = 200001;
    /** Rows of each kind ("house", "migrate", "writeorder", "door", ...) by id; "userphone" is the owner. */
    private final Map<String, Map<String, JSONObject>> rows = new LinkedHashMap<>();
    /** The pictures sent with rental details, served at housepic/(index + 1).jpg. */
    private final java.util.List<byte[]> pictures = new java.util.ArrayList<>();
    /** The routes that another part registered first under the same names. */
    private StubServer.Route otherHouse;
    private StubServer.Route otherComments;
    private StubServer.Route otherComment;
    private StubServer.Route otherLeaseOrders;
    private StubServer.Route otherLeaseOrder;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("newapartment/add", r -> add(r, "house", "basicstatus", 1));
        server.route("newapartment/edit/*", r -> edit(r, "house"));
        server.route("newapartment/getadded", r -> list(r, "house", null));
        server.route("newapartment/getadded/*", this::added);
        server.route("newapartment/two/add/*", this::rentDetail);
        server.route("newapartment/two/getlist", r -> list(r, "house", "rentstatus"));
        server.route("newapartment/two/getlist/new", r -> groups(r, "rentstatus"));
        server.route("newapartment/two/delete/*", this::stopRent);
        server.route("newapartment/two/getstatus/*", this::shared);
        server.route("changelock/code", this::changeLockCode);
        otherHouse = server.routeOf("newapartment/two/get/*");
        server.route("newapartment/two/get/*", this::listedHouse);
        server.route("apartment/apartmentout/*", this::cancelRent);
        server.route("housepic/*", this::picture);
        otherComments = server.routeOf("comment_getlist/*");
        server.route("comment_getlist/*", this::comments);
        server.route("comment_get/*", this::replies);
        otherComment = server.routeOf("comment");
        server.route("comment", this::reply);
        server.route("apartmentmigrate/*", this::migrate);
        server.route("apartmentmigrate/get_list", this::migrations);
        server.route("apartmentmigrate/get/*", this::migration);
        server.route("apartmentmigrate/hasAuthorizer/*", this::hasAuthorizer);
        server.route("writeorder", this::addDiyOrder);
        server.route("writeorder/get", this::writeOrder);
        server.route("writeorder/get/city", this::cities);
        server.route("writeorder/get/apartment", this::roomsFor);
        server.route("writeorder/edit/*", r -> edit(r, "writeorder"));
        server.route("writeorder/send/password", this::sendPassword);
        otherLeaseOrders = server.routeOf("leaseorder/getlist");
        server.route("leaseorder/getlist", this::checkInOrders);
        otherLeaseOrder = server.routeOf("leaseorder/get/*");
        server.route("leaseorder/get/*", this::diyOrder);
        server.route("entrance/add", this::addDoor);
        server.route("entrance/getlist", r -> list(r, "door", null));
        server.route("entrance/remote/*", r -> doorLog(r, "远程开门"));
        server.route("entranceuser/add/*", r -> addUnder(r, "doorUser"));
        server.route("entranceuser/get/*", r -> listUnder(r, "doorUser"));
        server.route("entranceuser/delete/*", r -> delete(r, "doorUser"));
        server.route("entrance/entranceqrcode/add/*", r -> addUnder(r, "doorCode"));
        server.route("entrance/entranceqrcode/get/*", r -> listUnder(r, "doorCode"));
        server.route("entrance/entranceqrcode/delete/*", r -> delete(r, "doorCode"));
        server.route("entrance/entrancefaces/add/*", r -> addUnder(r, "doorFace"));
        server.route("entrance/entrancefaces/getlist/*", r -> listUnder(r, "doorFace"));
        server.route("entrance/entrancefaces/delete/*", r -> delete(r, "doorFace"));
        server.route("entrance/entrancelog/getlist/*", r -> listUnder(r, "doorLog"));
        server.route("entrance/authorization", r -> add(r, "doorAuth", "status", 0));
        server.route("entrance/authorization/getlist", r -> list(r, "doorAuth", null));
        server.route("entrance/authorization/delete/*", r -> delete(r, "doorAuth"));
        server.route("apartmentowner/get_status", this::ownerStatus);
        server.route("leaseorder/getlist/audit", r -> leaseRows(r, true));
        server.route("leaseorder/transactiondetail/getlist", r -> leaseRows(r, false));
        server.route("newapartment/getownerhouse/*", r -> houseCheck(r, "id"));
        server.route("newapartment/getrentorhouse/*", r -> houseCheck(r, "orderid"));
        server.route("newapartment/commitsupporting/*", this::commitCheck);
    }

    /** The kinds of furnishings that a rented house's check marks, in the order of their numbers 1 to 7. */
    private static final String[] FURNISHINGS = {"tingj", "roomj", "kitchenj", "hoomj", "yuj", "wifij", "tvj"};

    /** The rented room of the housekeeper part whose key ("id" the house, "orderid" the order) is the value, or null. */
    private JSONObject rentOrder(String key, String value) {
        for (JSONObject order : server.handler(HousekeeperHandler.class).rents()) {
            if (value.equals(order.getString(key))) {
                return order;
            }
        }
        return null;
    }

    private Reply houseCheck(Request request, String key) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        HousekeeperHandler housekeeper = server.handler(HousekeeperHandler.class);
        JSONObject order = rentOrder(key, id(request));
        JSONObject house = housekeeper.house(order != null ? order.getString("id") : "id".equals(key) ? id(request) : "");
        if (house == null && "id".equals(key)) {
            house = rows("house").get(id(request));
        }
        if (house == null) {
            return Reply.fail("房屋不存在");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONObject data = new JSONObject(true);
        data.put("rentstatus", order == null ? 0 : 1);
        data.put("deposit", house.getBigDecimal("deposit"));
        JSONArray paid = new JSONArray();
        if (order != null) {
            data.put("starttime", format.format(new Date(order.getLongValue("starttime"))));
            data.put("endtime", format.format(new Date(order.getLongValue("endtime"))));
            paid.add(new JSONObject(true).fluentPut("amount", order.getBigDecimal("rent")).fluentPut("time", data.getString("starttime")));
            data.put("commitstatus", order.getIntValue("commitstatus"));
            for (String kind : FURNISHINGS) {
                data.put(kind + "status", order.containsKey(kind + "status") ? order.getIntValue(kind + "status") : -1);
            }
        }
        data.put("paylist", paid);
        JSONArray log = new JSONArray();
        for (Object item : housekeeper.lockLog(house.getString("id"))) {
            Date time = new Date(((JSONObject) item).getLongValue("time"));
            if (new SimpleDateFormat("yyyy年MM月").format(time).equals(request.param("time"))) {
                log.add(new JSONObject(true).fluentPut("content", ((JSONObject) item).getString("title")).fluentPut("operationtime", time.getTime()));
            }
        }
        int size = Math.max(1, request.params.getIntValue("pagesize"));
        int index = Math.max(1, request.params.getIntValue("pageindex"));
        data.put("list", new JSONArray(log.subList(Math.min(log.size(), (index - 1) * size), Math.min(log.size(), index * size))));
        return Reply.ok(data);
    }

    /** The tenant sends his check of the house (its id): the numbers of the furnishings he marks (1), the others pass (0). */
    private Reply commitCheck(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = rentOrder("id", id(request));
        if (order == null || !user.getString("phone").equals(order.getString("tenantphone"))) {
            return Reply.fail("订单不存在");
        }
        java.util.List<String> marked = java.util.Arrays.asList(request.param("supportingstype").split(","));
        JSONObject stay = server.handler(RentalHandler.class).order(order.getString("orderid"));
        for (int i = 0; i < FURNISHINGS.length; i++) {
            stay.put(FURNISHINGS[i] + "status", marked.contains(String.valueOf(i + 1)) ? 1 : 0);
        }
        stay.put("commitstatus", 1);
        return Reply.ok("提交成功", new JSONObject());
    }

    private static String id(Request request) {
        return request.route.substring(request.route.lastIndexOf('/') + 1);
    }

    /** A house that a landlord added, or null. */
    public synchronized JSONObject house(String id) {
        return rows("house").get(id);
    }

    private Map<String, JSONObject> rows(String kind) {
        Map<String, JSONObject> map = rows.get(kind);
        if (map == null) {
            map = new LinkedHashMap<>();
            rows.put(kind, map);
        }
        return map;
    }

    private JSONObject put(String kind, JSONObject user, JSONObject params) {
        JSONObject row = new JSONObject(true);
        row.putAll(params);
        String id = String.valueOf(nextId++);
        row.put("id", id);
        row.put("userphone", user.getString("phone"));
        row.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        rows(kind).put(id, row);
        return row;
    }

    private static Reply page(JSONArray list) {
        JSONObject data = new JSONObject(true);
        data.put("count", list.size());
        data.put("list", list);
        return Reply.ok(data);
    }

    /** The caller's rows of the kind; with a flag, only those where it is set. */
    private Reply list(Request request, String kind, String flag) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONArray list = new JSONArray();
        if (request.param("pageindex").isEmpty() || "1".equals(request.param("pageindex"))) {
            for (JSONObject row : rows(kind).values()) {
                if (user.getString("phone").equals(row.getString("userphone")) && (flag == null || row.containsKey(flag))) {
                    list.add("house".equals(kind) ? withLock(row) : row);
                }
            }
        }
        return page(list);
    }

    private Reply add(Request request, String kind, String status, int value) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject row = put(kind, user, request.params);
        row.put(status, value);
        return Reply.ok("添加成功", row);
    }

    private Reply edit(Request request, String kind) {
        JSONObject row = rows(kind).get(id(request));
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        if (row == null) {
            return Reply.fail("记录不存在");
        }
        row.putAll(request.params);
        return Reply.ok("修改成功", row);
    }

    private Reply delete(Request request, String kind) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        return rows(kind).remove(id(request)) == null ? Reply.fail("记录不存在") : Reply.ok("删除成功", new JSONObject());
    }

    /** A row that belongs to another (a door's user, code, face or log line): "parentid" is the path's id. */
    private Reply addUnder(Request request, String kind) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject row = put(kind, user, request.params);
        row.put("parentid", id(request));
        return Reply.ok("添加成功", row);
    }

    private Reply listUnder(Request request, String kind) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        JSONArray list = new JSONArray();
        if (request.param("pageindex").isEmpty() || "1".equals(request.param("pageindex"))) {
            for (JSONObject row : rows(kind).values()) {
                if (id(request).equals(row.getString("parentid"))) {
                    list.add(row);
                }
            }
        }
        return page(list);
    }

    /** A door device; its owner is its first user ("entranceuserid"), who may manage it (identity 0). */
    private Reply addDoor(Request request) {
        Reply reply = add(request, "door", "status", 0);
        if (reply.status == 200) {
            JSONObject door = (JSONObject) reply.data;
            door.put("entranceuserid", door.getString("id"));
            door.put("identity", 0);
        }
        return reply;
    }

    private Reply doorLog(Request request, String what) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject door = rows("door").get(id(request));
        if (door == null) {
            return Reply.fail("门禁不存在");
        }
        JSONObject line = new JSONObject(true);
        line.put("name", user.getString("phone"));
        line.put("content", what);
        put("doorLog", user, line).put("parentid", door.getString("entranceuserid"));
        return Reply.ok("开门成功", new JSONObject());
    }

    /** The landlord's state: 0, a landlord who rents out himself (his order rows show). */
    private Reply ownerStatus(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        JSONObject data = new JSONObject(true);
        data.put("status", 0);
        return Reply.ok(data);
    }

    /** One added house, or (".../new") the caller's added houses grouped by their building. */
    private Reply added(Request request) {
        if ("new".equals(id(request))) {
            return groups(request, null);
        }
        JSONObject house = rows("house").get(id(request));
        if (house == null) {
            return Reply.fail("记录不存在");
        }
        JSONObject data = (JSONObject) withLock(house).clone();
        JSONObject user = server.user(request);
        // the owner's real-name state, which the detail asks for before the rental details: 1 once
        // the ID form's record or the bank-card check passed (LoginHandler's record)
        if (user != null && user.getString("phone").equals(house.getString("userphone"))) {
            JSONObject record = server.handler(LoginHandler.class).record(user);
            data.put("certificationstatus", record != null && "1".equals(record.getString("status")) ? 1 : 0);
        }
        return Reply.ok(data);
    }

    /** The house with its lock's state as the lock part holds it: 7 once a lock is bound. */
    private JSONObject withLock(JSONObject house) {
        house.put("smartlockstatus", server.handler(LockHandler.class).binding(house.getString("id")) != null ? 7 : 0);
        return house;
    }

    /** Status 1 while the house's lock is shared with users, who must be deleted before its rental details. */
    private Reply shared(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        JSONObject data = new JSONObject(true);
        data.put("status", server.handler(HousekeeperHandler.class).authorizedCount(id(request)) > 0 ? 1 : 0);
        return Reply.ok(data);
    }

    /** Changing a house's bound lock asks for the owner's SMS code first. */
    private Reply changeLockCode(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        String wrong = server.handler(SessionHandler.class).checkCode(user.getString("phone"), request.param("code"));
        return wrong != null ? Reply.fail(wrong) : Reply.ok("验证成功", new JSONObject());
    }

    private Reply groups(Request request, String flag) {
        Reply reply = list(request, "house", flag);
        if (reply.status != 200) {
            return reply;
        }
        String roomId = request.param("roomid");
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (Object item : ((JSONObject) reply.data).getJSONArray("list")) {
            JSONObject house = (JSONObject) item;
            if (!roomId.isEmpty() && !String.valueOf(house.getString("roomid")).contains(roomId)) {
                continue;
            }
            String type = house.getString("villagename") + house.getString("buildingnumber");
            JSONObject group = groups.get(type);
            if (group == null) {
                group = new JSONObject(true);
                group.put("apartmenttype", type);
                group.put("array", new JSONArray());
                groups.put(type, group);
            }
            group.getJSONArray("array").add(house);
        }
        return page(new JSONArray(new java.util.ArrayList<Object>(groups.values())));
    }

    /** The rental details of an added house, and of the caller's other houses named in "id": they are listed for renting (status 3). */
    private Reply rentDetail(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject house = rows("house").get(id(request));
        if (house == null) {
            return Reply.fail("房源不存在");
        }
        JSONObject details = new JSONObject(true);
        details.putAll(request.params);
        details.remove("id");
        JSONArray cover = pictureUrls(request.param("defaultpicurl"));
        details.put("defaultpicurl", cover.isEmpty() ? null : cover.get(0));
        details.put("picurl", pictureUrls(request.param("picurl")));
        details.put("supportingtype", split(request.param("supportingtype"), false));
        details.put("payitems", split(request.param("payitems"), true));
        details.put("rentstatus", 1);
        details.put("status", 3);
        house.putAll(details);
        for (String other : request.param("id").split(",")) {
            JSONObject picked = rows("house").get(other.trim());
            if (picked != null && user.getString("phone").equals(picked.getString("userphone"))) {
                picked.putAll(details);
            }
        }
        return Reply.ok("提交成功", house);
    }

    private Reply stopRent(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        JSONObject house = rows("house").get(id(request));
        if (house == null) {
            return Reply.fail("房源不存在");
        }
        house.remove("rentstatus");
        house.put("status", 5);
        return Reply.ok("删除成功", new JSONObject());
    }

    /** Asking for a steward change of a house, or (cancel/confirm) answering one. */
    private Reply migrate(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        String[] path = request.route.split("/");
        if (path.length == 3) {
            JSONObject row = rows("migrate").get(path[2]);
            if (row == null) {
                return Reply.fail("记录不存在");
            }
            row.put("status", "confirm".equals(path[1]) ? 1 : 2);
            JSONObject house = rows("house").get(row.getString("apartmentid"));
            if ("confirm".equals(path[1]) && house != null) {
                house.put("userphone", row.getString("phone"));
            }
            return Reply.ok("操作成功", row);
        }
        SessionHandler sms = server.handler(SessionHandler.class);
        String wrong = sms.checkCode(user.getString("phone"), request.param("code"));
        if (wrong == null) {
            wrong = sms.checkCode(request.param("phone"), request.param("newcode"));
        }
        if (wrong != null) {
            return Reply.fail(wrong);
        }
        JSONObject row = put("migrate", user, request.params);
        row.put("apartmentid", path[1]);
        JSONObject house = rows("house").get(path[1]);
        if (house != null) {
            row.put("title", house.getString("title"));
            row.put("roomid", house.getString("roomid"));
        }
        JSONArray proof = pictureUrls(request.param("proofurl"));
        row.put("proofurl", proof.isEmpty() ? "" : proof.getString(0));
        row.put("status", 0);
        row.put("userstatus", 0);
        return Reply.ok("申请成功", row);
    }

    /** A steward change as the caller sees it: moving out (userstatus 0) for its asker, moving in (1) for the new owner. */
    private static JSONObject seenBy(JSONObject row, JSONObject user) {
        JSONObject seen = (JSONObject) row.clone();
        seen.put("userstatus", user.getString("phone").equals(row.getString("userphone")) ? 0 : 1);
        return seen;
    }

    /** The steward changes that the caller asked for or that name him as the new owner. */
    private Reply migrations(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONArray list = new JSONArray();
        if (request.param("pageindex").isEmpty() || "1".equals(request.param("pageindex"))) {
            for (JSONObject row : rows("migrate").values()) {
                if (user.getString("phone").equals(row.getString("userphone")) || user.getString("phone").equals(row.getString("phone"))) {
                    list.add(seenBy(row, user));
                }
            }
        }
        return page(list);
    }

    private Reply migration(Request request) {
        JSONObject row = rows("migrate").get(id(request));
        JSONObject user = server.user(request);
        return row == null ? Reply.fail("记录不存在") : Reply.ok(user == null ? row : seenBy(row, user));
    }

    /** Status 0 while the house's lock is shared with users (who must be deleted first), else 1. */
    private Reply hasAuthorizer(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        JSONObject data = new JSONObject();
        data.put("status", server.handler(HousekeeperHandler.class).authorizedCount(id(request)) > 0 ? 0 : 1);
        return Reply.ok(data);
    }

    /** The caller's DIY orders; "status" 0 with the "orderid" and "money" of one not paid yet, else 1. */
    private Reply writeOrder(Request request) {
        Reply reply = list(request, "writeorder", null);
        if (reply.status != 200) {
            return reply;
        }
        JSONObject data = new JSONObject(true);
        data.put("list", ((JSONObject) reply.data).getJSONArray("list"));
        data.put("status", 1);
        for (Object item : data.getJSONArray("list")) {
            JSONObject order = (JSONObject) item;
            if (order.getIntValue("status") == 0) {
                data.put("status", 0);
                data.put("orderid", order.getString("id"));
                data.put("money", order.getBigDecimal("money"));
            }
        }
        return Reply.ok(data);
    }

    /** A DIY order owes the money sent with it (none when none is sent; the form sends none): unpaid (status 0) while it owes any. */
    private Reply addDiyOrder(Request request) {
        java.math.BigDecimal money = request.params.getBigDecimal("money") == null ? java.math.BigDecimal.ZERO : request.params.getBigDecimal("money");
        Reply reply = add(request, "writeorder", "status", money.signum() > 0 ? 0 : 1);
        if (reply.status == 200) {
            ((JSONObject) reply.data).put("money", money);
        }
        return reply;
    }

    /** The cities where the caller has houses. */
    private Reply cities(Request request) {
        Reply reply = list(request, "house", null);
        if (reply.status != 200) {
            return reply;
        }
        JSONArray list = new JSONArray();
        for (Iterator<Object> it = ((JSONObject) reply.data).getJSONArray("list").iterator(); it.hasNext(); ) {
            String region = ((JSONObject) it.next()).getString("region");
            if (region != null && !list.contains(region)) {
                list.add(region);
            }
        }
        return page(list);
    }

    /** The caller's listed houses in the region picked that take the guests, each with its address. */
    private Reply roomsFor(Request request) {
        Reply reply = list(request, "house", "rentstatus");
        if (reply.status != 200) {
            return reply;
        }
        JSONArray list = new JSONArray();
        for (Object item : ((JSONObject) reply.data).getJSONArray("list")) {
            JSONObject house = (JSONObject) item;
            if ((request.param("region").isEmpty() || request.param("region").equals(house.getString("region")))
                    && house.getIntValue("maxrentnum") >= request.params.getIntValue("checknumber")) {
                list.add(((JSONObject) house.clone()).fluentPut("address", house.getString("region") + house.getString("location")));
            }
        }
        return page(list);
    }

    /** The landlord's lease orders waiting for his audit (a new booking, or a renewal asked for), or a transfer line for each paid one. */
    private Reply leaseRows(Request request, boolean audit) {
        LeaseHandler lease = server.handler(LeaseHandler.class);
        java.util.List<JSONObject> orders = lease.orders(request, false);
        if (orders == null) {
            return server.notLoggedIn(request);
        }
        JSONArray list = new JSONArray();
        if (request.param("pageindex").isEmpty() || "1".equals(request.param("pageindex"))) {
            for (JSONObject order : orders) {
                if (audit ? order.getIntValue("orderstatus") != 0 && order.getIntValue("retetcheckstatus") != 0
                        : !LeaseHandler.PAID.contains(order.getIntValue("orderstatus"))) {
                    continue;
                }
                JSONObject row = lease.lease(order);
                row.put("status", 1);
                row.put("money", row.getBigDecimal("amount"));
                row.put("tradenumber", order.getString("ordernumber"));
                row.put("onetime", order.getString("ordertime"));
                list.add(row);
            }
        }
        return page(list);
    }

    /** Comma-separated Base64 pictures kept as housepic addresses; addresses stay as they are. */
    private JSONArray pictureUrls(String sent) {
        JSONArray urls = new JSONArray();
        for (String picture : sent.split(",")) {
            if (picture.trim().startsWith("http")) {
                urls.add(picture.trim());
            } else if (!picture.trim().isEmpty()) {
                pictures.add(java.util.Base64.getMimeDecoder().decode(picture.trim()));
                urls.add("http://api.example:9068/housepic/" + pictures.size() + ".jpg");
            }
        }
        return urls;
    }

    private static JSONArray split(String sent, boolean numbers) {
        JSONArray list = new JSONArray();
        for (String item : sent.split(",")) {
            if (!item.trim().isEmpty()) {
                list.add(numbers ? (Object) Integer.valueOf(item.trim()) : item.trim());
            }
        }
        return list;
    }

    private Reply picture(Request request) {
        String name = id(request);
        int index = Integer.parseInt(name.substring(0, name.indexOf('.'))) - 1;
        return index < 0 || index >= pictures.size() ? new Reply(404, 1, "not found", null)
                : Reply.file("image/jpeg", pictures.get(index));
    }

    /** A listed house of this part with its rental details; the caller is its owner (curentuserstatus 0). */
    private Reply listedHouse(Request request) throws Exception {
        JSONObject house = rows("house").get(id(request));
        if (house == null) {
            return otherHouse.handle(request);
        }
        JSONObject data = (JSONObject) withLock(house).clone();
        JSONObject user = server.user(request);
        data.put("curentuserstatus", user != null && user.getString("phone").equals(house.getString("userphone")) ? 0 : 1);
        return Reply.ok(data);
    }

    /** The owner stops renting a listed house out: it stays listed with status 5 until its rental details come again. */
    private Reply cancelRent(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject house = rows("house").get(id(request));
        if (house == null || !user.getString("phone").equals(house.getString("userphone"))) {
            return Reply.fail("房源不存在");
        }
        if (house.getIntValue("status") != 3) {
            return Reply.fail("房屋不在出租中");
        }
        house.put("status", 5);
        return Reply.ok("操作成功", house);
    }

    /** A tenant's comment on a house of this part, as left after a stay; newest first. */
    public synchronized JSONObject comment(String houseId, JSONObject tenant, String content) {
        JSONObject comment = new JSONObject(true);
        comment.put("apartmentid", houseId);
        comment.put("userid", tenant.getString("id"));
        comment.put("username", tenant.getString("username"));
        comment.put("logo", tenant.getString("avatarurl"));
        comment.put("content", content);
        JSONObject row = put("comment", tenant, comment);
        rows("comment").remove(row.getString("id"));
        row.put("id", "m" + row.getString("id"));
        rows("comment").put(row.getString("id"), row);
        return row;
    }

    private Reply comments(Request request) throws Exception {
        if (!rows("house").containsKey(id(request))) {
            return otherComments.handle(request);
        }
        JSONArray list = new JSONArray();
        for (JSONObject comment : rows("comment").values()) {
            if (id(request).equals(comment.getString("apartmentid"))) {
                list.add(0, comment);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("number", list.size());
        data.put("list", request.param("pageindex").isEmpty() || "1".equals(request.param("pageindex")) ? list : new JSONArray());
        return Reply.ok(data);
    }

    private JSONObject replies(String commentId) {
        JSONArray list = new JSONArray();
        for (JSONObject reply : rows("reply").values()) {
            if (commentId.equals(reply.getString("commentid"))) {
                list.add(reply);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("commentreplyModelList", list);
        return data;
    }

    /** A comment's replies, oldest first. */
    private Reply replies(Request request) {
        return Reply.ok(replies(id(request)));
    }

    /** A reply to a comment or to one of its replies (commentid, touserid, content); else a tenant's comment on an order. */
    private Reply reply(Request request) throws Exception {
        if (request.param("commentid").isEmpty()) {
            return otherComment.handle(request);
        }
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        if (request.param("content").isEmpty()) {
            return Reply.fail("请填写回复内容");
        }
        String to = request.param("touserid");
        String toName = "";
        JSONObject comment = rows("comment").get(request.param("commentid"));
        if (comment != null && to.equals(comment.getString("userid"))) {
            toName = comment.getString("username");
        }
        for (JSONObject earlier : rows("reply").values()) {
            if (to.equals(earlier.getString("fromuserid"))) {
                toName = earlier.getString("fromusername");
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("commentid", request.param("commentid"));
        reply.put("fromuserid", user.getString("id"));
        reply.put("fromusername", user.getString("username"));
        reply.put("fromlogo", user.getString("avatarurl"));
        reply.put("touserid", to);
        reply.put("tousername", toName);
        reply.put("content", request.param("content"));
        put("reply", user, reply);
        return Reply.ok("回复成功", replies(request.param("commentid")));
    }

    /** A one-time password (six digits) for the house, sent by SMS to the phone: the SMS goes to the log. */
    private Reply sendPassword(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        if (!request.param("authcode").matches("\\d{6}")) {
            return Reply.fail("请先生成一次性密码");
        }
        if (request.param("phone").isEmpty() || request.param("apartmentid").isEmpty()) {
            return Reply.fail("请选择接收人");
        }
        JSONObject sent = put("password", user, request.params);
        StubServer.log("one-time password for " + sent.getString("apartmentid") + " to " + sent.getString("phone") + ": "
                + sent.getString("authcode"));
        return Reply.ok("发送成功", new JSONObject());
    }

    /** A DIY order as the check-in page and its detail read it: not checked in yet (2), paid or not (paystatus), in its house. */
    private JSONObject diyRow(JSONObject order) {
        JSONObject row = new JSONObject(true);
        JSONObject house = rows("house").get(order.getString("apartmentid"));
        if (house != null) {
            for (String key : new String[]{"title", "region", "location", "roomid", "defaultpicurl"}) {
                row.put(key, house.get(key));
            }
        }
        row.putAll(order);
        row.put("rentorderid", order.getString("id"));
        row.put("status", 2);
        row.put("paystatus", order.getIntValue("status"));
        row.put("username", order.getString("name"));
        row.put("teward", order.getString("steward"));
        row.put("tewardphone", order.getString("stewardphone"));
        row.put("list", new JSONArray());
        return row;
    }

    /** The check-in page's orders (type 1): the caller's DIY orders come first on its first page. */
    private Reply checkInOrders(Request request) throws Exception {
        Reply reply = otherLeaseOrders.handle(request);
        JSONObject user = server.user(request);
        boolean first = request.param("pageindex").isEmpty() || "1".equals(request.param("pageindex"));
        if (reply.status != 200 || user == null || !"1".equals(request.param("type")) || !first
                || !(request.param("status").isEmpty() || "0".equals(request.param("status")))) {
            return reply;
        }
        JSONArray list = ((JSONObject) reply.data).getJSONArray("list");
        int at = 0;
        for (JSONObject order : rows("writeorder").values()) {
            if (user.getString("phone").equals(order.getString("userphone"))) {
                list.add(at++, diyRow(order));
            }
        }
        return reply;
    }

    private Reply diyOrder(Request request) throws Exception {
        JSONObject order = rows("writeorder").get(id(request));
        if (order == null) {
            return otherLeaseOrder.handle(request);
        }
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        return Reply.ok(diyRow(order));
    }
}
