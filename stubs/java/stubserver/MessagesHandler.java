/*
 * Stand-in for the app's server: the messages part. System notices (listed, marked read, deleted,
 * with the unread count; to everyone, or to one user as other parts send them; a tenant's check-in
 * reminder for each rent order not checked in), help questions, check-in with its certification
 * (marking the housekeeper part's rent order checked in), group-buy invites, bank branches (of
 * each bank that the account part's card look-up knows), lock details, and the web pages that the
 * help and share screens load.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

public class MessagesHandler extends Handler {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /** Members a group buy needs when the app does not say. */
    private static final int GROUP_SIZE = 3;

    private final List<JSONObject> notices = new ArrayList<>();
    private final List<JSONObject> questions = new ArrayList<>();
    private final List<JSONObject> branches = new ArrayList<>();
    /** Check-ins by order id. */
    private final Map<String, JSONObject> checkins = new HashMap<>();
    /** Group buys by lock order id: members' avatars and the end time. */
    private final Map<String, JSONObject> groups = new HashMap<>();
    /** The rent orders whose tenant got a check-in reminder. */
    private final Set<String> reminded = new HashSet<>();
    private int nextId = 1;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        long now = System.currentTimeMillis();
        notice("保洁提醒", "您有新的保洁订单", 6, now - 4 * 3600 * 1000L);
        notice("系统通知", "欢迎使用智慧公寓", 3, now - 3 * 3600 * 1000L);
        notice("门锁提醒", "门锁电量低，请及时更换电池", 3, now - 3600 * 1000L);
        question(0, "如何预订房间？", "在首页选择房间，点击预订并付款即可。");
        question(1, "如何办理入住？", "在我的租房中点击办理入住，填写姓名、身份证号码和开锁密码。");
        question(1, "忘记开锁密码怎么办？", "在门锁管理中重新设置开锁密码。");
        question(0, "如何退房？", "在订单详情中点击退房，管家确认后完成。");
        branch("中国工商银行", "北京", "中国工商银行北京朝阳支行", "102100000001");
        branch("中国工商银行", "北京", "中国工商银行北京海淀支行", "102100000002");
        branch("中国建设银行", "上海", "中国建设银行上海浦东支行", "105290000001");
        branch("中国农业银行", "北京", "中国农业银行北京东城支行", "103100000001");
        branch("中国银行", "北京", "中国银行北京西城支行", "104100000001");
        branch("招商银行", "上海", "招商银行上海陆家嘴支行", "308290000001");
        branch("交通银行", "上海", "交通银行上海浦东支行", "301290000001");

        server.route("usermssage/get", this::noticeList);
        server.route("usermssage/edit/*", this::readNotice);
        server.route("usermssage/delete/*", this::deleteNotice);
        server.route("question/get_list", this::questionList);
        server.route("writeorder/usercertification", this::certify);
        server.route("writeorder/checkin", this::checkin);
        server.route("lock/get/invite", this::invite);
        server.route("lianhao", this::branchList);
        server.route("lockdetails/get_list", request -> Reply.ok(lockDetails()));
        page("helper.html", "小助手", "");
        page("firmwareupdate.html", "固件升级", "");
        page("question.html", "常见问题", "");
        page("HDrule.html", "活动规则", "");
        page("shouce1.html", "房屋绑定门锁", "");
        page("shouce2.html", "APP设置门锁", "");
        page("shouce3.html", "房屋上架出租", "");
        page("shouce4.html", "租客APP使用", "");
        page("lockrates.html", "房屋管理服务协议", "");
        page("leaseagreement.html", "房客管理服务协议", "");
        page("share.html", "分享有奖", link("http://111.com", "QQ") + link("http://112.com", "QQ空间")
                + link("http://113.com", "微信") + link("http://114.com", "朋友圈"));
        page("lockintroduce_test.html", "物联网锁介绍", link("http://115.com/2/0", "查看图片"));
        page("lockinfo_test.html", "选择并查看物联网锁", link("http://116.com/2/0", "查看图片")
                + link("http://114.com/21", "选择"));
    }

    /** Another part's notice to one user, e.g. the back office's answer to an application. */
    public synchronized void send(String userId, String title, String content, int type) {
        notice(title, content, type, System.currentTimeMillis()).put("userid", userId);
    }

    private JSONObject notice(String title, String content, int type, long time) {
        JSONObject notice = new JSONObject(true);
        notice.put("id", String.valueOf(nextId++));
        notice.put("title", title);
        notice.put("content", content);
        notice.put("status", "0");
        notice.put("messagetype", type);
        notice.put("commonid", "1");
        notice.put("sendtime", time);
        notices.add(0, notice);
        return notice;
    }

    private void question(int type, String query, String answer) {
        JSONObject question = new JSONObject(true);
        question.put("id", questions.size() + 1);
        question.put("type", type);
        question.put("query", query);
        question.put("answer", answer);
        questions.add(question);
    }

    private void branch(String bank, String city, String name, String code) {
        JSONObject branch = new JSONObject(true);
        branch.put("bank", bank);
        branch.put("city", city);
        branch.put("lName", name);
        branch.put("bankCode", code);
        branches.add(branch);
    }

    private void page(String name, String title, String body) {
        byte[] html = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        server.route(name, request -> Reply.file("text/html;charset=UTF-8", html));
    }

    private static String link(String href, String text) {
        return "<p><a href=\"" + href + "\">" + text + "</a></p>";
    }

    /** The rows of a page: pageindex from 1, pagesize rows. */
    private static JSONArray page(List<JSONObject> rows, Request request, int defaultSize) {
        int size = number(request.param("pagesize"), defaultSize);
        int index = number(request.param(request.params.containsKey("pageindex") ? "pageindex" : "page"), 1);
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i >= 0 && i < rows.size() && i < index * size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A check-in reminder (type 5, opening its order) to the tenant of each rented room whose stay has begun, not checked in yet. */
    private void remindCheckIns(JSONObject user) {
        for (JSONObject rent : server.handler(HousekeeperHandler.class).rents()) {
            if (user.getString("phone").equals(rent.getString("tenantphone")) && rent.getIntValue("ishandle") == 0
                    && rent.getIntValue("timestatus") == 1 && reminded.add(rent.getString("orderid"))) {
                send(user.getString("id"), "入住提醒", "您预订的" + rent.getString("title") + "今天可以办理入住", 5);
                notices.get(0).put("commonid", rent.getString("orderid"));
            }
        }
    }

    /** The notices to everyone and those to the asking user. */
    private List<JSONObject> noticesOf(Request request) {
        JSONObject user = server.user(request);
        if (user != null) {
            remindCheckIns(user);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject notice : notices) {
            if (!notice.containsKey("userid") || user != null && user.getString("id").equals(notice.getString("userid"))) {
                rows.add(notice);
            }
        }
        return rows;
    }

    private int unread(Request request) {
        int count = 0;
        for (JSONObject notice : noticesOf(request)) {
            if ("0".equals(notice.getString("status"))) {
                count++;
            }
        }
        return count;
    }

    private Reply noticeList(Request request) {
        JSONObject data = new JSONObject(true);
        data.put("count", unread(request));
        data.put("list", page(noticesOf(request), request, 10));
        return Reply.ok(data);
    }

    private JSONObject notice(Request request) {
        String id = request.route.substring(request.route.lastIndexOf('/') + 1);
        for (JSONObject notice : noticesOf(request)) {
            if (notice.getString("id").equals(id)) {
                return notice;
            }
        }
        return null;
    }

    private Reply count(Request request) {
        JSONObject data = new JSONObject();
        data.put("count", unread(request));
        return Reply.ok(data);
    }

    private Reply readNotice(Request request) {
        JSONObject notice = notice(request);
        if (notice == null) {
            return Reply.fail("消息不存在");
        }
        notice.put("status", "1");
        return count(request);
    }

    private Reply deleteNotice(Request request) {
        JSONObject notice = notice(request);
        if (notice == null) {
            return Reply.fail("消息不存在");
        }
        notices.remove(notice);
        return count(request);
    }

    /** type 1: the hot questions; type 0: all of them. */
    private Reply questionList(Request request) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject question : questions) {
            if (!"1".equals(request.param("type")) || question.getIntValue("type") == 1) {
                rows.add(question);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", page(rows, request, 20));
        return Reply.ok(data);
    }

    private Reply certify(Request request) {
        if (request.param("name").isEmpty() || request.param("idnumber").length() < 18) {
            return Reply.fail("实名认证失败");
        }
        return Reply.ok(new JSONObject());
    }

    private Reply checkin(Request request) {
        String order = request.param("orderid");
        if (request.param("name").isEmpty() || request.param("certificationnumber").isEmpty()) {
            return Reply.fail("请填写入住人信息");
        }
        if (request.param("authcode").isEmpty()) {
            return Reply.fail("请设置开锁密码");
        }
        if (checkins.containsKey(order)) {
            return Reply.fail("该订单已办理入住");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis();
        JSONObject checkin = new JSONObject(true);
        checkin.put("orderid", order);
        checkin.put("name", request.param("name"));
        checkin.put("certificationnumber", request.param("certificationnumber"));
        checkin.put("bluetooth", request.param("bluetooth"));
        checkin.put("starttime", format.format(new Date(now)));
        checkin.put("endtime", format.format(new Date(now + DAY_MILLIS)));
        checkin.put("authcode", request.param("authcode"));
        checkins.put(order, checkin);
        // the rented room's row then opens its lock instead of the check-in
        JSONObject stay = server.handler(RentalHandler.class).order(order);
        if (stay != null) {
            stay.put("ishandle", 1);
        }
        return Reply.ok(checkin);
    }

    /** The group of the lock order; the first ask opens it with the order's buyer in it (or the asking user, for no order). */
    private Reply invite(Request request) {
        String order = request.param("lockorderid");
        JSONObject group = groups.get(order);
        if (group == null) {
            group = new JSONObject(true);
            JSONArray urls = new JSONArray();
            JSONObject buyer = server.handler(ShopHandler.class).lockOrder(order);
            JSONObject user = buyer != null ? buyer : server.user(request);
            urls.add(user != null && user.getString("avatarurl") != null ? user.getString("avatarurl") : "http://share.example/avatar.png");
            group.put("urllist", urls);
            group.put("endtime", System.currentTimeMillis() + DAY_MILLIS);
            groups.put(order, group);
        }
        JSONObject data = new JSONObject(true);
        data.put("urllist", group.getJSONArray("urllist"));
        data.put("groupconut", Math.max(0, GROUP_SIZE - group.getJSONArray("urllist").size()));
        data.put("time", Math.max(0, (group.getLongValue("endtime") - System.currentTimeMillis()) / 1000));
        return Reply.ok(data);
    }

    private Reply branchList(Request request) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject branch : branches) {
            if (matches(branch, "bank", request.param("bank")) && matches(branch, "city", request.param("city"))
                    && matches(branch, "lName", request.param("key"))) {
                rows.add(branch);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", page(rows, request, 10));
        return Reply.ok(data);
    }

    /** An empty or "null" filter (the app sends a missing extra as "null") matches every row. */
    private static boolean matches(JSONObject row, String field, String filter) {
        return filter.isEmpty() || filter.equals("null") || row.getString(field).contains(filter);
    }

    private static JSONObject lockDetails() {
        JSONArray list = new JSONArray();
        for (String name : new String[]{"NB物联网锁", "蓝牙智能锁"}) {
            JSONObject lock = new JSONObject(true);
            lock.put("name", name);
            JSONArray pictures = new JSONArray();
            pictures.add("http://share.smartlock.example/lock1.png");
            pictures.add("http://share.smartlock.example/lock2.png");
            lock.put("lockpictures", pictures);
            list.add(lock);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }
}
