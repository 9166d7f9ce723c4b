/*
 * Stand-in for the app's server: the lease-order part. Each logged-in user holds the rent orders he
 * made as a tenant (the smart orders: the cashier's amounts, cancel one while unchecked, a refund's
 * detail) and the orders
 * on the rooms he lets (the lease orders: list and detail, approve or cancel with a reason, check
 * out, delete a closed one), the settlement of each paid lease order, the contract PDFs and the
 * contract sent by e-mail. A new user starts with a few orders of each kind, as a landlord's
 * account on the real server would hold. Amounts, cancels and deletes of orders that are not this part's go on
 * to the route that another part registered first under the same name (the rental part's orders).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class LeaseHandler extends Handler {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private StubServer server;
    /** Ids of their own, apart from the ids of the orders that other parts hand out. */
    private int nextId = 100001;
    /** Each user's orders by phone: tenant orders ("tenant" true) and lease orders. */
    private final Map<String, List<JSONObject>> orders = new HashMap<>();
    /** E-mails sent: addressee and url. */
    final List<JSONObject> mails = new ArrayList<>();
    /** The routes that other parts registered first under the same names, for their own orders. */
    private StubServer.Route otherRefund;
    private StubServer.Route otherDelete;
    private StubServer.Route otherDetail;
    private StubServer.Route otherMoney;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("apartmentrentorder/get", this::smartOrders);
        otherRefund = server.routeOf("apartmentrentorder/refund/*");
        otherDelete = server.routeOf("neworder/deletorder/*");
        otherDetail = server.routeOf("apartmentrentorder/get/*");
        otherMoney = server.routeOf("apartmentrentorder/getmoney/*");
        server.route("apartmentrentorder/getmoney/*", this::money);
        server.route("apartmentrentorder/get/*", this::smartOrderDetail);
        server.route("apartmentrentorder/refund/*", this::cancelSmartOrder);
        server.route("apartmentrentorder/out/*", this::refundDetail);
        server.route("apartmentrentorder/check/*", this::check);
        server.route("leaseorder/getlist", this::leaseOrders);
        server.route("leaseorder/get/*", this::leaseDetail);
        server.route("payofftable/get_order", this::settlements);
        server.route("apartment/ownerout/*", this::ownerCheckOut);
        server.route("neworder/deletorder/*", this::delete);
        server.route("user/send/email", this::email);
        server.route("hose.pdf", request -> Reply.file("application/pdf", pdf("Rental contract sample")));
        server.route("contract/*", this::contract);
    }

    private static String id(Request request) {
        return request.route.substring(request.route.lastIndexOf('/') + 1);
    }

    private static int intParam(Request request, String name, int absent) {
        String value = request.param(name);
        return value.isEmpty() ? absent : Integer.parseInt(value);
    }

    /** The logged-in user's orders, seeded on first use; null when no one is logged in. */
    List<JSONObject> orders(Request request) {
        JSONObject user = server.user(request);
        if (user == null) {
            return null;
        }
        List<JSONObject> list = orders.get(user.getString("phone"));
        if (list == null) {
            list = new ArrayList<>();
            long now = System.currentTimeMillis();
            list.add(order(true, "0", "阳光公寓 大床房", 0, 199, now + DAY, 2));
            list.add(order(true, "1", "海景公寓 双床房", 0, 268, now + 3 * DAY, 1));
            list.add(order(true, "2", "城市公寓 一室一厅", 1, 2400, now - DAY, 30));
            list.add(order(true, "4", "花园公寓 单间", 0, 158, now - 9 * DAY, 1));
            list.add(order(false, "0", "湖畔公寓 301", 0, 320, now + DAY, 2));
            list.add(order(false, "2", "湖畔公寓 302", 1, 2600, now - 5 * DAY, 30));
            list.add(order(false, "6", "湖畔公寓 303", 0, 300, now - DAY, 3));
            list.add(order(false, "8", "湖畔公寓 304", 0, 280, now - 20 * DAY, 2));
            list.add(order(false, "9", "湖畔公寓 305", 0, 260, now - 12 * DAY, 1));
            list.add(order(false, "4", "湖畔公寓 306", 0, 240, now - 3 * DAY, 1));
            list.get(7).put("payoff", 1);
            orders.put(user.getString("phone"), list);
        }
        return list;
    }

    private JSONObject order(boolean tenant, String status, String title, int renttimetype, double amount, long start, int days) {
        String id = String.valueOf(nextId++);
        JSONObject order = new JSONObject(true);
        order.put("tenant", tenant);
        order.put("id", id);
        order.put("rentorderid", id);
        order.put("ordernumber", "ZF2026" + String.format("%06d", Integer.parseInt(id)));
        order.put("title", title);
        order.put("name", title);
        order.put("roomid", String.valueOf(300 + Integer.parseInt(id)));
        order.put("apartmentid", "A" + id);
        order.put("renttype", 1);
        order.put("renttimetype", renttimetype);
        order.put("amount", amount);
        order.put("price", String.valueOf(amount));
        order.put("deposit", 500.0);
        order.put("starttime", start);
        order.put("endtime", start + days * DAY);
        order.put("ordertime", start - 2 * DAY);
        order.put("status", status);
        order.put("payoff", 0);
        order.put("username", "张三");
        order.put("phone", "13800138000");
        order.put("location", "杭州市西湖区文三路 1 号");
        order.put("latitude", "30.27");
        order.put("longitude", "120.15");
        order.put("defaultpicurl", "");
        order.put("remaintime", "0".equals(status) ? "1800" : "0");
        order.put("protocolurl", "http://docs.example/contract/" + id + ".pdf");
        order.put("reason", "");
        order.put("modifytime", String.valueOf(start));
        return order;
    }

    private static int status(JSONObject order) {
        return Integer.parseInt(order.getString("status"));
    }

    private static JSONObject find(List<JSONObject> list, String id, boolean tenant) {
        for (JSONObject order : list) {
            if (order.getString("id").equals(id) && order.getBooleanValue("tenant") == tenant) {
                return order;
            }
        }
        return null;
    }

    /** One page of the orders (pageindex from 1) as {count, list}. */
    private static JSONObject page(Request request, List<JSONObject> rows, int defaultSize) {
        int size = intParam(request, "pagesize", defaultSize);
        int from = (intParam(request, "pageindex", 1) - 1) * size;
        JSONObject data = new JSONObject(true);
        data.put("count", rows.size());
        data.put("list", new JSONArray(new ArrayList<Object>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())))));
        return data;
    }

    /** The tenant's orders: status 0 all, 1 unpaid, 2 in effect, 3 refunded. */
    private Reply smartOrders(Request request) {
        List<JSONObject> list = orders(request);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        String tab = request.param("status");
        List<Integer> wanted = tab.equals("1") ? Arrays.asList(1, 3) : tab.equals("2") ? Arrays.asList(2, 6, 7)
                : tab.equals("3") ? Arrays.asList(4) : null;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : list) {
            if (order.getBooleanValue("tenant") && (wanted == null || wanted.contains(status(order)))) {
                rows.add(order);
            }
        }
        return Reply.ok(page(request, rows, 10));
    }

    /** A tenant order's detail as the order screen reads it: amounts, the rent plan, occupants, lock records. */
    private Reply smartOrderDetail(Request request) throws Exception {
        List<JSONObject> list = orders(request);
        JSONObject order = list == null ? null : find(list, id(request), true);
        if (order == null) {
            return otherDetail != null ? otherDetail.handle(request) : Reply.fail("订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.putAll(order);
        data.put("orderstatus", status(order));
        data.put("payamount", order.getDoubleValue("amount"));
        data.put("total", order.getDoubleValue("amount") + order.getDoubleValue("deposit"));
        data.put("theactualrent", order.getDoubleValue("amount"));
        JSONObject period = new JSONObject(true);
        period.put("orderid", order.getString("id"));
        period.put("price", order.getDoubleValue("amount"));
        period.put("paymenttime", date(order.getLongValue("starttime")));
        period.put("status", status(order) == 0 || status(order) == 1 ? 0 : 1);
        data.put("apartmentrentplan", new JSONArray(Arrays.<Object>asList(period)));
        data.put("apartmentrentorderstay", new JSONArray());
        data.put("lockactionrecordlist", new JSONArray());
        return Reply.ok(data);
    }

    /** The tenant cancels an order that the landlord has not checked yet. */
    private Reply cancelSmartOrder(Request request) throws Exception {
        List<JSONObject> list = orders(request);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = find(list, id(request), true);
        if (order == null) {
            return otherRefund != null ? otherRefund.handle(request) : Reply.fail("订单不存在");
        }
        if (status(order) != 0) {
            return Reply.fail("该订单不能取消");
        }
        order.put("status", "9");
        return Reply.ok("订单已取消", new JSONObject());
    }

    /** The cashier's amounts of a tenant order: the rent and the deposit, paid together. */
    private Reply money(Request request) throws Exception {
        List<JSONObject> list = orders(request);
        JSONObject order = list == null ? null : find(list, id(request), true);
        if (order == null) {
            return otherMoney != null ? otherMoney.handle(request) : Reply.fail("订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("rentorderid", order.getString("id"));
        data.put("rent", order.getDoubleValue("amount"));
        data.put("deposit", order.getDoubleValue("deposit"));
        data.put("administrative", 0);
        data.put("cardfees", 0);
        data.put("payamount", order.getDoubleValue("amount") + order.getDoubleValue("deposit"));
        return Reply.ok(data);
    }

    /** Marks the user's unpaid tenant order (the route's last part) paid; false when he holds none here. */
    boolean pay(Request request) {
        List<JSONObject> list = orders(request);
        JSONObject order = list == null ? null : find(list, id(request), true);
        if (order == null || status(order) != 1) {
            return false;
        }
        order.put("status", "2");
        return true;
    }

    private Reply refundDetail(Request request) {
        List<JSONObject> list = orders(request);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = find(list, id(request), true);
        if (order == null || status(order) != 4) {
            return Reply.fail("退款单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("ordernumber", order.getString("ordernumber"));
        data.put("payamount", order.getDoubleValue("amount"));
        data.put("modifytime", order.getString("modifytime"));
        data.put("remak", "退款已原路退回");
        data.put("status", 1);
        return Reply.ok(data);
    }

    /**
     * The landlord's orders. Without status: all. The order screens' tabs send status 0 with type 0
     * (all) or type 1 (checked in, on the day "time" if given), 2 cancelled, 3 finished, 4 refund.
     */
    private Reply leaseOrders(Request request) {
        List<JSONObject> list = orders(request);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        int tab = intParam(request, "status", 0);
        int type = intParam(request, "type", 0);
        List<Integer> wanted = tab == 2 ? Arrays.asList(9) : tab == 3 ? Arrays.asList(8, 10)
                : tab == 4 ? Arrays.asList(4, 5) : type == 1 ? Arrays.asList(2, 3, 6, 7) : null;
        String day = request.param("time");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : list) {
            if (!order.getBooleanValue("tenant") && (wanted == null || wanted.contains(status(order)))
                    && (day.isEmpty() || (date(order.getLongValue("starttime")).compareTo(day) <= 0
                    && date(order.getLongValue("endtime")).compareTo(day) >= 0))) {
                JSONObject row = new JSONObject(true);
                row.putAll(order);
                row.put("status", status(order));
                row.put("starttime", date(order.getLongValue("starttime")));
                row.put("endtime", date(order.getLongValue("endtime")));
                rows.add(row);
            }
        }
        return Reply.ok(page(request, rows, 20));
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static String dateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private Reply leaseDetail(Request request) {
        List<JSONObject> list = orders(request);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = find(list, id(request), false);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.putAll(order);
        data.put("status", status(order));
        data.put("retetcheckstatus", 1); // no renewal asked for (0 is one awaiting review)
        data.put("starttime", date(order.getLongValue("starttime")));
        data.put("endtime", date(order.getLongValue("endtime")));
        data.put("ordertime", dateTime(order.getLongValue("ordertime")));
        JSONObject stay = new JSONObject(true);
        stay.put("name", order.getString("username"));
        stay.put("certificationnumber", "330106199001011234");
        stay.put("intocount", 1);
        data.put("list", new JSONArray(Arrays.<Object>asList(stay)));
        return Reply.ok(data);
    }

    /** The landlord approves (checkstatus 1) or cancels (2, with a reason) an unchecked order. */
    private Reply check(Request request) {
        List<JSONObject> list = orders(request);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = find(list, id(request), false);
        if (order == null || status(order) != 0) {
            return Reply.fail("该订单不在审核中");
        }
        int check = intParam(request, "checkstatus", 0);
        if (check == 2 && request.param("reason").isEmpty()) {
            return Reply.fail("请输入取消的理由");
        }
        if (check != 1 && check != 2) {
            return Reply.fail("审核状态错误");
        }
        order.put("status", check == 1 ? "1" : "9");
        order.put("reason", request.param("reason"));
        order.put("remaintime", "0");
        return Reply.ok("审核完成", new JSONObject());
    }

    /** The settlement of each paid lease order: status "" all, 0 not settled, 1 settled. */
    private Reply settlements(Request request) {
        List<JSONObject> list = orders(request);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        String tab = request.param("status");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : list) {
            int status = status(order);
            if (order.getBooleanValue("tenant") || !Arrays.asList(2, 3, 6, 7, 8, 10).contains(status)
                    || (!tab.isEmpty() && order.getIntValue("payoff") != Integer.parseInt(tab))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", "P" + order.getString("id"));
            row.put("rentorderid", order.getString("id"));
            row.put("ordernumber", order.getString("ordernumber"));
            row.put("title", order.getString("title"));
            row.put("roomid", order.getString("roomid"));
            row.put("apartmentid", order.getString("apartmentid"));
            row.put("name", order.getString("username"));
            row.put("phone", order.getString("phone"));
            row.put("location", order.getString("location"));
            row.put("amount", Math.round(order.getDoubleValue("amount") * 100) / 100.0);
            row.put("status", order.getIntValue("payoff"));
            row.put("paystatus", 2);
            row.put("orderstatus", status);
            row.put("starttime", date(order.getLongValue("starttime")));
            row.put("endtime", date(order.getLongValue("endtime")));
            row.put("ordertime", dateTime(order.getLongValue("ordertime")));
            row.put("paymenttime", dateTime(order.getLongValue("ordertime") + 60000));
            row.put("createtime", dateTime(order.getLongValue("ordertime")));
            rows.add(row);
        }
        return Reply.ok(page(request, rows, 10));
    }

    /** The landlord checks a guest out, keeping back part of the deposit. */
    private Reply ownerCheckOut(Request request) {
        List<JSONObject> list = orders(request);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = find(list, id(request), false);
        if (order == null || !Arrays.asList(2, 3, 6, 7).contains(status(order))) {
            return Reply.fail("该订单不能退房");
        }
        order.put("status", "8");
        order.put("realbackdeposit", request.param("realbackdeposit"));
        order.put("checkoutreason", request.param("checkoutreason"));
        return Reply.ok("退房成功", new JSONObject());
    }

    /** Deletes a refunded, cancelled or finished lease order. */
    private Reply delete(Request request) throws Exception {
        List<JSONObject> list = orders(request);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = find(list, id(request), false);
        if (order == null && otherDelete != null) {
            return otherDelete.handle(request);
        }
        if (order == null || !Arrays.asList(5, 9, 10).contains(status(order))) {
            return Reply.fail("该订单不能删除");
        }
        list.remove(order);
        return Reply.ok("删除成功", new JSONObject());
    }

    private Reply email(Request request) {
        if (server.user(request) == null) {
            return server.notLoggedIn(request);
        }
        String to = request.param("addressee");
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("邮箱格式不正确");
        }
        JSONObject mail = new JSONObject(true);
        mail.put("addressee", to);
        mail.put("url", request.param("url"));
        mails.add(mail);
        StubServer.log("mail to " + to + ": " + request.param("url"));
        return Reply.ok("发送成功", new JSONObject());
    }

    private Reply contract(Request request) {
        return Reply.file("application/pdf", pdf("Rental contract " + id(request).replace(".pdf", "")));
    }

    /** A one-page PDF that shows the line of text. */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 50 760 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
