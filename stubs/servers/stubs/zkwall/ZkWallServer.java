/*
 * Stand-in for the task wall's ad-and-task service (com.dallefen.zkalljar.utils.ApiUrls.baseUrl,
 * http://www.api-server.example/, and the getTime host of FetchServerTimeThread), which can't be had.
 * A plain server on 127.0.0.1 that answers the endpoints the library calls with replies of the shape
 * parse/ResponseParser reads, from a small set of tasks (jfq_type 1 to 5) and ads it holds. It keeps
 * what the library sends it (points per device, claimed screenshot tasks, uploaded screenshots,
 * reading rewards, finished click tasks, every request per path), so later answers follow from
 * earlier ones; each rewarded reading becomes a browse record of its user (name), listed with the
 * forward records a test holds. It serves the images, pages and APK files its answers point to, under files/.
 * Query and form values are taken as sent: the library doesn't URL-encode them.
 */
package stubs.zkwall;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class ZkWallServer {

    /** One endpoint: the request's query and form values in, the reply text out (null = 404). */
    public interface Endpoint {
        String answer(Map<String, String> params) throws Exception;
    }

    /** How long a device waits between two openings of the click-ad task. */
    private static final long OPEN_WAIT_MILLIS = 10 * 60 * 1000;

    private static ZkWallServer shared;

    /**
     * The one server of this JVM, started on first use; it points zkwall.base.url and zkwall.time.url
     * at itself. ApiUrls reads its setting once, so call this before the library's code runs.
     */
    public static synchronized ZkWallServer shared() throws IOException {
        if (shared == null) {
            shared = new ZkWallServer();
            System.setProperty("zkwall.base.url", shared.baseUrl);
            System.setProperty("zkwall.time.url", shared.baseUrl);
        }
        return shared;
    }

    public final String baseUrl;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();

    /** Held: the tasks by jfq_type order, and the ad shown in each request_show slot. */
    private final List<JSONObject> tasks = new ArrayList<>();
    private final Map<String, JSONObject> ads = new HashMap<>();

    /** Kept: points per device, claims and uploads per device/printscreenid, and so on. */
    private final Map<String, Integer> points = new HashMap<>();
    private final Map<String, Long> lastOpened = new HashMap<>();
    private final Set<String> claims = new HashSet<>();
    private final Map<String, List<String>> screenshots = new HashMap<>();
    private final Set<String> rewardedReads = new HashSet<>();
    private final Set<String> finishedClicks = new HashSet<>();
    private final Map<String, JSONArray> browseRecords = new HashMap<>();
    private final Map<String, JSONArray> forwardRecords = new HashMap<>();

    public ZkWallServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        endpoints.put("zkjfqController/find_jfq", this::taskList);
        endpoints.put("requestJfqAds/request_show", this::requestShow);
        endpoints.put("requestJfqAds/istime", this::isTime);
        endpoints.put("ipController/getTime", p -> new JSONObject().put("status", "ok").put("time", now()).toString());
        endpoints.put("saveJfqAds/save_jfq_ads_gd", p -> code(1000));
        endpoints.put("saveJfqAds/save_ads_task", this::saveAdsTask);
        endpoints.put("readjfqController/saveAdlog", this::saveReadLog);
        endpoints.put("fxjfqController/find_forWard", p -> records(browseRecords, p.get("name")));
        endpoints.put("fxjfqController/find_zhuanf", p -> records(forwardRecords, p.get("name")));
        endpoints.put("dljfqController/find_isopen", p -> new JSONObject().put("isopendl", 1).put("isopenfx", 1).toString());
        endpoints.put("zkjfqController/find_jfq_user_poinst", p -> new JSONObject().put("balance", pointsOf(p.get("unique_identifier"))).toString());
        endpoints.put("zkjfqController/del_jfq_user_poinst", this::deletePoints);
        endpoints.put("printscreenController/lq_prts", this::claim);
        endpoints.put("printscreenController/find_printstask", this::screenshotStatus);
        endpoints.put("printscreenController/find_prt_img", this::screenshotList);
        endpoints.put("printscreenController/savePrtScAdlog_issm", this::saveScreenshots);
        endpoints.put("isBuildController/save_BuildAdlog", p -> code(1000));
        endpoints.put("requestJfqAds/jfq_ads_show", p -> code(1000));
        endpoints.put("requestJfqAds/jfq_ads", p -> ad(6, 5).toString());
        try {
            hold();
        } catch (Exception e) {
            throw new IOException(e);
        }
        http.createContext("/", this::handle);
        http.start();
    }

    /** From now on, answers path with endpoint (for endpoints written in other files of this package). */
    public synchronized void answer(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public void stop() {
        http.stop(0);
    }

    /** The values of every request received on a path (e.g. "saveJfqAds/save_jfq_ads_gd"), in order. */
    public synchronized List<Map<String, String>> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    public synchronized int pointsOf(String device) {
        return points.getOrDefault(device, 0);
    }

    /** Puts an ad of the given type (1 feed, 2 interstitial, 3 image, 5 web page) in a request_show slot. */
    public synchronized void showAd(int slot, int adType) throws Exception {
        ads.put(String.valueOf(slot), ad(slot, adType));
    }

    /** Holds a record of a user: a forward (ischeck 1 = reviewed) or a browse record. */
    public synchronized void addRecord(String user, boolean forward, String txtname, int price, int ischeck) throws Exception {
        (forward ? forwardRecords : browseRecords).computeIfAbsent(user, k -> new JSONArray())
                .put(new JSONObject().put("txtname", txtname).put("price", price).put("ischeck", ischeck));
    }

    // ---- what it holds

    private void hold() throws Exception {
        for (int slot : new int[] {1, 2, 4}) {
            showAd(slot, 3);
        }
        showAd(3, 5); // slot 3, the task list's own, shows no image ads: a web page one
        tasks.add(new JSONObject().put("jfq_type", 1).put("uv", 3).put("app_name", "Stand-in App A")
                .put("app_package", "com.example.standin.a").put("app_file_size", "1.2M")
                .put("dowload_url", file("standin-a.apk", "APK stand-in a".getBytes(StandardCharsets.UTF_8)))
                .put("icon_small", image("icon-a.png", Color.BLUE)).put("huobi", "coins")
                .put("describe_s", "Install and open").put("describe_b", "Install the app and open it once.")
                .put("adplanid", "101").put("price", 1.5));
        tasks.add(new JSONObject().put("jfq_type", 2).put("uv", 2).put("price", 10).put("count", 50)
                .put("textid", "201").put("huobi", "coins").put("txtname", "Stand-in-article")
                .put("img", image("article.png", Color.ORANGE)).put("adplanid", "201")
                .put("url", page("article.html", "Stand-in article")).put("islq", 1));
        tasks.add(new JSONObject().put("jfq_type", 3).put("uv", 4).put("img", image("shot-task.png", Color.MAGENTA))
                .put("img1", image("sample1.png", Color.CYAN)).put("img2", image("sample2.png", Color.PINK))
                .put("img3", image("sample3.png", Color.YELLOW)).put("reserve1", "Account name")
                .put("reserve2", "").put("reserve3", "").put("taskurl", page("shot-task.html", "Screenshot task"))
                .put("name", "Stand-in screenshot task").put("huobi", "coins").put("adplanid", "301")
                .put("describe_s", "Sign up and upload a screenshot").put("price", 5).put("file_size", 0)
                .put("printscreenid", 301).put("appid", "a301").put("adid", "ad301")
                .put("url", page("shot-app.html", "Screenshot task app")).put("islq", 0).put("count", 100)
                .put("shengyu", 5).put("type", 1).put("task_id", 301).put("times", System.currentTimeMillis()));
        tasks.add(new JSONObject().put("jfq_type", 4).put("uv", 1).put("app_name", "Stand-in App B")
                .put("app_package", "com.example.standin.b").put("app_file_size", "2.5M")
                .put("dowload_url", file("standin-b.apk", "APK stand-in b".getBytes(StandardCharsets.UTF_8)))
                .put("icon_small", image("icon-b.png", Color.GREEN)).put("huobi", "coins")
                .put("describe_s", "Install and try").put("describe_b", "Install the app and try it.")
                .put("adplanid", "401").put("price", 3));
        tasks.add(new JSONObject().put("jfq_type", 5).put("uv", 5).put("num", 3).put("gl", 0.5).put("twogl", 0.2)
                .put("status", 1).put("taskid", 501).put("img", image("click-task.png", Color.RED))
                .put("huobi", "coins").put("title", "Stand-in click task").put("des", "Open two ads")
                .put("price", 2).put("task", new JSONArray()
                        .put(new JSONObject().put("apiname", "adview").put("adplanid", 5001))
                        .put(new JSONObject().put("apiname", "xunfei").put("adplanid", 5002))));
    }

    private JSONObject ad(int slot, int adType) throws Exception {
        String link = page("ad-" + slot + ".html", "Stand-in ad " + slot);
        return new JSONObject().put("img", image("ad-" + slot + ".png", Color.GRAY)).put("txt", link).put("url", link)
                .put("name", "Stand-in ad " + slot).put("status", 1).put("type", adType);
    }

    private String file(String name, byte[] bytes) {
        files.put(name, bytes);
        return baseUrl + "files/" + name;
    }

    private String page(String name, String title) {
        return file(name, ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private String image(String name, Color color) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return file(name, out.toByteArray());
    }

    // ---- endpoints

    /** The task list, as the device sees it: screenshot tasks left, click tasks it finished. */
    private String taskList(Map<String, String> p) throws Exception {
        String device = device(p);
        JSONArray list = new JSONArray();
        for (JSONObject task : tasks) {
            JSONObject t = new JSONObject(task.toString());
            if (t.getInt("jfq_type") == 5 && finishedClicks.contains(device + "/" + t.getInt("taskid"))) {
                t.put("status", 2);
            }
            list.put(t);
        }
        return new JSONObject().put("code", 1000).put("res", 1).put("ads", list).toString();
    }

    private String requestShow(Map<String, String> p) {
        JSONObject ad = ads.get(p.get("type"));
        return ad == null ? null : ad.toString();
    }

    /** The click-ad task opens once per OPEN_WAIT_MILLIS per device; else the time left. */
    private String isTime(Map<String, String> p) throws Exception {
        String key = p.get("imei") + "/" + p.get("adid");
        long now = System.currentTimeMillis();
        Long last = lastOpened.get(key);
        if (last != null && now - last < OPEN_WAIT_MILLIS) {
            return new JSONObject().put("status", 0).put("time", OPEN_WAIT_MILLIS - (now - last)).toString();
        }
        lastOpened.put(key, now);
        return new JSONObject().put("status", 1).put("time", 0).toString();
    }

    /** One ad of a click task (taskid) seen to its end: the task's price, once per device and ad. */
    private String saveAdsTask(Map<String, String> p) throws Exception {
        JSONObject task = task("taskid", p.get("taskid"));
        if (task == null || !finishedClicks.add(p.get("deviceid") + "/" + p.get("taskid") + "/" + p.get("adplanid"))) {
            return code(0);
        }
        finishedClicks.add(p.get("deviceid") + "/" + p.get("taskid"));
        addPoints(p.get("deviceid"), task.getInt("price"));
        return code(1000);
    }

    /** A reading reward, signed md5(imei + txtid + price + date): the price, once per device and article. */
    private String saveReadLog(Map<String, String> p) throws Exception {
        String signed = md5(p.get("imei") + p.get("txtid") + p.get("price") + p.get("date"));
        if (!signed.equals(p.get("data")) || !rewardedReads.add(p.get("imei") + "/" + p.get("txtid"))) {
            return code(0);
        }
        addPoints(p.get("imei"), Integer.parseInt(p.get("price")));
        addRecord(p.get("name"), false, p.get("txtname"), Integer.parseInt(p.get("price")), 1);
        return code(1);
    }

    /** A user's records ("date"); a request that names no user gets code 0 and none. */
    private String records(Map<String, JSONArray> records, String user) throws Exception {
        if (user == null || user.isEmpty()) {
            return code(0);
        }
        return new JSONObject().put("code", 1000).put("date", records.getOrDefault(user, new JSONArray())).toString();
    }

    /** Code 1 and the points taken when the balance has them; code 0 and nothing taken when not. */
    private String deletePoints(Map<String, String> p) {
        String device = p.get("unique_identifier");
        int wanted = Integer.parseInt(p.get("points"));
        if (wanted < 0 || pointsOf(device) < wanted) {
            return code(0);
        }
        addPoints(device, -wanted);
        return code(1);
    }

    /** Claims a screenshot task: status 1 when this device holds it (claimed now or before). */
    private String claim(Map<String, String> p) throws Exception {
        JSONObject task = task("printscreenid", p.get("printscreenid"));
        String key = p.get("deviceid") + "/" + p.get("printscreenid");
        if (task != null && !claims.contains(key) && task.getInt("shengyu") > 0) {
            task.put("shengyu", task.getInt("shengyu") - 1);
            claims.add(key);
        }
        return new JSONObject().put("status", claims.contains(key) ? 1 : 0).toString();
    }

    /** DATA.status: 0 not claimed, 1 claimed, 2 screenshots uploaded and awaiting review. */
    private String screenshotStatus(Map<String, String> p) throws Exception {
        String key = p.get("deviceid") + "/" + p.get("printscreenid");
        int status = screenshots.containsKey(key) ? 2 : claims.contains(key) ? 1 : 0;
        JSONObject data = new JSONObject().put("printscreenid", Integer.parseInt(p.get("printscreenid")))
                .put("status", status).put("reason", "");
        return new JSONObject().put("MESSAGE", "ok").put("CODE", 1000).put("DATA", data).toString();
    }

    private String screenshotList(Map<String, String> p) throws Exception {
        List<String> urls = screenshots.getOrDefault(p.get("deviceid") + "/" + p.get("printscreenid"), new ArrayList<>());
        JSONObject reply = new JSONObject();
        for (int i = 1; i <= 4; i++) {
            reply.put("img" + i, i <= urls.size() ? urls.get(i - 1) : "");
        }
        return reply.toString();
    }

    /** The upload: base64 JPEGs img1..imgN, signed md5(deviceid + printscreenid + date). */
    private String saveScreenshots(Map<String, String> p) {
        String key = p.get("deviceid") + "/" + p.get("printscreenid");
        if (!md5(p.get("deviceid") + p.get("printscreenid") + p.get("date")).equals(p.get("data"))) {
            return code(0);
        }
        List<String> urls = new ArrayList<>();
        for (int i = 1; p.containsKey("img" + i); i++) {
            byte[] jpeg = Base64.getMimeDecoder().decode(p.get("img" + i));
            urls.add(file("upload-" + files.size() + ".jpg", jpeg));
        }
        screenshots.put(key, urls);
        return code(1000);
    }

    // ---- plumbing

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] reply;
        synchronized (this) {
            if (path.startsWith("files/")) {
                reply = files.get(path.substring("files/".length()));
            } else {
                Map<String, String> params = values(exchange.getRequestURI().getRawQuery());
                // Only the query's non-ASCII text comes percent-escaped (HttpURLConnection does that).
                params.replaceAll((k, v) -> unescape(v));
                try (InputStream in = exchange.getRequestBody()) {
                    params.putAll(values(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
                if (!RAW_KEY_PATHS.contains(path)) {
                    decodeKeys(params);
                }
                received.computeIfAbsent(path, k -> new ArrayList<>()).add(params);
                Endpoint endpoint = endpoints.get(path);
                String text;
                try {
                    text = endpoint == null ? null : endpoint.answer(params);
                } catch (Exception e) {
                    text = null;
                }
                reply = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
            }
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }

    /** key=value&... as sent, without URL decoding. */
    private static Map<String, String> values(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /**
     * The library stores the app key and ad id encoded (utils.StringEncoder: URL-safe Base64 of the
     * UTF-8 text) and sends them so, except on these paths, where ZkWallInstance sends them as given.
     */
    private static final Set<String> RAW_KEY_PATHS = new HashSet<>(java.util.Arrays.asList(
            "dljfqController/find_isopen", "zkjfqController/find_jfq_user_poinst", "zkjfqController/del_jfq_user_poinst"));

    private static void decodeKeys(Map<String, String> p) {
        for (String key : new String[] {"appkey", "adid"}) {
            try {
                if (p.containsKey(key)) {
                    p.put(key, new String(Base64.getUrlDecoder().decode(p.get(key)), StandardCharsets.UTF_8));
                }
            } catch (IllegalArgumentException e) {
                // not in the encoded form: kept as sent
            }
        }
    }

    private static String unescape(String value) {
        try {
            return URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    private static String device(Map<String, String> p) {
        for (String key : new String[] {"deviceid", "imei", "unique_identifier"}) {
            if (p.containsKey(key)) {
                return p.get(key);
            }
        }
        return "";
    }

    private JSONObject task(String key, String value) throws Exception {
        for (JSONObject task : tasks) {
            if (task.has(key) && String.valueOf(task.get(key)).equals(value)) {
                return task;
            }
        }
        return null;
    }

    private void addPoints(String device, int n) {
        points.put(device, pointsOf(device) + n);
    }

    private static String code(int code) {
        return "{\"code\":" + code + "}";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
