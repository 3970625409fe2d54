package configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import account.LoginResult;
import config.AppConfiguration;
import loginmapping.LoginMappingsKt;
import mappers.RemoteMappers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.LibraryServer;
import velvitro.reader.domain.login.LoginOtk;

/**
 * The library's configuration and a member's sign-in, as the library server stand-in answers
 * them, read into the app's response types and mapped to what the sign-in screen uses.
 */
public class ServerResponsesTest {

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    @BeforeClass
    public static void startServer() {
        LibraryServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LibraryServer.stop();
    }

    private String body(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            assertTrue("HTTP " + response.code(), response.isSuccessful());
            return response.body().string();
        }
    }

    @Test
    public void configurationGivesTheSignInOptions() throws Exception {
        String json = body(new Request.Builder().url(LibraryServer.BASE + "opac/api/v2/configuration?locale=es").build());
        Configuration2 configuration = gson.fromJson(json, Configuration2.class);
        AppConfiguration app = RemoteMappers.toAppConfiguration(configuration);

        assertEquals(1, app.getLoginOptions().size());
        assertEquals("velvitro-demo", app.getLoginOptions().get(0).getLibraryId());
        assertTrue(app.getShowForgotPassword());
        assertTrue(app.getHasGuestAccess());
        assertNotNull(app.getUserType());
        assertEquals("LIBRARY", app.getCustomer().getType());
        assertNotNull(app.getAppIntroPage());
        assertFalse(app.requiresTermsAcceptance());
    }

    @Test
    public void signInGivesTheSessionAndTheMembersLanguage() throws Exception {
        String json = body(new Request.Builder().url(LibraryServer.BASE + "opac/api/v2/login")
                .post(new FormBody.Builder().add("userId", "1001").add("password", "lectura1").build()).build());
        LoginResult result = gson.fromJson(json, LoginResult.class);
        assertNotNull(result.getAuthTokens());
        assertFalse(result.getAuthTokens().getRefreshToken().isEmpty());

        LoginOtk login = LoginMappingsKt.toLoginOtk(result);
        assertEquals("es", login.getLocale());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(LibraryServer.BASE + "opac/api/v2/login")
                .post(new FormBody.Builder().add("userId", "1001").add("password", "wrong").build()).build()).execute()) {
            assertEquals(401, response.code());
            assertTrue(response.body().string().contains("ERROR_LOGIN_WRONG_PASSWORD"));
        }
    }
}
