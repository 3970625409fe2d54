package carousel;

/**
 * Which carousel of a record's detail screen a record was chosen from.
 */
public enum CarouselType {
    RECOMMENDATIONS,
    RELATED_ITEMS
}
