package headers

import a00.e_2
import jz.u_2

class HeaderReader(
    private val source: e_2,
) {
    /**
     * The remaining budget is shared across all header lines, so one read may consume at most 256
     * KiB in total.
     */
    private var headerLimit = HEADER_LIMIT

    fun readHeaders(): u_2 {
        val result = u_2.a_2()
        while (true) {
            val line = readLine()
            // An empty line ends the header block and is not added to the result.
            if (line.isEmpty()) break
            result.c(line)
        }
        return result.f()
    }

    fun readLine(): String {
        val line = source.G(headerLimit)
        headerLimit -= line.length
        return line
    }

    companion object {
        private const val HEADER_LIMIT = 256 * 1024L
    }
}
