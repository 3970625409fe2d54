/*
 * Presenter for a record's reviews: it takes user actions (submit, vote, delete, open), calls
 * CommentRepository with itself as the callback, and pushes results to a CommentsListView. While a
 * comment post is pending, a rating result is held in recordRate and shown once the comment result
 * arrives. pendingVote carries the voted review from onVote to onRatingSaved. Pictures for the
 * review authors are loaded before reviews are shown.
 */
package app.reviews;

import android.content.Context;
import android.util.Pair;

import pictures.PictureLoadCallback;
import pictures.PictureLoader;

import commentdata.CommentItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import velvitro.reader.gamification.model.network.response.PictureResponse;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;

import comments.CommentCallback;
import comments.CommentRepository;

import app.library.repository.SessionStore;

import di.ServiceLocator;

import commentlist.CommentsController;
import commentlist.CommentsView;

import commentview.CommentsListView;

import analytics.AnalyticsTracker;

public class ReviewsPresenter implements CommentCallback, CommentsView {

    private final CommentsListView view;

    private Record record;

    private final CommentRepository repository;

    private CommentsController commentsController;

    private HashMap<String, PictureResponse> pictures;

    private final AnalyticsTracker analyticsHelper;

    private final Context context;

    private final String userId;

    /**
     * This is true from postComment until onCommentPosted. While it is true, onRecordRated stores
     * the rate instead of showing it.
     */
    private boolean isCommentOrRatingPending = false;

    private RecordRate recordRate = null;

    /** The review whose vote is being sent, reported to the screen once the vote is saved. */
    private ReviewInfo pendingVote;

    private final PictureLoader pictureLoader;

    public ReviewsPresenter(CommentsListView view, Record record, Context context) {
        analyticsHelper = ServiceLocator.get(AnalyticsTracker.class);
        userId = ServiceLocator.inject(SessionStore.class).getValue().getUserId();
        pictureLoader = new PictureLoader();
        this.view = view;
        this.record = record;
        this.repository = new CommentRepository(context);
        this.context = context;
    }

    @Override
    public void onRemoved(String commentItemId) {
        // The comment is removed first, so the emptiness flag passed to the view reflects the list
        // after removal.
        getController().removeComment(commentItemId);
        this.view.onDeleteSuccess(commentItemId, getController().getComments().isEmpty());
    }

    @Override
    public void onError() {
        this.view.onDeleteError();
    }

    @Override
    public void onRemove(ReviewInfo reviewInfo) {
        view.confirmDelete(reviewInfo);
    }

    @Override
    public void onRatingSaved(CommentItem commentItem) {
    	// This uses the field directly, so getController must have created the controller before
    	// this callback runs.
    	commentsController.addComments(commentItem.getResults());
        // The review stored by onVote is reported and cleared here, so a later call does not
        // report it again.
        if (pendingVote != null) {
            view.onVoteSuccess(pendingVote);
            pendingVote = null;
        }
        view.showCommentList(commentItem.getResults(), commentsController.getComments().isEmpty());
    }

    @Override
    public void showReview(ReviewInfo reviewInfo) {
        view.showReviewDetail(reviewInfo);
    }

    @Override
    public void onVote(ReviewInfo reviewInfo, boolean vote) {
        // Checks run in order. A review by the current user always gets the own-comment error,
        // even if that user is also in its votes.
        if (reviewInfo.getUserId().equals(userId)) {
            view.showOwnCommentVoteError();
        } else if (containsCurrentUser(reviewInfo.getVotes())) {
            view.showAlreadyVotedError();
        } else {
            view.showLoading();
            pendingVote = reviewInfo;
            if (vote) {
            	analyticsHelper.logEvent("EVENT_LIKE_COMMENT");
            } else {
            	analyticsHelper.logEvent("EVENT_DISLIKE_COMMENT");
            }
            repository.voteComment(record.getRecordId(), reviewInfo.getId(), vote, this);
        }
    }

