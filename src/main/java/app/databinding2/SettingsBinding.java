/*
 * Binds a settings screen to its view model. One row's visibility follows a StateFlow<Boolean>
 * taken from the view model, while the other rows and the toolbar are only wired up as views.
 * setViewModel, invalidateAll and the flow observer set dirty bits; executeBindings snapshots and
 * clears them, re-reads the flow, registers it again under local id 0 and shows or hides the row.
 * A missing view model, flow or value each ends as false.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.databinding.LiveDataBindingsKt;
import velvitro.reader.utils.widgets.ItemRowWithIcon;
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel;

public class SettingsBinding extends FragmentSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // There are no included layouts; the toolbar binding is built by hand in the constructor
        // from the plain view in slot 2.
        INCLUDES = null;
        // Six views found by id go into slots 2 to 7. Slot 0 is the root and slot 1 the bound
        // notifications row.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.appBarLayout, 2);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.item_row_bookshelves, 3);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.item_row_language, 4);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.item_row_accessibility, 5);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.item_recommendation, 6);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.info_about, 7);
    }

    private final ConstraintLayout rootLayout6;
    /**
     * 0x1 marks a flow change, 0x2 a new view model and 0x4 a full rebind; -1 stays until
     * invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local observable id, 0, used for the flow. The toolbar binding is
        // created only when slot 2 holds a view, and is null otherwise.
        super(bindingComponent, root, 1
                , bindings[2] != null ? ToolbarAppBarBinding.bind((View) bindings[2]) : null
                , null
                , (AppCompatTextView) bindings[7]
                , (ItemRowWithIcon) bindings[6]
                , (ItemRowWithIcon) bindings[5]
                , (ItemRowWithIcon) bindings[3]
                , (ItemRowWithIcon) bindings[1]
                , (ItemRowWithIcon) bindings[4]
                , null
                , null
        );
        this.notificationsItem.setTag(null);
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; the 0x7 mask in executeBindings includes 0x4, so this
            // forces the row to be rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 matches the id passed to updateStateFlowRegistration in
                // executeBindings; other ids return false.
                return onChangeHoldsSettingsVisible((kotlinx.coroutines.flow.StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHoldsSettingsVisible(kotlinx.coroutines.flow.StateFlow<Boolean> HoldsSettingsVisible, int fieldId) {
        // Only field id 0 sets the bit and reports a change; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Any change to the view model re-reads the flow, because 0x2 is within the 0x7 mask.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Snapshot and clear under the lock, so that a flow change during this pass is kept
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean holdsSettingsVisibleJavaLangObjectNull = false;
        Boolean holdsSettingsVisibleGetValue = null;
        kotlinx.coroutines.flow.StateFlow<Boolean> holdsSettingsVisible = null;
        SettingsViewModel viewModel = mViewModel;

        // 0x7 covers every bit, so any change re-reads the flow from the view model.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.holdsSettingsVisible
                    holdsSettingsVisible = viewModel.isHoldsSettingsVisible();
                }
                // Moves the observer to the current flow, whose emissions come back as
                // onFieldChange(0) with bit 0x1. With a null view model, the flow passed here is
                // null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, holdsSettingsVisible);

                if (holdsSettingsVisible != null) {
                    // read viewModel.holdsSettingsVisible.getValue()
                    holdsSettingsVisibleGetValue = holdsSettingsVisible.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.holdsSettingsVisible.getValue())
                holdsSettingsVisibleJavaLangObjectNull = ViewDataBinding.safeUnbox(holdsSettingsVisibleGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The unboxed flag is passed for the notifications row, so a missing value is passed
            // as false.
            LiveDataBindingsKt.setVisibleOrGone(this.notificationsItem, holdsSettingsVisibleJavaLangObjectNull);
        }
    }
    /* flag mapping
        flag 0 (0x1L): holdsSettingsVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false without storing the value.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
