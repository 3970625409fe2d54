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
}
