package app.mapping

import app.model.Bookmark
import cue.CueDeleteResult

/** A cue (bookmark) of the player's server as the player's bookmark. */
fun CueDeleteResult.toHighlightModel(): Bookmark = Bookmark(
    id,
    mediaId.orEmpty(),
    mediaId,
    position.toString(),
    title.orEmpty(),
    parseServerDate(date)?.time ?: 0L,
)
