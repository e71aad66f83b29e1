package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The replacement server's store and rules (stand-in for the app's own server, which can't be had).
 * The seed comes from /stubserver/data.json; every figure is computed from what the store holds.
 * Each endpoint method takes the request's form or query fields and returns the reply the app reads:
 * {"status": "200" | other, "msg": ..., "data": ...}. All calls are serialized on this object.
 */
public class Store {
    static class Company { String companyId; String name; }
    static class Area { int id; String name; int parent; Double lat; Double lng; }
    static class Courier {
        int id; String phone; String password; String name; int status; String companyId;
        String identityNo; String address; String identityHold; String identityFront; String identityReverse;
    }
    static class Resident {
        int id; String phone; String nickname; String name; int addressId; String room; int level;
        int scoreLevel; int atHome; int userType; int status; int flag; String inviter; String dateAdded; String headPic;
    }
    static class Handover {
        int id; String courier; String ownerTelephone; int fetcherId; int amount; String logisticsNo;
        String beginTime; String endTime; String room; String ownerAddress; String dateAdded;
    }
    static class Withdrawal {
        int id; String courier; String type; String bankName; String account; String name; double amount;
        String statusText; String dateAdded;
    }
    static class GiftCode { String code; String name; double value; String usedBy; String usedAt; }
    static class Comment { int id; String from; int toUserType; String to; String comment; String date; }
    static class SendRequest {
        int id; String telephone; int addressId; String room; String pickupTime; String dateAdded; int status;
        String courier; String confirmTime; List<String> offeredTo; List<String> deliveredTo;
    }
    static class Share { String name; String link; }
    static class Update { int latestVersion; String file; String upgrade; }
    static class Data {
        Map<String, Double> rates; double minWithdraw; double nearbyKm; Map<String, String> levels;
        Map<String, String> statusNames; List<Company> companies; List<Area> areas; List<Courier> couriers;
        List<Resident> residents; List<Handover> handovers; List<Withdrawal> withdrawals; List<GiftCode> giftCodes;
        List<Comment> comments; List<SendRequest> sendRequests; List<Share> shares; Update update;
    }
    /** One income entry of a courier, computed from hand-overs, invites and validated gift codes. */
    static class Income {
        final String date; final int type; final double amount;
        Income(String date, int type, double amount) { this.date = date; this.type = type; this.amount = amount; }
    }

    static final Map<Integer, String> INCOME_TYPES = Map.of(1, "代收收入", -1, "代收奖励", 2, "推荐注册", 6, "代寄券兑换");

    final Data data;
    /** Files served under /files/: photos received and QR images made here; others come from the class path. */
    final Map<String, byte[]> files = new HashMap<>();
    final String updateMd5;
    private final Map<String, Courier> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Random random = new Random();

    Store() throws IOException {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        updateMd5 = md5(resource("files/" + data.update.file));
        for (int i = 0; i < data.shares.size(); i++) {
            files.put("qr_" + (i + 1) + ".png", QrImages.png(data.shares.get(i).link));
        }
    }

