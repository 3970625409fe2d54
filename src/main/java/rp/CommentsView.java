package rp;

import java.util.List;

import commentdata.CommentItem;
import velvitro.reader.record.model.network.response.ReviewInfo;

/**
 * What the record screen's presenter hears of the record's reviews: the reviews loaded, and a
 * review voted or liked.
 */
public interface CommentsView {

    void onReviewsLoaded(List<CommentItem> response);

    void onReviewVoted(ReviewInfo review, boolean voted);

    void onReviewLiked(ReviewInfo review);
}
