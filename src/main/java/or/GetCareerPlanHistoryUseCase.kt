package or

import app.library.repository.ApiService
import careerplan.Certificate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The certificates of the career plans the member completed. */
class GetCareerPlanHistoryUseCase(private val api: ApiService) {
    fun execute(): Flow<List<Certificate>> = flow { emit(api.getCareerPlanHistory()) }
}
