/*
 * Binds the events-list layout: six views are found by id, the toolbar and image slots are wrapped
 * in their own binding classes, and the button at slot 2 passes clicks to the view model. The only
 * runtime state is mDirtyFlags. invalidateAll sets bit 0x2, which attaches the click listener,
 * while setViewModel sets 0x1, which executeBindings does not act on. onClick looks up the view
 * model when the click happens, so a new view model takes effect without a rebind. Nothing is
 * observed: the local field count is 0 and onFieldChange always returns false.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

public class EventsBinding extends EventsListBinding implements ClickHandler.Listener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-located views fill slots 3 to 8 of the nine-slot array that mapBindings returns.
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.image, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.empty_list_view, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.textView4, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loadingView, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.list, 8);
    }
    /**
     * Every bit is set until invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public EventsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EventsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 are wrapped with bind(); when mapBindings left a slot null, the field
        // becomes null instead of a bind call being made.
        super(bindingComponent, root, 0
            , bindings[3] != null ? ToolbarAppBarBinding.bind((View) bindings[3]) : null
            , (android.widget.Button) bindings[2]
            , (android.widget.ScrollView) bindings[5]
            , bindings[4] != null ? ViewRootBinding.bind((View) bindings[4]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (velvitro.reader.utils.widgets.CircleProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // views
        this.eventsButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The ConstraintLayout at slot 1 has its binding tag cleared, like the root.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings checks, so this is what gets the
                // listener attached.
                mDirtyFlags = 0x2L;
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
    public void setViewModel(@androidx.annotation.Nullable velvitro.reader_kotlin.ui.events.EventsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks 0x1 and schedules a rebind; since executeBindings only looks at 0x2, a pass
            // with just this bit changes no view.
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
        long dirtyFlags = 0;
        // Clears every bit, 0x1 included, under the lock before acting.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener goes on the button, slot 2.
            this.eventsButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        velvitro.reader_kotlin.ui.events.EventsViewModel viewModel = this.mViewModel;



        // sourceId is not checked; with no view model set the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.sendRequestSearch()
            viewModel.sendRequestSearch();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For any id other than viewModel, nothing is stored and false is returned.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.events.EventsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
