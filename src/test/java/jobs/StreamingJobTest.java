package jobs;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.databinding2.BookshelfItemBinding;
import es.velvitro.eleo.R;
import io.audioengine.mobile.AudioEngine;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import mediaplayer.audio.VideoPlayerFragment;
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
import server.LibraryServer;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.nubePlayer.view.NubePlayerActivity;
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19: a video the library streams (109, protected) opens from the bookshelf in the app's video
 * player, whose stream the licence server refuses: the player's own error, whose button closes it.
 * A title with no stream of its own (audiobook 204) opens in the cloud player, on the library's
 * page for it, which the server serves to the member. An audiobook the library lends through the
 * streaming audiobook engine (208) does not open: the engine refuses the member a session, and the
 * bookshelf says the title could not be opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StreamingJobTest {

    /** The video player opened, closed after the test (its view model leaves the sleep timer then). */
    private static MediaPlayerActivity opened;

    @BeforeClass
    public static void phone() {
        Screens.platformCrashHandler();
        Screens.ordinaryPhone();
    }

    /** Each test begins with the server's own data: the member holds no loan. */
    @Before
    public void startServer() {
        LibraryServer.start();
    }

    @After
    public void stopKoin() {
        if (opened != null) opened.getViewModelStore().clear();
        opened = null;
        GlobalContext.INSTANCE.stopKoin();
        LibraryServer.stop();
    }

    @Test
    public void aProtectedVideoIsRefusedByItsLicenceServer() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        Loans.borrow(main, "109");
        Intent next = AudiobookJobTest.openLoan(app, main, "Taller de cerámica");
        assertEquals(MediaPlayerActivity.class.getName(), next.getComponent().getClassName());
        MediaPlayerActivity player = opened = Screens.open(MediaPlayerActivity.class, next);

        // The video player, and then its error: the app's own dialog, whose only button closes it.
        Screens.await("the video player", () -> {
            Fragment shown = player.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return shown instanceof VideoPlayerFragment && shown.getView() != null;
        });
        String title = app.getString(R.string.ALERT_TITLE_ERROR);
        Screens.await("the player's error", () -> AudiobookJobTest.shownText(ShadowDialog.getLatestDialog(), title) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        Screens.tap(error.findViewById(R.id.positiveButton));
        Screens.await("the player closed", player::isFinishing);
    }

    @Test
    public void aTitleWithNoStreamOfItsOwnOpensInTheCloudPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1002", "lectura2");
        Loans.borrow(main, "204");
        // Its record's button, on loan now, opens it in the cloud player, as the bookshelf does.
        Screens.tap(main.findViewById(R.id.btnLoan));
        assertEquals(NubePlayerActivity.class.getName(), Screens.awaitStarted(app).getComponent().getClassName());
        // Borrowing opened nothing by itself: no error of a link the title lacks.
        assertNull(AudiobookJobTest.shownText(ShadowDialog.getLatestDialog(), app.getString(R.string.ERROR_EXTERNAL_LINK)));
        Intent next = AudiobookJobTest.openLoan(app, main, "Poemario 4");
        assertEquals(NubePlayerActivity.class.getName(), next.getComponent().getClassName());
        NubePlayerActivity cloud = Screens.open(NubePlayerActivity.class, next);

        // The cloud player, under the title, loads the library's address of the title with the member's key.
        Screens.await("the title in the bar", () -> cloud.getSupportActionBar() != null
                && "Poemario 4".contentEquals(String.valueOf(cloud.getSupportActionBar().getTitle())));
        WebView page = cloud.findViewById(R.id.nube_webview);
        String[] url = new String[1];
        Screens.await("the title's page loading", () -> (url[0] = shadowOf(page).getLastLoadedUrl()) != null);
        assertTrue(url[0], url[0].startsWith(LibraryServer.BASE + "content/204?access_token="));

        // The server serves the member that page.
        HttpURLConnection get = (HttpURLConnection) new URL(url[0]).openConnection();
        assertEquals(200, get.getResponseCode());
        try (InputStream in = get.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Poemario 4</h1>"));
        }
    }

    @Test
    public void anAudiobookOfTheStreamingEngineIsRefusedItsSession() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.signedIn(app, "1001", "lectura1");
        Loans.borrow(main, "208");
        Loans.openBookshelf(main);
        Screens.await("the loan on the bookshelf", () -> Loans.loanRow(main, "Poemario 8") != null);
        while (shadowOf(app).getNextStartedActivity() != null) { } // screens opened before
        Screens.tap(DataBindingUtil.<BookshelfItemBinding>getBinding(Loans.loanRow(main, "Poemario 8")).returnButton);

        // The library's checkout names the engine's licence; the engine refuses the session the
        // player needs: the app's message, and no player (nor the cloud player) opens.
        String message = app.getString(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE);
        Screens.await("the app's message", () -> AudiobookJobTest.shownText(ShadowDialog.getLatestDialog(), message) != null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(AudioEngine.Companion.initialized());
    }
}
