package app.text

import java.text.Normalizer
import java.util.Locale

/**
 * Turns a title into the slug used in a record's info URL: lower case, accents dropped, and every
 * run of other characters than letters and digits written as one dash.
 */
object UrlSlugger {
    @JvmStatic
    fun slugify(text: String): String {
        val plain = Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")
        return plain.lowercase(Locale.ROOT)
            .replace(Regex("[^a-z0-9]+"), "-")
            .trim('-')
    }
}
