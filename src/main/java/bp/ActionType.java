package bp;

/**
 * Which of the record screen's requests a result or an error belongs to (RecordRemote tells the
 * presenter through CarouselCallback.onActionDone and onRequestError).
 */
public enum ActionType {
    /** The record's own data. */
    RECORD,
    /** A sample of the record's content. */
    PREVIEW,
    /** The recommendation carousels under the record. */
    CAROUSEL,
    /** The record was added to or taken off the member's favourites. */
    FAVORITE,
    /** The member's hold of the record was cancelled. */
    CANCEL_HOLD,
    /** A hold of the record was placed for the member. */
    CHECKOUT_HOLD,
    /** The record was borrowed. */
    LOAN,
    /** The record's content was opened. */
    OPEN
}
