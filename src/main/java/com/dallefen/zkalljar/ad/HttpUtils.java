/*
 * Blocking HTTP helpers built on HttpURLConnection: one GET that appends query parameters, one
 * POST of a form-style body and one POST of a raw string body. Each copies the given headers onto
 * the connection. It then reads the whole reply line by line into one string, taking the error
 * body when the status is not 200. No exception reaches the caller: the stack trace is printed and
 * whatever text was read so far, often an empty string, is returned. A non-200 reply therefore
 * comes back as text just like a 200 reply.
 */
package com.dallefen.zkalljar.ad;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public final class HttpUtils {

    /**
     * Sends body unchanged as the request body, encoded in encodeType, or UTF-8 when that is null
     * or empty. Header values are turned into text by string concatenation, so a null value is
     * sent as "null". Setting doOutput makes HttpURLConnection use POST, because no method is set
     * explicitly.
     */
    private static String postRawBody(String Url, Map<String, Object> headers, String body, String encodeType) {
        StringBuffer stringBuffer = new StringBuffer();
        if (encodeType == null || "".equalsIgnoreCase(encodeType)) {
            encodeType = "UTF-8";
        }
        try {
            URL url = new URL(Url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            for (Iterator<Map.Entry<String, Object>> it = headers.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Object> entry = it.next();
                conn.setRequestProperty("" + entry.getKey(), "" + entry.getValue());
            }
            // The body must be fully written and flushed before getResponseCode, which sends the
            // request and waits for the reply.
            BufferedWriter outWriter = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), encodeType));
            outWriter.write(body);
            outWriter.flush();

            int httpCode = conn.getResponseCode();
            InputStream streamReader = null;
            // Any status other than 200 is read from the error stream, and that includes other 2xx
            // codes such as 201 or 204. getErrorStream can return null, and the InputStreamReader
            // constructor then throws. The catch turns that into an empty result.
            if (httpCode == 200) {
                streamReader = conn.getInputStream();
            } else {
                streamReader = conn.getErrorStream();
            }

            BufferedReader in = new BufferedReader(new InputStreamReader(streamReader, encodeType));
            String line = null;
            // readLine strips line breaks, so a multi-line reply comes back joined with no
            // separators; for example "a\nb" is returned as "ab".
            while ((line = in.readLine()) != null) {
                stringBuffer.append(line);
            }
            outWriter.close();
            in.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringBuffer.toString();
    }

    public static String getWithParams(String Url, Map<String, String> headers, Map<String, String> params, String encodeType) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            if (encodeType == null || "".equalsIgnoreCase(encodeType)) {
                encodeType = "UTF-8";
            }
            if (params.size() > 0) {
                if (!Url.endsWith("?")) {
                    Url += "?";
                }
                for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, String> entry = it.next();
                    Url += (entry.getKey() + "=" + entry.getValue()) + "&";
                }
            }

            URL url = new URL(Url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            for (Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> entry = it.next();
                conn.setRequestProperty("" + entry.getKey(), "" + entry.getValue());
            }

            // No request method is set, so the connection uses GET. getResponseCode sends the
            // request, and encodeType is used only to decode the reply.
            int httpCode = conn.getResponseCode();
            InputStream streamReader = null;
            if (httpCode == 200) {
                streamReader = conn.getInputStream();
            } else {
                streamReader = conn.getErrorStream();
            }

            BufferedReader in = new BufferedReader(new InputStreamReader(streamReader, encodeType));
            String line = null;
            while ((line = in.readLine()) != null) {
                stringBuffer.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Sends params as a body of key=value& pairs with no URL-encoding and a trailing '&'; for
     * example {a=1, b=x} is sent as "a=1&b=x&". An empty params map sends an empty body. As with
     * postRawBody, doOutput turns the request into a POST.
     */
    public static String postForm(String Url, Map<String, Object> headers, Map<String, Object> params, String encodeType) {
        StringBuffer stringBuffer = new StringBuffer();
        if (encodeType == null || "".equalsIgnoreCase(encodeType)) {
            encodeType = "UTF-8";
        }
        try {
            URL url = new URL(Url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            for (Iterator<Map.Entry<String, Object>> it = headers.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Object> entry = it.next();
                conn.setRequestProperty("" + entry.getKey(), "" + entry.getValue());
            }

            StringBuffer buffer = new StringBuffer();
            if (params.size() > 0) {
                for (Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Object> entry = it.next();
                    // Values go through string concatenation, so an Object value is sent in its
                    // toString() form and a null value as "null".
                    buffer.append((entry.getKey() + "=" + entry.getValue()) + "&");
                }
            }

            BufferedWriter outWriter = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), encodeType));
            outWriter.write(buffer.toString());
            outWriter.flush();

            int httpCode = conn.getResponseCode();
            InputStream streamReader = null;
            if (httpCode == 200) {
                streamReader = conn.getInputStream();
            } else {
                streamReader = conn.getErrorStream();
            }

            BufferedReader in = new BufferedReader(new InputStreamReader(streamReader, encodeType));
            String line = null;
            while ((line = in.readLine()) != null) {
                stringBuffer.append(line);
            }
            outWriter.close();
            in.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringBuffer.toString();
    }

}
