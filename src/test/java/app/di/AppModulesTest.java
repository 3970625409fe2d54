/*
 * Checks the app's Koin setup in two ways. coreResolves starts the modules itself and fetches a
 * fixed list of core types. everyDefinitionBuilds runs under VelvitroApp with an ANDROID_ID set,
 * then builds each registered definition once, at the root or in a scope created for its
 * qualifier. Failures are collected as strings and compared with an empty list, so one run reports
 * every failing definition with its root cause.
 */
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

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Robolectric supplies the Android framework; the plain Application here leaves Koin unstarted, so
 * coreResolves starts it itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/**
 * The start's Koin modules (AppModules.startKoin, as VelvitroApp calls it) load, and the
 * definitions the start asks for first resolve to the app's classes.
 */
public class AppModulesTest {
    /**
     * Stopping the global Koin after each test lets the next test start it again without an
     * already-started error.
     */
    @After public void stop() { GlobalContext.INSTANCE.stopKoin(); }

    @Test public void coreResolves() {
        AppModulesKt.startKoin(RuntimeEnvironment.getApplication());
        for (Class<?> c : new Class<?>[]{analytics.AnalyticsTracker.class, network.NetworkUtils.class,
                kotlinx.coroutines.CoroutineDispatcher.class, okhttp3.OkHttpClient.class, bz.HttpClientProvider.class,
                android.app.AlarmManager.class, app.prefs.DateComparisons.class, ds.OfflineManager.class,
                keygen.KeyGenManager.class, app.prefs.AppPreferences.class, app.store.DateStore.class,
                app.store.UpdateDateStore.class}) {
            // KoinJavaComponent.get throws when no definition matches, so a missing binding fails
            // here before the null check.
            Object o = KoinJavaComponent.get(c);
            // Prints which concrete class each requested type resolved to.
            System.out.println(c.getName() + " -> " + o.getClass().getName());
            assertNotNull(o);
        }
    }

    /**
     * Every definition of the loaded modules builds, at the root or in its own scope, as the app
     * starts (VelvitroApp) on a device, which has an ANDROID_ID; a definition whose dependency no
     * module binds fails here, not when its screen opens.
     */
    @Test @Config(application = velvitro.reader_kotlin.VelvitroApp.class)
    public void everyDefinitionBuilds() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The ANDROID_ID is written before any definition is built, so definitions that read the
        // device id find one.
        android.provider.Settings.Secure.putString(app.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f1c2a9d3e7b4c60");
        // There is no startKoin call here; GlobalContext.get() needs Koin already started by the
        // configured application class.
        org.koin.core.Koin koin = GlobalContext.INSTANCE.get();
        org.koin.core.qualifier.Qualifier root = koin.getScopeRegistry().getRootScope().getScopeQualifier();
        List<String> failed = new ArrayList<>();
        int built = 0;
        // A definition bound to several types sits under several registry keys, so the set keeps
        // each factory once, in registry order.
        for (org.koin.core.instance.InstanceFactory<?> f
                : new LinkedHashSet<>(koin.getInstanceRegistry().getInstances().values())) {
            org.koin.core.definition.BeanDefinition<?> d = f.getBeanDefinition();
            // Root definitions are fetched from the root scope. Scoped ones use a scope whose id
            // is "check " plus the qualifier, created on first use and reused for later
            // definitions of the same qualifier.
            org.koin.core.scope.Scope scope = d.getScopeQualifier().equals(root) ? koin.getScopeRegistry().getRootScope()
                    : koin.getOrCreateScope("check " + d.getScopeQualifier().getValue(), d.getScopeQualifier(), null);
            try {
                // Every get receives the same parameters, holding the first
                // ChallengeListAdapter.ViewMode constant, so a definition that reads that
                // parameter can build.
                assertNotNull(scope.get(d.getPrimaryType(), d.getQualifier(), () -> org.koin.core.parameter.ParametersHolderKt
                        .parametersOf(challenges.list.ChallengeListAdapter.ViewMode.values()[0])));
                built++;
            } catch (Exception e) {
                Throwable c = e;
                while (c.getCause() != null) c = c.getCause();
                // Each failure is recorded as scope qualifier, type and deepest cause.
                failed.add(d.getScopeQualifier().getValue() + " " + d.getPrimaryType().getQualifiedName() + ": " + c);
            }
        }
        System.out.println(built + " definitions built");
        // Comparing with an empty list shows every failure in the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }
}
