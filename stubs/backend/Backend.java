package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's own server, which is not part of this project. It answers each request the
 * app sends, in the JSON shapes the app reads, from state it keeps in memory: users by mobile
 * number, the OTPs it issued, sign-in tokens and points. Each area's answers are in its own class.
 * Run alone with: java backend.Backend [port] (default 8080).
 */
public final class Backend {
    /** One request: its query and form fields, and its raw body. */
    public static final class Request {
        public final Map<String, String> params;
        public final String body;

        Request(Map<String, String> params, String body) {
            this.params = params;
            this.body = body;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** Answers one path; returns the reply body (JSON unless it starts with "<"). */
    public interface Route {
        String answer(Request request);
    }

    /** A user the stand-in knows. */
    public static final class User {
        public final String mobile;
        public String token;
        public String name;
        public String email = "";
        public int points = 0;
        public final Map<String, String> details = new HashMap<>();
        /** Bids, wins and wallet lines, each a map of the fields its reply shows. */
        public final List<Map<String, Object>> bids = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> wins = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> statement = new CopyOnWriteArrayList<>();

        User(String mobile) {
            this.mobile = mobile;
            this.name = "User " + mobile.substring(mobile.length() - 4);
        }
    }

    public static final Gson GSON = new Gson();

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    public final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** PNG images served as they are (the posters), by path. */
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();
    public String latestVersion = "1.1";
    public boolean forceUpdate = false;
    public String marquee = "Welcome! Results are announced every evening.";
    public String whatsappNumber = "9876543210";
    public String telegramLink = "https://t.me/example_channel";
    public String referralPercent = "5";
    private final Random random = new Random();
    private HttpServer server;

    public Backend() {
        route("app_version.php", r -> json("latest_version", latestVersion, "force_update", forceUpdate,
                "update_url", "https://example.com/app.apk"));
        AppRoutes.register(this);
        SignInRoutes.register(this);
        EntryRoutes.register(this);
        DashboardRoutes.register(this);
        HomeRoutes.register(this);
        GameRoutes.register(this);
        BidRoutes.register(this);
        WalletRoutes.register(this);
        GatewayRoutes.register(this);
        ProfileRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Answers one path for the signed-in user; an unknown token gets signedOut(). */
    public interface UserRoute {
        String answer(Request request, User user);
    }

    public void userRoute(String path, UserRoute route) {
        route(path, r -> {
            User user = byToken(r.get("token"));
            return user == null ? signedOut() : route.answer(r, user);
        });
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The user that owns this token, or null. */
    public User byToken(String token) {
        for (User user : users.values()) {
            if (user.token != null && user.token.equals(token)) return user;
        }
        return null;
    }

    /** The user with this mobile number, made on first use. */
    public User user(String mobile) {
        return users.computeIfAbsent(mobile, User::new);
    }

    public String newToken() {
        return Long.toHexString(random.nextLong());
    }

    public String newOtp() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    /** The reply to a request whose token is unknown. */
    public static String signedOut() {
        return json("status", "failed", "code", "505", "message", "Session expired, please sign in again");
    }

    /** A JSON object from alternating names and values. */
    public static String json(Object... pairs) {
        return GSON.toJson(map(pairs));
    }

    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if (!body.startsWith("{")) parse(body, params);
        Route route = routes.get(path);
        byte[] reply = images.get(path);
        String type = "image/png";
        int status = 200;
        if (reply == null) {
            try {
                reply = route == null ? json("status", "failed", "code", "404", "message", "Unknown request " + path)
                        .getBytes(StandardCharsets.UTF_8) : route.answer(new Request(params, body)).getBytes(StandardCharsets.UTF_8);
                if (route == null) status = 404;
            } catch (RuntimeException e) {
                status = 500;
                reply = json("status", "failed", "code", "500", "message", String.valueOf(e)).getBytes(StandardCharsets.UTF_8);
            }
            type = reply.length > 0 && reply[0] == '<' ? "text/html" : "application/json";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + backend.url());
    }
}
