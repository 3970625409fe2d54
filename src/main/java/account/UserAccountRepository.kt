package account

import app.account.PatronSummary
import app.library.repository.SessionStore

/** The signed-in member's account data as the account screen shows it: name and last access. */
class UserAccountRepository(private val sessionStore: SessionStore) {
    fun execute(): PatronSummary = sessionStore.patronSummary
}
