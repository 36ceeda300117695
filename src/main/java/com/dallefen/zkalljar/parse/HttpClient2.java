package com.dallefen.zkalljar.parse;

import com.dallefen.zkalljar.ad.HttpUtils;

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
        String body = HttpUtils.getWithParams(url, headers, new HashMap<String, String>(), null);
        return body.isEmpty() ? null : body;
    }

    public static String get(String url) {
        return send(url, null);
    }

    public static String fetch(String url) {
        return send(url, null);
    }

    public static void ping(String url) {
        send(url, null);
    }

    public static void report(String url, String userAgent) {
        send(url, userAgent);
    }

    /** Form POST of params (key=value&) in the given charset. */
    public static String post(String url, Map<String, String> params, String charset) {
        String body = HttpUtils.postForm(url, new HashMap<String, Object>(), new HashMap<String, Object>(params), charset);
        return body.isEmpty() ? null : body;
    }

    public static String postForm(String url, Map<String, String> params, String charset) {
        return post(url, params, charset);
    }

    public static String request(String url, Map<String, String> params, String charset) {
        return post(url, params, charset);
    }
}
