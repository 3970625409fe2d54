package form

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One onboarding question of the library's configuration: its id, title and subtitle, whether
 * several answers may be chosen, whether it must be answered, and its answers.
 */
data class FormQuestionDTO(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("multiple") val multiple: Boolean = false,
    @SerializedName("required") val isRequired: Boolean = false,
    @SerializedName("responses") val responses: List<FormResponseDTO> = emptyList()
) : Serializable {

    /**
     * A multiple-choice question whose answers open no further answers shows them as tags laid
     * out in rows; any other question shows them as a list.
     */
    fun usesFlexLayout(): Boolean = multiple && responses.none { it.children.isNotEmpty() }
}
