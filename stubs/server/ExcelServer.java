// Stand-in for the app's server (http://api.app.example/, every endpoint of app/network/api/ExcelApi.java)
// and for its LeanCloud file storage: one plain program on the JDK's HTTP server, bound to 127.0.0.1.
// Users, documents, orders, feedback and uploads live in memory; categories, templates, hot words, notices,
// tutorials and prices come from stubs/server/data/data.json. Users are told apart by the `token` header
// (given by wechat/login; none = guest). Billing answers unpaid: only markPaid(orderId), a Java call a test
// makes, pays an order. Run: main [port, default 8080] [data dir]; tests: new ExcelServer().start(0).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ExcelServer {
    private static final Pattern CATEGORY = Pattern.compile("api/v2/category/(-?\\d+)/templates");
    private static final Map<String, String> MIME = Map.of("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "xls", "application/vnd.ms-excel", "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "doc", "application/msword", "pdf", "application/pdf");

    private final JsonObject data;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;

    private final Map<String, User> usersByCode = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Doc> docs = new HashMap<>();
    private final Map<String, Order> alipayOrders = new HashMap<>();
    private final Map<String, Order> wechatOrders = new HashMap<>();
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final List<String> records = new ArrayList<>();
    private long seq;

    static class User {
        int id;
        String code, token;
        long vipExpire;
    }

    static class Doc {
        String uniqueId, fileId, userId, name, type, ext;
        long created, seq;
        boolean saved = true;
        byte[] bytes;
    }

    static class Order {
        String id;
        User user;
        JsonObject product;
        boolean paid;
        long seq;
    }

    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public ExcelServer(Path dataDir) throws IOException {
        data = JsonParser.parseString(Files.readString(dataDir.resolve("data.json"))).getAsJsonObject();
        data.getAsJsonObject("hot_search_words").entrySet().forEach(e -> searchCounts.put(e.getKey(), e.getValue().getAsInt()));
    }

    public ExcelServer() throws IOException {
        this(Paths.get(System.getProperty("user.dir"), "stubs", "server", "data"));
    }

    public static void main(String[] args) throws IOException {
        ExcelServer server = args.length > 1 ? new ExcelServer(Paths.get(args[1])) : new ExcelServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ExcelServer listening at " + server.baseUrl());
    }

    public ExcelServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Pays an Alipay (out_trade_no) or WeChat (prepay_id) order, which makes its user VIP for the product's days. */
    public synchronized boolean markPaid(String orderId) {
        Order o = alipayOrders.containsKey(orderId) ? alipayOrders.get(orderId) : wechatOrders.get(orderId);
        if (o == null) {
            return false;
        }
        if (!o.paid) {
            o.paid = true;
            o.user.vipExpire = Math.max(o.user.vipExpire, now()) + o.product.get("days").getAsLong() * 86400;
        }
        return true;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(form(new String(body, UTF_8)));
            }
            if (path.startsWith("api/")) {
                try {
                    sendJson(ex, 200, api(path, p, user(ex.getRequestHeaders().getFirst("token"))));
                } catch (Fail f) {
                    sendJson(ex, f.status, envelope(f.status, f.getMessage(), null));
                }
            } else if (path.startsWith("1.1/")) {
                sendJson(ex, 200, leanCloud(path, JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject()));
            } else if (path.startsWith("lc/upload/")) {
                synchronized (this) {
                    String objectId = path.substring("lc/upload/".length());
                    if (!uploadTokens.containsValue(objectId)) {
                        throw new Fail(404, "no such upload");
                    }
                    // A request with any method stores its body here, where a presigned S3 upload
                    // URL accepts only the signed PUT.
                    uploads.put(objectId, body);
                }
                send(ex, 200, "text/plain", new byte[0]);
            } else if (path.startsWith("lc/files/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = uploads.get(path.split("/")[2]);
                }
                if (bytes == null) {
                    throw new Fail(404, "no such file");
                }
                send(ex, 200, "application/octet-stream", bytes);
            } else if (path.startsWith("files/")) {
                Doc d = docByFileId(path.split("/")[1]);
                send(ex, 200, MIME.get(d.ext), d.bytes);
            } else if (path.startsWith("img/")) {
                String kind = path.split("/")[1];
                int[] size = path.endsWith("_big.png") ? new int[]{540, 720} : kind.equals("template") ? new int[]{180, 240}
                        : kind.equals("tutorial") ? new int[]{320, 180} : new int[]{96, 96};
                send(ex, 200, "image/png", Sheets.png(path, size[0], size[1]));
            } else if (path.equals("page/edit_excel")) {
                Doc d;
                synchronized (this) {
                    d = docs.get(p.get("unique_id"));
                    if (d == null) {
                        throw new Fail(404, "no such document");
                    }
                    d.saved = false;
                }
                send(ex, 200, "text/html; charset=utf-8", Sheets.editPage(d.uniqueId, d.name, d.type, d.bytes).getBytes(UTF_8));
            } else if (path.equals("page/save_cells")) {
                List<Object[]> cells = new ArrayList<>();
                for (JsonElement e : JsonParser.parseString(new String(body, UTF_8)).getAsJsonArray()) {
                    JsonArray c = e.getAsJsonArray();
                    cells.add(new Object[]{c.get(0).getAsInt(), c.get(1).getAsInt(), c.get(2).getAsString()});
                }
                synchronized (this) {
                    Doc d = docs.get(p.get("unique_id"));
                    if (d == null || !d.type.equals("excel")) {
                        throw new Fail(404, "no such spreadsheet");
                    }
                    d.bytes = Sheets.setCells(d.bytes, cells);
                }
                sendJson(ex, 200, Map.of("saved", cells.size()));
            } else {
                throw new Fail(404, "not found");
            }
        } catch (Fail f) {
            send(ex, f.status, "text/plain; charset=utf-8", f.getMessage().getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private Map<String, Object> api(String path, Map<String, String> p, User user) throws Exception {
        String uid = user == null ? "0" : String.valueOf(user.id);
        if (path.equals("api/v1/tencent/ocr")) {
            byte[] jpeg;
            try {
                jpeg = Base64.getMimeDecoder().decode(required(p, "image_base64_data"));
            } catch (IllegalArgumentException e) {
                throw new Fail(400, "image_base64_data is not Base64");
            }
            List<List<String>> rows;
            try {
                rows = Sheets.ocr(jpeg);
            } catch (IOException e) {
                throw new Fail(400, "image_base64_data is no readable image");
            }
            return ok(rows.isEmpty() ? "" : Base64.getEncoder().encodeToString(Sheets.workbookOf(rows)));
        }
        if (path.equals("api/v1/file/create_from_url")) {
            String name = required(p, "name");
            String format = required(p, "file_format");
            if (!format.equals("excel") && !format.equals("word")) {
                throw new Fail(400, "file_format must be excel or word");
            }
            HttpResponse<byte[]> got = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build()
                    .send(HttpRequest.newBuilder(URI.create(required(p, "file_url"))).build(), HttpResponse.BodyHandlers.ofByteArray());
            byte[] b = got.body();
            boolean zip = b.length > 1 && b[0] == 'P' && b[1] == 'K';
            if (got.statusCode() != 200 || !zip && !(b.length > 1 && (b[0] & 0xff) == 0xD0 && (b[1] & 0xff) == 0xCF)) {
                throw new Fail(400, "file_url gave no office file (HTTP " + got.statusCode() + ")");
            }
            String type = format.equals("excel") ? "excel" : zip ? "docx" : "doc";
            synchronized (this) {
                return ok(bean(addDoc(uid, name, type, format.equals("excel") ? (zip ? "xlsx" : "xls") : type, b)));
            }
        }
        synchronized (this) {
            return stateApi(path, p, user, uid);
        }
    }

    private Map<String, Object> stateApi(String path, Map<String, String> p, User user, String uid) throws Exception {
        Matcher category = CATEGORY.matcher(path);
        if (category.matches()) {
            int id = Integer.parseInt(category.group(1));
            int page = intParam(p, "page"), perPage = intParam(p, "per_page");
            if (page < 1 || perPage < 1) {
                throw new Fail(400, "page and per_page start at 1");
            }
            List<Map<String, Object>> all = templates(t -> t.get("category").getAsInt() == id);
            int from = Math.min(all.size(), (page - 1) * perPage);
            return ok(Map.of("templates", all.subList(from, Math.min(all.size(), from + perPage))));
        }
        switch (path) {
            case "api/v1/file/list": {
                boolean all = "yes".equals(p.get("need_all_format"));
                return ok(docs.values().stream().filter(d -> d.userId.equals(uid) && (all || d.type.equals("excel")))
                        .sorted(Comparator.comparingLong((Doc d) -> d.seq).reversed()).map(this::bean).collect(Collectors.toList()));
            }
            case "api/v1/file/create_blank_doc_file":
                return ok(bean(addDoc(uid, "新建表格", "excel", "xlsx", Sheets.newWorkbook(List.of()))));
            case "api/v1/file/create": {
                int id = intParam(p, "template_id");
                JsonObject t = templates().stream().filter(e -> e.get("id").getAsInt() == id).findFirst()
                        .orElseThrow(() -> new Fail(404, "no such template"));
                List<String> header = new ArrayList<>();
                t.getAsJsonArray("header").forEach(h -> header.add(h.getAsString()));
                return ok(bean(addDoc(uid, t.get("name").getAsString(), "excel", "xlsx", Sheets.newWorkbook(header))));
            }
            case "api/v1/file/info":
                return ok(bean(doc(p, uid)));
            case "api/v1/file/rename": {
                Doc d = doc(p, uid);
                d.name = required(p, "new_name").trim();
                return ok(bean(d));
            }
            case "api/v1/file/copy": {
                Doc d = doc(p, uid);
                return ok(bean(addDoc(uid, d.name + "(副本)", d.type, d.ext, d.bytes.clone())));
            }
            case "api/v1/file/delete":
                docs.remove(doc(p, uid).uniqueId);
                return ok(null);
            case "api/v1/file/save": {
                Doc d = doc(p, uid);
                if (!d.userId.equals(p.get("user_id")) || !d.fileId.equals(p.get("file_id"))) {
                    throw new Fail(400, "user_id / file_id are not this document's");
                }
                d.saved = true;
                return ok(null);
            }
            case "api/v1/file/convert_to_pdf": {
                Doc d = doc(p, uid);
                byte[] pdf;
                try {
                    pdf = Sheets.toPdf(Sheets.read(d.bytes, d.type));
                } catch (IOException e) {
                    throw new Fail(400, "cannot convert: " + e.getMessage());
                }
                return ok(bean(addDoc(uid, d.name, "pdf", "pdf", pdf)));
            }
            case "api/v1/categories":
                return ok(data.get("categories"));
            case "api/v2/hot_templates":
                return ok(Map.of("templates", templates(t -> t.has("hot") && t.get("hot").getAsBoolean())));
            case "api/v1/templates/search": {
                String keyword = p.getOrDefault("keyword", "").trim().toLowerCase();
                if (keyword.isEmpty()) {
                    return ok(List.of());
                }
                searchCounts.merge(keyword, 1, Integer::sum);
                return ok(templates(t -> t.get("name").getAsString().toLowerCase().contains(keyword)));
            }
            case "api/v1/file/hot_search_words":
                return ok(searchCounts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                        .limit(10).map(Map.Entry::getKey).collect(Collectors.toList()));
            case "api/v1/wechat/login": {
                User u = usersByCode.computeIfAbsent(required(p, "code"), code -> {
                    User n = new User();
                    n.id = usersByCode.size() + 1;
                    n.code = code;
                    n.token = hex(16);
                    usersByToken.put(n.token, n);
                    return n;
                });
                return ok(userBean(u));
            }
            case "api/v1/android/get_user_info":
                return ok(userBean(login(user)));
            case "api/v2/new_check_vip":
                return ok(Map.of("vip_state", user != null && user.vipExpire > now() ? 1 : 0));
            case "api/v1/alipay/unifiedorder": {
                Order o = order(alipayOrders, "A" + now() + hex(6), login(user), required(p, "product_unique_id"));
                String biz = gson.toJson(Map.of("out_trade_no", o.id, "total_amount", o.product.get("price").getAsString(),
                        "subject", o.product.get("name").getAsString(), "product_code", "QUICK_MSECURITY_PAY"));
                String order = "app_id=" + data.get("alipay_appid").getAsString() + "&biz_content=" + URLEncoder.encode(biz, UTF_8)
                        + "&charset=utf-8&method=alipay.trade.app.pay&out_trade_no=" + o.id + "&timestamp=" + now() + "&version=1.0";
                // The sign is the SHA-1 hex of the unsigned string and no sign_type is given,
                // where a real Alipay app-payment order string carries sign_type and an RSA
                // signature made with the merchant's private key.
                Map<String, Object> reply = ok(order + "&sign=" + sha1(order));
                reply.put("out_trade_no", o.id);
                return reply;
            }
            case "api/v1/wechat/unifiedorder": {
                Order o = order(wechatOrders, "wx" + hex(14), login(user), required(p, "product_unique_id"));
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("appid", data.get("wechat_appid").getAsString());
                pay.put("noncestr", hex(16));
                pay.put("package", "Sign=WXPay");
                pay.put("partnerid", data.get("wechat_partnerid").getAsString());
                pay.put("prepayid", o.id);
                pay.put("timestamp", String.valueOf(now()));
                // The sign is the SHA-1 hex of the joined fields with no merchant key, where
                // WeChat Pay expects them signed with that key by MD5 or HMAC-SHA256 in upper-case
                // hex.
                pay.put("sign", sha1(pay.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"))));
                return ok(pay);
            }
            case "api/v1/alipay/check_order_state":
                return ok(Map.of("state", state(alipayOrders, required(p, "out_trade_no"))));
            case "api/v1/wechat/check_order_state":
                return ok(Map.of("state", state(wechatOrders, required(p, "prepay_id"))));
            case "api/v1/wechat/delete": {
                User u = login(user);
                Order last = wechatOrders.values().stream().filter(o -> o.user == u && !o.paid)
                        .max(Comparator.comparingLong(o -> o.seq)).orElseThrow(() -> new Fail(404, "no unpaid WeChat order"));
                wechatOrders.remove(last.id);
                return ok(null);
            }
            case "api/v1/word/products":
                return ok(data.get("products"));
            case "api/v1/nicknames":
                return ok(Map.of("notices", data.get("notices")));
            case "api/v1/tutorials": {
                List<Map<String, Object>> list = new ArrayList<>();
                JsonArray tutorials = data.getAsJsonArray("tutorials");
                for (int i = 0; i < tutorials.size(); i++) {
                    JsonObject t = tutorials.get(i).getAsJsonObject();
                    list.add(Map.of("title", t.get("title").getAsString(), "content", t.get("content").getAsString(),
                            "image_url", baseUrl() + "img/tutorial/" + (i + 1) + ".png", "video_url", t.get("video_url").getAsString()));
                }
                return ok(list);
            }
            case "api/v1/feedback": {
                String content = p.getOrDefault("content", "").trim();
                if (!content.isEmpty()) {
                    feedback.add(Map.of("user_id", uid, "content", content, "contact", p.getOrDefault("contact", "")));
                }
                return ok(Map.of("save_result", !content.isEmpty()));
            }
            case "api/v1/activate":
            case "api/v1/toutiao/callback":
                records.add(path.substring(7) + " user_id=" + uid + " " + new TreeMap<>(p));
                return ok(null);
            default:
                throw new Fail(404, "no such endpoint: " + path);
        }
    }

    /** LeanCloud's REST calls of LCFile.saveInBackground(): fileTokens (answered with an "s3" PUT URL of this server), then fileCallback. */
    private synchronized Object leanCloud(String path, JsonObject body) {
        if (path.equals("1.1/fileTokens")) {
            String name = body.has("name") ? body.get("name").getAsString() : "file";
            String objectId = hex(12), token = hex(16);
            uploadTokens.put(token, objectId);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("objectId", objectId);
            reply.put("token", token);
            reply.put("upload_url", baseUrl() + "lc/upload/" + objectId);
            reply.put("provider", "s3");
            reply.put("bucket", "stand-in");
            reply.put("key", objectId + "/" + name);
            reply.put("url", baseUrl() + "lc/files/" + objectId + "/" + encode(name));
            return reply;
        }
        if (path.equals("1.1/fileCallback")) {
            String objectId = uploadTokens.remove(body.get("token").getAsString());
            if (objectId != null && !body.get("result").getAsBoolean()) {
                uploads.remove(objectId);
            }
            return Map.of();
        }
        throw new Fail(404, "not a LeanCloud call this stand-in answers: " + path);
    }

    private User user(String token) {
        synchronized (this) {
            return token == null ? null : usersByToken.get(token);
        }
    }

    private static User login(User user) {
        if (user == null) {
            throw new Fail(401, "not logged in");
        }
        return user;
    }

    private Map<String, Object> userBean(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("wechat_nickname", u.code);
        m.put("wechat_avatar_url", baseUrl() + "img/avatar/" + u.id + ".png");
        m.put("mobile", "");
        m.put("vip_state", u.vipExpire > now() ? 1 : 0);
        m.put("vip_expire_time", u.vipExpire);
        m.put("token", u.token);
        return m;
    }

    private Order order(Map<String, Order> table, String id, User user, String productId) {
        Order o = new Order();
        for (Map.Entry<String, JsonElement> list : data.getAsJsonObject("products").entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("product_unique_id").getAsString().equals(productId)) {
                    o.product = e.getAsJsonObject();
                }
            }
        }
        if (o.product == null) {
            throw new Fail(404, "no such product");
        }
        o.id = id;
        o.user = user;
        o.seq = ++seq;
        table.put(id, o);
        return o;
    }

    private static String state(Map<String, Order> table, String id) {
        Order o = table.get(id);
        if (o == null) {
            throw new Fail(404, "no such order");
        }
        return o.paid ? "支付成功" : "未支付";
    }

    private Doc addDoc(String uid, String name, String type, String ext, byte[] bytes) {
        Doc d = new Doc();
        d.uniqueId = hex(20);
        d.fileId = hex(8);
        d.userId = uid;
        d.name = name;
        d.type = type;
        d.ext = ext;
        d.bytes = bytes;
        d.created = now();
        d.seq = ++seq;
        docs.put(d.uniqueId, d);
        return d;
    }

    private Doc doc(Map<String, String> p, String uid) {
        Doc d = docs.get(required(p, "unique_id"));
        if (d == null || !d.userId.equals(uid)) {
            throw new Fail(404, "no such document");
        }
        return d;
    }

    private synchronized Doc docByFileId(String fileId) {
        return docs.values().stream().filter(d -> d.fileId.equals(fileId)).findFirst().orElseThrow(() -> new Fail(404, "no such file"));
    }

    private Map<String, Object> bean(Doc d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unique_id", d.uniqueId);
        m.put("name", d.name);
        m.put("file_type", d.type);
        m.put("created_time", d.created);
        m.put("letter", Sheets.letter(d.name));
        m.put("edit_url", baseUrl() + "page/edit_excel?unique_id=" + d.uniqueId);
        m.put("url", baseUrl() + "files/" + d.fileId + "/" + encode(d.name + "." + d.ext));
        m.put("user_id", d.userId);
        m.put("file_id", d.fileId);
        m.put("save_success", String.valueOf(d.saved));
        return m;
    }

    private List<JsonObject> templates() {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("templates").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private List<Map<String, Object>> templates(Predicate<JsonObject> which) {
        return templates().stream().filter(which).map(t -> Map.<String, Object>of("id", t.get("id").getAsInt(),
                "name", t.get("name").getAsString(), "image", baseUrl() + "img/template/" + t.get("id") + ".png",
                "big_image", baseUrl() + "img/template/" + t.get("id") + "_big.png")).collect(Collectors.toList());
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(200, "ok", data);
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static String required(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.isBlank()) {
            throw new Fail(400, name + " is missing");
        }
        return v;
    }

    private static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(required(p, name).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, name + " is not a number");
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        return m;
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, UTF_8).replace("+", "%20");
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String sha1(String s) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(s.getBytes(UTF_8)));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
