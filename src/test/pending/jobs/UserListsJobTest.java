package jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import es.velvitro.eleo.R;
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
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * (Waits under src/test/pending until the start, sign-in and the main screen's lists tab run.)
 *
 * Job 14, user lists: from the main screen a member opens the lists tab, sees the list the server
 * keeps for them, opens it and sees its titles; then creates a new list, which the tab lists next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserListsJobTest {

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

    /** The views of the type shown in the screen, in layout order. */
    static <T extends View> List<T> shownViews(View root, Class<T> type, List<T> found) {
        if (root == null || !root.isShown()) return found;
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) shownViews(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    /** A tap on a text: the nearest view that takes it (the text or the card around it). */
    static void tap(View view) {
        View target = view;
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        assertTrue("something takes the tap on " + view, target != null);
        target.performClick();
    }

    @Test
    public void ownListsTheirTitlesAndANewList() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = SearchJobTest.signedIn(app);
        View screen = main.getWindow().getDecorView();

        // The lists tab: the member's own list, as the server keeps it.
        main.findViewById(R.id.bottom_navigation_lists).performClick();
        Screens.await("the member's list", () -> SearchJobTest.withText(screen, "Para el verano") != null);

        // The list's titles.
        tap(SearchJobTest.withText(screen, "Para el verano"));
        Screens.await("the list's titles", () -> SearchJobTest.withText(screen, "El faro del norte") != null
                && SearchJobTest.withText(screen, "Historia breve del papel") != null);
        main.getOnBackPressedDispatcher().onBackPressed();
        Screens.await("the lists again", () -> SearchJobTest.withText(screen, "Para el verano") != null);

        // A new list: the add button opens the list form ...
        List<FloatingActionButton> add = shownViews(screen, FloatingActionButton.class, new ArrayList<>());
        assertEquals(1, add.size());
        add.get(0).performClick();
        Intent form = Screens.awaitStarted(app);
        assertEquals(EditUserListActivity.class.getName(), form.getComponent().getClassName());
        EditUserListActivity edit = Screens.open(EditUserListActivity.class, form);
        View editScreen = edit.getWindow().getDecorView();

        // ... where the name and description are typed and the list saved ...
        EditText name = shownViews(editScreen.findViewById(R.id.tilListName), EditText.class, new ArrayList<>()).get(0);
        EditText description = shownViews(editScreen.findViewById(R.id.tilDescription), EditText.class, new ArrayList<>()).get(0);
        name.setText("Para el invierno");
        description.setText("Lecturas largas");
        // the form's buttons: save, then cancel
        shownViews(editScreen, ButtonView.class, new ArrayList<>()).get(0).performClick();
        Screens.await("the form to close", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // ... and the lists tab shows it, from the server.
        shadowOf(main).receiveResult(form, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Screens.await("the new list", () -> SearchJobTest.withText(screen, "Para el invierno") != null);
    }
}
