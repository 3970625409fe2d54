package jobs;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import androidx.constraintlayout.motion.widget.MotionLayout;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Job 7, search: member 1001 opens the main screen's search tab and, typing, sees the titles the
 * library server suggests for what is typed (none under four letters); a search for a word the
 * catalogue does not hold shows the not-found view and opens no results; a search with the field
 * left empty lists the whole catalogue, which the language filter (its values shown by the
 * languages' names) narrows. (The results, their pages and filters: SearchResultsJobTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchJobTest {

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
    public void typingShowsTheServersSuggestions() {
        MainActivity main = UserListsJobTest.signedIn(RuntimeEnvironment.getApplication());
        View screen = main.getWindow().getDecorView();
        EditText field = searchField(main);

        field.setText("poem");
        Screens.await("the suggestions for 'poem'", () -> UserListsJobTest.withText(screen, "Poemario 1") != null
                && UserListsJobTest.shownView(screen, ListView.class, View.NO_ID).getCount() == 10);

        // Under four letters the app asks for none, and those shown go.
        field.setText("poe");
        Screens.await("the suggestions to go", () -> UserListsJobTest.shownView(screen, ListView.class, View.NO_ID) == null);
        Screens.settled("the main screen's first reads");
    }

    @Test
    public void anEmptySearchListsTheWholeCatalogue() {
        MainActivity main = UserListsJobTest.signedIn(RuntimeEnvironment.getApplication());
        View screen = main.getWindow().getDecorView();
        EditText field = searchField(main);

        // Searching with the field left empty: the results are the catalogue's titles, whatever their words.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await("the catalogue's titles", () -> UserListsJobTest.withText(screen, "El faro del norte") != null
                && UserListsJobTest.withText(screen, "Historia breve del papel") != null
                && Screens.shown(main.findViewById(R.id.search_results_list)));

        // The language filter shows its values by the language's name (in the app's Spanish); English leaves the two English titles.
        Screens.tap(main.findViewById(R.id.filter_button));
        Screens.await("the language filter's English", () -> UserListsJobTest.withText(screen, "Inglés") != null);
        UserListsJobTest.tap(UserListsJobTest.withText(screen, "Inglés"));
        RecyclerView results = main.findViewById(R.id.search_results_list);
        Screens.await("the English titles", () -> UserListsJobTest.count(results) == 2);
        assertNotNull("an English title", UserListsJobTest.withText(screen, "The Quiet Orchard"));
        Screens.settled("the results' reads");
    }

    @Test
    public void anUnknownWordFindsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = UserListsJobTest.signedIn(app);
        EditText field = searchField(main);

        field.setText("zzxqw");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await("the not-found view", () -> Screens.shown(main.findViewById(R.id.add_suggest_button_ok)));
        assertNull("no results open", main.findViewById(R.id.search_results_list));
        assertEquals("the search tab stays", R.id.bottom_navigation_search,
                ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        Screens.settled("the main screen's first reads");
    }

    @Test
    public void aSearchByAuthorListsThatAuthorsTitles() {
        MainActivity main = UserListsJobTest.signedIn(RuntimeEnvironment.getApplication());
        View screen = main.getWindow().getDecorView();
        Screens.tap(main.findViewById(R.id.bottom_navigation_search));
        Screens.await("the search bar", () -> Screens.shown(main.findViewById(R.id.search_filter_type)));

        // The type icon in the search bar opens the type panel; choosing Author folds it, and the bar asks for an author.
        Screens.tap(main.findViewById(R.id.search_filter_type));
        Screens.awaitDrawn(main, "the type panel", () -> panelOpen(main));
        Screens.tap(main.findViewById(R.id.search_type_author));
        Screens.awaitDrawn(main, "the panel to fold", () -> !Screens.shown(main.findViewById(R.id.searchFilterTypeView))
                && ((MotionLayout) main.findViewById(R.id.motion_search)).getCurrentState() == R.id.starting_set);
        EditText field = UserListsJobTest.shownView(screen, EditText.class, R.id.search_view);
        assertEquals("the bar's hint", main.getString(R.string.SEARCH_FILTER_AUTHOR_PLACEHOLDER), String.valueOf(field.getHint()));

        // "ibáñez" by author: Pablo Ibáñez's title, and no other.
        touch(field);
        field.setText("ibáñez");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await("Pablo Ibáñez's titles", () -> UserListsJobTest.withText(screen, "Jardines de invierno") != null
                && UserListsJobTest.count(main.findViewById(R.id.search_results_list)) == 1);
        Screens.settled("the results' reads");
    }

    /** The search screen's type panel, moved to its end: its five rows shown, each with its size. */
    static boolean panelOpen(MainActivity main) {
        for (int row : new int[]{R.id.search_type_all, R.id.search_type_author, R.id.search_type_title, R.id.search_type_publisher, R.id.search_type_subjet})
            if (!Screens.shown(main.findViewById(row)) || main.findViewById(row).getHeight() == 0) return false;
        return ((MotionLayout) main.findViewById(R.id.motion_search)).getCurrentState() == R.id.ending_set;
    }

    /** The search tab of the bottom navigation, and a tap in its field. */
    static EditText searchField(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        Screens.tap(main.findViewById(R.id.bottom_navigation_search));
        Screens.await("the search field", () -> UserListsJobTest.shownView(screen, EditText.class, R.id.search_view) != null);
        EditText field = UserListsJobTest.shownView(screen, EditText.class, R.id.search_view);
        touch(field);
        return field;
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
}
