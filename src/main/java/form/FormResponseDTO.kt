package form

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One answer of an onboarding question, as the library's configuration lists it: its place in the
 * list, its id (what is sent back), its title and the answers under it (a branch opens them); the
 * app marks it selected.
 */
data class FormResponseDTO(
    @SerializedName("position") val position: Int = 0,
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("children") val children: List<FormResponseDTO> = emptyList(),
    var selected: Boolean = false
) : Serializable
