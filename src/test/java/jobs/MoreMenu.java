package jobs;

import android.app.Application;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.more.MoreItemView;
import es.velvitro.eleo.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.ui.more.view.MoreFragment;

import static org.junit.Assert.assertEquals;

/**
 * The way to the sections beyond the bottom bar on a phone: from the start, the member signs in,
 * the main screen opens, its "more" tab shows one row per section, and a row opens its section in
 * the main screen's navigation.
 */
final class MoreMenu {

    private MoreMenu() {
    }

    /** Signs in from the start as the member and returns the main screen the app opens. */
    static MainActivity signIn(Application app, String id, String password) {
        SignInForm form = SignInForm.open(Screens.start(app));
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type(id, password);
        form.acceptTerms();
        form.pressSignIn();
        android.content.Intent main = Screens.awaitStarted(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Screens.open(MainActivity.class, main);
    }

    /** Presses the "more" tab, then its row with the given title, and returns the section opened. */
    static <T extends Fragment> T choose(MainActivity main, int title, Class<T> section) {
        main.findViewById(R.id.bottom_navigation_more).performClick();
        String text = main.getString(title);
        final View[] row = new View[1];
        Screens.await("the more tab's row " + text, () -> (row[0] = row(main, text)) != null);
        row[0].performClick();
        return shown(main, section);
    }

    /** Waits until the main screen's navigation shows a section of the type, and returns it. */
    static <T extends Fragment> T shown(MainActivity main, Class<T> section) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        final Fragment[] found = new Fragment[1];
        Screens.await(section.getSimpleName(), () -> {
            found[0] = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return section.isInstance(found[0]) && Screens.shown(found[0].getView());
        });
        return section.cast(found[0]);
    }

    /** What the library server answers the member on a GET of the path (under /opac/api/v2/). */
    static JsonElement server(String id, String password, String path) {
        try {
            HttpURLConnection login = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/login").openConnection();
            login.setRequestMethod("POST");
            login.setDoOutput(true);
            login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            login.getOutputStream().write(("userId=" + id + "&password=" + password).getBytes(StandardCharsets.UTF_8));
            String token = read(login).getAsJsonObject().get("accessToken").getAsString();
            HttpURLConnection get = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/" + path).openConnection();
            get.setRequestProperty("Authorization", "Bearer " + token);
            return read(get);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonElement read(HttpURLConnection c) throws IOException {
        assertEquals(200, c.getResponseCode());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    private static View row(MainActivity main, String text) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MoreFragment) || !Screens.shown(f.getView())) continue;
            ArrayList<View> found = new ArrayList<>();
            f.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                while (v != null && !(v instanceof MoreItemView)) v = (View) v.getParent();
                if (v != null) return v;
            }
        }
        return null;
    }
}
