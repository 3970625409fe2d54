package jobs;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import es.velvitro.eleo.R;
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

/**
 * (Waits under src/test/pending until the start, sign-in and the main screen's search tab run.)
 *
 * Job 7, search: from the main screen a member opens search, types a word and sees the titles the
 * library server suggests, searches, and gets the first page of results; the next page comes as the
 * list reaches its end; a filter (the format facet) narrows the results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchJobTest {

    @BeforeClass
    public static void startServer() {
        Screens.platformCrashHandler();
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

    /** A member signs in from the app's start and lands on the main screen. */
    static MainActivity signedIn(Application app) {
        SignInForm form = SignInForm.open(StartJobTest.start(app));
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "lectura1");
        form.acceptTerms();
        form.pressSignIn();
        Intent main = Screens.awaitStarted(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Screens.open(MainActivity.class, main);
    }

    /** The first shown view of the type in the screen, or null. */
    static <T extends View> T shownView(View root, Class<T> type, int id) {
        if (root == null || !root.isShown()) return null;
        if (type.isInstance(root) && (id == View.NO_ID || root.getId() == id)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shownView(((ViewGroup) root).getChildAt(i), type, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view whose text is the one given, or null. */
    static TextView withText(View root, String text) {
        return withTextStarting(root, text, true);
    }

    /** The shown view whose text is (or, not exact, starts with) the one given, or null. */
    static TextView withTextStarting(View root, String text, boolean exact) {
        if (root == null || !root.isShown()) return null;
        if (root instanceof TextView && (exact ? text.contentEquals(((TextView) root).getText())
                : ((TextView) root).getText().toString().startsWith(text))) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withTextStarting(((ViewGroup) root).getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's tap on the view: down and up at its centre. */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        Screens.await("the tap to be handled", () -> true);
    }

    static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void searchSuggestsPagesAndFilters() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = signedIn(app);
        View screen = main.getWindow().getDecorView();

        // The search tab of the bottom navigation.
        main.findViewById(R.id.bottom_navigation_search).performClick();
        Screens.await("the search field", () -> shownView(screen, EditText.class, R.id.search_view) != null);
        EditText field = shownView(screen, EditText.class, R.id.search_view);

        // Typing: the server's titles come as suggestions.
        touch(field);
        field.setText("poem");
        Screens.await("the suggestions for 'poem'", () -> withText(screen, "Poemario 1") != null
                && shownView(screen, ListView.class, View.NO_ID).getCount() == 10);

        // Searching: the first page of the 20 titles found.
        field.setText("poemario");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await("the first page of results", () -> count(shownView(screen, RecyclerView.class, R.id.search_results_list)) >= 18);
        RecyclerView results = shownView(screen, RecyclerView.class, R.id.search_results_list);

        // The end of the list: the next page.
        results.scrollToPosition(17);
        Screens.await("the second page of results", () -> count(results) == 20);

        // A filter: the format facet's AUDIOBOOK value leaves the five audiobooks.
        main.findViewById(R.id.filter_button).performClick();
        Screens.await("the format filter's values", () -> withTextStarting(screen, "AUDIOBOOK", false) != null);
        UserListsJobTest.tap(withTextStarting(screen, "AUDIOBOOK", false));
        Screens.await("the filtered results", () -> count(results) == 5);
    }
}
