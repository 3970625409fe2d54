package app.di;

import android.app.Application;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/**
 * The start's Koin modules (AppModules.startKoin, as VelvitroApp calls it) load, and the
 * definitions the start asks for first resolve to the app's classes.
 */
public class AppModulesTest {
    @After public void stop() { GlobalContext.INSTANCE.stopKoin(); }

    @Test public void coreResolves() {
        AppModulesKt.startKoin(RuntimeEnvironment.getApplication());
        for (Class<?> c : new Class<?>[]{analytics.AnalyticsTracker.class, network.NetworkUtils.class,
                kotlinx.coroutines.CoroutineDispatcher.class, okhttp3.OkHttpClient.class, bz.HttpClientProvider.class,
                android.app.AlarmManager.class, app.prefs.DateComparisons.class, ds.OfflineManager.class,
                keygen.KeyGenManager.class, app.prefs.AppPreferences.class, app.store.DateStore.class,
                app.store.UpdateDateStore.class, data.BookDao.class, readersettings.ReaderSettingDao.class,
                bookmarks.BookmarkDao.class, reader.AnnotationDao.class, stream.StreamDao.class,
                reader.ReadingDao.class, lastused.LastUsedDao.class, multimedia.MultimediaDao.class}) {
            Object o = KoinJavaComponent.get(c);
            System.out.println(c.getName() + " -> " + o.getClass().getName());
            assertNotNull(o);
        }
    }
}
