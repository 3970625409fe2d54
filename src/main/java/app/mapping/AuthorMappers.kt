package app.mapping

import app.followed.FollowedAuthorResponse
import author.AuthorEntry

/** An author the member follows, as the follow service answers it. */
fun FollowedAuthorResponse.toAuthorEntry(): AuthorEntry = AuthorEntry(
    patronsId,
    author,
    followDate,
)
