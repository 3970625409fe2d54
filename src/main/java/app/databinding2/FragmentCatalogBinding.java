/*
 * Binds the catalogue screen to a CatalogViewModel: the view model's adapter goes to catalogList
 * and its footer LiveData goes to webView. No fields are observed, so only setViewModel or
 * invalidateAll cause a rebind. The footer is passed on as the LiveData object itself, not its
 * current value.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LiveDataBindingsKt;
import es.velvitro.eleo.BR;
import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.LollipopFixedWebView;
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel;

/**
 * Binding of fragment_catalog: the catalogue list takes the view model's adapter, and the footer
 * web view shows the view model's footer link content. Dirty bits: 0x1 the view model, 0x2 a full
 * rebind.
 */
public class FragmentCatalogBinding extends CatalogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0, 3 and 5 (container, catalogList, webView) have no entry here; they are the
        // views whose tags the constructor clears.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.catalogLayout, 2);
        sViewsWithIds.put(R.id.catalogDivider, 4);
        sViewsWithIds.put(R.id.footer, 6);
    }

    private long mDirtyFlags = -1L;

    public FragmentCatalogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCatalogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the view model's values are read once per pass and not registered,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (ProgressBar) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (View) bindings[4]
                , (LollipopFixedWebView) bindings[5]
                , (View) bindings[6]
        );
        this.container.setTag(null);
        this.catalogList.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies within the 0x3 mask, so a full rebind runs the same branch as a new view
            // model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CatalogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CatalogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CatalogViewModel viewModel = mViewModel;
        RecyclerView.Adapter viewModelAdapter = null;
        LiveData<String> viewModelLinkFooter = null;

        // With no view model, both values stay null and are still passed on, so the list and the
        // web view get nulls.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelAdapter = viewModel.getAdapter();
                // The LiveData itself is taken, not its value, so changes to it never mark this
                // binding dirty.
                viewModelLinkFooter = viewModel.getLinkFooter();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.catalogList, viewModelAdapter);
            LiveDataBindingsKt.bindHtmlContent(this.webView, viewModelLinkFooter);
        }
    }
}
