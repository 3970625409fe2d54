package mapping

import cue.CueDeleteResult
import domain.Bookmark

/** A cue (bookmark) of a library's media server as the bookmark the app keeps. */
fun CueDeleteResult.toBookmarkDomain(): Bookmark = Bookmark(
    id,
    mediaId.orEmpty(),
    userId.orEmpty(),
    title.orEmpty(),
    chapter,
    position,
    "",
    true,
    isDeleted,
)
