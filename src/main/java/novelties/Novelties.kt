package novelties

import android.content.Context
import org.xmlpull.v1.XmlPullParser
import es.velvitro.eleo.R

/**
 * What the installed version of the app brings new, for the what's-new screen: the version (as a
 * number, the form the preferences keep the last one shown in) and its novelties, each a title, a
 * text and an icon, as the app's resource res/xml/novelties.xml lists them under that version.
 */
class Novelties(private val context: Context) {

    data class Novelty(val title: String, val value: String, val icon: Int)

    data class VersionNovelties(val version: Float, val items: List<Novelty>)

    fun getNovelties(): VersionNovelties {
        val name = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        val version = Regex("^\\d+(\\.\\d+)?").find(name)?.value?.toFloat() ?: 0f
        return VersionNovelties(version, read(version))
    }

    /** The novelties the resource lists under the given version (none for a version it does not name). */
    private fun read(version: Float): List<Novelty> {
        val items = mutableListOf<Novelty>()
        val parser = context.resources.getXml(R.xml.novelties)
        try {
            var current = false
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                when (parser.name) {
                    "version" -> current = parser.getAttributeValue(null, "name")?.toFloatOrNull() == version
                    "novelty" -> if (current) items += Novelty(
                        parser.getAttributeValue(null, "title").orEmpty(),
                        parser.getAttributeValue(null, "text").orEmpty(),
                        parser.getAttributeResourceValue(null, "icon", 0)
                    )
                }
            }
        } finally {
            parser.close()
        }
        return items
    }

    companion object {
        @JvmStatic
        fun fromContext(context: Context): Novelties = Novelties(context)
    }
}
