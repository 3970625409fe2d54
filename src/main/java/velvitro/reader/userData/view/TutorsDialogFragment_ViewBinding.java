/*
 * Attaches the confirm and remember buttons of the inflated dialog view to
 * TutorsDialogFragment.onClick, and detaches them in unbind.
 */
package velvitro.reader.userData.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class TutorsDialogFragment_ViewBinding implements Unbinder {
    private TutorsDialogFragment target;

    private View btnConfirmView;
    private View btnRememberView;

    public TutorsDialogFragment_ViewBinding(final TutorsDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the text names the binding in
        // that error.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
        btnConfirmView = view;
        // ButterKnife's debouncing listener ignores further clicks until its reset has been posted
        // to the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRemember, "method 'onClick'");
        btnRememberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind works only once, because target is cleared first and a second call fails this
        // check.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops the buttons' references to the fragment.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnRememberView.setOnClickListener(null);
        btnRememberView = null;
    }
}
