package model

/**
 * Kind of content a reading statistic counts; each kind has its own statistics service.
 */
enum class ContentFormat {
    EBOOK,
    AUDIO,
    VIDEO,
    SCORM
}
