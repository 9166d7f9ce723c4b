/*
 * Stand-in for the app's server: the shop part (old "type" API). Categories, goods, their
 * pictures, stocks and comments, the hot search words, the cart, delivery addresses and regions,
 * goods orders (to an address of the old API's or of the me tab's) with receipt, comments with their uploaded pictures and return/repair requests, logistics, the browsing
 * footprint, and payment: Alipay and WeChat orders are made but never paid (the pay SDK stand-ins
 * answer unpaid), so an order waits for payment. Also the smart lock on sale (new API): its page,
 * the cities it is sold in, its orders (unpaid) and their cancelling. Nobody ships here: ship(orderId) stands for the
 * shop's back office.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class ShopHandler extends Handler {
    /** The one running handler, for ship(). */
    public static ShopHandler instance;

    private StubServer server;
    /** Top categories (parent 4) and their children. */
    private final Map<Integer, JSONArray> categories = new HashMap<>();
    private final Map<Integer, JSONObject> goods = new LinkedHashMap<>();
    private final Map<Integer, List<JSONObject>> comments = new HashMap<>();
    /** A product's property groups: {PropertyName, Items: [{PropertyName, ItemName}]}; none for most goods. */
    private final Map<Integer, JSONArray> properties = new HashMap<>();
    private final Map<String, Integer> queries = new LinkedHashMap<>();
    /** Per user (phone): cart lines, addresses, orders, footprint, categories used, goods followed, services. */
    private final Map<String, List<JSONObject>> carts = new HashMap<>();
    private final Map<String, List<JSONObject>> addresses = new HashMap<>();
    private final Map<String, List<JSONObject>> orders = new HashMap<>();
    private final Map<String, List<Integer>> footprints = new HashMap<>();
    private final Map<String, List<Integer>> usedNodes = new HashMap<>();
    private final Map<String, List<Integer>> follows = new HashMap<>();
    private final List<JSONObject> services = new ArrayList<>();
    /** Pictures uploaded with comments; the n-th is served as commentpic/n.jpg. */
    private final List<byte[]> pictures = new ArrayList<>();
    private int nextId = 100;

    @Override
    public void register(StubServer server) {
        this.server = server;
        instance = this;
        seed();
        server.route("type=getcategorylist", r -> {
            JSONArray list = r.params.getIntValue("pid") == 0 ? recommended(server.user(r)) : categories.get(r.params.getIntValue("pid"));
            return typeOk(list == null ? null : new JSONObject().fluentPut("NodeName", "").fluentPut("CategoryList", list), "分类不存在");
        });
        // A category opened from the shop tab goes first among the user's "常用分类".
        server.route("type=addusernodes", r -> {
            JSONObject user = server.user(r);
            if (user != null) {
                List<Integer> used = list(usedNodes, user.getString("phone"));
                used.remove(r.params.getInteger("nodeId"));
                used.add(0, r.params.getInteger("nodeId"));
            }
            return Reply.ok(null);
        });
        server.route("type=getproductlist", this::productList);
        server.route("type=queryproductlist", this::productList);
        server.route("type=getproductquerytop", this::hotWords);
        server.route("type=GetProductInfo", this::productInfo);
        server.route("type=GetProductMultiplePhoto", this::photos);
        server.route("type=GetProductCommentList", this::commentList);
        server.route("type=GetProductStocks", this::stocks);
        server.route("type=GetProductProperties", r -> typeOk(product(r.param("productid")) == null ? null
                : properties.getOrDefault(r.params.getIntValue("productid"), new JSONArray()), "商品不存在"));
        server.route("type=checkproductenablesalse", r -> product(r.param("generalid")) == null
                ? Reply.fail("该商品已下架") : typeData(r, product(r.param("generalid")).getString("EnableSale")));
        // followflag: the state the screen shows, 0 not followed (so it follows now), 1 followed (so it stops).
        server.route("type=addcancleproductfollow", r -> user(r, u -> {
            List<Integer> followed = list(follows, u);
            followed.remove(r.params.getInteger("productid"));
            if (r.params.getIntValue("followflag") == 0) {
                followed.add(r.params.getInteger("productid"));
            }
            return Reply.ok(null);
        }));
        server.route("type=getproducthistory", r -> user(r, this::footprint));
        server.route("type=AddToCart", r -> user(r, u -> addToCart(u, r)));
        server.route("type=GetCartList", r -> user(r, u -> Reply.ok(list(carts, u))));
        server.route("type=GetCartProductCount", r -> user(r, u -> Reply.ok(new JSONObject().fluentPut("Count", list(carts, u).size()))));
        server.route("type=UpdateCartNum", r -> user(r, u -> cartLine(u, r, line -> line.put("Quantity", r.params.getIntValue("num")))));
        // Item id 0 stands for the whole cart (the cart's select-all box).
        server.route("type=UpdateCartDisableBuy", r -> user(r, u -> {
            if (r.params.getIntValue("itemid") == 0) {
                for (JSONObject line : list(carts, u)) {
                    line.put("DisableBuy", r.params.getBooleanValue("disableBuy"));
                }
                return Reply.ok(list(carts, u));
            }
            return cartLine(u, r, line -> line.put("DisableBuy", r.params.getBooleanValue("disableBuy")));
        }));
        server.route("type=DeleteCart", r -> user(r, u -> cartLine(u, r, line -> list(carts, u).remove(line))));
        server.route("type=GetDefaultAddress", r -> user(r, u -> defaultAddress(r, u)));
        server.route("type=addgetaddress", r -> user(r, u -> saveAddress(u, r)));
        server.route("type=setdefaultgetaddress", r -> user(r, u -> setDefault(r, u, r.params.getIntValue("id"))));
        server.route("type=GetRegionListByParent", this::regions);
        server.route("type=AddOrder", r -> user(r, u -> addOrder(u, r)));
        server.route("type=getorder", r -> user(r, u -> ordersOf(u, r.params.getIntValue("ordertype"), Math.max(1, r.params.getIntValue("page")))));
        server.route("type=getorderinfo", r -> user(r, u -> orderInfo(u, r)));
        // The order with the goods still to comment (the comment screen closes when none is left).
        server.route("type=getorderinfodetail", r -> user(r, u -> order(u, r.param("id"), o -> {
            JSONArray uncommented = new JSONArray();
            for (Object item : o.getJSONArray("Prodinfo")) {
                if (((JSONObject) item).getIntValue("CommentStatus") == 0) {
                    uncommented.add(item);
                }
            }
            return Reply.ok(new JSONObject(true).fluentPutAll(o).fluentPut("Prodinfo", uncommented));
        })));
        server.route("type=cancelorder", r -> user(r, u -> order(u, r.param("id"), o -> {
            list(orders, u).remove(o);
            return Reply.ok("订单已取消", null);
        })));
        server.route("type=receivedorder", r -> user(r, u -> order(u, r.param("id"), o -> {
            o.put("DeliverStatus", 5);
            o.put("Status", 4);
            o.put("StatusTxt", "已完成");
            return Reply.ok("确认收货成功", null);
        })));
        server.route("type=getorderdeliverinfo", r -> user(r, u -> order(u, r.param("orderId"), o -> Reply.ok(
                new JSONObject().fluentPut("ExpressName", "顺丰速运").fluentPut("ExpressNumber", "SF" + o.getString("OrderNum"))
                        .fluentPut("QueryCode100", "shunfeng")))));
        server.route("type=submitcomment", r -> user(r, u -> comment(u, r)));
        server.route("commentpic/*", r -> picture(r.route.substring(r.route.lastIndexOf('/') + 1)));
        server.route("type=addcustomerservice", r -> user(r, u -> addService(u, r)));
        server.route("type=customerservicelists", r -> user(r, u -> servicesOf(u, r)));
        server.route("type=customerservicelist", r -> user(r, u -> service(u, r)));
        // A cancelled request stays listed as cancelled (the progress list reads "已取消").
        server.route("type=cancelcustomerservice", r -> user(r, u -> {
            for (JSONObject s : services) {
                if (s.getString("user").equals(u) && s.getString("ServiceId").equals(r.param("serviceId"))) {
                    s.put("ServiceState", "已取消");
                    return Reply.ok("已取消", null);
                }
            }
            return Reply.fail("服务单不存在");
        }));
        server.route("type=AliPayOnline", r -> user(r, u -> Reply.ok(new JSONObject().fluentPut("alipay",
                "out_trade_no=" + r.param("orderId") + "&total_amount=0"))));
        server.route("type=wxpayonline", r -> user(r, u -> Reply.ok(new JSONObject().fluentPut("partnerId", "stub")
                .fluentPut("prepayId", "wx" + r.param("orderId")).fluentPut("nonceStr", "stub").fluentPut("timeStamp", "0")
                .fluentPut("sign", "stub").fluentPut("trade_type", "APP"))));
        server.route("type=GetExpMoney", r -> user(r, u -> Reply.ok(new JSONObject().fluentPut("ExpNumber", "0").fluentPut("ExpMoney", 0))));
        server.route("type=DQMyAccout", r -> user(r, u -> Reply.ok(new JSONObject().fluentPut("UserBalance", balance(r)).fluentPut("BankCardTotal", 0))));
        server.route("type=integralratio", r -> typeData(r, "100"));
        server.route("type=integraldescription", r -> typeData(r, "100积分抵扣1元"));
        // Only the balance (DQ) is held here; the other in-app balances (BX, JF) have nothing in them.
        server.route("type=payinbalance", r -> user(r, u -> "DQ".equals(r.param("paytype"))
                ? payFromBalance(u, r, r.param("Id")) : Reply.fail("余额不足")));
        // The app sends as Money what is left to pay otherwise (0 when it offers paying from the balance): the balance pays the order.
        server.route("type=setAddPayment", r -> user(r, u -> payFromBalance(u, r, r.param("OrderId"))));
        // The smart lock on sale (new API): its page, orders to an address in an open city, unpaid at the cashier.
        server.route("lock/buy/getinfo", r -> user(r, u -> Reply.ok(((JSONObject) lock.clone())
                .fluentPut("addresscount", server.user(r).getIntValue("addresscount")).fluentPut("grouplist", openGroups()))));
        server.route("lock/get/checkOpenStatus", r -> Reply.ok(new JSONObject().fluentPut("status", OPEN_CITIES.contains(r.param("city")) ? 1 : 0)));
        server.route("lock/buylock", r -> user(r, u -> buyLock(u, r)));
        server.route("lock/get/cashierdesk/*", r -> user(r, u -> lockOrder(u, r, Reply::ok)));
        server.route("lock/buy/get_info/*", r -> user(r, u -> lockOrder(u, r, Reply::ok)));
        server.route("lock/buy/get_list", r -> user(r, u -> {
            List<JSONObject> all = list(lockOrders, u);
            int size = r.params.getIntValue("pagesize") > 0 ? r.params.getIntValue("pagesize") : 20;
            int from = (Math.max(1, r.params.getIntValue("pageindex")) - 1) * size;
            return Reply.ok(new JSONObject().fluentPut("count", all.size())
                    .fluentPut("list", new JSONArray(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))))));
        }));
        server.route("lock/cancel/*", r -> user(r, u -> lockOrder(u, r, o -> {
            if (o.getIntValue("status") != 0) {
                return Reply.fail("订单已付款，不能取消");
            }
            list(lockOrders, u).remove(o);
            return Reply.ok("订单已取消", null);
        })));
    }

    // ---- the smart lock on sale

    private static final List<String> OPEN_CITIES = java.util.Arrays.asList("北京市", "广州市", "深圳市", "东莞市");
    private final JSONObject lock = new JSONObject(true).fluentPut("title", "NB智能锁").fluentPut("type", "D3")
            .fluentPut("price", 699).fluentPut("regularprice", 599).fluentPut("groupprice", 499).fluentPut("isactivity", 0)
            .fluentPut("tuxedonumber", 3).fluentPut("express", "顺丰包邮").fluentPut("count", 0)
            .fluentPut("picurl", new JSONArray()).fluentPut("detailsurl", "");
    /** Per user (phone), newest first. */
    private final Map<String, List<JSONObject>> lockOrders = new HashMap<>();

    /** Group orders still taking members, with how many they lack and their members' pictures. */
    private JSONArray openGroups() {
        JSONArray open = new JSONArray();
        for (List<JSONObject> own : lockOrders.values()) {
            for (JSONObject o : own) {
                if (o.getIntValue("isgroup") == 1 && o.getIntValue("groupstatus") == 1) {
                    open.add(new JSONObject().fluentPut("orderid", o.getString("id")).fluentPut("tuxedonumber", lock.getIntValue("tuxedonumber"))
                            .fluentPut("groupconut", lock.getIntValue("tuxedonumber") - 1)
                            .fluentPut("urllist", new JSONArray().fluentAdd(o.getString("avatarurl"))));
                }
            }
        }
        return open;
    }

    /** An unpaid order of the lock at the price of its kind (group, or the offer's or the regular price alone). */
    private Reply buyLock(String phone, Request r) {
        JSONObject order = new JSONObject(true);
        for (String key : new String[]{"name", "phone", "address", "region", "roadname", "villagename", "issue", "buildingname",
                "buildingnumber", "unitnumber", "roomid", "locktype", "leaveword", "ordertype", "isgroup", "groupstatus", "orderid"}) {
            order.put(key, r.params.get(key));
        }
        String id = "B" + (++nextId);
        order.put("id", id);
        order.put("ordernumber", "LK" + System.currentTimeMillis() % 100000000 + nextId);
        order.put("status", 0);
        order.put("ordertime", now());
        order.put("amount", r.params.getIntValue("ordertype") == 1 ? lock.get("groupprice")
                : lock.getIntValue("isactivity") == 0 ? lock.get("regularprice") : lock.get("price"));
        order.put("courierlist", new JSONArray());
        order.put("avatarurl", server.user(r).getString("avatarurl"));
        list(lockOrders, phone).add(0, order);
        lock.put("count", lock.getIntValue("count") + 1);
        return Reply.ok(new JSONObject().fluentPut("oderid", id));
    }

    /** The lock order of the id, whoever placed it; null if there is none. */
    public synchronized JSONObject lockOrder(String id) {
        for (List<JSONObject> own : lockOrders.values()) {
            for (JSONObject o : own) {
                if (o.getString("id").equals(id)) {
                    return o;
                }
            }
        }
        return null;
    }

    private Reply lockOrder(String phone, Request r, OrderRoute route) {
        String id = r.route.substring(r.route.lastIndexOf('/') + 1);
        for (JSONObject o : list(lockOrders, phone)) {
            if (o.getString("id").equals(id)) {
                return route.handle(o);
            }
        }
        return Reply.fail("订单不存在");
    }

    // ---- data

    private void seed() {
        JSONArray top = new JSONArray();
        top.add(node(0, "推荐", null));
        top.add(node(11, "日用百货", null));
        top.add(node(12, "家用电器", null));
        categories.put(4, top);
        JSONArray daily = new JSONArray();
        daily.add(node(111, "纸巾", null));
        daily.add(node(112, "洗衣液", null));
        categories.put(11, daily);
        JSONArray appliance = new JSONArray();
        appliance.add(node(121, "电水壶", null));
        categories.put(12, appliance);
        addGoods(1001, 111, "抽纸 三层 24包", "39.90", 200);
        addGoods(1002, 111, "卷纸 四层 10卷", "25.00", 150);
        addGoods(1003, 112, "洗衣液 2kg", "32.50", 80);
        addGoods(1004, 121, "不锈钢电水壶 1.7L", "99.00", 30);
        properties.put(1004, new JSONArray().fluentAdd(propertyGroup("颜色", "白色", "银色")).fluentAdd(propertyGroup("容量", "1.7L", "1.5L")));
        comments.get(1001).add(newComment("张三", "很好用，物流快", 5, new JSONArray()
                .fluentAdd(new JSONObject().fluentPut("PicPath", "http://pic.example/comment1.jpg"))));
    }

    /** The recommended groups (parent 0): the hot categories, and the user's own used ones. */
    private JSONArray recommended(JSONObject user) {
        JSONArray used = new JSONArray();
        for (Integer id : user == null ? new ArrayList<Integer>() : list(usedNodes, user.getString("phone"))) {
            for (JSONArray level : categories.values()) {
                for (Object each : level) {
                    if (((JSONObject) each).getIntValue("NodeId") == id) {
                        used.add(node(id, ((JSONObject) each).getString("NodeName"), null));
                    }
                }
            }
        }
        JSONArray groups = new JSONArray();
        groups.add(node(1, "热门分类", new JSONArray().fluentAdd(node(111, "纸巾", null)).fluentAdd(node(121, "电水壶", null))));
        groups.add(node(2, "常用分类", used));
        return groups;
    }

    private static JSONObject propertyGroup(String name, String... items) {
        JSONArray list = new JSONArray();
        for (String item : items) {
            list.add(new JSONObject(true).fluentPut("PropertyName", name).fluentPut("ItemName", item));
        }
        return new JSONObject(true).fluentPut("PropertyName", name).fluentPut("Items", list);
    }

    private static JSONObject node(int id, String name, JSONArray children) {
        return new JSONObject(true).fluentPut("NodeId", id).fluentPut("NodeName", name)
                .fluentPut("NodePicUrl", "http://pic.example/node" + id + ".png").fluentPut("Child", children == null ? 0 : 1)
                .fluentPut("ChildNodeList", children);
    }

    private void addGoods(int id, int node, String name, String price, int stocks) {
        JSONObject g = new JSONObject(true);
        g.put("ProductId", id);
        g.put("GeneralId", id);
        g.put("NodeId", node);
        g.put("ProductName", name);
        g.put("ProductIntro", name + "，品质保证");
        // Price is the number; the RMB and market prices are shown as they come, with the yuan sign.
        g.put("RMBPrice", "\u00a5" + price);
        g.put("Price", price);
        g.put("UserPrice", price);
        g.put("RMBMarketPrice", "\u00a5" + price);
        g.put("MarketPrice", "\u00a5" + price);
        g.put("ProductNum", "P" + id);
        g.put("ProductPic", "http://pic.example/goods" + id + ".jpg");
        g.put("ProductThumb", "http://pic.example/goods" + id + "_s.jpg");
        g.put("Stocks", stocks);
        g.put("Unit", "件");
        g.put("BuyTimes", "0");
        g.put("EnableSale", true);
        g.put("Properties", "");
        g.put("ProductExplain", "<p>" + name + "</p>");
        g.put("ProductParameter", "<p>规格：" + name + "</p>");
        g.put("PackingList", "<p>" + name + " ×1</p>");
        g.put("AfterSale", "<p>七天无理由退换</p>");
        goods.put(id, g);
        comments.put(id, new ArrayList<JSONObject>());
    }

    private JSONObject product(String id) {
        try {
            return goods.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static <T> List<T> list(Map<String, List<T>> map, String user) {
        List<T> list = map.get(user);
        if (list == null) {
            list = new ArrayList<>();
            map.put(user, list);
        }
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private interface UserRoute {
        Reply handle(String phone) throws Exception;
    }

    private interface Change {
        Object apply(JSONObject item);
    }

    private interface OrderRoute {
        Reply handle(JSONObject order);
    }

    /** Runs the route for the logged-in user; without one the answer is the server's 401. */
    private Reply user(Request request, UserRoute route) throws Exception {
        JSONObject user = server.user(request);
        return user == null ? server.notLoggedIn(request) : route.handle(user.getString("phone"));
    }

    private static Reply typeOk(Object obj, String failure) {
        return obj == null ? Reply.fail(failure) : Reply.ok(obj);
    }

    /** An answer whose payload is a plain "data" text (CommonResponse.data) beside the empty Obj. */
    private Reply typeData(Request request, String data) {
        JSONObject envelope = new JSONObject(true).fluentPut("ret", 0).fluentPut("msg", "成功")
                .fluentPut("AuthTicket", server.user(request) != null ? request.token : "").fluentPut("data", data);
        return Reply.file("application/json;charset=UTF-8", envelope.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- goods

    private Reply productList(Request r) {
        String query = r.param("productquery");
        int pid = r.params.getIntValue("pid");
        if (!query.isEmpty()) {
            queries.put(query, queries.containsKey(query) ? queries.get(query) + 1 : 1);
        }
        JSONArray found = new JSONArray();
        for (JSONObject g : goods.values()) {
            if (query.isEmpty() ? g.getIntValue("NodeId") == pid : g.getString("ProductName").contains(query)) {
                found.add(g);
            }
        }
        // ordertype: 0 as listed, 1 price up, 2 price down, 3 sales, 7 newest, 8 most comments.
        int order = r.params.getIntValue("ordertype");
        found.sort((a, b) -> {
            JSONObject x = (JSONObject) a;
            JSONObject y = (JSONObject) b;
            switch (order) {
                case 1: return Double.compare(x.getDoubleValue("Price"), y.getDoubleValue("Price"));
                case 2: return Double.compare(y.getDoubleValue("Price"), x.getDoubleValue("Price"));
                case 3: return y.getIntValue("BuyTimes") - x.getIntValue("BuyTimes");
                case 7: return y.getIntValue("ProductId") - x.getIntValue("ProductId");
                case 8: return comments.get(y.getIntValue("ProductId")).size() - comments.get(x.getIntValue("ProductId")).size();
                default: return 0;
            }
        });
        int start = r.params.getIntValue("startid");
        int max = r.params.containsKey("maxid") ? r.params.getIntValue("maxid") : 10;
        JSONArray page = new JSONArray();
        for (int i = start; i < found.size() && i < start + max; i++) {
            page.add(new JSONObject(true).fluentPutAll((JSONObject) found.get(i))
                    .fluentPut("GoodRate", goodRate(comments.get(((JSONObject) found.get(i)).getIntValue("ProductId")))));
        }
        return Reply.ok(new JSONObject().fluentPut("NodeName", query.isEmpty() ? "" : query)
                .fluentPut("Total", found.size()).fluentPut("ProductList", page));
    }

    private Reply hotWords(Request r) {
        JSONArray hot = new JSONArray();
        for (Map.Entry<String, Integer> q : queries.entrySet()) {
            hot.add(new JSONObject().fluentPut("Content", q.getKey()).fluentPut("queryNum", q.getValue()));
        }
        hot.sort((a, b) -> ((JSONObject) b).getIntValue("queryNum") - ((JSONObject) a).getIntValue("queryNum"));
        int top = r.params.containsKey("topnum") ? r.params.getIntValue("topnum") : 10;
        return Reply.ok(hot.size() > top ? new JSONArray(hot.subList(0, top)) : hot);
    }

    private Reply productInfo(Request r) {
        JSONObject g = product(r.param("generalid"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        JSONObject user = server.user(r);
        if (user != null) {
            List<Integer> seen = list(footprints, user.getString("phone"));
            seen.remove(g.getInteger("ProductId"));
            seen.add(0, g.getInteger("ProductId"));
        }
        return Reply.ok(new JSONObject(true).fluentPutAll(g).fluentPut("CommentCount", comments.get(g.getIntValue("ProductId")).size())
                .fluentPut("IsFollow", user != null && list(follows, user.getString("phone")).contains(g.getInteger("ProductId"))));
    }

    private Reply photos(Request r) {
        JSONObject g = product(r.param("generalid"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        JSONArray pics = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            String pic = "http://pic.example/goods" + g.getString("ProductId") + "_" + i + ".jpg";
            pics.add(new JSONObject().fluentPut("OriginalPic", pic).fluentPut("SmallPic", pic));
        }
        return Reply.ok(pics);
    }

    private static JSONObject newComment(String name, String content, int score, JSONArray pics) {
        return new JSONObject(true).fluentPut("UserName", name).fluentPut("UserFace", "").fluentPut("Content", content)
                .fluentPut("Score", score).fluentPut("UpdateTime", now()).fluentPut("PicPathList", pics);
    }

    /** comtyep: 0 all, 1 good (4-5), 2 middle (2-3), 3 bad (1), 4 with pictures. */
    private Reply commentList(Request r) {
        List<JSONObject> all = comments.get(r.params.getIntValue("generalid"));
        if (all == null) {
            return Reply.fail("商品不存在");
        }
        int type = r.params.getIntValue("comtyep");
        JSONArray found = new JSONArray();
        for (JSONObject c : all) {
            int score = c.getIntValue("Score");
            if (type == 0 || (type == 1 && score >= 4) || (type == 2 && score >= 2 && score <= 3) || (type == 3 && score <= 1)
                    || (type == 4 && !c.getJSONArray("PicPathList").isEmpty())) {
                found.add(c);
            }
        }
        int start = r.params.getIntValue("startid");
        int max = r.params.containsKey("maxid") ? r.params.getIntValue("maxid") : 10;
        JSONArray page = new JSONArray();
        for (int i = start; i < found.size() && i < start + max; i++) {
            page.add(found.get(i));
        }
        return Reply.ok(new JSONObject().fluentPut("Total", String.valueOf(all.size())).fluentPut("GoodRate", goodRate(all))
                .fluentPut("CommentList", page));
    }

    /** The share of good comments (score 4-5); 100% without comments. */
    private static String goodRate(List<JSONObject> all) {
        int good = 0;
        for (JSONObject c : all) {
            good += c.getIntValue("Score") >= 4 ? 1 : 0;
        }
        return all.isEmpty() ? "100%" : (good * 100 / all.size()) + "%";
    }

    private Reply stocks(Request r) {
        JSONObject g = product(r.param("productid"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        return Reply.ok(new JSONObject().fluentPut("Id", g.getIntValue("ProductId")).fluentPut("ProductId", g.getIntValue("ProductId"))
                .fluentPut("Stocks", g.getIntValue("Stocks")).fluentPut("PropertyValue", r.param("property"))
                .fluentPut("PriceInfo", new JSONObject().fluentPut("Price", g.getDoubleValue("Price"))));
    }

    private Reply footprint(String phone) {
        JSONArray seen = new JSONArray();
        for (Integer id : list(footprints, phone)) {
            seen.add(goods.get(id));
        }
        return Reply.ok(seen);
    }

    // ---- cart

    private Reply addToCart(String phone, Request r) {
        JSONObject g = product(r.param("generalid"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        int quantity;
        try {
            quantity = Integer.parseInt(r.param("quantity"));
        } catch (NumberFormatException e) {
            return Reply.fail("购买数量不正确");
        }
        String property = r.param("property");
        for (JSONObject line : list(carts, phone)) {
            if (line.getIntValue("ProductId") == g.getIntValue("ProductId") && line.getString("Property").equals(property)) {
                line.put("Quantity", line.getIntValue("Quantity") + quantity);
                return Reply.ok("加入购物车成功", null);
            }
        }
        JSONObject line = new JSONObject(true);
        line.put("CartItemId", nextId++);
        line.put("ProductId", g.getIntValue("ProductId"));
        line.put("ProductName", g.getString("ProductName"));
        line.put("ProductThumb", g.getString("ProductThumb"));
        line.put("ProductNum", "P" + g.getString("ProductId"));
        line.put("Price", g.getString("Price"));
        line.put("RMBPrice", g.getString("RMBPrice"));
        line.put("PriceMarket", g.getString("Price"));
        line.put("RMBPriceMarket", g.getString("RMBMarketPrice"));
        line.put("Quantity", quantity);
        line.put("Unit", g.getString("Unit"));
        line.put("Property", property);
        line.put("DisableBuy", false);
        list(carts, phone).add(line);
        return Reply.ok("加入购物车成功", null);
    }

    private Reply cartLine(String phone, Request r, Change change) {
        for (JSONObject line : list(carts, phone)) {
            if (line.getString("CartItemId").equals(r.param("itemid"))) {
                change.apply(line);
                return Reply.ok(list(carts, phone));
            }
        }
        return Reply.fail("购物车中没有该商品");
    }

    // ---- addresses and regions

    /** This handler's own addresses' ids start here, apart from the receiving addresses' own ids. */
    private static final int OWN = 1000000;

    /**
     * The user's delivery addresses: the old API's, then the receiving addresses that the me tab's
     * form keeps (LoginHandler's "useraddress"), in the old API's fields under their own ids (the
     * old shop's address list picks them by these).
     */
    private List<JSONObject> addressesOf(Request r, String phone) {
        List<JSONObject> all = new ArrayList<>(list(addresses, phone));
        for (JSONObject a : server.handler(LoginHandler.class).items(server.user(r), "useraddress")) {
            String region = a.getString("region") == null ? "" : a.getString("region");
            String city = a.getString("city") == null ? "" : a.getString("city");
            int at = city.isEmpty() ? -1 : region.indexOf(city);
            all.add(new JSONObject(true).fluentPut("AddressId", a.getIntValue("id"))
                    .fluentPut("ConsigneeName", a.getString("name")).fluentPut("Mobile", a.getString("phone"))
                    .fluentPut("Province", at < 0 ? region : region.substring(0, at)).fluentPut("City", at < 0 ? "" : city)
                    .fluentPut("Area", at < 0 ? "" : region.substring(at + city.length())).fluentPut("Address", a.getString("address"))
                    .fluentPut("Country", "中国").fluentPut("UserName", phone).fluentPut("IsNull", false)
                    .fluentPut("IsDefault", a.getIntValue("isdefault") == 1));
        }
        return all;
    }

    private Reply defaultAddress(Request r, String phone) {
        List<JSONObject> all = addressesOf(r, phone);
        for (JSONObject a : all) {
            if (a.getBooleanValue("IsDefault")) {
                return Reply.ok(a);
            }
        }
        return Reply.ok(all.isEmpty() ? new JSONObject().fluentPut("IsNull", true) : all.get(0));
    }

    private Reply saveAddress(String phone, Request r) {
        if (r.param("ConsigneeName").isEmpty() || r.param("Mobile").isEmpty() || r.param("Address").isEmpty()) {
            return Reply.fail("请填写完整的收货信息");
        }
        int id = r.params.getIntValue("AddressId");
        JSONObject address = null;
        for (JSONObject a : list(addresses, phone)) {
            if (a.getIntValue("AddressId") == id) {
                address = a;
            }
        }
        if (address == null) {
            address = new JSONObject(true).fluentPut("AddressId", OWN + nextId++);
            list(addresses, phone).add(address);
        }
        for (String key : new String[]{"ConsigneeName", "HomePhone", "Mobile", "Address", "ZipCode", "Province", "City", "Area"}) {
            address.put(key, r.param(key));
        }
        address.put("Country", "中国");
        address.put("UserName", phone);
        address.put("IsNull", false);
        boolean isDefault = r.param("IsDefault").equals("true") || list(addresses, phone).size() == 1;
        address.put("IsDefault", false);
        if (isDefault) {
            setDefault(r, phone, address.getIntValue("AddressId"));
        }
        return Reply.ok("保存成功", null);
    }

    private Reply setDefault(Request r, String phone, int id) {
        boolean found = false;
        for (JSONObject a : list(addresses, phone)) {
            a.put("IsDefault", a.getIntValue("AddressId") == id);
            found |= a.getIntValue("AddressId") == id;
        }
        for (JSONObject a : server.handler(LoginHandler.class).items(server.user(r), "useraddress")) {
            a.put("isdefault", a.getIntValue("id") == id ? 1 : 0);
            found |= a.getIntValue("id") == id;
        }
        return found ? Reply.ok("设置成功", null) : Reply.fail("地址不存在");
    }

    /** level: that of parentName, as the area pickers send it: 0 the provinces; 1 the cities of the province; 2 the districts of the city. */
    private Reply regions(Request r) {
        String[][] table = {
                {"", "广东省", "北京市"},
                {"广东省", "广州市", "深圳市"},
                {"北京市", "北京市"},
                {"广州市", "天河区", "越秀区"},
                {"深圳市", "南山区", "福田区"},
                {"北京市区", "朝阳区", "海淀区"},
        };
        int level = r.params.getIntValue("level");
        String parent = level == 0 ? "" : r.param("parentName");
        if (level == 2 && parent.equals("北京市")) {
            parent = "北京市区";
        }
        JSONArray regions = new JSONArray();
        for (String[] row : table) {
            if (row[0].equals(parent)) {
                for (int i = 1; i < row.length; i++) {
                    regions.add(new JSONObject().fluentPut("RegionName", row[i]).fluentPut("PostCode", "000000"));
                }
            }
        }
        return Reply.ok(new JSONObject().fluentPut("RegionList", regions));
    }

    // ---- orders

    /**
     * ProductIds: the cart line ids, comma-separated; without them (the fill-in screen sends none)
     * the lines selected for purchase (DisableBuy false). Those lines leave the cart.
     */
    private Reply addOrder(String phone, Request r) {
        JSONObject address = null;
        for (JSONObject a : addressesOf(r, phone)) {
            if (a.getString("AddressId").equals(r.param("AddressId"))) {
                address = a;
            }
        }
        if (address == null) {
            return Reply.fail("请选择收货地址");
        }
        JSONArray items = new JSONArray();
        double total = 0;
        String ids = r.param("ProductIds");
        boolean selected = ids.isEmpty() || ids.equals("null");
        for (String id : selected ? new String[]{""} : ids.split(",")) {
            for (JSONObject line : new ArrayList<>(list(carts, phone))) {
                if (selected ? !line.getBooleanValue("DisableBuy") : line.getString("CartItemId").equals(id.trim())) {
                    double price = Double.parseDouble(line.getString("Price"));
                    total += price * line.getIntValue("Quantity");
                    items.add(new JSONObject(true).fluentPut("ItemId", nextId++).fluentPut("ProductId", line.getIntValue("ProductId"))
                            .fluentPut("ProductName", line.getString("ProductName")).fluentPut("ProductThumb", line.getString("ProductThumb"))
                            .fluentPut("Property", line.getString("Property")).fluentPut("Price", line.getString("Price"))
                            .fluentPut("TruePrice", line.getString("Price"))
                            .fluentPut("OrderAmount", line.getString("Quantity")).fluentPut("Amount", line.getString("Quantity"))
                            .fluentPut("CommentStatus", 0));
                    list(carts, phone).remove(line);
                    JSONObject g = goods.get(line.getIntValue("ProductId"));
                    g.put("BuyTimes", String.valueOf(g.getIntValue("BuyTimes") + line.getIntValue("Quantity")));
                }
            }
        }
        if (items.isEmpty()) {
            return Reply.fail("请选择要购买的商品");
        }
        int id = nextId++;
        JSONObject order = new JSONObject(true);
        order.put("OrderId", id);
        order.put("OrderNum", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        order.put("InputTime", now());
        order.put("MoneyTotal", String.format("%.2f", total));
        order.put("PaymentType", r.params.getIntValue("PaymentType"));
        order.put("PayStatus", 0);
        order.put("Status", 0);
        order.put("StatusTxt", "等待付款");
        order.put("PayStatusTxt", "未付款");
        order.put("DeliverStatus", 0);
        order.put("ContacterName", address.getString("ConsigneeName"));
        order.put("Mobile", address.getString("Mobile"));
        order.put("Address", address.getString("Province") + address.getString("City") + address.getString("Area") + address.getString("Address"));
        order.put("InvoiceContent", r.param("InvoiceContent"));
        order.put("Remark", r.param("message"));
        order.put("Prodinfo", items);
        list(orders, phone).add(0, order);
        return typeData(r, String.valueOf(id));
    }

    private Reply order(String phone, String id, OrderRoute route) {
        for (JSONObject o : list(orders, phone)) {
            if (o.getString("OrderId").equals(id)) {
                return route.handle(o);
            }
        }
        return Reply.fail("订单不存在");
    }

    private Reply orderInfo(String phone, Request r) {
        return order(phone, r.param("id"), o -> Reply.ok(new JSONObject(true)
                .fluentPut("ContacterName", o.getString("ContacterName")).fluentPut("Mobile", o.getString("Mobile"))
                .fluentPut("Phone", o.getString("Mobile")).fluentPut("Address", o.getString("Address"))
                .fluentPut("InvoiceContent", o.getString("InvoiceContent")).fluentPut("ProductList", o.getJSONArray("Prodinfo"))
                .fluentPut("MoneyTotal", o.getString("MoneyTotal")).fluentPut("OrderNum", o.getString("OrderNum"))
                .fluentPut("InputTime", new JSONObject().fluentPut("DateTime", o.getString("InputTime")))));
    }

    /**
     * ordertype: 0 all, 4 waiting for payment, 13 waiting for receipt, 141 waiting for comments, 142 received (return/repair).
     * page: from 1, ORDER_PAGE orders a page (the lists append a pulled-up page to what they show).
     */
    private Reply ordersOf(String phone, int type, int page) {
        JSONArray found = new JSONArray();
        for (JSONObject o : list(orders, phone)) {
            boolean paid = o.getIntValue("PayStatus") > 1;
            boolean received = o.getIntValue("DeliverStatus") == 5;
            boolean uncommented = false;
            for (Object item : o.getJSONArray("Prodinfo")) {
                uncommented |= ((JSONObject) item).getIntValue("CommentStatus") == 0;
            }
            if (type == 0 || (type == 4 && !paid) || (type == 13 && paid && !received)
                    || (type == 141 && received && uncommented) || (type == 142 && received)) {
                found.add(o);
            }
        }
        int from = Math.min((page - 1) * ORDER_PAGE, found.size());
        return Reply.ok(new JSONArray(new ArrayList<>(found.subList(from, Math.min(from + ORDER_PAGE, found.size())))));
    }

    private static final int ORDER_PAGE = 10;

    /** The user's balance, which the account part keeps on the user. */
    private java.math.BigDecimal balance(Request r) {
        String balance = server.user(r).getString("balance");
        return new java.math.BigDecimal(balance == null || balance.isEmpty() ? "0" : balance);
    }

    /** Pays an unpaid order wholly from the balance. */
    private Reply payFromBalance(String phone, Request r, String id) {
        return order(phone, id, o -> {
            java.math.BigDecimal amount = new java.math.BigDecimal(o.getString("MoneyTotal"));
            if (o.getIntValue("PayStatus") > 1) {
                return Reply.fail("订单已支付");
            }
            if (amount.compareTo(balance(r)) > 0) {
                return Reply.fail("余额不足");
            }
            server.user(r).put("balance", balance(r).subtract(amount).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString());
            o.put("PayStatus", 2);
            o.put("PayStatusTxt", "已付款");
            return Reply.ok(null);
        });
    }

    /** The shop's back office: the order is paid and shipped. */
    public synchronized void ship(String phone, int orderId) {
        for (JSONObject o : list(orders, phone)) {
            if (o.getIntValue("OrderId") == orderId) {
                o.put("PayStatus", 2);
                o.put("PayStatusTxt", "已付款");
                o.put("Status", 1);
                o.put("DeliverStatus", 4);
                o.put("StatusTxt", "已发货");
            }
        }
    }

    private Reply comment(String phone, Request r) {
        if (r.param("comcontent").isEmpty()) {
            return Reply.fail("请输入评价内容");
        }
        return order(phone, r.param("orderid"), o -> {
            for (Object each : o.getJSONArray("Prodinfo")) {
                JSONObject item = (JSONObject) each;
                if (item.getString("ProductId").equals(r.param("generalid"))) {
                    item.put("CommentStatus", 1);
                    JSONArray pics = new JSONArray();
                    for (byte[] picture : r.files.values()) {
                        pictures.add(picture);
                        pics.add(new JSONObject().fluentPut("PicPath", "http://api.example:9068/commentpic/" + pictures.size() + ".jpg"));
                    }
                    comments.get(item.getIntValue("ProductId")).add(0, newComment(
                            r.param("anonymous").equals("true") ? "匿名用户" : phone, r.param("comcontent"),
                            r.params.getIntValue("comscore"), pics));
                    return Reply.ok("评价成功", null);
                }
            }
            return Reply.fail("订单中没有该商品");
        });
    }

    /** An uploaded comment picture by its file name ("2.jpg"). */
    private Reply picture(String name) {
        int n = name.matches("\\d+\\.jpg") ? Integer.parseInt(name.substring(0, name.indexOf('.'))) : 0;
        return n < 1 || n > pictures.size() ? new Reply(404, 1, "not found: " + name, null) : Reply.file("image/jpeg", pictures.get(n - 1));
    }

    private Reply addService(String phone, Request r) {
        if (r.param("Describe").isEmpty()) {
            return Reply.fail("请填写问题描述");
        }
        return order(phone, r.param("OrderId"), o -> {
            for (Object each : o.getJSONArray("Prodinfo")) {
                JSONObject item = (JSONObject) each;
                if (item.getString("ProductId").equals(r.param("ProductId"))) {
                    int id = nextId++;
                    String type = r.param("ServerType").equals("1") ? "退货" : r.param("ServerType").equals("2") ? "换货" : "维修";
                    services.add(new JSONObject(true).fluentPut("user", phone).fluentPut("ServiceId", id)
                            .fluentPut("OrderId", o.getString("OrderId")).fluentPut("ProductId", item.getString("ProductId"))
                            .fluentPut("ProductName", item.getString("ProductName")).fluentPut("ServiceNo", id)
                            .fluentPut("ServiceDate", new JSONObject().fluentPut("DateTime", now()))
                            .fluentPut("ServiceState", "待审核").fluentPut("ServiceType", type)
                            .fluentPut("Describe", r.param("Describe")));
                    // The goods can't be asked for again: its button turns into the progress query.
                    item.remove("ServiceAdd");
                    item.put("ServiceType", type);
                    item.put("ServiceQuery", "进度查询");
                    return Reply.ok("提交成功", null);
                }
            }
            return Reply.fail("订单中没有该商品");
        });
    }

    private Reply servicesOf(String phone, Request r) {
        JSONArray found = new JSONArray();
        for (JSONObject s : services) {
            if (s.getString("user").equals(phone) && s.getString("OrderId").equals(r.param("orderId"))
                    && (r.param("productId").isEmpty() || s.getString("ProductId").equals(r.param("productId")))) {
                found.add(s);
            }
        }
        return Reply.ok(found);
    }

    private Reply service(String phone, Request r) {
        for (JSONObject s : services) {
            if (s.getString("user").equals(phone) && s.getString("ServiceId").equals(r.param("serviceId"))) {
                JSONArray steps = new JSONArray();
                steps.add(new JSONObject().fluentPut("jingban", "客服").fluentPut("zhuangtai", "您的" + s.getString("ServiceType")
                        + "申请已提交，等待审核").fluentPut("ApplyDate", s.getJSONObject("ServiceDate").getString("DateTime")));
                return Reply.ok(new JSONObject().fluentPut("QueryList", steps).fluentPut("AuditReason", "")
                        .fluentPut("Describe", s.getString("Describe")).fluentPut("ServiceNo", s.getString("ServiceNo")));
            }
        }
        return Reply.fail("服务单不存在");
    }
}
