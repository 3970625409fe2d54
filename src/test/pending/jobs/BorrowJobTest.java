package jobs;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import es.velvitro.eleo.R;
import java.util.ArrayList;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.bookshelf.views.BookshelfFragment;

import static org.junit.Assert.assertEquals;

/**
 * Job 10, borrowing: member 1001 signs in, opens record 101 (an ebook with a copy free), presses its
 * loan button, finds the loan on the bookshelf tab with its due date, and returns it from the loan's
 * menu; the bookshelf then no longer lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BorrowJobTest {

    static final String TITLE = "El faro del norte";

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

    /** Member 1001 signs in from the app's start; the main screen the app opens, on the catalogue home. */
    static MainActivity signedIn(Application app) {
        return Screens.signedIn(app, "1001", "lectura1");
    }

    /** Opens a record the way the catalogue and the lists do: the record graph with its id. */
    static void openRecord(MainActivity main, String recordId) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Bundle args = new Bundle();
        args.putString("bundle_record_id", recordId);
        host.getNavController().navigate(R.id.record_nav_graph, args);
    }

    /** A shown view that says the text (as its text or, as a cover does, its description). */
    static View shownWithText(View root, String text) {
        if (root == null) return null;
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) if (Screens.shown(v)) return v;
        return null;
    }

    static BookshelfFragment bookshelf(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof BookshelfFragment && f.isVisible()) return (BookshelfFragment) f;
        return null;
    }

    static View bookshelfView(MainActivity main) {
        BookshelfFragment shelf = bookshelf(main);
        return shelf == null ? null : shelf.getView();
    }

    /** The bookshelf's list of loans (its layout gives it no id). */
    static androidx.recyclerview.widget.RecyclerView listIn(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = listIn(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** The row of a screen's list (a RecyclerView) that shows the title. */
    static View rowWith(View screen, String title) {
        androidx.recyclerview.widget.RecyclerView list = listIn(screen);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shownWithText(list.getChildAt(i), title) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The row of the bookshelf's list that shows the title. */
    static View loanRow(MainActivity main, String title) {
        View shelf = bookshelfView(main);
        return shelf == null ? null : rowWith(shelf, title);
    }

    /** The fragments of a manager and of their own child managers. */
    static java.util.List<Fragment> allFragments(androidx.fragment.app.FragmentManager manager) {
        java.util.List<Fragment> all = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            all.add(f);
            if (f.isAdded()) all.addAll(allFragments(f.getChildFragmentManager()));
        }
        return all;
    }

    static Dialog latestDialogShowing(Dialog other) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d != other && d.isShowing() ? d : null;
    }

    /** Presses the button [button] of the confirmation the app shows after the dialog [before]. */
    static void confirm(Dialog before, String button) {
        final View[] pressed = new View[1];
        Screens.await("the confirmation's " + button, () -> {
            Dialog d = latestDialogShowing(before);
            return d != null && (pressed[0] = shownWithText(d.getWindow().getDecorView(), button)) != null;
        });
        pressed[0].performClick();
    }

    /** The record as the library server now describes it (its copies free, its holds). */
    static com.google.gson.JsonObject record(String id) throws java.io.IOException {
        return json(LibraryServer.BASE + "opac/api/v2/records/" + id);
    }

    /** The record as the library server describes it to member 1001 (whether it is her favourite). */
    static com.google.gson.JsonObject recordForMember(String id) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(LibraryServer.BASE + "opac/api/v2/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write("userId=1001&password=lectura1".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String token;
        try (java.io.InputStreamReader in = new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            token = com.google.gson.JsonParser.parseReader(in).getAsJsonObject().get("accessToken").getAsString();
        }
        return json(LibraryServer.BASE + "opac/api/v2/records/" + id + "?access_token=" + token);
    }

    private static com.google.gson.JsonObject json(String url) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStreamReader in = new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }

    @Test
    public void memberBorrowsATitleFindsItOnTheBookshelfAndReturnsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = signedIn(app);

        // The record's detail offers the loan; pressing it borrows the title.
        openRecord(main, "101");
        Screens.await("the record's loan button", () -> {
            ButtonView loan = main.findViewById(R.id.btnLoan);
            return Screens.shown(loan) && loan.getTypeButton() == ButtonView.ButtonType.LOAN.getNumVal();
        });
        int free = record("101").get("availableCopies").getAsInt();
        main.<ButtonView>findViewById(R.id.btnLoan).performClick();
        Screens.await("the record shown on loan", () -> {
            ButtonView loan = main.findViewById(R.id.btnLoan);
            return Screens.shown(loan) && loan.getTypeButton() == ButtonView.ButtonType.ON_LOAN.getNumVal();
        });
        assertEquals("the server lends one copy", free - 1, record("101").get("availableCopies").getAsInt());

        // The bookshelf tab lists the loan with its due date.
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.bottom_navigation_bookshelf);
        Screens.await("the loan on the bookshelf", () -> loanRow(main, TITLE) != null);
        View row = loanRow(main, TITLE);
        // The loan runs the library's 21 days; the row tells its end as a day relative to today.
        long now = System.currentTimeMillis();
        String due = android.text.format.DateUtils.getRelativeTimeSpanString(
                now + 21L * android.text.format.DateUtils.DAY_IN_MILLIS, now,
                android.text.format.DateUtils.DAY_IN_MILLIS).toString();
        Screens.await("the loan's due date", () -> shownWithText(loanRow(main, TITLE), due) != null);

        // Its menu returns it, once confirmed.
        Dialog before = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.container_info).performClick();
        String returnLoan = app.getString(R.string.BOOKSHELF_RETURN_LOAN);
        final View[] option = new View[1];
        Screens.await("the loan's menu", () -> {
            Dialog menu = latestDialogShowing(before);
            return menu != null && (option[0] = shownWithText(menu.getWindow().getDecorView(), returnLoan)) != null;
        });
        Dialog menu = ShadowDialog.getLatestDialog();
        option[0].performClick();
        confirm(menu, app.getString(R.string.REUSABLE_KEY_RETURN));

        Screens.await("the loan gone from the bookshelf", () -> bookshelf(main) != null && loanRow(main, TITLE) == null);
        assertEquals("the copy is back", free, record("101").get("availableCopies").getAsInt());
    }
}
