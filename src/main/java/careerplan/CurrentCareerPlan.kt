/*
 * Gson's form of the member's current career plan, nested as the JSON nests it: the plan holds its
 * levels and each level holds its skills. Every field has a default, so a field missing from the
 * answer reads as null, 0, false or an empty list.
 */
package careerplan

import com.google.gson.annotations.SerializedName

/** The member's current career plan: its levels, each with its skills, and the progress made. */
data class CurrentCareerPlan(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("progress") val progress: Int = 0,
    @SerializedName("levels") val levels: List<Level> = emptyList(),
) {
    /**
     * A level of the plan; startDate stays the server's text, unparsed, and enabled reads false
     * when absent.
     */
    data class Level(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("progress") val progress: Int = 0,
        @SerializedName("totalMedia") val totalMedia: Int = 0,
        @SerializedName("totalHours") val totalHours: Int = 0,
        @SerializedName("enabled") val enabled: Boolean = false,
        @SerializedName("startDate") val startDate: String? = null,
        @SerializedName("skills") val skills: List<Skill> = emptyList(),
    )

    /**
     * A skill named within a level.
     */
    data class Skill(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
    )
}
