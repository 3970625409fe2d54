/*
 * Ties an ExoBookmarkViewHolder to its layout through ButterKnife's Unbinder contract. The
 * constructor finds each required child by id, assigns it to the holder's fields and wires the
 * delete button to onClickDelete. The button is kept in a field so that unbind can later detach
 * its listener and drop every view reference, after which the binding cannot be used again.
 */
package velvitro.reader.media.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class ExoBookmarkViewHolder_ViewBinding implements Unbinder {
    private ExoBookmarkViewHolder target;

    public ExoBookmarkViewHolder_ViewBinding(ExoBookmarkViewHolder target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at once when the layout lacks the id, and the message names the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.bookmark_delete, "field 'bookMarkDelete' and method 'onClickDelete'");
        target.bookMarkDelete = Utils.castView(view, R.id.bookmark_delete, "field 'bookMarkDelete'",
                AppCompatImageButton.class);
        deleteButtonView = view;
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap calls onClickDelete once.
        deleteButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDelete();
            }
        });

        target.bookmarkTitle = Utils.findRequiredViewAsType(source, R.id.bookmark_title, "field 'bookmarkTitle'",
                AppCompatTextView.class);
        target.bookmarkPosition = Utils.findRequiredViewAsType(source, R.id.bookmark_position, "field 'bookmarkPosition'",
                AppCompatTextView.class);

        target.bookmarkChapter = Utils.findRequiredViewAsType(source, R.id.bookmark_chapter, "field 'bookmarkChapter'",
                AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ExoBookmarkViewHolder exoBookmarkViewHolder = target;
        // A second call throws, because the first call clears target.
        if (exoBookmarkViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        exoBookmarkViewHolder.bookMarkDelete = null;
        exoBookmarkViewHolder.bookmarkTitle = null;
        exoBookmarkViewHolder.bookmarkPosition = null;
        exoBookmarkViewHolder.bookmarkChapter = null;
        View findRequiredView;
        findRequiredView = deleteButtonView;
        // Removing the listener stops the kept button from calling into a holder whose views are
        // gone.
        findRequiredView.setOnClickListener(null);
        deleteButtonView = null;
    }

    private View deleteButtonView;
}
