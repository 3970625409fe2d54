package jobs;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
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
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment;

import static org.junit.Assert.assertEquals;

/**
 * Job 8, a record's detail: member 1001 signs in and, on the lists tab, taps the title they keep
 * among their favourites (record 103); the record screen (RecordFragment and its RecordInfoFragment)
 * loads it from the library server and shows its title, author, subjects and the borrow button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RecordJobTest {

    /** Record 103 of stubs/server/library-data.json, among member 501's favourites. */
    static final String TITLE = "Cartas al r\u00edo";
    static final String AUTHOR = "Elena Soto";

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
    public void memberOpensARecordAndSeesItsDetail() {
        MainActivity main = openFavourite(RuntimeEnvironment.getApplication());
        assertEquals(TITLE, main.<TextView>findViewById(R.id.txtTitle).getText().toString());
        assertEquals(AUTHOR, main.<TextView>findViewById(R.id.txtAuthor).getText().toString());
        View screen = main.getWindow().getDecorView();
        Screens.await("the record's subjects", () -> shownText(screen, "Novela") != null && shownText(screen, "Poes\u00eda") != null);
        ButtonView borrow = main.findViewById(R.id.btnLoan);
        Screens.await("the borrow button", () -> Screens.shown(borrow)
                && main.getString(R.string.BUTTON_BORROW).equalsIgnoreCase(borrow.getText().toString()));
    }

    /** Member 1001 signs in from the app's start; returns the main screen once the catalogue home shows. */
    static MainActivity signIn(Application app) {
        SignInForm form = SignInForm.open(Screens.start(app));
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "lectura1");
        form.acceptTerms();
        form.pressSignIn();
        Intent next = Screens.awaitStarted(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Screens.open(MainActivity.class, next);
        Screens.await("the catalogue home", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof CatalogFragment && f.isVisible() && Screens.shown(f.getView())) return true;
            return false;
        });
        return main;
    }

    /** Signs in and opens record 103 from the favourites on the lists tab; returns once it shows. */
    static MainActivity openFavourite(Application app) {
        MainActivity main = signIn(app);
        main.findViewById(R.id.bottom_navigation_lists).performClick();
        openFromLists(main);
        return main;
    }

    /** On the lists tab's own lists, taps record 103 among the favourites; returns once its screen shows it. */
    static void openFromLists(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        Screens.await("the favourites", () -> shownText(screen, TITLE) != null);
        clickable(shownText(screen, TITLE)).performClick();
        Screens.await("the record's title", () -> {
            TextView title = main.findViewById(R.id.txtTitle);
            return Screens.shown(title) && TITLE.contentEquals(title.getText());
        });
    }


    /** The first shown text view with this text, or null. */
    static TextView shownText(View root, String text) {
        if (root == null || !root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view a finger on this one taps: itself or the nearest ancestor that takes clicks. */
    static View clickable(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }
}
