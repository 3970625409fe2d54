package jobs;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.more.MoreItemView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import es.velvitro.eleo.R;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.robolectric.shadows.ShadowDialog;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader_kotlin.ui.more.view.MoreFragment;

import static org.junit.Assert.assertEquals;

/**
 * What a member does to reach the sections of the main screen's "more" tab: sign in from the start,
 * open the tab, tap a row by the title it shows; then taps on shown texts and dialog buttons. Also
 * reads, as the member, what the library server keeps (GET with the member's own sign-in).
 */
final class MoreMenu {

    private MoreMenu() {
    }

    /** From the launcher through the sign-in screen to the main screen, as member id / password. */
    static MainActivity signedIn(Application app, String id, String password) {
        SignInForm form = SignInForm.open(Screens.start(app));
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type(id, password);
        form.acceptTerms();
        form.pressSignIn();
        Intent main = Screens.awaitStarted(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Screens.open(MainActivity.class, main);
    }

    /** The "more" tab, then its row with this title. */
    static void open(MainActivity main, String rowTitle) {
        View screen = main.getWindow().getDecorView();
        Screens.tap(main.findViewById(R.id.bottom_navigation_more));
        Screens.await("the row " + rowTitle, () -> withText(screen, rowTitle) != null);
        tap(withText(screen, rowTitle));
    }

    /** Presses the "more" tab, then its row with the given title, and returns the section opened. */
    static <T extends Fragment> T choose(MainActivity main, int title, Class<T> section) {
        Screens.tap(main.findViewById(R.id.bottom_navigation_more));
        String text = main.getString(title);
        final View[] row = new View[1];
        Screens.await("the more tab's row " + text, () -> (row[0] = row(main, text)) != null);
        Screens.tap(row[0]);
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

    /** The shown view whose text is the one given, or null. */
    static TextView withText(View root, CharSequence text) {
        return withText(root, text, false);
    }

    /** The same, among the views that take a click themselves when clickable is true. */
    static TextView withText(View root, CharSequence text, boolean clickable) {
        if (root == null || !root.isShown()) return null;
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())
                && (!clickable || root.hasOnClickListeners())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text, clickable);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown view of the type in the screen, or null. */
    static <T extends View> T shown(View root, Class<T> type) {
        if (root == null || !root.isShown()) return null;
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shown(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap on a text: the nearest view that takes it (the text or the row around it). */
    static void tap(View view) {
        View target = view;
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) throw new AssertionError("nothing takes the tap on " + view);
        Screens.tap(target);
    }

    /** Waits for the text in the screen and taps it. */
    static void tapWhenShown(View screen, String text) {
        Screens.await("'" + text + "'", () -> withText(screen, text) != null);
        tap(withText(screen, text));
    }

    /** Scrolls the first list under root, row by row, until the text shows; then taps it. */
    static void tapInList(View root, String text) {
        Screens.await("a list", () -> shown(root, RecyclerView.class) != null);
        RecyclerView list = shown(root, RecyclerView.class);
        for (int i = 0; withText(root, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.await("the list to lay out", () -> !list.isLayoutRequested());
        }
        tapWhenShown(root, text);
    }

    /** The dialog in front, once it shows the text. */
    static Dialog dialogShowing(String text) {
        Screens.await("a dialog with '" + text + "'", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the dialog's button that shows the text (not a title with the same words). */
    static void pressInDialog(String text) {
        View button = withText(dialogShowing(text).getWindow().getDecorView(), text, true);
        if (button == null) throw new AssertionError("no button '" + text + "' in the dialog");
        Screens.tap(button);
    }

    /** Picks an option of the dialog in front (a bottom sheet's list). */
    static void pickInDialog(String text) {
        Screens.await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapInList(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** From here on, the actions the app's analytics tracker is given (no analytics site is set up, so they would go nowhere). */
    static java.util.List<String> trackedEvents() throws ReflectiveOperationException {
        java.util.List<String> tracked = new ArrayList<>();
        java.lang.reflect.Field backend = analytics.AnalyticsTracker.class.getDeclaredField("backend");
        backend.setAccessible(true);
        backend.set(org.koin.java.KoinJavaComponent.get(analytics.AnalyticsTracker.class), new analytics.AnalyticsBackend() {
            @Override public void trackEvent(String category, String action, String name, Float value) { tracked.add(action); }
            @Override public void setUserId(String userId) { }
        });
        return tracked;
    }

    /** What the server answers the member (signed in with id / password) for GET path. */
    static JsonElement serverGet(String id, String password, String path) {
        return serverGet(serverToken(id, password), path);
    }

    /** A token of the member's own sign-in to the server. */
    static String serverToken(String id, String password) {
        try {
            HttpURLConnection login = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/login").openConnection();
            login.setRequestMethod("POST");
            login.setDoOutput(true);
            login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            login.getOutputStream().write(("userId=" + id + "&password=" + password).getBytes(StandardCharsets.UTF_8));
            return read(login.getInputStream()).getAsJsonObject().get("accessToken").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's answer to GET path with the token, or null when it refuses it (401). */
    static JsonElement serverGet(String token, String path) {
        try {
            HttpURLConnection get = (HttpURLConnection) new URL(LibraryServer.BASE + path).openConnection();
            get.setRequestProperty("Authorization", "Bearer " + token);
            return get.getResponseCode() == 401 ? null : read(get.getInputStream());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What the server answers a POST of the JSON body to path (no sign-in). */
    static JsonElement serverPost(String path, String json) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(LibraryServer.BASE + path).openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/json");
            post.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            return read(post.getInputStream());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonElement read(InputStream in) throws java.io.IOException {
        try (InputStream body = in) {
            return JsonParser.parseString(new String(body.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
