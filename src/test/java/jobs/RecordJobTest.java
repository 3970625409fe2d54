package jobs;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import adapter.CatalogImageAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;
import server.LibraryServer;
import velvitro.reader.galleryImages.view.GalleryImageActivity;
import velvitro.reader.libraryInformationBook.view.LibraryInformationBookActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.view.PhysicalFascicleFragment;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 8, a record's detail: member 1001 signs in and, on the lists tab, taps the title they keep
 * among their favourites (record 103); the record screen (RecordFragment and its RecordInfoFragment)
 * loads it from the library server and shows its title, author, subjects and the borrow button.
 * From the catalogue home, a paper book (record 111) shows its copies in the libraries, a copy's
 * details and the records that descend from it (105, opened from their list), and a magazine (record 110) its issues and the issue-date screen;
 * a paper magazine (115, found by a search) its fascicles by year, each opening its own record; a title the member
 * already holds (record 112, from the record screen's recommendations) says so on its button.
 * An image record (113, found by a search) shows its images and opens them in the gallery.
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

        // A subject searches the catalogue for it: the poems (Poes\u00eda) are found, the novels not.
        Screens.tap(clickable(shownText(screen, "Poes\u00eda")));
        Screens.await("the subject's results", () -> {
            View results = main.findViewById(R.id.search_results_list);
            return Screens.shown(results) && shownText(results, "Poemario 1") != null;
        });
        assertTrue(shownText(main.findViewById(R.id.search_results_list), "El faro del norte") == null);
    }

    @Test
    public void aPaperBookShowsItsCopiesAndACopysDetails() {
        MainActivity main = Screens.signedIn(RuntimeEnvironment.getApplication(), "1001", "lectura1");
        View screen = main.getWindow().getDecorView();
        openFromHome(main, 2, TITLE, "Atlas de monta\u00f1as");

        // The paper book's button asks the server for its copies, each shown with its library,
        // place and availability.
        Screens.await("the copies' button", () -> Screens.shown(main.findViewById(R.id.btnPreview)));
        Screens.tap(main.findViewById(R.id.btnPreview));
        JsonArray copies = UserListsJobTest.get("opac/api/v2/records/111/info", UserListsJobTest.token("1001", "lectura1"))
                .getAsJsonObject().getAsJsonArray("items");
        assertEquals(3, copies.size());   // two copies, then a record of the set (105)
        String[] says = {main.getString(R.string.STRING_CATALOGUE_COPY_AVAILABLE), main.getString(R.string.BUTTON_ALREADY_ON_HOLD)};
        for (int i = 0; i < 2; i++) {
            JsonObject copy = copies.get(i).getAsJsonObject();
            String place = copy.get("branch").getAsString() + " - " + copy.get("location").getAsString();
            Screens.await("the copy at " + place, () -> shownText(screen, place) != null);
            TextView availability = clickable(shownText(screen, place)).findViewById(R.id.txtAvailable);
            assertEquals(says[i], availability.getText().toString());
        }

        // A copy's details: its call number, and the hold button of an available copy.
        Screens.tap(clickable(shownText(screen, "Central - Sala 2")));
        Screens.await("the copy's details", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(copies.get(0).getAsJsonObject().get("callNumber").getAsString(),
                details.<TextView>findViewById(R.id.valuePhysical).getText().toString());
        TextView hold = details.findViewById(R.id.btnHold);
        assertTrue(Screens.shown(hold));
        assertEquals(main.getString(R.string.STRING_HOLD_ROW_LABEL_LOAN), hold.getText().toString());

        // The records that descend from it: their list, and one opened from there.
        ShadowDialog.getLatestDialog().dismiss();
        Screens.await("the descendants' button", () -> Screens.shown(main.findViewById(R.id.btnShowPhysicalDescendants)));
        Screens.tap(main.findViewById(R.id.btnShowPhysicalDescendants));
        Screens.await("the descendant", () -> shownText(screen, "Historia breve del papel") != null);
        Screens.tap(clickable(shownText(screen, "Historia breve del papel")));
        Screens.await("the descendant's record", () -> shownText(screen, "Andr\u00e9s Molina") != null);
    }

    @Test
    public void aMagazineShowsItsIssues() {
        MainActivity main = Screens.signedIn(RuntimeEnvironment.getApplication(), "1001", "lectura1");
        View screen = main.getWindow().getDecorView();
        openFromHome(main, 0, "El faro del norte", "Revista Lectores");

        // Its issues (20260101 and 20260201 on the server) stand under the cover, oldest first;
        // the issue-date screen opens on the latest and lists a magazine's issues (a newspaper's
        // take the calendar); the older one chosen there is read from the server and shown.
        Screens.await("the first issue", () -> shownText(screen, "1/1/26") != null);
        Screens.tap(main.findViewById(R.id.btnIssueDates));
        Screens.await("the issue-date screen", () -> {
            TextView date = main.findViewById(R.id.dateSelected);
            RecyclerView issues = main.findViewById(R.id.recycleMagazine);
            return Screens.shown(issues) && UserListsJobTest.count(issues) == 2 && Screens.shown(date) && "1/2/26".contentEquals(date.getText());
        });
        assertFalse(Screens.shown(main.findViewById(R.id.calendarView)));
        RecyclerView issues = main.findViewById(R.id.recycleMagazine);
        Screens.await("the older issue in the list", () -> {
            if (shownText(issues, "1/1/26") == null) issues.scrollToPosition(0);
            return shownText(issues, "1/1/26") != null;
        });
        Screens.tap(clickable(shownText(issues, "1/1/26")));
        Screens.await("the chosen issue", () -> "1/1/26".contentEquals(main.<TextView>findViewById(R.id.dateSelected).getText()));
    }

    @Test
    public void aPaperMagazineShowsItsFascicles() {
        MainActivity main = Screens.signedIn(RuntimeEnvironment.getApplication(), "1001", "lectura1");
        View screen = main.getWindow().getDecorView();
        String title = "Cumbres";
        EditText field = SearchJobTest.searchField(main);
        field.setText("cumbres");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await("the result", () -> shownText(screen, title) != null);
        Screens.tap(clickable(shownText(screen, title)));
        Screens.await("the record's title", () -> shownText(screen, title) != null && Screens.shown(main.findViewById(R.id.txtTitle)));
        awaitLoaded(main);

        // The paper magazine (115) asks the server for its copies; its fascicles (the items with a
        // date and no library: nº 12 of 2025, nº 1 and nº 2 of 2026) open on their own screen, by year.
        Screens.tap(main.findViewById(R.id.btnPreview));
        Screens.await("the fascicles' button", () -> Screens.shown(main.findViewById(R.id.btnShowPhysicalMagazine)));
        Screens.tap(main.findViewById(R.id.btnShowPhysicalMagazine));
        View[] list = new View[1];
        Screens.await("the fascicles", () -> {
            for (Fragment f : CatalogJobTest.recordScreens(main.getSupportFragmentManager(), new java.util.ArrayList<>()).get(0)
                    .getChildFragmentManager().getFragments())
                if (f instanceof PhysicalFascicleFragment && f.getView() != null) list[0] = f.getView();
            return list[0] != null && shownText(list[0], "2025") != null && shownText(list[0], "2026") != null
                    && shownText(list[0], "nº 2") != null;
        });
        assertEquals(2, UserListsJobTest.count((RecyclerView) rowOf(shownText(list[0], "2025"))));
        assertTrue("nº 1 and nº 2 share 2026's row", rowOf(shownText(list[0], "nº 1")) == rowOf(shownText(list[0], "nº 2"))
                && rowOf(shownText(list[0], "nº 1")) != rowOf(shownText(list[0], "nº 12")));

        // A fascicle opens its own record.
        Screens.tap(clickable(shownText(list[0], "nº 1")));
        Screens.await("the fascicle's record", () -> {
            TextView shown = shownText(screen, "Cumbres nº 1");
            return shown != null && shown.getId() == R.id.txtTitle;
        });
    }

    @Test
    public void aTitleTheMemberHoldsSaysSo() {
        // Member 1001 already holds record 112 (placed from another device) when they open it.
        String token = UserListsJobTest.token("1001", "lectura1");
        UserListsJobTest.post("opac/api/v2/records/112/hold", "patronId=1001", token);
        MainActivity main = openFavourite(RuntimeEnvironment.getApplication());
        View screen = main.getWindow().getDecorView();

        RecyclerView[] found = new RecyclerView[1];
        Screens.await("the recommendations", () -> {
            View carousels = screen.findViewById(R.id.details_recycle_view);
            found[0] = carousels == null ? null : carousels.findViewById(R.id.rvCarousel);
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() > 0;
        });
        RecyclerView recommended = found[0];
        String title = "Mareas de oto\u00f1o";
        for (int i = 0; i < recommended.getAdapter().getItemCount() && shownText(recommended, title) == null; i++) {
            recommended.scrollToPosition(i);
            Screens.await("the recommendations to scroll", () -> true);
        }
        // the cell's cover takes the tap
        Screens.tap(((View) shownText(recommended, title).getParent()).findViewById(R.id.imgCover));
        Screens.await("the record's button", () -> {
            ButtonView button = main.findViewById(R.id.btnLoan);
            return Screens.shown(button) && title.contentEquals(main.<TextView>findViewById(R.id.txtTitle).getText())
                    && main.getString(R.string.BUTTON_ALREADY_ON_HOLD).equalsIgnoreCase(button.getText().toString());
        });
        awaitLoaded(main);
    }

    @Test
    public void anImageRecordShowsItsImagesAndOpensThem() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        View screen = main.getWindow().getDecorView();
        String title = "L\u00e1minas del puerto";

        // Found by a search, the image record (113) opens on its images, the server's three.
        EditText field = SearchJobTest.searchField(main);
        field.setText("l\u00e1minas");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await("the result", () -> shownText(screen, title) != null);
        Screens.tap(clickable(shownText(screen, title)));
        Screens.await("the record's title", () -> shownText(screen, title) != null && Screens.shown(main.findViewById(R.id.txtTitle)));
        awaitLoaded(main);
        JsonArray images = UserListsJobTest.get("opac/api/v2/loans/113/images", UserListsJobTest.token("1001", "lectura1")).getAsJsonArray();
        assertEquals(3, images.size());
        Screens.await("the record's images and its open button", () -> {
            RecyclerView strip = imageStrip(screen);
            ButtonView open = main.findViewById(R.id.btnLoan);
            return Screens.shown(strip) && UserListsJobTest.count(strip) == images.size() && Screens.shown(open)
                    && main.getString(R.string.BUTTON_OPEN).equalsIgnoreCase(open.getText().toString());
        });

        // The open button shows them in the gallery, the first of three to begin with.
        Screens.tap(main.findViewById(R.id.btnLoan));
        Intent next = Screens.awaitStarted(app);
        assertEquals(GalleryImageActivity.class.getName(), next.getComponent().getClassName());
        GalleryImageActivity gallery = Screens.open(GalleryImageActivity.class, next);
        ViewPager2 pages = gallery.findViewById(R.id.gallery_viewpager);
        Screens.await("the gallery", () -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == images.size()
                && "1/3".contentEquals(gallery.<TextView>findViewById(R.id.index_text).getText()));
        for (int i = 0; i < images.size(); i++)
            assertEquals(images.get(i).getAsJsonObject().get("url").getAsString(), next.getStringArrayExtra("extras_gallery_urls")[i]);
    }

    /**
     * Library information of a title with free access (record 104, found by a search): the record
     * screen offers its free download; on the phone's mobile data the app asks first, then opens
     * the record's information screen (LibraryInformationBookActivity) with its title, author,
     * publisher and summary as the library's server gives them.
     */
    @Test
    public void aFreeAccessTitleOpensItsLibraryInformation() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        View screen = main.getWindow().getDecorView();
        String title = "The Quiet Orchard";
        EditText field = SearchJobTest.searchField(main);
        field.setText("orchard");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await("the result", () -> shownText(screen, title) != null);
        Screens.tap(clickable(shownText(screen, title)));
        Screens.await("the record's title", () -> shownText(screen, title) != null && Screens.shown(main.findViewById(R.id.txtTitle)));
        awaitLoaded(main);

        Screens.await("the free download", () -> Screens.shown(main.findViewById(R.id.btnDownload)));
        Screens.tap(main.findViewById(R.id.btnDownload));
        MoreMenu.pressInDialog(main.getString(R.string.REUSABLE_KEY_DOWNLOAD));
        Intent next = Screens.awaitStarted(app);
        assertEquals(LibraryInformationBookActivity.class.getName(), next.getComponent().getClassName());
        LibraryInformationBookActivity info = Screens.open(LibraryInformationBookActivity.class, next);
        JsonObject record = UserListsJobTest.get("opac/api/v2/records/104", UserListsJobTest.token("1001", "lectura1")).getAsJsonObject();
        assertEquals(title, info.<TextView>findViewById(R.id.info_title).getText().toString());
        assertEquals("Henry Vale", info.<TextView>findViewById(R.id.info_author).getText().toString());
        assertEquals("Test Press", info.<TextView>findViewById(R.id.info_publisher).getText().toString());
        assertEquals(record.get("summary").getAsString(), info.<TextView>findViewById(R.id.info_resume).getText().toString());
    }

    /**
     * On the catalogue home, scrolls to the carousel at [index] (whose first record is [first])
     * and along it to [title], taps it and waits for its record screen.
     */
    static void openFromHome(MainActivity main, int index, String first, String title) {
        View screen = main.getWindow().getDecorView();
        RecyclerView carousels = CatalogJobTest.carousels(Screens.catalogue(main).getView());
        Screens.await("the carousels", () -> carousels.getAdapter() != null && carousels.getAdapter().getItemCount() > index);
        carousels.scrollToPosition(index);
        Screens.await("the carousel of " + first, () -> shownText(screen, first) != null);
        RecyclerView row = (RecyclerView) rowOf(shownText(screen, first));
        for (int i = 0; i < row.getAdapter().getItemCount() && shownText(row, title) == null; i++) {
            row.scrollToPosition(i);
            Screens.await("the carousel to scroll", () -> true);
        }
        Screens.tap(clickable(shownText(row, title)));
        Screens.await("the record's title", () -> {
            TextView shown = main.findViewById(R.id.txtTitle);
            return Screens.shown(shown) && title.contentEquals(shown.getText());
        });
        awaitLoaded(main);
    }

    /**
     * Waits for what the record screen shows once all it asks the server for has come: the
     * copies' counts of its availability (the loan button's state comes with them) and the
     * recommendations carousel under it.
     */
    static void awaitLoaded(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        String copies = main.getString(R.string.STRING_CATALOGUE_TOTAL_COPY);
        Screens.await("the record's copies", () -> shownText(screen, copies) != null);
        Screens.await("the record's recommendations", () -> {
            boolean recommended = false;
            for (RecyclerView list : UserListsJobTest.shownViews(screen, RecyclerView.class, new java.util.ArrayList<>()))
                recommended |= list.getId() == R.id.rvCarousel && !(list.getAdapter() instanceof CatalogImageAdapter) && UserListsJobTest.count(list) > 0;
            return recommended;
        });
    }

    /** The record screen's strip of the record's images, when shown. */
    static RecyclerView imageStrip(View screen) {
        for (RecyclerView list : UserListsJobTest.shownViews(screen, RecyclerView.class, new java.util.ArrayList<>()))
            if (list.getAdapter() instanceof CatalogImageAdapter) return list;
        return null;
    }

    /** The list a shown cell stands in. */
    static View rowOf(View cell) {
        while (!(cell instanceof RecyclerView)) cell = (View) cell.getParent();
        return cell;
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
        Screens.tap(main.findViewById(R.id.bottom_navigation_lists));
        openFromLists(main);
        return main;
    }

    /** On the lists tab's own lists, taps record 103 among the favourites; returns once its screen shows it. */
    static void openFromLists(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        Screens.await("the favourites", () -> shownText(screen, TITLE) != null);
        Screens.tap(clickable(shownText(screen, TITLE)));
        Screens.await("the record's title", () -> {
            TextView title = main.findViewById(R.id.txtTitle);
            return Screens.shown(title) && TITLE.contentEquals(title.getText());
        });
        awaitLoaded(main);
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
