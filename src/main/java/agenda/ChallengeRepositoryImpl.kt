package agenda

import app.config.HttpClientService

/** Forgets which events the member has seen. */
class ChallengeRepositoryImpl(private val service: HttpClientService) {
    fun clear() = service.clearSeen()
}
