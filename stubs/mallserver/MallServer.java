// Small working replacement for the mall HTTP server, which cannot be had: serves /api/... from its own mall-data.json.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class MallServer {
    private static final int PAGE_SIZE = 10;
    private static final int LIKES = 6;
    /** Fields holding a path on this server; they are made absolute when answered. */
    private static final String[] ADDRESS_FIELDS = {"itempic", "bimg", "burl", "videourl", "erweima"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String root;
    private final JsonObject data;
    private final byte[] placeholder;
    /** openid -> the user as last logged in (user_name, user_img) and the agent code bound to it. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<String, JsonObject>();

    private MallServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(resource("/mallserver/mall-data.json"), "UTF-8")).getAsJsonObject();
        placeholder = readAll(resource("/mallserver/placeholder.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "mall-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public static MallServer start(int port) {
        try {
            return new MallServer(port);
        } catch (IOException e) {
            throw new RuntimeException("mall server could not start on port " + port, e);
        }
    }

    public String baseUrl() {
        return root + "api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = params(ex);
        if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", placeholder);
            return;
        }
        if (path.startsWith("/page/")) {
            page(ex, path.substring(6), p);
            return;
        }
        String api = path.startsWith("/api/") ? path.substring(5) : "";
        JsonObject out = new JsonObject();
        if ("index/getMainDataApi".equals(api)) {
            JsonArray banners = new JsonArray();
            for (JsonElement b : data.getAsJsonArray("banner")) {
                banners.add(absolute(b.getAsJsonObject()));
            }
            out.add("banner", banners);
            out.add("xianshi_qg", answer(flashOf(firstSlot())));
            out.add("procate", data.get("procate"));
        } else if ("product/getProductListApi".equals(api)) {
            out.add("data", answer(page(productList(p), p.get("page_num"))));
        } else if ("product/getTqgListApi".equals(api)) {
            if (p.containsKey("page_num")) {
                String start = p.get("starttime");
                out.add("data", answer(page(flashOf(empty(start) ? firstSlot() : start), p.get("page_num"))));
            } else {
                out.add("times", data.get("times"));
            }
        } else if ("product/getProInfoApi".equals(api)) {
            List<JsonObject> found = new ArrayList<JsonObject>();
            JsonObject item = product(p.get("id"));
            if (item != null) {
                found.add(item);
            }
            out.add("data", answer(found));
        } else if ("product/getItemPicsApi".equals(api)) {
            out.add("data", pictures(product(p.get("item_id"))));
        } else if ("product/getLikesForYouByitemid".equals(api)) {
            out.add("data", answer(likes(product(p.get("item_id")))));
        } else if ("product/piclist".equals(api)) {
            JsonObject item = product(p.get("item_id"));
            if (item == null) {
                html(ex, 404, "商品不存在", "");
                return;
            }
            StringBuilder body = new StringBuilder();
            for (JsonElement pic : pictures(item)) {
                body.append("<img src=\"").append(pic.getAsString()).append("\" width=\"100%\"/>\n");
            }
            html(ex, 200, str(item, "itemtitle"), body.toString());
            return;
        } else if ("product/getGaoyongUrl".equals(api)) {
            JsonObject item = product(p.get("item_id"));
            if (item == null) {
                status(out, 404, "商品不存在");
            } else if (empty(p.get("pid"))) {
                status(out, 401, "未激活");
            } else {
                status(out, 200, "ok");
                JsonObject result = new JsonObject();
                result.addProperty("coupon_click_url", root + "page/coupon?item_id=" + enc(str(item, "itemid"))
                        + "&pid=" + enc(p.get("pid")));
                out.add("result", result);
            }
        } else if ("users/LoginUsersLog".equals(api)) {
            String openid = p.get("openid");
            if (empty(openid)) {
                status(out, 400, "缺少用户");
            } else {
                JsonObject user = users.get(openid);
                String bound = user == null ? "" : str(user, "agent_code");
                user = new JsonObject();
                user.addProperty("user_name", p.get("user_name"));
                user.addProperty("user_img", p.get("user_img"));
                user.addProperty("agent_code", empty(bound) && p.get("code") != null ? p.get("code") : bound);
                users.put(openid, user);
                status(out, 200, "ok");
                JsonObject result = new JsonObject();
                result.addProperty("agent_code", str(user, "agent_code"));
                out.add("result", result);
            }
        } else if ("users/GetAgentForCode".equals(api)) {
            // The activation (licence) check: no code is ever accepted.
            if (empty(p.get("code"))) {
                status(out, 400, "激活码不能为空");
            } else {
                status(out, 403, "激活码无效");
            }
        } else {
            status(out, 404, "not found");
            send(ex, 404, "application/json; charset=utf-8", gson.toJson(out).getBytes("UTF-8"));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes("UTF-8"));
    }

    /** The small HTML pages the data links to: about, coupon and video. */
    private void page(HttpExchange ex, String name, Map<String, String> p) throws IOException {
        JsonObject item = product(p.get("item_id"));
        if ("about".equals(name)) {
            html(ex, 200, "关于趣淘淘", "<p>趣淘淘：每天精选好物，领券购买更划算。</p>");
        } else if ("coupon".equals(name) && item != null) {
            html(ex, 200, str(item, "itemtitle"), "<p>优惠券 " + str(item, "couponmoney") + " 元，券后 "
                    + str(item, "itemendprice") + " 元</p><p>pid: " + (p.get("pid") == null ? "" : p.get("pid")) + "</p>");
        } else if ("video".equals(name) && item != null) {
            html(ex, 200, str(item, "itemtitle"), "<img src=\"" + root + str(item, "itempic") + "\"/>");
        } else {
            html(ex, 404, "not found", "");
        }
    }

    private List<JsonObject> productList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        String cid = p.get("cid");
        String keywords = p.get("keywords");
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject item = e.getAsJsonObject();
            if (!empty(cid) && !"0".equals(cid) && !cid.equals(str(item, "cid"))) continue;
            if (!matches(item, "type", p.get("type"))) continue;
            if (!matches(item, "blisttype", p.get("blisttype"))) continue;
            if ("1".equals(p.get("isquality")) && !"1".equals(str(item, "isquality"))) continue;
            if (!empty(keywords) && !str(item, "itemtitle").contains(keywords)
                    && !str(item, "itemshorttitle").contains(keywords)) continue;
            list.add(item);
        }
        String sort = p.get("sortlist");
        if ("1".equals(sort)) {
            Collections.sort(list, Collections.reverseOrder(by("itemsale")));
        } else if ("2".equals(sort)) {
            Collections.sort(list, by("itemendprice"));
        } else if ("3".equals(sort)) {
            Collections.sort(list, Collections.reverseOrder(by("itemendprice")));
        }
        return list;
    }

    private List<JsonObject> likes(JsonObject item) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (item == null) {
            return list;
        }
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject other = e.getAsJsonObject();
            if (list.size() < LIKES && str(other, "cid").equals(str(item, "cid"))
                    && !str(other, "itemid").equals(str(item, "itemid"))) {
                list.add(other);
            }
        }
        return list;
    }

    private String firstSlot() {
        return str(data.getAsJsonArray("times").get(0).getAsJsonObject(), "starttime");
    }

    private List<JsonObject> flashOf(String starttime) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (!empty(starttime) && starttime.equals(str(e.getAsJsonObject(), "flash"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject product(String id) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "itemid").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray pictures(JsonObject item) {
        JsonArray out = new JsonArray();
        if (item != null && item.has("pics")) {
            for (JsonElement pic : item.getAsJsonArray("pics")) {
                out.add(root + pic.getAsString());
            }
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> list, String pageNum) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(pageNum.trim()));
        } catch (RuntimeException e) {
            // absent or not a number: the first page
        }
        int from = (page - 1) * PAGE_SIZE;
        if (from >= list.size()) {
            return new ArrayList<JsonObject>();
        }
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private JsonArray answer(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            JsonObject copy = absolute(item);
            copy.add("pics", pictures(item));
            out.add(copy);
        }
        return out;
    }

    /** A copy of a product or banner with every address field pointing at this server. */
    private JsonObject absolute(JsonObject o) {
        JsonObject copy = o.deepCopy();
        for (String field : ADDRESS_FIELDS) {
            String v = str(copy, field);
            if (!empty(v) && !v.startsWith("http")) {
                copy.addProperty(field, root + v);
            }
        }
        return copy;
    }

    private static Comparator<JsonObject> by(final String field) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return new BigDecimal(str(a, field)).compareTo(new BigDecimal(str(b, field)));
            }
        };
    }

    private static boolean matches(JsonObject item, String field, String wanted) {
        return empty(wanted) || wanted.equals(str(item, field));
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void status(JsonObject out, int code, String msg) {
        out.addProperty("code", code);
        out.addProperty("msg", msg);
    }

    /** Query string and urlencoded form body, merged (the body wins). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parse(new String(body, "UTF-8"), p);
        }
        return p;
    }

    private static void parse(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void html(HttpExchange ex, int code, String title, String body) throws IOException {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"/><title>" + title + "</title></head>\n<body><h3>"
                + title + "</h3>\n" + body + "</body></html>\n";
        send(ex, code, "text/html; charset=utf-8", page.getBytes("UTF-8"));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String enc(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = MallServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("missing class path resource " + name);
        }
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
