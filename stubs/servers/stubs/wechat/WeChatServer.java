/*
 * Stand-in for WeChat's sign-in service (https://api.weixin.qq.com: sns/oauth2/access_token and sns/userinfo),
 * which can't be had, and for the WeChat app's part in a sign-in. The service answers the code-for-profile
 * exchange for the users it is given: addUser hands out a one-time code, access_token trades it for a token
 * and the openid, userinfo gives the profile for that token; anything else gets WeChat's errcode answer.
 * answerSignIn plays the WeChat app: it hands the app's WXEntryActivity a SendAuth response, as WeChat does
 * after the user confirms. Point the app at it with the system property makemoney.wx.url = url().
 */
package stubs.wechat;

import android.content.Context;
import android.os.Bundle;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WeChatServer {

    private final HttpServer http;
    private final Map<String, JSONObject> codes = new HashMap<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();

    public WeChatServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/sns/", this::serve);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A WeChat user; answers the code that the user's sign-in confirmation gives the app. */
    public synchronized String addUser(String openid, String unionid, String nickname, String headimgurl, int sex)
            throws JSONException {
        String code = UUID.randomUUID().toString();
        codes.put(code, new JSONObject().put("openid", openid).put("unionid", unionid).put("nickname", nickname)
                .put("headimgurl", headimgurl).put("sex", sex));
        return code;
    }

    /**
     * Plays the WeChat app answering a SendAuth request: hands the app's WXEntryActivity the response (a code,
     * or an error code such as ERR_USER_CANCEL with no code).
     */
    public static void answerSignIn(Context app, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "diandi_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://oauth";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
    }

    private synchronized JSONObject answer(String path, Map<String, String> query) throws JSONException {
        if (path.endsWith("/oauth2/access_token")) {
            JSONObject user = codes.remove(query.getOrDefault("code", ""));
            // The appid and secret are never checked here, while WeChat rejects a wrong pair.
            if (user == null || !"authorization_code".equals(query.get("grant_type"))) {
                return new JSONObject().put("errcode", 40029).put("errmsg", "invalid code");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, user);
            // Unlike WeChat, this token never expires despite expires_in 7200, and no
            // refresh_token is given.
            return new JSONObject().put("access_token", token).put("expires_in", 7200)
                    .put("openid", user.getString("openid")).put("unionid", user.getString("unionid"))
                    .put("scope", "snsapi_userinfo");
        } else if (path.endsWith("/userinfo")) {
            JSONObject user = tokens.get(query.getOrDefault("access_token", ""));
            if (user == null || !user.getString("openid").equals(query.get("openid"))) {
                return new JSONObject().put("errcode", 40014).put("errmsg", "invalid access_token");
            }
            // WeChat's profile also carries province, city, country and privilege, but this stub
            // answers only the fields given to addUser.
            return user;
        }
        return new JSONObject().put("errcode", 404).put("errmsg", "no such api");
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        byte[] body;
        try {
            body = answer(exchange.getRequestURI().getPath(), query).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
