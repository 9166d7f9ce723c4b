/*
 * Stand-in for the app's server: the rental part. Houses to rent (a few listed at start, in memory,
 * and the released houses that the back office passed, held by HousekeeperHandler; both booked
 * alike), found by words, type, price, persons and distance from the phone, with their booked nights,
 * their hosts, provinces and cities, comments, and the user's rental orders: creating an order,
 * the cashier's amounts, payment requests (the payment stand-ins answer unpaid, so an order stays
 * unpaid here), cancelling, refunds (taken back while pending), asking to renew a paid monthly
 * stay (retetcheckstatus 0 while it waits for review) and comments on a finished stay. The stays
 * that hold a house's nights (HELD) are the rooms their tenants rent, as HousekeeperHandler shows them.
 *
 * Order states (orderstatus): 0 waiting for the landlord's audit (a stay on a house that a user of
 * the app released; LeaseHandler's check passes it on to unpaid or cancels it), 1 unpaid, 2 paid,
 * 4 refunding, 5 refunded, 6 checked in, 7 checking out (the tenant's, until the landlord's), 8 checked out, 9 cancelled, 10 finished (commented). The
 * order lists filter by status: 0 all, 1 paid or checked in, 3 checked out or finished, 4 refunding or refunded; neworder/getcancelorder lists the
 * cancelled ones, with the user's cancelled cleanings (BecomeHandler's), which neworder/deletorder
 * deletes too. Sorting (pricestaus): 0 price low to high, 1 or 2 high to low, else by listing.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class RentalHandler extends Handler {
    private static final String[][] PROVINCES = {{"440000", "广东省"}, {"110000", "北京市"}, {"310000", "上海市"}};
    private static final String[][] CITIES = {{"441900", "东莞市", "440000"}, {"440300", "深圳市", "440000"},
            {"440100", "广州市", "440000"}, {"110100", "北京市", "110000"}, {"310100", "上海市", "310000"}};
    private static final String[] HOT_CITIES = {"东莞市", "深圳市", "北京市"};

    /** The states of a stay that holds the house's nights: paid, not fully paid, checked in, checking out. */
    static final List<Integer> HELD = Arrays.asList(2, 3, 6, 7);
    /** The handler of the last server started: tests move an order on as the host's side would. */
    public static RentalHandler last;

    private StubServer server;
    private final Map<String, JSONObject> owners = new LinkedHashMap<>();
    private final Map<String, JSONObject> houses = new LinkedHashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /** Comments by house id, newest first. */
    private final Map<String, JSONArray> comments = new LinkedHashMap<>();
    private int nextOrder = 1;

    @Override
    public void register(StubServer server) {
        this.server = server;
        last = this;
        owner("o1", "李房东", "13800000001");
        owner("o2", "王房东", "13800000002");
        house("h1", "o1", "东莞市", "东城阳光公寓 整套两居", "东城区东纵大道1号", 0, 0, 200, 500, 4);
        house("h2", "o1", "东莞市", "南城单间 近地铁", "南城区鸿福路8号", 1, 1, 1500, 3000, 1);
        house("h3", "o2", "东莞市", "松山湖湖景单间", "松山湖大道6号", 0, 1, 120, 300, 2);
        house("h4", "o2", "深圳市", "福田整套三居", "福田区深南大道100号", 0, 0, 380, 800, 6);
        houses.get("h4").put("latitude", "22.54");
        houses.get("h4").put("longitude", "114.06");
        server.route("apartment/get_list", this::list);
        server.route("apartment/recommend", this::list);
        server.route("apartment/get/*", this::houseReply);
        server.route("newapartment/two/get/*", this::houseReply);
        server.route("apartmentowner/get_owner/*", this::ownerHouses);
        server.route("getHatprovince", request -> Reply.ok(list(provinces())));
        server.route("getHatcity", this::cities);
        server.route("type=CT_GetCityList", request -> Reply.ok(typeCities(false)));
        server.route("type=CT_GetHotCity", request -> Reply.ok(typeCities(true)));
        server.route("comment_getlist/*", this::commentList);
        server.route("comment", this::comment);
        server.route("apartmentrentorder/create/order/*", this::createOrder);
        server.route("apartmentrentorder/get/*", this::orderDetail);
        server.route("apartmentrentorder/getmoney/*", this::money);
        server.route("apartmentrentorder/refund/*", this::refund);
        server.route("deposit/cancelRefund/refund/*", this::cancelRefund);
        server.route("apartmentrentorder/relet/order/*", this::relet);
        server.route("newapartmentrentorder/get", this::orderList);
        server.route("neworder/getcancelorder", this::orderList);
        server.route("neworder/deletorder/*", this::deleteOrder);
        server.route("pay/alipay", this::payRequest);
        server.route("wx/wxorder", this::payRequest);
    }

    private void owner(String id, String name, String phone) {
        JSONObject owner = new JSONObject(true);
        owner.put("id", id);
        owner.put("name", name);
        owner.put("phone", phone);
        owner.put("logo", "");
        owner.put("status", 1);
        owners.put(id, owner);
    }

    private void house(String id, String ownerId, String region, String title, String location, int rentTimeType,
                       int rentType, double price, double deposit, int persons) {
        JSONObject owner = owners.get(ownerId);
        JSONObject house = new JSONObject(true);
        house.put("id", id);
        house.put("title", title);
        house.put("region", region);
        house.put("location", location);
        house.put("villagename", location);
        house.put("latitude", "23.02");
        house.put("longitude", "113.75");
        house.put("renttimetype", rentTimeType);
        house.put("renttype", rentType);
        house.put("price", price);
        house.put("deposit", deposit);
        house.put("depositmos", 2);
        house.put("deposittype", "押二付一");
        house.put("roomid", id.toUpperCase() + "-101");
        house.put("apartmentnumber", "NO." + id.toUpperCase());
        house.put("roomnum", 2);
        house.put("hallnum", 1);
        house.put("toiletnum", 1);
        house.put("bednum", 2);
        house.put("kitchen", 1);
        house.put("balcony", 1);
        house.put("carport", 0);
        house.put("beddescription", "1.8米双人床");
        house.put("maxrentnum", persons);
        house.put("proportion", 85);
        house.put("description", title + "，采光好，拎包入住。");
        house.put("defaultpicurl", "");
        house.put("picurl", new JSONArray());
        house.put("supportingtype", new JSONArray(Arrays.<Object>asList("WiFi", "空调", "洗衣机", "冰箱")));
        house.put("payitems", new JSONArray(Arrays.<Object>asList(2, 3, 7)));
        house.put("apartmentownerid", ownerId);
        house.put("ownername", owner.getString("name"));
        house.put("ownerphone", owner.getString("phone"));
        house.put("logo", owner.getString("logo"));
        house.put("openimuserid", ownerId);
        house.put("type", 0);
        house.put("impower", 2);
        house.put("smartlockstatus", 7);
        house.put("status", 1);
        house.put("auditstatus", 1);
        house.put("timemap", new JSONArray());
        houses.put(id, house);
        comments.put(id, new JSONArray());
    }

    private static String last(Request request) {
        return request.route.substring(request.route.lastIndexOf('/') + 1);
    }

    private static JSONObject list(List<?> items) {
        JSONObject data = new JSONObject(true);
        data.put("count", items.size());
        data.put("list", items);
        return data;
    }

    /** One page (1-based) of the items. */
    private static List<?> page(List<?> items, Request request) {
        int size = number(request.param("pagesize"), 20);
        int index = number(request.param("pageindex"), 1);
        int from = Math.max(0, (index - 1) * size);
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size));
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean matches(String filter, int value) {
        return !(filter.equals("0") || filter.equals("1")) || Integer.parseInt(filter) == value;
    }

    private static double decimal(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Kilometres between two points on the earth. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /** Houses filtered by region, words, rent and time type, price, persons and distance (km from lat, lon); sorted by price. */
    private Reply list(Request request) {
        String region = request.param("region");
        String keyword = request.param("keyword");
        String min = request.param("minprice");
        String max = request.param("maxprice");
        int persons = number(request.param("personnum"), 0);
        int distance = number(request.param("distance"), 0);
        List<JSONObject> found = new ArrayList<>();
        List<JSONObject> all = new ArrayList<>(houses.values());
        all.addAll(server.handler(HousekeeperHandler.class).audited());
        for (JSONObject house : all) {
            String place = house.getString("region") + house.getString("title") + house.getString("location");
            // A released house's region is its province, city and district: the city is within it.
            if ((!region.isEmpty() && !region.equals("null") && !house.getString("region").contains(region))
                    || (!keyword.isEmpty() && !place.contains(keyword))
                    || !matches(request.param("renttimetype"), house.getIntValue("renttimetype"))
                    || !matches(request.param("renttype"), house.getIntValue("renttype"))
                    || (number(min, -1) >= 0 && house.getDoubleValue("price") < number(min, 0))
                    || (number(max, -1) > 0 && house.getDoubleValue("price") > number(max, 0))
                    || house.getIntValue("maxrentnum") < persons
                    || (distance > 0 && km(decimal(request.param("lat")), decimal(request.param("lon")),
                            house.getDoubleValue("latitude"), house.getDoubleValue("longitude")) > distance)) {
                continue;
            }
            found.add(house);
        }
        String sort = request.param("pricestaus");
        if (sort.equals("0") || sort.equals("1") || sort.equals("2")) {
            Comparator<JSONObject> byPrice = Comparator.comparingDouble(house -> house.getDoubleValue("price"));
            found.sort(sort.equals("0") ? byPrice : byPrice.reversed());
        }
        JSONObject data = list(page(found, request));
        data.put("count", found.size());
        return Reply.ok(data);
    }

    /** A house listed here, or a released one that the back office passed (as shown and booked), or null. */
    JSONObject findHouse(String id) {
        JSONObject house = houses.get(id);
        for (JSONObject released : house == null ? server.handler(HousekeeperHandler.class).audited() : new ArrayList<JSONObject>()) {
            if (released.getString("id").equals(id)) {
                // a released house keeps its pictures and facilities as the release form sent them, comma-joined
                house = (JSONObject) released.clone();
                house.put("picurl", new JSONArray(new ArrayList<>(Arrays.asList(released.getString("picurl").split(",")))));
                house.put("supportingtype", new JSONArray(new ArrayList<>(Arrays.asList(released.getString("supportingtype").split(",")))));
                house.put("payitems", new JSONArray());
                house.put("timemap", new JSONArray());
                house.putIfAbsent("apartmentnumber", "NO." + id); // the house's number, given on release
                if (house.getIntValue("renttimetype") == 1) {
                    // a monthly release sends its deposit as months (depositmos), each a month's rent
                    house.put("deposit", house.getBigDecimal("price").multiply(BigDecimal.valueOf(house.getIntValue("depositmos"))));
                    house.put("deposittype", "押" + house.getIntValue("depositmos") + "付1");
                }
            }
        }
        return house;
    }

    /** The house, and whether the user is its owner (curentuserstatus 0). */
    private Reply houseReply(Request request) {
        JSONObject house = findHouse(last(request));
        if (house == null) {
            return Reply.fail("房源不存在");
        }
        JSONObject data = (JSONObject) house.clone();
        data.put("timemap", booked(house.getString("id")));
        JSONObject user = server.user(request);
        data.put("curentuserstatus", user != null && house.getString("apartmentownerid").equals(user.getString("id")) ? 0 : 1);
        return Reply.ok(data);
    }

    /** The stays that hold the house's nights (paid, not fully paid, checked in, checking out), as the calendar reads them. */
    private JSONArray booked(String houseId) {
        JSONArray stays = new JSONArray();
        for (JSONObject order : orders.values()) {
            if (order.getString("apartmentid").equals(houseId) && HELD.contains(order.getIntValue("orderstatus"))) {
                JSONObject stay = new JSONObject(true);
                stay.put("starttime", order.getString("starttime"));
                stay.put("endtime", order.getString("endtime"));
                stays.add(stay);
            }
        }
        return stays;
    }

    private Reply ownerHouses(Request request) {
        JSONObject owner = owners.get(last(request));
        List<JSONObject> own = new ArrayList<>();
        List<JSONObject> all = new ArrayList<>(houses.values());
        all.addAll(server.handler(HousekeeperHandler.class).audited());
        for (JSONObject house : all) {
            if (house.getString("apartmentownerid").equals(last(request))) {
                own.add(house);
                if (owner == null) { // the landlord of a released house, as the release form named them
                    owner = new JSONObject(true);
                    owner.put("id", last(request));
                    owner.put("name", house.getString("ownername"));
                    owner.put("phone", house.getString("ownerphone"));
                    owner.put("logo", "");
                    owner.put("status", 1);
                }
            }
        }
        if (owner == null) {
            return Reply.fail("房东不存在");
        }
        // HouseHostActivity reads "list" and sends a row offset (0 first); the new screens'
        // OwnerApartmentPresenter reads "apartment" and sends a page number (1 first).
        JSONObject data = new JSONObject(true);
        data.put("apartmentowner", owner);
        data.put("count", own.size());
        data.put("list", page(own, request));
        data.put("apartment", data.get("list"));
        return Reply.ok(data);
    }

    private List<JSONObject> provinces() {
        List<JSONObject> list = new ArrayList<>();
        for (String[] province : PROVINCES) {
            JSONObject item = new JSONObject(true);
            item.put("provinceID", province[0]);
            item.put("province", province[1]);
            list.add(item);
        }
        return list;
    }

    private Reply cities(Request request) {
        List<JSONObject> list = new ArrayList<>();
        for (String[] city : CITIES) {
            if (city[2].equals(request.param("provinceID"))) {
                JSONObject item = new JSONObject(true);
                item.put("cityID", city[0]);
                item.put("city", city[1]);
                item.put("father", city[2]);
                list.add(item);
            }
        }
        return Reply.ok(list(list));
    }

    /** The old API's city lists: each city's code and name. */
    private JSONArray typeCities(boolean hot) {
        JSONArray list = new JSONArray();
        for (String[] city : CITIES) {
            if (!hot || Arrays.asList(HOT_CITIES).contains(city[1])) {
                JSONObject item = new JSONObject(true);
                item.put("CityCode", city[0]);
                item.put("Name", city[1]);
                list.add(item);
            }
        }
        return list;
    }

    /** The comments of a house listed here or released, or null when there is no such house. */
    private JSONArray comments(String houseId) {
        return findHouse(houseId) == null ? null : comments.computeIfAbsent(houseId, id -> new JSONArray());
    }

    private Reply commentList(Request request) {
        JSONArray all = comments(last(request));
        if (all == null) {
            return Reply.fail("房源不存在");
        }
        JSONObject data = list(page(all, request));
        data.put("number", all.size());
        return Reply.ok(data);
    }

    private JSONObject order(Request request, JSONObject user) {
        JSONObject order = orders.get(last(request));
        return order != null && order.getString("userid").equals(user.getString("id")) && !order.getBooleanValue("userdeleted") ? order : null;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private Reply comment(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = orders.get(request.param("rentorderid"));
        if (order == null || !order.getString("userid").equals(user.getString("id"))) {
            return Reply.fail("订单不存在");
        }
        if (order.getIntValue("orderstatus") != 8) {
            return Reply.fail("退房后才能评价");
        }
        if (request.param("content").isEmpty()) {
            return Reply.fail("请填写评价内容");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("id", "c" + System.nanoTime());
        comment.put("userid", user.getString("id"));
        comment.put("username", user.getString("username"));
        comment.put("logo", user.getString("avatarurl"));
        comment.put("content", request.param("content"));
        comment.put("createtime", today());
        comments(order.getString("apartmentid")).add(0, comment);
        order.put("orderstatus", 10);
        return Reply.ok("评论成功", new JSONObject());
    }

    private Reply createOrder(Request request) throws Exception {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject house = findHouse(last(request));
        if (house == null) {
            return Reply.fail("房源不存在");
        }
        if (house.getString("apartmentownerid").equals(user.getString("id"))) {
            return Reply.fail("不可以租自己的房子哦");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String start;
        String end;
        int count;
        if (house.getIntValue("renttimetype") == 0) {
            start = request.param("starttime");
            end = request.param("endtime");
            if (start.isEmpty() || end.isEmpty()) {
                return Reply.fail("请选择入住时间");
            }
            count = (int) ((day.parse(end).getTime() - day.parse(start).getTime()) / (24L * 3600 * 1000));
        } else {
            start = request.param("time");
            count = number(request.param("month"), 0);
            if (start.isEmpty()) {
                return Reply.fail("请选择入住时间");
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day.parse(start));
            calendar.add(Calendar.MONTH, count);
            end = day.format(calendar.getTime());
        }
        if (count <= 0) {
            return Reply.fail("请选择入住时间");
        }
        JSONObject data = new JSONObject(true);
        data.put("id", book(user, house, day.format(day.parse(start)), day.format(day.parse(end)), count).getString("id"));
        return Reply.ok("下单成功", data);
    }

    /** A new stay of the user in the house from the start to the end day ("yyyy-MM-dd"), count nights or months. */
    JSONObject book(JSONObject user, JSONObject house, String start, String end, int count) {
        // a house released without a price or deposit (rent() of the tests) costs nothing
        BigDecimal rent = java.util.Optional.ofNullable(house.getBigDecimal("price")).orElse(BigDecimal.ZERO).multiply(BigDecimal.valueOf(count));
        String id = "r" + nextOrder++;
        JSONObject order = new JSONObject(true);
        order.put("id", id);
        order.put("orderid", id);
        order.put("ordernumber", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", nextOrder));
        order.put("ordertime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("userid", user.getString("id"));
        order.put("username", user.getString("username"));
        order.put("userphone", user.getString("phone"));
        order.put("apartmentid", house.getString("id"));
        // booking it again (SureOrderActivity) reads the house's fields from the order (its booked nights: orderDetail)
        for (String key : Arrays.asList("title", "location", "roomid", "renttype", "renttimetype", "defaultpicurl",
                "ownername", "openimuserid", "deposit", "depositmos", "price")) {
            order.put(key, house.get(key));
        }
        order.put("ownerlogo", house.getString("logo"));
        // a stay on a house that a user released waits for his audit (0), one on a house listed here for payment (1)
        order.put("orderstatus", server.handler(HousekeeperHandler.class).house(house.getString("id")) != null ? 0 : 1);
        order.put("ordertype", 1); // the cancelled list draws 1 as a rental order, 0 as a cleaning one
        order.put("retetcheckstatus", 1);
        order.put("starttime", start);
        order.put("endtime", end);
        order.put("count", count);
        order.put("rent", rent);
        order.put("payamount", rent.add(java.util.Optional.ofNullable(house.getBigDecimal("deposit")).orElse(BigDecimal.ZERO)));
        order.put("reason", "");
        order.put("protocolurl", "http://docs.example/contract/" + id + ".pdf");
        JSONArray plan = new JSONArray();
        JSONObject first = new JSONObject(true);
        first.put("orderid", id);
        first.put("paymenttime", start);
        first.put("price", order.getBigDecimal("payamount"));
        first.put("status", 0);
        plan.add(first);
        order.put("apartmentrentplan", plan);
        orders.put(id, order);
        return order;
    }

    /**
     * Moves an order on as its host (check-in, check-out) or a completed payment would; the app
     * itself can't, since the payment stand-ins answer unpaid. Returns the order, or null.
     */
    public JSONObject setOrderStatus(String orderId, int status) {
        synchronized (server) {
            JSONObject order = orders.get(orderId);
            if (order != null) {
                order.put("orderstatus", status);
            }
            return order;
        }
    }

    /** The order as the server holds it, or null. */
    public JSONObject order(String orderId) {
        synchronized (server) {
            return orders.get(orderId);
        }
    }

    /** The orders as the server holds them, oldest first. */
    public List<JSONObject> orders() {
        synchronized (server) {
            return new ArrayList<>(orders.values());
        }
    }

    private Reply orderDetail(Request request) throws Exception {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = order(request, user);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JSONObject data = (JSONObject) order.clone();
        data.put("currenttime", today());
        data.put("timemap", booked(order.getString("apartmentid")));
        planPaid(order);
        return Reply.ok(data);
    }

    /** The plan's row is paid (1) once the order is, until it is cancelled. */
    static void planPaid(JSONObject order) {
        int status = order.getIntValue("orderstatus");
        order.getJSONArray("apartmentrentplan").getJSONObject(0).put("status", status <= 1 || status == 9 ? 0 : 1);
    }

    /** The cashier's amounts of an order: rent, deposit and the total to pay. */
    private Reply money(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = order(request, user);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("rentorderid", order.getString("id"));
        data.put("rent", order.getBigDecimal("rent"));
        data.put("deposit", order.getBigDecimal("deposit"));
        data.put("administrative", 0);
        data.put("cardfees", 0);
        data.put("payamount", order.getBigDecimal("payamount"));
        return Reply.ok(data);
    }

    /** Cancels an unpaid order; a paid one goes to refunding. */
    private Reply refund(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = order(request, user);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int status = order.getIntValue("orderstatus");
        if (status == 0 || status == 1) {
            order.put("orderstatus", 9);
            return Reply.ok("订单已取消", new JSONObject());
        }
        if (status == 2 || status == 3 || status == 6) {
            if (today().compareTo(order.getString("starttime")) > 0) {
                return Reply.fail("入住时间已过，不能退款");
            }
            order.put("refundfrom", status);
            order.put("refundtime", System.currentTimeMillis());
            order.put("orderstatus", 4);
            return Reply.ok("退款申请已提交", new JSONObject());
        }
        return Reply.fail("该订单不能退款");
    }

    /** Takes back a refund that is still pending: the order goes back to the state it had. */
    private Reply cancelRefund(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = order(request, user);
        if (order == null || order.getIntValue("orderstatus") != 4) {
            return Reply.fail("该订单不在退款中");
        }
        order.put("orderstatus", order.getIntValue("refundfrom"));
        return Reply.ok("已取消退款", new JSONObject());
    }

    /** Asks to renew a paid monthly stay by the months sent; the renewal waits for review (retetcheckstatus 0). */
    private Reply relet(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = order(request, user);
        int status = order == null ? 0 : order.getIntValue("orderstatus");
        if (order == null || order.getIntValue("renttimetype") == 0 || !(status == 2 || status == 3 || status == 6)) {
            return Reply.fail("该订单不能续租");
        }
        if (order.getIntValue("retetcheckstatus") == 0) {
            return Reply.fail("您已提交过续租请求，请耐心等待审核结果");
        }
        if (number(request.param("month"), 0) <= 0) {
            return Reply.fail("请选择要续租的月数");
        }
        order.put("retetcheckstatus", 0);
        order.put("reletmonth", number(request.param("month"), 0));
        return Reply.ok("续租申请已提交", new JSONObject());
    }

    private Reply orderList(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        List<Integer> states = request.route.equals("neworder/getcancelorder") ? Arrays.asList(9)
                : request.param("status").equals("1") ? HELD
                : request.param("status").equals("3") ? Arrays.asList(8, 10)
                : request.param("status").equals("4") ? Arrays.asList(4, 5) : null;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (order.getString("userid").equals(user.getString("id")) && !order.getBooleanValue("userdeleted")
                    && (states == null || states.contains(order.getIntValue("orderstatus")))) {
                JSONObject row = (JSONObject) order.clone();
                row.put("status", order.getIntValue("orderstatus")); // the lists' rows read "status"
                found.add(0, row);
            }
        }
        if (request.route.equals("neworder/getcancelorder")) {
            // the cancelled cleanings too (no ordertype: the list draws 0 as a cleaning), newest first
            for (Object cleaning : server.handler(BecomeHandler.class).cleanings(user)) {
                if (((JSONObject) cleaning).getIntValue("status") == 4) {
                    found.add((JSONObject) cleaning);
                }
            }
            found.sort(Comparator.comparing((JSONObject row) -> row.getString("ordertime")).reversed());
        }
        return Reply.ok(list(page(found, request)));
    }

    private Reply deleteOrder(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = order(request, user);
        Reply cleaning = order == null ? server.handler(BecomeHandler.class).deleteCleaning(user, last(request)) : null;
        if (order == null) {
            return cleaning != null ? cleaning : Reply.fail("订单不存在");
        }
        int status = order.getIntValue("orderstatus");
        if (status != 5 && status != 9 && status != 10) {
            return Reply.fail("该订单不能删除");
        }
        order.put("userdeleted", true); // off the tenant's lists; the landlord's lease orders keep it
        return Reply.ok("删除成功", new JSONObject());
    }

    /**
     * A payment request for an unpaid order: the order text that the pay SDK is handed. Paying is
     * the SDK's part (a stand-in that answers unpaid), so the order stays as it is.
     */
    private Reply payRequest(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = orders.get(request.param("orderid"));
        if (order == null || !order.getString("userid").equals(user.getString("id"))) {
            return Reply.fail("订单不存在");
        }
        if (order.getIntValue("orderstatus") != 1) {
            return Reply.fail("订单不是待付款状态");
        }
        String text = "out_trade_no=" + order.getString("ordernumber") + "&total_amount=" + order.getBigDecimal("payamount");
        if (request.route.startsWith("wx/")) {
            JSONObject wx = new JSONObject(true);
            wx.put("appid", "stub");
            wx.put("partnerid", "stub");
            wx.put("prepayid", order.getString("ordernumber"));
            wx.put("noncestr", order.getString("id"));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", "");
            return result(wx);
        }
        return result(text);
    }

    /** AliPayBean and WXPayBean read "result" at the top of the answer. */
    private static Reply result(Object result) {
        JSONObject body = new JSONObject(true);
        body.put("ret", 0);
        body.put("msg", "成功");
        body.put("result", result);
        return Reply.file("application/json;charset=UTF-8", JSON.toJSONString(body).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
