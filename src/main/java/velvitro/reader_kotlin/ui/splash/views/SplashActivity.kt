package velvitro.reader_kotlin.ui.splash.views

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import kotlinx.coroutines.launch
import notifications.NotificationType
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel.ViewState

/**
 * The launcher. Its view model (from this activity's Koin scope) loads the library's client
 * configuration and, where a session is stored, signs in again; the screen then opens the main
 * screen with a session, or sign-in without one.
 */
class SplashActivity : BaseActivity() {

    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A link that opened the app is kept until the session is ready.
        intent?.dataString?.let { viewModel.pendingDeepLinking(it) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { onViewState(it) }
            }
        }
        // After recreation the requests already made go on in the view model.
        if (savedInstanceState == null) viewModel.allRequest()
    }

    private fun onViewState(state: ViewState) {
        when (state) {
            ViewState.Initial -> {}
            ViewState.LoggedIn -> open(MainActivity::class.java, noticeAction() ?: ACTION_USER_LOGGED)
            ViewState.NeedsLogin, ViewState.LoginFailed -> open(AuthenticationActivity::class.java)
            // Without the client configuration a stored session still opens the main screen.
            ViewState.ClientUpdateFailed ->
                if (viewModel.isUserLogged()) open(MainActivity::class.java, noticeAction() ?: ACTION_USER_LOGGED)
                else open(AuthenticationActivity::class.java)
        }
    }

    /**
     * The kind of notice a tapped notification opened the app with (NotificationHelper's content
     * intent): the main screen shows the notices for it.
     */
    private fun noticeAction(): String? =
        intent?.action?.takeIf { action -> NotificationType.values().any { it.action == action } }

    private fun open(screen: Class<*>, action: String? = null) {
        // The main screen (MainPresenter.handleMainIntent) acts on its intent's action: a member
        // signed in shows the sections, a notice's kind (and its extra) the notices.
        val next = Intent(this, screen).setAction(action)
        if (action != null && action == noticeAction()) next.putExtras(intent)
        startActivity(next)
        // The splash leaves the back stack, so Back from the next screen closes the app.
        finish()
    }

    companion object {
        private const val ACTION_RESTART = "velvitro.action.restart"
        private const val ACTION_USER_LOGGED = "action_user_logged"

        /** The action of the intent that restarts the app from the splash (after the account is deleted). */
        fun restartAction(): String = ACTION_RESTART
    }
}
