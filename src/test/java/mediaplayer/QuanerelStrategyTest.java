package mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.lang.reflect.Proxy;

import app.config.CheckoutsRepository;
import app.library.repository.ApiService;
import app.library.repository.SessionStore;
import app.mediaplayer.strategy.QuanerelStrategy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 18: while the streaming audiobook engine plays, the player reads the chapter's length from
 * the engine's session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QuanerelStrategyTest {

    @Test
    public void chapterLengthComesFromTheSession() {
        Application context = RuntimeEnvironment.getApplication();
        MediaSessionCompat session = new MediaSessionCompat(context, "engine");
        MediaControllerCompat controller = new MediaControllerCompat(context, session);
        // Robolectric's controller reads the metadata its shadow holds, not the session's.
        MediaMetadataCompat chapter = new MediaMetadataCompat.Builder()
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 180_000L).build();
        shadowOf((MediaController) controller.getMediaController())
                .setMetadata((MediaMetadata) chapter.getMediaMetadata());

        QuanerelStrategy strategy = new QuanerelStrategy(context,
                new CheckoutsRepository(unused(ApiService.class), unused(SessionStore.class)));
        // The controller the strategy's browser connection would set (internal in Kotlin).
        strategy.setMediaController$eleo(controller);

        assertEquals(180_000L, strategy.getDuration());
        session.release();
    }

    /** A dependency the strategy holds but this case never calls. */
    private static <T> T unused(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    throw new UnsupportedOperationException(method.getName());
                }));
    }
}
