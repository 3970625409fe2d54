package bp;

import app.followed.FollowedAuthorResponse;

/** The outcome of no longer following a record's author (RecordRemote.unfollowAuthor). */
public interface UnfollowCallback {

    void onSuccess(FollowedAuthorResponse author);

    void onError(Throwable error);
}
