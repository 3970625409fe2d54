package app.configmapping

import app.config.BookClubConfiguration
import app.config.ConfigEntry
import app.config.Role
import bookclubmodels.OleConfiguration
import configuration.AppConfiguration
import configuration.Configuration2

/**
 * Converts the library configuration between the form the server sends and the app stores
 * (Configuration2, OleConfiguration) and the form the screens read (AppConfiguration,
 * BookClubConfiguration).
 */
object ConfigurationMapper {

    @JvmStatic
    fun toAppConfiguration(configuration: Configuration2): AppConfiguration = AppConfiguration(
        theme = configuration.theme,
        accountType = configuration.userType?.code,
        isVirtualCardEnabled = configuration.virtualCardEnabled,
        isGuestEnabled = configuration.hasGuestAccess,
        role = Role.values().firstOrNull { it.name == configuration.customerType?.dbValue },
        isDeleteAllowed = configuration.deleteAllowed,
        deleteUrl = configuration.deleteUrl,
        entries = configuration.entries?.map { ConfigEntry(it.key, it.values) },
        isZendeskEnabled = configuration.showZendesk,
    )

    @JvmStatic
    fun toConfiguration2(configuration: AppConfiguration): Configuration2 = Configuration2(
        theme = configuration.theme,
        userType = configuration.accountType?.let { Configuration2.UserType(it, configuration.role?.name) },
        virtualCardEnabled = configuration.isVirtualCardEnabled,
        hasGuestAccess = configuration.isGuestEnabled,
        customerType = configuration.role?.let { Configuration2.CustomerType(it.name) },
        deleteAllowed = configuration.isDeleteAllowed,
        deleteUrl = configuration.deleteUrl,
        entries = configuration.entries?.map { Configuration2.Entry(it.key, it.values) },
        showZendesk = configuration.isZendeskEnabled,
    )

    @JvmStatic
    fun toBookClubConfiguration(configuration: OleConfiguration): BookClubConfiguration =
        BookClubConfiguration(
            isEnabled = configuration.enabled,
            name = configuration.name ?: "",
            url = configuration.url ?: "",
        )

    @JvmStatic
    fun toOleConfiguration(configuration: BookClubConfiguration): OleConfiguration =
        OleConfiguration(
            enabled = configuration.isEnabled,
            name = configuration.name,
            url = configuration.url,
        )
}
