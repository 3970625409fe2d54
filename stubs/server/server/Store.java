// Stands in for the library's web server: its data, held in memory. The starting data (library configuration,
// members, catalogue, content) comes from library-data.json; every change a member makes is kept here while
// the server runs. Content files (EPUB, PDF, WAV, cover PNG) are built plainly from the data when asked for.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.LibraryServer.obj;
import static server.LibraryServer.str;
import static server.LibraryServer.num;

final class Store {

    static final long DAY = 24L * 3600 * 1000;

    final JsonObject data;
    final List<JsonObject> members = new ArrayList<>();
    final Map<String, JsonObject> records = new LinkedHashMap<>();
    /** token -> session; a session is bound to a member once that member signs in with it. */
    final Map<String, Session> tokens = new ConcurrentHashMap<>();
    final AtomicInteger seq = new AtomicInteger(1000);

    // state shared by all members, each entry naming its patronId
    final List<JsonObject> checkouts = new ArrayList<>();
    final List<JsonObject> holds = new ArrayList<>();
    final List<JsonObject> history = new ArrayList<>();
    final List<JsonObject> lists = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonObject> annotations = new ArrayList<>();
    final List<JsonObject> devices = new ArrayList<>();
    final List<JsonObject> registrations = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    final List<JsonObject> readings = new ArrayList<>();
    final List<JsonObject> positions = new ArrayList<>();
    final List<JsonObject> cues = new ArrayList<>();
    final List<JsonObject> suggestions = new ArrayList<>();
    final List<JsonObject> invitations = new ArrayList<>();
    final List<JsonObject> challenges = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> linkStats = new ArrayList<>();
    final Map<String, Map<String, Integer>> ratings = new LinkedHashMap<>();
    final Map<String, byte[]> pictures = new LinkedHashMap<>();

    static final class Session {
        final String token;
        final String kind;
        String memberId;
        final long expires;

        Session(String token, String kind, String memberId, long ttlMs) {
            this.token = token;
            this.kind = kind;
            this.memberId = memberId;
            this.expires = System.currentTimeMillis() + ttlMs;
        }
    }

    private Store(JsonObject data) {
        this.data = data;
        for (JsonElement m : data.getAsJsonArray("members")) members.add(m.getAsJsonObject().deepCopy());
        for (JsonElement r : data.getAsJsonArray("catalogue")) {
            JsonObject rec = r.getAsJsonObject().deepCopy();
            rec.addProperty("availableCopies", num(rec, "copies", 1));
            records.put(str(rec, "id"), rec);
        }
        for (JsonObject m : members) {
            // challenges the member took on before the server started (finished ones stand in the history)
            if (m.has("challenges")) {
                for (JsonElement e : m.getAsJsonArray("challenges")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("id", seq.incrementAndGet());
                    c.addProperty("patronId", str(m, "id"));
                    challenges.add(c);
                }
            }
            // reading sessions from before the server started, as the readers and players post them
            if (m.has("readings")) {
                for (JsonElement e : m.getAsJsonArray("readings")) {
                    JsonObject ev = e.getAsJsonObject().deepCopy();
                    ev.addProperty("patronId", str(m, "id"));
                    events.add(ev);
                }
            }
            if (m.has("notifications")) {
                for (JsonElement n : m.getAsJsonArray("notifications")) {
                    notify(str(m, "id"), str(n.getAsJsonObject(), "subject"), str(n.getAsJsonObject(), "content"));
                }
            }
            if (m.has("lists")) {
                for (JsonElement l : m.getAsJsonArray("lists")) {
                    JsonObject list = l.getAsJsonObject().deepCopy();
                    list.addProperty("id", seq.incrementAndGet());
                    list.addProperty("patronId", str(m, "id"));
                    list.addProperty("creationDate", now());
                    if (!list.has("records")) list.add("records", new JsonArray());
                    if (!list.has("followers")) list.add("followers", new JsonArray());
                    lists.add(list);
                }
            }
        }
    }

