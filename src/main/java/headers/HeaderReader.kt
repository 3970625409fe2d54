/*
 * Reads header lines from a buffered source until the first empty line and collects them into
 * okhttp Headers, with every line drawing on one shared length budget.
 */
package headers

import okhttp3.Headers
import okio.BufferedSource

class HeaderReader(
    private val source: BufferedSource,
) {
    private var headerLimit = HEADER_LIMIT

    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            result.add(line)
        }
        return result.build()
    }

    fun readLine(): String {
        val line = source.readUtf8LineStrict(headerLimit)
        // Subtracting each line's length makes later reads stricter, so all header lines together
        // stay within the limit.
        headerLimit -= line.length
        return line
    }

    companion object {
        private const val HEADER_LIMIT = 256 * 1024L
    }
}
