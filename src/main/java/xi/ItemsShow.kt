package xi

/**
 * Which sections the library offers in the menus (side drawer, "more" tab). A section the library's
 * configuration has no switch for is offered.
 */
data class ItemsShow(
    val showBookClub: Boolean = false,
    val showStatistics: Boolean = false,
    val showHelp: Boolean = true,
    val showSettings: Boolean = true,
    val showPurchaseSuggestion: Boolean = true,
    val showIntroduction: Boolean = false,
    val showHolds: Boolean = true,
    val showOnboarding: Boolean = false,
    val showChallenges: Boolean = true,
    val showCareerPlan: Boolean = true,
    val showInvitations: Boolean = false,
    val showFullGamification: Boolean = false,
    val showGamification: Boolean = true,
    val showSupport: Boolean = false,
) {
    /** The library has an introduction page that works. */
    fun isIntroductionAvailable(): Boolean = showIntroduction
}
