/*
 * Stands in for the rider backend (which cannot be had here): a small HTTP server on 127.0.0.1:18765 that
 * answers the app's form POSTs with {"code", "message", "data"} and applies the backend's rules (login by
 * password or SMS code, tokens, order tabs and state moves, duty, articles, rider records). State lives in
 * memory, seeded from /stubserver/seed.json (stubs/server/data); reset() reseeds it. Tests run it in-process;
 * main() runs it alone and prints the SMS codes on the console.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class RiderServer {
    public static final int PORT = 18765;
    /** Fields the backend keeps to itself. */
    private static final List<String> HIDDEN = Arrays.asList("rider", "refused", "pickup_code", "delivery_code",
            "password", "phone", "category");
    /** orderlist tab (1-5) -> order statuses it shows. */
    private static final String[][] TABS = {{}, {"20"}, {"5"}, {"6"}, {"15", "22"}, {"13"}};
    /** orderstate status -> from, to, time field set, message. */
    private static final String[][] MOVES = {{"1", "20", "5", "shipping_meet_time", "接单成功"},
            {"2", "20", "20", "", "已拒单"}, {"3", "5", "6", "send_time", "取件成功"}, {"4", "6", "15", "sign_time", "送达成功"}};
    private static RiderServer running;

    interface Call {
        JsonObject run(Map<String, String> p) throws Refusal;
    }

    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Call> calls = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private JsonObject db;

    private RiderServer() {
        reset();
        calls.put("login", p -> {
            JsonObject r = find("riders", "phone", p.get("phone"), "账号不存在");
            String password = p.get("password"), code = p.get("code");
            if (!empty(password) && !password.equals(str(r, "password"))) throw new Refusal(0, "密码错误");
            if (empty(password) && (empty(code) || !code.equals(codes.get(p.get("phone"))))) {
                throw new Refusal(0, "验证码错误");
            }
            codes.remove(p.get("phone"));
            return ok("登录成功", obj("token", new JsonPrimitive(login(p.get("phone")))));
        });
        calls.put("sendcode", p -> {
            if (empty(p.get("phone"))) throw new Refusal(0, "请输入手机号");
            StringBuilder code = new StringBuilder();
            for (int n = 4 + random.nextInt(3); n > 0; n--) code.append(random.nextInt(10));
            codes.put(p.get("phone"), code.toString());
            System.out.println("SMS " + p.get("phone") + " " + code);
            return ok("验证码已发送", null);
        });
        calls.put("checktoken", p -> {
            rider(p);
            return ok("登录有效", null);
        });
        calls.put("userinfo", p -> ok("获取成功", obj("info", out(rider(p)))));
        calls.put("duty", p -> {
            int meet = "1".equals(p.get("is_meet")) ? 1 : 0;
            rider(p).addProperty("is_meet", meet);
            return ok(meet == 1 ? "已上岗" : "已下岗", null);
        });
        calls.put("orderlist", p -> {
            String me = str(rider(p), "phone");
            int tab = num(p.get("type"), 0);
            List<String> statuses = Arrays.asList(TABS[tab >= 0 && tab < TABS.length ? tab : 0]);
            return ok("获取成功", page(rows("orders", o -> statuses.contains(str(o, "order_status_id"))
                    && (tab == 1 ? pending(o, me) : me.equals(str(o, "rider")))), p));
        });
        calls.put("orderstate", this::orderstate);
        calls.put("orderinfo", p -> {
            String me = str(rider(p), "phone");
            JsonObject o = find("orders", "id", p.get("id"), "订单不存在");
            if (!pending(o, me) && !me.equals(str(o, "rider"))) throw new Refusal(0, "订单不存在");
            return ok("获取成功", obj("info", out(o)));
        });
        calls.put("articlelist", p -> ok("获取成功", page(rows("articles", a -> str(a, "category").equals(p.get("type"))), p)));
        calls.put("article", p -> ok("获取成功", obj("info", out(find("articles", "id", p.get("id"), "文章不存在")))));
        calls.put("messagelist", p -> ok("获取成功", page(own("messages", p), p)));
        calls.put("turnover", p -> ok("获取成功", page(own("turnover", p), p)));
        calls.put("cashoutlist", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : own("cashout", p)) list.add(out(c));
            return ok("获取成功", list);
        });
    }

    /** Starts the server once per JVM (class loader) on daemon threads and returns it. */
    public static synchronized RiderServer start() {
        if (running != null) return running;
        RiderServer server = new RiderServer();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            http.createContext("/", ex -> {
                String query = ex.getRequestURI().getRawQuery();
                Map<String, String> p = form(query == null ? "" : query);
                p.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                byte[] body = server.gson.toJson(server.handle(ex.getRequestURI().getPath().substring(1), p))
                        .getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "rider-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(http::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("rider server cannot start on port " + PORT, e);
        }
        running = server;
        return server;
    }

    /** Reseeds every order, rider and record from the data file; forgets tokens and codes. */
    public synchronized void reset() {
        InputStream in = RiderServer.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) throw new IllegalStateException("/stubserver/seed.json is not on the classpath");
        db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject refs = db.getAsJsonObject("refs");
        JsonArray orders = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("orders")) {
            JsonObject order = db.getAsJsonObject("order_defaults").deepCopy();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) order.add(f.getKey(), f.getValue());
            for (Map.Entry<String, JsonElement> f : order.entrySet()) {
                String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                if (v.startsWith("@")) f.setValue(refs.get(v.substring(1)).deepCopy());
            }
            orders.add(order);
        }
        db.add("orders", orders);
        tokens.clear();
        codes.clear();
    }

    /** Issues a new token for a seeded rider, as a login does. */
    public synchronized String login(String phone) {
        if (findOrNull("riders", "phone", phone) == null) throw new IllegalArgumentException("no rider " + phone);
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, phone);
        return token;
    }

    public synchronized String orderStatus(String id) {
        JsonObject o = findOrNull("orders", "id", id);
        return o == null ? null : str(o, "order_status_id");
    }

    /** The last code sendcode made for this phone (null when none is pending). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized JsonObject handle(String path, Map<String, String> p) {
        try {
            Call call = calls.get(path);
            if (call == null) throw new Refusal(0, "接口不存在");
            return call.run(p);
        } catch (Refusal e) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", e.code);
            answer.addProperty("message", e.getMessage());
            return answer;
        }
    }

    private JsonObject orderstate(Map<String, String> p) throws Refusal {
        String me = str(rider(p), "phone"), status = p.get("status");
        JsonObject o = findOrNull("orders", "id", p.get("id"));
        String[] move = null;
        for (String[] m : MOVES) if (m[0].equals(status)) move = m;
        if (o == null || move == null || !move[1].equals(str(o, "order_status_id"))
                || !(move[1].equals("20") ? pending(o, me) : me.equals(str(o, "rider")))) {
            throw new Refusal(0, "订单状态已变更");
        }
        boolean parcel = "3".equals(str(o, "order_type")), reversed = "1".equals(str(o, "express_type"));
        if (parcel && "3".equals(status) && reversed && !str(o, "pickup_code").equals(p.get("code"))) {
            throw new Refusal(0, "取件码错误");
        }
        if (parcel && "4".equals(status) && !reversed && !str(o, "delivery_code").equals(p.get("code"))) {
            throw new Refusal(0, "送件码错误");
        }
        if ("2".equals(status)) o.getAsJsonArray("refused").add(me);
        if ("1".equals(status)) o.addProperty("rider", me);
        o.addProperty("order_status_id", move[2]);
        if (!move[3].isEmpty()) o.addProperty(move[3], String.valueOf(System.currentTimeMillis() / 1000));
        return ok(move[4], null);
    }

    private JsonObject rider(Map<String, String> p) throws Refusal {
        JsonObject r = findOrNull("riders", "phone", tokens.get(p.get("token")));
        if (r == null) throw new Refusal(-1, "登录已失效，请重新登录");
        return r;
    }

    private boolean pending(JsonObject o, String me) {
        return "20".equals(str(o, "order_status_id")) && str(o, "rider").isEmpty()
                && !o.getAsJsonArray("refused").contains(new JsonPrimitive(me));
    }

    private List<JsonObject> own(String table, Map<String, String> p) throws Refusal {
        String me = str(rider(p), "phone");
        return rows(table, r -> me.equals(str(r, "phone")));
    }

    /** The rows of a table that match, sorted by id (numerically). */
    private List<JsonObject> rows(String table, Predicate<JsonObject> match) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) if (match.test(e.getAsJsonObject())) rows.add(e.getAsJsonObject());
        rows.sort((a, b) -> Long.compare(num(str(a, "id"), 0), num(str(b, "id"), 0)));
        return rows;
    }

    private JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        int size = Math.max(1, num(p.get("size"), 10)), from = (Math.max(1, num(p.get("page"), 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) list.add(out(rows.get(i)));
        return obj("list", list);
    }

    private JsonObject find(String table, String key, String value, String missing) throws Refusal {
        JsonObject row = findOrNull(table, key, value);
        if (row == null) throw new Refusal(0, missing);
        return row;
    }

    private JsonObject findOrNull(String table, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(table)) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject out(JsonObject row) {
        JsonObject copy = row.deepCopy();
        for (String key : HIDDEN) copy.remove(key);
        return copy;
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("message", message);
        if (data != null) answer.add("data", data);
        return answer;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("rider server on http://127.0.0.1:" + PORT + "/");
        Thread.currentThread().join();
    }
}
