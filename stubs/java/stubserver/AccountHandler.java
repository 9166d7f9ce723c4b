/*
 * Stand-in for the app's server: the account part. The balance and deposit (kept on the user, where
 * the "me" screens read them too), bank cards, withdrawals and the account's entries, the pay
 * password and paying a rent order from the balance with it, deposits, invoices with the orders they are made for, points, and the real-name record the wallet shows. Money comes in only
 * through payments, whose stand-ins answer unpaid, so a new user's balance stays 0 until a test
 * credits it (credit, addOrder).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class AccountHandler extends Handler {
    /** Withdrawals a day. */
    private static final int WITHDRAWALS_A_DAY = 3;
    /** Card number prefixes of a few banks, for the bank look-up by card number. */
    private static final String[][] BANKS = {
            {"622202", "中国工商银行", "ICBC"}, {"622848", "中国农业银行", "ABC"}, {"621700", "中国建设银行", "CCB"},
            {"621661", "中国银行", "BOC"}, {"622588", "招商银行", "CMB"}, {"622262", "交通银行", "COMM"}};
    /** The handler of the server started last, for tests that set up money and orders. */
    public static AccountHandler last;

    private StubServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    private int nextId = 1;

    /** One user's data here. */
    static final class Account {
        final JSONArray cards = new JSONArray();
        final JSONArray details = new JSONArray();
        final JSONArray invoices = new JSONArray();
        final JSONArray orders = new JSONArray();
        final JSONArray deposits = new JSONArray();
        final JSONArray credits = new JSONArray();
        String payPassword;
        int points;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        last = this;
        server.route("account/get", r -> withUser(r, this::balance));
        server.route("accountbankcard/get", r -> withUser(r, this::cards));
        server.route("accountbankcard", r -> withUser(r, this::addCard));
        server.route("accountbankcard/delete/*", r -> withUser(r, this::deleteCard));
        server.route("accountbankcard/approve/*", r -> withUser(r, this::defaultCard));
        server.route("getCarInfo/*", this::bankOfCard);
        server.route("bankcardcertificainfo", r -> withUser(r, this::certifyCard));
        server.route("accountwithdraw/get_count", r -> withUser(r, this::withdrawCount));
        server.route("accountwithdraw", r -> withUser(r, this::withdraw));
        server.route("accountdetail/get", r -> withUser(r, (u, a, q) -> Reply.ok(page(r, a.details))));
        server.route("billdetails/getlist", r -> withUser(r, this::bill));
        server.route("paymentcode/get", r -> withUser(r, this::payPasswordStatus));
        server.route("paymentcode", r -> withUser(r, this::setPayPassword));
        server.route("paymentcode/oneedit", r -> withUser(r, this::checkPayPassword));
        server.route("paymentcode/edit", r -> withUser(r, this::changePayPassword));
        server.route("paymentcode/forgetpassword", r -> withUser(r, this::resetPayPassword));
        server.route("BalancePay/*", r -> withUser(r, this::payFromBalance));
        server.route("BalancePay/smlock/*", r -> withUser(r, this::payFromBalance));
        server.route("deposit/get_deposit", r -> withUser(r, this::deposit));
        server.route("deposit/get_list", r -> withUser(r, this::deposits));
        server.route("deposit/get_orderdeposit", r -> withUser(r, (u, a, q) -> Reply.ok(page(r, kind(a.deposits, 1)))));
        server.route("deposit/get_lockdeposit", r -> withUser(r, (u, a, q) -> Reply.ok(page(r, kind(a.deposits, 2)))));
        server.route("userinvoice", r -> withUser(r, this::applyInvoice));
        server.route("userinvoice/get", r -> withUser(r, (u, a, q) -> Reply.ok(page(r, a.invoices))));
        server.route("userinvoice/order/get_list", r -> withUser(r, (u, a, q) -> Reply.ok(page(r, invoiceable(a, 0)))));
        server.route("userinvoice/order/get_list/*", r -> withUser(r, this::invoiceOrders));
        server.route("invoice/*", this::invoicePdf);
        server.route("user/send/email/invoice", r -> withUser(r, this::mailInvoice));
        server.route("pay/alipay/express", r -> withUser(r, this::postageOrder));
        server.route("type=dqgetdrawalinstruction", r -> Reply.ok(
                "每日可提现" + WITHDRAWALS_A_DAY + "次，每笔限额10000元，提现金额将于1-3个工作日到账。"));
        server.route("type=GetPersonal", r -> withUser(r, (u, a, q) -> Reply.ok(u)));
        server.route("type=returnuserextend", r -> withUser(r, this::realName));
        server.route("type=GetCredit", r -> withUser(r, this::credits));
        server.route("type=addintegraiorder", r -> withUser(r, this::pointsOrder));
    }

    interface UserRoute {
        Reply handle(JSONObject user, Account account, Request request) throws Exception;
    }

    private Reply withUser(Request request, UserRoute route) throws Exception {
        JSONObject user = server.user(request);
        if (user == null) {
            return server.notLoggedIn(request);
        }
        return route.handle(user, accountOf(user), request);
    }

    private static BigDecimal money(JSONObject user, String key) {
        String value = user.getString(key);
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The page that pageindex and pagesize ask for, with the count of all. */
    private static JSONObject page(Request request, JSONArray all) {
        int size = request.param("pagesize").isEmpty() ? 20 : Integer.parseInt(request.param("pagesize"));
        int index = request.param("pageindex").isEmpty() ? 1 : Integer.parseInt(request.param("pageindex"));
        JSONArray list = new JSONArray();
        for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) {
            list.add(all.get(i));
        }
        JSONObject page = new JSONObject(true);
        page.put("count", all.size());
        page.put("list", list);
        return page;
    }

    private static JSONArray kind(JSONArray all, int type) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getIntValue("type") == type) {
                list.add(all.get(i));
            }
        }
        return list;
    }

    private Reply balance(JSONObject user, Account account, Request request) {
        JSONObject data = new JSONObject(true);
        data.put("balance", money(user, "balance"));
        data.put("deposit", money(user, "deposit"));
        data.put("bankcount", account.cards.size());
        return Reply.ok(data);
    }

    private Reply cards(JSONObject user, Account account, Request request) {
        JSONObject data = new JSONObject(true);
        data.put("count", account.cards.size());
        data.put("list", account.cards);
        return Reply.ok(data);
    }

    private static String[] bank(String cardNumber) {
        for (String[] bank : BANKS) {
            if (cardNumber.startsWith(bank[0])) {
                return bank;
            }
        }
        return null;
    }

    private Reply bankOfCard(Request request) {
        String[] bank = bank(request.route.substring(request.route.lastIndexOf('/') + 1));
        if (bank == null) {
            return Reply.fail("未查询到该卡所属银行");
        }
        JSONObject data = new JSONObject(true);
        data.put("bank", bank[1]);
        data.put("bankcode", bank[2]);
        return Reply.ok(data);
    }

    private Reply addCard(JSONObject user, Account account, Request request) {
        String number = request.param("cardnumber").replace(" ", "");
        String[] bank = bank(number);
        if (number.length() < 12) {
            return Reply.fail("请输入正确的银行卡号");
        }
        if (bank == null) {
            return Reply.fail("暂不支持该银行的银行卡");
        }
        for (int i = 0; i < account.cards.size(); i++) {
            if (number.equals(account.cards.getJSONObject(i).getString("cardnumber"))) {
                return Reply.fail("该银行卡已绑定");
            }
        }
        String wrongCode = server.handler(SessionHandler.class).checkCode(request.param("phone"), request.param("code"));
        if (wrongCode != null) {
            return Reply.fail(wrongCode);
        }
        JSONObject card = new JSONObject(true);
        card.put("id", String.valueOf(nextId++));
        card.put("accountid", user.getString("accountid"));
        card.put("name", request.param("name"));
        card.put("idnumber", request.param("idnumber"));
        card.put("cardnumber", number);
        card.put("phone", request.param("phone"));
        card.put("bank", bank[1]);
        card.put("bankofdeposit", request.param("bankofdeposit"));
        card.put("type", "DC");
        card.put("logo", "");
        card.put("isdefault", account.cards.isEmpty() ? 1 : 0);
        card.put("createtime", System.currentTimeMillis());
        card.put("modifytime", System.currentTimeMillis());
        account.cards.add(card);
        user.put("bankcount", account.cards.size());
        return Reply.ok("添加银行卡成功", card);
    }

    private JSONObject card(Account account, String id) {
        for (int i = 0; i < account.cards.size(); i++) {
            if (account.cards.getJSONObject(i).getString("id").equals(id)) {
                return account.cards.getJSONObject(i);
            }
        }
        return null;
    }

    private Reply deleteCard(JSONObject user, Account account, Request request) {
        JSONObject card = card(account, request.route.substring(request.route.lastIndexOf('/') + 1));
        if (card == null) {
            return Reply.fail("银行卡不存在");
        }
        account.cards.remove(card);
        user.put("bankcount", account.cards.size());
        return Reply.ok("解绑成功", new JSONObject());
    }

    private Reply defaultCard(JSONObject user, Account account, Request request) {
        JSONObject card = card(account, request.route.substring(request.route.lastIndexOf('/') + 1));
        if (card == null) {
            return Reply.fail("银行卡不存在");
        }
        for (int i = 0; i < account.cards.size(); i++) {
            account.cards.getJSONObject(i).put("isdefault", account.cards.get(i) == card ? 1 : 0);
        }
        return Reply.ok("设置成功", new JSONObject());
    }

    /** The real-name check by bank card: the card's holder, number and phone, with the SMS code. */
    private Reply certifyCard(JSONObject user, Account account, Request request) {
        String wrongCode = server.handler(SessionHandler.class).checkCode(request.param("phone"), request.param("code"));
        if (wrongCode != null) {
            return Reply.fail(wrongCode);
        }
        String idNumber = request.param("idnumber");
        JSONObject data = new JSONObject(true);
        // Only a known bank prefix and the ID's shape (17 digits, then a digit or X) are tested;
        // names are not matched to the card, though a failure reports them as inconsistent.
        boolean valid = bank(request.param("cardnumber")) != null && idNumber.matches("\\d{17}[\\dXx]");
        data.put("status", valid ? 0 : 2);
        data.put("reson", valid ? "" : "银行卡或身份证信息不一致");
        if (valid) {
            user.put("certificationstatus", "1");
            user.put("realname", request.param("firstname") + request.param("name"));
            user.put("idnumber", idNumber);
        }
        return Reply.ok(valid ? "认证成功" : "认证失败", data);
    }

    private int withdrawalsToday(Account account) {
        int count = 0;
        String today = now().substring(0, 10);
        for (int i = 0; i < account.details.size(); i++) {
            JSONObject entry = account.details.getJSONObject(i);
            if (entry.getBooleanValue("withdrawal") && entry.getString("time").startsWith(today)) {
                count++;
            }
        }
        return count;
    }

    private Reply withdrawCount(JSONObject user, Account account, Request request) {
        JSONObject data = new JSONObject(true);
        data.put("balance", money(user, "balance").toPlainString());
        data.put("withdrawalcount", WITHDRAWALS_A_DAY - withdrawalsToday(account));
        return Reply.ok(data);
    }

    private Reply withdraw(JSONObject user, Account account, Request request) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("amount"));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确的提现金额");
        }
        if (amount.signum() <= 0) {
            return Reply.fail("请输入正确的提现金额");
        }
        if (request.params.containsKey("password") && !request.param("password").equals(account.payPassword)) {
            return Reply.fail(account.payPassword == null ? "请先设置支付密码" : "支付密码错误");
        }
        if (amount.compareTo(money(user, "balance")) > 0) {
            return Reply.fail("提现金额已超过零钱金额");
        }
        if (withdrawalsToday(account) >= WITHDRAWALS_A_DAY) {
            return Reply.fail("今日提现次数已用完");
        }
        boolean known = false;
        for (int i = 0; i < account.cards.size(); i++) {
            known |= account.cards.getJSONObject(i).getString("cardnumber").equals(request.param("cardnumber"));
        }
        if (!known) {
            return Reply.fail("请选择已绑定的银行卡");
        }
        String number = request.param("cardnumber");
        // Only an expense entry is added and the balance lowered; no payment to the card follows,
        // though the instruction route promises the money within 1-3 working days.
        addEntry(user, account, 1, amount.negate(), "提现到" + request.param("bank") + "(" + number.substring(number.length() - 4) + ")")
                .put("withdrawal", true);
        return Reply.ok("提现申请已提交", System.currentTimeMillis());
    }

    /** Adds an entry to the account's details, with the balance after it. Type 0 is income, 1 expense. */
    private JSONObject addEntry(JSONObject user, Account account, int type, BigDecimal amount, String description) {
        BigDecimal balance = money(user, "balance").add(amount);
        user.put("balance", balance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        long time = System.currentTimeMillis();
        JSONObject entry = new JSONObject(true);
        entry.put("id", String.valueOf(nextId++));
        entry.put("accountid", user.getString("accountid"));
        entry.put("accountbalance", user.getString("balance"));
        entry.put("tradenumber", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + nextId);
        entry.put("tradetime", time);
        entry.put("time", now());
        entry.put("description", description);
        entry.put("amount", amount.abs());
        entry.put("type", type);
        entry.put("createtime", time);
        entry.put("modifytime", time);
        account.details.add(0, entry);
        return entry;
    }

    /** The bill (time "yyyy-MM" for one month, empty for all): the account's entries with each month's totals. */
    private Reply bill(JSONObject user, Account account, Request request) {
        JSONArray all = new JSONArray();
        Map<String, BigDecimal[]> months = new HashMap<>();
        for (int i = 0; i < account.details.size(); i++) {
            JSONObject entry = account.details.getJSONObject(i);
            String month = entry.getString("time").substring(0, 7);
            if (!month.startsWith(request.param("time"))) {
                continue;
            }
            BigDecimal[] totals = months.computeIfAbsent(month, m -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            totals[entry.getIntValue("type")] = totals[entry.getIntValue("type")].add(entry.getBigDecimal("amount"));
            JSONObject row = new JSONObject(true);
            row.put("title", entry.getString("description"));
            row.put("money", entry.getBigDecimal("amount"));
            row.put("time", entry.getString("time"));
            row.put("onetime", month);
            row.put("status", entry.getIntValue("type"));
            row.put("logo", "");
            all.add(row);
        }
        for (int i = 0; i < all.size(); i++) {
            BigDecimal[] totals = months.get(all.getJSONObject(i).getString("onetime"));
            all.getJSONObject(i).put("revenue", totals[0]);
            all.getJSONObject(i).put("disburse", totals[1]);
        }
        return Reply.ok(page(request, all));
    }

    private Reply payPasswordStatus(JSONObject user, Account account, Request request) {
        JSONObject data = new JSONObject(true);
        data.put("status", account.payPassword == null ? 1 : 0);
        return Reply.ok(data);
    }

    private static String newPasswordError(String password, String repeat) {
        if (!password.matches("\\d{6}")) {
            return "支付密码为6位数字";
        }
        return password.equals(repeat) ? null : "两次输入的密码不一致";
    }

    private Reply setPayPassword(JSONObject user, Account account, Request request) {
        if (account.payPassword != null) {
            return Reply.fail("支付密码已设置");
        }
        String error = newPasswordError(request.param("password"), request.param("repeatpassword"));
        if (error != null) {
            return Reply.fail(error);
        }
        account.payPassword = request.param("password");
        return Reply.ok("设置成功", new JSONObject());
    }

    private Reply checkPayPassword(JSONObject user, Account account, Request request) {
        return request.param("password").equals(account.payPassword)
                ? Reply.ok(new JSONObject()) : Reply.fail("支付密码错误");
    }

    /**
     * Pays a rent order from the balance once the pay password is right: the amount is the one the
     * cashier shows (apartmentrentorder/getmoney of the order), and the part that holds the order
     * marks it paid (the rental part's orders, orderstatus 1 to 2, the amount kept for a refund; the
     * roles part's smart lock records, BalancePay/smlock, status 1 to 3; the lock part's card recharges). A paid
     * rent order can then be invoiced, and its deposit is held until the landlord checks the stay out or agrees its refund (returnDeposit).
     */
    private Reply payFromBalance(JSONObject user, Account account, Request request) throws Exception {
        if (!request.param("password").equals(account.payPassword)) {
            return Reply.fail(account.payPassword == null ? "请先设置支付密码" : "支付密码错误");
        }
        Reply money = server.routeOf("apartmentrentorder/getmoney/*").handle(request);
        if (money.ret != 0) {
            return money;
        }
        BigDecimal amount = ((JSONObject) money.data).getBigDecimal("payamount");
        if (amount.compareTo(money(user, "balance")) > 0) {
            return Reply.fail("零钱余额不足");
        }
        String id = request.route.substring(request.route.lastIndexOf('/') + 1);
        RentalHandler rental = server.handler(RentalHandler.class);
        boolean unpaid = false;
        for (JSONObject order : rental.orders()) {
            unpaid |= order.getString("id").equals(id) && order.getIntValue("orderstatus") == 1;
        }
        JSONObject stay = unpaid ? rental.setOrderStatus(id, 2) : null;
        boolean rent = stay != null;
        if (!rent && !server.handler(BecomeHandler.class).payLock(user, id) && !server.handler(LockHandler.class).payRecharge(id)) {
            return Reply.fail("订单已支付");
        }
        addEntry(user, account, 1, amount.negate(), "订单支付");
        if (rent) {
            stay.put("balancepaid", amount); // a refund agreed, or the deposit given back at check-out, goes back to the balance
            // the paid rent can be invoiced, and its deposit is held until the stay is refunded or checked out
            JSONObject order = (JSONObject) server.routeOf("apartmentrentorder/get/*").handle(request).data;
            stay.put("depositnumber", addOrder(user.getString("phone"), 1, order.getString("title"), ((JSONObject) money.data).getString("rent"),
                    ((JSONObject) money.data).getString("deposit")).getString("ordernumber"));
        }
        return Reply.ok("支付成功", new JSONObject());
    }

    private Reply changePayPassword(JSONObject user, Account account, Request request) {
        String password = request.param("password");
        String error = account.payPassword == null ? "请先设置支付密码" : newPasswordError(password, password);
        if (error != null) {
            return Reply.fail(error);
        }
        account.payPassword = password;
        return Reply.ok("修改成功", new JSONObject());
    }

    private Reply resetPayPassword(JSONObject user, Account account, Request request) {
        if (!request.param("phone").equals(user.getString("phone"))) {
            return Reply.fail("请输入绑定的手机号码");
        }
        String wrongCode = server.handler(SessionHandler.class).checkCode(request.param("phone"), request.param("code"));
        String error = wrongCode != null ? wrongCode
                : newPasswordError(request.param("password"), request.param("repeatpassword"));
        if (error != null) {
            return Reply.fail(error);
        }
        account.payPassword = request.param("password");
        return Reply.ok("支付密码已重置", new JSONObject());
    }

    private Reply deposit(JSONObject user, Account account, Request request) {
        JSONObject data = new JSONObject(true);
        data.put("deposit", money(user, "deposit"));
        return Reply.ok(data);
    }

    private Reply deposits(JSONObject user, Account account, Request request) {
        JSONObject data = page(request, account.deposits);
        data.put("totaldeposit", money(user, "deposit"));
        return Reply.ok(data);
    }

    /** The user's paid orders of the kind (1 rent, 2 service; 0 both) that have no invoice yet. */
    private static JSONArray invoiceable(Account account, int kind) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < account.orders.size(); i++) {
            JSONObject order = account.orders.getJSONObject(i);
            if ((kind == 0 || order.getIntValue("kind") == kind) && order.getIntValue("invoicestatus") == 0) {
                list.add(order);
            }
        }
        return list;
    }

    private Reply invoiceOrders(JSONObject user, Account account, Request request) {
        String kind = request.route.substring(request.route.lastIndexOf('/') + 1);
        return Reply.ok(page(request, invoiceable(account, Integer.parseInt(kind))));
    }

    private Reply applyInvoice(JSONObject user, Account account, Request request) {
        if (request.param("title").isEmpty()) {
            return Reply.fail("请输入发票抬头");
        }
        String[] ids = request.param("rentorderid").split(",");
        BigDecimal amount = BigDecimal.ZERO;
        JSONArray orders = new JSONArray();
        for (String id : ids) {
            JSONObject found = null;
            for (int i = 0; i < account.orders.size(); i++) {
                if (account.orders.getJSONObject(i).getString("id").equals(id.trim())) {
                    found = account.orders.getJSONObject(i);
                }
            }
            if (found == null || found.getIntValue("invoicestatus") != 0) {
                return Reply.fail("订单不存在或已开票");
            }
            orders.add(found);
            amount = amount.add(found.getBigDecimal("payamount"));
        }
        JSONObject invoice = new JSONObject(true);
        invoice.putAll(request.params);
        String id = String.valueOf(nextId++);
        invoice.put("id", id);
        invoice.put("userid", user.getString("id"));
        invoice.put("amount", amount.toPlainString());
        invoice.put("ordernumber", orders.getJSONObject(0).getString("ordernumber"));
        invoice.put("status", "1");
        invoice.put("url", "http://api.service.example:9068/invoice/" + id + ".pdf");
        invoice.put("createtime", System.currentTimeMillis());
        invoice.put("modifytime", System.currentTimeMillis());
        for (int i = 0; i < orders.size(); i++) {
            orders.getJSONObject(i).put("invoicestatus", 1);
        }
        account.invoices.add(0, invoice);
        return Reply.ok("开票成功", invoice);
    }

    /**
     * The Alipay order for a paper invoice's postage (the pay stand-in leaves it unpaid); AliPayBean
     * reads it as "result" at the top of the answer. The invoice form sends back the data of its
     * application's answer, read as text, as userinvoiceid: the id is taken from it.
     */
    private Reply postageOrder(JSONObject user, Account account, Request request) {
        String id = request.param("userinvoiceid");
        id = id.startsWith("{") ? JSONObject.parseObject(id).getString("id") : id;
        for (int i = 0; i < account.invoices.size(); i++) {
            JSONObject invoice = account.invoices.getJSONObject(i);
            if (invoice.getString("id").equals(id) && invoice.getIntValue("expresspaytype") == 0) {
                JSONObject body = new JSONObject(true).fluentPut("ret", 0).fluentPut("msg", "成功").fluentPut("result",
                        "out_trade_no=invoice" + id + "&total_amount=" + invoice.getString("expressamount"));
                return Reply.file("application/json;charset=UTF-8", body.toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return Reply.fail("发票不存在或邮费到付");
    }

    /** Mails the invoice's PDF (written to the log: no mail leaves this machine). */
    private Reply mailInvoice(JSONObject user, Account account, Request request) {
        if (!request.param("addressee").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("请输入正确的邮箱");
        }
        for (int i = 0; i < account.invoices.size(); i++) {
            if (account.invoices.getJSONObject(i).getString("url").equals(request.param("url"))) {
                StubServer.log("invoice " + request.param("url") + " mailed to " + request.param("addressee"));
                return Reply.ok("发送成功", new JSONObject());
            }
        }
        return Reply.fail("发票不存在");
    }

    /** The invoice as a one-page PDF with its title and amount. */
    private Reply invoicePdf(Request request) {
        String id = request.route.replaceAll(".*/|\\.pdf$", "");
        for (Account account : accounts.values()) {
            for (int i = 0; i < account.invoices.size(); i++) {
                JSONObject invoice = account.invoices.getJSONObject(i);
                if (invoice.getString("id").equals(id)) {
                    return Reply.file("application/pdf", pdf("Invoice " + id + "  amount " + invoice.getString("amount")));
                }
            }
        }
        return new Reply(404, 1, "not found", null);
    }

    /** A one-page PDF that shows the line of text. */
    static byte[] pdf(String line) {
        String stream = "BT /F1 18 Tf 40 700 Td (" + line.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /**
     * The wallet's real-name record (old API): the one sent from the real-name form, its review
     * status ("0" waiting, "1" passed, "2" refused) in the old codes (1 under review, 2 passed, -1 refused);
     * or, for a name certified by bank card, the name and number that the card check kept.
     */
    private Reply realName(JSONObject user, Account account, Request request) {
        JSONObject record = user.getJSONObject("certification");
        if (record == null && user.containsKey("idnumber")) {
            record = new JSONObject().fluentPut("name", user.getString("realname"))
                    .fluentPut("idnumber", user.getString("idnumber")).fluentPut("status", 1);
        }
        if (record == null) {
            return Reply.fail("您还未提交实名认证");
        }
        JSONObject info = new JSONObject(true);
        info.put("UserName", user.getString("phone"));
        info.put("TrueName", record.getString("name"));
        info.put("IdCard", record.getString("idnumber"));
        info.put("IdCardPreImg", record.containsKey("idphotoheadurl") ? record.getString("idphotoheadurl") : "");
        info.put("IdCardBackImg", record.containsKey("idphotetailurl") ? record.getString("idphotetailurl") : "");
        info.put("IdCardValidate", new int[]{1, 2, -1}[record.getIntValue("status")]);
        return Reply.ok(info);
    }

    /** Points by month of the year: what was earned and spent. */
    private Reply credits(JSONObject user, Account account, Request request) {
        Map<String, JSONArray> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (int i = 0; i < account.credits.size(); i++) {
            JSONObject credit = account.credits.getJSONObject(i);
            String time = credit.getJSONObject("LogTime").getString("DateTime");
            if (time.startsWith(request.param("year"))) {
                months.computeIfAbsent(time.substring(0, 7), m -> new JSONArray()).add(credit);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> month : months.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("IsNull", false);
            row.put("Month", month.getKey());
            row.put("ExpInfoList", month.getValue());
            list.add(row);
        }
        return Reply.ok(list);
    }

    /** An order to buy points for money; it is paid through the payment screens (unpaid here). */
    private Reply pointsOrder(JSONObject user, Account account, Request request) {
        BigDecimal money;
        try {
            money = new BigDecimal(request.param("money"));
        } catch (NumberFormatException e) {
            return Reply.fail("请勿输入异常金额");
        }
        if (money.signum() <= 0 || money.compareTo(new BigDecimal(10000)) > 0) {
            return Reply.fail("充值金额需大于0且不超过1万");
        }
        // The order is returned but stored nowhere, so no later payment can move its Status from 0
        // or add to the account's points.
        JSONObject order = new JSONObject(true);
        order.put("Id", "JF" + System.currentTimeMillis() + nextId++);
        order.put("UserName", user.getString("username"));
        order.put("ExChangMoney", money.intValue());
        order.put("PaymentOrderNum", order.getString("Id"));
        order.put("Status", 0);
        JSONObject time = new JSONObject();
        time.put("DateTime", now());
        order.put("PayTime", time);
        order.put("Remark", "");
        order.put("IsNull", false);
        return Reply.ok(order);
    }

    // ---- set-up for tests: what other parts of the server (renting, payments) would bring ----

    /** Credits the user's balance, as a paid refund (LeaseHandler's) or income would. */
    public void credit(String phone, String amount, String description) {
        JSONObject user = userByPhone(phone);
        addEntry(user, accountOf(user), 0, new BigDecimal(amount), description);
    }

    /** A paid order of the user (kind 1 rent, 2 service) that can be invoiced; its deposit is held. */
    public JSONObject addOrder(String phone, int kind, String title, String payamount, String deposit) {
        JSONObject user = userByPhone(phone);
        Account account = accountOf(user);
        long time = System.currentTimeMillis();
        JSONObject order = new JSONObject(true);
        order.put("id", String.valueOf(nextId++));
        order.put("kind", kind);
        order.put("ordernumber", "R" + time + nextId);
        order.put("title", title);
        order.put("content", kind == 1 ? "房租" : "服务费");
        order.put("renttimetype", 1);
        order.put("payamount", new BigDecimal(payamount));
        order.put("deposit", new BigDecimal(deposit));
        order.put("name", user.getString("username"));
        order.put("phone", phone);
        order.put("status", 1);
        order.put("invoicestatus", 0);
        order.put("time", now());
        order.put("createtime", time);
        order.put("modifytime", time);
        account.orders.add(order);
        if (new BigDecimal(deposit).signum() > 0) {
            JSONObject held = new JSONObject(true);
            held.put("id", String.valueOf(nextId++));
            held.put("ordernumber", order.getString("ordernumber"));
            held.put("deposit", deposit);
            held.put("type", kind == 1 ? 1 : 2);
            held.put("status", 0);
            held.put("describe", title);
            held.put("description", title);
            held.put("remark", title);
            held.put("time", now());
            held.put("createtime", time);
            held.put("modifytime", time);
            account.deposits.add(held);
            user.put("deposit", money(user, "deposit").add(new BigDecimal(deposit)).toPlainString());
        }
        return order;
    }

    /** The deposit held for the user's paid order (addOrder's order number) is returned (status 1) and leaves his total. */
    public void returnDeposit(String phone, String ordernumber) {
        JSONObject user = userByPhone(phone);
        for (Object row : accountOf(user).deposits) {
            JSONObject held = (JSONObject) row;
            if (held.getString("ordernumber").equals(ordernumber) && held.getIntValue("status") == 0) {
                held.put("status", 1);
                held.put("modifytime", System.currentTimeMillis());
                user.put("deposit", money(user, "deposit").subtract(new BigDecimal(held.getString("deposit"))).toPlainString());
            }
        }
    }

    /** A registered user, or one logged in (as tests log users in), by phone. */
    private JSONObject userByPhone(String phone) {
        JSONObject user = server.handler(SessionHandler.class).findUser(phone);
        user = user != null ? user : server.loggedIn(phone);
        if (user == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        return user;
    }

    private Account accountOf(JSONObject user) {
        Account account = accounts.get(user.getString("id"));
        if (account == null) {
            accounts.put(user.getString("id"), account = new Account());
        }
        return account;
    }
}
