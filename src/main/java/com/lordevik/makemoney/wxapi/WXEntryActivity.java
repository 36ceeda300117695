package com.lordevik.makemoney.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lordevik.makemoney.MainApplication;
import com.lordevik.makemoney.event.LoginEvent;
import com.lordevik.makemoney.utils.EventBusUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The screen WeChat answers to. For a sign-in (SendAuth) it trades the code for the user's profile at WeChat's
 * sign-in service and posts LoginEvent; a failed or cancelled sign-in posts one with an empty openId.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.wxApi.handleIntent(getIntent(), this);
        // The activity has no screen of its own; it only passes the intent on.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent.
        setIntent(intent);
        MainApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only sign-in replies are handled; all others are ignored.
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            EventBusUtil.post(new LoginEvent());
            return;
        }
        final String code = ((SendAuth.Resp) resp).code;
        // The two HTTP requests run off the main thread, where Android forbids network access.
        new Thread() {
            @Override
            public void run() {
                EventBusUtil.post(fetchProfile(code));
            }
        }.start();
    }

    private static LoginEvent fetchProfile(String code) {
        LoginEvent event = new LoginEvent();
        try {
            // The system property makemoney.wx.url can point both requests at another host;
            // without it, WeChat's API host is used.
            String base = System.getProperty("makemoney.wx.url", "https://api.weixin.qq.com");
            // First the code is traded for an access token and openid; those then fetch the
            // profile.
            JSONObject token = get(base + "/sns/oauth2/access_token?appid=" + MainApplication.WX_APP_ID
                    + "&secret=" + WX_APP_SECRET + "&code=" + URLEncoder.encode(code, "UTF-8")
                    + "&grant_type=authorization_code");
            JSONObject user = get(base + "/sns/userinfo?access_token="
                    + URLEncoder.encode(token.getString("access_token"), "UTF-8")
                    + "&openid=" + URLEncoder.encode(token.getString("openid"), "UTF-8"));
            // getString throws on a missing key, so an error reply ends here, and fields already
            // read stay set.
            event.nickName = user.getString("nickname");
            event.unionId = user.getString("unionid");
            // headimgurl and sex are optional, and a missing sex leaves 0.
            event.headimgurl = user.optString("headimgurl");
            event.sex = user.optInt("sex");
            // openid is read last, so a set openId means every required field was read.
            event.openId = user.getString("openid");
        } catch (Exception e) {
            // A failed exchange leaves openId empty.
        }
        return event;
    }

    private static JSONObject get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Each request allows 20 seconds to connect and 20 seconds to read.
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        // getInputStream throws for an HTTP error status, which ends the exchange in
        // fetchProfile's catch.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
