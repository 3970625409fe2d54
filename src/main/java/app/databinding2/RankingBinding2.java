/*
 * Binds a ranking screen whose only view, the root RecyclerView, receives the adapter taken from a
 * RankingViewModel. There are no observed fields, so the adapter is pushed only when setViewModel
 * marks bit 0x1 or invalidateAll sets bit 0x2, and executeBindings then passes it through
 * setRecyclerAdapter.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import app.databinding.LiveDataBindingsKt;
import ranking.ItemAdapter;

public  class RankingBinding2 extends RankingBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // No view is located by id; mapBindings fills its single slot with the tagged root.
        viewsWithIds = null;
    }

    public RankingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private RankingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.rankingList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones initial value so only the invalidate bit remains.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // Zero observed fields, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // BR id of the bound variable
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel viewModel = mViewModel;
        ItemAdapter viewModelGetAdapter = null;

        // Mask 0x3 covers both bits; a null view model passes a null adapter to
        // setRecyclerAdapter.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getAdapter()
                    viewModelGetAdapter = viewModel.getAdapter();
                }
        }
        // The same mask is tested twice, so the adapter read and the view update always run
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.rankingList, viewModelGetAdapter);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; a value of another type here fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