    static byte[] resource(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- replies

    static JsonObject reply(String status, String msg, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        if (data != null) {
            r.add("data", json(data));
        }
        return r;
    }

    static JsonObject ok(Object data) { return reply("200", "ok", data); }

    static JsonObject refuse(String msg) { return reply("002", msg, null); }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) v) a.add(json(o));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** An object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    /** The page asked for (page from 1, limit rows) as data{results, page, limit, total}. */
    static JsonObject page(List<?> rows, Map<String, String> p, int defaultLimit) {
        int page = Math.max(1, num(p.get("page"), 1));
        int limit = Math.max(1, num(p.get("limit"), defaultLimit));
        int from = Math.min(rows.size(), (page - 1) * limit);
        return obj("results", rows.subList(from, Math.min(rows.size(), from + limit)), "page", page,
                "limit", limit, "total", rows.size());
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    static boolean validPhone(String s) { return s != null && s.matches("1\\d{10}"); }

    // ---------------------------------------------------------------- look-ups

    Courier courierByPhone(String phone) {
        return data.couriers.stream().filter(c -> c.phone.equals(phone)).findFirst().orElse(null);
    }

    Resident residentByPhone(String phone) {
        return data.residents.stream().filter(r -> r.phone.equals(phone)).findFirst().orElse(null);
    }

    Resident residentById(String id) {
        return data.residents.stream().filter(r -> String.valueOf(r.id).equals(id)).findFirst().orElse(null);
    }

    Area area(int id) { return data.areas.stream().filter(a -> a.id == id).findFirst().orElse(null); }

    List<Area> children(int id) {
        List<Area> list = new ArrayList<>();
        for (Area a : data.areas) if (a.parent == id) list.add(a);
        return list;
    }

    /** "阳光花园 2栋 1单元" for area 1021. */
    String areaName(int id) {
        Area a = area(id);
        if (a == null) return "";
        return a.parent == 0 ? a.name : areaName(a.parent) + " " + a.name;
    }

    boolean within(int id, int ancestor) {
        for (Area a = area(id); a != null; a = area(a.parent)) {
            if (a.id == ancestor) return true;
        }
        return false;
    }

    String residentAddress(Resident r) { return areaName(r.addressId) + " " + r.room; }

    String fileUrl(String base, String name) { return blank(name) ? "" : base + "/files/" + name; }

    String courierName(String phone) {
        Courier c = courierByPhone(phone);
        return c == null ? "" : blank(c.name) ? c.phone : c.name;
    }

    /** Hand-overs in the order they happened. */
    List<Handover> handoversInOrder() {
        List<Handover> list = new ArrayList<>(data.handovers);
        list.sort(Comparator.comparing((Handover h) -> h.dateAdded).thenComparingInt(h -> h.id));
        return list;
    }

    /** Whether h is the first hand-over its fetcher ever received. */
    boolean isFirstFetch(Handover h) {
        for (Handover o : handoversInOrder()) {
            if (o.fetcherId == h.fetcherId) return o == h;
        }
        return false;
    }

    /** A fetcher row (also the fetcher profile) as the collection list and comment screens read it. */
    JsonObject fetcherRow(Resident r, String base) {
        int count = 0;
        String latest = "";
        for (Handover h : data.handovers) {
            if (h.fetcherId == r.id) {
                count += h.amount;
                if (h.dateAdded.compareTo(latest) > 0) latest = h.dateAdded;
            }
        }
        return obj("user_id", String.valueOf(r.id), "nickname", r.nickname, "address", residentAddress(r),
                "title", data.levels.getOrDefault(String.valueOf(r.level), ""),
                "last_name", blank(r.name) ? "" : r.name.substring(0, 1), "level", r.level,
                "fetcher_score_level", r.scoreLevel, "latest_business_time", latest, "user_type", r.userType,
                "fetching_history_count", count, "head_pic", fileUrl(base, blank(r.headPic) ? "avatar.png" : r.headPic),
                "at_home", r.atHome);
    }

    /** The verified residents registered at the area (or below it), the recipient left out. */
    List<JsonObject> fetchersAt(int areaId, String recipientPhone, String base) {
        List<JsonObject> rows = new ArrayList<>();
        for (Resident r : data.residents) {
            if (r.status == 3 && within(r.addressId, areaId) && !r.phone.equals(recipientPhone)) {
                rows.add(fetcherRow(r, base));
            }
        }
        return rows;
    }

    /** Invited residents count once they are verified fetchers. */
    List<Resident> invited(Courier c) {
        List<Resident> list = new ArrayList<>();
        for (Resident r : data.residents) if (c.phone.equals(r.inviter) && r.status == 3) list.add(r);
        return list;
    }

    /** The courier's income entries, newest first. */
    List<Income> incomes(Courier c) {
        List<Income> list = new ArrayList<>();
        for (Handover h : data.handovers) {
            if (h.courier.equals(c.phone)) {
                list.add(new Income(h.dateAdded, 1, data.rates.get("fetching")));
                if (isFirstFetch(h)) list.add(new Income(h.dateAdded, -1, data.rates.get("first_fetch")));
            }
        }
        for (Resident r : invited(c)) list.add(new Income(r.dateAdded, 2, data.rates.get("register")));
        for (GiftCode g : data.giftCodes) if (c.phone.equals(g.usedBy)) list.add(new Income(g.usedAt, 6, g.value));
        list.sort(Comparator.comparing((Income i) -> i.date).reversed());
        return list;
    }

    double sum(List<Income> list, Integer type, String day) {
        double s = 0;
        for (Income i : list) {
            if ((type == null || i.type == type) && (day == null || i.date.startsWith(day))) s += i.amount;
        }
        return s;
    }

    double withdrawn(Courier c) {
        double s = 0;
        for (Withdrawal w : data.withdrawals) if (w.courier.equals(c.phone)) s += w.amount;
        return s;
    }

    double balance(Courier c) { return sum(incomes(c), null, null) - withdrawn(c); }

    /** Rows {date, count} per day, newest first, from the given dates. */
    static List<JsonObject> daily(List<String> dates) {
        Map<String, Integer> days = new LinkedHashMap<>();
        dates.sort(Comparator.reverseOrder());
        for (String d : dates) days.merge(d.substring(0, 10), 1, Integer::sum);
        List<JsonObject> rows = new ArrayList<>();
        days.forEach((day, count) -> rows.add(obj("date", day, "count", count)));
        return rows;
    }

    /** The send requests a courier sees: those offered to them and those they took. */
    List<SendRequest> requestsOf(Courier c) {
        List<SendRequest> list = new ArrayList<>();
        for (SendRequest s : data.sendRequests) {
            if (s.offeredTo.contains(c.phone) || c.phone.equals(s.courier)) list.add(s);
        }
        list.sort(Comparator.comparing((SendRequest s) -> s.dateAdded).reversed());
        return list;
    }

    /** The request as the push message's "msg" object (type 12). */
    JsonObject pushMessage(SendRequest s) {
        return obj("msg", obj("type", 12, "subject", "新的寄件请求", "subtitle", areaName(s.addressId) + " " + s.room,
                "delivery_id", s.id, "date_added", s.dateAdded, "address", areaName(s.addressId) + " " + s.room,
                "telephone", s.telephone, "pickup_time", s.pickupTime, "status", String.valueOf(s.status)));
    }

    synchronized Courier courierByToken(String token) { return token == null ? null : tokens.get(token); }

    synchronized List<SendRequest> waitingFor(Courier c) {
        List<SendRequest> list = new ArrayList<>();
        for (SendRequest s : data.sendRequests) {
            if (s.status == 1 && s.offeredTo.contains(c.phone) && !s.deliveredTo.contains(c.phone)) list.add(s);
        }
        return list;
    }

    synchronized void delivered(SendRequest s, Courier c) {
        if (!s.deliveredTo.contains(c.phone)) s.deliveredTo.add(c.phone);
    }

    String issueToken(Courier c) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, c);
        return token;
    }

    synchronized String lastCaptcha(String phone, String act) { return captchas.get(phone + "|" + act); }

    // ---------------------------------------------------------------- endpoints

    /** Answers /api/{name}[/{arg}]; base is the server address that file URLs are built on. */
    synchronized JsonObject handle(String path, Map<String, String> p, String base) {
        String name = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
        String arg = path.contains("/") ? path.substring(path.indexOf('/') + 1) : null;
        switch (name) {
            case "login": return login(p);
            case "captcha": return captcha(p);
            case "register": return register(p);
            case "forget_pwd": return forgetPwd(p);
            case "company_list": return ok(companies());
            case "phone_status": {
                Resident r = residentByPhone(p.getOrDefault("telephone", ""));
                return ok(r == null ? 0 : r.flag);
            }
            case "sub_areas": {
                List<JsonObject> rows = new ArrayList<>();
                for (Area a : children(num(p.get("parent_id"), -1))) rows.add(obj("name", a.name, "address_id", String.valueOf(a.id)));
                return ok(obj("results", rows));
            }
            default:
        }
        Courier me = courierByToken(p.get("token"));
        if (me == null) {
            return reply("001", "登录已失效，请重新登录", null);
        }
        switch (name) {
            case "change_password": return changePassword(me, p);
            case "status": return ok(obj("status", me.status));
            case "user_info": return ok(obj("status", me.status, "name", me.name));
            case "user_detail": return ok(userDetail(me, base));
            case "update_user_info": return updateUserInfo(me, p, p.get("token"));
            case "submit": {
                Resident r = residentByPhone(p.getOrDefault("telephone", "").trim());
                if (r == null) return reply("003", "该用户尚未注册", null);
                return ok(obj("results", fetchersAt(r.addressId, r.phone, base), "address", areaName(r.addressId),
                        "address_id", r.addressId, "accept_level", r.level));
            }
            case "nearby_addresses": return nearby(p);
            case "submit_room": {
                if (area(num(p.get("address_id"), -1)) == null) return refuse("请选择一个区域");
                return ok(obj("results", fetchersAt(num(p.get("address_id"), -1), p.getOrDefault("telephone", ""), base)));
            }
            case "deliver_express": return deliver(me, p);
            case "user_by_telephone": {
                Resident r = residentByPhone(p.getOrDefault("telephone", ""));
                if (r == null) return reply("201", "该用户尚未注册", null);
                return ok(obj("address_id", r.addressId, "room", r.room));
            }
            case "add_fetcher": return addFetcher(p);
            case "fetcher_comment_list": {
                Resident r = residentById(arg);
                if (r == null) return refuse("代收人不存在");
                return ok(obj("fetcher", fetcherRow(r, base), "comments", comments(1, arg)));
            }
            case "fetcher_info": {
                Resident r = residentById(arg);
                return r == null ? refuse("代收人不存在") : ok(fetcherRow(r, base));
            }
            case "add_comment": {
                Resident r = residentById(p.get("to_user_id"));
                if (r == null) return refuse("代收人不存在");
                return addComment(me, 1, String.valueOf(r.id), p.get("comments"));
            }
            case "comment_list": return ok(obj("comments", comments(2, arg)));
            case "comment_add": {
                if (!validPhone(p.get("telephone"))) return refuse("请输入合法的手机号码");
                return addComment(me, 2, p.get("telephone"), p.get("comments"));
            }
            case "delivery_request_list": return requestList(me, p);
            case "delivery_response": return respond(me, p);
            case "fetching_history": return history(me, p);
            case "wallet": return wallet(me);
            case "income_list": {
                int filter = num(p.get("filter"), 0);
                List<Income> list = incomes(me);
                List<JsonObject> rows = new ArrayList<>();
                for (Income i : list) {
                    if (filter == 0 || i.type == filter) rows.add(obj("date", i.date, "type", INCOME_TYPES.get(i.type), "amount", money(i.amount)));
                }
                JsonObject data = page(rows, p, 20);
                data.addProperty("sum", money(sum(list, filter == 0 ? null : filter, null)));
                return ok(data);
            }
            case "withdraw_history": return withdrawHistory(me, p);
            case "withdraw_limit": return ok(obj("end", money(balance(me)), "start", data.minWithdraw));
            case "create_withdraw": return withdraw(me, p);
            case "validate_gift_code": return validateGiftCode(me, p.get("code"));
            case "gift_code_history": {
                List<GiftCode> used = new ArrayList<>();
                for (GiftCode g : data.giftCodes) if (me.phone.equals(g.usedBy)) used.add(g);
                used.sort(Comparator.comparing((GiftCode g) -> g.usedAt).reversed());
                List<JsonObject> rows = new ArrayList<>();
                for (GiftCode g : used) rows.add(obj("date", g.usedAt, "name", g.name, "code", g.code));
                return ok(page(rows, p, 20));
            }
            case "share_list": {
                List<JsonObject> rows = new ArrayList<>();
                for (int i = 0; i < data.shares.size(); i++) {
                    rows.add(obj("name", data.shares.get(i).name, "qr_code", fileUrl(base, "qr_" + (i + 1) + ".png")));
                }
                return ok(rows);
            }
            case "unpaid_summary": return ok(obj("invite", String.valueOf(invited(me).size()),
                    "fetch", String.valueOf(fetchDates(me, false).size()), "first_fetch", String.valueOf(fetchDates(me, true).size())));
            case "invite_daily": {
                List<String> dates = new ArrayList<>();
                for (Resident r : invited(me)) dates.add(r.dateAdded);
                return ok(page(daily(dates), p, 10));
            }
            case "fetch_daily": return ok(page(daily(fetchDates(me, false)), p, 10));
            case "first_fetch_daily": return ok(page(daily(fetchDates(me, true)), p, 10));
            default: return reply("404", "接口不存在", null);
        }
    }

    /** The update check (Volley): numeric status, the latest version, its changelog, address and MD5. */
    JsonObject update(String base) {
        JsonObject r = obj("status", 200, "msg", "ok");
        r.add("data", obj("latest_version", data.update.latestVersion, "download_url", fileUrl(base, data.update.file),
                "md5_code", updateMd5, "upgrade", data.update.upgrade));
        return r;
    }

    JsonObject login(Map<String, String> p) {
        Courier c = courierByPhone(p.getOrDefault("telephone", "").trim());
        if (c == null) return refuse("该手机号未注册");
        if (!c.password.equals(p.get("password"))) return refuse("密码错误");
        return ok(obj("token", issueToken(c), "status", c.status, "name", c.name));
    }

    /** Sends a code for the phone and action through the SMS stand-in: the console. */
    JsonObject captcha(Map<String, String> p) {
        String phone = p.getOrDefault("telephone", "").trim();
        String act = p.getOrDefault("act", "");
        if (!validPhone(phone)) return refuse("请输入合法的手机号码");
        if (act.equals("register")) {
            if (courierByPhone(phone) != null) return refuse("该手机号已注册");
        } else if (act.equals("forgetPwd")) {
            if (courierByPhone(phone) == null) return refuse("该手机号未注册");
        } else {
            return refuse("未知的验证码类型");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        captchas.put(phone + "|" + act, code);
        System.out.println("[SMS stand-in] to " + phone + " (" + act + "): 验证码 " + code);
        return ok(null);
    }

    /** Whether the code is the one last sent for the phone and action; a matching code is used up. */
    boolean takeCaptcha(String phone, String act, String code) {
        String key = phone + "|" + act;
        if (blank(code) || !code.trim().equals(captchas.get(key))) return false;
        captchas.remove(key);
        return true;
    }

    JsonObject register(Map<String, String> p) {
        String phone = p.getOrDefault("telephone", "").trim();
        String password = p.getOrDefault("password", "");
        if (!validPhone(phone)) return refuse("请输入合法的手机号码");
        if (courierByPhone(phone) != null) return refuse("该手机号已注册");
        if (password.length() < 3) return refuse("请输入至少三位密码");
        if (!takeCaptcha(phone, "register", p.get("captcha"))) return refuse("验证码错误");
        Courier c = new Courier();
        c.id = data.couriers.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.phone = phone;
        c.password = password;
        c.name = c.identityNo = c.address = c.identityHold = c.identityFront = c.identityReverse = "";
        c.companyId = "0";
        c.status = 1;
        data.couriers.add(c);
        return ok(obj("token", issueToken(c)));
    }

    JsonObject forgetPwd(Map<String, String> p) {
        String phone = p.getOrDefault("telephone", "").trim();
        String password = p.getOrDefault("password", "");
        Courier c = courierByPhone(phone);
        if (c == null) return refuse("该手机号未注册");
        if (password.length() < 3) return refuse("请输入至少三位密码");
        if (!takeCaptcha(phone, "forgetPwd", p.get("captcha"))) return refuse("验证码错误");
        setPassword(c, password);
        return ok(null);
    }

    JsonObject changePassword(Courier c, Map<String, String> p) {
        String password = p.getOrDefault("new_password", "");
        if (!c.password.equals(p.get("old_password"))) return refuse("旧密码错误");
        if (password.length() < 3) return refuse("请输入至少三位密码");
        setPassword(c, password);
        return ok(null);
    }

    /** A new password ends the courier's sessions: the app then logs in again. */
    void setPassword(Courier c, String password) {
        c.password = password;
        tokens.values().removeIf(x -> x == c);
    }

    List<JsonObject> companies() {
        List<JsonObject> rows = new ArrayList<>();
        for (Company c : data.companies) rows.add(obj("name", c.name, "company_id", c.companyId));
        return rows;
    }

    JsonObject userDetail(Courier c, String base) {
        Company company = data.companies.stream().filter(x -> x.companyId.equals(c.companyId)).findFirst().orElse(null);
        return obj("name", c.name, "identity_no", c.identityNo, "address", c.address,
                "company_name", company == null ? "" : company.name, "company_id", c.companyId,
                "identity_hold", fileUrl(base, c.identityHold), "identity_front", fileUrl(base, c.identityFront),
                "identity_reverse", fileUrl(base, c.identityReverse));
    }

    /** Keeps the data and photos (Base64 JPEG) sent, and puts the courier under review (2). */
    JsonObject updateUserInfo(Courier c, Map<String, String> p, String token) {
        String[] photos = {p.get("identity_hold"), p.get("identity_front"), p.get("identity_reverse")};
        String[] kept = {c.identityHold, c.identityFront, c.identityReverse};
        String[] kinds = {"hold", "front", "reverse"};
        for (int i = 0; i < 3; i++) {
            if (!blank(photos[i])) {
                try {
                    kept[i] = "courier" + c.id + "_" + kinds[i] + "_" + (files.size() + 1) + ".jpg";
                    files.put(kept[i], Base64.getMimeDecoder().decode(photos[i]));
                } catch (IllegalArgumentException e) {
                    return refuse("照片格式错误");
                }
            }
        }
        if (blank(p.get("name")) || blank(p.get("identity_no")) || blank(p.get("address")) || blank(kept[0])
                || blank(kept[1]) || blank(kept[2]) || data.companies.stream().noneMatch(x -> x.companyId.equals(p.get("company_id")))) {
            return refuse("请添加完整的资料");
        }
        c.name = p.get("name").trim();
        c.identityNo = p.get("identity_no").trim();
        c.address = p.get("address").trim();
        c.companyId = p.get("company_id");
        c.identityHold = kept[0];
        c.identityFront = kept[1];
        c.identityReverse = kept[2];
        c.status = 2;
        return reply("200", "提交成功，等待审核", obj("token", token));
    }

    /** The estates of the store within nearby_km of the point, nearest first, with their buildings. */
    JsonObject nearby(Map<String, String> p) {
        double lat, lng;
        try {
            lat = Double.parseDouble(p.get("lat"));
            lng = Double.parseDouble(p.get("lng"));
        } catch (RuntimeException e) {
            return refuse("定位失败");
        }
        List<Area> estates = new ArrayList<>();
        for (Area a : children(0)) if (a.lat != null && km(lat, lng, a.lat, a.lng) <= data.nearbyKm) estates.add(a);
        estates.sort(Comparator.comparingDouble(a -> km(lat, lng, a.lat, a.lng)));
        List<JsonObject> rows = new ArrayList<>();
        for (Area e : estates) {
            List<JsonObject> buildings = new ArrayList<>();
            for (Area b : children(e.id)) {
                buildings.add(obj("name", b.name, "id", String.valueOf(b.id), "is_leaf", children(b.id).isEmpty() ? 1 : 0));
            }
            rows.add(obj("address", e.name, "address_id", String.valueOf(e.id), "children", buildings));
        }
        return ok(obj("results", rows));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** Records a hand-over of parcels for a recipient to a fetcher. */
    JsonObject deliver(Courier me, Map<String, String> p) {
        Resident fetcher = residentById(p.get("fetcher_id"));
        String owner = p.getOrDefault("owner_telephone", "").trim();
        int amount = num(p.get("amount"), 0);
        if (fetcher == null) return refuse("代收人不存在");
        if (blank(owner)) return refuse("请输入收件人手机号");
        if (amount < 1) return refuse("请输入包裹数量");
        Resident recipient = residentByPhone(owner);
        String room = p.getOrDefault("room", "").trim();
        Handover h = new Handover();
        h.id = data.handovers.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        h.courier = me.phone;
        h.ownerTelephone = owner;
        h.fetcherId = fetcher.id;
        h.amount = amount;
        h.logisticsNo = p.getOrDefault("logistics_no", "");
        h.beginTime = p.getOrDefault("begin_time", "");
        h.endTime = p.getOrDefault("end_time", "");
        h.room = room;
        h.ownerAddress = recipient != null ? residentAddress(recipient) : (areaName(fetcher.addressId) + " " + room).trim();
        h.dateAdded = now();
        data.handovers.add(h);
        return reply("200", "交付成功", null);
    }

    /** Creates the fetcher at the address, or links the resident already living there. */
    JsonObject addFetcher(Map<String, String> p) {
        String phone = p.getOrDefault("telephone", "").trim();
        String room = p.getOrDefault("room", "").trim();
        int addressId = num(p.get("address_id"), 0);
        if (!validPhone(phone)) return refuse("请输入合法手机号");
        if (area(addressId) == null) return refuse("地址不存在");
        if (blank(room)) return refuse("请添加完整的资料");
        Resident r = residentByPhone(phone);
        if (r != null && r.addressId != addressId) return refuse("此用户不是本栋用户，暂不支持完成代收服务");
        if (r == null) {
            r = new Resident();
            r.id = data.residents.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            r.phone = phone;
            r.nickname = "邻居" + phone.substring(7);
            r.name = r.inviter = "";
            r.addressId = addressId;
            r.room = room;
            r.userType = 1;
            r.dateAdded = now();
            data.residents.add(r);
        }
        r.status = 3;
        return ok(obj("fetcher_id", String.valueOf(r.id), "nickname", r.nickname));
    }

    List<JsonObject> comments(int toUserType, String to) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : data.comments) if (c.toUserType == toUserType && c.to.equals(to)) list.add(c);
        list.sort(Comparator.comparing((Comment c) -> c.date).thenComparingInt(c -> c.id).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Comment c : list) rows.add(obj("from_user", courierName(c.from), "date", c.date, "comment", c.comment));
        return rows;
    }

    JsonObject addComment(Courier me, int toUserType, String to, String text) {
        if (blank(text)) return refuse("请输入评价内容");
        Comment c = new Comment();
        c.id = data.comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.from = me.phone;
        c.toUserType = toUserType;
        c.to = to;
        c.comment = text.trim();
        c.date = now();
        data.comments.add(c);
        return reply("200", "评价成功", null);
    }

    JsonObject requestList(Courier me, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (SendRequest s : requestsOf(me)) {
            rows.add(obj("date_added", s.dateAdded, "address", areaName(s.addressId) + " " + s.room,
                    "telephone", s.telephone, "pickup_time", s.pickupTime,
                    "status_name", data.statusNames.get(String.valueOf(s.status)), "status", s.status,
                    "confirm_time", s.confirmTime, "deliveryman", blank(s.courier) ? "" : courierName(s.courier),
                    "delivery_id", s.id));
        }
        return ok(page(rows, p, 20));
    }

    /** accept takes a waiting request for this courier alone; cancel releases one this courier took. */
    JsonObject respond(Courier me, Map<String, String> p) {
        SendRequest s = null;
        for (SendRequest x : requestsOf(me)) if (String.valueOf(x.id).equals(p.get("delivery_id"))) s = x;
        if (s == null) return refuse("寄件请求不存在");
        if ("accept".equals(p.get("type"))) {
            if (s.status != 1) return refuse(s.status == 3 ? "该请求已被接单" : "该请求已结束");
            s.status = 3;
            s.courier = me.phone;
            return reply("200", "接单成功", null);
        }
        if ("cancel".equals(p.get("type"))) {
            if (s.status != 3 || !me.phone.equals(s.courier)) return refuse("只能取消自己接的请求");
            s.status = 1;
            s.courier = "";
            return reply("200", "已取消", null);
        }
        return refuse("未知的操作");
    }

    JsonObject history(Courier me, Map<String, String> p) {
        List<Handover> mine = new ArrayList<>();
        for (Handover h : handoversInOrder()) if (h.courier.equals(me.phone)) mine.add(0, h);
        List<JsonObject> rows = new ArrayList<>();
        for (Handover h : mine) {
            Resident f = residentById(String.valueOf(h.fetcherId));
            rows.add(obj("owner_telephone", h.ownerTelephone, "owner_address", h.ownerAddress,
                    "logistics_no", h.logisticsNo, "fetcher_nickname", f.nickname, "fetcher_floor", residentAddress(f),
                    "fetching_id", String.valueOf(h.id), "date_added", h.dateAdded, "amount", String.valueOf(h.amount)));
        }
        return ok(page(rows, p, 20));
    }

    /** Dates of the courier's hand-overs (or of those that were a fetcher's first). */
    List<String> fetchDates(Courier me, boolean firstOnly) {
        List<String> dates = new ArrayList<>();
        for (Handover h : data.handovers) {
            if (h.courier.equals(me.phone) && (!firstOnly || isFirstFetch(h))) dates.add(h.dateAdded);
        }
        return dates;
    }

    JsonObject wallet(Courier me) {
        List<Income> list = incomes(me);
        String today = now().substring(0, 10);
        return ok(obj("today_income", money(sum(list, null, today)), "today_invite_income", money(sum(list, 2, today)),
                "today_fetching_income", money(sum(list, 1, today) + sum(list, -1, today)),
                "fetching_text", money(sum(list, 1, null) + sum(list, -1, null)), "invite_text", money(sum(list, 2, null)),
                "total_income", money(sum(list, null, null)), "total_withdraw", money(withdrawn(me))));
    }

    JsonObject withdrawHistory(Courier me, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        List<Withdrawal> list = new ArrayList<>(data.withdrawals);
        list.sort(Comparator.comparing((Withdrawal w) -> w.dateAdded).thenComparingInt(w -> w.id).reversed());
        for (Withdrawal w : list) {
            if (w.courier.equals(me.phone)) {
                rows.add(obj("date_added", w.dateAdded, "type_text", "1".equals(w.type) ? "支付宝" : "银行卡", "type", w.type,
                        "bank_name", w.bankName, "account", w.account, "name", w.name, "amount", money(w.amount),
                        "status_text", w.statusText));
            }
        }
        return ok(page(rows, p, 20));
    }

    /** A withdrawal within the balance and not under the minimum, confirmed with the login password. */
    JsonObject withdraw(Courier me, Map<String, String> p) {
        double amount;
        try {
            amount = Double.parseDouble(p.getOrDefault("amount", "").trim());
        } catch (NumberFormatException e) {
            return refuse("请输入提现金额");
        }
        String type = p.getOrDefault("type", "");
        if (!(amount >= data.minWithdraw)) return refuse("提现金额不小于" + money(data.minWithdraw) + "元");
        if (!type.equals("1") && !type.equals("2")) return refuse("请选择提现方式");
        if (type.equals("2") && blank(p.get("bank_name"))) return refuse("请选择发卡银行");
        if (blank(p.get("account"))) return refuse("请输入账号");
        if (blank(p.get("name"))) return refuse("请输入收款人");
        if (!me.password.equals(p.get("password"))) return refuse("密码错误");
        if (amount > balance(me) + 1e-9) return refuse("可提现金额不足");
        Withdrawal w = new Withdrawal();
        w.id = data.withdrawals.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        w.courier = me.phone;
        w.type = type;
        w.bankName = type.equals("2") ? p.get("bank_name") : "";
        w.account = p.get("account").trim();
        w.name = p.get("name").trim();
        w.amount = amount;
        w.statusText = "审核中";
        w.dateAdded = now();
        data.withdrawals.add(w);
        return reply("200", "提现申请已提交", obj("time", w.dateAdded));
    }

    /** A code of the store validates once. */
    JsonObject validateGiftCode(Courier me, String code) {
        if (blank(code)) return refuse("请输入券号");
        GiftCode g = data.giftCodes.stream().filter(x -> x.code.equalsIgnoreCase(code.trim())).findFirst().orElse(null);
        if (g == null) return refuse("券号不存在");
        if (!blank(g.usedBy)) return refuse("该券已验证过");
        g.usedBy = me.phone;
        g.usedAt = now();
        return reply("200", "验证成功", obj("value", (g.value == Math.rint(g.value) ? String.valueOf((long) g.value) : money(g.value)) + "元"));
    }

    /** A rule page with the store's figures put in for ${fetching}, ${first_fetch}, ${register}, ${min_withdraw}. */
    String rulePage(String name) throws IOException {
        byte[] page = resource("rules/" + name);
        if (page == null) return null;
        String html = new String(page, StandardCharsets.UTF_8).replace("${min_withdraw}", money(data.minWithdraw));
        for (Map.Entry<String, Double> e : data.rates.entrySet()) html = html.replace("${" + e.getKey() + "}", money(e.getValue()));
        return html;
    }
}
