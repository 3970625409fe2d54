/*
 * Binds the theme settings screen. The constructor resolves six view slots and hands the two
 * switches, the optional toolbar binding, the description and the separator to
 * AccessibilitySettingsBinding. No variables or expressions are bound, so invalidateAll and
 * executeBindings only set and clear one dirty bit.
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

public class ThemeSettingsBinding extends AccessibilitySettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static initializers run in textual order, so this map exists before the static block below
     * fills it.
     */
    private static final SparseIntArray sIdsToViewIds = new SparseIntArray();

    static {
        // Slots 1 to 5 come from these ids, and slot 0 is the root.
        sIdsToViewIds.put(es.velvitro.eleo.R.id.appBarLayout, 1);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.accept_screen_theme, 2);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.descriptionTheme, 3);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.viewSeparate, 4);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.accept_accessible_switch, 5);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public ThemeSettingsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sIdsToViewIds));
    }

    private ThemeSettingsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The toolbar binding is built from slot 1 only when that view exists, and otherwise the
        // base field is null. Slot 0, the root, is held in mRoot instead.
        super(
                component,
                view,
                0,
                (SwitchCompat) bindings[5],
                (SwitchCompat) bindings[2],
                bindings[1] != null ? ToolbarAppBarBinding.bind((View) bindings[1]) : null,
                (AppCompatTextView) bindings[3],
                (View) bindings[4]
        );
        mRoot = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag. It keeps hasPendingBindings true until the first pass clears it.
            mDirtyFlags = 0x1L;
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
            // Nothing is bound here, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
