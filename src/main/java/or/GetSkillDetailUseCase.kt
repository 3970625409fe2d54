package or

import app.library.repository.ApiService
import bj.CareerPlanSection
import bj.Level
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import xi.CareerPlanLevel

/**
 * A skill's detail: its description, the plan's levels (a level not yet open is locked; its steps
 * are its titles, done in the share of its progress) and the titles the skill asks for.
 */
class GetSkillDetailUseCase(private val api: ApiService) {
    fun execute(skillId: String): Flow<CareerPlanSection> = flow {
        val skill = api.getSkillDetail(skillId)
        val levels = api.getCurrentCareerPlan()?.levels.orEmpty().map {
            Level(it.title.orEmpty(), it.totalMedia * it.progress / 100, it.totalMedia, !it.enabled)
        }
        val records = skill.recordIds.map { CareerPlanLevel(it, it, api.getRecord(it).title, "") }
        emit(CareerPlanSection(skill.description, levels, records))
    }
}
