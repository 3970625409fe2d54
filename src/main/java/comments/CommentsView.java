package comments;

import velvitro.reader.record.model.network.response.ReviewInfo;

/**
 * What a review row of the full review list reports: a like or dislike, and the member removing
 * their own review.
 */
public interface CommentsView {

    void onVote(ReviewInfo review, boolean vote);

    void onRemove(ReviewInfo review);
}
