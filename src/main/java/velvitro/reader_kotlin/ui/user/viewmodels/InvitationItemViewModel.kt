package velvitro.reader_kotlin.ui.user.viewmodels

import account.InvitationState
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.storage.isValidEmail
import es.velvitro.eleo.R
import invitations.InvitationUi

/**
 * One row of the invitations screen. A sent invitation (it has an id) shows its address read-only
 * with the button that sends it again; a new one is typed in and can be removed. A new address
 * the server refused stays pending with the failure shown.
 */
class InvitationItemViewModel {
    /** Null until a row is bound; a new row's is 0, so that it never counts as a duplicate of itself. */
    var id: Int? = null
        private set
    private var sent = false
    var email: String? = null

    private val _emailReadOnly = MutableLiveData(false)
    val emailReadOnly: LiveData<Boolean> = _emailReadOnly

    private val _promptEmail = MutableLiveData(R.string.LOGIN_EMAIL)
    val promptEmail: LiveData<Int> = _promptEmail

    private val _visibilityForward = MutableLiveData(View.GONE)
    val visibilityForward: LiveData<Int> = _visibilityForward

    private val _visibilityRemove = MutableLiveData(View.VISIBLE)
    val visibilityRemove: LiveData<Int> = _visibilityRemove

    private val _emailError = MutableLiveData<Int?>(null)
    val emailError: LiveData<Int?> = _emailError

    fun bind(invitation: InvitationUi) {
        sent = invitation.id != 0
        id = invitation.id
        email = invitation.email
        _emailReadOnly.value = sent
        _visibilityForward.value = if (sent) View.VISIBLE else View.GONE
        _visibilityRemove.value = if (sent) View.GONE else View.VISIBLE
        val state = invitation.state
        _emailError.value = if (state is InvitationState.Pending && state.email.isNotEmpty()) R.string.GUESTS_ERROR_INVITATION_FAILURE else null
    }

    /** A new address, well formed, that can be sent. */
    fun isEmailValid(): Boolean = !sent && email?.isValidEmail() == true
}
