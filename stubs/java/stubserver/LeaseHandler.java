/*
 * Stand-in for the app's server: the lease-order part, read from the rental orders that RentalHandler
 * holds (the stays booked through SureOrderActivity). A user's smart orders are the stays he booked,
 * their states in the smart order screen's codes and tabs, with a refund's detail; his lease orders
 * are the stays booked on the houses he released (HousekeeperHandler's): list and detail, approve or
 * cancel (with a reason) a booking that waits for his audit, approve or refuse a renewal asked for,
 * agree to a refund asked for (a stay paid from the balance goes back into it),
 * check the guest out (the deposit given back into the balance that paid the stay), take a closed one off his list, the settlement of each paid one (settled once
 * the stay is over), the contract PDFs and the contract sent by e-mail. The first generation's screens
 * (through the app's ApiClient on api.example) read the states in their own codes (refunded 4,
 * finished 8), and its order screen (OrderDetailActivity) a stay's times as milliseconds; other order
 * details, and deletes of the tenant's own orders, go on to the route that another part registered
 * first under the same name (the rental part's orders).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class LeaseHandler extends Handler {
    /** The states of a paid stay. */
    static final List<Integer> PAID = Arrays.asList(2, 3, 6, 7, 8, 10);

    private StubServer server;
    /** E-mails sent: addressee and url. */
    final List<JSONObject> mails = new ArrayList<>();
    /** The routes that other parts registered first under the same names, for their own orders. */
    private StubServer.Route otherDelete;
    private StubServer.Route otherDetail;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("apartmentrentorder/get", this::smartOrders);
        otherDelete = server.routeOf("neworder/deletorder/*");
        otherDetail = server.routeOf("apartmentrentorder/get/*");
        server.route("apartmentrentorder/get/*", this::smartOrderDetail);
        server.route("apartmentrentorder/out/*", this::refundDetail);
        server.route("apartmentrentorder/check/*", this::check);
        server.route("order/Refund/*", this::agreeRefund);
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

    /**
     * The rental orders (RentalHandler's) that the logged-in user booked (tenant), or those booked on
     * the houses he released, either not taken off his list, newest first; null when no one is logged in.
     */
    List<JSONObject> orders(Request request, boolean tenant) {
        JSONObject user = server.user(request);
        if (user == null) {
            return null;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : server.handler(RentalHandler.class).orders()) {
            JSONObject house = server.handler(HousekeeperHandler.class).house(order.getString("apartmentid"));
            if (tenant ? order.getString("userid").equals(user.getString("id")) && !order.getBooleanValue("userdeleted") : house != null
                    && user.getString("phone").equals(house.getString("ownerphone")) && !order.getBooleanValue("ownerdeleted")) {
                list.add(0, order);
            }
        }
        return list;
    }

    /**
     * A lease order as the landlord's screens read it: the tenant's name and phone, and his IM id and
     * name as the one to chat with (callrentalerClick), the rent as its amount, the house's place, the
     * seconds left of the hour to audit a new booking, the months of a renewal asked for, and whether
     * it is settled (payoff 1: the stay is over).
     */
    JSONObject lease(JSONObject order) {
        int status = order.getIntValue("orderstatus");
        JSONObject house = server.handler(RentalHandler.class).findHouse(order.getString("apartmentid"));
        RentalHandler.planPaid(order);
        JSONObject lease = (JSONObject) order.clone();
        lease.put("rentorderid", order.getString("id"));
        lease.put("status", status);
        lease.put("amount", order.getBigDecimal("rent"));
        lease.put("name", order.getString("username"));
        lease.put("phone", order.getString("userphone"));
        lease.put("openimuserid", order.getString("userid"));
        lease.put("ownername", order.getString("username"));
        lease.put("latitude", house.getString("latitude"));
        lease.put("longitude", house.getString("longitude"));
        long left = 3600 - (System.currentTimeMillis() - millis(order.getString("ordertime"))) / 1000;
        lease.put("remaintime", String.valueOf(status == 0 ? Math.max(0, left) : 0));
        lease.put("retettime", order.getIntValue("reletmonth"));
        lease.put("payoff", status == 8 || status == 10 ? 1 : 0);
        return lease;
    }

    /** The lease order for the screen that asked: the first generation's reads the state in its codes. */
    private JSONObject lease(JSONObject order, Request request) {
        JSONObject lease = lease(order);
        lease.put("status", firstGeneration(request) ? firstGeneration(lease.getIntValue("status")) : lease.getIntValue("status"));
        return lease;
    }

    /** A day ("yyyy-MM-dd") or a time ("yyyy-MM-dd HH:mm:ss") in milliseconds. */
    private static long millis(String time) {
        return new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(time, new ParsePosition(0)).getTime();
    }

    /** A stay's state in the first generation's codes: refunded 4, finished 8 (checked out), the others alike. */
    private static int firstGeneration(int status) {
        return status == 5 ? 4 : status == 10 ? 8 : status;
    }

    /** Whether the request came to the first generation's server (api.example, the app's ApiClient). */
    private static boolean firstGeneration(Request request) {
        return String.valueOf(request.headers.getFirst("Host")).startsWith("api.example");
    }

    private static JSONObject find(List<JSONObject> list, String id) {
        for (JSONObject order : list) {
            if (order.getString("id").equals(id)) {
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

    /** The tenant's orders (the first generation's screen, its codes): status 0 all, 1 unpaid, 2 in effect, 3 refunding or refunded. */
    private Reply smartOrders(Request request) {
        List<JSONObject> list = orders(request, true);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        String tab = request.param("status");
        List<Integer> wanted = tab.equals("1") ? Arrays.asList(1, 3) : tab.equals("2") ? Arrays.asList(2, 6, 7)
                : tab.equals("3") ? Arrays.asList(4, 5) : null;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : list) {
            int status = order.getIntValue("orderstatus");
            if (wanted == null || wanted.contains(status)) {
                JSONObject row = (JSONObject) order.clone();
                row.put("status", String.valueOf(firstGeneration(status)));
                row.put("price", order.getString("rent"));
                row.put("starttime", millis(order.getString("starttime")));
                row.put("endtime", millis(order.getString("endtime")));
                rows.add(row);
            }
        }
        return Reply.ok(page(request, rows, 10));
    }

    /**
     * A tenant order's detail for the first generation's order screen: its times in milliseconds, the
     * rent, deposit and total, the landlord's phone, the house's place and its lock's log; other details go on.
     */
    private Reply smartOrderDetail(Request request) throws Exception {
        List<JSONObject> list = orders(request, true);
        JSONObject order = list == null || !firstGeneration(request) ? null : find(list, id(request));
        if (order == null) {
            return otherDetail != null ? otherDetail.handle(request) : Reply.fail("订单不存在");
        }
        JSONObject house = server.handler(RentalHandler.class).findHouse(order.getString("apartmentid"));
        RentalHandler.planPaid(order);
        JSONObject data = (JSONObject) order.clone();
        data.put("orderstatus", firstGeneration(order.getIntValue("orderstatus")));
        data.put("starttime", String.valueOf(millis(order.getString("starttime"))));
        data.put("endtime", String.valueOf(millis(order.getString("endtime"))));
        data.put("payamount", order.getBigDecimal("rent"));
        data.put("total", order.getBigDecimal("payamount"));
        data.put("theactualrent", order.getBigDecimal("rent"));
        data.put("phone", house.getString("ownerphone"));
        data.put("latitude", house.getString("latitude"));
        data.put("longitude", house.getString("longitude"));
        data.put("apartmentrentorderstay", new JSONArray());
        JSONArray records = new JSONArray();
        for (Object entry : server.handler(HousekeeperHandler.class).lockLog(order.getString("apartmentid"))) {
            records.add(new JSONObject(true).fluentPut("lockactionrecord", ((JSONObject) entry).getString("title")));
        }
        data.put("lockactionrecordlist", records); // the house lock's log
        return Reply.ok(data);
    }

    /** A refund of the tenant's: the total paid back, when it was asked for, and whether it is done. */
    private Reply refundDetail(Request request) {
        List<JSONObject> list = orders(request, true);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = find(list, id(request));
        if (order == null || !Arrays.asList(4, 5).contains(order.getIntValue("orderstatus"))) {
            return Reply.fail("退款单不存在");
        }
        boolean done = order.getIntValue("orderstatus") == 5;
        JSONObject data = new JSONObject(true);
        data.put("ordernumber", order.getString("ordernumber"));
        data.put("payamount", order.getBigDecimal("payamount"));
        data.put("modifytime", String.valueOf(order.getLongValue("refundtime")));
        data.put("remak", done ? "退款已原路退回" : "退款审核中");
        data.put("status", done ? 1 : 0);
        return Reply.ok(data);
    }

    /**
     * The landlord's orders. Without status: all. The order screens' tabs send status 0 with type 0
     * (all) or type 1 (checked in, on the day "time" if given), 2 cancelled, 3 finished, 4 refund.
     */
    private Reply leaseOrders(Request request) {
        List<JSONObject> list = orders(request, false);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        int tab = intParam(request, "status", 0);
        int type = intParam(request, "type", 0);
        List<Integer> wanted = tab == 2 ? Arrays.asList(9) : tab == 3 ? Arrays.asList(8, 10)
                : tab == 4 ? Arrays.asList(4, 5) : type == 1 ? RentalHandler.HELD : null;
        String day = request.param("time");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : list) {
            if ((wanted == null || wanted.contains(order.getIntValue("orderstatus")))
                    && (day.isEmpty() || (order.getString("starttime").compareTo(day) <= 0 && order.getString("endtime").compareTo(day) >= 0))) {
                rows.add(lease(order, request));
            }
        }
        return Reply.ok(page(request, rows, 20));
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private Reply leaseDetail(Request request) {
        List<JSONObject> list = orders(request, false);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = find(list, id(request));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JSONObject data = lease(order, request);
        data.put("list", new JSONArray()); // the occupants: the one chosen on SureOrderActivity is not sent
        return Reply.ok(data);
    }

    /**
     * The landlord approves (checkstatus 1: it then waits for payment) or cancels (2, with a reason) a
     * booking that waits for his audit, or approves (retetcheckstatus 1: the stay runs the months
     * longer) or refuses (2, with a reason) the renewal that its tenant asked for.
     */
    private Reply check(Request request) {
        List<JSONObject> list = orders(request, false);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = find(list, id(request));
        boolean renewal = request.params.containsKey("retetcheckstatus");
        if (order == null || (renewal ? order.getIntValue("retetcheckstatus") : order.getIntValue("orderstatus")) != 0) {
            return Reply.fail("该订单不在审核中");
        }
        int check = intParam(request, renewal ? "retetcheckstatus" : "checkstatus", 0);
        if (check == 2 && request.param("reason").isEmpty()) {
            return Reply.fail("请输入取消的理由");
        }
        if (check != 1 && check != 2) {
            return Reply.fail("审核状态错误");
        }
        order.put("reason", request.param("reason"));
        order.put(renewal ? "retetcheckstatus" : "orderstatus", renewal ? check : check == 1 ? 1 : 9);
        if (renewal && check == 1) {
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(millis(order.getString("endtime")));
            end.add(Calendar.MONTH, order.getIntValue("reletmonth"));
            order.put("endtime", date(end.getTimeInMillis()));
            order.put("count", order.getIntValue("count") + order.getIntValue("reletmonth"));
        }
        return Reply.ok("审核完成", new JSONObject());
    }

    /**
     * The landlord agrees to a refund that his tenant asked for: the order is refunded (5), a payment
     * from the balance back into it, its deposit held no more.
     */
    private Reply agreeRefund(Request request) {
        List<JSONObject> list = orders(request, false);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = find(list, id(request));
        if (order == null || order.getIntValue("orderstatus") != 4) {
            return Reply.fail("该订单不在退款中");
        }
        order.put("orderstatus", 5);
        giveBack(order, order.getString("balancepaid"), "订单退款");
        return Reply.ok("已同意", new JSONObject());
    }

    /** Of a stay paid from the balance, the amount goes back into it, and its deposit is held no more. */
    private void giveBack(JSONObject order, String amount, String description) {
        if (order.containsKey("balancepaid")) {
            AccountHandler account = server.handler(AccountHandler.class);
            account.credit(order.getString("userphone"), amount, description);
            account.returnDeposit(order.getString("userphone"), order.getString("depositnumber"));
        }
    }

    /** The settlement of each paid lease order: status "" all, 0 not settled, 1 settled. */
    private Reply settlements(Request request) {
        List<JSONObject> list = orders(request, false);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        String tab = request.param("status");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : list) {
            JSONObject row = lease(order);
            if (!PAID.contains(order.getIntValue("orderstatus")) || (!tab.isEmpty() && row.getIntValue("payoff") != Integer.parseInt(tab))) {
                continue;
            }
            row.put("id", "P" + order.getString("id"));
            row.put("status", row.getIntValue("payoff"));
            row.put("paystatus", 2);
            row.put("orderstatus", order.getIntValue("orderstatus"));
            row.put("paymenttime", order.getString("ordertime"));
            row.put("createtime", order.getString("ordertime"));
            rows.add(row);
        }
        return Reply.ok(page(request, rows, 10));
    }

    /**
     * The landlord checks a guest out (his stay paid, checked in or waiting, 7, after the tenant's own
     * check-out), keeping back part of the deposit: of a stay paid from the balance the part given
     * back goes into it, and the deposit is held no more.
     */
    private Reply ownerCheckOut(Request request) {
        List<JSONObject> list = orders(request, false);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = find(list, id(request));
        if (order == null || !RentalHandler.HELD.contains(order.getIntValue("orderstatus"))) {
            return Reply.fail("该订单不能退房");
        }
        order.put("orderstatus", 8);
        order.put("realbackdeposit", request.param("realbackdeposit"));
        order.put("checkoutreason", request.param("checkoutreason"));
        giveBack(order, request.param("realbackdeposit"), "押金退还");
        return Reply.ok("退房成功", new JSONObject());
    }

    /** Takes a refunded, cancelled or finished order off the landlord's list; the tenant's own go on. */
    private Reply delete(Request request) throws Exception {
        List<JSONObject> list = orders(request, false);
        if (list == null) {
            return server.notLoggedIn(request);
        }
        JSONObject order = find(list, id(request));
        if (order == null && otherDelete != null) {
            return otherDelete.handle(request);
        }
        if (order == null || !Arrays.asList(5, 9, 10).contains(order.getIntValue("orderstatus"))) {
            return Reply.fail("该订单不能删除");
        }
        order.put("ownerdeleted", true);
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
