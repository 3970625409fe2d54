/*
 * Drives an introduction page: notifyViewCreated fills the text LiveData from a given page
 * configuration or from one fetched through the use case, may start a countdown, and moves
 * viewState from IdleState to Image. Following the link or closing the page sets FinishedState.
 * The coroutine scope is opened at construction and closed in onCleared.
 */
package velvitro.reader_kotlin.ui.introduction.viewmodels

import analytics.AnalyticsTracker
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import animators.BookshelfItemAnimator
import app.prefs.isNetworkUrl
import intro.AppIntroPageConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import usecases.GetConfigurationUseCase
import java.util.Locale

class IntroductionViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetConfigurationUseCase
) : ScopedViewModel(uiDispatcher) {

    private var mCountDownTimer: CountDownTimer? = null

    private val _description = MutableLiveData<String>()
    val description: LiveData<String> = _description

    private val _hyperlinkButtonText = MutableLiveData<String>()
    val hyperlinkButtonText:LiveData<String> = _hyperlinkButtonText

    private val _hyperlinkContent = MutableLiveData<String>()
    val hyperlinkContent:LiveData<String> = _hyperlinkContent

    private val _header = MutableLiveData<String>()
    val header: LiveData<String> = _header

    private var _urlLink = MutableLiveData<String>()
    val urlLink:LiveData<String> = _urlLink

    internal var _progressBar = MutableLiveData<Int>()
    val progressBar: LiveData<Int> = _progressBar

    val customAnimator = BookshelfItemAnimator()

    internal val _viewState = MutableStateFlow<ViewState>(ViewState.IdleState)
    val viewState:StateFlow<ViewState>
        get() = _viewState

    init {
        // Opens the scope that launch in notifyViewCreated runs in; destroyScope in onCleared
        // closes it.
        initScope()
    }

    private fun initTimer(duration : Long) {
        _progressBar.value = 0
        // Seconds are turned into milliseconds, so secondsToShow 5 gives 5000. The progress is set
        // to 0 first, so each new timer starts from empty.
        mCountDownTimer = IntroductionTimer(duration * 1000,this@IntroductionViewModel).apply { start() }
    }

    fun initUiState(){
        _viewState.value = ViewState.IdleState
    }

    fun navigateTo(view: View,url: String) {
        // The state becomes FinishedState even when the URL is not a network URL and no browser is
        // opened.
        _viewState.value = ViewState.FinishedState
       if (url.isNetworkUrl()) {
            view.context.startActivity(OpenExternalBrowserIntent(url))
        }
    }

    fun notifyViewCreated(introPage: AppIntroPageConfiguration? = null) = launch {
            // A page passed in takes priority; otherwise the configuration is fetched. If both are
            // null, nothing below runs and the state stays as it was.
            val introPageConfig = introPage ?: getConfiguration.execute()?.appIntroPage
            introPageConfig?.let {
                _description.value = it.description ?: ""
                _header.value = it.header ?: ""
                _hyperlinkButtonText.value = it.hyperlinkButtonText ?: ""
                // Lowercased with Locale.ROOT so the result does not depend on the device
                // language. The button text is set on the line above, so it is never null here.
                _hyperlinkContent.value = _hyperlinkButtonText.value.toString().lowercase(Locale.ROOT)
                _urlLink.value = it.hyperlink ?: ""
                if(it.secondsToShow > 0L) initTimer(it.secondsToShow)
                _viewState.value = ViewState.Image(it.imageUrl ?: "")
            }
        }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onCloseView(view: View) {
        val analyticsTracker: AnalyticsTracker by inject()
        analyticsTracker.track("EVENT_SKIP_INTRO_PAGE")
        _viewState.value = ViewState.FinishedState
    }

    sealed class ViewState {
        object IdleState : ViewState()
        data class Image(val urlImage: String) : ViewState()
        object FinishedState : ViewState()
    }
}
