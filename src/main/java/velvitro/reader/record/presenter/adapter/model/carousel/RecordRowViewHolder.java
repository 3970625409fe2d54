/*
 * Shows one record in a horizontal carousel: a cover, a title and an optional format icon. A tap
 * on the cover reports the record to the RecordDetailsCallback together with the CarouselType
 * passed in. Cover, title and icon updates are posted to their views and run later on the main
 * thread, while content descriptions are set at once. The item view's tag must hold the row's
 * RecordSummary for taps to work.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import carousel.CarouselType;

import details.RecordSummary;

import adapter.RecordDetailsCallback;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class RecordRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgCover)
    ThumbnailImageView recordCover;

    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;

    @BindView(R.id.iconBook)
    ImageView iconBook;

    private final RecordDetailsCallback listener;
    /**
     * The carousel this row belongs to; it is passed back with every selection.
     */
    CarouselType callback;


    public RecordRowViewHolder(View itemView, RecordDetailsCallback listener, CarouselType callback) {
        super(itemView);
        this.listener = listener;
        this.callback = callback;
        ButterKnife.bind(this, itemView);
    }

    private void loadCover(String imageUrl) {
        GlideHelper.getInstance().loadImage(imageUrl, recordCover, R.drawable.acsm_thumbnail);
    }

    private void bindFormatIcon(BookInfoFormat bookInfoFormat) {
        // A resource id above zero means the format has an icon; otherwise the icon is made
        // INVISIBLE, which keeps its space in the layout.
        if(bookInfoFormat.getIconResource(itemView.getContext()) > 0) {
            iconBook.setImageResource(bookInfoFormat.getIconResource(itemView.getContext()));
            iconBook.setContentDescription(bookInfoFormat.getDescription());
            iconBook.setVisibility(View.VISIBLE);
        }
        else iconBook.setVisibility(View.INVISIBLE);
    }

    private void bindTitle(String title) {
        txtTitle.setText(title);
    }

    public void scheduleCoverLoad(String imageUrl) {
        // Posting defers the load until the cover view works through its queue, after the current
        // binding pass.
        recordCover.post(() -> loadCover(imageUrl));
    }

    public void scheduleFormatIcon(BookInfoFormat bookInfoFormat) {
        iconBook.post(() -> bindFormatIcon(bookInfoFormat));
    }

    /**
     * The cell shows no author; screen readers hear it after the title on the cover.
     */
    public void setAuthor(String author) {
        if (author != null && !author.isEmpty()) {
            // Must run after setTitleAndCoverDescription, which replaces the description: title
            // "Dune" and author "Herbert" give "Dune, Herbert". With no title set yet, the author
            // alone is used.
            CharSequence title = recordCover.getContentDescription();
            recordCover.setContentDescription(title == null ? author : title + ", " + author);
        }
    }

    public void setIconDescription(String iconDescription) {
        iconBook.setContentDescription(iconDescription);
    }

    public void setCoverWidth(float width) {
        // The float width is truncated to whole pixels, so 120.7 becomes 120.
        recordCover.setWidth((int) width);
    }

    public void setTitleAndCoverDescription(String title) {
        // Only the visible title is posted; the description is set at once, so a setAuthor call
        // that follows sees it.
        txtTitle.post(() -> bindTitle(title));
        recordCover.setContentDescription(title);
    }

    @OnClick(R.id.imgCover)
    public void onClick(View view) {
        // Casts the item view's tag, so the adapter must store a RecordSummary there.
        listener.onRecordSelected((RecordSummary) itemView.getTag(), callback);
    }

}
