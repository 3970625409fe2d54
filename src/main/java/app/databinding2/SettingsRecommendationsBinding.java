/*
 * Connects the recommendations settings layout to the binding framework without binding any data.
 * The constructor maps the root and four id-mapped views, wraps the app bar at index 1 in a
 * ToolbarAppBarBinding, and hands them to the superclass. executeBindings only clears mDirtyFlags,
 * and invalidateAll sets them so hasPendingBindings reports work until then.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class SettingsRecommendationsBinding extends FragmentSettingsRecommendationsBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created inline so the static block can fill it directly. All four views below are found by
     * id; only the root at index 0 is tagged.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.settings_show_recommendations_title, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.show_recommendations_switch, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 4);
    }

    public SettingsRecommendationsBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // A size of 5 covers indices 0 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work; executeBindings clears it again.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private SettingsRecommendationsBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object[] bindings) {
        // The app bar is wrapped by ToolbarAppBarBinding.bind only when mapBindings found it;
        // otherwise null is passed.
        super(bindingComponent, view, 0, bindings[1] != null ? ToolbarAppBarBinding.bind((View) bindings[1]) : null, (NotTouchableLoadingView) bindings[4], (AppCompatTextView) bindings[2], (SwitchCompat) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
