/*
 * Binds a reader statistics row whose four text views follow four String LiveData of a
 * StatisticsReaderViewModel. executeBindings registers each LiveData under local field index 0 to
 * 3, and onFieldChange maps a later change back to a bit from 0x1 to 0x8. The next pass refreshes
 * only the views whose mask meets a set bit. setViewModel (0x10) and invalidateAll (0x20) hit
 * every mask, so each of them refreshes all four views. The layout fills only part of the base
 * class, and the other base views are passed as null.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.TimeTextView;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsReaderViewModel;

public class StatisticsReaderBinding extends ListItemResourceStatisticsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // runtime
  // bits 0x1-0x8: live data fields, 0x10: view model, 0x20: full rebind
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // Ids give slots 5 to 8; slots 0 to 4 are found through binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lyType, 5);
    sViewsWithIds.put(R.id.iconResource, 6);
    sViewsWithIds.put(R.id.tvType, 7);
    sViewsWithIds.put(R.id.tvUsageHours, 8);
  }

  public StatisticsReaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private StatisticsReaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Base-class views passed as null have no counterpart in this layout and stay null in this
    // binding. The four local fields hold the observed LiveData.
    super(bindingComponent, root, 4, (View) bindings[0], null, null,
        null, null, (AppCompatImageView) bindings[6], (LinearLayout) bindings[5],
        (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[4], null, null, null,
        null, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[7],
        (TimeTextView) bindings[8]);
    // Clears the binding tags used during mapping so that these views' tags are free.
    this.dividerView.setTag(null);

    this.titleText.setTag(null);
    this.authorText.setTag(null);
    this.yearText.setTag(null);
    this.progressText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 belongs to every mask in executeBindings, so the first pass sets all four texts.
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
    // The index is the one given to updateLiveDataRegistration: 0 is title, 1 pagesRead, 2
    // lastDate and 3 firstDate.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) variable,
            variableId);
      case 1:
        return onChangeViewModelPagesRead(
            (androidx.lifecycle.LiveData<java.lang.String>) variable, variableId);
      case 2:
        return onChangeViewModelLastDate((androidx.lifecycle.LiveData<java.lang.String>) variable,
            variableId);
      case 3:
        return onChangeViewModelFirstDate((androidx.lifecycle.LiveData<java.lang.String>) variable,
            variableId);
    }
    return false;
  }

  private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int variableId) {
    // Only id 0, the whole-object change a LiveData reports, dirties the field. Returning true
    // tells the base class to schedule a rebind, and false drops the event.
    if (variableId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelPagesRead(LiveData<String> ViewModelPagesRead,
      int variableId) {
    if (variableId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLastDate(LiveData<String> ViewModelLastDate, int variableId) {
    if (variableId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelFirstDate(LiveData<String> ViewModelFirstDate, int variableId) {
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
    LiveData<String> viewModelTitle = null;
    String viewModelTitleGetValue = null;
    LiveData<String> viewModelPagesRead = null;
    String viewModelPagesReadGetValue = null;
    String viewModelFirstDateGetValue = null;
    String viewModelLastDateGetValue = null;
    LiveData<String> viewModelFirstDate = null;
    LiveData<String> viewModelLastDate = null;

    synchronized (this) {
      // Reading and clearing under one lock means a change during the pass sets new bits and gets
      // a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StatisticsReaderViewModel viewModel = this.mViewModel;
    // 0x3f is the union of all bits, and each group mask below is a subset, so a zero here skips
    // both the reads and the view updates.
    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x31 is title's own bit plus view model and full rebind. For example, after a lastDate
      // change dirtyFlags is 0x4, so only the 0x34 group reads and only authorText is set.
      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        // Moves the observer in slot 0 to this LiveData, or removes it when the model or the title
        // is null. An old model's LiveData then no longer triggers rebinds.
        updateLiveDataRegistration(0, viewModelTitle);


        // A null LiveData or a null value leaves the text null, which the TextView shows as empty.
        if (viewModelTitle != null) {
          // read viewModel.title.getValue()
          viewModelTitleGetValue = viewModelTitle.getValue();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (viewModel != null) {
          // read viewModel.pagesRead
          viewModelPagesRead = viewModel.getPagesRead();
        }
        updateLiveDataRegistration(1, viewModelPagesRead);


        if (viewModelPagesRead != null) {
          // read viewModel.pagesRead.getValue()
          viewModelPagesReadGetValue = viewModelPagesRead.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (viewModel != null) {
          // read viewModel.lastDate
          viewModelLastDate = viewModel.getLastDate();
        }
        updateLiveDataRegistration(2, viewModelLastDate);


        if (viewModelLastDate != null) {
          // read viewModel.lastDate.getValue()
          viewModelLastDateGetValue = viewModelLastDate.getValue();
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.firstDate
          viewModelFirstDate = viewModel.getFirstDate();
        }
        updateLiveDataRegistration(3, viewModelFirstDate);


        if (viewModelFirstDate != null) {
          // read viewModel.firstDate.getValue()
          viewModelFirstDateGetValue = viewModelFirstDate.getValue();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x38L) != 0) {

      // Views follow their matching mask: titleText shows firstDate, authorText lastDate, yearText
      // pagesRead and progressText title. setText skips a view whose text is already equal.
      TextViewBindingAdapter.setText(this.titleText, viewModelFirstDateGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      TextViewBindingAdapter.setText(this.authorText, viewModelLastDateGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      TextViewBindingAdapter.setText(this.yearText, viewModelPagesReadGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      TextViewBindingAdapter.setText(this.progressText, viewModelTitleGetValue);
    }
  }

  @Override
  public void setViewModel(StatisticsReaderViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x10 is in every group mask, so setting a model re-reads and re-registers all four
      // LiveData.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((StatisticsReaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
