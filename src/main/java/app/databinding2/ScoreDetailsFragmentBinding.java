/*
 * Binds the score details layout to a ScoreDetailsViewModel by setting the recycler view's
 * adapter, item animator and divider and writing the view model's total text into labelFive. Three
 * bits in mDirtyFlags record what changed: 0x1 is the observed total LiveData, 0x2 is a new view
 * model and 0x4 is a full invalidation. setViewModel and onFieldChange set bits and lead to a
 * rebind, and executeBindings then reads and clears the bits to decide which views to touch.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CardAdapter;
import animators.BookshelfItemAnimator;
import app.databinding.LiveDataBindingsKt;
import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ScoreDetailsFragmentBinding extends ActivityScoreDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.imageClose, 3);
      sViewsWithIds.put(R.id.titleInfo, 4);
      sViewsWithIds.put(R.id.dateCurrentMonth, 5);
      sViewsWithIds.put(R.id.viewTop, 6);
      sViewsWithIds.put(R.id.txtConcept, 7);
      sViewsWithIds.put(R.id.txtValue, 8);
      sViewsWithIds.put(R.id.txtAmount, 9);
      sViewsWithIds.put(R.id.txtSubtotal, 10);
      sViewsWithIds.put(R.id.viewSeparateRv, 11);
      sViewsWithIds.put(R.id.contentTotal, 12);
      sViewsWithIds.put(R.id.loading_view, 13);
  }

    private long mDirtyFlags = -1L;

  public ScoreDetailsFragmentBinding(DataBindingComponent bindingComponent,
      View root) {
    // There are 14 slots, 0 to 13. Slots 3 to 13 are found by id through sViewsWithIds, while
    // slots 0 to 2, which are absent from it, are found by their binding tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ScoreDetailsFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves one observable slot, id 0, for the total LiveData. Each
    // bindings index must match the superclass constructor's parameter order.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[12], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[3], (NotTouchableLoadingView) bindings[13], (RecyclerView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8], (View) bindings[11], (View) bindings[6]);
      // The three views found by tag have their tags cleared now that they are captured.
      this.contentLayout.setTag(null);
      this.recyclerView.setTag(null);
      this.labelFive.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone already satisfies every mask in
                // executeBindings (0x7, 0x6 and 0x4), so the constructor's first pass applies
                // everything, including the divider that only this bit triggers.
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
        // Local field 0 is the total LiveData registered in executeBindings. No other id is
        // observed, so any other value returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTotal((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTotal(LiveData<String> ViewModelTotal
            , int fieldId) {
        // Only fieldId 0, the whole-object change id, marks the total dirty. Returning true makes
        // the runtime schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ScoreDetailsViewModel ViewModel) {
          this.mViewModel = ViewModel;
      synchronized(this) {
            mDirtyFlags |= 0x2L;
      }
      // This notifies observers of the viewModel property before asking for a rebind. The new
      // model reaches the views at the next executeBindings, with bit 0x2 set.
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means that changes arriving during
            // binding set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScoreDetailsViewModel viewModel = this.mViewModel;
        CardAdapter viewModelGetAdapter = null;
        LiveData<String> viewModelTotal = null;
        String viewModelTotalGetValue = null;
        BookshelfItemAnimator viewModelGetCustomAnimator = null;

          if ((dirtyFlags & 0x7L) != 0) {
                // Adapter and animator are read only when the view model changed or everything was
                // invalidated; a total-only change (0x1) skips them.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.adapter
                            viewModelGetAdapter = viewModel.getAdapter();
                            // read viewModel.customAnimator
                            viewModelGetCustomAnimator = viewModel.getCustomAnimator();
                        }
                }

                    if (viewModel != null) {
                        // read viewModel.total
                        viewModelTotal = viewModel.getTotal();
                    }
                    // Registration runs on every pass, so after a view model swap the old total
                    // LiveData stops being observed and the new one, or none if null, takes slot
                    // 0.
                    updateLiveDataRegistration(0, viewModelTotal);

                    if (viewModelTotal != null) {
                        // read viewModel.total.getValue()
                        viewModelTotalGetValue = viewModelTotal.getValue();
                    }
            }
          // For example, a new total emission gives dirtyFlags 0x1. Since 0x1 & 0x6 is 0, the
          // recycler view keeps its adapter and animator, and only labelFive is rewritten.
          if ((dirtyFlags & 0x6L) != 0) {

                LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, viewModelGetAdapter);
                LiveDataBindingsKt.bindItemAnimator(this.recyclerView, viewModelGetCustomAnimator);
            }
            // This runs only when 0x4 is set, that is after invalidateAll, and never on a plain
            // view model or total change.
            if ((dirtyFlags & 0x4L) != 0) {

                LiveDataBindingsKt.addDividerDecoration(this.recyclerView, AppCompatResources.getDrawable(this.recyclerView.getContext(), R.drawable.line_divider));
            }
          if ((dirtyFlags & 0x7L) != 0) {

                TextViewBindingAdapter.setText(this.labelFive, viewModelTotalGetValue);
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other variable id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ScoreDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
