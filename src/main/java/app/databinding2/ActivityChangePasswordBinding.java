/*
 * Binds a change-password screen whose layout embeds an included layout as a child binding. It
 * forwards invalidation, pending checks, binding passes and the lifecycle owner to that child. The
 * constructor maps the view tree into a nine-slot array, hands the typed views to the base class,
 * then tags the root and calls invalidateAll to schedule the first pass. Dirty state lives in
 * mDirtyFlags under the object lock: a whole-object change of the child sets 0x1, invalidateAll
 * sets 0x4, and executeBindings clears it. No expression here reads the stored view model.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel;

public class ActivityChangePasswordBinding extends ActivityChangePassBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  private final ConstraintLayout contentLayout;

  private final NestedScrollView scrollView;

  // runtime
  private long mDirtyFlags = -1;

  static {
    // The included layout sits inside the view in slot 1, and its binding is placed in slot 2,
    // which the constructor casts to TextInputFormBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[] {"layout_change_password"}, new int[] {2},
        new int[] {R.layout.layout_change_password});
    // Layout ids fill slots 3 to 8; slots 0 and 1 come from the layout's binding tags and slot 2
    // from the include above.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_photo, 3);
    sViewsWithIds.put(R.id.txtUserName, 4);
    sViewsWithIds.put(R.id.txtSecurity, 5);
    sViewsWithIds.put(R.id.btnCancel, 6);
    sViewsWithIds.put(R.id.btnSave, 7);
    sViewsWithIds.put(R.id.loading_view, 8);
  }

  public ActivityChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityChangePasswordBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (ButtonView) bindings[7], (ButtonView) bindings[6],
        (TextInputFormBinding) bindings[2], (NotTouchableLoadingView) bindings[8],
        (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4],
        (CircleUserPhoto) bindings[3]);
    // Links the included binding to this one so that its rebind requests go through this binding.
    // This uses the buttonsInclude field the base constructor has just set.
    setContainedBinding(this.buttonsInclude);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is an assignment, not an OR: any partial bits are replaced by the full-rebind bit
      // before the child is invalidated as well.
      mDirtyFlags = 0x4L;
    }
    buttonsInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here, because this binding runs the
    // child's pass.
    if (buttonsInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // Local field 0 is the included binding; its change is handled below.
    switch (localFieldId) {
      case 0:
        return onChangeButtonsInclude((TextInputFormBinding) variable, variableId);
    }
    return false;
  }

  private boolean onChangeButtonsInclude(TextInputFormBinding ButtonsInclude, int variableId) {
    // Only id 0, the whole-object change, marks the include dirty. Other property ids return false
    // and schedule nothing.
    if (variableId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending work inside this pass.
    executeBindingsOn(buttonsInclude);
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner, so anything it observes follows this screen's lifecycle.
    buttonsInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(ChangePasswordViewModel viewModel) {
    // Only stores the model; it sets no dirty bit and requests no rebind.
    this.mViewModel = viewModel;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
