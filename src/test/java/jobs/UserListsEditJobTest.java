package jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import es.velvitro.eleo.R;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static jobs.UserListsJobTest.*;

/**
 * (Waits under src/test/pending for MainActivity to offer back to UserListsFragment.handleBackPressed (asked of
 * part8): without it the deleted list's screen stays open in the lists tab. It uses UserListsJobTest's helpers.)
 *
 * Job 14, user lists: member 1001 (patron 501) opens the lists tab, sees the list the server keeps
 * for them ("Para el verano": records 101 and 105), opens it and sees its titles, and creates a new
 * list, which the tab then shows from the server. Then: a list without a name is not saved; a list
 * is renamed, given another cover and deleted from its own screen; a record is added to a list
 * from the record's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserListsEditJobTest {

    @BeforeClass
    public static void phone() {
        Screens.platformCrashHandler();
        Screens.ordinaryPhone();
    }

    /** Each test starts from the server's own data (its lists change what the others see). */
    @Before
    public void startServer() {
        LibraryServer.start();
    }

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
        LibraryServer.stop();
    }

    @Test
    public void aListIsRenamedGivenACoverAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = signedIn(app);
        View screen = main.getWindow().getDecorView();
        main.findViewById(R.id.bottom_navigation_lists).performClick();
        Screens.await("the member's list", () -> withText(screen, LIST) != null);
        tap(withText(screen, LIST));
        Screens.await("the list's titles", () -> withText(screen, "Historia breve del papel") != null);

        // Its options: edit. The form comes with the list's name.
        option(main, R.string.LISTS_EDIT_LIST);
        Intent form = Screens.awaitStarted(app);
        EditUserListActivity edit = Screens.open(EditUserListActivity.class, form);
        assertEquals(LIST, field(edit, R.id.tilListName).getText().toString());

        // The cover: the list's second title.
        for (AppCompatImageButton b : shownViews(edit.getWindow().getDecorView(), AppCompatImageButton.class, new ArrayList<>()))
            if (!(b.getParent() instanceof androidx.appcompat.widget.Toolbar)) b.performClick();
        Screens.await("the cover choice", () -> withText(dialogView(), "Historia breve del papel") != null);
        tap(withText(dialogView(), "Historia breve del papel"));
        pressIn(dialogView(), app.getString(R.string.STRING_SAVE));

        field(edit, R.id.tilListName).setText("Para la playa");
        press(edit, R.string.STRING_SAVE);
        Screens.await("the form to close", edit::isFinishing);
        JsonObject kept = serverList("Para la playa");
        assertEquals(1, kept.get("selectedCoverIdx").getAsInt());
        shadowOf(main).receiveResult(form, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Screens.await("the new name", () -> withText(screen, "Para la playa") != null);

        // Its options: delete, confirmed.
        option(main, R.string.LISTS_DELETE_LIST);
        Loans.pick(null, app.getString(R.string.STRING_DELETE_BUTTON));
        Screens.await("the deletion", () -> serverLists().size() == 0);
        // The list's screen says so and closes, back on the lists tab, which no longer has it.
        Screens.await("the deletion's message", () -> app.getString(R.string.LISTS_SUCCESSFUL_DELETION).equals(ShadowToast.getTextOfLatestToast()));
        Screens.await("the lists tab without it", () -> withText(screen, "Para la playa") == null
                && withText(screen, app.getString(R.string.LISTS_EMPTY_MY_LISTS_SECTION)) != null);
    }
}
