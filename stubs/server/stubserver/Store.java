// Stand-in for the app's backend: the server's state and one handler per index.php action.
// The state lives in memory as Gson trees loaded from seed.json; reads answer from it, writes change it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's state and actions. Every access holds the instance's lock.
 */
final class Store {
    /** Rows per page of counselor_order and counorder_more. */
    static final int PAGE = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Order state (lc_zt) to its title. */
    private static final Map<String, String> ZT = Map.of("1", "待付款", "2", "待评价", "3", "已完成", "5", "已退款", "6", "已取消");
    /** counselor_order type_id to the lc_zt it lists; type 1 lists all, type 5 the refunds. */
    private static final Map<String, String> TYPE_ZT = Map.of("2", "1", "3", "2", "4", "3");
    /** Page action to the page name served under /page/. */
    private static final Map<String, String> PAGES = Map.of("user_agreement", "yonghu", "privacy_policy", "yinsi",
            "about_us", "us", "platform_intro", "pingtai");
    private static final String[] CASH = {"cash_username", "cash_card", "cash_banknumber", "cash_bank", "cash_zfb", "cash_wx"};

    private final JsonObject db;
    private final JsonObject c;
    private final SecureRandom random = new SecureRandom();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final JsonArray feedback = new JsonArray();
    final JsonArray sensitiveLog = new JsonArray();
    volatile Clock clock = Clock.systemDefaultZone();
    /** The server's own address, e.g. http://127.0.0.1:8080, for the URLs the answers give. */
    String host;
    String lastCode = "";
    /** The fields of the request being handled. */
    private Map<String, List<String>> requestFields;

    Store(JsonObject seed) {
        db = seed;
        c = seed.getAsJsonObject("counselor");
    }

