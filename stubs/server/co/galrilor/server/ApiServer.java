// Stand-in for the app's API server (not to be had here): answers the plug-in's form POSTs by
// their "ac" from api-data.json, on 127.0.0.1 and a free port, and serves the games' image and
// pages. Started by the tests and by the start command.
package co.galrilor.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    public static final Path DIR = Paths.get("stubs", "server");

    private final HttpServer http;
    private final JsonObject data;
    private final byte[] image;
    private BigDecimal wallet;

    private ApiServer(HttpServer http, JsonObject data, byte[] image) {
        this.http = http;
        this.data = data;
        this.image = image;
        wallet = new BigDecimal(data.get("wallet").getAsString());
    }

    public static ApiServer start() throws IOException {
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(DIR.resolve("api-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        ApiServer server = new ApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), data,
                Files.readAllBytes(DIR.resolve("game.png")));
        server.http.createContext("/api", server::api);
        server.http.createContext("/img", ex -> send(ex, "image/png", server.image));
        server.http.createContext("/play", server::play);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The address that the plug-in's API setting takes. */
    public String apiUrl() {
        return base() + "/api";
    }

    public String token() {
        return data.get("token").getAsString();
    }

    public synchronized String wallet() {
        return wallet.toPlainString();
    }

    private static Map<String, String> form(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject answer(int msg, String param, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        o.addProperty("param", param);
        if (data != null) o.add("data", data);
        return o;
    }

    /** A game as the presenters read it: ids as strings, the image on this server. */
    private JsonObject game(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("gameid", g.get("id").getAsString());
        o.addProperty("name", g.get("game_name").getAsString());
        o.addProperty("image_url", base() + "/img/game.png");
        o.addProperty("guest_url", base() + "/play?tag=" + g.get("tag").getAsString() + "&gameid=" + g.get("id").getAsString());
        return o;
    }

    private JsonObject findGame(String tag, String id) {
        for (JsonElement e : data.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("tag").getAsString().equals(tag) && g.get("id").getAsString().equals(id)) return g;
        }
        return null;
    }

    private JsonObject price() {
        JsonObject o = new JsonObject();
        o.addProperty("price", wallet.toPlainString());
        return o;
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> req = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        send(ex, "application/json; charset=utf-8", new Gson().toJson(handle(req)).getBytes(StandardCharsets.UTF_8));
    }

    private synchronized JsonObject handle(Map<String, String> req) {
        if (!token().equals(req.get("token"))) return answer(40000, "登录已过期,请重新登录", null);
        String ac = String.valueOf(req.get("ac"));
        String tag = req.getOrDefault("tag", "");
        String type = req.getOrDefault("type", "");
        JsonArray list = new JsonArray();
        switch (ac) {
            case "GetWebGameHotList":
                for (JsonElement e : data.getAsJsonArray("games")) {
                    if (e.getAsJsonObject().get("recommended").getAsBoolean()) list.add(game(e.getAsJsonObject()));
                }
                return answer(0, "", list);
            case "GetH5GameList": {
                int rows = Integer.parseInt(req.getOrDefault("rows", "30"));
                int skip = Integer.parseInt(req.getOrDefault("pageid", "0")) * rows;
                for (JsonElement e : data.getAsJsonArray("games")) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.get("tag").getAsString().equals(tag) && (type.isEmpty() || g.get("type").getAsString().equals(type))
                            && skip-- <= 0 && list.size() < rows) list.add(game(g));
                }
                return answer(0, "", list);
            }
            case "SearchGameList": {
                String name = req.getOrDefault("game_name", "").toLowerCase();
                for (JsonElement e : data.getAsJsonArray("games")) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.get("tag").getAsString().equals(tag) && g.get("game_name").getAsString().toLowerCase().contains(name)) {
                        list.add(game(g));
                    }
                }
                return answer(0, "", list);
            }
            case "GetWebGameUrl": {
                JsonObject g = findGame(tag, req.getOrDefault("gameid", ""));
                if (g == null) return answer(1, "游戏不存在或已下线", null);
                return answer(0, "", game(g).get("guest_url"));
            }
            case "flushPrice":
            case "ForceRunPrice":
                return answer(0, "", price());
            case "GetUserRebate":
                return answer(0, "", data.get("rebate"));
            case "GetRebatePrice": {
                JsonObject rebate = data.getAsJsonObject("rebate");
                BigDecimal amount = new BigDecimal(rebate.get("price").getAsString());
                if (amount.signum() == 0) return answer(1, "暂无可领取的返水", null);
                wallet = wallet.add(amount);
                rebate.addProperty("price", "0");
                return answer(0, "", price());
            }
            default:
                return answer(1, "未知的请求: " + ac, null);
        }
    }

    private void play(HttpExchange ex) throws IOException {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        JsonObject g = findGame(q.get("tag"), q.get("gameid"));
        String title = g == null ? "?" : g.get("game_name").getAsString();
        send(ex, "text/html; charset=utf-8", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