    private boolean containsCurrentUser(List<String> votes) {
        for (String user : votes) {
            if (user.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The controller is created on first use and the same instance is returned afterwards.
     */
    public CommentsController getController() {
        if (commentsController == null) {
            commentsController = new CommentsController(this);
        }
        return commentsController;
    }

    private void postComment(String recordId, String userId, String commentText) {
        isCommentOrRatingPending = true;

        if (view != null) {
            view.showLoading();
        }
        analyticsHelper.logEvent("EVENT_NEW_COMMENT");
        repository.postComment(recordId, userId, commentText, this);
    }

    @Override
    public void onFailure(Throwable error) {
        view.showError();
    }

    @Override
    public void onCommentPosted(CommentItem comment) {
        // A comment awaiting moderation does not show the stored rate.
        if (comment.getStatus().equals("PENDING")) {
            isCommentOrRatingPending = false;
            view.showPendingModeration();
        } else {
            List<ReviewInfo> reviewInfoList = new ArrayList<>();
            reviewInfoList.add(new ReviewInfo(comment, record.getRecordId()));
            loadPictures(reviewInfoList, true);
            isCommentOrRatingPending = false;
            if (recordRate != null) {
                view.showRecordRate(recordRate);
                recordRate = null;
            }
        }
    }

    @Override
    public void onRecordRated(RecordRate recordRate) {
        // If the rate arrives while a comment is pending, it is kept for onCommentPosted.
        // Otherwise loading is hidden and the rate is shown right away.
        if (isCommentOrRatingPending) {
            this.recordRate = recordRate;
        } else {
            view.hideLoading();
            view.showRecordRate(recordRate);
        }
    }

    private void postRating(int rating, Record record) {
        // The stored record is replaced, so later votes and comments use this record.
        this.record = record;
        if (view != null) {
            view.showLoading();
        }
        boolean isOffline = !this.record.isOnline();
        analyticsHelper.logEvent("EVENT_NEW_RATING");
        // Offline records send an empty ISBN.
        String eisbn = isOffline ? "" : this.record.getIsbn();
        String recordId = this.record.getRecordId();
        repository.rateRecord(recordId, eisbn, isOffline, rating, this);
    }

    /**
     * User ids are deduplicated before loading pictures, so each picture is requested once. On a
     * load error the reviews are shown without pictures.
     */
    public void loadPictures(final List<ReviewInfo> reviews, final boolean isSubmitClicked) {
        List<String> pictureList = new ArrayList<>();
        for (ReviewInfo review : reviews) {
            pictureList.add(review.getUserId());
        }
        // A new map is made on each call. showReviews reads from it, and an author with no loaded
        // picture gets null.
        pictures = new HashMap<>();
        // Duplicates are removed through a set, so the request order is not kept. For example,
        // reviews by a, b, a request two pictures.
        HashSet hashSet = new HashSet(pictureList);
        pictureList.clear();
        pictureList.addAll(hashSet);
        pictureLoader.loadPictures(pictureList, new PictureLoadCallback() {
            @Override
            public void onLoaded(List<Pair<String, PictureResponse>> pictureResponses) {
                for (Pair<String, PictureResponse> pictureResponse : pictureResponses) {
                    pictures.put(pictureResponse.first, pictureResponse.second);
                }
                showReviews(reviews, isSubmitClicked);
            }

            @Override
            public void onError(String error) {
                showReviews(reviews, isSubmitClicked);
            }
        });
    }

    private void showReviews(List<ReviewInfo> reviews, boolean isSubmitClicked) {
        List<ReviewInfo> reviewInfoList = new ArrayList<>();
        for (ReviewInfo reviewInfo : reviews) {
            reviewInfoList.add(new ReviewInfo(reviewInfo, pictures.get(reviewInfo.getUserId())));
        }
        // On submit, only the first wrapped review is shown as new. onCommentPosted passes a
        // one-item list.
        if (isSubmitClicked) {
            view.hideLoading();
            view.showNewReview(reviewInfoList.get(0));
        } else {
            view.showReviews(reviewInfoList);
        }
    }

    /**
     * The outcome comes back through the CommentCallback methods.
     */
    public void deleteComment(ReviewInfo reviewInfo) {
        analyticsHelper.logEvent("EVENT_DELETE_COMMENT");
        view.showLoading();
        repository.deleteComment(reviewInfo.getId(), this);
    }

    public void submitReview(int rating, String commentText) {
        // A rating of 0 or less is not sent. Ratings 1–5 log a star event, and larger values are
        // posted without one.
        if (rating > 0) {
            switch (rating) {
                case 1:
                    analyticsHelper.logEvent("EVENT_ADD_RATING_ONE_STAR");
                    break;
                case 2:
                    analyticsHelper.logEvent("EVENT_ADD_RATING_TWO_STAR");
                    break;
                case 3:
                    analyticsHelper.logEvent("EVENT_ADD_RATING_THREE_STAR");
                    break;
                case 4:
                    analyticsHelper.logEvent("EVENT_ADD_RATING_FOUR_STAR");
                    break;
                case 5:
                    analyticsHelper.logEvent("EVENT_ADD_RATING_FIVE_STAR");
                    break;
            }
            postRating(rating, record);
        }
        // The comment is sent unless it is empty or exactly one space. For example, two spaces are
        // still posted, and a rating and a comment can both be sent in one call.
        if (!commentText.isEmpty() && !commentText.equals(" ")) {
            postComment(record.getRecordId(), userId, commentText);
        }
    }

    public void onReviewClicked(ReviewInfo reviewInfo) {
        // The controller is created here if it does not exist yet.
        getController().openReview(reviewInfo);
    }
}
