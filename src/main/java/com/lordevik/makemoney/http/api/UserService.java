package com.lordevik.makemoney.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.lordevik.makemoney.http.bean.DeviceInfo;
import com.lordevik.makemoney.http.callback.HttpClient;
import com.lordevik.makemoney.http.callback.PacketCodec;
import com.lordevik.makemoney.http.callback.RequestData;
import com.lordevik.makemoney.http.callback.Response;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.callback.exception.NetDisconnectException;
import com.lordevik.makemoney.http.util.RsaEncryptor;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * 会话: 建立或更新sessionId.
 * 握手包(action 1, 加密方式1)的包体: RSA公钥加密的3DES密钥的长度(short)与内容, 其后是用该3DES密钥加密的设备信息JSON.
 * 服务器答0和{"session":...}; 答1001(公钥无效)时包体是它的公钥(十六进制模数), 换上后重试.
 */
public class UserService extends BaseService {

    public static final int ACTION_SESSION = 1;
    private static final int MAX_TRIES = 3;

    /**
     * 还没有sessionId时建立会话
     */
    public synchronized ResultCode createSession(Context cx) {
        // Synchronized with renewSession, so only one handshake runs at a time on this service.
        if (!TextUtils.isEmpty(ServiceLocator.getSessionManager().getSessionId(cx))) {
            return ResultCode.SUCCEED;
        }
        return handshake(cx, "");
    }

    /**
     * 会话失效后换一个新的sessionId; 别的请求已经换过时不再握手
     */
    public synchronized ResultCode renewSession(Context cx, String oldSession) {
        // A differing id means another caller renewed after oldSession was read.
        if (!TextUtils.equals(oldSession, ServiceLocator.getSessionManager().getSessionId(cx))) {
            return ResultCode.SUCCEED;
        }
        return handshake(cx, oldSession);
    }

    private ResultCode handshake(Context cx, String oldSession) {
        SessionManager sessionManager = ServiceLocator.getSessionManager();
        ResultCode code = ResultCode.SESSION_FAILURE;
        // Only a public-key swap or a 3DES key error retries; after 3 tries the last code is
        // returned.
        for (int i = 0; i < MAX_TRIES; i++) {
            try {
                RequestData requestData = new RequestData();
                // Encryption type 1, action 1; createSession sends "" as the old session.
                requestData.setEntity(new ByteArrayEntity(PacketCodec.encodePacket(encodeHandshake(cx, sessionManager),
                        (byte) 1, ACTION_SESSION, oldSession, null)));
                HttpClient.getInstance().setTimeout(20000);
                Response response = HttpClient.getInstance().post(cx, serverUrl(), requestData, Response.class);
                PacketCodec.ParsedResponse parsed = PacketCodec.decodePacket(response.getBody());
                // An empty body on SUCCEED fails the JSON parse and ends as SESSION_FAILURE.
                String body = parsed.body == null ? "" : new String(parsed.body, StandardCharsets.UTF_8);
                code = ResultCode.getInstance(parsed.header.code);
                if (code == ResultCode.SUCCEED) {
                    sessionManager.setSessionId(cx, new JSONObject(body).getString("session"));
                    return code;
                } else if (code == ResultCode.INVALID_PUBLICKEY) {
                    sessionManager.setPublicKey(cx, body);
                } else if (code == ResultCode.DECODEFAILURE_3DES || code == ResultCode.SECRET_3DES_ILLEGAL) {
                    // The stored 3DES key is cleared before the next try.
                    sessionManager.clearDesKey(cx);
                } else {
                    return code;
                }
            } catch (NetDisconnectException e) {
                // Network errors end the loop without retrying.
                return ResultCode.NET_DISCONNECT;
            } catch (IOException e) {
                return ResultCode.NET_ERROR;
            } catch (KeyGenerateException e) {
                return ResultCode.LIBRARY_EXCEPTION;
            } catch (Exception e) {
                e.printStackTrace();
                return ResultCode.SESSION_FAILURE;
            }
        }
        return code;
    }

    private byte[] encodeHandshake(Context cx, SessionManager sessionManager) throws Exception {
        String desKey = sessionManager.getDesKey(cx);
        byte[] wrappedKey = RsaEncryptor.encrypt(cx, desKey.getBytes(StandardCharsets.UTF_8),
                sessionManager.getPublicKey(cx));
        JSONObject device = new JSONObject();
        DeviceInfo info = sessionManager.getDeviceInfo(cx);
        // Every public DeviceInfo field becomes a JSON key under its Java name; with org.json a
        // null value leaves the key out.
        for (Field field : DeviceInfo.class.getFields()) {
            device.put(field.getName(), field.get(info));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Two-byte big-endian length, e.g. a 128-byte wrapped key is written as 00 80.
        out.writeShort(wrappedKey.length);
        out.write(wrappedKey);
        out.write(PacketCodec.desEncrypt(desKey, device.toString().getBytes(StandardCharsets.UTF_8)));
        return bytes.toByteArray();
    }
}
