/*
 * Every request passes through route, which holds the server's lock, so the users, codes and
 * filesByKey maps are touched by one request at a time. A client calls /user/sendCode, then
 * /user/login with that code, which makes or reuses the User for the phone and gives it a fresh
 * token, so an earlier token stops working. The token paths find their User by comparing the token
 * header with each user's current token. A stored file is reached both through its user's files by
 * id and through filesByKey by its random key, which /excel/file/ serves without a token.
 * Deregistering drops the user and every key of its files.
 */
package userserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's user server (http://server.example:9001, setting maketable.url.user):
 * a plain SMS sign-in (it issues a 6-digit code for a phone and accepts that code once, within ten
 * minutes; the code is printed and readable through {@link #lastCode}), users with their tokens
 * and the VIP fields the app uploads, user info, deregistration, and a store of the Excel files
 * each user uploads (listed by page, served at their file_url). Runs on 127.0.0.1, any free port.
 * Paths are the ones app.api.SmsApi names. Every answer is {"code","message","data"}, code 0 = OK.
 */
public final class UserServer {
    private static final long CODE_LIFETIME = 10 * 60 * 1000L;
    private static final double STORAGE_SPACE_MB = 100.0;

    private static final class User {
        String phone;
        String token;
        int vipGrade;
        String vipExpiration;
        final TreeMap<Integer, StoredFile> files = new TreeMap<>();
    }

    private static final class StoredFile {
        int id;
        String showName;
        String key;
        byte[] bytes;
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, StoredFile> filesByKey = new HashMap<>();

    private UserServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                route(exchange);
            } catch (Exception e) {
                reply(exchange, 500, null, e.toString());
            } finally {
                exchange.close();
            }
        });
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static UserServer start() throws IOException {
        UserServer s = new UserServer();
        s.server.start();
        return s;
    }

    private static UserServer shared;

    /**
     * One server for all tests of a JVM: the app builds its Retrofit client once, on the first
     * request, so later tests must reach the same server. Sets maketable.url.user to it.
     */
    public static synchronized UserServer shared() throws IOException {
        if (shared == null) shared = start();
        System.setProperty("maketable.url.user", shared.url());
        return shared;
    }

    /** The base URL to give the app (maketable.url.user). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to this phone, as the SMS would show it; null if none is pending. */
    public synchronized String lastCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** Whether an account exists for this phone. */
    public synchronized boolean hasUser(String phone) {
        return users.containsKey(phone);
    }

    private synchronized void route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        switch (path) {
            case "/user/sendCode": sendCode(ex, body(ex)); return;
            case "/user/login": login(ex, body(ex)); return;
            case "/user/info": withUser(ex, u -> reply(ex, 0, userJson(u), "")); return;
            case "/user/update": withUser(ex, u -> update(ex, u, body(ex))); return;
            case "/user/deregister": withUser(ex, u -> deregister(ex, u)); return;
            case "/excel/list": withUser(ex, u -> listFiles(ex, u, query)); return;
            case "/excel/update": withUser(ex, u -> saveFile(ex, u, query)); return;
            default:
                if (path.startsWith("/excel/file/")) {
                    serveFile(ex, path.substring("/excel/file/".length()));
                    return;
                }
                ex.sendResponseHeaders(404, -1);
        }
    }

    private interface UserAction {
        void run(User u) throws Exception;
    }

    private void withUser(HttpExchange ex, UserAction action) throws Exception {
        String token = ex.getRequestHeaders().getFirst("token");
        User user = null;
        for (User u : users.values()) {
            if (token != null && token.equals(u.token)) user = u;
        }
        if (user == null) {
            reply(ex, 401, null, "登录已失效，请重新登录");
            return;
        }
        action.run(user);
    }

    private void sendCode(HttpExchange ex, byte[] body) throws IOException {
        String phone = parseForm(new String(body, StandardCharsets.UTF_8)).get("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            reply(ex, 1, null, "手机号格式错误");
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[user server] SMS code for " + phone + ": " + code);
        reply(ex, 0, null, "");
    }

    private void login(HttpExchange ex, byte[] body) throws IOException {
        Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
        String phone = form.get("userName");
        String code = form.get("code");
        if (phone == null || phone.isEmpty()) {
            reply(ex, 1, null, "手机号不能为空");
            return;
        }
        if (code == null) {
            reply(ex, 1, null, "该账号未设置密码，请使用验证码登录");
            return;
        }
        String[] sent = codes.get(phone);
        if (sent == null || !sent[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME) {
            reply(ex, 1, null, "验证码错误或已过期");
            return;
        }
        codes.remove(phone);
        User user = users.get(phone);
        if (user == null) {
            user = new User();
            user.phone = phone;
            user.vipGrade = 0;
            user.vipExpiration = format(new Date(0));
            users.put(phone, user);
        }
        user.token = UUID.randomUUID().toString();
        reply(ex, 0, userJson(user), "");
    }

    private void update(HttpExchange ex, User user, byte[] body) throws Exception {
        String data = parseForm(new String(body, StandardCharsets.UTF_8)).get("data");
        JsonObject vip;
        try {
            vip = gson.fromJson(decrypt(data, user.token), JsonObject.class);
        } catch (Exception e) {
            reply(ex, 1, null, "数据解密失败");
            return;
        }
        user.vipGrade = vip.get("VipGrade").getAsInt();
        user.vipExpiration = vip.get("VipExpiration").getAsString();
        reply(ex, 0, null, "");
    }

    private void deregister(HttpExchange ex, User user) throws IOException {
        users.remove(user.phone);
        for (StoredFile f : user.files.values()) filesByKey.remove(f.key);
        reply(ex, 0, user.phone, "");
    }

    private void listFiles(HttpExchange ex, User user, Map<String, String> query) throws IOException {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("size", "20")));
        List<StoredFile> all = new ArrayList<>(user.files.values());
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            StoredFile f = all.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", f.id);
            item.put("show_name", f.showName);
            item.put("file_url", fileUrl(ex, f));
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("currNum", page);
        data.put("total", all.size());
        data.put("excelFiles", items);
        reply(ex, 0, data, "");
    }

    private void saveFile(HttpExchange ex, User user, Map<String, String> query) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] content = contentType == null ? null : multipartPart(body(ex), contentType, "excelFile");
        String id = query.get("fileId");
        if (content == null || id == null) {
            reply(ex, 1, null, "缺少文件");
            return;
        }
        StoredFile f = user.files.get(Integer.parseInt(id));
        if (f == null) {
            f = new StoredFile();
            f.id = Integer.parseInt(id);
            f.key = UUID.randomUUID().toString();
            user.files.put(f.id, f);
            filesByKey.put(f.key, f);
        }
        String name = query.get("showName");
        if (name != null) f.showName = name;
        f.bytes = content;
        reply(ex, 0, fileUrl(ex, f), "");
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        StoredFile f = filesByKey.get(key);
        if (f == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, f.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(f.bytes);
        }
    }

    private Map<String, Object> userJson(User u) {
        double used = 0;
        for (StoredFile f : u.files.values()) used += f.bytes.length / 1024.0 / 1024.0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", u.token);
        m.put("userName", u.phone);
        m.put("vipGrade", u.vipGrade);
        m.put("vipExpiration", u.vipExpiration);
        m.put("excelStorageSpace", STORAGE_SPACE_MB);
        m.put("usedExcelStorageSpace", used);
        return m;
    }

    private String fileUrl(HttpExchange ex, StoredFile f) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/excel/file/" + f.key;
    }

    /** Base64(16-byte IV + AES/CBC/PKCS5), key = the first 16 bytes of SHA-256(token). */
    private static String decrypt(String data, String token) throws Exception {
        byte[] all = Base64.getDecoder().decode(data);
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                .digest(token.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Arrays.copyOfRange(all, 0, 16)));
        return new String(cipher.doFinal(Arrays.copyOfRange(all, 16, all.length)), StandardCharsets.UTF_8);
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private void reply(HttpExchange ex, int code, Object data, String message) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("message", message);
        env.put("data", data);
        byte[] out = new com.google.gson.GsonBuilder().serializeNulls().create().toJson(env)
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> m = new HashMap<>();
        if (text == null || text.isEmpty()) return m;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** The content of the multipart/form-data part with this name, or null. */
    private static byte[] multipartPart(byte[] body, String contentType, String name) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        byte[] delimiter = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) return null;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
