package novelties

import android.content.Context

/**
 * What the installed version of the app brings new, for the what's-new screen: the version (as a
 * number, the form the preferences keep the last one shown in) and its novelties, each a title, a
 * text and an icon. The first commit holds no novelty texts of any version, so the list is empty.
 */
class Novelties(private val context: Context) {

    data class Novelty(val title: String, val value: String, val icon: Int)

    data class VersionNovelties(val version: Float, val items: List<Novelty>)

    fun getNovelties(): VersionNovelties {
        val name = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        return VersionNovelties(Regex("^\\d+(\\.\\d+)?").find(name)?.value?.toFloat() ?: 0f, emptyList())
    }

    companion object {
        @JvmStatic
        fun fromContext(context: Context): Novelties = Novelties(context)
    }
}
