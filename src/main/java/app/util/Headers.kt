package app.util

import java.util.Locale

/**
 * The same headers with their names in the canonical HTTP form ("x-username" becomes
 * "X-Username"), so a name can be looked up whatever case it was stored in.
 */
fun Map<String, String>.normalize(): Map<String, String> = entries.associate { (name, value) ->
    name.split('-').joinToString("-") { part ->
        part.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
    } to value
}
