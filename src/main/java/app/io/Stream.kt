/*
 * Closable handle that opens a ByteSource, possibly throwing IOException.
 */
package app.io

import source.ByteSource
import java.io.IOException

interface Stream {
    fun close()

    @Throws(IOException::class)
    fun open(): ByteSource
}
