/*
 * Binds a score-details screen to its view model: the model supplies a RecyclerView adapter, an
 * item animator and a LiveData holding the total text. Bit 0x1 marks a change in the total, 0x2 a
 * new view model and 0x4 a full invalidation; the callbacks set these bits under the lock and
 * request a rebind. executeBindings takes the bits, re-reads what they cover, then sets the
 * adapter and animator, adds a divider decoration only for 0x4, and writes the total into
 * labelFive.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.CardAdapter;
import animators.BookshelfItemAnimator;
import app.databinding.LiveDataBindingsKt;

public class ScoreDetailsBinding extends ActivityScoreDetailBinding  {

    /**
     * No included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Fourteen slots: 0 to 2 are tagged views and 3 to 13 are found by id alone.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(es.velvitro.eleo.R.id.imageClose, 3);
        viewsWithIds.put(es.velvitro.eleo.R.id.titleInfo, 4);
        viewsWithIds.put(es.velvitro.eleo.R.id.dateCurrentMonth, 5);
        viewsWithIds.put(es.velvitro.eleo.R.id.viewTop, 6);
        viewsWithIds.put(es.velvitro.eleo.R.id.txtConcept, 7);
        viewsWithIds.put(es.velvitro.eleo.R.id.txtValue, 8);
        viewsWithIds.put(es.velvitro.eleo.R.id.txtAmount, 9);
        viewsWithIds.put(es.velvitro.eleo.R.id.txtSubtotal, 10);
        viewsWithIds.put(es.velvitro.eleo.R.id.viewSeparateRv, 11);
        viewsWithIds.put(es.velvitro.eleo.R.id.contentTotal, 12);
        viewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 13);
    }
    // pending rebind flags, one bit per observed field or variable
    private long dirtyFlags = -1L;

    public ScoreDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 14-slot array consumed by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private ScoreDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 declares one observed field, the total LiveData under id 0; each slot is cast to the
        // type the superclass parameter expects.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[6]
            );
        // Clears the tags that mapBindings used on the three tagged views.
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.labelFive.setTag(null);
        setRootTag(root);
        // Starts with bit 0x4, so the first pass reads everything and adds the divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x7, 0x6 and 0x4 checks; 0x4 is the one bit that selects the
                // divider step.
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel ViewModel) {
        // 0x2 passes the 0x6 and 0x7 checks, so a new model resets the adapter, animator and total
        // but adds no divider.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTotalLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotalLiveData(androidx.lifecycle.LiveData<java.lang.String> TotalLiveData, int fieldId) {
        // fieldId 0 means the total's value changed; bit 0x1 matches only the 0x7 mask, so only
        // labelFive is rewritten and the adapter is left alone.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change arriving mid-pass is
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelTotalLiveData = null;
        java.lang.String viewModelTotalGetValue = null;
        velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel viewModel = this.mViewModel;
        CardAdapter viewModelAdapter = null;
        BookshelfItemAnimator viewModelCustomAnimator = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With flags 0x1 alone, adapter and animator stay null, but the 0x6 write below is
                // skipped as well, so the RecyclerView keeps the ones it has.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.customAnimator
                        viewModelCustomAnimator = viewModel.getCustomAnimator();
                    }
                }
                // The total is re-read for any of the three bits, since 0x7 covers all of them.
                if (viewModel != null) {
                    // read viewModel.total
                    viewModelTotalLiveData = viewModel.getTotal();
                }
                // Observes the new source under id 0 and drops the observer on the previous one,
                // including when the new source is null.
                updateLiveDataRegistration(0, viewModelTotalLiveData);


                if (viewModelTotalLiveData != null) {
                    // read viewModel.total.getValue()
                    viewModelTotalGetValue = viewModelTotalLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model, both the adapter and the animator are passed as null.
            LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, viewModelAdapter);
            LiveDataBindingsKt.bindItemAnimator(this.recyclerView, viewModelCustomAnimator);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The drawable is resolved through AppCompatResources with the RecyclerView's own
            // context.
            LiveDataBindingsKt.addDividerDecoration(this.recyclerView, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.recyclerView.getContext(), es.velvitro.eleo.R.drawable.line_divider));
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // A null model or a null value passes null to setText.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFive, viewModelTotalGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than the view model returns false.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
