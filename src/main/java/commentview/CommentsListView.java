package commentview;

import java.util.List;

import commentdata.CommentItem;

import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;

/**
 * What app.reviews.ReviewsPresenter tells the screen that shows or adds reviews
 * (ReviewListFragment, AddReviewActivity).
 */
public interface CommentsListView {

    void reloadComments();

    void showCommentList(List<CommentItem> comments, boolean isEmpty);

    void showReviewDetail(ReviewInfo reviewInfo);

    void showOwnCommentVoteError();

    void showAlreadyVotedError();

    void showLoading();

    void hideLoading();

    void showError();

    void showPendingModeration();

    void showRecordRate(RecordRate recordRate);

    void showNewReview(ReviewInfo reviewInfo);

    void showReviews(List<ReviewInfo> reviews);

    /** The member asked to remove their review: the screen asks them to confirm. */
    void confirmDelete(ReviewInfo review);

    void onVoteSuccess(ReviewInfo review);

    /** A review was removed (message: its id); emptyRecords: none is left. */
    void onDeleteSuccess(String message, boolean emptyRecords);

    void onDeleteError();
}
