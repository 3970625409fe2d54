package comments;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.library.repository.SessionStore;
import app.network.services.ServiceFactory;

import di.ServiceLocator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velvitro.reader.review.model.network.ReviewServices;

/**
 * The review requests of the library's web service (ReviewServices): vote a comment, post a
 * comment, rate a record, delete one's comment. Each answer comes back on the main thread through
 * the CommentCallback given.
 */
public class CommentRepository {

    private final ReviewServices services;

    public CommentRepository(Context context) {
        services = new ServiceFactory(context).getReviewServices();
    }

    private String userId() {
        return ServiceLocator.get(SessionStore.class).getUserId();
    }

    public void voteComment(String recordId, String commentId, boolean vote, CommentCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId());
        params.put("vote", String.valueOf(vote));
        services.postVote(recordId, commentId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onRatingSaved, callback::onFailure);
    }

    public void postComment(String recordId, String userId, String commentText, CommentCallback callback) {
        services.postComment(recordId, userId, commentText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onCommentPosted, callback::onFailure);
    }

    /**
     * An offline record is rated without its ISBN (the caller passes ""), under its record id.
     */
    public void rateRecord(String recordId, String eisbn, boolean isOffline, int rating, CommentCallback callback) {
        services.postRecordRating(recordId, userId(), rating, isOffline ? "" : eisbn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onRecordRated, callback::onFailure);
    }

    public void deleteComment(String commentId, CommentCallback callback) {
        services.deleteComment(commentId, userId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(removed -> callback.onRemoved(commentId), error -> callback.onError());
    }
}
