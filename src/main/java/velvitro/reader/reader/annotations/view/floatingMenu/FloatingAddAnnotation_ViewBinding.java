/*
 * Fills FloatingAddAnnotation's view fields and sends clicks on the cancel, accept and close
 * controls to its onClick, as ButterKnife.bind does through this class. The constructor does every
 * lookup at once, and unbind undoes it. The three clickable views are kept in their own fields so
 * their listeners can be removed later.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.ButtonView;

public class FloatingAddAnnotation_ViewBinding implements Unbinder {
    private FloatingAddAnnotation target;

    private View cancelEditNoteView;
    private View acceptEditNoteView;
    private View closeView;

    public FloatingAddAnnotation_ViewBinding(FloatingAddAnnotation target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from the layout or the view has another type, so a layout change fails as soon
        // as the popup is built.
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_edit_note, "field 'btCancel' and method 'onClick'");
        target.btCancel = Utils.castView(view, R.id.cancel_edit_note, "field 'btCancel'", ButtonView.class);
        cancelEditNoteView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one's post
        // has run, so a quick double tap on a button reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.accept_edit_note, "field 'btAccept' and method 'onClick'");
        target.btAccept = Utils.castView(view, R.id.accept_edit_note, "field 'btAccept'", ButtonView.class);
        acceptEditNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Can run only once: a second call throws because target is already null. It clears the bound
     * fields and detaches the three listeners so neither side keeps the other alive.
     */
    @Override
    public void unbind() {
        FloatingAddAnnotation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clMain = null;
        target.mEditText = null;
        target.mTvTitle = null;
        target.btCancel = null;
        target.btAccept = null;
        target.tvText = null;
        target.ivClose = null;

        cancelEditNoteView.setOnClickListener(null);
        cancelEditNoteView = null;
        acceptEditNoteView.setOnClickListener(null);
        acceptEditNoteView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
