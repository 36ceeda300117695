package com.dallefen.zkalljar.parse;

import com.dallefen.zkalljar.ad.HttpUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Blocking HTTP for the wall's worker threads, over ad/HttpUtils. Each call returns the reply text,
 * or null when there is no answer.
 */
public final class HttpClient2 {

    /** GET of a full URL, with the given User-Agent when it is not null. */
    public static String send(String url, String userAgent) {
        Map<String, String> headers = new HashMap<String, String>();
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        String body = HttpUtils.getWithParams(escapeNonAscii(url), headers, new HashMap<String, String>(), null);
        return body.isEmpty() ? null : body;
    }

    /**
     * The callers put text such as a Chinese article name into the query as it is; as Android's
     * HttpURLConnection does, each character outside ASCII goes as its percent-escaped UTF-8 bytes.
     */
    private static String escapeNonAscii(String url) {
        StringBuilder out = new StringBuilder();
        for (char c : url.toCharArray()) {
            if (c < 128) {
                out.append(c);
            } else {
                for (byte b : String.valueOf(c).getBytes(StandardCharsets.UTF_8)) {
                    out.append(String.format("%%%02X", b & 0xff));
                }
            }
        }
        return out.toString();
    }

    public static String get(String url) {
        return send(url, null);
    }

    /** Form POST of params (key=value&) in the given charset. */
    public static String post(String url, Map<String, String> params, String charset) {
        String body = HttpUtils.postForm(url, new HashMap<String, Object>(), new HashMap<String, Object>(params), charset);
        return body.isEmpty() ? null : body;
    }
}
