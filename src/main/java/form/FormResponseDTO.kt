package form

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One answer of an onboarding question; an answer with children opens a further level of answers.
 * Selected while the member has it chosen.
 */
data class FormResponseDTO(
    @SerializedName("position") val position: Int = 0,
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String? = null,
    @SerializedName("children") val children: List<FormResponseDTO> = emptyList(),
    @SerializedName("selected") var selected: Boolean = false,
) : Serializable
