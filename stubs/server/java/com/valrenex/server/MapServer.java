// Stands in for the servers the app talks to and that can't be had here: the maker's API
// (configs, login, scenic-spot search), the place (POI) search, the Baidu panorama lookup and the
// subway/bus city lists. One small HTTP server on 127.0.0.1 that answers from the data files in
// stubs/server/data (read from the working directory, the repository root). Tests and the start
// harness start it on the port of the manifest's API_BASE_URL (18080).
package com.valrenex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MapServer {
    private static final String DATA = "stubs/server/data/";
    private static final int PAGE_SIZE = 20;
    private static final double PANORAMA_RADIUS_M = 1000;

    private final HttpServer http;
    private final JsonObject app = read("app.json").getAsJsonObject();
    private final JsonArray spots = read("spots.json").getAsJsonArray();
    private final JsonArray pois = read("pois.json").getAsJsonArray();
    private final JsonArray panoramas = read("panoramas.json").getAsJsonArray();
    private final JsonObject cities = read("cities.json").getAsJsonObject();
    /** Paid features granted by a test; the data's user owns none. */
    private final Set<String> granted = ConcurrentHashMap.newKeySet();

    private MapServer(int port) throws IOException {
        // A spot without its own poster list shows its single poster.
        for (JsonElement e : spots) {
            JsonObject spot = e.getAsJsonObject();
            if (!spot.has("posters")) {
                JsonObject poster = new JsonObject();
                poster.addProperty("url", str(spot, "poster"));
                JsonArray posters = new JsonArray();
                posters.add(poster);
                spot.add("posters", posters);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static MapServer start(int port) {
        try {
            return new MapServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The user then owns the paid feature (e.g. "MAP_VR"); the app sees it at its next login. */
    public void grantFeature(String featureName) {
        granted.add(featureName);
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonElement out;
        try {
            out = answer(ex);
        } catch (RuntimeException e) {
            out = fail(400, "bad request: " + e.getMessage());
        }
        if (out == null) {
            ex.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            ex.close();
            return;
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(bytes);
        }
    }

    private JsonElement answer(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        if ("POST".equals(ex.getRequestMethod())) {
            body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        switch (ex.getRequestURI().getPath()) {
            case "/configs":
                return ok(configs(ex.getRequestHeaders().getFirst("Host")));
            case "/login":
                return login(str(body, "userName"), str(body, "password"));
            case "/scenic/search":
                return ok(searchSpots(body));
            case "/poi/search":
                return ok(searchPois(q.getOrDefault("keyword", ""), q.getOrDefault("city", ""),
                        Integer.parseInt(q.getOrDefault("page", "0")), Integer.parseInt(q.getOrDefault("pageSize", "" + PAGE_SIZE))));
            case "/subway/cities":
                return cities.get("subway");
            case "/bus/cities":
                return cities.get("bus");
            case "/panorama":
                return panorama(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng")));
            default:
                return null;
        }
    }

    /** Values beginning with "/" are paths on this server (e.g. the image prefix). */
    private JsonObject configs(String host) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : app.getAsJsonObject("configs").entrySet()) {
            String value = e.getValue().getAsString();
            out.addProperty(e.getKey(), value.startsWith("/") && host != null ? "http://" + host + value : value);
        }
        return out;
    }

    private JsonObject login(String userName, String password) {
        JsonObject user = app.getAsJsonObject("user");
        if (!str(user, "userName").equals(userName) || !str(user, "password").equals(password)) {
            return fail(401, "用户名或密码错误");
        }
        JsonArray features = user.getAsJsonArray("features").deepCopy();
        for (String f : granted) features.add(f);
        JsonObject data = new JsonObject();
        data.addProperty("userName", userName);
        data.add("features", features);
        return ok(data);
    }

    /** Filters by tag, keyword (in the title), international and user-upload flags and country; pages by index. */
    private JsonObject searchSpots(JsonObject dto) {
        String tag = str(dto, "tag"), keyword = str(dto, "keyword").toLowerCase();
        boolean international = bool(dto, "international"), userUpload = bool(dto, "userUpload");
        long countryId = dto.has("countryId") ? dto.get("countryId").getAsLong() : 0;
        int pageIndex = dto.has("pageIndex") ? dto.get("pageIndex").getAsInt() : 0;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : spots) {
            JsonObject s = e.getAsJsonObject();
            if (!tag.isEmpty() && !tag.equalsIgnoreCase(str(s, "tags"))) continue;
            if (!keyword.isEmpty() && !str(s, "title").toLowerCase().contains(keyword)) continue;
            if (bool(s, "international") != international || bool(s, "userUpload") != userUpload) continue;
            if (countryId > 0 && s.get("countryId").getAsLong() != countryId) continue;
            hits.add(s);
        }
        JsonObject page = new JsonObject();
        page.add("content", slice(hits, pageIndex, PAGE_SIZE));
        page.addProperty("totalElements", hits.size());
        return page;
    }

    /** Places whose name or address holds the keyword, in the city when one is given. */
    private JsonArray searchPois(String keyword, String city, int page, int pageSize) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : pois) {
            JsonObject p = e.getAsJsonObject();
            String poiCity = str(p, "city");
            if (!city.isEmpty() && !poiCity.contains(city) && !city.contains(poiCity)) continue;
            if (!(str(p, "name") + " " + str(p, "address")).toLowerCase().contains(keyword.toLowerCase())) continue;
            hits.add(p);
        }
        return slice(hits, page, pageSize);
    }

    /** The nearest panorama point within 1000 m: {"pid": ...}, or {} when there is none. */
    private JsonObject panorama(double lat, double lng) {
        JsonObject best = null;
        double bestDistance = PANORAMA_RADIUS_M;
        for (JsonElement e : panoramas) {
            JsonObject p = e.getAsJsonObject();
            double d = distance(lat, lng, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        JsonObject out = new JsonObject();
        if (best != null) out.addProperty("pid", str(best, "pid"));
        return out;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static JsonArray slice(List<JsonObject> items, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, page * size); i < items.size() && i < (page + 1) * size; i++) out.add(items.get(i));
        return out;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("msg", "ok");
        out.add("data", data);
        return out;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    /** Data files may start with // comments (Gson reads them leniently). */
    private static JsonElement read(String file) {
        try (Reader in = Files.newBufferedReader(Paths.get(DATA + file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
