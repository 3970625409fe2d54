/*
 * Holds the behavior shared by every screen. Before onCreate, attachBaseContext builds a context
 * in the stored language, and onResume applies that language again; both steps also start the chat
 * SDK when the session configuration turns it on. onCreate sets the orientation, builds the
 * progress dialog and adds a listener that refreshes the visible fragment after each back stack
 * change. onResume then runs the rooted-device check. It also runs an in-app update check, but
 * only while a bookshelf or catalog fragment is visible. That check may start a flexible update,
 * resume an immediate one, or show a restart snackbar once a download finishes. Toolbar, dialog,
 * system-bar and orientation helpers let subclasses share one toolbar setup, and update flow
 * results come back through onActivityResult under UPDATE_CODE.
 */
package app.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import es.velvitro.eleo.R

import analytics.AnalyticsTracker
import config.AppConfiguration
import app.photodialog.AlertDialogBuilder
import ht.CrashlyticsLogger
import app.prefs.AppPreferences
import progress.CustomProgressDialog
import app.library.repository.SessionStore
import settings.AppSettings
import ui.dialogs.showDialog
import ui.dialogs.showError
import app.store.DateStore
import app.store.UpdateDateStore
import app.reader.storage.AppUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import velvitro.reader_kotlin.ui.bookshelf.views.BookshelfFragment
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment

import org.koin.android.ext.android.get
import org.koin.androidx.scope.ScopeActivity
import org.koin.core.component.getScopeName
import org.koin.core.error.ClosedScopeException
import org.koin.java.KoinJavaComponent

import zendesk.chat.Chat

abstract class BaseActivity : ScopeActivity(), BaseFragment.FragmentHost {

    /**
     * Remembers the drawable chosen by showBackArrow, showCloseIcon or showSuggestCloseIcon, so
     * setupToolbar and tintNavigationIcon reuse the last choice instead of always the back arrow.
     */
    private var navigationIconRes: Int = R.drawable.i_arrow_back_header_24
    private lateinit var analyticsHelper: AlertDialogBuilder
    private lateinit var mCustomProgressDialog: CustomProgressDialog

    /**
     * Assigned only in checkForAppUpdate, so unregisterInstallListener and completeAppUpdate must
     * run after it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Resolved from Koin on first access, which is in attachBaseContext, so the container must be
     * started before any subclass attaches.
     */
    val preferences: AppPreferences by lazy { get() }
    private val lastDateStore: DateStore by lazy { get() }
    private val updateDateStore: UpdateDateStore by lazy { get() }
    /**
     * Rebuilt on each checkForAppUpdate call; registered only when a flexible update starts and
     * unregistered once the restart snackbar is shown.
     */
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener

    /**
     * Staleness threshold in days for the flexible update: 15 or more days stale starts it, 14
     * does not.
     */
    private val MIN_VERSION = 15

    open fun onContentReady() {
    }

    open fun onDataRefreshed() {
    }

