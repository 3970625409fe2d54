/*
 * Binds the wide settings layout to a SettingsViewModel, showing or hiding notificationsItem
 * according to the view model's isHoldsSettingsVisible StateFlow. mDirtyFlags uses 0x1 for a
 * StateFlow change, 0x2 for a new view model and 0x4 for a full invalidation. Every one of these
 * bits sends executeBindings through the same read-and-apply path. The StateFlow is observed
 * through local field 0, so each new value marks the binding dirty and brings about a rebind.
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
import es.velvitro.eleo.R;
import kotlinx.coroutines.flow.StateFlow;
import velvitro.reader.utils.widgets.ItemRowWithIcon;
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel;

public class SettingsFragmentBinding extends FragmentSettingsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.appBarLayoutLarge, 3);
      sViewsWithIds.put(R.id.item_row_bookshelves, 4);
      sViewsWithIds.put(R.id.item_row_language, 5);
      sViewsWithIds.put(R.id.item_row_accessibility, 6);
      sViewsWithIds.put(R.id.item_recommendation, 7);
      sViewsWithIds.put(R.id.info_about, 8);
  }

    private long mDirtyFlags = -1L;

  /**
   * These are root and container views that the superclass declares no field for; they are used
   * only in the constructor, to clear their binding tags.
   */
  private final ConstraintLayout rootLayout8;

  private final ConstraintLayout settingsContainer;

  public SettingsFragmentBinding(DataBindingComponent bindingComponent,
      View root) {
    // There are 9 slots, 0 to 8. Slots 3 to 8 come from sViewsWithIds, while slots 0 to 2 are
    // found by binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 is an include, so its view is wrapped in its own binding; it stays null when the
    // layout has no such view. On this wide layout it is the header; there is no phone toolbar.
    super(bindingComponent, root, 1
        , null, (bindings[3] != null ? ToolbarAppBarBinding.bind((View) bindings[3]) : null), (AppCompatTextView) bindings[8], (ItemRowWithIcon) bindings[7], (ItemRowWithIcon) bindings[6], (ItemRowWithIcon) bindings[4], (ItemRowWithIcon) bindings[2], (ItemRowWithIcon) bindings[5], null, null);
      // The nulls passed to the superclass stand for views this layout variant lacks, so those
      // superclass fields are null for this binding.
      this.notificationsItem.setTag(null);
      this.rootLayout8 = (ConstraintLayout) bindings[0];
      this.rootLayout8.setTag(null);
      this.settingsContainer = (ConstraintLayout) bindings[1];
      this.settingsContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the StateFlow registered in executeBindings. Other ids are not
                // observed and return false.
                return onChangeHoldsSettingsVisible((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHoldsSettingsVisible(StateFlow<Boolean> ViewModelIsHoldsSettingsVisible
            , int fieldId) {
        // Only fieldId 0 marks the flag dirty, and returning true tells the runtime a rebind is
        // due.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
          // setViewModel touches no views itself; the new model reaches them on the next
          // executeBindings through bit 0x2.
          this.mViewModel = ViewModel;
      synchronized(this) {
            mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes made during binding set
            // fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = this.mViewModel;
        StateFlow<Boolean> viewModelIsHoldsSettingsVisible = null;
        boolean viewModelIsHoldsSettingsVisibleGetValue = false;
        Boolean viewModelIsHoldsSettingsVisibleGetValueJavaLangBooleanFalse = null;

          if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isHoldsSettingsVisible
                        viewModelIsHoldsSettingsVisible = viewModel.isHoldsSettingsVisible();
                    }
                    // Re-registering on each pass moves observation from an old view model's flow
                    // to the new one, or drops it when the flow is null.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsHoldsSettingsVisible);

                    if (viewModelIsHoldsSettingsVisible != null) {
                        // read viewModel.isHoldsSettingsVisible.getValue()
                        viewModelIsHoldsSettingsVisibleGetValueJavaLangBooleanFalse = viewModelIsHoldsSettingsVisible.getValue();
                    }
                    // safeUnbox turns a null Boolean into false. For example, with dirtyFlags 0x2
                    // and viewModel null, the flow stays null, its value stays null, and
                    // notificationsItem is passed false.
                    viewModelIsHoldsSettingsVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsHoldsSettingsVisibleGetValueJavaLangBooleanFalse);
            }
          if ((dirtyFlags & 0x7L) != 0) {

                // Every dirty bit reaches this line, so visibility is reapplied on any change, not
                // only on flow emissions.
                LiveDataBindingsKt.setVisibleOrGone(this.notificationsItem, viewModelIsHoldsSettingsVisibleGetValue);
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
