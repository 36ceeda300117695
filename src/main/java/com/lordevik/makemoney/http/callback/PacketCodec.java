package com.lordevik.makemoney.http.callback;

import android.content.Context;
import android.util.Base64;

import com.lordevik.makemoney.http.api.KeyGenerateException;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.callback.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 接口数据包的编解码.
 * 请求包: 协议版本(byte) 加密方式(byte) action(int) sessionId(writeUTF) rule个数(short)与各项(int) 包体长度(int) 包体.
 * 应答包: 协议版本(byte) 结果码(int) action(int) 包体长度(int) 包体(UTF-8的JSON, 不加密).
 * 加密方式2: 包体为参数的JSON, 用会话的3DES密钥加密(DESede/ECB/PKCS5Padding).
 */
public class PacketCodec {

    public static final byte VERSION = 1;

    public static byte[] encodeBody(Context cx, HashMap<String, Object> args, byte type)
            throws JSONException, KeyGenerateException {
        JSONObject json = new JSONObject();
        if (args != null) {
            for (Map.Entry<String, Object> entry : args.entrySet()) {
                // Android's JSONObject.put with a null value removes the key, so null arguments
                // are not sent.
                json.put(entry.getKey(), entry.getValue());
            }
        }
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        // Any other type sends the JSON as plain UTF-8.
        if (type == 2) {
            return desEncrypt(ServiceLocator.getSessionManager().getDesKey(cx), body);
        }
        return body;
    }

    /**
     * 用Base64编码的24字节密钥做3DES加密
     */
    public static byte[] desEncrypt(String desKey, byte[] data) throws KeyGenerateException {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(Base64.decode(desKey, Base64.NO_WRAP))));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Every failure, including a malformed key, surfaces as KeyGenerateException without
            // its cause.
            throw new KeyGenerateException();
        }
    }

    public static byte[] encodePacket(byte[] body, byte type, int action, String session, int[] rule) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeByte(VERSION);
            out.writeByte(type);
            out.writeInt(action);
            // writeUTF writes a 2-byte length and then the text, so a null session goes as length
            // 0; the encoded session must stay under 65536 bytes.
            out.writeUTF(session == null ? "" : session);
            // Only the low 16 bits of the count are written.
            out.writeShort(rule == null ? 0 : rule.length);
            for (int i = 0; rule != null && i < rule.length; i++) {
                out.writeInt(rule[i]);
            }
            // The length prefix lets the reader check the body, e.g. a 10-byte body is preceded by
            // 00 00 00 0A.
            out.writeInt(body.length);
            out.write(body);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ParsedResponse decodePacket(byte[] data) throws ApiException {
        if (data == null) {
            throw new ApiException("empty packet");
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            if (in.readByte() != VERSION) {
                throw new ApiException("unknown packet version");
            }
            ParsedResponse response = new ParsedResponse();
            response.header.code = in.readInt();
            response.header.action = in.readInt();
            int length = in.readInt();
            // Header is 13 bytes (1+4+4+4), so a 20-byte packet must declare length 7; any extra
            // or missing byte is rejected.
            if (length < 0 || length != in.available()) {
                throw new ApiException("bad body length " + length);
            }
            // A zero-length body leaves body null.
            if (length > 0) {
                response.body = new byte[length];
                in.readFully(response.body);
            }
            return response;
        } catch (IOException e) {
            // Reached when the packet ends before the 13 header bytes are read.
            throw new ApiException("truncated packet");
        }
    }

    public static class ParsedResponse {
        public final Header header = new Header();
        public byte[] body;
    }

    public static class Header {
        public int code;
        public int action;
    }
}
