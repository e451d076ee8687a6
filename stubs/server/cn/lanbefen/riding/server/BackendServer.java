// Stand-in of the app's backend (the real one is not available): a small HTTP server on loopback
// that answers the JSON POSTs APIModel makes, keeps what the app sends in memory, answers from that
// store and from the seed file stubs/server/seed.json, and serves the placeholder images and media
// whose URLs it hands out. start() points APIModel at it through the system property lanbefen.api.
package cn.lanbefen.riding.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class BackendServer {
    public static final String API_PROPERTY = "lanbefen.api";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuu-M-d");
    private static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private static HttpServer server;
    private static String base;
    private static JsonObject seed;

    // the store
    private static final Map<Integer, JsonObject> characters = new LinkedHashMap<>();
    private static final Map<String, Integer> byBaiduId = new HashMap<>();
    private static final Map<Integer, Set<LocalDate>> loginDays = new HashMap<>();
    private static final Map<Integer, TreeSet<LocalDate>> signDays = new HashMap<>();
    private static final List<JsonObject> uploads = new ArrayList<>();
    private static final List<JsonObject> staminas = new ArrayList<>();
    private static final Map<Integer, Map<Integer, JsonObject>> devices = new HashMap<>();
    private static final Map<Integer, Set<Integer>> matchJoins = new HashMap<>();
    private static final Map<Integer, Set<Integer>> activityJoins = new HashMap<>();
    private static final Map<String, Integer> mapResets = new HashMap<>();
    private static final Map<Integer, Set<Integer>> mapTasksDone = new HashMap<>();
    private static final Map<String, Integer> tokens = new HashMap<>();
    private static final List<JsonObject> builds = new ArrayList<>();
    private static final List<JsonObject> advices = new ArrayList<>();
    private static final Set<Integer> slotsWithoutAds = new HashSet<>();
    private static int nextId;

    /** Starts on a free loopback port, loads the seed and points APIModel here; returns the base URL. */
    public static synchronized String start() throws Exception {
        if (server != null) return base;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        seed = JsonParser.parseString(readSeed().replace("{base}", base)).getAsJsonObject();
        reset();
        server.createContext("/", BackendServer::handle);
        server.start();
        System.setProperty(API_PROPERTY, base);
        return base;
    }

    /** Stops outside the lock: HttpServer.stop waits for a request in flight, whose handler takes the lock. */
    public static void stop() {
        HttpServer running;
        synchronized (BackendServer.class) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    public static String baseUrl() {
        return base;
    }

    /** For tests: copies of the sports records uploaded so far, in arrival order, each with its from and fromValue. */
    public static synchronized List<JsonObject> uploads() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : uploads) out.add(u.deepCopy());
        return out;
    }

    /** Registers a newer build that /check/update offers; its APK is served under media/. */
    public static synchronized void addBuild(int versionCode, String versionName, String comment) {
        JsonObject b = new JsonObject();
        b.addProperty("versionCode", versionCode);
        b.addProperty("versionName", versionName);
        b.addProperty("comment", comment);
        b.addProperty("url", base + "media/riding-" + versionName + ".apk");
        builds.add(b);
    }

    /** Empties an ad slot (e.g. 15, the splash ad) until the next start. */
    public static synchronized void withoutAds(int indexid) {
        slotsWithoutAds.add(indexid);
    }

    /** The feedback texts /add/advice received. */
    public static synchronized List<String> advices() {
        List<String> out = new ArrayList<>();
        for (JsonObject a : advices) out.add(s(a, "content"));
        return out;
    }

    private static String readSeed() throws Exception {
        Path p = Paths.get("stubs/server/seed.json");
        if (Files.exists(p)) return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void reset() {
        for (Map<?, ?> m : List.of(characters, byBaiduId, loginDays, signDays, devices, matchJoins,
                activityJoins, mapResets, mapTasksDone, tokens)) m.clear();
        uploads.clear();
        staminas.clear();
        builds.clear();
        advices.clear();
        slotsWithoutAds.clear();
        nextId = 1000;
        for (JsonElement e : seed.getAsJsonArray("builds")) builds.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("characters")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject role = newCharacter(c.get("baiduId").getAsString());
            for (String k : c.keySet()) if (role.has(k)) role.add(k, c.get(k));
            int id = role.get("characterId").getAsInt();
            for (JsonElement m : c.getAsJsonArray("matches")) join(matchJoins, m.getAsInt(), id);
            for (JsonElement u : c.getAsJsonArray("uploads")) {
                JsonObject r = u.getAsJsonObject().deepCopy();
                r.addProperty("uploadDate", LocalDate.now().plusDays(r.remove("dayOffset").getAsInt()).format(ISO_DAY));
                r.addProperty("characterId", id);
                r.add("extra", new JsonArray());
                r.addProperty("seq", uploads.size());
                uploads.add(r);
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                send(ex, 200, media(path.substring(7)));
                return;
            }
            JsonObject q;
            try (InputStream in = ex.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                q = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            }
            JsonObject r;
            synchronized (BackendServer.class) {
                r = answer(path, q);
            }
            if (r == null) {
                r = ok();
                r.addProperty("errno", 404);
                r.addProperty("errmsg", "not found: " + path);
                send(ex, 404, new Gson().toJson(r).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, new Gson().toJson(r).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, ("{\"errno\":500,\"errmsg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws Exception {
        String p = ex.getRequestURI().getPath();
        ex.getResponseHeaders().set("Content-Type", p.startsWith("/media/") ? type(p) : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String type(String p) {
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".jpg")) return "image/jpeg";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** A small solid image (its colour from its name, so different images look different), or a tiny file. */
    private static byte[] media(String name) throws Exception {
        String fmt = name.endsWith(".png") ? "png" : name.endsWith(".gif") ? "gif" : name.endsWith(".jpg") ? "jpg" : null;
        if (name.endsWith(".html")) return ("<html><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        if (fmt == null) return ("placeholder " + name + "\n").getBytes(StandardCharsets.UTF_8);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, fmt, out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- endpoints

    private static JsonObject answer(String path, JsonObject q) {
        JsonObject r = ok();
        int me = q.has("characterId") ? i(q, "characterId") : i(q, "characterid");
        LocalDate today = LocalDate.now();
        switch (path) {
            case "/advertising/retrieve":
            case "/v2/advertising/retrieve":
                r.add("results", filter(seed.getAsJsonArray("ads"), a -> i(a, "indexid") == i(q, "indexid") && !slotsWithoutAds.contains(i(q, "indexid"))));
                return r;
            case "/loading/select":
                r.add("loading", seed.getAsJsonArray("loading"));
                return r;
            case "/check/update": {
                JsonObject newest = null;
                for (JsonObject b : builds) if (newest == null || i(b, "versionCode") > i(newest, "versionCode")) newest = b;
                r.addProperty("versionCode", newest == null ? 0 : i(newest, "versionCode"));
                r.addProperty("versionName", newest == null ? "" : s(newest, "versionName"));
                r.addProperty("comment", newest == null ? "" : s(newest, "comment"));
                r.addProperty("url", newest == null ? "" : s(newest, "url"));
                r.addProperty("md5Sum", "");
                return r;
            }
            case "/baidu/login": {
                String baiduId = s(q, "baiduId");
                Integer id = byBaiduId.get(baiduId);
                JsonObject c = id == null ? newCharacter(baiduId) : characters.get(id);
                id = i(c, "characterId");
                loginDays.computeIfAbsent(id, k -> new HashSet<>()).add(today);
                c.addProperty("logindays", loginDays.get(id).size());
                c.addProperty("isSign", signDays.getOrDefault(id, new TreeSet<>()).contains(today) ? 1 : 0);
                String token = UUID.randomUUID().toString();
                tokens.put(token, id);
                r.addProperty("token", token);
                r.addProperty("logintime", System.currentTimeMillis());
                r.addProperty("userId", i(c, "userId"));
                r.addProperty("email", "");
                r.add("character", c);
                r.add("medals", new JsonArray());
                r.addProperty("sign", i(c, "isSign"));
                return r;
            }
            case "/character/info": {
                JsonObject c = characters.get(me);
                if (c == null) return null;
                r.add("character", c);
                return r;
            }
            case "/character/update": {
                JsonObject c = characters.get(me);
                if (c == null) return null;
                for (String k : q.keySet()) if (c.has(k) && !k.equals("characterId") && !k.equals("userId")) c.add(k, q.get(k));
                if (q.has("name")) c.add("characterName", q.get("name"));
                return r;
            }
            case "/character/meta": {
                JsonArray out = new JsonArray();
                for (JsonElement e : q.getAsJsonArray("metaDataIds")) {
                    JsonObject m = new JsonObject();
                    m.addProperty("metaDataId", e.getAsInt());
                    m.addProperty("value", meta(me, e.getAsInt(), today));
                    out.add(m);
                }
                r.add("result", out);
                return r;
            }
            case "/upload/stamina": {
                JsonObject st = new JsonObject();
                st.addProperty("characterId", me);
                st.addProperty("deviceId", i(q, "deviceId"));
                st.addProperty("level", i(q, "level"));
                st.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                staminas.add(st);
                return r;
            }
            case "/character/stamina": {
                Map<Integer, JsonObject> latest = new TreeMap<>();
                for (JsonObject st : staminas)
                    if (i(st, "characterId") == me && (i(q, "deviceId") == 0 || i(st, "deviceId") == i(q, "deviceId")))
                        latest.put(i(st, "deviceId"), st);
                r.add("staminas", array(latest.values()));
                return r;
            }
            case "/character/updatedevice": {
                Map<Integer, JsonObject> mine = devices.computeIfAbsent(me, k -> new LinkedHashMap<>());
                int deviceId = i(q, "deviceId");
                if (i(q, "isdelete") == 1) {
                    mine.remove(deviceId);
                } else {
                    JsonObject d = new JsonObject();
                    d.addProperty("deviceId", deviceId);
                    JsonObject names = seed.getAsJsonObject("deviceNames");
                    d.addProperty("deviceName", names.has("" + deviceId) ? names.get("" + deviceId).getAsString() : "设备" + deviceId);
                    d.addProperty("devicePicUrl", base + "media/device" + deviceId + ".png");
                    d.addProperty("deviceBuyUrl", "");
                    d.addProperty("deviceSellUrl", "");
                    d.addProperty("lyname", s(q, "lyname"));
                    d.addProperty("lyaddress", s(q, "lyaddress"));
                    mine.put(deviceId, d);
                }
                return r;
            }
            case "/character/device":
                r.add("devices", array(devices.getOrDefault(me, new HashMap<>()).values()));
                return r;
            case "/upload/data":
                for (JsonElement e : q.getAsJsonArray("datas")) {
                    JsonObject u = e.getAsJsonObject().deepCopy();
                    u.addProperty("from", i(q, "from"));
                    u.addProperty("fromValue", s(q, "fromValue"));
                    u.addProperty("seq", uploads.size());
                    if (!u.has("extra") || u.get("extra").isJsonNull()) u.add("extra", new JsonArray());
                    uploads.add(u);
                }
                return r;
            case "/search/data": {
                LocalDate begin = LocalDate.parse(s(q, "beginDate"), DAY);
                LocalDate end = begin.plusDays(i(q, "day"));
                int deviceId = i(q, "deviceId");
                TreeMap<LocalDate, Map<Integer, JsonObject>> days = new TreeMap<>();
                for (JsonObject u : uploads) {
                    LocalDate d = day(u);
                    if (i(u, "characterId") != me || d.isBefore(begin) || !d.isBefore(end)) continue;
                    if (deviceId != 0 && i(u, "deviceId") != deviceId) continue;
                    JsonObject sd = days.computeIfAbsent(d, k -> new TreeMap<>()).computeIfAbsent(i(u, "deviceId"), k -> {
                        JsonObject n = new JsonObject();
                        n.addProperty("deviceId", k);
                        n.addProperty("dataFrom", i(u, "from"));
                        n.addProperty("fromValue", s(u, "fromValue"));
                        n.add("extra", new JsonArray());
                        n.addProperty("sessions", 0);
                        return n;
                    });
                    for (String k : new String[]{"totalTime", "totalMileage", "calorie"}) sd.addProperty(k, f(sd, k) + f(u, k));
                    sd.addProperty("averageSpeed", Math.max(f(sd, "averageSpeed"), f(u, "averageSpeed")));
                    int n = i(sd, "sessions");
                    sd.addProperty("frequency", Math.round((f(sd, "frequency") * n + f(u, "frequency")) / (n + 1)));
                    sd.addProperty("sessions", n + 1);
                    sd.getAsJsonArray("extra").addAll(u.getAsJsonArray("extra"));
                }
                JsonArray data = new JsonArray();
                for (Map.Entry<LocalDate, Map<Integer, JsonObject>> e : days.entrySet()) {
                    JsonObject d = new JsonObject();
                    d.addProperty("date", e.getKey().format(ISO_DAY));
                    for (JsonObject sd : e.getValue().values()) sd.remove("sessions");
                    d.add("sportData", array(e.getValue().values()));
                    data.add(d);
                }
                r.add("data", data);
                return r;
            }
            case "/user/signdata": {
                if (characters.get(me) == null) return null;
                TreeSet<LocalDate> signed = signDays.computeIfAbsent(me, k -> new TreeSet<>());
                signed.add(today);
                characters.get(me).addProperty("isSign", 1);
                r.addProperty("signDays", consecutive(signed, today));
                JsonArray days = new JsonArray();
                for (int k = 0; k < 7; k++) {
                    JsonObject d = new JsonObject();
                    d.addProperty("date", today.minusDays(k).format(ISO_DAY));
                    d.addProperty("state", signed.contains(today.minusDays(k)) ? 1 : 0);
                    days.add(d);
                }
                r.add("days", days);
                r.add("milestone", seed.getAsJsonArray("milestone"));
                return r;
            }
            case "/user/active": {
                JsonObject c = characters.get(me);
                if (c == null) return null;
                c.addProperty("activePoint", i(c, "activePoint") + i(q, "value"));
                return r;
            }
            case "/v2/task/get":
                r.add("dayTask", tasks(seed.getAsJsonArray("dayTask"), me, today, today));
                r.add("weekTask", tasks(seed.getAsJsonArray("weekTask"), me, today.with(DayOfWeek.MONDAY), today));
                return r;
            case "/v2/activities/list": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("activities")) out.add(activity(e.getAsJsonObject(), me));
                r.add("data", out);
                return r;
            }
            case "/activities/detail":
                for (JsonElement e : seed.getAsJsonArray("activities"))
                    if (i(e.getAsJsonObject(), "id") == i(q, "activityId")) r.add("data", activity(e.getAsJsonObject(), me));
                return r.has("data") ? r : null;
            case "/activities/add":
                join(activityJoins, i(q, "activityId"), me);
                return r;
            case "/activities/user":
            case "/activities/medal": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("activities")) {
                    JsonObject a = activity(e.getAsJsonObject(), me);
                    if (i(a, "isAttend") != 1 || (path.equals("/activities/medal") && i(a, "progress") < 100)) continue;
                    if (path.equals("/activities/medal")) {
                        JsonObject m = new JsonObject();
                        m.addProperty("activityId", i(a, "id"));
                        m.add("medalImage", a.get("medalImage"));
                        m.add("title", a.get("title"));
                        a = m;
                    }
                    out.add(a);
                }
                r.add("data", out);
                return r;
            }
            case "/add/advice": {
                advices.add(q);
                return r;
            }
            case "/coach/retrieve":
                r.add("results", filter(seed.getAsJsonArray("coaches"), c -> i(q, "coachid") == 0 || i(c, "id") == i(q, "coachid")));
                return r;
            case "/coach/video":
                r.add("results", filter(seed.getAsJsonArray("coachVideos"), v -> (i(q, "recommend") != 1 || i(v, "recommend") == 1)
                        && (i(q, "coachid") == 0 || i(v, "coachId") == i(q, "coachid"))
                        && (i(q, "deviceid") == 0 || i(v, "deviceid") == i(q, "deviceid"))));
                return r;
            case "/program/list":
                r.add("program", filter(seed.getAsJsonArray("programs"), p -> i(q, "deviceId") == 0 || s(p, "device").equals("" + i(q, "deviceId"))));
                return r;
            case "/scene/select":
                r.add("scene", seed.getAsJsonArray("scenes"));
                return r;
            case "/mall/categories":
                r.add("categories", filter(seed.getAsJsonArray("mallCategories"), c -> i(c, "pid") == i(q, "pid")));
                return r;
            case "/mall/productlist":
                r.add("rows", filter(seed.getAsJsonArray("products"), p -> i(q, "categoryId") != 0 ? i(p, "categoryId") == i(q, "categoryId")
                        : (i(q, "state") == 0 || i(p, "state") == i(q, "state")) && (i(q, "exchange") == 0 || i(p, "exchange") == i(q, "exchange"))));
                return r;
            case "/map/category": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("mapCategories")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    Set<Integer> players = new HashSet<>();
                    int maps = 0, finished = 0;
                    float km = 0;
                    for (JsonElement m : seed.getAsJsonArray("maps")) {
                        JsonObject map = m.getAsJsonObject();
                        if (i(map, "categoryId") != i(c, "id")) continue;
                        maps++;
                        km += f(map, "range");
                        players.addAll(mapProgress(i(map, "id")).keySet());
                        if (mapDone(i(map, "id"), me, "totalMileage") >= f(map, "range")) finished++;
                    }
                    c.addProperty("joinCount", players.size());
                    c.addProperty("mapCount", maps);
                    c.addProperty("totalMileage", km);
                    c.addProperty("userFinish", finished);
                    out.add(c);
                }
                r.add("mapCategory", out);
                r.addProperty("characterId", me);
                return r;
            }
            case "/map/list": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("maps")) {
                    JsonObject map = e.getAsJsonObject();
                    if (i(map, "categoryId") != i(q, "categoryId")) continue;
                    JsonObject m = new JsonObject();
                    for (String k : new String[]{"id", "lname", "range", "star", "url"}) m.add(k, map.get(k));
                    m.addProperty("numbers", mapProgress(i(map, "id")).size());
                    out.add(m);
                }
                r.add("maps", out);
                return r;
            }
            case "/map/sport": {
                JsonObject map = find("maps", i(q, "mapId"));
                JsonObject c = characters.get(me);
                if (map == null || c == null) return null;
                JsonObject m = map.deepCopy();
                for (String k : new String[]{"star", "tasks", "points"}) m.remove(k);
                m.addProperty("numbers", mapProgress(i(map, "id")).size());
                r.addProperty("characterId", me);
                r.addProperty("doneRange", Math.min(mapDone(i(map, "id"), me, "totalMileage"), f(map, "range")));
                r.addProperty("calorie", mapDone(i(map, "id"), me, "calorie"));
                r.add("star", map.get("star"));
                r.add("headImg", c.get("headUrl"));
                r.add("tasks", mapTasks(map, me));
                JsonArray others = new JsonArray();
                for (Map.Entry<Integer, Float> e : mapProgress(i(map, "id")).entrySet()) {
                    if (e.getKey() == me) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("characterId", e.getKey());
                    o.add("name", characters.get(e.getKey()).get("name"));
                    o.add("headImg", characters.get(e.getKey()).get("headUrl"));
                    o.addProperty("doneRange", Math.min(e.getValue(), f(map, "range")));
                    others.add(o);
                }
                r.add("userSportData", others);
                r.add("map", m);
                return r;
            }
            case "/map/scoreboard": {
                int mapId = i(q, "mapId");
                List<JsonObject> board = new ArrayList<>();
                for (int id : mapProgress(mapId).keySet()) {
                    JsonObject b = new JsonObject();
                    b.addProperty("characterId", id);
                    b.add("name", characters.get(id).get("name"));
                    b.add("headImg", characters.get(id).get("headUrl"));
                    b.addProperty("calorie", mapDone(mapId, id, "calorie"));
                    board.add(b);
                }
                board.sort(Comparator.comparingDouble((JsonObject b) -> -f(b, "calorie")));
                int ranking = 0;
                for (int k = 0; k < board.size(); k++) {
                    board.get(k).addProperty("ranking", k + 1);
                    if (i(board.get(k), "characterId") == me) ranking = k + 1;
                }
                int from = Math.min(i(q, "start"), board.size());
                int length = i(q, "length") == 0 ? board.size() : i(q, "length");
                r.addProperty("ranking", ranking);
                r.addProperty("joinCount", board.size());
                r.add("scoreBoard", array(board.subList(from, Math.min(board.size(), from + length))));
                return r;
            }
            case "/map/business": {
                JsonObject map = find("maps", i(q, "mapId"));
                if (map == null) return null;
                r.add("points", map.getAsJsonArray("points"));
                return r;
            }
            case "/map/taskupload":
                if (i(q, "isFinish") == 1) join(mapTasksDone, me, i(q, "mapTaskId"));
                else mapTasksDone.getOrDefault(me, new HashSet<>()).remove(i(q, "mapTaskId"));
                return r;
            case "/map/resetsportdata": {
                JsonObject map = find("maps", i(q, "mapId"));
                if (map == null) return null;
                mapResets.put(me + "/" + i(q, "mapId"), uploads.size());
                for (JsonElement t : map.getAsJsonArray("tasks"))
                    mapTasksDone.getOrDefault(me, new HashSet<>()).remove(i(t.getAsJsonObject(), "mapTaskId"));
                return r;
            }
            case "/match/list": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("matches")) {
                    JsonObject m = match(e.getAsJsonObject(), today);
                    JsonObject l = new JsonObject();
                    for (String k : new String[]{"id", "name", "status", "days", "numbers", "listImage"}) l.add(k, m.get(k));
                    l.addProperty("joined", matchJoins.getOrDefault(i(m, "id"), new HashSet<>()).contains(me) ? 1 : 0);
                    LocalDate start = LocalDate.parse(s(m, "startTime"), DAY);
                    long elapsed = Math.max(0, Math.min(i(m, "days"), today.toEpochDay() - start.toEpochDay() + 1));
                    l.addProperty("progress", i(m, "days") == 0 ? 0 : (int) (elapsed * 100 / i(m, "days")));
                    out.add(l);
                }
                r.add("matches", out);
                return r;
            }
            case "/match/detail": {
                JsonObject seedMatch = find("matches", i(q, "matchId"));
                if (seedMatch == null) return null;
                JsonObject m = match(seedMatch, today);
                List<JsonObject> ranks = new ArrayList<>();
                for (int id : matchJoins.getOrDefault(i(m, "id"), new HashSet<>())) {
                    JsonObject k = new JsonObject();
                    k.addProperty("characterId", id);
                    k.add("name", characters.get(id).get("name"));
                    // the app shows its own "no head" picture for a null head_image only
                    k.add("head_image", s(characters.get(id), "headUrl").isEmpty() ? JsonNull.INSTANCE : characters.get(id).get("headUrl"));
                    k.addProperty("lyaddress", "");
                    k.addProperty("deviceLogo", "");
                    float km = 0, kcal = 0, time = 0;
                    for (JsonObject u : uploads)
                        if (i(u, "characterId") == id && i(u, "from") == 4 && s(u, "fromValue").equals("" + i(m, "id"))) {
                            km += f(u, "totalMileage");
                            kcal += f(u, "calorie");
                            time += f(u, "totalTime");
                        }
                    k.addProperty("totalMileage", km);
                    k.addProperty("calorie", kcal);
                    k.addProperty("totalTime", (int) time);
                    ranks.add(k);
                }
                ranks.sort(Comparator.comparingDouble((JsonObject k) -> -f(k, "totalMileage")));
                for (int k = 0; k < ranks.size(); k++) {
                    ranks.get(k).addProperty("rank", k + 1);
                    if (i(ranks.get(k), "characterId") == me) {
                        JsonObject c = new JsonObject();
                        for (String f : new String[]{"characterId", "calorie", "totalTime", "totalMileage", "rank"}) c.add(f, ranks.get(k).get(f));
                        c.addProperty("progress", f(m, "lineLength") == 0 ? 0 : (int) Math.min(100, f(c, "totalMileage") * 100 / f(m, "lineLength")));
                        r.add("character", c);
                    }
                }
                r.addProperty("joined", r.has("character") ? 1 : 0);
                r.add("match", m);
                r.add("ranks", array(ranks));
                r.add("rewardItem", seedMatch.getAsJsonArray("rewardItem"));
                return r;
            }
            case "/match/join":
                if (find("matches", i(q, "matchId")) == null) return null;
                join(matchJoins, i(q, "matchId"), me);
                return r;
            case "/rank/list": {
                LocalDate from = i(q, "rankType") == 1 ? today : i(q, "rankType") == 2 ? today.withDayOfMonth(1) : today.with(DayOfWeek.MONDAY);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : characters.values()) {
                    float kcal = sum(i(c, "characterId"), "calorie", from, today);
                    if (kcal <= 0) continue;
                    JsonObject k = new JsonObject();
                    k.add("characterId", c.get("characterId"));
                    k.add("username", c.get("name"));
                    k.add("headImg", c.get("headUrl"));
                    k.addProperty("vendorLogo", "");
                    k.addProperty("kcal", kcal);
                    list.add(k);
                }
                list.sort(Comparator.comparingDouble((JsonObject k) -> -f(k, "kcal")));
                r.addProperty("characterRank", 0);
                for (int k = 0; k < list.size(); k++) {
                    list.get(k).addProperty("ranking", k + 1);
                    if (i(list.get(k), "characterId") == me) r.addProperty("characterRank", k + 1);
                }
                r.addProperty("characterCalorie", sum(me, "calorie", from, today));
                int length = i(q, "length") == 0 ? list.size() : Math.min(i(q, "length"), list.size());
                r.add("ranklist", array(list.subList(0, length)));
                return r;
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- rules

    private static JsonObject newCharacter(String baiduId) {
        int id = ++nextId;
        JsonObject c = new JsonObject();
        c.addProperty("characterId", id);
        c.addProperty("userId", id);
        for (String k : new String[]{"characterName", "name", "birthday", "usersay", "headUrl", "wx_id"}) c.addProperty(k, "");
        c.addProperty("createtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // sex 1 until the user sets it: the app reads only 1 or 2 as known
        c.addProperty("sex", 1);
        for (String k : new String[]{"userlogin", "height", "weight", "age", "headId", "bodyState", "figure", "whether",
                "bind", "activePoint", "logindays", "bindUserId", "bindCharacterId", "isSign"}) c.addProperty(k, 0);
        c.addProperty("dataValue", 0);
        characters.put(id, c);
        byBaiduId.put(baiduId, id);
        return c;
    }

    /** The meta values of GetUserInfoRequest.Index, as strings. */
    private static String meta(int me, int id, LocalDate today) {
        JsonObject c = characters.get(me);
        int growth = c == null ? 0 : i(c, "activePoint") + 5 * signDays.getOrDefault(me, new TreeSet<>()).size();
        LocalDate ever = LocalDate.of(2000, 1, 1), week = today.with(DayOfWeek.MONDAY), month = today.withDayOfMonth(1);
        switch (id) {
            case 1: return "" + growth;
            case 2: return "" + loginDays.getOrDefault(me, new HashSet<>()).size();
            case 3: return num(sum(me, "calorie", ever, today));
            case 5: return "" + (int) sum(me, "totalTime", ever, today, 1);
            case 7: return "" + (int) sum(me, "totalTime", ever, today);
            case 8: return "" + (growth / 100 + 1);
            case 9: return "" + medals(me);
            case 11: return num(sum(me, "totalMileage", ever, today));
            case 12: return "" + consecutive(signDays.getOrDefault(me, new TreeSet<>()), today);
            case 13: return "" + (c == null ? 0 : i(c, "activePoint"));
            case 14: return "" + (int) sum(me, "totalTime", today, today);
            case 15: return num(sum(me, "calorie", today, today));
            case 16: return "" + (int) sum(me, "totalTime", week, today);
            case 17: return num(sum(me, "calorie", week, today));
            case 18: return "" + (growth / 100 + 1) * 100;
            case 19: return "" + (int) sum(me, "totalTime", month, today);
            case 20: return num(sum(me, "calorie", month, today));
            default: return "0";
        }
    }

    private static float sum(int me, String field, LocalDate from, LocalDate to) {
        return sum(me, field, from, to, 0);
    }

    private static float sum(int me, String field, LocalDate from, LocalDate to, int deviceId) {
        float total = 0;
        for (JsonObject u : uploads) {
            LocalDate d = day(u);
            if (i(u, "characterId") == me && !d.isBefore(from) && !d.isAfter(to) && (deviceId == 0 || i(u, "deviceId") == deviceId))
                total += f(u, field);
        }
        return total;
    }

    private static int consecutive(TreeSet<LocalDate> signed, LocalDate today) {
        int n = 0;
        LocalDate d = signed.contains(today) ? today : today.minusDays(1);
        while (signed.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** Goals with progress from this period's uploads; "field" names the summed upload field. */
    private static JsonArray tasks(JsonArray goals, int me, LocalDate from, LocalDate to) {
        JsonArray out = new JsonArray();
        for (JsonElement e : goals) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            float current = sum(me, s(t, "field"), from, to);
            float goal = f(t, "value");
            t.remove("field");
            t.addProperty("currentValue", num(current));
            t.addProperty("schedule", goal == 0 ? 100 : (int) Math.min(100, current * 100 / goal));
            t.addProperty("isFinish", current >= goal ? 1 : 0);
            t.addProperty("device", 0);
            out.add(t);
        }
        return out;
    }

    /** An activity for this character: participants, whether joined, kcal progress toward dataValue since it started. */
    private static JsonObject activity(JsonObject seedActivity, int me) {
        JsonObject a = seedActivity.deepCopy();
        LocalDate start = LocalDate.now().plusDays(i(a, "startOffset")), end = LocalDate.now().plusDays(i(a, "endOffset"));
        a.remove("startOffset");
        a.remove("endOffset");
        a.addProperty("startTime", start.format(ISO_DAY));
        a.addProperty("endTime", end.format(ISO_DAY));
        Set<Integer> joined = activityJoins.getOrDefault(i(a, "id"), new HashSet<>());
        a.addProperty("participants", joined.size());
        a.addProperty("isAttend", joined.contains(me) ? 1 : 0);
        float kcal = joined.contains(me) ? sum(me, "calorie", start, end) : 0;
        a.addProperty("progress", i(a, "dataValue") == 0 ? 0 : (int) Math.min(100, kcal * 100 / i(a, "dataValue")));
        LocalDate today = LocalDate.now();
        a.addProperty("status", today.isAfter(end) ? 0 : today.isBefore(start) ? 1 : 2);
        return a;
    }

    private static int medals(int me) {
        int n = 0;
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = activity(e.getAsJsonObject(), me);
            if (i(a, "isAttend") == 1 && i(a, "progress") >= 100) n++;
        }
        return n;
    }

    /** A match with its dates from today and status: 0 ended, 1 registration not open, 2 open, 3 running. */
    private static JsonObject match(JsonObject seedMatch, LocalDate today) {
        JsonObject m = seedMatch.deepCopy();
        LocalDate start = today.plusDays(i(m, "startOffset"));
        LocalDate end = start.plusDays(i(m, "days") - 1);
        LocalDate open = start.minusDays(i(m, "registerDays"));
        for (String k : new String[]{"startOffset", "registerDays", "rewardItem"}) m.remove(k);
        m.addProperty("startTime", start.format(ISO_DAY));
        m.addProperty("endTime", end.format(ISO_DAY));
        m.addProperty("openTime", open.format(ISO_DAY));
        m.addProperty("status", today.isAfter(end) ? 0 : today.isBefore(open) ? 1 : today.isBefore(start) ? 2 : 3);
        m.addProperty("numbers", matchJoins.getOrDefault(i(m, "id"), new HashSet<>()).size());
        return m;
    }

    /** Characters with map uploads (from=1) since their last reset, with their km. */
    private static Map<Integer, Float> mapProgress(int mapId) {
        Map<Integer, Float> km = new LinkedHashMap<>();
        for (JsonObject u : uploads) {
            int id = i(u, "characterId");
            if (i(u, "from") == 1 && s(u, "fromValue").equals("" + mapId) && i(u, "seq") >= mapResets.getOrDefault(id + "/" + mapId, 0))
                km.merge(id, f(u, "totalMileage"), Float::sum);
        }
        return km;
    }

    private static float mapDone(int mapId, int me, String field) {
        float total = 0;
        for (JsonObject u : uploads)
            if (i(u, "characterId") == me && i(u, "from") == 1 && s(u, "fromValue").equals("" + mapId)
                    && i(u, "seq") >= mapResets.getOrDefault(me + "/" + mapId, 0))
                total += f(u, field);
        return total;
    }

    private static JsonArray mapTasks(JsonObject map, int me) {
        JsonArray out = new JsonArray();
        for (JsonElement e : map.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("isFinish", mapTasksDone.getOrDefault(me, new HashSet<>()).contains(i(t, "mapTaskId")) ? 1 : 0);
            out.add(t);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("errno", 0);
        r.addProperty("errmsg", "ok");
        return r;
    }

    private static void join(Map<Integer, Set<Integer>> joins, int key, int value) {
        joins.computeIfAbsent(key, k -> new HashSet<>()).add(value);
    }

    private static JsonObject find(String list, int id) {
        for (JsonElement e : seed.getAsJsonArray(list)) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray filter(JsonArray in, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static JsonArray array(Iterable<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) out.add(o);
        return out;
    }

    private static LocalDate day(JsonObject upload) {
        return LocalDate.parse(s(upload, "uploadDate").split(" ")[0], DAY);
    }

    private static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        String v = e.getAsString();
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static float f(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) return 0;
        return Float.parseFloat(e.getAsString());
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String num(float v) {
        return v == Math.rint(v) ? "" + (long) v : String.format(Locale.ROOT, "%.2f", v);
    }
}