    static Store load() throws IOException {
        String text = null;
        try (InputStream in = Store.class.getResourceAsStream("/library-data.json")) {
            if (in != null) text = new String(LibraryServer.readAll(in), StandardCharsets.UTF_8);
        }
        if (text == null) {
            String given = System.getProperty("library.data");
            File f = given != null ? new File(given) : null;
            for (File dir = new File("").getAbsoluteFile(); (f == null || !f.isFile()) && dir != null; dir = dir.getParentFile()) {
                f = new File(dir, "stubs/server/library-data.json");
            }
            if (f == null || !f.isFile()) throw new IOException("library-data.json not found");
            text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    // ---- dates and ids ----

    static String iso(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    static String now() {
        return iso(System.currentTimeMillis());
    }

    static long parseTime(String s) {
        if (s == null || s.isEmpty()) return 0;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException ignored) {
        }
        for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.ROOT);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(s).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    String newToken(String kind, String memberId, long ttlMs) {
        String t = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "");
        tokens.put(t, new Session(t, kind, memberId, ttlMs));
        return t;
    }

    Session session(String token) {
        if (token == null) return null;
        Session s = tokens.get(token);
        if (s == null) return null;
        if (s.expires < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return s;
    }

    void endSessions(String memberId) {
        tokens.values().removeIf(s -> memberId.equals(s.memberId));
    }

    // ---- members ----

    /** A member by any of the names the app sends: id, userId (card number), email. */
    JsonObject member(String any) {
        if (any == null) return null;
        for (JsonObject m : members) {
            if (bool(m, "deleted")) continue;
            if (any.equals(str(m, "id")) || any.equalsIgnoreCase(String.valueOf(str(m, "userId")))
                    || any.equalsIgnoreCase(String.valueOf(str(m, "email")))) return m;
        }
        return null;
    }

    private static boolean bool(JsonObject o, String k) {
        return LibraryServer.bool(o, k);
    }

    JsonObject patronView(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("password");
        v.remove("notifications");
        v.remove("lists");
        v.remove("favoriteDates");
        v.remove("followedAuthors");
        v.remove("responses");
        v.addProperty("patronId", str(m, "id"));
        v.addProperty("username", str(m, "userId"));
        v.addProperty("fullName", str(m, "name") + " " + str(m, "surname"));
        // the names PatronInfo reads
        v.addProperty("firstName", str(m, "name"));
        v.addProperty("lastName", str(m, "surname"));
        v.addProperty("middleName", "");
        v.addProperty("displayName", str(m, "name") + " " + str(m, "surname"));
        v.addProperty("cardNumber", str(m, "userId"));
        v.addProperty("barcode", str(m, "userId"));
        v.addProperty("language", str(m, "locale"));
        v.addProperty("timeZone", "Europe/Madrid");
        v.addProperty("type", bool(m, "guest") ? "GUEST" : "MEMBER");
        v.addProperty("status", bool(m, "blocked") ? "BLOCKED" : "ACTIVE");
        v.addProperty("state", str(m, "region"));
        // whether the member answered the library's interests form (the main screen opens it at start until then)
        v.addProperty("onboardingCompleted", bool(m, "onboardingDone"));
        v.addProperty("avatarUrl", pictures.containsKey(str(m, "id")) ? LibraryServer.BASE + "pictures/" + str(m, "id") : null);
        v.addProperty("emailOptIn", m.has("config") && bool(m.getAsJsonObject("config"), "notifications"));
        v.addProperty("updatedAt", m.has("updatedAt") ? str(m, "updatedAt") : str(m, "createdAt"));
        v.addProperty("source", "LIBRARY");
        v.addProperty("segment", str(m, "category"));
        v.addProperty("tag", str(m, "category"));
        v.addProperty("notes", "");
        JsonArray roles = new JsonArray();
        roles.add(bool(m, "guest") ? "GUEST" : "PATRON");
        v.add("roles", roles);
        v.add("flags", new JsonArray());
        v.addProperty("activeCheckouts", mine(checkouts, str(m, "id")).size());
        v.addProperty("activeHolds", activeHolds(str(m, "id")).size());
        if (!v.has("config")) v.add("config", new JsonObject());
        JsonObject cfg = v.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : cfg.entrySet()) if (!v.has(e.getKey())) v.add(e.getKey(), e.getValue());
        return v;
    }

    static List<JsonObject> mine(List<JsonObject> all, String patronId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (all) {
            for (JsonObject o : all) if (patronId.equals(str(o, "patronId"))) out.add(o);
        }
        return out;
    }

    List<JsonObject> activeHolds(String patronId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : mine(holds, patronId)) {
            String s = str(h, "status");
            if ("WAITING".equals(s) || "AVAILABLE".equals(s)) out.add(h);
        }
        return out;
    }

    JsonObject notify(String patronId, String subject, String content) {
        JsonObject n = obj("id", seq.incrementAndGet(), "patronId", patronId, "subject", subject, "content", content,
                "byEmail", false, "notifyApps", true, "dateCreated", System.currentTimeMillis(), "unread", true, "manual", false);
        synchronized (notifications) {
            notifications.add(n);
        }
        return n;
    }

    // ---- catalogue views ----

    JsonObject record(String id) {
        JsonObject r = records.get(id);
        if (r == null) throw new LibraryServer.Fail(404, "ERROR_RECORD_NOT_FOUND");
        return r;
    }

    boolean isFavorite(String patronId, String recordId) {
        JsonObject m = member(patronId);
        if (m == null || !m.has("favorites")) return false;
        for (JsonElement e : m.getAsJsonArray("favorites")) if (e.getAsString().equals(recordId)) return true;
        return false;
    }

