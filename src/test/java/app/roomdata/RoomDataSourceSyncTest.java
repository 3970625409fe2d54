package app.roomdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.auth.ApiServiceFactory;
import app.datasource.RetrofitDataSource;
import app.prefs.AppPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import domain.Bookmark;
import domain.ReadingProgress;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import records.Annotation;
import server.LibraryServer;
import velvitro.reader.base.view.AppDatabase;

/**
 * The Room layer's sync (VelvitroApp.onConnected -> SyncUseCase -> BookRepository.sync): what the
 * member did while offline (a reading position, an audiobook bookmark, a note) is kept on the device
 * as pending, sent to the library server stand-in by sync(), and no longer pending afterwards; a
 * second sync sends nothing again, and a bookmark deleted on the device is deleted on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RoomDataSourceSyncTest {

    private static final String SERVER = "http://127.0.0.1:8089";
    private static final MediaType JSON = MediaType.parse("application/json");
    private final OkHttpClient http = new OkHttpClient();

    @BeforeClass
    public static void startServer() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            });
        }
        LibraryServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LibraryServer.stop();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private String call(String method, String path, String token, JsonObject body) throws Exception {
        Request.Builder request = new Request.Builder().url(SERVER + path);
        if (token != null) request.header("Authorization", "Bearer " + token);
        request.method(method, body == null ? null : RequestBody.create(body.toString(), JSON));
        try (Response response = http.newCall(request.build()).execute()) {
            assertTrue(method + " " + path + " -> " + response.code(), response.isSuccessful());
            return response.body().string();
        }
    }

    /** Runs a suspend function of the repository off the main thread (Room refuses the main one). */
    @SuppressWarnings("unchecked")
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(Dispatchers.getIO(), block);
    }

    @Test
    public void syncSendsWhatWasKeptOfflineOnceAndClearsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The member's token for the library server (its app-service token).
        JsonObject login = new JsonObject();
        login.addProperty("userId", "1001");
        login.addProperty("password", "lectura1");
        login.addProperty("libraryId", "velvitro-demo");
        String token = JsonParser.parseString(call("POST", "/auth/v3", null, login)).getAsJsonObject().get("token").getAsString();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .build();
        String base = SERVER + "/";
        RetrofitDataSource api = new RetrofitDataSource(new ApiServiceFactory(base, base, base, base, base, base, client),
                KoinJavaComponent.get(AppPreferences.class));
        RoomDataSource repository = new RoomDataSource(AppDatabase.getInstance(app), api, KoinJavaComponent.get(AppPreferences.class));

        // Offline: a position in a book, a bookmark in an audiobook and a note are kept on the device.
        ReadingProgress position = new ReadingProgress("rec-sync-1", "", 1_700_000_000_000L, "epubcfi(/6/8)", "4", 0.42);
        run((scope, c) -> repository.saveReadingProgress(position, false, c));
        run((scope, c) -> repository.saveBookmark(new Bookmark("local-1", "media-sync-9", "", "Capítulo 2", 1, 125L, "", false, false), c));
        run((scope, c) -> repository.insertAnnotation(new Annotation("note-sync-1", "rec-sync-1", false, "", "yellow",
                "una nota", "el texto", "epubcfi(/6/8!/4/2)", 1_700_000_000_000L, false), c));
        assertEquals(1, ((List<?>) run((scope, c) -> repository.getPendingReadingProgress(c))).size());
        assertEquals(1, ((List<?>) run((scope, c) -> repository.getBookmarksPendingAdd(true, c))).size());
        assertEquals(1, ((List<?>) run((scope, c) -> repository.getPendingAddAnnotations(c))).size());

        run((scope, c) -> repository.sync(c));

        // The server has the position and the bookmark ...
        JsonArray readings = JsonParser.parseString(call("GET", "/lastReadings/v3/velvitro-demo/1001?bookIds=rec-sync-1", token, null)).getAsJsonArray();
        assertEquals(1, readings.size());
        assertEquals("epubcfi(/6/8)", readings.get(0).getAsJsonObject().get("position").getAsString());
        JsonArray cues = JsonParser.parseString(call("GET", "/media/media-sync-9/cue", token, null)).getAsJsonArray();
        assertEquals(1, cues.size());
        assertEquals(125L, cues.get(0).getAsJsonObject().get("position").getAsLong());
        String serverId = cues.get(0).getAsJsonObject().get("id").getAsString();
        // ... and nothing is pending on the device any more; the bookmark now has the server's id.
        assertTrue(((List<?>) run((scope, c) -> repository.getPendingReadingProgress(c))).isEmpty());
        assertTrue(((List<?>) run((scope, c) -> repository.getBookmarksPendingAdd(true, c))).isEmpty());
        assertTrue(((List<?>) run((scope, c) -> repository.getPendingAddAnnotations(c))).isEmpty());
        List<Bookmark> kept = run((scope, c) -> repository.getAllBookmarks(c));
        assertEquals(1, kept.size());
        assertEquals(serverId, kept.get(0).getId());
        assertTrue(kept.get(0).isSynced());

        // A second sync sends nothing again.
        run((scope, c) -> repository.sync(c));
        assertEquals(1, JsonParser.parseString(call("GET", "/media/media-sync-9/cue", token, null)).getAsJsonArray().size());

        // The bookmark deleted on the device goes from the server at the next sync, then from the device.
        Bookmark deleted = new Bookmark(serverId, "media-sync-9", "", "Capítulo 2", 1, 125L, "", true, true);
        run((scope, c) -> repository.updateBookmark(deleted, c));
        assertEquals(1, ((List<?>) run((scope, c) -> repository.getBookmarksPendingDelete(true, c))).size());
        run((scope, c) -> repository.sync(c));
        assertEquals(0, JsonParser.parseString(call("GET", "/media/media-sync-9/cue", token, null)).getAsJsonArray().size());
        assertFalse(((List<?>) run((scope, c) -> repository.getAllBookmarks(c))).iterator().hasNext());
    }
}
