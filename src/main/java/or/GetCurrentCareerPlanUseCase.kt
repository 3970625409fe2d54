package or

import app.library.repository.ApiService
import careerplan.CareerPlanData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The member's current career plan, or null when the member follows none. */
class GetCurrentCareerPlanUseCase(private val api: ApiService) {
    fun execute(): Flow<CareerPlanData?> = flow { emit(api.getCurrentCareerPlan()) }
}
