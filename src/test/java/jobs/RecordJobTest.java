package jobs;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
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
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment;

import static org.junit.Assert.assertEquals;

/**
 * (Waits under src/test/pending with the job tests, until the start chain builds.)
 *
 * Job 8, a record's detail: member 1001 signs in and, on the main screen, opens record 104 the way
 * the catalogue and the lists do (the record graph with its id); the record screen (RecordFragment
 * and its RecordInfoFragment) loads it from the library server and shows its title and author
 * (the header, above the record's detail rows and carousels).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RecordJobTest {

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
        MainActivity main = openRecord(RuntimeEnvironment.getApplication(), "104");
        TextView title = main.findViewById(R.id.txtTitle);
        assertEquals("The Quiet Orchard", title.getText().toString());
        TextView author = main.findViewById(R.id.txtAuthor);
        assertEquals("Henry Vale", author.getText().toString());
    }

    /**
     * Member 1001 signs in and, on the main screen (once the catalogue home shows), opens the record
     * the way the catalogue and the lists do (the record graph with its id); returns the main screen
     * once the record screen shows the record's title.
     */
    static MainActivity openRecord(Application app, String recordId) {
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

        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Bundle args = new Bundle();
        args.putString("bundle_record_id", recordId);
        host.getNavController().navigate(R.id.record_nav_graph, args);

        Screens.await("the record's title", () -> {
            TextView title = main.findViewById(R.id.txtTitle);
            return Screens.shown(title) && title.getText().length() > 0;
        });
        return main;
    }
}
