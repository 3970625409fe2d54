/*
 * Fills the fields of UserDataViewFragment from an inflated view and routes the cancel and save
 * clicks to its onClick. The fragment relies on bind running before it touches the toolbar,
 * buttons or title. unbind clears every bound field and click listener so the views stop referring
 * to the fragment. It can run only once.
 */
package velvitro.reader.userData.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class UserDataViewFragment_ViewBinding implements Unbinder {
    private UserDataViewFragment target;

    private View btnCancelView;
    private View btnSaveView;

    public UserDataViewFragment_ViewBinding(final UserDataViewFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. Binding therefore fails at once instead of leaving a null field.
        target.mDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvField, "field 'mDataRecyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
        target.titleTutors = Utils.findRequiredViewAsType(source, R.id.titleTutors, "field 'titleTutors'", AppCompatTextView.class);
        // This one view serves both as the btnCancel field and as a click target, which the
        // message text reflects.
        view = Utils.findRequiredView(source, R.id.btnCancelData, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = view;
        btnCancelView = view;
        // The debouncing listener ignores further clicks until its reset is posted, so a fast
        // double tap triggers a single save or cancel.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSaveData, "field 'btnSave' and method 'onClick'");
        target.btnSave = view;
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // The title string is read from the source view's resources at bind time, so it follows
        // that context's current locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitleUser = res.getString(R.string.STRING_LABEL_USER_DATA);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so its fields can still
        // be nulled below.
        UserDataViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the fragment no longer holds views after its view is
        // destroyed.
        target.mDataRecyclerView = null;
        target.loadingView = null;
        target.titleTutors = null;
        target.btnCancel = null;
        target.btnSave = null;
        target.toolbar = null;

        // Detaching the click listeners drops the buttons' hidden references back to the fragment.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
