/*
 * Declares three suspend GET calls on the career-plan API: the current plan, one skill's detail by
 * skillId, and the plan history, each decoded into its own type.
 */
package velvitro.reader_kotlin.data.server

import careerplan.CareerPlanHistory
import careerplan.CurrentCareerPlan
import careerplan.SkillDetail
import retrofit2.http.GET
import retrofit2.http.Path

interface CareerPlanService {
    @GET("/opac/api/v2/career-plans/current")
    suspend fun getCurrentCareerPlan(): CurrentCareerPlan

    @GET("/opac/api/v2/career-plans/skills/{skillId}")
    suspend fun getSkillDetail(@Path("skillId") skillId: String): SkillDetail

    @GET("/opac/api/v2/career-plans/history")
    suspend fun getCareerPlanHistory(): CareerPlanHistory
}
