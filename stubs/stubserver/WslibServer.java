// Stand-in for the wslib server (NetConfig.url()), which can't be had here: a small HTTP server on
// this machine's loopback, on a free port. It answers the app's calls in the {code, msg, data}
// envelope, data as Base64 of AES/CBC/PKCS5 JSON with the app's key and IV, and keeps visitors,
// users, tokens, SMS codes, orders and uploaded files in memory, and every call it was sent; app info,
// login types, products and pay methods come from wslib-app.json beside it. It also streams
// downloads, serves server-sent events (sse/...) and plain pages (page/...). Users are not VIP
// unless a test's own call (setVip) says so, and the app version is wslib-app.json's unless a test's
// own call (setAppVersion) moves it; orders stay unpaid (no payment service here).
package stubserver;

import com.auto.clicker.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WslibServer {
    /** The answer code for a missing or unknown login token; the app's NetConfig loginOutCode. */
    public static final int LOGIN_OUT_CODE = 401;

    /** One request as the server saw it. */
    public static final class Call {
        public final String path;
        public final String token;
        public final JsonObject params;
        public final String method;

        Call(String path, String token, JsonObject params, String method) {
            this.path = path;
            this.token = token;
            this.params = params;
            this.method = method;
        }
    }

    private static final class User {
        final String userId;
        final String phone;
        String membershipLevel;
        int status;
        int freeCount = 3;

        User(String userId, String phone) {
            this.userId = userId;
            this.phone = phone;
        }
    }

    private static final class Order {
        final String orderId;
        final String productId;
        final String payType;

        Order(String orderId, String productId, String payType) {
            this.orderId = orderId;
            this.productId = productId;
            this.payType = payType;
        }
    }

    private final HttpServer http;
    private final String url;
    private final byte[] key;
    private final byte[] iv;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> visitors = new ConcurrentHashMap<>();
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final JsonObject dataFile;
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());

    private WslibServer(String aesKey, String aesIv) throws IOException {
        key = aesKey.getBytes(StandardCharsets.UTF_8);
        iv = aesIv.getBytes(StandardCharsets.UTF_8);
        try (InputStream in = WslibServer.class.getResourceAsStream("wslib-app.json")) {
            dataFile = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "wslib-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private static WslibServer running;

    /**
     * Starts the server once (later calls reuse it) with the app's AES key and IV, 16 characters
     * each, points the app at it (system property {@link MyApplication#WSLIB_URL_PROPERTY}) and
     * returns the base URL, ending in "/".
     */
    public static synchronized String start(String aesKey, String aesIv) {
        if (running == null) {
            try {
                running = new WslibServer(aesKey, aesIv);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(MyApplication.WSLIB_URL_PROPERTY, running.url);
        return running.url;
    }

    /** The running server, for a test's own calls. */
    public static synchronized WslibServer get() {
        return running;
    }

    /** The SMS code last sent to the phone, as the phone would show it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Makes the phone's user a member at level, or a lapsed one when expired. */
    public void setVip(String phone, String level, boolean expired) {
        User user = usersByPhone.get(phone);
        user.membershipLevel = level;
        user.status = expired ? 1 : 0;
    }

    /** Makes the app info's appVersion the given one, as a new release would. */
    public void setAppVersion(String version) {
        dataFile.getAsJsonObject("app").addProperty("appVersion", version);
    }

    /** Serves bytes under files/name, as if uploaded earlier; returns its URL. */
    public String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return url + "files/" + name;
    }

    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String token = ex.getRequestHeaders().getFirst("token");
            byte[] body = readAll(ex.getRequestBody());
            if (type.startsWith("multipart/")) {
                calls.add(new Call(path, token, new JsonObject(), ex.getRequestMethod()));
                upload(ex, type, body);
                return;
            }
            JsonObject params = params(type, body, ex.getRequestURI().getRawQuery());
            calls.add(new Call(path, token, params, ex.getRequestMethod()));
            if (path.startsWith("files/")) {
                download(ex, path.substring("files/".length()));
            } else if (path.startsWith("sse/")) {
                events(ex, params);
            } else if (path.startsWith("page/")) {
                page(ex, path.substring("page/".length()));
            } else {
                api(ex, path, token, params);
            }
        } catch (RuntimeException e) {
            envelope(ex, 500, e.toString(), null);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, String token, JsonObject p) throws IOException {
        User user = token == null ? null : usersByToken.get(token);
        switch (path) {
            case "init/visitors": {
                String visitorToken = "v_" + UUID.randomUUID();
                visitors.put(visitorToken, str(p, "deviceCode"));
                JsonObject data = new JsonObject();
                data.addProperty("appUserToken", visitorToken);
                data.addProperty("deviceCode", str(p, "deviceCode"));
                ok(ex, data);
                return;
            }
            case "init/device":
            case "userInfo/initVisitLog":
            case "app/userBehavior/initLog":
            case "promotionPlate/up":
                ok(ex, new JsonObject());
                return;
            case "aiapi/getApp":
                ok(ex, appInfo());
                return;
            case "rest/loginType": {
                JsonArray types = new JsonArray();
                JsonArray all = dataFile.getAsJsonArray("loginTypes");
                for (int i = 0; i < all.size(); i++) {
                    JsonObject t = all.get(i).getAsJsonObject().deepCopy();
                    t.addProperty("appId", num(p, "appId"));
                    t.addProperty("id", i + 1);
                    t.addProperty("isCheck", 0);
                    t.addProperty("loginStatus", 1);
                    t.addProperty("sortNum", i + 1);
                    types.add(t);
                }
                ok(ex, types);
                return;
            }
            case "rest/sendCode": {
                String phone = str(p, "phoneNumber");
                if (!phone.matches("1\\d{10}")) {
                    envelope(ex, 1001, "手机号格式不正确", null);
                    return;
                }
                smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                ok(ex, new JsonObject());
                return;
            }
            case "rest/loginBySms": {
                String phone = str(p, "phoneNumber");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(str(p, "code"))) {
                    envelope(ex, 1002, "验证码错误", null);
                    return;
                }
                smsCodes.remove(phone);
                ok(ex, login(phone, p));
                return;
            }
            case "rest/OneClickLogin": {
                String phone = onekey.OneKeySignIn.redeem(str(p, "token"));
                if (phone == null) {
                    envelope(ex, 1003, "一键登录校验失败", null);
                    return;
                }
                ok(ex, login(phone, p));
                return;
            }
            case "rest/appWxLogin":
                // No WeChat here issues codes that this server could redeem.
                envelope(ex, 1004, "微信授权码无效", null);
                return;
            case "product/list":
                ok(ex, dataFile.getAsJsonArray("products"));
                return;
            case "product/productPayMethod": {
                JsonArray methods = new JsonArray();
                JsonArray all = dataFile.getAsJsonArray("payMethods");
                for (int i = 0; i < all.size(); i++) {
                    JsonObject o = all.get(i).getAsJsonObject().deepCopy();
                    o.addProperty("appId", num(p, "appId"));
                    o.addProperty("isCheck", i == 0 ? "1" : "0");
                    o.addProperty("payStatus", "1");
                    o.addProperty("sortNum", i + 1);
                    methods.add(o);
                }
                ok(ex, methods);
                return;
            }
            default:
                break;
        }
        // The calls below need a logged-in user.
        if (user == null) {
            envelope(ex, LOGIN_OUT_CODE, "登录已失效，请重新登录", null);
            return;
        }
        switch (path) {
            case "userInfo/getUserInfo":
                ok(ex, userData(user, p));
                return;
            case "userInfo/decrOrdinaryFreeCount": {
                if (user.freeCount <= 0) {
                    envelope(ex, 1005, "免费次数已用完", null);
                    return;
                }
                user.freeCount--;
                JsonObject data = new JsonObject();
                data.addProperty("freeCount", String.valueOf(user.freeCount));
                ok(ex, data);
                return;
            }
            case "rest/initOrder": {
                Order order = new Order("o_" + UUID.randomUUID(), str(p, "productId"), str(p, "payType"));
                orders.put(order.orderId, order);
                JsonObject data = new JsonObject();
                data.addProperty("orderId", order.orderId);
                // The nonceStr and timestamp here are real values, but partnerId and sign are
                // fixed strings, so the sign is not a signature over these fields as WeChat Pay
                // requires, and a real WeChat Pay client would refuse this request.
                if ("wx".equals(order.payType)) {
                    data.addProperty("appId", appInfo().get("wxAppId").getAsString());
                    data.addProperty("partnerId", "stand-in-partner");
                    data.addProperty("prepayId", "prepay_" + order.orderId);
                    data.addProperty("packageValue", "Sign=WXPay");
                    data.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                    data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    data.addProperty("sign", "stand-in");
                } else {
                    data.addProperty("zfbOrderString", "out_trade_no=" + order.orderId
                            + "&product_id=" + order.productId);
                }
                ok(ex, data);
                return;
            }
            case "rest/checkOrder": {
                // No payment service here sends a paid notice: a known order is unpaid.
                if (orders.containsKey(str(p, "orderId"))) {
                    envelope(ex, 1006, "订单未支付", null);
                } else {
                    envelope(ex, 1008, "订单不存在", null);
                }
                return;
            }
            case "userInfo/feedback":
                ok(ex, new JsonObject());
                return;
            default:
                envelope(ex, 404, "接口不存在: " + path, null);
        }
    }

    private JsonObject login(String phone, JsonObject p) {
        User user = usersByPhone.computeIfAbsent(phone,
                ph -> new User(String.valueOf(100000 + usersByPhone.size()), ph));
        String token = "u_" + UUID.randomUUID();
        usersByToken.put(token, user);
        JsonObject info = new JsonObject();
        info.addProperty("appId", num(p, "appId"));
        info.addProperty("appUserToken", token);
        info.addProperty("channelId", str(p, "channelId"));
        info.addProperty("deviceCode", str(p, "deviceCode"));
        info.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
        info.addProperty("plateFormId", str(p, "plateformId"));
        info.addProperty("userId", user.userId);
        info.addProperty("phone", phone);
        info.addProperty("errmsg", "");
        return info;
    }

    private static JsonObject userData(User user, JsonObject p) {
        JsonObject d = new JsonObject();
        d.addProperty("appId", num(p, "appId"));
        d.addProperty("endTime", user.membershipLevel == null ? "" : "2099-12-31");
        d.addProperty("endTimeFlag", "");
        d.addProperty("headImgUrl", "");
        d.addProperty("membershipLevel", user.membershipLevel);
        d.addProperty("nickName", "用户" + user.phone.substring(user.phone.length() - 4));
        d.addProperty("status", user.status);
        d.addProperty("userId", user.userId);
        d.addProperty("phone", user.phone);
        d.addProperty("openId", "");
        d.addProperty("vipUseCount", 0);
        d.addProperty("freeCount", String.valueOf(user.freeCount));
        d.addProperty("auditflag", 0);
        return d;
    }

    private JsonObject appInfo() {
        JsonObject info = dataFile.getAsJsonObject("app").deepCopy();
        for (String k : new String[]{"userUrl", "privacyUrl", "sdkUrl", "memberServiceUrl"}) {
            info.addProperty(k, url + info.get(k).getAsString());
        }
        return info;
    }

    /** Multipart files[] parts are kept and answered with their URLs in uploadFile. */
    private void upload(HttpExchange ex, String type, byte[] body) throws IOException {
        byte[] boundary = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        JsonArray urls = new JsonArray();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headStart = at + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            if (!name.equals(head)) {
                byte[] content = new byte[next - 2 - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String stored = UUID.randomUUID() + "_" + name;
                files.put(stored, content);
                urls.add(url + "files/" + stored);
            }
            at = next;
        }
        if (urls.size() == 0) {
            envelope(ex, 1007, "没有上传文件", null);
            return;
        }
        JsonObject data = new JsonObject();
        data.add("uploadFile", urls);
        ok(ex, data);
    }

    /** The file's bytes, streamed in pieces with its length given up front. */
    private void download(HttpExchange ex, String name) throws IOException {
        byte[] bytes = files.get(URLDecoder.decode(name, "UTF-8"));
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        for (int i = 0; i < bytes.length; i += 1024) {
            out.write(bytes, i, Math.min(1024, bytes.length - i));
            out.flush();
        }
    }

    /** Server-sent events: each word of the request's "content" as one event, then [DONE]. */
    private void events(HttpExchange ex, JsonObject p) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        for (String word : str(p, "content").trim().split("\\s+")) {
            if (word.isEmpty()) continue;
            out.write(("data: " + word + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
        out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private void page(HttpExchange ex, String name) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                + "</title></head><body><h1>" + name + "</h1><p>wslib stand-in page</p></body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private void ok(HttpExchange ex, JsonElement data) throws IOException {
        envelope(ex, 0, "success", data);
    }

    private void envelope(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("data", data == null ? "" : encrypt(new Gson().toJson(data)));
        byte[] bytes = o.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code == 404 ? 404 : 200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private String encrypt(String json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** JSON bodies as they are; form and query fields as strings. */
    private static JsonObject params(String type, byte[] body, String query) throws IOException {
        JsonObject p = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json") && !text.isEmpty()) {
            p = JsonParser.parseString(text).getAsJsonObject();
        } else if (type.contains("x-www-form-urlencoded")) {
            addFields(p, text);
        }
        if (query != null) addFields(p, query);
        return p;
    }

    private static void addFields(JsonObject p, String text) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String str(JsonObject p, String k) {
        JsonElement e = p.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject p, String k) {
        try {
            return Integer.parseInt(str(p, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
