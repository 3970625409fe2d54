package banners

/**
 * What the catalogue's banner shows: its pages in order (the library's promotional banners, then
 * the member's active reading challenges) and how long each page stays before the next one, in
 * milliseconds.
 */
data class BannerPage(
    val items: List<Any>,
    val position: Int,
)
