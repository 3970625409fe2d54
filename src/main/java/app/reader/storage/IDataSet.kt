package app.reader.storage

/**
 * Conversions of colour components written in hex.
 */
object IDataSet {

    /** A two-digit hex component ("00" to "FF") as a fraction from 0 to 1, for example an alpha. */
    @JvmStatic
    fun hexToFloat(hex: String): Float = Integer.parseInt(hex, 16) / 255f
}
