package records

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import domain.AnnotationInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** A record's information (its title, formats and series) from the library's server. */
class GetRecordByIdUseCase(private val api: ApiService) {
    operator fun invoke(recordId: String): Flow<AnnotationInfo> = flow {
        emit(api.getRecord(recordId))
    }.flowOn(AppDispatchers.io())
}
