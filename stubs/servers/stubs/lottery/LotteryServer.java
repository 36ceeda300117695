/*
 * Stand-in for the lottery partner's promo service (the home screen's Retrofit `code/geturl`, whose base URL the
 * code leaves blank), which can't be had. It answers the form POST with {error, msg, data{num, url, image_url}}:
 * error 0 with the promo a test sets (an empty url when none is set), or error 1 when the request's verification
 * is not the MD5 hex of its imei and user_id (the signing secret before them is blank in the app's code).
 * Point the app at it with the system property makemoney.lottery.url = url().
 */
package stubs.lottery;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class LotteryServer {

    private final HttpServer http;
    private String url = "", imageUrl = "";
    private int num;

    public LotteryServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/code/geturl", this::serve);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The promo answered from now on: its page, its image and num (3 once the user has the lottery app). */
    public synchronized void setPromo(String url, String imageUrl, int num) {
        this.url = url;
        this.imageUrl = imageUrl;
        this.num = num;
    }

    private synchronized JSONObject answer(Map<String, String> form) throws JSONException {
        if (!md5(form.get("imei") + form.get("user_id")).equals(form.get("verification"))) {
            return new JSONObject().put("error", 1).put("msg", "签名错误");
        }
        return new JSONObject().put("error", 0).put("msg", "")
                .put("data", new JSONObject().put("num", num).put("url", url).put("image_url", imageUrl));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.isEmpty() ? new String[0] : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        byte[] answer;
        try {
            answer = answer(form).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
