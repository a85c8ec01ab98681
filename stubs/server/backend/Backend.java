/*
 * Stand-in for the app's backend server, which can't be had: the JDK's HTTP server on loopback,
 * answering AddShow's calls (POST /<code>, multipart form fields, header "Session") from data it
 * keeps in memory for its lifetime. Ad unit ids come from settings.json beside it.
 * Run on its own: mvn -q test-compile exec:java -Dexec.args=8080 (0 takes any free port).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Backend {
    private static final int PAGE_SIZE = 30;

    private final HttpServer server;
    private final JSONObject settings;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();

    private static class User {
        String id, name, email, phone, password;
        User referrer;
        int balance;
        final List<JSONObject> transactions = new ArrayList<>();
        final List<JSONObject> redeems = new ArrayList<>();
        final List<byte[]> redeemFiles = new ArrayList<>();
        final List<JSONObject> notifications = new ArrayList<>();

        JSONObject data() throws Exception {
            return new JSONObject().put("user_id", id).put("name", name).put("email", email).put("phone", phone);
        }
    }

    public Backend(int port) throws Exception {
        settings = new JSONObject(new String(read(Backend.class.getResourceAsStream("settings.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend listening on http://127.0.0.1:" + backend.port());
    }

    private void handle(HttpExchange exchange) {
        try {
            Map<String, String> fields = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseMultipart(exchange, fields, files);
            int code = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            JSONObject answer;
            synchronized (this) {
                answer = answer(code, fields, files.get("file"), exchange.getRequestHeaders().getFirst("Session"));
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } catch (Exception e) {
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private JSONObject answer(int code, Map<String, String> f, byte[] file, String session) throws Exception {
        switch (code) {
            case 10001:
                for (User user : users) {
                    if (user.email.equalsIgnoreCase(value(f, "email")) && user.password.equals(value(f, "password"))) {
                        return startSession(user);
                    }
                }
                return fail("Wrong email or password.");
            case 10002:
                return signup(f);
            case 10007:
            case 10011:
                return ok(settings);
        }
        User user = session == null ? null : sessions.get(session);
        if (user == null) {
            return fail("Please log in again.");
        }
        switch (code) {
            case 10003:
                int amount = Integer.parseInt(value(f, "amount"));
                user.balance += amount;
                user.transactions.add(record(value(f, "title"), "+" + amount));
                return ok(new JSONObject().put("balance", String.valueOf(user.balance)));
            case 10004:
                return ok(new JSONObject().put("balance", String.valueOf(user.balance))
                        .put("transactions", page(user.transactions, f)));
            case 10005:
                return ok(page(user.redeems, f));
            case 10006:
                return redeem(user, f, file);
            case 10009:
                JSONArray counts = new JSONArray();
                List<User> level = new ArrayList<>();
                level.add(user);
                for (int depth = 1; depth <= 5; depth++) {
                    List<User> next = new ArrayList<>();
                    for (User other : users) {
                        if (level.contains(other.referrer)) {
                            next.add(other);
                        }
                    }
                    counts.put(next.size());
                    level = next;
                }
                return ok(counts);
            case 10010:
                return ok(page(user.notifications, new HashMap<String, String>()));
        }
        return fail("Unknown call " + code + ".");
    }

    private JSONObject signup(Map<String, String> f) throws Exception {
        User referrer = null;
        for (User user : users) {
            if (user.email.equalsIgnoreCase(value(f, "email")) || user.phone.equals(value(f, "phone"))) {
                return fail("This email or phone number is already registered.");
            }
            if (user.id.equals(value(f, "code"))) {
                referrer = user;
            }
        }
        User user = new User();
        user.id = String.valueOf(1001 + users.size());
        user.name = value(f, "name");
        user.email = value(f, "email");
        user.phone = value(f, "phone");
        user.password = value(f, "password");
        user.referrer = referrer;
        users.add(user);
        if (referrer != null) {
            referrer.notifications.add(notification(user.name + " joined with your referral code."));
        }
        return startSession(user);
    }

    private JSONObject redeem(User user, Map<String, String> f, byte[] file) throws Exception {
        int amount;
        try {
            amount = Integer.parseInt(value(f, "amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return fail("Please enter a valid amount.");
        }
        if (amount > user.balance) {
            return fail("Insufficient balance: you have " + user.balance + " coins.");
        }
        user.balance -= amount;
        user.transactions.add(record("Redeem", "-" + amount));
        user.redeems.add(new JSONObject().put("amount", String.valueOf(amount)).put("number", value(f, "number"))
                .put("method", value(f, "method")).put("status", "Pending").put("date", now()));
        user.redeemFiles.add(file);
        user.notifications.add(notification("Redeem request of " + amount + " coins received."));
        return ok(new JSONObject().put("balance", String.valueOf(user.balance)));
    }

    private JSONObject startSession(User user) throws Exception {
        String session = UUID.randomUUID().toString();
        sessions.put(session, user);
        return ok(user.data()).put("session", session);
    }

    /**
     * Newest first, PAGE_SIZE a page; without a "page" field, all of them.
     */
    private static JSONArray page(List<JSONObject> list, Map<String, String> f) {
        int page = f.containsKey("page") ? Integer.parseInt(f.get("page")) : 1;
        int size = f.containsKey("page") ? PAGE_SIZE : list.size();
        JSONArray array = new JSONArray();
        for (int i = list.size() - 1 - (page - 1) * size; i >= 0 && array.length() < size; i--) {
            array.put(list.get(i));
        }
        return array;
    }

    private static JSONObject record(String title, String amount) throws Exception {
        return new JSONObject().put("title", title).put("amount", amount).put("date", now());
    }

    private static JSONObject notification(String text) throws Exception {
        return new JSONObject().put("text", text).put("created_date", now());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String value(Map<String, String> f, String key) {
        return f.containsKey(key) ? f.get(key).trim() : "";
    }

    private static JSONObject ok(Object data) throws Exception {
        return new JSONObject().put("status", "1").put("msg", "Success").put("data", data);
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("status", "0").put("msg", message);
    }

    private static void parseMultipart(HttpExchange exchange, Map<String, String> fields, Map<String, byte[]> files) throws Exception {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        if (type == null || !type.contains("boundary=")) {
            return;
        }
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=\"")) {
                files.put(name, content);
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
