package bj

import xi.CareerPlanLevel

/** The detail of a skill: its description, the levels still under way and the titles that build it. */
data class CareerPlanSection(
    val subtitle: String,
    val levels: List<Level>,
    val records: List<CareerPlanLevel>,
)
