package velvitro.reader_kotlin.ui.commons.models

import invitations.InvitationItem
import invitations.InvitationResult

/**
 * Sending invitations went through for only some addresses: [errors] are the server's errors
 * (address and reason), [invitations] the invitations that were sent.
 */
class SendInvitationException : Exception() {
    var errors: List<InvitationResult.InvitationError> = emptyList()
    var invitations: List<InvitationItem> = emptyList()

    override val message: String
        get() = errors.joinToString { "${it.email}: ${it.error}" }
}
