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

/**
 * Job 14, user lists: member 1001 (patron 501) opens the lists tab, sees the list the server keeps
 * for them ("Para el verano": records 101 and 105), opens it and sees its titles, and creates a new
 * list, which the tab then shows from the server. Then: a list without a name is not saved; a
 * record is added to a list from the record's screen; a followed list shows and is unfollowed; a
 * list is renamed, given another cover and deleted from its own screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserListsJobTest {

    static final String LIST = "Para el verano";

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
    public void ownListsTheirTitlesAndANewList() {
        Application app = RuntimeEnvironment.getApplication();
        // The lists tab: the member's own list, as the server keeps it; then the list's titles.
        MainActivity main = onHerList(app);
        View screen = main.getWindow().getDecorView();
        main.getOnBackPressedDispatcher().onBackPressed();
        Screens.await("the lists again", () -> withText(screen, LIST) != null);

        // A new list: the add button opens the list form, where it is named, described and saved ...
        EditUserListActivity edit = openForm(app, screen);
        type(edit, "Para el invierno", "Lecturas largas");
        press(edit, R.string.STRING_SAVE);
        Screens.await("the form to close", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // ... the server keeps it, private, and the lists tab shows it.
        JsonObject kept = serverList("Para el invierno");
        assertEquals("Lecturas largas", kept.get("description").getAsString());
        assertFalse(kept.get("public").getAsBoolean());
        shadowOf(main).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Screens.await("the new list", () -> withText(screen, "Para el invierno") != null);
    }

    /**
     * A load that fails hides the lists tab's loading view: the member saves a new list, and the
     * tab's reload of her lists finds the library's server gone.
     */
    @Test
    public void theListsLoadingViewGoesWhenTheirLoadFails() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = onListsTab(app);
        View screen = main.getWindow().getDecorView();

        EditUserListActivity edit = openForm(app, screen);
        type(edit, "Para el invierno", "Lecturas largas");
        press(edit, R.string.STRING_SAVE);
        Screens.await("the form to close", edit::isFinishing);
        LibraryServer.stop();
        shadowOf(main).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Screens.await("the loading view to go", () -> {
            View loading = ownListsLoading(main.getSupportFragmentManager());
            return loading != null && loading.getVisibility() == View.GONE;
        });
    }

    @Test
    public void aListWithoutANameIsNotSaved() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = onListsTab(app);
        View screen = main.getWindow().getDecorView();

        EditUserListActivity edit = openForm(app, screen);
        type(edit, "  ", "Sin nombre");
        press(edit, R.string.STRING_SAVE);
        String empty = app.getString(R.string.LISTS_ERROR_EMPTY_TITLE);
        Screens.await("the empty name's error", () -> dialogSays(empty));
        assertFalse("the form stays open", edit.isFinishing());
        assertEquals(1, serverLists().size());
    }

    @Test
    public void aRecordIsAddedToAListFromItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Record 103, a favourite, opened from the lists tab.
        MainActivity main = RecordJobTest.openFavourite(app);

        // The record's menu item "add to list": the member's lists, none ticked; ticking one adds it.
        Screens.await("the add-to-list item", () -> menuItem(main, R.id.action_add_list) != null);
        shadowOf(main).clickMenuItem(R.id.action_add_list);
        Screens.await("the member's lists", () -> withText(dialogView(), LIST) != null);
        tap(withText(dialogView(), LIST));
        String added = app.getString(R.string.LISTS_TOAST_ADD_TO_LIST);
        Screens.await("the added toast", () -> added.equals(ShadowToast.getTextOfLatestToast()));
        List<String> kept = new ArrayList<>();
        for (JsonElement r : serverList(LIST).getAsJsonArray("records")) kept.add(r.getAsJsonObject().get("id").getAsString());
        assertEquals(List.of("101", "105", "103"), kept);
    }

    @Test
    public void aFollowedListIsShownAndUnfollowed() {
        // Member 1002 (patron 502) follows member 1001's public list.
        String token = token("1002", "lectura2");
        post("opac/api/v2/patrons/502/lists/follow", "listId=" + serverList(LIST).get("id").getAsInt(), token);

        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = signedIn(app, "1002", "lectura2");
        View screen = main.getWindow().getDecorView();
        Screens.tap(main.findViewById(R.id.bottom_navigation_lists));
        Screens.await("the lists tab", () -> withText(screen, app.getString(R.string.LISTS_EMPTY_MY_LISTS_SECTION)) != null);

        // The Following tab: the list, with its titles.
        Screens.tap(((View) withText(screen, app.getString(R.string.REUSABLE_KEY_FOLLOWING)).getParent()));
        Screens.await("the followed list", () -> withText(screen, LIST) != null);
        tap(withText(screen, LIST));
        Screens.await("the list's titles", () -> withText(screen, "Historia breve del papel") != null);

        // The list's follow button shows it followed; a tap unfollows it at the server.
        Screens.await("the follow button", () -> followButton(main, R.id.ic_menu_followed) != null);
        Screens.tap(followButton(main, R.id.ic_menu_followed));
        Screens.await("the unfollow", () -> followButton(main, R.id.ic_menu_un_followed) != null);
        assertEquals(0, get("opac/api/v2/patrons/502/lists/followed", token).getAsJsonObject().get("total").getAsInt());
    }

    /** Back on the lists tab, with no list open, goes to the bookshelf. */
    @Test
    public void backOnTheListsTabGoesToTheBookshelf() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = onListsTab(app);
        View screen = main.getWindow().getDecorView();

        main.getOnBackPressedDispatcher().onBackPressed();
        Screens.await("the bookshelf", () -> Loans.bookshelf(main) != null && withText(screen, LIST) == null);
        assertFalse(main.isFinishing());
    }

    /** A title taken out of a list on its screen leaves the list's card on the lists tab too. */
    @Test
    public void aTitleTakenOutOfAListLeavesItsCard() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = onHerList(app);
        View screen = main.getWindow().getDecorView();

        takeOut(main, "El faro del norte");
        // The list's screen confirms it (its toast comes once it has handled the server's answer); then back.
        String removed = app.getString(R.string.LISTS_TOAST_REMOVE_FROM_LIST);
        Screens.await("the removed toast", () -> removed.equals(ShadowToast.getTextOfLatestToast()));
        Screens.await("the title out at the server", () -> serverList(LIST).getAsJsonArray("records").size() == 1);
        main.getOnBackPressedDispatcher().onBackPressed();
        Screens.await("the card without it", () -> withText(screen, LIST) != null
                && withText(screen, "Historia breve del papel") != null && withText(screen, "El faro del norte") == null);
    }

    /** A title that can't be taken out (the server is gone) is said to have failed, not to be out. */
    @Test
    public void aTitleThatCantBeTakenOutSaysSo() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = onHerList(app);

        LibraryServer.stop();
        takeOut(main, "El faro del norte");
        String error = app.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
        Screens.await("the error", () -> dialogSays(error));
        assertFalse(app.getString(R.string.LISTS_TOAST_REMOVE_FROM_LIST).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** On a list's screen: its options' select, the title chosen, the selection's delete, confirmed. */
    static void takeOut(MainActivity main, String title) {
        option(main, R.string.REUSABLE_KEY_SELECT);
        tap(withText(main.getWindow().getDecorView(), title));
        Screens.await("the selection's delete action", () -> Screens.shown(main.findViewById(R.id.action_delete)));
        Screens.tap(main.findViewById(R.id.action_delete));
        Loans.pick(null, main.getString(R.string.REUSABLE_KEY_DELETE));
    }

    // ---- what the member does ----

    /** Member 1001, signed in, on the lists tab with her own list shown. */
    static MainActivity onListsTab(Application app) {
        MainActivity main = signedIn(app);
        View screen = main.getWindow().getDecorView();
        Screens.tap(main.findViewById(R.id.bottom_navigation_lists));
        Screens.await("the member's list", () -> withText(screen, LIST) != null);
        return main;
    }

    /** Member 1001 on her list's screen, with its titles shown. */
    static MainActivity onHerList(Application app) {
        MainActivity main = onListsTab(app);
        View screen = main.getWindow().getDecorView();
        tap(withText(screen, LIST));
        Screens.await("the list's titles", () -> withText(screen, "El faro del norte") != null
                && withText(screen, "Historia breve del papel") != null);
        return main;
    }

    /** Member 1001 signs in from the app's start and lands on the main screen. */
    static MainActivity signedIn(Application app) {
        return signedIn(app, "1001", "lectura1");
    }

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

    /** The lists tab's add button: the list form opens. */
    static EditUserListActivity openForm(Application app, View screen) {
        List<FloatingActionButton> add = shownViews(screen, FloatingActionButton.class, new ArrayList<>());
        assertEquals(1, add.size());
        Screens.tap(add.get(0));
        Intent form = Screens.awaitStarted(app);
        assertEquals(EditUserListActivity.class.getName(), form.getComponent().getClassName());
        return Screens.open(EditUserListActivity.class, form);
    }

    static EditText field(Activity form, int box) {
        return shownViews(form.findViewById(box), EditText.class, new ArrayList<>()).get(0);
    }

    static void type(Activity form, String name, String description) {
        field(form, R.id.tilListName).setText(name);
        field(form, R.id.tilDescription).setText(description);
    }

    /** The form's button with the text given (buttons show it in capitals). */
    static void press(Activity form, int text) {
        pressIn(form.getWindow().getDecorView(), form.getString(text));
    }

    static void pressIn(View screen, String text) {
        for (ButtonView b : shownViews(screen, ButtonView.class, new ArrayList<>()))
            if (text.equalsIgnoreCase(b.getText().toString())) {
                Screens.tap(b);
                return;
            }
        throw new AssertionError("no button " + text);
    }

    /** The list screen's options button, then the option with the text given. */
    static void option(MainActivity main, int text) {
        Screens.await("the list's options", () -> Screens.shown(main.findViewById(R.id.ic_menu_options)));
        Screens.tap(main.findViewById(R.id.ic_menu_options));
        String label = main.getString(text);
        Screens.await("the option " + label, () -> withText(dialogView(), label) != null);
        tap(withText(dialogView(), label));
    }

    // ---- what the screen shows ----


    /** The views of the type shown in the screen, in layout order. */
    static <T extends View> List<T> shownViews(View root, Class<T> type, List<T> found) {
        if (root == null || !root.isShown()) return found;
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) shownViews(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    /** The own lists' loading view, in the lists tab's fragment for them, or null. */
    static View ownListsLoading(androidx.fragment.app.FragmentManager fragments) {
        for (androidx.fragment.app.Fragment f : fragments.getFragments()) {
            if (f instanceof app.lists.ui.OwnUserListsFragment && f.getView() != null) return f.getView().findViewById(R.id.loading_view);
            View inner = ownListsLoading(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The first shown view of the type (and id, unless NO_ID) in the screen, or null. */
    static <T extends View> T shownView(View root, Class<T> type, int id) {
        for (T v : shownViews(root, type, new ArrayList<>())) if (id == View.NO_ID || v.getId() == id) return v;
        return null;
    }

    /** The shown view whose text is the one given, or null. */
    static TextView withText(View root, String text) {
        for (TextView v : shownViews(root, TextView.class, new ArrayList<>())) if (text.contentEquals(v.getText())) return v;
        return null;
    }

    static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The shown toolbar's visible menu item (on the bar or in its overflow), or null. */
    static android.view.MenuItem menuItem(MainActivity main, int id) {
        for (androidx.appcompat.widget.Toolbar bar : shownViews(main.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class, new ArrayList<>())) {
            android.view.MenuItem found = bar.getMenu().findItem(id);
            if (found != null && found.isVisible()) return found;
        }
        return null;
    }

    /** The follow button (the action view of the menu item given) of a shown toolbar, or null. */
    static View followButton(MainActivity main, int item) {
        for (androidx.appcompat.widget.Toolbar bar : shownViews(main.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class, new ArrayList<>())) {
            android.view.MenuItem found = bar.getMenu().findItem(item);
            if (found != null && Screens.shown(found.getActionView())) return found.getActionView();
        }
        return null;
    }

    /** The window of the dialog or bottom sheet in front, or null. */
    static View dialogView() {
        Dialog shown = ShadowDialog.getLatestDialog();
        return shown == null || !shown.isShowing() ? null : shown.getWindow().getDecorView();
    }

    static boolean dialogSays(String text) {
        return withText(dialogView(), text) != null;
    }

    /** A tap on a text: the nearest view that takes it (the text or the card around it). */
    static void tap(View view) {
        View target = view;
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        assertTrue("something takes the tap on " + view, target != null);
        Screens.tap(target);
    }

    // ---- what the server keeps ----

    /** Member 1001's lists as the library server keeps them. */
    static JsonArray serverLists() {
        return get("opac/api/v2/patrons/501/lists", token("1001", "lectura1")).getAsJsonArray();
    }

    /** A member's access token, from the server's sign-in. */
    static String token(String id, String password) {
        return post("opac/api/v2/login", "userId=" + id + "&password=" + password, null).getAsJsonObject().get("accessToken").getAsString();
    }

    static JsonElement get(String path, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(LibraryServer.BASE + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            return read(c);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static JsonElement post(String path, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(LibraryServer.BASE + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return read(c);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The member's list with the name given. */
    static JsonObject serverList(String name) {
        for (JsonElement l : serverLists())
            if (name.equals(l.getAsJsonObject().get("name").getAsString())) return l.getAsJsonObject();
        throw new AssertionError("the server keeps no list " + name + ": " + serverLists());
    }

    private static JsonElement read(HttpURLConnection c) throws IOException {
        assertEquals(200, c.getResponseCode());
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    @Test
    public void aListIsRenamedGivenACoverAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = onHerList(app);
        View screen = main.getWindow().getDecorView();

        // Its options: edit. The form comes with the list's name.
        option(main, R.string.LISTS_EDIT_LIST);
        Intent form = Screens.awaitStarted(app);
        EditUserListActivity edit = Screens.open(EditUserListActivity.class, form);
        assertEquals(LIST, field(edit, R.id.tilListName).getText().toString());

        // The cover: a tap on the chosen one (the first title) leaves none chosen, saved so the cover stays;
        // then the list's second title.
        for (String cover : new String[]{"El faro del norte", "Historia breve del papel"}) {
            for (AppCompatImageButton b : shownViews(edit.getWindow().getDecorView(), AppCompatImageButton.class, new ArrayList<>()))
                if (!(b.getParent() instanceof androidx.appcompat.widget.Toolbar)) Screens.tap(b);
            Screens.await("the cover choice", () -> withText(dialogView(), cover) != null);
            tap(withText(dialogView(), cover));
            pressIn(dialogView(), app.getString(R.string.STRING_SAVE));
        }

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
