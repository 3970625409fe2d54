package configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

import com.google.gson.reflect.TypeToken;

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

    private String signIn() throws Exception {
        String json = body(new Request.Builder().url(LibraryServer.BASE + "opac/api/v2/login")
                .post(new FormBody.Builder().add("userId", "1001").add("password", "lectura1").build()).build());
        return gson.fromJson(json, LoginResult.class).getAccessToken();
    }

    private <T> T get(String path, String token, java.lang.reflect.Type type) throws Exception {
        String json = body(new Request.Builder().url(LibraryServer.BASE + path).header("Authorization", "Bearer " + token).build());
        return gson.fromJson(json, type);
    }

    private <T> T post(String path, String token, FormBody form, java.lang.reflect.Type type) throws Exception {
        String json = body(new Request.Builder().url(LibraryServer.BASE + path).header("Authorization", "Bearer " + token).post(form).build());
        return gson.fromJson(json, type);
    }

    @Test
    public void membersCatalogueLoansHoldsAndRankingReadIntoTheResponseTypes() throws Exception {
        String token = signIn();
        LoginResult me = gson.fromJson(body(new Request.Builder().url(LibraryServer.BASE + "opac/api/v2/login")
                .post(new FormBody.Builder().add("userId", "1001").add("password", "lectura1").build()).build()), LoginResult.class);
        String patron = me.getPatron().getPatronId();

        List<carousel.Carousel> collections = get("opac/api/v2/records/collections?showExperiences=true&patronId=" + patron, token,
                new TypeToken<List<carousel.Carousel>>() {}.getType());
        assertFalse(collections.isEmpty());
        assertFalse(collections.get(0).getRecords().isEmpty());

        results.SearchResult search = get("opac/api/v2/records?limit=5&offset=0", token, results.SearchResult.class);
        assertTrue(search.getTotal() > 0);
        String recordId = search.getRecords().get(0).getId();

        models.AnnotationRaw record = get("opac/api/v2/records/" + recordId, token, models.AnnotationRaw.class);
        assertEquals(recordId, record.getRecordId());

        results.CheckoutResult checkout = post("opac/api/v2/records/103/checkout", token,
                new FormBody.Builder().add("patronId", patron).build(), results.CheckoutResult.class);
        assertEquals("OK", checkout.getResult());
        List<models.Loan> loans = get("opac/api/v2/patrons/" + patron + "/checkouts", token, new TypeToken<List<models.Loan>>() {}.getType());
        assertFalse(loans.isEmpty());

        List<holds.HoldResult> holdList = get("opac/api/v2/patrons/" + patron + "/holds", token, new TypeToken<List<holds.HoldResult>>() {}.getType());
        assertNotNull(holdList);
        history.UserHistoryPage history = get("opac/api/v2/user-history?page=0&size=20", token, history.UserHistoryPage.class);
        assertNotNull(history.getContent());
        favorites.PaginatedFavorites favourites = get("opac/api/v2/patrons/" + patron + "/paginated-favorites?offset=0&limit=20", token, favorites.PaginatedFavorites.class);
        assertNotNull(favourites.getFavorites());
        List<gamification.Badge> badges = get("opac/api/v2/patrons/" + patron + "/badges", token, new TypeToken<List<gamification.Badge>>() {}.getType());
        assertFalse(badges.isEmpty());
        gamification.Ranking ranking = get("opac/api/v2/patrons/" + patron + "/ranking", token, gamification.Ranking.class);
        assertFalse(ranking.getPlatformAlltime().getSlots().isEmpty());
        gamification.ScoreDetail score = get("opac/api/v2/patrons/" + patron + "/scoreDetail?month=1", token, gamification.ScoreDetail.class);
        assertFalse(score.getItems().isEmpty());
        List<invitations.Invitation> invitationList = get("opac/api/v2/invitations", token, new TypeToken<List<invitations.Invitation>>() {}.getType());
        assertNotNull(invitationList);
        nu.PatronInfo info = me.getPatron();
        assertEquals("Ana", info.getFirstName());
    }
}
