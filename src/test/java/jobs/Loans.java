package jobs;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import org.robolectric.shadows.ShadowDialog;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.bookshelf.views.BookshelfFragment;

/**
 * Member 1001's loans and holds through the app's screens: sign in, open a record, borrow it from
 * its loan button, the bookshelf tab and its rows; what the library server says of a record.
 */
final class Loans {

    private Loans() {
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

    /** Waits until the record's loan button shows the type given (loan, on loan, hold, ...). */
    static void awaitButton(MainActivity main, ButtonView.ButtonType type) {
        Screens.await("the record's button " + type, () -> {
            ButtonView button = main.findViewById(R.id.btnLoan);
            return Screens.shown(button) && button.getTypeButton() == type.getNumVal();
        });
    }

    /** Opens the record and borrows it from its loan button; returns once the record shows it on loan. */
    static void borrow(MainActivity main, String recordId) {
        openRecord(main, recordId);
        awaitRecord(main);
        awaitButton(main, ButtonView.ButtonType.LOAN);
        Screens.tap(main.findViewById(R.id.btnLoan));
        awaitButton(main, ButtonView.ButtonType.ON_LOAN);
    }

    /**
     * Waits until the record's screen shows its title and its copies (how many the library has, how
     * many are free): the record and its counts have come, and with them the loan button's own state
     * (before them the button says LOAN whatever the record is).
     */
    static void awaitRecord(MainActivity main) {
        Screens.await("the record's title and copies", () -> {
            TextView title = main.findViewById(R.id.txtTitle);
            RecyclerView copies = main.findViewById(R.id.copies_recycle_view);
            return Screens.shown(title) && title.length() > 0 && Screens.shown(copies) && copies.getChildCount() > 0;
        });
    }

    /** Opens the bookshelf tab. */
    static void openBookshelf(MainActivity main) {
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.bottom_navigation_bookshelf);
    }

    static BookshelfFragment bookshelf(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof BookshelfFragment && f.isVisible()) return (BookshelfFragment) f;
        return null;
    }

    /** The row of the bookshelf's list that shows the title, or null. */
    static View loanRow(MainActivity main, String title) {
        BookshelfFragment shelf = bookshelf(main);
        return shelf == null ? null : rowWith(shelf.getView(), title);
    }

    /** A shown view that says the text (as its text or, as a cover does, its description), or null. */
    static View shownWithText(View root, String text) {
        if (root == null) return null;
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) if (Screens.shown(v)) return v;
        return null;
    }

    /** The first list (RecyclerView) under the view. */
    static RecyclerView listIn(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** The row of a screen's list that shows the title, or null. */
    static View rowWith(View screen, String title) {
        RecyclerView list = listIn(screen);
        for (int i = 0; list != null && i < list.getChildCount(); i++)
            if (shownWithText(list.getChildAt(i), title) != null) return list.getChildAt(i);
        return null;
    }

    /** The fragments of a manager and of their own child managers. */
    static List<Fragment> allFragments(FragmentManager manager) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            all.add(f);
            if (f.isAdded()) all.addAll(allFragments(f.getChildFragmentManager()));
        }
        return all;
    }

    /** The dialog in front, if it is not [other] and shows. */
    static Dialog dialogAfter(Dialog other) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d != other && d.isShowing() ? d : null;
    }

    /** Waits for a dialog shown after [before] with something to tap that says the text; taps it. */
    static Dialog pick(Dialog before, String text) {
        final View[] found = new View[1];
        Screens.await("'" + text + "' in a dialog", () -> {
            Dialog d = dialogAfter(before);
            return d != null && (found[0] = tappable(d.getWindow().getDecorView(), text)) != null;
        });
        Dialog shown = ShadowDialog.getLatestDialog();
        Screens.tap(found[0]);
        return shown;
    }

    /** The view a finger on a shown text (or a description) takes: the text or the row around it. */
    static View tappable(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) {
            View target = RecordJobTest.clickable(v);
            if (Screens.shown(v) && target.hasOnClickListeners()) return target;
        }
        return null;
    }

    /** The record as the library server now describes it (its copies free, its holds). */
    static JsonObject record(String id) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(LibraryServer.BASE + "opac/api/v2/records/" + id).openConnection();
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }
}
