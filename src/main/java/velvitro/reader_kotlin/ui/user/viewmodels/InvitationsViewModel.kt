/*
 * Reads the client configuration once, at construction, for the school role and the invitation
 * limit, then drives the injected InvitationsAdapter. loadData lists the sent invitations from the
 * repository, mapped through the helper, and appends one empty row while below the limit. addEmail
 * adds rows, and onClickConfirm sends the adapter's valid addresses through the service. The
 * adapter listeners wired in init toggle the confirm button and route resend and remove taps back
 * here. Screen state goes through viewState, while one-off messages go out as Event-wrapped
 * LiveData.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.Role
import app.ui.menu.InvitationsAdapter
import events.Event as Whitelabel
import invitations.InvitationsHelper
import invitations.InvitationsRepository
import invitations.InvitationsService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import usecases.GetConfigurationUseCase
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The member's guests: the invitations sent (each can be sent again), new addresses typed in rows
 * added up to the library's limit, and the sending of the valid new ones.
 */
class InvitationsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val repository: InvitationsRepository,
    private val service: InvitationsService,
    private val helper: InvitationsHelper,
    getConfiguration: GetConfigurationUseCase,
) : ScopedViewModel(uiDispatcher) {

    /**
     * With a null configuration, isSchool is false and the limit is 0, so no empty row or add
     * button appears unless setMaxInvitations raises it.
     */
    private val configuration = getConfiguration.execute()

    val isSchool: Boolean = configuration?.role?.name == Role.SCHOOL.toString()
    val maxNumberInvitations: Int = configuration?.maxNumberInvitations ?: 0
    /**
     * This limit is used by loadData, addEmail and updateAddEmail. Changing it through
     * setMaxInvitations does not refresh the rows until one of those runs.
     */
    private var maxInvitations = maxNumberInvitations

    val adapter: InvitationsAdapter by inject()

    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState> get() = _viewState

    private val _visibilityAddEmail = MutableLiveData(View.GONE)
    val visibilityAddEmail: LiveData<Int> = _visibilityAddEmail

    private val _confirmButtonEnabled = MutableLiveData(false)
    val confirmButtonEnabled: LiveData<Boolean> = _confirmButtonEnabled

    private val _showForwardInvitationOk = MutableLiveData<Whitelabel<Boolean>>()
    val showForwardInvitationOk: LiveData<Whitelabel<Boolean>> = _showForwardInvitationOk
    private val _showForwardInvitationError = MutableLiveData<Whitelabel<Boolean>>()
    val showForwardInvitationError: LiveData<Whitelabel<Boolean>> = _showForwardInvitationError
    private val _showInvitationSentOk = MutableLiveData<Whitelabel<Boolean>>()
    val showInvitationSentOk: LiveData<Whitelabel<Boolean>> = _showInvitationSentOk
    private val _showInvitationSentError = MutableLiveData<Whitelabel<Boolean>>()
    val showInvitationSentError: LiveData<Whitelabel<Boolean>> = _showInvitationSentError
    private val _onClickBack = MutableLiveData<Whitelabel<Boolean>>()
    val onClickBack: LiveData<Whitelabel<Boolean>> = _onClickBack

    init {
        // Each of these two listeners sets confirm from the row that last reported. The remove
        // handler and the failed-send path instead recompute it from all rows.
        adapter.onEmailValidListener = { _confirmButtonEnabled.value = true }
        adapter.onEmailInvalidListener = { _confirmButtonEnabled.value = false }
        adapter.onResendListener = { invitation -> forward(invitation.id) }
        adapter.onRemoveListener = { invitation ->
            adapter.removeInvitation(invitation)
            updateAddEmail()
            _confirmButtonEnabled.value = adapter.getValidGuestEmails().isNotEmpty()
        }
    }

    fun setMaxInvitations(max: Int) {
        maxInvitations = max
    }

    /** The invitations sent, then one empty row while the member may invite more. */
    fun loadData() {
        // Loading is set before the coroutine starts. A successful send calls this method again,
        // which is how the list refreshes after sending.
        _viewState.value = UiState.Loading
        launch {
            try {
                val sent = repository.getInvitations().map { helper.toUi(it) }
                adapter.updateInvitations(sent)
                adapter.notifyDataSetChanged()
                // Example: with a limit of 5 and 3 sent, the rows become 4, and since 4 < 5 the
                // add button stays visible. With 5 sent, no empty row is added and the button
                // hides.
                if (sent.size < maxInvitations) adapter.addInvitation(helper.newInvitation())
                updateAddEmail()
                _confirmButtonEnabled.value = false
                // Empty means nothing has been sent yet, even though an empty row may be listed.
                _viewState.value = if (sent.isEmpty()) UiState.Empty else UiState.Loaded
            } catch (e: Exception) {
                _viewState.value = UiState.Error
            }
        }
    }

    private fun updateAddEmail() {
        // Every row, sent or new, counts against the limit.
        _visibilityAddEmail.value = if (adapter.itemCount < maxInvitations) View.VISIBLE else View.GONE
    }

    /** Another row for an address, while the rows stay within the library's limit. */
    fun addEmail() {
        if (adapter.itemCount >= maxInvitations) return
        adapter.addInvitation(helper.newInvitation())
        updateAddEmail()
    }

    /** Sends the valid new addresses; addresses the server refused stay in their rows, marked. */
    fun onClickConfirm() {
        val emails = adapter.getValidGuestEmails()
        if (emails.isEmpty()) return
        _viewState.value = UiState.Loading
        launch {
            try {
                service.send(emails)
                _showInvitationSentOk.value = Whitelabel(true)
                // loadData sets Loading again and rebuilds the rows from the repository.
                loadData()
            } catch (e: SendInvitationException) {
                _viewState.value = UiState.Idle
                _showInvitationSentError.value = Whitelabel(true)
                e.errors.forEach { adapter.updateInvitationEmail(it.email, it.email) }
                e.invitations.forEach { adapter.replaceInvitation(helper.toUi(it)) }
                _confirmButtonEnabled.value = adapter.getValidGuestEmails().isNotEmpty()
            } catch (e: Exception) {
                _viewState.value = UiState.Idle
                _showInvitationSentError.value = Whitelabel(true)
            }
        }
    }

    private fun forward(invitationId: Int) {
        launch {
            // A thrown error counts the same as the service answering false, and both emit the
            // forward error. No Loading is set, so the list stays shown.
            val forwarded = try {
                service.forward(invitationId)
            } catch (e: Exception) {
                false
            }
            if (forwarded) _showForwardInvitationOk.value = Whitelabel(true)
            else _showForwardInvitationError.value = Whitelabel(true)
        }
    }

    fun onClickCancel() {
        _onClickBack.value = Whitelabel(true)
    }

    /**
     * A failed send returns to Idle with the list still shown; only loadData sets Error.
     */
    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        object Loaded : UiState()
        object Empty : UiState()
        object Error : UiState()
    }
}
