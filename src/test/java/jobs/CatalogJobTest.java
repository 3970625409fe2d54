package jobs;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import catalog.CatalogAdapter;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import es.velvitro.eleo.R;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 6, the catalogue's home: once a member has signed in, the main screen's home shows the
 * library's carousels (the server's collections, in its order, each with its records) and the
 * banner of the library's configuration; tapping a carousel's record opens the record's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CatalogJobTest {

    @BeforeClass
    public static void startServer() {
        Screens.platformCrashHandler();
        Screens.ordinaryPhone();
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

    @Test
    public void homeShowsTheCarouselsAndTheBannerAndOpensARecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");

        // The carousels are the server's collections for this member, each headed by its title and
        // opening on its first record.
        JsonArray collections = get("opac/api/v2/records/collections?patronId=1001").getAsJsonArray();
        assertEquals(3, collections.size());
        // The banner of the library's configuration stands above them.
        Screens.await("the configuration's banner", () -> shownText(main, "Bienvenida") != null);
        RecyclerView carousels = carousels(Screens.catalogue(main).getView());
        for (int i = collections.size() - 1; i >= 0; i--) {
            JsonObject c = collections.get(i).getAsJsonObject();
            String first = c.getAsJsonArray("records").get(0).getAsJsonObject().get("title").getAsString();
            carousels.scrollToPosition(i);
            Screens.await("the carousel " + c.get("title").getAsString(),
                    () -> shownText(main, c.get("title").getAsString()) != null && shownText(main, first) != null);
        }

        // A tap on a carousel's record opens its screen.
        View cell = (View) shownText(main, "El faro del norte").getParent();
        cell.performClick();
        Screens.await("the record's screen", () -> {
            TextView title = main.findViewById(R.id.txtTitle);
            return Screens.shown(title) && "El faro del norte".contentEquals(title.getText());
        });
        assertTrue(Screens.catalogue(main) == null);
    }

    /** The catalogue home's list of carousels. */
    static RecyclerView carousels(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CatalogAdapter) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = carousels(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** The text view the main screen shows with exactly this text, or null. */
    static TextView shownText(MainActivity main, String text) {
        List<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found)
            if (v instanceof TextView && Screens.shown(v) && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        return null;
    }

    private static JsonElement get(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(LibraryServer.BASE + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }
}
