package jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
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
import rating.RatingDialog;
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.review.view.AddReviewActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * (Waits under src/test/pending with the job tests, until the start chain builds.)
 *
 * Job 9, rate and review: member 1001 signs in, asks to rate record 104 (RatingDialog, as the record
 * screen's rating bar does), gives it four stars and a comment, accepts the terms and saves; the
 * rating screen posts both to the library server (ReviewsPresenter, CommentRepository) and closes
 * with RESULT_OK for the record screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReviewJobTest {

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
    public void memberRatesAndReviewsARecord() {
        Application app = RuntimeEnvironment.getApplication();
        SignInForm form = SignInForm.open(StartJobTest.start(app));
        form.chooseLibrary("Biblioteca de Prueba", SignInForm.MEMBERS);
        form.type("1001", "lectura1");
        form.acceptTerms();
        form.pressSignIn();
        Intent main = Screens.awaitStarted(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();

        new RatingDialog(mainActivity, new Record("104")).show();
        Intent rating = Screens.awaitStarted(app);
        assertEquals(AddReviewActivity.class.getName(), rating.getComponent().getClassName());
        AddReviewActivity screen = Screens.open(AddReviewActivity.class, rating);

        ((RatingBar) screen.findViewById(R.id.rating)).setRating(4f);
        ((EditText) screen.findViewById(R.id.et_comment)).setText("Una lectura muy recomendable");
        ((CheckBox) screen.findViewById(R.id.cb_terms)).setChecked(true);
        screen.findViewById(R.id.btn_save).performClick();

        Screens.await("the rating screen to close", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
