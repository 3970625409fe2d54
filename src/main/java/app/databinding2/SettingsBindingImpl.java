/*
 * Maps the views of the bookshelves settings screen and binds the nested app bar layout, with no
 * bound expressions of its own. There are no variables and no observed fields, so executeBindings
 * only clears the flags. After the first pass, hasPendingBindings reports false until
 * invalidateAll is called again.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SettingsBindingImpl extends BookshelvesSettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Plain view ids fill slots 2 to 9; slot 1, the settings container, is found by its binding
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.settingsTitle, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.container_always_download, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.check_always_download, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.text1, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.container_never_download, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.check_never_download, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.switch_only_wifi, 9);
    }
    // views
    private final android.widget.ScrollView rootScrollView;
    private final androidx.appcompat.widget.LinearLayoutCompat settingsContainer;

    public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the ScrollView root, 1 the container and 2 to 9 the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed. Slot 2 is the app bar include, bound through
        // ToolbarAppBarBinding.bind when that view exists and passed as null when it does not.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? app.databinding2.ToolbarAppBarBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // The container is kept only so its binding tag can be cleared.
        this.settingsContainer = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.settingsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and any set bit makes hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, every change reports false and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only zeroes the flags, which ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
