package usecase

import app.library.repository.ApiService
import app.prefs.AppPreferences
import carousel.CarouselModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The carousels of the catalogue's home, for the signed-in member and the app's language. */
class GetCarrouselCatalogUseCase(
    private val apiService: ApiService,
    private val preferences: AppPreferences,
) {
    fun execute(): Flow<List<CarouselModel>> = flow {
        emit(apiService.getCarrousel(preferences.userId, preferences.languageCode))
    }.flowOn(Dispatchers.IO)
}
