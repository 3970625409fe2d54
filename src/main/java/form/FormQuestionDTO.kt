package form

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An onboarding question: its text, its answers and whether several may be chosen. */
data class FormQuestionDTO(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("multiple") val multiple: Boolean = false,
    @SerializedName("responses") val responses: List<FormResponseDTO> = emptyList(),
) : Serializable
