package usecase

import app.auth.ApiServiceFactory
import app.library.repository.SessionStore
import domain.ChallengeType
import domain.Frequency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import requests.AddChallengeRequest
import validation.ChallengeFieldError
import velvitro.reader.data.exceptions.ChallengeException

/**
 * Takes on a personal reading challenge for the signed-in member: [amount] (titles or hours, as
 * [type] says) per [frequency] period until [endDate]; emits the challenge as the server made it.
 */
class AddChallengeUseCase(
    private val services: ApiServiceFactory,
    private val sessionStore: SessionStore
) {
    fun execute(title: String, type: ChallengeType, endDate: Long, amount: Int, frequency: Frequency) = flow {
        // The form's fields are checked before anything is sent: a name, and an amount of at least
        // one (the counter the form's binding calls its label).
        if (title.isBlank()) throw ChallengeException(ChallengeFieldError.Name)
        if (amount <= 0) throw ChallengeException(ChallengeFieldError.Label)
        // A personal challenge follows no proposed one, so it goes without a challenge id.
        emit(
            services.createChallengesService().postAddChallenge(
                sessionStore.getUserId(),
                AddChallengeRequest(
                    challengeId = null,
                    challengeType = type.name,
                    challengeLoan = amount,
                    category = frequency.name,
                    congratulations = endDate,
                    title = title,
                )
            )
        )
    }.flowOn(Dispatchers.IO)
}
