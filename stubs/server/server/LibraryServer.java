// Stands in for the library's web server (the OPAC API and the services beside it), which cannot be had here:
// a small HTTP server on 127.0.0.1 serving the endpoints the app's Retrofit services call, on data held in memory
// and loaded at start from library-data.json. Not part of the app; used by the tests and the start command.
// Tokens: POST /opac/api/v2/token (client), /opac/api/v2/login (binds the Bearer it came with, and gives access
// and refresh tokens), /auth/v3 (Api-Token); member calls carry one of them. A refusal is the HTTP status with
// {"error","errorCode","code","message","status"} naming the code the app's error handling looks for.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** The HTTP side: start/stop, request parsing, routing by method and path pattern, replies. */
public final class LibraryServer {

    /** The one place the port is set; R.string.BASE_URL points at it. */
    public static final int PORT = 8089;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    /** With LIBRARY_SERVER_LOG set in the environment, each request and its status go to stderr. */
    private static final boolean LOG = System.getenv("LIBRARY_SERVER_LOG") != null;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer http;
    private static Store store;
    private static final List<Route> ROUTES = new ArrayList<>();

    private LibraryServer() {
    }

    /** Starts the server once; later calls return at once. */
    public static synchronized void start() {
        if (http != null) return;
        try {
            store = Store.load();
            ROUTES.clear();
            Endpoints.register(store);
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/", LibraryServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "library-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            http = s;
        } catch (java.net.BindException inUse) {
            // another copy of this class (a test sandbox's class loader) already serves the port
            if (!answers()) throw new IllegalStateException("port " + PORT + " is taken by something else", inUse);
        } catch (IOException e) {
            throw new IllegalStateException("library server stand-in could not start on port " + PORT, e);
        }
    }

    private static boolean answers() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BASE + "opac/api/v2/footer").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            boolean ok = c.getResponseCode() == 200;
            c.disconnect();
            return ok;
        } catch (IOException e) {
            return false;
        }
    }

    /** Stops the server; the next start() loads the data afresh. */
    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        http = null;
        store = null;
    }

    public static synchronized boolean isRunning() {
        return http != null || answers();
    }

    public static void main(String[] args) {
        start();
        System.out.println("library server stand-in on " + BASE);
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || parts.length != path.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{")) {
                    // an empty segment (patrons//config) names nothing: no route matches it
                    if (path[i].isEmpty()) return null;
                    vars.put(p.substring(1, p.length() - 1), path[i]);
                } else if (!p.equals(path[i])) return null;
            }
            return vars;
        }
    }

    static void route(String method, String pattern, Handler h) {
        ROUTES.add(new Route(method, pattern, h));
    }

    static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        String[] parts = p.isEmpty() ? new String[0] : p.split("/");
        // each segment decoded on its own, so an id holding an encoded '/' (a media address) stays one segment
        for (int i = 0; i < parts.length; i++) parts[i] = decode(parts[i].replace("+", "%2B"));
        return parts;
    }

    /** An error reply: status plus the error code the app's error handling looks for. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code) {
            super(code);
            this.status = status;
            this.code = code;
        }
    }

    /** A reply other than JSON (content files, pages, covers). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final class Req {
        String method;
        String[] path;
        Map<String, String> vars;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, List<String>> form = new LinkedHashMap<>();
        JsonElement json;
        byte[] body;
        HttpExchange ex;
        final List<String> setCookies = new ArrayList<>();

        String var(String k) {
            return vars.get(k);
        }

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qi(String k, int dflt) {
            String v = q(k);
            try {
                return v == null || v.isEmpty() ? dflt : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        String f(String k) {
            List<String> v = form.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> fAll(String k) {
            List<String> v = form.get(k);
            if (v == null) v = form.get(k + "[]");
            return v == null ? new ArrayList<>() : v;
        }

        /** A field from the form, else the query, else a JSON body. */
        String param(String k) {
            String v = f(k);
            if (v == null) v = q(k);
            if (v == null && json != null && json.isJsonObject() && json.getAsJsonObject().has(k)
                    && !json.getAsJsonObject().get(k).isJsonNull()) {
                JsonElement e = json.getAsJsonObject().get(k);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v;
        }

        JsonObject obj() {
            if (json != null && json.isJsonObject()) return json.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (Map.Entry<String, List<String>> e : form.entrySet()) o.addProperty(e.getKey(), e.getValue().get(0));
            return o;
        }

        String header(String k) {
            return ex.getRequestHeaders().getFirst(k);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod().toUpperCase();
        Object result;
        int status = 200;
        try {
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            r.body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (r.body.length > 0) {
                String text = new String(r.body, StandardCharsets.UTF_8);
                if (type.contains("x-www-form-urlencoded")) parseQuery(text, r.form);
                else if (!type.contains("multipart")) {
                    try {
                        r.json = JsonParser.parseString(text);
                    } catch (RuntimeException notJson) {
                        if (text.contains("=")) parseQuery(text, r.form);
                    }
                }
            }
            result = dispatch(r, split(ex.getRequestURI().getRawPath()));
        } catch (Fail f) {
            status = f.status;
            JsonObject err = new JsonObject();
            err.addProperty("error", f.code);
            err.addProperty("errorCode", f.code);
            err.addProperty("code", f.code);
            err.addProperty("message", f.code);
            err.addProperty("status", f.status);
            result = err;
        } catch (Exception e) {
            status = 500;
            JsonObject err = new JsonObject();
            err.addProperty("error", "ERROR_SERVER");
            err.addProperty("message", String.valueOf(e));
            result = err;
        }
        for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
        byte[] out;
        String contentType;
        if (result instanceof Raw) {
            Raw raw = (Raw) result;
            status = raw.status;
            out = raw.body;
            contentType = raw.type;
            for (Map.Entry<String, String> h : raw.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        } else {
            JsonElement el = result == null ? null : result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
            out = el == null ? new byte[0] : GSON.toJson(el).getBytes(StandardCharsets.UTF_8);
            contentType = "application/json; charset=utf-8";
        }
        if (LOG) System.err.println("library server: " + r.method + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean noBody = out.length == 0 || "HEAD".equals(r.method) || status == 204;
        ex.sendResponseHeaders(status, noBody ? -1 : out.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /**
     * Finds the route for the path. Services built on a base URL with a path (nubeplayer/, audioengine/,
     * activation/) reach the same routes: leading segments are dropped until a route matches.
     */
    private static Object dispatch(Req r, String[] path) throws Exception {
        for (int skip = 0; skip <= Math.min(2, path.length); skip++) {
            String[] p = java.util.Arrays.copyOfRange(path, skip, path.length);
            Route best = null;
            Map<String, String> bestVars = null;
            for (Route route : ROUTES) {
                Map<String, String> vars = route.match(r.method, p);
                // a literal segment beats a {variable} one: /lists/follow before /lists/{listId}
                if (vars != null && (best == null || vars.size() < bestVars.size())) {
                    best = route;
                    bestVars = vars;
                }
            }
            if (best != null) {
                r.path = p;
                r.vars = bestVars;
                return best.handler.handle(r);
            }
        }
        throw new Fail(404, "NOT_FOUND");
    }

    static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    // ---- small JSON helpers used by the endpoints ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], toJson(kv[i + 1]));
        return o;
    }

    static JsonElement toJson(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k, int dflt) {
        try {
            String s = str(o, k);
            return s == null ? dflt : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return s != null && (s.equals("true") || s.equals("1"));
    }
}
