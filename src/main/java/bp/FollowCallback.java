package bp;

import app.followed.FollowedAuthorResponse;

/** The outcome of following a record's author (RecordRemote.followAuthor). */
public interface FollowCallback {

    void onSuccess(FollowedAuthorResponse author);

    void onError(Throwable error);
}
