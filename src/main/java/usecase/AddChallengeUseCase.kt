package usecase

import app.library.repository.ApiService
import app.library.repository.SessionStore
import domain.ChallengeType
import domain.Frequency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Takes on a personal reading challenge for the signed-in member: [amount] (titles or hours, as
 * [type] says) per [frequency] period until [endDate]; emits the challenge as the server made it.
 */
class AddChallengeUseCase(
    private val apiService: ApiService,
    private val sessionStore: SessionStore
) {
    fun execute(title: String, type: ChallengeType, endDate: Long, amount: Int, frequency: Frequency) = flow {
        // A personal challenge follows no proposed one, so it goes without a challenge id; the
        // service takes no title for it.
        emit(apiService.addChallenge(sessionStore.getUserId(), "", type, endDate, amount, frequency))
    }.flowOn(Dispatchers.IO)
}
