// Stand-in for the campus API server, which can't be had: a small HTTP server on 127.0.0.1 that
// answers the app's endpoints (paths under /api/mobile/) from the data files in stubs/server/data
// and from each request. Tests and the start command run it; ApiService is pointed at it through
// the system property "api.base.url".
package stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ApiStub {
    public static final String PREFIX = "/api/mobile/";

    /** One endpoint: answers a request whose path matched its pattern. */
    public interface Route {
        Reply handle(Request request) throws IOException;
    }

    /** A parsed request: path parameters, query, form fields, JSON body and headers. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final JsonElement json;
        public final HttpExchange exchange;

        Request(HttpExchange exchange, String path, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.query = parse(exchange.getRequestURI().getRawQuery());
            String text = new String(body, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonElement parsed = null;
            if (text.trim().startsWith("{") || text.trim().startsWith("[")) {
                parsed = new JsonParser().parse(text);
            }
            this.json = parsed;
            this.form = parsed == null && type.contains("form") ? parse(text) : new HashMap<>();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            if (form.containsKey(name)) return form.get(name);
            return query.get(name);
        }
    }

    /** A reply: an HTTP status and a body (JSON text unless a content type is given). */
    public static final class Reply {
        public final int code;
        public final byte[] body;
        public final String contentType;

        public Reply(int code, byte[] body, String contentType) {
            this.code = code;
            this.body = body;
            this.contentType = contentType;
        }

        public static Reply json(int code, Object body) {
            String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
            return new Reply(code, text.getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final List<String[]> patterns = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    /** All data files merged by their top-level keys; routes read and write it. */
    public final JsonObject data = new JsonObject();
    /** Access tokens handed out by POST auth, each to the NPM that logged in. */
    public final Map<String, String> tokens = new HashMap<>();
    /** The api key handed out with each token. */
    public final Map<String, String> apiKeys = new HashMap<>();

    private ApiStub() throws IOException {
        Path dir = Path.of(System.getProperty("stub.data", "stubs/server/data"));
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path file : files) {
                JsonObject part = new JsonParser().parse(Files.readString(file)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
                    data.add(entry.getKey(), entry.getValue());
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
    }

    /** Starts a server with every endpoint, on a free port. */
    public static ApiStub start() throws IOException {
        ApiStub stub = new ApiStub();
        CoreRoutes.register(stub);
        SupportRoutes.register(stub);
        NewsRoutes.register(stub);
        AttendanceRoutes.register(stub);
        PaymentRoutes.register(stub);
        AcademicRoutes.register(stub);
        OtpRoutes.register(stub);
        StartRoutes.register(stub);
        LibraryRoutes.register(stub);
        ProfileRoutes.register(stub);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL that ApiService takes, e.g. http://127.0.0.1:4242/api/mobile/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    /** Adds an endpoint; pattern segments in braces, as in "payment/{npm}/tagihan", are parameters. */
    public void route(String method, String pattern, Route route) {
        patterns.add(new String[]{method, pattern});
        routes.add(route);
    }

    /** The student whose NPM is given, or null. */
    public JsonObject student(String npm) {
        for (JsonElement element : data.getAsJsonArray("students")) {
            JsonObject student = element.getAsJsonObject();
            if (student.get("npm").getAsString().equals(npm)) return student;
        }
        return null;
    }

    /**
     * The NPM that the request's "Authorization: Bearer <token>" belongs to, or null; an
     * "X-Api-Key" header, when sent, must be the key handed out with that token.
     */
    public String npmOf(Request request) {
        String token = request.header("Authorization");
        if (token == null || !token.startsWith("Bearer ")) return null;
        token = token.substring("Bearer ".length());
        String apiKey = request.header("X-Api-Key");
        if (apiKey != null && !apiKey.equals(apiKeys.get(token))) return null;
        return tokens.get(token);
    }

    /** Logs the student in: a fresh token and api key, kept for the next calls. */
    public String[] login(String npm) {
        String token = UUID.randomUUID().toString();
        String apiKey = UUID.randomUUID().toString();
        tokens.put(token, npm);
        apiKeys.put(token, apiKey);
        return new String[]{token, apiKey};
    }

    /** The rows of a data array whose "npm" field is the given one. */
    public JsonArray rowsOf(String key, String npm) {
        JsonArray rows = new JsonArray();
        JsonArray all = data.getAsJsonArray(key);
        if (all == null) return rows;
        for (JsonElement element : all) {
            JsonElement owner = element.getAsJsonObject().get("npm");
            if (owner != null && owner.getAsString().equals(npm)) rows.add(element);
        }
        return rows;
    }

    public static JsonObject status(int code, String description) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("description", description);
        return status;
    }

    /** A reply of the form {"status": {...}} with the given HTTP code. */
    public static Reply error(int code, String description) {
        JsonObject body = new JsonObject();
        body.add("status", status(code, description));
        return Reply.json(code, body);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        Reply reply = null;
        try {
            for (int i = 0; i < routes.size() && reply == null; i++) {
                Request request = new Request(exchange, path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path, body);
                if (matches(patterns.get(i), request)) {
                    synchronized (this) {
                        reply = routes.get(i).handle(request);
                    }
                }
            }
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
        }
        if (reply == null) reply = error(404, "not found: " + path);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static boolean matches(String[] pattern, Request request) {
        if (!pattern[0].equals(request.method)) return false;
        String[] want = pattern[1].split("/");
        String[] have = request.path.split("/");
        if (want.length != have.length) return false;
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{")) {
                found.put(want[i].substring(1, want[i].length() - 1), URLDecoder.decode(have[i], StandardCharsets.UTF_8));
            } else if (!want[i].equals(have[i])) {
                return false;
            }
        }
        request.params.putAll(found);
        return true;
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) return values;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }
}
