package cloudbase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent CloudBase REST gateway (https://{envId}.api.tcloudbasegateway.com/,
 * setting maketable.url.cloudbase): PostgREST-style tables under /v1/rdb/rest/{app}/{table}.
 * GET filters rows by col=eq.value (and limit=n) and answers a JSON array; POST appends the posted
 * row(s) and answers 201 with Content-Range: *&#47;{rows added}. Requests need an
 * "Authorization: Bearer ..." header. Its rows start from the plain data file
 * stubs/servers/cloudbase/data.json (tables ad, privacy_policy, suggestion); the policy document a
 * privacy_policy row points to is served at /docs/privacy_policy.html. Runs on 127.0.0.1, any
 * free port.
 */
public final class CloudBaseServer {
    private static final Path DIR = Paths.get("stubs", "servers", "cloudbase");
    private static final String REST = "/v1/rdb/rest/";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    private CloudBaseServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                route(exchange);
            } catch (Exception e) {
                send(exchange, 500, "{\"message\":" + gson.toJson(e.toString()) + "}", "application/json");
            } finally {
                exchange.close();
            }
        });
        reset();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static CloudBaseServer start() throws IOException {
        CloudBaseServer s = new CloudBaseServer();
        s.server.start();
        return s;
    }

    private static CloudBaseServer shared;

    /**
     * One server for all tests of a JVM (the app builds its CloudBase client once). Sets
     * maketable.url.cloudbase to it and puts its rows back to the data file's.
     */
    public static synchronized CloudBaseServer shared() throws IOException {
        if (shared == null) shared = start();
        shared.reset();
        System.setProperty("maketable.url.cloudbase", shared.url());
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Puts every table back to the rows of data.json. */
    public synchronized void reset() throws IOException {
        tables.clear();
        String data = new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8);
        for (Map.Entry<String, JsonElement> t : JsonParser.parseString(data).getAsJsonObject().entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : t.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            tables.put(t.getKey(), rows);
        }
    }

    /** A copy of a table's rows. */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject row : tables.get(table)) copy.add(row.deepCopy());
        return copy;
    }

    /** Replaces a table's rows (tests set up other answers with it). */
    public synchronized void setRows(String table, List<JsonObject> rows) {
        tables.put(table, new ArrayList<>(rows));
    }

    /** Drops a table: requests to it then answer 404. */
    public synchronized void removeTable(String table) {
        tables.remove(table);
    }

    private synchronized void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/docs/privacy_policy.html")) {
            send(ex, 200, new String(Files.readAllBytes(DIR.resolve("privacy_policy.html")), StandardCharsets.UTF_8),
                    "text/html; charset=utf-8");
            return;
        }
        String[] parts = path.startsWith(REST) ? path.substring(REST.length()).split("/") : new String[0];
        if (parts.length != 2 || !tables.containsKey(parts[1])) {
            send(ex, 404, "{\"message\":\"no such table\"}", "application/json");
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
            send(ex, 401, "{\"message\":\"missing access token\"}", "application/json");
            return;
        }
        List<JsonObject> table = tables.get(parts[1]);
        if (ex.getRequestMethod().equals("POST")) {
            JsonElement posted = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonArray added = posted.isJsonArray() ? posted.getAsJsonArray() : new JsonArray();
            if (!posted.isJsonArray()) added.add(posted);
            for (JsonElement row : added) table.add(row.getAsJsonObject());
            ex.getResponseHeaders().set("Content-Range", "*/" + added.size());
            send(ex, 201, "", "application/json");
            return;
        }
        if (!ex.getRequestMethod().equals("GET")) {
            send(ex, 405, "{\"message\":\"method not allowed\"}", "application/json");
            return;
        }
        int limit = Integer.MAX_VALUE;
        Map<String, String> filters = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (key.equals("limit")) {
                    limit = Integer.parseInt(value);
                } else if (value.startsWith("eq.")) {
                    filters.put(key, value.substring(3));
                } else {
                    send(ex, 400, "{\"message\":\"unsupported filter " + key + "\"}", "application/json");
                    return;
                }
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject row : table) {
            if (result.size() >= limit) break;
            boolean match = true;
            for (Map.Entry<String, String> f : filters.entrySet()) {
                JsonElement v = row.get(f.getKey());
                match &= v != null && !v.isJsonNull() && v.getAsString().equals(f.getValue());
            }
            if (match) result.add(row);
        }
        send(ex, 200, gson.toJson(result).replace("{base}", url()), "application/json");
    }

    private static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
