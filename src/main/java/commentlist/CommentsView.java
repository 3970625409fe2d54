package commentlist;

import velvitro.reader.record.model.network.response.ReviewInfo;

/**
 * The review list's presenter as CommentsController drives it: a review opened, voted or removed
 * from its row.
 */
public interface CommentsView extends comments.CommentsView {

    void showReview(ReviewInfo reviewInfo);
}