    /** Answers one action, or null when there is no such action. */
    synchronized JsonObject handle(String action, Map<String, List<String>> fields, List<Server.Part> parts) {
        requestFields = fields;
        String cid = p("counselor_id");
        if (!cid.isEmpty() && !cid.equals(s(c, "counselor_id"))) {
            return fail("no such counselor");
        }
        boolean enabled = c.get("enabled").getAsBoolean();
        boolean known = p("mobile").equals(s(c, "mobile"));
        switch (action) {
            // Account and profile
            case "login_counselor":
                if (!known || !enabled) {
                    return ok(known ? 3 : 4, null);
                }
                if (!p("password").equals(s(c, "password"))) {
                    return ok(2, null);
                }
                return ok(1, o("counselor_id", s(c, "counselor_id"), "counselor_name", s(c, "lc_name"),
                        "counselor_avatar", s(c, "lc_img"), "counselor_tel", s(c, "mobile"),
                        "uuid", s(c, "uuid"), "uuid_password", s(c, "uuid_password")));
            case "counselor_yzm":
                return !known || !enabled ? ok(known ? 3 : 2, null) : ok(1, o("msgcode", newCode()));
            case "counselor_password":
                if (!known || !enabled) {
                    return ok(known ? 3 : 2, null);
                }
                return p("password").equals(p("confirm_password")) ? set("password", p("password")) : ok(4, null);
            case "counselor_info": {
                JsonObject show = pick(c, "counselor_id", "if_push", "lc_status", "lc_img", "lc_name", "lc_sex",
                        "lc_birthday", "lc_content", "grade");
                show.addProperty("lc_tel", s(c, "mobile"));
                show.addProperty("rank", ownRow().get("rank_id").getAsInt());
                show.add("label_list", c.get("label_list").deepCopy());
                JsonArray pics = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("pics")) {
                    pics.add(o("lc_pic", e.getAsString()));
                }
                show.add("pics_list", pics);
                return ok(1, o("counselor_show", show));
            }
            case "update_counname":
                return set("lc_name", p("username"));
            case "update_intro":
                return set("lc_content", p("lc_content"));
            case "update_counsex":
                return set("lc_sex", p("lc_sex"));
            case "update_counbirthday":
                return set("lc_birthday", p("lc_birthday"));
            case "update_status":
                return set("lc_status", p("lc_status"));
            case "update_push":
                return set("if_push", p("if_push").equals("1") ? "1" : "2");
            case "update_counavatar":
                for (Server.Part part : parts) {
                    if (part.name.equals("file")) {
                        set("lc_img", save(part));
                        return ok(1, o("lc_img", s(c, "lc_img")));
                    }
                }
                return fail("no file");
            case "update_label": {
                List<String> tags = new ArrayList<>();
                for (String t : p("label_list").split("[，,]")) {
                    if (!t.trim().isEmpty()) {
                        tags.add(t.trim());
                    }
                }
                c.add("label_list", strings(tags));
                return ok(1, null);
            }
            case "update_propag":
                c.add("pics", strings(list("pics")));
                return ok(1, null);
            case "update_counyzm":
                return known ? ok(2, null) : ok(1, o("msgcode", newCode()));
            case "update_counmobile":
                return known ? ok(2, null) : set("mobile", p("mobile"));
            case "update_counpassword":
                if (!p("old_password").equals(s(c, "password"))) {
                    return ok(2, null);
                }
                return p("new_password").equals(p("confirm_password")) ? set("password", p("new_password")) : ok(3, null);
            case "update_rid":
                return p("id").equals(s(c, "counselor_id")) ? set("reg_id", p("reg_id")) : fail("no such counselor");
            case "update_exit":
                if (p("reg_id").equals(s(c, "reg_id"))) {
                    c.addProperty("reg_id", "");
                }
                return ok(1, null);

            // Services
            case "my_service": {
                JsonArray out = new JsonArray();
                for (JsonObject sv : objs("services")) {
                    out.add(serviceRow(sv));
                }
                return ok(1, o("service_list", out));
            }
            case "stype_list": {
                JsonArray out = new JsonArray();
                for (JsonObject t : objs("categories")) {
                    if (!p("type_id").equals("1") || bookable(s(t, "c_id")).size() > 0) {
                        out.add(pick(t, "c_id", "c_title"));
                    }
                }
                return ok(1, o("type_list", out));
            }
            case "service_list":
                return ok(1, o("service_list", bookable(p("type_id"))));
            case "get_service": {
                JsonObject sv = find("services", "lc_id", p("service_id"));
                if (sv == null) {
                    return fail("no such service");
                }
                JsonObject show = pick(sv, "lc_title", "lc_content", "lc_price", "c_id");
                show.addProperty("type_title", category(s(sv, "c_id")));
                return ok(1, o("service_show", show));
            }
            case "add_service":
                // No admin reviews here: a new service is approved at once and waits off the shelf.
                db.getAsJsonArray("services").add(o("lc_id", nextId("services"), "c_id", p("type_id"),
                        "lc_title", p("service_title"), "lc_content", p("service_content"), "lc_price", p("lc_price"),
                        "lc_status", "2", "if_shelf", "2"));
                return ok(1, null);
            case "update_service": {
                JsonObject sv = find("services", "lc_id", p("service_id"));
                if (sv == null) {
                    return fail("no such service");
                }
                if (s(sv, "lc_status").equals("1")) {
                    return ok(2, null);
                }
                sv.addProperty("c_id", p("type_id"));
                sv.addProperty("lc_title", p("service_title"));
                sv.addProperty("lc_content", p("service_content"));
                sv.addProperty("lc_price", p("lc_price"));
                if (s(sv, "lc_status").equals("3")) {
                    sv.addProperty("lc_status", "2");
                    sv.addProperty("if_shelf", "2");
                }
                return ok(1, null);
            }
            case "upper_service":
            case "shelf_service":
            case "delete_service": {
                JsonObject sv = find("services", "lc_id", p("service_id"));
                if (sv == null) {
                    return ok(0, null);
                }
                boolean delete = action.equals("delete_service");
                if (s(sv, "lc_status").equals("1") || !delete && !s(sv, "lc_status").equals("2")) {
                    return ok(2, null);
                }
                if (delete) {
                    db.getAsJsonArray("services").remove(sv);
                } else {
                    sv.addProperty("if_shelf", action.equals("upper_service") ? "1" : "2");
                }
                return ok(3, null);
            }

            // Orders and users
            case "counselor_order":
                return ok(1, o("order_list", page(orderRows(p("type_id")), 2)));
            case "counorder_more": {
                int page;
                try {
                    page = Integer.parseInt(p("page"));
                } catch (NumberFormatException e) {
                    page = 2;
                }
                return ok(1, o("order_list", page(orderRows(p("type_id")), page)));
            }
            case "counorder_detail": {
                JsonObject od = find("orders", "lc_id", p("order_id"));
                if (od == null) {
                    return fail("no such order");
                }
                JsonObject u = find("users", "user_id", s(od, "user_id"));
                JsonObject d = orderRow(od);
                d.addProperty("uuid", s(u, "uuid"));
                d.addProperty("type_title", category(s(od, "c_id")));
                d.add("label_list", labels(u));
                if (od.get("comment") instanceof JsonObject) {
                    JsonObject cm = pick(od.getAsJsonObject("comment"), "lc_level", "lc_content", "lc_datetime");
                    cm.addProperty("user_id", s(u, "user_id"));
                    cm.addProperty("user_name", s(u, "lc_name"));
                    cm.addProperty("user_avatar", s(u, "lc_img"));
                    d.add("order_comment", cm);
                }
                return ok(1, o("order_detail", d));
            }
            case "cancel_order": {
                JsonObject od = find("orders", "lc_id", p("order_id"));
                if (od == null || !s(od, "lc_zt").equals("1")) {
                    return ok(2, null);
                }
                od.addProperty("lc_zt", "6");
                orderMessage(od, "已取消");
                return ok(1, null);
            }
            case "update_price": {
                JsonObject od = find("orders", "lc_id", p("order_id"));
                if (od == null || !s(od, "lc_zt").equals("1")) {
                    return ok(2, null);
                }
                if (!p("lc_price").isEmpty()) {
                    od.addProperty("lc_price", p("lc_price"));
                }
                return ok(1, null);
            }
            case "place_order": {
                JsonObject sv = find("services", "lc_id", p("service_id"));
                if (find("users", "user_id", p("user_id")) == null || sv == null) {
                    return fail("no such user or service");
                }
                JsonObject od = o("lc_id", nextId("orders"), "user_id", p("user_id"), "service_id", s(sv, "lc_id"),
                        "service_title", s(sv, "lc_title"), "c_id", p("type_id"),
                        "lc_price", p("lc_price").isEmpty() ? s(sv, "lc_price") : p("lc_price"),
                        "lc_zt", "1", "if_overtime", "1", "lc_add_time", now());
                db.getAsJsonArray("orders").add(od);
                orderMessage(od, "已下单，待付款");
                return ok(1, null);
            }
            case "counselor_refund": {
                JsonObject od = find("orders", "lc_id", p("order_id"));
                if (od == null) {
                    return fail("no such order");
                }
                for (JsonObject r : objs("refunds")) {
                    if (s(r, "order_id").equals(p("order_id")) && s(r, "lc_status").equals("1")) {
                        return ok(2, null);
                    }
                }
                db.getAsJsonArray("refunds").add(o("order_id", p("order_id"), "lc_content", p("lc_content"),
                        "pics", strings(list("pics")), "lc_status", "1", "lc_add_time", now()));
                orderMessage(od, "已申请退款");
                return ok(1, null);
            }
            case "counselor_ordernum":
                return ok(1, o("unpay_number", orderRows("2").size(), "uncomment_number", orderRows("3").size(),
                        "finish_number", orderRows("4").size(), "refund_number", orderRows("5").size()));
            case "user_detail": {
                JsonObject u = find("users", "user_id", p("user_id"));
                if (u == null) {
                    return fail("no such user");
                }
                JsonObject show = pick(u, "lc_name", "lc_datetime", "lc_content", "lc_img", "grade");
                show.add("label_list", labels(u));
                return ok(1, o("remark", s(db.getAsJsonObject("remarks"), p("user_id")), "user_show", show));
            }
            case "update_remark":
                db.getAsJsonObject("remarks").addProperty(p("user_id"), p("remark"));
                return ok(1, null);

            // Money and withdrawals
            case "my_money": {
                List<JsonObject> months = objs("months");
                JsonObject cur = months.isEmpty() ? new JsonObject() : months.get(months.size() - 1);
                BigDecimal cash = BigDecimal.ZERO;
                for (JsonObject m : months) {
                    cash = cash.add(num(s(m, "surplus_price")));
                }
                int count = 0;
                BigDecimal total = BigDecimal.ZERO;
                JsonArray log = new JsonArray();
                for (JsonObject e : newestFirst("money_log")) {
                    log.add(pick(e, "lc_add_time", "type_title", "lc_price", "if_fa"));
                    if (s(e, "if_fa").equals("1") && s(e, "lc_add_time").startsWith(s(cur, "month"))) {
                        count++;
                        total = total.add(num(s(e, "lc_price")));
                    }
                }
                return ok(1, o("cash_price", cash.intValue(), "month_number", count, "month_total", total.intValue(),
                        "month_price", num(s(cur, "income_price")).intValue(),
                        "month_rate", num(s(cur, "income_rate")).intValue(), "order_list", log));
            }
            case "month_income":
                return ok(1, o("month_list", rows("months", "month", "month_title", "income_price", "income_rate", "surplus_price")));
            case "get_monthprice": {
                JsonObject m = find("months", "month", p("month"));
                return ok(1, o("cash_price", m == null ? "0" : s(m, "surplus_price"),
                        "income_rate", m == null ? "0" : s(m, "income_rate")));
            }
            case "apply_cash": {
                JsonObject m = find("months", "month", p("month"));
                BigDecimal price = num(p("lc_price"));
                if (m == null || price.signum() <= 0 || price.compareTo(num(s(m, "surplus_price"))) > 0) {
                    return fail("nothing to withdraw");
                }
                m.addProperty("surplus_price", num(s(m, "surplus_price")).subtract(price).stripTrailingZeros().toPlainString());
                String amount = price.stripTrailingZeros().toPlainString();
                db.getAsJsonArray("cash_records").add(o("month", p("month"), "lc_price", amount,
                        "type_title", "月收益提现", "lc_datetime", now(), "status_title", "审核中"));
                db.getAsJsonArray("money_log").add(o("lc_add_time", now(), "type_title", "提现", "lc_price", amount, "if_fa", "2"));
                return ok(1, null);
            }
            case "cash_record":
                return ok(1, o("cash_list", rows("cash_records", "month", "lc_price", "type_title", "lc_datetime", "status_title")));
            case "cash_account":
                return ok(1, pick(c.getAsJsonObject("cash"), CASH));
            case "update_account":
                for (String k : CASH) {
                    c.getAsJsonObject("cash").addProperty(k, p(k));
                }
                return ok(1, null);
            case "business_statistics": {
                int[] st = stats();
                JsonObject d = pick(c, "counselor_id", "lc_img", "lc_name", "settled_date", "follow_number",
                        "praise_score", "grade");
                d.addProperty("order_number", String.valueOf(st[1]));
                d.addProperty("good_number", String.valueOf(st[0]));
                d.addProperty("evaluate_number", String.valueOf(st[2]));
                d.addProperty("praise_rate", String.valueOf(st[2] == 0 ? 0 : st[0] * 100 / st[2]));
                return ok(1, d);
            }
            case "rank_list": {
                JsonArray out = new JsonArray();
                ranking().forEach(out::add);
                return ok(1, o("counselor_show", ownRow(), "rank_list", out));
            }

            // Messages
            case "system_counselor":
                return ok(1, o("un_read", unread("system_messages")));
            case "system_counlist":
                return ok(1, o("message_list", rows("system_messages", "lc_id", "lc_title", "lc_jianjie", "lc_datetime", "if_read")));
            case "system_counshow": {
                JsonObject m = find("system_messages", "lc_id", p("id"));
                if (m == null) {
                    return fail("no such message");
                }
                m.addProperty("if_read", "1");
                return ok(1, o("lc_content", s(m, "lc_content")));
            }
            case "order_message":
                return ok(1, o("un_read", unread("order_messages")));
            case "order_messagelist": {
                // There is no detail screen for order messages, so listing them reads them.
                JsonArray out = rows("order_messages", "lc_jianjie", "lc_datetime");
                objs("order_messages").forEach(m -> m.addProperty("if_read", "1"));
                return ok(1, o("message_list", out));
            }

            // Chat support, pages, feedback, uploads
            case "normal_language":
                return ok(1, o("normal", titles("phrases")));
            case "sensitive_list":
                return ok(1, o("sensitive_list", titles("sensitive_words")));
            case "record_sensitive":
                sensitiveLog.add(o("user_id", p("user_id"), "talk_id", p("talk_id"), "type_id", p("type_id"),
                        "text", p("text"), "lc_datetime", now()));
                return ok(1, null);
            case "user_agreement":
            case "privacy_policy":
            case "about_us":
            case "platform_intro":
                return ok(1, o("web_url", host + "/page/" + PAGES.get(action)));
            case "question_list": {
                JsonArray out = new JsonArray();
                objs("questions").forEach(q -> out.add(pick(q, "lc_id", "lc_title")));
                return ok(1, o("question_list", out));
            }
            case "gbook_save":
                feedback.add(o("user_id", p("user_id"), "question_id", p("question_id"), "lc_content", p("lc_content"),
                        "type_id", p("type_id"), "lc_pics", strings(list("lc_pics")), "lc_datetime", now()));
                return ok(1, null);
            case "upload_more_pic": {
                List<String> urls = new ArrayList<>();
                for (Server.Part part : parts) {
                    urls.add(save(part));
                }
                return urls.isEmpty() ? fail("no file") : ok(1, o("lc_pic", strings(urls)));
            }
            default:
                return null;
        }
    }

    /** The HTML of a page served under /page/NAME, or null. */
    synchronized String page(String name) {
        JsonObject pg = db.getAsJsonObject("pages").getAsJsonObject(name);
        if (pg == null) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(pg, "title") + "</title></head><body><h1>"
                + s(pg, "title") + "</h1><p>" + s(pg, "body") + "</p></body></html>";
    }

    synchronized JsonObject counselor() {
        return c.deepCopy();
    }

    synchronized JsonArray table(String name) {
        return db.getAsJsonArray(name).deepCopy();
    }

    synchronized void setEnabled(boolean enabled) {
        c.addProperty("enabled", enabled);
    }

    // Request fields

    private String p(String key) {
        List<String> v = requestFields.get(key);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    /** All values of an array field, sent as key[] or key. */
    private List<String> list(String key) {
        List<String> out = new ArrayList<>(requestFields.getOrDefault(key + "[]", List.of()));
        out.addAll(requestFields.getOrDefault(key, List.of()));
        return out;
    }

    // State helpers

    private JsonObject set(String key, String value) {
        c.addProperty(key, value);
        return ok(1, null);
    }

    private int newCode() {
        int code = 1000 + random.nextInt(9000);
        lastCode = String.valueOf(code);
        return code;
    }

    private String now() {
        return LocalDateTime.now(clock).format(TIME);
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    private String save(Server.Part part) {
        String name = (files.size() + 1) + "_" + String.valueOf(part.filename).replaceAll("[^\\w.-]", "_");
        files.put(name, part.data);
        return host + "/upload/" + name;
    }

    private List<JsonObject> objs(String table) {
        List<JsonObject> out = new ArrayList<>();
        db.getAsJsonArray(table).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** Rows are kept oldest first and listed newest first. */
    private List<JsonObject> newestFirst(String table) {
        List<JsonObject> out = objs(table);
        Collections.reverse(out);
        return out;
    }

    private JsonArray rows(String table, String... keys) {
        JsonArray out = new JsonArray();
        newestFirst(table).forEach(r -> out.add(pick(r, keys)));
        return out;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject r : objs(table)) {
            if (s(r, key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    private String nextId(String table) {
        int max = 0;
        for (JsonObject r : objs(table)) {
            max = Math.max(max, Integer.parseInt(s(r, "lc_id")));
        }
        return String.valueOf(max + 1);
    }

    private String category(String cId) {
        return s(find("categories", "c_id", cId), "c_title");
    }

    private JsonObject serviceRow(JsonObject sv) {
        JsonObject r = pick(sv, "lc_id", "lc_title", "lc_content", "lc_price", "lc_status", "if_shelf");
        r.addProperty("c_title", category(s(sv, "c_id")));
        r.addProperty("father_status", "");
        return r;
    }

    /** The services of a category that can be booked: approved and on the shelf. */
    private JsonArray bookable(String cId) {
        JsonArray out = new JsonArray();
        for (JsonObject sv : objs("services")) {
            if (s(sv, "c_id").equals(cId) && s(sv, "lc_status").equals("2") && s(sv, "if_shelf").equals("1")) {
                out.add(serviceRow(sv));
            }
        }
        return out;
    }

    private JsonObject orderRow(JsonObject od) {
        JsonObject u = find("users", "user_id", s(od, "user_id"));
        JsonObject r = pick(od, "lc_id", "lc_add_time", "user_id", "service_title", "lc_price", "lc_zt", "if_overtime");
        r.addProperty("zt_title", ZT.getOrDefault(s(od, "lc_zt"), ""));
        r.addProperty("user_name", s(u, "lc_name"));
        r.addProperty("user_img", s(u, "lc_img"));
        r.addProperty("grade", s(u, "grade").isEmpty() ? "0" : s(u, "grade"));
        return r;
    }

    /** The rows of counselor_order's type: 1 all, 2 unpaid, 3 awaiting review, 4 finished, 5 refunds. */
    private List<JsonObject> orderRows(String type) {
        List<JsonObject> out = new ArrayList<>();
        if (type.equals("5")) {
            for (JsonObject r : newestFirst("refunds")) {
                JsonObject row = orderRow(find("orders", "lc_id", s(r, "order_id")));
                row.addProperty("lc_status", s(r, "lc_status"));
                row.addProperty("lc_add_time", s(r, "lc_add_time"));
                out.add(row);
            }
            return out;
        }
        String zt = TYPE_ZT.get(type);
        for (JsonObject od : newestFirst("orders")) {
            if (zt == null || zt.equals(s(od, "lc_zt"))) {
                out.add(orderRow(od));
            }
        }
        return out;
    }

    /** Page 2 is the first page (counselor_order), page 3 the rows after it, and so on. */
    private static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 2) * PAGE); i < Math.min(rows.size(), (page - 1) * PAGE); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private void orderMessage(JsonObject od, String what) {
        String user = s(find("users", "user_id", s(od, "user_id")), "lc_name");
        db.getAsJsonArray("order_messages").add(o("lc_jianjie", user + "的订单（" + s(od, "service_title") + "）" + what,
                "lc_datetime", now(), "if_read", "0"));
    }

    private int unread(String table) {
        int n = 0;
        for (JsonObject m : objs(table)) {
            n += s(m, "if_read").equals("1") ? 0 : 1;
        }
        return n;
    }

    /** The counselor's good reviews, received (paid) orders and reviewed orders. */
    private int[] stats() {
        int[] st = new int[3];
        for (JsonObject od : objs("orders")) {
            st[1] += s(od, "lc_zt").equals("1") || s(od, "lc_zt").equals("6") ? 0 : 1;
            if (od.get("comment") instanceof JsonObject) {
                st[2]++;
                st[0] += s(od.getAsJsonObject("comment"), "lc_level").equals("1") ? 1 : 0;
            }
        }
        return st;
    }

    /** The seed's other counselors and this one, by good reviews and then received orders. */
    private List<JsonObject> ranking() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : objs("ranking")) {
            rows.add(pick(r, "lc_id", "lc_img", "lc_name", "good_number", "receipt_number", "grade"));
        }
        int[] st = stats();
        rows.add(o("lc_id", s(c, "counselor_id"), "lc_img", s(c, "lc_img"), "lc_name", s(c, "lc_name"),
                "good_number", String.valueOf(st[0]), "receipt_number", String.valueOf(st[1]), "grade", s(c, "grade")));
        rows.sort(Comparator.comparingInt((JsonObject r) -> -Integer.parseInt(s(r, "good_number")))
                .thenComparingInt(r -> -Integer.parseInt(s(r, "receipt_number"))));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("order_number", s(rows.get(i), "receipt_number"));
            rows.get(i).addProperty("sort_number", String.valueOf(i + 1));
            rows.get(i).addProperty("rank_id", i + 1);
        }
        return rows;
    }

    private JsonObject ownRow() {
        for (JsonObject r : ranking()) {
            if (s(r, "lc_id").equals(s(c, "counselor_id"))) {
                return r;
            }
        }
        throw new IllegalStateException();
    }

    private JsonArray titles(String table) {
        JsonArray out = new JsonArray();
        db.getAsJsonArray(table).forEach(e -> out.add(o("lc_title", e.getAsString())));
        return out;
    }

    // JSON helpers

    private static JsonObject ok(int status, JsonObject data) {
        return o("error_code", 0, "result", "ok", "status", status, "data", data == null ? new JsonObject() : data);
    }

    private static JsonObject fail(String message) {
        return o("error_code", 1, "result", message, "status", 0, "data", new JsonObject());
    }

    /** An object from key, value pairs; values are JSON elements, numbers or text. */
    private static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            r.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return r;
    }

    /** A copy of the given keys as text, "" where missing. */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            r.addProperty(k, s(src, k));
        }
        return r;
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonArray labels(JsonObject u) {
        return u != null && u.get("label_list") instanceof JsonArray ? u.getAsJsonArray("label_list").deepCopy() : new JsonArray();
    }

    private static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    private static BigDecimal num(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
