package careerplan

import com.google.gson.annotations.SerializedName

/** A skill of a career plan, with the titles that build it. */
data class SkillDetail(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("records") val records: List<String> = emptyList(),
)
