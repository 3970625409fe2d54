/*
 * Connects BookmarkDialogFragment's annotated fields to views found under the inflated root and
 * routes clicks on the save button and close icon to the fragment's handlers. The constructor does
 * every lookup at bind time, and unbind later clears the fragment's fields and removes the two
 * click listeners.
 */
package velvitro.reader.media.view.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class BookmarkDialogFragment_ViewBinding implements Unbinder {

    private BookmarkDialogFragment target;

    private View saveBookmarkView;
    private View imgCloseView;

    public BookmarkDialogFragment_ViewBinding(final BookmarkDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the layout lacks this id, so a
        // renamed id fails at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.save_bookmark_button, "field 'saveBookmark' and method 'onSaveBookmarkButtonClicked'");
        target.saveBookmark = Utils.castView(view, R.id.save_bookmark_button, "field 'saveBookmark'", AppCompatButton.class);
        saveBookmarkView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run the
        // save handler twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveBookmarkButtonClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'closeDialog'");
        target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", AppCompatImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.nameBookmark = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'nameBookmark'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {
        BookmarkDialogFragment target = this.target;
        target.saveBookmark = null;
        target.imgClose = null;
        target.title = null;
        target.nameBookmark = null;
        // The views are held separately because the target's fields were just nulled, yet their
        // listeners still reference the target and must be removed.
        saveBookmarkView.setOnClickListener(null);
        imgCloseView.setOnClickListener(null);

        this.target = null;
    }

}
