// Stands in for the library's web server: the endpoints the app's Retrofit services call (paths, methods,
// parameters and JSON names taken from those services and the app's response types), each doing its work on
// the data in Store. Sign-in, session tokens, catalogue, loans, holds, lists, the member's other state and the reader's word look-ups.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.LibraryServer.Fail;
import server.LibraryServer.Req;

import static server.LibraryServer.BASE;
import static server.LibraryServer.arr;
import static server.LibraryServer.bool;
import static server.LibraryServer.num;
import static server.LibraryServer.obj;
import static server.LibraryServer.route;
import static server.LibraryServer.str;
import static server.Store.DAY;
import static server.Store.mine;
import static server.Store.now;

final class Endpoints {

    static final String V2 = "/opac/api/v2";
    private static Store s;

    private Endpoints() {
    }

    static void register(Store store) {
        s = store;
        session();
        catalogue();
        loans();
        patron();
        social();
        reading();
        words();
        extras();
    }

    // ---- who is calling ----

    /** The member a request's tokens were issued to: Bearer, Api-Token, OAuth-Token or the session cookie. */
    static JsonObject caller(Req r) {
        List<String> candidates = new ArrayList<>();
        String auth = r.header("Authorization");
        if (auth != null) candidates.add(auth.replaceFirst("(?i)^bearer\\s+", "").trim());
        candidates.add(r.header("Api-Token"));
        candidates.add(r.header("OAuth-Token"));
        candidates.add(r.header("oauthToken"));
        candidates.add(r.q("access_token"));
        String cookie = r.header("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String t = c.trim();
                if (t.startsWith("SESSION=")) candidates.add(t.substring(8));
            }
        }
        for (String t : candidates) {
            Store.Session ss = s.session(t);
            // a refresh token only buys new tokens, a book club session only opens the club
            if (ss != null && ss.memberId != null && !"refresh".equals(ss.kind) && !"bookclub".equals(ss.kind)) {
                JsonObject m = s.member(ss.memberId);
                if (m != null) return m;
            }
        }
        return null;
    }

    /** The signed-in member; when the path names a patron it must be that member. */
    static JsonObject me(Req r, String pathId) {
        JsonObject m = caller(r);
        if (m == null) throw new Fail(401, "ERROR_UNAUTHORIZED");
        if (pathId != null && !pathId.equals(str(m, "id")) && !pathId.equalsIgnoreCase(str(m, "userId"))
                && !pathId.equalsIgnoreCase(str(m, "email"))) throw new Fail(403, "FORBIDDEN_ACCESS");
        return m;
    }

    static String meId(Req r, String pathVar) {
        return str(me(r, pathVar == null ? null : r.var(pathVar)), "id");
    }

    static String optionalPatron(Req r) {
        JsonObject m = caller(r);
        return m == null ? null : str(m, "id");
    }

    // ---- configuration, libraries, sign-in, tokens ----

    static JsonObject loginResult(JsonObject m, String sessionToken) {
        String id = str(m, "id");
        String access = s.newToken("access", id, 3600_000L);
        String refresh = s.newToken("refresh", id, 30 * DAY);
        JsonObject tokens = obj("tokenType", "Bearer", "accessToken", access, "expiresIn", 3600, "refreshToken", refresh, "idToken", access);
        JsonObject v = s.patronView(m);
        v.addProperty("token", sessionToken != null ? sessionToken : access);
        v.addProperty("accessToken", access);
        v.addProperty("refreshToken", refresh);
        v.addProperty("tokenType", "Bearer");
        v.addProperty("expiresIn", 3600);
        v.addProperty("refreshTokenExpiresIn", 30 * 24 * 3600);
        v.add("authTokens", tokens);
        v.add("tokens", tokens.deepCopy());
        v.add("patron", s.patronView(m));
        v.addProperty("serverTime", now());
        return v;
    }

    /** Checks credentials; a refusal carries the code the app's LoginErrors maps to its message. */
    static JsonObject signIn(Req r, String user, String password) {
        if (user == null || user.trim().isEmpty()) throw new Fail(400, "ERROR_LOGIN_MUST_USE_ID");
        JsonObject m = s.member(user.trim());
        if (m == null) throw new Fail(401, "ERROR_LOGIN_UNKNOWN_ID");
        if (password == null || !password.equals(str(m, "password"))) throw new Fail(401, "ERROR_LOGIN_WRONG_PASSWORD");
        if (bool(m, "blocked")) throw new Fail(401, "ERROR_USER_BLOCKED");
        String lib = r.param("library");
        // a member signs in at their own library
        if (lib != null && !lib.isEmpty() && !lib.equals(str(m, "libraryId"))) throw new Fail(401, "ERROR_INCORRECT_HOSTS_TO_LOGGING");
        // the client token the request carries now belongs to this member's session
        String auth = r.header("Authorization");
        String bearer = auth == null ? null : auth.replaceFirst("(?i)^bearer\\s+", "").trim();
        Store.Session ss = s.session(bearer);
        if (ss != null && "client".equals(ss.kind)) ss.memberId = str(m, "id");
        else ss = null;
        String cookie = s.newToken("cookie", str(m, "id"), 30 * DAY);
        r.setCookies.add("SESSION=" + cookie + "; Path=/; HttpOnly");
        return loginResult(m, ss != null ? ss.token : null);
    }

    static void session() {
        route("GET", "/ClientId/byApp", r -> {
            JsonArray out = new JsonArray();
            // the libraries offered by the app named (its id among appsId), or all when no app is named
            String app = r.q("app");
            for (JsonElement e : s.data.getAsJsonArray("libraries")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                if (app != null && !app.isEmpty() && !l.get("appsId").toString().contains("\"" + app + "\"")
                        && !app.equals(str(l, "id")) && !app.equals(str(l, "clientId"))) continue;
                if (!l.has("url")) l.addProperty("url", BASE);
                out.add(l);
            }
            return out;
        });
        route("GET", V2 + "/configuration", r -> {
            JsonObject c = s.data.getAsJsonObject("configuration").deepCopy();
            String locale = r.q("locale");
            if (locale != null && !locale.isEmpty()) c.addProperty("locale", locale);
            String patron = r.q("patronId");
            if (patron != null && s.member(patron) != null) c.add("patron", s.patronView(s.member(patron)));
            // a member whose password the library set (mustChangePassword) must choose one after signing in
            if (patron != null && s.member(patron) != null && bool(s.member(patron), "mustChangePassword"))
                c.addProperty("requireChangePasswordAfterFirstLogin", true);
            c.addProperty("serverTime", now());
            r.setCookies.add("LIBRARY=" + str(s.data.getAsJsonObject("library"), "id") + "; Path=/");
            return c;
        });
        route("GET", V2 + "/footer", r -> s.data.get("footer"));
        route("GET", "/assets/i18n/{locale}", r -> {
            String loc = r.var("locale").replace(".json", "");
            JsonObject all = s.data.getAsJsonObject("i18n");
            return all.has(loc) ? all.get(loc) : all.get("en");
        });
        // client-credentials token (SessionToken); the Authorization header carries the app's client key
        route("POST", V2 + "/token", r -> {
            String auth = r.header("Authorization");
            if (auth == null || auth.trim().isEmpty()) throw new Fail(401, "ERROR_UNAUTHORIZED");
            if (!"client_credentials".equals(r.param("grant_type"))) throw new Fail(400, "ERROR_GRANT_TYPE");
            // Basic credentials of a member give a token bound to that member; any other client key an unbound one
            JsonObject m = null;
            if (auth.regionMatches(true, 0, "Basic ", 0, 6)) {
                try {
                    String[] up = new String(java.util.Base64.getDecoder().decode(auth.substring(6).trim()), java.nio.charset.StandardCharsets.UTF_8).split(":", 2);
                    JsonObject who = s.member(up[0]);
                    if (who != null && up.length == 2 && up[1].equals(str(who, "password"))) m = who;
                } catch (IllegalArgumentException notBase64) {
                    // a plain client key
                }
            }
            String t = s.newToken("client", m == null ? null : str(m, "id"), 3600_000L);
            return obj("id", "tk" + s.seq.incrementAndGet(), "userId", m == null ? null : str(m, "userId"), "libraryId", str(s.data.getAsJsonObject("library"), "id"),
                    "token", t, "creationTime", System.currentTimeMillis(), "expiresIn", 3600);
        });
        // app-service token (AuthToken): libraryId, userId and password as JSON; the password is the app's own key
        // (AuthInterceptor.fetchAuthToken sends KeyGenManager.keyChars(), from the key store each build makes), not
        // the member's, so any given one is taken for a known member
        route("POST", "/auth/v3", r -> {
            JsonObject b = r.obj();
            JsonObject m = s.member(str(b, "userId"));
            if (m == null || String.valueOf(str(b, "password")).isEmpty()) throw new Fail(401, "ERROR_LOGIN_USER_OR_INCORRECT_PASSWORD");
            String t = s.newToken("api", str(m, "id"), DAY);
            return obj("id", "at" + s.seq.incrementAndGet(), "userId", str(m, "userId"), "libraryId", str(b, "libraryId"), "token", t,
                    "creationTime", System.currentTimeMillis(), "expirationTime", System.currentTimeMillis() + DAY);
        });
        route("POST", V2 + "/login", r -> signIn(r, r.param("userId"), r.param("password")));
        route("POST", V2 + "/login/remote", r -> signIn(r, r.param("uid"), r.param("pw")));
        route("GET", V2 + "/login/external", r -> obj("url", BASE + "oauth/authorize?type=" + r.q("type") + "&client=" + r.q("client")
                + "&callback=" + (r.q("callback") == null ? "" : r.q("callback")), "result", "OK"));
        // OAuth / Google sign-in stand-in: a refresh token from an earlier sign-in, or the member the provider names
        route("POST", V2 + "/login/external", r -> {
            JsonObject b = r.obj();
            String refresh = str(b, "refresh");
            JsonObject m = null;
            if (refresh != null) {
                Store.Session ss = s.session(refresh);
                if (ss == null || !"refresh".equals(ss.kind)) throw new Fail(400, "KRS-3");
                m = s.member(ss.memberId);
            } else {
                String who = r.header("X-Username");
                if (who != null && who.isEmpty()) who = null;
                if (who == null) who = str(b, "email");
                if (who == null) who = str(b, "username");
                m = s.member(who);
            }
            if (m == null) throw new Fail(401, "ERROR_LOGIN_UNKNOWN_ID");
            return loginResult(m, null);
        });
        route("POST", V2 + "/login/external/refresh", r -> {
            String rt = r.q("refresh_token");
            Store.Session ss = s.session(rt);
            if (ss == null && r.q("access_token") != null) ss = s.session(r.q("access_token"));
            if (ss == null || ss.memberId == null) throw new Fail(400, "KRS-3");
            s.tokens.remove(ss.token);
            JsonObject res = loginResult(s.member(ss.memberId), null);
            JsonObject t = res.getAsJsonObject("authTokens");
            for (Map.Entry<String, JsonElement> e : t.entrySet()) res.add(e.getKey(), e.getValue());
            return res;
        });
        route("GET", V2 + "/logout", r -> {
            JsonObject m = caller(r);
            if (m != null) s.endSessions(str(m, "id"));
            for (String t : new String[]{r.q("access_token"), r.q("refresh_token")}) if (t != null) s.tokens.remove(t);
            r.setCookies.add("SESSION=; Path=/; Max-Age=0");
            return obj("result", "OK", "url", BASE);
        });
        route("POST", V2 + "/login/forgot", r -> {
            JsonObject m = s.member(r.param("identifier"));
            if (m == null) throw new Fail(404, "ERROR_LOGIN_UNKNOWN_ID");
            s.notify(str(m, "id"), "Password recovery", "A link to choose a new password was sent to " + str(m, "email"));
            m.addProperty("passwordResetRequested", now());
            return null;
        });
        // sign-up: code validation, RUT look-up, registration
        route("GET", V2 + "/code/validate", r -> {
            String code = r.q("code");
            for (JsonElement c : s.data.getAsJsonArray("signUpCodes")) {
                if (c.getAsString().equalsIgnoreCase(String.valueOf(code)) && !usedCodes.contains(c.getAsString())) return null;
            }
            throw new Fail(404, "ERROR_INVALID_CODE");
        });
        route("GET", V2 + "/login/get-info-rut", r -> {
            String rut = r.q("rut");
            if (!validRut(rut)) throw new Fail(400, "ERROR_INVALID_RUT");
            // the sign-up options (AppConfig.RegisterOption) with the fields the library knows for this RUT filled in
            JsonObject known = s.data.getAsJsonObject("ruts");
            String clean = rut.replace(".", "").replace("-", "").toUpperCase(Locale.ROOT);
            JsonObject values = known.has(clean) ? known.getAsJsonObject(clean) : new JsonObject();
            JsonArray options = s.data.getAsJsonObject("configuration").getAsJsonArray("registerOptions").deepCopy();
            // the option the member is filling in (multipleId); one without an id asks with 0 and gets them all
            JsonArray asked = new JsonArray();
            for (JsonElement o : options) if (String.valueOf(r.qi("multipleId", 0)).equals(str(o.getAsJsonObject(), "multipleId"))) asked.add(o);
            if (asked.size() > 0) options = asked;
            for (JsonElement o : options) {
                for (JsonElement f : o.getAsJsonObject().getAsJsonArray("fields")) {
                    JsonObject fo = f.getAsJsonObject();
                    if ("RUT".equals(str(fo, "id"))) fo.addProperty("defaultValue", rut);
                    else if (values.has(str(fo, "id"))) fo.add("defaultValue", values.get(str(fo, "id")));
                }
            }
            return options;
        });
        route("POST", V2 + "/register", r -> {
            String code = r.q("code");
            if (code != null && !code.isEmpty()) {
                boolean ok = false;
                for (JsonElement c : s.data.getAsJsonArray("signUpCodes")) ok |= c.getAsString().equalsIgnoreCase(code);
                if (!ok || usedCodes.contains(code)) throw new Fail(400, "ERROR_INVALID_CODE");
            }
            JsonObject m = new JsonObject();
            if (r.json != null && r.json.isJsonArray()) {
                for (JsonElement f : r.json.getAsJsonArray()) {
                    JsonObject fo = f.getAsJsonObject();
                    String k = str(fo, "type") != null ? str(fo, "type") : str(fo, "id") != null ? str(fo, "id") : str(fo, "name");
                    if (k != null) m.add(k.toLowerCase(Locale.ROOT).replace("user_", ""), fo.get("value"));
                }
            }
            String email = str(m, "email");
            String userId = str(m, "userid") != null ? str(m, "userid") : str(m, "rut") != null ? str(m, "rut") : email;
            if (userId == null || str(m, "password") == null) throw new Fail(400, "ERROR_REGISTER_MISSING_FIELDS");
            if (s.member(userId) != null || (email != null && s.member(email) != null)) throw new Fail(409, "ERROR_LOGIN_EMAIL_ALREADY_DB");
            JsonObject nm = obj("id", String.valueOf(s.seq.incrementAndGet()), "userId", userId, "password", str(m, "password"),
                    "name", str(m, "name") == null ? userId : str(m, "name"), "surname", str(m, "surname") == null ? "" : str(m, "surname"),
                    "email", email, "libraryId", str(s.data.getAsJsonObject("library"), "id"), "locale", "es", "userType", 1,
                    "onboardingDone", false);
            nm.add("favorites", new JsonArray());
            s.members.add(nm);
            if (code != null) usedCodes.add(code);
            return obj("status", "OK", "userId", userId, "id", str(nm, "id"), "email", email, "verified", true);
        });
    }

    static final List<String> usedCodes = new ArrayList<>();

    /** Chilean RUT check digit (modulo 11). */
    static boolean validRut(String rut) {
        if (rut == null) return false;
        String c = rut.replace(".", "").replace("-", "").toUpperCase(Locale.ROOT);
        if (c.length() < 2 || !c.substring(0, c.length() - 1).matches("\\d+")) return false;
        int sum = 0, mul = 2;
        for (int i = c.length() - 2; i >= 0; i--) {
            sum += (c.charAt(i) - '0') * mul;
            mul = mul == 7 ? 2 : mul + 1;
        }
        int d = 11 - sum % 11;
        char expected = d == 11 ? '0' : d == 10 ? 'K' : (char) ('0' + d);
        return c.charAt(c.length() - 1) == expected;
    }

    // ---- catalogue: carousels, search, record detail, items ----

    /** The app's facet keys (key:"value"; pairs, e.g. format_facet_ss:"EBOOK";), the record fields they filter (author:X
     *  in a query too), and other names the app gives them (a collection value is searched as series2:X). */
    static final String[][] FACETS = {{"format_facet_ss", "format"}, {"idioma_facet_ss", "language"}, {"materia_facet_ss", "subjects", "subject"},
            {"autor_facet_ss", "author", "autor"}, {"coleccion_facet_ss", "collection", "series2"}, {"year_facet_ss", "year"}, {"availability_facet_ss", "availability"}};

    static String field(String facetKey) {
        for (String[] f : FACETS) if (java.util.Arrays.asList(f).contains(facetKey)) return f[1];
        return facetKey;
    }

    static Map<String, String> facets(String raw) {
        Map<String, String> f = new LinkedHashMap<>();
        if (raw == null) return f;
        for (String part : raw.split(";")) {
            String[] kv = part.split(":", 2);
            if (kv.length == 2) {
                String v = kv[1].replace("\"", "").trim();
                if (!v.isEmpty()) f.put(field(kv[0].replace("\"", "").trim()), v);
            }
        }
        return f;
    }

    static String availability(JsonObject rec) {
        return num(rec, "availableCopies", 0) > 0 ? "Disponible" : "No disponible";
    }

    static boolean textMatch(JsonObject rec, String text) {
        String hay = (str(rec, "title") + " " + str(rec, "author") + " " + str(rec, "description") + " " + str(rec, "isbn") + " "
                + str(rec, "publisher") + " " + rec.get("subjects")).toLowerCase(Locale.ROOT);
        for (String w : text.toLowerCase(Locale.ROOT).replace("\"", "").trim().split("\\s+")) if (!hay.contains(w)) return false;
        return true;
    }

    /** A field query's words (author:ibáñez, title:faro): each is one of the field's words, as a search server finds them. */
    static boolean wordsMatch(JsonObject rec, String field, String words) {
        List<String> held = java.util.Arrays.asList(String.valueOf(str(rec, field)).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"));
        for (String w : words.toLowerCase(Locale.ROOT).split("\\s+")) if (!held.contains(w)) return false;
        return true;
    }

    /** Free text, or the app's field queries: allfields_txt:word, key:word (the field's words), key:"value" OR key:"value" (the whole field). */
    static boolean queryMatch(JsonObject rec, String query) {
        if (query == null || query.trim().isEmpty()) return true;
        if (!query.contains(":")) return textMatch(rec, query);
        for (String clause : query.split(" OR ")) {
            String[] kv = clause.trim().split(":", 2);
            if (kv.length < 2) continue;
            String key = kv[0].trim(), value = kv[1].replace("\"", "").trim();
            if (key.equals("allfields_txt") ? textMatch(rec, value) : matches(rec, null, java.util.Collections.singletonMap(field(key), value))
                    || !kv[1].trim().startsWith("\"") && wordsMatch(rec, field(key), value)) return true;
        }
        return false;
    }

    static boolean matches(JsonObject rec, String query, Map<String, String> facets) {
        if (!queryMatch(rec, query)) return false;
        for (Map.Entry<String, String> e : facets.entrySet()) {
            String k = e.getKey(), want = e.getValue();
            if (k.equals("availability")) {
                if (!want.equalsIgnoreCase(availability(rec)) && !(want.equals("true") && num(rec, "availableCopies", 0) > 0)) return false;
            } else if (k.equals("subjects")) {
                boolean any = false;
                if (rec.has("subjects")) for (JsonElement x : rec.getAsJsonArray("subjects")) any |= x.getAsString().equalsIgnoreCase(want);
                if (!any) return false;
            } else if (!want.equalsIgnoreCase(String.valueOf(str(rec, k)))) return false;
        }
        return true;
    }

    static JsonObject search(Req r, String patron) {
        String query = r.q("query") != null ? r.q("query") : r.q("q");
        Map<String, String> fs = facets(r.q("facets"));
        if (r.q("collectionId") != null) fs.put("collection", r.q("collectionId"));
        boolean onlyAvailable = "true".equals(r.q("available"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : s.records.values()) {
            // recordIds: only the records of those ids (comma-separated), as the app's searchRecords asks
            if (r.q("recordIds") != null && !java.util.Arrays.asList(r.q("recordIds").split(",")).contains(str(rec, "id"))) continue;
            if (!matches(rec, query, fs)) continue;
            if (onlyAvailable && num(rec, "availableCopies", 0) <= 0) continue;
            if ("true".equals(r.q("excludeNonLeRecords")) && bool(rec, "physical")) continue;
            found.add(rec);
        }
        // order is field:direction, e.g. relevance:desc, title:asc
        String[] order = (r.q("order") == null ? "relevance" : r.q("order")).split(":");
        Comparator<JsonObject> cmp = null;
        if (order[0].startsWith("title")) cmp = Comparator.comparing(o -> str(o, "title"));
        else if (order[0].startsWith("author")) cmp = Comparator.comparing(o -> str(o, "author"));
        else if (order[0].startsWith("date") || order[0].startsWith("year") || order[0].startsWith("new")) cmp = Comparator.comparing((JsonObject o) -> str(o, "year"));
        else if (order[0].startsWith("rating")) cmp = Comparator.comparing((JsonObject o) -> s.averageRating(str(o, "id")));
        boolean desc = order.length > 1 ? order[1].equalsIgnoreCase("desc") : cmp != null && !order[0].startsWith("title") && !order[0].startsWith("author");
        if (cmp != null && desc) cmp = cmp.reversed();
        if (cmp != null) found.sort(cmp);
        int limit = Math.max(1, r.qi("limit", 20)), offset = Math.max(0, r.qi("offset", 0));
        JsonArray recs = new JsonArray(), ids = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) recs.add(s.recordView(found.get(i), patron));
        // the purchase catalogue (oplace) keys each title by its ISBN as its series, which the suggestion screen checks
        if ("true".equals(r.q("oplace"))) for (JsonElement e : recs) e.getAsJsonObject().addProperty("series", str(e.getAsJsonObject(), "isbn"));
        for (JsonObject f : found) ids.add(str(f, "id"));
        // recordIds: the ids of the page returned (the app counts them as the rows added and as the page's size)
        JsonArray pageIds = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) pageIds.add(str(found.get(i), "id"));
        JsonArray facetGroups = new JsonArray(), filters = new JsonArray();
        for (String[] fk : FACETS) {
            String k = fk[1];
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject rec : found) {
                if (k.equals("subjects")) {
                    if (rec.has("subjects")) for (JsonElement e : rec.getAsJsonArray("subjects")) counts.merge(e.getAsString(), 1, Integer::sum);
                } else if (k.equals("availability")) counts.merge(availability(rec), 1, Integer::sum);
                else if (str(rec, k) != null) counts.merge(str(rec, k), 1, Integer::sum);
            }
            JsonArray values = new JsonArray(), fvalues = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                values.add(obj("name", e.getKey(), "iconId", e.getKey(), "value", e.getValue()));
                fvalues.add(obj("id", e.getKey(), "code", e.getKey(), "name", e.getKey(), "count", e.getValue(), "selected", e.getKey().equalsIgnoreCase(fs.get(k))));
            }
            facetGroups.add(obj("name", fk[0], "label", k, "values", values));
            filters.add(obj("id", fk[0], "key", fk[0], "name", k, "values", fvalues));
        }
        JsonObject res = obj("total", found.size(), "records", recs, "recordIds", pageIds, "facets", facetGroups, "filters", filters,
                "pages", (found.size() + limit - 1) / limit, "offset", offset, "limit", limit);
        if ("true".equals(r.q("lists"))) {
            // with lists=true the public user lists whose name or titles match come along
            JsonArray lists = new JsonArray();
            synchronized (s.lists) {
                for (JsonObject l : s.lists) {
                    if (!bool(l, "public")) continue;
                    boolean hit = query == null || query.isEmpty() || str(l, "name").toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
                    for (JsonElement id : l.getAsJsonArray("records")) hit |= ids.contains(id);
                    if (hit) lists.add(listView(l, patron));
                }
            }
            res.add("lists", lists);
        }
        return res;
    }

    static JsonArray collections(String patron) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("collections")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray recs = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("recordIds")) if (s.records.containsKey(id.getAsString())) recs.add(s.recordView(s.records.get(id.getAsString()), patron));
            c.add("records", recs);
            c.add("items", recs.deepCopy());
            c.addProperty("name", str(c, "title"));
            out.add(c);
        }
        return out;
    }

    /** What the record's rating box reads: the average, the total, the count per star and each member's vote. */
    static JsonObject ratingSummary(String id) {
        int[] stars = new int[6];
        JsonArray votes = new JsonArray();
        int total = 0;
        synchronized (s.ratings) {
            for (Map.Entry<String, Integer> e : s.ratings.getOrDefault(id, new LinkedHashMap<>()).entrySet()) {
                stars[e.getValue()]++;
                total++;
                votes.add(obj("userId", e.getKey(), "vote", e.getValue()));
            }
        }
        JsonObject out = obj("average", s.averageRating(id), "totalRatings", total);
        String[] names = {"oneStarCount", "twoStarCount", "threeStarCount", "fourStarCount", "fiveStarCount"};
        for (int i = 0; i < names.length; i++) out.addProperty(names[i], stars[i + 1]);
        out.add("votes", votes);
        return out;
    }

    static JsonObject recordDetail(String id, String patron) {
        JsonObject rec = s.record(id);
        JsonObject v = s.recordView(rec, patron);
        JsonArray comments = new JsonArray();
        synchronized (s.reviews) {
            for (JsonObject c : s.reviews) if (id.equals(str(c, "recordId"))) comments.add(c);
        }
        v.add("comments", comments);
        v.add("reviews", comments.deepCopy());
        if (rec.has("physicalItems")) {
            v.add("items", rec.get("physicalItems"));
            v.add("copies", rec.get("physicalItems"));
        }
        if (patron != null) {
            for (JsonObject c : mine(s.checkouts, patron)) if (id.equals(str(c, "recordId"))) v.add("checkout", c);
            for (JsonObject h : s.activeHolds(patron)) if (id.equals(str(h, "recordId"))) v.add("hold", h);
        }
        int waiting = 0;
        synchronized (s.holds) {
            for (JsonObject h : s.holds) if (id.equals(str(h, "recordId")) && "WAITING".equals(str(h, "status"))) waiting++;
        }
        v.addProperty("holdsCount", waiting);
        v.add("ratings", ratingSummary(id));
        v.addProperty("holdable", num(rec, "availableCopies", 0) <= 0 && bool(s.data.getAsJsonObject("configuration"), "showHolds"));
        return v;
    }

    static void catalogue() {
        route("GET", V2 + "/records/collections", r -> collections(r.q("patronId") != null ? r.q("patronId") : optionalPatron(r)));
        route("GET", V2 + "/records", r -> search(r, r.q("patronId") != null ? r.q("patronId") : optionalPatron(r)));
        route("GET", V2 + "/records/{recordId}", r -> recordDetail(r.var("recordId"), optionalPatron(r)));
        route("GET", V2 + "/records/{recordId}/info", r -> {
            JsonObject rec = s.record(r.var("recordId"));
            if (r.q("format") != null || r.q("rssRhId") != null) {
                // RecordMediaInfo list: the files a player opens for this record (or RSS issue)
                JsonArray out = new JsonArray();
                String url = s.contentUrl(rec);
                if (!url.isEmpty()) out.add(obj("id", str(rec, "id"), "name", str(rec, "title"), "url", url, "format", s.contentType(rec),
                        "rssRhId", r.q("rssRhId"), "drm", bool(rec, "drm")));
                return out;
            }
            JsonArray all = rec.has("rss") ? rec.getAsJsonArray("rss") : rec.has("physicalItems") ? rec.getAsJsonArray("physicalItems") : new JsonArray();
            // an audiobook or a video: its chapters, each an item the player streams from the record's media;
            // the address names the caller's loan, which grants the stream (as a signed media address does)
            if (all.size() == 0 && ("wav".equals(s.contentType(rec)) || "mp4".equals(s.contentType(rec)))) {
                String loan = null, p = optionalPatron(r);
                if (p != null) for (JsonObject c : mine(s.checkouts, p)) if (str(rec, "id").equals(str(c, "recordId"))) loan = str(c, "id");
                String media = s.contentUrl(rec) + (loan == null ? "" : "?loan=" + loan);
                for (JsonElement ch : rec.getAsJsonObject("content").getAsJsonArray("chapters"))
                    all.add(obj("id", media, "title", str(ch.getAsJsonObject(), "title")));
            }
            JsonArray items = new JsonArray();
            String issueDate = r.q("issueDate");
            for (JsonElement e : all) if (issueDate == null || String.valueOf(str(e.getAsJsonObject(), "date")).startsWith(issueDate)) items.add(e);
            return obj("id", str(rec, "id"), "title", str(rec, "title"), "count", items.size(), "items", items, "record", s.recordView(rec, optionalPatron(r)));
        });
        route("GET", V2 + "/records/{recordId}/items", r -> {
            JsonObject rec = s.record(r.var("recordId"));
            JsonArray all = rec.has("rss") ? rec.getAsJsonArray("rss") : new JsonArray();
            int off = Math.max(0, r.qi("offset", 0)), lim = Math.max(1, r.qi("limit", 20));
            JsonArray page = new JsonArray();
            for (int i = off; i < Math.min(all.size(), off + lim); i++) page.add(all.get(i));
            return obj("title", str(rec, "title"), "count", all.size(), "total", all.size(), "items", page);
        });
        route("GET", V2 + "/patrons/{patronId}/recommendations", r -> {
            String p = meId(r, "patronId");
            // recommends what the member has not borrowed, from the subjects of what they borrowed
            List<String> seen = new ArrayList<>(), subjects = new ArrayList<>();
            for (JsonObject h : mine(s.history, p)) seen.add(str(h, "recordId"));
            for (JsonObject c : mine(s.checkouts, p)) seen.add(str(c, "recordId"));
            for (String id : seen) if (s.records.containsKey(id) && s.records.get(id).has("subjects"))
                for (JsonElement e : s.records.get(id).getAsJsonArray("subjects")) subjects.add(e.getAsString());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : s.records.values()) {
                if (seen.contains(str(rec, "id")) || bool(rec, "physical")) continue;
                boolean related = false;
                if (rec.has("subjects")) for (JsonElement e : rec.getAsJsonArray("subjects")) related |= subjects.contains(e.getAsString());
                if (related || subjects.isEmpty()) out.add(s.recordView(rec, p));
            }
            return arr(out);
        });
        route("GET", V2 + "/loans/{recordId}/images", r -> {
            // an image record's pictures (its "images", each drawn as a cover); the gallery opens them by their ids
            JsonObject rec = s.record(r.var("recordId"));
            JsonArray out = new JsonArray();
            if (rec.has("images")) for (JsonElement e : rec.getAsJsonArray("images")) {
                String url = LibraryServer.BASE + "covers/" + e.getAsString() + ".png";
                out.add(obj("id", url, "url", url));
            }
            return out;
        });
        route("GET", "/covers/{file}", r -> {
            String id = r.var("file").replace(".png", "");
            JsonObject rec = s.records.get(id);
            return new LibraryServer.Raw(200, "image/png", Store.png(rec == null ? null : str(rec, "colour"), 120, 180));
        });
        route("POST", V2 + "/records/statistics/generic", r -> {
            synchronized (s.linkStats) {
                s.linkStats.add(r.obj());
            }
            return true;
        });
    }

    // ---- loans: checkout, renew, return, download, holds, history ----

    static int maxCheckouts() {
        return num(s.data.getAsJsonObject("rules"), "maxCheckouts", 5);
    }

    static JsonObject loanView(JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject rec = s.records.get(str(c, "recordId"));
        if (rec != null) {
            JsonObject rv = s.recordView(rec, str(c, "patronId"));
            v.add("record", rv);
            for (String k : new String[]{"title", "author", "cover", "coverURL", "format", "specialFormat", "isbn", "language", "publisher"}) v.add(k, rv.get(k));
        }
        return v;
    }

    static JsonObject checkout(Req r, String recordId, String rhid) {
        String p = str(me(r, r.param("patronId")), "id");
        JsonObject rec = s.record(recordId);
        if (bool(rec, "physical")) throw new Fail(400, "ERROR_CHECKOUT_PHYSICAL");
        for (JsonObject c : mine(s.checkouts, p)) {
            if (recordId.equals(str(c, "recordId")) && String.valueOf(rhid).equals(String.valueOf(str(c, "rhid")))) throw new Fail(409, "ERROR_CHECKOUT_ALREADY");
        }
        if (mine(s.checkouts, p).size() >= maxCheckouts()) throw new Fail(409, "TOO_MANY_CHECKOUTS");
        JsonObject readyHold = null;
        for (JsonObject h : s.activeHolds(p)) if (recordId.equals(str(h, "recordId")) && "AVAILABLE".equals(str(h, "status"))) readyHold = h;
        synchronized (s) {
            if (readyHold != null) readyHold.addProperty("status", "FULFILLED");
            else if (num(rec, "availableCopies", 0) <= 0) throw new Fail(409, "ERROR_CHECKOUT_NOT_AVAILABLE");
            else rec.addProperty("availableCopies", num(rec, "availableCopies", 0) - 1);
        }
        JsonObject c = lend(p, rec, rhid, r.param("format"), r.param("issueDate"), r.param("from"));
        JsonObject res = loanView(c);
        res.addProperty("result", "OK");
        res.add("loan", loanView(c));
        res.add("checkout", loanView(c));
        return res;
    }

    /** A new loan of the record to the member (the copy already taken from the shelf or a hold). */
    static JsonObject lend(String p, JsonObject rec, String rhid, String format, String issueDate, String from) {
        String recordId = str(rec, "id");
        long t = System.currentTimeMillis();
        int days = num(s.data.getAsJsonObject("rules"), "loanDays", 21);
        int id = s.seq.incrementAndGet();
        JsonObject c = obj("id", id, "checkoutId", id, "patronId", p, "recordId", recordId, "rhid", rhid,
                "startDate", Store.iso(t), "endDate", Store.iso(t + days * DAY), "dueDate", Store.iso(t + days * DAY), "renewals", 0,
                "renewable", true, "status", "ACTIVE", "formatId", format, "issueDate", issueDate, "from", from,
                "downloadUrl", bool(rec, "drm") ? null : s.contentUrl(rec), "url", bool(rec, "drm") ? BASE + "license/" + recordId : s.contentUrl(rec),
                "licenseUrl", bool(rec, "drm") ? BASE + "license/" + recordId : null);
        synchronized (s.checkouts) {
            s.checkouts.add(c);
        }
        return c;
    }

    static JsonObject findCheckout(Req r, String checkoutId) {
        String p = str(me(r, r.param("patronId")), "id");
        for (JsonObject c : mine(s.checkouts, p)) if (checkoutId.equals(str(c, "id"))) return c;
        throw new Fail(404, "ERROR_CHECKOUT_NOT_FOUND");
    }

    static void returned(JsonObject c) {
        String recordId = str(c, "recordId"), p = str(c, "patronId");
        synchronized (s.checkouts) {
            s.checkouts.remove(c);
        }
        JsonObject h = obj("id", s.seq.incrementAndGet(), "patronId", p, "recordId", recordId, "type", "CHECKOUT",
                "startDate", str(c, "startDate"), "endDate", now(), "hidden", false);
        synchronized (s.history) {
            s.history.add(h);
        }
        release(recordId);
    }

    /** A copy coming free goes to the first member waiting for it, or back on the shelf. */
    static void release(String recordId) {
        JsonObject rec = s.records.get(recordId);
        JsonObject next = null;
        synchronized (s.holds) {
            for (JsonObject hold : s.holds) if (recordId.equals(str(hold, "recordId")) && "WAITING".equals(str(hold, "status"))) {
                next = hold;
                break;
            }
        }
        JsonObject holder = next == null ? null : s.member(str(next, "patronId"));
        if (holder != null && holder.has("config") && bool(holder.getAsJsonObject("config"), "autoAcceptHolds")
                && mine(s.checkouts, str(holder, "id")).size() < maxCheckouts()) {
            // the member accepts holds automatically: the copy is lent at once
            next.addProperty("status", "FULFILLED");
            lend(str(holder, "id"), rec, null, null, null, "hold");
            s.notify(str(holder, "id"), "Hold borrowed", "\"" + str(rec, "title") + "\" was borrowed for you from your hold.");
            reorderQueue(recordId);
        } else if (next != null) {
            next.addProperty("status", "AVAILABLE");
            next.addProperty("availableDate", now());
            next.addProperty("expirationDate", Store.iso(System.currentTimeMillis() + 3 * DAY));
            s.notify(str(next, "patronId"), "Hold available", "\"" + str(rec, "title") + "\" is ready for you to borrow.");
            reorderQueue(recordId);
        } else if (rec != null) {
            synchronized (s) {
                rec.addProperty("availableCopies", num(rec, "availableCopies", 0) + 1);
            }
        }
    }

    static void reorderQueue(String recordId) {
        int pos = 1;
        synchronized (s.holds) {
            for (JsonObject h : s.holds) if (recordId.equals(str(h, "recordId")) && "WAITING".equals(str(h, "status"))) h.addProperty("position", pos++);
        }
    }

    static JsonObject holdView(JsonObject h) {
        JsonObject v = loanView(h);
        v.addProperty("holdId", str(h, "id"));
        return v;
    }

    static Object content(Req r, String recordId) throws Exception {
        JsonObject rec = s.record(recordId);
        if (bool(rec, "drm")) throw new Fail(403, "ERROR_LICENSE_REFUSED");
        if (!bool(rec, "free")) {
            JsonObject m = caller(r);
            boolean lent = false;
            if (m != null) for (JsonObject c : mine(s.checkouts, str(m, "id"))) lent |= recordId.equals(str(c, "recordId"));
            // a streamed media address names the loan that grants it
            synchronized (s.checkouts) {
                for (JsonObject c : s.checkouts) lent |= r.q("loan") != null && r.q("loan").equals(str(c, "id")) && recordId.equals(str(c, "recordId"));
            }
            if (!lent) throw new Fail(m == null ? 401 : 403, "ERROR_NOT_CHECKED_OUT");
        }
        String type = s.contentType(rec);
        byte[] bytes;
        String mime;
        switch (type) {
            case "epub": bytes = s.epub(rec); mime = "application/epub+zip"; break;
            case "pdf": bytes = s.pdf(rec); mime = "application/pdf"; break;
            case "wav": bytes = s.wav(rec); mime = "audio/wav"; break;
            // an audiobook or video with no file of its own is streamed by the cloud player: its page for the title;
            // a web resource (html) is its page too
            case "html":
            case "":
                if (type.isEmpty() && !str(rec, "format").matches("AUDIOBOOK|VIDEO")) throw new Fail(404, "ERROR_NO_CONTENT");
                bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(rec, "title") + "</title></head><body><h1>"
                    + str(rec, "title") + "</h1><p>" + str(rec, "author") + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
                mime = "text/html; charset=utf-8"; break;
            default: throw new Fail(404, "ERROR_NO_CONTENT");
        }
        LibraryServer.Raw raw = new LibraryServer.Raw(200, mime, bytes);
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", 2);
            String a = se[0].trim(), b = se.length > 1 ? se[1].trim() : "";
            if (!a.matches("\\d*") || !b.matches("\\d*") || (a.isEmpty() && b.isEmpty())) throw new Fail(416, "ERROR_RANGE");
            int start = a.isEmpty() ? Math.max(0, bytes.length - Integer.parseInt(b)) : Integer.parseInt(a);
            int end = a.isEmpty() || b.isEmpty() ? bytes.length - 1 : Math.min(bytes.length - 1, Integer.parseInt(b));
            if (start >= bytes.length || end < start) throw new Fail(416, "ERROR_RANGE");
            if (start > 0 || end < bytes.length - 1) {
                raw = new LibraryServer.Raw(206, mime, java.util.Arrays.copyOfRange(bytes, start, end + 1));
                raw.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
            }
        }
        raw.headers.put("Accept-Ranges", "bytes");
        if (!type.isEmpty()) raw.headers.put("Content-Disposition", "attachment; filename=\"" + recordId + "." + type + "\"");
        return raw;
    }

    static void loans() {
        route("GET", V2 + "/patrons/{userId}/checkouts", r -> {
            String p = meId(r, "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : mine(s.checkouts, p)) out.add(loanView(c));
            return arr(out);
        });
        route("POST", V2 + "/records/{recordId}/checkout", r -> checkout(r, r.var("recordId"), null));
        route("POST", V2 + "/records/{recordId}/items/{rhid}/checkout", r -> checkout(r, r.var("recordId"), r.var("rhid")));
        route("POST", V2 + "/checkouts/{checkoutId}/renew", r -> {
            JsonObject c = findCheckout(r, r.var("checkoutId"));
            if (!bool(s.data.getAsJsonObject("configuration"), "renewCheckouts")) throw new Fail(403, "ERROR_RENEW_DISABLED");
            if (num(c, "renewals", 0) >= num(s.data.getAsJsonObject("rules"), "maxRenewals", 2)) throw new Fail(409, "ERROR_RENEW_MAX_REACHED");
            synchronized (s.holds) {
                for (JsonObject h : s.holds) if (str(c, "recordId").equals(str(h, "recordId")) && "WAITING".equals(str(h, "status"))) throw new Fail(409, "ERROR_RENEW_HOLDS_PENDING");
            }
            long due = Store.parseTime(str(c, "dueDate")) + num(s.data.getAsJsonObject("rules"), "loanDays", 21) * DAY;
            c.addProperty("dueDate", Store.iso(due));
            c.addProperty("renewals", num(c, "renewals", 0) + 1);
            return loanView(c);
        });
        route("POST", V2 + "/checkouts/{checkoutId}/return", r -> {
            JsonObject c = findCheckout(r, r.var("checkoutId"));
            returned(c);
            JsonObject v = loanView(c);
            v.addProperty("status", "RETURNED");
            v.addProperty("result", "OK");
            v.addProperty("returnDate", now());
            return v;
        });
        route("POST", V2 + "/records/{recordId}/download", r -> content(r, r.var("recordId")));
        route("GET", "/content/{file}", r -> content(r, r.var("file").replaceFirst("&.*$", "").replaceFirst("\\.[a-z0-9]+$", "")));
        // the licence (DRM) server always refuses
        route("GET", "/license/{recordId}", r -> {
            throw new Fail(403, "ERROR_LICENSE_REFUSED");
        });
        route("POST", "/license/{recordId}", r -> {
            throw new Fail(403, "ERROR_LICENSE_REFUSED");
        });
        route("GET", V2 + "/patrons/{userId}/holds", r -> {
            String p = meId(r, "userId");
            List<JsonObject> all = s.activeHolds(p);
            int off = Math.max(0, r.qi("offset", 0)), lim = Math.max(1, r.qi("limit", 100));
            List<JsonObject> out = new ArrayList<>();
            for (int i = off; i < Math.min(all.size(), off + lim); i++) out.add(holdView(all.get(i)));
            return arr(out);
        });
        route("POST", V2 + "/records/{recordId}/hold", r -> {
            String p = str(me(r, r.param("patronId")), "id");
            String recordId = r.var("recordId");
            JsonObject rec = s.record(recordId);
            if (!bool(s.data.getAsJsonObject("configuration"), "showHolds")) throw new Fail(403, "ERROR_HOLDS_DISABLED");
            for (JsonObject h : s.activeHolds(p)) if (recordId.equals(str(h, "recordId"))) throw new Fail(409, "ERROR_HOLD_ALREADY");
            for (JsonObject c : mine(s.checkouts, p)) if (recordId.equals(str(c, "recordId"))) throw new Fail(409, "ERROR_HOLD_CHECKED_OUT");
            if (num(rec, "availableCopies", 0) > 0) throw new Fail(409, "ERROR_HOLD_AVAILABLE");
            if (s.activeHolds(p).size() >= num(s.data.getAsJsonObject("rules"), "maxHolds", 5)) throw new Fail(409, "ERROR_USER_HAS_TOO_MANY_HOLDS");
            int id = s.seq.incrementAndGet();
            JsonObject h = obj("id", id, "patronId", p, "recordId", recordId, "status", "WAITING", "requestDate", now(),
                    "email", r.param("email"), "autoAccept", bool(s.member(p).getAsJsonObject("config"), "autoAcceptHolds"));
            synchronized (s.holds) {
                s.holds.add(h);
            }
            reorderQueue(recordId);
            JsonObject v = holdView(h);
            v.addProperty("result", "OK");
            v.add("hold", holdView(h));
            return v;
        });
        route("POST", V2 + "/holds/{holdId}/cancel", r -> {
            String p = meId(r, null);
            for (JsonObject h : s.activeHolds(p)) {
                if (r.var("holdId").equals(str(h, "id"))) {
                    boolean wasReady = "AVAILABLE".equals(str(h, "status"));
                    h.addProperty("status", "CANCELLED");
                    h.addProperty("cancelDate", now());
                    // the copy it kept passes on, as on a return
                    if (wasReady) release(str(h, "recordId"));
                    reorderQueue(str(h, "recordId"));
                    return holdView(h);
                }
            }
            throw new Fail(404, "ERROR_HOLD_NOT_FOUND");
        });
        route("GET", V2 + "/user-history", r -> {
            String p = meId(r, null);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject h : mine(s.history, p)) if (!bool(h, "hidden")) all.add(h);
            all.sort(Comparator.comparing((JsonObject o) -> str(o, "endDate")).reversed());
            int page = Math.max(0, r.qi("page", 0)), size = Math.max(1, r.qi("size", 20));
            List<JsonObject> out = new ArrayList<>();
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) out.add(loanView(all.get(i)));
            return obj("content", arr(out), "items", arr(out), "totalElements", all.size(), "total", all.size(),
                    "totalPages", (all.size() + size - 1) / size, "number", page, "page", page, "size", size, "last", (page + 1) * size >= all.size());
        });
        route("PUT", V2 + "/user-history/hide-item", r -> {
            String p = meId(r, null);
            for (JsonObject h : mine(s.history, p)) if (str(h, "recordId").equals(r.q("recordId"))
                    && (r.q("type") == null || r.q("type").equalsIgnoreCase(str(h, "type")))) h.addProperty("hidden", true);
            return null;
        });
        route("PUT", V2 + "/user-history/hide-all", r -> {
            for (JsonObject h : mine(s.history, meId(r, null))) h.addProperty("hidden", true);
            return null;
        });
        route("GET", V2 + "/user-history/progress", r -> {
            String p = meId(r, null);
            List<JsonObject> out = new ArrayList<>();
            synchronized (s.readings) {
                for (JsonObject l : s.readings) if (p.equals(str(l, "patronId"))) {
                    JsonObject v = l.deepCopy();
                    v.addProperty("id", str(l, "bookId"));
                    out.add(v);
                }
            }
            int page = Math.max(0, r.qi("page", 0)), size = Math.max(1, r.qi("size", 20));
            return arr(out.subList(Math.min(out.size(), page * size), Math.min(out.size(), (page + 1) * size)));
        });
        route("POST", V2 + "/patrons/{patronId}/consumption-time", r -> {
            String p = meId(r, "patronId");
            long start = Store.parseTime(r.q("start"));
            Map<String, Long> perDay = new LinkedHashMap<>();
            synchronized (s.events) {
                for (JsonObject e : s.events) {
                    if (!p.equals(str(e, "patronId"))) continue;
                    long t0 = Store.parseTime(str(e, "startDate")), t1 = Store.parseTime(str(e, "endDate"));
                    if (t0 < start || t1 < t0) continue;
                    perDay.merge(Store.iso(t0).substring(0, 10), (t1 - t0) / 1000, Long::sum);
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Long> e : perDay.entrySet()) out.add(obj("date", e.getKey(), "seconds", e.getValue(), "minutes", e.getValue() / 60, "time", e.getValue()));
            return out;
        });
    }

    // ---- the member: data, settings, picture, devices, notifications, onboarding, groups ----

    static JsonArray notificationsOf(String p, boolean unreadOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : mine(s.notifications, p)) if (!bool(n, "deleted") && (!unreadOnly || bool(n, "unread"))) out.add(n);
        out.sort(Comparator.comparing((JsonObject o) -> o.get("dateCreated").getAsLong()).reversed());
        return arr(out);
    }

    /** The ids a PatronRequestBody (or a bare list) carries. */
    static List<String> ids(Req r) {
        List<String> out = new ArrayList<>();
        JsonElement b = r.json;
        if (b != null && b.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject().entrySet()) if (e.getValue().isJsonArray()) b = e.getValue();
        }
        if (b != null && b.isJsonArray()) for (JsonElement e : b.getAsJsonArray()) out.add(e.isJsonPrimitive() ? e.getAsString() : str(e.getAsJsonObject(), "id"));
        return out;
    }

    static void patron() {
        route("GET", V2 + "/patrons/{userId}", r -> s.patronView(me(r, r.var("userId"))));
        route("POST", V2 + "/patrons/{userId}/config", r -> {
            JsonObject m = me(r, r.var("userId"));
            JsonObject body = r.obj();
            // a password change: currentPassword must match before newPassword replaces it
            if (body.has("newPassword")) {
                if (!String.valueOf(str(body, "currentPassword")).equals(str(m, "password"))) throw new Fail(400, "ERROR_LOGIN_WRONG_PASSWORD");
                String np = str(body, "newPassword");
                if (np == null || np.trim().length() < 4) throw new Fail(400, "ERROR_PASSWORD_TOO_SHORT");
                m.addProperty("password", np);
                m.remove("mustChangePassword");
            }
            JsonObject cfg = m.has("config") ? m.getAsJsonObject("config") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getKey().toLowerCase(Locale.ROOT).contains("password") || e.getKey().equals("session") || e.getKey().equals("id") || e.getKey().equals("userId")) continue;
                cfg.add(e.getKey(), e.getValue());
                if (m.has(e.getKey()) && !e.getValue().isJsonObject()) m.add(e.getKey(), e.getValue());
                // the user data form sends the names PatronInfo reads
                if (e.getKey().equals("firstName")) m.add("name", e.getValue());
                if (e.getKey().equals("lastName")) m.add("surname", e.getValue());
            }
            m.add("config", cfg);
            m.addProperty("updatedAt", now());
            return s.patronView(m);
        });
        route("PUT", V2 + "/patrons/{patronId}", r -> {
            JsonObject m = me(r, r.var("patronId"));
            m.addProperty("deleted", true);
            s.endSessions(str(m, "id"));
            JsonObject v = s.patronView(m);
            v.addProperty("result", "OK");
            return v;
        });
        // A member's tutors are the names (e-mails) they gave; the app asks for them while there are none.
        route("GET", V2 + "/patrons/{userId}/tutors", r -> {
            JsonObject m = me(r, r.var("userId"));
            JsonArray out = new JsonArray();
            if (m.has("tutors")) for (JsonElement t : m.getAsJsonArray("tutors")) out.add(obj("name", t.getAsString()));
            return out;
        });
        route("POST", V2 + "/patrons/{userId}/tutors/set", r -> {
            JsonObject m = me(r, r.var("userId"));
            JsonArray chosen = new JsonArray(), out = new JsonArray();
            for (String name : ids(r)) { chosen.add(name); out.add(obj("name", name)); }
            m.add("tutors", chosen);
            return out;
        });
        route("GET", V2 + "/picture", r -> {
            JsonObject m = s.member(r.q("userId"));
            if (m == null) throw new Fail(404, "ERROR_USER_NOT_FOUND");
            boolean has = s.pictures.containsKey(str(m, "id"));
            return obj("color", str(m, "colour") == null ? "#3F51B5" : str(m, "colour"), "pictureUrl", has ? BASE + "pictures/" + str(m, "id") : null,
                    "content", (str(m, "name") + " ").substring(0, 1) + (str(m, "surname") + " ").substring(0, 1));
        });
        route("GET", "/pictures/{id}", r -> {
            byte[] b = s.pictures.get(r.var("id"));
            if (b == null) throw new Fail(404, "NOT_FOUND");
            return new LibraryServer.Raw(200, "image/jpeg", b);
        });
        route("POST", V2 + "/patrons/{userId}/picture", r -> {
            String p = meId(r, "userId");
            byte[] file = multipartFile(r);
            if (file.length == 0) throw new Fail(400, "ERROR_NO_FILE");
            s.pictures.put(p, file);
            return obj("pictureUrl", BASE + "pictures/" + p, "result", "OK", "size", file.length);
        });
        route("DELETE", V2 + "/patrons/{userId}/picture", r -> {
            s.pictures.remove(meId(r, "userId"));
            return null;
        });
        route("GET", V2 + "/group/{userId}/groups", r -> {
            JsonObject m = me(r, r.var("userId"));
            // the groups the member belongs to, as the app's UserGroups reads them (the member owns none)
            JsonArray belonged = new JsonArray();
            if (m.has("groups")) for (JsonElement g : m.getAsJsonArray("groups")) {
                JsonObject o = g.getAsJsonObject();
                belonged.add(obj("groupId", str(o, "id"), "ownerId", "", "name", str(o, "name"), "color", o.has("color") ? str(o, "color") : "",
                        "memberIdentifiers", o.has("members") ? o.get("members") : new JsonArray(), "creationDate", 0,
                        "filters", o.has("filters") ? o.get("filters") : new JsonArray(), "autoUpdate", false));
            }
            return obj("groups", m.has("groups") ? m.get("groups") : new JsonArray(), "userId", str(m, "userId"),
                    "belongedGroups", belonged, "ownedGroups", new JsonArray());
        });
        route("GET", V2 + "/patrons/{userId}/notifications", r -> notificationsOf(meId(r, "userId"), false));
        route("GET", V2 + "/patrons/{userId}/notifications/unread", r -> notificationsOf(meId(r, "userId"), true));
        route("POST", V2 + "/patrons/{userId}/notifications/read", r -> {
            List<String> ids = ids(r);
            for (JsonObject n : mine(s.notifications, meId(r, "userId"))) if (ids.contains(str(n, "id"))) n.addProperty("unread", false);
            return true;
        });
        route("PUT", V2 + "/patrons/{userId}/notifications", r -> {
            List<String> ids = ids(r);
            for (JsonObject n : mine(s.notifications, meId(r, "userId"))) if (ids.contains(str(n, "id"))) n.addProperty("deleted", true);
            return true;
        });
        route("GET", V2 + "/patrons/{userId}/responses", r -> {
            JsonObject m = me(r, r.var("userId"));
            return m.has("responses") ? m.get("responses") : new JsonArray();
        });
        route("POST", V2 + "/patrons/{userId}/responses/policy", r -> {
            JsonObject m = me(r, r.var("userId"));
            m.add("responses", r.json != null && r.json.isJsonArray() ? r.json : new JsonArray());
            m.addProperty("onboardingDone", true);
            return null;
        });
        route("POST", V2 + "/patrons/{userId}/responses/skip", r -> {
            // "don't ask again": the form counts as dealt with (the patron's onboardingCompleted)
            me(r, r.var("userId")).addProperty("onboardingDone", true);
            return null;
        });
        // device activations (deactivate a device frees a place)
        route("POST", "/activations", r -> {
            JsonObject b = r.obj();
            String user = str(b, "userId");
            JsonObject m = s.member(user);
            if (m == null) throw new Fail(404, "ERROR_USER_NOT_FOUND");
            int active = 0;
            JsonObject existing = null;
            synchronized (s.devices) {
                for (JsonObject d : s.devices) {
                    if (!str(m, "id").equals(str(d, "patronId"))) continue;
                    if (String.valueOf(str(b, "deviceId")).equals(str(d, "deviceId"))) existing = d;
                    else if (bool(d, "active")) active++;
                }
                // the device limit: a bare 409, no error text (the sign-in reads it as "too many devices")
                if (existing == null && active >= num(s.data.getAsJsonObject("rules"), "maxDevices", 3)) return new LibraryServer.Raw(409, "text/plain", new byte[0]);
                if (existing == null) {
                    existing = b.deepCopy();
                    existing.addProperty("id", s.seq.incrementAndGet());
                    existing.addProperty("patronId", str(m, "id"));
                    existing.addProperty("createdDate", System.currentTimeMillis());
                    s.devices.add(existing);
                }
                existing.addProperty("active", true);
                existing.addProperty("modificationDate", System.currentTimeMillis());
            }
            return existing;
        });
        route("GET", "/activations", r -> {
            JsonObject m = s.member(r.q("userId"));
            if (m == null) return new JsonArray();
            return arr(mine(s.devices, str(m, "id")));
        });
        route("PUT", "/activations/devices/{deviceId}", r -> {
            synchronized (s.devices) {
                for (JsonObject d : s.devices) if (r.var("deviceId").equals(str(d, "deviceId")) || r.var("deviceId").equals(str(d, "id"))) {
                    for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) if (!e.getKey().equals("id")) d.add(e.getKey(), e.getValue());
                    d.addProperty("modificationDate", System.currentTimeMillis());
                    return d;
                }
            }
            throw new Fail(404, "ERROR_DEVICE_NOT_FOUND");
        });
        // push registrations
        route("POST", "/registrations", r -> {
            synchronized (s.registrations) {
                s.registrations.add(r.obj());
            }
            return "OK";
        });
        route("DELETE", "/registrations", r -> {
            String token = str(r.obj(), "token");
            synchronized (s.registrations) {
                s.registrations.removeIf(x -> token == null ? x.equals(r.obj()) : token.equals(str(x, "token")));
            }
            return "OK";
        });
        route("GET", V2 + "/invitations", r -> arr(mine(s.invitations, meId(r, null))));
        // InvitationRequest(emails): each address comes back as an invitation, or among the errors
        route("POST", V2 + "/invitations", r -> {
            String p = meId(r, null);
            List<String> emails = ids(r);
            if (emails.isEmpty() && str(r.obj(), "email") != null) emails.add(str(r.obj(), "email"));
            int max = num(s.data.getAsJsonObject("configuration"), "maxNumberInvitations", 5);
            JsonArray sent = new JsonArray(), errors = new JsonArray();
            for (String e : emails) {
                String error = e == null || !e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "ERROR_INVALID_EMAIL"
                        : mine(s.invitations, p).size() >= max ? "ERROR_MAX_INVITATIONS" : null;
                for (JsonObject inv : mine(s.invitations, p)) if (error == null && e.equalsIgnoreCase(str(inv, "email"))) error = "ERROR_ALREADY_INVITED";
                if (error != null) {
                    errors.add(obj("email", e, "error", error));
                    continue;
                }
                JsonObject inv = obj("id", s.seq.incrementAndGet(), "patronId", p, "email", e, "status", "SENT", "date", now(), "count", 0);
                synchronized (s.invitations) {
                    s.invitations.add(inv);
                }
                sent.add(inv);
            }
            return obj("invitations", sent, "errors", errors, "remaining", max - mine(s.invitations, p).size());
        });
        route("GET", V2 + "/invitations/forward/{invitationId}", r -> {
            for (JsonObject inv : mine(s.invitations, meId(r, null))) if (r.var("invitationId").equals(str(inv, "id"))) {
                inv.addProperty("count", num(inv, "count", 0) + 1);
                inv.addProperty("lastForwardDate", now());
                return inv;
            }
            throw new Fail(404, "ERROR_INVITATION_NOT_FOUND");
        });
    }

    static byte[] multipartFile(Req r) {
        String type = String.valueOf(r.header("Content-Type"));
        int bi = type.indexOf("boundary=");
        if (bi < 0) return r.body;
        byte[] boundary = ("--" + type.substring(bi + 9).replace("\"", "")).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        String b = new String(boundary, java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = body.indexOf(b);
        if (start < 0) return new byte[0];
        int headersEnd = body.indexOf("\r\n\r\n", start);
        int end = body.indexOf("\r\n" + b, headersEnd);
        if (headersEnd < 0 || end < 0) return new byte[0];
        return java.util.Arrays.copyOfRange(r.body, headersEnd + 4, end);
    }

    // ---- favourites, lists, reviews, ratings, follows, suggestions, challenges, gamification ----

    static JsonArray favourites(JsonObject m) {
        if (!m.has("favorites")) m.add("favorites", new JsonArray());
        return m.getAsJsonArray("favorites");
    }

    static JsonArray favouriteViews(JsonObject m, int off, int lim) {
        JsonArray favs = favourites(m), out = new JsonArray();
        for (int i = off; i < Math.min(favs.size(), off + lim); i++) {
            JsonObject rec = s.records.get(favs.get(i).getAsString());
            if (rec == null) continue;
            JsonObject v = s.recordView(rec, str(m, "id"));
            JsonObject dates = m.has("favoriteDates") ? m.getAsJsonObject("favoriteDates") : new JsonObject();
            v.addProperty("date", dates.has(str(rec, "id")) ? dates.get(str(rec, "id")).getAsLong() : 0L);
            out.add(v);
        }
        return out;
    }

    static JsonObject listView(JsonObject l, String viewer) {
        JsonObject v = l.deepCopy();
        JsonArray items = new JsonArray();
        for (JsonElement id : l.getAsJsonArray("records")) if (s.records.containsKey(id.getAsString())) items.add(s.recordView(s.records.get(id.getAsString()), viewer));
        v.add("items", items);
        v.add("records", items.deepCopy());
        v.addProperty("itemCount", items.size());
        v.addProperty("isPublic", bool(l, "public"));
        v.addProperty("privateList", !bool(l, "public"));
        v.addProperty("listName", str(l, "name"));
        v.addProperty("listDescription", str(l, "description"));
        if (!v.has("selectedCoverIdx")) v.addProperty("selectedCoverIdx", 0);
        v.addProperty("isEditable", viewer != null && viewer.equals(str(l, "patronId")));
        v.addProperty("isShared", bool(l, "public"));
        v.addProperty("followersCount", l.getAsJsonArray("followers").size());
        v.addProperty("isFollowed", viewer != null && l.getAsJsonArray("followers").toString().contains("\"" + viewer + "\""));
        v.remove("followers");
        String cover = str(l, "picture") != null ? str(l, "picture") : items.size() > 0 ? str(items.get(0).getAsJsonObject(), "cover") : null;
        v.addProperty("cover", cover);
        JsonObject owner = s.member(str(l, "patronId"));
        if (owner != null) v.addProperty("owner", str(owner, "name") + " " + str(owner, "surname"));
        return v;
    }

    static JsonObject ownList(Req r, String patronVar, String listId) {
        String p = meId(r, patronVar);
        synchronized (s.lists) {
            for (JsonObject l : s.lists) if (listId.equals(str(l, "id"))) {
                if (!p.equals(str(l, "patronId"))) throw new Fail(403, "FORBIDDEN_ACCESS");
                return l;
            }
        }
        throw new Fail(404, "ERROR_LIST_NOT_FOUND");
    }

    static JsonObject anyList(String listId) {
        synchronized (s.lists) {
            for (JsonObject l : s.lists) if (listId.equals(str(l, "id"))) return l;
        }
        throw new Fail(404, "ERROR_LIST_NOT_FOUND");
    }

    /** The list form: listName, listDescription, privateList, selectedCoverIdx. */
    static void editList(JsonObject l, Req r) {
        if (r.param("listName") != null) l.addProperty("name", r.param("listName"));
        if (r.param("listDescription") != null) l.addProperty("description", r.param("listDescription"));
        if (r.param("privateList") != null) l.addProperty("public", !Boolean.parseBoolean(r.param("privateList")));
        if (r.param("selectedCoverIdx") != null) l.addProperty("selectedCoverIdx", num(obj("i", r.param("selectedCoverIdx")), "i", 0));
        if (str(l, "name") == null || str(l, "name").trim().isEmpty()) throw new Fail(400, "ERROR_LIST_NAME_EMPTY");
        l.addProperty("modificationDate", now());
    }

    static JsonObject followedPage(List<JsonObject> items, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) page.add(items.get(i));
        return obj("numPages", (items.size() + limit - 1) / limit, "itemsTotal", items.size(), "itemsPerPage", limit,
                "page", offset / limit, "items", page, "total", items.size());
    }

    static JsonArray followedAuthors(JsonObject m) {
        if (!m.has("followedAuthors")) m.add("followedAuthors", new JsonArray());
        return m.getAsJsonArray("followedAuthors");
    }

    static int score(String p) {
        int points = 0;
        JsonObject pts = s.data.getAsJsonObject("points");
        points += num(pts, "checkout", 10) * (mine(s.checkouts, p).size() + mine(s.history, p).size());
        synchronized (s.reviews) {
            for (JsonObject c : s.reviews) if (p.equals(str(c, "patronId"))) points += num(pts, "review", 5);
        }
        for (Map<String, Integer> rr : s.ratings.values()) if (rr.containsKey(p)) points += num(pts, "rating", 2);
        for (JsonObject c : mine(s.challenges, p)) if ("COMPLETED".equals(challengeView(c).get("status").getAsString())) points += num(pts, "challenge", 20);
        return points;
    }

    static JsonObject challengeView(JsonObject c) {
        JsonObject v = c.deepCopy();
        long start = Store.parseTime(str(c, "startDate")), end = Store.parseTime(str(c, "endDate"));
        int done = 0;
        for (JsonObject h : mine(s.history, str(c, "patronId"))) {
            long t = Store.parseTime(str(h, "endDate"));
            if (t >= start && (end == 0 || t <= end)) done++;
        }
        int goal = Math.max(1, num(c, "goal", 1));
        v.addProperty("progress", done);
        v.addProperty("percentage", Math.min(100, done * 100 / goal));
        String status = done >= goal ? "COMPLETED" : end != 0 && end < System.currentTimeMillis() ? "FAILED" : "ACTIVE";
        if (bool(c, "deleted")) status = "DELETED";
        v.addProperty("status", status);
        v.addProperty("active", "ACTIVE".equals(status));
        return v;
    }

    /** Whether the member shows in the rankings: unless their settings say no (showInRanking). */
    static boolean inRanking(JsonObject m) {
        JsonObject config = m.has("config") ? m.getAsJsonObject("config") : null;
        return config == null || !config.has("showInRanking") || config.get("showInRanking").getAsBoolean();
    }

    static JsonObject patronSlot(JsonObject m, int position) {
        return obj("user", str(m, "id"), "position", position, "score", score(str(m, "id")));
    }

    static void social() {
        route("GET", V2 + "/patrons/{userId}/favorites", r -> {
            JsonObject m = me(r, r.var("userId"));
            if (r.q("resourceId") != null) {
                JsonArray out = new JsonArray();
                if (s.isFavorite(str(m, "id"), r.q("resourceId"))) out.add(s.recordView(s.record(r.q("resourceId")), str(m, "id")));
                return out;
            }
            return favouriteViews(m, Math.max(0, r.qi("offset", 0)), Math.max(1, r.qi("limit", 1000)));
        });
        route("GET", V2 + "/patrons/{patronId}/paginated-favorites", r -> {
            JsonObject m = me(r, r.var("patronId"));
            JsonArray page = favouriteViews(m, Math.max(0, r.qi("offset", 0)), Math.max(1, r.qi("limit", 20)));
            return obj("favorites", page, "items", page.deepCopy(), "records", page.deepCopy(), "total", favourites(m).size(), "count", favourites(m).size());
        });
        route("POST", V2 + "/patrons/{userId}/favorites", r -> {
            JsonObject m = me(r, r.var("userId"));
            String id = r.param("resourceId") != null ? r.param("resourceId") : r.param("recordId") != null ? r.param("recordId") : r.param("id");
            JsonObject rec = s.record(id);
            if (!s.isFavorite(str(m, "id"), id)) {
                favourites(m).add(id);
                if (!m.has("favoriteDates")) m.add("favoriteDates", new JsonObject());
                m.getAsJsonObject("favoriteDates").addProperty(id, System.currentTimeMillis());
            }
            return s.recordView(rec, str(m, "id"));
        });
        route("DELETE", V2 + "/patrons/{userId}/favorites", r -> {
            JsonObject m = me(r, r.var("userId"));
            String id = r.q("resourceId");
            JsonArray favs = favourites(m);
            if (id == null) while (favs.size() > 0) favs.remove(0);
            else for (int i = favs.size() - 1; i >= 0; i--) if (favs.get(i).getAsString().equals(id)) favs.remove(i);
            return favouriteViews(m, 0, Integer.MAX_VALUE);
        });
        // user lists
        route("GET", V2 + "/patrons/{userId}/lists", r -> {
            String p = meId(r, "userId");
            List<JsonObject> own = mine(s.lists, p);
            int off = Math.max(0, r.qi("offset", 0)), lim = Math.max(1, r.qi("limit", 100));
            List<JsonObject> out = new ArrayList<>();
            for (int i = off; i < Math.min(own.size(), off + lim); i++) out.add(listView(own.get(i), p));
            return arr(out);
        });
        route("POST", V2 + "/patrons/{patronId}/lists", r -> {
            String p = meId(r, "patronId");
            JsonObject l = obj("id", s.seq.incrementAndGet(), "patronId", p, "public", false, "creationDate", now());
            l.add("records", new JsonArray());
            l.add("followers", new JsonArray());
            editList(l, r);
            String first = r.param("recordId");
            if (first != null && s.records.containsKey(first)) l.getAsJsonArray("records").add(first);
            synchronized (s.lists) {
                s.lists.add(l);
            }
            return listView(l, p);
        });
        route("GET", V2 + "/lists/{listId}", r -> {
            JsonObject l = anyList(r.var("listId"));
            String viewer = optionalPatron(r);
            if (!bool(l, "public") && !String.valueOf(viewer).equals(str(l, "patronId"))) throw new Fail(403, "FORBIDDEN_ACCESS");
            return listView(l, viewer);
        });
        route("PUT", V2 + "/patrons/{patronId}/lists/{listId}", r -> {
            JsonObject l = ownList(r, "patronId", r.var("listId"));
            editList(l, r);
            return listView(l, str(l, "patronId"));
        });
        route("DELETE", V2 + "/patrons/{patronId}/lists/{listId}", r -> {
            JsonObject l = ownList(r, "patronId", r.var("listId"));
            synchronized (s.lists) {
                s.lists.remove(l);
            }
            JsonObject v = listView(l, str(l, "patronId"));
            v.addProperty("deleted", true);
            return v;
        });
        route("POST", V2 + "/patrons/{patronsId}/lists/{listId}", r -> {
            JsonObject l = ownList(r, "patronsId", r.var("listId"));
            String recordId = r.param("recordId") != null ? r.param("recordId") : r.param("resourceId");
            s.record(recordId);
            if (!l.getAsJsonArray("records").toString().contains("\"" + recordId + "\"")) l.getAsJsonArray("records").add(recordId);
            return obj("listId", num(l, "id", 0), "recordId", recordId, "result", true, "added", true, "list", listView(l, str(l, "patronId")));
        });
        route("DELETE", V2 + "/patrons/{patronsId}/lists/{listId}/{recordId}", r -> {
            JsonObject l = ownList(r, "patronsId", r.var("listId"));
            JsonArray recs = l.getAsJsonArray("records");
            boolean removed = false;
            for (int i = recs.size() - 1; i >= 0; i--) if (recs.get(i).getAsString().equals(r.var("recordId"))) {
                recs.remove(i);
                removed = true;
            }
            if (!removed) throw new Fail(404, "ERROR_RECORD_NOT_IN_LIST");
            return obj("listId", num(l, "id", 0), "recordId", r.var("recordId"), "result", true, "removed", true, "list", listView(l, str(l, "patronId")));
        });
        route("POST", V2 + "/lists", r -> {
            String viewer = optionalPatron(r);
            String query = r.param("query") != null ? r.param("query") : r.param("name");
            List<JsonObject> pub = new ArrayList<>();
            synchronized (s.lists) {
                for (JsonObject l : s.lists) {
                    if (!bool(l, "public")) continue;
                    if (query != null && !query.isEmpty() && !str(l, "name").toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) continue;
                    pub.add(listView(l, viewer));
                }
            }
            return followedPage(pub, Math.max(0, r.qi("offset", 0)), Math.max(1, r.qi("limit", 20)));
        });
        route("GET", V2 + "/patrons/{patronId}/lists/followed", r -> {
            String p = meId(r, "patronId");
            List<JsonObject> items = new ArrayList<>();
            synchronized (s.lists) {
                for (JsonObject l : s.lists) for (JsonElement f : l.getAsJsonArray("followers")) {
                    JsonObject fo = f.getAsJsonObject();
                    if (p.equals(str(fo, "patronId"))) items.add(obj("list", listView(l, p), "userList", listView(l, p), "followDate", fo.get("followDate")));
                }
            }
            return followedPage(items, Math.max(0, r.qi("offset", 0)), Math.max(1, r.qi("limit", 20)));
        });
        route("POST", V2 + "/patrons/{patronId}/lists/follow", r -> {
            String p = meId(r, "patronId");
            JsonObject l = anyList(r.param("listId"));
            if (!bool(l, "public") || p.equals(str(l, "patronId"))) throw new Fail(400, "ERROR_LIST_NOT_FOLLOWABLE");
            long date = System.currentTimeMillis();
            if (!l.getAsJsonArray("followers").toString().contains("\"" + p + "\"")) l.getAsJsonArray("followers").add(obj("patronId", p, "followDate", date));
            return obj("list", listView(l, p), "userList", listView(l, p), "followDate", date);
        });
        route("POST", V2 + "/patrons/{patronId}/lists/unfollow", r -> {
            String p = meId(r, "patronId");
            JsonObject l = anyList(r.param("listId"));
            JsonArray f = l.getAsJsonArray("followers");
            for (int i = f.size() - 1; i >= 0; i--) if (p.equals(str(f.get(i).getAsJsonObject(), "patronId"))) f.remove(i);
            return obj("list", listView(l, p), "userList", listView(l, p), "followDate", 0);
        });
        route("POST", V2 + "/patrons/{patronId}/lists/unfollow-all", r -> {
            String p = meId(r, "patronId");
            JsonArray out = new JsonArray();
            synchronized (s.lists) {
                for (JsonObject l : s.lists) {
                    JsonArray f = l.getAsJsonArray("followers");
                    for (int i = f.size() - 1; i >= 0; i--) if (p.equals(str(f.get(i).getAsJsonObject(), "patronId"))) {
                        f.remove(i);
                        out.add(obj("list", listView(l, p), "userList", listView(l, p), "followDate", 0));
                    }
                }
            }
            return out;
        });
        // authors
        route("GET", V2 + "/patrons/{patronId}/authors/followed", r -> {
            JsonObject m = me(r, r.var("patronId"));
            return followedAuthors(m).deepCopy();
        });
        route("POST", V2 + "/patrons/{patronId}/authors/follow", r -> {
            JsonObject m = me(r, r.var("patronId"));
            String author = r.param("author");
            if (author == null || author.isEmpty()) throw new Fail(400, "ERROR_AUTHOR_EMPTY");
            for (JsonElement e : followedAuthors(m)) if (author.equals(str(e.getAsJsonObject(), "author"))) return e;
            JsonObject f = obj("patronId", str(m, "id"), "author", author, "followDate", System.currentTimeMillis());
            followedAuthors(m).add(f);
            return f;
        });
        route("POST", V2 + "/patrons/{patronId}/authors/unfollow", r -> {
            JsonObject m = me(r, r.var("patronId"));
            List<String> gone = r.fAll("author");
            JsonArray fa = followedAuthors(m);
            for (int i = fa.size() - 1; i >= 0; i--) if (gone.contains(str(fa.get(i).getAsJsonObject(), "author"))) fa.remove(i);
            return fa.deepCopy();
        });
        route("POST", V2 + "/patrons/{patronId}/authors/unfollow-all", r -> {
            JsonObject m = me(r, r.var("patronId"));
            m.add("followedAuthors", new JsonArray());
            return new JsonArray();
        });
        // ratings and reviews
        route("POST", V2 + "/records/{recordId}/comments", r -> {   // form: userId, comment -> the new comment
            JsonObject m = me(r, r.param("userId"));
            String id = r.var("recordId");
            s.record(id);
            String text = r.param("comment");
            if (text == null || text.trim().isEmpty()) throw new Fail(400, "ERROR_EMPTY_COMMENT");
            JsonObject review = obj("id", s.seq.incrementAndGet(), "recordId", id, "patronId", str(m, "id"), "author", str(m, "name"), "text", text.trim(),
                    "comment", text.trim(), "rate", 0, "date", now(), "likes", 0, "dislikes", 0, "status", "PUBLISHED");
            review.add("votes", new JsonObject());
            synchronized (s.reviews) {
                s.reviews.add(review);
            }
            return review;
        });
        route("DELETE", V2 + "/comments/{commentID}", r -> {   // query: userId; only the comment's writer removes it
            JsonObject m = me(r, r.q("userId"));
            synchronized (s.reviews) {
                for (Iterator<JsonObject> it = s.reviews.iterator(); it.hasNext(); ) {
                    JsonObject c = it.next();
                    if (r.var("commentID").equals(str(c, "id"))) {
                        if (!str(m, "id").equals(str(c, "patronId"))) throw new Fail(403, "ERROR_NOT_YOUR_COMMENT");
                        it.remove();
                        return c;
                    }
                }
            }
            throw new Fail(404, "ERROR_COMMENT_NOT_FOUND");
        });
        route("POST", V2 + "/records/{recordId}/ratings", r -> {
            JsonObject m = me(r, r.param("userId"));
            String id = r.var("recordId");
            s.record(id);
            int rate = num(obj("rate", r.param("rate")), "rate", 0);
            if (rate < 1 || rate > 5) throw new Fail(400, "ERROR_RATE_OUT_OF_RANGE");
            synchronized (s.ratings) {
                s.ratings.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(str(m, "id"), rate);
            }
            String text = r.param("comment") != null ? r.param("comment") : r.param("review") != null ? r.param("review") : r.param("text");
            JsonObject review = null;
            if (text != null && !text.trim().isEmpty()) {
                review = obj("id", s.seq.incrementAndGet(), "recordId", id, "patronId", str(m, "id"), "author", str(m, "name"), "text", text.trim(),
                        "comment", text.trim(), "rate", rate, "date", now(), "likes", 0, "dislikes", 0);
                review.add("votes", new JsonObject());
                synchronized (s.reviews) {
                    s.reviews.add(review);
                }
            }
            JsonObject reply = obj("recordId", id, "rate", rate, "userRate", rate, "average", s.averageRating(id), "rating", s.averageRating(id),
                    "count", s.ratings.get(id).size(), "review", review);
            for (Map.Entry<String, JsonElement> e : ratingSummary(id).entrySet()) reply.add(e.getKey(), e.getValue());
            return reply;
        });
        route("POST", V2 + "/records/{recordId}/comments/{commentID}/vote", r -> {
            JsonObject m = me(r, r.param("userId"));
            synchronized (s.reviews) {
                for (JsonObject c : s.reviews) if (r.var("commentID").equals(str(c, "id")) && r.var("recordId").equals(str(c, "recordId"))) {
                    String v = r.param("vote") != null ? r.param("vote") : r.param("like");
                    boolean up = v == null || v.equals("true") || v.equals("1") || v.equalsIgnoreCase("like") || v.equalsIgnoreCase("up");
                    c.getAsJsonObject("votes").addProperty(str(m, "id"), up);
                    int likes = 0, dislikes = 0;
                    for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("votes").entrySet()) if (e.getValue().getAsBoolean()) likes++; else dislikes++;
                    c.addProperty("likes", likes);
                    c.addProperty("dislikes", dislikes);
                    return c;
                }
            }
            throw new Fail(404, "ERROR_COMMENT_NOT_FOUND");
        });
        // purchase suggestions
        route("GET", V2 + "/suggestions", r -> {
            int count = 0;
            synchronized (s.suggestions) {
                for (JsonObject x : s.suggestions) if (String.valueOf(r.q("recordId")).equals(str(x, "recordId"))) count++;
            }
            JsonObject m = caller(r);
            boolean mineToo = false;
            if (m != null) for (JsonObject x : mine(s.suggestions, str(m, "id"))) mineToo |= String.valueOf(r.q("recordId")).equals(str(x, "recordId"));
            return obj("recordId", r.q("recordId"), "count", count, "suggested", mineToo);
        });
        route("GET", V2 + "/suggestions/check", r -> {
            for (JsonObject rec : s.records.values()) if (String.valueOf(r.q("isbn")).equals(str(rec, "isbn"))) return obj("exists", true, "recordId", str(rec, "id"));
            return obj("exists", false, "recordId", null);
        });
        route("GET", V2 + "/patrons/{userId}/suggestions", r -> arr(mine(s.suggestions, meId(r, "userId"))));
        route("POST", V2 + "/patrons/{userId}/suggestions", r -> {
            String p = meId(r, "userId");
            JsonObject sg = r.obj().deepCopy();
            if (str(sg, "title") == null && str(sg, "recordId") == null && str(sg, "isbn") == null) throw new Fail(400, "ERROR_SUGGESTION_EMPTY");
            sg.addProperty("id", s.seq.incrementAndGet());
            sg.addProperty("patronId", p);
            sg.addProperty("status", "PENDING");
            sg.addProperty("date", now());
            synchronized (s.suggestions) {
                s.suggestions.add(sg);
            }
            return sg;
        });
        route("DELETE", V2 + "/patrons/{userId}/suggestions/{id}", r -> {
            for (JsonObject sg : mine(s.suggestions, meId(r, "userId"))) if (r.var("id").equals(str(sg, "id"))) {
                synchronized (s.suggestions) {
                    s.suggestions.remove(sg);
                }
                sg.addProperty("status", "DELETED");
                return sg;
            }
            throw new Fail(404, "ERROR_SUGGESTION_NOT_FOUND");
        });
        // reading challenges
        route("GET", V2 + "/challenges/active", r -> s.data.get("challengeTemplates"));
        route("GET", V2 + "/patrons/{patronID}/challenges/active", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : mine(s.challenges, meId(r, "patronID"))) {
                JsonObject v = challengeView(c);
                if (bool(v, "active")) out.add(v);
            }
            return arr(out);
        });
        route("GET", V2 + "/patrons/{patronID}/challenges", r -> {
            List<JsonObject> all = new ArrayList<>(), active = new ArrayList<>();
            for (JsonObject c : mine(s.challenges, meId(r, "patronID"))) {
                JsonObject v = challengeView(c);
                if (bool(c, "deleted")) continue;
                all.add(v);
                if (bool(v, "active")) active.add(v);
            }
            return obj("challenges", arr(all), "active", arr(active), "total", all.size());
        });
        route("GET", V2 + "/patrons/{patronID}/challenges/history", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : mine(s.challenges, meId(r, "patronID"))) {
                JsonObject v = challengeView(c);
                if (bool(c, "deleted") || bool(v, "active")) continue;
                String status = r.q("status"), year = r.q("year"), personal = r.q("personal");
                if (status != null && !status.isEmpty() && !status.equalsIgnoreCase(str(v, "status"))) continue;
                if (year != null && !year.isEmpty() && !String.valueOf(str(v, "startDate")).startsWith(year)) continue;
                if (personal != null && !personal.isEmpty() && Boolean.parseBoolean(personal) != bool(c, "personal")) continue;
                out.add(v);
            }
            int page = Math.max(1, r.qi("page", 1)) - 1, size = Math.max(1, r.qi("pageSize", 20));
            return obj("challenges", arr(out.subList(Math.min(out.size(), page * size), Math.min(out.size(), (page + 1) * size))), "total", out.size());
        });
        // AddChallengeRequest: challengeId (a template or none), challengeType, challengeLoan (titles to read), category (frequency)
        route("POST", V2 + "/patrons/{patronID}/challenges", r -> {
            String p = meId(r, "patronID");
            JsonObject c = r.obj().deepCopy();
            JsonObject template = null;
            for (JsonElement e : s.data.getAsJsonArray("challengeTemplates")) if (String.valueOf(str(c, "challengeId")).equals(str(e.getAsJsonObject(), "id"))) template = e.getAsJsonObject();
            int goal = num(c, "challengeLoan", num(c, "goal", template == null ? 0 : num(template, "goal", 0)));
            if (goal <= 0) throw new Fail(400, "ERROR_CHALLENGE_GOAL");
            String frequency = str(c, "category") != null ? str(c, "category") : template == null ? "MONTH" : str(template, "frequency");
            c.addProperty("type", str(c, "challengeType") != null ? str(c, "challengeType") : template == null ? "TITLES_READ_CHALLENGE" : str(template, "type"));
            c.addProperty("goal", goal);
            c.addProperty("frequency", frequency);
            c.addProperty("personal", template == null);
            if (template != null && str(c, "title") == null) c.addProperty("title", str(template, "title"));
            c.addProperty("id", s.seq.incrementAndGet());
            c.addProperty("patronId", p);
            long start = System.currentTimeMillis();
            long days = "NO_TIME_UNIT".equalsIgnoreCase(frequency) ? 365 : "WEEK".equalsIgnoreCase(frequency) ? 7 : "DAY".equalsIgnoreCase(frequency) ? 1 : 30;
            if (str(c, "startDate") == null) c.addProperty("startDate", Store.iso(start));
            if (c.has("congratulations") && c.get("congratulations").getAsLong() > 0) c.addProperty("endDate", Store.iso(c.get("congratulations").getAsLong()));
            if (str(c, "endDate") == null) c.addProperty("endDate", Store.iso(Store.parseTime(str(c, "startDate")) + days * DAY));
            synchronized (s.challenges) {
                s.challenges.add(c);
            }
            return challengeView(c);
        });
        route("DELETE", V2 + "/patrons/{patronID}/challenges/{challengeID}", r -> {
            for (JsonObject c : mine(s.challenges, meId(r, "patronID"))) if (r.var("challengeID").equals(str(c, "id"))) {
                c.addProperty("deleted", true);
                return null;
            }
            throw new Fail(404, "ERROR_CHALLENGE_NOT_FOUND");
        });
        // gamification: points from the member's activity
        route("GET", V2 + "/patrons/{userId}/badges", r -> {
            String p = meId(r, "userId");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("badges")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                int progress;
                switch (String.valueOf(str(b, "category"))) {
                    case "checkouts": progress = mine(s.checkouts, p).size() + mine(s.history, p).size(); break;
                    case "favorites": progress = favourites(s.member(p)).size(); break;
                    case "lists": progress = mine(s.lists, p).size(); break;
                    default: progress = score(p);
                }
                int goal = num(b, "goal", 1);
                b.addProperty("progress", progress);
                b.addProperty("timesWon", progress / Math.max(1, goal));
                out.add(b);
            }
            return out;
        });
        route("GET", V2 + "/patrons/{patronId}/ranking", r -> {
            String p = meId(r, "patronId");
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject m : s.members) if (!bool(m, "deleted") && inRanking(m)) ranked.add(m);
            ranked.sort(Comparator.comparing((JsonObject m) -> score(str(m, "id"))).reversed());
            JsonArray slots = new JsonArray();
            JsonObject usersMap = new JsonObject();
            for (int i = 0; i < ranked.size(); i++) {
                slots.add(patronSlot(ranked.get(i), i + 1));
                usersMap.addProperty(str(ranked.get(i), "id"), str(ranked.get(i), "name") + " " + str(ranked.get(i), "surname"));
            }
            String lib = str(s.data.getAsJsonObject("library"), "clientId");
            JsonObject platform = obj("clientCode", lib, "slots", slots, "totalUsers", ranked.size(), "center", str(s.data.getAsJsonObject("library"), "name"));
            return obj("platformAlltime", platform, "platformMonth", platform.deepCopy(), "centerAlltime", platform.deepCopy(),
                    "centerMonth", platform.deepCopy(), "usersMap", usersMap);
        });
        route("GET", V2 + "/patrons/{userId}/scoreDetail", r -> {
            String p = meId(r, "userId");
            JsonObject pts = s.data.getAsJsonObject("points");
            int loans = mine(s.checkouts, p).size() + mine(s.history, p).size();
            int reviews = 0, rated = 0;
            synchronized (s.reviews) {
                for (JsonObject c : s.reviews) if (p.equals(str(c, "patronId"))) reviews++;
            }
            for (Map<String, Integer> rr : s.ratings.values()) if (rr.containsKey(p)) rated++;
            JsonArray items = new JsonArray();
            items.add(obj("type", "checkout", "count", loans, "points", loans * num(pts, "checkout", 10)));
            items.add(obj("type", "review", "count", reviews, "points", reviews * num(pts, "review", 5)));
            items.add(obj("type", "rating", "count", rated, "points", rated * num(pts, "rating", 2)));
            return obj("month", r.q("month"), "total", score(p), "score", score(p), "items", items, "details", items.deepCopy());
        });
    }

    // ---- reading: annotations, last readings, media positions and cues, statistics ----

    static JsonObject store(List<JsonObject> into, JsonObject body, String idKey) {
        JsonObject o = body.deepCopy();
        if (str(o, idKey) == null || str(o, idKey).isEmpty()) o.addProperty(idKey, String.valueOf(s.seq.incrementAndGet()));
        synchronized (into) {
            into.removeIf(x -> str(o, idKey).equals(str(x, idKey)) && String.valueOf(str(o, "patronId")).equals(str(x, "patronId")));
            into.add(o);
        }
        return o;
    }

    /**
     * The member a reading or player call is for: it must carry a member's token (in its headers, or as the
     * userId, where some callers pass it), and a userId naming a member must name that same member.
     */
    static String owner(Req r, String named) {
        JsonObject byToken = caller(r), byName = null;
        if (named != null && !named.isEmpty()) {
            byName = s.member(named);
            Store.Session ss = byName == null ? s.session(named) : null;
            if (ss != null && ss.memberId != null && !"refresh".equals(ss.kind)) byToken = byName = s.member(ss.memberId);
        }
        if (byToken == null) throw new Fail(401, "ERROR_UNAUTHORIZED");
        if (byToken != null && byName != null && byToken != byName) throw new Fail(403, "FORBIDDEN_ACCESS");
        return str(byToken != null ? byToken : byName, "id");
    }

    static JsonObject mineById(List<JsonObject> all, String patronId, String id) {
        for (JsonObject o : mine(all, patronId)) if (id.equals(str(o, "id"))) return o;
        return null;
    }

    static void reading() {
        // ebook highlights, notes and bookmarks (BookmarkData / Annotation2), per member and book
        route("GET", "/annotations/v2/{libraryId}/{userId}/{resourceId}", r -> {
            String p = owner(r, r.var("userId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : mine(s.annotations, p)) {
                String res = str(a, "bookId") != null ? str(a, "bookId") : str(a, "resourceId");
                if (r.var("resourceId").equals(res)) out.add(a);
            }
            return arr(out);
        });
        route("POST", "/annotations/v2", r -> {
            JsonObject a = r.obj().deepCopy();
            String p = owner(r, str(a, "userId"));
            a.addProperty("patronId", p);
            if (str(a, "userId") == null) a.addProperty("userId", str(s.member(p), "userId"));
            if (!a.has("createDate")) a.addProperty("createDate", System.currentTimeMillis());
            return store(s.annotations, a, "id");
        });
        route("PUT", "/annotations/v2/{annotationId}", r -> {
            JsonObject a = mineById(s.annotations, owner(r, str(r.obj(), "userId")), r.var("annotationId"));
            if (a == null) throw new Fail(404, "ERROR_ANNOTATION_NOT_FOUND");
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) if (!e.getKey().equals("id") && !e.getKey().equals("patronId")) a.add(e.getKey(), e.getValue());
            return a;
        });
        route("DELETE", "/annotations/v2/{annotationId}", r -> {
            JsonObject a = mineById(s.annotations, owner(r, null), r.var("annotationId"));
            if (a == null) throw new Fail(404, "ERROR_ANNOTATION_NOT_FOUND");
            synchronized (s.annotations) {
                s.annotations.remove(a);
            }
            return "OK";
        });
        // where the member left each book
        route("GET", "/lastReadings/v3/{libraryId}/{userId}", r -> {
            String p = owner(r, r.var("userId"));
            List<String> wanted = new ArrayList<>();
            for (String b : r.query.getOrDefault("bookIds", new ArrayList<>())) for (String x : b.split(",")) if (!x.trim().isEmpty()) wanted.add(x.trim());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : mine(s.readings, p)) if (wanted.isEmpty() || wanted.contains(str(l, "bookId"))) out.add(l);
            return arr(out);
        });
        route("POST", "/lastReadings/v3", r -> {
            JsonObject l = r.obj().deepCopy();
            String p = owner(r, str(l, "userId"));
            l.addProperty("patronId", p);
            l.addProperty("recordId", str(l, "bookId"));
            l.addProperty("date", now());
            synchronized (s.readings) {
                s.readings.removeIf(x -> p.equals(str(x, "patronId")) && String.valueOf(str(l, "bookId")).equals(str(x, "bookId")));
                s.readings.add(l);
            }
            return l;
        });
        // media player (nubeplayer): last position and cue bookmarks per media and member
        route("GET", "/media/{mediaId}/position", r -> {
            String p = owner(r, r.q("userId"));
            for (JsonObject pos : mine(s.positions, p)) if (r.var("mediaId").equals(str(pos, "mediaId"))) return pos;
            throw new Fail(404, "ERROR_POSITION_NOT_FOUND");
        });
        route("POST", "/media/{mediaId}/position", r -> {
            String p = owner(r, r.q("userId"));
            JsonObject pos = r.obj().deepCopy();
            pos.addProperty("mediaId", r.var("mediaId"));
            pos.addProperty("patronId", p);
            pos.addProperty("date", now());
            synchronized (s.positions) {
                s.positions.removeIf(x -> r.var("mediaId").equals(str(x, "mediaId")) && p.equals(str(x, "patronId")));
            }
            if (str(pos, "id") == null) pos.addProperty("id", String.valueOf(s.seq.incrementAndGet()));
            return store(s.positions, pos, "id");
        });
        route("PUT", "/media/{mediaId}/position/{positionId}", r -> {
            JsonObject pos = mineById(s.positions, owner(r, null), r.var("positionId"));
            if (pos == null) throw new Fail(404, "ERROR_POSITION_NOT_FOUND");
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) if (!e.getKey().equals("id") && !e.getKey().equals("patronId")) pos.add(e.getKey(), e.getValue());
            pos.addProperty("date", now());
            return pos;
        });
        route("GET", "/media/{mediaId}/cue", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : mine(s.cues, owner(r, r.q("userId")))) if (r.var("mediaId").equals(str(c, "mediaId"))) out.add(c);
            return arr(out);
        });
        route("POST", "/media/{mediaId}/cue", r -> {
            JsonObject c = r.obj().deepCopy();
            c.addProperty("patronId", owner(r, str(c, "userId")));
            c.addProperty("mediaId", r.var("mediaId"));
            c.addProperty("date", now());
            c.addProperty("deleted", false);
            return store(s.cues, c, "id");
        });
        // the app posts to .../cue/{bookmarkId} to delete a cue
        route("POST", "/media/{mediaId}/cue/{bookmarkId}", r -> {
            JsonObject c = mineById(s.cues, owner(r, null), r.var("bookmarkId"));
            if (c == null) throw new Fail(404, "ERROR_CUE_NOT_FOUND");
            synchronized (s.cues) {
                s.cues.remove(c);
            }
            c.addProperty("deleted", true);
            return c;
        });
        // statistics: events posted by the readers and players, summed per member on request
        for (String kind : new String[]{"readings", "audio", "video", "scorm"}) {
            route("POST", "/Admin/rest/v1/StatisticsExternal/" + kind + "/stats_offline", r -> {
                List<JsonObject> evs = new ArrayList<>();
                if (r.json != null && r.json.isJsonArray()) for (JsonElement e : r.json.getAsJsonArray()) evs.add(e.getAsJsonObject().deepCopy());
                else evs.add(r.obj().deepCopy());
                for (JsonObject e : evs) {
                    e.addProperty("patronId", owner(r, str(e, "userId")));
                    e.addProperty("kind", kind);
                    synchronized (s.events) {
                        s.events.add(e);
                    }
                }
                return null;
            });
            route("GET", "/Admin/rest/v1/StatisticsExternal/" + kind + "/stats", r -> {
                JsonObject m = s.member(owner(r, r.q("user")));
                long seconds = 0, pages = 0, sessions = 0;
                Map<String, Long> perRecord = new LinkedHashMap<>();
                Map<String, long[]> useOf = new LinkedHashMap<>(); // first start, last end, pages
                int[] minutesByHour = new int[24]; // minutes of use in each hour of the day (UTC)
                synchronized (s.events) {
                    for (JsonObject e : s.events) {
                        if (!kind.equals(str(e, "kind")) || !str(m, "id").equals(str(e, "patronId"))) continue;
                        long from = Store.parseTime(str(e, "startDate")), to = Store.parseTime(str(e, "endDate"));
                        long t = Math.max(0, to - from) / 1000;
                        seconds += t;
                        pages += num(e, "pages", 0);
                        sessions++;
                        for (long at = from; at < to; at += 60_000L) minutesByHour[(int) ((at / 3_600_000L) % 24)]++;
                        String rec = str(e, "recordId") != null ? str(e, "recordId") : str(e, "bookId");
                        if (rec != null) {
                            perRecord.merge(rec, t, Long::sum);
                            long[] u = useOf.computeIfAbsent(rec, k -> new long[]{from, to, 0});
                            u[0] = Math.min(u[0], from);
                            u[1] = Math.max(u[1], to);
                            u[2] += num(e, "pages", 0);
                        }
                    }
                }
                JsonArray items = new JsonArray();
                for (Map.Entry<String, Long> e : perRecord.entrySet()) {
                    JsonObject rec = s.records.get(e.getKey());
                    long[] u = useOf.get(e.getKey());
                    items.add(obj("recordId", e.getKey(), "title", rec == null ? null : str(rec, "title"), "seconds", e.getValue(),
                            "startDate", Store.iso(u[0]), "endDate", Store.iso(u[1]), "pages", u[2]));
                }
                JsonArray hours = new JsonArray();
                for (int h : minutesByHour) hours.add(Math.min(60, h));
                return obj("user", r.q("user"), "totalTime", seconds, "totalSeconds", seconds, "totalPages", pages, "totalSessions", sessions,
                        "totalTitles", perRecord.size(), "items", items, "hours", hours);
            });
        }
    }

    // ---- the reader's selected word: translation, definition and sections, from the data's glossary ----

    /** The glossary entry of the word (case and surrounding spaces aside), in the language given or, with none, any. */
    static JsonObject glossaryWord(String word, String language) {
        if (word == null || word.trim().isEmpty()) return null;
        for (JsonElement e : s.data.getAsJsonObject("glossary").getAsJsonArray("words")) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "word").equalsIgnoreCase(word.trim()) && (language == null || str(w, "language").equalsIgnoreCase(language.trim()))) return w;
        }
        return null;
    }

    /** A TocResponse section: its level, heading, anchor, number and text. */
    static JsonObject tocSection(int n, String line, String text) {
        return obj("toclevel", "1", "line", line, "anchor", line.replace(' ', '_'), "id", String.valueOf(n), "text", text);
    }

    static void words() {
        // ClientTranslateService: the word's language is found from the glossary, its translation given in the language
        // asked for, with the languages it can be asked in; a word the glossary lacks, or can't translate so, is not found
        route("GET", "/translate", r -> {
            String target = String.valueOf(r.q("language")).trim().toLowerCase(Locale.ROOT);
            JsonObject w = glossaryWord(r.q("word"), null);
            String text = w == null ? null : target.equals(str(w, "language")) ? str(w, "word") : str(w.getAsJsonObject("translations"), target);
            if (text == null) throw new Fail(404, "ERROR_WORD_NOT_FOUND");
            JsonArray languages = new JsonArray();
            for (Map.Entry<String, JsonElement> l : s.data.getAsJsonObject("glossary").getAsJsonObject("languages").entrySet())
                languages.add(obj("language", l.getKey(), "name", l.getValue().getAsString()));
            return obj("word", r.q("word").trim(), "detectedLanguage", str(w, "language"), "translatedText", text,
                    "targetLanguage", target, "languages", languages);
        });
        // ClientWikiService: the definition is the word's own sections in that language
        route("GET", "/wiki/definition", r -> {
            JsonObject w = glossaryWord(r.q("word"), r.q("language"));
            if (w == null) throw new Fail(404, "ERROR_WORD_NOT_FOUND");
            JsonArray sections = new JsonArray();
            for (JsonElement e : w.getAsJsonArray("sections"))
                sections.add(tocSection(sections.size() + 1, str(e.getAsJsonObject(), "line"), str(e.getAsJsonObject(), "text")));
            return obj("sections", sections);
        });
        // the search: one section for each word of that language whose name or sections hold the word asked for
        route("GET", "/wiki/search", r -> {
            String word = String.valueOf(r.q("word")).trim().toLowerCase(Locale.ROOT);
            String language = String.valueOf(r.q("language")).trim();
            JsonArray sections = new JsonArray();
            for (JsonElement e : s.data.getAsJsonObject("glossary").getAsJsonArray("words")) {
                JsonObject w = e.getAsJsonObject();
                if (word.isEmpty() || !str(w, "language").equalsIgnoreCase(language)) continue;
                StringBuilder all = new StringBuilder(str(w, "word"));
                for (JsonElement x : w.getAsJsonArray("sections"))
                    all.append('\n').append(str(x.getAsJsonObject(), "line")).append('\n').append(str(x.getAsJsonObject(), "text"));
                if (all.toString().toLowerCase(Locale.ROOT).contains(word))
                    sections.add(tocSection(sections.size() + 1, str(w, "word"), str(w.getAsJsonArray("sections").get(0).getAsJsonObject(), "text")));
            }
            if (sections.size() == 0) throw new Fail(404, "ERROR_WORD_NOT_FOUND");
            return obj("sections", sections);
        });
    }

    // ---- the rest: events, book clubs, career plan, streamed audio, plain stand-ins and pages ----

    static void extras() {
        route("GET", V2 + "/patrons/{userId}/events", r -> {
            me(r, r.var("userId"));
            return obj("timezone", r.q("timezone"), "events", s.data.get("events"));
        });
        route("GET", V2 + "/patrons/{patronID}/experiences", r -> {
            me(r, r.var("patronID"));
            return s.data.get("bookClubs");
        });
        route("GET", V2 + "/ole-configuration", r -> s.data.get("bookClubConfiguration"));
        route("GET", V2 + "/login/bookclub", r -> {
            JsonObject m = me(r, r.q("patronId"));
            String session = s.newToken("bookclub", str(m, "id"), 3600_000L);
            String url = BASE + "bookclub?session=" + session + (r.q("clubId") != null ? "&clubId=" + r.q("clubId") : "")
                    + (r.q("section") != null ? "&section=" + r.q("section") : "");
            return obj("url", url, "token", session, "sessionId", session);
        });
        route("GET", V2 + "/auth/token/{userId}", r -> {
            JsonObject m = me(r, r.var("userId"));
            return s.newToken("bookclub", str(m, "id"), 3600_000L);
        });
        route("GET", "/auth/token/{sessionId}", r -> {
            Store.Session ss = s.session(r.var("sessionId"));
            if (ss == null || !"bookclub".equals(ss.kind)) throw new Fail(401, "ERROR_UNAUTHORIZED");
            return obj("token", ss.token, "userId", ss.memberId);
        });
        // the plan's levels, each with the progress the member has made through its skills' titles
        route("GET", V2 + "/career-plans/current", r -> {
            String p = meId(r, null);
            List<String> done = new ArrayList<>();
            for (JsonObject h : mine(s.history, p)) done.add(str(h, "recordId"));
            JsonObject plan = s.data.getAsJsonObject("careerPlan").getAsJsonObject("current").deepCopy();
            JsonObject skills = s.data.getAsJsonObject("careerPlan").getAsJsonObject("skills");
            int total = 0, read = 0;
            for (JsonElement le : plan.getAsJsonArray("levels")) {
                JsonObject level = le.getAsJsonObject();
                int lt = 0, lr = 0;
                for (JsonElement se : level.getAsJsonArray("skills")) {
                    JsonObject skill = skills.getAsJsonObject(str(se.getAsJsonObject(), "id"));
                    if (skill == null) continue;
                    for (JsonElement rec : skill.getAsJsonArray("records")) {
                        lt++;
                        if (done.contains(rec.getAsString())) lr++;
                    }
                }
                level.addProperty("progress", lt == 0 ? 0 : lr * 100 / lt);
                level.addProperty("enabled", lt == 0 || lr > 0 || total == read);
                total += lt;
                read += lr;
            }
            plan.addProperty("progress", total == 0 ? 0 : read * 100 / total);
            return plan;
        });
        route("GET", V2 + "/career-plans/history", r -> {
            me(r, null);
            return s.data.getAsJsonObject("careerPlan").get("history");
        });
        route("GET", V2 + "/career-plans/skills/{skillId}", r -> {
            me(r, null);
            JsonObject skills = s.data.getAsJsonObject("careerPlan").getAsJsonObject("skills");
            if (!skills.has(r.var("skillId"))) throw new Fail(404, "ERROR_SKILL_NOT_FOUND");
            return skills.get(r.var("skillId"));
        });
        // streamed audiobooks: catalogue metadata is served; keys, playlists and sessions are licences, always refused
        // a loan of a title the engine streams ("audioengine" in the data): its chapters and the licence it was lent with
        route("GET", "/checkouts/{checkoutId}", r -> {
            JsonObject c = null;
            synchronized (s.checkouts) {
                for (JsonObject x : s.checkouts) if (r.var("checkoutId").equals(str(x, "id"))) c = x;
            }
            JsonObject rec = c == null ? null : s.records.get(str(c, "recordId"));
            if (rec == null || !rec.has("audioengine")) throw new Fail(404, "ERROR_CHECKOUT_NOT_FOUND");
            JsonArray chapters = new JsonArray();
            for (JsonElement e : rec.getAsJsonObject("audioengine").getAsJsonArray("chapters")) {
                JsonObject ch = e.getAsJsonObject();
                chapters.add(obj("part_number", num(ch, "part", 0), "chapter_number", num(ch, "chapter", 1), "duration", num(ch, "duration", 0)));
            }
            return obj("otk_loan_id", num(c, "id", 0), "audiobook", obj("name", str(rec, "title"), "type", "AUDIOBOOK", "chapters", chapters),
                    "checkout", obj("media_id", str(rec, "id"), "expires", str(c, "endDate"), "license_id", "L" + str(c, "id")));
        });
        route("GET", "/audiobooks/{audiobookId}", r -> {
            JsonObject rec = s.record(r.var("audiobookId"));
            return obj("audiobook", s.recordView(rec, optionalPatron(r)), "id", str(rec, "id"), "title", str(rec, "title"),
                    "chapters", rec.getAsJsonObject("content") == null ? new JsonArray() : rec.getAsJsonObject("content").get("chapters"));
        });
        route("GET", "/accounts/{accountId}/audiobooks", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : s.records.values()) if ("AUDIOBOOK".equals(str(rec, "format"))
                    && (r.q("match") == null || str(rec, "title").toLowerCase(Locale.ROOT).contains(r.q("match").toLowerCase(Locale.ROOT)))) out.add(s.recordView(rec, null));
            return arr(out);
        });
        route("GET", "/audioKey", r -> {
            throw new Fail(403, "ERROR_LICENSE_REFUSED");
        });
        route("POST", "/audiobooks/{audiobookId}/playlists", r -> {
            throw new Fail(403, "ERROR_LICENSE_REFUSED");
        });
        route("POST", "/v4/sessions", r -> {
            throw new Fail(403, "ERROR_LICENSE_REFUSED");
        });
        // billing: a subscription is never paid here
        route("GET", "/subscription", r -> obj("paid", false, "status", "UNPAID", "active", false));
        route("POST", "/subscription", r -> obj("paid", false, "status", "UNPAID", "active", false));
        // analytics and crash reports are taken and dropped
        route("GET", "/matomo.php", r -> new LibraryServer.Raw(204, "text/plain", new byte[0]));
        route("POST", "/matomo.php", r -> new LibraryServer.Raw(204, "text/plain", new byte[0]));
        // the library's web address: asked for as HTML with extractUrl, it names the page to open
        route("GET", "/", r -> obj("redirect", BASE + "opac/?locale=es&client=app", "url", BASE + "opac/"));
        for (String page : new String[]{"privacy", "terms", "accessibility", "support", "login", "bookclub", "help", "about", "oauth/authorize", "opac", "opac/bouncer.jsp"}) {
            route("GET", "/" + page, r -> {
                JsonObject pages = s.data.getAsJsonObject("pages");
                String text = pages.has(page) ? pages.get(page).getAsString() : str(s.data.getAsJsonObject("library"), "name");
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><h1>"
                        + str(s.data.getAsJsonObject("library"), "name") + "</h1><p>" + text + "</p></body></html>";
                return new LibraryServer.Raw(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            });
        }
    }
}
