package usecases

import app.config.ConfigClientRepository
import intro.AppIntroPageConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Keeps the introduction page just shown, so it shows again only once the library changes it. */
class StoreIntroductionUseCase(private val repository: ConfigClientRepository) {

    operator fun invoke(introPage: AppIntroPageConfiguration): Flow<Unit> =
        repository.storeIntroPage(introPage).map { }
}
