/*
 * Shows at most the first ten reviews of a record, each with name, date, rating, a plain-text
 * comment and an avatar or initials. Tapping any row asks the presenter to show all reviews.
 * setReviews keeps the full list and the visible slice but does not notify, so the caller has to
 * refresh the list.
 */
package adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AccessibilityUtils;

import ip.RecordDetailPresenter;

import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.record.presenter.adapter.model.carousel.reviews.ReviewRowViewHolder;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewRowViewHolder> {
    private final List<ReviewInfo> allReviews = new ArrayList<>();
    private final List<ReviewInfo> visibleReviews = new ArrayList<>();
    private final RecordDetailPresenter listener;

    public ReviewAdapter(RecordDetailPresenter detailPresenter) {
        super();
        this.listener = detailPresenter;
    }

    @Override
    public int getItemCount() {
        return visibleReviews.size();
    }

    @Override
    public void onBindViewHolder(ReviewRowViewHolder itemViewHolder, int position) {
        if (visibleReviews.size() > position) {
            ReviewInfo item = visibleReviews.get(position);
            if (itemViewHolder.itemView.getTag() != item) {
                itemViewHolder.itemView.setTag(item);
                itemViewHolder.setName((item.getUserName()));
                itemViewHolder.setDate((item.getDate()));
                itemViewHolder.setRating((item.getRating()));
                // Html.fromHtml parses the comment's markup, and toString keeps only its text.
                itemViewHolder.setComment(Html.fromHtml(item.getComment()).toString());
                // A non-empty avatar URL is loaded, and the row's content description is built
                // from the user's name, or from the review's user name when that name is empty.
                // Otherwise non-empty initials are shown; with neither, no avatar or initials
                // setter is called.
                if (item.getUser().getAvatarUrl() != null && !item.getUser().getAvatarUrl().isEmpty()) {
                    String name = item.getUser().getName().isEmpty() ? item.getUserName() : item.getUser().getName();
                    String contentDesc = AccessibilityUtils.buildContentDescription(name);
                    itemViewHolder.loadAvatar(item.getUser().getAvatarUrl());
                    itemViewHolder.itemView.setContentDescription(contentDesc);
                } else if (item.getUser().getInitials() != null && !item.getUser().getInitials().isEmpty()) {
                    itemViewHolder.setInitials(item.getUser().getInitials());
                }
            }
        }
    }

    @Override
    public ReviewRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View typeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_item_adapter_layout, parent, false);

        // The click listener is set once per inflated view rather than on each bind, since every
        // row triggers the same action.
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShowAllReviews();
            }
        });
        return new ReviewRowViewHolder(typeView, listener);
    }

    public void setReviews(List<ReviewInfo> items) {
        allReviews.clear();
        allReviews.addAll((items));
        visibleReviews.clear();
        // For example, 15 reviews keep all 15 in allReviews and show the first 10, while 7 reviews
        // show all 7.
        if (allReviews.size() > 10) {
            visibleReviews.addAll(allReviews.subList(0, 10));
        } else {
            visibleReviews.addAll(allReviews);
        }
    }
}
