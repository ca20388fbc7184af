// Stand-in for the app's composition and news server (not the real one), serving stubs/server/data.json.
package standin.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class StandInServer {
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();

    public static HttpServer start(int port) throws IOException {
        Path file = Path.of(System.getProperty("standin.data", "stubs/server/data.json"));
        JsonObject data;
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> handle(ex, data));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void handle(HttpExchange ex, JsonObject data) throws IOException {
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        JsonObject reply;
        switch (ex.getRequestURI().getPath()) {
            case "/composition/kinds" -> {
                JsonObject kinds = new JsonObject();
                for (String k : new String[] {"grade", "word", "type"}) kinds.add(k, data.get(k));
                reply = ok(kinds);
            }
            case "/composition/list" -> reply = list(data, q);
            case "/composition/detail" -> {
                reply = fail("没有这篇作文");
                for (JsonElement e : data.getAsJsonArray("compositions")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == num(q, "id", 0)) reply = ok(summary(e.getAsJsonObject(), true));
                }
            }
            case "/news" -> {
                JsonElement items = data.getAsJsonObject("news").get(q.getOrDefault("type", ""));
                reply = items == null ? fail("没有这个分类") : ok(items);
            }
            default -> {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject list(JsonObject data, Map<String, String> q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("compositions")) {
            JsonObject c = e.getAsJsonObject();
            if (matches(c, q, "gradeId") && matches(c, q, "wordId") && matches(c, q, "typeId")) found.add(c);
        }
        if (found.isEmpty()) return fail("暂无数据");
        found.sort((a, b) -> Integer.compare(a.get("id").getAsInt(), b.get("id").getAsInt()));
        int page = Math.max(1, num(q, "page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            items.add(summary(found.get(i), false));
        }
        JsonObject result = new JsonObject();
        result.addProperty("pages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        result.add("list", items);
        return ok(result);
    }

    private static boolean matches(JsonObject c, Map<String, String> q, String key) {
        int want = num(q, key, 0);
        return want == 0 || c.get(key).getAsInt() == want;
    }

    private static JsonObject summary(JsonObject c, boolean withContent) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "name", "writer", "time"}) o.add(k, c.get(k));
        if (withContent) o.add("content", c.get("content"));
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    private static int num(Map<String, String> q, String key, int dflt) {
        try {
            return q.containsKey(key) ? Integer.parseInt(q.get(key).trim()) : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }
}
