package configuration

import java.io.Serializable

/**
 * One group of the subject facet: its name and the code patterns (" FBA*" and the like) of the
 * values it holds.
 */
data class ThemeCategory(
    val name: String = "",
    val patterns: List<String> = emptyList(),
) : Serializable
