package comments;

import commentdata.CommentItem;

import velvitro.reader.record.model.network.response.RecordRate;

/**
 * The answers of CommentRepository's requests: a comment removed or not, a vote saved, a comment
 * posted, a record rated, or a request that failed.
 */
public interface CommentCallback {

    void onRemoved(String commentItemId);

    void onError();

    void onRatingSaved(CommentItem commentItem);

    void onFailure(Throwable error);

    void onCommentPosted(CommentItem comment);

    void onRecordRated(RecordRate recordRate);
}
