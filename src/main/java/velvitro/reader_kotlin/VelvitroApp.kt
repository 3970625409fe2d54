/*
 * Applies the stored language before any context is used, then in onCreate sets up logging, crash
 * reporting, connectivity, dependency injection, theme and chat. Two process-wide flags in the
 * companion object are updated from activity callbacks and read through static getters. When
 * connectivity reports a connection, three injected flows are collected on the main thread.
 * Foreground and background changes of the whole process are announced as broadcasts.
 */
package velvitro.reader_kotlin

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.BaseActivity
import butterknife.ButterKnife
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import datasource.DataSource
import app.di.startKoin
import app.keystore.KeyStoreHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.LoggingTree
import app.network.ConnectivityListener
import app.network.ConnectivityMonitor
import velvitro.reader.base.view.ActivityLifecycleTracker
import velvitro.reader.base.view.App
import velvitro.reader.base.view.BaseActivityListener
import org.koin.android.ext.android.inject
import app.library.repository.SessionStore
import app.prefs.AppPreferences
import app.prefs.PushTokenManager
import settings.AppSettings
import timber.log.Timber
import usecases.RefreshUseCase
import usecases.SyncUseCase
import app.userprefs.UserPreferences
import app.reader.storage.AppUtils
import zendesk.chat.Chat
import java.util.Locale

class VelvitroApp : Application(),
    ConnectivityListener {

    /**
     * Assigned in attachBaseContext and read again in onCreate; reading it before assignment
     * throws, so both depend on attachBaseContext having received a non-null context.
     */
    private lateinit var preferenceDataSource: SessionStore

    /**
     * Runs before onCreate, so later resources start from the locale set here; for a stored value
     * "es", both the default locale and the configuration become Spanish before super receives the
     * context.
     */
    override fun attachBaseContext(context: Context?) {
        context?.let {
            val keyGenerator = KeyStoreHelper(it)
            val appPreferences = AppPreferences(it, keyGenerator)

            preferenceDataSource = UserPreferences(appPreferences)

            val resources = it.resources
            val configuration = resources.configuration
            val language: String = preferenceDataSource.locale
            val locale = Locale(language)
            Locale.setDefault(locale)
            configuration.setLocale(locale)

            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        super.attachBaseContext(context)
    }

    /**
     * Each call starts a new MainScope that is not kept, so nothing here cancels the collections,
     * and another connection starts a second set alongside any still running. The three
     * dependencies are resolved lazily, on first use inside the coroutine.
     */
    override fun onConnected(networkType: Int) {

        val dataSource by inject<DataSource>()
        val syncUseCase by inject<SyncUseCase>()
        val refreshUseCase by inject<RefreshUseCase>()

        MainScope()
            .launch {
                //Collect each flow in turn, ignoring its errors
                dataSource.observe().catch {
                    // Returning the exception swallows it: the flow ends without rethrowing, and
                    // collection moves on to the next flow.
                    ex -> ex
                }.collect {}

                syncUseCase.observe().catch {
                    ex -> ex
                }.collect {}

                refreshUseCase.observe().catch {
                    ex -> ex
                }.collect {}
            }
    }

    override fun onDisconnected() {}

    companion object {
        /**
         * Changed only through setForeground, which the navigation callback calls with its hidden
         * value.
         */
        private var foregroundFlag: Boolean = false
        /** Whether a sign-in screen (authentication, password recovery) is the current one. */
        fun isOfflineLoginAllowed(): Boolean {
            return foregroundFlag
        }

        /**
         * Changed only through setVisible, which the splash callback feeds.
         */
        private var visibleFlag: Boolean = false
        /** Whether the splash is the current screen. */
        fun isOAuthLoginEnabled(): Boolean {
            return visibleFlag
        }


        fun setForeground(foreground: Boolean) {
            foregroundFlag = foreground
        }

        fun setVisible(visible: Boolean) {
            visibleFlag = visible
        }
    }

    override fun onCreate() {
        super.onCreate()
        App.init(this)

        // The splash and navigation callbacks feed the companion flags, so isOAuthLoginEnabled and
        // isOfflineLoginAllowed (which AuthInterceptor reads) report the last value received, false
        // until then.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(object : BaseActivityListener {
            override fun setBaseActivity(activity: BaseActivity?) {
            }

            override fun setSplashShown(shown: Boolean?) {
                // A null value is ignored, leaving the flag at its previous value.
                shown?.let {
                    setVisible(it)
                }
            }

            override fun setNavigationHidden(hidden: Boolean?) {
                hidden?.let {
                    setForeground(it)
                }
            }
        }))


        //Firebase initialization
        FirebaseApp.initializeApp(this)

        //Timber log definition
        Timber.plant(LoggingTree())

        enableCrashlytics()

        //Butterknife debug logging disabled
        ButterKnife.setDebug(false)

        // A builder with no detections set gives a VM policy that checks nothing, replacing any
        // policy set earlier in the process.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder()
                .build())

        PushTokenManager.clearToken()

        ConnectivityMonitor.init(this)

        AppSettings.getInstance(applicationContext)

        ConnectivityMonitor.addListener(this)

        // Koin has to be started before any network change reaches onConnected, which
        // injects its dependencies.
        startKoin(this@VelvitroApp)

        // E-reader devices always get night mode. Elsewhere it follows the stored player state at
        // launch: a running player gives MODE_NIGHT_YES and a stopped one MODE_NIGHT_NO.
        if(AppUtils.isEReaderDevice()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        else {
            if(preferenceDataSource.isPlayerRunning)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        // No configuration stored means chat is left uninitialised; the flag is the one BaseActivity
        // reads for the same chat.
        preferenceDataSource.appConfiguration?.let {
            if(it.isZendeskEnabled) {
                //Zendesk chat is only initialised when the configuration flag is set
                val key = String(AppSettings.getInstance(this).zendeskAccountKey)
                // The account key is read from the AppSettings instance first requested earlier in
                // onCreate.
                Chat.INSTANCE.init(this, key)
            }
        }

        /**
         * Lifecycle owner for knowing when app switches to foreground or background
         */
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // ProcessLifecycleOwner reports stop once no activity of the process is started, and
            // start when the first one starts again, so these broadcasts track the whole app
            // rather than single screens.
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                this@VelvitroApp.sendBroadcast(Intent().setAction("velvitro.action.background"))
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                this@VelvitroApp.sendBroadcast(Intent().setAction("velvitro.action.foreground"))
            }
        })
    }

    /**
     * Turns collection on explicitly at every launch, overriding any manifest default.
     */
    private fun enableCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    /**
     * Adds nothing beyond the superclass; Android calls this only in emulated process
     * environments.
     */
    override fun onTerminate() {
        super.onTerminate()
    }
}
