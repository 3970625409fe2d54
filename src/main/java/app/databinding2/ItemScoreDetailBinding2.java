/*
 * Binds a score-detail item whose four text views follow four LiveData values of an
 * ItemScoreDetailViewModel. executeBindings registers each LiveData under local field index 0 to
 * 3. A later change comes back through onFieldChange with that index and sets the matching dirty
 * bit, and the next pass re-reads and re-sets only the affected views. setViewModel and
 * invalidateAll set bits that every group's mask includes, so either one refreshes all four views.
 * The flags are shared with observer callbacks and are only touched under the object lock.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel;

public class ItemScoreDetailBinding2 extends ItemScoreDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // runtime
  // bits 0x1-0x8: live data fields, 0x10: view model, 0x20: full rebind
  private long mDirtyFlags = -1;

  static {
    // Both are null, so all five views, the root included, are located by binding tags in the
    // layout.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ItemScoreDetailBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemScoreDetailBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 4, (ConstraintLayout) bindings[0],
        (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1],
        (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.valueText.setTag(null);
    this.labelText.setTag(null);
    this.detailText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is part of every mask in executeBindings, so this one bit makes all four groups run.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // localFieldId is the index passed to updateLiveDataRegistration: 0 is title, 1 amount, 2
    // subTotal, and 3 the LiveData from the model's getValue.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.Integer>) variable,
            variableId);
      case 1:
        return onChangeViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) variable,
            variableId);
      case 2:
        return onChangeViewModelSubTotal((androidx.lifecycle.LiveData<java.lang.String>) variable,
            variableId);
      case 3:
        return onChangeViewModelDetail((androidx.lifecycle.LiveData<java.lang.String>) variable,
            variableId);
    }
    return false;
  }

  private boolean onChangeViewModelTitle(LiveData<Integer> ViewModelTitle, int variableId) {
    // Only id 0, the whole-object change a LiveData reports, counts. Returning true makes the base
    // class schedule a rebind.
    if (variableId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelAmount(LiveData<String> ViewModelAmount, int variableId) {
    if (variableId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSubTotal(LiveData<String> ViewModelSubTotal, int variableId) {
    if (variableId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelDetail(LiveData<String> ViewModelDetail, int variableId) {
    if (variableId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    int viewModelTitleGetValue = 0;
    LiveData<Integer> viewModelTitle = null;
    LiveData<String> viewModelAmount = null;
    String viewModelAmountGetValue = null;
    String viewModelSubTotalGetValue = null;
    LiveData<String> viewModelSubTotal = null;
    LiveData<String> viewModelDetail = null;
    String viewModelDetailGetValue = null;

    synchronized (this) {
      // Taking the snapshot and clearing in one step means a change that arrives during this pass
      // sets fresh bits and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemScoreDetailViewModel viewModel = this.mViewModel;
    // 0x3f covers all six bits. When none is set nothing is read, and the view updates below are
    // skipped too, because each of their masks is a subset.
    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x31 is title (0x1) plus view model (0x10) plus full rebind (0x20). For example, if only
      // amount changed, dirtyFlags is 0x2, so this block is skipped and only the 0x32 block and
      // the titleText update run.
      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        // Moves the observer in slot 0 to this LiveData, or drops it when the model or its title
        // is null. This way a replaced model's old LiveData stops triggering rebinds.
        updateLiveDataRegistration(0, viewModelTitle);


        if (viewModelTitle != null) {
          // read viewModel.title.getValue()
          viewModelTitleGetValue = ViewDataBinding.safeUnbox(viewModelTitle.getValue());
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (viewModel != null) {
          // read viewModel.amount
          viewModelAmount = viewModel.getAmount();
        }
        updateLiveDataRegistration(1, viewModelAmount);


        if (viewModelAmount != null) {
          // read viewModel.amount.getValue()
          viewModelAmountGetValue = viewModelAmount.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (viewModel != null) {
          // read viewModel.subTotal
          viewModelSubTotal = viewModel.getSubTotal();
        }
        updateLiveDataRegistration(2, viewModelSubTotal);


        if (viewModelSubTotal != null) {
          // read viewModel.subTotal.getValue()
          viewModelSubTotalGetValue = viewModelSubTotal.getValue();
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.value
          viewModelDetail = viewModel.getValue();
        }
        updateLiveDataRegistration(3, viewModelDetail);


        if (viewModelDetail != null) {
          // read viewModel.value.getValue()
          viewModelDetailGetValue = viewModelDetail.getValue();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x32L) != 0) {

      // Each view shows the source of the same mask: titleText shows amount, valueText title,
      // labelText subTotal, and detailText the getValue LiveData. TextViewBindingAdapter.setText
      // leaves a view alone when its text is unchanged.
      TextViewBindingAdapter.setText(this.titleText, viewModelAmountGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      // The int overload of setText takes a string resource id, so the title value has to be a
      // valid resource; 0 would fail lookup, so it clears the text instead.
      if (viewModelTitleGetValue != 0) {
        this.valueText.setText(viewModelTitleGetValue);
      } else {
        this.valueText.setText((CharSequence) null);
      }
    }
    if ((dirtyFlags & 0x34L) != 0) {

      TextViewBindingAdapter.setText(this.labelText, viewModelSubTotalGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      TextViewBindingAdapter.setText(this.detailText, viewModelDetailGetValue);
    }
  }

  @Override
  public void setViewModel(ItemScoreDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x10 is in every group mask, so a new model re-reads and re-registers all four LiveData.
      mDirtyFlags |= 0x10L;
    }
    // Notifies callbacks that watch this binding's viewModel property.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ItemScoreDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
