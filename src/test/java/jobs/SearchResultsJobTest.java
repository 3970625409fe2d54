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
 * Job 7, search: from the main screen a member opens search, types a word and sees the titles the
 * library server suggests, searches, and gets the first page of results; the next page comes as the
 * list reaches its end; a filter (the format facet) narrows the results, and removing it widens them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchResultsJobTest {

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

    @Test
    public void searchSuggestsPagesAndFilters() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = UserListsJobTest.signedIn(app);
        View screen = main.getWindow().getDecorView();

        // The search tab of the bottom navigation.
        Screens.tap(main.findViewById(R.id.bottom_navigation_search));
        Screens.await("the search field", () -> UserListsJobTest.shownView(screen, EditText.class, R.id.search_view) != null);
        EditText field = UserListsJobTest.shownView(screen, EditText.class, R.id.search_view);

        // Typing: the server's titles come as suggestions.
        touch(field);
        field.setText("poem");
        Screens.await("the suggestions for 'poem'", () -> UserListsJobTest.withText(screen, "Poemario 1") != null
                && UserListsJobTest.shownView(screen, ListView.class, View.NO_ID).getCount() == 10);

        // Searching: the first page of the 20 titles found.
        field.setText("poemario");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await("the first page of results", () -> UserListsJobTest.count(UserListsJobTest.shownView(screen, RecyclerView.class, R.id.search_results_list)) >= 18);
        RecyclerView results = UserListsJobTest.shownView(screen, RecyclerView.class, R.id.search_results_list);

        // The end of the list: the next page.
        results.scrollToPosition(17);
        Screens.await("the second page of results", () -> UserListsJobTest.count(results) == 20);

        // A filter: the format facet's audiobook value (the server's AUDIOBOOK, shown by its name) leaves the five audiobooks.
        Screens.tap(main.findViewById(R.id.filter_button));
        Screens.await("the format filter's values", () -> withTextStarting(screen, "Audiobook", true) != null);
        UserListsJobTest.tap(withTextStarting(screen, "Audiobook", true));
        Screens.await("the filtered results", () -> UserListsJobTest.count(results) == 5);

        // Removing the filters brings back the results of the whole search.
        Screens.tap(main.findViewById(R.id.button_remove_filters));
        Screens.await("the unfiltered results", () -> UserListsJobTest.count(results) > 5);
    }
}
