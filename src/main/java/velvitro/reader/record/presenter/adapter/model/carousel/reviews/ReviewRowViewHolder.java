package velvitro.reader.record.presenter.adapter.model.carousel.reviews;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import velvitro.reader.utils.glide.GlideHelper;


import rp.CommentsView;

/**
 * Row view for one review; each row shows either a colour circle with an initial or a loaded
 * avatar image, never both.
 */
public class ReviewRowViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_user)
    AppCompatImageView imgUser;
    @BindView(R.id.tv_initial)
    AppCompatTextView name, date, hour, comment, txtInitial;

    public ReviewRowViewHolder(View itemView, CommentsView photoView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Colour-circle avatar: tints a transparent circle and shows the initial. Color.parseColor
     * throws IllegalArgumentException on a malformed colour string such as one without a leading
     * '#'.
     */
    public void setAvatar(Context context, String backgroundColor, String name) {
        imgUser.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_color_transparent));
        imgUser.setColorFilter(Color.parseColor(backgroundColor));
        txtInitial.setVisibility(View.VISIBLE);
        txtInitial.setText(name);
    }

    /** Initials-only avatar: the plain circle with the writer's initials, for a writer with no picture or colour. */
    public void setInitials(String initials) {
        imgUser.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.circle_color_transparent));
        imgUser.clearColorFilter();
        txtInitial.setVisibility(View.VISIBLE);
        txtInitial.setText(initials);
    }

    /** The review's stars, shown in the row's second line beside the date. */
    public void setRating(float rating) {
        this.hour.setText(String.format(java.util.Locale.getDefault(), "%.1f", rating));
    }

    public void setComment(String comment) {
        this.comment.setText(comment);
    }

    public void setDate(String date) {
        this.date.setText(date);
    }

    public void setHour(String hour) {
        this.hour.setText(hour);
    }

    public void setName(String name) {
        this.name.setText(name);
    }

    /**
     * Image avatar: hides the initial and drops any tint left by setAvatar, since recycled rows
     * may still carry the previous row's state.
     */
    public void loadAvatar(String imageUrl) {
        txtInitial.setVisibility(View.GONE);
        imgUser.clearColorFilter();
        GlideHelper.getInstance().loadImage(imageUrl, imgUser);
    }

}
