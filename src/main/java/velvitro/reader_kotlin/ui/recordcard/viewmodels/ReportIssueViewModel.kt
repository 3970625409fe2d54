/*
 * Submits an issue report to Zendesk Support and publishes its progress as a state flow.
 * Construction opens the coroutine scope and sets up the Zendesk and Support singletons with an
 * anonymous identity, and sendReport relies on that setup having run. sendReport formats the
 * description, sets Loading and creates a request whose callback sets Success, after logging an
 * analytics event, or Error.
 */
package velvitro.reader_kotlin.ui.recordcard.viewmodels

import analytics.AnalyticsTracker
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import kotlinx.coroutines.CoroutineDispatcher
import es.velvitro.eleo.R
import org.koin.core.component.inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import settings.AppSettings
import usecases.GetConfigurationUseCase
import usecases.PurchaseRepository
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support

class ReportIssueViewModel(
    uiDispatcher: CoroutineDispatcher,
    val configuration: GetConfigurationUseCase,
    val getLocalUserId: PurchaseRepository,
) : ScopedViewModel(uiDispatcher) {

    /**
     * The state stays Idle until the first report. Each send moves it to Loading, and only the
     * request callback moves it on to Success or Error.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        object Success : ViewState()
        object Error : ViewState()
    }

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    init {
        initScope()
        initZendeskSDK()
    }

    private fun getClientId(): String = handlePreferences.clientLibrary.clientId
    private fun getClientName(): String = handlePreferences.clientLibrary.name
    private fun getUserId(): String = getLocalUserId.execute()
    private fun getUserName(): String = handlePreferences.userName

    private fun initZendeskSDK() {
        val zendesk = Zendesk.INSTANCE.apply {
            init(
                context,
                context.resources.getString(R.string.zendesk_url),
                String(AppSettings.getInstance(context).zendeskAppId),
                String(AppSettings.getInstance(context).zendeskOauthClient)
            )
        }

        Support.INSTANCE.init(zendesk)

        // Every report carries the same email and name identifiers, taken from resources. The
        // user's own name and id appear only in the formatted description.
        val identity = AnonymousIdentity.Builder()
            .withEmailIdentifier(context.resources.getString(R.string.ZENDESK_NAME_EMAIL))
            .withNameIdentifier(context.resources.getString(R.string.ZENDESK_NAME_ID))
            .build()

        Zendesk.INSTANCE.setIdentity(identity)
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun sendReport(subject: String, description: String) {
        // The description is a format template filled with the client and user details.
        val descriptionReport = String.format(description, getClientName(), getClientId(), getUserName(), getUserId())
        _viewState.value = ViewState.Loading

        val provider = Support.INSTANCE.provider()?.requestProvider()
        val createRequest = CreateRequest().apply {
            this.subject = subject
            this.description = descriptionReport
        }
        provider?.createRequest(
            createRequest,
            object : ZendeskCallback<Request> {
                override fun onSuccess(result: Request?) {
                    // The tracker is looked up through Koin only when a request succeeds, so
                    // failures are not tracked.
                    inject<AnalyticsTracker>().value.trackEvent("EVENT_REPORT_ISSUE_OK")
                    _viewState.value = ViewState.Success
                }
                override fun onError(errorResponse: ErrorResponse?) {
                    _viewState.value = ViewState.Error
                }
            }
        )
    }
}
