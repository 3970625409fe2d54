/*
 * Binds the settings screen to SettingsViewModel, driving one thing: whether notificationsItem is
 * shown, taken from the view model's holds-settings StateFlow. The constructor maps ten slots,
 * wraps the included app bar with ToolbarAppBarBinding.bind and passes the rows to
 * FragmentSettingsBinding. setViewModel and a StateFlow emission each set a dirty bit and lead to
 * executeBindings. That method re-subscribes to the flow on the current model and applies its
 * value. The views found by id are only located, never bound.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.ItemRowWithIcon;
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel;

public class SettingsBinding2 extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayoutLarge, 3);
        sViewsWithIds.put(R.id.item_row_bookshelves, 4);
        sViewsWithIds.put(R.id.item_row_language, 5);
        sViewsWithIds.put(R.id.item_row_accessibility, 6);
        sViewsWithIds.put(R.id.item_recommendation, 7);
        sViewsWithIds.put(R.id.info_about, 8);
        // Slots 1 and 2 are missing from this map because rootLayout and notificationsItem are
        // found by layout tag rather than by id, which is why the constructor clears their tags.
        sViewsWithIds.put(R.id.settingContainer, 9);
    }

    private final ConstraintLayout rootLayout9;
    private long dirtyFlags = -1L;

    public SettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the included app-bar root and is wrapped only when present; the local field
        // count of 1 covers the single StateFlow observed.
        super(bindingComponent, root, 1, null,
                bindings[3] != null ? ToolbarAppBarBinding.bind((View) bindings[3]) : null,
                (AppCompatTextView) bindings[8],
                (ItemRowWithIcon) bindings[7], (ItemRowWithIcon) bindings[6], (ItemRowWithIcon) bindings[4], (ItemRowWithIcon) bindings[2], (ItemRowWithIcon) bindings[5], (ConstraintLayout) bindings[1], (FrameLayout) bindings[9]);
        this.rootLayout9 = (ConstraintLayout) bindings[0];
        this.rootLayout9.setTag(null);
        // Only views located by tag carry a binding tag, so only the root and these two are
        // cleared.
        notificationsItem.setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; together with the view-model bit 0x2 and the flow
                // bit 0x1, all three fall inside the single 0x7 mask, so any change re-reads the
                // whole chain.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit alone does not subscribe to the new model's flow; executeBindings does that.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the id passed to updateStateFlowRegistration; any other id is ignored.
                return onChangeViewModelHoldsSettingsVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHoldsSettingsVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelHoldsSettingsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel viewModel = this.mViewModel;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelHoldsSettingsVisible = null;
        boolean viewModelHoldsSettingsVisibleGetValue = false;
        Boolean viewModelHoldsSettingsVisibleValue = null;

        // dirty bits: 0x1 holds-settings flow, 0x2 view model, 0x4 invalidate all
        if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        viewModelHoldsSettingsVisible = viewModel.isHoldsSettingsVisible();
                    }

                    // Passing null when the model is null releases the collector held on the
                    // previous flow in slot 0.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelHoldsSettingsVisible);

                    if (viewModelHoldsSettingsVisible != null) {
                        viewModelHoldsSettingsVisibleValue = viewModelHoldsSettingsVisible.getValue();
                    }

                    // A null model, flow or value unboxes to false, which hides notificationsItem.
                    viewModelHoldsSettingsVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHoldsSettingsVisibleValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass because the flow value is the only bound input; for example, a
            // value of true arriving with flags 0x1 shows the row.
            app.databinding.LiveDataBindingsKt.setVisibleOrGone(this.notificationsItem, viewModelHoldsSettingsVisibleGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws for a value of another type; any other variable id returns false
            // without touching the binding.
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
