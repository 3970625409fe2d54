package usecase

import app.auth.ApiServiceFactory
import app.library.repository.SessionStore
import app.prefs.AppPreferences
import banners.BannerPage
import challengemapper.toChallengeDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The catalogue's banner: the promotional banners of the library's configuration (as the
 * configuration step stored it), followed by the signed-in member's active reading challenges;
 * each page stays the configuration's banner slide time (seconds) before the next.
 */
class LoadBannerUseCase(
    private val services: ApiServiceFactory,
    private val sessionStore: SessionStore,
    private val preferences: AppPreferences,
) {
    fun execute(): Flow<BannerPage> = flow {
        val configuration = preferences.configurationResponse
        val promos = configuration?.banners.orEmpty().sortedBy { it.ordering }
        val challenges = services.createChallengesService()
            .getActiveChallenges(sessionStore.getUserId())
            .map { it.toChallengeDomain() }
        // The banner pager waits this many milliseconds before it turns the page.
        emit(BannerPage(promos + challenges, (configuration?.bannerSlideTime ?: 0) * 1000))
    }.flowOn(Dispatchers.IO)
}
