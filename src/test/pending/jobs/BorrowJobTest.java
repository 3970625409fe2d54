package jobs;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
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
 * (Waits under src/test/pending: it replaces RecordLoanButtonTest, which drove the record presenter with a
 * proxy view.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BorrowJobTest {

    static final String TITLE = "El faro del norte";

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

    /** Member 1001 signs in from the app's start; the main screen the app opens. */
    static MainActivity signedIn(Application app) {
        SignInForm form = SignInForm.open(StartJobTest.start(app));
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "lectura1");
        form.acceptTerms();
        form.pressSignIn();
        Intent next = Screens.awaitStarted(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Opens a record the way the catalogue and the lists do: the record graph with its id. */
    static void openRecord(MainActivity main, String recordId) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Bundle args = new Bundle();
        args.putString("bundle_record_id", recordId);
        host.getNavController().navigate(R.id.record_nav_graph, args);
    }

    static View shownWithText(View root, String text) {
        if (root == null) return null;
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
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

    /** The row of the bookshelf's list that shows the title. */
    static View loanRow(MainActivity main, String title) {
        View shelf = bookshelfView(main);
        if (shelf == null) return null;
        androidx.recyclerview.widget.RecyclerView list = shelf.findViewById(R.id.rvList);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shownWithText(list.getChildAt(i), title) != null) return list.getChildAt(i);
        }
        return null;
    }

    static Dialog latestDialogShowing(Dialog other) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d != other && d.isShowing() ? d : null;
    }

    @Test
    public void memberBorrowsATitleFindsItOnTheBookshelfAndReturnsIt() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = signedIn(app);

        // The record's detail offers the loan; pressing it borrows the title.
        openRecord(main, "101");
        Screens.await("the record's loan button", () -> {
            ButtonView loan = main.findViewById(R.id.btnLoan);
            return Screens.shown(loan) && loan.getTypeButton() == ButtonView.ButtonType.LOAN.getNumVal();
        });
        main.<ButtonView>findViewById(R.id.btnLoan).performClick();
        Screens.await("the record shown on loan", () -> {
            ButtonView loan = main.findViewById(R.id.btnLoan);
            return Screens.shown(loan) && loan.getTypeButton() == ButtonView.ButtonType.ON_LOAN.getNumVal();
        });

        // The bookshelf tab lists the loan with its due date.
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.bottom_navigation_bookshelf);
        Screens.await("the loan on the bookshelf", () -> loanRow(main, TITLE) != null);
        View row = loanRow(main, TITLE);
        String due = new java.text.SimpleDateFormat("dd/MM/yyyy").format(
                new java.util.Date(System.currentTimeMillis() + 21L * 24 * 3600 * 1000));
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
        Screens.await("the return's confirmation", () -> latestDialogShowing(menu) instanceof AlertDialog
                || latestDialogShowing(menu) instanceof androidx.appcompat.app.AlertDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm instanceof AlertDialog) ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Screens.await("the loan gone from the bookshelf", () -> bookshelf(main) != null && loanRow(main, TITLE) == null);
    }
}
