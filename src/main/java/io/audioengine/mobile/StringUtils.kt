/*
 * Formats a list of strings as comma-separated text and a millisecond duration as a clock-style
 * string.
 */
package io.audioengine.mobile

/**
 * This class contains helpful String functions.
 *
 */
internal object StringUtils {

    @JvmStatic
    fun concatAttributeList(list: List<String>):String {
        // Each item gets a leading separator that is cut off afterward: "a" and "b" build ", a, b"
        // and return "a, b", and an empty list returns an empty string.
        val sb = StringBuffer()
        for (attribute in list) {
            sb.append(", $attribute")
        }
        var concat = ""
        if (sb.length > 0)
            concat = sb.substring(2)
        else
            concat = sb.toString()

        return concat
    }

    @JvmStatic
    fun getTimeString(timeStampMillis: Long): String {
        val sb = StringBuffer()
        // For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, formatted "01:02:05";
        // 65,000 ms has zero hours, so it gives "01:05".
        val hours = (timeStampMillis / (60 * 60 * 1000)).toInt()
        val minutes = ((timeStampMillis % (60* 60 * 1000)) / (60 * 1000)).toInt()
        val seconds = (((timeStampMillis % (60 * 60 * 1000)) % (60 * 1000)) / 1000).toInt()
        if (hours != 0) {
            sb.append(String.format("%02d", hours)).append(":");
        }
        sb.append(String.format("%02d", minutes)).append(":");
        sb.append(String.format("%02d", seconds));
        return sb.toString()
    }

}
