// Stand-in for the garvera server ("paydszs"), which can't be had here: a small HTTP server on this
// machine's loopback. It checks each request's sign, answers in the {result, resultCode,
// errorMessage, resultData} envelope with resultData AES-encrypted, keeps what it is sent (accounts,
// the SMS codes it issues, feedback, logs, events, ad reports) in memory, and reads the apps' keys,
// service pages, ad switches, app config and ad slots from garvera.json beside it. Every account is
// not-VIP unless a test's own call to setVip says otherwise.
package stubserver;

import com.garvera.GarveRa;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class GarveraServer {
    private static final String PREFIX = "/paydszs/";
    private static GarveraServer running;

    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextUser = new AtomicInteger(10001);
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();

    private GarveraServer() throws IOException {
        try (InputStream in = GarveraServer.class.getResourceAsStream("garvera.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PREFIX, this::handleApi);
        server.createContext("/pages/", this::handlePage);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "garvera-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        InetSocketAddress address = server.getAddress();
        baseUrl = "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /**
     * Starts the server once per JVM (later calls reuse it), points the app's garvera client at it
     * (system property {@link GarveRa#BASE_URL_PROPERTY}, read by GarveRa.initData) and returns its
     * base URL.
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new GarveraServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(GarveRa.BASE_URL_PROPERTY, running.baseUrl);
        return running.baseUrl;
    }

    /** The last SMS code issued to this mobile (what the user would read in the message). */
    public static String smsCode(String mobile) {
        return running.smsCodes.get(mobile);
    }

    /** Makes the account a VIP until endTime; null makes it not-VIP again. */
    public static void setVip(String userAppId, String endTime) {
        JsonObject account = running.accounts.get(userAppId);
        if (endTime == null) {
            account.remove("vipEndTime");
        } else {
            account.addProperty("vipEndTime", endTime);
        }
    }

    /** The parameters of every signed request received for this action so far, in order (a copy: the server goes on adding). */
    public static List<JsonObject> received(String action) {
        List<JsonObject> list = running.received.getOrDefault(action, Collections.emptyList());
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring(PREFIX.length());
        JsonObject reply;
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply = error(40500, "请使用POST");
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = answer(action, parseForm(body));
        }
        send(exchange, "application/json; charset=utf-8", reply.toString());
    }

    private void handlePage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/pages/".length());
        JsonElement title = data.getAsJsonObject("services").get(name);
        if (title == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "text/html; charset=utf-8",
                "<html><body><h1>" + title.getAsString() + "</h1></body></html>");
    }

    private JsonObject answer(String action, Map<String, String> form) {
        String appKey = form.get("appKey");
        JsonObject app = appKey == null ? null : data.getAsJsonObject("apps").getAsJsonObject(appKey);
        if (app == null) {
            return error(40001, "应用不存在");
        }
        String myParams = form.get("myParams");
        String secret = app.get("appSecret").getAsString();
        String signed = secret + "appKey" + appKey + (myParams == null ? "" : "myParams" + myParams)
                + "timestamp" + form.get("timestamp") + secret;
        if (!sha1Hex(signed).equals(form.get("sign"))) {
            return error(40002, "签名错误");
        }
        JsonObject p = myParams == null ? new JsonObject() : JsonParser.parseString(myParams).getAsJsonObject();
        if (p.has("appUniqueId") && !app.get("appUniqueId").equals(p.get("appUniqueId"))) {
            return error(40005, "应用编号不符");
        }
        received.computeIfAbsent(action, k -> Collections.synchronizedList(new ArrayList<>())).add(p);
        JsonObject out = new JsonObject();
        switch (action) {
            case "user/message/send": {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(text(p, "mobile"), code);
                System.out.println("garvera stand-in: SMS code " + code + " to " + text(p, "mobile"));
                return ok(app, null);
            }
            case "user/mobile/login": {
                String mobile = text(p, "mobile");
                String code = smsCodes.get(mobile);
                if (code == null || !code.equals(text(p, "validCode"))) {
                    return error(40003, "验证码错误");
                }
                smsCodes.remove(mobile);
                return ok(app, member(accountOf(mobile)));
            }
            case "user/message/oneKeysend":
                if (text(p, "token").isEmpty() || text(p, "mobile").isEmpty()) {
                    return error(40006, "一键登录失败");
                }
                return ok(app, member(accountOf(text(p, "mobile"))));
            case "user/member/message": {
                JsonObject account = accounts.get(text(p, "userAppId"));
                return account == null ? error(40004, "用户不存在") : ok(app, member(account));
            }
            case "user/login/closed":
                return accounts.remove(text(p, "userAppId")) == null ? error(40004, "用户不存在") : ok(app, null);
            case "system/app/privacyService":
            case "system/app/memberService":
            case "system/app/customerService": {
                String name = action.substring("system/app/".length());
                out.addProperty(name, baseUrl + "pages/" + name);
                return ok(app, out);
            }
            case "ads/adfuc/check": {
                out = data.getAsJsonObject("adSwitches").deepCopy();
                JsonObject account = accounts.get(text(p, "userAppId"));
                out.addProperty("customerVipStatus", account != null && account.has("vipEndTime"));
                return ok(app, out);
            }
            case "system/app/reviewprev":
                out.add("appTestOpen", data.get("appTestOpen"));
                return ok(app, out);
            case "ads/addata/appConfigSet":
                out.add("appConfigSet", data.get("appConfigSet"));
                return ok(app, out);
            case "ads/params/loading": {
                JsonElement slots = data.getAsJsonObject("adSlots").get(text(p, "adsType"));
                out.add("adAttr", slots == null ? new JsonArray() : slots);
                return ok(app, out);
            }
            case "system/app/advisepush":
            case "ads/addata/log":
            case "ads/addata/upload":
            case "system/enter/main":
            case "system/spread/event":
                return ok(app, null);
            default:
                return error(40400, "接口不存在");
        }
    }

    private JsonObject accountOf(String mobile) {
        for (JsonObject account : accounts.values()) {
            if (mobile.equals(account.get("mobile").getAsString())) {
                return account;
            }
        }
        JsonObject account = new JsonObject();
        account.addProperty("userAppId", "U" + nextUser.getAndIncrement());
        account.addProperty("mobile", mobile);
        accounts.put(account.get("userAppId").getAsString(), account);
        return account;
    }

    private static JsonObject member(JsonObject account) {
        boolean vip = account.has("vipEndTime");
        JsonObject out = new JsonObject();
        out.add("userAppId", account.get("userAppId"));
        out.add("mobile", account.get("mobile"));
        out.addProperty("customerVipLevel", vip ? 1 : 0);
        out.addProperty("customerVipStatus", vip);
        if (vip) {
            out.add("customerVipEndTime", account.get("vipEndTime"));
        }
        out.addProperty("handOpenStatus", 0);
        return out;
    }

    private static String text(JsonObject p, String key) {
        JsonElement value = p.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(JsonObject app, JsonObject payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", true);
        reply.addProperty("resultCode", 200);
        if (payload != null) {
            reply.addProperty("resultData", encrypt(app, payload.toString()));
        }
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", false);
        reply.addProperty("resultCode", code);
        reply.addProperty("errorMessage", message);
        return reply;
    }

    private static String encrypt(JsonObject app, String json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(app.get("aesKey").getAsString().getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(app.get("aesIv").getAsString().getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
