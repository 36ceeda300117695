/*
 * Stand-in for the app's server (http://server.example/index.php/server2), which can't be had.
 * It speaks the app's packet protocol (see PacketCodec and UserService) over HTTP POST on 127.0.0.1
 * and keeps its state in memory: sessions, users bound by WeChat login (2002), balances and incomes
 * in fen, withdrawals, the ad list and the reports on it (2022), point claims, the version record, the share
 * images, each user's QR code, the guide page and the selfie task with its uploads. It cannot hold the real
 * server's private key, so it makes its own RSA key pair and answers a handshake made with another key with
 * 1001 (INVALID_PUBLICKEY) and its public key. A withdrawal (2024) needs a phone bound by 2008 and 2009.
 * Point the app at it with the system property makemoney.api.url = url().
 */
package stubs.api;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class ApiServer {

    /** Income categories, as the summary (2030) names them. */
    public static final String TASK = "active_income", SCAN = "rreward_income", RECRUIT = "apprent_income",
            APPRENTICE_SHARE = "apprentshare_income", AGENT = "spy_income";
    /** Which category each record list shows. */
    private static final Map<Integer, String> LISTS = Map.of(2026, RECRUIT, 2027, TASK, 2028, APPRENTICE_SHARE,
            2029, SCAN, 4043, AGENT);
    private static final int CLICK_REWARD = 10, WITHDRAWALS_PER_DAY = 3, SELFIE_MONEY = 200;
    /** The customer-service QQ number (2005's qq_help). */
    public static final String QQ_HELP = "800012345";

    private final HttpServer http;
    private final KeyPair keys;
    private final Random random = new Random();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JSONObject> ads = new ArrayList<>();
    /** Each 2022 report in order: "0 channel packages" for exposures, "action seqid" for the others. */
    public final List<String> reports = new ArrayList<>();
    private final Map<Integer, JSONObject> uploads = new HashMap<>();
    private int nextUserId = 10001, nextEventId = 1, nextUploadId = 1, selfieRemaining = 50;
    /** The version record answered to 2032; a test may change it. */
    public final JSONObject version = new JSONObject();

    static class Session {
        byte[] key;
        User user;
        boolean expired;
    }

    static class User {
        String uId, unionid, nickName, logo, phone;
        int balance;
        /** Money credit() added that 2005 has not yet announced (add_money). */
        int credited;
        final List<JSONObject> incomes = new ArrayList<>();
        final List<JSONObject> withdrawals = new ArrayList<>();
        final Set<String> rewarded = new HashSet<>();
    }

    public ApiServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(512);
        keys = generator.generateKeyPair();
        version.put("versionCode", 1).put("update", 0).put("version", "1.0").put("desc", "").put("url", "");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/index.php/server2", this::serve);
        http.createContext("/task/", this::servePage);
        http.createContext("/guide/", this::servePage);
        http.createContext("/qrcode/", this::serveQrCode);
        http.createContext("/share/", this::serveImage);
        http.createContext("/apk/", ApkFiles::serve);
        http.start();
        addAd("com.example.trial.one", "试玩一", "101", "app", 0, "50");
        addAd("com.example.trial.two", "试玩二", "102", "app", 1, "30");
        addAd("com.example.trial.three", "试玩三", "103", "mhacn", 0, "40");
        addAd("com.example.trial.four", "试玩四", "104", "shoufu", 0, "40");
        addAd("com.example.trial.five", "试玩五", "105", "goyihu", 0, "40");
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/index.php/server2";
    }

    public void stop() {
        http.stop(0);
    }

    /** The public key the client learns from the 1001 answer (hex modulus). */
    public String publicKey() {
        return ((RSAPublicKey) keys.getPublic()).getModulus().toString(16).toUpperCase();
    }

    /** Every session now answers 2 (SESSION_EXPIRE) until the client renews it. */
    public synchronized void expireSessions() {
        for (Session session : sessions.values()) {
            session.expired = true;
        }
    }

    /** The SMS code last sent to a phone by 2008 (no SMS leaves this machine). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Income that comes from other users (recruits, apprentices, agents): a test credits it here. */
    public synchronized void credit(String uId, String category, int money, String desc) {
        for (User user : users.values()) {
            if (user.uId.equals(uId)) {
                addIncome(user, category, money, desc);
                user.credited += money;
            }
        }
    }

    /** The selfie photos received (4042), in the order they came, each with its request's fields. */
    public synchronized List<JSONObject> uploads() {
        return new ArrayList<>(new java.util.TreeMap<>(uploads).values());
    }

    private void addAd(String pkg, String name, String seqid, String channel, int sign, String reward) {
        try {
            ads.add(new JSONObject().put("packageName", pkg).put("name", name).put("seqid", seqid)
                    .put("channel", channel).put("sign", sign).put("sign_time", 10).put("appOpenTime", "30")
                    .put("reward", reward).put("appDesc", "试玩" + name + "30秒").put("app_download", "")
                    .put("app_install", "").put("app_show", new JSONArray())
                    .put("downloadUrl", url().replace("/index.php/server2", "/apk/" + pkg + ".apk")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] answer;
        synchronized (this) {
            answer = answer(exchange.getRequestBody().readAllBytes());
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The page of a click task (the url of 2019; the "bxm" channel's is an ad page: an ad link that logs its click) or the guide (2005's user_gl). */
    private void servePage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), ad = path.endsWith("/bxm")
                ? "<a href=\"/apk/com.example.ad.apk\" onclick=\"console.log('广告点击成功')\">广告</a>" : "";
        byte[] page = ("<html><body>" + path + ad + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    /** The share images' addresses (2005's img): two, served by serveImage. */
    private String shareImages() {
        String base = url().replace("/index.php/server2", "/share/");
        return base + "1.png," + base + "2.png";
    }

    /** A share image: a plain coloured square. */
    private void serveImage(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(exchange.getRequestURI().getPath().endsWith("1.png") ? Color.RED : Color.BLUE);
        graphics.fillRect(0, 0, 120, 120);
        graphics.dispose();
        sendPng(exchange, image);
    }

    /** A user's QR code (2005's qrcode): their id, drawn with ZXing. */
    private void serveQrCode(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/qrcode/".length());
        String uId = null;
        synchronized (this) {
            for (User user : users.values()) {
                if ((user.uId + ".png").equals(name)) {
                    uId = user.uId;
                }
            }
        }
        if (uId == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(uId, BarcodeFormat.QR_CODE, 200, 200);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
        } catch (WriterException e) {
            throw new IOException(e);
        }
        sendPng(exchange, image);
    }

    private static void sendPng(HttpExchange exchange, BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private byte[] answer(byte[] request) {
        int action = 0;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(request));
            if (in.readByte() != 1) {
                return packet(8, 0, null);
            }
            byte type = in.readByte();
            action = in.readInt();
            String sessionId = in.readUTF();
            for (int i = in.readShort(); i > 0; i--) {
                in.readInt();
            }
            int length = in.readInt();
            if (length != in.available()) {
                return packet(1, action, null);
            }
            byte[] body = in.readNBytes(length);
            if (action == 1) {
                return handshake(type, sessionId, body);
            }
            Session session = sessions.get(sessionId);
            if (session == null || session.expired) {
                return packet(2, action, null);
            }
            if (type != 2) {
                return packet(9, action, null);
            }
            JSONObject args;
            try {
                args = new JSONObject(new String(des(Cipher.DECRYPT_MODE, session.key, body), StandardCharsets.UTF_8));
            } catch (Exception e) {
                return packet(5, action, null);
            }
            Object result = handle(action, session, args);
            return result instanceof Integer ? packet((Integer) result, action, null) : packet(0, action, result.toString());
        } catch (IOException e) {
            return packet(1, action, null);
        } catch (JSONException | RuntimeException e) {
            return packet(6, action, null);
        }
    }

    private byte[] handshake(byte type, String oldSessionId, byte[] body) throws IOException, JSONException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
        byte[] wrappedKey = in.readNBytes(in.readShort());
        byte[] key;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            key = Base64.getDecoder().decode(rsa.doFinal(wrappedKey));
        } catch (Exception e) {
            key = null;
        }
        if (type != 1 || key == null || key.length != 24) {
            return packet(1001, 1, publicKey());
        }
        try {
            new JSONObject(new String(des(Cipher.DECRYPT_MODE, key, in.readAllBytes()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return packet(1002, 1, null);
        }
        Session session = new Session();
        session.key = key;
        Session old = sessions.remove(oldSessionId);
        session.user = old == null ? null : old.user;
        String id = UUID.randomUUID().toString();
        sessions.put(id, session);
        return packet(0, 1, new JSONObject().put("session", id).toString());
    }

    /** The answer's JSON body, or an Integer error code. */
    private Object handle(int action, Session session, JSONObject args) throws JSONException {
        User user = session.user;
        switch (action) {
            case 2002: {
                String unionid = args.getString("unionid");
                user = users.get(unionid);
                if (user == null) {
                    user = new User();
                    user.uId = String.valueOf(nextUserId++);
                    user.unionid = unionid;
                    users.put(unionid, user);
                }
                user.nickName = args.optString("nickname");
                user.logo = args.optString("logo");
                session.user = user;
                return new JSONObject().put("uId", user.uId);
            }
            case 2008: {
                String phone = args.getString("phone");
                if (!phone.matches("1\\d{10}")) {
                    return 2008;
                }
                smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return new JSONObject();
            }
            case 2021: {
                JSONArray list = new JSONArray();
                for (JSONObject ad : ads) {
                    if (user == null || !user.rewarded.contains("ad" + ad.getString("seqid"))) {
                        list.put(ad);
                    }
                }
                return new JSONObject().put("list", list);
            }
            case 2032:
                return version;
            case 4040:
                return new JSONObject().put("task_id", "1").put("task_name", "自拍任务")
                        .put("task_money", String.valueOf(SELFIE_MONEY)).put("task_num", String.valueOf(selfieRemaining))
                        .put("task_desc", "按示例拍两张照片").put("task_remind", "照片须清晰");
            case 4041: {
                if (!"1".equals(args.getString("task_id"))) {
                    return 6;
                }
                JSONArray list = new JSONArray();
                for (int i = 1; i <= 2; i++) {
                    list.put(new JSONObject().put("ph_id", String.valueOf(i)).put("ph_name", "照片" + i)
                            .put("ph_desc", "示例" + i).put("ph_url", "").put("ph_task_id", "1").put("ph_code", "P" + i));
                }
                return new JSONObject().put("list", list);
            }
        }
        if (user == null) {
            return actionKnown(action) ? 2005 : 3;
        }
        switch (action) {
            case 2005: {
                int added = user.credited;
                user.credited = 0;
                String base = url().replace("/index.php/server2", "/");
                return new JSONObject().put("uId", user.uId).put("nickName", user.nickName).put("logo", user.logo)
                        .put("money", user.balance).put("total_income", sum(user, null, null))
                        .put("today_income", sum(user, null, LocalDate.now().toString())).put("add_money", added)
                        .put("img", shareImages()).put("user_gl", base + "guide/").put("qq_help", QQ_HELP)
                        .put("qrcode", base + "qrcode/" + user.uId + ".png").put("zhongyi_open", 0)
                        .put("wx_desc", "").put("wx_limit_desc", "").put("wx_icon", "").put("wx_icon_code", "");
            }
            case 2009: {
                String phone = args.getString("phone");
                if (!args.getString("verficat_num").equals(smsCodes.get(phone))) {
                    return 2009;
                }
                user.phone = phone;
                return new JSONObject();
            }
            case 2019: {
                String channel = args.getString("channel");
                String url = channel.isEmpty() ? "" : url().replace("/index.php/server2", "/task/" + channel);
                return new JSONObject().put("is_click_limit", clickedToday(user, channel) ? 1 : 0).put("url", url)
                        .put("time", 30);
            }
            case 2020: {
                String channel = args.getString("channel");
                int money = 0;
                if (!clickedToday(user, channel)) {
                    user.rewarded.add("click" + channel + LocalDate.now());
                    money = CLICK_REWARD;
                    addIncome(user, TASK, money, "任务奖励" + channel);
                }
                return new JSONObject().put("money", money);
            }
            case 2022: {
                int event = args.getInt("action");
                if (event == 0) {
                    reports.add("0 " + args.getString("channel") + " " + args.getString("packages"));
                    return new JSONObject();
                }
                if (findAd(args.optString("seqid")) == null) {
                    return 2024;
                }
                reports.add(event + " " + args.getString("seqid"));
                return new JSONObject().put("evt_id", nextEventId++);
            }
            case 2023:
            case 2035: {
                JSONObject ad = findAd(args.optString("seqid"));
                if (ad == null) {
                    return 2024;
                }
                if (!user.rewarded.add("ad" + ad.getString("seqid"))) {
                    return 2023;
                }
                int money = (int) Float.parseFloat(ad.getString("reward"));
                addIncome(user, TASK, money, "试玩" + ad.getString("name"));
                return new JSONObject().put("money", money);
            }
            case 2024: {
                int money = args.getInt("money");
                if (user.phone == null) {
                    return 2010;
                } else if (count(user.withdrawals, LocalDate.now().toString()) >= WITHDRAWALS_PER_DAY) {
                    return 6007;
                } else if (money <= 0 || money > user.balance) {
                    return 6002;
                }
                user.balance -= money;
                user.withdrawals.add(0, record(args.optString("desc"), money));
                return new JSONObject().put("amount", money);
            }
            case 2025:
                return page(user.withdrawals, args);
            case 2026:
            case 2027:
            case 2028:
            case 2029:
            case 4043: {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject income : user.incomes) {
                    if (income.getString("category").equals(LISTS.get(action))) {
                        rows.add(income);
                    }
                }
                return page(rows, args);
            }
            case 2030: {
                JSONObject summary = new JSONObject();
                for (String category : new String[]{TASK, SCAN, RECRUIT, APPRENTICE_SHARE, AGENT}) {
                    summary.put(category, sum(user, category, null));
                }
                return summary;
            }
            case 2033: {
                int points = args.getInt("money");
                if (points <= 0) {
                    return 6;
                }
                addIncome(user, TASK, points, "积分兑换" + args.optString("channel"));
                return new JSONObject().put("money", points);
            }
            case 4042: {
                int previous = args.getInt("rec_id");
                if (Base64.getDecoder().decode(args.getString("photo")).length == 0
                        || previous != 0 && !uploads.containsKey(previous) || selfieRemaining <= 0) {
                    return 6;
                }
                int id = nextUploadId++;
                uploads.put(id, args.put("uId", user.uId));
                int money = 0;
                if (args.getInt("is_end") == 1) {
                    selfieRemaining--;
                    money = SELFIE_MONEY;
                    addIncome(user, TASK, money, "自拍任务");
                }
                return new JSONObject().put("id", String.valueOf(id)).put("money", money);
            }
        }
        return 3;
    }

    private static boolean actionKnown(int action) {
        return action >= 2005 && action <= 2035 || action >= 4040 && action <= 4043;
    }

    private JSONObject findAd(String seqid) throws JSONException {
        for (JSONObject ad : ads) {
            if (ad.getString("seqid").equals(seqid)) {
                return ad;
            }
        }
        return null;
    }

    private static boolean clickedToday(User user, String channel) {
        return user.rewarded.contains("click" + channel + LocalDate.now());
    }

    private static JSONObject record(String desc, int money) throws JSONException {
        return new JSONObject().put("desc", desc).put("money", money).put("date", LocalDate.now().toString())
                .put("name", desc).put("count", 1);
    }

    private static void addIncome(User user, String category, int money, String desc) {
        try {
            user.incomes.add(0, record(desc, money).put("category", category));
            user.balance += money;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int sum(User user, String category, String date) throws JSONException {
        int sum = 0;
        for (JSONObject income : user.incomes) {
            if ((category == null || category.equals(income.getString("category")))
                    && (date == null || date.equals(income.getString("date")))) {
                sum += income.getInt("money");
            }
        }
        return sum;
    }

    private static int count(List<JSONObject> rows, String date) throws JSONException {
        int count = 0;
        for (JSONObject row : rows) {
            count += date.equals(row.getString("date")) ? 1 : 0;
        }
        return count;
    }

    private static JSONObject page(List<JSONObject> rows, JSONObject args) throws JSONException {
        int start = Math.max(0, args.getInt("start")), end = Math.min(rows.size(), start + args.getInt("len"));
        JSONArray list = new JSONArray();
        for (int i = start; i < end; i++) {
            list.put(rows.get(i));
        }
        return new JSONObject().put("count", rows.size()).put("list", list);
    }

    private static byte[] des(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key)));
        return cipher.doFinal(data);
    }

    private static byte[] packet(int code, int action, String body) {
        try {
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(packet);
            out.writeByte(1);
            out.writeInt(code);
            out.writeInt(action);
            out.writeInt(bytes.length);
            out.write(bytes);
            return packet.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
