/*
 * Holds one bookmark row: binding fills the four child views, setters write the title, chapter and
 * formatted position, and the style integer picks one of two colour palettes. The delete button's
 * click reads the BookmarkItem stored as the row view's tag and hands it to the listener given at
 * construction, so whoever fills the row must set that tag first.
 */
package velvitro.reader.media.presenter.adapter.model;

import androidx.core.content.ContextCompat;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import events.BookmarkItem;

import es.velvitro.eleo.R;


import presenters.BookmarkActionListener;

import app.reader.storage.AppUtils;

public class ExoBookmarkViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.bookmark_delete)
    AppCompatImageButton bookMarkDelete;
    @BindView(R.id.bookmark_title)
    AppCompatTextView bookmarkTitle;
    @BindView(R.id.bookmark_position)
    AppCompatTextView bookmarkPosition;
    @BindView(R.id.bookmark_chapter)
    AppCompatTextView bookmarkChapter;

    /**
     * Receives delete requests from onClickDelete.
     */
    private final BookmarkActionListener listener;

    public ExoBookmarkViewHolder(View itemView, int style, BookmarkActionListener listener) {
        super(itemView);
        // Binding has to come before setHighlighted, which reads the bound views.
        ButterKnife.bind(this, itemView);
        this.listener = listener;

        this.setHighlighted(style);
    }

    public void setChapter(String chapter){
        bookmarkChapter.setText(chapter);
    }

    /**
     * A style of 1 selects the alternate palette for the background, the icon tint and both text
     * colours; any other value, such as 0, falls back to the default palette.
     */
    public void setHighlighted(int style) {
        itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.getContext(), style == 1 ? R.color.color_119 : R.color.color_02));

        ImageViewCompat.setImageTintList(bookMarkDelete, ColorStateList.valueOf(
                ContextCompat.getColor(itemView.getContext(), style == 1 ? R.color.color_video_80 : R.color.color_06)));

        bookmarkTitle.setTextColor(
                ContextCompat.getColor(itemView.getContext(), style == 1 ? R.color.color_video : R.color.text_color_default));

        bookmarkPosition.setTextColor(
                ContextCompat.getColor(itemView.getContext(), style == 1 ? R.color.color_video : R.color.text_color_default));

        itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.getContext(), style == 1 ? R.color.color_119 : R.color.color_02));
    }

    public void setPosition(long position) {
        // The position is multiplied by 1000 before formatting, so a value of 90 reaches the
        // formatter as 90000.
        bookmarkPosition.setText(AppUtils.formatElapsedTime(position * 1000L));
    }

    public void setTitle(String title) {
        bookmarkTitle.setText(title);
    }


    @OnClick(R.id.bookmark_delete)
    public void onClickDelete() {
        // The cast needs the row's tag to hold a BookmarkItem: any other tag type throws
        // ClassCastException, and a missing tag passes null to the listener.
        BookmarkItem bookmarkItem = (BookmarkItem) itemView.getTag();
        listener.delete(bookmarkItem);
    }

}
