/*
 * Keeps the review rows in one ReviewInfo list: setItems replaces it, addComments merges by
 * comment id, and removeComment shrinks it, each followed by the matching RecyclerView
 * notification. onBindViewHolder fills a row from that list and shows the remove button only for
 * the signed-in user's own review.
 */
package commentlist;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.library.repository.SessionStore;

import commentdata.CommentItem;

import di.ServiceLocator;

import es.velvitro.eleo.R;

import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.review.presenter.adapter.model.ReviewFullRowViewHolder;

/**
 * The full review list's rows (ReviewFullRowViewHolder): each shows its writer, date, text and
 * the like, dislike and (for the member's own review) remove buttons, reported to the presenter.
 */
public class CommentsController extends RecyclerView.Adapter<ReviewFullRowViewHolder> {

    /** The colour behind the initials of a writer with no picture. */
    private static final String INITIALS_COLOR = "#9E9E9E";

    /**
     * Also given to each row holder, so the row buttons and openReview report to the same view.
     */
    private final CommentsView listener;
    private final List<ReviewInfo> comments = new ArrayList<>();

    public CommentsController(CommentsView listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it send no notification.
     */
    public List<ReviewInfo> getComments() {
        return comments;
    }

    public void setItems(List<ReviewInfo> items) {
        comments.clear();
        // A null list leaves the rows empty.
        if (items != null) {
            comments.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Comments as the library answers them (a vote's answer), in place of the ones with the same id. */
    public void addComments(List<CommentItem> items) {
        // A comment whose id matches a row replaces that row in place; for example, an answer for
        // the second row's comment updates position 1. A comment with no match is added at the
        // end.
        for (CommentItem item : items) {
            ReviewInfo review = new ReviewInfo(item, null);
            int position = positionOf(item.getId());
            if (position >= 0) {
                comments.set(position, review);
            } else {
                comments.add(review);
            }
        }
        notifyDataSetChanged();
    }

    public void removeComment(String commentId) {
        int position = positionOf(commentId);
        // An unknown id leaves the list unchanged.
        if (position >= 0) {
            comments.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void openReview(ReviewInfo review) {
        // indexOf relies on ReviewInfo's equals; a review that is not in the list is still shown,
        // with no row refreshed.
        int position = comments.indexOf(review);
        if (position >= 0) {
            notifyItemChanged(position);
        }
        listener.showReview(review);
    }

    private int positionOf(String commentId) {
        for (int i = 0; i < comments.size(); i++) {
            // Rows without an id never match, so a null commentId finds nothing and returns -1.
            if (comments.get(i).getId() != null && comments.get(i).getId().equals(commentId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public ReviewFullRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_full_item_layout, parent, false);
        return new ReviewFullRowViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ReviewFullRowViewHolder holder, int position) {
        ReviewInfo review = comments.get(position);
        // The row's buttons read the review from the tag.
        holder.itemView.setTag(review);
        holder.setName(review.getUserName());
        holder.setDate(review.getDate());
        // The review text arrives as HTML; the row shows it as plain text.
        holder.setComment(Html.fromHtml(review.getComment()).toString());
        String userId = ServiceLocator.get(SessionStore.class).getUserId();
        // With no signed-in user id, the remove button stays hidden.
        holder.setRemoveVisible(userId != null && userId.equals(review.getUserId()));
        // An empty avatar address counts as none, so the initials are drawn on grey instead.
        if (review.getUser().getAvatarUrl() != null && !review.getUser().getAvatarUrl().isEmpty()) {
            holder.loadUserImage(review.getUser().getAvatarUrl());
        } else {
            holder.setUserAvatar(INITIALS_COLOR, review.getUser().getInitials());
        }
        if (position == comments.size() - 1) {
            holder.hideDivider();
        }
    }
}