    double averageRating(String recordId) {
        Map<String, Integer> r = ratings.get(recordId);
        if (r == null || r.isEmpty()) return 0;
        double sum = 0;
        for (int v : r.values()) sum += v;
        return Math.round(sum / r.size() * 10) / 10.0;
    }

    /** Whether the member follows the author (POST .../authors/follow keeps the member's followedAuthors). */
    boolean followsAuthor(String patronId, String author) {
        JsonObject m = member(patronId);
        if (m == null || !m.has("followedAuthors")) return false;
        for (JsonElement e : m.getAsJsonArray("followedAuthors")) if (author.equals(str(e.getAsJsonObject(), "author"))) return true;
        return false;
    }

    /** A record under every name the app's record types read (CatalogItem, RecordResponse, search records). */
    JsonObject recordView(JsonObject r, String patronId) {
        String id = str(r, "id");
        JsonObject v = r.deepCopy();
        v.remove("content");
        v.remove("rss");
        String cover = LibraryServer.BASE + "covers/" + id + ".png";
        int available = num(r, "availableCopies", 0);
        v.addProperty("recordId", id);
        v.addProperty("resourceId", id);
        v.addProperty("code", id);
        v.addProperty("cover", cover);
        v.addProperty("coverURL", cover);
        v.addProperty("coverUrl", cover);
        v.addProperty("thumbnail", cover);
        v.addProperty("imageUrl", cover);
        v.addProperty("coverThumbnail", cover);
        // the copy kept for the member's hold (its status AVAILABLE) is free for that member alone
        boolean kept = false;
        if (patronId != null) for (JsonObject h : activeHolds(patronId)) kept |= id.equals(str(h, "recordId")) && "AVAILABLE".equals(str(h, "status"));
        v.addProperty("available", available > 0 || kept);
        v.addProperty("isAvailable", available > 0 || kept);
        v.addProperty("availableForCheckout", (available > 0 || kept) && !bool(r, "physical"));
        v.addProperty("totalCopies", num(r, "copies", 1));
        v.addProperty("isPhysical", bool(r, "physical"));
        if (bool(r, "physical")) v.addProperty("physicalFormat", "BOOK");
        v.addProperty("pageCount", num(r, "pages", 0));
        v.addProperty("summary", str(r, "description"));
        v.addProperty("publishDate", str(r, "year"));
        v.addProperty("iconId", str(r, "format"));
        v.addProperty("ready", true);
        v.addProperty("online", true);
        v.addProperty("deleted", false);
        v.addProperty("flagged", false);
        v.addProperty("premium", false);
        v.addProperty("interactive", followsAuthor(patronId, str(r, "author")));   // the record screen's "following its author"
        v.addProperty("drmProtected", bool(r, "drm"));
        v.addProperty("accessMode", bool(r, "drm") ? "LICENSE" : "DOWNLOAD");
        JsonArray types = new JsonArray();
        types.add(str(r, "format"));
        v.add("types", types);
        v.add("resourceTypes", types.deepCopy());
        JsonArray langs = new JsonArray();
        langs.add(str(r, "language"));
        v.add("languages", langs);
        JsonArray creators = new JsonArray();
        creators.add(str(r, "author"));
        v.add("creators", creators);
        v.add("relatedItems", new JsonArray());
        v.add("experiences", new JsonArray());
        Map<String, Integer> rr = ratings.get(id);
        v.addProperty("rating", averageRating(id));
        v.addProperty("ratingCount", rr == null ? 0 : rr.size());
        v.addProperty("userRate", patronId != null && rr != null && rr.containsKey(patronId) ? rr.get(patronId) : 0);
        v.addProperty("isFavorite", patronId != null && isFavorite(patronId, id));
        v.addProperty("favorite", patronId != null && isFavorite(patronId, id));
        v.addProperty("isNew", bool(r, "new"));
        v.addProperty("date", str(r, "year"));
        // a free-access attachment (the record screen offers it to download without a loan): only where the data says so
        if (bool(r, "freeAccess")) v.add("attachedResource", obj("url", contentUrl(r), "name", str(r, "title"), "type", contentType(r)));
        if (bool(r, "drm")) v.addProperty("licenseUrl", LibraryServer.BASE + "license/" + id);
        return v;
    }

    String contentType(JsonObject r) {
        JsonObject c = r.getAsJsonObject("content");
        return c == null ? "" : str(c, "type");
    }

    String contentUrl(JsonObject r) {
        String t = contentType(r);
        return t.isEmpty() ? "" : LibraryServer.BASE + "content/" + str(r, "id") + "." + t;
    }

    // ---- content files, made plainly from the data ----

