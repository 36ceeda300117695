/*
 * Part of the API stand-in (ApiServer): serves the ad APKs named in the 2021 list under /apk/<pkg>.apk,
 * in place of the ad networks' download servers. Each file is a small fixed body made from the
 * package name; a "Range: bytes=N-" request gets the rest from N (206), as resumed downloads ask.
 */
package stubs.api;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ApkFiles {

    public static final int SIZE = 20000;

    /** The bytes served for a package. */
    public static byte[] content(String pkg) {
        byte[] seed = ("APK " + pkg + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[SIZE];
        for (int i = 0; i < SIZE; i++) {
            body[i] = seed[i % seed.length];
        }
        return body;
    }

    static void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/apk/".length());
        byte[] body = content(name.replaceAll("\\.apk$", ""));
        String range = exchange.getRequestHeaders().getFirst("Range");
        int status = 200, from = 0;
        if (range != null && range.matches("bytes=\\d+-")) {
            from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from >= body.length) {
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            status = 206;
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        }
        exchange.sendResponseHeaders(status, body.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(Arrays.copyOfRange(body, from, body.length));
        }
    }
}
