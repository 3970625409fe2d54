package pages

import configuration.Configuration2
import intro.AppIntroPageConfiguration

/** Turns the configuration's introduction page into the form the app keeps and compares. */
object PageUtils {

    @JvmStatic
    fun toAppIntroPageConfiguration(page: Configuration2.IntroPage): AppIntroPageConfiguration =
        AppIntroPageConfiguration(
            page.id,
            page.hostId,
            page.header,
            page.description,
            page.imageUrl,
            page.imageAltText,
            page.hyperlink,
            page.hyperlinkButtonText,
            page.secondsToShow,
            page.signedImageUrl,
            page.isMalfunction,
            page.isEnabled,
        )
}
