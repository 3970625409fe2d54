package model

import velvitro.reader.main.model.network.response.FeatureConfig

/**
 * The app features the library turns on (history, statistics, help, book club, sign-up, virtual
 * card), its date format, its links by language and the book club, accessibility and
 * recommendation settings, as the app keeps them from the library's feature configuration.
 */
data class AppConfig(
    val historyEnabled: Boolean,
    val visualizationHistoryEnabled: Boolean,
    val statisticsEnabled: Boolean,
    val dateFormatString: String?,
    val helpEnabled: Boolean,
    val bookClubEnabled: Boolean,
    val registrationEnabled: Boolean,
    val virtualCardEnabled: Boolean,
    val urlRegister: String?,
    val clientId: String?,
    val urlEntries: Array<FeatureConfig.UrlEntry>,
    val bookClubConfig: FeatureConfig.BookClubConfig,
    val accessibilityConfig: FeatureConfig.AccessibilityConfig,
    val recommendedConfig: FeatureConfig.RecommendedConfig,
)
