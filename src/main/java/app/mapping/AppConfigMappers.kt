/*
 * Converts the server's FeatureConfig into the app's AppConfig. The flags and strings pass through
 * unchanged, and each nullable nested part is replaced by a default, so the result holds no null
 * urls, book club, accessibility or recommended part.
 */
package app.mapping

import model.AppConfig
import velvitro.reader.main.model.network.response.FeatureConfig
import velvitro.reader.main.model.network.response.FeatureConfig.AccessibilityConfig
import velvitro.reader.main.model.network.response.FeatureConfig.BookClubConfig
import velvitro.reader.main.model.network.response.FeatureConfig.RecommendedConfig
import velvitro.reader.main.model.network.response.FeatureConfig.UrlEntry

fun FeatureConfig.toAppConfig(): AppConfig {
    // A null url list becomes an empty array, and each entry is rebuilt through toUrlEntry below.
    val urlEntries = urls?.map { it.toUrlEntry() }?.toTypedArray() ?: emptyArray()
    // A present book club config is passed through as the same object.
    val bookClubConfig = bookClub ?: BookClubConfig()
    // A missing accessibility block turns both options off.
    val accessibilityConfig = AccessibilityConfig().apply {
        openDyslexicEnabled = accessibility?.isOpenDyslexicEnabled ?: false
        readerTTSEnabled = accessibility?.readerTTSEnabled ?: false
    }
    // A missing recommended block gives a disabled config with "" tenant and host.
    val recommendedConfig = RecommendedConfig().apply {
        enabled = recommended?.enabled ?: false
        tenantId = recommended?.tenantId ?: ""
        host = recommended?.host ?: ""
    }
    // The arguments are positional, so their order must match AppConfig's constructor.
    return AppConfig(
        historyEnabled,
        visualizationHistoryEnabled,
        statisticsEnabled,
        dateFormatString,
        helpEnabled,
        bookClubEnabled,
        registrationEnabled,
        virtualCardEnabled,
        urlRegistration,
        clientId,
        urlEntries,
        bookClubConfig,
        accessibilityConfig,
        recommendedConfig,
    )
}

fun UrlEntry.toUrlEntry(): UrlEntry {
    val entry = UrlEntry()
    entry.name = name
    // LocalizedValues is an inner class, so it is created through the new entry.
    val localizedValues = entry.LocalizedValues()
    localizedValues.en = values.en
    localizedValues.es = values.es
    localizedValues.fr = values.fr
    localizedValues.ca = values.ca
    localizedValues.gl = values.gl
    localizedValues.eu = values.eu
    entry.values = localizedValues
    return entry
}