    /**
     * Returns the first visible fragment in the manager's list order; with an empty list or no
     * visible fragment it returns null.
     */
    fun getVisibleFragment(): Fragment? {
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isVisible) return fragment
        }
        return null
    }

    /**
     * Copies the application's configuration (locale included) into the override but keeps the
     * incoming uiMode, so a requested night mode survives while everything else follows the app
     * resources.
     */
    override fun applyOverrideConfiguration(newConfig: Configuration?) {
        newConfig?.apply {
            val uiMode = uiMode
            setTo(applicationContext.resources.configuration)
            this.uiMode = uiMode
        }
        super.applyOverrideConfiguration(newConfig)
    }

    /**
     * Runs before onCreate, so the activity's resources already resolve strings in the stored
     * language when subclasses inflate views.
     */
    override fun attachBaseContext(base: Context) {
        val languageCode = preferences.languageCode
        val locale = Locale(languageCode)
        val context = base.createLocalizedContext(locale)
        super.attachBaseContext(context)
    }

    /**
     * Saves the new language, then restarts this same concrete activity class in a fresh, cleared
     * task; the new instance's attachBaseContext picks up the saved code.
     */
    open fun openUrl(codeLanguage: String) {
        preferences.languageCode = codeLanguage
        val refreshIntent = Intent(this, this@BaseActivity::class.java)
        refreshIntent.putExtra(EXTRA_NEED_REFRESH, true)
        refreshIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(refreshIntent)
    }

    open fun showToolbarShadow() {
        supportActionBar!!.elevation = 4f
    }

    open fun clearToolbarElevation() {
        supportActionBar!!.elevation = 0f
    }

    fun setToolbarElevated(elevated: Boolean, barLayout: AppBarLayout?) {
        if (barLayout != null) {
            if (elevated) {
                barLayout.elevation = 0f
            } else {
                barLayout.elevation = 4f
            }
        }
    }

    fun showBackArrow() {
        navigationIconRes = R.drawable.i_arrow_back_header_24
        applyNavigationIcon(ContextCompat.getDrawable(this, R.drawable.i_arrow_back_header_24))
    }

    fun showCloseIcon() {
        navigationIconRes = R.drawable.i_close_24
        applyNavigationIcon(ContextCompat.getDrawable(this, R.drawable.i_close_24))
    }

    open fun showSuggestCloseIcon() {
        navigationIconRes = R.drawable.i_close_24_suggest
        applyNavigationIcon(ContextCompat.getDrawable(this, R.drawable.i_close_24_suggest))
    }

    /**
     * Turns on home/up display so the drawable is visible; does nothing without a support action
     * bar. The content description is the back-button string even when a close icon is shown.
     */
    private fun applyNavigationIcon(drawable: Drawable?) {
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(drawable)
            setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
        }
    }

    open fun shouldHideSystemUi(): Boolean = false

    /**
     * ARC devices get all sensor orientations, and non-tablets are locked to portrait. Tablets
     * keep whatever orientation was already requested. Called before super.onCreate.
     */
    fun applyScreenOrientation() {
        if (AppUtils.isArcDevice(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else if (!AppUtils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyScreenOrientation()
        super.onCreate(savedInstanceState)
        analyticsHelper = AlertDialogBuilder(this)
        mCustomProgressDialog = CustomProgressDialog(this)
        // After each back stack change, whichever fragment is then visible is refreshed: this
        // package's BaseFragment through refresh(), the reader package's BaseFragment through
        // refreshContent(); any other fragment is left alone.
        supportFragmentManager.addOnBackStackChangedListener {
            if (getVisibleFragment() is BaseFragment) {
                (getVisibleFragment() as BaseFragment).refresh()
            } else if (getVisibleFragment() is velvitro.reader.base.view.BaseFragment) {
                (getVisibleFragment() as velvitro.reader.base.view.BaseFragment).refreshContent()
            }
        }
        // Only applied if an action bar exists at this point in creation.
        supportActionBar?.apply {
            elevation = resources.getDimension(R.dimen.toolbar_elevation)
        }
    }

    /**
     * The localized context returned here is discarded; what stays are its side effects on the
     * default locale and on the application's resource configuration. The root check runs before
     * the update reminder.
     */
    override fun onResume() {
        super.onResume()
        val context = applicationContext
        context.createLocalizedContext(Locale(preferences.languageCode))
        checkRootedDevice()
        checkStatusUpdateReminder()
    }

    /**
     * Only when the progress dialog is not already showing, its title and message are set on the
     * UI thread; a dialog that is showing keeps its current text.
     */
    override fun showMessage(title: String?, message: String?) {
        if (!mCustomProgressDialog.isShowing()) runOnUiThread { updateProgressDialog(title, message) }
    }

    override fun hideProgress() {
        if (mCustomProgressDialog.isShowing()) mCustomProgressDialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The home/up button acts as back, and the result from super is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Posting through runOnUiThread lets callers on background threads set the title; on the UI
     * thread it runs at once.
     */
    override fun setTitle(title: CharSequence?) {
        runOnUiThread { applyTitle(title) }
    }

    private fun applyTitle(title: CharSequence?) {
        supportActionBar?.setTitle(title)
    }

    /**
     * Synchronized on the activity. It shows the bar and either enables up with the remembered
     * icon or disables home entirely, then sets the title through the thread-safe setTitle.
     */
    @Synchronized
    fun setupToolbar(title: String?, mustShowArrow: Boolean) {
        supportActionBar?.apply {
            show()
            setDisplayShowTitleEnabled(true)
            if (mustShowArrow) {
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setHomeAsUpIndicator(ContextCompat.getDrawable(this@BaseActivity, navigationIconRes))
                setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
            } else {
                setDisplayShowHomeEnabled(false)
                setDisplayHomeAsUpEnabled(false)
                setHomeButtonEnabled(false)
            }
            this@BaseActivity.setTitle(title)
        }
    }

    /**
     * Accepts either a color resource or a raw color: if the lookup throws NotFoundException, the
     * int is used as the ARGB value itself, so R.color.x is resolved while 0xFFFF0000 is used as
     * is. SRC_ATOP tints only the icon's opaque pixels.
     */
    fun tintNavigationIcon(@ColorRes colorRes: Int) {
        var color = colorRes
        try {
            color = ContextCompat.getColor(this, colorRes)
        } catch (e: Resources.NotFoundException) {
            // Not a color resource: the value is used as the color itself
        }
        val drawable =
            ResourcesCompat.getDrawable(resources, navigationIconRes, null)?.also { base ->
                base.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    color,
                    BlendModeCompat.SRC_ATOP
                )
            }
        applyNavigationIcon(drawable)
    }

    /**
     * Wraps the current action bar title in one span covering its full length; does nothing when
     * there is no bar or no title. setTitle may post its work when called off the UI thread, so
     * call this on the UI thread after setTitle to color the new title.
     */
    override fun setTitleColor(color: Int) {
        supportActionBar?.apply {
            title?.let { title ->
                val spannableTitle = SpannableString(title)
                spannableTitle.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    spannableTitle.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                this.title = spannableTitle
            }
        }
    }

    /**
     * Creates a new update manager and listener, then makes two separate requests for update info.
     * The first result goes to handleUpdateInfo; the second shows the restart snackbar if an
     * update is already downloaded, or resumes an immediate update already in progress.
     */
    private fun checkForAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Inicio proceso petición GooglePlay para obtener objeto de información de actualizaciones
        val appUpdateInfoTask =
            appUpdateManager!!.appUpdateInfo
        // Must exist before handleUpdateInfo registers it in the flexible branch.
        installStateUpdatedListener = InstallStateUpdatedListener(::onInstallStateChanged)

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            handleUpdateInfo(appUpdateInfo)
        }

        appUpdateManager!!.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            // Proceso de actualización con la info de actualizaciones obtenida
            run {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // After the update is downloaded, show a notification
                    showUpdateSnackbar()
                }
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    startImmediateUpdate(
                        appUpdateInfo
                    )
                }
            }
        }
    }

    /**
     * Reads the configuration from the lazily injected SessionStore and starts chat only when its
     * flag is exactly true; a null configuration skips it. Called from createLocalizedContext, so
     * it runs on every attach and every resume.
     */
    private fun initZendeskChat(base: Context) {
        val sessionConfiguration: Lazy<SessionStore> =
            KoinJavaComponent.inject(SessionStore::class.java)
        val configuration: AppConfiguration? = sessionConfiguration.value.appConfiguration

        if (configuration?.isZendeskEnabled == true) {
            Chat.INSTANCE.init(base, String(
                AppSettings.getInstance(base).zendeskAccountKey
            ))
        }
    }

    // Launch a start update flow of the specified type from an activity.
    private fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo) {
        // The flow's result comes back through onActivityResult with UPDATE_CODE; if sending the
        // intent fails, no flow starts and no result arrives.
        try {
            appUpdateManager!!.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                this,
                UPDATE_CODE
            )
        } catch (e: IntentSender.SendIntentException) {
            //Do nothing
        }
    }

    /**
     * Same as startImmediateUpdate, but the download runs in the background and reports through
     * installStateUpdatedListener.
     */
    private fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager!!.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                this,
                UPDATE_CODE
            )
        } catch (e: IntentSender.SendIntentException) {
            //Do nothing
        }
    }

    /**
     * Requires checkForAppUpdate to have set both appUpdateManager and the listener.
     */
    private fun unregisterInstallListener() {
        appUpdateManager.unregisterListener(installStateUpdatedListener)
    }

    // Create a listener to track request state updates.
    private fun onInstallStateChanged(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            // After the update is downloaded, show a notification
            showUpdateSnackbar()
        }
    }

    /**
     * Changes the receiver's resource configuration and the JVM default locale in place, so later
     * Locale.getDefault calls, such as the date format in handleUpdateInfo, use the new language;
     * then it returns a context built from that configuration.
     */
    private fun Context.createLocalizedContext(locale: Locale): Context {
        val configuration = resources.configuration
        configuration.setLocale(locale)
        Locale.setDefault(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        initZendeskChat(this)
        return this.createConfigurationContext(configuration)
    }

    /**
     * Ignored unless the activity is at least STARTED, because the result can arrive after the
     * screen has gone. Otherwise it records today's date in yyyy/MM/dd form in updateDateStore
     * before choosing a branch.
     */
    private fun handleUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        val lastUpdate = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
        updateDateStore.save(lastUpdate)

        // A null staleness counts as 0, so the flexible branch is skipped until the store reports
        // at least MIN_VERSION days.
        val stalenessDays = appUpdateInfo.clientVersionStalenessDays() ?: 0
        // Only the first matching branch runs. An available update allowed as flexible and at
        // least 15 days stale starts the flexible flow. Otherwise, if no update is available and
        // the available version code is above 5111, a non-cancelable dialog is shown.
        when {
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
                    MIN_VERSION <= stalenessDays -> {
                appUpdateManager.registerListener(installStateUpdatedListener)
                startFlexibleUpdate(appUpdateInfo)
            }

            appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.availableVersionCode() > 5111 -> {
                // The message is formatted with Locale.ROOT, so the argument substitution does not
                // depend on the default locale that createLocalizedContext changes.
                showDialog(
                    this,
                    cancelable = false,
                    this.getString(R.string.REUSABLE_KEY_ACCEPT),
                    String.format(
                        Locale.ROOT,
                        this.getString(R.string.ERROR_UNSUPPORTED_ANDROID_VERSION),
                        "whitelabel",
                    ),
                )
            }
        }
    }

    /**
     * Returns early unless AppUtils.isFeatureEnabled(). Otherwise it tracks an analytics event,
     * records the event with the crash logger, and shows a dialog the user cannot dismiss whose
     * accept button finishes the activity. This repeats on every resume while the check passes.
     */
    private fun checkRootedDevice() {
        if (!AppUtils.isFeatureEnabled()) {
            return
        }

        val tracker: AnalyticsTracker = get()
        tracker.trackEvent("EVENT_NOTIFY_ROOT_DEVICE")
        CrashlyticsLogger.recordRootedDevice()

        runOnUiThread {
            try {
                showCustomDialog(
                    cancelable = false,
                    title = this.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_TITLE_ROOTED_DEVICES),
                    message = this.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_MESSAGE_ROOTED_DEVICES),
                    positiveLabel = R.string.REUSABLE_KEY_ACCEPT,
                    onPositive = { finish() },
                )
            } catch (e: ClosedScopeException) {
                // The scope is already closed, nothing to show
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun checkStatusUpdateReminder() {
        // Skips the check when the resource flag hides it, when no fragment is visible, or when
        // the visible fragment has no scope name.
        if (resources.getBoolean(R.bool.hiddenStatusUpdate)
            || getVisibleFragment() == null
            || getVisibleFragment()?.getScopeName() == null
        ) return

        try {
            val componentName = getVisibleFragment()
                ?.getScopeName()
                ?.value ?: ""
            // The Koin scope name's value is the fragment's class name, so only a visible
            // bookshelf or catalog fragment triggers the check.
            when (componentName) {
                BookshelfFragment::class.java.name,
                CatalogFragment::class.java.name,
                -> {
                    // With no stored date, the check always runs. With yesterday's date stored,
                    // the parsed midnight is before now and its text differs from today's, so the
                    // check runs; with today's date stored, midnight is still before now but the
                    // texts match, so it is skipped.
                    val popDate = lastDateStore.getDate()
                    val dateFormat = SimpleDateFormat("yyyy/MM/dd")
                    val currentDate = dateFormat.format(Date())

                    if (popDate.isNotEmpty()) {
                        if (dateFormat.parse(popDate).before(Date())) {
                            // Neither string contains a format specifier, so String.format returns
                            // each one unchanged and the comparison below is between plain date
                            // texts.
                            val formattedCurrentDate = String.format(currentDate, dateFormat)
                            val formattedPopDate = String.format(popDate, dateFormat)

                            if (formattedCurrentDate != formattedPopDate) {
                                checkForAppUpdate()
                            }
                        }
                    } else {
                        checkForAppUpdate()
                    }
                }
            }
        } catch (e: ClosedScopeException) {
            // The fragment scope is already closed, skip the check
        }
    }

    /**
     * The snackbar stays until acted on and is attached to the content root; its action installs
     * the downloaded update. The install listener is unregistered right after showing it, so later
     * state changes produce no more snackbars.
     */
    private fun showUpdateSnackbar() {
        val snackbar = Snackbar.make(
            findViewById<View>(android.R.id.content)!!,
            R.string.ALERT_APP_UPDATE,
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(
            R.string.REUSABLE_KEY_RESTART
        ) { completeAppUpdate(it) }
        snackbar.setActionTextColor(resources.getColor(R.color.app_color))
        snackbar.show()

        unregisterInstallListener()
    }

    private fun completeAppUpdate(view: View?) {
        // Tells the update library to finish installing the downloaded flexible update, which
        // restarts the app.
        appUpdateManager.completeUpdate()
    }

    fun collapseActionBar() {
        // Shows the action bar if it is hidden; does nothing without one.
        supportActionBar?.apply {
            if (!isShowing) {
                show()
            }
        }
    }

    fun hideActionBarSubtitle() {
        // Hides the whole action bar if it is showing.
        supportActionBar?.apply {
            if (isShowing) {
                hide()
            }
        }
    }

    fun showCustomDialog(
        cancelable: Boolean,
        title: String,
        message: String,
        @StringRes positiveLabel: Int? = null,
        onPositive: (() -> Unit)? = null,
        @StringRes negativeLabelRes: Int? = null,
        onNegative: (() -> Unit)? = null,
    ) {
        // With no positive label the button reads the accept string; with no negative label its
        // text is null.
        showDialog(
            context = this,
            cancelable = cancelable,
            title = title,
            message = message,
            positiveButtonText = positiveLabel?.let { getString(it) }
                ?: getString(R.string.REUSABLE_KEY_ACCEPT),
            negativeButtonText = negativeLabelRes?.let { getString(it) },
            positiveAction = onPositive,
            negativeAction = onNegative,
        )
    }

    fun showErrorDialog(errorMessage: String) {
        // Skipped while finishing, so no dialog is attached to a window that is going away.
        if (!isFinishing) showError(this, errorMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only UPDATE_CODE results are handled: OK records an accept event and CANCELED a discard
        // event; any other result code is not tracked.
        when (requestCode) {
            UPDATE_CODE -> when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.i("Update version", requestCode.toString())
                    val tracker: AnalyticsTracker = get()
                    tracker.trackEvent("EVENT_ACCEPT_UPDATE_APP")
                }

                Activity.RESULT_CANCELED -> {
                    val tracker: AnalyticsTracker = get()
                    tracker.trackEvent("EVENT_DISCARD_UPDATE_APP")
                }
            }
        }
    }

    private fun updateProgressDialog(title: String?, message: String?) {
        // Does nothing while finishing. Otherwise it sets the title and message and makes the
        // dialog impossible to cancel by back press or by touching outside.
        if (!isFinishing) {
            mCustomProgressDialog.setTitle(title)
            mCustomProgressDialog.setMessage(message)
            mCustomProgressDialog.setCancelable(false)
            mCustomProgressDialog.setCanceledOnTouchOutside(false)
        }
    }

    open fun showSystemBars() {
        // API 30 and up show the bars through the insets controller, which may be null; older
        // versions clear the fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsets.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun enterLeanbackMode() {
        // shouldHideSystemUi defaults to false, so this mode applies unless a subclass overrides
        // it to opt out.
        if (shouldHideSystemUi()) {
            return
        }

        // Set the content to appear under the system bars so that the
        // content doesn't resize when the system bars hide and show.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
    }

    fun enterImmersiveMode() {
        // Same opt-out as enterLeanbackMode. This mode hides the bars without the layout flags, so
        // content can resize, and the action bar is shown again afterward.
        if (shouldHideSystemUi()) {
            return
        }

        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        supportActionBar?.show()
    }

    fun showToast(message: String, length: Int) {
        Toast.makeText(this, message, length).show()
    }

    // Lets the sensor pick any of the four orientations.
    fun lockLandscape() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    // Forces portrait, except on ARC devices.
    fun lockPortrait() {
        // Unlike applyScreenOrientation, tablets are locked to portrait here too.
        if (!AppUtils.isArcDevice(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    companion object {
        /**
         * Put on the restart intent by openUrl.
         */
        private const val EXTRA_NEED_REFRESH = "bundle_need_refresh"
        /**
         * Request code shared by both update flows and matched in onActivityResult.
         */
        private const val UPDATE_CODE = 16
    }
}
