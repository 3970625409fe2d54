package xv

/**
 * What a catalogue banner opens: an external web page, a record's information, a user list or
 * a carousel of results.
 */
enum class BannerType {
    EXTERNAL,
    INFO,
    LIST,
    RESULT,
}
