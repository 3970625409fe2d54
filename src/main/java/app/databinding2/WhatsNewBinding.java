/*
 * Binds a WhatsNewViewModel to the What's New screen. The subtitle shows the novelties title
 * LiveData, the RecyclerView gets the view model's adapter, and the button forwards clicks to
 * onAcceptButtonClick. setViewModel and changes in the observed title set bits in mDirtyFlags and
 * request a rebind; executeBindings takes and clears the bits under the lock and updates only the
 * matching views. The click listener is attached on a full pass and reads the view model at click
 * time.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LiveDataBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel;
import whatsnew.NoveltiesAdapter;

/**
 * Binding for the What's New acceptation screen
 */
public class WhatsNewBinding extends FragmentWhatsNewBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes; the scroll view and the photo have ids but no bound expression, and take
        // slots 4 and 5 of the six.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.novelties_scroll, 4);
        sViewsWithIds.put(R.id.photo, 5);
    }

    public WhatsNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WhatsNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id, 0, for the novelties title LiveData.
        super(bindingComponent, root, 1
                , (ButtonView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (NestedScrollView) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageView) bindings[5]
        );
        this.button.setTag(null);
        this.layout.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside every mask executeBindings tests, so a full pass attaches the
                // listener, sets the adapter and re-reads the title.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable WhatsNewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoveltiesTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoveltiesTitle(LiveData<String> NoveltiesTitle, int fieldId) {
        // Only field id 0 sets 0x1; other ids return false and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        boolean viewModelJavaLangObjectNull = false;
        // sourceId is not checked; mCallback1, with id 1, is the only ClickHandler created here.
        // The view model is read when the click happens, so one set after binding is used; with
        // none set, the click does nothing.
        WhatsNewViewModel viewModel = this.mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onAcceptButtonClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String noveltiesTitleGetValue = null;
        NoveltiesAdapter viewModelAdapter = null;
        LiveData<String> noveltiesTitle = null;
        // viewModel
        WhatsNewViewModel viewModel = this.mViewModel;
        // 0x7 covers the title bit, the view model and a full pass; the title is re-registered and
        // read whenever any of these bits is set.
        if ((dirtyFlags & 0x7L) != 0) {


                // read viewModel.getNoveltiesTitle()
                noveltiesTitle = viewModel != null ? viewModel.getNoveltiesTitle() : null;
                // Registers local field id 0, so later title changes reach onChangeNoveltiesTitle
                // and set 0x1.
                updateLiveDataRegistration(0, noveltiesTitle);


                if (noveltiesTitle != null) {
                    // read viewModel.getNoveltiesTitle().getValue()
                    noveltiesTitleGetValue = noveltiesTitle.getValue();
                }
            // The adapter is read only for a new view model or a full pass; for example, flags of
            // just 0x1 refresh the subtitle alone.
            if ((dirtyFlags & 0x6L) != 0) {
                    // read viewModel.getAdapter()
                    viewModelAdapter = (viewModel) != null ? viewModel.getAdapter() : null;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full pass; the listener still works after the view model changes
            // because onClick reads mViewModel.
            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model, LiveData or value passes null to setText.
            TextViewBindingAdapter.setText(this.subtitle, noveltiesTitleGetValue);
        }
    }
    // callback impls
    private final View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noveltiesTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((WhatsNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
