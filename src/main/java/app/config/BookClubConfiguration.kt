package app.config

/**
 * The library's book club: whether it is on, the name the app shows and the page it opens.
 */
data class BookClubConfiguration(
    val isEnabled: Boolean,
    val name: String,
    val url: String,
    val canCreateExperiences: Boolean = false,
)
