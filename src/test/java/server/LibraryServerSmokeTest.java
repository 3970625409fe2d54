// Smoke test of the library server stand-in (stubs/server), which stands in for the library's web server:
// sign-in with a wrong and a right password, then a checkout that later calls see, and its return.
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LibraryServerSmokeTest {

    private static final String V2 = LibraryServer.BASE + "opac/api/v2";

    @BeforeClass
    public static void up() {
        LibraryServer.start();
        LibraryServer.start();
    }

    @AfterClass
    public static void down() {
        LibraryServer.stop();
    }

    private static int status;

    private static JsonElement call(String method, String url, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isEmpty() ? null : JsonParser.parseString(text);
        }
    }

    @Test
    public void signInThenBorrowAndReturn() throws Exception {
        String token = call("POST", V2 + "/token", "client-key", "grant_type=client_credentials").getAsJsonObject().get("token").getAsString();

        JsonElement refused = call("POST", V2 + "/login", token, "userId=1001&password=wrong");
        assertEquals(401, status);
        assertEquals("ERROR_LOGIN_WRONG_PASSWORD", refused.getAsJsonObject().get("error").getAsString());
        call("POST", V2 + "/login", token, "userId=nobody&password=x");
        assertEquals(401, status);

        JsonElement login = call("POST", V2 + "/login", token, "userId=1001&password=lectura1");
        assertEquals(200, status);
        String patron = login.getAsJsonObject().get("id").getAsString();

        call("GET", V2 + "/patrons/" + patron + "/checkouts", null, null);
        assertEquals(401, status);

        JsonElement found = call("GET", V2 + "/records?query=faro&limit=10&offset=0", null, null);
        assertEquals(1, found.getAsJsonObject().get("total").getAsInt());
        String recordId = found.getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsString();

        JsonElement loan = call("POST", V2 + "/records/" + recordId + "/checkout", token, "patronId=" + patron);
        assertEquals(200, status);
        String checkoutId = loan.getAsJsonObject().get("id").getAsString();
        assertEquals(1, call("GET", V2 + "/patrons/" + patron + "/checkouts", token, null).getAsJsonArray().size());

        call("POST", V2 + "/checkouts/" + checkoutId + "/return", token, "patronId=" + patron);
        assertEquals(200, status);
        assertEquals(0, call("GET", V2 + "/patrons/" + patron + "/checkouts", token, null).getAsJsonArray().size());
        JsonElement history = call("GET", V2 + "/user-history?page=0&size=10", token, null);
        assertTrue(history.getAsJsonObject().get("totalElements").getAsInt() >= 1);
    }
}
