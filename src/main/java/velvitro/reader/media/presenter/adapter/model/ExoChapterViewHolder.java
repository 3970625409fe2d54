/*
 * Holds one chapter row: binding fills the button, label and duration views plus two string
 * resources, and then a colour style is applied. The style is stored so that setActive can later
 * choose between highlighted and normal backgrounds from the same palette. The label takes either
 * raw text or the chapter format string with a number, and the duration goes through the shared
 * elapsed-time formatter.
 */
package velvitro.reader.media.presenter.adapter.model;

import androidx.core.content.ContextCompat;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;


import app.reader.storage.AppUtils;

public class ExoChapterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.chapter_button)
    AppCompatImageButton chapterButton;
    @BindView(R.id.chapter_label)
    AppCompatTextView mChapterLabel;
    @BindView(R.id.chapter_duration)
    AppCompatTextView mChapterDuration;
    @BindString(R.string.STRING_LABEL_TIME_MINUTES_SECONDS)
    String mLabelDuration;
    @BindString(R.string.STRING_CHAPTER_READ_FORMAT)
    String mLabelChapter;
    /**
     * Set by applyStyle and read by setActive; 1 means the alternate palette.
     */
    private int style;

    public ExoChapterViewHolder(View v, int style) {
        super(v);
        ButterKnife.bind(this, v);
        // Must follow binding, because applyStyle uses the bound views and records the style for
        // setActive.
        this.applyStyle(style);
    }

    public void setDuration(long duration) {
        // The duration reaches the formatter unscaled, unlike the bookmark position, which is
        // multiplied by 1000 first.
        mChapterDuration.setText(AppUtils.formatElapsedTime(duration));
    }

    public void setLabel(String label){
        mChapterLabel.setText(label);
    }

    public void setChapterNumber(int chapter) {
        // Both label setters write the same view, so the last call wins; the chapter number, e.g.
        // 3, is the format's only argument.
        mChapterLabel.setText(String.format(mLabelChapter, chapter));
    }

    public void applyStyle(int style) {
        this.style = style;
        itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.getContext(), style == 1 ? R.color.color_119 : R.color.color_02));

        ImageViewCompat.setImageTintList(chapterButton, ColorStateList.valueOf(
                ContextCompat.getColor(itemView.getContext(), style == 1 ? R.color.color_video_80 : R.color.color_06)));

        mChapterLabel.setTextColor(
                ContextCompat.getColor(itemView.getContext(), style == 1 ? R.color.color_video : R.color.text_color_default));

        mChapterDuration.setTextColor(
                ContextCompat.getColor(itemView.getContext(), style == 1 ? R.color.color_video : R.color.text_color_default));

    }

    /**
     * Only the background changes. With style 1 an active row uses the alternate highlight and
     * with any other style the default highlight, while an inactive row goes back to the
     * background that applyStyle set.
     */
    public void setActive(boolean value) {
        if(value) {
            itemView.setBackgroundColor(
                    ContextCompat.getColor(itemView.getContext(), style == 1 ? R.color.color_video_07 : R.color.color_36));
        } else {
            itemView.setBackgroundColor(
                    ContextCompat.getColor(itemView.getContext(), style == 1 ? R.color.color_119 : R.color.color_02));
        }
    }

}
