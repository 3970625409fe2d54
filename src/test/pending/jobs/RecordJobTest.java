package jobs;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import es.velvitro.eleo.R;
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
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;

import static org.junit.Assert.assertEquals;

/**
 * (Waits under src/test/pending with the job tests, until the start chain builds.)
 *
 * Job 8, a record's detail: member 1001 signs in and, on the main screen, opens record 104 the way
 * the catalogue and the lists do (the record graph with its id); the record screen (RecordFragment
 * and its RecordInfoFragment) loads it from the library server and shows its title and author.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RecordJobTest {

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

    @Test
    public void memberOpensARecordAndSeesItsDetail() {
        Application app = RuntimeEnvironment.getApplication();
        SignInForm form = SignInForm.open(StartJobTest.start(app));
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "lectura1");
        form.acceptTerms();
        form.pressSignIn();
        Intent next = Screens.awaitStarted(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Bundle args = new Bundle();
        args.putString("bundle_record_id", "104");
        host.getNavController().navigate(R.id.record_nav_graph, args);

        Screens.await("the record's title", () -> {
            TextView title = main.findViewById(R.id.free_access_name_repro);
            return Screens.shown(title) && "The Quiet Orchard".contentEquals(title.getText());
        });
        TextView author = main.findViewById(R.id.free_access_cover);
        assertEquals("Henry Vale", author.getText().toString());
    }
}
