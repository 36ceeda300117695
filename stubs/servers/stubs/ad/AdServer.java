/*
 * Stand-in for the ad server that the task wall's ad module names at http://203.0.113.10:8021
 * (adShow/requestApi, adSave/saveApi, pvController/requestPv and savePv), and for what its ads
 * point to: tracker URLs, images, landing pages and APK files. It is not the real ad service: it
 * holds a small fixed set of ads (one per bannertype and opentype, and an image ad opened in the
 * browser), answers every ad request with
 * the ones chosen by serve(), and records the reports, PV saves and tracker pings it receives.
 * JDK HttpServer on 127.0.0.1, ephemeral port; the setting zkwall.ad.url points the app at it.
 */
package stubs.ad;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdServer {
    /** Held ads: {bannertype, opentype} of ad 1..6. */
    private static final int[][] ADS = {{2, 1}, {3, 2}, {4, 1}, {5, 3}, {1, 4}, {2, 4}};
    /** A 1x1 PNG, the image of every ad. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    public static final byte[] APK = "stand-in APK payload".getBytes(StandardCharsets.UTF_8);

    public final String url;
    /** Forms of the ad requests, in order. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Forms of the show/click reports (type_jilu 2/3). */
    public final List<Map<String, String>> saves = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Queries of the PV saves. */
    public final List<String> pvSaves = Collections.synchronizedList(new ArrayList<String>());
    /** Paths of the tracker pings, e.g. "/track/cpu/2". */
    public final List<String> tracks = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;
    private volatile int[] serving = {1, 2, 3, 4, 5};

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/adShow/requestApi", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                reply(ex, ads(form(ex)));
            }
        });
        server.createContext("/adSave/saveApi", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                reply(ex, save(form(ex)));
            }
        });
        server.createContext("/pvController/requestPv", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                reply(ex, "{\"msg\":\"ok\",\"code\":0,\"res\":1,\"ads\":[{\"name\":\"pv\",\"url\":\"" + url
                        + "/landing/pv\",\"id\":7,\"count_pv\":1}]}");
            }
        });
        server.createContext("/pvController/savePv", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                pvSaves.add(ex.getRequestURI().getRawQuery());
                reply(ex, "{\"res\":1}");
            }
        });
        server.createContext("/track/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                tracks.add(ex.getRequestURI().getPath());
                reply(ex, "ok");
            }
        });
        server.createContext("/img/", bytes(PNG, "image/png"));
        server.createContext("/apk/", bytes(APK, "application/vnd.android.package-archive"));
        server.createContext("/landing/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                reply(ex, "<html><body>" + ex.getRequestURI().getPath() + " <a href=\"" + url
                        + "/landing/next\">next</a></body></html>");
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The held ads that the ad requests get from now on; none gives an empty answer. */
    public void serve(int... ids) {
        serving = ids;
    }

    /** Answers an ad request (a form) with the served ads. */
    public String ads(Map<String, String> form) {
        requests.add(form);
        return adsJson();
    }

    /** Records a show/click report (a form). */
    public String save(Map<String, String> form) {
        saves.add(form);
        return "{\"res\":1,\"code\":1000}";
    }

    /** The "report type" (type_jilu) of every recorded report, in order. */
    public List<String> saveTypes() {
        List<String> types = new ArrayList<String>();
        synchronized (saves) {
            for (Map<String, String> save : saves) {
                types.add(save.get("type_jilu"));
            }
        }
        return types;
    }

    private String adsJson() {
        int[] ids = serving;
        if (ids.length == 0) {
            return "{\"res\":0,\"code\":1002,\"msg\":\"no ad\",\"ads\":[]}";
        }
        StringBuilder json = new StringBuilder("{\"res\":1,\"code\":0,\"msg\":\"ok\",\"ads\":[");
        for (int i = 0; i < ids.length; i++) {
            int id = ids[i];
            int bannerType = ADS[id - 1][0];
            int openType = ADS[id - 1][1];
            String cu = openType == 2 ? url + "/apk/ad" + id + ".apk" : url + "/landing/" + id;
            json.append(i == 0 ? "" : ",").append("{\"adtype\":1,\"cu\":\"").append(cu)
                    .append("\",\"iu\":\"").append(url).append("/img/").append(id).append(".png")
                    .append("\",\"html\":\"<a href='").append(cu).append("'>ad ").append(id).append("</a>")
                    .append("\",\"pkn\":\"com.example.ad").append(id)
                    .append("\",\"title\":\"Ad ").append(id)
                    .append("\",\"content\":\"Text of ad ").append(id)
                    .append("\",\"icon\":\"").append(url).append("/img/").append(id).append(".png")
                    .append("\",\"name_api\":\"plain\",\"opentype\":").append(openType)
                    .append(",\"bannertype\":").append(bannerType)
                    .append(",\"isuv\":").append(id == 1 ? 1 : 0)
                    .append(",\"adplanid\":\"plan").append(id).append("\"");
            for (String list : new String[]{"pvu", "cpu", "down", "open", "install", "install_start", "down_start"}) {
                json.append(",\"").append(list).append("\":[\"").append(url).append("/track/").append(list)
                        .append("/").append(id).append("\"]");
            }
            json.append("}");
        }
        return json.append("]}").toString();
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                try {
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (IllegalArgumentException e) {
                    // the app sends some values without URL encoding
                }
                form.put(pair.substring(0, eq), value);
            }
        }
        return form;
    }

    private static HttpHandler bytes(final byte[] data, final String type) {
        return new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                ex.getResponseHeaders().set("Content-Type", type);
                send(ex, data);
            }
        };
    }

    private static void reply(HttpExchange ex, String text) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(ex, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, byte[] data) throws IOException {
        ex.sendResponseHeaders(200, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }
}