    byte[] epub(JsonObject r) throws IOException {
        JsonArray chapters = r.getAsJsonObject("content").getAsJsonArray("chapters");
        String id = str(r, "id");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            byte[] mime = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry me = new ZipEntry("mimetype");
            me.setMethod(ZipEntry.STORED);
            me.setSize(mime.length);
            CRC32 crc = new CRC32();
            crc.update(mime);
            me.setCrc(crc.getValue());
            zip.putNextEntry(me);
            zip.write(mime);
            zip.closeEntry();
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            StringBuilder manifest = new StringBuilder(), spine = new StringBuilder(), nav = new StringBuilder(), ncx = new StringBuilder();
            for (int i = 0; i < chapters.size(); i++) {
                JsonObject ch = chapters.get(i).getAsJsonObject();
                String file = "ch" + (i + 1) + ".xhtml";
                StringBuilder body = new StringBuilder();
                for (String para : str(ch, "text").split("\n")) body.append("<p>").append(esc(para)).append("</p>");
                put(zip, "OEBPS/" + file, "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>"
                        + esc(str(ch, "title")) + "</title></head><body><h1>" + esc(str(ch, "title")) + "</h1>" + body + "</body></html>");
                manifest.append("<item id=\"c").append(i + 1).append("\" href=\"").append(file).append("\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"c").append(i + 1).append("\"/>");
                nav.append("<li><a href=\"").append(file).append("\">").append(esc(str(ch, "title"))).append("</a></li>");
                ncx.append("<navPoint id=\"n").append(i + 1).append("\" playOrder=\"").append(i + 1).append("\"><navLabel><text>")
                        .append(esc(str(ch, "title"))).append("</text></navLabel><content src=\"").append(file).append("\"/></navPoint>");
            }
            put(zip, "OEBPS/nav.xhtml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\"><head><title>"
                    + esc(str(r, "title")) + "</title></head><body><nav epub:type=\"toc\"><ol>" + nav + "</ol></nav></body></html>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"utf-8\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head><meta name=\"dtb:uid\" content=\""
                    + id + "\"/></head><docTitle><text>" + esc(str(r, "title")) + "</text></docTitle><navMap>" + ncx + "</navMap></ncx>");
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"utf-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\" unique-identifier=\"uid\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"uid\">" + id + "</dc:identifier><dc:title>" + esc(str(r, "title"))
                    + "</dc:title><dc:creator>" + esc(str(r, "author")) + "</dc:creator><dc:language>" + str(r, "language")
                    + "</dc:language><meta property=\"dcterms:modified\">2026-01-01T00:00:00Z</meta></metadata><manifest>"
                    + "<item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/>"
                    + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + manifest
                    + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>");
        }
        return bos.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A plain PDF: one page per entry of content.pages, each a few lines of Helvetica text. */
    byte[] pdf(JsonObject r) {
        JsonArray pages = r.getAsJsonObject("content").getAsJsonArray("pages");
        List<String> objs = new ArrayList<>();
        int n = pages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < n; i++) {
            StringBuilder s = new StringBuilder("BT /F1 14 Tf 56 780 Td 18 TL ");
            for (String line : pages.get(i).getAsString().split("\n")) {
                s.append("(").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T* ");
            }
            s.append("ET");
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            objs.add("<< /Length " + s.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + s + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(out.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = out.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        out.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A plain WAV (8 kHz, 8-bit mono): one tone per chapter, content.seconds long in all. */
    byte[] wav(JsonObject r) {
        JsonObject c = r.getAsJsonObject("content");
        int seconds = num(c, "seconds", 4);
        int chapters = Math.max(1, c.has("chapters") ? c.getAsJsonArray("chapters").size() : 1);
        int rate = 8000, len = rate * seconds;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        writeAscii(b, "RIFF");
        le(b, 36 + len, 4);
        writeAscii(b, "WAVEfmt ");
        le(b, 16, 4);
        le(b, 1, 2);
        le(b, 1, 2);
        le(b, rate, 4);
        le(b, rate, 4);
        le(b, 1, 2);
        le(b, 8, 2);
        writeAscii(b, "data");
        le(b, len, 4);
        for (int i = 0; i < len; i++) {
            int chapter = Math.min(chapters - 1, i * chapters / len);
            double f = 330 + 110 * chapter;
            b.write((int) (128 + 40 * Math.sin(2 * Math.PI * f * i / rate)));
        }
        return b.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream b, String s) {
        byte[] x = s.getBytes(StandardCharsets.US_ASCII);
        b.write(x, 0, x.length);
    }

    private static void le(ByteArrayOutputStream b, int v, int bytes) {
        for (int i = 0; i < bytes; i++) b.write((v >> (8 * i)) & 0xff);
    }

    /** A cover: one solid colour from the record's data. */
    static byte[] png(String colour, int w, int h) throws IOException {
        int rgb = Integer.parseInt(colour == null ? "607D8B" : colour.replace("#", ""), 16);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }
}
