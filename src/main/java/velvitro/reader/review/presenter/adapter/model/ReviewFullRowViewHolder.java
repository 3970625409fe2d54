/*
 * View holder for one full review row: setters fill the author, date, time, text and vote counts.
 * The avatar shows either a tinted circle with initials or a loaded image. Taps on like, dislike
 * and remove become onVote and onRemove calls on the CommentsView. Those calls use the item view's
 * tag, which must hold a ReviewInfo before any tap.
 */
package velvitro.reader.review.presenter.adapter.model;

import androidx.core.content.ContextCompat;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.utils.glide.GlideHelper;


import comments.CommentsView;

import app.prefs.AppExtensionsKt;

public class ReviewFullRowViewHolder extends RecyclerView.ViewHolder {

    @BindView (R.id.tv_name)
    AppCompatTextView name;
    @BindView (R.id.tv_date)
    AppCompatTextView date;
    @BindView (R.id.tv_hour)
    AppCompatTextView hour;
    @BindView (R.id.tv_review)
    AppCompatTextView comment;
    @BindView (R.id.tv_count_like)
    AppCompatTextView likes;
    @BindView (R.id.tv_count_dislike)
    AppCompatTextView dislikes;
    @BindView (R.id.iv_like)
    AppCompatImageView ivLikes;
    @BindView (R.id.iv_dislike)
    AppCompatImageView ivDislikes;
    @BindView (R.id.iv_user)
    AppCompatImageView imgUser;
    @BindView (R.id.tv_initial)
    AppCompatTextView txtInitial;
    @BindView (R.id.divider_line)
    View dividerLine;
    @BindView(R.id.iv_remove)
    AppCompatImageView ivRemove;

    private final CommentsView actionListener;

    public ReviewFullRowViewHolder(View itemView, CommentsView actionListener) {
        super(itemView);
        this.actionListener = actionListener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * INVISIBLE keeps the divider's space, so the row height does not change.
     */
    public void hideDivider() {
        this.dividerLine.setVisibility(View.INVISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps neighbouring views in place whether or not removal is
     * offered.
     */
    public void setRemoveVisible(boolean isVisible) {
        ivRemove.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unparseable string; a value such as
     * "#FF8800" tints the transparent circle. Because holders are reused, this path shows again
     * the initials that loadUserImage hides.
     */
    public void setUserAvatar(String mUserColor, String mUserInitials) {
        imgUser.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.circle_color_transparent));
        imgUser.setColorFilter(Color.parseColor(mUserColor));
        txtInitial.setVisibility(View.VISIBLE);
        txtInitial.setText(mUserInitials);
    }

    public void setComment(String mComment) {
        comment.setText(mComment);
    }

    public void setDate(String mDate) {
        date.setText(mDate);
    }

    public void setDislikes(int dislikes) {
        this.dislikes.setText(AppExtensionsKt.formatDecimal(String.valueOf(dislikes)));
    }

    public void setHour(String mHour) {
        hour.setText(mHour);
    }

    public void setLikes(int likes) {
        this.likes.setText(AppExtensionsKt.formatDecimal(String.valueOf(likes)));
    }

    public void setName(String mUserName) {
        name.setText(mUserName);
    }

    /**
     * Undoes setUserAvatar's state first, hiding the initials and removing the tint, so a reused
     * holder does not show a tinted photo.
     */
    public void loadUserImage(String mImage) {
        txtInitial.setVisibility(View.GONE);
        imgUser.clearColorFilter();
        GlideHelper.getInstance().load(mImage, imgUser);
    }

    @OnClick
    public void onClick(View view) {
        // The tag is cast to ReviewInfo without a check, so a tag of another type throws
        // ClassCastException; ids other than the three listed are ignored.
        switch (view.getId()) {
            case R.id.iv_like:
                actionListener.onVote((ReviewInfo) itemView.getTag(), true);
                break;
            case R.id.iv_dislike:
                actionListener.onVote((ReviewInfo) itemView.getTag(), false);
                break;
            case R.id.iv_remove:
                actionListener.onRemove((ReviewInfo) itemView.getTag());
                break;
        }
    }
}
