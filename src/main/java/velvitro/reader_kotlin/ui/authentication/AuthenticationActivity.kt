/*
 * Runs the sign-in screen. On first creation it puts a login fragment in the container. While
 * started, it collects navigation states from LoginViewModel and turns each LoginAction into one
 * of four things: a fragment swap, an activity launch, a browser open, or closing this activity.
 * Most branches call onNavigationDone after acting, while MAIN and CLOSE_APP finish instead.
 * Google sign-in results and deep-link intents from onNewIntent are passed back to the view model.
 * External pages open in a custom tab bound to Chrome or Firefox, with the default browser as the
 * fallback.
 */
package velvitro.reader_kotlin.ui.authentication

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import es.velvitro.eleo.R
import app.base.BaseActivity
import app.reader.storage.AppUtils
import ht.AnalyticsManager
import ht.CrashlyticsLogger
import config.AppConfiguration
import intro.AppIntroPageConfiguration
import password.ForgotPasswordIntent
import main.MainIntent
import kotlinx.coroutines.launch
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent
import velvitro.reader.information.view.intent.InformationIntent
import velvitro.reader.signUp.view.intents.SignUpIntent
import velvitro.reader_kotlin.ui.authentication.login.GuestLoginFragment
import velvitro.reader_kotlin.ui.authentication.login.LoginAction
import velvitro.reader_kotlin.ui.authentication.login.LoginFragment
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel
import velvitro.reader_kotlin.ui.authentication.login.SelectLibraryFragment
import velvitro.reader_kotlin.ui.changepassword.views.ChangePasswordFragment
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.Destination
import about.AboutFragment
import app.welretor.deactivate.DeactivateLauncher
import settings.AppSettings
import zendesk.chat.Chat

class AuthenticationActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin's viewModel delegate, so it is scoped to this activity and
     * survives configuration changes.
     */
    private val viewModel: LoginViewModel by viewModel()

    /**
     * Stays null when the hasOauthLoginWithGoogle resource is false. In that case
     * LOGIN_WITH_GOOGLE launches nothing, but the state is still marked done.
     */
    private var googleSignInLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Set true when a custom tabs service connects in openCustomTab and false when it disconnects.
     */
    private var customTabConnected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        // Only on a fresh start: after recreation the fragment manager restores the container's
        // fragment itself. commitNow applies the login fragment synchronously, before onCreate
        // returns.
        if (savedInstanceState == null) {
            CrashlyticsLogger.setUserInfo(baseContext)
            AnalyticsManager.getInstance(this)?.setUserProperties()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, LoginFragment.newInstance())
                .commitNow()
        }
        // Runs on every onCreate, including recreation, because result launchers must be
        // registered before the activity reaches STARTED.
        registerGoogleSignIn()
        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so navigation is never acted
            // on while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationState.collect { navState ->
                    handleNavigation(navState)
                }
            }
        }
    }

    private fun handleNavigation(it: LoginViewModel.NavigationState) {
        when (it.navigation) {
            LoginAction.SUPPORT -> {
                // The chat SDK is initialised before every support request, using the settings key
                // converted to a String, and then chat starts with the state's data.
                Chat.INSTANCE.init(this, String(AppSettings.getInstance(this).zendeskAccountKey))
                AppUtils.startZendeskChat(it.data, this)
                viewModel.onNavigationDone()
            }
            LoginAction.ACCESSIBILITY -> {
                InformationIntent(this, Destination.ACCESSIBILITY).start()
                viewModel.onNavigationDone()
            }
            LoginAction.EXTERNAL_SIGNUP -> {
                openInBrowser(it.data)
                viewModel.onNavigationDone()
            }
            LoginAction.SIGN_UP -> {
                // The state's extra must be an AppConfiguration here. Any other type makes the
                // cast throw ClassCastException.
                SignUpIntent(
                    this,
                    it.data,
                    it.extra as AppConfiguration
                )
                    .start()
                viewModel.onNavigationDone()
            }
            LoginAction.EXTERNAL_LOGIN -> {
                openInBrowser(it.data)
                viewModel.onNavigationDone()
            }
            LoginAction.LOGIN_WITH_GOOGLE -> {
                // The extra must be an Intent, normally the Google sign-in intent. Its result
                // arrives in the callback registered in registerGoogleSignIn.
                googleSignInLauncher?.launch(it.extra as Intent)
                viewModel.onNavigationDone()
            }
            LoginAction.FORGOT_PASSWORD -> {
                ForgotPasswordIntent(this).start()
                viewModel.onNavigationDone()
            }
            LoginAction.MALFUNCTION -> {
                val intent = Intent(this, IntroductionActivity::class.java)
                intent.putExtra(IntroductionActivity.APP_INTRO_PAGE_CONF, it.extra as AppIntroPageConfiguration)
                startActivity(intent)
                viewModel.onNavigationDone()
            }
            LoginAction.DEACTIVATE_DEVICE -> {
                val dl = DeactivateLauncher()
                dl.prepare(this)
                dl.launch()
                viewModel.onNavigationDone()
            }
            // No onNavigationDone here: the main screen starts and this activity finishes.
            LoginAction.MAIN -> {
                MainIntent(this).start()
                finish()
            }
            LoginAction.GUEST_LOGIN -> {
                // Fragment swaps are added to the back stack, so the back button returns to the
                // previous fragment instead of leaving the activity.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        GuestLoginFragment.newInstance(false)
                    )
                    .addToBackStack(TAG_NAME_GUEST_LOGIN)
                    .commit()
                viewModel.onNavigationDone()
            }
            LoginAction.ABOUT -> {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        AboutFragment.newInstance()
                    )
                    .addToBackStack(TAG_NAME_ABOUT)
                    .commit()
                viewModel.onNavigationDone()
            }
            // LIBRARIES and LOGIN_OPTIONS open the same fragment with a different Type and share
            // one back stack tag.
            LoginAction.LIBRARIES -> {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        SelectLibraryFragment.newInstance(
                            SelectLibraryFragment.Companion.Type.LIBRARY
                        )
                    )
                    .addToBackStack(TAG_NAME_SELECT_LIBRARY)
                    .commit()
                viewModel.onNavigationDone()
            }
            LoginAction.LOGIN_OPTIONS -> {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        SelectLibraryFragment.newInstance(
                            SelectLibraryFragment.Companion.Type.LOGIN_OPTIONS
                        )
                    )
                    .addToBackStack(TAG_NAME_SELECT_LIBRARY)
                    .commit()
                viewModel.onNavigationDone()
            }
            LoginAction.CHANGE_PASS -> {
                // The extra is an optional String passed straight to the change-password fragment;
                // a null extra is allowed by the cast.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        ChangePasswordFragment.newInstance(true, it.extra as String?)
                    )
                    .addToBackStack(TAG_NAME_CHANGE_PASSWORD)
                    .commit()
                viewModel.onNavigationDone()
            }
            // Closes this activity without resetting the navigation state.
            LoginAction.CLOSE_APP -> {
                this.finish()
            }
            else -> {}
        }
    }

    private fun registerGoogleSignIn() {
        // The boolean resource decides, per build, whether the Google launcher exists at all.
        if (resources.getBoolean(R.bool.hasOauthLoginWithGoogle)) {
            googleSignInLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    if (result.resultCode == RESULT_OK) {
                        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                        viewModel.handleSignInGoogle(task)
                    } else {
                        this.showErrorDialog(getString(R.string.LOGIN_ERROR_GENERIC))
                    }
                }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents with a non-null action and a data URI reach the view model. For example, a
        // VIEW intent carrying a callback URI triggers externalLogin, but an intent with no action
        // is ignored.
        if (intent?.action != null) {
            intent.data?.let { viewModel.externalLogin(it) }
        }
    }

    // Prefers a Chrome or Firefox custom tab, falling back to the default browser.
    private fun openInBrowser(url: String) {
        val packageName = "com.android.chrome"
        if (AppUtils.isPackageEnabled(packageName, baseContext)) {
            openCustomTab(url, packageName)
        } else {
            val packageFirefoxName = "org.mozilla.firefox"
            if (AppUtils.isPackageEnabled(packageFirefoxName, baseContext)) {
                openCustomTab(url, packageFirefoxName)
            } else {
                // Neither browser is enabled, so the tab is built without a session or package and
                // the system picks a handler. If none exists, the URL goes to
                // OpenExternalBrowserIntent instead.
                try {
                    AppUtils.buildCustomTabs(baseContext, null).build().launchUrl(this, Uri.parse(url))
                } catch (e: ActivityNotFoundException) {
                    OpenExternalBrowserIntent(url).openInExternalBrowser()
                }
            }
        }
    }

    /**
     * Binding is asynchronous: the page opens only inside onCustomTabsServiceConnected, after the
     * browser's service answers.
     */
    private fun openCustomTab(url: String, packageName: String) {
        val customTabsServiceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                customTabConnected = true
                // Warming up the browser and declaring the URL through mayLaunchUrl lets it
                // preload before launch. newSession can return null, and the builder then receives
                // a null session.
                client.warmup(0L)
                val session = client.newSession(CustomTabsSessionCallback())
                session?.mayLaunchUrl(Uri.parse(url), null, null)
                try {
                    val builder = AppUtils.buildCustomTabs(baseContext, session)
                    val customTabsIntent = builder.build()
                    // Pins the intent to the browser whose service was bound, so another app
                    // cannot handle the URL.
                    customTabsIntent.intent.setPackage(packageName)
                    customTabsIntent.launchUrl(this@AuthenticationActivity, Uri.parse(url))
                } catch (e: ActivityNotFoundException) {
                    OpenExternalBrowserIntent(url).openInExternalBrowser()
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                customTabConnected = false
            }
        }
        CustomTabsClient.bindCustomTabsService(this, packageName, customTabsServiceConnection)
    }

    /**
     * A callback with no overrides, passed to newSession only because a session needs one.
     */
    class CustomTabsSessionCallback : CustomTabsCallback()

    /**
     * Back stack entry names used by handleNavigation's fragment swaps; SelectLibraryFragment uses
     * the same name for both of its types.
     */
    companion object {
        private const val TAG_NAME_CHANGE_PASSWORD = "ChangePassword"
        private const val TAG_NAME_GUEST_LOGIN = "GUEST_LOGIN"
        private const val TAG_NAME_ABOUT = "about"
        private const val TAG_NAME_SELECT_LIBRARY = "libraries"
    }
}
