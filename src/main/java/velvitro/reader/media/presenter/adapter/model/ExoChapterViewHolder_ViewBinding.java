/*
 * Ties an ExoChapterViewHolder to its layout: the required views are found by id and assigned to
 * the holder's fields, and the two format strings are read from the resources of the source view's
 * context. Unbind drops the view references and leaves the binding single-use.
 */
package velvitro.reader.media.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class ExoChapterViewHolder_ViewBinding implements Unbinder {
    private ExoChapterViewHolder target;

    public ExoChapterViewHolder_ViewBinding(ExoChapterViewHolder target, View source) {
        this.target = target;

        target.chapterButton = Utils.findRequiredViewAsType(source, R.id.chapter_button, "field 'chapterButton'",
                AppCompatImageButton.class);

        target.mChapterLabel = Utils.findRequiredViewAsType(source, R.id.chapter_label, "field 'mChapterLabel'",
                AppCompatTextView.class);
        target.mChapterDuration = Utils.findRequiredViewAsType(source, R.id.chapter_duration, "field " +
                        "'mChapterDuration'",
                AppCompatTextView.class);

        // The strings are resolved once here, using the configuration in effect at bind time.
        Resources res = source.getContext().getResources();
        target.mLabelDuration = res.getString(R.string.STRING_LABEL_TIME_MINUTES_SECONDS);
        target.mLabelChapter = res.getString(R.string.STRING_CHAPTER_READ_FORMAT);
    }

    @Override
    public void unbind() {
        ExoChapterViewHolder target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the resolved strings stay on the holder.
        target.chapterButton = null;
        target.mChapterLabel = null;
        target.mChapterDuration = null;
    }
}
