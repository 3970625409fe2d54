/*
 * Binds a badges screen layout to a BadgesViewModel, whose only bound value is the adapter put on
 * the recycler view. The constructor maps four views from the root, clears their tags and calls
 * invalidateAll. setViewModel or setVariable stores the model and sets a dirty bit.
 * executeBindings later reads and clears the bits under the object lock and pushes the adapter
 * through LiveDataBindingsKt.setRecyclerAdapter. Nothing is observed, so a new adapter from the
 * model reaches the view only after another setViewModel or invalidateAll.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LiveDataBindingsKt;
import badges.BadgesAdapter;
import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel;

public class BadgesBinding extends FragmentBadgesBinding  {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		// Slots 2 and 3 have ids but no expressions; slot 0 is the root and slot 1 is the recycler
		// view.
		viewsWithIds.put(R.id.view_disconnection, 2);
		viewsWithIds.put(R.id.loading_view, 3);
	}
	private final ConstraintLayout root;
	/**
	 * Bit 0x1 marks a new view model and 0x2 a full invalidation. The field starts with every bit
	 * set, and the constructor's invalidateAll then narrows it to 0x2, so the binding stays
	 * pending until the first executeBindings.
	 */
	private long dirtyFlags = 0xffffffffffffffffL;

	public BadgesBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
	}
	private BadgesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (NotTouchableLoadingView) bindings[3]
				, (RecyclerView) bindings[1]
				, bindings[2] != null ? LinearLayoutBinding.bind((View) bindings[2]) : null
		);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.recyclerView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and reset inside the lock, so a change made during binding sets
			// fresh bits for the next pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		BadgesViewModel viewModel = this.mViewModel;
		BadgesAdapter viewModelAdapter = null;
		// Either bit triggers a re-evaluation. A null model yields a null adapter, and that null
		// is still passed to the recycler view.
		if ((dirtyFlags & 0x3L) != 0) {



				if (viewModel != null) {
					viewModelAdapter = viewModel.getAdapter();
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, viewModelAdapter);
		}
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
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so there is no observed field to handle.
		return false;
	}
	@Override
	public void setViewModel(BadgesViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and leaves the model unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((BadgesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
