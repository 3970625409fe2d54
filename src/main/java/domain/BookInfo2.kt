package domain

import records.SpineItem

/**
 * What the device keeps of a downloaded title: its format and size, its streams (the pieces it is
 * fetched as), the licence key that opens it, where it downloads from and when the loan expires.
 */
data class BookInfo2(
    val recordId: String,
    val format: String?,
    val fileSize: Int,
    var streams: List<SpineItem>,
    val licenseKey: String?,
    val downloadUrl: String?,
    val expirationTime: Long,
)
